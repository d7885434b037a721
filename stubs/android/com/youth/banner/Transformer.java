// Stand-in for banner 1.4.x (com.youth.banner), written for this app.
package com.youth.banner;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/** Page transformers a banner can use. */
public class Transformer {
    public static final Class<? extends ViewPager.PageTransformer> Default = DefaultTransformer.class;

    /** Pages slide as they are, with no extra effect. */
    public static class DefaultTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
        }
    }
}
