/*
 * Wires CompanyInfoActivity to its layout. The constructor looks up each required view by id,
 * stores it in the activity's field and gives the clickable ones a listener that forwards to the
 * activity's onClick. The clickable views are also held here so that unbind can detach their
 * listeners and clear the activity's fields. unbind works once; after that target is null.
 */
package com.pelverel.airconditioner.module.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelverel.airconditioner.R;
import com.pelverel.airconditioner.widget.view.EditTextWithScrollView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class CompanyInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind clears it, which makes a second unbind throw.
   */
  private CompanyInfoActivity target;

  /**
   * Views that received click listeners, kept only so unbind can remove the listeners.
   */
  private View backIvView;
  private View saveBtnView;
  private View logoLyView;
  private View timeLyView;
  private View industryLyView;
  private View financeLyView;
  private View sizeLyView;

  public CompanyInfoActivity_ViewBinding(CompanyInfoActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public CompanyInfoActivity_ViewBinding(final CompanyInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from the layout; the description string names
    // the field and method for that failure message.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onClick'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    backIvView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, then passes the
    // view to onClick, which switches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are found and cast in a single step.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.companyNameEdt = Utils.findRequiredViewAsType(source, R.id.company_name_edt, "field 'companyNameEdt'", EditText.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.register_tv, "field 'timeTv'", TextView.class);
    target.moneyEdt = Utils.findRequiredViewAsType(source, R.id.money_edt, "field 'moneyEdt'", EditText.class);
    target.industryTv = Utils.findRequiredViewAsType(source, R.id.industry_tv, "field 'industryTv'", TextView.class);
    target.sizeTv = Utils.findRequiredViewAsType(source, R.id.size_tv, "field 'sizeTv'", TextView.class);
    target.periodTv = Utils.findRequiredViewAsType(source, R.id.period_tv, "field 'periodTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.save_btn, "field 'saveBtn' and method 'onClick'");
    target.saveBtn = Utils.castView(view, R.id.save_btn, "field 'saveBtn'", QMUIRoundButton.class);
    saveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.companyLogo = Utils.findRequiredViewAsType(source, R.id.company_logo, "field 'companyLogo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.logo_ly, "field 'logoLy' and method 'onClick'");
    target.logoLy = Utils.castView(view, R.id.logo_ly, "field 'logoLy'", ConstraintLayout.class);
    logoLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.introEdt = Utils.findRequiredViewAsType(source, R.id.intro_edt, "field 'introEdt'", EditTextWithScrollView.class);
    // The four layouts from here on have only a click handler and no field in the activity, so
    // they are looked up but never cast or stored on target.
    view = Utils.findRequiredView(source, R.id.time_ly, "method 'onClick'");
    timeLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.industry_ly, "method 'onClick'");
    industryLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.finance_ly, "method 'onClick'");
    financeLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.size_ly, "method 'onClick'");
    sizeLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CompanyInfoActivity target = this.target;
    // Guards against a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the bound views.
    target.backIv = null;
    target.titleTv = null;
    target.companyNameEdt = null;
    target.timeTv = null;
    target.moneyEdt = null;
    target.industryTv = null;
    target.sizeTv = null;
    target.periodTv = null;
    target.saveBtn = null;
    target.companyLogo = null;
    target.logoLy = null;
    target.introEdt = null;

    // Each listener is removed before its view reference is released.
    backIvView.setOnClickListener(null);
    backIvView = null;
    saveBtnView.setOnClickListener(null);
    saveBtnView = null;
    logoLyView.setOnClickListener(null);
    logoLyView = null;
    timeLyView.setOnClickListener(null);
    timeLyView = null;
    industryLyView.setOnClickListener(null);
    industryLyView = null;
    financeLyView.setOnClickListener(null);
    financeLyView = null;
    sizeLyView.setOnClickListener(null);
    sizeLyView = null;
  }
}
