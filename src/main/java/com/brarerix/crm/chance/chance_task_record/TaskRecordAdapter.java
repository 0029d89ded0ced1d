/*
 * Binds each task record to a list row. Title, start time and urgency text are set as given, and
 * the status code is turned into a coloured dot and a coloured label.
 */
package com.brarerix.crm.chance.chance_task_record;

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
     * Kept so status colours can be resolved through BaseUtils.getColor.
     */
    private Context context;
    public TaskRecordAdapter(Context context) {
        super(R.layout.crm_task_record_list_item);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskListBean item) {
        helper.setText(R.id.tv_task_title, item.getTaskTitle());
        helper.setText(R.id.tv_start_time, item.getTaskStartTime());
        helper.setText(R.id.tv_urgency_level, item.getTaskDegreeDesc());


        View statusView = helper.getView(R.id.view_status);
        TextView statusCode = helper.getView(R.id.tv_status);

        // Status codes 1 to 5 map to closed, completed, not started, in progress and overdue, each
        // with its own dot drawable, label and text colour. For example, 4 sets the in-progress
        // dot, the label 进行中 and the colorE98E46 resource.
        switch (item.getTaskStatus()) {

            case 1:
                statusView.setBackgroundResource(R.drawable.shape_task_circle_closed);
                statusCode.setText("已关闭");
                statusCode.setTextColor(BaseUtils.getColor(context,R.color.color606266));
                break;
            case 2:
                statusView.setBackgroundResource(R.drawable.shape_task_circle_complete);
                statusCode.setText("已完成");
                statusCode.setTextColor(BaseUtils.getColor(context,R.color.color7CC384));
                break;
            case 3:
                statusView.setBackgroundResource(R.drawable.shape_circle_blue);
                statusCode.setText("未开始");
                statusCode.setTextColor(BaseUtils.getColor(context,R.color.colorAccent));
                break;
            case 4:
                statusView.setBackgroundResource(R.drawable.shape_task_circle_going);
                statusCode.setText("进行中");
                statusCode.setTextColor(BaseUtils.getColor(context,R.color.colorE98E46));
                break;
            case 5:
                statusView.setBackgroundResource(R.drawable.shape_task_circle_over_date);
                statusCode.setText("超期");
                statusCode.setTextColor(BaseUtils.getColor(context,R.color.colorFF6565));
                break;
            default:
                break;
        }
    }


}
