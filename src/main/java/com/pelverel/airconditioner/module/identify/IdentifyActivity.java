/*
 * Shows the status of three kinds of verification (real name, company and expert) and opens the
 * next screen for each one. initData posts to the auth-status endpoint, stores the response in
 * bean and renders each status code as a label through initUI. onClick reads bean to choose
 * between a form and AuthStatusActivity, so taps on the rows do nothing until the first response
 * arrives. A FLUSH_AUTH message event, such as the one RealNameIdentifyActivity posts after it
 * submits, runs initData again so the labels refresh.
 */
package com.pelverel.airconditioner.module.identify;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelverel.airconditioner.R;
import com.pelverel.airconditioner.base.BaseActivity;
import com.pelverel.airconditioner.base.MessageEvent;
import com.pelverel.airconditioner.bean.AuthBean;
import com.pelverel.airconditioner.http.DataCallBack;
import com.pelverel.airconditioner.http.HttpUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.pelverel.airconditioner.http.UrlConstant;

public class IdentifyActivity extends BaseActivity {
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.realname_status)
    TextView realnameStatus;
    @BindView(R.id.realname_ly)
    LinearLayout realnameLy;
    @BindView(R.id.expert_status)
    TextView expertStatus;
    @BindView(R.id.expert_ly)
    LinearLayout expertLy;
    @BindView(R.id.company_status)
    TextView companyStatus;
    @BindView(R.id.company_ly)
    LinearLayout companyLy;

    /**
     * Last successful status response, null until the first request in initData returns; codes 0
     * to 3 mean not verified, in progress, verified and failed, as initUI labels them.
     */
    AuthBean bean;

    @Override
    protected void initRootView() {
        setContentView(R.layout.activity_identify);
        // bind must follow setContentView, because the binding looks its ids up in the window's
        // decor view.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        titleTv.setText("选择认证类型");
    }

    @OnClick({R.id.back_iv, R.id.company_ly, R.id.realname_ly, R.id.expert_ly})
    public void onClick(View view) {
        // A single Intent is shared by every case; the back case never fills it, and each row case
        // sets its target class before starting it.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.company_ly:
                // With no response yet, the tap is ignored rather than guessing a status.
                if (bean == null) {
                    break;
                }
                // Codes 0 (not verified) and 3 (failed) open the form so the user can apply again.
                // Codes 1 and 2 open AuthStatusActivity with the row's label as "status" and the
                // raw code as "type". For example, companyAuthStatus 1 starts AuthStatusActivity
                // with type 1.
                if (bean.companyAuthStatus == 0 || bean.companyAuthStatus == 3) {
                    intent.setClass(this, CompanyIdentifyActivity.class);
                } else {
                    intent.putExtra("status", "公司认证");
                    intent.putExtra("type", bean.companyAuthStatus);
                    intent.setClass(this, AuthStatusActivity.class);
                }
                startActivity(intent);
                break;
            case R.id.realname_ly:
                if (bean == null) {
                    break;
                }
                if (bean.realNameAuthStatus == 0 || bean.realNameAuthStatus == 3) {
                    intent.setClass(this, RealNameIdentifyActivity.class);
                } else {
                    intent.putExtra("status", "实名认证");
                    intent.putExtra("type", bean.realNameAuthStatus);
                    intent.setClass(this, AuthStatusActivity.class);
                }
                startActivity(intent);

                break;
            case R.id.expert_ly:
                if (bean == null) {
                    break;
                }
                if (bean.proficientAuthStatus == 0 || bean.proficientAuthStatus == 3) {
                    // Only the expert form receives a "title" extra; the other two forms get no
                    // extras.
                    intent.setClass(this, ExpertIdentifyActivity.class);
                    intent.putExtra("title", "专家认证");
                } else {
                    intent.putExtra("status", "专家认证");
                    intent.putExtra("type", bean.proficientAuthStatus);
                    intent.setClass(this, AuthStatusActivity.class);
                }
                startActivity(intent);
                break;
        }
    }


    @Override
    protected void initData() {
        super.initData();
        // The request body is an empty map, and no parameters of its own are added here.
        Map<String, Object> map = new HashMap<>();
        HttpUtil.sendPost(this, UrlConstant.GET_AUTH_STATUS, map).execute(new DataCallBack<AuthBean>(this, AuthBean.class) {
            @Override
            public void onSuccess(AuthBean response) {
                // bean is assigned before the labels are drawn, which is also what enables the row
                // taps in onClick.
                bean = response;
                initUI(bean.realNameAuthStatus, realnameStatus);
                initUI(bean.companyAuthStatus, companyStatus);
                initUI(bean.proficientAuthStatus, expertStatus);

            }

        });
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // getMessage must be non-null, since equals is called on it; any message other than
        // FLUSH_AUTH is ignored.
        if (event.getMessage().equals(MessageEvent.FLUSH_AUTH)) {
            initData();
        }
    }

    /**
     * Maps a status code to its label; a code outside 0–3 matches no case and leaves the
     * TextView's current text unchanged.
     */
    private void initUI(int status, TextView tv) {
        switch (status) {
            case 0:
                tv.setText("未认证");
                break;
            case 1:
                tv.setText("认证中");
                break;
            case 2:
                tv.setText("已认证");
                break;
            case 3:
                tv.setText("认证失败");
                break;
        }
    }
}
