/*
 * Connects MeFragment to its inflated layout. The constructor looks up each required view under
 * source and assigns the fragment's eight view fields. It also attaches a debouncing click
 * listener to eleven rows, all of which forward to MeFragment.onClick. Those rows are kept in this
 * class's own fields so unbind can detach their listeners later. unbind may run once: it clears
 * the fragment's view fields and the row listeners, so the views no longer point back at the
 * fragment.
 */
package com.pelverel.airconditioner.module.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelverel.airconditioner.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and set to null in unbind. A null value is how unbind detects a second
   * call.
   */
  private MeFragment target;

  /**
   * Each row field below holds a clicked view only so unbind can remove its listener. They are
   * private, so the fragment never reads them.
   */
  private View recruitLyView;

  private View settingLyView;

  private View msgLyView;

  private View publishLyView;

  private View collectLyView;

  private View vipLyView;

  private View identifyLyView;

  private View businessLyView;

  private View feedbackLyView;

  private View serviceLyView;

  private View aboutLyView;

  /**
   * source is the root of the fragment's inflated layout. Each required lookup throws if an id is
   * missing or the view has the wrong type, and the error names the field or method that needed
   * it. A layout change that drops one of these ids therefore fails at bind time instead of at
   * first use.
   */
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    View view;
    target.headImg = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'headImg'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
    target.vipTv = Utils.findRequiredViewAsType(source, R.id.vip_tv, "field 'vipTv'", TextView.class);
    target.vipTime = Utils.findRequiredViewAsType(source, R.id.vip_time, "field 'vipTime'", TextView.class);
    target.unreadNum = Utils.findRequiredViewAsType(source, R.id.unread_num, "field 'unreadNum'", QMUIRoundButton.class);
    target.businessTv = Utils.findRequiredViewAsType(source, R.id.business_tv, "field 'businessTv'", TextView.class);
    // recruit_ly is both a field and a click target. It is found once, cast to LinearLayout for
    // the field, and then given its listener.
    view = Utils.findRequiredView(source, R.id.recruit_ly, "field 'recruitLy' and method 'onClick'");
    target.recruitLy = Utils.castView(view, R.id.recruit_ly, "field 'recruitLy'", LinearLayout.class);
    recruitLyView = view;
    // The debouncing listener suppresses repeat clicks that arrive in quick succession, so a fast
    // double tap does not start the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Rows that are bound only for clicks have no fragment field, so the lookup's error message
    // names just the method.
    view = Utils.findRequiredView(source, R.id.setting_ly, "method 'onClick'");
    settingLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.msg_ly, "method 'onClick'");
    msgLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.publish_ly, "method 'onClick'");
    publishLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.collect_ly, "method 'onClick'");
    collectLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vip_ly, "method 'onClick'");
    vipLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.identify_ly, "method 'onClick'");
    identifyLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.business_ly, "method 'onClick'");
    businessLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback_ly, "method 'onClick'");
    feedbackLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.service_ly, "method 'onClick'");
    serviceLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_ly, "method 'onClick'");
    aboutLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MeFragment target = this.target;
    // A second call finds target already null and throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the guard above trips for every later call.
    this.target = null;

    target.headImg = null;
    target.nameTv = null;
    target.phoneTv = null;
    target.vipTv = null;
    target.vipTime = null;
    target.unreadNum = null;
    target.businessTv = null;
    target.recruitLy = null;

    // Listeners are removed after the fields are cleared, and each stored row reference is dropped
    // right after its listener. These references are non-null here because the constructor assigns
    // all eleven before it returns.
    recruitLyView.setOnClickListener(null);
    recruitLyView = null;
    settingLyView.setOnClickListener(null);
    settingLyView = null;
    msgLyView.setOnClickListener(null);
    msgLyView = null;
    publishLyView.setOnClickListener(null);
    publishLyView = null;
    collectLyView.setOnClickListener(null);
    collectLyView = null;
    vipLyView.setOnClickListener(null);
    vipLyView = null;
    identifyLyView.setOnClickListener(null);
    identifyLyView = null;
    businessLyView.setOnClickListener(null);
    businessLyView = null;
    feedbackLyView.setOnClickListener(null);
    feedbackLyView = null;
    serviceLyView.setOnClickListener(null);
    serviceLyView = null;
    aboutLyView.setOnClickListener(null);
    aboutLyView = null;
  }
}
