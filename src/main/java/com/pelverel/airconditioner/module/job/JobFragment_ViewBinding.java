/*
 * Assigns JobFragment's indicator field from the fragment view passed in, and unbind nulls it
 * again, throwing if called a second time.
 */
package com.pelverel.airconditioner.module.job;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelverel.airconditioner.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class JobFragment_ViewBinding implements Unbinder {
  private JobFragment target;

  public JobFragment_ViewBinding(JobFragment target, View source) {
    this.target = target;

    // The lookup runs in the given view rather than a window, so the fragment binds against its
    // own inflated layout before that layout is attached.
    target.employIndicator = Utils.findRequiredViewAsType(source, R.id.employ_indicator, "field 'employIndicator'", MagicIndicator.class);
  }

  @Override
  public void unbind() {
    JobFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.employIndicator = null;
  }
}
