/*
 * Checks phone numbers and opens the dialer with a number filled in.
 */
package com.pelverel.airconditioner.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.util.regex.Pattern;

public class CallUtil {
    /**
     * Anchored to the whole string: a 1, then 3 to 9, then nine digits, so an 11-digit string
     * starting "12" fails.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * 11 位大陆手机号
     */
    public static boolean isMobile(String phone) {
        return phone != null && MOBILE.matcher(phone).matches();
    }

    /**
     * 打开拨号界面，号码已填好
     */
    public static void callPhone(Activity activity, String phone) {
        // ACTION_DIAL only opens the dialer and the user still places the call, so no call
        // permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + (phone == null ? "" : phone)));
        activity.startActivity(intent);
    }
}
