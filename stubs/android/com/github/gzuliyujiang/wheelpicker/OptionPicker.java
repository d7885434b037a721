// Stand-in for AndroidPicker 4.x (com.github.gzuliyujiang), written for this app.
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;
import android.view.ViewGroup;

import com.github.gzuliyujiang.dialog.ModalDialog;
import com.github.gzuliyujiang.wheelpicker.contract.OnOptionPickedListener;
import com.github.gzuliyujiang.wheelpicker.widget.OptionWheelLayout;
import com.github.gzuliyujiang.wheelview.widget.WheelView;

import java.util.Arrays;
import java.util.List;

/** Picks one item from a list; OK reports its index and the item itself. */
public class OptionPicker extends ModalDialog {
    private final OptionWheelLayout mWheelLayout;
    private OnOptionPickedListener mListener;

    public OptionPicker(Activity activity) {
        super(activity);
        mWheelLayout = new OptionWheelLayout(activity);
        setBodyView(mWheelLayout);
    }

    public void setData(Object... data) {
        setData(Arrays.asList(data));
    }

    /** Items show provideText() when they are TextProviders, else toString(). */
    public void setData(List<?> data) {
        getWheelView().setData(data);
    }

    public void setDefaultPosition(int position) {
        getWheelView().setDefaultPosition(position);
    }

    /** Width of the wheel, in dp. */
    public void setBodyWidth(int bodyWidth) {
        ViewGroup.LayoutParams lp = getWheelView().getLayoutParams();
        lp.width = (int) (bodyWidth * activity.getResources().getDisplayMetrics().density);
        getWheelView().setLayoutParams(lp);
    }

    public void setOnOptionPickedListener(OnOptionPickedListener listener) {
        mListener = listener;
    }

    public OptionWheelLayout getWheelLayout() {
        return mWheelLayout;
    }

    public WheelView getWheelView() {
        return mWheelLayout.getWheelView();
    }

    @Override
    protected void onOk() {
        Object item = getWheelView().getCurrentItem();
        if (mListener != null && item != null) {
            mListener.onOptionPicked(getWheelView().getCurrentPosition(), item);
        }
    }
}
