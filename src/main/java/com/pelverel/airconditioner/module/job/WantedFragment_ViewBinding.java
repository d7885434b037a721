/*
 * Binds WantedFragment's list view from the fragment's inflated layout, throwing if common_rv is
 * missing or not a RecyclerView; unbind clears the field and forgets the fragment.
 */
package com.pelverel.airconditioner.module.job;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelverel.airconditioner.R;

public class WantedFragment_ViewBinding implements Unbinder {
  private WantedFragment target;

  @UiThread
  public WantedFragment_ViewBinding(WantedFragment target, View source) {
    this.target = target;

    target.commonRv = Utils.findRequiredViewAsType(source, R.id.common_rv, "field 'commonRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WantedFragment target = this.target;
    // Calling unbind a second time throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonRv = null;
  }
}
