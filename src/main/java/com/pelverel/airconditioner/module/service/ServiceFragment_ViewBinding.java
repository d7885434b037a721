/*
 * Connects ServiceFragment's view fields to the inflated layout and routes taps on its three tab
 * containers to onClick. The constructor looks up each view by id in source and assigns it to the
 * fragment. unbind reverses this once: it clears the fields and click listeners, and throws if
 * called again.
 */
package com.pelverel.airconditioner.module.service;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelverel.airconditioner.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ServiceFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings are already cleared.
   */
  private ServiceFragment target;

  /**
   * Kept so unbind can detach the click listeners from the three tab containers.
   */
  private View recommendLyView;
  private View nearLyView;
  private View scoreLyView;

  public ServiceFragment_ViewBinding(final ServiceFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type; the quoted
    // text names the field in that error.
    target.ly = Utils.findRequiredViewAsType(source, R.id.ly, "field 'ly'", LinearLayout.class);
    target.recommend = Utils.findRequiredViewAsType(source, R.id.recommend, "field 'recommend'", TextView.class);
    target.recommendLine = Utils.findRequiredView(source, R.id.recommend_line, "field 'recommendLine'");
    // A clickable container is looked up once, cast for the field, and also kept as a plain View
    // for unbinding.
    view = Utils.findRequiredView(source, R.id.recommend_ly, "field 'recommendLy' and method 'onClick'");
    target.recommendLy = Utils.castView(view, R.id.recommend_ly, "field 'recommendLy'", LinearLayout.class);
    recommendLyView = view;
    // The debouncing listener drops repeat taps that arrive before the current one is handled,
    // then forwards the view to onClick, whose switch uses its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.near = Utils.findRequiredViewAsType(source, R.id.near, "field 'near'", TextView.class);
    target.nearLine = Utils.findRequiredView(source, R.id.near_line, "field 'nearLine'");
    view = Utils.findRequiredView(source, R.id.near_ly, "field 'nearLy' and method 'onClick'");
    target.nearLy = Utils.castView(view, R.id.near_ly, "field 'nearLy'", LinearLayout.class);
    nearLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.score = Utils.findRequiredViewAsType(source, R.id.score, "field 'score'", TextView.class);
    target.scoreLine = Utils.findRequiredView(source, R.id.score_line, "field 'scoreLine'");
    view = Utils.findRequiredView(source, R.id.score_ly, "field 'scoreLy' and method 'onClick'");
    target.scoreLy = Utils.castView(view, R.id.score_ly, "field 'scoreLy'", LinearLayout.class);
    scoreLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tabLy = Utils.findRequiredViewAsType(source, R.id.tab_ly, "field 'tabLy'", LinearLayout.class);
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.commonRv = Utils.findRequiredViewAsType(source, R.id.common_rv, "field 'commonRv'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ServiceFragment target = this.target;
    // A second unbind finds target null and fails instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ly = null;
    target.recommend = null;
    target.recommendLine = null;
    target.recommendLy = null;
    target.near = null;
    target.nearLine = null;
    target.nearLy = null;
    target.score = null;
    target.scoreLine = null;
    target.scoreLy = null;
    target.tabLy = null;
    target.view = null;
    target.commonRv = null;
    target.mRefreshLayout = null;

    // Listeners are removed so the container views no longer hold or call the fragment.
    recommendLyView.setOnClickListener(null);
    recommendLyView = null;
    nearLyView.setOnClickListener(null);
    nearLyView = null;
    scoreLyView.setOnClickListener(null);
    scoreLyView = null;
  }
}
