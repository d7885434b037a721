/*
 * Image view that clips its drawing to a rectangle whose corners curve 12 pixels in from each
 * edge. onLayout stores the view size in width and height, and onDraw builds the clip path from
 * them. Before the first layout both fields are zero, so the image draws unclipped.
 */
package com.pelverel.airconditioner.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 圆角
 */

public class RoundImageView extends AppCompatImageView {
    /**
     * Pixel size from the last layout, read by onDraw to build the path.
     */
    float width,height;
    public RoundImageView(Context context) {
        this(context,null);

    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs,0);

    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 旧版本系统上 clipPath 需要软件绘制
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        width = getWidth();
        height = getHeight();


    }
    @Override
    protected void onDraw(Canvas canvas) {

        // Both sides must exceed the 12-pixel inset. For a 100 by 50 view the top edge runs from x
        // 12 to 88, then curves through control point (100,0) to (100,12), and so on around all
        // four corners back to (12,0).
        if (width > 12 && height > 12) {
            Path path = new Path();
            path.moveTo(12, 0);
            path.lineTo(width - 12, 0);
            path.quadTo(width, 0, width, 12);
            path.lineTo(width, height - 12);
            path.quadTo(width, height, width - 12, height);
            path.lineTo(12, height);
            path.quadTo(0, height, 0, height - 12);
            path.lineTo(0, 12);
            path.quadTo(0, 0, 12, 0);
            // The clip is set before super.onDraw, so image pixels outside the path are discarded.
            canvas.clipPath(path);
        }

        super.onDraw(canvas);

    }

}
