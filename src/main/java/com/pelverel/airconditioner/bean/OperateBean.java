/*
 * Holds a generic result: an integer code, a message string and an untyped data payload.
 */
package com.pelverel.airconditioner.bean;

public class OperateBean {
    public int code;
    public Object data;
    public String msg;
}
