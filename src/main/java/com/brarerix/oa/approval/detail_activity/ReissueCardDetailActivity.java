/*
 * Shows one missed-clock-in reissue approval and lets the current user approve or reject it.
 * initData reads the intent extras, hides the resend button, wires the comment, repeal,
 * delete-comment and care callbacks, then requests the detail. requestDetailSuccess fills the
 * header, reissue time, reason, status colour and approve/reject bar, and each callback reloads
 * through it. onClick sends the status update through ApprovalDialog and then reloads.
 */
package com.brarerix.oa.approval.detail_activity;

import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DateSelectUtils;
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
import com.brarerix.oa.model.request.approval.UpdateApproveStatusDTO;
import com.brarerix.oa.model.result.approval.DetailAllVO;
import com.facebook.drawee.view.SimpleDraweeView;

public class ReissueCardDetailActivity extends BaseMVPActivity<CommonDetailContract.View, CommonDetailPresenter> implements CommonDetailContract.View, View.OnClickListener {
    /**
     * Fixed type id for this screen's approvals. It is sent with every bottom-view, presenter and
     * status-update call.
     */
    private String APPROVAL_TYPE_ID = "1565750481760200";
    private SimpleDraweeView mImgHead;
    private TextView mTvName;
    private TextView mTvStatus;
    private TextView mTvDate;
    private TextView mTvReason;
    private ApprovalDetailBottomView mBottomView;
    private ConstraintLayout mClButton;
    private NoDoubleClickTextView mTvReject;
    private NoDoubleClickTextView mTvAgree;

    private boolean isFromList;//是否从审批列表过来
    private boolean isRecipient;//是否为接收人
    private String approvalChildrenId;//审批子id
    private String createBy;//创建人id

    @Override
    protected String setTopBarTitle() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.oa_approval_activity_reissue_card_detail;
    }

    @Override
    protected void initView() {
        mImgHead = findViewById(R.id.draweeView);
        mTvName = findViewById(R.id.tv_name);
        mTvStatus = findViewById(R.id.tv_status);
        mTvDate = findViewById(R.id.tv_date);
        mTvReason = findViewById(R.id.tv_reason);
        mBottomView = findViewById(R.id.bottom_view);
        mClButton = findViewById(R.id.cl_button);
        mTvReject = findViewById(R.id.tv_reject);
        mTvAgree = findViewById(R.id.tv_agree);
    }

    @Override
    protected void initData() {
        isFromList = getIntent().getBooleanExtra("from_approve_list", false);
        isRecipient = getIntent().getBooleanExtra("is_recipient", false);
        approvalChildrenId = getIntent().getStringExtra("approve_id");
        // This approval type offers no resend, and no urge or resend listener is attached below.
        mBottomView.setResendBtnVisibility(View.GONE);
        // setParams must run before the listeners so the bottom view targets this approval. Each
        // comment, care or deletion result reloads the full detail.
        mBottomView.setParams(APPROVAL_TYPE_ID, approvalChildrenId)
                .setCommentListener(() -> mPresenter.requestDetail(isRecipient, APPROVAL_TYPE_ID, approvalChildrenId))
                .setRepealListener(() -> mPresenter.repealApprove(APPROVAL_TYPE_ID, approvalChildrenId))
                .setDeleteCommentListener(commentId -> OAUtils.deleteApproveComment(getNetTag(), ReissueCardDetailActivity.this, commentId, (request, response) ->
                        mPresenter.requestDetail(isRecipient, APPROVAL_TYPE_ID, approvalChildrenId)))
                .setCareListener(() -> mPresenter.requestDetail(isRecipient, APPROVAL_TYPE_ID, approvalChildrenId));
        mPresenter.requestDetail(isRecipient, APPROVAL_TYPE_ID, approvalChildrenId);
    }

    @Override
    protected void initListener() {
        mTvReject.setOnClickListener(this);
        mTvAgree.setOnClickListener(this);
        mImgHead.setOnClickListener(view -> BaseUtils.jump2SingleChatUserInfoActivity(this, createBy));
    }

    @Override
    public void requestDetailSuccess(DetailAllVO detailAllVO) {
        // A null response returns before anything changes, so the previous screen contents and
        // createBy stay as they were.
        if (detailAllVO == null) return;
        FrescoUtil.loadImage(mImgHead, detailAllVO.getCreateHeadUrl());
        createBy = detailAllVO.getCreateBy();
        getTopbarView().title(detailAllVO.getApproveName());
        mTvName.setText(detailAllVO.getCreateName());
        mTvReason.setText(detailAllVO.getCardReissueReason());
        // The date is shown only when both parts are present; otherwise mTvDate keeps its earlier
        // text. Both inputs are parsed as "yyyy-MM-dd HH:mm:ss": the date part is rewritten as
        // "yyyy/MM/dd" and the time part as "HH:mm". For example, a time value ending in 09:05:00
        // shows as 09:05 after a space.
        if (!TextUtils.isEmpty(detailAllVO.getCardReissueDate()) && !TextUtils.isEmpty(detailAllVO.getCardReissueTime())) {

            String date = DateSelectUtils.format2format(detailAllVO.getCardReissueDate(), "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd");
            String time = DateSelectUtils.format2format(detailAllVO.getCardReissueTime(), "yyyy-MM-dd HH:mm:ss", "HH:mm");
            mTvDate.setText(date + " " + time);
        }
        // OAUtils also configures the bottom view and returns the status label. The switch
        // compares exact text to choose teal for approved, red for rejected and the accent colour
        // otherwise.
        String status = OAUtils.setApprovalDetailBottomViewData(detailAllVO, mBottomView);

        mTvStatus.setText(status);
        switch (status) {
            case "审批通过":
                mTvStatus.setTextColor(getResources().getColor(R.color.color19C2BA));
                break;
            case "审批拒绝":
                mTvStatus.setTextColor(getResources().getColor(R.color.colorFF5E46));
                break;
            default:
                mTvStatus.setTextColor(getResources().getColor(R.color.colorAccent));
                break;
        }

        // The action bar is shown only when the button codes contain 7003.
        if (detailAllVO.getButtons() != null && detailAllVO.getButtons().contains(7003)) {
            mClButton.setVisibility(View.VISIBLE);
        } else {
            mClButton.setVisibility(View.GONE);
        }

        if (isFromList){
            OAUtils.notifyRefreshApproveList(status);
        }

    }


    @Override
    public void onClick(View view) {
        UpdateApproveStatusDTO updateApproveStatusDTO = new UpdateApproveStatusDTO();
        updateApproveStatusDTO.setApproveType(APPROVAL_TYPE_ID);
        // approvalChildrenId must parse as a long, or Long.valueOf throws. Reject maps to status 4
        // and agree to status 3.
        updateApproveStatusDTO.setApproveId(Long.valueOf(approvalChildrenId));
        updateApproveStatusDTO.setUpdateBy(SharedUtils.getUserId());
        if (view.getId() == mTvReject.getId()) {
            updateApproveStatusDTO.setApproveStatus(4);
        } else if (view.getId() == mTvAgree.getId()) {
            updateApproveStatusDTO.setApproveStatus(3);
        }
        final ApprovalDialog approvalDialog = new ApprovalDialog(this);
        // The reload after the dialog completes always passes false as the recipient flag.
        approvalDialog.updateApproveStatus(updateApproveStatusDTO, () ->
                mPresenter.requestDetail(false, APPROVAL_TYPE_ID, approvalChildrenId));
        approvalDialog.show();
    }
}
