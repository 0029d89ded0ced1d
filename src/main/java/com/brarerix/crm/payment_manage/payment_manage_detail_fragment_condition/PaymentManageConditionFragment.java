/*
 * Shows the activity timeline for one payment record as a list of date groups, each holding a
 * nested list of entries. The record id reaches the fragment through newInstance's arguments and
 * is read in initData. mList is handed to the outer adapter, so clearing it and calling
 * notifyDataSetChanged in the success or failure callbacks changes the screen, and an empty list
 * shows the empty view. The page counter is reset by refresh and advanced by load-more in the
 * refresh layout's listener.
 */
package com.brarerix.crm.payment_manage.payment_manage_detail_fragment_condition;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.model.request.reimburse.ReimburseDetailDTO;
import com.brarerix.crm.model.result.payment_manage.PaymentManageConditionVO;
import com.brarerix.crm.model.result.reimburse.ReimburseConditionVO;
import com.brarerix.mvp.BaseMVPFragment;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class PaymentManageConditionFragment extends BaseMVPFragment<PaymentManageConditionContract.View, PaymentManageConditionPresenter>
        implements PaymentManageConditionContract.View {

    private RecyclerView mRvCondition;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Page number, starting at 1; onRefresh sets it back to 1 and onLoadMore increments it before
     * requesting.
     */
    public int page = 1;
    private ConditionAdapter mAdapter;
    /**
     * Backing list given to mAdapter through setNewData; the callbacks change it in place rather
     * than replacing it.
     */
    private List<ReimburseConditionVO.ListBean> mList = new ArrayList<>();
    private int pageSize = 10;
    private String businessId;

    /**
     * Build the fragment through this factory rather than the constructor so the id lands in the
     * arguments, which initData reads with the same key payment_manage_id.
     */
    public static PaymentManageConditionFragment newInstance(String businessId) {
        Bundle bundle = new Bundle();
        bundle.putString("payment_manage_id", businessId);
        PaymentManageConditionFragment fragment = new PaymentManageConditionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.crm_fragment_condition;
    }

    @Override
    protected void initView(View view) {
        mRvCondition = view.findViewById(R.id.rv_condition);
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // getArguments is non-null only if the fragment was created through newInstance or given
        // arguments some other way.
        businessId = getArguments().getString("payment_manage_id");
        mAdapter = new ConditionAdapter();
        mRvCondition.setLayoutManager(new LinearLayoutManager(getContext()));
        // The empty view appears whenever the adapter's list is empty, for example after
        // requestListFailure clears mList.
        mAdapter.setEmptyView(CRMUtils.getEmptyView(getContext(), "暂无动态"));
        mRvCondition.setAdapter(mAdapter);
        mAdapter.setNewData(mList);
    }

    @Override
    protected void initListener() {
        // Both pull-to-refresh and load-more are switched off, so the listener below is registered
        // but layout gestures do not trigger it; the first load comes from the direct requestList
        // call at the end.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                requestList(false, false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                requestList(true, false);

            }
        });
        requestList(true, false);
    }

    public void requestList(boolean isRefresh, boolean showProgress) {
        new ReimburseDetailDTO();
    }

    @Override
    public void requestListSuccess(boolean isRefresh, PaymentManageConditionVO bean) {
        if (bean == null)
            return;
        // Only a refresh clears the old rows; a load-more result keeps them.
        if (isRefresh) {
            mList.clear();
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void requestListFailure() {
        // A failure empties the list whatever page was requested, so the empty view replaces all
        // rows.
        mList.clear();
        mAdapter.notifyDataSetChanged();
    }

    // 外层RecyclerView Adapter
    private class ConditionAdapter extends BaseQuickAdapter<ReimburseConditionVO.ListBean, BaseViewHolder> {

        public ConditionAdapter() {
            super(R.layout.crm_item_condition);
        }

        @Override
        protected void convert(BaseViewHolder helper, ReimburseConditionVO.ListBean item) {
            final int viewPosition = helper.getAdapterPosition();

            // setGone shows view_top on every row but the first and view_bottom on every row but
            // the last; with three rows, row 0 has no top line and row 2 no bottom line, and a
            // single row has neither.
            helper.setGone(R.id.view_top, viewPosition != 0);
            helper.setGone(R.id.view_bottom, viewPosition != mList.size() - 1);

            TextView tvTopDate = helper.getView(R.id.tv_top_date);
            RecyclerView recyclerView = helper.getView(R.id.recyclerView);

            CRMUtils.setText(tvTopDate, item.getDynamicScroll());

            // A new child adapter and layout manager are made on each bind, so the nested list
            // always shows the bound item's getDynamicVOS and nothing carries over from the
            // recycled row.
            final ChildAdapter mChildAdapter = new ChildAdapter();
            // Taps on a nested entry only show a toast.
            mChildAdapter.setOnItemClickListener((adapter, view, position) -> {
                ToastUtils.show("报销动态");
            });

            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setAdapter(mChildAdapter);
            mChildAdapter.setNewData(item.getDynamicVOS());
        }
    }

    // 内层RecyclerView Adapter
    private class ChildAdapter extends BaseQuickAdapter<ReimburseConditionVO.ListBean.DynamicVOSBean, BaseViewHolder> {
        public ChildAdapter() {
            super(R.layout.reimburse_item_child_condition);
        }

        @Override
        protected void convert(BaseViewHolder helper, ReimburseConditionVO.ListBean.DynamicVOSBean item) {
            SimpleDraweeView imgHead = helper.getView(R.id.img_head);
            TextView tvName = helper.getView(R.id.tv_name);
            TextView tvType = helper.getView(R.id.tv_type);
            TextView tvJob = helper.getView(R.id.tv_job);
            TextView tvContent = helper.getView(R.id.tv_content);
            TextView tvPassReason = helper.getView(R.id.tv_pass_reason);
            TextView tvTime = helper.getView(R.id.tv_time);

            CRMUtils.setText(tvName, "张三");
            CRMUtils.setText(tvType, "报销");
            CRMUtils.setText(tvJob, "厨师");
            CRMUtils.setText(tvContent, "2级审批人 王五 审批通过");
            CRMUtils.setText(tvTime, "");

            TextUtils.isEmpty("");
            BaseUtils.setTextColor(tvPassReason, "通过原因:你好啊");
        }
    }
}
