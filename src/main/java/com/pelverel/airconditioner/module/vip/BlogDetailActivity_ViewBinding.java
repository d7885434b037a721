/*
 * Connects BlogDetailActivity's view fields and click handler to a view tree. The constructor
 * finds each view by id, requires it to exist with the right type, and routes clicks on the back,
 * like and submit views to the activity's onClick. unbind reverses all of this. The three
 * clickable views are kept in their own fields so unbind can remove their listeners after the
 * activity's references are cleared.
 */
package com.pelverel.airconditioner.module.vip;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelverel.airconditioner.R;

public class BlogDetailActivity_ViewBinding implements Unbinder {
  private BlogDetailActivity target;

  private View backIvView;

  private View zanImgView;

  private View submitBtnView;

  @UiThread
  public BlogDetailActivity_ViewBinding(BlogDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BlogDetailActivity_ViewBinding(final BlogDetailActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an error naming the field when the id is absent from the layout
    // or the view has another type.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    // A view that has both a field and a click handler is found once, cast for the field, and
    // remembered for unbind.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onClick'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    backIvView = view;
    // DebouncingOnClickListener ignores repeat clicks until the main thread re-enables it, so a
    // fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.headImg = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'headImg'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.picRv = Utils.findRequiredViewAsType(source, R.id.pic_rv, "field 'picRv'", RecyclerView.class);
    target.allComment = Utils.findRequiredViewAsType(source, R.id.all_comment, "field 'allComment'", TextView.class);
    target.commentRv = Utils.findRequiredViewAsType(source, R.id.comment_rv, "field 'commentRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.zan_img, "field 'zanImg' and method 'onClick'");
    target.zanImg = Utils.castView(view, R.id.zan_img, "field 'zanImg'", ImageView.class);
    zanImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.zanNumTv = Utils.findRequiredViewAsType(source, R.id.zan_num_tv, "field 'zanNumTv'", TextView.class);
    target.commentEdt = Utils.findRequiredViewAsType(source, R.id.comment_edt, "field 'commentEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onClick'");
    target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", TextView.class);
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BlogDetailActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.backIv = null;
    target.titleTv = null;
    target.headImg = null;
    target.nameTv = null;
    target.timeTv = null;
    target.content = null;
    target.picRv = null;
    target.allComment = null;
    target.commentRv = null;
    target.zanImg = null;
    target.zanNumTv = null;
    target.commentEdt = null;
    target.submitBtn = null;

    // Listener removal needs the saved views, since the activity's fields were already cleared
    // above.
    backIvView.setOnClickListener(null);
    backIvView = null;
    zanImgView.setOnClickListener(null);
    zanImgView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
  }
}
