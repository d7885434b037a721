/*
 * Connects AuthStatusActivity's view fields to the views under a root view, and routes clicks on
 * the back icon and the back button to the activity's onClick. The one-argument constructor uses
 * the window's decor view as that root. The two clickable views are also kept in their own fields
 * so that unbind can detach their listeners. unbind then nulls every field and may run only once.
 */
package com.pelverel.airconditioner.module.identify;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelverel.airconditioner.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class AuthStatusActivity_ViewBinding implements Unbinder {
  private AuthStatusActivity target;

  private View backIvView;

  private View backBtnView;

  public AuthStatusActivity_ViewBinding(AuthStatusActivity target) {
    // getWindow() is only usable after the activity has its window, so binding is done after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public AuthStatusActivity_ViewBinding(final AuthStatusActivity target, View source) {
    this.target = target;

    View view;
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    // The lookup and the type cast are split here because the same view also gets a click
    // listener. The message names both the field and the method in case the view is missing.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onClick'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    backIvView = view;
    // ButterKnife's debouncing listener filters rapid repeat clicks before passing the click on to
    // the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.statusImg = Utils.findRequiredViewAsType(source, R.id.status_img, "field 'statusImg'", ImageView.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'statusTv'", TextView.class);
    target.noteTv = Utils.findRequiredViewAsType(source, R.id.note_tv, "field 'noteTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onClick'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", QMUIRoundButton.class);
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AuthStatusActivity target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.backIv = null;
    target.titleTv = null;
    target.statusImg = null;
    target.statusTv = null;
    target.noteTv = null;
    target.backBtn = null;

    // Removing the listeners means the views no longer hold callbacks that reference the activity
    // after unbind.
    backIvView.setOnClickListener(null);
    backIvView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
