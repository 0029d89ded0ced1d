/*
 * Serves a list of fragments to a ViewPager, one page per entry in list order; the pager asks
 * getCount for the number of pages and getItem for each page's fragment.
 */
package com.belmetec.esp.depend.government.depend_corporation.detail;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * 详情页的分页适配器，页面就是调用方给出的 Fragment 列表，顺序不变。
 * 调用方在每次加载详情后都会新建适配器，所以用 FragmentStatePagerAdapter：新适配器总是显示列表里的新
 * Fragment，而不是按标签找回上一次的。
 */
public class CompanyDetailFragmentPagerAdapter extends FragmentStatePagerAdapter {
    private final List<Fragment> mFragments;

    public CompanyDetailFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        // Keeps the caller's list itself rather than a copy, so later changes to it alter the
        // pages, and the pager only notices them after notifyDataSetChanged.
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // position must be below getCount(); an index outside the list makes List.get throw.
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list yields zero pages, so the pager never calls getItem on it.
        return mFragments == null ? 0 : mFragments.size();
    }
}
