/*
 * Carries a payment result as a code and an optional message; the one-argument constructor leaves
 * msg null.
 */
package com.pelverel.airconditioner.bean;

/**
 * 微信支付结果：code 0 成功，1 失败（msg 为错误信息），2 取消
 */
public class PayEvent {
    private int code;
    private String msg;

    public PayEvent(int code) {
        this.code = code;
    }

    public PayEvent(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
