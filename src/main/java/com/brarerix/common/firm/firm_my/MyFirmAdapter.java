/*
 * Feeds a fixed list of fragments to a ViewPager: the page position is the list index and the page
 * count is the list size.
 */
package com.brarerix.common.firm.firm_my;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 我的公司号的分页：每个标签一页。
 */
public class MyFirmAdapter extends FragmentPagerAdapter {

    /**
     * Kept by reference, so the caller's list and this adapter share the same fragments.
     */
    private List<Fragment> fragments;

    public MyFirmAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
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
