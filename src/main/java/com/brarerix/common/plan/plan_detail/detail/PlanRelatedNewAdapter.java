/*
 * Binds related plans into fuller rows showing name, period, sponsor, status text and node count.
 * Each row also has the same rl1 delete view driven by isShowDelete as in PlanRelatedAdapter. The
 * status text also picks a text color and a status dot background.
 */
package com.brarerix.common.plan.plan_detail.detail;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.common.CommonUtils;
import com.brarerix.common.R;
import com.brarerix.common.plan.model.result.RelationPlanListResult;

public class PlanRelatedNewAdapter extends BaseQuickAdapter<RelationPlanListResult, BaseViewHolder> {
    public boolean isShowDelete = false;

    public PlanRelatedNewAdapter() {
        super(R.layout.plan_item_related_plan_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, RelationPlanListResult item) {
        TextView tv_plan_name = helper.getView(R.id.tv_plan_name);
        TextView tv_plan_status = helper.getView(R.id.tv_plan_status);
        TextView tv_period = helper.getView(R.id.tv_period);
        TextView tv_sponsor = helper.getView(R.id.tv_sponsor);
        // Registering rl1 routes its clicks to the item-child click listener of whatever hosts
        // this adapter.
        helper.addOnClickListener(R.id.rl1);
        if (isShowDelete) {
            // true shows rl1 and false sets it GONE.
            helper.setGone(R.id.rl1, true);
        } else {
            helper.setGone(R.id.rl1, false);
        }
        // The node count arrives as text. For example, "3" shows "3项", while null or empty shows
        // "0项".
        if (!TextUtils.isEmpty(item.getNodeCount())) {
            helper.setText(R.id.tv_node_num, item.getNodeCount() + "项");
        } else {
            helper.setText(R.id.tv_node_num, "0项");
        }
        CommonUtils.setText(tv_period, item.getTargetPeriod());
        CommonUtils.setText(tv_plan_name, item.getPlanName());
        CommonUtils.setText(tv_sponsor, item.getCreateByDesc());
        CommonUtils.setText(tv_plan_status, item.getStatusTypeDesc());
        // The switch runs only for non-empty text, because switching on a null String throws
        // NullPointerException.
        if (!TextUtils.isEmpty(item.getStatusTypeDesc())) {
            // Only three exact status texts are styled; any other text leaves the color and dot
            // background as this method found them.
            switch (item.getStatusTypeDesc()) {
                case "未开始":
                    helper.setTextColor(R.id.tv_plan_status, Color.parseColor("#FCC100"));
                    helper.setBackgroundRes(R.id.view_plan_status, R.drawable.shape_circle_yellow);
                    break;
                case "进行中":
                    helper.setTextColor(R.id.tv_plan_status, Color.parseColor("#328CFF"));
                    helper.setBackgroundRes(R.id.view_plan_status, R.drawable.shape_circle_blue);
                    break;
                case "已结束":
                    helper.setTextColor(R.id.tv_plan_status, Color.parseColor("#909399"));
                    helper.setBackgroundRes(R.id.view_plan_status, R.drawable.shape_circle_gray);
                    break;
            }
        }
    }

}
