/*
 * Common reply wrapper holding a numeric status code, a raw JSON payload and a message; only code
 * 200 counts as success.
 */
package com.pelverel.airconditioner.http;

import com.google.gson.JsonElement;

public class BaseInfoEntity {
    private int code;
    /**
     * Left as raw JSON for callers to read, and hasResult tests only that it is non-null.
     */
    public JsonElement data;
    private String msg;

    /**
     * @return 服务器返回的数据是否请求 成功。
     */
    public boolean isSuccess() {
        return 200==code;
    }


    /**
     * @return 服务器返回的请求是否携带结果数据。有些请求的结果不需要，这个方法用于判断这一点。
     */
    public boolean hasResult() {
        return data != null;
    }


    public int getCode() {
        return code;
    }


    /**
     * @return 服务器返回的错误信息
     */
    public String getMessage(){
        return msg;
    }


}
