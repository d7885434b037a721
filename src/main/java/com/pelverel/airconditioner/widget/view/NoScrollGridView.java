/*
 * GridView that is always measured tall enough for all of its rows, so it shows every item and
 * never needs to scroll itself.
 */
package com.pelverel.airconditioner.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class NoScrollGridView extends GridView {
    public NoScrollGridView(Context context) {
        super(context);
    }

    public NoScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    //重写 onMeasure（）方法，让高度展开显示全部条目
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MAX_VALUE>>2 is the largest size that fits a MeasureSpec, whose top two bits hold the
        // mode. AT_MOST lets the grid size itself to its content up to that limit.
        int expandSpec= MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE>>2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
