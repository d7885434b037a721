/*
 * Activity that receives WeChat SDK callbacks. Each intent, from onCreate or onNewIntent, goes to
 * handleIntent, which calls back onResp. On a pay response, success notifies one statically held
 * listener and posts PayEvent(0). Failure posts PayEvent(1) with the error text, and cancellation
 * posts PayEvent(2). The activity then finishes.
 */
package com.pelverel.airconditioner.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.pelverel.airconditioner.bean.PayEvent;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";

    private IWXAPI api;
    /**
     * Static, so getResponseBody can register it before this activity exists; a later registration
     * replaces the earlier one.
     */
    private static OnResponseBodyListener listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent returning the latest intent for the reused activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {

        // Only responses of type 5 are handled; any other type leaves the activity open.
        if (resp.getType() == 5) {
            if (resp.errCode == 0) {//支付成功

                if (listener != null) {
                    listener.getData(10002);
                }
                EventBus.getDefault().post(new PayEvent(0));

            } else if (resp.errCode == -1) {//支付失败
                EventBus.getDefault().post(new PayEvent(1,resp.errStr));

            } else if (resp.errCode == -2) {//取消支付
                EventBus.getDefault().post(new PayEvent(2));

            }
            // An errCode other than 0, -1 or -2 posts no event but still finishes.
            finish();

        }
    }

    public interface OnResponseBodyListener {
        void getData(int code);
    }

    public static void getResponseBody(OnResponseBodyListener listener2) {
        listener = listener2;
    }
}
