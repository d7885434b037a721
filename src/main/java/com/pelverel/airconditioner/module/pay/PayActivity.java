/*
 * Runs the payment screen for one purchase: what is being bought, its id and the price come from
 * the launching intent. The user picks one of two payment methods, the order is posted to the
 * server, and the reply is handed to PayUtil to start the chosen payment. Results come back two
 * ways: Alipay through aliPayHandler messages, and WeChat Pay as a PayEvent on the main thread.
 * Both lead to buySuccess, bugCancel or bugError. initView must run before payOrder and
 * buySuccess, because they read the type and id that it sets.
 */
package com.pelverel.airconditioner.module.pay;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.pelverel.airconditioner.R;
import com.pelverel.airconditioner.base.BaseActivity;
import com.pelverel.airconditioner.base.MessageEvent;
import com.pelverel.airconditioner.bean.PayEvent;
import com.pelverel.airconditioner.bean.WxPayBean;
import com.pelverel.airconditioner.http.DataCallBack;
import com.pelverel.airconditioner.http.HttpUtil;
import com.pelverel.airconditioner.utils.PayUtil;
import com.pelverel.airconditioner.utils.ToastUtil;
import com.pelverel.airconditioner.wxapi.WXPayEntryActivity;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.pelverel.airconditioner.http.UrlConstant;

public class PayActivity extends BaseActivity {

    @BindView(R.id.back_iv)
    ImageView backIv;

    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.price_tv)
    TextView priceTv;

    @BindView(R.id.ll_wxpay)
    LinearLayout wxpayll;

    @BindView(R.id.ll_alipay)
    LinearLayout alipayll;

    @BindView(R.id.wechat_box)
    CheckBox wechatBox;

    @BindView(R.id.ali_box)
    CheckBox aliBox;

    @BindView(R.id.sure_btn)
    QMUIRoundButton sureBtn;

    /**
     * Purchase kind from the intent, 1 to 4. It picks which id is read, which URL is posted and
     * which MessageEvent is posted on success. Any other value leaves every id at 0, the URL empty
     * and no event posted.
     */
    private int type;
    private String price;
    private long vipId;
    private long serialId;
    private long videoId;
    private long knowledgeId;
    /**
     * 0 for the aliBox choice and 1 for the wechatBox choice. It is sent to the server as
     * paymentMethod and decides how the reply is parsed.
     */
    int payMethod;

    @Override
    protected void initRootView() {
        setContentView(R.layout.activity_pay);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        // A missing "type" extra gives 0, which matches no case below.
        type = getIntent().getIntExtra("type", 0);
        price = getIntent().getStringExtra("price");
        switch (type) {
            case 1:
                // Long.parseLong throws NumberFormatException when the extra is missing (null) or
                // not a number. The activity then fails while setting up its views.
                knowledgeId = Long.parseLong(getIntent().getStringExtra("knowledgeId"));
                break;
            case 2:
                videoId = Long.parseLong(getIntent().getStringExtra("videoId"));
                break;
            case 3:
                serialId = Long.parseLong(getIntent().getStringExtra("serialId"));
                break;
            case 4:
                vipId = Long.parseLong(getIntent().getStringExtra("vipId"));
                break;
        }
        titleTv.setText("支付");
        priceTv.setText(price);
        // Tapping anywhere on the row toggles its checkbox, so the whole row behaves as the box.
        wxpayll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (wechatBox.isChecked()) {
                    wechatBox.setChecked(false);

                } else {
                    wechatBox.setChecked(true);
                }
            }
        });
        alipayll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (aliBox.isChecked()) {
                    aliBox.setChecked(false);
                } else {
                    aliBox.setChecked(true);
                }
            }
        });


        // This listener and the next one keep at most one box checked. Checking wechatBox unchecks
        // aliBox, which calls aliBox's listener with false, and that does nothing. Both boxes may
        // still be unchecked together.
        wechatBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    aliBox.setChecked(false);
                }
            }
        });

        aliBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    wechatBox.setChecked(false);
                }
            }
        });
    }

    /**
     * Called through the debounced listeners that PayActivity_ViewBinding sets on these two views.
     */
    @OnClick({R.id.back_iv, R.id.sure_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.sure_btn:
                payOrder();
                break;
        }
    }

    //购买->支付
    private void payOrder() {
        // When neither box is checked, only a toast is shown and no request is sent.
        if (aliBox.isChecked()) {
            //阿里支付
            payMethod = 0;
        } else if (wechatBox.isChecked()) {
            //微信支付
            payMethod = 1;
        } else {
            ToastUtil.show(PayActivity.this, "请选择支付方式");
            return;
        }

        HashMap<String, Object> params = new HashMap<>();
        String url = "";
        // For a type outside 1 to 4, the post goes to an empty URL with only paymentMethod in
        // params.
        switch (type) {
            case 1:
                params.put("knowledgeId", knowledgeId);
                url = UrlConstant.BUY_KNOWLEDGE;
                break;
            case 2:
                params.put("videoId", videoId);
                url = UrlConstant.BUY_SINGLE_VIDEO;
                break;
            case 3:
                params.put("serialId", serialId);
                url = UrlConstant.BUY_SERIAL_VIDEO;
                break;
            case 4:
                params.put("vipId", vipId);
                url = UrlConstant.OPEN_VIP;
                break;
        }
        params.put("paymentMethod", payMethod);

        if (payMethod == 0) {
            //支付宝支付
            HttpUtil.sendPost(PayActivity.this, url, params).execute(new DataCallBack<String>(this, String.class) {
                @Override
                public void onSuccess(String str) {
                    PayUtil.aliPay(PayActivity.this, str, aliPayHandler);
                }

                @Override
                public void onFailure(int code, String msg) {
                    super.onFailure(code, msg);
                    ToastUtil.show(mCurActivity, msg);
                }
            });
        } else {
            //微信支付
            HttpUtil.sendPost(PayActivity.this, url, params).execute(new DataCallBack<WxPayBean>(this, WxPayBean.class) {
                @Override
                public void onSuccess(WxPayBean wxPayBean) {
                    PayUtil.wechatPay(PayActivity.this, wxPayBean.partnerId, wxPayBean.prepayId, wxPayBean.nonceStr, wxPayBean.timestamp, wxPayBean.sign);
                }

                @Override
                public void onFailure(int code, String msg) {
                    super.onFailure(code, msg);
                    ToastUtil.show(mCurActivity, msg);
                }
            });
        }
    }

    /**
     * Shows a toast, tells listeners what was bought and closes the screen. A type outside 1 to 4
     * posts no event but still finishes.
     */
    private void buySuccess() {
        ToastUtil.show(mCurActivity, "支付成功");
        switch (type) {
            case 1:
                EventBus.getDefault().post(new MessageEvent(MessageEvent.BUY_KNOWLEDGE_SUCCESS));
                break;
            case 2:
                EventBus.getDefault().post(new MessageEvent(MessageEvent.BUY_VIDEO_SUCCESS));
                break;
            case 3:
                EventBus.getDefault().post(new MessageEvent(MessageEvent.BUY_SERIAL_SUCCESS));
                break;
            case 4:
                EventBus.getDefault().post(new MessageEvent(MessageEvent.BUY_VIP_SUCCESS));
                break;
        }
        finish();
    }

    private void bugCancel() {
        ToastUtils.showShort("购买取消");
    }

    private void bugError(String errMsg) {
        ToastUtils.showShort("购买失败" + errMsg);
    }

    //微信支付回调（WXPayEntryActivity 发出的 PayEvent：0 成功，1 失败，2 取消）
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayEvent(PayEvent event) {
        // Every code other than 0 and 2 goes to bugError with the event's message.
        if (event.getCode() == 0) {
            buySuccess();
        } else if (event.getCode() == 2) {
            bugCancel();
        } else {
            bugError(event.getMsg());
        }
    }

    //阿里支付回调
    private Handler aliPayHandler = new Handler() {
        // A message with what set to 1 carries the payment result map. A message with what set to
        // 2 registers a response listener. Any other value is ignored.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // The cast is unchecked, so an obj of another type throws ClassCastException.
                // Integer.parseInt below throws if "resultStatus" is absent.
                HashMap<String, String> resultInfo = (HashMap<String, String>) msg.obj;
                // 判断resultStatus 为9000则代表支付成功
                int resultStatus = Integer.parseInt(resultInfo.get("resultStatus"));
                String errMsg = resultInfo.get("memo");
                // 6001 is treated as a cancel. Any other status goes to bugError with the "memo"
                // text; for example, "4000" becomes bugError(memo).
                if (resultStatus == 9000) {
                    buySuccess();
                } else if (resultStatus == 6001) {
                    bugCancel();
                } else {
                    bugError(errMsg);
                }
            } else if (msg.what == 2) {
                // Only errCode 10002 has an effect. It returns result code 10002 with the original
                // intent and closes the screen.
                WXPayEntryActivity.getResponseBody(new WXPayEntryActivity.OnResponseBodyListener() {
                    @Override
                    public void getData(int errCode) {
                        if (errCode == 10002) {
                            setResult(10002, getIntent());
                            finish();
                        }
                    }
                });

            }
        }
    };


}
