/*
 * Holds a payment request's nonce, partner id, prepay id, signature and timestamp.
 */
package com.pelverel.airconditioner.bean;

public class WxPayBean {

    public String nonceStr;
    public String partnerId;
    public String prepayId;
    public String sign;
    public String timestamp;

}
