/*
 * Shows the current user's CRM task reminders for the current company as a list that grows upward.
 * The first page loads on start, and each pull-down asks for the next page and inserts it at the
 * top. The activity builds the query and CrmTaskPresenter posts it. The response comes back
 * through requestListSuccess, which records the loaded page, turns pull-down on or off and
 * prepends the rows. Tapping a row's detail area opens a task detail screen chosen by task type.
 */
package com.brarerix.esp.message.crm_task;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.crm.task.detail_common_activity.CommonTaskDetailActivity;
import com.brarerix.crm.task.detail_follow_activity.FollowTaskDetailActivity;
import com.brarerix.esp.R;
import com.brarerix.esp.model.message.CRMTaskRemindDTO;
import com.brarerix.esp.model.message.CRMTaskRemindVO;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.OAUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * 任务
 */

public class CrmTaskActivity extends BaseMVPActivity<CrmTaskContract.View, CrmTaskPresenter> implements CrmTaskContract.View, View.OnClickListener {

    private ImageView mImgBack;
    private TextView mtvTitle;
    private TextView mTvCompanyName;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;

    /**
     * One-based page number sent with each request. Each pull-down asks for the page after the
     * last one that arrived, and an empty list resets it to 1.
     */
    private int page = 1;
    /**
     * Last page number that came back in a non-null response; it is 0 until the first one arrives.
     * Only requestListSuccess updates it, so a request that never reports success leaves it as it
     * was, and the next pull-down asks for the same page again: with loadedPage 2 a pull sends 3,
     * and if no result arrives the next pull sends 3 again.
     */
    private int loadedPage = 0;
    private int pageSize = 10;
    private RemindAdapter remindAdapter;
    /**
     * Rows handed to the adapter in initData; the pull-down listener tests this list for emptiness
     * to pick the page it requests.
     */
    private List<CRMTaskRemindVO.ListBean> list = new ArrayList<>();

    @Override
    protected void initView() {
        mImgBack = (ImageView) findViewById(R.id.img_back);
        mtvTitle = (TextView) findViewById(R.id.tv_title);
        mTvCompanyName = (TextView) findViewById(R.id.tv_company_name);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
    }

    @Override
    protected void initData() {
        getTopbarView().hideTopBar();
        mtvTitle.setText("任务");
        mTvCompanyName.setText(SharedUtils.getCompanyName());
        remindAdapter = new RemindAdapter();
        // 设置空布局
        remindAdapter.setEmptyView(OAUtils.getEmptyView(this , mRecyclerView , "暂无任务提醒" ));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(remindAdapter);
        remindAdapter.setNewData(list);
        // The first page loads with a progress indicator; later pull-downs pass false.
        requestList(true);
    }

    /**
     * Builds the query from the current page and page size, plus the stored company id (sent as
     * team id) and the user id. It then hands the query to the presenter together with the refresh
     * layout.
     */
    private void requestList(boolean showProgress) {
        CRMTaskRemindDTO remindDTO = new CRMTaskRemindDTO();
        remindDTO.setPage(page);
        remindDTO.setPageSize(pageSize);
        remindDTO.setTeamId(SharedUtils.getCompanyId());
        remindDTO.setUserId(SharedUtils.getUserId());

        mPresenter.requestList(mRefreshLayout , showProgress , remindDTO);
    }

    @Override
    protected void initListener() {
        mImgBack.setOnClickListener(this);
        // The adapter registers only ll_detail as a clickable child. taskType picks the detail
        // screen, and any value other than the two handled here opens nothing.
        remindAdapter.setOnItemChildClickListener((adapter, view , position) -> {
            if (view.getId() == R.id.ll_detail) {
                Integer taskType = remindAdapter.getData().get(position).getTaskType();

                Intent intent = new Intent();
                // Both detail screens receive the task id under the key task_id.
                intent.putExtra("task_id" , remindAdapter.getData().get(position).getTaskId());

                if (taskType == 70001) {
                    // 普通待办
                    startActivity(intent , CommonTaskDetailActivity.class);
                } else if (taskType == 70002) {
                    // 跟进任务
                    startActivity(intent , FollowTaskDetailActivity.class);
                }
            }
        });

        // 下拉加载更早的消息
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            if (CollectionUtils.isEmpty(list)) {
                page = 1;
            } else {
                page = loadedPage + 1;
            }


            requestList(false);
        });
    }

    @Override
    public void requestListSuccess(CRMTaskRemindVO data) {
        if (data == null) {
            return;
        }
        // Recorded before the empty-list check, so a page that returns no rows still counts as
        // loaded.
        loadedPage = page;

        // Pull-down stays enabled only while pages remain: with 3 pages in total, loading page 3
        // turns it off.
        if (page >= data.getPages()) {
            mRefreshLayout.setEnableRefresh(false);
        } else {
            mRefreshLayout.setEnableRefresh(true);
        }

        if (CollectionUtils.isEmpty(data.getList())) {
            return;
        }

        // New rows go to the top, since each pull-down fetches older reminders.
        remindAdapter.addData(0 , data.getList());
        if (data.getList().size() <= 0) {
            return;
        }
        // Scrolls to the last inserted row, which sits just above the rows shown before; with 10
        // new rows that is position 9.
        mRecyclerView.scrollToPosition(data.getList().size() -1);
    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_message_activity_join_team_remind;
    }

    @Override
    public void onClick(View v) {
        // Only the back image uses this listener, so any click here closes the screen.
        finish();
    }

    /**
     * Renders each reminder row; the empty view set in initData is shown when there are no rows.
     */
    private class RemindAdapter extends BaseQuickAdapter<CRMTaskRemindVO.ListBean, BaseViewHolder> {

        public RemindAdapter() {
            super(R.layout.app_message_item_crm_task_remind);
        }

        @Override
        protected void convert(BaseViewHolder helper, CRMTaskRemindVO.ListBean item) {
            View viewLine = helper.getView(R.id.view);
            LinearLayout llDetail = helper.getView(R.id.ll_detail);
            // Both branches set visibility because row views are reused. A read item (isCheck 1)
            // hides the divider and the detail area, which also removes its only tappable target
            // for opening the task.
            if (item.getIsCheck() == 1) {
                // 已读
                viewLine.setVisibility(View.GONE);
                llDetail.setVisibility(View.GONE);
            } else {
                viewLine.setVisibility(View.VISIBLE);
                llDetail.setVisibility(View.VISIBLE);
            }

            // Registers ll_detail for the child-click listener set in initListener.
            helper.addOnClickListener(R.id.ll_detail);
            helper.setText(R.id.tv_time , item.getCreateTime());
            helper.setText(R.id.tv_content , item.getMessageTitle());
        }
    }
}
