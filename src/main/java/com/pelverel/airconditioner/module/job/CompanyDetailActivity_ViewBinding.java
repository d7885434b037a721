/*
 * Wires the views of CompanyDetailActivity from a layout tree into that activity's fields, and
 * sends clicks on three of them to its onClick method. The constructor looks up each id under the
 * given root, checks the view's type and assigns it. It also keeps the three clickable views in
 * its own fields. Later, unbind nulls every bound activity field and detaches those listeners. The
 * constructor must run before the activity uses any bound field, and unbind may run only once.
 */
package com.pelverel.airconditioner.module.job;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelverel.airconditioner.R;

public class CompanyDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets this to null, which marks the binding as
   * cleared.
   */
  private CompanyDetailActivity target;

  /**
   * Kept only so unbind can detach the click listener; the activity's backIv field holds the same
   * view.
   */
  private View backIvView;

  private View settingImgView;

  private View publishImgView;

  /**
   * Uses the window's decor view as the search root, so every id must exist in the activity's
   * content once its layout has been set.
   */
  public CompanyDetailActivity_ViewBinding(CompanyDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CompanyDetailActivity_ViewBinding(final CompanyDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method when the id is absent. A
    // missing view therefore fails at bind time rather than showing up later as a null.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onClick'");
    // castView checks that the found view is a LinearLayout before assigning it, so a layout that
    // changes this view to another type also fails here.
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", LinearLayout.class);
    backIvView = view;
    // The debouncing listener ignores a click that arrives while a previous one is still pending,
    // so rapid taps reach onClick once. onClick gets the tapped view and tells the three sources
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are found and type-checked in a single call.
    target.companyLogo = Utils.findRequiredViewAsType(source, R.id.company_logo, "field 'companyLogo'", ImageView.class);
    target.companyName = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'companyName'", TextView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
    target.companyKind = Utils.findRequiredViewAsType(source, R.id.company_kind, "field 'companyKind'", TextView.class);
    target.card = Utils.findRequiredViewAsType(source, R.id.card, "field 'card'", ConstraintLayout.class);
    target.ly0 = Utils.findRequiredViewAsType(source, R.id.ly0, "field 'ly0'", LinearLayout.class);
    target.introTv = Utils.findRequiredViewAsType(source, R.id.intro_tv, "field 'introTv'", TextView.class);
    target.ly3 = Utils.findRequiredViewAsType(source, R.id.ly3, "field 'ly3'", LinearLayout.class);
    target.ly1 = Utils.findRequiredViewAsType(source, R.id.ly1, "field 'ly1'", LinearLayout.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'moneyTv'", TextView.class);
    target.legalPerson = Utils.findRequiredViewAsType(source, R.id.legal_person, "field 'legalPerson'", TextView.class);
    target.ly2 = Utils.findRequiredViewAsType(source, R.id.ly2, "field 'ly2'", LinearLayout.class);
    target.recruitNum = Utils.findRequiredViewAsType(source, R.id.recruit_num, "field 'recruitNum'", TextView.class);
    target.ly4 = Utils.findRequiredViewAsType(source, R.id.ly4, "field 'ly4'", LinearLayout.class);
    target.jobRv = Utils.findRequiredViewAsType(source, R.id.job_rv, "field 'jobRv'", RecyclerView.class);
    // Same lookup, cast and listener pattern as for backIv.
    view = Utils.findRequiredView(source, R.id.setting_img, "field 'settingImg' and method 'onClick'");
    target.settingImg = Utils.castView(view, R.id.setting_img, "field 'settingImg'", ImageView.class);
    settingImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.publish_img, "field 'publishImg' and method 'onClick'");
    target.publishImg = Utils.castView(view, R.id.publish_img, "field 'publishImg'", ImageView.class);
    publishImgView = view;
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
    CompanyDetailActivity target = this.target;
    // A second call throws instead of doing nothing, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the check above trips on any later call.
    this.target = null;

    target.backIv = null;
    target.companyLogo = null;
    target.companyName = null;
    target.number = null;
    target.companyKind = null;
    target.card = null;
    target.ly0 = null;
    target.introTv = null;
    target.ly3 = null;
    target.ly1 = null;
    target.nameTv = null;
    target.timeTv = null;
    target.moneyTv = null;
    target.legalPerson = null;
    target.ly2 = null;
    target.recruitNum = null;
    target.ly4 = null;
    target.jobRv = null;
    target.settingImg = null;
    target.publishImg = null;
    target.titleTv = null;

    // Removing the listeners frees the views from the anonymous listeners, which capture the
    // activity.
    backIvView.setOnClickListener(null);
    backIvView = null;
    settingImgView.setOnClickListener(null);
    settingImgView = null;
    publishImgView.setOnClickListener(null);
    publishImgView = null;
  }
}
