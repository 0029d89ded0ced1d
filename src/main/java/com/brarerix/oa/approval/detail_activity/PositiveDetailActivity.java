/*
 * Displays a single request to become a regular employee and lets an approver accept or reject it.
 * initData pulls the approval id and two flags from the launch intent, attaches callbacks to the
 * bottom action bar, and requests the detail from CommonDetailPresenter. requestDetailSuccess then
 * fills every field, caches the response and creator id, and decides the status color and whether
 * the action buttons appear. The bottom-bar urge and re-edit actions and the avatar click all
 * depend on that cached response. onClick posts the chosen decision through ApprovalDialog and
 * reloads the detail once the dialog reports an update.
 */
package com.brarerix.oa.approval.detail_activity;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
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
import com.brarerix.oa.approval.positive.PositiveActivity;
import com.brarerix.oa.approval.urge.AddApprovalUrgeActivity;
import com.brarerix.oa.approval.urge.bean.ExtUrgeParam;
import com.brarerix.oa.model.request.approval.UpdateApproveStatusDTO;
import com.brarerix.oa.model.result.approval.DetailAllVO;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 转正申请 审批 详情界面
 */
public class PositiveDetailActivity extends BaseMVPActivity<CommonDetailContract.View, CommonDetailPresenter> implements CommonDetailContract.View, View.OnClickListener {

    /**
     * Applicant's avatar; a tap opens the chat profile of whoever createBy names.
     */
    private SimpleDraweeView mImgHead;//头像
    private TextView mTvName;//姓名
    private TextView mTvStatus;//审批状态
    private TextView mTvJoinDate;//入职时间
    private TextView mTvPositiveDate;//转正时间
    private TextView mTvJob;//职位
    /**
     * Row container for the position; requestDetailSuccess hides it when the position name is
     * empty, and the rank, role-understanding and company-opinion rows follow the same pattern.
     */
    private LinearLayout mLlJob;//职位父布局
    private TextView mTvJobLevel;//职级
    private LinearLayout mLlJobLevel;//职级父布局
    private TextView mTvPosUnderstand;//对岗位的理解
    private LinearLayout mLlPosUnderstand;//对岗位的理解父布局
    /**
     * The work summary has no container of its own, so it stays on screen even when the response
     * carries no text.
     */
    private TextView mTvWorkSummary;//工作总结
    private TextView mTvSuggest;//公司确认意见
    private LinearLayout mLlSuggest;//公司确认意见父布局
    private ApprovalDetailBottomView mBottomView;//更多、评论等view

    /**
     * Container for reject and agree, visible only when the response lists button code 7003.
     */
    private ConstraintLayout mClButton;
    private NoDoubleClickTextView mTvReject;//拒绝
    private NoDoubleClickTextView mTvAgree;//同意

    /**
     * Approval type id attached to every presenter request, the bottom-view setup and each status
     * update here; changing it points all of them at a different approval type.
     */
    private String APPROVAL_TYPE_ID = "1565750481870350";//审批类型
    private String approvalChildrenId;//审批子ID

    /**
     * Read from from_approve_list; when true, each successful load pushes the status back to the
     * approval list.
     */
    private boolean isFromList;//是否从审批列表中点击进来
    /**
     * Read from is_recipient and forwarded on every detail request except the one after an approve
     * or reject.
     */
    private boolean isRecipient;//是否收件人

    /**
     * Null until the first detail arrives, and reset to null by a null reply; urge and re-edit do
     * nothing while it is null.
     */
    private DetailAllVO mDetailAllVO;//审批详情返回bean
    private String createBy;//审批发起人ID

    @Override
    protected int getLayoutId() {
        return R.layout.oa_approval_activity_positive_detail;
    }

    @Override
    protected void initView() {
        mImgHead = (SimpleDraweeView) findViewById(R.id.draweeView);
        mTvName = (TextView) findViewById(R.id.tv_name);
        mTvStatus = (TextView) findViewById(R.id.tv_status);
        mTvJoinDate = (TextView) findViewById(R.id.tv_join_date);
        mTvPositiveDate = (TextView) findViewById(R.id.tv_positive_date);
        mTvJob = (TextView) findViewById(R.id.tv_job);
        mLlJob = (LinearLayout) findViewById(R.id.ll_job);
        mTvJobLevel = (TextView) findViewById(R.id.tv_job_level);
        mLlJobLevel = (LinearLayout) findViewById(R.id.ll_job_level);
        mTvPosUnderstand = (TextView) findViewById(R.id.tv_pos_understand);
        mLlPosUnderstand = (LinearLayout) findViewById(R.id.ll_pos_understand);
        mTvWorkSummary = (TextView) findViewById(R.id.tv_work_summary);
        mTvSuggest = (TextView) findViewById(R.id.tv_suggest);
        mLlSuggest = (LinearLayout) findViewById(R.id.ll_suggest);
        mBottomView = (ApprovalDetailBottomView) findViewById(R.id.bottom_view);

        mClButton = (ConstraintLayout) findViewById(R.id.cl_button);
        mTvReject = (NoDoubleClickTextView) findViewById(R.id.tv_reject);
        mTvAgree = (NoDoubleClickTextView) findViewById(R.id.tv_agree);
    }

    @Override
    protected void initData() {
        //获取审批状态参数
        isFromList = getIntent().getBooleanExtra("from_approve_list", false);
        isRecipient = getIntent().getBooleanExtra("is_recipient", false);
        approvalChildrenId = getIntent().getStringExtra("approve_id");

        // mBottomView must already be bound by initView. Comment, care and comment deletion each
        // end in a fresh requestDetail, with deletion going through OAUtils under this screen's
        // network tag, so the screen re-renders via requestDetailSuccess; repeal instead calls
        // repealApprove on the presenter.
        mBottomView
                .setParams(APPROVAL_TYPE_ID, approvalChildrenId)
                .setCommentListener(new ApprovalDialog.OnCommentListener() {
                    @Override
                    public void onComment() {//评论后刷新
                        mPresenter.requestDetail(isRecipient, APPROVAL_TYPE_ID, approvalChildrenId);
                    }
                })
                .setRepealListener(new WarnDialog.OnSureClickListener() {//撤销
                    @Override
                    public void onRightClick() {
                        mPresenter.repealApprove(APPROVAL_TYPE_ID, approvalChildrenId);
                    }
                })
                .setCareListener(() -> mPresenter.requestDetail(isRecipient, APPROVAL_TYPE_ID, approvalChildrenId))
                .setDeleteCommentListener(approveChatId -> OAUtils.deleteApproveComment(getNetTag(), this, approveChatId, (request, response) -> mPresenter.requestDetail(isRecipient, APPROVAL_TYPE_ID, approvalChildrenId)))
                .setUrgeListener(flowVoList -> {
                    // Without a cached detail there is no approval id or team id to build the urge
                    // parameter from, so the tap is ignored.
                    if (mDetailAllVO == null) return;

                    ExtUrgeParam param = new ExtUrgeParam();
                    param.setApproveId(mDetailAllVO.getApproveId());
                    param.setApproveType(mDetailAllVO.getApproveType());
                    // The team id from the response is sent as the company id, together with the
                    // flow entries the bottom view supplied.
                    param.setCompanyId(mDetailAllVO.getTeamId());
                    param.setFlowVos(flowVoList);

                    Intent intent = new Intent(PositiveDetailActivity.this, AddApprovalUrgeActivity.class);
                    intent.putExtra("ext_approval_urge_param", param);
                    startActivity(intent);
                })
                .setResendListener(new ApprovalDetailBottomView.OnResendClickListener() {//重新编辑
                    @Override
                    public void onBottomResendClick() {
                        if (mDetailAllVO == null) return;

                        // Opens PositiveActivity in edit type 1, handing over the cached response
                        // under ext_resend_param.
                        Intent intent = new Intent(PositiveDetailActivity.this, PositiveActivity.class);
                        intent.putExtra("ext_edit_approval_type", 1);
                        intent.putExtra("ext_resend_param", mDetailAllVO);
                        startActivity(intent);
                    }
                });

        // Initial fetch; the views keep their layout defaults until requestDetailSuccess runs.
        mPresenter.requestDetail(isRecipient, APPROVAL_TYPE_ID, approvalChildrenId);
    }

    @Override
    protected void initListener() {
        mTvReject.setOnClickListener(this);
        mTvAgree.setOnClickListener(this);

        mImgHead.setOnClickListener(v -> BaseUtils.jump2SingleChatUserInfoActivity(PositiveDetailActivity.this, createBy));
    }

    @Override
    protected String setTopBarTitle() {
        // Null because the title is only known after loading; requestDetailSuccess sets it from
        // the approval name.
        return null;
    }

    @Override
    public void requestDetailSuccess(DetailAllVO detailAllVO) {
        // Cached before the null check, so a null response still overwrites the previous detail.
        this.mDetailAllVO = detailAllVO;
        if (detailAllVO == null) return;

        FrescoUtil.loadImage(mImgHead, detailAllVO.getCreateHeadUrl());
        createBy = detailAllVO.getCreateBy();

        getTopbarView().title(detailAllVO.getApproveName());
        mTvName.setText(detailAllVO.getCreateName());

        // Both dates arrive in the full date-time pattern and are shown as year/month/day only; an
        // empty value skips the update, so the view keeps its previous text.
        if (!TextUtils.isEmpty(detailAllVO.getPositiveEntryTime())) {
            String entryTime = DateSelectUtils.format2format(
                    detailAllVO.getPositiveEntryTime(),
                    "yyyy-MM-dd HH:mm:ss",
                    "yyyy/MM/dd");
            mTvJoinDate.setText(entryTime);
        }

        if (!TextUtils.isEmpty(detailAllVO.getPositivePositiveTime())) {
            String positiveTime = DateSelectUtils.format2format(
                    detailAllVO.getPositivePositiveTime(),
                    "yyyy-MM-dd HH:mm:ss",
                    "yyyy/MM/dd");
            mTvPositiveDate.setText(positiveTime);
        }

        // Each optional section collapses its whole row when empty instead of showing a blank
        // line.
        if (TextUtils.isEmpty(detailAllVO.getPositivePositionName())) {
            mLlJob.setVisibility(View.GONE);
        } else {
            mLlJob.setVisibility(View.VISIBLE);
            mTvJob.setText(detailAllVO.getPositivePositionName());
        }

        if (TextUtils.isEmpty(detailAllVO.getPositivePositionRank())) {
            mLlJobLevel.setVisibility(View.GONE);
        } else {
            mLlJobLevel.setVisibility(View.VISIBLE);
            mTvJobLevel.setText(detailAllVO.getPositivePositionRank());
        }

        if (TextUtils.isEmpty(detailAllVO.getPositivePostComprehend())) {
            mLlPosUnderstand.setVisibility(View.GONE);
        } else {
            mLlPosUnderstand.setVisibility(View.VISIBLE);
            mTvPosUnderstand.setText(detailAllVO.getPositivePostComprehend());
        }

        // Set without an emptiness check, unlike the optional rows around it.
        mTvWorkSummary.setText(detailAllVO.getPositiveWorkSummary());

        if (TextUtils.isEmpty(detailAllVO.getPositiveCompanyOpinion())) {
            mLlSuggest.setVisibility(View.GONE);
        } else {
            mLlSuggest.setVisibility(View.VISIBLE);
            mTvSuggest.setText(detailAllVO.getPositiveCompanyOpinion());
        }

        //设置底部按钮布局数据
        String statusName = OAUtils.setApprovalDetailBottomViewData(detailAllVO, mBottomView);

        // The status label returned by the bottom-bar helper drives the color: exact matches on
        // the approved and rejected labels get their own colors, everything else the accent color.
        mTvStatus.setText(statusName);
        switch (statusName) {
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

        // Both the null check and the membership test must pass before approve and reject are
        // shown.
        if (detailAllVO.getButtons() != null && detailAllVO.getButtons().contains(7003)) {
            mClButton.setVisibility(View.VISIBLE);
        } else {
            mClButton.setVisibility(View.GONE);
        }

        // Only a screen opened from the approval list notifies it, passing the new status name.
        if (isFromList) {//如果从审批列表跳转进详情，需要通知更新审批列表
            OAUtils.notifyRefreshApproveList(statusName);
        }
    }

    @Override
    public void onClick(View v) {
        // Reject and agree share one handler; the dto always carries the type, the parsed approval
        // id and the current user id.
        UpdateApproveStatusDTO dto = new UpdateApproveStatusDTO();
        dto.setApproveType(APPROVAL_TYPE_ID);
        dto.setApproveId(Long.valueOf(approvalChildrenId));
        dto.setUpdateBy(SharedUtils.getUserId());

        if (v.getId() == mTvReject.getId()) {//拒绝
            // 4 is sent for reject and 3 for agree, as the inline comments mark; a click from any
            // other view sends no status.
            dto.setApproveStatus(4);
        } else if (v.getId() == mTvAgree.getId()) {//同意
            dto.setApproveStatus(3);
        }
        ApprovalDialog dialog = new ApprovalDialog(PositiveDetailActivity.this);
        dialog.updateApproveStatus(dto, new ApprovalDialog.OnUpdateListener() {
            @Override
            public void onUpdate() {
                // After the update the detail is refetched with the recipient flag fixed to false,
                // which redraws the status and buttons.
                mPresenter.requestDetail(false, APPROVAL_TYPE_ID, approvalChildrenId);
            }
        });
        dialog.show();
    }
}
