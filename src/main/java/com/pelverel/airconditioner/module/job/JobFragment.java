/*
 * Hosts the three job-list tabs: a MagicIndicator row of titles and three WorkFragment instances,
 * created with arguments 1, 2 and 3, that are swapped in one container. initData builds the
 * fragments and the navigator first, then selects tab 0 without animation and shows its fragment.
 * Tapping a title moves the indicator through mFragmentContainerHelper and calls switchPages,
 * which hides the other tabs' fragments and shows or adds the chosen one. Each fragment is
 * therefore added to the container once and then kept alive while hidden.
 */
package com.pelverel.airconditioner.module.job;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelverel.airconditioner.R;
import com.pelverel.airconditioner.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

public class JobFragment extends BaseFragment {
    /**
     * The title count drives the navigator, and each index also selects from mFragments, so both
     * must stay the same length.
     */
    private static final String[] CHANNELS = new String[]{"推荐", "附近", "最新"};
    @BindView(R.id.employ_indicator)
    MagicIndicator employIndicator;
    private List<Fragment> mFragments = new ArrayList<>();
    /**
     * Keeps the indicator's selected position in step with taps, since no ViewPager feeds it page
     * changes.
     */
    private FragmentContainerHelper mFragmentContainerHelper = new FragmentContainerHelper();

    @Override
    protected View initView() {
        View view = View.inflate(getContext(), R.layout.fragment_job, null);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void initData() {
        super.initData();
        initMagicIndicator();
        // The false flag moves the indicator to tab 0 without its scroll animation.
        mFragmentContainerHelper.handlePageSelected(0, false);
        switchPages(0);
    }

    private void initMagicIndicator() {
        // Filled before switchPages(0) runs in initData, which indexes into this list.
        mFragments.add(WorkFragment.newInstance(1));
        mFragments.add(WorkFragment.newInstance(2));
        mFragments.add(WorkFragment.newInstance(3));
        CommonNavigator navigator = new CommonNavigator(getContext());
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return CHANNELS.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
                clipPagerTitleView.setText(CHANNELS[index]);
                clipPagerTitleView.setTextSize(42);
                clipPagerTitleView.setLeft(10);
                clipPagerTitleView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_333333));
                clipPagerTitleView.setClipColor(ContextCompat.getColor(getContext(), R.color.color_2295ff));
                clipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The indicator is updated first and then the container, both with the
                        // tapped index.
                        mFragmentContainerHelper.handlePageSelected(index);
                        switchPages(index);
                    }
                });
                return clipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                // MODE_EXACTLY draws the line at the fixed 13dp width instead of matching the
                // title's width.
                indicator.setLineWidth(UIUtil.dip2px(context, 13));
                indicator.setColors(ContextCompat.getColor(getContext(), R.color.color_2295ff));
                return indicator;
            }
        });

        employIndicator.setNavigator(navigator);
        mFragmentContainerHelper.attachMagicIndicator(employIndicator);
    }

    private void switchPages(int index) {
        // The transaction runs on the parent's manager, so R.id.fragment_container is resolved in
        // the enclosing layout rather than in this fragment's view.
        FragmentManager fm = getParentFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        int len = mFragments.size();
        for (int i = 0; i < len; i++) {
            if (i == index) {
                continue;
            }
            Fragment fragment = mFragments.get(i);
            // Only fragments already added are hidden; a tab never shown yet has nothing to hide.
            if (fragment.isAdded()) {
                transaction.hide(fragment);
            }
        }
        Fragment fragment = mFragments.get(index);
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            // The first visit to a tab adds its fragment; later visits reuse the same instance
            // through show.
            transaction.add(R.id.fragment_container, fragment);
        }
        // commitAllowingStateLoss lets the switch go through even after the host's state was
        // saved, at the cost of the change being lost if that state is restored.
        transaction.commitAllowingStateLoss();
    }
}
