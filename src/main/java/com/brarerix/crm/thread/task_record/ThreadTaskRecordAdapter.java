/*
 * Fills each row of the task record list from a TaskListBean: it shows the title, the start time
 * and the urgency text, then picks a status dot drawable, a label and a text color from the
 * numeric task status. The base adapter inflates the row layout given to the constructor and calls
 * convert once for each row it binds.
 */
package com.brarerix.crm.thread.task_record;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.model.result.task.TaskListBean;

public class ThreadTaskRecordAdapter extends BaseQuickAdapter<TaskListBean, BaseViewHolder> {
    /**
     * Kept only to resolve the status text colors through BaseUtils.getColor.
     */
    private Context context;

    public ThreadTaskRecordAdapter(Context context) {
        // Every row uses this one layout; the view ids read in convert must exist in it.
        super(R.layout.crm_task_record_list_item);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskListBean task) {
        helper.setText(R.id.tv_task_title, task.getTaskTitle());
        helper.setText(R.id.tv_start_time, task.getTaskStartTime());
        helper.setText(R.id.tv_urgency_level, task.getTaskDegreeDesc());

        View view_status = helper.getView(R.id.view_status);
        TextView tv_status = (TextView) helper.getView(R.id.tv_status);
        // Only the codes 1 to 5 are handled, and each sets the dot, the text and the color
        // together; any other code leaves the dot and label as they were.
        switch (task.getTaskStatus()) {
            case 1: //已关闭
                view_status.setBackgroundResource(R.drawable.shape_task_circle_closed);
                tv_status.setText("已关闭");
                tv_status.setTextColor(BaseUtils.getColor(context, R.color.color606266));
                break;
            case 2: //已完成
                view_status.setBackgroundResource(R.drawable.shape_task_circle_complete);
                tv_status.setText("已完成");
                tv_status.setTextColor(BaseUtils.getColor(context, R.color.color7CC384));
                break;
            case 3: //未开始
                view_status.setBackgroundResource(R.drawable.shape_circle_blue);
                tv_status.setText("未开始");
                tv_status.setTextColor(BaseUtils.getColor(context, R.color.colorAccent));
                break;
            case 4: //进行中
                view_status.setBackgroundResource(R.drawable.shape_task_circle_going);
                tv_status.setText("进行中");
                tv_status.setTextColor(BaseUtils.getColor(context, R.color.colorE98E46));
                break;
            case 5: //超期
                view_status.setBackgroundResource(R.drawable.shape_task_circle_over_date);
                tv_status.setText("超期");
                tv_status.setTextColor(BaseUtils.getColor(context, R.color.colorFF6565));
                break;
        }
    }
}
