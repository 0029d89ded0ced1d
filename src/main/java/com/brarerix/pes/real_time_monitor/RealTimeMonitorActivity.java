/*
 * Hosts three pages of monitoring content behind a sliding tab bar, with its own title, company
 * line and back button in place of the stock top bar. initData fills the header and then builds
 * the pages. Each tab title gets one BusinessMonitorFragment, created with that title's index and
 * kept in fragmentList, and the inner pager adapter serves them. The tab bar is bound to the
 * pager, so tab taps and page swipes stay in step.
 */
package com.brarerix.pes.real_time_monitor;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.widget.NoScrollViewPager;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.pes.R;
import com.brarerix.pes.real_time_monitor.monitor_fragment.BusinessMonitorFragment;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

public class RealTimeMonitorActivity extends BaseMVPActivity implements View.OnClickListener {

    private TextView companyName;
    private TextView topTitle;
    private ImageView mImgBack;
    private SlidingTabLayout tabLayout;
    private NoScrollViewPager mViewPager;
    /**
     * The pager adapter keeps this same list instance, not a copy, so the activity and the adapter
     * see the same fragments.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private MyPagerAdapter mPagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.pes_activity_real_time_monitor;
    }

    @Override
    protected void initView() {
        getTopbarView().hideTopBar();
        mImgBack = findViewById(R.id.img_back);
        topTitle = findViewById(R.id.tv_title_top);
        companyName = findViewById(R.id.tv_company_name);
        tabLayout = findViewById(R.id.pes_activity_real_time_monitor_tabLayout);
        mViewPager = findViewById(R.id.viewPager);
    }

    @Override
    protected void initData() {
        getTopbarView().hideTopBar();
        topTitle.setText("实时监控");
        BaseUtils.setCompanyNameAndState(companyName);
        initViewPager();
    }

    @Override
    protected void initListener() {
        mImgBack.setOnClickListener(this);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                for (int i = 0; i < fragmentList.size(); i++) {
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == mImgBack.getId()) {
            finish();
        }
    }

    private void initViewPager() {
        // This array sets the number of tabs: title index i is passed to newInstance(i), so the
        // pages are numbered 0, 1 and 2 in title order.
        String[] mTitles = {"业务监控", "部门监控", "个人监控"};
        for (int i = 0; i < mTitles.length; i++) {
            BusinessMonitorFragment fragment = BusinessMonitorFragment.newInstance(i);
            fragmentList.add(fragment);
        }
        mPagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), fragmentList);
        // With the limit equal to the fragment count (3 here), every page stays alive instead of
        // the pager destroying pages far from the current one.
        mViewPager.setOffscreenPageLimit(fragmentList.size());
        mViewPager.setAdapter(mPagerAdapter);
        // This runs after setAdapter so the pager already has its pages when the tab bar binds to
        // it.
        tabLayout.setViewPager(mViewPager, mTitles);
        tabLayout.setCurrentTab(0);
    }

    @Override
    protected String setTopBarTitle() {
        return "";
    }

    /**
     * Serves pages by position from the list passed in, and getCount follows that list's size.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragmentList;

        public MyPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            fragmentList = fragments;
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
}
