/*
 * Shows one asset-collection approval and lets the viewer act on it. initData reads the intent
 * extras and asks the presenter for the detail. requestDetailSuccess caches the result in
 * mDetailAllVO and fills the header, reason, goods list, status colour and bottom view. The
 * activity is itself the listener for the bottom view's comment, repeal, care, urge and resend
 * callbacks and for the reject, agree and avatar clicks. Comment, care, comment-delete and
 * status-update callbacks reload the detail so the screen is rebuilt from the server. Urge, resend
 * and avatar handlers return early until a detail has arrived.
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
import com.brarerix.base.WarnDialog;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.OAUtils;
import com.brarerix.oa.R;
import com.brarerix.oa.approval.ApprovalDetailBottomView;
import com.brarerix.oa.approval.ApprovalDialog;
import com.brarerix.oa.approval.CareToDialog;
import com.brarerix.oa.approval.asset_collection.AssetCollectionActivity;
import com.brarerix.oa.approval.common_detail.CommonDetailContract;
import com.brarerix.oa.approval.common_detail.CommonDetailPresenter;
import com.brarerix.oa.approval.urge.AddApprovalUrgeActivity;
import com.brarerix.oa.approval.urge.bean.ExtUrgeParam;
import com.brarerix.oa.model.request.approval.UpdateApproveStatusDTO;
import com.brarerix.oa.model.result.approval.ApproveFlowVosBean;
import com.brarerix.oa.model.result.approval.DetailAllVO;
import com.brarerix.oa.model.result.approval.GoodsRecipientsDetail;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class AssetCollectionDetailActivity extends BaseMVPActivity<CommonDetailContract.View, CommonDetailPresenter> implements CommonDetailContract.View,
        ApprovalDialog.OnCommentListener, WarnDialog.OnSureClickListener, CareToDialog.OnCareToListener, ApprovalDetailBottomView.OnUrgeClickListener, View.OnClickListener, ApprovalDetailBottomView.OnResendClickListener, ApprovalDialog.OnUpdateListener {

    /**
     * Fixed approval type id. It is sent with every detail, repeal and status request and is
     * handed to the bottom view.
     */
    private static final String APPROVAL_TYPE_ID = "1565750481980169";
    /**
     * When true, each successful load also tells the approval list to refresh with the new status
     * text.
     */
    private boolean isFromList;
    private boolean isRecipient;
    /**
     * Read from the "approve_id" extra. onClick parses it with Long.valueOf, so it must be a
     * numeric string there or a NumberFormatException is thrown.
     */
    private String approvalChildrenId;

    private NoDoubleClickTextView mTvReject;
    private NoDoubleClickTextView mTvAgree;
    private TextView mTvName;
    private TextView mTvStatus;
    private TextView mTvContent;
    private ApprovalDetailBottomView mBottomView;
    private ConstraintLayout mClButton;
    private SimpleDraweeView mDraweeView;
    private TextView mTv1;

    private DetailAdapter detailAdapter;
    /**
     * Last detail received. It is null until the first non-null load, which is why the urge,
     * resend and avatar handlers check it.
     */
    private DetailAllVO mDetailAllVO;

    @Override
    protected int getLayoutId() {
        return R.layout.oa_approval_activity_asset_collection_detail;
    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }

    @Override
    protected void initView() {
        mTvReject = (NoDoubleClickTextView) findViewById(R.id.tv_reject);
        mTvAgree = (NoDoubleClickTextView) findViewById(R.id.tv_agree);
        mDraweeView = findViewById(R.id.draweeView);
        mTvName = findViewById(R.id.tv_name);
        mTvStatus = findViewById(R.id.tv_status);
        RecyclerView mRecyclerView = findViewById(R.id.recycler_view);
        mTvContent = findViewById(R.id.tv_content);
        mBottomView = findViewById(R.id.bottom_view);
        mClButton = findViewById(R.id.cl_button);
        mTv1 = findViewById(R.id.tv_1);
        // The adapter is created once with an empty list. Each later load swaps its data through
        // setNewData.
        detailAdapter = new DetailAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(detailAdapter);
    }

    @Override
    protected void initData() {
        // Missing extras fall back to false, false and null.
        isFromList = getIntent().getBooleanExtra("from_approve_list", false);
        isRecipient = getIntent().getBooleanExtra("is_recipient", false);
        approvalChildrenId = getIntent().getStringExtra("approve_id");
        mPresenter.requestDetail(isRecipient, APPROVAL_TYPE_ID, approvalChildrenId);
    }

    @Override
    protected void initListener() {
        // The bottom view gets the type and id for its own requests. Deleting a comment goes
        // through OAUtils.deleteApproveComment, and its response callback reloads the detail with
        // the same recipient flag.
        mBottomView.setParams(APPROVAL_TYPE_ID, approvalChildrenId).setCommentListener(this).setRepealListener(this)
                .setCareListener(this).setDeleteCommentListener(commentId -> OAUtils.deleteApproveComment(getNetTag(), this, commentId, (request, response) -> mPresenter.requestDetail(isRecipient, APPROVAL_TYPE_ID, approvalChildrenId))).setUrgeListener(this).setResendListener(this);

        mTvReject.setOnClickListener(this);
        mTvAgree.setOnClickListener(this);
        mDraweeView.setOnClickListener(this);
    }

    @Override
    public void requestDetailSuccess(DetailAllVO mDetailAllVO) {
        // A null result is ignored, so the previous detail and screen stay as they were.
        if (mDetailAllVO == null) return;
        this.mDetailAllVO = mDetailAllVO;
        // A null or empty reason shows the "--" placeholder.
        if (!TextUtils.isEmpty(mDetailAllVO.getRecipientsReason())) {
            mTvContent.setText(mDetailAllVO.getRecipientsReason());
        } else {
            mTvContent.setText("--");
        }
        detailAdapter.setNewData(mDetailAllVO.getGoodsRecipientsDetailList());
        FrescoUtil.loadImage(mDraweeView, mDetailAllVO.getCreateHeadUrl());
        getTopbarView().title(mDetailAllVO.getApproveName());
        mTvName.setText(mDetailAllVO.getCreateName());
        // This helper fills the bottom view and returns the status label. The label is both shown
        // and matched below: the rejected and approved labels get their own colours, and any other
        // label uses colorAccent.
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
        // The reject/agree bar is shown only when the button codes contain 7003. A null list hides
        // it.
        mClButton.setVisibility(mDetailAllVO.getButtons() != null && mDetailAllVO.getButtons().contains(7003) ? View.VISIBLE : View.GONE);
        if (isFromList) {
            OAUtils.notifyRefreshApproveList(status);
        }
    }

    @Override
    public void onComment() {
        // After a comment is posted, reload so the new comment appears.
        mPresenter.requestDetail(isRecipient, APPROVAL_TYPE_ID, approvalChildrenId);
    }

    @Override
    public void onRightClick() {
        // Sure-click of the confirm dialog, registered as the bottom view's repeal listener. It
        // asks the presenter to repeal this approval.
        mPresenter.repealApprove(APPROVAL_TYPE_ID, approvalChildrenId);
    }

    @Override
    public void onCareSuccess() {
        mPresenter.requestDetail(isRecipient, APPROVAL_TYPE_ID, approvalChildrenId);
    }

    @Override
    public void onBottomUrgeClick(List<ApproveFlowVosBean> flowVosBeans) {
        // Builds the urge request from the cached detail (team id goes in as company id) plus the
        // flow list supplied by the bottom view, and hands it to AddApprovalUrgeActivity under
        // "ext_approval_urge_param".
        if (mDetailAllVO == null) return;
        ExtUrgeParam param = new ExtUrgeParam();
        param.setApproveId(mDetailAllVO.getApproveId());
        param.setApproveType(mDetailAllVO.getApproveType());
        param.setCompanyId(mDetailAllVO.getTeamId());
        param.setFlowVos(flowVosBeans);

        Intent intent = new Intent();
        intent.putExtra("ext_approval_urge_param", param);
        startActivity(intent, AddApprovalUrgeActivity.class);
    }

    @Override
    public void onBottomResendClick() {
        // Reopens the asset-collection form with edit type 1, passing the whole detail as the
        // resend payload.
        if (mDetailAllVO == null) return;
        Intent intent = new Intent();
        intent.putExtra("ext_edit_approval_type", 1);
        intent.putExtra("ext_resend_param", mDetailAllVO);
        startActivity(intent, AssetCollectionActivity.class);
    }

    @Override
    public void onClick(View v) {
        // The avatar opens the creator's chat profile. Every other click here comes from reject or
        // agree, the only other views registered with this listener.
        int id = v.getId();
        if (id == mDraweeView.getId()) {
            if (mDetailAllVO == null) return;
            BaseUtils.jump2SingleChatUserInfoActivity(this, mDetailAllVO.getCreateBy());
        } else {
            UpdateApproveStatusDTO dto = new UpdateApproveStatusDTO();
            dto.setApproveType(APPROVAL_TYPE_ID);
            // Long.valueOf throws if approvalChildrenId is null or not numeric.
            dto.setApproveId(Long.valueOf(approvalChildrenId));
            dto.setUpdateBy(SharedUtils.getUserId());
            if (id == mTvReject.getId()) {//拒绝
                // Status 4 means reject and 3 means agree, per the inline labels.
                dto.setApproveStatus(4);
            } else if (id == mTvAgree.getId()) {    //同意
                dto.setApproveStatus(3);
            }
            // The dialog sends the DTO and calls onUpdate on this activity when it finishes.
            new ApprovalDialog(this)
                    .updateApproveStatus(dto, this)
                    .show();
        }
    }

    @Override
    public void onUpdate() {
        // This reload passes false as the recipient flag instead of isRecipient.
        mPresenter.requestDetail(false, APPROVAL_TYPE_ID, approvalChildrenId);
    }

    /**
     * Renders one row per recipient goods item: its name and quantity.
     */
    private static class DetailAdapter extends BaseQuickAdapter<GoodsRecipientsDetail, BaseViewHolder> {

        DetailAdapter() {
            super(R.layout.oa_approval_item_asset_collection_detail, new ArrayList<>());
        }

        @Override
        protected void convert(BaseViewHolder helper, GoodsRecipientsDetail item) {
            // setGone(id, true) shows a view and false hides it. With a single item the index
            // label is hidden and the divider shown. With several items the divider is hidden and
            // each row gets a 1-based "预算明细" label: three items produce labels 1, 2 and 3.
            if (CollectionUtils.isNotEmpty(getData()) && getData().size() <= 1) {
                helper.setGone(R.id.tv_index, false)
                        .setGone(R.id.view_line, true);
            } else {
                helper.setGone(R.id.tv_index, true)
                        .setGone(R.id.view_line, false)
                        .setText(R.id.tv_index, "预算明细" + (helper.getAdapterPosition() + 1));
            }
            // The quantity is turned into text by concatenation with an empty string.
            helper.setText(R.id.tv_content, item.getGoodsName())
                    .setText(R.id.tv_money, item.getGoodsNumber() + "");
        }
    }
}
