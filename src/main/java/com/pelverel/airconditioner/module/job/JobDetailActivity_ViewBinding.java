/*
 * Connects JobDetailActivity's annotated fields and its onClick handler to the views of the
 * activity layout. The constructor looks up each required view by id, casts it to the field's type
 * and assigns it into the activity. The four clickable views (back, company detail, contact and
 * the favourite row) also get a listener that forwards to target.onClick. Their references are
 * kept here so unbind can detach those listeners and null every field, after which this binding
 * cannot be used again.
 */
package com.pelverel.airconditioner.module.job;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelverel.airconditioner.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

public class JobDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks the binding as already released.
   */
  private JobDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener attached to this view in the constructor.
   */
  private View backIvView;

  private View companyDetailView;

  private View contactLyView;

  private View collectLyView;

  public JobDetailActivity_ViewBinding(JobDetailActivity target) {
    // The one-argument form searches the whole window, so setContentView must already have run
    // when this is built.
    this(target, target.getWindow().getDecorView());
  }

  public JobDetailActivity_ViewBinding(final JobDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at once with this description when the id is missing from the layout,
    // naming both the field and the method that depend on it.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onClick'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    backIvView = view;
    // DebouncingOnClickListener drops clicks that arrive before its queued re-enable runs on the
    // main thread, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are found and cast in one call, which fails if the id is
    // absent or the view is of another type.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.jobName = Utils.findRequiredViewAsType(source, R.id.job_name, "field 'jobName'", TextView.class);
    target.labelRv = Utils.findRequiredViewAsType(source, R.id.label_rv, "field 'labelRv'", RecyclerView.class);
    target.salaryTv = Utils.findRequiredViewAsType(source, R.id.salary_tv, "field 'salaryTv'", TextView.class);
    target.contactsImg = Utils.findRequiredViewAsType(source, R.id.contacts_img, "field 'contactsImg'", ImageView.class);
    target.contactsName = Utils.findRequiredViewAsType(source, R.id.contacts_name, "field 'contactsName'", TextView.class);
    target.vipImg = Utils.findRequiredViewAsType(source, R.id.vip_img, "field 'vipImg'", ImageView.class);
    target.realnameImg = Utils.findRequiredViewAsType(source, R.id.realname_img, "field 'realnameImg'", ImageView.class);
    target.companyImg = Utils.findRequiredViewAsType(source, R.id.company_img, "field 'companyImg'", ImageView.class);
    target.ly = Utils.findRequiredViewAsType(source, R.id.ly, "field 'ly'", LinearLayout.class);
    target.companyName = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'companyName'", TextView.class);
    target.jobQuality = Utils.findRequiredViewAsType(source, R.id.job_quality, "field 'jobQuality'", TextView.class);
    target.sex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sex'", TextView.class);
    target.experience = Utils.findRequiredViewAsType(source, R.id.experience, "field 'experience'", TextView.class);
    target.degree = Utils.findRequiredViewAsType(source, R.id.degree, "field 'degree'", TextView.class);
    target.jobContent = Utils.findRequiredViewAsType(source, R.id.job_content, "field 'jobContent'", TextView.class);
    target.picRv = Utils.findRequiredViewAsType(source, R.id.pic_rv, "field 'picRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.company_detail, "field 'companyDetail' and method 'onClick'");
    target.companyDetail = Utils.castView(view, R.id.company_detail, "field 'companyDetail'", TextView.class);
    companyDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.star = Utils.findRequiredViewAsType(source, R.id.star, "field 'star'", ImageView.class);
    target.collectTv = Utils.findRequiredViewAsType(source, R.id.collect_tv, "field 'collectTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.contact_ly, "field 'contactLy' and method 'onClick'");
    target.contactLy = Utils.castView(view, R.id.contact_ly, "field 'contactLy'", QMUIRoundLinearLayout.class);
    contactLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.buyLy = Utils.findRequiredViewAsType(source, R.id.buy_ly, "field 'buyLy'", LinearLayout.class);
    // The favourite row has no field in the activity, so it is looked up only to attach the
    // forwarding listener.
    view = Utils.findRequiredView(source, R.id.collect_ly, "method 'onClick'");
    collectLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    JobDetailActivity target = this.target;
    // A second unbind call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.titleTv = null;
    target.jobName = null;
    target.labelRv = null;
    target.salaryTv = null;
    target.contactsImg = null;
    target.contactsName = null;
    target.vipImg = null;
    target.realnameImg = null;
    target.companyImg = null;
    target.ly = null;
    target.companyName = null;
    target.jobQuality = null;
    target.sex = null;
    target.experience = null;
    target.degree = null;
    target.jobContent = null;
    target.picRv = null;
    target.companyDetail = null;
    target.star = null;
    target.collectTv = null;
    target.contactLy = null;
    target.buyLy = null;

    // Listeners are removed before the stored views are released, so the views no longer call back
    // into the activity.
    backIvView.setOnClickListener(null);
    backIvView = null;
    companyDetailView.setOnClickListener(null);
    companyDetailView = null;
    contactLyView.setOnClickListener(null);
    contactLyView = null;
    collectLyView.setOnClickListener(null);
    collectLyView = null;
  }
}
