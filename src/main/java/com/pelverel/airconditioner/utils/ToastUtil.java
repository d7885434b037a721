/*
 * Shows short toasts from any screen.
 */
package com.pelverel.airconditioner.utils;

import android.content.Context;
import android.widget.Toast;

import com.pelverel.airconditioner.AirApplication;

public class ToastUtil {

    /**
     * 短提示；context 为空时（fragment 已脱离）用 Application
     */
    public static void show(Context context, String msg) {
        // A null message is ignored.
        if (msg == null) {
            return;
        }
        // The application context is used even when a context is given, so the toast holds no
        // activity.
        Context ctx = context != null ? context.getApplicationContext() : AirApplication.getInstance();
        Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show();
    }
}
