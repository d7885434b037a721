// Stand-in for OkGo 2.x (com.lzy.okgo), which no registry serves: the members the app calls, handing
// on to okhttp3.
package com.lzy.okgo;

import android.app.Application;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import okhttp3.OkHttpClient;

public class OkGo {

    private static Application context;
    private static OkHttpClient okHttpClient;

    public static void init(Application app) {
        context = app;
    }

    public static Application getContext() {
        return context;
    }

    public static synchronized OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient();
        }
        return okHttpClient;
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }
}
