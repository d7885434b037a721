// Stand-in for AndroidPicker 4.x (com.github.gzuliyujiang), written for this app.
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;

import com.github.gzuliyujiang.dialog.ModalDialog;
import com.github.gzuliyujiang.wheelpicker.contract.LinkageProvider;
import com.github.gzuliyujiang.wheelpicker.contract.OnLinkagePickedListener;
import com.github.gzuliyujiang.wheelpicker.widget.LinkageWheelLayout;
import com.github.gzuliyujiang.wheelview.widget.WheelView;

/** Picks up to three linked items; OK reports the items of the three wheels (null for a hidden one). */
public class LinkagePicker extends ModalDialog {
    private final LinkageWheelLayout mWheelLayout;
    private LinkageProvider mProvider;
    private Object mFirstValue, mSecondValue, mThirdValue;
    private OnLinkagePickedListener mListener;

    public LinkagePicker(Activity activity) {
        super(activity);
        mWheelLayout = new LinkageWheelLayout(activity);
        setBodyView(mWheelLayout);
    }

    public void setData(LinkageProvider provider) {
        mProvider = provider;
        mWheelLayout.setData(provider);
        mWheelLayout.setDefaultValue(mFirstValue, mSecondValue, mThirdValue);
    }

    /** Values the provider's find*Index methods look up; kept when the data is set again. */
    public void setDefaultValue(Object first, Object second, Object third) {
        mFirstValue = first;
        mSecondValue = second;
        mThirdValue = third;
        if (mProvider != null) {
            mWheelLayout.setDefaultValue(first, second, third);
        }
    }

    public void setOnLinkagePickedListener(OnLinkagePickedListener listener) {
        mListener = listener;
    }

    public LinkageWheelLayout getWheelLayout() {
        return mWheelLayout;
    }

    public WheelView getFirstWheelView() {
        return mWheelLayout.getFirstWheelView();
    }

    public WheelView getSecondWheelView() {
        return mWheelLayout.getSecondWheelView();
    }

    public WheelView getThirdWheelView() {
        return mWheelLayout.getThirdWheelView();
    }

    @Override
    protected void onOk() {
        if (mListener != null) {
            mListener.onLinkagePicked(getFirstWheelView().getCurrentItem(),
                    getSecondWheelView().getCurrentItem(), getThirdWheelView().getCurrentItem());
        }
    }
}
