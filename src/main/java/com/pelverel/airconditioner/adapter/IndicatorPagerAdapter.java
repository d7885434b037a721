/*
 * Supplies ViewPager2 pages from a list of fragments set by the caller; each page is the fragment
 * at the same index.
 */
package com.pelverel.airconditioner.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

public class IndicatorPagerAdapter extends FragmentStateAdapter {
    List<Fragment> fragments = new ArrayList<>();
    public IndicatorPagerAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    public void setData(List<Fragment> fragments){
        this.fragments=fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {

        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        // The page count is fixed at five whatever the list holds, so setData must supply at least
        // five fragments before pages are created, or the get in createFragment throws
        // IndexOutOfBoundsException.
        return 5;
    }
}
