/*
 * Shows one department-cooperation approval and lets the viewer act on it. initData reads the
 * intent extras, wires every bottom-view callback as a lambda, then asks the presenter for the
 * detail. requestDetailSuccess stores the result and the creator id, then fills the reason, goal,
 * initiator, optional remark, per-item cooperation list, status colour and the reject/agree bar.
 * Comment, care, comment-delete and status updates all reload the detail. Urge and resend read the
 * cached mDetailAllVO and do nothing while it is null.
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
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.OAUtils;
import com.brarerix.oa.R;
import com.brarerix.oa.approval.ApprovalDetailBottomView;
import com.brarerix.oa.approval.ApprovalDialog;
import com.brarerix.oa.approval.common_detail.CommonDetailContract;
import com.brarerix.oa.approval.common_detail.CommonDetailPresenter;
import com.brarerix.oa.approval.department_cooperation.DepartmentCooperationActivity;
import com.brarerix.oa.approval.urge.AddApprovalUrgeActivity;
import com.brarerix.oa.approval.urge.bean.ExtUrgeParam;
import com.brarerix.oa.model.request.approval.UpdateApproveStatusDTO;
import com.brarerix.oa.model.result.approval.ApproveCooperationDetailVO;
import com.brarerix.oa.model.result.approval.DetailAllVO;
import com.facebook.drawee.view.SimpleDraweeView;

public class DepartmentCollaborationDetailActivity extends BaseMVPActivity<CommonDetailContract.View, CommonDetailPresenter>
        implements CommonDetailContract.View, View.OnClickListener {

    /**
     * Fixed approval type id, used for every detail, repeal and status request and given to the
     * bottom view. Unlike a constant, it is an instance field.
     */
    private String APPROVAL_TYPE_ID = "1565750481530628";
    private boolean isFromList;
    private boolean isRecipient;
    private String approvalChildrenId;
    private DetailAllVO mDetailAllVO;

    private SimpleDraweeView mImgHead;
    private TextView mTvName;
    private TextView mTvStatus;
    private TextView mTvReason;
    private TextView mTvTarget;
    private TextView mTvStartPerson;
    private RecyclerView mRvDetail;
    private TextView mTvRemark;
    private LinearLayout mLlRemark;
    private ApprovalDetailBottomView mBottomView;
    private ConstraintLayout mClButton;
    private NoDoubleClickTextView mTvReject;
    private NoDoubleClickTextView mTvAgree;
    /**
     * Creator id saved on each load for the avatar click. It is null before the first load.
     */
    private String createBy;

    @Override
    protected int getLayoutId() {
        return R.layout.oa_approval_activity_department_collaboration_detail;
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
        mTvReason = findViewById(R.id.tv_reason);
        mTvTarget = findViewById(R.id.tv_target);
        mTvStartPerson = findViewById(R.id.tv_start_person);
        mRvDetail = findViewById(R.id.rv_detail);
        mTvRemark = findViewById(R.id.tv_remark);
        mLlRemark = findViewById(R.id.ll_remark);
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
        // All bottom-view callbacks are registered here, before the detail request below. Comment
        // and care reload with the intent's recipient flag, and so does the response of a comment
        // delete.
        mBottomView.setParams(APPROVAL_TYPE_ID, approvalChildrenId)
                .setCommentListener(new ApprovalDialog.OnCommentListener() {
                    @Override
                    public void onComment() {
                        mPresenter.requestDetail(isRecipient, APPROVAL_TYPE_ID, approvalChildrenId);
                    }
                })
                .setRepealListener(() -> {
                    // Repeal only calls the presenter. No reload is started here.
                    mPresenter.repealApprove(APPROVAL_TYPE_ID, approvalChildrenId);
                })
                .setCareListener(() -> {
                    mPresenter.requestDetail(isRecipient, APPROVAL_TYPE_ID, approvalChildrenId);
                })
                .setDeleteCommentListener(commentId -> OAUtils.deleteApproveComment(getNetTag(), this, commentId, (request, response) -> mPresenter.requestDetail(isRecipient, APPROVAL_TYPE_ID, approvalChildrenId)))
                .setUrgeListener(list -> {
                    // Builds the urge parameters from the cached detail (team id as company id)
                    // and the flow list the bottom view passes in.
                    if (mDetailAllVO == null) return;
                    ExtUrgeParam param = new ExtUrgeParam();
                    param.setApproveId(mDetailAllVO.getApproveId());
                    param.setApproveType(mDetailAllVO.getApproveType());
                    param.setCompanyId(mDetailAllVO.getTeamId());
                    param.setFlowVos(list);

                    Intent intent = new Intent(this, AddApprovalUrgeActivity.class);
                    intent.putExtra("ext_approval_urge_param", param);
                    startActivity(intent);
                })
                .setResendListener(() -> {
                    if (mDetailAllVO == null) return;
                    // Resend reopens the cooperation form in edit type 1, with the whole detail as
                    // payload.
                    Intent intent = new Intent(this, DepartmentCooperationActivity.class);
                    intent.putExtra("ext_edit_approval_type", 1);
                    intent.putExtra("ext_resend_param", mDetailAllVO);
                    startActivity(intent);
                });
        mPresenter.requestDetail(isRecipient, APPROVAL_TYPE_ID, approvalChildrenId);
    }

    @Override
    protected void initListener() {
        mTvReject.setOnClickListener(this);
        mTvAgree.setOnClickListener(this);
        // Passes createBy as it stands, which is null if no detail has loaded yet.
        mImgHead.setOnClickListener(view -> {
            BaseUtils.jump2SingleChatUserInfoActivity(this, createBy);
        });
    }


    @Override
    public void requestDetailSuccess(DetailAllVO mDetailAllVO) {
        // The field is assigned before the null check. A null result therefore clears the cached
        // detail, and the urge and resend handlers then return early while the old screen stays.
        this.mDetailAllVO = mDetailAllVO;
        if (mDetailAllVO == null) return;
        FrescoUtil.loadImage(mImgHead, mDetailAllVO.getCreateHeadUrl());
        getTopbarView().title(mDetailAllVO.getApproveName());
        mTvName.setText(mDetailAllVO.getCreateName());
        createBy = mDetailAllVO.getCreateBy();
        mTvReason.setText(mDetailAllVO.getCooperationReason());
        mTvTarget.setText(mDetailAllVO.getCooperationExpectedGoal());
        mTvStartPerson.setText(mDetailAllVO.getCooperationInitiator());
        // A null or empty remark hides the whole remark row.
        if (TextUtils.isEmpty(mDetailAllVO.getCooperationRemark())) {
            mLlRemark.setVisibility(View.GONE);
        } else {
            mLlRemark.setVisibility(View.VISIBLE);
            mTvRemark.setText(mDetailAllVO.getCooperationRemark());
        }
        // A fresh adapter and layout manager are created on every successful load. A null or empty
        // detail list hides the list instead.
        if (mDetailAllVO.getApproveCooperationDetails() != null && mDetailAllVO.getApproveCooperationDetails().size() > 0) {
            mRvDetail.setVisibility(View.VISIBLE);
            DetailAdapter adapter = new DetailAdapter();
            mRvDetail.setLayoutManager(new LinearLayoutManager(this));
            mRvDetail.setAdapter(adapter);
            adapter.setNewData(mDetailAllVO.getApproveCooperationDetails());
        } else {
            mRvDetail.setVisibility(View.GONE);
        }

        // The returned status label is shown. The rejected and approved labels get their own
        // colours, and every other label uses colorAccent.
        String status = OAUtils.setApprovalDetailBottomViewData(mDetailAllVO, mBottomView);
        mTvStatus.setText(status);
        switch (status) {
            case "审批拒绝":
                mTvStatus.setTextColor(getResources().getColor(R.color.colorFF5E46));
                break;
            case "审批通过":
                mTvStatus.setTextColor(getResources().getColor(R.color.color19C2BA));
                break;
            default:
                mTvStatus.setTextColor(getResources().getColor(R.color.colorAccent));
                break;
        }
        // The reject/agree bar appears only when the button codes include 7003.
        if (mDetailAllVO.getButtons() != null && mDetailAllVO.getButtons().contains(7003)) {
            mClButton.setVisibility(View.VISIBLE);
        } else {
            mClButton.setVisibility(View.GONE);
        }
        if (isFromList){
            OAUtils.notifyRefreshApproveList(status);
        }
    }

    @Override
    public void onClick(View v) {
        // Only reject and agree are registered with this listener. Long.valueOf throws if the id
        // is null or not numeric.
        UpdateApproveStatusDTO dto = new UpdateApproveStatusDTO();
        dto.setApproveType(APPROVAL_TYPE_ID);
        dto.setApproveId(Long.valueOf(approvalChildrenId));
        dto.setUpdateBy(SharedUtils.getUserId());
        if (v.getId() == mTvReject.getId()) {//拒绝
            // Status 4 means reject and 3 means agree, per the inline labels.
            dto.setApproveStatus(4);
        } else if (v.getId() == mTvAgree.getId()) {    //同意
            dto.setApproveStatus(3);
        }
        ApprovalDialog approvalDialog = new ApprovalDialog(this);
        // When the dialog reports success, reload with the recipient flag fixed to false.
        approvalDialog.updateApproveStatus(dto, () -> {
            mPresenter.requestDetail(false, APPROVAL_TYPE_ID, approvalChildrenId);
        });
        approvalDialog.show();
    }

    /**
     * Inner, non-static adapter: one row per cooperation item, with collaborator, matter and
     * optional completion date.
     */
    private class DetailAdapter extends BaseQuickAdapter<ApproveCooperationDetailVO, BaseViewHolder> {

        public DetailAdapter() {
            super(R.layout.oa_approval_item_department_collaboration_detail);
        }

        @Override
        protected void convert(BaseViewHolder helper, ApproveCooperationDetailVO item) {
            // setGone(id, true) shows a view. With one item the index is hidden and the divider
            // shown. With several, each row gets a 1-based "协作明细" label: the second row reads
            // label 2.
            if (getData() != null && getData().size() <= 1) {
                helper.setGone(R.id.tv_index, false);
                helper.setGone(R.id.view_line, true);
            } else {
                helper.setGone(R.id.view_line, false);
                helper.setGone(R.id.tv_index, true);
                helper.setText(R.id.tv_index, "协作明细" + (helper.getAdapterPosition() + 1));
            }
            helper.setText(R.id.tv_target, item.getCooperationCollaboration());
            helper.setText(R.id.tv_things, item.getCooperationMatter());
            // The completion-date row is shown only when the raw value is non-empty and reformats
            // from "yyyy-MM-dd HH:mm:ss" to "yyyy/MM/dd". If that conversion throws, the row is
            // hidden again.
            if (!TextUtils.isEmpty(item.getCooperationOverTime())) {
                helper.setGone(R.id.ll_complete_date, true);
                try {
                    String s = DateSelectUtils.format2format(item.getCooperationOverTime(), "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd");
                    helper.setText(R.id.tv_complete_date, s);
                } catch (Exception e) {
                    helper.setGone(R.id.ll_complete_date, false);
                }
            } else {
                helper.setGone(R.id.ll_complete_date, false);
            }
        }
    }
}
