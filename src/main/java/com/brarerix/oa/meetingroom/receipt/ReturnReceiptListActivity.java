/*
 * Lists the receipts for one meeting. The screen reads the meeting id and participant count from
 * the launching intent, shows the count in the top bar, and asks the presenter for a statistics
 * summary and for pages of receipts. The presenter answers through receiptStatSuccess and
 * receiptListSuccess. pageNum is shared by the refresh and load-more listeners and the list
 * callback, and decides whether a result replaces the list or is appended. Appends for later pages
 * run through mHandler after a delay, and a refresh cancels any that are still pending.
 */
package com.brarerix.oa.meetingroom.receipt;

import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.brarerix.base.utils.BaseUtils;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.R;
import com.brarerix.oa.model.result.meeting.MeetingList;
import com.brarerix.oa.model.result.meeting.ReceiptStatistics;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import org.apache.commons.collections.CollectionUtils;

public class ReturnReceiptListActivity extends BaseMVPActivity<ReturnReceiptListContract.View, ReturnReceiptListPresenter> implements ReturnReceiptListContract.View {

    /**
     * -1 when the intent has no "id" extra. That value is still passed to both presenter requests.
     */
    private Long meetingId;
    private int joinMeetingNum;
    private RecyclerView recyclerView;
    private SmartRefreshLayout mRefreshLayout;
    private TextView tvTitle;
    /**
     * Counts pages from 1. A refresh resets it to 1, and load more increments it before
     * requesting.
     */
    private int pageNum = 1;
    private ReturnReceiptAdapter mAdapter;
    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity. The
     * same instance is used for posting the delayed appends and for cancelling them on refresh.
     */
    private final Handler mHandler = new Handler();

    @Override
    public void getBundle() {
        super.getBundle();
        Intent intent = getIntent();
        if (intent != null) {
            meetingId = intent.getLongExtra("id", -1L);
            // The count defaults to 0 when the "num" extra is missing. That 0 is then shown in the
            // title.
            joinMeetingNum = intent.getIntExtra("num", 0);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.oa_activity_return_receipt;
    }

    @Override
    protected String setTopBarTitle() {
        return getString(R.string.oa_join_meeting_num, joinMeetingNum);
    }

    @Override
    protected void initView() {
        tvTitle = findViewById(R.id.tv_oa_return_receipt_title);
        recyclerView = findViewById(R.id.rv_return_receipt_list);
        mRefreshLayout = findViewById(R.id.refresh_receipt_list);
        mAdapter = new ReturnReceiptAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        // Both requests use the same meeting id. The statistics reply fills tvTitle, and the list
        // request asks for page 1.
        mPresenter.getReceiptStat(meetingId);
        mPresenter.getReceiptList(pageNum, meetingId, mRefreshLayout);
    }

    @Override
    protected void initListener() {
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageNum++;
                mPresenter.getReceiptList(pageNum, meetingId, mRefreshLayout);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pending appends are dropped first, so a page queued by an earlier load more is
                // not added after the list has been replaced with page 1.
                mHandler.removeCallbacksAndMessages(null);
                pageNum = 1;
                mPresenter.getReceiptList(pageNum, meetingId, mRefreshLayout);
            }
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.iv_item_return_receipt_photo) {
                // The position indexes the adapter's current data. The participant's joinUser
                // value is passed on as a string.
                BaseUtils.jump2SingleChatUserInfoActivity(getContext(), String.valueOf(mAdapter.getData().get(position).getJoinUser()));
            }
        });

    }

    @Override
    public void receiptStatSuccess(ReceiptStatistics getData) {
        // Fills the format string with three counts: agreed, refused and not yet replied.
        tvTitle.setText(getString(R.string.oa_receipt_statistics, getData.getAgreeNum(), getData.getRefuseNum(), getData.getNoReceiptNum()));
    }

    @Override
    public void receiptListSuccess(MeetingList getData) {
        // A null result or an empty list changes nothing: the shown data and the load-more setting
        // stay as they were.
        if (getData != null && !CollectionUtils.isEmpty(getData.getList())) {
            if (pageNum == 1) {
                //首次加载
                mAdapter.setNewData(getData.getList());
                // Load more stays off when the server reports a single page, e.g. 8 receipts at
                // page size 10.
                if (getData.getPages() == 1) {
                    mRefreshLayout.setEnableLoadMore(false);
                } else {
                    mRefreshLayout.setEnableLoadMore(true);
                }
            } else {
                //加载更多
                final int page = pageNum;
                // Example: with 25 receipts at page size 10 there are 3 pages. The result for page
                // 2 is only appended, while the result for page 3 is appended and load more is
                // switched off.
                mHandler.postDelayed(() -> {
                    // Later pages are appended after a 500 ms delay. The page number is taken when
                    // the result arrives, and reaching the page count turns load-more off.
                    if (page == getData.getPages()) {
                        //最后一页
                        mAdapter.addData(getData.getList());
                        mRefreshLayout.setEnableLoadMore(false);
                    } else {
                        mAdapter.addData(getData.getList());
                    }
                }, 500L);
            }
        }
    }
}
