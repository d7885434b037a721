// Stand-in for banner 1.4.x (com.youth.banner), written for this app.
package com.youth.banner;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * A pager of images that turns by itself. Style 1 shows dots; style 5 a bottom bar with the
 * current title and dots. A click on a page reports the page's index.
 */
public class Banner extends FrameLayout {
    private static final int CIRCLE_INDICATOR_TITLE_INSIDE = 5;

    private final ViewPager mPager;
    private final LinearLayout mBar;
    private final TextView mTitle;
    private final LinearLayout mDots;
    private int mStyle = 1;
    private ImageLoader mImageLoader;
    private List<?> mImages = new ArrayList<>();
    private List<String> mTitles = new ArrayList<>();
    private boolean mAutoPlay = true;
    private int mDelayTime = 2000;
    private OnBannerListener mListener;

    private final Runnable mNext = new Runnable() {
        @Override
        public void run() {
            int count = mImages.size();
            if (count > 1) {
                // Auto-play wraps from the last page to the first through an animated
                // setCurrentItem. Nothing here pauses it while the pager is touched, whereas the
                // library's banner stops on touch down and resumes on release.
                mPager.setCurrentItem((mPager.getCurrentItem() + 1) % count);
                postDelayed(this, mDelayTime);
            }
        }
    };

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPager = new ViewPager(context);
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        int pad = dp(8);
        mBar = new LinearLayout(context);
        mBar.setGravity(Gravity.CENTER);
        mBar.setPadding(pad, pad / 2, pad, pad / 2);
        mTitle = new TextView(context);
        mTitle.setTextColor(0xffffffff);
        mTitle.setSingleLine(true);
        mBar.addView(mTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        mDots = new LinearLayout(context);
        mBar.addView(mDots);
        addView(mBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPosition(position);
            }
        });
    }

    public Banner setBannerStyle(int bannerStyle) {
        mStyle = bannerStyle;
        return this;
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        mImageLoader = imageLoader;
        return this;
    }

    public Banner setImages(List<?> imageUrls) {
        mImages = imageUrls == null ? new ArrayList<>() : imageUrls;
        return this;
    }

    public Banner setBannerTitles(List<String> titles) {
        mTitles = titles == null ? new ArrayList<String>() : titles;
        return this;
    }

    public Banner setBannerAnimation(Class<? extends ViewPager.PageTransformer> transformer) {
        try {
            mPager.setPageTransformer(true, transformer.newInstance());
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
        return this;
    }

    public Banner isAutoPlay(boolean isAutoPlay) {
        mAutoPlay = isAutoPlay;
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        mDelayTime = delayTime;
        return this;
    }

    /** 5: left, 6: centre, 7: right. */
    public Banner setIndicatorGravity(int type) {
        mBar.setGravity((type == 5 ? Gravity.START : type == 7 ? Gravity.END : Gravity.CENTER_HORIZONTAL)
                | Gravity.CENTER_VERTICAL);
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        mListener = listener;
        return this;
    }

    /** Builds the pages from the current images and starts turning them. */
    public Banner start() {
        removeCallbacks(mNext);
        mDots.removeAllViews();
        for (int i = 0; i < mImages.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
            lp.leftMargin = lp.rightMargin = dp(3);
            mDots.addView(dot, lp);
        }
        // Only style 5 is treated apart here. Every other style, including the library's
        // no-indicator, number and title styles, shows the same dots with no title.
        boolean withTitle = mStyle == CIRCLE_INDICATOR_TITLE_INSIDE;
        mTitle.setVisibility(withTitle ? VISIBLE : GONE);
        mBar.setBackgroundColor(withTitle ? 0x44000000 : 0);
        // The adapter has exactly one page per image, so a manual swipe stops at the first and
        // last page; the library's banner pads its pages so that swiping wraps around.
        mPager.setAdapter(new ImagesAdapter());
        mPager.setCurrentItem(0, false);
        showPosition(0);
        if (mAutoPlay && mImages.size() > 1) {
            postDelayed(mNext, mDelayTime);
        }
        return this;
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mNext);
        super.onDetachedFromWindow();
    }

    private void showPosition(int position) {
        for (int i = 0; i < mDots.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? 0xffffffff : 0x88ffffff);
            mDots.getChildAt(i).setBackground(dot);
        }
        mTitle.setText(position < mTitles.size() ? mTitles.get(position) : "");
    }

    private int dp(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    private class ImagesAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mImages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (mImageLoader != null) {
                mImageLoader.displayImage(getContext(), mImages.get(position), imageView);
            }
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.OnBannerClick(position);
                    }
                }
            });
            container.addView(imageView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
