/*
 * Reads a parcelable "bean" from the intent, whose deep params and deep path define one list
 * request. It posts the params through the presenter, then shows the returned attendance rows.
 * Tapping a row opens the attendance statistics screen for that user, along with the params' time
 * range. Refresh and load-more are off and pageNum is never changed, so every request asks for
 * page 1.
 */
package com.brarerix.pes.real_time_monitor.work_length;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.MonitorVO;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.attendance.statistics.mine.MineAttendanceStatisticsActivity;
import com.brarerix.pes.R;
import com.brarerix.pes.model.result.WorkLengthVO;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class WorkLengthActivity extends BaseMVPActivity<WorkLengthContract.View, WorkLengthPresenter> implements WorkLengthContract.View, BaseQuickAdapter.OnItemClickListener {

    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    private WorkLengthAdapter mAdapter;

    private ConstraintLayout mClLayout;

    private MonitorVO.CurrentTabBean.BusinessGroupVOListBean.BusinessVOListBean.BusinessDataVOListBean.ValueBean valueBean;

    /**
     * Used both as the request body and as the source of the start and end times passed on to the
     * detail screen.
     */
    private MonitorVO.CurrentTabBean.BusinessGroupVOListBean.BusinessVOListBean.BusinessDataVOListBean.ValueBean.DeepParamBean deepParamBean;

    /**
     * Path appended to the presenter's base address.
     */
    private String url;

    /**
     * Stays 1 here, so each request is treated as a refresh.
     */
    private int pageNum = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.pes_activity_work_length;
    }

    @Override
    protected void initView() {
        mRecyclerView = findViewById(R.id.recyclerView);
        mRefreshLayout = findViewById(R.id.smartRefreshLayout);
        mClLayout = findViewById(R.id.layout_average_working_hours);
    }

    @Override
    protected void initData() {
        valueBean = getIntent().getParcelableExtra("bean");

        // Without a bean, deepParamBean and url stay null, requestList sends nothing, and only the
        // empty view shows.
        if (valueBean != null) {
            deepParamBean = valueBean.getDeepParams();
            url = valueBean.getDeepPath();
        }

        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);
        initRecyclerView();
    }

    @Override
    protected void initListener() {

    }

    private void initRecyclerView() {
        mAdapter = new WorkLengthAdapter();
        mAdapter.setEmptyView(BaseUtils.getEmptyView(this, false, "暂无数据"));
        mAdapter.addFooterView(BaseUtils.getFooterView(getContext(), mRecyclerView, false));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        // The first load passes true, so a progress indicator shows while it runs.
        requestList(true);
    }

    private void requestList(boolean isProgress) {
        // Without deepParamBean nothing is requested. The page number is written into it because
        // it is posted as the request body.
        if (deepParamBean == null) {
            return;
        }
        deepParamBean.setPage(pageNum);
        // The pageNum == 1 test is always true here, so isRefresh is true.
        mPresenter.requestList(pageNum == 1, isProgress, deepParamBean, url);
    }

    @Override
    public void onSuccess(boolean isRefresh, List<WorkLengthVO> list) {
        // A null or empty list leaves the adapter and the header untouched, so the empty view
        // stays. isRefresh is not read; a non-empty result replaces the whole list.
        if (CollectionUtils.isEmpty(list)){
            return;
        }

        // The average-hours header is made visible only once there is at least one row.
        mClLayout.setVisibility(View.VISIBLE);
        mAdapter.setNewData(list);
    }

    @Override
    protected String setTopBarTitle() {
        return "考勤明细";
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
        WorkLengthVO item = mAdapter.getItem(i);
        //跳转详情
        Intent intent = new Intent(this, MineAttendanceStatisticsActivity.class);
        intent.putExtra("user_id", item.getUserId());
        intent.putExtra("url", item.getUserHeadUrl());
        intent.putExtra("name", item.getUserName());
        // Without params the detail screen gets no start or end time.
        if (deepParamBean != null) {
            intent.putExtra("start_time", deepParamBean.getTimeBegin());
            intent.putExtra("end_time", deepParamBean.getTimeEnd());
        }
        intent.putExtra("statistics_type", 1);
        startActivity(intent);
    }

    /**
     * A failed request changes nothing on screen.
     */
    @Override
    public void onFailure() {

    }
}
