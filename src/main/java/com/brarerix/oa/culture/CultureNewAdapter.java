/*
 * Pages through a fragment list supplied by the caller for the corporate culture screen, returning
 * the fragment at each index.
 */
package com.brarerix.oa.culture;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 企业文化的各个列表页
 */
public class CultureNewAdapter extends FragmentPagerAdapter {

    private final List<Fragment> mFragments;

    public CultureNewAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list gives zero pages. getItem has no null check, so it relies on positions
        // staying below this count.
        return mFragments == null ? 0 : mFragments.size();
    }
}
