/*
 * Shows one team member's report entries for a chosen period. The launching screen fills the
 * static mUserReport and passes start_time, end_time and type extras. initData reads the extras,
 * sets the title and date header, and copies the member's name, department, avatar and id onto
 * each entry before listing them. Tapping a row opens that report by its reportId, and tapping the
 * avatar opens the member's chat profile.
 */
package com.brarerix.common.data_home.report.team.detail_person;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import com.brarerix.ModuleSelect;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.common.R;
import com.brarerix.common.model.result.data_report.TeamReportDataVO;
import com.brarerix.mvp.BaseMVPActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class TeamPersonReportDetailActivity extends BaseMVPActivity<TeamPersonReportDetailContract.View, TeamPersonReportDetailPresenter>
        implements TeamPersonReportDetailContract.View {

    private RecyclerView mRecyclerView;
    private TeamPersonReportDetailAdapter mAdapter;
    private List<TeamReportDataVO.UserReport.Item> mList = new ArrayList<>();

    private TextView mTvTitle;
    private TextView mTvDate;

    private String mStartDate;
    private String mEndDate;
    private int mType;

    /**
     * The launching screen assigns this just before starting the activity. It is static, so it
     * holds whatever was set last and is not carried in the Intent.
     */
    public static TeamReportDataVO.UserReport mUserReport = new TeamReportDataVO.UserReport();

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_report_detail_team_person;
    }

    @Override
    protected void initView() {
        mRecyclerView = findViewById(R.id.recycler_view);
        mTvTitle = findViewById(R.id.tv_title);
        mTvDate = findViewById(R.id.tv_date);
    }

    @Override
    protected void initData() {
        // Order matters: setViewData reads the dates and type loaded here. initAdapter must also
        // create mAdapter before initListener attaches click handlers to it.
        getIntentData();
        setViewData();
        initAdapter();
    }

    @Override
    protected void initListener() {
        // Any failure while building or starting the intent is caught and printed, so one bad row
        // does not end the screen.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            try {
                Intent intent = new Intent(TeamPersonReportDetailActivity.this, ModuleSelect.toReadReportDetailActivity());
                intent.putExtra("reportId", mAdapter.getData().get(position).getReportId());
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        mAdapter.setOnItemChildClickListener((adapter1, view, position) -> {
            if (view.getId() == R.id.iv_user_header) {
                BaseUtils.jump2SingleChatUserInfoActivity(TeamPersonReportDetailActivity.this, mAdapter.getData().get(position).getUserId());
            }
        });
    }

    private void getIntentData() {
        Intent intent = getIntent();
        mStartDate = intent.getStringExtra("start_time");
        mEndDate = intent.getStringExtra("end_time");
        mType = intent.getIntExtra("type", 0);
    }

    private void setViewData() {
        if (mUserReport != null) {
            // Type 1 gives a daily title, 2 a weekly one and any other value a monthly one, each
            // prefixed with the member's name.
            if (1 == mType) {
                mTvTitle.setText(mUserReport.getUserName() + "的日报");
            } else if (2 == mType) {
                mTvTitle.setText(mUserReport.getUserName() + "的周报");
            } else {
                mTvTitle.setText(mUserReport.getUserName() + "的月报");
            }

        }

        // A single day (both dates equal, including both null) shows the start string as received.
        // A range converts both dates from yyyy-MM-dd to MM/dd and joins them with a dash.
        if (TextUtils.equals(mStartDate, mEndDate)) {
            mTvDate.setText(mStartDate);
        } else {
            String startDate = DateSelectUtils.format2format(mStartDate, "yyyy-MM-dd", "MM/dd");
            String endDate = DateSelectUtils.format2format(mEndDate, "yyyy-MM-dd", "MM/dd");
            mTvDate.setText(startDate + " - " + endDate);
        }

    }

    private void initAdapter() {
        mList = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new TeamPersonReportDetailAdapter();
        mAdapter.setEmptyView(BaseUtils.getEmptyView(getContext(), true, "暂无数据"));
        mRecyclerView.setAdapter(mAdapter);
        // mList is the list handed to the adapter here, so it is filled in place below and
        // notifyDataSetChanged redraws the rows.
        mAdapter.setNewData(mList);


        if (mUserReport != null && CollectionUtils.isNotEmpty(mUserReport.getItems())) {
            mList.clear();
            mList.addAll(mUserReport.getItems());
            // The row layout reads name, department, avatar and user id from each entry, so the
            // member-level values are written onto every entry. These are the entry objects held
            // by mUserReport, so they change there too.
            for (TeamReportDataVO.UserReport.Item item : mList) {
                item.setDeptName(mUserReport.getDeptName());
                item.setUserHeadUrl(mUserReport.getUserHeadUrl());
                item.setUserId(mUserReport.getUserId());
                item.setUserName(mUserReport.getUserName());
            }
            mAdapter.notifyDataSetChanged();
        }
    }


    @Override
    protected String setTopBarTitle() {
        return "汇报明细";
    }


}
