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
  private MySettingActivity target;

  private View view2131231535;

  private View view2131231585;

  private View view2131230829;

  private View view2131231139;

  private View view2131230839;

  public MySettingActivity_ViewBinding(MySettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MySettingActivity_ViewBinding(final MySettingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.personal_info, "field 'personalInfo' and method 'onClick'");
    target.personalInfo = Utils.castView(view, R.id.personal_info, "field 'personalInfo'", ConstraintLayout.class);
    view2131231535 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.company_info, "field 'companyInfo' and method 'onClick'");
    target.companyInfo = Utils.castView(view, R.id.company_info, "field 'companyInfo'", ConstraintLayout.class);
    view2131230829 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.expert_info, "field 'expertInfo' and method 'onClick'");
    target.expertInfo = Utils.castView(view, R.id.expert_info, "field 'expertInfo'", ConstraintLayout.class);
    view2131231585 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.logout, "field 'logout' and method 'onClick'");
    target.logout = Utils.castView(view, R.id.logout, "field 'logout'", TextView.class);
    view2131231139 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onClick'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    view2131230839 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
  }

  @Override
  public void unbind() {
    MySettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.personalInfo = null;
    target.companyInfo = null;
    target.expertInfo = null;
    target.logout = null;
    target.backIv = null;
    target.titleTv = null;

    view2131231535.setOnClickListener(null);
    view2131231535 = null;
    view2131230829.setOnClickListener(null);
    view2131230829 = null;
    view2131231585.setOnClickListener(null);
    view2131231585 = null;
    view2131231139.setOnClickListener(null);
    view2131231139 = null;
    view2131230839.setOnClickListener(null);
    view2131230839 = null;
  }
}
