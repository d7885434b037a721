/*
 * Connects KnowledgeCollectionFragment to its layout by looking up the tab and data RecyclerViews
 * by id and storing them in the fragment's fields. Calling unbind clears those fields, and only
 * the first call succeeds.
 */
package com.pelverel.airconditioner.module.collection;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelverel.airconditioner.R;

public class KnowledgeCollectionFragment_ViewBinding implements Unbinder {
  private KnowledgeCollectionFragment target;

  @UiThread
  public KnowledgeCollectionFragment_ViewBinding(KnowledgeCollectionFragment target,
      View source) {
    this.target = target;

    // The required lookup fails at once if the layout has no view with this id or the view is not
    // a RecyclerView. The string names the field in that error.
    target.tabRv = Utils.findRequiredViewAsType(source, R.id.tab_rv, "field 'tabRv'", RecyclerView.class);
    target.dataRv = Utils.findRequiredViewAsType(source, R.id.data_rv, "field 'dataRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KnowledgeCollectionFragment target = this.target;
    // A second unbind finds target already null and throws, so the bindings can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the fragment's hold on the views after its layout is gone.
    target.tabRv = null;
    target.dataRv = null;
  }
}
