/*
 * Changes the status bar's background colour and whether its icons are drawn dark, each behind the
 * API level that first supports it, so on older systems the calls do nothing.
 */
package com.pelverel.airconditioner.base;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏颜色和图标颜色
 */
public class StatusBarUtil {

    /**
     * 状态栏图标深色（dark = true）或浅色；Android 6.0 以下不支持，返回 false
     */
    public static boolean setStatusBarDarkTheme(Activity activity, boolean dark) {
        // The same API 23 check is repeated inside setAndroidNativeLightStatusBar; it is made here
        // as well so the outcome can be returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setAndroidNativeLightStatusBar(activity, dark);
            return true;
        }
        return false;
    }

    /**
     * 设置状态栏颜色（Android 5.0 及以上）
     */
    public static void setStatusBarColor(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            // A translucent status bar would be drawn over the colour, and the window must draw
            // system bar backgrounds itself for setStatusBarColor to take effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }

    /**
     * 原生方式切换 SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
     */
    public static void setAndroidNativeLightStatusBar(Activity activity, boolean dark) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            // Starts from the current flags so other system UI flags already set are kept; only
            // the light status bar bit changes.
            int flags = decor.getSystemUiVisibility();
            if (dark) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decor.setSystemUiVisibility(flags);
        }
    }
}
