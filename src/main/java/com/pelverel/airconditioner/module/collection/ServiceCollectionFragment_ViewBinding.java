/*
 * Connects ServiceCollectionFragment to its layout by looking up the tab and data RecyclerViews by
 * id and assigning them to the fragment's fields. Calling unbind clears those fields, and only the
 * first call succeeds.
 */
package com.pelverel.airconditioner.module.collection;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelverel.airconditioner.R;

public class ServiceCollectionFragment_ViewBinding implements Unbinder {
  private ServiceCollectionFragment target;

  @UiThread
  public ServiceCollectionFragment_ViewBinding(ServiceCollectionFragment target,
      View source) {
    this.target = target;

    // The required lookup fails straight away if the id is missing from the layout or is not a
    // RecyclerView. The string names the field for that error.
    target.tabRv = Utils.findRequiredViewAsType(source, R.id.tab_rv, "field 'tabRv'", RecyclerView.class);
    target.dataRv = Utils.findRequiredViewAsType(source, R.id.data_rv, "field 'dataRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceCollectionFragment target = this.target;
    // Guards against a second unbind, because target is nulled on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the references lets the views be collected once the fragment no longer needs them.
    target.tabRv = null;
    target.dataRv = null;
  }
}
