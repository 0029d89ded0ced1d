/*
 * Lists every team member's reports for one period and lets the user drill into them. The host
 * must call setDate before the view is built, because initData uses the dates to pick single-day
 * or range mode and passes that mode into the adapter. setData fills the same mList the adapter
 * shows, whether it arrives before or after the adapter exists. Row taps either open a report
 * directly or hand the member, dates and report type to the person detail activity.
 */
package com.brarerix.common.data_home.report.team.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.brarerix.ModuleSelect;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.common.R;
import com.brarerix.common.data_home.report.team.detail_person.TeamPersonReportDetailActivity;
import com.brarerix.common.model.result.data_report.TeamReportDataVO;
import com.brarerix.mvp.BaseMVPFragment;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class TeamReportDetailFragment extends BaseMVPFragment {

    private RecyclerView mRecyclerView;
    private TeamReportAdapter mAdapter;
    private List<TeamReportDataVO.UserReport> mList = new ArrayList<>();
    private TextView mTvTitle;
    private TextView mTvDate;

    private String mStartDate;
    private String mEndDate;
    /**
     * Report type from the last setData call (1 daily, 2 weekly, otherwise monthly). It is
     * forwarded to the person detail screen.
     */
    private int mType;
    /**
     * 0 when start and end dates are equal, 1 for a range; set in setTitleDate.
     */
    private int mDateType;

    @Override
    protected int getLayoutId() {
        return R.layout.common_fragment_report_detail_team;
    }

    @Override
    protected void initView(View parent) {
        mRecyclerView = parent.findViewById(R.id.recycler_view);
        mTvTitle = parent.findViewById(R.id.tv_title);
        mTvDate = parent.findViewById(R.id.tv_date);

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitleDate();
        initAdapter();
    }

    @Override
    protected void initListener() {
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            try {
                // For a single day, a member with exactly one report opens it directly, several
                // reports go to the person list, and none does nothing. For a range, every tap
                // goes to the person list.
                if (mDateType == 0) {
                    if (CollectionUtils.isNotEmpty(mAdapter.getData().get(position).getItems())) {
                        if (1 == mAdapter.getData().get(position).getItems().size()) {
                            Intent intent = new Intent(getActivity(), ModuleSelect.toReadReportDetailActivity());
                            intent.putExtra("reportId", mAdapter.getData().get(position).getItems().get(0).getReportId());
                            startActivity(intent);
                        } else {
                            jumpToTeamPersonReportDetail(mAdapter.getData().get(position));
                        }
                    }
                } else {
                    jumpToTeamPersonReportDetail(mAdapter.getData().get(position));
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        mAdapter.setOnItemChildClickListener((adapter1, view, position) -> {
            if (view.getId() == R.id.iv_user_header) {
                BaseUtils.jump2SingleChatUserInfoActivity(getActivity(), mAdapter.getData().get(position).getUserId());
            }
        });
    }


    private void jumpToTeamPersonReportDetail(TeamReportDataVO.UserReport userReport) {
        Intent intent = new Intent(getActivity(), TeamPersonReportDetailActivity.class);
        intent.putExtra("start_time", mStartDate);
        intent.putExtra("end_time", mEndDate);
        intent.putExtra("type", mType);
        // The static field is assigned before startActivity so the new activity finds this member
        // when it runs initData.
        TeamPersonReportDetailActivity.mUserReport = userReport;
        startActivity(intent);
    }

    private void setTitle(int type, int userNum) {
        mType = type;
        if (type == 1) {
            mTvTitle.setText("日报/" + userNum + "人");
        } else if (type == 2) {
            mTvTitle.setText("周报/" + userNum + "人");
        } else {
            mTvTitle.setText("月报/" + userNum + "人");
        }
    }

    private void setTitleDate() {
        // Also sets the mode. Equal dates (or both null) show the raw start string and give mode
        // 0. Otherwise both dates are shown as MM/dd joined by a dash and the mode is 1.
        if (TextUtils.equals(mStartDate, mEndDate)) {
            mTvDate.setText(mStartDate);
            mDateType=0;
        } else {
            mDateType=1;
            String startDate = DateSelectUtils.format2format(mStartDate, "yyyy-MM-dd", "MM/dd");
            String endDate = DateSelectUtils.format2format(mEndDate, "yyyy-MM-dd", "MM/dd");
            mTvDate.setText(startDate + " - " + endDate);
        }
    }

    private void initAdapter() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter captures the mode here, so later setDate calls do not change whether counts
        // are shown.
        mAdapter = new TeamReportAdapter(mDateType);
        mAdapter.setEmptyView(BaseUtils.getEmptyView(getContext(), true, "暂无数据"));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setNewData(mList);
    }

    public void setDate(String startDate, String endDate) {
        mStartDate = startDate;
        mEndDate = endDate;
    }

    public void setData(TeamReportDataVO data) {
        // A null response changes nothing. A null or empty report list updates only the title and
        // keeps the rows already shown.
        if (data == null) {
            return;
        }

        setTitle(data.getReportType(), data.getUserNum());

        if (CollectionUtils.isNotEmpty(data.getReports())) {
            for (TeamReportDataVO.UserReport item : data.getReports()) {

                // Every row gets a fresh ReportNum with defaults filled in, so the adapter can
                // join value and unit without checks. A missing count shows as "0次", and value 3
                // with an empty unit shows as "3次".
                String value = "0";
                String unit = "次";
                if (item.getReportNum() != null) {
                    if (!TextUtils.isEmpty(item.getReportNum().getValue())) {
                        value = item.getReportNum().getValue();
                    }
                    if (!TextUtils.isEmpty(item.getReportNum().getUnit())) {
                        unit = item.getReportNum().getUnit();
                    }
                }

                TeamReportDataVO.UserReport.ReportNum num = new TeamReportDataVO.UserReport.ReportNum();
                num.setUnit(unit);
                num.setValue(value);
                item.setReportNum(num);
            }

            mList.clear();
            mList.addAll(data.getReports());
            // The adapter may not exist yet if data arrives before initData. The list is still
            // filled, and it appears once initAdapter passes it to setNewData.
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }
    }
}
