/*
 * Binds one reply inside an operation-log entry, the nested list that MatterOperationRecordAdapter
 * creates. Unlike ProblemMatterReplyAdapter it shows no head image. It also restyles the file view
 * with the colorF9 background and the base_shape_white_stroke_edeff2_radius_3 attachment card.
 * Delete and name are child clicks, which MatterOperationRecordAdapter handles.
 */
package com.belmetec.esp.blow_whistle.detail.adapter;

import android.view.View;

import com.belmetec.esp.R;
import com.belmetec.esp.blow_whistle.model.ProblemMatterDetailBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.widget.BaseFileDetailView;

import org.apache.commons.collections.CollectionUtils;

public class ProblemMatterReplyInFlowLogAdapter extends BaseQuickAdapter<ProblemMatterDetailBean.MatterReplyBean, BaseViewHolder> {

    public ProblemMatterReplyInFlowLogAdapter() {
        super(R.layout.esp_item_problem_matter_reply_in_flow_log);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProblemMatterDetailBean.MatterReplyBean item) {
        // A null operator gives a blank name rather than leaving the recycled row's text.
        if (item.getOperator() == null) {
            helper.setText(R.id.tv_user_name, BaseUtils.getText(""));
        } else {
            helper.setText(R.id.tv_user_name, BaseUtils.getText(item.getOperator().getUserName()));
        }
        helper.setText(R.id.tv_content, item.getOperateContent());
        helper.setText(R.id.tv_date, item.getOperateTime());

        BaseFileDetailView fileDetailView = helper.getView(R.id.file_detail_view);
        // Styling is set on every bind before the visibility check, so it applies whenever the
        // view is shown.
        fileDetailView.setBackground(BaseUtils.getColor(mContext, R.color.colorF9));
        fileDetailView.setAttachCardBg(R.drawable.base_shape_white_stroke_edeff2_radius_3);
        // Hidden only when there are neither pictures nor attachments.
        if (CollectionUtils.isEmpty(item.getOperatePictureList()) && CollectionUtils.isEmpty(item.getOperateAttachmentList())) {
            fileDetailView.setVisibility(View.GONE);
        } else {
            fileDetailView.setVisibility(View.VISIBLE);
            fileDetailView.setImageList(item.getOperatePictureList());
            fileDetailView.setAttachmentList(item.getOperateAttachmentList());
        }
        // The divider under the last reply is made INVISIBLE, keeping its space.
        helper.setVisible(R.id.view_line, helper.getAdapterPosition() != getData().size() - 1);
        helper.addOnClickListener(R.id.tv_delete);
        helper.addOnClickListener(R.id.tv_user_name);
    }
}
