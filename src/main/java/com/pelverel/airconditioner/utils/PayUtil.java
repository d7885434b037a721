/*
 * Starts the two payment channels. Alipay runs its blocking payV2 on a new thread and hands the
 * result map back through the caller's Handler, as a message with what set to SDK_ALI_PAY_FLAG.
 * WeChat Pay builds a PayReq from the server's signed fields and passes it to the WeChat app. For
 * WeChat, only a failed send is reported here, through a PayEvent on the default EventBus.
 */
package com.pelverel.airconditioner.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.pelverel.airconditioner.bean.PayEvent;
import com.pelverel.airconditioner.wxapi.WxPayApiUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

public class PayUtil {
    public static final int SDK_ALI_PAY_FLAG = 1;

    /**
     * 支付宝支付：在子线程调起，结果（resultStatus、memo ...）以 what = 1 的 Message 发给 handler
     */
    public static void aliPay(final Activity activity, final String orderInfo, final Handler handler) {
        // payV2 waits for the user to finish paying, so it must not run on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                // true asks the SDK to show its loading indicator.
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_ALI_PAY_FLAG;
                // The result is copied into a HashMap before it is handed to the handler's thread.
                msg.obj = new HashMap<>(result);
                handler.sendMessage(msg);
            }
        }).start();
    }

    /**
     * 微信支付：结果由 WXPayEntryActivity 收到；微信调不起时发失败的 PayEvent
     */
    public static void wechatPay(Activity activity, String partnerId, String prepayId, String nonceStr, String timestamp, String sign) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, WxPayApiUtil.appid);
        api.registerApp(WxPayApiUtil.appid);
        PayReq request = new PayReq();
        request.appId = WxPayApiUtil.appid;
        request.partnerId = partnerId;
        request.prepayId = prepayId;
        // This is the fixed value WeChat's app payment expects; the other fields must match what
        // the server signed.
        request.packageValue = "Sign=WXPay";
        request.nonceStr = nonceStr;
        request.timeStamp = timestamp;
        request.sign = sign;
        // sendReq returns false when the request cannot be passed to WeChat, for example when the
        // app is missing; the event then carries code 1.
        if (!api.sendReq(request)) {
            EventBus.getDefault().post(new PayEvent(1, "未能调起微信支付"));
        }
    }
}
