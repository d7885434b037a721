// Stand-in for AndroidPicker 4.x (com.github.gzuliyujiang), written for this app.
package com.github.gzuliyujiang.wheelview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.gzuliyujiang.wheelview.contract.OnWheelChangedListener;
import com.github.gzuliyujiang.wheelview.contract.TextProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of items, the current one in the middle between two lines. Dragging turns it and it
 * comes to rest on the nearest item; a tap on an item above or below turns it to that item.
 */
public class WheelView extends View {
    /**
     * The wheel is always five rows tall, flat and stopping at both ends; the library's WheelView
     * also lets the visible item count, item spacing, cyclic scrolling and a curved look be set,
     * and this stub has none of these.
     */
    private static final int VISIBLE_ITEMS = 5;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mItemHeight;
    private final int mTouchSlop;
    private List<?> mData = new ArrayList<>();
    private int mCurrent;
    private float mOffset;
    private float mDownY, mLastY;
    private boolean mMoved;
    private int mDownPosition;
    private int mTextColor = 0xff888888;
    private int mSelectedTextColor = 0xff000000;
    private int mIndicatorColor = 0xffdddddd;
    private OnWheelChangedListener mListener;

    public WheelView(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        mItemHeight = (int) (40 * density);
        mPaint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
        mPaint.setStrokeWidth(density);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setData(List<?> data) {
        mData = data == null ? new ArrayList<>() : data;
        mCurrent = clamp(mCurrent);
        mOffset = 0;
        requestLayout();
        invalidate();
    }

    /** Puts the item at position in the middle, without telling the listener. */
    public void setDefaultPosition(int position) {
        mCurrent = clamp(position);
        mOffset = 0;
        invalidate();
    }

    public int getCurrentPosition() {
        return mCurrent;
    }

    /** The middle item, or null when there is none. */
    public Object getCurrentItem() {
        return mCurrent < mData.size() ? mData.get(mCurrent) : null;
    }

    public String formatItem(int position) {
        return position >= 0 && position < mData.size() ? formatItem(mData.get(position)) : "";
    }

    public String formatItem(Object item) {
        if (item == null) {
            return "";
        }
        return item instanceof TextProvider ? ((TextProvider) item).provideText() : item.toString();
    }

    public void setTextColor(int color) {
        mTextColor = color;
        invalidate();
    }

    public void setSelectedTextColor(int color) {
        mSelectedTextColor = color;
        invalidate();
    }

    public void setIndicatorColor(int color) {
        mIndicatorColor = color;
        invalidate();
    }

    public void setOnWheelChangedListener(OnWheelChangedListener listener) {
        mListener = listener;
    }

    private int clamp(int position) {
        return Math.max(0, Math.min(position, mData.size() - 1));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float width = 0;
        for (int i = 0; i < mData.size(); i++) {
            width = Math.max(width, mPaint.measureText(formatItem(i)));
        }
        setMeasuredDimension(resolveSize((int) width + mItemHeight, widthMeasureSpec),
                resolveSize(mItemHeight * VISIBLE_ITEMS, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        mPaint.setColor(mIndicatorColor);
        canvas.drawLine(0, centerY - mItemHeight / 2f, getWidth(), centerY - mItemHeight / 2f, mPaint);
        canvas.drawLine(0, centerY + mItemHeight / 2f, getWidth(), centerY + mItemHeight / 2f, mPaint);
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
            int index = mCurrent + i;
            if (index < 0 || index >= mData.size()) {
                continue;
            }
            String text = formatItem(index);
            float y = centerY + i * mItemHeight + mOffset;
            mPaint.setColor(i == 0 ? mSelectedTextColor : mTextColor);
            canvas.drawText(text, (getWidth() - mPaint.measureText(text)) / 2, y - (fm.ascent + fm.descent) / 2, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = mLastY = y;
                mMoved = false;
                mDownPosition = mCurrent;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                mMoved |= Math.abs(y - mDownY) > mTouchSlop;
                mOffset += y - mLastY;
                mLastY = y;
                while (mOffset > mItemHeight / 2f && mCurrent > 0) {
                    mCurrent--;
                    mOffset -= mItemHeight;
                }
                while (mOffset < -mItemHeight / 2f && mCurrent < mData.size() - 1) {
                    mCurrent++;
                    mOffset += mItemHeight;
                }
                mOffset = Math.max(-mItemHeight / 2f, Math.min(mOffset, mItemHeight / 2f));
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!mMoved && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    mCurrent = clamp(mCurrent + Math.round((y - getHeight() / 2f) / mItemHeight));
                }
                // Letting go sets the offset back to zero at once, so the wheel jumps onto its
                // item with no fling or settle animation, while the library's WheelView keeps
                // scrolling with the finger's speed and eases onto an item.
                mOffset = 0;
                invalidate();
                if (mCurrent != mDownPosition && mListener != null) {
                    mListener.onWheelSelected(this, mCurrent);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }
}
