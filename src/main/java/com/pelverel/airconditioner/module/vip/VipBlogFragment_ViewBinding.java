/*
 * Fills VipBlogFragment's list and refresh-layout fields from its inflated layout and clears them
 * on unbind. It binds no click handlers, and a second unbind throws.
 */
package com.pelverel.airconditioner.module.vip;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelverel.airconditioner.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VipBlogFragment_ViewBinding implements Unbinder {
  private VipBlogFragment target;

  /**
   * There is only the view-taking constructor: the fragment passes the view it inflated, as
   * initView does through ButterKnife.bind.
   */
  @UiThread
  public VipBlogFragment_ViewBinding(VipBlogFragment target, View source) {
    this.target = target;

    target.commonRv = Utils.findRequiredViewAsType(source, R.id.common_rv, "field 'commonRv'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipBlogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonRv = null;
    target.mRefreshLayout = null;
  }
}
