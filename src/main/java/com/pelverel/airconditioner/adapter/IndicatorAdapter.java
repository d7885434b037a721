package com.pelverel.airconditioner.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager adapter for the tab pages under a MagicIndicator: one page per fragment set through
 * setFragments. The titles come from the indicator, not from here.
 */
public class IndicatorAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments = new ArrayList<>();

    public IndicatorAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Call before the pager is given this adapter, or call notifyDataSetChanged after.
     */
    public void setFragments(List<Fragment> fragments) {
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
