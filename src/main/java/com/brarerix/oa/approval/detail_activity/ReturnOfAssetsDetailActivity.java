/*
 * Shows one asset-return approval and lets the current user act on it. initData reads the approval
 * id and flags from the Intent and asks the shared CommonDetailPresenter for the detail.
 * requestDetailSuccess then fills the header, return reason, asset list and bottom view, and
 * caches the result in mDetailAllVO. The comment, care, delete-comment and approve/reject
 * callbacks each request the detail again, so the screen is rebuilt through that same success
 * path. Urge and resend read the cached detail and do nothing until a response has arrived.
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
import com.brarerix.oa.approval.common_detail.CommonDetailContract;
import com.brarerix.oa.approval.common_detail.CommonDetailPresenter;
import com.brarerix.oa.approval.return_of_assets.ReturnOfAssetsActivity;
import com.brarerix.oa.approval.urge.AddApprovalUrgeActivity;
import com.brarerix.oa.approval.urge.bean.ExtUrgeParam;
import com.brarerix.oa.model.request.approval.UpdateApproveStatusDTO;
import com.brarerix.oa.model.result.approval.ApproveFlowVosBean;
import com.brarerix.oa.model.result.approval.DetailAllVO;
import com.brarerix.oa.model.result.approval.GoodsReturnDetail;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * Implements each callback interface itself so that one instance can be passed as the listener to
 * the bottom view, the dialogs and its own views.
 */
public class ReturnOfAssetsDetailActivity extends BaseMVPActivity<CommonDetailContract.View, CommonDetailPresenter>
        implements CommonDetailContract.View, ApprovalDialog.OnCommentListener,
        WarnDialog.OnSureClickListener,
        CareToDialog.OnCareToListener,
        ApprovalDetailBottomView.OnUrgeClickListener,
        View.OnClickListener,
        ApprovalDetailBottomView.OnResendClickListener,
        ApprovalDialog.OnUpdateListener {


    /**
     * Fixed approval type sent with every detail, repeal and status request from this screen;
     * setParams also gives it to the bottom view.
     */
    private static final String APPROVAL_TYPE_ID = "1565750481980170";

    /**
     * Read from the Intent; when true, each successful load also tells the approval list to
     * refresh with the new status.
     */
    private boolean isFromList;
    /**
     * Passed to each detail request except the one in onUpdate, which passes false.
     */
    private boolean isRecipient;
    /**
     * Id of this approval from the approve_id extra; onClick parses it with Long.valueOf, so it
     * must be a numeric string there.
     */
    private String approvalChildrenId;
    /**
     * Last detail received; null until the first non-null response, which is why urge, resend and
     * the avatar click check it.
     */
    private DetailAllVO mDetailAllVO;

    private NoDoubleClickTextView mTvReject, mTvAgree;
    private ConstraintLayout mClButton;
    private SimpleDraweeView mDraweeView;
    private TextView mTvName, mTvStatus, mTv1, mTvContent;
    private ApprovalDetailBottomView mBottomView;
    private DetailAdapter detailAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.oa_approval_activity_return_of_assets_detail;
    }


    @Override
    protected void initView() {

        mTvReject = findViewById(R.id.tv_reject);
        mTvAgree = findViewById(R.id.tv_agree);
        mClButton = findViewById(R.id.cl_button);

        mDraweeView = findViewById(R.id.draweeView);
        mTvName = findViewById(R.id.tv_name);
        mTvStatus = findViewById(R.id.tv_status);

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        mTv1 = findViewById(R.id.tv_1);
        mTvContent = findViewById(R.id.tv_content);
        mBottomView = findViewById(R.id.bottom_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with an empty list and gets rows only through setNewData in
        // requestDetailSuccess.
        recyclerView.setAdapter(detailAdapter = new DetailAdapter());
    }


    @Override
    protected void initData() {

        isFromList = getIntent().getBooleanExtra("from_approve_list", false);
        isRecipient = getIntent().getBooleanExtra("is_recipient", false);
        approvalChildrenId = getIntent().getStringExtra("approve_id");

        // The result arrives later in requestDetailSuccess, which fills every view.
        mPresenter.requestDetail(isRecipient, APPROVAL_TYPE_ID, approvalChildrenId);
    }


    @Override
    protected void initListener() {
        // setParams hands the bottom view the type and id it needs for its own requests; this
        // activity is the listener for comment, repeal, care, urge and resend.
        mBottomView.setParams(APPROVAL_TYPE_ID, approvalChildrenId)
                .setCommentListener(this)
                .setRepealListener(this)
                .setCareListener(this)
                .setDeleteCommentListener(data -> {
                    // After a comment is deleted on the server, the whole detail is reloaded so
                    // the bottom view's comments match.
                    OAUtils.deleteApproveComment(getNetTag(), this, data, (request, response) ->
                            mPresenter.requestDetail(isRecipient, APPROVAL_TYPE_ID, approvalChildrenId));
                })
                .setUrgeListener(this)
                .setResendListener(this);

        mTvReject.setOnClickListener(this);
        mTvAgree.setOnClickListener(this);
        mDraweeView.setOnClickListener(this);


    }

    @Override
    public void requestDetailSuccess(DetailAllVO detailAllVO) {

        // A null response leaves both the screen and the cached detail unchanged.
        if (detailAllVO == null) {
            return;
        }
        this.mDetailAllVO = detailAllVO;

        String returnReason = detailAllVO.getReturnReason();
        // The tv_1 label is hidden together with an empty or null reason, so no empty section
        // shows.
        if (!TextUtils.isEmpty(returnReason)) {
            mTvContent.setText(returnReason);
            mTv1.setVisibility(View.VISIBLE);
        } else {
            mTvContent.setText("");
            mTv1.setVisibility(View.GONE);
        }
        List<GoodsReturnDetail> list = detailAllVO.getGoodsReturnDetailList();
        // setNewData replaces the adapter's list, so rows from an earlier load do not remain.
        detailAdapter.setNewData(list);

        FrescoUtil.loadImage(mDraweeView, detailAllVO.getCreateHeadUrl());
        getTopbarView().title(detailAllVO.getApproveName());
        mTvName.setText(detailAllVO.getCreateName());

        // Fills the bottom view from the detail and returns the status text shown in the header;
        // that same text then picks the color.
        String approveStatus = OAUtils.setApprovalDetailBottomViewData(detailAllVO, mBottomView);

        mTvStatus.setText(approveStatus);
        // The approved text is shown in color19C2BA, the rejected text in colorFF5E46, and any
        // other status in colorAccent.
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
        // The reject/agree row shows only when the buttons list exists and contains 7003; a null
        // list hides it.
        mClButton.setVisibility(detailAllVO.getButtons() == null ? View.GONE : detailAllVO.getButtons().contains(7003) ? View.VISIBLE : View.GONE);

        if (isFromList) {

            // Only screens opened from the approval list push the new status back to it.
            OAUtils.notifyRefreshApproveList(approveStatus);
        }

    }


    @Override
    public void onComment() {

        // Reloads after a comment so the new comment and any status change appear.
        mPresenter.requestDetail(isRecipient, APPROVAL_TYPE_ID, approvalChildrenId);
    }

    @Override
    public void onRightClick() {

        // The repeal request goes through the presenter with the same type and id used for
        // loading.
        mPresenter.repealApprove(APPROVAL_TYPE_ID, approvalChildrenId);
    }

    @Override
    public void onCareSuccess() {

        mPresenter.requestDetail(isRecipient, APPROVAL_TYPE_ID, approvalChildrenId);
    }

    @Override
    public void onBottomUrgeClick(List<ApproveFlowVosBean> flowVosList) {
        if (mDetailAllVO == null) {
            return;
        }

        // Packs the cached approval's id and type, its team id as the company id, and the flow
        // list from the bottom view for AddApprovalUrgeActivity.
        ExtUrgeParam extUrgeParam = new ExtUrgeParam();
        extUrgeParam.setApproveId(mDetailAllVO.getApproveId());
        extUrgeParam.setApproveType(mDetailAllVO.getApproveType());
        extUrgeParam.setCompanyId(mDetailAllVO.getTeamId());
        extUrgeParam.setFlowVos(flowVosList);

        Intent intent = new Intent();
        intent.putExtra("ext_approval_urge_param", extUrgeParam);

        startActivity(intent, AddApprovalUrgeActivity.class);
    }

    @Override
    public void onBottomResendClick() {

        if (mDetailAllVO == null) {
            return;
        }

        Intent intent = new Intent();
        // Passes edit type 1 and the full cached detail as ext_resend_param to
        // ReturnOfAssetsActivity.
        intent.putExtra("ext_edit_approval_type", 1);
        intent.putExtra("ext_resend_param", mDetailAllVO);
        startActivity(intent, ReturnOfAssetsActivity.class);

    }

    @Override
    public void onClick(View v) {
        // Only three views use this listener: the avatar opens the creator's user info, and the
        // reject or agree button opens the approval dialog.
        if (v.getId() == mDraweeView.getId()) {
            // 头像
            if (mDetailAllVO != null) {
                BaseUtils.jump2SingleChatUserInfoActivity(this, mDetailAllVO.getCreateBy());
            }

        } else {
            // 按钮
            UpdateApproveStatusDTO dto = new UpdateApproveStatusDTO();
            dto.setApproveType(APPROVAL_TYPE_ID);
            // approvalChildrenId must be a numeric string here, or Long.valueOf throws
            // NumberFormatException.
            dto.setApproveId(Long.valueOf(approvalChildrenId));
            dto.setUpdateBy(SharedUtils.getUserId());


            if (v.getId() == mTvReject.getId()) {
                // Reject sends status 4 and agree sends status 3; the dialog sends the update and
                // then calls onUpdate.
                dto.setApproveStatus(4);
            } else if (v.getId() == mTvAgree.getId()) {
                dto.setApproveStatus(3);
            }

            new ApprovalDialog(this)
                    .updateApproveStatus(dto, this)
                    .show();
        }
    }


    @Override
    public void onUpdate() {
        // Reloads after a status change; this call passes false for the recipient flag instead of
        // isRecipient.
        mPresenter.requestDetail(false, APPROVAL_TYPE_ID, approvalChildrenId);
    }

    /**
     * Lists the returned assets, one row per GoodsReturnDetail, showing the asset name and asset
     * number.
     */
    private static class DetailAdapter extends BaseQuickAdapter<GoodsReturnDetail, BaseViewHolder> {

        DetailAdapter() {
            super(R.layout.oa_approval_item_return_of_asset_detail, new ArrayList<>());
        }

        @Override
        protected void convert(BaseViewHolder helper, GoodsReturnDetail item) {

            // setGone takes a visible flag here, where true means VISIBLE. With a single item the
            // numbered heading is hidden and the separator line is shown. With more items each row
            // shows 归还明细 plus its 1-based position and the line is hidden, e.g. the third of three
            // rows reads 归还明细3.
            if (CollectionUtils.isNotEmpty(getData()) && getData().size() <= 1) {
                helper.setGone(R.id.tv_index, false).setGone(R.id.view_line, true);
            } else {
                helper.setGone(R.id.tv_index, true).setGone(R.id.view_line, false)
                        .setText(R.id.tv_index, "归还明细" + (helper.getAdapterPosition() + 1));
            }

            helper.setText(R.id.tv_name, item.getAssetName())
                    .setText(R.id.tv_content, item.getAssetNo());
        }
    }


    @Override
    protected String setTopBarTitle() {
        // Returning null leaves the title to be set from the approval name once the detail loads.
        return null;
    }

}
