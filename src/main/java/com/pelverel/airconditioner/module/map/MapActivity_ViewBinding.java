/*
 * Binds MapActivity's three view fields from its window or a given view and clears them on unbind;
 * a missing or wrongly typed view fails at bind time with the field name in the message.
 */
package com.pelverel.airconditioner.module.map;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.baidu.mapapi.map.MapView;
import com.pelverel.airconditioner.R;

public class MapActivity_ViewBinding implements Unbinder {
  private MapActivity target;

  public MapActivity_ViewBinding(MapActivity target) {
    // Given only the activity, the views are looked up in its whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MapActivity_ViewBinding(MapActivity target, View source) {
    this.target = target;

    // Fully qualified because this package has its own Utils class
    target.backIv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.titleTv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.mapview = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mapview'", MapView.class);
  }

  @Override
  public void unbind() {
    MapActivity target = this.target;
    // target is cleared first, so a second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.titleTv = null;
    target.mapview = null;
  }
}
