/*
 * Fills one row of a plan's node list from a PointListBean. It reformats the creation, start and
 * end times, shows completion as a percentage, and toggles an overdue marker by comparing today
 * with the end date. The status text and dot are tinted by the node status code. Rows are reused,
 * so each text view is set on every call, with empty text for missing dates.
 */
package com.brarerix.common.plan.work_plan_detail.point;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.common.CommonUtils;
import com.brarerix.common.R;
import com.brarerix.common.plan.model.result.PointListBean;

/**
 * Binds one PointListBean to a plan_item_point_list row. A status code outside 1 to 4 leaves the
 * colours unchanged, so a reused row can keep the previous item's colours.
 */
public class PointAdapter extends BaseQuickAdapter<PointListBean, BaseViewHolder> {
    /**
     * Hands the row layout id to BaseQuickAdapter, which inflates it for each new view holder.
     */
    public PointAdapter() {
        super(R.layout.plan_item_point_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, PointListBean item) {

        TextView tv_time = helper.getView(R.id.tv_time);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_complete = helper.getView(R.id.tv_complete);
        TextView tv_person = helper.getView(R.id.tv_person);
        TextView tv_start_time = helper.getView(R.id.tv_start_time);
        TextView tv_end_time = helper.getView(R.id.tv_end_time);
        TextView tv_ratio = helper.getView(R.id.tv_ratio);
        TextView tv_plan_status = helper.getView(R.id.tv_plan_status);

        // Only the separators change, from dashes to slashes; hours and minutes are kept. Empty
        // text is set explicitly so a reused row does not show the previous item's time.
        if(!TextUtils.isEmpty(item.getCreateTime()))
            CommonUtils.setText(tv_time, DateSelectUtils.format2format(item.getCreateTime(), "yyyy-MM-dd HH:mm", "yyyy/MM/dd HH:mm"));
        else
            tv_time.setText("");

        CommonUtils.setText(tv_name, item.getNodeName());
        // The completion value is joined as it stands, so "85" gives a label ending in "85%"; an
        // empty or null value shows 0%.
        if (!TextUtils.isEmpty(item.getNodeCompletion())) {
            CommonUtils.setText(tv_complete, "完成度" + item.getNodeCompletion() + "%");
        } else {
            CommonUtils.setText(tv_complete, "完成度" + 0 + "%");
        }
        // The overdue marker is shown only if completion is not exactly "100" and today is after
        // the end date. Both dates are cut to yyyy/MM/dd first, so a node ending today is not
        // overdue. With no end time, the marker is hidden.
        if (!TextUtils.isEmpty(item.getEndTime())) {
            // The end date and today both pass through the same yyyy/MM/dd pattern, so the two
            // stamps are compared as whole days only.
            String endTime = DateSelectUtils.format2format(item.getEndTime(), "yyyy-MM-dd HH:mm", "yyyy/MM/dd");
            long mEndTime = DateSelectUtils.timeToStamp(endTime, "yyyy/MM/dd");
            long mCurrentTime = DateSelectUtils.timeToStamp(DateSelectUtils.getCurrDate("yyyy/MM/dd"), "yyyy/MM/dd");
            // This is a string match, so a completion such as "100.0" still counts as unfinished
            // and can show the marker.
            if(TextUtils.equals(item.getNodeCompletion(), "100")) {
                // The flag of setGone means visible: false hides the marker and true shows it.
                helper.setGone(R.id.tv_point_status, false);
            } else {
                if (mCurrentTime > mEndTime) {
                    helper.setGone(R.id.tv_point_status, true);
                } else {
                    helper.setGone(R.id.tv_point_status, false);
                }
            }
        } else {
            helper.setGone(R.id.tv_point_status, false);
        }

        CommonUtils.setText(tv_person, item.getNodeFunctionaryName());
        if (!TextUtils.isEmpty(item.getStartTime()))
            CommonUtils.setText(tv_start_time, DateSelectUtils.format2format(item.getStartTime(), "yyyy-MM-dd HH:mm", "yyyy/MM/dd"));
        else
            tv_start_time.setText("");
        // Shown in the same day-only form that the overdue check uses.
        if (!TextUtils.isEmpty(item.getEndTime()))
            CommonUtils.setText(tv_end_time, DateSelectUtils.format2format(item.getEndTime(), "yyyy-MM-dd HH:mm", "yyyy/MM/dd"));
        else
            tv_end_time.setText("");
        CommonUtils.setText(tv_ratio, item.getNodeProportionName());
        CommonUtils.setText(tv_plan_status, item.getNodeStatusDesc());

        // The isEmpty guard also keeps a null status out of the switch, where a null String would
        // throw NullPointerException. Each case sets a pair: the text colour and a matching dot
        // drawable. For example, "2" gives blue text #328CFF and the blue circle.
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
                // Code "4" pairs red text with the over-date circle drawable, not a plain red one.
                case "4":
                    helper.setTextColor(R.id.tv_plan_status, Color.parseColor("#FF6565"));
                    helper.setBackgroundRes(R.id.view_plan_status, R.drawable.shape_task_circle_over_date);
                    break;
            }
        }

    }
}
