/*
 * Shows a team's report details in three tabs, day, week and month, each backed by its own
 * TeamReportDetailFragment in a ViewPager that stays in step with a CommonTabLayout. initData
 * first reads the date range, selection type and optional user ids from the intent, then builds
 * the tabs and fragments with those dates, and only then sends one request through the presenter.
 * requestDataSuccess routes each returned item to the fragment whose report type matches it. The
 * fragment fields are refreshed whenever the pager attaches a page, so results reach the fragments
 * actually on screen.
 */
package com.brarerix.common.data_home.report.team;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.brarerix.base.model.TabEntity;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.common.R;
import com.brarerix.common.data_home.report.team.fragment.TeamReportDetailFragment;
import com.brarerix.common.model.request.data_meeting.DataStatisticsDTO;
import com.brarerix.common.model.result.data_report.TeamReportDataVO;
import com.brarerix.mvp.BaseMVPActivity;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class TeamReportActivity extends BaseMVPActivity<TeamReportContract.View, TeamReportPresenter>
        implements TeamReportContract.View{

    private CommonTabLayout mTabLayout;
    private ViewPager mViewPager;

    /**
     * List order sets the page index: 0 day, 1 week, 2 month. It must match the tab order in
     * initTabLayout.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();

    /**
     * These fields are reassigned in instantiateItem to whichever instance the pager really uses,
     * so setData reaches a live fragment.
     */
    private TeamReportDetailFragment mDayFragment;
    private TeamReportDetailFragment mWeekFragment;
    private TeamReportDetailFragment mMonthFragment;

    private String mStartDate;
    private String mEndDate;
    /**
     * 0 requests the whole team. Any other value requests by user ids, but the id list is only
     * filled when the value is 2.
     */
    private int mSelectStatus;
    private List<String> mUserIdArray = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_report_team;
    }

    @Override
    protected void initView() {
        mTabLayout = (CommonTabLayout) findViewById(R.id.tab_layout);
        mViewPager = (ViewPager) findViewById(R.id.view_pager);
    }

    @Override
    protected void initData() {
        getIntentData();

        initTabLayout();

        requestData();
    }

    private void getIntentData(){
        Intent intent = getIntent();
        mStartDate = intent.getStringExtra("start_time");
        mEndDate = intent.getStringExtra("end_time");
        // A missing extra gives 0, which falls back to the team-wide request.
        mSelectStatus = intent.getIntExtra("type", 0);
        if (mSelectStatus == 2){
            ArrayList<String> list = getIntent().getStringArrayListExtra("array");
            // A null or empty list leaves mUserIdArray empty.
            if (CollectionUtils.isNotEmpty(list)){
                mUserIdArray.addAll(list);
            }
        }
    }

    private void initTabLayout(){
        List<CustomTabEntity> tabEntities = new ArrayList<>();
        tabEntities.add(new TabEntity("日报", 0, 0));
        tabEntities.add(new TabEntity("周报", 0, 0));
        tabEntities.add(new TabEntity("月报", 0, 0));
        // The cast is valid because tabEntities was created as an ArrayList.
        mTabLayout.setTabData((ArrayList<CustomTabEntity>) tabEntities);

        mDayFragment = new TeamReportDetailFragment();
        mDayFragment.setDate(mStartDate, mEndDate);
        mFragmentList.add(mDayFragment);

        mWeekFragment = new TeamReportDetailFragment();
        mWeekFragment.setDate(mStartDate, mEndDate);
        mFragmentList.add(mWeekFragment);

        mMonthFragment = new TeamReportDetailFragment();
        mMonthFragment.setDate(mStartDate, mEndDate);
        mFragmentList.add(mMonthFragment);

        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragmentList.get(position);
            }

            @Override
            public int getCount() {
                return mFragmentList.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // FragmentPagerAdapter may return a fragment the fragment manager already holds
                // rather than the one from getItem. That instance gets the dates again and
                // replaces the matching field.
                TeamReportDetailFragment fragment = (TeamReportDetailFragment) super.instantiateItem(container, position);
                fragment.setDate(mStartDate, mEndDate);
                if (position == 0){
                    mDayFragment = fragment;
                }else if (position == 1){
                    mWeekFragment = fragment;
                }else if (position == 2){
                    mMonthFragment = fragment;
                }
                return fragment;
            }
        };
        // A limit equal to the page count keeps all three pages alive, so each one can take its
        // data even when it is not visible.
        mViewPager.setOffscreenPageLimit(mFragmentList.size());
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(0);
        mTabLayout.setCurrentTab(0);
        mTabLayout.notifyDataSetChanged();
    }

    @Override
    protected void initListener() {
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Passing false switches without smooth scrolling; onPageSelected then sets the
                // same tab again.
                mViewPager.setCurrentItem(position, false);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab highlight in step when the user swipes pages.
                mTabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void requestData(){
        DataStatisticsDTO dto = new DataStatisticsDTO();
        dto.setStartDate(mStartDate);
        dto.setEndDate(mEndDate);
        if (mSelectStatus == 0){
            dto.setType("myTeam");
        }else {
            dto.setType("userIds");
            dto.setUserIdArray(mUserIdArray);
        }
        dto.setCompanyId(SharedUtils.getCompanyId());
        dto.setUserId(SharedUtils.getUserId());
        mPresenter.requestData(dto);
    }

    @Override
    public void requestDataSuccess(List<TeamReportDataVO> list) {
        // A null or empty result changes nothing. Items with a report type other than 1, 2 or 3
        // are ignored, and items of the same type are passed on in list order.
        if (CollectionUtils.isNotEmpty(list)){
            for (TeamReportDataVO dataVO : list){
                // 1: day, 2: week, 3: month
                if (1 == dataVO.getReportType()){
                    // The fragment can still be null if its page has not been created yet, and
                    // then the data for it is dropped.
                    if (mDayFragment != null){
                        mDayFragment.setData(dataVO);
                    }
                }
                if (2 == dataVO.getReportType()){
                    if (mWeekFragment != null){
                        mWeekFragment.setData(dataVO);
                    }
                }
                if (3 == dataVO.getReportType()){
                    if (mMonthFragment != null){
                        mMonthFragment.setData(dataVO);
                    }
                }
            }
        }
    }

    @Override
    protected String setTopBarTitle() {
        return "汇报明细";
    }
}
