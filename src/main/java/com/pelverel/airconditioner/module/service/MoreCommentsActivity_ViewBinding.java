/*
 * Looks up five views by id from the layout and assigns them to MoreCommentsActivity's fields. A
 * missing id or wrong view type throws with the quoted field description. No click listeners are
 * bound here, so unbind only nulls the fields. It throws IllegalStateException if called a second
 * time, because target is cleared first.
 */
package com.pelverel.airconditioner.module.service;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelverel.airconditioner.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MoreCommentsActivity_ViewBinding implements Unbinder {
  private MoreCommentsActivity target;

  /**
   * Uses the window's decor view as the search root for all five lookups.
   */
  public MoreCommentsActivity_ViewBinding(MoreCommentsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MoreCommentsActivity_ViewBinding(MoreCommentsActivity target, View source) {
    this.target = target;

    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.dataRv = Utils.findRequiredViewAsType(source, R.id.data_rv, "field 'dataRv'", RecyclerView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MoreCommentsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.titleTv = null;
    target.dataRv = null;
    target.img = null;
    target.mRefreshLayout = null;
  }
}
