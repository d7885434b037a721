package com.pelverel.airconditioner.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelverel.airconditioner.AirApplication;

/**
 * The app's one preferences file (token, islogin, city, cityId, latitude, longitude); it needs only
 * the application, so it works before the privacy consent.
 */
public class SpUtils {
    private static final String SP_NAME = "air_conditioner";

    private static SharedPreferences getSp() {
        return AirApplication.getInstance().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return getSp().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        getSp().edit().putString(key, value).apply();
    }

    /**
     * 退出登录、注销账号时清空
     */
    public static void clear() {
        getSp().edit().clear().apply();
    }
}
