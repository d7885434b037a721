/*
 * Connects a KnowledgeFragment to its layout: the constructor looks up the banner, list, refresh
 * layout and empty-state views by id in the given root view and stores them in the fragment's
 * fields. unbind clears those fields and the link to the fragment. It may be called only once.
 */
package com.pelverel.airconditioner.module.knowledge;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelverel.airconditioner.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class KnowledgeFragment_ViewBinding implements Unbinder {
  private KnowledgeFragment target;

  @UiThread
  public KnowledgeFragment_ViewBinding(KnowledgeFragment target, View source) {
    this.target = target;

    // Each required lookup takes the field name as a label, and the expected view class is passed
    // with it.
    target.knowBanner = Utils.findRequiredViewAsType(source, R.id.know_banner, "field 'knowBanner'", Banner.class);
    target.knowledgeRv = Utils.findRequiredViewAsType(source, R.id.knowledge_rv, "field 'knowledgeRv'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.noDataLy = Utils.findRequiredViewAsType(source, R.id.no_data_ly, "field 'noDataLy'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KnowledgeFragment target = this.target;
    // A second unbind finds the target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are cleared, so any later unbind fails at the check
    // above.
    this.target = null;

    target.knowBanner = null;
    target.knowledgeRv = null;
    target.mRefreshLayout = null;
    target.noDataLy = null;
  }
}
