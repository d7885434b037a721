/*
 * Binds every view field of InteractionDetailActivity from a root view and clears them again on
 * unbind. Unlike the feedback binding, it wires no click handlers; the activity sets the back
 * button's listener itself in initView. Each lookup goes through Utils.findRequiredViewAsType,
 * which both finds the view by id and casts it to the declared field type.
 */
package com.pelverel.airconditioner.module.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelverel.airconditioner.R;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class InteractionDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled on the first unbind, which marks the binding as cleared.
   */
  private InteractionDetailActivity target;

  @UiThread
  public InteractionDetailActivity_ViewBinding(InteractionDetailActivity target) {
    // The one-argument form binds against the activity's decor view, covering the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InteractionDetailActivity_ViewBinding(InteractionDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or its view is not of the given type; the message
    // names the field so a layout mismatch is easy to trace.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    // The back view is bound only as a field here; its click listener comes from the activity's
    // initView.
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.headImg = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'headImg'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    // Both rating bars are bound as MaterialRatingBar, so the layout must declare that exact
    // widget type for the cast to pass.
    target.ratingbar = Utils.findRequiredViewAsType(source, R.id.ratingbar, "field 'ratingbar'", MaterialRatingBar.class);
    target.scoreTv = Utils.findRequiredViewAsType(source, R.id.score_tv, "field 'scoreTv'", TextView.class);
    target.commentTv = Utils.findRequiredViewAsType(source, R.id.comment_tv, "field 'commentTv'", TextView.class);
    target.picRv = Utils.findRequiredViewAsType(source, R.id.pic_rv, "field 'picRv'", RecyclerView.class);
    target.expertHeader = Utils.findRequiredViewAsType(source, R.id.expert_header, "field 'expertHeader'", ImageView.class);
    target.expertName = Utils.findRequiredViewAsType(source, R.id.expert_name, "field 'expertName'", TextView.class);
    target.vipImg = Utils.findRequiredViewAsType(source, R.id.vip_img, "field 'vipImg'", ImageView.class);
    target.realnameImg = Utils.findRequiredViewAsType(source, R.id.realname_img, "field 'realnameImg'", ImageView.class);
    target.expertImg = Utils.findRequiredViewAsType(source, R.id.expert_img, "field 'expertImg'", ImageView.class);
    target.star = Utils.findRequiredViewAsType(source, R.id.star, "field 'star'", ImageView.class);
    target.expertScore = Utils.findRequiredViewAsType(source, R.id.expert_score, "field 'expertScore'", TextView.class);
    // expertLy and serviceLy are the two panels whose visibility initView switches by type.
    target.expertLy = Utils.findRequiredViewAsType(source, R.id.expert_ly, "field 'expertLy'", ConstraintLayout.class);
    target.serviceImg = Utils.findRequiredViewAsType(source, R.id.service_img, "field 'serviceImg'", ImageView.class);
    target.serviceTitle = Utils.findRequiredViewAsType(source, R.id.service_title, "field 'serviceTitle'", TextView.class);
    target.serviceStar = Utils.findRequiredViewAsType(source, R.id.service_star, "field 'serviceStar'", MaterialRatingBar.class);
    target.serviceScore = Utils.findRequiredViewAsType(source, R.id.service_score, "field 'serviceScore'", TextView.class);
    target.serviceLy = Utils.findRequiredViewAsType(source, R.id.service_ly, "field 'serviceLy'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    InteractionDetailActivity target = this.target;
    // Unbinding twice throws, since target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is nulled here, in the same order, so the activity
    // holds no views after unbind.
    target.img = null;
    target.backIv = null;
    target.titleTv = null;
    target.headImg = null;
    target.nameTv = null;
    target.timeTv = null;
    target.ratingbar = null;
    target.scoreTv = null;
    target.commentTv = null;
    target.picRv = null;
    target.expertHeader = null;
    target.expertName = null;
    target.vipImg = null;
    target.realnameImg = null;
    target.expertImg = null;
    target.star = null;
    target.expertScore = null;
    target.expertLy = null;
    target.serviceImg = null;
    target.serviceTitle = null;
    target.serviceStar = null;
    target.serviceScore = null;
    target.serviceLy = null;
  }
}
