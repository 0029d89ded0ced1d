/*
 * Feeds the home ViewPager from a Fragment list supplied by the caller, one page per entry.
 */
package com.brarerix.esp.ui.home;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 首页底部四个 tab（首页、服务、消息、设置）的分页：每页一个 Fragment
 */
public class HomeAdapter extends FragmentPagerAdapter {

    /**
     * Kept by reference, so page order is list order.
     */
    private List<Fragment> fragmentList;

    public HomeAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        // position must be in 0 to size-1, or List.get throws IndexOutOfBoundsException.
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        // The page count is the list size.
        return fragmentList.size();
    }
}
