/*
 * Builds a UTF-8 JSON request body from an org.json object for the Apache-style HTTP client.
 */
package com.pelverel.airconditioner.http;

import org.json.JSONObject;

import cz.msebera.android.httpclient.HttpEntity;
import cz.msebera.android.httpclient.entity.StringEntity;

public class JsonUtil {

    /**
     * JSONObject 转成 UTF-8 的 application/json 请求体
     */
    public static HttpEntity Json2Entity(JSONObject json) {
        // The charset is named here so non-ASCII text such as Chinese is encoded as UTF-8.
        StringEntity entity = new StringEntity(json.toString(), "UTF-8");
        entity.setContentType("application/json");
        return entity;
    }
}
