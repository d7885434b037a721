// Stand-in for hedgehog RatingBar (com.hedgehog.ratingbar), written for this app.
package com.hedgehog.ratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/** A row of five stars; touching star k fills stars 1 to k and reports k. */
public class RatingBar extends View {
    private static final int STAR_COUNT = 5;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mStar = new Path();
    private final int mStarSize;
    private final int mStarPadding;
    private int mRating;
    private OnRatingChangeListener mListener;

    public interface OnRatingChangeListener {
        /** ratingCount is the whole number of filled stars, e.g. 3.0. */
        void onRatingChange(float ratingCount);
    }

    /**
     * The attributes go only to View; the star count, star images, star size and padding, and
     * half-star options that the library reads from XML are ignored, so this bar always draws five
     * 24dp path stars in fixed colours.
     */
    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mStarSize = (int) (24 * density);
        mStarPadding = (int) (4 * density);
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = STAR_COUNT * (mStarSize + mStarPadding) - mStarPadding + getPaddingLeft() + getPaddingRight();
        int h = mStarSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = mStarSize / 2f;
        for (int i = 0; i < STAR_COUNT; i++) {
            float cx = getPaddingLeft() + i * (mStarSize + mStarPadding) + r;
            float cy = getPaddingTop() + r;
            mStar.reset();
            for (int p = 0; p < 10; p++) {
                double angle = Math.PI / 5 * p - Math.PI / 2;
                float radius = p % 2 == 0 ? r : r * 0.4f;
                float x = cx + (float) (radius * Math.cos(angle));
                float y = cy + (float) (radius * Math.sin(angle));
                if (p == 0) {
                    mStar.moveTo(x, y);
                } else {
                    mStar.lineTo(x, y);
                }
            }
            mStar.close();
            mPaint.setColor(i < mRating ? 0xffffb400 : 0xffdddddd);
            canvas.drawPath(mStar, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            int star = (int) ((event.getX() - getPaddingLeft()) / (mStarSize + mStarPadding)) + 1;
            star = Math.max(1, Math.min(star, STAR_COUNT));
            if (star != mRating) {
                mRating = star;
                invalidate();
                if (mListener != null) {
                    mListener.onRatingChange(star);
                }
            }
            return true;
        }
        return super.onTouchEvent(event);
    }
}
