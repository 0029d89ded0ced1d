/*
 * Binds each approval-type group to a title row plus a nested list of its types, and allows only
 * one type across all groups to be selected. The selection lives in the select flag of the beans
 * held in mData, which the activity scans on confirm.
 */
package com.brarerix.oa.approval.process_management.select_associated_approval;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.oa.R;
import com.brarerix.oa.model.result.approval.ApproveTypeListBean;
import com.brarerix.oa.model.result.approval.QueryApproveTypeResult;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class SelectAssociatedApprovalAdapter extends BaseQuickAdapter<QueryApproveTypeResult, BaseViewHolder> {

    public SelectAssociatedApprovalAdapter() {
        super(R.layout.oa_approval_item_select_associated_approval, new ArrayList<>());

    }

    @Override
    protected void convert(final BaseViewHolder holder, final QueryApproveTypeResult queryApproveTypeResult) {

        // A null or empty group name shows "--" instead.
        holder.setText(R.id.tv_title, TextUtils.isEmpty(queryApproveTypeResult.getTypeClassName()) ? "--" : queryApproveTypeResult.getTypeClassName());

        final RecyclerView recyclerView = holder.getView(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setNestedScrollingEnabled(false);

        // A fresh child adapter and click listener are made on every bind, so each rebind rereads
        // the flags from the current beans.
        final SelectAssociatedApprovalChildAdapter childAdapter = new SelectAssociatedApprovalChildAdapter();
        recyclerView.setAdapter(childAdapter);

        final List<ApproveTypeListBean> approveTypeList = queryApproveTypeResult.getApproveTypeList();
        // A null or empty type list becomes an empty child list, so no data from the row's earlier
        // bind is left behind.
        childAdapter.setNewData(CollectionUtils.isEmpty(approveTypeList) ? new ArrayList<>() : approveTypeList);

        // Single selection across all groups: clear every item, then select the clicked one
        childAdapter.setOnItemClickListener((adapter, view, position) -> {

            for (QueryApproveTypeResult typeResult : mData) {
                final List<ApproveTypeListBean> approveTypeList1 = typeResult.getApproveTypeList();
                if (CollectionUtils.isNotEmpty(approveTypeList1)) {
                    for (ApproveTypeListBean approveTypeListBean : approveTypeList1) {
                        approveTypeListBean.setSelect(false);
                    }
                }
            }


            // position is the index inside this group's child list, and getAdapterPosition gives
            // the group's current row; for example, tapping the second type in the third group
            // selects mData.get(2).getApproveTypeList().get(1).
            final List<ApproveTypeListBean> approveTypeList1 = mData.get(holder.getAdapterPosition()).getApproveTypeList();
            if (CollectionUtils.isNotEmpty(approveTypeList1)) {
                approveTypeList1.get(position).setSelect(true);
            }


            // Both refreshes are needed: the child refresh redraws the ticked box, and the outer
            // refresh rebinds the other groups so their cleared boxes show unticked.
            childAdapter.notifyDataSetChanged();
            notifyDataSetChanged();
        });

    }


}
