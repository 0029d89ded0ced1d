/*
 * Shows one recruitment request in the approval flow, following the same sequence as the purchase
 * detail screen. initData reads the request id and flags from the Intent, wires the bottom bar and
 * requests the detail. requestDetailSuccess fills the header, the department, position, headcount,
 * requirement and arrival date, and the status. Reject or agree goes through ApprovalDialog, and
 * its callback reloads the detail so status and buttons update.
 */
package com.brarerix.oa.approval.detail_activity;

import android.content.Intent;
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
import com.brarerix.oa.approval.recruitment.RecruitmentActivity;
import com.brarerix.oa.approval.urge.AddApprovalUrgeActivity;
import com.brarerix.oa.approval.urge.bean.ExtUrgeParam;
import com.brarerix.oa.model.request.approval.UpdateApproveStatusDTO;
import com.brarerix.oa.model.result.approval.DetailAllVO;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 招聘申请
 *
 */
public class RecruitmentDetailActivity extends BaseMVPActivity<CommonDetailContract.View, CommonDetailPresenter> implements CommonDetailContract.View, View.OnClickListener {

    private SimpleDraweeView mImgHead;
    private TextView mTvName;
    private TextView mTvStatus;
    private ApprovalDetailBottomView mBottomView;
    private NoDoubleClickTextView mTvReject;
    private NoDoubleClickTextView mTvAgree;
    private ConstraintLayout mClButton;
    private TextView mTvDepartment;
    private TextView mTvJob;
    private TextView mTvPersonNo;
    private TextView mTvRequire;
    private TextView mTvArriveDate;
    /**
     * Fixed approval type id used for every presenter call, bottom-view setup and status DTO on
     * this screen.
     */
    private String APPROVAL_TYPE_ID = "1565750481060454";
    private String approvalChildrenId;
    private boolean isRecipient;
    /**
     * Last detail received, null included; urge and resend read it and do nothing while it is
     * null.
     */
    private DetailAllVO mDetailAllVO;
    private boolean isFromList;
    /**
     * Creator id used by the avatar tap; null until a detail has loaded.
     */
    private String createBy;

    @Override
    protected int getLayoutId() {
        return R.layout.oa_approval_activity_recruitment_detail;
    }

    @Override
    protected void initView() {
        mImgHead = findViewById(R.id.draweeView);
        mTvName = findViewById(R.id.tv_name);
        mTvStatus = findViewById(R.id.tv_status);
        mBottomView = findViewById(R.id.bottom_view);
        mClButton = findViewById(R.id.cl_button);
        mTvReject = findViewById(R.id.tv_reject);
        mTvAgree = findViewById(R.id.tv_agree);

        mTvDepartment = findViewById(R.id.tv_department);
        mTvJob = findViewById(R.id.tv_job);
        mTvPersonNo = findViewById(R.id.tv_person_no);
        mTvRequire = findViewById(R.id.tv_require);
        mTvArriveDate = findViewById(R.id.tv_arrive_date);
    }

    @Override
    protected void initData() {
        isFromList = getIntent().getBooleanExtra("from_approve_list", false);
        isRecipient = getIntent().getBooleanExtra("is_recipient", false);
        // Read before the bottom bar is configured, since setParams takes the id's current value;
        // onClick later parses it with Long.valueOf, so it must be numeric.
        approvalChildrenId = getIntent().getStringExtra("approve_id");

        //底部设置
        mBottomView.setParams(APPROVAL_TYPE_ID, approvalChildrenId)
                .setCommentListener(() -> mPresenter.requestDetail(isRecipient, APPROVAL_TYPE_ID, approvalChildrenId))
                .setRepealListener(() -> mPresenter.repealApprove(APPROVAL_TYPE_ID, approvalChildrenId))
                .setCareListener(() -> mPresenter.requestDetail(isRecipient, APPROVAL_TYPE_ID, approvalChildrenId))
                .setDeleteCommentListener(commentId -> OAUtils.deleteApproveComment(getNetTag(), this, commentId, (request, response) -> mPresenter.requestDetail(isRecipient, APPROVAL_TYPE_ID, approvalChildrenId)))
                .setUrgeListener(approvalFlowList -> {//催办
                    // Without a loaded detail there is no approve id, type or team id to urge
                    // with, so the tap is ignored.
                    if (mDetailAllVO == null) {
                        return;
                    }
                    ExtUrgeParam extUrgeParam = new ExtUrgeParam();
                    extUrgeParam.setApproveId(mDetailAllVO.getApproveId());
                    extUrgeParam.setApproveType(mDetailAllVO.getApproveType());
                    extUrgeParam.setCompanyId(mDetailAllVO.getTeamId());
                    extUrgeParam.setFlowVos(approvalFlowList);

                    Intent intent = new Intent(this, AddApprovalUrgeActivity.class);
                    intent.putExtra("ext_approval_urge_param", extUrgeParam);
                    startActivity(intent);
                })
                .setResendListener(new ApprovalDetailBottomView.OnResendClickListener() {
                    @Override
                    public void onBottomResendClick() {//重发
                        //跳转到申请页
                        if (mDetailAllVO == null) {
                            return;
                        }
                        // Resend opens the recruitment form in edit type 1 with the loaded detail
                        // attached as "ext_resend_param".
                        Intent intent = new Intent(RecruitmentDetailActivity.this, RecruitmentActivity.class);
                        intent.putExtra("ext_edit_approval_type", 1);
                        intent.putExtra("ext_resend_param", mDetailAllVO);
                        startActivity(intent);
                    }
                });

        // Initial load; it and every reload end in requestDetailSuccess.
        mPresenter.requestDetail(isRecipient, APPROVAL_TYPE_ID, approvalChildrenId);
    }

    @Override
    protected void initListener() {
        mTvReject.setOnClickListener(this);
        mTvAgree.setOnClickListener(this);
        mImgHead.setOnClickListener(view -> BaseUtils.jump2SingleChatUserInfoActivity(RecruitmentDetailActivity.this, createBy));
    }

    @Override
    protected String setTopBarTitle() {
        // The title stays empty until requestDetailSuccess sets it from the approve name.
        return null;
    }

    @Override
    public void requestDetailSuccess(DetailAllVO allVO) {
        // Assigned before the null check, so a null result also clears the cached detail.
        mDetailAllVO = allVO;
        if (allVO == null) {
            return;
        }
        createBy = allVO.getCreateBy();
        FrescoUtil.loadImage(mImgHead, allVO.getCreateHeadUrl());
        getTopbarView().title(allVO.getApproveName());//审批名称
        mTvName.setText(allVO.getCreateName());
        mTvDepartment.setText(allVO.getRecruitmentDepartmentName());
        mTvJob.setText(allVO.getRecruitmentPosition());
        // The headcount is shown with a 人 suffix; string concatenation turns a missing value into
        // the text "null人".
        mTvPersonNo.setText(allVO.getRecruitmentNumber() + "人");
        mTvRequire.setText(allVO.getRecruitmentRequire());
        // The arrival date is written only when non-empty, reformatted from a full date-time to
        // year/month/day; otherwise the earlier text stays.
        if (!TextUtils.isEmpty(allVO.getRecruitmentPositionTime())) {
            String arriveDate = DateSelectUtils.format2format(allVO.getRecruitmentPositionTime(), "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd");
            mTvArriveDate.setText(arriveDate);
        }

        // The returned status string fills the label and selects the colour and the list refresh
        // below.
        String result = OAUtils.setApprovalDetailBottomViewData(allVO, mBottomView);

        mTvStatus.setText(result);

        // Only 审批通过 and 审批拒绝 have their own colours; every other status falls back to colorAccent.
        switch (result) {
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
        //处理审批流按钮
        if (allVO.getButtons() == null || !allVO.getButtons().contains(7003)) {
            mClButton.setVisibility(View.GONE);
        } else {
            mClButton.setVisibility(View.VISIBLE);
        }
        // Only screens opened from the approval list send the new status back to it.
        if (isFromList) {//通知刷新列表
            OAUtils.notifyRefreshApproveList(result);
        }
    }

    @Override
    public void onClick(View view) {
        // Tapping reject sets approve status 4 and agree sets 3, alongside the type, the parsed
        // request id and the current user id.
        UpdateApproveStatusDTO dto = new UpdateApproveStatusDTO();
        dto.setApproveType(APPROVAL_TYPE_ID);
        dto.setApproveId(Long.valueOf(approvalChildrenId));
        dto.setUpdateBy(SharedUtils.getUserId());
        if (view.getId() == mTvReject.getId()) {
            dto.setApproveStatus(4);
        } else if (view.getId() == mTvAgree.getId()) {
            dto.setApproveStatus(3);
        }
        ApprovalDialog approvalDialog = new ApprovalDialog(this);
        // The dialog's callback reloads the detail with the recipient flag false.
        approvalDialog.updateApproveStatus(dto, () -> {
            mPresenter.requestDetail(false, APPROVAL_TYPE_ID, approvalChildrenId);
        });
        approvalDialog.show();
    }
}
