/*
 * Supplies a pager with fragments taken from a caller-supplied list, one page per element in list
 * order.
 */
package com.brarerix.hrm.capacity_performance.activity.capacity_performance;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 绩效页的 ViewPager 适配器：按顺序展示给定的 Fragment。
 */
public class CapacityPerformanceAdapter extends FragmentPagerAdapter {

    /**
     * Held by reference, not copied, so later changes to the caller's list change what the pager
     * shows.
     */
    private final List<Fragment> fragments;

    public CapacityPerformanceAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list yields 0 pages, so the pager requests no items from it.
        return fragments == null ? 0 : fragments.size();
    }
}
