/*
 * Binds CompanyIdentifyActivity's view fields by looking up each id under a source view and
 * casting it to the field's type. Five of those views (back, business, fan, zheng and submit) also
 * get debouncing click listeners that all call target.onClick, so the activity tells them apart by
 * view id. unbind reverses the work: it clears every field on the target and detaches the five
 * listeners through references kept here, and it may run only once.
 */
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
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private CompanyIdentifyActivity target;

  /**
   * The five View fields keep the clickable views so unbind can remove their listeners even after
   * the target's own fields are cleared.
   */
  private View backIvView;

  private View businessLyView;

  private View fanLyView;

  private View submitBtnView;

  private View zhengLyView;

  /**
   * Uses the window's decor view as the root, so the ids are searched across the whole activity
   * layout.
   */
  public CompanyIdentifyActivity_ViewBinding(CompanyIdentifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CompanyIdentifyActivity_ViewBinding(final CompanyIdentifyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent; the description string is the text ButterKnife
    // uses in that error, naming both the field and the click method.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onClick'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    backIvView = view;
    // The debouncing listener ignores further clicks until its reset is posted on the main thread,
    // so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without a click handler are found and cast in one step.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", QMUIRoundButton.class);
    target.businessPic = Utils.findRequiredViewAsType(source, R.id.business_pic, "field 'businessPic'", ImageView.class);
    target.businessImg = Utils.findRequiredViewAsType(source, R.id.business_img, "field 'businessImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.business_ly, "field 'businessLy' and method 'onClick'");
    target.businessLy = Utils.castView(view, R.id.business_ly, "field 'businessLy'", QMUIRoundRelativeLayout.class);
    businessLyView = view;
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
    fanLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.zhengImg = Utils.findRequiredViewAsType(source, R.id.zheng_img, "field 'zhengImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.zheng_ly, "field 'zhengLy' and method 'onClick'");
    target.zhengLy = Utils.castView(view, R.id.zheng_ly, "field 'zhengLy'", QMUIRoundRelativeLayout.class);
    zhengLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onClick'");
    target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", QMUIRoundButton.class);
    submitBtnView = view;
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
    // Copying target to a local before clearing the field lets the rest of the method still reach
    // the activity.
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

    // Listeners are detached through the saved views because target.backIv and the others were
    // already set to null above.
    backIvView.setOnClickListener(null);
    backIvView = null;
    businessLyView.setOnClickListener(null);
    businessLyView = null;
    fanLyView.setOnClickListener(null);
    fanLyView = null;
    zhengLyView.setOnClickListener(null);
    zhengLyView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
  }
}
