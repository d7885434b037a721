/*
 * An edit text that takes the vertical drag from its enclosing ScrollView while its own text can
 * scroll, and hands it back when the finger lifts.
 */
package com.pelverel.airconditioner.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 多行输入框：放在ScrollView里时，文字超出高度可以在框内滑动
 */
public class EditTextWithScrollView extends AppCompatEditText {
    public EditTextWithScrollView(Context context) {
        super(context);
    }

    public EditTextWithScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditTextWithScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While its own text can scroll, the parent ScrollView must not take the drag.
        if (canScrollVertically(1) || canScrollVertically(-1)) {
            // The request passes up through every ancestor, so any ScrollView above stops taking
            // the move events.
            getParent().requestDisallowInterceptTouchEvent(true);
            // Released at the end of a gesture so the parent can intercept the next one; if the
            // text fits, neither direction can scroll and the parent keeps its normal behavior.
            if (event.getActionMasked() == MotionEvent.ACTION_UP
                    || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        // Events still go to the editor, which scrolls the text and places the cursor.
        return super.onTouchEvent(event);
    }
}
