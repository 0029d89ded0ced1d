/*
 * Pages through a caller-supplied list of fragments, one page per entry. getItem and getCount read
 * straight from that list.
 */
package com.brarerix.common.ai_report.ai_report_new_detail_activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * AI 报告详情的分页：每个图表模块一页。
 */
public class AIReportNewDetailPagerFragmentAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragmentList;

    public AIReportNewDetailPagerFragmentAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        // The list is held by reference, so changes to it show up in getItem and getCount. The
        // pager only learns of a changed size after notifyDataSetChanged.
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
