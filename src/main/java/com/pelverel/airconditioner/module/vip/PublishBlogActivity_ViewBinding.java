/*
 * Binds the publish-blog screen's views into PublishBlogActivity fields and sends clicks on the
 * back icon and the publish button to the activity's onClick. The constructor looks up each
 * required view in source, and ButterKnife throws if an id is missing or has the wrong type.
 * unbind undoes all of it and may run only once.
 */
package com.pelverel.airconditioner.module.vip;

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
import com.pelverel.airconditioner.widget.view.EditTextWithScrollView;

public class PublishBlogActivity_ViewBinding implements Unbinder {
  private PublishBlogActivity target;

  private View backIvView;

  private View publishBtnView;

  @UiThread
  public PublishBlogActivity_ViewBinding(PublishBlogActivity target) {
    // Searching the window's decor view means the activity's layout must already be set, or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishBlogActivity_ViewBinding(final PublishBlogActivity target, View source) {
    this.target = target;

    View view;
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onClick'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    backIvView = view;
    // ButterKnife's debouncing listener ignores rapid repeated clicks, so a double tap reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.blogEdt = Utils.findRequiredViewAsType(source, R.id.blog_edt, "field 'blogEdt'", EditTextWithScrollView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The publish button has no field on the activity, only a click binding. The view is kept here
    // so that unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.publish_btn, "method 'onClick'");
    publishBtnView = view;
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
    PublishBlogActivity target = this.target;
    // target is nulled below, so a second unbind lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.backIv = null;
    target.titleTv = null;
    target.blogEdt = null;
    target.recyclerView = null;

    // Removing the listeners stops the views from keeping a reference to the activity after
    // unbinding.
    backIvView.setOnClickListener(null);
    backIvView = null;
    publishBtnView.setOnClickListener(null);
    publishBtnView = null;
  }
}
