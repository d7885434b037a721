// Stand-in for AndroidPicker 4.x (com.github.gzuliyujiang), written for this app.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.widget.LinearLayout;

import com.github.gzuliyujiang.wheelpicker.contract.LinkageProvider;
import com.github.gzuliyujiang.wheelpicker.contract.OnLinkageSelectedListener;
import com.github.gzuliyujiang.wheelview.contract.OnWheelChangedListener;
import com.github.gzuliyujiang.wheelview.widget.WheelView;

import java.util.ArrayList;

/** Three wheels side by side; turning one refills the wheels after it from the provider. */
public class LinkageWheelLayout extends LinearLayout {
    private final WheelView mFirstWheelView;
    private final WheelView mSecondWheelView;
    private final WheelView mThirdWheelView;
    private LinkageProvider mProvider;
    private OnLinkageSelectedListener mListener;

    public LinkageWheelLayout(Context context) {
        super(context);
        mFirstWheelView = new WheelView(context);
        mSecondWheelView = new WheelView(context);
        mThirdWheelView = new WheelView(context);
        OnWheelChangedListener changed = new OnWheelChangedListener() {
            @Override
            public void onWheelSelected(WheelView view, int position) {
                if (view == mFirstWheelView) {
                    fillSecond();
                } else if (view == mSecondWheelView) {
                    fillThird();
                }
                if (mListener != null) {
                    mListener.onLinkageSelected(mFirstWheelView.getCurrentItem(),
                            mSecondWheelView.getCurrentItem(), mThirdWheelView.getCurrentItem());
                }
            }
        };
        for (WheelView wheel : new WheelView[]{mFirstWheelView, mSecondWheelView, mThirdWheelView}) {
            wheel.setOnWheelChangedListener(changed);
            addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public void setData(LinkageProvider provider) {
        mProvider = provider;
        mFirstWheelView.setVisibility(provider.firstLevelVisible() ? VISIBLE : GONE);
        mThirdWheelView.setVisibility(provider.thirdLevelVisible() ? VISIBLE : GONE);
        mFirstWheelView.setData(provider.provideFirstData());
        mFirstWheelView.setDefaultPosition(0);
        fillSecond();
    }

    /** Turns the wheels to the items the provider finds for these values. */
    public void setDefaultValue(Object first, Object second, Object third) {
        if (mProvider == null) {
            return;
        }
        mFirstWheelView.setDefaultPosition(mProvider.findFirstIndex(first));
        fillSecond();
        int firstIndex = mFirstWheelView.getCurrentPosition();
        mSecondWheelView.setDefaultPosition(mProvider.findSecondIndex(firstIndex, second));
        fillThird();
        mThirdWheelView.setDefaultPosition(mProvider.findThirdIndex(firstIndex,
                mSecondWheelView.getCurrentPosition(), third));
    }

    private void fillSecond() {
        mSecondWheelView.setData(mProvider.linkageSecondData(mFirstWheelView.getCurrentPosition()));
        mSecondWheelView.setDefaultPosition(0);
        fillThird();
    }

    private void fillThird() {
        mThirdWheelView.setData(mProvider.thirdLevelVisible()
                ? mProvider.linkageThirdData(mFirstWheelView.getCurrentPosition(), mSecondWheelView.getCurrentPosition())
                : new ArrayList<>());
        mThirdWheelView.setDefaultPosition(0);
    }

    public void setOnLinkageSelectedListener(OnLinkageSelectedListener listener) {
        mListener = listener;
    }

    public WheelView getFirstWheelView() {
        return mFirstWheelView;
    }

    public WheelView getSecondWheelView() {
        return mSecondWheelView;
    }

    public WheelView getThirdWheelView() {
        return mThirdWheelView;
    }
}
