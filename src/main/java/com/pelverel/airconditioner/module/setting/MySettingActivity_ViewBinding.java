/*
 * Connects a MySettingActivity to its layout by finding five clickable views and one title view
 * inside a source view and storing them in the activity's fields. Clicks on all five clickable
 * views go to the activity's single onClick method. The constructor must run after the layout
 * exists, because each lookup throws when its id is absent. unbind may run only once: it nulls the
 * activity's fields, then uses the view references kept here to detach every listener.
 */
package com.pelverel.airconditioner.module.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelverel.airconditioner.R;

public class MySettingActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value means unbinding has already
   * happened.
   */
  private MySettingActivity target;

  /**
   * Kept separately from target.personalInfo so that unbind can still reach the view after the
   * activity's field has been nulled.
   */
  private View personalInfoView;

  private View expertInfoView;

  private View companyInfoView;

  private View logoutView;

  private View backIvView;

  public MySettingActivity_ViewBinding(MySettingActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public MySettingActivity_ViewBinding(final MySettingActivity target, View source) {
    this.target = target;

    View view;
    // Throws if no view with this id exists under source; the description string only names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.personal_info, "field 'personalInfo' and method 'onClick'");
    // castView fails if the found view is not a ConstraintLayout, so a layout change to the view's
    // type surfaces here.
    target.personalInfo = Utils.castView(view, R.id.personal_info, "field 'personalInfo'", ConstraintLayout.class);
    personalInfoView = view;
    // The debouncing listener from ButterKnife filters rapid repeat clicks before forwarding the
    // clicked view to onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.company_info, "field 'companyInfo' and method 'onClick'");
    target.companyInfo = Utils.castView(view, R.id.company_info, "field 'companyInfo'", ConstraintLayout.class);
    companyInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.expert_info, "field 'expertInfo' and method 'onClick'");
    target.expertInfo = Utils.castView(view, R.id.expert_info, "field 'expertInfo'", ConstraintLayout.class);
    expertInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.logout, "field 'logout' and method 'onClick'");
    target.logout = Utils.castView(view, R.id.logout, "field 'logout'", TextView.class);
    logoutView = view;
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
    // The title takes no clicks, so it is found and type-checked in one call and needs no listener
    // cleanup in unbind.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
  }

  @Override
  public void unbind() {
    MySettingActivity target = this.target;
    // A second call to unbind fails here rather than dereferencing the views that were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.personalInfo = null;
    target.companyInfo = null;
    target.expertInfo = null;
    target.logout = null;
    target.backIv = null;
    target.titleTv = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which hold
    // the activity.
    personalInfoView.setOnClickListener(null);
    personalInfoView = null;
    companyInfoView.setOnClickListener(null);
    companyInfoView = null;
    expertInfoView.setOnClickListener(null);
    expertInfoView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
    backIvView.setOnClickListener(null);
    backIvView = null;
  }
}
