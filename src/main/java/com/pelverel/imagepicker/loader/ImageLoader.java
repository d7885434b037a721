package com.pelverel.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

/**
 * Loads a picked image file into a view for the picker's screens.
 */
public interface ImageLoader {
    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);
}
