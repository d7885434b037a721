/*
 * Fills SplashDialog's three text view fields from a view tree and clears them again on unbind.
 */
package com.pelverel.airconditioner.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelverel.airconditioner.R;

public class SplashDialog_ViewBinding implements Unbinder {
  private SplashDialog target;

  public SplashDialog_ViewBinding(SplashDialog target) {
    // Without an explicit root, the dialog window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public SplashDialog_ViewBinding(SplashDialog target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is absent or not a TextView.
    target.bodyTv = Utils.findRequiredViewAsType(source, R.id.tv_body, "field 'bodyTv'", TextView.class);
    target.agreeTv = Utils.findRequiredViewAsType(source, R.id.btn_agree, "field 'agreeTv'", TextView.class);
    target.disagreeTv = Utils.findRequiredViewAsType(source, R.id.tv_disagree, "field 'disagreeTv'", TextView.class);
  }

  @Override
  public void unbind() {
    SplashDialog target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bodyTv = null;
    target.agreeTv = null;
    target.disagreeTv = null;
  }
}
