/*
 * Wraps OkGo request builders for three shapes of call: a POST with a JSON body, a GET with query
 * parameters and a multipart upload POST. Each first passes through the matching header method
 * inherited from HttpManager. Nothing is sent here; the caller executes the returned request.
 */
package com.pelverel.airconditioner.http;

import android.content.Context;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.util.Map;

/**
 * Builds the app's requests with the headers of HttpManager; the caller starts them with
 * execute(new DataCallBack<T>(...)).
 */
public class HttpUtil extends HttpManager {

    private static final Gson gson = new Gson();

    /**
     * POST，参数以 JSON 对象作为请求体
     */
    public static PostRequest sendPost(Context context, String url, Map<String, Object> params) {
        PostRequest request = addHeader(OkGo.post(url));
        // Gson writes a null params map as the text null, not as an empty object.
        request.upJson(gson.toJson(params));
        return request;
    }

    /**
     * GET，参数拼在地址后面
     */
    public static GetRequest sendGet(Context context, String url, Map<String, Object> params) {
        GetRequest request = addGetHeader(OkGo.get(url));
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                // Null values are dropped, so the key is left out of the query rather than sent as
                // the text null; other values go through String.valueOf, e.g. the number 3 is sent
                // as 3.
                if (entry.getValue() != null) {
                    request.params(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
        return request;
    }

    /**
     * 上传文件，multipart 表单，File 类型的参数作为文件
     */
    public static PostRequest sendUploadPost(Context context, String url, Map<String, Object> params) {
        PostRequest request = addUploadHeader(OkGo.post(url));
        request.isMultipart(true);
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                Object value = entry.getValue();
                // Files become file parts and other non-null values text fields; null values are
                // left out.
                if (value instanceof File) {
                    request.params(entry.getKey(), (File) value);
                } else if (value != null) {
                    request.params(entry.getKey(), String.valueOf(value));
                }
            }
        }
        return request;
    }
}
