/*
 * Shows one project-initiation approval request, including its budget breakdown, and lets the
 * current user approve or reject it. initData reads the approval id and flags from the launching
 * intent, wires the bottom view's callbacks and asks CommonDetailPresenter for the detail.
 * requestDetailSuccess stores the DetailAllVO, fills the project fields, binds the budget rows to
 * DetailAdapter and decides whether the agree/reject bar is shown. The urge, resend and avatar
 * handlers read the stored detail and creator id. Agree and reject open an ApprovalDialog whose
 * update listener reloads the detail.
 */
package com.brarerix.oa.approval.detail_activity;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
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
import com.brarerix.oa.approval.project_apply.ProjectApplyActivity;
import com.brarerix.oa.approval.urge.AddApprovalUrgeActivity;
import com.brarerix.oa.approval.urge.bean.ExtUrgeParam;
import com.brarerix.oa.model.request.approval.UpdateApproveStatusDTO;
import com.brarerix.oa.model.result.approval.ApproveProjectDetail;
import com.brarerix.oa.model.result.approval.DetailAllVO;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 立项申请
 */
public class ProjectApplyDetailActivity extends BaseMVPActivity<CommonDetailContract.View, CommonDetailPresenter> implements CommonDetailContract.View, View.OnClickListener {

    private SimpleDraweeView mImgHead;
    private TextView mTvName;
    private TextView mTvStatus;
    private TextView mTvProjectName;
    private TextView mTvDesc;
    private TextView mTvPreTarget;
    private TextView mTvStartTime;
    private TextView mTvPersonNo;
    /**
     * Lists the project's budget rows; hidden when the detail has none.
     */
    private RecyclerView mRvDetail;
    private TextView mTvAllMoney;
    private TextView mTvPlanProgress;
    private TextView mTvRemark;
    private ApprovalDetailBottomView mBottomView;
    private ConstraintLayout mClButton;
    private NoDoubleClickTextView mTvReject;
    private NoDoubleClickTextView mTvAgree;
    private LinearLayout mLlRemark;
    /**
     * 审批类型id
     */
    private String APPROVAL_TYPE_ID = "1565750481340734";
    private boolean isRecipient;        //是否是抄送
    private String approvalChildrenId;  //审批的主键id
    /**
     * Creator id taken from the loaded detail and passed to the user-info screen on avatar click;
     * null until the first load.
     */
    private String createBy;
    /**
     * Set from the "from_approve_list" extra; when true each successful load forwards the status
     * text to OAUtils.notifyRefreshApproveList.
     */
    private boolean isFromList;

    /**
     * 审批详情
     */
    private DetailAllVO mDetailAllVO;

    @Override
    protected String setTopBarTitle() {
        // No fixed title is supplied; requestDetailSuccess sets it from the approval name.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.oa_approval_activity_project_apply_detail;
    }

    @Override
    protected void initView() {
        // Binds every view used later; initData touches mBottomView and initListener the buttons
        // and avatar, so this lookup has to run before them.
        mImgHead = (SimpleDraweeView) findViewById(R.id.draweeView);
        mTvName = (TextView) findViewById(R.id.tv_name);
        mTvStatus = (TextView) findViewById(R.id.tv_status);
        mTvProjectName = (TextView) findViewById(R.id.tv_project_name);
        mTvDesc = (TextView) findViewById(R.id.tv_desc);
        mTvPreTarget = (TextView) findViewById(R.id.tv_pre_target);
        mTvStartTime = (TextView) findViewById(R.id.tv_start_time);
        mTvPersonNo = (TextView) findViewById(R.id.tv_person_no);
        mRvDetail = (RecyclerView) findViewById(R.id.rv_detail);
        mTvAllMoney = (TextView) findViewById(R.id.tv_all_money);
        mTvPlanProgress = (TextView) findViewById(R.id.tv_plan_progress);
        mLlRemark = (LinearLayout) findViewById(R.id.ll_remark);
        mTvRemark = (TextView) findViewById(R.id.tv_remark);
        mBottomView = (ApprovalDetailBottomView) findViewById(R.id.bottom_view);
        mClButton = (ConstraintLayout) findViewById(R.id.cl_button);
        mTvReject = (NoDoubleClickTextView) findViewById(R.id.tv_reject);
        mTvAgree = (NoDoubleClickTextView) findViewById(R.id.tv_agree);
    }

    @Override
    protected void initData() {
        // "approve_id" has to be a numeric string because onClick parses it with Long.valueOf,
        // which throws NumberFormatException for null or non-numeric input; both flags default to
        // false.
        isFromList = getIntent().getBooleanExtra("from_approve_list", false);
        isRecipient = getIntent().getBooleanExtra("is_recipient", false);
        approvalChildrenId = getIntent().getStringExtra("approve_id");
        // Comment, care and comment-deletion callbacks all end in another requestDetail so the
        // page shows the new state; repeal is delegated to the presenter's repealApprove.
        mBottomView.setParams(APPROVAL_TYPE_ID, approvalChildrenId)
                .setCommentListener(() -> mPresenter.requestDetail(isRecipient, APPROVAL_TYPE_ID, approvalChildrenId))
                .setRepealListener(() -> mPresenter.repealApprove(APPROVAL_TYPE_ID, approvalChildrenId))
                .setCareListener(() -> mPresenter.requestDetail(isRecipient, APPROVAL_TYPE_ID, approvalChildrenId))
                .setDeleteCommentListener(commentId -> OAUtils.deleteApproveComment(getNetTag(), this, commentId, (request, response) -> mPresenter.requestDetail(isRecipient, APPROVAL_TYPE_ID, approvalChildrenId)))
                .setUrgeListener(flowVos -> {
                    // The urge screen needs the approval id, type and team id from the loaded
                    // detail, so a tap before a successful load is ignored.
                    if (mDetailAllVO == null) {
                        return;
                    }
                    ExtUrgeParam extUrgeParam = new ExtUrgeParam();
                    extUrgeParam.setApproveId(mDetailAllVO.getApproveId());
                    extUrgeParam.setApproveType(mDetailAllVO.getApproveType());
                    extUrgeParam.setCompanyId(mDetailAllVO.getTeamId());
                    extUrgeParam.setFlowVos(flowVos);
                    Intent extUrgeIntent = new Intent(this, AddApprovalUrgeActivity.class);
                    extUrgeIntent.putExtra("ext_approval_urge_param", extUrgeParam);
                    startActivity(extUrgeIntent);
                })
                .setResendListener(new ApprovalDetailBottomView.OnResendClickListener() {
                    @Override
                    public void onBottomResendClick() {
                        if (mDetailAllVO == null) {
                            return;
                        }
                        Intent intent = new Intent(ProjectApplyDetailActivity.this, ProjectApplyActivity.class);
                        // Hands the whole loaded detail to the project form as "ext_resend_param"
                        // with edit type 1.
                        intent.putExtra("ext_edit_approval_type", 1);
                        intent.putExtra("ext_resend_param", mDetailAllVO);
                        ProjectApplyDetailActivity.this.startActivity(intent);
                    }
                });
        // First load; the answer comes back through requestDetailSuccess.
        mPresenter.requestDetail(isRecipient, APPROVAL_TYPE_ID, approvalChildrenId);
    }

    @Override
    protected void initListener() {
        mTvReject.setOnClickListener(this);
        mTvAgree.setOnClickListener(this);
        // Opens the creator's user-info screen with createBy, which stays null until a detail has
        // loaded.
        mImgHead.setOnClickListener(v -> BaseUtils.jump2SingleChatUserInfoActivity(this, createBy));
    }

    /**
     * 获取详情成功
     */
    @Override
    public void requestDetailSuccess(DetailAllVO detailAllVO) {
        // Assigned before the null check, so a null result also drops the previous detail and
        // makes urge and resend return early.
        mDetailAllVO = detailAllVO;
        if (mDetailAllVO == null) {
            return;
        }
        FrescoUtil.loadImage(mImgHead, mDetailAllVO.getCreateHeadUrl());
        createBy = mDetailAllVO.getCreateBy();
        getTopbarView().title(mDetailAllVO.getApproveName());
        mTvName.setText(mDetailAllVO.getCreateName());
        mTvProjectName.setText(mDetailAllVO.getProjectName());
        mTvDesc.setText(mDetailAllVO.getProjectSynopsis());
        mTvPreTarget.setText(mDetailAllVO.getProjectTarget());
        // Any exception while converting the project time from "yyyy-MM-dd HH:mm:ss" to
        // "yyyy/MM/dd" blanks the start time instead of ending the update half-done, so the later
        // fields are still filled.
        try {
            String startTime = DateSelectUtils.format2format(mDetailAllVO.getProjectTime(), "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd");
            mTvStartTime.setText(startTime);
        } catch (Exception e) {
            mTvStartTime.setText("");
        }
        // The head count gets 人 appended, e.g. 5 shows as "5人".
        mTvPersonNo.setText(mDetailAllVO.getProjectNumber() + "人");
        // The total is formatted by StringUtils.keep2No and prefixed with the ￥ sign.
        mTvAllMoney.setText("￥" + StringUtils.keep2No(mDetailAllVO.getProjectCollectMoney()));
        mTvPlanProgress.setText(mDetailAllVO.getProjectDesignSchedule());
        // An empty or null remark hides the whole remark row.
        if (TextUtils.isEmpty(mDetailAllVO.getProjectRemark())) {
            mLlRemark.setVisibility(View.GONE);
        } else {
            mLlRemark.setVisibility(View.VISIBLE);
            mTvRemark.setText(mDetailAllVO.getProjectRemark());
        }
        // Rows are shown only for a non-empty list; a new adapter and layout manager are set on
        // each load, so a reload replaces the rows instead of adding to them.
        if (mDetailAllVO.getApproveProjectDetails() != null && mDetailAllVO.getApproveProjectDetails().size() > 0) {
            mRvDetail.setVisibility(View.VISIBLE);
            DetailAdapter detailAdapter = new DetailAdapter();
            mRvDetail.setLayoutManager(new LinearLayoutManager(this));
            mRvDetail.setAdapter(detailAdapter);
            detailAdapter.setNewData(mDetailAllVO.getApproveProjectDetails());
        } else {
            mRvDetail.setVisibility(View.GONE);
        }
        // OAUtils fills the bottom view and returns the status text, which is displayed, chooses
        // the colour and is sent to the list refresh.
        String approveStatusStr = OAUtils.setApprovalDetailBottomViewData(mDetailAllVO, mBottomView);
        mTvStatus.setText(approveStatusStr);
        // Only the exact texts 审批通过 and 审批拒绝 have their own colours; every other status text uses
        // colorAccent.
        switch (approveStatusStr) {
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
        // 7003: 当前用户可审批
        if (mDetailAllVO.getButtons() != null && mDetailAllVO.getButtons().contains(7003)) {
            // Recomputed on each load, so a reload that no longer lists 7003 hides the bar again.
            mClButton.setVisibility(View.VISIBLE);
        } else {
            mClButton.setVisibility(View.GONE);
        }
        if (isFromList) {
            OAUtils.notifyRefreshApproveList(approveStatusStr);
        }
    }

    @Override
    public void onClick(View v) {
        // Status update built from the approval type, the intent's approval id parsed as a long,
        // and the current user id.
        UpdateApproveStatusDTO updateApproveStatusDTO = new UpdateApproveStatusDTO();
        updateApproveStatusDTO.setApproveType(APPROVAL_TYPE_ID);
        updateApproveStatusDTO.setApproveId(Long.valueOf(approvalChildrenId));
        updateApproveStatusDTO.setUpdateBy(SharedUtils.getUserId());
        // Only the reject and agree buttons register this listener, so one of these two statuses
        // gets set.
        if (v.getId() == mTvReject.getId()) {
            //拒绝
            updateApproveStatusDTO.setApproveStatus(4);
        } else if (v.getId() == mTvAgree.getId()) {
            //同意
            updateApproveStatusDTO.setApproveStatus(3);
        }
        ApprovalDialog approvalDialog = new ApprovalDialog(this);
        approvalDialog.updateApproveStatus(updateApproveStatusDTO, new ApprovalDialog.OnUpdateListener() {
            @Override
            public void onUpdate() {
                // Reloads with the recipient flag false, refreshing fields, status colour and
                // button bar after the dialog's update.
                mPresenter.requestDetail(false, APPROVAL_TYPE_ID, approvalChildrenId);
            }
        });
        approvalDialog.show();
    }

    /**
     * Binds each ApproveProjectDetail to one budget row showing its content and money.
     */
    private class DetailAdapter extends BaseQuickAdapter<ApproveProjectDetail, BaseViewHolder> {

        public DetailAdapter() {
            super(R.layout.oa_approval_item_project_apply_detail);
        }

        @Override
        protected void convert(BaseViewHolder helper, ApproveProjectDetail item) {
            // Row numbering depends on the list size: with two or more rows each shows the label
            // 预算明细 plus its 1-based position (the third row reads 预算明细3) and the divider is
            // hidden; a single row hides the label and shows the divider instead. setGone(id,
            // true) makes the view visible.
            if (getData() == null || getData().size() > 1) {
                helper.setGone(R.id.tv_index, true);
                helper.setGone(R.id.view_line, false);
                helper.setText(R.id.tv_index, "预算明细" + (helper.getAdapterPosition() + 1));
            } else {
                helper.setGone(R.id.tv_index, false);
                helper.setGone(R.id.view_line, true);
            }
            helper.setText(R.id.tv_content, item.getProjectBudgetContent());
            // The money is shown as the item holds it, without the ￥ prefix or keep2No formatting
            // used for the total.
            helper.setText(R.id.tv_money, item.getProjectBudgetMoney());
        }
    }
}
