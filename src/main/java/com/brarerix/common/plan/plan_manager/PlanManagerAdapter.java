/*
 * Binds one plan row: the reformatted creation time, the name, the period and the completion. Two
 * value fields change their labels and content with the plan type (sell, work or finance). A
 * status label is colored according to its text, and a sponsor name is registered for clicks,
 * which the activity handles.
 */
package com.brarerix.common.plan.plan_manager;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.TypeCode;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.common.CommonUtils;
import com.brarerix.common.R;
import com.brarerix.common.plan.model.request.WorkPlanScope;
import com.brarerix.common.plan.model.result.PlanListBean;

import org.apache.commons.collections.CollectionUtils;

public class PlanManagerAdapter extends BaseQuickAdapter<PlanListBean, BaseViewHolder> {

    public PlanManagerAdapter() {
        super(R.layout.plan_manager_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, PlanListBean item) {
        TextView tvTime = helper.getView(R.id.tv_time);
        TextView tvPlanName = helper.getView(R.id.tv_plan_name);
        TextView tvPeriod = helper.getView(R.id.tv_period);
        TextView tvComplete = helper.getView(R.id.tv_complete);
        TextView tvCompleteTarget = helper.getView(R.id.tv_complete_target);
        TextView tvAllTarget = helper.getView(R.id.tv_all_target);
        TextView tvPlanStatus = helper.getView(R.id.tv_plan_status);

        // The creation time is read as yyyy-MM-dd HH:mm and shown as yyyy/MM/dd HH:mm; an empty
        // time is shown as an empty string.
        CommonUtils.setText(tvTime, !TextUtils.isEmpty(item.getCreateTime()) ? DateSelectUtils.format2format(item.getCreateTime(), "yyyy-MM-dd HH:mm", "yyyy/MM/dd HH:mm") : "");
        CommonUtils.setText(tvPlanName, item.getPlanName());
        CommonUtils.setText(tvPeriod, item.getTargetPeriod());

        CommonUtils.setNumberText(tvComplete, item.getFinishSchedule());
        // Labels and both value fields are set for each type. A type matching none of the three
        // sets neither, so those views keep whatever they showed when last bound.
        if (item.getPlanType().equals(String.valueOf(TypeCode.PLAN_TYPE_SELL))) {
            //销售计划
            helper.setText(R.id.tv_pic, "完成目标/元：");
            helper.setText(R.id.tv3, "总目标/元：");
            helper.setText(R.id.tv4, "完成度：");
            CommonUtils.setNumberText(tvCompleteTarget, item.getFinishPerformanceTurnover());
            CommonUtils.setNumberText(tvAllTarget, item.getTotalPerformanceTurnover());
        } else if (item.getPlanType().equals(String.valueOf(TypeCode.PLAN_TYPE_WORK))) {
            //工作计划
            helper.setText(R.id.tv_pic, "计划节点：");
            helper.setText(R.id.tv3, "计划范围：");
            helper.setText(R.id.tv4, "完成度：");
            // Work plans show finished/total nodes, with an empty part shown as 0. For example,
            // empty and "5" give "0/5".
            helper.setText(R.id.tv_complete_target,
                    (TextUtils.isEmpty(item.getFinishPerformanceTurnover()) ? "0" : item.getFinishPerformanceTurnover()) + "/" + (TextUtils.isEmpty(item.getTotalPerformanceTurnover()) ? "0" : item.getTotalPerformanceTurnover()));
            if (CollectionUtils.isEmpty(item.getScopeList())) {
                tvAllTarget.setText("");
            } else {
                // Each scope name is added with a leading comma, and the first comma is then cut
                // off. For example, names A and B build ",A,B" and show "A,B".
                String allScope = "";
                for (WorkPlanScope workPlanScope : item.getScopeList()) {
                    allScope += "," + workPlanScope.getItemName();
                }
                //去除开头的逗号
                allScope = allScope.length() > 0 ? allScope.substring(1) : "";
                tvAllTarget.setText(allScope);
            }
        } else if (item.getPlanType().equals(String.valueOf(TypeCode.PLAN_TYPE_FINANCE))) {
            //财务计划
            helper.setText(R.id.tv_pic, "");
            helper.setText(R.id.tv3, "");
            helper.setText(R.id.tv4, "完成度：");
            tvCompleteTarget.setText("");
            tvAllTarget.setText("");
        }


        CommonUtils.setText(tvPlanStatus, item.getStatusTypeDesc());

        // Only these three status texts set a text color and a dot background; any other text sets
        // neither, so the view keeps its earlier styling.
        if (!TextUtils.isEmpty(item.getStatusTypeDesc())) {
            switch (item.getStatusTypeDesc()) {
                case "进行中":
                    helper.setTextColor(R.id.tv_plan_status, Color.parseColor("#328CFF"));
                    helper.setBackgroundRes(R.id.view_plan_status, R.drawable.shape_circle_blue);
                    break;
                case "未开始":
                    helper.setTextColor(R.id.tv_plan_status, Color.parseColor("#FCC100"));
                    helper.setBackgroundRes(R.id.view_plan_status, R.drawable.shape_circle_yellow);
                    break;
                case "已结束":
                    helper.setTextColor(R.id.tv_plan_status, Color.parseColor("#909399"));
                    helper.setBackgroundRes(R.id.view_plan_status, R.drawable.shape_circle_gray);
                    break;
            }
        }
        helper.setText(R.id.tv_sponsor, item.getCreateByName());
        helper.setText(R.id.tv_role, item.getUserNature());
        // Registers the sponsor label as a child click target; the activity's item-child listener
        // turns that click into opening the user's info.
        helper.addOnClickListener(R.id.tv_sponsor);

    }
}
