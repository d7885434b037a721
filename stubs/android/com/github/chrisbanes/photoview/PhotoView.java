// Stand-in for PhotoView (com.github.chrisbanes.photoview), written for this app: hands the zoom
// and tap handling on to io.getstream.photoview's PhotoViewAttacher.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import io.getstream.photoview.PhotoViewAttacher;

/** An image that zooms on pinch and double tap, pans when zoomed, and reports a single tap as a click. */
public class PhotoView extends AppCompatImageView {
    private final PhotoViewAttacher mAttacher;

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mAttacher = new PhotoViewAttacher(this);
        super.setScaleType(ScaleType.MATRIX);
    }

    @Override
    public ScaleType getScaleType() {
        return mAttacher == null ? super.getScaleType() : mAttacher.getScaleType();
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        mAttacher.setOnClickListener(listener);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (mAttacher != null) {
            mAttacher.update();
        }
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);
        if (changed && mAttacher != null) {
            mAttacher.update();
        }
        return changed;
    }
}
