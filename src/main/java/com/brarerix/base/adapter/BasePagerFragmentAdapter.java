/*
 * Feeds a ViewPager with fragments taken straight from the caller's list, so list order fixes
 * which fragment sits at each position. A null list gives zero pages.
 */
package com.brarerix.base.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages a fixed list of fragments, one page per fragment in list order.
 */
public class BasePagerFragmentAdapter extends FragmentPagerAdapter {

    private final List<? extends Fragment> mFragments;

    public BasePagerFragmentAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter asks for a position only the first time it is shown and then reuses
        // the fragment it added. Changing the list later does not replace pages already created.
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments == null ? 0 : mFragments.size();
    }
}
