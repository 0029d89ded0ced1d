/*
 * Lists the user's task reminder messages and grows the list upward page by page. initData
 * requests page 1 with a progress dialog, and each pull-down on the refresh layout asks the
 * presenter for the next page. The presenter posts the query and passes the decoded page to
 * requestListSuccess. That method records loadedPage, turns pulling off after the last page and
 * inserts the records at the top. Tapping a row opens the task detail screen for that message.
 */
package com.brarerix.esp.message.plat_task;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.TypeCode;
import com.brarerix.base.model.PageVO;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.common.task.task_detail.TaskDetailNewActivity;
import com.brarerix.esp.R;
import com.brarerix.esp.model.message.CRMMsgRemindDTO;
import com.brarerix.esp.model.message.CRMMsgRemindVO;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.OAUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class PlatTaskRemindActivity extends BaseMVPActivity<PlatTaskRemindContract.View, PlatTaskRemindPresenter>
        implements PlatTaskRemindContract.View, View.OnClickListener {

    private ImageView mImgBack;
    private TextView mtvTitle;
    private TextView mTvCompanyName;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    private RemindAdapter remindAdapter;
    private int page = 1;
    private int pageSize = 10;
    // Last page whose request returned data
    private int loadedPage = 0;
    /**
     * Handed to the adapter in initData; the refresh listener checks it for emptiness to choose
     * between page 1 and the page after loadedPage.
     */
    private List<CRMMsgRemindVO.ListBean> list = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.app_message_activity_join_team_remind;
    }

    @Override
    protected void initView() {
        mImgBack = findViewById(R.id.img_back);
        mtvTitle = findViewById(R.id.tv_title);
        mTvCompanyName = findViewById(R.id.tv_company_name);
        mRecyclerView = findViewById(R.id.recyclerView);
        mRefreshLayout = findViewById(R.id.refreshLayout);
    }

    @Override
    protected void initData() {
        getTopbarView().hideTopBar();
        mtvTitle.setText("任务");
        BaseUtils.setCompanyNameAndState(mTvCompanyName);
        remindAdapter = new RemindAdapter();
        remindAdapter.setEmptyView(OAUtils.getEmptyView(this, mRecyclerView, "暂无任务提醒"));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(remindAdapter);
        remindAdapter.setFooterView(BaseUtils.getFooterView(getContext(), mRecyclerView));
        remindAdapter.setNewData(list);
        requestList(true);
    }

    /**
     * Builds the query from page, the page size of 10, the stored company and user ids and the
     * platform-task message type; isShow asks the presenter for a progress dialog.
     */
    private void requestList(boolean isShow) {
        CRMMsgRemindDTO remindDTO = new CRMMsgRemindDTO();
        remindDTO.setPage(page);
        remindDTO.setPageSize(pageSize);
        remindDTO.setTeamId(SharedUtils.getCompanyId());
        remindDTO.setUserId(SharedUtils.getUserId());
        remindDTO.setMsgType(TypeCode.CRM_MESSAGE_PUSH_PLAT_TASK);
        // page == 1 is sent as isRefresh, and the presenter hands it back unchanged with the
        // result.
        mPresenter.requestList(mRefreshLayout, page == 1, isShow, remindDTO);
    }

    @Override
    protected void initListener() {
        mImgBack.setOnClickListener(this);
        remindAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent();
            CRMMsgRemindVO.ListBean listBean = remindAdapter.getData().get(position);
            intent.putExtra("task_id",listBean.getMsgJoinId());
            startActivity(intent, TaskDetailNewActivity.class);
        });
        // Pulling fetches the following page instead of reloading: with rows shown and loadedPage
        // 2 the request is for page 3, and with nothing shown it restarts at page 1.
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
    protected String setTopBarTitle() {
        return null;
    }

    private class RemindAdapter extends BaseQuickAdapter<CRMMsgRemindVO.ListBean, BaseViewHolder> {

        public RemindAdapter() {
            super(R.layout.app_message_item_plat_task_remind);
        }

        @Override
        protected void convert(BaseViewHolder helper, CRMMsgRemindVO.ListBean source) {
            helper.setText(R.id.tv_time, source.getCreateTime());
            helper.setText(R.id.tv_title, source.getMsgTitle());
        }
    }

    @Override
    public void requestListSuccess(boolean isRefresh, PageVO<CRMMsgRemindVO.ListBean> data) {
        // Runs before any early return, so every callback ends the pull spinner.
        mRefreshLayout.finishRefresh();
        // A null payload returns here, so whether pulling is enabled and the list stay as they were.
        if (data == null) {
            return;
        }
        // Recorded before the record check, so a page with no records still advances the next
        // pull.
        loadedPage = page;
        // Example: with 3 pages in total, results for pages 1 and 2 keep pulling on; page 3 gives
        // 3 >= 3 and switches it off.
        if (page >= data.getPages()) {
            mRefreshLayout.setEnableRefresh(false);
        } else {
            mRefreshLayout.setEnableRefresh(true);
        }
        if (CollectionUtils.isEmpty(data.getRecords())) {
            return;
        }
        // Position 0 puts the new page above the rows already shown.
        remindAdapter.addData(0, data.getRecords());
        if (data.getRecords().size() <= 0) {
            return;
        }
        // Keeps the last new row, the one just above the old top, in view; for 10 records that is
        // position 9.
        mRecyclerView.scrollToPosition(data.getRecords().size() - 1);
    }

    /**
     * Only the back image uses this listener, so any click closes the screen.
     */
    @Override
    public void onClick(View v) {
        finish();
    }


}
