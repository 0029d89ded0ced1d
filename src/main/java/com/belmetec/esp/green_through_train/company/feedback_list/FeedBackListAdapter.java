/*
 * Binds one feedback item to a row: its title, problem type, creation time, feedback channel and
 * reply status. Channel codes 1 and 2 and finish states 0 and 1 each map to a fixed label. The
 * answered state also shows the processing time, which the unanswered state hides.
 */
package com.belmetec.esp.green_through_train.company.feedback_list;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import com.belmetec.esp.R;
import com.belmetec.esp.green_through_train.model.result.MatterListVO;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class FeedBackListAdapter extends BaseQuickAdapter<MatterListVO.ListEntity, BaseViewHolder> {

    public FeedBackListAdapter() {
        super(R.layout.esp_item_green_through_train_feedback);
    }

    @Override
    protected void convert(BaseViewHolder helper, MatterListVO.ListEntity listEntity) {
        TextView tv_create_time = helper.getView(R.id.tv_create_time);
        TextView tv_title = helper.getView(R.id.tv_title);
        TextView tv_question_type = helper.getView(R.id.tv_question_type);
        TextView tv_feedback_channel = helper.getView(R.id.tv_feedback_channel);
        TextView tv_feedback_time_title = helper.getView(R.id.tv_feedback_time_title);
        TextView tv_feedback_time = helper.getView(R.id.tv_feedback_time);
        TextView tv_reply_status = helper.getView(R.id.tv_reply_status);

        tv_title.setText(listEntity.getTitle());
        tv_question_type.setText(listEntity.getProblemName());
        // Only channel codes 1 and 2 write a label. Any other code leaves the view's text
        // untouched.
        if (listEntity.getFeedbackChannel() == 1) {
            tv_feedback_channel.setText("市委书记");
        } else if (listEntity.getFeedbackChannel() == 2) {
            tv_feedback_channel.setText("市长");
        }
        tv_create_time.setText(listEntity.getCreateTime());
        Resources resources = mContext.getResources();
        // Visibility is set in both branches because rows are recycled, so an answered row's time
        // fields must be hidden again when the row is reused for an unanswered item. A finish
        // value other than 0 or 1 changes none of the status or time views.
        if (listEntity.getIsFinish() == 0) {
            tv_reply_status.setText("未回复");
            tv_reply_status.setTextColor(resources.getColor(R.color.color1E72FF));
            tv_reply_status.setBackgroundResource(R.drawable.shape_plan_period);
            tv_feedback_time.setVisibility(View.GONE);
            tv_feedback_time_title.setVisibility(View.GONE);
        } else if (listEntity.getIsFinish() == 1) {
            tv_reply_status.setText("已回复");
            tv_reply_status.setTextColor(resources.getColor(R.color.color7CC384));
            tv_reply_status.setBackgroundResource(R.drawable.base_shape_ecffee_radius2);
            tv_feedback_time.setVisibility(View.VISIBLE);
            tv_feedback_time_title.setVisibility(View.VISIBLE);
            tv_feedback_time.setText(listEntity.getProcessTime());
        }
    }
}
