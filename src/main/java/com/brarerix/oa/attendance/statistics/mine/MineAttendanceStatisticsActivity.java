/*
 * Shows one user's attendance statistics for a date range as foldable rows, each with its own
 * breakdown. The user id, range and preferred statistic type come from the Intent. The screen
 * posts an AttendanceStatisticsDTO through the presenter and fills the header and list in
 * requestDataSuccess. Rows with a zero or missing value do not toggle. Tapping the avatar opens
 * the user's chat profile, and the clock-in calendar link appears only when the user shown is the
 * logged-in user.
 */
package com.brarerix.oa.attendance.statistics.mine;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.utils.StringUtils;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.R;
import com.brarerix.oa.attendance.clockin.clockinhistory.ClockInHistoryActivity;
import com.brarerix.oa.attendance.statistics.AttendanceStatisticsModelNew;
import com.brarerix.oa.model.request.data.AttendanceStatisticsDTO;
import com.facebook.drawee.view.SimpleDraweeView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的考勤统计
 */
public class MineAttendanceStatisticsActivity extends BaseMVPActivity<MineAttendanceStatisticsContract.View, MineAttendanceStatisticsPresenter>
        implements MineAttendanceStatisticsContract.View, View.OnClickListener,
        BaseQuickAdapter.OnItemClickListener {
    private TextView mTvDate;
    private TextView mTvClockInCalendar;
    private SimpleDraweeView mIvUserHeader;
    private TextView mTvUserName;
    private TextView mTvUserDepartment;
    private RecyclerView mRecyclerView;

    private MineAttendanceStatisticsAdapter mAdapter;
    /**
     * Passed to the adapter in initAdapter and later refilled in place, so this object stays the
     * adapter's data list.
     */
    private List<AttendanceStatisticsModelNew.StatisticsBean> mList = new ArrayList<>();

    private String mUserId;
    private String mStartData;
    private String mEndData;
    /**
     * Defaults to -1 when the extra is absent, so no row matches and every row starts folded.
     */
    private int mStatisticsType;

    @Override
    protected int getLayoutId() {
        return R.layout.oa_activity_attendance_statistics_mine;
    }

    @Override
    protected void initView() {
        mTvDate = findViewById(R.id.tv_date);
        mTvClockInCalendar = findViewById(R.id.tv_clock_in_calendar);
        mIvUserHeader = findViewById(R.id.iv_user_header);

        mTvUserName = findViewById(R.id.tv_user_name);
        mTvUserDepartment = findViewById(R.id.tv_user_department);
        mRecyclerView = findViewById(R.id.recycler_view);
    }

    @Override
    protected void initData() {
        // Intent values must be read first: setViewData, initAdapter and requestData all use the
        // dates and user id.
        getIntentData();
        setViewData();
        initAdapter();
        requestData();
    }

    private void getIntentData() {
        Intent intent = getIntent();

        mStartData = intent.getStringExtra("start_time");
        mEndData = intent.getStringExtra("end_time");
        mUserId = intent.getStringExtra("user_id");
        mStatisticsType = intent.getIntExtra("statistics_type", -1);
    }

    private void setViewData() {
        String startDate = DateSelectUtils.format2format(mStartData, "yyyy-MM-dd", "MM/dd");
        String endDate = DateSelectUtils.format2format(mEndData, "yyyy-MM-dd", "MM/dd");
        mTvDate.setText(startDate+" - "+endDate);

        // Compares against the logged-in user id, so the calendar link shows only on the user's
        // own statistics.
        if (mUserId.equals(SharedUtils.getUserId())) {
            mTvClockInCalendar.setVisibility(View.VISIBLE);
        } else {
            mTvClockInCalendar.setVisibility(View.GONE);
        }
    }

    private void initAdapter() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MineAttendanceStatisticsAdapter();
        mAdapter.setOnItemClickListener(this);

        // Starts empty; rows appear only after requestDataSuccess fills this same list.
        mList = new ArrayList<>();
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setNewData(mList);
    }

    private void requestData() {
        AttendanceStatisticsDTO dto = new AttendanceStatisticsDTO();
        dto.setStartDate(mStartData);
        dto.setEndDate(mEndData);
        dto.setUserId(mUserId);
        dto.setCompanyId(SharedUtils.getCompanyId());
        // Fixed request parameters sent with every call from this screen, alongside the range,
        // user and company.
        dto.setTab("work");
        dto.setType("oneself");
        dto.setParamType("101");
        mPresenter.requestData(dto);
    }

    @Override
    public void requestDataSuccess(AttendanceStatisticsModelNew statisticsModel) {
        // A null model leaves the screen unchanged; otherwise the header is updated even when
        // there are no items.
        if (statisticsModel != null) {
            mTvUserName.setText(statisticsModel.getUserName());
            FrescoUtil.loadImage(mIvUserHeader, statisticsModel.getUserHeadUrl());
            mTvUserDepartment.setText(statisticsModel.getAttendanceGroup());

            // With no items the method returns before clearing, so the list keeps whatever it held
            // before.
            if (statisticsModel.getItems()==null || statisticsModel.getItems().size()==0) {
                return;
            }

            // Refills the same list object passed to setNewData in initAdapter, then notifies the
            // adapter.
            mList.clear();
            mList.addAll(statisticsModel.getItems());

            for (AttendanceStatisticsModelNew.StatisticsBean bean : mList) {
                // Only rows whose type equals the type passed in start unfolded; for example,
                // statistics_type 4 opens the row whose type is 4.
                if (mStatisticsType==bean.getType()) {
                    bean.setUnfold(true);
                } else {
                    bean.setUnfold(false);
                }
            }

            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected String setTopBarTitle() {
        return "统计";
    }

    @Override
    protected void initListener() {
        mTvClockInCalendar.setOnClickListener(this);
        mIvUserHeader.setOnClickListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        AttendanceStatisticsModelNew.StatisticsBean statistics = mList.get(position);
        // Rows without a value object are ignored.
        if (statistics==null || statistics.getValue()==null) {
            return;
        }

        // A value equal to zero never toggles, since such a row has nothing to expand.
        if (StringUtils.stringToBigDecimal(statistics.getValue().getValue()).compareTo(BigDecimal.ZERO)==0) {
            return;
        }

        // Flips the fold flag and redraws all rows, so convert rebuilds the child list and arrow
        // icon.
        mList.get(position).setUnfold(!statistics.isUnfold());
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id because this activity is the click listener for both the calendar
        // link and the avatar.
        if (view.getId()==mTvClockInCalendar.getId()) {
            startActivity(ClockInHistoryActivity.class);
        } else if (view.getId()==mIvUserHeader.getId()){
            // Skips the jump when no user id was passed.
            if (!TextUtils.isEmpty(mUserId)) {
                BaseUtils.jump2SingleChatUserInfoActivity(MineAttendanceStatisticsActivity.this, mUserId);
            }
        }
    }
}
