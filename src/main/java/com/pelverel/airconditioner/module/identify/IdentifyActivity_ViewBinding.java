/*
 * Binds IdentifyActivity's header views, three status labels and three tappable rows to its
 * fields. Clicks on the back icon and the rows are forwarded to IdentifyActivity.onClick, which
 * tells them apart by view id. The clickable views are also kept in private fields so that unbind
 * can remove their listeners, and unbind works once only.
 */
package com.pelverel.airconditioner.module.identify;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelverel.airconditioner.R;

public class IdentifyActivity_ViewBinding implements Unbinder {
  /**
   * Target activity; cleared by unbind, and that null is how a second unbind is rejected.
   */
  private IdentifyActivity target;

  /**
   * These four View fields are held only so unbind can detach the listeners it attached.
   */
  private View backIvView;

  private View realnameLyView;

  private View expertLyView;

  private View companyLyView;

  public IdentifyActivity_ViewBinding(IdentifyActivity target) {
    // Binds against the whole window, so the layout must already be set when this constructor
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public IdentifyActivity_ViewBinding(final IdentifyActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredView throws with the quoted description if the id is missing from the
    // layout, so a renamed id fails at bind time, not at first use.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onClick'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    backIvView = view;
    // All four listeners share the debouncing wrapper, so a burst of taps on any row produces a
    // single onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.realnameStatus = Utils.findRequiredViewAsType(source, R.id.realname_status, "field 'realnameStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.realname_ly, "field 'realnameLy' and method 'onClick'");
    target.realnameLy = Utils.castView(view, R.id.realname_ly, "field 'realnameLy'", LinearLayout.class);
    realnameLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.expertStatus = Utils.findRequiredViewAsType(source, R.id.expert_status, "field 'expertStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.expert_ly, "field 'expertLy' and method 'onClick'");
    target.expertLy = Utils.castView(view, R.id.expert_ly, "field 'expertLy'", LinearLayout.class);
    expertLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.companyStatus = Utils.findRequiredViewAsType(source, R.id.company_status, "field 'companyStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.company_ly, "field 'companyLy' and method 'onClick'");
    target.companyLy = Utils.castView(view, R.id.company_ly, "field 'companyLy'", LinearLayout.class);
    companyLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IdentifyActivity target = this.target;
    // Guards against a repeated unbind, which would otherwise null fields that were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.titleTv = null;
    target.realnameStatus = null;
    target.realnameLy = null;
    target.expertStatus = null;
    target.expertLy = null;
    target.companyStatus = null;
    target.companyLy = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // holds the activity.
    backIvView.setOnClickListener(null);
    backIvView = null;
    realnameLyView.setOnClickListener(null);
    realnameLyView = null;
    expertLyView.setOnClickListener(null);
    expertLyView = null;
    companyLyView.setOnClickListener(null);
    companyLyView = null;
  }
}
