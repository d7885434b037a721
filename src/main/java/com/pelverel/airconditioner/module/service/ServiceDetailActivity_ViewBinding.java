/*
 * Connects ServiceDetailActivity's view fields to the views inside a root view and sends clicks on
 * six of those views to its onClick, then undoes all of this in unbind. The one-argument
 * constructor uses the window's decor view as the root, so the activity's layout must already be
 * set. Each lookup is required: ButterKnife's Utils throws when an id is absent or has the wrong
 * view type, using the description string to name the field. The clickable views are kept in
 * private fields only so unbind can detach their listeners, and a second unbind call is rejected.
 */
package com.pelverel.airconditioner.module.service;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelverel.airconditioner.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

public class ServiceDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being populated; unbind sets it to null, and that null is how a later unbind call
   * detects that the bindings are already cleared.
   */
  private ServiceDetailActivity target;

  /**
   * Held only so unbind can remove this view's click listener; the other *View fields below serve
   * the same purpose.
   */
  private View backIvView;

  private View locationTvView;

  private View contactLyView;

  private View moreCommentView;

  private View commentView;

  /**
   * The collect row has no field in the activity, so this reference is the only one the binding
   * keeps for it.
   */
  private View collectLyView;

  public ServiceDetailActivity_ViewBinding(ServiceDetailActivity target) {
    // Searching from the decor view covers the whole window content, including the layout set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public ServiceDetailActivity_ViewBinding(final ServiceDetailActivity target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the exception message raised when the view is missing or
    // has the wrong type.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onClick'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    backIvView = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous one is
    // re-enabled, so a quick double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.vipImg = Utils.findRequiredViewAsType(source, R.id.vip_img, "field 'vipImg'", ImageView.class);
    target.realnameImg = Utils.findRequiredViewAsType(source, R.id.realname_img, "field 'realnameImg'", ImageView.class);
    target.expertImg = Utils.findRequiredViewAsType(source, R.id.expert_img, "field 'expertImg'", ImageView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.ly = Utils.findRequiredViewAsType(source, R.id.ly, "field 'ly'", LinearLayout.class);
    // Fields declared as plain View are looked up without a cast.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.serviceTitle = Utils.findRequiredViewAsType(source, R.id.service_title, "field 'serviceTitle'", TextView.class);
    target.serviceType = Utils.findRequiredViewAsType(source, R.id.service_type, "field 'serviceType'", QMUIRoundButton.class);
    target.indoor = Utils.findRequiredViewAsType(source, R.id.indoor, "field 'indoor'", TextView.class);
    target.ly1 = Utils.findRequiredViewAsType(source, R.id.ly1, "field 'ly1'", LinearLayout.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.serviceContent = Utils.findRequiredViewAsType(source, R.id.service_content, "field 'serviceContent'", TextView.class);
    target.picRv = Utils.findRequiredViewAsType(source, R.id.pic_rv, "field 'picRv'", RecyclerView.class);
    target.v2 = Utils.findRequiredView(source, R.id.v2, "field 'v2'");
    view = Utils.findRequiredView(source, R.id.location_tv, "field 'locationTv' and method 'onClick'");
    target.locationTv = Utils.castView(view, R.id.location_tv, "field 'locationTv'", TextView.class);
    locationTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ly2 = Utils.findRequiredViewAsType(source, R.id.ly2, "field 'ly2'", LinearLayout.class);
    target.v3 = Utils.findRequiredView(source, R.id.v3, "field 'v3'");
    target.evaluate = Utils.findRequiredViewAsType(source, R.id.evaluate, "field 'evaluate'", TextView.class);
    target.evaluateRv = Utils.findRequiredViewAsType(source, R.id.evaluate_rv, "field 'evaluateRv'", RecyclerView.class);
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
    view = Utils.findRequiredView(source, R.id.more_comment, "field 'moreComment' and method 'onClick'");
    target.moreComment = Utils.castView(view, R.id.more_comment, "field 'moreComment'", LinearLayout.class);
    moreCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.comment, "field 'comment' and method 'onClick'");
    target.comment = Utils.castView(view, R.id.comment, "field 'comment'", TextView.class);
    commentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // No cast or field assignment here, because only the click is bound for the collect row.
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
    ServiceDetailActivity target = this.target;
    // Checking target before clearing it makes unbind fail on a second call instead of quietly
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.titleTv = null;
    target.head = null;
    target.nameTv = null;
    target.vipImg = null;
    target.realnameImg = null;
    target.expertImg = null;
    target.timeTv = null;
    target.ly = null;
    target.view = null;
    target.serviceTitle = null;
    target.serviceType = null;
    target.indoor = null;
    target.ly1 = null;
    target.tv1 = null;
    target.serviceContent = null;
    target.picRv = null;
    target.v2 = null;
    target.locationTv = null;
    target.ly2 = null;
    target.v3 = null;
    target.evaluate = null;
    target.evaluateRv = null;
    target.star = null;
    target.collectTv = null;
    target.contactLy = null;
    target.moreComment = null;
    target.img = null;
    target.comment = null;

    // The anonymous listeners capture target, so removing them stops these views from holding the
    // activity after unbind.
    backIvView.setOnClickListener(null);
    backIvView = null;
    locationTvView.setOnClickListener(null);
    locationTvView = null;
    contactLyView.setOnClickListener(null);
    contactLyView = null;
    moreCommentView.setOnClickListener(null);
    moreCommentView = null;
    commentView.setOnClickListener(null);
    commentView = null;
    collectLyView.setOnClickListener(null);
    collectLyView = null;
  }
}
