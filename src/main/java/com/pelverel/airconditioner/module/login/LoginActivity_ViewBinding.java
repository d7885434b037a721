/*
 * Binds LoginActivity's four views and its click handler through ButterKnife. The constructor
 * looks up each view under the given root, stores it in the activity's field, and routes both
 * buttons through debounced listeners to onClick. unbind reverses this once, clearing the fields
 * and listeners.
 */
package com.pelverel.airconditioner.module.login;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelverel.airconditioner.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind and serves as the cleared marker.
   */
  private LoginActivity target;

  /**
   * The button views are kept so unbind can detach their listeners after the activity's fields are
   * nulled.
   */
  private View getCodeBtnView;

  private View loginBtnView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // The window's decor view is used as the root for lookups.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // These required lookups fail when a view is absent or has the wrong type, instead of leaving
    // a null field.
    target.phoneEdt = Utils.findRequiredViewAsType(source, R.id.phone_edt, "field 'phoneEdt'", EditText.class);
    target.codeEdt = Utils.findRequiredViewAsType(source, R.id.code_edt, "field 'codeEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.get_code_btn, "field 'getCodeBtn' and method 'onClick'");
    target.getCodeBtn = Utils.castView(view, R.id.get_code_btn, "field 'getCodeBtn'", QMUIRoundButton.class);
    getCodeBtnView = view;
    // The debouncing listener suppresses rapid repeat clicks before calling onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'onClick'");
    target.loginBtn = Utils.castView(view, R.id.login_btn, "field 'loginBtn'", QMUIRoundButton.class);
    loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneEdt = null;
    target.codeEdt = null;
    target.getCodeBtn = null;
    target.loginBtn = null;

    // Detaching the listeners stops the views from holding the activity through the anonymous
    // listeners.
    getCodeBtnView.setOnClickListener(null);
    getCodeBtnView = null;
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
  }
}
