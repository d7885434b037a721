/*
 * Prepares a WeChat app payment. pay fills a PayReq and an ordered map of the same six fields. It
 * sends the map, joined and Base64-encoded, to a server endpoint that returns the signature. On a
 * non-null signature it calls the callback's success and then sends the signed request through the
 * SDK. The constructor sets the signing endpoint and registers appid with the SDK, so it must run
 * before pay.
 */
package com.pelverel.airconditioner.wxapi;

import android.content.Context;

import com.blankj.utilcode.util.EncodeUtils;
import com.pelverel.airconditioner.bean.ReturnJson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.LinkedHashMap;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Response;

public class WxPayApiUtil {
    public static final String appid="YOUR_WECHAT_APP_ID";
    public static final String store="YOUR_MCH_ID";
    private static String payIdUrl="https://api.mch.weixin.qq.com/pay/unifiedorder";
    private static String signUrl = "";
    /**
     * Static and replaced by each pay call; its insertion order fixes the field order in the
     * signing query.
     */
    private static LinkedHashMap<Object,Object> maps;
    private IWXAPI msgApi;
    private WXPayCallback wxPayCallback;
    public WxPayApiUtil(Context context,WXPayCallback wxPayCallback){
        signUrl="https://pay.example:8210/airConditionerService/wxpay?content=";
        this.wxPayCallback=wxPayCallback;
        msgApi= WXAPIFactory.createWXAPI(context, null);
        msgApi.registerApp(appid);

    }
    /**
     * 获得随机字符串
     */
    private String getRandom(){
        // Math.random times 100000000, truncated, gives 0 to 99999999 as decimal text, so it can
        // have fewer than eight digits.
        return String.valueOf((long)(Math.random()*100000000));
    }

    /**
     * 支付请求
     * @param id 预支付会话标识符
     * @param nonceStr 随机字符串
     */
    private void pay(final String id, final String nonceStr){
        final String timestamp = String.valueOf(System.currentTimeMillis() / 1000);//时间戳，单位为秒
        // 配置微信支付的参数
        final PayReq request = new PayReq();
        request.appId = appid;          //APP的ID
        request.partnerId = store;    //商户id
        request.prepayId = id;      //预支付会话标识符
        request.packageValue = "Sign=WXPay";
        request.nonceStr =nonceStr;     //随机串
        request.timeStamp = timestamp;  //时间戳，单位为秒

        // Keys go in ascending alphabetical order, with the same values set on request, so the
        // returned signature matches the sent fields.
        maps = new LinkedHashMap<>();
        // 配置微信支付签名

        maps.put("appid",appid);        //公众账号ID
        maps.put("noncestr",nonceStr);      //随机数
        maps.put("package","Sign=WXPay");
        maps.put("partnerid",store);       //商户号
        maps.put("prepayid",id);       //预支付会话标识符
        maps.put("timestamp",timestamp);    //时间戳

        OkGo.post(signUrl+getValue(maps)).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                //获取后台生成的sign
                final String sign=ReturnJson.getContentS(s);
                // A null sign ends silently: no callback runs and nothing is sent.
                if (sign==null){
                    return;
                }
                request.sign=sign;
                // success fires before sendReq, so it marks signing done, not payment; error is
                // never called here.
                if (wxPayCallback!=null){
                    wxPayCallback.success();
                }

                msgApi.sendReq(request);

            }
        });

    }
    /**
     * Joins entries as &key=value in insertion order and drops the first ampersand, so appid=A
     * then noncestr=N gives appid=A&noncestr=N. The text is then Base64-encoded from its bytes in
     * the platform default charset.
     */
    private String getValue(LinkedHashMap<Object,Object> maps){
        StringBuilder stringBuilder=new StringBuilder();
        Set<Object> key = maps.keySet();
        for (Object aKey : key) {
            stringBuilder.append("&");
            stringBuilder.append(aKey);
            stringBuilder.append("=");
            stringBuilder.append(maps.get(aKey));
        }
        if (stringBuilder.length()>1) {
            return EncodeUtils.base64Encode2String(stringBuilder.substring(1,stringBuilder.length()).getBytes());
        }else {
            return EncodeUtils.base64Encode2String(stringBuilder.toString().getBytes());
        }

    }
/**
 * Passed to the constructor and may be null; pay checks before calling it.
 */
public interface WXPayCallback{
    void success();
    void error(String errStr);
}


}
