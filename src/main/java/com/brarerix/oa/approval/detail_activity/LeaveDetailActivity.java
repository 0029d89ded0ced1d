/*
 * Shows one leave approval request and lets the viewer act on it, following the same presenter
 * round trip as the other detail screens. initData reads the id and entry flags, wires the bottom
 * view and requests the detail. requestDetailSuccess caches the result in mDetailAllVO and fills
 * the page. The holiday unit code decides both the duration label and how precisely the start and
 * end times are printed. Urge and resend read the cached detail. Comment, care, comment deletion
 * and reject or agree all trigger a fresh detail request so the page and the bottom view stay
 * current.
 */
package com.brarerix.oa.approval.detail_activity;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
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
import com.brarerix.oa.approval.leave.LeaveActivity;
import com.brarerix.oa.approval.urge.AddApprovalUrgeActivity;
import com.brarerix.oa.approval.urge.bean.ExtUrgeParam;
import com.brarerix.oa.model.request.approval.UpdateApproveStatusDTO;
import com.brarerix.oa.model.result.approval.DetailAllVO;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class LeaveDetailActivity extends BaseMVPActivity<CommonDetailContract.View, CommonDetailPresenter>
        implements CommonDetailContract.View, View.OnClickListener {

    /**
     * Type id shared by the bottom view, every presenter request and the status update DTO, so all
     * of them address the same approval kind.
     */
    private String APPROVAL_TYPE_ID = "1565750481490059";
    private SimpleDraweeView mImgHead;
    private TextView mTvName;
    private TextView mTvStatus;
    private ApprovalDetailBottomView mBottomView;
    private ConstraintLayout mClButton;
    private NoDoubleClickTextView mTvReject;
    private NoDoubleClickTextView mTvAgree;
    private TextView mTvLeaveType;
    private TextView mTvStartTime;
    private TextView mTvEndTime;
    private TextView mTvLeaveLength;
    private TextView mTvLeaveReason;
    /**
     * Parsed by Long.valueOf in onClick, so it must be a plain integer when reject or agree is
     * tapped.
     */
    private String approvalChildrenId;
    /**
     * Null until the presenter answers, or after a null answer; urge and resend bail out while it
     * is null.
     */
    private DetailAllVO mDetailAllVO;
    private String createBy;
    private boolean isFromList;
    private boolean isRecipient;
    /**
     * Label of the duration row. requestDetailSuccess rewrites it to read days or hours to match
     * the unit code.
     */
    private TextView mTv4;

    @Override
    protected int getLayoutId() {
        return R.layout.oa_approval_activity_leave_detail;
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

        mTvLeaveType = (TextView) findViewById(R.id.tv_leave_type);
        mTvStartTime = (TextView) findViewById(R.id.tv_start_time);
        mTvEndTime = (TextView) findViewById(R.id.tv_end_time);
        mTv4 = (TextView) findViewById(R.id.tv4);
        mTvLeaveLength = (TextView) findViewById(R.id.tv_leave_length);
        mTvLeaveReason = (TextView) findViewById(R.id.tv_leave_reason);

    }

    @Override
    protected void initData() {
        // Missing extras default to false and null.
        isFromList = getIntent().getBooleanExtra("from_approve_list", false);
        isRecipient = getIntent().getBooleanExtra("is_recipient", false);
        approvalChildrenId = getIntent().getStringExtra("approve_id");


        // Every bottom-view callback except repeal reloads the detail, keeping comments and care
        // state in sync with the server.
        mBottomView.setParams(APPROVAL_TYPE_ID, approvalChildrenId)
                .setCommentListener(() -> mPresenter.requestDetail(isRecipient, APPROVAL_TYPE_ID, approvalChildrenId))
                .setRepealListener(() -> mPresenter.repealApprove(APPROVAL_TYPE_ID, approvalChildrenId))
                .setCareListener(() -> mPresenter.requestDetail(isRecipient, APPROVAL_TYPE_ID, approvalChildrenId))
                .setDeleteCommentListener(commentId -> OAUtils.deleteApproveComment(getNetTag(), this, commentId,
                        (request, response) -> mPresenter.requestDetail(isRecipient, APPROVAL_TYPE_ID, approvalChildrenId)))
        ;

        // Packs the cached detail's id, type and team with the supplied flow list, then opens the
        // urge screen.
        mBottomView.setUrgeListener(flowVoList -> {
            if (mDetailAllVO == null)
                return;
            ExtUrgeParam extUrgeParam = new ExtUrgeParam();
            extUrgeParam.setApproveId(mDetailAllVO.getApproveId());
            extUrgeParam.setApproveType(mDetailAllVO.getApproveType());
            extUrgeParam.setCompanyId(mDetailAllVO.getTeamId());
            extUrgeParam.setFlowVos(flowVoList);
            Intent intent = new Intent(LeaveDetailActivity.this, AddApprovalUrgeActivity.class);
            intent.putExtra("ext_approval_urge_param", extUrgeParam);
            startActivity(intent);
        });


        // Opens the leave form in edit type 1 with the cached detail as the resend payload.
        mBottomView.setResendListener(() -> {
            if (mDetailAllVO == null)
                return;
            Intent intent = new Intent(LeaveDetailActivity.this, LeaveActivity.class);
            intent.putExtra("ext_edit_approval_type", 1);
            intent.putExtra("ext_resend_param", mDetailAllVO);
            startActivity(intent);
        });

        // Initial request. Later refreshes reuse the same arguments.
        mPresenter.requestDetail(isRecipient, APPROVAL_TYPE_ID, approvalChildrenId);
    }

    @Override
    protected void initListener() {
        mTvReject.setOnClickListener(this);
        mTvAgree.setOnClickListener(this);

        // createBy is null until the first detail has loaded.
        mImgHead.setOnClickListener(v -> BaseUtils.jump2SingleChatUserInfoActivity(LeaveDetailActivity.this, createBy));
    }


    @Override
    public void requestDetailSuccess(DetailAllVO detailAllVO) {
        // Stored before the null test, so a null result wipes the previous cache.
        mDetailAllVO = detailAllVO;
        if (detailAllVO == null)
            return;

        FrescoUtil.loadImage(mImgHead, detailAllVO.getCreateHeadUrl());
        createBy = detailAllVO.getCreateBy();

        getTopbarView().title(detailAllVO.getApproveName());
        mTvName.setText(detailAllVO.getCreateName());


        // The day count is shown exactly as the server sends it. Only the label above it changes
        // with the unit.
        mTvLeaveLength.setText(detailAllVO.getLeaveDays());
        mTvLeaveReason.setText(detailAllVO.getLeaveReason());
        mTvLeaveType.setText(detailAllVO.getLeaveTypeName());

        // Input times are "yyyy-MM-dd HH:mm:ss". Code 3001 keeps only "yyyy/MM/dd". Code 3002
        // keeps the date and appends the AM/PM marker with no separator. Codes 3003 and 3004 keep
        // "yyyy/MM/dd HH:mm". Any other code leaves the label and both time fields untouched.
        switch (detailAllVO.getHolidayUnitCode()) {
            case 3001://天
                mTv4.setText("请假时长(天):");
                mTvStartTime.setText(DateSelectUtils.format2format(detailAllVO.getBeginTime(), "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd"));
                mTvEndTime.setText(DateSelectUtils.format2format(detailAllVO.getEndTime(), "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd"));
                break;
            case 3002://半天
                mTv4.setText("请假时长(天):");
                String beginTime = DateSelectUtils.format2format(detailAllVO.getBeginTime(), "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd") + detailAllVO.getBeginPmAm();
                mTvStartTime.setText(beginTime);
                String endTime = DateSelectUtils.format2format(detailAllVO.getEndTime(), "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd" )+ detailAllVO.getEndPmAm();
                mTvEndTime.setText(endTime);
                break;
            case 3003://小时
            case 3004:
                mTv4.setText("请假时长(小时):");
                mTvStartTime.setText(DateSelectUtils.format2format(detailAllVO.getBeginTime(), "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd HH:mm"));
                mTvEndTime.setText(DateSelectUtils.format2format(detailAllVO.getEndTime(), "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd HH:mm"));
                break;
        }

        // 审批状态 显示 和button显示
        String title = OAUtils.setApprovalDetailBottomViewData(detailAllVO, mBottomView);
        mTvStatus.setText(title);
        switch (title) {
            case "审批通过":
                mTvStatus.setTextColor(getResources().getColor(R.color.color19C2BA));
                break;
            case "审批拒绝":
                mTvStatus.setTextColor(getResources().getColor(R.color.colorFF5E46));
                break;
            default:
                mTvStatus.setTextColor(getResources().getColor(R.color.colorAccent));
        }


        // 设置 按钮显示逻辑
        List<Integer> buttons = detailAllVO.getButtons();
        // Reject/agree controls are visible only if the button list contains 7003. A null list
        // hides them.
        if (buttons != null && buttons.contains(7003)) {
            mClButton.setVisibility(View.VISIBLE);
        } else {
            mClButton.setVisibility(View.GONE);
        }

        // 从审批列表进入时通知列表刷新
        if (isFromList) {
            // Fires on every successful load, not just the first, whenever the screen was opened
            // from the list.
            OAUtils.notifyRefreshApproveList(title);

        }
    }

    @Override
    public void onClick(View v) {
        // Reject maps to status 4 and agree to status 3. The dialog sends the DTO and, once it
        // reports an update, reloads the detail.
        UpdateApproveStatusDTO dto = new UpdateApproveStatusDTO();
        dto.setApproveType(APPROVAL_TYPE_ID);//leave:1565750481490059
        dto.setApproveId(Long.valueOf(approvalChildrenId));
        dto.setUpdateBy(SharedUtils.getUserId());
        if (v.getId() == mTvReject.getId()) {
            dto.setApproveStatus(4);
        } else if (v.getId() == mTvAgree.getId()) {
            dto.setApproveStatus(3);
        }
        ApprovalDialog approvalDialog = new ApprovalDialog(LeaveDetailActivity.this);
        // This reload always passes false as the recipient flag, whatever the screen was opened
        // with.
        approvalDialog.updateApproveStatus(dto, () -> mPresenter.requestDetail(false, APPROVAL_TYPE_ID, approvalChildrenId))
                .show();

    }
}
