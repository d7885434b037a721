/*
 * Returns the application object as a Context for code that has no activity at hand.
 */
package com.pelverel.airconditioner.utils;

import android.content.Context;

import com.pelverel.airconditioner.AirApplication;

public class UIUtils {

    public static Context getContext() {
        return AirApplication.getInstance();
    }
}
