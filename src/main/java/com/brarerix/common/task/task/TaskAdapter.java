/*
 * Binds each task to one row of the task item layout: title, creation time, a status badge, an
 * urgency label, progress, sub-task count, creator and responsible person. The status code picks
 * the badge text, colour and background, and also which time appears beside a caption. Only the
 * in-progress state computes that time, through setTime, as the gap between the deadline and now.
 * The creator name is registered as a clickable child view, so taps on it reach the adapter's
 * child-click listener.
 */
package com.brarerix.common.task.task;

import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.common.R;
import com.brarerix.common.model.result.task.TaskListVO;

public class TaskAdapter extends BaseQuickAdapter<TaskListVO.ListBean, BaseViewHolder> {
    public TaskAdapter() {
        super(R.layout.common_task_item);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, TaskListVO.ListBean bean) {
        // Kept as a view reference because the in-progress branch writes into it through setTime
        // rather than through the holder.
        TextView time = baseViewHolder.getView(R.id.tv_time);
        baseViewHolder.setText(R.id.tv_create_time, bean.getCreateTime());
        baseViewHolder.setText(R.id.tv_name, bean.getTaskTitle());
        //任务状态
        TextView status = baseViewHolder.getView(R.id.tv_status);
        Resources resources = mContext.getResources();
        // Codes 1 to 5 mean closed, completed, not started, in progress and overdue; code 0 and
        // unlisted values set no badge, caption or time here.
        switch (bean.getTaskStatus()) {
            case 0:
                break;
            case 1://已关闭
                status.setText("已关闭");
                status.setTextColor(resources.getColor(R.color.color606266));
                status.setBackgroundResource(R.drawable.shape_task_item_btn_gray);
                baseViewHolder.setText(R.id.tv_show, "截止时间: ");
                baseViewHolder.setText(R.id.tv_time, bean.getTaskEndTime());
                break;
            case 2://已完成
                status.setText("已完成");
                status.setTextColor(resources.getColor(R.color.color7CC384));
                status.setBackgroundResource(R.drawable.shape_task_item_btn_green);
                baseViewHolder.setText(R.id.tv_show, "完成时间: ");
                // A completed task shows its finish time, or the deadline when the finish time is
                // null or empty, still under the completion caption.
                if (!TextUtils.isEmpty(bean.getTaskFinishTime())) {
                    baseViewHolder.setText(R.id.tv_time, bean.getTaskFinishTime());
                } else {
                    baseViewHolder.setText(R.id.tv_time, bean.getTaskEndTime());
                }

                break;
            case 3://未开始
                status.setText("未开始");
                status.setTextColor(resources.getColor(R.color.colorAccent));
                status.setBackgroundResource(R.drawable.shape_task_item_btn_blue);
                baseViewHolder.setText(R.id.tv_show, "截止时间: ");
                baseViewHolder.setText(R.id.tv_time, bean.getTaskEndTime());

                break;
            case 4://进行中
                status.setText("进行中");
                status.setTextColor(resources.getColor(R.color.colorE98E46));
                status.setBackgroundResource(R.drawable.shape_task_item_btn_yellow);
                // Only this state shows a remaining duration instead of a fixed timestamp.
                baseViewHolder.setText(R.id.tv_show, "距离完成: ");
                //计算时间差
                setTime(bean, time);
                break;
            case 5://超期
                status.setText("超期");
                status.setTextColor(Color.parseColor("#FF6565"));
                status.setBackgroundResource(R.drawable.shape_task_item_btn_pink);
                baseViewHolder.setText(R.id.tv_show, "截止时间: ");
                baseViewHolder.setText(R.id.tv_time, bean.getTaskEndTime());
                break;

        }

        //紧急程度
        TextView level = baseViewHolder.getView(R.id.tv_urgency_level);
        // Any degree other than 2 or 3, including 1, takes the shared branch and renders as a
        // normal task with the normal icon on the left.
        switch (bean.getTaskDegree()) {
            case 1:
            default:
                level.setText("正常任务");
                level.setTextColor(resources.getColor(R.color.color1E72FF));
                level.setCompoundDrawablesWithIntrinsicBounds(resources.getDrawable(R.drawable.ic_task_normal), null, null,
                        null);
                break;
            case 2:
                level.setText("紧急任务");
                level.setTextColor(resources.getColor(R.color.colorFF7800));
                level.setCompoundDrawablesWithIntrinsicBounds(resources.getDrawable(R.drawable.ic_task_urgent), null, null,
                        null);
                break;
            case 3:
                level.setText("非常紧急");
                level.setTextColor(Color.parseColor("#E02020"));
                level.setCompoundDrawablesWithIntrinsicBounds(resources.getDrawable(R.drawable.ic_task_very_urgent), null, null,
                        null);
                break;
        }

//进度条显示
        if (TextUtils.isEmpty(bean.getCompletionDegree())) {
            // With this library's setGone, false hides the progress row and true shows it, so an
            // empty completion degree removes the row.
            baseViewHolder.setGone(R.id.ll_complete, false);
        } else {
            baseViewHolder.setGone(R.id.ll_complete, true);
            baseViewHolder.setText(R.id.tv_complete, bean.getCompletionDegree());
        }
        //子任务显示
        if (TextUtils.isEmpty(bean.getChildrenCompletionDegree())) {
            baseViewHolder.setText(R.id.tv_child_complete, "0/0项");
        } else {
            // The server value gets the 项 (items) suffix, e.g. 2/5 becomes 2/5项; null or empty
            // shows 0/0项.
            baseViewHolder.setText(R.id.tv_child_complete, bean.getChildrenCompletionDegree() + "项");
        }

        //创建人
        baseViewHolder.setText(R.id.tv_oa_task_item_create_user, bean.getCreateByDesc());
        // Child clicks on the creator name are delivered with the row position.
        baseViewHolder.addOnClickListener(R.id.tv_oa_task_item_create_user);

        //责任人显示一个
        baseViewHolder.setText(R.id.tv_duty, bean.getRelationUserDutyDesc());
    }

    /**
     * The deadline must match yyyy/MM/dd HH:mm for timeToStamp to parse it; that stamp and the
     * current time go to getDatePoor, whose text replaces the view's content. A null or empty
     * deadline leaves the view untouched.
     */
    private void setTime(TaskListVO.ListBean bean, TextView time) {
        String taskEndTime = bean.getTaskEndTime();
        if (!TextUtils.isEmpty(taskEndTime)) {
            taskEndTime = DateSelectUtils.getDatePoor(DateSelectUtils.timeToStamp(taskEndTime, "yyyy/MM/dd HH:mm"),
                    System.currentTimeMillis());
            time.setText(taskEndTime);
        }
    }
}
