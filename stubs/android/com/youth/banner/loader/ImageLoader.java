// Stand-in for banner 1.4.x (com.youth.banner), written for this app.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/** Puts one banner item (as given to setImages) into the page's ImageView. */
public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
