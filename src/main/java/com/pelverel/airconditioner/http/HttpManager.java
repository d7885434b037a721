/*
 * Static helpers that put JSON headers on OkGo GET and POST requests, adding the stored token when
 * one exists, and multipart headers on upload requests. Each returns the same request object for
 * chaining.
 */
package com.pelverel.airconditioner.http;

import android.text.TextUtils;

import com.pelverel.airconditioner.utils.SpUtils;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

public class HttpManager {

    protected static PostRequest addHeader(PostRequest request) {
        request.headers("Accept", "application/json");
        request.headers("Content-type", "application/json");
        // An empty or missing token means no token header, so calls made before a token is saved
        // go out without it.
        if (!TextUtils.isEmpty(SpUtils.getString("token", ""))) {
            request.headers("token", SpUtils.getString("token", ""));
        }
        return request;
    }

    protected static GetRequest addGetHeader(GetRequest request) {
        request.headers("Accept", "application/json");
        request.headers("Content-type", "application/json");
        if (!TextUtils.isEmpty(SpUtils.getString("token", ""))) {
            request.headers("token", SpUtils.getString("token", ""));
        }
        return request;
    }

    protected static PostRequest addUploadHeader(PostRequest request) {
        request.headers("Accept", "application/json");
        // Upload requests get no token header, unlike the other two helpers.
        request.headers("Content-type", "multipart/form-data");
        return request;
    }
}
