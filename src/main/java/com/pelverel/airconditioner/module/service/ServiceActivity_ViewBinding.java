/*
 * Connects ServiceActivity's layout to its fields. The constructor looks up six views by id,
 * stores them in the activity, and hooks the location text, add button and back image to the
 * activity's single onClick. The three clickable views are also kept here, so unbind can detach
 * their listeners and drop every reference, leaving the activity's view fields null. unbind may
 * run only once.
 */
package com.pelverel.airconditioner.module.service;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelverel.airconditioner.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ServiceActivity_ViewBinding implements Unbinder {
  private ServiceActivity target;

  private View locationTvView;

  private View addNewView;

  private View backIvView;

  /**
   * With no root given, lookups search the whole window through its decor view, so the activity's
   * content must already be set.
   */
  public ServiceActivity_ViewBinding(ServiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ServiceActivity_ViewBinding(final ServiceActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    // findRequiredView throws if the id is missing from the layout, and the text string names the
    // field in that error.
    view = Utils.findRequiredView(source, R.id.location_tv, "field 'locationTv' and method 'onClick'");
    target.locationTv = Utils.castView(view, R.id.location_tv, "field 'locationTv'", TextView.class);
    locationTvView = view;
    // The debouncing listener drops a click that arrives before the previous one has been
    // dispatched, so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.add_new, "field 'addNew' and method 'onClick'");
    target.addNew = Utils.castView(view, R.id.add_new, "field 'addNew'", ImageView.class);
    addNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onClick'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.serviceIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'serviceIndicator'", MagicIndicator.class);
  }

  @Override
  public void unbind() {
    ServiceActivity target = this.target;
    // target doubles as a flag: a second call finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.locationTv = null;
    target.viewPager = null;
    target.addNew = null;
    target.backIv = null;
    target.serviceIndicator = null;

    // The anonymous listeners refer to the activity, so they are removed along with the stored
    // views.
    locationTvView.setOnClickListener(null);
    locationTvView = null;
    addNewView.setOnClickListener(null);
    addNewView = null;
    backIvView.setOnClickListener(null);
    backIvView = null;
  }
}
