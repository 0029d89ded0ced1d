package com.brarerix.crm.campaigns.campaigns_detail;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 活动详情的分页：每页一个 Fragment，标题由 tab 栏给出。
 * The adapter keeps the caller's list, not a copy, so its count follows that list.
 */
public class CampaignsPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragmentList;

    public CampaignsPagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }
}
