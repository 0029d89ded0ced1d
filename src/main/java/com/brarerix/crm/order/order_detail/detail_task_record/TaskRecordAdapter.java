/*
 * Binds one task row per list entry: title, start time and urgency text go straight into text
 * views, and the numeric task status picks a coloured dot background, a status label and a label
 * colour. The context passed to the constructor is kept only to resolve those colours.
 */
package com.brarerix.crm.order.order_detail.detail_task_record;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.model.result.task.TaskListBean;

public class TaskRecordAdapter extends BaseQuickAdapter<TaskListBean, BaseViewHolder> {

    private Context context;

    public TaskRecordAdapter(Context context){
        // Every row inflates the same item layout; the rows themselves come from whatever list the
        // caller later hands to the adapter, as the fragment does with setNewData.
        super(R.layout.crm_task_record_list_item);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskListBean item) {
        helper.setText(R.id.tv_task_title, item.getTaskTitle());
        helper.setText(R.id.tv_start_time, item.getTaskStartTime());
        helper.setText(R.id.tv_urgency_level, item.getTaskDegreeDesc());

        View viewStatus = helper.getView(R.id.view_status);
        TextView textView = helper.getView(R.id.tv_status);
        // Statuses 1 to 5 each set the dot, the label and its colour together; any other code
        // changes none of them, so a recycled row keeps whatever dot and label it last showed.
        switch (item.getTaskStatus()) {
            case 1:
                viewStatus.setBackgroundResource(R.drawable.shape_task_circle_closed);
                textView.setText("已关闭");
                textView.setTextColor(BaseUtils.getColor(context,R.color.color606266));
                break;
            case 2:
                viewStatus.setBackgroundResource(R.drawable.shape_task_circle_complete);
                textView.setText("已完成");
                textView.setTextColor(BaseUtils.getColor(context,R.color.color7CC384));
                break;
            case 3:
                viewStatus.setBackgroundResource(R.drawable.shape_circle_blue);
                textView.setText("未开始");
                textView.setTextColor(BaseUtils.getColor(context,R.color.colorAccent));
                break;
            case 4:
                viewStatus.setBackgroundResource(R.drawable.shape_task_circle_going);
                textView.setText("进行中");
                textView.setTextColor(BaseUtils.getColor(context,R.color.colorE98E46));
                break;
            case 5:
                viewStatus.setBackgroundResource(R.drawable.shape_task_circle_over_date);
                textView.setText("超期");
                textView.setTextColor(BaseUtils.getColor(context,R.color.colorFF6565));
                break;
            default:
                break;
        }

    }
}
