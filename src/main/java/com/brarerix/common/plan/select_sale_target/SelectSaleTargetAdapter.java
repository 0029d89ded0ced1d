/*
 * Binds sales target rows, each with a checkbox image driven by the row's nullable checked flag
 * and a title. The row at adapter position 0 is titled as the not-linked choice. The performance
 * section is hidden on every row, and its two amounts are set to 0.00 whatever the item holds. The
 * checkbox is registered as a child click target for the activity's listener.
 */
package com.brarerix.common.plan.select_sale_target;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.common.R;
import com.brarerix.common.plan.model.result.SalesTargetSearchMenuListBean;

public class SelectSaleTargetAdapter extends BaseQuickAdapter<SalesTargetSearchMenuListBean, BaseViewHolder> {

    public SelectSaleTargetAdapter() {
        super(R.layout.item_select_sale_target);
    }

    @Override
    protected void convert(BaseViewHolder helper, SalesTargetSearchMenuListBean item) {
        ImageView imgCheck = helper.getView(R.id.img_check);
        TextView tvTargetTitle = helper.getView(R.id.tv_target_title);
        LinearLayout llPerformance = helper.getView(R.id.ll_performance);
        TextView tvTargetPerformance = helper.getView(R.id.tv_target_performance);
        TextView tvCompletePerformance = helper.getView(R.id.tv_complete_performance);

        // Position 0 is the "not linked" entry
        if (helper.getAdapterPosition() == 0) {
            llPerformance.setVisibility(View.GONE);
            tvTargetTitle.setText("不关联");
        } else {
            llPerformance.setVisibility(View.GONE);
            tvTargetTitle.setText(item.getPlanName());
        }

        if (null != item.getChecked() && item.getChecked()) {
            imgCheck.setImageResource(R.drawable.ic_checkbox_checked);
        } else {
            imgCheck.setImageResource(R.drawable.ic_checkbox_uncheck);
        }

        BaseUtils.setMoneyText(tvTargetPerformance, true, "0.00");

        BaseUtils.setMoneyText(tvCompletePerformance, true, "0.00");

        helper.addOnClickListener(R.id.img_check);
    }
}
