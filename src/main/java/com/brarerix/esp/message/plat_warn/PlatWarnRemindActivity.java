/*
 * Lists reminder items that each open an AI report detail screen, and grows the list upward page
 * by page. initData requests page 1 with a progress dialog, and each pull-down asks the presenter
 * for the next page. requestListSuccess turns pulling off after the last page and inserts the
 * records at the top.
 */
package com.brarerix.esp.message.plat_warn;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.model.PageVO;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.common.ai_report.ai_report_detail.AiReportDetailActivity;
import com.brarerix.esp.R;
import com.brarerix.esp.model.message.AIRemindListVO;
import com.brarerix.esp.model.message.ReportMsgRemindDTO;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.OAUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class PlatWarnRemindActivity extends BaseMVPActivity<PlatWarnRemindContract.View, PlatWarnRemindPresenter>
        implements PlatWarnRemindContract.View, View.OnClickListener {

    private ImageView mImgBack;
    private TextView mtvTitle;
    private TextView mTvCompanyName;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    private RemindAdapter remindAdapter;
    private int page = 1;
    private int pageSize = 10;
    /**
     * Handed to the adapter in initData; the refresh listener checks it for emptiness to decide
     * whether to restart at page 1.
     */
    private List<AIRemindListVO.ListBean> list = new ArrayList<>();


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
        mtvTitle.setText("智能预警");
        BaseUtils.setCompanyNameAndState(mTvCompanyName);
        remindAdapter = new RemindAdapter();
        remindAdapter.setEmptyView(OAUtils.getEmptyView(this, mRecyclerView, "暂无数据"));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(remindAdapter);
        remindAdapter.setFooterView(BaseUtils.getFooterView(getContext(), mRecyclerView));
        remindAdapter.setNewData(list);
        requestList(true);
    }

    /**
     * Builds the query from page, the page size of 10, report type 1 and the stored company and
     * user ids; isShow asks the presenter for a progress dialog.
     */
    private void requestList(boolean isShow) {
        ReportMsgRemindDTO remindDTO = new ReportMsgRemindDTO();
        remindDTO.setPage(page);
        remindDTO.setPageSize(pageSize);
        remindDTO.setReportType(1);
        remindDTO.setTeamId(SharedUtils.getCompanyId());
        remindDTO.setUserId(SharedUtils.getUserId());
        // page == 1 is sent as isRefresh and comes back with the result; unlike the task screen,
        // no refresh layout is passed.
        mPresenter.requestList(page == 1, isShow, remindDTO);
    }

    @Override
    protected void initListener() {
        mImgBack.setOnClickListener(this);
        remindAdapter.setOnItemClickListener((adapter, view, position) -> {
            AIRemindListVO.ListBean item = remindAdapter.getData().get(position);
            Intent intent = new Intent();
            intent.putExtra("id", item.getReportId());
            startActivity(intent, AiReportDetailActivity.class);
        });
        // Pulling fetches the next page rather than reloading: starting from page 1, successive
        // pulls request pages 2, 3 and so on, and with no rows shown it goes back to page 1.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            if (CollectionUtils.isEmpty(list)) {
                page = 1;
            } else {
                page++;
            }
            requestList(false);
        });
    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }

    /**
     * Static, so rows hold no reference to the activity; binds each item's push date, title and
     * content into the row layout.
     */
    private static class RemindAdapter extends BaseQuickAdapter<AIRemindListVO.ListBean, BaseViewHolder> {

        RemindAdapter() {
            super(R.layout.app_message_item_plat_warn_remind);
        }

        @Override
        protected void convert(BaseViewHolder helper, AIRemindListVO.ListBean item) {
            helper.setText(R.id.tv_time, item.getPushDate());
            helper.setText(R.id.tv_title_hint, item.getTitle());
            helper.setText(R.id.tv_title, item.getContent());
        }
    }

    @Override
    public void requestListSuccess(boolean isRefresh, PageVO<AIRemindListVO.ListBean> data) {
        // Runs before any early return, so every callback ends the pull spinner.
        mRefreshLayout.finishRefresh();
        if (data == null) {
            return;
        }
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

    @Override
    public void onClick(View v) {
        // Only the back image uses this listener, so any click closes the screen.
        finish();
    }


}
