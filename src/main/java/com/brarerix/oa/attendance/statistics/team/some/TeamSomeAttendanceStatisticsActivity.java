/*
 * Shows one team's attendance totals for a date range handed in by the launching screen, and opens
 * a detail screen when a row is tapped. initData reads the intent, binds an empty list to the
 * adapter, then asks the presenter to post the query. The presenter answers through
 * requestDataSuccess, which refills that shared list. The start and end dates pass unchanged from
 * the incoming intent to both the request and the detail intent.
 */
package com.brarerix.oa.attendance.statistics.team.some;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.utils.StringUtils;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.R;
import com.brarerix.oa.attendance.statistics.detail.StatisticsDetailActivity;
import com.brarerix.oa.attendance.statistics.team.model.TeamAttendanceModel;
import com.brarerix.oa.model.request.data.AttendanceStatisticsDTO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class TeamSomeAttendanceStatisticsActivity extends BaseMVPActivity<TeamSomeAttendanceStatisticsContract.View, TeamSomeAttendanceStatisticsPresenter> implements TeamSomeAttendanceStatisticsContract.View, BaseQuickAdapter.OnItemClickListener {
    /**
     * Read from the "type" extra with default 0; 0 queries the whole team, and any other value
     * queries by the ids in mUserIdArray.
     */
    private int mSelectStatus;//0 我的团队
    private String mStartDate;
    private String mEndDate;
    private TextView mTvDate;
    private RecyclerView mRecyclerView;
    private TeamSomeAttendanceStatisticsAdapter mAdapter;
    private List<TeamAttendanceModel> mList = new ArrayList<>();
    /**
     * Filled only when type is 2, so other non-zero types send an empty id list.
     */
    private List<String> mUserIdArray = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.oa_activity_attendance_statistics_team_some;
    }

    @Override
    protected void initView() {
        mTvDate = findViewById(R.id.tv_date);
        mRecyclerView = findViewById(R.id.recycler_view);
    }

    /**
     * Order matters: requestData reads the dates and ids set by getIntentData, and its reply fills
     * the list that initAdapter handed to the adapter.
     */
    @Override
    protected void initData() {
        getIntentData();
        initAdapter();
        requestData();
    }

    private void getIntentData() {
        mStartDate = getIntent().getStringExtra("start_time");
        mEndDate = getIntent().getStringExtra("end_time");
        // Incoming dates are expected as yyyy-MM-dd and are shown in the header as MM/dd.
        String start = DateSelectUtils.format2format(mStartDate, "yyyy-MM-dd", "MM/dd");
        String end = DateSelectUtils.format2format(mEndDate, "yyyy-MM-dd", "MM/dd");

        mTvDate.setText(start + " - " + end);

        mSelectStatus = getIntent().getIntExtra("type", 0);
        if (mSelectStatus == 2) {
            ArrayList<String> list = getIntent().getStringArrayListExtra("array");
            if (CollectionUtils.isNotEmpty(list)) {
                mUserIdArray.addAll(list);
            }
        }
    }

    /**
     * mList is replaced here and the new list is given to the adapter, so requestDataSuccess,
     * which edits mList in place, changes what the adapter draws.
     */
    private void initAdapter() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new TeamSomeAttendanceStatisticsAdapter();
        mList = new ArrayList<>();
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setNewData(mList);
    }

    private void requestData() {
        AttendanceStatisticsDTO data = new AttendanceStatisticsDTO();
        data.setStartDate(mStartDate);
        data.setEndDate(mEndDate);
        data.setUserId(SharedUtils.getUserId());
        data.setCompanyId(SharedUtils.getCompanyId());
        if (mSelectStatus == 0) {
            data.setType("myTeam");
        } else {
            data.setType("userIds");
            data.setUserIdArray(mUserIdArray);
        }

        mPresenter.requestData(data);
    }

    /**
     * A null or empty reply returns early and keeps whatever rows were already shown.
     */
    @Override
    public void requestDataSuccess(List<TeamAttendanceModel> data) {
        if (data == null || data.size() == 0) {
            return;
        }

        mList.clear();
        mList.addAll(data);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initListener() {
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    protected String setTopBarTitle() {
        return "考勤明细";
    }

    /**
     * Rows with no value, or a value equal to zero, do not open the detail screen.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        TeamAttendanceModel model = mList.get(position);
        TeamAttendanceModel.Value value = model.getValue();
        if (value == null) {
            return;
        }


        // compareTo ignores scale, so a value read as 0.00 also counts as zero, which equals would
        // not do.
        if (StringUtils.stringToBigDecimal(value.getValue()).compareTo(BigDecimal.ZERO) == 0) {
            return;
        }

        // The detail screen gets the same date range plus the tapped row under "bean".
        Intent intent = new Intent(this, StatisticsDetailActivity.class);
        intent.putExtra("start_time", mStartDate);
        intent.putExtra("end_time", mEndDate);
        intent.putExtra("bean", model);
        startActivity(intent);

    }
}
