/*
 * Shows one document approval: loads its details through CommonDetailPresenter by the id in the
 * Intent, then fills the applicant header, file name and file content. The bottom view's
 * attachment header is relabelled, and its callbacks either reload the details or open the urge
 * and resend screens from the last loaded DetailAllVO. One onClick serves the head image, which
 * opens the creator's profile once a detail is loaded, and the reject and agree buttons, which
 * send a status update through ApprovalDialog and reload afterwards. Views found in initView are
 * used by initData and initListener.
 */
package com.brarerix.oa.approval.detail_activity;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.OAUtils;
import com.brarerix.oa.R;
import com.brarerix.oa.approval.ApprovalDetailBottomView;
import com.brarerix.oa.approval.ApprovalDialog;
import com.brarerix.oa.approval.common_detail.CommonDetailContract;
import com.brarerix.oa.approval.common_detail.CommonDetailPresenter;
import com.brarerix.oa.approval.document.DocumentApprovalActivity;
import com.brarerix.oa.approval.urge.AddApprovalUrgeActivity;
import com.brarerix.oa.approval.urge.bean.ExtUrgeParam;
import com.brarerix.oa.model.request.approval.UpdateApproveStatusDTO;
import com.brarerix.oa.model.result.approval.DetailAllVO;
import com.facebook.drawee.view.SimpleDraweeView;

public class DocumentApprovalDetailActivity extends BaseMVPActivity<CommonDetailContract.View, CommonDetailPresenter> implements CommonDetailContract.View, View.OnClickListener {

    private TextView mTvStatus;
    private ApprovalDetailBottomView mBottomView;
    private SimpleDraweeView mImgHead;
    private ConstraintLayout mClButton;
    private NoDoubleClickTextView mTvReject;
    private NoDoubleClickTextView mTvAgree;
    private TextView mTvName;
    private TextView mTvApplyName;
    private TextView mTvApplyContent;
    private boolean isFromList;
    private boolean isRecipient;
    /**
     * Fixed type id for this screen, used in every presenter call, bottom-view setup and status
     * update.
     */
    private String APPROVAL_TYPE_ID = "1565750481410818";
    private String approvalChildrenId;
    /**
     * Null until requestDetailSuccess stores a result; urge, resend and the head-image tap check
     * it first.
     */
    private DetailAllVO mDetailAllVO;

    @Override
    protected int getLayoutId() {
        return R.layout.oa_approval_activity_document_detail;
    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }

    @Override
    protected void initView() {
        mImgHead = findViewById(R.id.draweeView);
        mTvName = findViewById(R.id.tv_name);
        mTvStatus = findViewById(R.id.tv_status);
        mTvApplyName = findViewById(R.id.tv_apply_name);
        mTvApplyContent = findViewById(R.id.tv_apply_content);
        mBottomView = findViewById(R.id.bottom_view);
        mClButton = findViewById(R.id.cl_button);
        mTvReject = findViewById(R.id.tv_reject);
        mTvAgree = findViewById(R.id.tv_agree);

        // Reaches into the bottom view's own layout to relabel its attachment header as file
        // attachment for this approval type.
        TextView textView = mBottomView.findViewById(R.id.tv_attachment);
        textView.setText("文件附件");
    }

    @Override
    protected void initData() {
        isFromList = getIntent().getBooleanExtra("from_approve_list", false);
        isRecipient = getIntent().getBooleanExtra("is_recipient",false);
        // approve_id must be numeric for the Long.valueOf in onClick; is_recipient is forwarded to
        // every reload except the one after a status update.
        approvalChildrenId = getIntent().getStringExtra("approve_id");

        // Comment, care and comment delete each reload the detail afterwards; repeal is handed to
        // the presenter's repealApprove.
        mBottomView.setParams(APPROVAL_TYPE_ID,approvalChildrenId)
                .setCommentListener(() -> mPresenter.requestDetail(isRecipient,APPROVAL_TYPE_ID,approvalChildrenId))
                .setRepealListener(() -> mPresenter.repealApprove(APPROVAL_TYPE_ID,approvalChildrenId))
                .setCareListener(() -> mPresenter.requestDetail(isRecipient,APPROVAL_TYPE_ID,approvalChildrenId))
                .setDeleteCommentListener(commentId -> OAUtils.deleteApproveComment(getNetTag(),this,commentId,(request, response) ->  mPresenter.requestDetail(isRecipient,APPROVAL_TYPE_ID,approvalChildrenId)))
                .setUrgeListener(urgeFlows -> {
                    if (mDetailAllVO == null) {
                        return;
                    }
                    ExtUrgeParam urgeParams = new ExtUrgeParam();
                    urgeParams.setApproveId(mDetailAllVO.getApproveId());
                    urgeParams.setApproveType(mDetailAllVO.getApproveType());
                    urgeParams.setCompanyId(mDetailAllVO.getTeamId());
                    urgeParams.setFlowVos(urgeFlows);

                    Intent intent = new Intent(this, AddApprovalUrgeActivity.class);
                    intent.putExtra("ext_approval_urge_param",urgeParams);
                    startActivity(intent);
                })
                .setResendListener(() -> {
                    if (mDetailAllVO == null) {
                        return;
                    }

                    // Reopens the document form with edit type 1 and the loaded detail so the
                    // request can be sent again.
                    Intent intent = new Intent(this, DocumentApprovalActivity.class);
                    intent.putExtra("ext_edit_approval_type",1);
                    intent.putExtra("ext_resend_param", mDetailAllVO);
                    startActivity(intent);
                });

        mPresenter.requestDetail(isRecipient,APPROVAL_TYPE_ID,approvalChildrenId);
    }

    @Override
    protected void initListener() {
        mTvReject.setOnClickListener(this);
        mTvAgree.setOnClickListener(this);
        // The head image shares onClick with the two buttons, so onClick must check for it first.
        mImgHead.setOnClickListener(this);
    }

    @Override
    public void requestDetailSuccess(DetailAllVO vo) {
        // Stored before the null check, so a null result clears the earlier detail and disables
        // urge, resend and the head tap.
        mDetailAllVO = vo;
        if (mDetailAllVO == null) {
            return;
        }

        FrescoUtil.loadImage(mImgHead,mDetailAllVO.getCreateHeadUrl());
        getTopbarView().title(mDetailAllVO.getApproveName());
        mTvName.setText(mDetailAllVO.getCreateName());
        mTvApplyName.setText(mDetailAllVO.getFileName());
        mTvApplyContent.setText(mDetailAllVO.getFileContent());

        //设置底部View数据并取得审批状态
        String status = OAUtils.setApprovalDetailBottomViewData(mDetailAllVO,mBottomView);
        mTvStatus.setText(status);

        // Only the exact approved and rejected strings get their own colours; any other status
        // falls back to colorAccent.
        switch (status) {
            case "审批通过":
                mTvStatus.setTextColor(getResources().getColor(R.color.color19C2BA));
                break;
            case "审批拒绝":
                mTvStatus.setTextColor(getResources().getColor(R.color.colorFF5E46));
                break;
            default:
                mTvStatus.setTextColor(getResources().getColor(R.color.colorAccent));
        }

        // The reject/agree bar is visible only when the button list contains 7003; a null list
        // hides it.
        mClButton.setVisibility(mDetailAllVO.getButtons() != null && mDetailAllVO.getButtons().contains(7003)
                ? View.VISIBLE
                : View.GONE);

        if (isFromList) { //刷新审批列表
            OAUtils.notifyRefreshApproveList(status);
        }
    }

    @Override
    public void onClick(View v) {
        // Handled and returned before the status update is built, so a head tap never opens the
        // approval dialog.
        if (v.getId() == mImgHead.getId()) {
            // 详情未加载时不跳转
            if (mDetailAllVO != null) {
                BaseUtils.jump2SingleChatUserInfoActivity(DocumentApprovalDetailActivity.this,mDetailAllVO.getCreateBy());
            }
            return;
        }

        // Reject sets status 4 and agree sets 3; Long.valueOf throws NumberFormatException if
        // approve_id is missing or not numeric.
        UpdateApproveStatusDTO statusParams = new UpdateApproveStatusDTO();
        statusParams.setApproveType(APPROVAL_TYPE_ID);
        statusParams.setApproveId(Long.valueOf(approvalChildrenId));
        statusParams.setUpdateBy(SharedUtils.getUserId());
        if (v.getId() == mTvReject.getId()) {
            statusParams.setApproveStatus(4);
        } else if (v.getId() == mTvAgree.getId()) {
            statusParams.setApproveStatus(3);
        }

        ApprovalDialog dialog = new ApprovalDialog(this);
        // When the dialog finishes the update, the detail reloads with false as the recipient flag
        // regardless of is_recipient.
        dialog.updateApproveStatus(statusParams, () -> mPresenter.requestDetail(false,APPROVAL_TYPE_ID,approvalChildrenId));
        dialog.show();
    }
}
