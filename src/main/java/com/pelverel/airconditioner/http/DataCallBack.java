/*
 * Turns each OkGo response into a typed result in two stages: convertSuccess parses the whole body
 * into a BaseInfoEntity, then onSuccess checks its success flag and converts the data element to
 * the target type, given either as a Class or as a reflective Type for generics such as lists.
 * Each failing path (no entity, an unsuccessful flag, data Gson cannot map, a network error) ends
 * in onFailure, which by default only logs. Subclasses supply onSuccess(T).
 */
package com.pelverel.airconditioner.http;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.lzy.okgo.callback.AbsCallback;

import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Reads the server's {code, msg, data} reply: code 200 hands data, converted to T, to onSuccess;
 * any other code, and any network or parse error, goes to onFailure. Both run on the main thread.
 */
public abstract class DataCallBack<T> extends AbsCallback<BaseInfoEntity> {
    private static final String TAG = "DataCallBack";
    private static final Gson gson = new Gson();

    private Context context;
    private Type type;

    public DataCallBack(Context context, Class<T> clazz) {
        this.context = context;
        this.type = clazz;
    }

    /**
     * Takes a Type so generic targets such as List<VideoListBean> can be given through a
     * TypeToken; both constructors feed the same convert path.
     */
    public DataCallBack(Context context, Type type) {
        this.context = context;
        this.type = type;
    }

    public abstract void onSuccess(T data);

    /**
     * 只记录日志，需要提示的调用者自己 toast
     */
    public void onFailure(int code, String msg) {
        Log.e(TAG, "code=" + code + " msg=" + msg);
    }

    @Override
    public BaseInfoEntity convertSuccess(Response response) throws Exception {
        // The body is read once as a string and parsed only as the envelope; its data element
        // stays raw JSON until convert.
        return gson.fromJson(response.body().string(), BaseInfoEntity.class);
    }

    @Override
    public void onSuccess(BaseInfoEntity entity, Call call, Response response) {
        if (entity == null) {
            // With no entity the HTTP status code is used as the failure code, or -1 when there is
            // no response.
            onFailure(response != null ? response.code() : -1, null);
            return;
        }
        if (!entity.isSuccess()) {
            onFailure(entity.getCode(), entity.getMessage());
            return;
        }
        T data;
        try {
            data = convert(entity);
        } catch (JsonParseException e) {
            // Data of the wrong shape goes through onError, so it is logged with its exception the
            // same way as a network failure.
            onError(call, response, e);
            return;
        }
        onSuccess(data);
    }

    @SuppressWarnings("unchecked")
    private T convert(BaseInfoEntity entity) {
        JsonElement data = entity.data;
        // Compared by identity, so only a target type of exactly String takes this branch; e.g.
        // data {"a":1} is handed over as the text {"a":1} instead of failing to parse.
        if (type == String.class) {
            // 字符串数据原样交出；没有数据时交出 msg
            if (data == null || data.isJsonNull()) {
                return (T) entity.getMessage();
            }
            if (data.isJsonPrimitive() && data.getAsJsonPrimitive().isString()) {
                return (T) data.getAsString();
            }
            return (T) data.toString();
        }
        // For any other type missing data gives onSuccess a null, and an explicit JSON null also
        // maps to null through Gson, so subclasses must allow for it.
        if (data == null) {
            return null;
        }
        return gson.fromJson(data, type);
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        Log.e(TAG, "request failed", e);
        onFailure(response != null ? response.code() : -1, e != null ? e.getMessage() : null);
    }
}
