package com.pelverel.airconditioner.module.identify;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelverel.airconditioner.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundRelativeLayout;

public class CompanyIdentifyActivity_ViewBinding implements Unbinder {
  private CompanyIdentifyActivity target;

  private View view7f08006d;

  private View view7f080094;

  private View view7f08016a;

  private View view7f08039f;

  private View view7f08046b;

  public CompanyIdentifyActivity_ViewBinding(CompanyIdentifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CompanyIdentifyActivity_ViewBinding(final CompanyIdentifyActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onClick'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    view7f08006d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", QMUIRoundButton.class);
    target.businessPic = Utils.findRequiredViewAsType(source, R.id.business_pic, "field 'businessPic'", ImageView.class);
    target.businessImg = Utils.findRequiredViewAsType(source, R.id.business_img, "field 'businessImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.business_ly, "field 'businessLy' and method 'onClick'");
    target.businessLy = Utils.castView(view, R.id.business_ly, "field 'businessLy'", QMUIRoundRelativeLayout.class);
    view7f080094 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.companyNameEdt = Utils.findRequiredViewAsType(source, R.id.company_name_edt, "field 'companyNameEdt'", EditText.class);
    target.codeEdt = Utils.findRequiredViewAsType(source, R.id.code_edt, "field 'codeEdt'", EditText.class);
    target.nameEdt = Utils.findRequiredViewAsType(source, R.id.name_edt, "field 'nameEdt'", EditText.class);
    target.idEdt = Utils.findRequiredViewAsType(source, R.id.id_edt, "field 'idEdt'", EditText.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.fanImg = Utils.findRequiredViewAsType(source, R.id.fan_img, "field 'fanImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fan_ly, "field 'fanLy' and method 'onClick'");
    target.fanLy = Utils.castView(view, R.id.fan_ly, "field 'fanLy'", QMUIRoundRelativeLayout.class);
    view7f08016a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.zhengImg = Utils.findRequiredViewAsType(source, R.id.zheng_img, "field 'zhengImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.zheng_ly, "field 'zhengLy' and method 'onClick'");
    target.zhengLy = Utils.castView(view, R.id.zheng_ly, "field 'zhengLy'", QMUIRoundRelativeLayout.class);
    view7f08046b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onClick'");
    target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", QMUIRoundButton.class);
    view7f08039f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.fanBg = Utils.findRequiredViewAsType(source, R.id.fan_bg, "field 'fanBg'", ImageView.class);
    target.zhengBg = Utils.findRequiredViewAsType(source, R.id.zheng_bg, "field 'zhengBg'", ImageView.class);
  }

  @Override
  public void unbind() {
    CompanyIdentifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.titleTv = null;
    target.status = null;
    target.businessPic = null;
    target.businessImg = null;
    target.businessLy = null;
    target.companyNameEdt = null;
    target.codeEdt = null;
    target.nameEdt = null;
    target.idEdt = null;
    target.tv1 = null;
    target.fanImg = null;
    target.fanLy = null;
    target.zhengImg = null;
    target.zhengLy = null;
    target.submitBtn = null;
    target.img = null;
    target.fanBg = null;
    target.zhengBg = null;

    view7f08006d.setOnClickListener(null);
    view7f08006d = null;
    view7f080094.setOnClickListener(null);
    view7f080094 = null;
    view7f08016a.setOnClickListener(null);
    view7f08016a = null;
    view7f08046b.setOnClickListener(null);
    view7f08046b = null;
    view7f08039f.setOnClickListener(null);
    view7f08039f = null;
  }
}
