/*
 * Binds one task record to a row showing its title, start time, urgency description and status.
 * The status code picks a dot background, a label and a text colour from five fixed cases.
 */
package com.brarerix.crm.consumer_manage.detail_task_record;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.model.result.task.TaskListBean;

public class TaskRecordAdapter extends BaseQuickAdapter<TaskListBean, BaseViewHolder> {

    /**
     * Kept so colours can be looked up for the status text.
     */
    private Context context;

    public TaskRecordAdapter(Context context) {
        super(R.layout.crm_task_record_list_item);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskListBean item) {
        //1、任务标题；
        helper.setText(R.id.tv_task_title, item.getTaskTitle());

        //2、开始时间；
        helper.setText(R.id.tv_start_time, item.getTaskStartTime());

        //3、紧急程度；
        helper.setText(R.id.tv_urgency_level, item.getTaskDegreeDesc());

        //4、任务状态；
        View viewStatus = helper.getView(R.id.view_status);
        // The dot and the label are always updated together for each known status.
        TextView tvStatus = helper.getView(R.id.tv_status);

        /**
         * 1=已关闭，2=已完成，3=未开始，4=进行中，5=超期
         */
        switch (item.getTaskStatus()) {
            // Status 1, closed: grey text.
            case 1:
                // 已关闭
                viewStatus.setBackgroundResource(R.drawable.shape_task_circle_closed);
                tvStatus.setText("已关闭");
                tvStatus.setTextColor(BaseUtils.getColor(context, R.color.color606266));
                break;
            // Status 2, completed: green dot and text.
            case 2:
                // 已完成
                viewStatus.setBackgroundResource(R.drawable.shape_task_circle_complete);
                tvStatus.setText("已完成");
                tvStatus.setTextColor(BaseUtils.getColor(context, R.color.color7CC384));
                break;
            // Status 3, not started: blue dot and accent-coloured text.
            case 3:
                // 未开始
                viewStatus.setBackgroundResource(R.drawable.shape_circle_blue);
                tvStatus.setText("未开始");
                tvStatus.setTextColor(BaseUtils.getColor(context, R.color.colorAccent));
                break;
            // Status 4, in progress: orange text.
            case 4:
                // 进行中
                viewStatus.setBackgroundResource(R.drawable.shape_task_circle_going);
                tvStatus.setText("进行中");
                tvStatus.setTextColor(BaseUtils.getColor(context, R.color.colorE98E46));
                break;
            // Status 5, overdue: red dot and text.
            case 5:
                // 超期
                viewStatus.setBackgroundResource(R.drawable.shape_task_circle_over_date);
                tvStatus.setText("超期");
                tvStatus.setTextColor(BaseUtils.getColor(context, R.color.colorFF6565));
                break;
            // An unknown status leaves the dot and label as they were, so a recycled row keeps
            // whatever the previous item set.
            default:
                break;
        }
    }

}
