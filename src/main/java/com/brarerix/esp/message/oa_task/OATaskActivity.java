/*
 * Shows OA task reminders in a list that grows upward: each pull-to-refresh asks the presenter for
 * the next page, and the view callback inserts those records at the top. page holds the page being
 * requested and loadedPage the last one that came back, so a pull after a null response asks for
 * the same page again. Pulling is turned off once the server's page count is reached, and tapping
 * a row opens the task detail screen with the record's mission id.
 */
package com.brarerix.esp.message.oa_task;

import android.content.Intent;
import android.graphics.Color;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.esp.R;
import com.brarerix.esp.model.message.TaskRemindVO;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.OAUtils;
import com.brarerix.oa.task.task_detail.TaskDetailActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * OA-任务提醒
 */
public class OATaskActivity extends BaseMVPActivity<OATaskContract.View, OATaskPresenter> implements OATaskContract.View, View.OnClickListener {

    private ImageView mImgBack;
    private TextView mtvTitle;
    private TextView mTvCompanyName;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;

    private RemindAdapter remindAdapter;

    /**
     * Page number sent with the next request; the refresh listener sets it before each pull, and
     * it is copied into loadedPage on success.
     */
    private int page = 1;
    /**
     * Last page whose request succeeded; the next pull asks for the page after it.
     */
    private int loadedPage = 0;
    private int pageSize = 10;
    /**
     * List handed to the adapter; the refresh listener checks it to decide whether to start again
     * from page 1.
     */
    private List<TaskRemindVO.RecordsBean> list = new ArrayList<>();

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
        mtvTitle.setText("任务");
        BaseUtils.setCompanyNameAndState(mTvCompanyName);


        remindAdapter = new RemindAdapter();
        remindAdapter.setEmptyView(OAUtils.getEmptyView(this, mRecyclerView, "暂无任务提醒"));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(remindAdapter);
        remindAdapter.setFooterView(BaseUtils.getFooterView(getContext(), mRecyclerView));
        remindAdapter.setNewData(list);
        // The first load uses page 1, the field's start value, with a progress dialog; later pulls
        // pass false so only the refresh header shows.
        requestList(true);
    }

    private void requestList(boolean showProgress) {
        mPresenter.requestList(mRefreshLayout, showProgress, page, pageSize);
    }

    @Override
    protected void initListener() {
        mImgBack.setOnClickListener(this);

        remindAdapter.setOnItemClickListener((adapter, view, position) -> {
                    Intent intent=new Intent();
                    // The row is read from the adapter's data at the tapped position, so the index
                    // matches what is on screen even after pages were inserted at the top.
                    TaskRemindVO.RecordsBean item= remindAdapter.getData().get(position);
                    intent.putExtra("task_id",item.getMissionId());
                    startActivity(intent, TaskDetailActivity.class);
                }
        );

        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // With nothing shown yet, the load restarts at page 1; otherwise it asks for the page
            // after the last success, e.g. loadedPage 2 gives page 3.
            if (CollectionUtils.isEmpty(list)) {
                page = 1;
            } else {
                page = loadedPage + 1;
            }
            requestList(false);
        });
    }

    @Override
    public void requestListSuccess(TaskRemindVO taskRemindVO) {
        // The refresh header is closed first so it stops spinning even when the data is null and
        // the method returns early.
        mRefreshLayout.finishRefresh();
        if (taskRemindVO == null) {
            return;
        }
        // Only a non-null response moves loadedPage forward, so after a null reply the next pull
        // repeats the same page.
        loadedPage = page;
        // Once the current page reaches the total, e.g. page 3 with pages 3, pulling is disabled
        // because there is nothing further to fetch; otherwise it stays on.
        if (page >= taskRemindVO.getPages()) {
            mRefreshLayout.setEnableRefresh(false);
        } else {
            mRefreshLayout.setEnableRefresh(true);
        }

        if (CollectionUtils.isEmpty(taskRemindVO.getRecords())) {
            return;
        }
        // Records go in at index 0, above the rows already shown; the view then scrolls to the
        // last new row, which sits just above them (with 10 new records that is position 9).
        remindAdapter.addData(0, taskRemindVO.getRecords());
        if (taskRemindVO.getRecords().size() <= 0) {
            return;
        }
        mRecyclerView.scrollToPosition(taskRemindVO.getRecords().size() - 1);
    }

    @Override
    public void onClick(View v) {
        finish();
    }

    private class RemindAdapter extends BaseQuickAdapter<TaskRemindVO.RecordsBean, BaseViewHolder> {

        public RemindAdapter() {
            super(R.layout.app_message_item_oa_task_remind);
        }

        @Override
        protected void convert(BaseViewHolder helper, TaskRemindVO.RecordsBean item) {
            ConstraintLayout yesReplyLayout=helper.getView(R.id.yes_reply_layout);
            TextView tvReplyContent=helper.getView(R.id.tv_reply_content);
            TextView tvTitle=helper.getView(R.id.tv_title);
            TextView tvNoReplyContent=helper.getView(R.id.no_reply_content);
            // A non-empty subContent switches the row to the reply layout with content as its
            // title; otherwise only the plain content text is shown.
            if(!TextUtils.isEmpty(item.getSubContent())){
                yesReplyLayout.setVisibility(View.VISIBLE);
                tvNoReplyContent.setVisibility(View.GONE);
                ForegroundColorSpan span1 = new ForegroundColorSpan(Color.parseColor("#909399"));
                ForegroundColorSpan span2 = new ForegroundColorSpan(Color.parseColor("#303133"));
                String content;
                // The prefix is added only when the text does not already start with 回复内容, so it
                // is never doubled.
                if(item.getSubContent().startsWith("回复内容")){
                    content=item.getSubContent();
                }else {
                    content="回复内容:"+item.getSubContent();
                }
                SpannableString msp = new SpannableString(content);
                // The first five characters, the label, take the first color and the text after
                // them takes the second.
                msp.setSpan(span1 , 0, 5, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                msp.setSpan(span2 , 5, content.length()-1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                tvReplyContent.setText(msp);
                if(TextUtils.isEmpty(item.getContent())){
                    tvTitle.setText("--");
                }else {
                    tvTitle.setText(item.getContent());
                }
            }else {
                yesReplyLayout.setVisibility(View.GONE);
                tvNoReplyContent.setVisibility(View.VISIBLE);
                if(TextUtils.isEmpty(item.getContent())){
                    tvNoReplyContent.setText("--");
                }else {
                    tvNoReplyContent.setText(item.getContent());
                }
            }
            helper.setText(R.id.tv_time, item.getCreateTime());


        }
    }
}
