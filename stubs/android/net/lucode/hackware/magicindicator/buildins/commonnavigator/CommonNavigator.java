// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, androidx flavour), written for this app.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

/** A horizontally scrolling row of tab titles with an indicator under them. */
public class CommonNavigator extends FrameLayout {
    private CommonNavigatorAdapter mAdapter;
    private HorizontalScrollView mScrollView;
    private LinearLayout mTitleContainer;
    private IPagerIndicator mIndicator;
    private final List<IPagerTitleView> mTitles = new ArrayList<>();
    private int mSelected;

    public CommonNavigator(Context context) {
        super(context);
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        mAdapter = adapter;
        if (mTitleContainer != null) {
            init();
        }
    }

    public LinearLayout getTitleContainer() {
        return mTitleContainer;
    }

    /** Called by MagicIndicator.setNavigator: builds the tabs and the indicator. */
    public void onAttachToMagicIndicator() {
        init();
    }

    private void init() {
        removeAllViews();
        mTitles.clear();
        Context context = getContext();
        mScrollView = new HorizontalScrollView(context);
        mScrollView.setHorizontalScrollBarEnabled(false);
        mScrollView.setFillViewport(true);
        FrameLayout inner = new FrameLayout(context);
        mTitleContainer = new LinearLayout(context);
        mIndicator = null;
        if (mAdapter != null) {
            for (int i = 0; i < mAdapter.getCount(); i++) {
                IPagerTitleView title = mAdapter.getTitleView(context, i);
                mTitles.add(title);
                // Every title keeps its own wrap-content width and the row scrolls; the library's
                // navigator can instead share the width evenly between titles in adjust mode.
                mTitleContainer.addView((View) title, new LinearLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            }
            mIndicator = mAdapter.getIndicator(context);
        }
        if (mIndicator != null) {
            inner.addView((View) mIndicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        inner.addView(mTitleContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        mScrollView.addView(inner, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(mScrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mSelected = Math.max(0, Math.min(mSelected, mTitles.size() - 1));
        select(mSelected);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mIndicator != null && mTitleContainer != null) {
            List<Rect> positions = new ArrayList<>();
            for (int i = 0; i < mTitleContainer.getChildCount(); i++) {
                View child = mTitleContainer.getChildAt(i);
                positions.add(new Rect(child.getLeft(), child.getTop(), child.getRight(), child.getBottom()));
            }
            mIndicator.onPositionDataProvide(positions);
            mIndicator.onPageScrolled(mSelected, 0, 0);
            scrollToSelected();
        }
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (positionOffset == 0) {
            select(position);
        } else if (position >= 0 && position + 1 < mTitles.size()) {
            mTitles.get(position).onLeave(position, mTitles.size(), positionOffset);
            mTitles.get(position + 1).onEnter(position + 1, mTitles.size(), positionOffset);
        }
        if (mIndicator != null) {
            mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    public void onPageSelected(int position) {
        select(position);
        if (mIndicator != null) {
            mIndicator.onPageSelected(position);
        }
    }

    public void onPageScrollStateChanged(int state) {
        if (mIndicator != null) {
            mIndicator.onPageScrollStateChanged(state);
        }
    }

    private void select(int index) {
        if (index < 0 || index >= mTitles.size()) {
            return;
        }
        mSelected = index;
        for (int i = 0; i < mTitles.size(); i++) {
            if (i == index) {
                mTitles.get(i).onSelected(i, mTitles.size());
            } else {
                mTitles.get(i).onDeselected(i, mTitles.size());
            }
        }
        scrollToSelected();
    }

    private void scrollToSelected() {
        if (mScrollView != null && mSelected < mTitleContainer.getChildCount()) {
            View child = mTitleContainer.getChildAt(mSelected);
            // The row scrolls only on selection or layout, smoothly centring the tab; the
            // library's navigator also moves the row along with the pager's scroll offset.
            mScrollView.smoothScrollTo(child.getLeft() - (mScrollView.getWidth() - child.getWidth()) / 2, 0);
        }
    }
}
