/*
 * Serves a fixed list of fragments to a view pager, one page per entry, and takes each page title
 * from a parallel string array at the same index.
 */
package com.brarerix.common.address.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 通讯录的分页：组织、好友、群组各一页，页标题取自 titles。
 */
public class AddressBookNewAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;
    private String[] titles;

    /**
     * Keeps references to the list and the array, not copies. The page count follows the fragment
     * list, so the titles array may be shorter, longer or null.
     */
    public AddressBookNewAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A null array or a position past its end gives a null title instead of an exception; for
        // example, three fragments with two titles leave the third page untitled.
        return titles != null && position < titles.length ? titles[position] : null;
    }
}
