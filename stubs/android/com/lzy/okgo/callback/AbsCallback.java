// Stand-in for OkGo 2.x (com.lzy.okgo.callback.AbsCallback): convertSuccess runs on the worker
// thread, onSuccess and onError on the main thread.
package com.lzy.okgo.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class AbsCallback<T> {

    /** 工作线程：把响应转换成需要的数据 */
    public abstract T convertSuccess(Response response) throws Exception;

    /** 主线程 */
    public abstract void onSuccess(T t, Call call, Response response);

    /** 主线程；网络错误时 response 为 null */
    public void onError(Call call, Response response, Exception e) {
    }
}
