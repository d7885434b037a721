/*
 * ButterKnife binding for ShowImageActivity that assigns its MainView field from a layout view and
 * clears it again on unbind.
 */
package com.pelverel.airconditioner.base;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelverel.airconditioner.R;

public class ShowImageActivity_ViewBinding implements Unbinder {
  private ShowImageActivity target;

  public ShowImageActivity_ViewBinding(ShowImageActivity target) {
    // With no explicit root, the lookup starts at the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ShowImageActivity_ViewBinding(ShowImageActivity target, View source) {
    this.target = target;

    // Fails if the layout has no R.id.MainView or that view is not a RelativeLayout.
    target.MainView = Utils.findRequiredViewAsType(source, R.id.MainView, "field 'MainView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ShowImageActivity target = this.target;
    // Unbinding twice throws, because the first call nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.MainView = null;
  }
}
