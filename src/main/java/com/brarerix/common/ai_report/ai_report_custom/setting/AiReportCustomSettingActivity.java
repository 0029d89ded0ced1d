/*
 * Hosts the report-item settings screen: a SlidingTabLayout over a ViewPager with two pages, each
 * a separate AiReportCustomSettingFragment instance. initTabLayout uses mViewPager and mTabLayout,
 * so the lookups in initView must already have run. The presenter adds no logic of its own.
 */
package com.brarerix.common.ai_report.ai_report_custom.setting;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.brarerix.common.R;
import com.brarerix.common.ai_report.ai_report_custom.setting.fragment.AiReportCustomSettingFragment;
import com.brarerix.mvp.BaseMVPActivity;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class AiReportCustomSettingActivity extends BaseMVPActivity<AiReportCustomSettingContract.View, AiReportCustomSettingPresenter> implements AiReportCustomSettingContract.View {

    private SlidingTabLayout mTabLayout;
    private ViewPager mViewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_ai_report_custom_setting;
    }

    @Override
    protected void initView() {
        mTabLayout = findViewById(R.id.tab_layout);
        mViewPager = findViewById(R.id.view_pager);
    }

    @Override
    protected void initData() {
        initTabLayout();
    }

    @Override
    protected void initListener() {

    }

    private void initTabLayout() {
        // Titles pair with fragmentData by index, so title 0 labels page 0; the array and the list
        // must stay the same length.
        String[] tabTitle = new String[]{"团队报告", "个人报告"};

        final List<Fragment> fragmentData = new ArrayList<>();
        fragmentData.add(AiReportCustomSettingFragment.newInstance());
        fragmentData.add(AiReportCustomSettingFragment.newInstance());

        // The limit equals the page count (2), so neither page is torn down while the other is
        // shown, and each keeps its own check state.
        mViewPager.setOffscreenPageLimit(fragmentData.size());
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragmentData.get(position);
            }

            @Override
            public int getCount() {
                return fragmentData.size();
            }
        });
        // Called after setAdapter because the tab layout builds its tabs from a pager that already
        // has an adapter.
        mTabLayout.setViewPager(mViewPager, tabTitle);
    }

    @Override
    protected String setTopBarTitle() {
        return "报告项设置";
    }
}
