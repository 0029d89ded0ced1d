/*
 * Shows a reimbursement's activity timeline as date-headed groups, each holding a nested list of
 * entries. newInstance stores the business id in the arguments, initData reads it back and binds
 * the outer adapter to the shared mList, and initListener starts the first load.
 * requestListSuccess and requestListFailure change mList in place and then notify the adapter.
 * Pull-to-refresh and load-more are both switched off, so their paging handlers are not reached by
 * gestures.
 */
package com.brarerix.crm.reimburse.reimburse_detail_fragment_condition;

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
import com.brarerix.crm.model.result.reimburse.ReimburseConditionVO;
import com.brarerix.mvp.BaseMVPFragment;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * @Description 报销动态
 */

public class ReimburseConditionFragment extends BaseMVPFragment<ReimburseConditionContract.View, ReimburseConditionPresenter> implements ReimburseConditionContract.View {

    private ConditionAdapter mAdapter;

    /**
     * Given to mAdapter through setNewData and read by ConditionAdapter for its last-row check, so
     * the callbacks mutate this list rather than replace it.
     */
    private List<ReimburseConditionVO.ListBean> mList = new ArrayList<>();

    private RecyclerView mRvCondition;
    private SmartRefreshLayout mRefreshLayout;

    /**
     * One-based page number: onRefresh resets it to 1 and onLoadMore increments it before loading,
     * so two load-mores after a refresh ask for page 3.
     */
    public int page = 1;
    // 每页请求个数
    private int pageSize = 10;
    private String businessId;

    /**
     * The id goes under the "reimburse_id" key that initData reads back; a fragment built without
     * this factory has no arguments, and getArguments() returns null there.
     */
    public static ReimburseConditionFragment newInstance(String businessId) {
        Bundle args = new Bundle();
        args.putString("reimburse_id", businessId);
        ReimburseConditionFragment fragment = new ReimburseConditionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.crm_fragment_condition;
    }

    @Override
    protected void initView(View rootView) {
        mRvCondition = (RecyclerView) rootView.findViewById(R.id.rv_condition);
        mRefreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.refreshLayout);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        businessId = getArguments().getString("reimburse_id");
        mAdapter = new ConditionAdapter();
        mRvCondition.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter.setEmptyView(CRMUtils.getEmptyView(getContext(), "暂无动态"));
        mRvCondition.setAdapter(mAdapter);
        mAdapter.setNewData(mList);
    }

    @Override
    protected void initListener() {
        // Both gestures are disabled, so the listener below does not run from user swipes while
        // these stay false.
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
                // 检索
                requestList(true, false);
            }
        });
        // The first load counts as a refresh, so anything already in mList is replaced, and no
        // progress dialog is asked for.
        requestList(true, false);
    }

    public void requestList(boolean isRefresh, boolean isProgress) {
        ReimburseDetailDTO dto = new ReimburseDetailDTO();
    }

    @Override
    public void requestListSuccess(boolean isRefresh, ReimburseConditionVO vo) {
        // A null payload leaves mList untouched, even when isRefresh is true.
        if (vo == null) {
            return;
        }
        // A refresh replaces the rows; a load-more appends to them.
        if (isRefresh) {
            mList.clear();
        }
        if (CollectionUtils.isNotEmpty(vo.getList())) {
            List<ReimburseConditionVO.ListBean> list = new ArrayList<>();
            for (ReimburseConditionVO.ListBean listBean : vo.getList()) {
                // Groups without entries are skipped so no empty date header is drawn; for
                // example, three groups with one empty add two rows.
                if (CollectionUtils.isEmpty(listBean.getDynamicVOS())) {
                    continue;
                }
                list.add(listBean);
            }
            mList.addAll(list);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void requestListFailure() {
        // A failure empties the list whatever the page, so a failed load-more also drops the pages
        // already shown and the empty view takes their place.
        mList.clear();
        mAdapter.notifyDataSetChanged();
    }

    private class ConditionAdapter extends BaseQuickAdapter<ReimburseConditionVO.ListBean, BaseViewHolder> {
        public ConditionAdapter() {
            super(R.layout.crm_item_condition);
        }

        @Override
        protected void convert(BaseViewHolder helper, ReimburseConditionVO.ListBean item) {
            // Timeline connectors: the top line is hidden on the first row and the bottom line on
            // the last row, judged against mList; with three rows, row 0 hides view_top and row 2
            // hides view_bottom.
            helper.setGone(R.id.view_top, helper.getAdapterPosition() != 0);
            helper.setGone(R.id.view_bottom, helper.getAdapterPosition() != mList.size() - 1);
            TextView tvTopDate = helper.getView(R.id.tv_top_date);
            RecyclerView recyclerView = helper.getView(R.id.recyclerView);
            CRMUtils.setText(tvTopDate, item.getDynamicScroll());
            // A new child adapter and layout manager are built on every bind, so a recycled row
            // never keeps the entries of the group it showed before.
            ChildAdapter adapter = new ChildAdapter();
            // Tapping any entry only shows a toast and does not open anything.
            adapter.setOnItemClickListener((adapter1, view, position) -> {
                ToastUtils.show("报销动态");
            });
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setAdapter(adapter);
            adapter.setNewData(item.getDynamicVOS());
        }
    }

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
            // 固定的示例内容
            CRMUtils.setText(tvName, "张三");
            CRMUtils.setText(tvType, "报销");
            CRMUtils.setText(tvJob, "厨师");
            CRMUtils.setText(tvContent, "2级审批人 王五 审批通过");
            CRMUtils.setText(tvTime, "");
            TextUtils.isEmpty("");
            BaseUtils.setTextColor(tvPassReason, "通过原因:" + "你好啊");
        }
    }
}
