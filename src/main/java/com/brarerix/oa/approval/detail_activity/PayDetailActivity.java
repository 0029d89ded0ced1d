/*
 * Shows one payment approval, fetched by id, and lets the viewer act on it. initData reads the
 * intent extras, wires the bottom action view and asks CommonDetailPresenter for the detail. The
 * presenter answers through requestDetailSuccess, which caches the DetailAllVO and fills the
 * header, reason, amount, payment type, date and payee. Bank name, account and remark rows are
 * shown only when they have text, and the status label and approve/reject bar are also set there.
 * Commenting, following, deleting a comment and approving or rejecting each trigger a fresh detail
 * request, while urging and resending open other screens from the cached detail.
 */
package com.brarerix.oa.approval.detail_activity;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarerix.base.WarnDialog;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.utils.StringUtils;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.OAUtils;
import com.brarerix.oa.R;
import com.brarerix.oa.approval.ApprovalDetailBottomView;
import com.brarerix.oa.approval.ApprovalDialog;
import com.brarerix.oa.approval.common_detail.CommonDetailContract;
import com.brarerix.oa.approval.common_detail.CommonDetailPresenter;
import com.brarerix.oa.approval.pay.PayActivity;
import com.brarerix.oa.approval.urge.AddApprovalUrgeActivity;
import com.brarerix.oa.approval.urge.bean.ExtUrgeParam;
import com.brarerix.oa.model.request.approval.UpdateApproveStatusDTO;
import com.brarerix.oa.model.result.approval.DetailAllVO;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 付款审批详情页
 */

public class PayDetailActivity extends BaseMVPActivity<CommonDetailContract.View, CommonDetailPresenter> implements CommonDetailContract.View, View.OnClickListener {

    /**
     * Last detail delivered by the presenter; it stays null before the first successful load or
     * when the presenter delivers null, and the urge and resend handlers return early while it is
     * null.
     */
    private DetailAllVO mDetailAllVO;

    private SimpleDraweeView mImgHead;
    private TextView mTvName;
    private TextView mTvStatus;
    private ApprovalDetailBottomView mBottomView;
    private ConstraintLayout mClButton;
    private NoDoubleClickTextView mTvReject;
    private NoDoubleClickTextView mTvAgree;
    /**
     * Creator id used when the avatar is tapped; it is only filled once a detail has loaded.
     */
    private String createBy;

    private TextView mTvPayReason;
    private TextView mTvAllMoney;
    private TextView mTvPayStyle;
    private TextView mTvPayDate;
    private TextView mTvPayTarget;
    private TextView mTvBankName;
    /**
     * Bank name, bank account and remark each have a wrapping row that is hidden as a whole when
     * its value is empty.
     */
    private LinearLayout mLlBankName;
    private TextView mTvBankNo;
    private LinearLayout mLlBankNo;
    private TextView mTvRemark;
    private LinearLayout mLlRemark;

    /**
     * Approval type sent with every presenter, bottom-view and status-update call made from this
     * screen.
     */
    private String APPROVAL_TYPE_ID = "1565750481960533";
    /**
     * Read from the approve_id extra and parsed with Long.valueOf in onClick, so a non-numeric
     * value throws NumberFormatException there.
     */
    private String approvalChildrenId;
    /**
     * When true, each successful load, reloads included, reports the new status label back to the
     * approval list.
     */
    private boolean isFromList;
    /**
     * Used for the first load and the comment, follow and delete-comment reloads; the reload after
     * an approve or reject decision passes false instead.
     */
    private boolean isRecipient;

    @Override
    protected int getLayoutId() {
        return R.layout.oa_approval_activity_pay_detail;
    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }

    @Override
    protected void initView() {
        mImgHead = (SimpleDraweeView) findViewById(R.id.draweeView);
        mTvName = (TextView) findViewById(R.id.tv_name);
        mTvStatus = (TextView) findViewById(R.id.tv_status);
        mBottomView = (ApprovalDetailBottomView) findViewById(R.id.bottom_view);
        mClButton = (ConstraintLayout) findViewById(R.id.cl_button);
        mTvReject = (NoDoubleClickTextView) findViewById(R.id.tv_reject);
        mTvAgree = (NoDoubleClickTextView) findViewById(R.id.tv_agree);

        mTvPayReason = (TextView) findViewById(R.id.tv_pay_reason);
        mTvAllMoney = (TextView) findViewById(R.id.tv_all_money);
        mTvPayStyle = (TextView) findViewById(R.id.tv_pay_style);
        mTvPayDate = (TextView) findViewById(R.id.tv_pay_date);
        mTvPayTarget = (TextView) findViewById(R.id.tv_pay_target);
        mTvBankName = (TextView) findViewById(R.id.tv_bank_name);
        mLlBankName = (LinearLayout) findViewById(R.id.ll_bank_name);
        mTvBankNo = (TextView) findViewById(R.id.tv_bank_no);
        mLlBankNo = (LinearLayout) findViewById(R.id.ll_bank_no);
        mTvRemark = (TextView) findViewById(R.id.tv_remark);
        mLlRemark = (LinearLayout) findViewById(R.id.ll_remark);
    }

    @Override
    protected void initData() {
        isFromList = getIntent().getBooleanExtra("from_approve_list", false);
        isRecipient = getIntent().getBooleanExtra("is_recipient", false);
        approvalChildrenId = getIntent().getStringExtra("approve_id");
        mBottomView.setParams(APPROVAL_TYPE_ID, approvalChildrenId)
                .setCommentListener(new ApprovalDialog.OnCommentListener() {
                    @Override
                    public void onComment() {
                        // Posting a comment reloads the whole detail so the comment list and flow
                        // are redrawn from the server copy.
                        mPresenter.requestDetail(isRecipient, APPROVAL_TYPE_ID, approvalChildrenId);
                    }
                })
                .setRepealListener(new WarnDialog.OnSureClickListener() {
                    @Override
                    public void onRightClick() {
                        // Repeal goes through the presenter's repealApprove instead of reloading
                        // here.
                        mPresenter.repealApprove(APPROVAL_TYPE_ID, approvalChildrenId);
                    }
                })
                .setCareListener(() -> mPresenter.requestDetail(isRecipient, APPROVAL_TYPE_ID, approvalChildrenId))
                .setDeleteCommentListener(comment -> OAUtils.deleteApproveComment(getNetTag(), this, comment, (request, response) -> mPresenter.requestDetail(isRecipient, APPROVAL_TYPE_ID, approvalChildrenId)))
                .setUrgeListener(flows -> {
                    // Urging needs the ids of the loaded detail, so a tap before loading is
                    // ignored.
                    if (mDetailAllVO == null) return;
                    ExtUrgeParam param = new ExtUrgeParam();
                    param.setApproveId(mDetailAllVO.getApproveId());
                    param.setApproveType(mDetailAllVO.getApproveType());
                    param.setCompanyId(mDetailAllVO.getTeamId());
                    // flows is whatever the bottom view hands over and is forwarded unchanged to
                    // the urge screen.
                    param.setFlowVos(flows);
                    Intent intent = new Intent(PayDetailActivity.this, AddApprovalUrgeActivity.class);
                    intent.putExtra("ext_approval_urge_param", param);
                    startActivity(intent);
                })
                .setResendListener(new ApprovalDetailBottomView.OnResendClickListener() {
                    @Override
                    public void onBottomResendClick() {
                        if (mDetailAllVO == null){
                            return;
                        }
                        Intent intent = new Intent(PayDetailActivity.this, PayActivity.class);
                        // Opens the payment form in edit mode (type 1), prefilled from the whole
                        // cached detail.
                        intent.putExtra("ext_edit_approval_type", 1);
                        intent.putExtra("ext_resend_param", mDetailAllVO);
                        startActivity(intent);
                    }
                });
        mPresenter.requestDetail(isRecipient, APPROVAL_TYPE_ID, approvalChildrenId);
    }

    @Override
    protected void initListener() {
        mTvReject.setOnClickListener(PayDetailActivity.this);
        mTvAgree.setOnClickListener(PayDetailActivity.this);
        mImgHead.setOnClickListener(view -> BaseUtils.jump2SingleChatUserInfoActivity(this, createBy));
    }

    @Override
    public void requestDetailSuccess(DetailAllVO allVO) {
        // Assigned before the null check, so a null result also clears the cached detail and
        // disables urge and resend.
        mDetailAllVO = allVO;
        if (mDetailAllVO == null) return;
        FrescoUtil.loadImage(mImgHead, allVO.getCreateHeadUrl());
        createBy = allVO.getCreateBy();
        getTopbarView().title(mDetailAllVO.getApproveName());
        mTvName.setText(allVO.getCreateName());

        mTvPayReason.setText(allVO.getPaymentReason());
        // The amount is formatted with StringUtils.keep2No, and the result is shown after a ￥
        // sign.
        String s = StringUtils.keep2No(mDetailAllVO.getPaymentCollectMoney());
        mTvAllMoney.setText("￥" + s);
        mTvPayStyle.setText(allVO.getPaymentTypeName());
        try {
            // Only the date part is shown: yyyy-MM-dd HH:mm:ss becomes yyyy/MM/dd, and any parse
            // failure leaves the field blank.
            mTvPayDate.setText(DateSelectUtils.format2format(allVO.getPaymentTime(), "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd"));
        } catch (Exception e) {
            mTvPayDate.setText("");
        }
        mTvPayTarget.setText(allVO.getPaymentPayObject());

        // TextUtils.isEmpty is true for both null and an empty string, so either value hides the
        // row; otherwise the row is shown and filled.
        if (TextUtils.isEmpty(allVO.getPaymentOpenBank())) {
            mLlBankName.setVisibility(View.GONE);
        } else {
            mLlBankName.setVisibility(View.VISIBLE);
            mTvBankName.setText(allVO.getPaymentOpenBank());
        }

        if (TextUtils.isEmpty(allVO.getPaymentBankAccount())) {
            mLlBankNo.setVisibility(View.GONE);
        } else {
            mLlBankNo.setVisibility(View.VISIBLE);
            mTvBankNo.setText(allVO.getPaymentBankAccount());
        }

        if (TextUtils.isEmpty(allVO.getPaymentRemark())) {
            mLlRemark.setVisibility(View.GONE);
        } else {
            mLlRemark.setVisibility(View.VISIBLE);
            mTvRemark.setText(allVO.getPaymentRemark());
        }

        // The helper configures the bottom view for this detail and returns the status label shown
        // in the header.
        String status = OAUtils.setApprovalDetailBottomViewData(allVO, mBottomView);
        mTvStatus.setText(status);
        // Colour is chosen by exact label text: "审批通过" and "审批拒绝" have their own colours, and
        // every other label uses colorAccent.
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

        // The approve/reject bar appears only when the button codes include 7003; a null list
        // hides it.
        if (null == allVO.getButtons() || !allVO.getButtons().contains(7003)) {
            mClButton.setVisibility(View.GONE);
        } else {
            mClButton.setVisibility(View.VISIBLE);
        }

        if (isFromList) {
            OAUtils.notifyRefreshApproveList(status);
        }
    }

    @Override
    public void onClick(View v) {
        UpdateApproveStatusDTO dto = new UpdateApproveStatusDTO();
        dto.setApproveType(APPROVAL_TYPE_ID);
        // Each tap builds a new request carrying the approval type, the numeric id and the current
        // user as updater.
        dto.setApproveId(Long.valueOf(approvalChildrenId));
        dto.setUpdateBy(SharedUtils.getUserId());
        // 4 = reject, 3 = pass
        if (v.getId() == mTvReject.getId()) {
            dto.setApproveStatus(4);
        } else if (v.getId() == mTvAgree.getId()) {
            dto.setApproveStatus(3);
        }
        ApprovalDialog dialog = new ApprovalDialog(this);
        // The dialog sends the decision, and its callback reloads the detail with isRecipient
        // forced to false.
        dialog.updateApproveStatus(dto, () -> mPresenter.requestDetail(false, APPROVAL_TYPE_ID, approvalChildrenId));
        dialog.show();
    }
}
