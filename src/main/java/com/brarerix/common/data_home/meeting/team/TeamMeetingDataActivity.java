/*
 * Shows a meeting count for each person over a date range, for either the current user's team or a
 * set of user ids passed in, plus a grand total. initData reads the extras, fills the date header,
 * binds the adapter to mList and sends the request. TeamMeetingDataPresenter answers through
 * requestDataSuccess, which refills that same list, fills in missing counts and refreshes the
 * total. initListener dereferences mAdapter, so it works only after initAdapter has run. Tapping a
 * row opens MineMeetingDataActivity with the same range and type; tapping an avatar opens the
 * user's info page.
 */
package com.brarerix.common.data_home.meeting.team;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.utils.StringUtils;
import com.brarerix.common.R;
import com.brarerix.common.data_home.meeting.mine.MineMeetingDataActivity;
import com.brarerix.common.model.request.data_meeting.DataStatisticsDTO;
import com.brarerix.common.model.result.data_meeting.DataMeetingListVO;
import com.brarerix.mvp.BaseMVPActivity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * Desc 组织下会议明细页面
 */

public class TeamMeetingDataActivity extends BaseMVPActivity<TeamMeetingDataContract.View, TeamMeetingDataPresenter> implements TeamMeetingDataContract.View {

    private TextView mTvTotal;
    private TextView mTvDate;
    private RecyclerView mRecyclerView;
    private TeamMeetingDataAdapter mAdapter;
    private String mStartDate;
    private String mEndDate;
    private int mSelectStatus; //0--我的组织  其他--指定员工
    /**
     * Filled only from the "array" extra when type is 2, but sent as the id list whenever type is
     * not 0.
     */
    private List<String> mUserIdArray = new ArrayList<>(); //员工userIdList
    private List<DataMeetingListVO> mList = new ArrayList<>();
    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_team_meeting_data;
    }

    @Override
    protected void initView() {
        mTvTotal = findViewById(R.id.tv_total);
        mTvDate = findViewById(R.id.tv_date);
        mRecyclerView = findViewById(R.id.recycler_view);
    }

    @Override
    protected void initData() {
        getIntentData();
        setViewData();
        initAdapter();
        requestData(false);
    }

    @Override
    protected void initListener() {
        mAdapter.setOnItemClickListener(((adapter, view, position) -> {
            Intent intent = new Intent(this, MineMeetingDataActivity.class);
            intent.putExtra("start_time", mStartDate);
            intent.putExtra("end_time", mEndDate);
            intent.putExtra("type", mSelectStatus);
            intent.putExtra("user_id", mAdapter.getData().get(position).getUserId());
            // The clicked item is handed over through the static field mDataMeetingBean, which is
            // assigned before startActivity; only its user id travels in the intent.
            MineMeetingDataActivity.mDataMeetingBean = mAdapter.getData().get(position);
            startActivity(intent);
        }));

        mAdapter.setOnItemChildClickListener(((adapter, view, position) -> {
            //点击头像跳转到个人信息页面
            if (view.getId() == R.id.iv_user_header) {
                BaseUtils.jump2SingleChatUserInfoActivity(this, mAdapter.getData().get(position).getUserId());
            }
        }));
    }

    // 获取意图数据
    private void getIntentData() {
        Intent intent = getIntent();
        mStartDate = intent.getStringExtra("start_time");
        mEndDate = intent.getStringExtra("end_time");
        mSelectStatus = getIntent().getIntExtra("type", 0);
        // Any other non-zero type leaves mUserIdArray empty, while requestData still sends type
        // "userIds" with that empty list.
        if (mSelectStatus == 2) {
            ArrayList<String> array = getIntent().getStringArrayListExtra("array");
            if (CollectionUtils.isNotEmpty(array)) {
                mUserIdArray.addAll(array);
            }
        }
    }

    //设置页面原始数据
    private void setViewData() {
        mTvTotal.setText("总计" + "0" + "次");
        // Reformats the yyyy-MM-dd extras as MM/dd. Equal start and end strings show one date;
        // otherwise the header shows "start - end".
        String startDate = DateSelectUtils.format2format(mStartDate, "yyyy-MM-dd", "MM/dd");
        String endDate = DateSelectUtils.format2format(mEndDate, "yyyy-MM-dd", "MM/dd");
        if (TextUtils.equals(mStartDate, mEndDate)) {
            mTvDate.setText(startDate);
        } else {
            mTvDate.setText(startDate + " - " + endDate);
        }
    }

    private void initAdapter() {
        // requestDataSuccess later clears and refills this same list and calls only
        // notifyDataSetChanged, so the adapter must keep holding this instance. Assigning a new
        // list to mList after setNewData would leave the rows stale.
        mList = new ArrayList<>();
        mAdapter = new TeamMeetingDataAdapter();
        mAdapter.setEmptyView(BaseUtils.getEmptyView(this, true, "暂无数据"));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setNewData(mList);
    }

    private void requestData(boolean isAll) {
        DataStatisticsDTO dto = new DataStatisticsDTO();
        dto.setStartDate(mStartDate);
        dto.setEndDate(mEndDate);
        dto.setUserId(SharedUtils.getUserId());
        dto.setCompanyId(SharedUtils.getCompanyId());
        // Status 0 asks for the caller's team ("myTeam"); every other status sends "userIds" with
        // mUserIdArray.
        if (mSelectStatus == 0) {
            dto.setType("myTeam");
        } else {
            dto.setType("userIds");
            dto.setUserIdArray(mUserIdArray);
        }

        mPresenter.requestData(dto);
    }

    @Override
    public void requestDataSuccess(List<DataMeetingListVO> list) {
        // A null list leaves both the rows and the total untouched.
        if (list == null) {
            return;
        }
        //总次数
        BigDecimal totalCount = BigDecimal.ZERO;
        // An empty list skips the copy and refresh but still sets the total to 0.
        if (CollectionUtils.isNotEmpty(list)) {
            mList.clear();
            mList.addAll(list);

            // Each item's num is replaced by a new MeetingNumber whose value and unit are
            // non-empty, defaulting to "0" and "次", so the adapter can read getNum() directly.
            // Example: items with values "3" and "2" plus one with no num give rows of 3, 2 and 0
            // and a total of 5, shown as "总计5次".
            for (DataMeetingListVO dataListVO : mList) {
                DataMeetingListVO.MeetingNumber num = dataListVO.getNum();

                String amountValue = "0";
                String amountUnit = "次";
                if (num != null) {
                    if (!TextUtils.isEmpty(dataListVO.getNum().getValue())) {
                        amountValue = dataListVO.getNum().getValue();
                    }
                    if (!TextUtils.isEmpty(dataListVO.getNum().getUnit())) {
                        amountUnit = dataListVO.getNum().getUnit();
                    }
                }

                totalCount = totalCount.add(StringUtils.stringToBigDecimal(amountValue));
                DataMeetingListVO.MeetingNumber meetingNumber = new DataMeetingListVO.MeetingNumber();
                meetingNumber.setValue(amountValue);
                meetingNumber.setUnit(amountUnit);
                dataListVO.setNum(meetingNumber);
            }
            mAdapter.notifyDataSetChanged();
        }
        // The total always uses the unit 次, whatever units the items carry.
        mTvTotal.setText("总计" + totalCount.toString() + "次");

    }

    @Override
    protected String setTopBarTitle() {
        return "会议明细";
    }
}
