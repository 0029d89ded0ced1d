/*
 * Binds approval rows from ResFinance.ListBean into a list. Each row shows the requester's avatar,
 * name and time, plus a nested list of summary lines when there are any. A tap on a summary line
 * is reported to the OnClickListener with the outer row's position. Avatar taps are registered as
 * child clicks on the outer adapter.
 */
package com.brarerix.oa.approval.data;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.oa.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class FinanceApprovalListAdapter extends BaseQuickAdapter<ResFinance.ListBean, BaseViewHolder> {

    private Context context;
    private OnClickListener listener;
    public String dataType;
    private boolean isHaveButton;

    public FinanceApprovalListAdapter(Context context, OnClickListener listener, String dataType) {
        super(R.layout.oa_finance_approval_item);
        this.context = context;
        this.listener = listener;
        this.dataType = dataType;

    }

    @Override
    protected void convert(BaseViewHolder helper, ResFinance.ListBean item) {
        SimpleDraweeView headPic = helper.getView(R.id.draweeView);
        FrescoUtil.loadImage(headPic, item.getUserHeadUrl());
        helper.addOnClickListener(R.id.draweeView);
        helper.setText(R.id.tv_name, item.getRefundName());
        helper.setText(R.id.tv_time, item.getCreateTime());
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        // Rows are recycled, so the nested list is hidden first and shown again only when this
        // item has summary lines; a null or empty list stays hidden.
        recyclerView.setVisibility(View.GONE);
        if (item.getRefundSynopsisList() != null && item.getRefundSynopsisList().size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);

            List<String> data = item.getRefundSynopsisList();
            // A new nested adapter is made on every bind, holding this item's summary strings.
            ContentAdapter contentAdapter = new ContentAdapter();
            contentAdapter.setOnItemClickListener((adapter, view, position) -> {
                // The position is read when the line is tapped, not when the row is bound, so it
                // reflects rows inserted or removed above since binding.
                listener.onClick(helper.getAdapterPosition());
            });
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setAdapter(contentAdapter);
            contentAdapter.setNewData(data);
        }
        TextView tv = helper.getView(R.id.tv_shenpi_status);
    }

    /**
     * Receives the outer row position for taps on a row's summary lines.
     */
    public interface OnClickListener{
        void onClick(int position);
    }

    private class ContentAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public ContentAdapter() {
            super(R.layout.oa_approval_item_child_approval_list);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            TextView tvContent = helper.getView(R.id.tv_content);
            // Each summary string is handed to BaseUtils.setTextColor together with the text view.
            BaseUtils.setTextColor(tvContent, item);
        }
    }
}
