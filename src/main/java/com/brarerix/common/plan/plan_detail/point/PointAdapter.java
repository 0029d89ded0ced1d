/*
 * Fills one row of the point list from a PointListBean each time BaseQuickAdapter calls convert,
 * which it does for every visible row and again whenever a recycled row view is reused. Plain text
 * goes through CommonUtils.setText, and the two dates are cut down to a date. Two code fields
 * choose styles: the node type chooses the badge background and text colour, and the node status
 * chooses the status text colour and the drawable of the status dot.
 */
package com.brarerix.common.plan.plan_detail.point;

import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.common.CommonUtils;
import com.brarerix.common.R;
import com.brarerix.common.plan.model.result.PointListBean;

public class PointAdapter extends BaseQuickAdapter<PointListBean, BaseViewHolder> {
    public PointAdapter(){
        super(R.layout.plan_point_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, PointListBean item) {
        // The ids looked up here must match views in the plan_point_list_item layout given to the
        // constructor.
        TextView mTimeTv = helper.getView(R.id.tv_time);
        TextView mNameTv = helper.getView(R.id.tv_name);
        TextView mStatusTv = helper.getView(R.id.tv_status);
        TextView mPersonTv = helper.getView(R.id.tv_person);
        TextView startTimeTv = helper.getView(R.id.tv_start_time);
        TextView endTimeTv = helper.getView(R.id.tv_end_time);
        TextView mRatioProgressTv = helper.getView(R.id.tv_ratio);
        TextView mProgressTv = helper.getView(R.id.tv_plan_status);

        CommonUtils.setText(mTimeTv, item.getCreateTime());
        CommonUtils.setText(mNameTv, item.getNodeName());

        Resources resources = mContext.getResources();
        // Only the codes 30001 and 30002 set a background. An empty type sets just the grey text
        // colour. Any other non-empty code changes neither, so the row keeps whatever badge style
        // its reused view already had.
        if (!TextUtils.isEmpty(item.getNodeType())) {
            if (item.getNodeType().equals("30001")) {
                mStatusTv.setBackgroundResource(R.drawable.shape_plan_point_key_point);
                mStatusTv.setTextColor(resources.getColor(R.color.colorF65A41));
            } else if (item.getNodeType().equals("30002")) {
                mStatusTv.setBackgroundResource(R.drawable.shape_plan_point_common_point);
                mStatusTv.setTextColor(resources.getColor(R.color.colorAccent));
            }
        } else {
            mStatusTv.setTextColor(resources.getColor(R.color.color909399));
        }
        // The badge text comes from the type name and is set whatever the type code is.
        CommonUtils.setText(mStatusTv, item.getNodeTypeName());
        CommonUtils.setText(mPersonTv, item.getNodeFunctionaryName());

        // Dates arrive as "yyyy-MM-dd HH:mm" and are shown as date only, with slashes and the time
        // dropped. An empty value clears the view.
        if (!TextUtils.isEmpty(item.getStartTime())) {
            String startTime = DateSelectUtils.format2format(item.getStartTime(), "yyyy-MM-dd HH:mm", "yyyy/MM/dd");
            CommonUtils.setText(startTimeTv, startTime);
        } else {
            startTimeTv.setText("");
        }
        if (!TextUtils.isEmpty(item.getEndTime())) {
            String endTime = DateSelectUtils.format2format(item.getEndTime(), "yyyy-MM-dd HH:mm", "yyyy/MM/dd");
            CommonUtils.setText(endTimeTv, endTime);
        } else {
            endTimeTv.setText("");
        }

        CommonUtils.setText(mRatioProgressTv, item.getNodeProportionName());

        CommonUtils.setText(mProgressTv, item.getNodeStatusDesc());
        // Status codes 1 to 4 each set a text colour and a dot drawable together. An empty or
        // unlisted status changes neither, which leaves the reused view's previous style, while
        // the status text itself was already set above.
        if (!TextUtils.isEmpty(item.getNodeStatus())) {
            switch (item.getNodeStatus()) {
                case "1":
                    helper.setTextColor(R.id.tv_plan_status, Color.parseColor("#FCC100"));
                    helper.setBackgroundRes(R.id.view_plan_status, R.drawable.shape_circle_yellow);
                    break;
                case "2":
                    helper.setTextColor(R.id.tv_plan_status, Color.parseColor("#328CFF"));
                    helper.setBackgroundRes(R.id.view_plan_status, R.drawable.shape_circle_blue);
                    break;
                case "3":
                    helper.setTextColor(R.id.tv_plan_status, Color.parseColor("#909399"));
                    helper.setBackgroundRes(R.id.view_plan_status, R.drawable.shape_circle_gray);
                    break;
                case "4":
                    helper.setTextColor(R.id.tv_plan_status, Color.parseColor("#FF6565"));
                    helper.setBackgroundRes(R.id.view_plan_status, R.drawable.shape_task_circle_over_date);
                    break;
            }
        }

    }
}
