/*
 * Binds one reply to a matter: operator name and head image, content, time, and a file view shown
 * only when the reply has pictures or attachments. Delete and name views are registered as child
 * clicks, so deleting the reply or opening the user is left to the owner's listener.
 */
package com.belmetec.esp.blow_whistle.detail.adapter;

import android.view.View;

import com.belmetec.esp.R;
import com.belmetec.esp.blow_whistle.model.ProblemMatterDetailBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.widget.BaseFileDetailView;

import org.apache.commons.collections.CollectionUtils;

public class ProblemMatterReplyAdapter extends BaseQuickAdapter<ProblemMatterDetailBean.MatterReplyBean, BaseViewHolder> {

    public ProblemMatterReplyAdapter() {
        super(R.layout.esp_item_problem_matter_reply);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProblemMatterDetailBean.MatterReplyBean item) {
        if (item.getOperator() == null) {
            helper.setText(R.id.tv_user_name, BaseUtils.getText(""));
            // Clearing the drawable keeps a recycled row from showing another operator's head.
            helper.setImageDrawable(R.id.iv_user_head, null);
        } else {
            helper.setText(R.id.tv_user_name, BaseUtils.getText(item.getOperator().getUserName()));
            FrescoUtil.loadImage(helper.getView(R.id.iv_user_head), item.getOperator().getUserHeadUrl());
        }
        helper.setText(R.id.tv_content, item.getOperateContent());
        helper.setText(R.id.tv_date, item.getOperateTime());
        BaseFileDetailView fileDetailView = helper.getView(R.id.file_detail_view);
        // Hidden only when both lists are empty; otherwise both lists are passed, even if one of
        // them is empty.
        if (CollectionUtils.isEmpty(item.getOperatePictureList()) && CollectionUtils.isEmpty(item.getOperateAttachmentList())) {
            fileDetailView.setVisibility(View.GONE);
        } else {
            fileDetailView.setVisibility(View.VISIBLE);
            fileDetailView.setImageList(item.getOperatePictureList());
            fileDetailView.setAttachmentList(item.getOperateAttachmentList());
        }
        // INVISIBLE, not GONE, so the last reply keeps its layout but hides its divider.
        helper.setVisible(R.id.view_line, helper.getAdapterPosition() != getData().size() - 1);
        helper.addOnClickListener(R.id.tv_delete);
        helper.addOnClickListener(R.id.tv_user_name);
    }
}
