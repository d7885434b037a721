/*
 * Connects KnowledgeDetailActivity's @BindView fields and its @OnClick method to views found by id
 * in a root view. Four views get a DebouncingOnClickListener that forwards to target.onClick:
 * back, open-more, the pay button and the collect area. The collect area is wired only for clicks
 * and is not stored on the activity. Each listener view is also kept in a private field so unbind
 * can detach it, and unbind also nulls the activity's fields.
 */
package com.pelverel.airconditioner.module.knowledge;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelverel.airconditioner.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class KnowledgeDetailActivity_ViewBinding implements Unbinder {
  private KnowledgeDetailActivity target;

  /**
   * These references exist only so unbind can remove the click listeners.
   */
  private View backIvView;

  private View openMoreView;

  private View seeAllBtnView;

  private View collectLyView;

  public KnowledgeDetailActivity_ViewBinding(KnowledgeDetailActivity target) {
    // With no explicit root, views are searched in the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public KnowledgeDetailActivity_ViewBinding(final KnowledgeDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView checks presence and castView checks the type in separate steps, so one
    // lookup serves both the field and the click binding. The message names both the field and the
    // method.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onClick'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    backIvView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.newsTitle = Utils.findRequiredViewAsType(source, R.id.news_title, "field 'newsTitle'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.readNum = Utils.findRequiredViewAsType(source, R.id.read_num, "field 'readNum'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", WebView.class);
    view = Utils.findRequiredView(source, R.id.open_more, "field 'openMore' and method 'onClick'");
    target.openMore = Utils.castView(view, R.id.open_more, "field 'openMore'", LinearLayout.class);
    openMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.payNum = Utils.findRequiredViewAsType(source, R.id.pay_num, "field 'payNum'", TextView.class);
    target.payRv = Utils.findRequiredViewAsType(source, R.id.pay_rv, "field 'payRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.see_all_btn, "field 'seeAllBtn' and method 'onClick'");
    target.seeAllBtn = Utils.castView(view, R.id.see_all_btn, "field 'seeAllBtn'", QMUIRoundButton.class);
    seeAllBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.notPayLy = Utils.findRequiredViewAsType(source, R.id.not_pay_ly, "field 'notPayLy'", LinearLayout.class);
    target.star = Utils.findRequiredViewAsType(source, R.id.star, "field 'star'", ImageView.class);
    target.collectTv = Utils.findRequiredViewAsType(source, R.id.collect_tv, "field 'collectTv'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    // Only a click target: no field is assigned, so the message mentions just the method.
    view = Utils.findRequiredView(source, R.id.collect_ly, "method 'onClick'");
    collectLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    KnowledgeDetailActivity target = this.target;
    // Unbinding works only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.titleTv = null;
    target.newsTitle = null;
    target.time = null;
    target.readNum = null;
    target.content = null;
    target.openMore = null;
    target.payNum = null;
    target.payRv = null;
    target.seeAllBtn = null;
    target.notPayLy = null;
    target.star = null;
    target.collectTv = null;
    target.img = null;
    target.scrollView = null;

    // The anonymous listeners capture target, so they are removed to stop these views from holding
    // on to the activity after unbind.
    backIvView.setOnClickListener(null);
    backIvView = null;
    openMoreView.setOnClickListener(null);
    openMoreView = null;
    seeAllBtnView.setOnClickListener(null);
    seeAllBtnView = null;
    collectLyView.setOnClickListener(null);
    collectLyView = null;
  }
}
