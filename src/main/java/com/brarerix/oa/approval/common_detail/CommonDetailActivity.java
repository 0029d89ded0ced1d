/*
 * Shows one general approval record and lets the viewer act on it. initData reads the intent
 * extras, wires the bottom view's callbacks and asks the presenter for the detail. The presenter
 * answers through requestDetailSuccess, which fills the views, caches the record, colours the
 * status label and shows the reject/agree bar. Comment, care, repeal, delete-comment and
 * status-update actions each end by requesting the detail again, so the screen is redrawn from the
 * server. The cached mDetailAllVO is the shared state that the urge and resend actions read.
 */
package com.brarerix.oa.approval.common_detail;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.OAUtils;
import com.brarerix.oa.R;
import com.brarerix.oa.approval.ApprovalDetailBottomView;
import com.brarerix.oa.approval.ApprovalDialog;
import com.brarerix.oa.approval.common.CommonActivity;
import com.brarerix.oa.approval.urge.AddApprovalUrgeActivity;
import com.brarerix.oa.approval.urge.bean.ExtUrgeParam;
import com.brarerix.oa.model.request.approval.UpdateApproveStatusDTO;
import com.brarerix.oa.model.result.approval.DetailAllVO;
import com.facebook.drawee.view.SimpleDraweeView;

public class CommonDetailActivity extends BaseMVPActivity<CommonDetailContract.View, CommonDetailPresenter>
        implements CommonDetailContract.View, View.OnClickListener {

    /*** 通用审批模板id*/
    private String APPROVAL_TYPE_ID = "1565750481330619";
    /**
     * Read from the "from_approve_list" extra; it only decides whether a loaded detail also
     * notifies the approval list to refresh.
     */
    private boolean isFromList;
    /*** 是否知会给我的*/
    private boolean isRecipient;
    /**
     * Read from the "approve_id" extra; onClick parses it with Long.valueOf, so a missing or
     * non-numeric id throws NumberFormatException on a reject or agree tap.
     */
    private String approvalChildrenId;
    private SimpleDraweeView mImgHead;
    private TextView mTvName, mTvStatus, mTvApplyName, mTvApplyContent;
    private ApprovalDetailBottomView mBottomView;
    private DetailAllVO mDetailAllVO;
    /**
     * Filled from each loaded detail; until the first load it is null, and a head tap passes that
     * null to the chat jump.
     */
    private String createBy;
    private ConstraintLayout mClButton;
    private NoDoubleClickTextView mTvReject, mTvAgree;

    @Override
    protected int getLayoutId() {
        return R.layout.oa_approval_activity_common_detail;
    }

    @Override
    protected void initView() {
        mImgHead = findViewById(R.id.draweeView);
        mTvName = findViewById(R.id.tv_name);
        mTvStatus = findViewById(R.id.tv_status);
        mTvApplyName = findViewById(R.id.tv_apply_name);
        mTvApplyContent = findViewById(R.id.tv_apply_content);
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
        // Callbacks that change the record reload the detail afterwards; comment and care reload
        // with the current isRecipient, while repeal reloads inside the presenter with isRecipient
        // false.
        mBottomView.setParams(APPROVAL_TYPE_ID, approvalChildrenId)
                //通用审批评论
                .setCommentListener(() -> mPresenter.requestDetail(isRecipient, APPROVAL_TYPE_ID, approvalChildrenId))
                .setRepealListener(() -> mPresenter.repealApprove(APPROVAL_TYPE_ID, approvalChildrenId))
                .setCareListener(() -> mPresenter.requestDetail(isRecipient, APPROVAL_TYPE_ID, approvalChildrenId))
                .setDeleteCommentListener(commentId -> OAUtils.deleteApproveComment(getNetTag(), this,
                        commentId, (req, response) -> requestDetail()))
                .setUrgeListener(data -> {
                    // Urge needs the cached record; before the first response, or after a null
                    // one, the tap does nothing.
                    if (mDetailAllVO == null) {
                        return;
                    }
                    ExtUrgeParam paramData = new ExtUrgeParam();
                    paramData.setApproveId(mDetailAllVO.getApproveId());
                    paramData.setApproveType(mDetailAllVO.getApproveType());
                    paramData.setCompanyId(mDetailAllVO.getTeamId());
                    paramData.setFlowVos(data);
                    Intent intent = new Intent(this, AddApprovalUrgeActivity.class);
                    intent.putExtra("ext_approval_urge_param", paramData);
                    startActivity(intent);
                })
                .setResendListener(() -> {
                    if (mDetailAllVO == null) {
                        return;
                    }
                    //回显参数
                    Intent intentApp = new Intent(this, CommonActivity.class);
                    //编辑原申请单
                    intentApp.putExtra("ext_edit_approval_type", 1);
                    // The whole cached detail goes to the form so it can show the earlier values
                    // when the request is sent again.
                    intentApp.putExtra("ext_resend_param", mDetailAllVO);
                    startActivity(intentApp);
                });

        // First load; the result arrives later in requestDetailSuccess, so fields read before then
        // are still unset.
        requestDetail();
    }

    @Override
    protected void initListener() {
        mTvReject.setOnClickListener(this);
        mTvAgree.setOnClickListener(this);
        //点击头像跳转到单聊用户信息页面
        mImgHead.setOnClickListener(view ->
                BaseUtils.jump2SingleChatUserInfoActivity(CommonDetailActivity.this, createBy)
        );
    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }

    private void requestDetail() {
        //接口调用
        mPresenter.requestDetail(isRecipient, APPROVAL_TYPE_ID, approvalChildrenId);

    }

    @Override
    public void requestDetailSuccess(DetailAllVO data) {
        // Assigned before the null check, so a null response clears the cached detail and disables
        // resend and urge.
        mDetailAllVO = data;
        if (data == null) {
            return;
        }
        FrescoUtil.loadImage(mImgHead, data.getCreateHeadUrl());
        getTopbarView().title(data.getApproveName());
        mTvName.setText(data.getCreateName());
        mTvApplyName.setText(data.getCommonName());
        mTvApplyContent.setText(data.getCommonContent());
        createBy = data.getCreateBy();
        // The helper fills the bottom view and returns a status label. The switch below matches
        // that label against two literal strings, so only those exact labels get red or teal;
        // every other label gets the accent colour.
        String status = OAUtils.setApprovalDetailBottomViewData(data, mBottomView);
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

        // 底部显示的按钮
        if (data.getButtons() != null && data.getButtons().contains(7003)) {
            // The reject/agree bar only appears when the button codes include 7003; a null list
            // hides it.
            mClButton.setVisibility(View.VISIBLE);
        } else {
            mClButton.setVisibility(View.GONE);
        }

        //只有在列表进入才刷新
        if (isFromList) {
            //刷新状态
            OAUtils.notifyRefreshApproveList(status);
        }
    }

    @Override
    public void onClick(View v) {
        // Rejecting sends status 4 and agreeing sends 3. Only these two views register this
        // listener, so another view never reaches here with the status unset.
        UpdateApproveStatusDTO approveStatusDTO = new UpdateApproveStatusDTO();
        approveStatusDTO.setApproveType(APPROVAL_TYPE_ID);
        approveStatusDTO.setApproveId(Long.valueOf(approvalChildrenId));
        approveStatusDTO.setUpdateBy(SharedUtils.getUserId());
        if (v.getId() == mTvReject.getId()) {
            //拒绝
            approveStatusDTO.setApproveStatus(4);
        } else if (v.getId() == mTvAgree.getId()) {
            //同意
            approveStatusDTO.setApproveStatus(3);
        }

        // The dialog carries out the update. When it finishes, the detail is reloaded with
        // isRecipient false, so the endpoint that also marks the record read is not used for this
        // reload.
        new ApprovalDialog(this)
                .updateApproveStatus(approveStatusDTO, () ->
                        mPresenter.requestDetail(false, APPROVAL_TYPE_ID, approvalChildrenId)
                )
                .show();
    }
}
