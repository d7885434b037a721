/*
 * Binds MyMessageActivity's views. The one-argument constructor passes the window's decor view as
 * the root. The two-argument constructor fills twelve view fields and routes clicks from the back
 * icon and the system and interaction message rows to MyMessageActivity.onClick through debouncing
 * listeners. The three clicked views are stored here so unbind can remove their listeners. unbind
 * throws if the bindings were already cleared.
 */
package com.pelverel.airconditioner.module.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelverel.airconditioner.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class MyMessageActivity_ViewBinding implements Unbinder {
  private MyMessageActivity target;

  private View backIvView;

  private View sysLyView;

  private View interactionLyView;

  public MyMessageActivity_ViewBinding(MyMessageActivity target) {
    // The decor view only holds the activity's layout after setContentView has run. If this is
    // called earlier, every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public MyMessageActivity_ViewBinding(final MyMessageActivity target, View source) {
    this.target = target;

    View view;
    // back_iv is both a field and a click target. It is found once, cast to ImageView for backIv,
    // and then given the listener.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onClick'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.image1 = Utils.findRequiredViewAsType(source, R.id.image1, "field 'image1'", ImageView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.sysMsg = Utils.findRequiredViewAsType(source, R.id.sys_msg, "field 'sysMsg'", TextView.class);
    target.sysTime = Utils.findRequiredViewAsType(source, R.id.sys_time, "field 'sysTime'", TextView.class);
    // Both unread badges are cast to QMUIRoundButton, so the matching layout views must be of that
    // type or binding fails at once.
    target.unreadSys = Utils.findRequiredViewAsType(source, R.id.unread_sys, "field 'unreadSys'", QMUIRoundButton.class);
    target.image2 = Utils.findRequiredViewAsType(source, R.id.image2, "field 'image2'", ImageView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.interactionMsg = Utils.findRequiredViewAsType(source, R.id.interaction_msg, "field 'interactionMsg'", TextView.class);
    target.interactionTime = Utils.findRequiredViewAsType(source, R.id.interaction_time, "field 'interactionTime'", TextView.class);
    target.unreadInteraction = Utils.findRequiredViewAsType(source, R.id.unread_interaction, "field 'unreadInteraction'", QMUIRoundButton.class);
    // sys_ly and interaction_ly have no field on the activity. They are looked up only so a click
    // listener can be attached.
    view = Utils.findRequiredView(source, R.id.sys_ly, "method 'onClick'");
    sysLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.interaction_ly, "method 'onClick'");
    interactionLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyMessageActivity target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.titleTv = null;
    target.image1 = null;
    target.tv1 = null;
    target.sysMsg = null;
    target.sysTime = null;
    target.unreadSys = null;
    target.image2 = null;
    target.tv2 = null;
    target.interactionMsg = null;
    target.interactionTime = null;
    target.unreadInteraction = null;

    // Listeners are detached last from the three stored views, and then those references are
    // dropped.
    backIvView.setOnClickListener(null);
    backIvView = null;
    sysLyView.setOnClickListener(null);
    sysLyView = null;
    interactionLyView.setOnClickListener(null);
    interactionLyView = null;
  }
}
