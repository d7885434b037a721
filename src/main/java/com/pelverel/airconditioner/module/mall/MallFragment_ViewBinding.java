/*
 * Connects a MallFragment to its inflated view, built by ButterKnife.bind in initView. The
 * constructor finds the four required views by id, stores them in the fragment's fields and routes
 * clicks on the location and classification views to onClick. unbind undoes this, clearing the
 * fields and removing the listeners.
 */
package com.pelverel.airconditioner.module.mall;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelverel.airconditioner.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MallFragment_ViewBinding implements Unbinder {
  private MallFragment target;

  /**
   * Kept so unbind can remove the click listeners it set.
   */
  private View locationTvView;
  private View classificationView;

  @UiThread
  public MallFragment_ViewBinding(final MallFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, with a message naming the
    // field and the method.
    view = Utils.findRequiredView(source, R.id.location_tv, "field 'locationTv' and method 'onClick'");
    target.locationTv = Utils.castView(view, R.id.location_tv, "field 'locationTv'", TextView.class);
    locationTvView = view;
    // The debouncing listener drops a second click that comes before the first is handled, in
    // addition to the one-second check in onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.classification, "field 'classification' and method 'onClick'");
    target.classification = Utils.castView(view, R.id.classification, "field 'classification'", TextView.class);
    classificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.commonRv = Utils.findRequiredViewAsType(source, R.id.common_rv, "field 'commonRv'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallFragment target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.locationTv = null;
    target.classification = null;
    target.commonRv = null;
    target.mRefreshLayout = null;

    // Removing the listeners keeps the views from holding the fragment after unbind.
    locationTvView.setOnClickListener(null);
    locationTvView = null;
    classificationView.setOnClickListener(null);
    classificationView = null;
  }
}
