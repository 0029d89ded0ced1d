/*
 * Shows one work-request approval. It reads the approval id and two entry flags from the launching
 * Intent and loads the record through the shared detail presenter. requestDetailSuccess fills the
 * header, reason, urgency, date, content, coloured status, bottom action bar and agree/reject row.
 * Comment, follow, comment-delete and agree/reject actions each end by requesting the detail
 * again, so that callback is where the screen is refreshed. mDetailAllVO and createBy are set only
 * by a successful load, so urge, resend and avatar taps rely on it.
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
import com.brarerix.oa.approval.urge.AddApprovalUrgeActivity;
import com.brarerix.oa.approval.urge.bean.ExtUrgeParam;
import com.brarerix.oa.approval.work_apply.WorkApplyActivity;
import com.brarerix.oa.model.request.approval.UpdateApproveStatusDTO;
import com.brarerix.oa.model.result.approval.DetailAllVO;
import com.facebook.drawee.view.SimpleDraweeView;

public class WorkRequestDetailActivity extends BaseMVPActivity<CommonDetailContract.View, CommonDetailPresenter> implements CommonDetailContract.View, View.OnClickListener {
    private ApprovalDetailBottomView mBottomView;
    private ConstraintLayout mClButton;
    private SimpleDraweeView mImgHead;
    private TextView mTvName;
    private NoDoubleClickTextView mTvReject;
    private NoDoubleClickTextView mTvAgree;
    private TextView mTvReason;
    private TextView mTvUrgency;
    private TextView mTvDate;
    private TextView mTvContent;
    private TextView mTvStatus;

    private String approvalChildrenId;
    private String createBy;
    private DetailAllVO mDetailAllVO;

    /**
     * Fixed type id used for the bottom view, every presenter call and the status update DTO on
     * this screen.
     */
    private String APPROVAL_TYPE_ID = "1565750481870652";
    /**
     * When true, every successful load also forwards the status string to the approval list.
     */
    private boolean isFromList;
    private boolean isRecipient; //是否为抄送人


    @Override
    protected int getLayoutId() {
        return R.layout.oa_approval_activity_work_request_detail;
    }


    @Override
    protected void initView() {
        mImgHead = findViewById(R.id.draweeView);
        mTvName = findViewById(R.id.tv_name);
        mTvStatus = findViewById(R.id.tv_status);
        mTvReason = findViewById(R.id.tv_reason);
        mTvUrgency = findViewById(R.id.tv_urgency);
        mTvDate = findViewById(R.id.tv_date);
        mTvContent = findViewById(R.id.tv_content);

        mBottomView = findViewById(R.id.bottom_view);
        mClButton = findViewById(R.id.cl_button);
        mTvReject = findViewById(R.id.tv_reject);
        mTvAgree = findViewById(R.id.tv_agree);

    }

    @Override
    protected void initData() {
        //判断是否是从审批列表跳转过来
        isFromList = getIntent().getBooleanExtra("from_approve_list",false);

        //是否为抄送人跳转过来
        isRecipient = getIntent().getBooleanExtra("is_recipient",false);

        //获取审批ID
        approvalChildrenId = getIntent().getStringExtra("approve_id");


        // After receiving the type and id, the bottom view's comment, follow and comment-delete
        // callbacks reload the detail with the Intent's recipient flag; repeal uses repealApprove.
        mBottomView.setParams(APPROVAL_TYPE_ID, approvalChildrenId)
                .setCommentListener(() -> {
                    mPresenter.requestDetail(isRecipient, APPROVAL_TYPE_ID, approvalChildrenId);
                }).setRepealListener(() -> {
            mPresenter.repealApprove(APPROVAL_TYPE_ID, approvalChildrenId);
        }).setCareListener(() -> {
            mPresenter.requestDetail(isRecipient, APPROVAL_TYPE_ID, approvalChildrenId);
        }).setDeleteCommentListener(s -> {
            OAUtils.deleteApproveComment(getNetTag(), WorkRequestDetailActivity.this, s, (request, response) -> {
                mPresenter.requestDetail(isRecipient, APPROVAL_TYPE_ID, approvalChildrenId);
            });
        }).setUrgeListener(flowVos -> {
            // Ignored until a record is loaded, or after a load returned null.
            if(mDetailAllVO == null){
                return;
            }
            ExtUrgeParam extUrgeParam = new ExtUrgeParam();
            extUrgeParam.setApproveId(mDetailAllVO.getApproveId());
            extUrgeParam.setApproveType(mDetailAllVO.getApproveType());
            extUrgeParam.setCompanyId(mDetailAllVO.getTeamId());
            extUrgeParam.setFlowVos(flowVos);
            Intent intent = new Intent(WorkRequestDetailActivity.this, AddApprovalUrgeActivity.class);
            intent.putExtra("ext_approval_urge_param",extUrgeParam);
            startActivity(intent);
        }).setResendListener(new ApprovalDetailBottomView.OnResendClickListener() {
            @Override
            public void onBottomResendClick() {
                if(mDetailAllVO == null){
                    return;
                }
                // Opens the work-request form in edit type 1 with the loaded record, so it can be
                // resent.
                Intent intent = new Intent(WorkRequestDetailActivity.this, WorkApplyActivity.class);
                intent.putExtra("ext_edit_approval_type",1);
                intent.putExtra("ext_resend_param",mDetailAllVO);
                startActivity(intent);
            }

        });


        // The first load; nothing is shown until requestDetailSuccess is called.
        mPresenter.requestDetail(isRecipient, APPROVAL_TYPE_ID, approvalChildrenId);
    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }

    @Override
    protected void initListener() {
        mTvReject.setOnClickListener(this);
        mTvAgree.setOnClickListener(this);
        // createBy stays null until a load succeeds.
        mImgHead.setOnClickListener(v -> BaseUtils.jump2SingleChatUserInfoActivity(WorkRequestDetailActivity.this, createBy));
    }


    @Override
    public void requestDetailSuccess(DetailAllVO detailAllVO) {
        // Stored before the null check, so a null result also clears the previous record.
        this.mDetailAllVO = detailAllVO;
        if (detailAllVO == null) return;
        FrescoUtil.loadImage(mImgHead, detailAllVO.getCreateHeadUrl());
        createBy = detailAllVO.getCreateBy();
        getTopbarView().title(detailAllVO.getApproveName());
        mTvName.setText(detailAllVO.getCreateName());
        mTvReason.setText(detailAllVO.getWorkReason());
        mTvUrgency.setText(detailAllVO.getWorkEmergencyDegreeName());
        // The date is reformatted from yyyy-MM-dd HH:mm:ss to yyyy/MM/dd only when present. An
        // empty value leaves whatever text the view already had.
        if (!TextUtils.isEmpty(detailAllVO.getWorkTime())) {
            String date = DateSelectUtils.format2format(detailAllVO.getWorkTime(), "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd");
            mTvDate.setText(date);
        }
        mTvContent.setText(detailAllVO.getWorkContent());


        //设置底部审批所需参数
        String approveStatus = OAUtils.setApprovalDetailBottomViewData(detailAllVO, mBottomView);
        //显示审批状态并按状态着色
        mTvStatus.setText(approveStatus);
        // approveStatus must be non-null, because a String switch throws on null. Approved and
        // rejected get their own colours; all other statuses use the accent colour.
        switch (approveStatus) {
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




        //显示拒绝同意按钮
        if (detailAllVO.getButtons() != null && detailAllVO.getButtons().contains(7003)) {
            // The row is shown only when the buttons list contains 7003; a null list hides it.
            mClButton.setVisibility(View.VISIBLE);
        } else {
            mClButton.setVisibility(View.GONE);
        }

        //刷新审批列表
        if(isFromList){
            // Also runs on reloads after user actions, so the list follows every status change.
            OAUtils.notifyRefreshApproveList(approveStatus);
        }
    }


    @Override
    public void onClick(View v) {
        UpdateApproveStatusDTO updateApproveStatusDTO = new UpdateApproveStatusDTO();
        updateApproveStatusDTO.setApproveType(APPROVAL_TYPE_ID);
        // Long.valueOf throws if approvalChildrenId is null or not a decimal long.
        updateApproveStatusDTO.setApproveId(Long.valueOf(approvalChildrenId));
        updateApproveStatusDTO.setUpdateBy(SharedUtils.getUserId());


        if (v.getId() == mTvReject.getId()) {
            // Only the reject and agree views use this listener: reject maps to status 4 and agree
            // to status 3.
            updateApproveStatusDTO.setApproveStatus(4);
        } else if (v.getId() == mTvAgree.getId()) {
            updateApproveStatusDTO.setApproveStatus(3);
        }

        ApprovalDialog dialog = new ApprovalDialog(WorkRequestDetailActivity.this);
        // After submitting, the screen reloads with false as the recipient flag instead of
        // isRecipient.
        dialog.updateApproveStatus(updateApproveStatusDTO, () -> {
            mPresenter.requestDetail(false, APPROVAL_TYPE_ID, approvalChildrenId);
        });
        dialog.show();
    }
}
