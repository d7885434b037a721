/*
 * Fills MainActivity's annotated view fields from a view tree and clears them again. The
 * one-argument constructor uses the window's decor view as the source, and each lookup fails if
 * the id is missing or the view has another type. unbind nulls the same six fields and the stored
 * target.
 */
package com.pelverel.airconditioner;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.mHomeContent = Utils.findRequiredViewAsType(source, R.id.mHomeContent, "field 'mHomeContent'", FrameLayout.class);
    target.homeTab = Utils.findRequiredViewAsType(source, R.id.home_tab, "field 'homeTab'", RadioButton.class);
    target.courseTab = Utils.findRequiredViewAsType(source, R.id.course_tab, "field 'courseTab'", RadioButton.class);
    target.mallTab = Utils.findRequiredViewAsType(source, R.id.mall_tab, "field 'mallTab'", RadioButton.class);
    target.meTab = Utils.findRequiredViewAsType(source, R.id.me_tab, "field 'meTab'", RadioButton.class);
    target.mHomeRadioGroup = Utils.findRequiredViewAsType(source, R.id.mHomeRadioGroup, "field 'mHomeRadioGroup'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHomeContent = null;
    target.homeTab = null;
    target.courseTab = null;
    target.mallTab = null;
    target.meTab = null;
    target.mHomeRadioGroup = null;
  }
}
