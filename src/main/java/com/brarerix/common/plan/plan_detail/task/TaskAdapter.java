/*
 * Fills one task row from a task item. The status code picks the badge text, colour and
 * background, plus the caption and time shown beside it. The degree code picks the urgency label,
 * colour and left icon. The completion block is shown or hidden, and the child-task count, creator
 * and duty text are filled in. Only status 4 builds its time text from the deadline and the
 * current clock, through setTime, so that text is fixed when the row is bound. The creator view is
 * registered as a child click target.
 */
package com.brarerix.common.plan.plan_detail.task;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.common.R;
import com.brarerix.common.plan.model.result.TaskListBean;

public class TaskAdapter extends BaseQuickAdapter<TaskListBean, BaseViewHolder> {

    public TaskAdapter(Context context) {
        // Only the row layout goes to the base adapter; convert takes its resources from the base
        // adapter's mContext.
        super(R.layout.common_task_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskListBean item) {
        // This view is kept as a TextView so setTime can write to it directly for status 4; the
        // other branches set the same view through helper.
        TextView tvTime = helper.getView(R.id.tv_time);
        helper.setText(R.id.tv_create_time, item.getCreateTime());
        helper.setText(R.id.tv_name, item.getTaskTitle());
        TextView taskStatus = helper.getView(R.id.tv_status);
        Resources resources = mContext.getResources();
        // Codes 1 to 5 each set the label, colour, background, caption and time. Any other code
        // goes to default, which leaves all five views as they were.
        switch (item.getTaskStatus()) {
            case 1:
                taskStatus.setText("已关闭");
                taskStatus.setTextColor(resources.getColor(R.color.color606266));
                taskStatus.setBackgroundResource(R.drawable.shape_task_item_btn_gray);
                helper.setText(R.id.tv_show,"截止时间: ");
                helper.setText(R.id.tv_time, item.getTaskEndTime());
                break;
            case 2:
                taskStatus.setText("已完成");
                taskStatus.setTextColor(resources.getColor(R.color.color7CC384));
                taskStatus.setBackgroundResource(R.drawable.shape_task_item_btn_green);
                helper.setText(R.id.tv_show,"完成时间: ");
                // A completed task shows its finish time under the completion caption. If the
                // finish time is empty, it falls back to the end time under that same caption.
                if (!TextUtils.isEmpty(item.getTaskFinishTime())) {
                    helper.setText(R.id.tv_time, item.getTaskFinishTime());
                } else {
                    helper.setText(R.id.tv_time, item.getTaskEndTime());
                }

                break;
            case 3:
                taskStatus.setText("未开始");
                taskStatus.setTextColor(resources.getColor(R.color.colorAccent));
                taskStatus.setBackgroundResource(R.drawable.shape_task_item_btn_blue);
                helper.setText(R.id.tv_show,"截止时间: ");
                helper.setText(R.id.tv_time, item.getTaskEndTime());
                break;
            case 4:
                taskStatus.setText("进行中");
                taskStatus.setTextColor(resources.getColor(R.color.colorE98E46));
                taskStatus.setBackgroundResource(R.drawable.shape_task_item_btn_yellow);
                helper.setText(R.id.tv_show,"距离完成: ");
                // Only this branch shows a computed remaining time instead of a raw date string.
                setTime(item, tvTime);
                break;
            case 5:
                taskStatus.setText("超期");
                taskStatus.setTextColor(Color.parseColor("#FF6565"));
                taskStatus.setBackgroundResource(R.drawable.shape_task_item_btn_pink);
                helper.setText(R.id.tv_show,"截止时间: ");
                helper.setText(R.id.tv_time, item.getTaskEndTime());
                break;
            default:
                break;

        }

        TextView urgencyLevel = helper.getView(R.id.tv_urgency_level);
        // Degree 1 and every unrecognised degree, such as 0 or 7, render the same normal label,
        // grey colour and normal icon.
        switch (item.getTaskDegree()) {
            case 1:
                urgencyLevel.setText("正常任务");
                urgencyLevel.setTextColor(resources.getColor(R.color.color909399));
                urgencyLevel.setCompoundDrawablesWithIntrinsicBounds(resources.getDrawable(R.drawable.ic_task_normal), null, null, null);
                break;
            case 2:
                urgencyLevel.setText("紧急任务");
                urgencyLevel.setTextColor(resources.getColor(R.color.color_F99B3C));
                urgencyLevel.setCompoundDrawablesWithIntrinsicBounds(resources.getDrawable(R.drawable.ic_task_urgent), null, null, null);
                break;
            case 3:
                urgencyLevel.setText("非常紧急");
                urgencyLevel.setTextColor(Color.parseColor("#F33735"));
                urgencyLevel.setCompoundDrawablesWithIntrinsicBounds(resources.getDrawable(R.drawable.ic_task_very_urgent), null, null, null);
                break;
            default:
                urgencyLevel.setText("正常任务");
                urgencyLevel.setTextColor(resources.getColor(R.color.color909399));
                urgencyLevel.setCompoundDrawablesWithIntrinsicBounds(resources.getDrawable(R.drawable.ic_task_normal), null, null, null);
                break;
        }
        //完成度
        if (TextUtils.isEmpty(item.getCompletionDegree())) {
            // The second argument to setGone is visibility, so false hides the completion block.
            // An empty or null completion degree therefore hides it completely.
            helper.setGone(R.id.ll_complete, false);
        } else {
            helper.setGone(R.id.ll_complete, true);
            helper.setText(R.id.tv_complete, item.getCompletionDegree());
        }
        //子任务完成度
        if (TextUtils.isEmpty(item.getChildrenCompletionDegree())){
            // An empty count shows a zero-of-zero placeholder. Otherwise the unit is appended to
            // the server text, so "2/5" is shown as "2/5项".
            helper.setText(R.id.tv_child_complete,"0/0项");
        }else {
            helper.setText(R.id.tv_child_complete,item.getChildrenCompletionDegree() +"项");
        }

        helper.setText(R.id.tv_oa_task_item_create_user, item
                .getCreateByDesc());
        // Taps on the creator name go to the adapter's item-child click listener, not to the row's
        // item click.
        helper.addOnClickListener(R.id.tv_oa_task_item_create_user);
        helper.setText(R.id.tv_duty, item.getRelationUserDutyDesc());
    }

    /**
     * The deadline must use the pattern yyyy/MM/dd HH:mm. If it is empty, tvTime is cleared
     * so it does not keep its previous text.
     */
    private void setTime(TaskListBean item, TextView tvTime) {
        String end_at = item.getTaskEndTime();
        if (!TextUtils.isEmpty(end_at)) {
            // The end time is parsed to epoch milliseconds with the fixed pattern, so "2/5" style
            // or dash-separated dates would not match it.
            long time = DateSelectUtils.timeToStamp(end_at, "yyyy/MM/dd HH:mm");
            // The deadline stamp is passed first and the current time second. The returned text is
            // shown as it is.
            String s = DateSelectUtils.getDatePoor(time, System.currentTimeMillis());
            tvTime.setText(s);
        } else {
            tvTime.setText("");
        }
    }
}
