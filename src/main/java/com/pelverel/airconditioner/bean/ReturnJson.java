/*
 * Parses a JSON reply with Gson and gives back its content field, returning null instead of
 * throwing for malformed input.
 */
package com.pelverel.airconditioner.bean;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * 签名服务器的返回：{"content": "<sign>"}
 */
public class ReturnJson {
    public String content;

    /**
     * @return content 字段，解析不了或没有时返回 null
     */
    public static String getContentS(String json) {
        try {
            ReturnJson returnJson = new Gson().fromJson(json, ReturnJson.class);
            // fromJson can itself return null, for example for a null json string, so that case
            // also yields null.
            return returnJson == null ? null : returnJson.content;
        } catch (JsonParseException e) {
            return null;
        }
    }
}
