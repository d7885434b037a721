/*
 * Connects TalentFragment to its inflated layout. Each required view is found by id in source and
 * stored in the fragment's fields. The three tab layouts get debouncing click listeners that call
 * the fragment's onClick(View). Those tab views are also kept here, so unbind can remove their
 * listeners after the fragment's fields are nulled; a second unbind throws.
 */
package com.pelverel.airconditioner.module.job;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelverel.airconditioner.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TalentFragment_ViewBinding implements Unbinder {
  private TalentFragment target;

  private View recommendLyClickView;

  private View nearLyClickView;

  private View lastLyClickView;

  /**
   * source is the root passed to ButterKnife.bind in initView. A missing id or a view of the wrong
   * class throws here, before any field is used.
   */
  public TalentFragment_ViewBinding(final TalentFragment target, View source) {
    this.target = target;

    View view;
    target.ly = Utils.findRequiredViewAsType(source, R.id.ly, "field 'ly'", LinearLayout.class);
    target.recommend = Utils.findRequiredViewAsType(source, R.id.recommend, "field 'recommend'", TextView.class);
    // The underline views are held as plain View, so no class is checked. TalentFragment only
    // changes their background color.
    target.recommendLine = Utils.findRequiredView(source, R.id.recommend_line, "field 'recommendLine'");
    // Found once, cast into the fragment field, kept in recommendLyClickView for unbind, then
    // given a listener; near_ly and last_ly repeat this.
    view = Utils.findRequiredView(source, R.id.recommend_ly, "field 'recommendLy' and method 'onClick'");
    target.recommendLy = Utils.castView(view, R.id.recommend_ly, "field 'recommendLy'", LinearLayout.class);
    recommendLyClickView = view;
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
    nearLyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.last = Utils.findRequiredViewAsType(source, R.id.last, "field 'last'", TextView.class);
    target.lastLine = Utils.findRequiredView(source, R.id.last_line, "field 'lastLine'");
    view = Utils.findRequiredView(source, R.id.last_ly, "field 'lastLy' and method 'onClick'");
    target.lastLy = Utils.castView(view, R.id.last_ly, "field 'lastLy'", LinearLayout.class);
    lastLyClickView = view;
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
    TalentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind call throw instead of clearing fields twice.
    this.target = null;

    target.ly = null;
    target.recommend = null;
    target.recommendLine = null;
    target.recommendLy = null;
    target.near = null;
    target.nearLine = null;
    target.nearLy = null;
    target.last = null;
    target.lastLine = null;
    target.lastLy = null;
    target.tabLy = null;
    target.view = null;
    target.commonRv = null;
    target.mRefreshLayout = null;

    // The listeners still reference the fragment, so they are detached through the views kept in
    // this class rather than the fragment's nulled fields.
    recommendLyClickView.setOnClickListener(null);
    recommendLyClickView = null;
    nearLyClickView.setOnClickListener(null);
    nearLyClickView = null;
    lastLyClickView.setOnClickListener(null);
    lastLyClickView = null;
  }
}
