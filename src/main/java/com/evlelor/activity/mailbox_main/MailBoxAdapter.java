package com.evlelor.activity.mailbox_main;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of the mailbox: one fragment per tab, in the order of the list given.
 */
public class MailBoxAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    public MailBoxAdapter(FragmentManager fm, List<Fragment> fragments) {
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
