/*
 * Feeds the service page ViewPager from a Fragment list supplied by the caller. It supplies no
 * titles, so the tabs set them.
 */
package com.brarerix.esp.ui.service_fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 服务页的分页（政策、专家库、知识库）：每页一个 Fragment，标题由 tab 设置。
 */
public class ServiceFragmentPagerAdapter extends FragmentPagerAdapter {

    /**
     * Kept by reference; page order is list order.
     */
    private List<Fragment> fragmentList;

    public ServiceFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        // position must be within the list, or List.get throws IndexOutOfBoundsException.
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        // The page count is the list size.
        return fragmentList.size();
    }
}
