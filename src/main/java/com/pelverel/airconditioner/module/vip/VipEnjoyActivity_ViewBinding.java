/*
 * Binds VipEnjoyActivity's title bar, tab indicator, pager and add icon, and sends clicks on the
 * back and add icons to its single onClick, which tells them apart by id. unbind clears the fields
 * and both listeners and throws if called again.
 */
package com.pelverel.airconditioner.module.vip;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelverel.airconditioner.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class VipEnjoyActivity_ViewBinding implements Unbinder {
  private VipEnjoyActivity target;

  private View backIvView;

  private View addNewView;

  @UiThread
  public VipEnjoyActivity_ViewBinding(VipEnjoyActivity target) {
    // The decor view is searched, so the layout must be set first, as initRootView does before
    // calling ButterKnife.bind(this).
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipEnjoyActivity_ViewBinding(final VipEnjoyActivity target, View source) {
    this.target = target;

    View view;
    // The lookup message names both the field and the method, so a missing view points at both
    // bindings.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onClick'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    backIvView = view;
    // The debouncing listener ignores rapid repeated taps, so a double tap on back or add reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    // The activity's vipIndicator field comes from the layout id know_indicator.
    target.vipIndicator = Utils.findRequiredViewAsType(source, R.id.know_indicator, "field 'vipIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.add_new, "field 'addNew' and method 'onClick'");
    target.addNew = Utils.castView(view, R.id.add_new, "field 'addNew'", ImageView.class);
    addNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VipEnjoyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a second unbind fails at the check above instead of clearing
    // twice.
    this.target = null;

    target.backIv = null;
    target.titleTv = null;
    target.vipIndicator = null;
    target.mViewPager = null;
    target.addNew = null;

    // Detaching the listeners drops the views' references to the activity.
    backIvView.setOnClickListener(null);
    backIvView = null;
    addNewView.setOnClickListener(null);
    addNewView = null;
  }
}
