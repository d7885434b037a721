/*
 * Shows news grouped into categories, as swipeable pages under a tab strip. initRootView inflates
 * the layout and binds the views, initView sets the title and the back button, and initData
 * fetches the category list. Only when that request succeeds does initUI build the tabs and one
 * NewsFragment per category. Tabs and pages are both built from mDataList in the same order, so
 * tab i always maps to page i. A tap on a title moves the pager, and ViewPagerHelper makes swipes
 * move the indicator.
 */
package com.pelverel.airconditioner.module.home;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelverel.airconditioner.R;
import com.pelverel.airconditioner.adapter.IndicatorAdapter;
import com.pelverel.airconditioner.base.BaseActivity;
import com.pelverel.airconditioner.bean.InfoCategoryBean;
import com.pelverel.airconditioner.http.DataCallBack;
import com.pelverel.airconditioner.http.HttpUtil;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;
import com.pelverel.airconditioner.http.UrlConstant;

public class NewsActivity extends BaseActivity {
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.news_indicator)
    MagicIndicator newsIndicator;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    /**
     * Categories from the server, replaced wholesale in onSuccess. The navigator adapter reads
     * this list on every call, so the tabs always reflect whatever list was stored last.
     */
    private List<InfoCategoryBean> mDataList = new ArrayList<>();
    /**
     * Pages in tab order, one per category. initUI appends to this list and hands it to the
     * adapter.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    IndicatorAdapter mAdapter;

    @Override
    protected void initRootView() {
        setContentView(R.layout.activity_news);
        // Fills the @BindView fields. initView and the network callback dereference them, so both
        // depend on this having run first.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        titleTv.setText("行业资讯");
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Runs only from the success callback, after mDataList holds the categories. With an empty
     * list, the indicator and the pager both end up with zero items.
     */
    private void initUI() {
        initMagicIndicator();

        // one page per information category
        for (int i = 0; i < mDataList.size(); i++) {
            // Each page is created from its category id alone.
            fragmentList.add(NewsFragment.newInstance(mDataList.get(i).id));

        }

        // Uses the activity's fragment manager, because the pager sits directly in the activity.
        mAdapter = new IndicatorAdapter(getSupportFragmentManager());
        mAdapter.setFragments(fragmentList);

        mViewPager.setAdapter(mAdapter);
    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            // Reads mDataList live, so the tab count matches the list that onSuccess stored.
            @Override
            public int getCount() {
                return mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // A color-transition title is wrapped in a badge container. As the pager scrolls,
                // its text shifts between the normal and the selected color set below.
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(mCurActivity, R.color.color_333333));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(mCurActivity, R.color.color_2295ff));
                simplePagerTitleView.setText(mDataList.get(index).name);
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is the tab position. It equals the page position because titles
                        // and fragments are both built from mDataList in the same order.
                        mViewPager.setCurrentItem(index);
                    }
                });
                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
                return badgePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Underline under the selected tab, drawn with the same color resource as the
                // selected title text.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(ContextCompat.getColor(mCurActivity, R.color.color_2295ff));
                return indicator;
            }
        });
        newsIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
        // spacing between tab titles via a transparent divider
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                // Divider width is 22 dp converted to pixels; on a screen with density 3.0 that is
                // about 66 px.
                return UIUtil.dip2px(mCurActivity, 22);
            }
        });
        // Forwards the pager's scroll and selection events to the indicator, so the underline and
        // title colors follow swipes as well as taps.
        ViewPagerHelper.bind(newsIndicator, mViewPager);
    }

    @Override
    protected void initData() {
        super.initData();
        // POSTs an empty parameter map. The anonymous TypeToken subclass keeps the generic
        // List<InfoCategoryBean> type at run time, so the callback can decode a JSON array into
        // beans.
        HttpUtil.sendPost(this, UrlConstant.INFO_CATEGORY, new HashMap<String, Object>()).execute(new DataCallBack<List<InfoCategoryBean>>(this, new TypeToken<List<InfoCategoryBean>>() {
        }.getType()) {
            @Override
            public void onSuccess(List<InfoCategoryBean> beans) {
                mDataList = beans;
                initUI();
            }
        });
    }
}
