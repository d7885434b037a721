// Stand-in for AndroidPicker 4.x (com.github.gzuliyujiang), written for this app.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.github.gzuliyujiang.wheelpicker.contract.OnOptionSelectedListener;
import com.github.gzuliyujiang.wheelview.contract.OnWheelChangedListener;
import com.github.gzuliyujiang.wheelview.widget.WheelView;

/** One wheel of options. */
public class OptionWheelLayout extends LinearLayout {
    private final WheelView mWheelView;
    private OnOptionSelectedListener mListener;

    public OptionWheelLayout(Context context) {
        super(context);
        setGravity(Gravity.CENTER_HORIZONTAL);
        mWheelView = new WheelView(context);
        addView(mWheelView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mWheelView.setOnWheelChangedListener(new OnWheelChangedListener() {
            @Override
            public void onWheelSelected(WheelView view, int position) {
                if (mListener != null) {
                    mListener.onOptionSelected(position, view.getCurrentItem());
                }
            }
        });
    }

    public WheelView getWheelView() {
        return mWheelView;
    }

    public void setOnOptionSelectedListener(OnOptionSelectedListener listener) {
        mListener = listener;
    }
}
