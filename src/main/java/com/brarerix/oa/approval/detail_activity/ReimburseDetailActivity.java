/*
 * Shows one expense-reimbursement approval and lets the current user act on it. initData reads the
 * intent extras, wires the bottom view's comment, repeal, care, delete-comment, urge and resend
 * callbacks, then asks the presenter for the detail. requestDetailSuccess fills the header, total,
 * item list, status colour and approve/reject bar, and is also the refresh path after most
 * actions. onClick builds a status update from the stored approval id and hands it to
 * ApprovalDialog, whose completion re-requests the detail. mDetailAllVO holds the last loaded
 * detail for the urge and resend screens.
 */
package com.brarerix.oa.approval.detail_activity;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.BaseUtils;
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
import com.brarerix.oa.approval.reimburse.ReimburseActivity;
import com.brarerix.oa.approval.urge.AddApprovalUrgeActivity;
import com.brarerix.oa.approval.urge.bean.ExtUrgeParam;
import com.brarerix.oa.model.request.approval.UpdateApproveStatusDTO;
import com.brarerix.oa.model.result.approval.DetailAllVO;
import com.brarerix.oa.model.result.approval.DetailReimburseVO;
import com.facebook.drawee.view.SimpleDraweeView;

public class ReimburseDetailActivity extends BaseMVPActivity<CommonDetailContract.View, CommonDetailPresenter> implements CommonDetailContract.View, View.OnClickListener {
    /**
     * Fixed type id passed to the bottom view, to every presenter call and to the status update,
     * which ties this screen to a single approval type.
     */
    private String APPROVAL_TYPE_ID = "1565750481670480";

    private SimpleDraweeView mImgHead;
    private TextView mTvName;
    private TextView mTvStatus;
    private RecyclerView mRvDetail;
    private TextView mTvAllMoney;
    private ApprovalDetailBottomView mBottomView;
    private ConstraintLayout mClButton;
    private NoDoubleClickTextView mTvReject;
    private NoDoubleClickTextView mTvAgree;

    private boolean isFromList;//是否从审批列表过来
    private boolean isRecipient;//是否为接收人
    private String approvalChildrenId;//审批子id
    private String createBy;//创建人id
    /**
     * Last detail received. It is assigned before the null check in requestDetailSuccess, so an
     * empty response clears it, and urge and resend then do nothing until a later load succeeds.
     */
    private DetailAllVO mDetailAllVO;

    @Override
    protected String setTopBarTitle() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.oa_approval_activity_reimburse_detail;
    }

    @Override
    protected void initView() {
        mImgHead = findViewById(R.id.draweeView);
        mTvName = findViewById(R.id.tv_name);
        mTvStatus = findViewById(R.id.tv_status);
        mRvDetail = findViewById(R.id.rv_detail);
        mTvAllMoney = findViewById(R.id.tv_all_money);
        mBottomView = findViewById(R.id.bottom_view);
        mClButton = findViewById(R.id.cl_button);
        mTvReject = findViewById(R.id.tv_reject);
        mTvAgree = findViewById(R.id.tv_agree);
    }

    @Override
    protected void initData() {
        // All three values come from the launching intent. A missing approve_id leaves
        // approvalChildrenId null, which later breaks Long.valueOf in onClick.
        isFromList = getIntent().getBooleanExtra("from_approve_list", false);
        isRecipient = getIntent().getBooleanExtra("is_recipient", false);
        approvalChildrenId = getIntent().getStringExtra("approve_id");

        // setParams runs first so the bottom view knows which approval it acts on. Comment, care
        // and a successful comment deletion all reload the whole detail rather than patching the
        // view.
        mBottomView.setParams(APPROVAL_TYPE_ID, approvalChildrenId)
                .setCommentListener(() -> mPresenter.requestDetail(isRecipient, APPROVAL_TYPE_ID, approvalChildrenId))
                .setRepealListener(() -> mPresenter.repealApprove(APPROVAL_TYPE_ID, approvalChildrenId))
                .setCareListener(() -> mPresenter.requestDetail(isRecipient, APPROVAL_TYPE_ID, approvalChildrenId))
                .setDeleteCommentListener(commentId -> OAUtils.deleteApproveComment(getNetTag(), ReimburseDetailActivity.this, commentId, (request, response) ->
                        mPresenter.requestDetail(isRecipient, APPROVAL_TYPE_ID, approvalChildrenId)))
                .setUrgeListener(list -> {
                    // Urging needs the approval id, type and team from a loaded detail, so nothing
                    // opens before the first successful load.
                    if (mDetailAllVO == null) return;
                    ExtUrgeParam extUrgeParam = new ExtUrgeParam();
                    extUrgeParam.setApproveId(mDetailAllVO.getApproveId());
                    extUrgeParam.setApproveType(mDetailAllVO.getApproveType());
                    extUrgeParam.setCompanyId(mDetailAllVO.getTeamId());
                    extUrgeParam.setFlowVos(list);
                    Intent intent = new Intent(ReimburseDetailActivity.this, AddApprovalUrgeActivity.class);
                    intent.putExtra("ext_approval_urge_param", extUrgeParam);
                    startActivity(intent);
                }).setResendListener(new ApprovalDetailBottomView.OnResendClickListener() {
            @Override
            public void onBottomResendClick() {
                // The resend screen gets the whole loaded detail plus mode 1 so it can prefill a
                // new reimbursement.
                if (mDetailAllVO == null) return;
                Intent intent = new Intent(ReimburseDetailActivity.this, ReimburseActivity.class);
                intent.putExtra("ext_edit_approval_type", 1);
                intent.putExtra("ext_resend_param", mDetailAllVO);
                startActivity(intent);
            }
        });
        // Runs last, after all listeners are attached, so a fast response finds the bottom view
        // fully configured.
        mPresenter.requestDetail(isRecipient, APPROVAL_TYPE_ID, approvalChildrenId);
    }


    @Override
    protected void initListener() {
        mTvReject.setOnClickListener(this);
        mTvAgree.setOnClickListener(this);
        // createBy stays null until the first detail arrives, so an early tap passes null to the
        // chat-profile jump.
        mImgHead.setOnClickListener(view -> BaseUtils.jump2SingleChatUserInfoActivity(this, createBy));
    }

    @Override
    public void requestDetailSuccess(DetailAllVO detailAllVO) {
        mDetailAllVO = detailAllVO;
        if (detailAllVO == null) return;
        FrescoUtil.loadImage(mImgHead, detailAllVO.getCreateHeadUrl());
        getTopbarView().title(detailAllVO.getApproveName());
        mTvName.setText(detailAllVO.getCreateName());
        createBy = detailAllVO.getCreateBy();

        // The collected total is turned into a string, formatted by StringUtils.keep2No and shown
        // with a yen sign in front.
        String s = StringUtils.keep2No(String.valueOf(detailAllVO.getReimbursementCollectMoney()));
        mTvAllMoney.setText("￥" + s);
        // A new adapter and layout manager are created on every load. A null or empty detail list
        // hides the RecyclerView entirely.
        if (detailAllVO.getApproveReimbursementDetails() != null && detailAllVO.getApproveReimbursementDetails().size() > 0) {
            mRvDetail.setVisibility(View.VISIBLE);
            DetailAdapter detailAdapter = new DetailAdapter();
            mRvDetail.setLayoutManager(new LinearLayoutManager(this));
            mRvDetail.setAdapter(detailAdapter);
            detailAdapter.setNewData(detailAllVO.getApproveReimbursementDetails());
        } else {
            mRvDetail.setVisibility(View.GONE);
        }
        // OAUtils fills the bottom view from the detail and returns the status label. Colour
        // depends on an exact text match: approved turns teal, rejected turns red, and any other
        // label uses the accent colour.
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
        // The approve/reject bar appears only when the server's button codes include 7003; a null
        // list hides it.
        if (detailAllVO.getButtons() != null && detailAllVO.getButtons().contains(7003)) {
            mClButton.setVisibility(View.VISIBLE);
        } else {
            mClButton.setVisibility(View.GONE);
        }

        // Runs on every successful load, including refreshes after comments or status changes, so
        // the list screen gets the latest status each time.
        if (isFromList){
          OAUtils.notifyRefreshApproveList(status);
        }
    }

    @Override
    public void onClick(View view) {
        // The same DTO serves both buttons; only the status value differs. approvalChildrenId must
        // be a numeric string, or Long.valueOf throws.
        UpdateApproveStatusDTO updateApproveStatusDTO = new UpdateApproveStatusDTO();
        updateApproveStatusDTO.setApproveType(APPROVAL_TYPE_ID);
        updateApproveStatusDTO.setApproveId(Long.valueOf(approvalChildrenId));
        updateApproveStatusDTO.setUpdateBy(SharedUtils.getUserId());
        // Reject sends status 4 and agree sends status 3. The click handler is registered only on
        // these two views.
        if (view.getId() == mTvReject.getId()) {
            updateApproveStatusDTO.setApproveStatus(4);
        } else if (view.getId() == mTvAgree.getId()) {
            updateApproveStatusDTO.setApproveStatus(3);
        }
        final ApprovalDialog approvalDialog = new ApprovalDialog(this);
        // Once the dialog finishes the update, the detail reloads with the recipient flag fixed to
        // false, not the intent's value.
        approvalDialog.updateApproveStatus(updateApproveStatusDTO, () ->
                mPresenter.requestDetail(false, APPROVAL_TYPE_ID, approvalChildrenId));
        approvalDialog.show();
    }

    /**
     * Binds each reimbursement item row. The numbered header appears only when there are several
     * items.
     */
    private class DetailAdapter extends BaseQuickAdapter<DetailReimburseVO, BaseViewHolder> {

        public DetailAdapter() {
            super(R.layout.oa_approval_item_reimburse_detail);
        }

        @Override
        protected void convert(BaseViewHolder helper, DetailReimburseVO item) {
            // With several items, each row shows a header built from its one-based position and
            // hides the divider. For example, the second of three rows gets position 1 and shows
            // the header with 2 appended. A single item hides the header and shows the divider
            // instead. setGone(id, true) makes the view visible, and false hides it.
            if ((getData() == null) || getData().size() > 1) {
                helper.setGone(R.id.view_line, false);
                helper.setGone(R.id.tv_index, true);
                helper.setText(R.id.tv_index, "报销明细" + (helper.getAdapterPosition() + 1));
            } else {
                helper.setGone(R.id.tv_index, false);
                helper.setGone(R.id.view_line, true);
            }
            helper.setText(R.id.tv_money, item.getReimbursementMoney());
            helper.setText(R.id.tv_type, item.getReimbursementTypeName());

            // The description block is hidden for a null or empty description so no blank label
            // remains.
            if (!TextUtils.isEmpty(item.getReimbursementDetail())) {
                helper.setGone(R.id.ll_detail, true);
                helper.setText(R.id.tv_detail, item.getReimbursementDetail());
            } else {
                helper.setGone(R.id.ll_detail, false);
            }

        }
    }
}
