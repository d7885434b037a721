/*
 * Binds the seven views of the expert list screen into an ExpertListActivity. It routes the back,
 * type, sort and rank views to the activity's onClick through debouncing listeners and keeps those
 * four views so that unbind can detach them. unbind nulls the fields and removes the listeners; a
 * second call throws IllegalStateException.
 */
package com.pelverel.airconditioner.module.expert;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelverel.airconditioner.R;

public class ExpertListActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; null signals that the bindings were already
   * cleared.
   */
  private ExpertListActivity target;

  /**
   * This and the next three fields keep the clicked views solely for listener removal in unbind.
   */
  private View backIvClick;

  private View typeTvClick;

  private View sortTvClick;

  private View rankLyClick;

  @UiThread
  public ExpertListActivity_ViewBinding(ExpertListActivity target) {
    // Searches the whole window by starting from the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExpertListActivity_ViewBinding(final ExpertListActivity target, View source) {
    this.target = target;

    View view;
    // A missing back_iv view or a wrong type throws here, naming both the field and the onClick
    // method that depend on it.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onClick'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    backIvClick = view;
    // Rapid repeat clicks are dropped before target.onClick runs, and onClick switches on the view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.expertRv = Utils.findRequiredViewAsType(source, R.id.expert_rv, "field 'expertRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.type_tv, "field 'typeTv' and method 'onClick'");
    target.typeTv = Utils.castView(view, R.id.type_tv, "field 'typeTv'", TextView.class);
    typeTvClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sort_tv, "field 'sortTv' and method 'onClick'");
    target.sortTv = Utils.castView(view, R.id.sort_tv, "field 'sortTv'", TextView.class);
    sortTvClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rankImg = Utils.findRequiredViewAsType(source, R.id.rank_img, "field 'rankImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rank_ly, "field 'rankLy' and method 'onClick'");
    target.rankLy = Utils.castView(view, R.id.rank_ly, "field 'rankLy'", LinearLayout.class);
    rankLyClick = view;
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
    ExpertListActivity target = this.target;
    // Guards against a double unbind before any field is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.titleTv = null;
    target.expertRv = null;
    target.typeTv = null;
    target.sortTv = null;
    target.rankImg = null;
    target.rankLy = null;

    // Detaching the listeners releases the anonymous listeners, each of which captures the
    // activity.
    backIvClick.setOnClickListener(null);
    backIvClick = null;
    typeTvClick.setOnClickListener(null);
    typeTvClick = null;
    sortTvClick.setOnClickListener(null);
    sortTvClick = null;
    rankLyClick.setOnClickListener(null);
    rankLyClick = null;
  }
}
