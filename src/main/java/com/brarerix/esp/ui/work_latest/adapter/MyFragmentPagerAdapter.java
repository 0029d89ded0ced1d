/*
 * Feeds the workbench ViewPager from two parallel lists supplied by the caller: a Fragment list
 * and a title list.
 */
package com.brarerix.esp.ui.work_latest.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 工作台板块的分页：每个板块一个 Fragment，页标题是板块名（TabLayout.setupWithViewPager 读取）。
 */
public class MyFragmentPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragmentList;
    /**
     * Must be index-aligned with fragmentList and at least as long, because getPageTitle reads the
     * same position.
     */
    private List<String> titleList;

    public MyFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragmentList, List<String> titleList) {
        super(fm);
        this.fragmentList = fragmentList;
        this.titleList = titleList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes from fragmentList alone; extra titles are never read.
        return fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A titleList shorter than fragmentList throws IndexOutOfBoundsException here.
        return titleList.get(position);
    }
}
