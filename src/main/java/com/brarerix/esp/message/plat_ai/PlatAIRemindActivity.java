/*
 * Lists AI report messages with grow-upward paging: a pull-to-refresh asks the presenter for the
 * next page, and the callback inserts those records at the top. The request DTO is built from the
 * current page, the page size and the stored company and user ids, and page == 1 is sent as
 * isRefresh. Tapping any row opens the AI report screen.
 */
package com.brarerix.esp.message.plat_ai;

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
import com.brarerix.common.ai_report.ai_report_new.AiReportNewActivity;
import com.brarerix.esp.R;
import com.brarerix.esp.model.message.AIRemindListVO;
import com.brarerix.esp.model.message.ReportMsgRemindDTO;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.OAUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class PlatAIRemindActivity extends BaseMVPActivity<PlatAIRemindContract.View, PlatAIRemindPresenter> implements PlatAIRemindContract.View, View.OnClickListener {

    private ImageView mImgBack;
    private TextView mtvTitle;
    private TextView mTvCompanyName;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;

    private RemindAdapter remindAdapter;

    /**
     * Page sent with the next request; it starts at 1 and the refresh listener raises it before
     * each pull.
     */
    private int page = 1;
    private int pageSize = 10;
    private List<AIRemindListVO.ListBean> list = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.app_message_activity_join_team_remind;
    }

    @Override
    protected String setTopBarTitle() {
        return null;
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
        mtvTitle.setText("AI报告");
        BaseUtils.setCompanyNameAndState(mTvCompanyName);


        remindAdapter = new RemindAdapter();
        remindAdapter.setEmptyView(OAUtils.getEmptyView(this, mRecyclerView, "暂无数据"));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(remindAdapter);
        remindAdapter.setFooterView(BaseUtils.getFooterView(getContext(), mRecyclerView));
        remindAdapter.setNewData(list);
        requestList(true);
    }

    private void requestList(boolean showProgress) {
        ReportMsgRemindDTO dto = new ReportMsgRemindDTO();
        dto.setPage(page);
        dto.setPageSize(pageSize);
        dto.setReportType(null);
        dto.setTeamId(SharedUtils.getCompanyId());
        dto.setUserId(SharedUtils.getUserId());
        // isRefresh is true only for page 1, as on the first load, and false for every later page.
        mPresenter.requestList(page == 1, showProgress, dto);

    }

    @Override
    protected void initListener() {
        mImgBack.setOnClickListener(this);

        remindAdapter.setOnItemClickListener((adapter, view, position) -> {
                    AIRemindListVO.ListBean bean = remindAdapter.getData().get(position);
                    startActivity(AiReportNewActivity.class);
                }
        );

        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // An empty list restarts at page 1; otherwise the page is raised by one before the
            // request, e.g. from 1 to 2.
            if (CollectionUtils.isEmpty(list)) {
                page = 1;
            } else {
                page++;
            }
            requestList(false);
        });
    }

    @Override
    public void requestListSuccess(boolean isRefresh, PageVO<AIRemindListVO.ListBean> response) {
        // Closing the header first keeps it from spinning when the response is null and the method
        // returns early.
        mRefreshLayout.finishRefresh();
        if (response == null) {
            return;
        }
        // When the requested page reaches the server's page total, e.g. page 4 of 4, pulling is
        // switched off; otherwise it stays on.
        if (page >= response.getPages()) {
            mRefreshLayout.setEnableRefresh(false);
        } else {
            mRefreshLayout.setEnableRefresh(true);
        }

        if (CollectionUtils.isEmpty(response.getRecords())) {
            return;
        }
        // New records go in above the rows already shown, and the list scrolls to the last of
        // them, at position size minus one, which sits right above the earlier rows.
        remindAdapter.addData(0, response.getRecords());
        if (response.getRecords().size() <= 0) {
            return;
        }
        mRecyclerView.scrollToPosition(response.getRecords().size() - 1);
    }

    @Override
    public void onClick(View v) {
        finish();
    }

    /**
     * Static, so it holds no reference to the activity; it binds each record's push date, title
     * and content to the row layout.
     */
    private static class RemindAdapter extends BaseQuickAdapter<AIRemindListVO.ListBean, BaseViewHolder> {

        RemindAdapter() {
            super(R.layout.app_message_item_plat_ai_remind);
        }

        @Override
        protected void convert(BaseViewHolder helper, AIRemindListVO.ListBean item) {
            helper.setText(R.id.tv_time, item.getPushDate());
            helper.setText(R.id.tv_title_hint, item.getTitle());
            helper.setText(R.id.tv_title, item.getContent());
        }
    }
}
