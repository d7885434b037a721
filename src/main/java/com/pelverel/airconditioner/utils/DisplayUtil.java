/*
 * Both helpers apply the same font scale in two ways. getResources changes a Resources object in
 * place, while attachBaseContext returns a context built from a copied configuration. recreate
 * rebuilds the activity so a new scale takes effect.
 */
package com.pelverel.airconditioner.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

/**
 * Applies the app's own font scale (BaseActivity.fontScale) over the system one.
 */
public class DisplayUtil {

    /**
     * Called on every getResources(): changes the configuration only when the scale differs.
     */
    public static Resources getResources(Context context, Resources resources, float fontScale) {
        Configuration config = resources.getConfiguration();
        // An exact float compare; when the scales are equal nothing is written and the same object
        // is returned.
        if (config.fontScale != fontScale) {
            Configuration newConfig = new Configuration(config);
            newConfig.fontScale = fontScale;
            resources.updateConfiguration(newConfig, resources.getDisplayMetrics());
        }
        return resources;
    }

    /**
     * The passed context is never changed: a matching scale returns it as is, and any other scale
     * gives a new context with the copied configuration.
     */
    public static Context attachBaseContext(Context context, float fontScale) {
        Configuration config = context.getResources().getConfiguration();
        if (config.fontScale == fontScale) {
            return context;
        }
        Configuration newConfig = new Configuration(config);
        newConfig.fontScale = fontScale;
        return context.createConfigurationContext(newConfig);
    }

    /**
     * 重建界面，让新的字体缩放生效
     */
    public static void recreate(Activity activity) {
        activity.recreate();
    }
}
