/*
 * Shows a pager with three tabs. Its pages are ContractListFragment instances built with 0, 1 and
 * 2 and titled from mTitles, and both tab taps and page swipes update currentTab. getBundle takes
 * the company id from the "teamId" extra, then from the stored company id, then from a fixed
 * fallback. The search bar passes that id to BaseUtils.selectPersons, and the filter label opens
 * PositionFilterActivity.
 */
package com.brarerix.hrm.recruitment_management.enterprise;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.hrm.R;
import com.brarerix.hrm.labor_relation_manager.list.ContractListFragment;
import com.brarerix.hrm.recruitment_management.position.PositionFilterActivity;
import com.brarerix.mvp.BaseMVPActivity;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class EnterpriseActivity extends BaseMVPActivity implements OnTabSelectListener {
    /**
     * Index of the shown page, set by both the tab listener and the page listener.
     */
    private int currentTab;
    private ViewPager viewPager;
    private SlidingTabLayout tabLayout;
    private PositionViewPagerAdapter pagerAdapter;
    /**
     * One fragment per entry of mTitles; the adapter takes its count from this list but its titles
     * from mTitles, so the two must stay the same length.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private String companyId;

    private final String[] mTitles = {
            "看机遇", "寻人才", "我的内推"
    };
    private TextView tvFilter;

    @Override
    public void getBundle() {
        companyId = getIntent().getStringExtra("teamId");
        // Each fallback applies only when the value before it is null or empty.
        if (TextUtils.isEmpty(companyId)) companyId = SharedUtils.getCompanyId();
        if (TextUtils.isEmpty(companyId)) companyId = "1581908773390085";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hrm_activity_enterprise_manager_layout;
    }

    @Override
    protected void initView() {
        getTopbarView()
                .rightIcon(R.drawable.ic_filtrate)
                .rightIcon(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });

        tabLayout = findViewById(R.id.employee_detail_tab);
        viewPager = findViewById(R.id.employee_detail_viewpager);

        tvFilter = findViewById(R.id.tv_filter);
        tvFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(PositionFilterActivity.class);
            }
        });
    }

    @Override
    protected void initData() {
        tabLayout.setOnTabSelectListener(this);

        // The order of these calls decides which title labels each page.
        mFragments.add(ContractListFragment.newInstance(0));
        mFragments.add(ContractListFragment.newInstance(1));
        mFragments.add(ContractListFragment.newInstance(2));
        pagerAdapter = new PositionViewPagerAdapter(getSupportFragmentManager());
        // A limit equal to the page count keeps all three fragments alive while swiping.
        viewPager.setOffscreenPageLimit(mFragments.size());
        viewPager.setOnPageChangeListener(new SearchPageListener());
        viewPager.setAdapter(pagerAdapter);
        // Called after setAdapter, because the tab layout builds its tabs from the pager's
        // adapter.
        tabLayout.setViewPager(viewPager);
    }

    @Override
    protected void initListener() {
        // Opens the person picker with this screen's company id and an empty starting selection;
        // the other arguments are passed as they stand.
        findViewById(R.id.ll_employee_search).setOnClickListener(
                view -> BaseUtils.selectPersons(
                        EnterpriseActivity.this,
                        "搜索员工",
                        companyId,
                        2,
                        new ArrayList<String>(),
                        2
                )
        );
    }

    @Override
    public void onTabSelect(int position) {
        currentTab = position;
    }

    @Override
    public void onTabReselect(int position) {

    }

    @Override
    protected String setTopBarTitle() {
        return "职务管理";
    }

    private class SearchPageListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        /**
         * Keeps currentTab in step when the user swipes instead of tapping a tab.
         */
        @Override
        public void onPageSelected(int position) {
            currentTab = position;
        }
    }


    /**
     * Serves pages from mFragments and titles from mTitles by the same position index.
     */
    private class PositionViewPagerAdapter extends FragmentPagerAdapter {

        public PositionViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

}
