/*
 * Wires the about screen's views into the activity's fields. It routes clicks on the back icon,
 * the privacy row, the agreement row and the logoff row to the activity's single onClick. Each
 * clickable view is held in its own field so that unbind can detach its listener later. Unbind
 * then nulls the activity fields and those references, and a second call throws.
 */
package com.pelverel.airconditioner.module.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelverel.airconditioner.R;

public class AboutusActivity_ViewBinding implements Unbinder {
  private AboutusActivity target;

  private View backIvClickable;
  private View privacyLyClickable;
  private View protocolLyClickable;
  private View logoffLyClickable;

  public AboutusActivity_ViewBinding(AboutusActivity target) {
    // The search root defaults to the window's decor view, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public AboutusActivity_ViewBinding(final AboutusActivity target, View source) {
    this.target = target;

    View view;
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    // findRequiredView throws with the quoted description if the id is absent. castView then
    // checks the type separately, so one lookup serves both the field and the click listener.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onClick'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    backIvClickable = view;
    // DebouncingOnClickListener drops clicks that arrive in rapid succession, so a fast double tap
    // reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.versionTv = Utils.findRequiredViewAsType(source, R.id.version_tv, "field 'versionTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.privacy_ly, "field 'privacyLy' and method 'onClick'");
    target.privacyLy = Utils.castView(view, R.id.privacy_ly, "field 'privacyLy'", LinearLayout.class);
    privacyLyClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.protocol_ly, "field 'protocolLy' and method 'onClick'");
    target.protocolLy = Utils.castView(view, R.id.protocol_ly, "field 'protocolLy'", LinearLayout.class);
    protocolLyClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.versionStatus = Utils.findRequiredViewAsType(source, R.id.version_status, "field 'versionStatus'", TextView.class);
    target.checkUpdateLy = Utils.findRequiredViewAsType(source, R.id.check_update_ly, "field 'checkUpdateLy'", LinearLayout.class);
    target.copyright = Utils.findRequiredViewAsType(source, R.id.copyright, "field 'copyright'", TextView.class);
    // The logoff row has no field on the activity. It is looked up only to attach the click
    // listener, which is why unbind nulls no activity field for it.
    view = Utils.findRequiredView(source, R.id.logoff_ly, "method 'onClick'");
    logoffLyClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AboutusActivity target = this.target;
    // Guarding on target makes a repeated unbind fail loudly instead of touching references that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.backIv = null;
    target.titleTv = null;
    target.versionTv = null;
    target.privacyLy = null;
    target.protocolLy = null;
    target.versionStatus = null;
    target.checkUpdateLy = null;
    target.copyright = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which capture
    // the activity.
    backIvClickable.setOnClickListener(null);
    backIvClickable = null;
    privacyLyClickable.setOnClickListener(null);
    privacyLyClickable = null;
    protocolLyClickable.setOnClickListener(null);
    protocolLyClickable = null;
    logoffLyClickable.setOnClickListener(null);
    logoffLyClickable = null;
  }
}
