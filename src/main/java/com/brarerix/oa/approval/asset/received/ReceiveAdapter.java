/*
 * Serves a fragment list supplied by the caller as pager pages, where page index i returns the
 * fragment at index i of that list.
 */
package com.brarerix.oa.approval.asset.received;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 资产领用页的两个列表（我领用的、我的申请）
 */
public class ReceiveAdapter extends FragmentPagerAdapter {

    private final List<Fragment> mFragments;

    public ReceiveAdapter(FragmentManager fm, List<Fragment> fragments) {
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
