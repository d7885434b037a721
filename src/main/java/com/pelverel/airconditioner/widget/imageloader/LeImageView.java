/*
 * Plain ImageView subclass with no added behaviour; each constructor passes straight to ImageView,
 * so it can be built from code or from XML layouts. ImageLoaderManager has overloads that accept
 * this type.
 */
package com.pelverel.airconditioner.widget.imageloader;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class LeImageView extends ImageView{

    public LeImageView(Context context) {
        super(context);
    }

    public LeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LeImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
