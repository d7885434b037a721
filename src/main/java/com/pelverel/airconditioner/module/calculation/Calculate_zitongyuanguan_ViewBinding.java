/*
 * Binds each view field of a Calculate_zitongyuanguan screen to its layout view by id, and clears
 * those fields again on unbind. The constructors look up every view once with
 * Utils.findRequiredViewAsType, which fails with an exception naming the field if a view is
 * missing or has a different type. The unbind method nulls the same fields, so only one unbind
 * call is allowed for each binding.
 */
package com.pelverel.airconditioner.module.calculation;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelverel.airconditioner.R;

public class Calculate_zitongyuanguan_ViewBinding implements Unbinder {
  /**
   * Holds the bound screen until unbind. Null afterwards, which is how a repeated unbind is
   * detected.
   */
  private Calculate_zitongyuanguan target;

  /**
   * Uses the window's decor view as the search root, so every id below must be found somewhere in
   * the screen's whole view tree.
   */
  public Calculate_zitongyuanguan_ViewBinding(Calculate_zitongyuanguan target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Assigns the target's fields directly, so those fields must not be private. The order of
   * lookups does not matter, but any single failed lookup stops the binding with an exception.
   */
  public Calculate_zitongyuanguan_ViewBinding(Calculate_zitongyuanguan target, View source) {
    this.target = target;

    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'img'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.tv_set = Utils.findRequiredViewAsType(source, R.id.tv_set, "field 'tv_set'", Button.class);
    // The field is calculate_btn but the id looked up is btn, so renaming either side means
    // changing this line.
    target.calculate_btn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'calculate_btn'", Button.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv5, "field 'tv5'", TextView.class);
    target.tv6 = Utils.findRequiredViewAsType(source, R.id.tv6, "field 'tv6'", TextView.class);
    target.et1 = Utils.findRequiredViewAsType(source, R.id.et1, "field 'et1'", EditText.class);
    target.et2 = Utils.findRequiredViewAsType(source, R.id.et2, "field 'et2'", EditText.class);
    target.et3 = Utils.findRequiredViewAsType(source, R.id.et3, "field 'et3'", EditText.class);
    target.et4 = Utils.findRequiredViewAsType(source, R.id.et4, "field 'et4'", EditText.class);
    target.et5 = Utils.findRequiredViewAsType(source, R.id.et5, "field 'et5'", EditText.class);
    target.et6 = Utils.findRequiredViewAsType(source, R.id.et6, "field 'et6'", EditText.class);
    target.tv_width1 = Utils.findRequiredViewAsType(source, R.id.tv_width1, "field 'tv_width1'", TextView.class);
    target.tv_width2 = Utils.findRequiredViewAsType(source, R.id.tv_width2, "field 'tv_width2'", TextView.class);
    target.tv_width3 = Utils.findRequiredViewAsType(source, R.id.tv_width3, "field 'tv_width3'", TextView.class);
    target.tv_width4 = Utils.findRequiredViewAsType(source, R.id.tv_width4, "field 'tv_width4'", TextView.class);
    target.tv_width5 = Utils.findRequiredViewAsType(source, R.id.tv_width5, "field 'tv_width5'", TextView.class);
    target.result1_unit = Utils.findRequiredViewAsType(source, R.id.result1_unit, "field 'result1_unit'", TextView.class);
    target.result2_unit = Utils.findRequiredViewAsType(source, R.id.result2_unit, "field 'result2_unit'", TextView.class);
    // These three containers are typed LinearLayout, so the layout must use a LinearLayout (or
    // subclass) at each id or the cast check fails.
    target.result_title = Utils.findRequiredViewAsType(source, R.id.result_title, "field 'result_title'", LinearLayout.class);
    target.tv_result1_title = Utils.findRequiredViewAsType(source, R.id.tv_result1_title, "field 'tv_result1_title'", LinearLayout.class);
    target.tv_result2_title = Utils.findRequiredViewAsType(source, R.id.tv_result2_title, "field 'tv_result2_title'", LinearLayout.class);
    target.tv_result1 = Utils.findRequiredViewAsType(source, R.id.tv_result1, "field 'tv_result1'", TextView.class);
    target.tv_result2 = Utils.findRequiredViewAsType(source, R.id.tv_result2, "field 'tv_result2'", TextView.class);
    // et_result1 and et_result2 are requested as TextView, so any TextView subclass at these ids
    // satisfies the check.
    target.et_result1 = Utils.findRequiredViewAsType(source, R.id.et_result1, "field 'et_result1'", TextView.class);
    target.et_result2 = Utils.findRequiredViewAsType(source, R.id.et_result2, "field 'et_result2'", TextView.class);
    target.ll3 = Utils.findRequiredViewAsType(source, R.id.ll3, "field 'll3'", LinearLayout.class);
    target.ll4 = Utils.findRequiredViewAsType(source, R.id.ll4, "field 'll4'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    Calculate_zitongyuanguan target = this.target;
    // A second unbind call reaches this line with target already null and throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears the reference before the fields are nulled, so the binding no longer keeps the screen
    // alive even if a later step were to fail.
    this.target = null;

    target.backIv = null;
    target.img = null;
    target.titleTv = null;
    target.tv_set = null;
    target.calculate_btn = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.tv5 = null;
    target.tv6 = null;
    target.et1 = null;
    target.et2 = null;
    target.et3 = null;
    target.et4 = null;
    target.et5 = null;
    target.et6 = null;
    target.tv_width1 = null;
    target.tv_width2 = null;
    target.tv_width3 = null;
    target.tv_width4 = null;
    target.tv_width5 = null;
    target.result1_unit = null;
    target.result2_unit = null;
    target.result_title = null;
    target.tv_result1_title = null;
    target.tv_result2_title = null;
    target.tv_result1 = null;
    target.tv_result2 = null;
    target.et_result1 = null;
    target.et_result2 = null;
    target.ll3 = null;
    target.ll4 = null;
  }
}
