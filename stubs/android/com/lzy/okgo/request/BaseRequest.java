// Stand-in for OkGo 2.x (com.lzy.okgo.request.BaseRequest): headers, string params and the
// asynchronous execute(AbsCallback), handing on to okhttp3; callbacks run on the main thread.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.Response;

@SuppressWarnings("unchecked")
public abstract class BaseRequest<R extends BaseRequest> {

    private static Handler mainHandler;

    protected String url;
    protected Headers.Builder headers = new Headers.Builder();
    protected Map<String, String> params = new LinkedHashMap<>();

    public BaseRequest(String url) {
        this.url = url;
    }

    public R headers(String key, String value) {
        headers.set(key, value);
        return (R) this;
    }

    public R params(String key, String value) {
        params.put(key, value);
        return (R) this;
    }

    protected abstract Request generateRequest();

    /** 同步请求，在调用线程上执行 */
    public Response execute() throws IOException {
        return OkGo.getOkHttpClient().newCall(generateRequest()).execute();
    }

    /** 异步请求：convertSuccess 在工作线程，onSuccess / onError 在主线程 */
    public <T> void execute(final AbsCallback<T> callback) {
        // Unlike OkGo 2.x, whose execute(AbsCallback) also calls the callback's onBefore before
        // the request goes out and onAfter after onSuccess or onError, this stub calls only
        // convertSuccess, onSuccess and onError.
        Call call;
        try {
            call = OkGo.getOkHttpClient().newCall(generateRequest());
        } catch (final Exception e) {
            deliver(new Runnable() {
                @Override
                public void run() {
                    callback.onError(null, null, e);
                }
            });
            return;
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                deliver(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(call, null, e);
                    }
                });
            }

            @Override
            public void onResponse(final Call call, final Response response) {
                // 与 OkGo 2.x 相同：404 和 5xx 算作错误，其余的响应交给 convertSuccess
                if (response.code() == 404 || response.code() >= 500) {
                    response.close();
                    final Exception e = new IllegalStateException("HTTP " + response.code() + " " + response.message());
                    deliver(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(call, response, e);
                        }
                    });
                    return;
                }
                try {
                    final T data = callback.convertSuccess(response);
                    deliver(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(data, call, response);
                        }
                    });
                } catch (final Exception e) {
                    deliver(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(call, response, e);
                        }
                    });
                } finally {
                    response.close();
                }
            }
        });
    }

    private static synchronized void deliver(Runnable runnable) {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(runnable);
    }
}
