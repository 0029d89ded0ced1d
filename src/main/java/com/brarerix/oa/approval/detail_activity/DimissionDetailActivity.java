/*
 * Shows one resignation approval: reads the approval id from the Intent, asks
 * CommonDetailPresenter for its details, and fills the applicant header, leave date, handover
 * person, reason and handover work in requestDetailSuccess. The bottom view gets comment, repeal,
 * care, delete-comment, urge and resend callbacks; comment, care and delete-comment reload the
 * details, while urge and resend open other screens from the last loaded DetailAllVO. The reject
 * and agree buttons build a status update and pass it to ApprovalDialog, which reloads the details
 * when it finishes. The views looked up in initView are used by initData and initListener, so they
 * must be found first.
 */
package com.brarerix.oa.approval.detail_activity;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.brarerix.base.WarnDialog;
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
import com.brarerix.oa.approval.dismiss.DismissActivity;
import com.brarerix.oa.approval.urge.AddApprovalUrgeActivity;
import com.brarerix.oa.approval.urge.bean.ExtUrgeParam;
import com.brarerix.oa.model.request.approval.UpdateApproveStatusDTO;
import com.brarerix.oa.model.result.approval.DetailAllVO;
import com.facebook.drawee.view.SimpleDraweeView;

public class DimissionDetailActivity extends BaseMVPActivity<CommonDetailContract.View, CommonDetailPresenter> implements CommonDetailContract.View, View.OnClickListener {

    private ApprovalDetailBottomView mBottomView;
    private TextView mTvStatus;
    private TextView mTvLeaveDate;
    private TextView mTvPerson;
    private TextView mTvReason;
    private TextView mTvWork;
    private SimpleDraweeView mImgHead;
    private TextView mTvName;
    private ConstraintLayout mClButton;
    private NoDoubleClickTextView mTvReject;
    private NoDoubleClickTextView mTvAgree;
    private boolean isFromList;
    private boolean isRecipient;
    /**
     * Fixed type id sent with every presenter call, bottom-view setup and status update from this
     * screen; the document screen uses a different value.
     */
    private String APPROVAL_TYPE_ID = "1565750481030441";
    private String approvalChildrenId;
    /**
     * Last result given to requestDetailSuccess; it stays null until the first load returns, which
     * is why urge and resend return early.
     */
    private DetailAllVO mDetailAllVO;
    /**
     * Creator id copied from each loaded detail; the head-image tap passes it on, so a tap before
     * the first load passes null.
     */
    private String createBy;

    @Override
    protected int getLayoutId() {
        return R.layout.oa_approval_activity_dismission_detail;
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
        mTvLeaveDate = findViewById(R.id.tv_leave_date);
        mTvPerson = findViewById(R.id.tv_person);
        mTvReason = findViewById(R.id.tv_reason);
        mTvWork = findViewById(R.id.tv_work);
        mBottomView = findViewById(R.id.bottom_view);
        mClButton = findViewById(R.id.cl_button);
        mTvReject = findViewById(R.id.tv_reject);
        mTvAgree = findViewById(R.id.tv_agree);
    }

    @Override
    protected void initData() {
        // from_approve_list decides whether each loaded status is pushed to the approval list, and
        // is_recipient is forwarded to every reload except the one after approve or reject.
        isFromList = getIntent().getBooleanExtra("from_approve_list", false);
        isRecipient = getIntent().getBooleanExtra("is_recipient",false);
        // Must be a numeric string, because onClick parses it with Long.valueOf.
        approvalChildrenId = getIntent().getStringExtra("approve_id");

        // Comment, care and comment delete each end by reloading the detail so the screen shows
        // the new state; repeal goes to the presenter's repealApprove instead.
        mBottomView.setParams(APPROVAL_TYPE_ID,approvalChildrenId)
                .setCommentListener(new ApprovalDialog.OnCommentListener() {
                    @Override
                    public void onComment() {
                        mPresenter.requestDetail(isRecipient,APPROVAL_TYPE_ID,approvalChildrenId);
                    }
                })
                .setRepealListener(new WarnDialog.OnSureClickListener() {
                    @Override
                    public void onRightClick() {
                        mPresenter.repealApprove(APPROVAL_TYPE_ID,approvalChildrenId);
                    }
                })
                .setCareListener(() -> mPresenter.requestDetail(isRecipient,APPROVAL_TYPE_ID,approvalChildrenId))
                .setDeleteCommentListener(commentId -> OAUtils.deleteApproveComment(getNetTag(),this,commentId,(request, response) ->  mPresenter.requestDetail(isRecipient,APPROVAL_TYPE_ID,approvalChildrenId)))
                .setUrgeListener(urgeFlows -> {
                    if (mDetailAllVO == null) {
                        return;
                    }
                    ExtUrgeParam urgeParams = new ExtUrgeParam();
                    urgeParams.setApproveId(mDetailAllVO.getApproveId());
                    urgeParams.setApproveType(mDetailAllVO.getApproveType());
                    urgeParams.setCompanyId(mDetailAllVO.getTeamId());
                    urgeParams.setFlowVos(urgeFlows);

                    Intent intent = new Intent(this, AddApprovalUrgeActivity.class);
                    intent.putExtra("ext_approval_urge_param",urgeParams);
                    startActivity(intent);
                })
                .setResendListener(new ApprovalDetailBottomView.OnResendClickListener() {
                    @Override
                    public void onBottomResendClick() {
                        if (mDetailAllVO == null) {
                            return;
                        }
                        // Reopens the resignation form with edit type 1 and the loaded detail so
                        // the request can be sent again.
                        Intent intent = new Intent(DimissionDetailActivity.this, DismissActivity.class);
                        intent.putExtra("ext_edit_approval_type",1);
                        intent.putExtra("ext_resend_param", mDetailAllVO);
                        startActivity(intent);
                    }
                });

        // First load; the views are filled only when requestDetailSuccess is called back.
        mPresenter.requestDetail(isRecipient,APPROVAL_TYPE_ID,approvalChildrenId);
    }

    @Override
    protected void initListener() {
        mTvReject.setOnClickListener(this);
        mTvAgree.setOnClickListener(this);

        mImgHead.setOnClickListener(v -> BaseUtils.jump2SingleChatUserInfoActivity(DimissionDetailActivity.this,createBy));
    }

    @Override
    public void requestDetailSuccess(DetailAllVO vo) {
        // Stored before the null check, so a null result also clears the previous detail and turns
        // urge and resend into no-ops.
        mDetailAllVO = vo;
        if (mDetailAllVO == null) {
            return;
        }

        FrescoUtil.loadImage(mImgHead,mDetailAllVO.getCreateHeadUrl());
        createBy = mDetailAllVO.getCreateBy();
        getTopbarView().title(mDetailAllVO.getApproveName());
        mTvName.setText(mDetailAllVO.getCreateName());
        // Reformats "yyyy-MM-dd HH:mm:ss" to "yyyy/MM/dd", dropping the time; an empty value
        // leaves the date text as it was.
        if (!TextUtils.isEmpty(mDetailAllVO.getDimissionTime())) {
            String strTime = DateSelectUtils.format2format(mDetailAllVO.getDimissionTime(), "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd");
            mTvLeaveDate.setText(strTime);
        }
        // With name N and department D the text is "N(D)"; a null name gives "(D)"; an empty
        // department gives N, or "" when N is null.
        if (TextUtils.isEmpty(mDetailAllVO.getDimissionHandoverDepartment())){
            mTvPerson.setText(mDetailAllVO.getHandoverName()!=null ? mDetailAllVO.getHandoverName() : "");
        }else{
            if (mDetailAllVO.getHandoverName() == null) {
                mTvPerson.setText("("+mDetailAllVO.getDimissionHandoverDepartment()+")");
            } else {
                mTvPerson.setText(mDetailAllVO.getHandoverName()+"("+mDetailAllVO.getDimissionHandoverDepartment()+")");
            }
        }
        mTvReason.setText(mDetailAllVO.getDimissionReason() != null ? mDetailAllVO.getDimissionReason() : "");
        mTvWork.setText(mDetailAllVO.getDimissionHandoverWork() != null ? mDetailAllVO.getDimissionHandoverWork() : "");

        //设置底部View数据并取得审批状态
        String status = OAUtils.setApprovalDetailBottomViewData(mDetailAllVO, mBottomView);
        mTvStatus.setText(status);

        // Only the exact approved and rejected strings get their own colours; every other status,
        // such as pending, uses colorAccent.
        switch (status) {
            case "审批通过":
                mTvStatus.setTextColor(getResources().getColor(R.color.color19C2BA));
                break;
            case "审批拒绝":
                mTvStatus.setTextColor(getResources().getColor(R.color.colorFF5E46));
                break;
            default:
                mTvStatus.setTextColor(getResources().getColor(R.color.colorAccent));
        }

        // The reject/agree bar shows only when the server's button list contains 7003; a null list
        // hides it.
        if (mDetailAllVO.getButtons() != null && mDetailAllVO.getButtons().contains(7003)) {
            mClButton.setVisibility(View.VISIBLE);
        } else {
            mClButton.setVisibility(View.GONE);
        }

        if (isFromList) { //刷新审批列表
            OAUtils.notifyRefreshApproveList(status);
        }
    }

    @Override
    public void onClick(View v) {
        // One request object serves both buttons: reject sets status 4, agree sets 3. Long.valueOf
        // throws NumberFormatException if approve_id is absent or not numeric.
        UpdateApproveStatusDTO statusParams = new UpdateApproveStatusDTO();
        statusParams.setApproveType(APPROVAL_TYPE_ID);
        statusParams.setApproveId(Long.valueOf(approvalChildrenId));
        statusParams.setUpdateBy(SharedUtils.getUserId());
        if (v.getId() == mTvReject.getId()) {
            statusParams.setApproveStatus(4);
        } else if (v.getId() == mTvAgree.getId()) {
            statusParams.setApproveStatus(3);
        }

        ApprovalDialog dialog = new ApprovalDialog(this);
        // Once the dialog completes the update, the detail is reloaded with false as the recipient
        // flag, whatever is_recipient held.
        dialog.updateApproveStatus(statusParams, () -> mPresenter.requestDetail(false,APPROVAL_TYPE_ID,approvalChildrenId));
        dialog.show();
    }
}
