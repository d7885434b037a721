/*
 * Binds the seven annotated views of CourseFragment from the inflated fragment view and clears
 * them on unbind. Each lookup throws if the id is missing or the view has another type. No click
 * handlers are bound here, so unbind only has fields to clear.
 */
package com.pelverel.airconditioner.module.course;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelverel.airconditioner.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CourseFragment_ViewBinding implements Unbinder {
  private CourseFragment target;

  /**
   * The source is the view to search; initView passes the freshly inflated fragment layout through
   * ButterKnife.bind.
   */
  public CourseFragment_ViewBinding(CourseFragment target, View source) {
    this.target = target;

    target.courseIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'courseIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
    target.originPrice = Utils.findRequiredViewAsType(source, R.id.origin_price, "field 'originPrice'", TextView.class);
    target.containTv = Utils.findRequiredViewAsType(source, R.id.contain_tv, "field 'containTv'", TextView.class);
    target.buyBtn = Utils.findRequiredViewAsType(source, R.id.buy_btn, "field 'buyBtn'", QMUIRoundButton.class);
    target.buyLy = Utils.findRequiredViewAsType(source, R.id.buy_ly, "field 'buyLy'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    CourseFragment target = this.target;
    // The target is cleared on the first call, so any later call reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.courseIndicator = null;
    target.mViewPager = null;
    target.priceTv = null;
    target.originPrice = null;
    target.containTv = null;
    target.buyBtn = null;
    target.buyLy = null;
  }
}
