/*
 * Runs a phone-number and SMS-code login screen. initView wires one shared text watcher that
 * enables the two buttons by input length, then either shows a first-run consent dialog or
 * initializes the SDK at once. initData jumps straight to MainActivity when a token is already
 * stored. Tapping get-code starts a countdown and posts the phone number, while tapping login
 * posts phone and code, stores the returned token and opens MainActivity. Consent state lives in
 * the "splash" preferences and the token in SpUtils.
 */
package com.pelverel.airconditioner.module.login;

import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelverel.airconditioner.AirApplication;
import com.pelverel.airconditioner.MainActivity;
import com.pelverel.airconditioner.R;
import com.pelverel.airconditioner.base.BaseActivity;
import com.pelverel.airconditioner.bean.LoginBean;
import com.pelverel.airconditioner.dialog.SplashDialog;
import com.pelverel.airconditioner.http.DataCallBack;
import com.pelverel.airconditioner.http.HttpUtil;
import com.pelverel.airconditioner.module.web.WebActivity;
import com.pelverel.airconditioner.utils.CallUtil;
import com.pelverel.airconditioner.utils.SpUtils;
import com.pelverel.airconditioner.utils.ToastUtil;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;
import com.pelverel.airconditioner.http.UrlConstant;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.phone_edt)
    EditText phoneEdt;
    @BindView(R.id.code_edt)
    EditText codeEdt;
    @BindView(R.id.get_code_btn)
    QMUIRoundButton getCodeBtn;
    @BindView(R.id.login_btn)
    QMUIRoundButton loginBtn;

    /**
     * Seconds left on the get-code countdown; the Timer thread decrements it and the UI runnable
     * reads it.
     */
    private int mTime;
    /**
     * Preferences holding the consent flag, assigned in initView and written later by the dialog's
     * confirm handler.
     */
    private SharedPreferences sp;

    @Override
    protected void initRootView() {
        setContentView(R.layout.activity_login);
        // Binding must follow setContentView so the views exist; it fills the four @BindView
        // fields and routes both buttons to onClick.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        // One watcher serves both fields, and every callback re-reads both fields, whichever one
        // changed.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Login needs a phone of at least 11 characters and a code of at least 4; for
                // example, an 11-digit phone with a 3-character code leaves login grey and
                // disabled.
                if (phoneEdt.getText().length() >= 11 && codeEdt.getText().length() >= 4) {
                    loginBtn.setBackgroundColor(ContextCompat.getColor(mCurActivity, R.color.color_2295ff));
                    loginBtn.setEnabled(true);
                } else {
                    loginBtn.setBackgroundColor(ContextCompat.getColor(mCurActivity, R.color.color_bfbfbf));
                    loginBtn.setEnabled(false);
                }

                // The get-code button depends only on the phone length, not on the code field.
                if (phoneEdt.getText().length() < 11) {
                    getCodeBtn.setBackgroundColor(ContextCompat.getColor(mCurActivity, R.color.color_bfbfbf));
                    getCodeBtn.setEnabled(false);
                } else {
                    getCodeBtn.setBackgroundColor(ContextCompat.getColor(mCurActivity, R.color.color_2295ff));
                    getCodeBtn.setEnabled(true);
                }
            }
        };

        phoneEdt.addTextChangedListener(textWatcher);
        codeEdt.addTextChangedListener(textWatcher);

        sp = getSharedPreferences("splash", MODE_PRIVATE);
        // The flag defaults to false, so the first launch shows the dialog and SDK setup waits
        // until the user agrees.
        if (!sp.getBoolean("isShowed", false)) {
            showSplash();
        } else {
            AirApplication.initSDK(getApplicationContext());
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Skip the login screen when a token is already stored
        if (!TextUtils.isEmpty(SpUtils.getString("token", ""))) {
            Intent intent = new Intent();
            intent.setClass(mCurActivity, MainActivity.class);
            startActivity(intent);
            // Finishing removes the login screen so Back from MainActivity does not return here.
            finish();
        }
    }

    @OnClick({R.id.get_code_btn, R.id.login_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.get_code_btn:
                // countDown runs before getCode checks the number, so the button locks as soon as
                // it is tapped.
                countDown();

                getCode();
                break;
            case R.id.login_btn:

                login();
                break;
        }
    }

    private void getCode() {
        // If the number does not pass CallUtil.isMobile, a toast is shown and no request is sent.
        if (CallUtil.isMobile(phoneEdt.getText().toString())) {

            HashMap<String, Object> params = new HashMap<>();
            params.put("phone", phoneEdt.getText().toString());

            HttpUtil.sendPost(this, UrlConstant.LOGIN_CODE, params)
                    .execute(new DataCallBack<String>(this, String.class) {
                        // The response body is not used; sending the code is the only effect.
                        @Override
                        public void onSuccess(String value) {
                        }
                    });
        } else {
            ToastUtil.show(this, "请输入正确的手机号码！");
        }
    }

    private void login() {
        if (CallUtil.isMobile(phoneEdt.getText().toString())) {

            HashMap<String, Object> params = new HashMap<>();
            params.put("phone", phoneEdt.getText().toString());
            // The server reads the entered code under the "phoneCode" key.
            params.put("phoneCode", codeEdt.getText().toString());

            HttpUtil.sendPost(this, UrlConstant.LOGIN, params)
                    .execute(new DataCallBack<LoginBean>(this, LoginBean.class) {
                        @Override
                        public void onSuccess(LoginBean data) {
                            // initData reads this stored token on later launches to skip the login
                            // screen.
                            SpUtils.putString("token", data.token);
                            Intent intent = new Intent();
                            intent.setClass(mCurActivity, MainActivity.class);
                            startActivity(intent);
                            finish();
                        }

                        @Override
                        public void onFailure(int code, String message) {
                            // The base DataCallBack handling runs first, then the server message
                            // is shown as a toast.
                            super.onFailure(code, message);
                            ToastUtil.show(mCurActivity, message);
                        }
                    });
        } else {
            ToastUtil.show(this, "请输入正确的手机号码！");
        }
    }

    public void showSplash() {
        SplashDialog splashDialog = new SplashDialog(this);
        splashDialog.setCanceledOnTouchOutside(false);
        // The dialog cannot be dismissed by Back or an outside touch, so the user must pick
        // confirm or cancel.
        splashDialog.setCancelable(false);
        splashDialog.show();
        splashDialog.setTextOnClickListener(type -> {
            // Type 1 and type 2 each open WebActivity with a title and one of two UrlConstant
            // pages; any other type does nothing.
            if (type == 1) {
                startActivity(new Intent(this, WebActivity.class)
                        .putExtra("title", "隐私政策")
                        .putExtra("url", UrlConstant.YSZC));
            } else if (type == 2) {
                startActivity(new Intent(this, WebActivity.class)
                        .putExtra("title", "用户协议")
                        .putExtra("url", UrlConstant.YHXY));
            }
        });
        splashDialog.setSureOnClickListener(() -> {
            AirApplication.initSDK(getApplicationContext());
            // commit writes synchronously, so the flag is saved before the dialog closes and the
            // next launch skips it.
            sp.edit().putBoolean("isShowed", true).commit();
            splashDialog.dismiss();
        });
        splashDialog.setCancelOnClickListener(() -> {
            splashDialog.dismiss();
            // Cancel closes the activity without setting the flag, so the dialog appears again on
            // the next launch.
            finish();
        });
        // Clears the window's default background after show, leaving only the dialog layout's own
        // drawing.
        splashDialog.getWindow().setBackgroundDrawable(null);
    }

    // 60-second countdown on the get-code button, one tick per second
    private void countDown() {
        // The Timer is a local captured by the task so the UI runnable can cancel it.
        Timer mTimer = new Timer();
        mTime = 60;
        // The first tick fires after 100 ms and then every 1000 ms; starting at 60, the first tick
        // shows 59 and the 60th tick reaches 0 and restores the button.
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                mTime--;
                runOnUiThread(() -> {
                    if (mTime > 0) {
                        getCodeBtn.setText(getString(R.string.count_reg, mTime));
                        // Clickable is toggled rather than enabled, so the text watcher's
                        // setEnabled calls do not lift the lock during the countdown.
                        getCodeBtn.setClickable(false);
                        getCodeBtn.setBackgroundColor(ContextCompat.getColor(mCurActivity, R.color.color_bfbfbf));
                        getCodeBtn.setTextColor(ContextCompat.getColor(mCurActivity, R.color.white));
                    } else {
                        // Cancelling stops further ticks; otherwise mTime would go negative and
                        // the reset branch would repeat every second.
                        mTimer.cancel();
                        getCodeBtn.setText("获取验证码");
                        getCodeBtn.setClickable(true);
                        getCodeBtn.setBackgroundColor(ContextCompat.getColor(mCurActivity, R.color.color_2295ff));
                        getCodeBtn.setTextColor(ContextCompat.getColor(mCurActivity, R.color.white));
                    }
                });
            }
        }, 100, 1000);
    }
}
