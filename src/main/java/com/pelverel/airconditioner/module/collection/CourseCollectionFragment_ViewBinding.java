/*
 * Binds the two RecyclerView fields of CourseCollectionFragment from its inflated root view, and
 * clears them on unbind. Lookups throw if either id is missing or is not a RecyclerView.
 */
package com.pelverel.airconditioner.module.collection;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelverel.airconditioner.R;

public class CourseCollectionFragment_ViewBinding implements Unbinder {
  private CourseCollectionFragment target;

  public CourseCollectionFragment_ViewBinding(CourseCollectionFragment target, View source) {
    this.target = target;

    target.tabRv = Utils.findRequiredViewAsType(source, R.id.tab_rv, "field 'tabRv'", RecyclerView.class);
    target.dataRv = Utils.findRequiredViewAsType(source, R.id.data_rv, "field 'dataRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CourseCollectionFragment target = this.target;
    // Unbinding twice throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabRv = null;
    target.dataRv = null;
  }
}
