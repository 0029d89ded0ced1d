/*
 * Shows a paged list of refund records for one order, each row giving a refund date and amount.
 * initData binds the adapter to the shared mList, and initListener attaches the refresh and
 * load-more handlers before it fires the first request. requestList builds the query from the page
 * counter, the stored team and department ids and the order id, then hands it to the presenter.
 * The presenter answers through requestListSuccess or requestListFailure, which change mList in
 * place and notify the adapter. The page field is shared state: the listeners move it before a
 * request, and the failure path steps it back.
 */
package com.brarerix.crm.refund.refund_record;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.model.request.refund.RefundManageListDTO;
import com.brarerix.crm.model.result.refund.RefundManageListVO;
import com.brarerix.mvp.BaseMVPActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class RefundRecordActivity extends BaseMVPActivity<RefundRecordContract.View, RefundRecordPresenter> implements RefundRecordContract.View {

    private RecyclerView mRvRecord;
    private RecordAdapter mAdapter;
    /**
     * Backing list given to the adapter through setNewData; it is cleared and refilled in place,
     * so the adapter keeps the same reference.
     */
    private List<RefundManageListVO.ListBean> mList = new ArrayList<>();
    private SmartRefreshLayout mRefreshLayout;

    /**
     * 1-based page number sent with each request; a request for page 1 replaces the list instead
     * of appending to it.
     */
    private int page = 1;
    private int pageSize = 10;

    @Override
    protected int getLayoutId() {
        return R.layout.follow_activity_follow_record;
    }

    @Override
    protected void initView() {
        mRvRecord = findViewById(R.id.rv_follow);
        mRefreshLayout = findViewById(R.id.refreshLayout);
    }

    /**
     * Order whose refunds are listed, read from the launching intent; it is null if the extra is
     * absent and is sent unchanged.
     */
    private String orderId;

    @Override
    protected void initData() {
        orderId = getIntent().getStringExtra("order_id");
        mAdapter = new RecordAdapter();
        mRvRecord.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter.setEmptyView(CRMUtils.getEmptyView(getContext(), "暂无记录"));
        mRvRecord.setAdapter(mAdapter);
        mAdapter.setNewData(mList);

    }

    @Override
    protected void initListener() {
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advanced before the request; requestListFailure steps it back if this page
                // fails.
                page += 1;
                requestList(false, false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                requestList(true, false);
            }
        });
        // First load of page 1 with a progress indicator, sent only after the listeners are
        // attached.
        requestList(true, true);
    }

    private void requestList(boolean isRefresh, boolean showProgress) {
        RefundManageListDTO refundRecordListDTO = new RefundManageListDTO();
        // Long.parseLong throws if the stored company id is null or not numeric; the department id
        // is sent only when it is non-empty.
        refundRecordListDTO.setTeamId(Long.parseLong(SharedUtils.getCompanyId()));
        if (!TextUtils.isEmpty(SharedUtils.getDepartmentId())) {
            refundRecordListDTO.setOrganizationId(Long.parseLong(SharedUtils.getDepartmentId()));
        }
        refundRecordListDTO.setPage(page);
        refundRecordListDTO.setLimit(pageSize);
        refundRecordListDTO.setOrderId(orderId);

        // The refresh flag given to the presenter is page == 1, whatever isRefresh holds, so page
        // 1 results replace the list and later pages append to it.
        mPresenter.requestList(page == 1, showProgress, refundRecordListDTO);
    }

    @Override
    public void requestListSuccess(boolean isRefresh, RefundManageListVO vo) {
        // Both indicators stop before the null check, so a response without data still ends the
        // refresh or load-more.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        if (vo == null) {
            return;
        }
        if (isRefresh) {
            mList.clear();
        }
        if (CollectionUtils.isNotEmpty(vo.getList())) {
            mList.addAll(vo.getList());
        }
        mAdapter.notifyDataSetChanged();

        // Load-more stays on only while pages remain: page 3 of 3 turns it off, and page 2 of 3
        // keeps it on.
        if (page >= vo.getPages()) {
            mRefreshLayout.setEnableLoadMore(false);
        } else {
            mRefreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    public void requestListFailure() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(true);
            mRefreshLayout.finishLoadMore(true);
        }
        // Undoes the onLoadMore increment, so the next load-more asks for the same page again;
        // page never drops below 1.
        if (page > 1) {
            page -= 1;
        }
        // Any failure empties the list, whichever page failed, so the empty view shows.
        mList.clear();
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Binds one refund record per row; convert fills the date and amount views through
     * CRMUtils.setText.
     */
    private class RecordAdapter extends BaseQuickAdapter<RefundManageListVO.ListBean, BaseViewHolder> {

        public RecordAdapter() {
            super(R.layout.refund_item_refund_record);
        }

        @Override
        protected void convert(BaseViewHolder helper, RefundManageListVO.ListBean item) {

            TextView mTvDate = helper.getView(R.id.tv_refund_date);
            TextView mTvAmount = helper.getView(R.id.tv_refund_amount);

            CRMUtils.setText(mTvDate, item.getRefundDate());
            CRMUtils.setText(mTvAmount, item.getRefundAmount());

        }
    }

    @Override
    protected String setTopBarTitle() {
        return "退款记录";
    }
}
