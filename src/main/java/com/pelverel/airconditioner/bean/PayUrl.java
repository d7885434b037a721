/*
 * Keeps three constant endpoint URLs used for payment requests and a notice path. All three share
 * the same host, port and service path, so a change to the server means editing all of them.
 */
package com.pelverel.airconditioner.bean;

public class PayUrl {
    public static final String wxpayUrl = "http://pay-server.example:8210/airConditionerService/wxpay";//微信支付
    public static final String alipayUrl = "http://pay-server.example:8210/airConditionerService/alipay";//支付宝支付
    public static final String noticeUrl = "http://pay-server.example:8210/airConditionerService/wxpay/notice";
}
