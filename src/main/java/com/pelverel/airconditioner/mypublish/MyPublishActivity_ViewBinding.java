/*
 * Connects MyPublishActivity's layout to its fields. Nine views are looked up by id and stored in
 * the activity. Four views route taps to the activity's single onClick: the back image, the select
 * text and the two tab rows. The two tab rows get a listener but no field. Each clicked view is
 * kept here so unbind can remove its listener; unbind may run only once, and afterwards the
 * activity's view fields are null.
 */
package com.pelverel.airconditioner.mypublish;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelverel.airconditioner.R;

public class MyPublishActivity_ViewBinding implements Unbinder {
  private MyPublishActivity target;

  private View backIvView;

  private View selectTvView;

  private View allLyView;

  private View downLyView;

  /**
   * Without a root, lookups search the whole window through its decor view, so the content view
   * must already be set.
   */
  public MyPublishActivity_ViewBinding(MyPublishActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyPublishActivity_ViewBinding(final MyPublishActivity target, View source) {
    this.target = target;

    View view;
    // Throws if back_iv is missing from the layout; the text names the field and method in that
    // error.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onClick'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    backIvView = view;
    // Debounced: a tap arriving before the previous one has been dispatched is dropped, so a
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.select_tv, "field 'selectTv' and method 'onClick'");
    target.selectTv = Utils.castView(view, R.id.select_tv, "field 'selectTv'", TextView.class);
    selectTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.allTab = Utils.findRequiredViewAsType(source, R.id.all_tab, "field 'allTab'", TextView.class);
    target.allLine = Utils.findRequiredViewAsType(source, R.id.all_line, "field 'allLine'", ImageView.class);
    target.downTab = Utils.findRequiredViewAsType(source, R.id.down_tab, "field 'downTab'", TextView.class);
    target.downLine = Utils.findRequiredViewAsType(source, R.id.down_line, "field 'downLine'", ImageView.class);
    // The field commonRv is filled from the view with id data_rv.
    target.commonRv = Utils.findRequiredViewAsType(source, R.id.data_rv, "field 'commonRv'", RecyclerView.class);
    // Only the click is wanted here, so the row is kept in allLyView just to clear its listener
    // later.
    view = Utils.findRequiredView(source, R.id.all_ly, "method 'onClick'");
    allLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.down_ly, "method 'onClick'");
    downLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyPublishActivity target = this.target;
    // target doubles as a flag: once cleared, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.titleTv = null;
    target.selectTv = null;
    target.img = null;
    target.allTab = null;
    target.allLine = null;
    target.downTab = null;
    target.downLine = null;
    target.commonRv = null;

    // The anonymous listeners refer to the activity, so they are removed together with the stored
    // views.
    backIvView.setOnClickListener(null);
    backIvView = null;
    selectTvView.setOnClickListener(null);
    selectTvView = null;
    allLyView.setOnClickListener(null);
    allLyView = null;
    downLyView.setOnClickListener(null);
    downLyView = null;
  }
}
