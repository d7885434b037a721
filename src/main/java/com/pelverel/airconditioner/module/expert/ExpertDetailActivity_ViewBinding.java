/*
 * Binds the views of the expert detail screen into the fields of an ExpertDetailActivity, and
 * routes four clickable views to that activity's onClick. The constructor finds each required view
 * by id under a root view, casts it to the field's declared type and assigns it. For the clickable
 * views it also keeps the raw view in a private field so that unbind can later remove the
 * listener. unbind nulls every bound field and detaches those listeners; it may be called only
 * once, because a second call throws IllegalStateException.
 */
package com.pelverel.airconditioner.module.expert;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelverel.airconditioner.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

public class ExpertDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared in unbind; a null value is how unbind detects that the
   * bindings were already cleared.
   */
  private ExpertDetailActivity target;

  /**
   * This and the next three fields keep the clickable views only so that unbind can call
   * setOnClickListener(null) on them.
   */
  private View moreCommentClick;

  private View backIvClick;

  private View commentBtnClick;

  private View contactLyClick;

  @UiThread
  public ExpertDetailActivity_ViewBinding(ExpertDetailActivity target) {
    // Uses the window's decor view as the search root, so ids anywhere in the activity's window
    // can be resolved.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExpertDetailActivity_ViewBinding(final ExpertDetailActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws instead of returning null when the id is absent or the view has the
    // wrong type; the quoted field name appears in that error.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.workTime = Utils.findRequiredViewAsType(source, R.id.work_time, "field 'workTime'", TextView.class);
    target.home = Utils.findRequiredViewAsType(source, R.id.home, "field 'home'", TextView.class);
    target.commercial = Utils.findRequiredViewAsType(source, R.id.commercial, "field 'commercial'", TextView.class);
    target.picRv = Utils.findRequiredViewAsType(source, R.id.pic_rv, "field 'picRv'", RecyclerView.class);
    target.commentRv = Utils.findRequiredViewAsType(source, R.id.comment_rv, "field 'commentRv'", RecyclerView.class);
    // The view is first found as a plain View and then cast, so that the same uncast reference can
    // be stored for listener cleanup.
    view = Utils.findRequiredView(source, R.id.more_comment, "field 'moreComment' and method 'onClick'");
    target.moreComment = Utils.castView(view, R.id.more_comment, "field 'moreComment'", TextView.class);
    moreCommentClick = view;
    // The debouncing listener drops rapid repeat clicks, then passes the clicked view to
    // target.onClick, which tells the views apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onClick'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    backIvClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.vipImg = Utils.findRequiredViewAsType(source, R.id.vip_img, "field 'vipImg'", ImageView.class);
    target.realnameImg = Utils.findRequiredViewAsType(source, R.id.realname_img, "field 'realnameImg'", ImageView.class);
    target.expertImg = Utils.findRequiredViewAsType(source, R.id.expert_img, "field 'expertImg'", ImageView.class);
    target.goodAt = Utils.findRequiredViewAsType(source, R.id.good_at, "field 'goodAt'", TextView.class);
    target.experience = Utils.findRequiredViewAsType(source, R.id.experience, "field 'experience'", TextView.class);
    target.goal = Utils.findRequiredViewAsType(source, R.id.goal, "field 'goal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.comment_btn, "field 'commentBtn' and method 'onClick'");
    target.commentBtn = Utils.castView(view, R.id.comment_btn, "field 'commentBtn'", TextView.class);
    commentBtnClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.commentTv = Utils.findRequiredViewAsType(source, R.id.comment_tv, "field 'commentTv'", TextView.class);
    target.scoreTv = Utils.findRequiredViewAsType(source, R.id.score_tv, "field 'scoreTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.contact_ly, "field 'contactLy' and method 'onClick'");
    target.contactLy = Utils.castView(view, R.id.contact_ly, "field 'contactLy'", QMUIRoundLinearLayout.class);
    contactLyClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.domain = Utils.findRequiredViewAsType(source, R.id.domain, "field 'domain'", QMUIRoundButton.class);
    target.domain2 = Utils.findRequiredViewAsType(source, R.id.domain2, "field 'domain2'", QMUIRoundButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpertDetailActivity target = this.target;
    // A second unbind, or an unbind on a cleared binding, fails here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so the binding no longer references the activity even though
    // the view fields are nulled afterward through the local copy.
    this.target = null;

    target.titleTv = null;
    target.head = null;
    target.nameTv = null;
    target.workTime = null;
    target.home = null;
    target.commercial = null;
    target.picRv = null;
    target.commentRv = null;
    target.moreComment = null;
    target.backIv = null;
    target.vipImg = null;
    target.realnameImg = null;
    target.expertImg = null;
    target.goodAt = null;
    target.experience = null;
    target.goal = null;
    target.commentBtn = null;
    target.commentTv = null;
    target.scoreTv = null;
    target.contactLy = null;
    target.img = null;
    target.domain = null;
    target.domain2 = null;

    // Removing the listeners stops the views from holding the anonymous listeners, each of which
    // captures the activity.
    moreCommentClick.setOnClickListener(null);
    moreCommentClick = null;
    backIvClick.setOnClickListener(null);
    backIvClick = null;
    commentBtnClick.setOnClickListener(null);
    commentBtnClick = null;
    contactLyClick.setOnClickListener(null);
    contactLyClick = null;
  }
}
