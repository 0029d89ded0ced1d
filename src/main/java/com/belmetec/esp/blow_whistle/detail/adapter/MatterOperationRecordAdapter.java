/*
 * Binds one step of a matter's operation log. Each row shows operator, role, time and content, or
 * for a yellow or red card entry a coloured warning box in place of the content and head image. It
 * also shows hand signatures, pictures and attachments, plus a nested reply list built with
 * ProblemMatterReplyInFlowLogAdapter. Reply name clicks open a chat user page, and reply deletes
 * call the server straight from this adapter and then redraw the whole log.
 */
package com.belmetec.esp.blow_whistle.detail.adapter;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.belmetec.esp.EspUrl;
import com.belmetec.esp.R;
import com.belmetec.esp.blow_whistle.model.ProblemMatterDetailBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.widget.BaseFileDetailView;
import com.brarerix.mvp.BaseView;
import com.google.gson.reflect.TypeToken;

import org.apache.commons.collections.CollectionUtils;

public class MatterOperationRecordAdapter extends BaseQuickAdapter<ProblemMatterDetailBean.MatterOperationRecordBean, BaseViewHolder> {

    public MatterOperationRecordAdapter() {
        super(R.layout.esp_item_matter_operation_record);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProblemMatterDetailBean.MatterOperationRecordBean item) {
        // With no operator, name and head are blanked so a recycled row does not show the previous
        // operator.
        if (item.getOperator() == null) {
            helper.setText(R.id.tv_user_name, BaseUtils.getText(""));
            ImageView ivUserHead = helper.getView(R.id.iv_user_head);
            ivUserHead.setImageURI(null);
        } else {
            helper.setText(R.id.tv_user_name, BaseUtils.getText(item.getOperator().getUserName()));
            FrescoUtil.loadImage(helper.getView(R.id.iv_user_head), item.getOperator().getUserHeadUrl());
        }
        helper.setText(R.id.tv_user_department, BaseUtils.getText(item.getRoleTypeName()));
        helper.setText(R.id.tv_date, item.getOperateTime());
        helper.setText(R.id.tv_content, item.getOperateContent());
        helper.setText(R.id.tv_conclude_type, "完成类型: " + item.getCompleteTypeName());
        // setGone shows the view when the flag is true and sets GONE otherwise. Plain content
        // shows only when both card flags are 0, the type line only when a type name exists, and
        // the warning box when either flag is 1. Example: isRedCard 1, isYellowCard 0 hides
        // tv_content and shows layout_warn, whose tv_warn_content carries the same text.
        helper.setGone(R.id.tv_content, item.getIsRedCard() == 0 && item.getIsYellowCard() == 0);
        helper.setGone(R.id.tv_conclude_type, !TextUtils.isEmpty(item.getCompleteTypeName()));
        helper.setGone(R.id.layout_warn, item.getIsRedCard() == 1 || item.getIsYellowCard() == 1);
        helper.setText(R.id.tv_warn_content, item.getOperateContent());
        // Card entries hide head and department and reuse the role type name as the name,
        // overwriting the operator name set above.
        if (item.getIsYellowCard() == 1 || item.getIsRedCard() == 1) {
            helper.setGone(R.id.iv_user_head, false);
            helper.setGone(R.id.tv_user_department, false);
            helper.setText(R.id.tv_user_name, BaseUtils.getText(item.getRoleTypeName()));
        } else {
            helper.setGone(R.id.iv_user_head, true);
            helper.setGone(R.id.tv_user_department, true);
        }
        // Yellow is tested first, so a record flagged with both cards shows yellow; with neither
        // flag the warning box is hidden, so its colours are left untouched.
        if (item.getIsYellowCard() == 1) {
            helper.setBackgroundRes(R.id.layout_warn, R.drawable.base_shape_fff4ea_5);
            helper.setTextColor(R.id.tv_warn_content, ContextCompat.getColor(mContext, R.color.colorFF7800));
            helper.setImageResource(R.id.iv_warn_logo, R.drawable.esp_ic_problem_matter_yellow);
        } else if (item.getIsRedCard() == 1) {
            helper.setBackgroundRes(R.id.layout_warn, R.drawable.base_shape_fff0f2_5);
            helper.setTextColor(R.id.tv_warn_content, ContextCompat.getColor(mContext, R.color.colorFF4440));
            helper.setImageResource(R.id.iv_warn_logo, R.drawable.esp_ic_problem_matter_red);
        }
        if (CollectionUtils.isNotEmpty(item.getHandwrittenSignatureList())) {
            helper.setGone(R.id.ll_hand_sign, true);
            BaseFileDetailView handSignView = helper.getView(R.id.hand_sign_detail_view);
            handSignView.setImageList(item.getHandwrittenSignatureList());
        } else {
            helper.setGone(R.id.ll_hand_sign, false);
        }
        BaseFileDetailView fileDetailView = helper.getView(R.id.file_detail_view);
        if (CollectionUtils.isEmpty(item.getOperatePictureList()) && CollectionUtils.isEmpty(item.getOperateAttachmentList())) {
            fileDetailView.setVisibility(View.GONE);
        } else {
            fileDetailView.setVisibility(View.VISIBLE);
            // The image title shows only when there are pictures; attachments alone leave it
            // hidden.
            helper.setGone(R.id.tv_image_title, !CollectionUtils.isEmpty(item.getOperatePictureList()));
            fileDetailView.setImageList(item.getOperatePictureList());
            fileDetailView.setAttachmentList(item.getOperateAttachmentList());
        }

        RecyclerView rvReply = helper.getView(R.id.rv_reply);
        if (CollectionUtils.isNotEmpty(item.getCommentList())) {
            rvReply.setVisibility(View.VISIBLE);
            // A new nested adapter and layout manager are made on each bind, so the listener below
            // always refers to this row's reply list.
            ProblemMatterReplyInFlowLogAdapter replyAdapter = new ProblemMatterReplyInFlowLogAdapter();
            rvReply.setLayoutManager(new LinearLayoutManager(mContext));
            rvReply.setAdapter(replyAdapter);
            replyAdapter.setNewData(item.getCommentList());
            // Child clicks come from the name and delete views that the nested adapter registers.
            // The delete branch reads the net tag by casting mContext to BaseView, so the host
            // must implement BaseView.
            replyAdapter.setOnItemChildClickListener((adapter1, view, position) -> {
                if (view.getId() == R.id.tv_user_name) {
                    ProblemMatterDetailBean.MatterReplyBean replyBean = replyAdapter.getData().get(position);
                    if (replyBean.getOperator() != null) {
                        // teamId stays null when the operator has no team id; otherwise the string
                        // is parsed as a Long for the chat page.
                        Long teamId = null;
                        if (!TextUtils.isEmpty(replyBean.getOperator().getTeamId())) {
                            teamId = Long.parseLong(replyBean.getOperator().getTeamId());
                        }
                        BaseUtils.jump2SingleChatUserInfoActivity(mContext, replyBean.getOperator().getUserId(), teamId);
                    }
                } else if (view.getId() == R.id.tv_delete) {
                    // Deletes the reply on the server, then removes it from the nested list and
                    // redraws the outer list.
                    HttpClient.request(((BaseView) mContext).getNetTag(), new TypeToken<Response>() {
                    }.getType(), (request, response) -> {
                        replyAdapter.remove(position);
                        notifyDataSetChanged();
                    }).showProgress(mContext).url(EspUrl.PROBLEM_MATTER_REPLY_DELETE).get(replyAdapter.getData().get(position).getId());
                }
            });
        } else {
            rvReply.setVisibility(View.GONE);
        }

        // setVisible uses INVISIBLE rather than GONE, so the last row keeps its height but draws
        // no divider.
        helper.setVisible(R.id.view_line, helper.getAdapterPosition() != getData().size() - 1);
        // Head clicks go to whatever item child click listener the owner sets on this adapter.
        helper.addOnClickListener(R.id.iv_user_head);
    }
}
