/*
 * Settings menu screen. initData asks the server for authorization status and keeps the reply in
 * bean. The company and expert entries read bean on tap: each opens its editor only when its
 * status equals 2 and otherwise shows a toast. Personal info opens without any check. Logout
 * clears stored preferences, opens login, posts a LOGOUT event and closes this screen.
 */
package com.pelverel.airconditioner.module.setting;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelverel.airconditioner.R;
import com.pelverel.airconditioner.base.BaseActivity;
import com.pelverel.airconditioner.base.MessageEvent;
import com.pelverel.airconditioner.bean.AuthBean;
import com.pelverel.airconditioner.http.DataCallBack;
import com.pelverel.airconditioner.http.HttpUtil;
import com.pelverel.airconditioner.module.identify.ExpertIdentifyActivity;
import com.pelverel.airconditioner.module.login.LoginActivity;
import com.pelverel.airconditioner.utils.SpUtils;
import com.pelverel.airconditioner.utils.ToastUtil;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import com.pelverel.airconditioner.http.UrlConstant;

public class MySettingActivity extends BaseActivity {
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.logout)
    TextView logout;
    @BindView(R.id.company_info)
    ConstraintLayout companyInfo;
    @BindView(R.id.expert_info)
    ConstraintLayout expertInfo;
    @BindView(R.id.personal_info)
    ConstraintLayout personalInfo;

    /**
     * Null until the status request succeeds; until then, taps on the company and expert entries
     * do nothing.
     */
    AuthBean bean;

    @Override
    protected void initRootView() {
        setContentView(R.layout.activity_my_setting);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        titleTv.setText("我的设置");
    }

    @Override
    protected void initData() {
        super.initData();
        HashMap<String, Object> map = new HashMap<>();
        HttpUtil.sendPost(this, UrlConstant.GET_AUTH_STATUS, map)
                .execute(new DataCallBack<AuthBean>(this, AuthBean.class) {
                    @Override
                    public void onSuccess(AuthBean authBean) {
                        bean = authBean;
                    }
                });

    }

    @OnClick({R.id.back_iv, R.id.company_info, R.id.logout, R.id.expert_info,R.id.personal_info})
    public void onClick(View view) {
        // One intent per tap; whichever branch runs gives it a target class.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.company_info:
                // Returns without a message while the status reply hasn't arrived.
                if (bean == null) {
                    break;
                }
                if (bean.companyAuthStatus == 2) {
                    intent.setClass(mCurActivity, CompanyInfoActivity.class);
                    startActivity(intent);
                } else {
                    ToastUtil.show(this, "企业认证后才能修改企业信息");
                }
                break;
            case R.id.expert_info:
                if (bean == null) {
                    break;
                }
                if (bean.proficientAuthStatus==2) {
                    intent.setClass(mCurActivity, ExpertIdentifyActivity.class);
                    // Passes the heading text for the opened screen as the title extra.
                    intent.putExtra("title","专家信息");
                    startActivity(intent);
                } else {
                    ToastUtil.show(this, "专家认证后才能修改专家信息");
                }
                break;
            case R.id.personal_info:
                intent.setClass(this,PersonalInfoActivity.class);
                startActivity(intent);
                break;
            case R.id.logout:
                // Preferences are cleared before the login screen starts. The posted event reaches
                // any screen subscribed on the default bus, and finish then closes this one.
                SpUtils.clear();
                intent.setClass(mCurActivity, LoginActivity.class);
                startActivity(intent);
                EventBus.getDefault().post(new MessageEvent(MessageEvent.LOGOUT));
                finish();
                break;
        }
    }
}
