/*
 * Adapter that fills one row per ranking entry from the layout oa_financerank_approval_item. The
 * avatar loads through FrescoUtil and is registered as a clickable child view, then the name,
 * reimbursement amount and department name are set as text.
 */
package com.brarerix.oa.approval.data;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.oa.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class FinanceRankListAdapter extends BaseQuickAdapter<ResFinanceRank.ListBean, BaseViewHolder> {

    private Context context;
    private OnClickListener listener;


    private boolean isHaveButton;

    public String dataType;


    public FinanceRankListAdapter(Context context, OnClickListener listener, String dataType) {
        super(R.layout.oa_financerank_approval_item);
        this.context = context;
        this.listener = listener;
        this.dataType = dataType;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ResFinanceRank.ListBean item) {
        SimpleDraweeView draweeView = baseViewHolder.getView(R.id.draweeView);
        FrescoUtil.loadImage(draweeView, item.getUserHeadUrl());
        // Registering the avatar id sends taps on it to the adapter's item-child click listener
        // rather than to the row click.
        baseViewHolder.addOnClickListener(R.id.draweeView);
        // Concatenating with an empty string turns a null name into the text null instead of
        // passing null to setText.
        baseViewHolder.setText(R.id.tv_name, item.getUserName() + "");
        // A collected amount of 1200 shows as 报销1200元.
        baseViewHolder.setText(R.id.tv_amoaout, "报销" + item.getReimbursementCollectMoney() + "元"); //金额
        baseViewHolder.setText(R.id.tv_partname, item.getDepartmentName());  //部门名字

        baseViewHolder.setText(R.id.tv_partname, item.getDepartmentName());

    }

    /**
     * Row adapter for plain strings, handing each one together with the tv_content view to
     * BaseUtils.setTextColor.
     */
    private class ContentAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public ContentAdapter() {
            super(R.layout.oa_approval_item_child_approval_list);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            BaseUtils.setTextColor((TextView) helper.getView(R.id.tv_content), item);
        }
    }

    public interface OnClickListener {
        void onClick(int from);
    }
}
