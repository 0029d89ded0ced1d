/*
 * Shows a team's attendance for a date range as swipeable tabs. initData reads the range and the
 * selection mode from the launching Intent, then requestData builds the request and hands it to
 * the presenter. The presenter calls back requestDataSuccess, which builds one fragment per page
 * and one title per tab before initViewPager wires them up. Page 0 is always a single shared
 * fragment that holds the type 9 users as its left list and the type 10 users as its right list.
 * Every other type gets a page of its own.
 */
package com.brarerix.oa.attendance.statistics.team.day;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.brarerix.base.utils.SharedUtils;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.R;
import com.brarerix.oa.attendance.statistics.team.day.fragment.TeamDayAttendanceStatisticsFragment;
import com.brarerix.oa.attendance.statistics.team.model.TeamAttendanceModel;
import com.brarerix.oa.model.request.data.AttendanceStatisticsDTO;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class TeamDayAttendanceStatisticsActivity extends BaseMVPActivity<TeamDayAttendanceStatisticsContract.View, TeamDayAttendanceStatisticsPresenter> implements TeamDayAttendanceStatisticsContract.View {

    private SlidingTabLayout mTabLayout;
    private ViewPager mViewPager;
    private List<Fragment> mFragmentList = new ArrayList<>();
    /**
     * Selection mode from the Intent: 0 requests the user's own team, and any other value requests
     * an explicit user id list.
     */
    private int mSelectStatus;
    private String mStartDate;
    private String mEndDate;
    private String mDate;
    /**
     * Only a placeholder; requestDataSuccess replaces it with an array whose length matches the
     * page count.
     */
    private String[] mTitles = new String[5];
    private List<String> mUserIdArray = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.oa_activity_attendance_statistics_team_day;
    }

    @Override
    protected void initView() {
        mTabLayout = (SlidingTabLayout) findViewById(R.id.tab_layout);
        mViewPager = (ViewPager) findViewById(R.id.view_pager);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        mDate = intent.getStringExtra("attendance_statistics_date");
        mStartDate = getIntent().getStringExtra("start_time");
        mEndDate = getIntent().getStringExtra("end_time");
        mSelectStatus = getIntent().getIntExtra("type", 0);
        // The id list is read only for mode 2. For any other non-zero mode, the request still goes
        // out as "userIds", but with an empty list.
        if (2==mSelectStatus){
            ArrayList<String> strings = getIntent().getStringArrayListExtra("array");
            if (CollectionUtils.isNotEmpty(strings)){
                mUserIdArray.addAll(strings);
            }
        }
        requestData();
    }

    private void requestData() {
        AttendanceStatisticsDTO data=new AttendanceStatisticsDTO();
        data.setStartDate(mStartDate);
        data.setEndDate(mEndDate);
        data.setUserId(SharedUtils.getUserId());
        data.setCompanyId(SharedUtils.getCompanyId());
        // Mode 0 sends no user ids at all, so the team is resolved from the user and company ids
        // set above.
        if (mSelectStatus==0){
            data.setType("myTeam");
        }else {
            data.setType("userIds");
            data.setUserIdArray(mUserIdArray);
        }
        mPresenter.requestData(data);
    }


    @Override
    protected void initListener() {

    }

    @Override
    public void requestDataSuccess(List<TeamAttendanceModel> data) {
        // A null or empty response returns before any adapter is attached, so the pager and the
        // tab bar stay blank.
        if (data == null||data.size()==0) {
            return;
        }
        List<String> titles = new ArrayList<>();
        mFragmentList = new ArrayList<>();
        // Created before the loop so that the type 9 and type 10 entries both fill this same
        // instance, whatever order they arrive in.
        TeamDayAttendanceStatisticsFragment fragment = new TeamDayAttendanceStatisticsFragment();
        for (TeamAttendanceModel attendanceModel : data) {
            int size = 0 ;
            // A null or empty user list leaves the count in the tab title at 0.
            if(attendanceModel.getUsers()!=null&&attendanceModel.getUsers().size()!=0){
                  size = attendanceModel.getUsers().size();
            }
            // type 9: attended (left list), type 10: not attended (right list) share the first page
            if (9 == attendanceModel.getType()) {
                titles.add(0, "出勤(" + size + ")");
                fragment.setLeftList(attendanceModel.getType(),attendanceModel.getUsers());
                fragment.setType(attendanceModel.getType());
            } else if (10 == attendanceModel.getType()) {
                fragment.setRightList(attendanceModel.getType(),attendanceModel.getUsers());
            } else {
                titles.add(attendanceModel.getName() + "(" + size + ")");
                TeamDayAttendanceStatisticsFragment defaultFragment = new TeamDayAttendanceStatisticsFragment();
                defaultFragment.setLeftList(attendanceModel.getType(),attendanceModel.getUsers());
                defaultFragment.setType(attendanceModel.getType());
                mFragmentList.add(defaultFragment);
            }
        }
        // Titles pair with pages by index, and page 0 is always the shared fragment. The type 9
        // title is always put at tab 0, with a zero count when data holds no type 9 entry.
        if (titles.size() == mFragmentList.size()) {
            titles.add(0, "出勤(0)");
        }
        mTitles = titles.toArray(new String[titles.size()]);
        // Inserting at index 0 after the loop shifts every per-type page right by one, which lines
        // them up with the titles that have the type 9 title at index 0.
        mFragmentList.add(0, fragment);
        initViewPager();
    }

    private void initViewPager() {
        FragmentPagerAdapter mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragmentList.get(position);
            }

            @Override
            public int getCount() {
                return mFragmentList.size();
            }
        };
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Sets the limit to the page count, so the pager keeps every page alive while swiping and
        // the toggle state on page 0 is not rebuilt.
        mViewPager.setOffscreenPageLimit(mFragmentList.size());
        mViewPager.setAdapter(mAdapter);
        // The tab layout pairs mTitles with pages by index, so the array must be exactly as long
        // as mFragmentList.
        mTabLayout.setViewPager(mViewPager, mTitles);
    }

    @Override
    protected String setTopBarTitle() {
        return "考勤明细";
    }
}
