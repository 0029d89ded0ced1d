/*
 * Shows one team attendance statistic broken down per member, then opens a member's own statistics
 * on tap. initData reads the serialized TeamAttendanceModel and the date range from the launching
 * Intent. It shows either the average-hours header or a date-range caption, chosen by the model's
 * type. It then hands the model's users to StatisticsDetailAdapter. Row taps forward the same
 * range and type to MineAttendanceStatisticsActivity, and avatar taps open the member's chat
 * profile.
 */
package com.brarerix.oa.attendance.statistics.detail;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.R;
import com.brarerix.oa.attendance.statistics.mine.MineAttendanceStatisticsActivity;
import com.brarerix.oa.attendance.statistics.team.model.TeamAttendanceModel;

import java.util.ArrayList;
import java.util.List;

public class StatisticsDetailActivity extends BaseMVPActivity<StatisticsDetailContract.View, StatisticsDetailPresenter>
        implements StatisticsDetailContract.View, BaseQuickAdapter.OnItemClickListener {

    private RecyclerView mRecyclerView;
    private TextView mTvContent;
    private ConstraintLayout mLayoutAverageWorkingHours;

    /**
     * Created in initAdapter; initListener registers its child-click listener on it, so it must
     * exist by then.
     */
    private StatisticsDetailAdapter mAdapter;
    /**
     * Holds the same User objects as the model's user list, so the type stamped on them in
     * initAdapter is visible to the adapter.
     */
    private List<TeamAttendanceModel.User> mList = new ArrayList<>();
    private TeamAttendanceModel mAttendanceModel = new TeamAttendanceModel();

    /**
     * Copied from the model's type; 1 selects the average-working-hours presentation here and in
     * the adapter.
     */
    private int mStatisticsType;
    private String mStartData;
    private String mEndData;

    @Override
    protected int getLayoutId() {
        return R.layout.oa_activity_statistics_detail;
    }

    @Override
    protected void initView() {
        mLayoutAverageWorkingHours = findViewById(R.id.layout_average_working_hours);
        mTvContent = findViewById(R.id.tv_content);
        mRecyclerView = findViewById(R.id.recycler_view);
    }

    @Override
    protected void initData() {
        // Order matters: setViewData and initAdapter both read the model and dates that
        // getIntentData fills in.
        getIntentData();
        setViewData();
        initAdapter();
    }

    private void getIntentData() {
        Intent intent = getIntent();

        // Replaces the empty default model with the one sent under "bean"; every later step reads
        // its type, name and users.
        mAttendanceModel = (TeamAttendanceModel) intent.getSerializableExtra("bean");
        mStatisticsType = mAttendanceModel.getType();
        mStartData = intent.getStringExtra("start_time");
        mEndData = intent.getStringExtra("end_time");
    }

    private void setViewData() {
        // Type 1 shows the average-hours header and hides the caption; every other type hides the
        // header and shows the caption.
        if (mStatisticsType == 1) {
            mLayoutAverageWorkingHours.setVisibility(View.VISIBLE);
            mTvContent.setVisibility(View.GONE);
        } else {
            mLayoutAverageWorkingHours.setVisibility(View.GONE);
            mTvContent.setVisibility(View.VISIBLE);
        }

        // Converts the incoming yyyy-MM-dd strings to MM/dd, so the caption reads "MM/dd - MM/dd "
        // followed by the model name.
        String startTimeContent = DateSelectUtils.format2format(mStartData, "yyyy-MM-dd", "MM/dd");
        String endTimeContent = DateSelectUtils.format2format(mEndData, "yyyy-MM-dd", "MM/dd");
        mTvContent.setText(startTimeContent+" - "+endTimeContent+" "+mAttendanceModel.getName());
    }

    private void initAdapter() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new StatisticsDetailAdapter();
        mAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(mAdapter);

        mList = new ArrayList<>();
        // Copies the model's users into a fresh list, which becomes the adapter's data.
        mList.addAll(mAttendanceModel.getUsers());

        // Stamps the statistic type on each user, because StatisticsDetailAdapter.convert picks
        // each row's layout from the item's own type.
        for (TeamAttendanceModel.User user : mList) {
            user.setType(mAttendanceModel.getType());
        }

        mAdapter.setNewData(mList);
    }

    @Override
    protected String setTopBarTitle() {
        return "考勤明细";
    }

    @Override
    protected void initListener() {
        // Only the avatar view is registered as a clickable child in the adapter; its tap opens
        // the chat user-info page for that row's user id.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId()==R.id.iv_user_header) {
                BaseUtils.jump2SingleChatUserInfoActivity(StatisticsDetailActivity.this,
                        mAdapter.getData().get(position).getUserId());
            }
        });
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        // Reads from mList, the same list given to the adapter, so the position lines up with the
        // tapped row.
        TeamAttendanceModel.User userInfo = mList.get(position);
        Intent intent = new Intent(this, MineAttendanceStatisticsActivity.class);
        intent.putExtra("user_id", userInfo.getUserId());
        intent.putExtra("url", userInfo.getUserHeadUrl());
        intent.putExtra("name", userInfo.getUserName());

        intent.putExtra("start_time", mStartData);
        intent.putExtra("end_time", mEndData);
        // Passing the type lets the next screen unfold the row whose type matches this statistic.
        intent.putExtra("statistics_type", mStatisticsType);
        startActivity(intent);
    }
}
