/*
 * Fragment pager that shows the given fragments in list order and takes each page's title from the
 * same index of a parallel array.
 */
package com.brarerix.oa.report.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 带标题的 Fragment 页（如汇报详情的已读/未读），标题数组可在外部修改后 notifyDataSetChanged 刷新
 */
public class PagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> mFragments;
    private final String[] mTitles;

    public PagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm);
        this.mFragments = fragments;
        this.mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // A null fragment list gives zero pages, but getItem itself expects a non-null list.
        return mFragments == null ? 0 : mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Returns null for a missing or shorter title array instead of throwing. For example,
        // three fragments with two titles leave the third page untitled.
        return mTitles != null && position < mTitles.length ? mTitles[position] : null;
    }
}
