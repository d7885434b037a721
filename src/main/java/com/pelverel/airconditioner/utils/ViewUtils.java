/*
 * Reads the screen width and converts dp to px, both from the display metrics of the given
 * context.
 */
package com.pelverel.airconditioner.utils;

import android.content.Context;

public class ViewUtils {

    /**
     * 屏幕宽度（px）
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * dp 转 px
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to nearest: 10dp at density 2.75 is 27.5, which
        // becomes 28.
        return (int) (dpValue * scale + 0.5f);
    }
}
