/*
 * Builds the "my collections" screen: a ViewPager of four collection fragments with a
 * MagicIndicator tab strip above it. initView fills fragmentList and hands it to IndicatorAdapter,
 * then initMagicIndicator builds one title per entry of mDataList. Titles and pages are matched
 * purely by position, so CHANNELS and fragmentList must stay in the same order and the same
 * length. ViewPagerHelper ties the two together, so that swiping moves the indicator and tapping a
 * title changes the page.
 */
package com.pelverel.airconditioner.module.me;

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
import com.pelverel.airconditioner.module.collection.CourseCollectionFragment;
import com.pelverel.airconditioner.module.collection.JobCollectionFragment;
import com.pelverel.airconditioner.module.collection.KnowledgeCollectionFragment;
import com.pelverel.airconditioner.module.collection.ServiceCollectionFragment;

import java.util.ArrayList;
import java.util.Arrays;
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

public class MyCollectionActivity extends BaseActivity {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.indicator)
    MagicIndicator indicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    IndicatorAdapter mAdapter;

    /**
     * Tab labels; entry i labels fragment i in fragmentList.
     */
    private final static String[] CHANNELS = new String[]{"课程", "知识库",
            "业务发布", "招聘求职"
    };

    /**
     * Arrays.asList returns a fixed-size view, so entries cannot be added to or removed from this
     * list.
     */
    private List<String> mDataList = Arrays.asList(CHANNELS);

    List<Fragment> fragmentList = new ArrayList<>();

    @Override
    protected void initRootView() {
        setContentView(R.layout.activity_my_collection);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        titleTv.setText("我的收藏");
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The order here must match CHANNELS: course, knowledge base, service and job collections
        // map to indexes 0 through 3.
        fragmentList.add(new CourseCollectionFragment());
        fragmentList.add(new KnowledgeCollectionFragment());
        fragmentList.add(new ServiceCollectionFragment());
        fragmentList.add(new JobCollectionFragment());
        mAdapter = new IndicatorAdapter(getSupportFragmentManager());
        mAdapter.setFragments(fragmentList);
        viewPager.setAdapter(mAdapter);

        // All three callbacks are empty. Indicator syncing is done by ViewPagerHelper.bind in
        // initMagicIndicator, not here.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int arg0) {

            }
        });
        initMagicIndicator();
    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // The tab count comes from the label list, not the fragment list; with four of
                // each, indexes 0–3 are valid on both.
                return mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each plain title is wrapped in a BadgePagerTitleView. No badge is set on it in
                // this screen.
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);

                // ColorTransitionPagerTitleView blends between the normal and selected colours as
                // the pager scrolls between tabs.
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(mCurActivity,R.color.color_333333));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(mCurActivity,R.color.color_2295ff));
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A tap on title index i selects page i, which is why the label and
                        // fragment orders must agree.
                        viewPager.setCurrentItem(index);
                    }
                });
                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);

                return badgePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // A single colour is passed, so the underline uses the selected-title colour
                // whichever tab is active.
                indicator.setColors(ContextCompat.getColor(mCurActivity, R.color.color_2295ff));
                return indicator;
            }
        });
        // The title container is read after setNavigator, which is where CommonNavigator builds
        // its title views.
        indicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        // SHOW_DIVIDER_MIDDLE places a divider only between titles, not before the first or after
        // the last.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // A ColorDrawable with no colour draws nothing, so only the overridden intrinsic width
        // counts. Each divider becomes a blank 15dp gap, converted to pixels for the current
        // screen density.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(mCurActivity, 15);
            }
        });
        // Forwards page scroll and selection events from the ViewPager to the indicator, so the
        // underline and title colours follow swipes.
        ViewPagerHelper.bind(indicator, viewPager);
    }
}
