/*
 * Fills NewsFragment's list and refresh layout fields from a root view, and unbind clears them
 * again. findRequiredViewAsType throws when an id is missing or its view has a different type.
 * unbind may run only once: a second call finds target null and throws IllegalStateException.
 */
package com.pelverel.airconditioner.module.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelverel.airconditioner.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewsFragment_ViewBinding implements Unbinder {
  private NewsFragment target;

  public NewsFragment_ViewBinding(NewsFragment target, View source) {
    this.target = target;

    target.newsRv = Utils.findRequiredViewAsType(source, R.id.common_rv, "field 'newsRv'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    NewsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newsRv = null;
    target.mRefreshLayout = null;
  }
}
