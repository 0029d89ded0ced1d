/*
 * Binds each matter row to the item layout. Each row gets its title, question type, description,
 * team name and creation time, plus a feedback channel label and a colored reply status badge.
 */
package com.belmetec.esp.green_through_train.government.matter_list;

import android.content.res.Resources;
import android.widget.TextView;

import com.belmetec.esp.R;
import com.belmetec.esp.green_through_train.model.result.MatterListVO;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class MatterListAdapter extends BaseQuickAdapter<MatterListVO.ListEntity, BaseViewHolder> {

    public MatterListAdapter() {
        super(R.layout.esp_item_green_through_train_matter_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, MatterListVO.ListEntity item) {
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvSource = helper.getView(R.id.tv_source);
        TextView tvQuestionType = helper.getView(R.id.tv_question_type);
        TextView tvFeedbackChannel = helper.getView(R.id.tv_feedback_channel);
        TextView tvFeedbackContent = helper.getView(R.id.tv_feedback_content);
        TextView tvCreateTime = helper.getView(R.id.tv_create_time);
        TextView tvStatus = helper.getView(R.id.tv_status);

        tvTitle.setText(item.getTitle());
        tvQuestionType.setText(item.getProblemName());
        tvFeedbackContent.setText(item.getDescription());
        tvSource.setText(item.getTeamName());
        // Channel codes 1 and 2 get their own labels; any other code clears the text, so a
        // recycled row does not keep an old label.
        if(item.getFeedbackChannel() == 1) {
            tvFeedbackChannel.setText("市委书记");
        } else if(item.getFeedbackChannel() == 2) {
            tvFeedbackChannel.setText("市长");
        } else {
            tvFeedbackChannel.setText("");
        }
        tvCreateTime.setText(item.getCreateTime());

        // Status follows isFinish: 0 shows "未回复" in color1E72FF on shape_plan_period, and 1 shows
        // "已回复" in color7CC384 on base_shape_ecffee_radius2. Other values set nothing on the
        // status view.
        Resources res = mContext.getResources();
        if (item.getIsFinish() == 0) {
            tvStatus.setText("未回复");
            tvStatus.setTextColor(res.getColor(R.color.color1E72FF));
            tvStatus.setBackgroundResource(R.drawable.shape_plan_period);
        } else if (item.getIsFinish() == 1) {
            tvStatus.setText("已回复");
            tvStatus.setTextColor(res.getColor(R.color.color7CC384));
            tvStatus.setBackgroundResource(R.drawable.base_shape_ecffee_radius2);
        }
    }
}
