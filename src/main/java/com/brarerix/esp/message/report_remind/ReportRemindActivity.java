/*
 * Lists report reminders in pages of ten. The first page loads on start with a progress indicator,
 * and each pull-down fetches the next page without one and inserts it above the rows already
 * shown. requestList builds the paging request and the presenter posts it. requestListSuccess then
 * records the page that arrived, turns pull-down off at the last page and prepends the rows. Each
 * row is drawn from a JSON payload whose type picks either a title with nested lines or a single
 * praise line; tapping a row or its nested lines opens that report's detail.
 */
package com.brarerix.esp.message.report_remind;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.esp.R;
import com.brarerix.esp.message.message_remind_detail.MessageRemindDetailActivity;
import com.brarerix.esp.model.message.ReportRemindContentModel;
import com.brarerix.esp.model.message.ReportRemindDTO;
import com.brarerix.esp.model.message.ReportRemindVO;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.OAUtils;
import com.brarerix.oa.report.read.detail_new.ReadReportDetailNewActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * 汇报提醒列表
 */
public class ReportRemindActivity extends BaseMVPActivity<ReportRemindContract.View, ReportRemindPresenter>
        implements ReportRemindContract.View, View.OnClickListener,
        BaseQuickAdapter.OnItemClickListener, OnRefreshListener {

    private static final int pageSize = 10;
    /**
     * Page the next request asks for. It is set before each requestList call and copied to
     * loadedPage only when a non-null response comes back.
     */
    private int page = 1;
    // Last page that arrived; a pull asks for the one after it, so a failed page is asked again.
    private int loadedPage = 0;
    /**
     * Given to the adapter as its data in initData; row clicks read reportId from it by position,
     * and onRefresh checks whether it is empty.
     */
    private List<ReportRemindVO.ListBean> list = new ArrayList<>();

    private ImageView mImgBack;
    private TextView mTvTitle;
    private TextView mTvCompanyName;
    private ImageView mImgSelect;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    private RemindAdapter remindAdapter;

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
        mTvTitle = findViewById(R.id.tv_title);
        mTvCompanyName = findViewById(R.id.tv_company_name);
        mImgSelect = findViewById(R.id.img_select);
        mRecyclerView = findViewById(R.id.recyclerView);
        mRefreshLayout = findViewById(R.id.refreshLayout);
    }

    @Override
    protected void initData() {
        getTopbarView().hideTopBar();
        mTvTitle.setText("汇报");
        BaseUtils.setCompanyNameAndState(mTvCompanyName);

        mImgSelect.setImageResource(R.drawable.ic_chat_more);
        mImgSelect.setVisibility(View.VISIBLE);

        // Taps on a row's nested content lines arrive here with the outer row's position and lead
        // to the same detail screen as onItemClick.
        remindAdapter = new RemindAdapter();
        remindAdapter.setListener(position -> {
            Intent intent = new Intent();
            intent.putExtra("reportId", list.get(position).getReportId());
            startActivity(intent, ReadReportDetailNewActivity.class);
        });
        remindAdapter.setEmptyView(OAUtils.getEmptyView(this, mRecyclerView, "暂无汇报提醒"));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(remindAdapter);
        remindAdapter.setNewData(list);

        remindAdapter.setFooterView(BaseUtils.getFooterView(getContext(), mRecyclerView));

        // Only this first load shows the progress indicator; onRefresh passes false.
        requestList(true);
    }

    /**
     * Sends whatever page currently holds, so callers must set page before calling.
     */
    private void requestList(boolean isShowProgress) {
        ReportRemindDTO dto = new ReportRemindDTO();
        dto.setPageNo(page);
        dto.setPageSize(pageSize);
        mPresenter.requestList(mRefreshLayout, isShowProgress, dto);
    }

    @Override
    protected void initListener() {
        mImgBack.setOnClickListener(this);
        mImgSelect.setOnClickListener(this);
        remindAdapter.setOnItemClickListener(this);

        mRefreshLayout.setOnRefreshListener(this);
    }


    @Override
    public void requestListSuccess(ReportRemindVO vo) {
        // With no result, neither loadedPage nor the pull-down state changes.
        if (vo == null) {
            return;
        }
        loadedPage = page;
        // Pull-down stays on only while pages remain: with 3 pages, page 1 or 2 keeps it on and
        // page 3 turns it off.
        mRefreshLayout.setEnableRefresh(page < vo.getPages());
        if (CollectionUtils.isEmpty(vo.getList())) {
            return;
        }
        // The batch goes in at index 0, above earlier rows, and the view scrolls to its last row;
        // 10 new rows give position 9.
        remindAdapter.addData(0, vo.getList());
        if (vo.getList().size() <= 0) return;
        mRecyclerView.scrollToPosition(vo.getList().size() - 1);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Compares against the ids of the back and top-right icons registered in initListener.
        if (id == mImgBack.getId()) {
            finish();
        } else if (id == mImgSelect.getId()) {
            Intent intent = new Intent();
            // Forwards the "bean" string this activity was started with, unchanged, to the
            // reminder detail screen.
            intent.putExtra("bean", getIntent().getStringExtra("bean"));
            startActivity(intent, MessageRemindDetailActivity.class);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent();
        // Reads reportId at the tapped position from list, the data handed to the adapter.
        intent.putExtra("reportId", list.get(position).getReportId());
        startActivity(intent, ReadReportDetailNewActivity.class);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // With nothing loaded yet, pull-down asks for page 1 again; otherwise it asks for the page
        // after the last one that arrived.
        if (CollectionUtils.isEmpty(list)) {
            page = 1;
        } else {
            page = loadedPage + 1;
        }
        requestList(false);
    }

    /**
     * Binds a reminder row: the creation time always, then content parsed from the JSON in
     * msgSubContent when it is present.
     */
    private class RemindAdapter extends BaseQuickAdapter<ReportRemindVO.ListBean, BaseViewHolder> {

        private OnClickListener listener;

        RemindAdapter() {
            super(R.layout.app_message_item_report_remind);
        }

        public void setListener(OnClickListener listener) {
            this.listener = listener;
        }

        @Override
        protected void convert(final BaseViewHolder helper, final ReportRemindVO.ListBean item) {
            ConstraintLayout constraintLayout = helper.getView(R.id.constraintLayout);
            TextView tvPraise = helper.getView(R.id.tv_praise);

            helper.setText(R.id.tv_time, item.getCreateTime());
            TextView tvTitle = helper.getView(R.id.tv_title);
            RecyclerView recyclerView = helper.getView(R.id.rv_content);
            // Without a payload there are no nested lines to show.
            if (TextUtils.isEmpty(item.getMsgSubContent())) {
                recyclerView.setVisibility(View.GONE);
            } else {
                // The payload's own msgType, parsed from the JSON, selects which parts of the row
                // are shown.
                ReportRemindContentModel model = GsonUtils.toBean(item.getMsgSubContent(), ReportRemindContentModel.class);
                int msgType = model.getMsgType();
                List<String> contentList = new ArrayList<>();
                // 900003: the title block is shown, the praise line hidden, and the nested lines
                // come from the model's content list.
                if (msgType == 900003) {
                    constraintLayout.setVisibility(View.VISIBLE);
                    tvPraise.setVisibility(View.GONE);

                    contentList = model.getContentList();
                    tvTitle.setText(model.getTitle());
                } else if (msgType == 900004) {
                    constraintLayout.setVisibility(View.VISIBLE);
                    tvPraise.setVisibility(View.GONE);
                    tvTitle.setText(model.getTitle());
                    contentList.add(model.getCommentContent());
                } else if (model.getMsgType() == 900005) {
                    constraintLayout.setVisibility(View.GONE);
                    tvPraise.setVisibility(View.VISIBLE);
                    tvPraise.setText(model.getTitle());
                }
                // The nested list is only set up when there is content, so 900005 and unknown
                // types hide it.
                if (CollectionUtils.isNotEmpty(contentList)) {
                    recyclerView.setVisibility(View.VISIBLE);
                    // A new child adapter is built on every bind, carrying msgType so it can
                    // choose line limits.
                    ChildContentAdapter routineAdapter = new ChildContentAdapter(model.getMsgType());
                    // Any tap in the nested list reports the outer row's adapter position, read at
                    // tap time, so it still matches after batches are inserted above.
                    routineAdapter.setOnItemClickListener((adapter, view, position) -> {
                        listener.onClick(helper.getAdapterPosition());
                    });

                    recyclerView.setLayoutManager(new LinearLayoutManager(ReportRemindActivity.this.getContext()));
                    recyclerView.setAdapter(routineAdapter);
                    routineAdapter.setNewData(contentList);
                } else {
                    recyclerView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Draws one nested content line, with its truncation chosen by the parent payload's message
     * type.
     */
    private static class ChildContentAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        private int msgType;

        ChildContentAdapter(int msgType) {
            super(R.layout.app_message_item_child_approve);
            this.msgType = msgType;
        }

        @Override
        protected void convert(final BaseViewHolder helper, final String item) {
            TextView tvContent = helper.getView(R.id.tv_content);

            // 900003 lines get one line each; other types get up to three, and both end in an
            // ellipsis when cut.
            if (msgType == 900003) {
                tvContent.setSingleLine(true);
            } else {
                tvContent.setMaxLines(3);
            }
            tvContent.setEllipsize(TextUtils.TruncateAt.END);
            // The item string is passed to BaseUtils.setTextColor together with the view.
            BaseUtils.setTextColor(tvContent, item);
        }
    }

    /**
     * Position callback that lets taps inside a nested list, which has its own click handling,
     * open the outer row's report.
     */
    private interface OnClickListener {
        void onClick(int position);
    }
}
