/*
 * Shows one go-out approval request and lets the viewer act on it. initData reads the approval id
 * and entry flags from the Intent, wires the bottom view's callbacks and asks the shared presenter
 * for the detail. The presenter answers through requestDetailSuccess, which caches the result in
 * mDetailAllVO and fills the creator, times, hours, reason and status. The urge and resend actions
 * read that cached result. Comment, care, comment deletion and reject or agree all end by
 * requesting the detail again, so the screen and the bottom view show the new state.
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
import com.brarerix.oa.approval.go_out.GoOutActivity;
import com.brarerix.oa.approval.urge.AddApprovalUrgeActivity;
import com.brarerix.oa.approval.urge.bean.ExtUrgeParam;
import com.brarerix.oa.model.request.approval.UpdateApproveStatusDTO;
import com.brarerix.oa.model.result.approval.DetailAllVO;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 外出详情界面
 */
public class GoOutDetailActivity extends BaseMVPActivity<CommonDetailContract.View, CommonDetailPresenter>
        implements CommonDetailContract.View, View.OnClickListener {

    /**
     * Type id sent with every presenter call, the bottom view's params and the status update, so
     * all of them refer to the same kind of approval.
     */
    private String APPROVAL_TYPE_ID = "1565750481980168";

    /**
     * Taken from the "approve_id" extra; onClick parses it with Long.valueOf, so it must hold a
     * plain integer by the time reject or agree is pressed.
     */
    private String approvalChildrenId;
    private SimpleDraweeView mImgHead;
    private TextView mTvName;
    private TextView mTvStatus;
    private TextView mTvStartTime;
    private TextView mTvEndTime;
    private TextView mTvTimeLength;
    private TextView mTvReason;
    private ApprovalDetailBottomView mBottomView;
    private ConstraintLayout mClButton;
    private NoDoubleClickTextView mTvReject;
    private NoDoubleClickTextView mTvAgree;
    /**
     * Latest presenter result. It stays null until a response arrives, or after a null response,
     * and the urge and resend handlers do nothing while it is null.
     */
    private DetailAllVO mDetailAllVO;
    // 记录创建人id
    private String createBy;
    // 是否从审批列表进入
    private boolean isFromList;

    /**
     * Forwarded to every detail request except the reload after a status update, which always
     * passes false.
     */
    private boolean isRecipient;

    @Override
    protected int getLayoutId() {
        return R.layout.oa_approval_activity_go_out_detail;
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
        mTvStartTime = (TextView) findViewById(R.id.tv_start_time);
        mTvEndTime = (TextView) findViewById(R.id.tv_end_time);
        mTvTimeLength = (TextView) findViewById(R.id.tv_time_length);
        mTvReason = (TextView) findViewById(R.id.tv_reason);
        mBottomView = (ApprovalDetailBottomView) findViewById(R.id.bottom_view);
        mClButton = (ConstraintLayout) findViewById(R.id.cl_button);
        mTvReject = (NoDoubleClickTextView) findViewById(R.id.tv_reject);
        mTvAgree = (NoDoubleClickTextView) findViewById(R.id.tv_agree);

    }

    @Override
    protected void initData() {
        // Missing extras fall back to false, and to null for the id.
        isFromList = getIntent().getBooleanExtra("from_approve_list", false);
        isRecipient = getIntent().getBooleanExtra("is_recipient", false);
        approvalChildrenId = getIntent().getStringExtra("approve_id");

        // Comment, care and comment deletion each reload the whole detail so the bottom view shows
        // the change. Repeal goes through the presenter's repealApprove instead.
        mBottomView.setParams(APPROVAL_TYPE_ID, approvalChildrenId)
                .setCommentListener(() -> mPresenter.requestDetail(isRecipient, APPROVAL_TYPE_ID, approvalChildrenId))
                .setRepealListener(() -> mPresenter.repealApprove(APPROVAL_TYPE_ID, approvalChildrenId))
                .setCareListener(() -> mPresenter.requestDetail(isRecipient, APPROVAL_TYPE_ID, approvalChildrenId))
                .setDeleteCommentListener(commentId -> OAUtils.deleteApproveComment(getNetTag(), this, commentId,
                        (request, response) -> mPresenter.requestDetail(isRecipient, APPROVAL_TYPE_ID, approvalChildrenId)))
        ;

        // Combines the cached detail's id, type and team with the flow list the bottom view
        // supplies, then opens the urge screen with that bundle under "ext_approval_urge_param".
        mBottomView.setUrgeListener(flowVoList -> {
            ExtUrgeParam extUrgeParam = new ExtUrgeParam();
            if (mDetailAllVO == null)
                return;
            extUrgeParam.setApproveId(mDetailAllVO.getApproveId());
            extUrgeParam.setApproveType(mDetailAllVO.getApproveType());
            extUrgeParam.setCompanyId(mDetailAllVO.getTeamId());
            extUrgeParam.setFlowVos(flowVoList);
            Intent intent = new Intent(GoOutDetailActivity.this, AddApprovalUrgeActivity.class);
            intent.putExtra("ext_approval_urge_param", extUrgeParam);
            startActivity(intent);
        });
        mBottomView.setResendListener(new ApprovalDetailBottomView.OnResendClickListener() {
            @Override
            public void onBottomResendClick() {
                if (mDetailAllVO == null)
                    return;
                Intent intent = new Intent(GoOutDetailActivity.this, GoOutActivity.class);
                // Edit type 1 and the cached detail go to the go-out form as the resend
                // parameters.
                intent.putExtra("ext_edit_approval_type", 1);
                intent.putExtra("ext_resend_param", mDetailAllVO);
                startActivity(intent);
            }
        });
        // First load. Every later refresh repeats this call with the same type and id.
        mPresenter.requestDetail(isRecipient, APPROVAL_TYPE_ID, approvalChildrenId);
    }


    @Override
    protected void initListener() {
        mTvReject.setOnClickListener(this);
        mTvAgree.setOnClickListener(this);

        // createBy is filled only by requestDetailSuccess, so before the first detail arrives the
        // avatar click passes null.
        mImgHead.setOnClickListener(v -> BaseUtils.jump2SingleChatUserInfoActivity(this, createBy));
    }

    @Override
    public void requestDetailSuccess(DetailAllVO detailAllVO) {
        // Assigned before the null check, so a null response clears any earlier cache and turns
        // urge and resend back into no-ops.
        mDetailAllVO = detailAllVO;
        if (detailAllVO == null)
            return;
        FrescoUtil.loadImage(mImgHead, detailAllVO.getCreateHeadUrl());
        createBy = detailAllVO.getCreateBy();

        getTopbarView().title(detailAllVO.getApproveName());
        mTvName.setText(detailAllVO.getCreateName());

        try {
            // Both times arrive as "yyyy-MM-dd HH:mm:ss" and are shown as "yyyy/MM/dd HH:mm":
            // dashes become slashes and the seconds are dropped.
            mTvStartTime.setText(DateSelectUtils.format2format(detailAllVO.getBeginTime(), "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd HH:mm"));
            mTvEndTime.setText(DateSelectUtils.format2format(detailAllVO.getEndTime(), "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd HH:mm"));
        } catch (Exception e) {
            // If either conversion throws, both fields are blanked, so a start time is never shown
            // without its end.
            mTvStartTime.setText("");
            mTvEndTime.setText("");
        }

        mTvTimeLength.setText(detailAllVO.getGoOutHours() + "小时");
        mTvReason.setText(detailAllVO.getGoOutReason());

        // 审批状态 显示 和button显示
        String title = OAUtils.setApprovalDetailBottomViewData(detailAllVO, mBottomView);
        // The helper both configures the bottom view and returns the status title. The colour is
        // then chosen by exact text: the approved title gets color19C2BA, the rejected title gets
        // colorFF5E46, and any other title gets colorAccent.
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
        // The reject/agree bar appears only when the server's button list contains 7003. A null or
        // empty list hides it.
        if (buttons != null && buttons.contains(7003)) {
            mClButton.setVisibility(View.VISIBLE);
        } else {
            mClButton.setVisibility(View.GONE);
        }

        // 从审批列表进入时通知列表刷新
        if (isFromList) {
            // Runs after every successful load, including reloads, and passes the current status
            // title on to the list.
            OAUtils.notifyRefreshApproveList(title);
        }

    }


    @Override
    public void onClick(View v) {
        // The DTO carries type, numeric id and the logged-in user. Reject sets status 4 and agree
        // sets status 3.
        UpdateApproveStatusDTO dto = new UpdateApproveStatusDTO();
        dto.setApproveType(APPROVAL_TYPE_ID);
        dto.setApproveId(Long.valueOf(approvalChildrenId));
        dto.setUpdateBy(SharedUtils.getUserId());

        if (v.getId() == mTvReject.getId()) {
            dto.setApproveStatus(4);
        } else if (v.getId() == mTvAgree.getId()) {
            dto.setApproveStatus(3);
        }

        ApprovalDialog dialog = new ApprovalDialog(GoOutDetailActivity.this);
        dialog.updateApproveStatus(dto, new ApprovalDialog.OnUpdateListener() {
            @Override
            public void onUpdate() {
                // After the dialog reports an update, the detail reloads with the recipient flag
                // forced to false.
                mPresenter.requestDetail(false, APPROVAL_TYPE_ID, approvalChildrenId);
            }
        });
        dialog.show();
    }
}
