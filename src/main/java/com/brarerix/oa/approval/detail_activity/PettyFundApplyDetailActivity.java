/*
 * Shows one petty-fund application and lets the viewer act on it. initData reads the launch
 * extras, wires the bottom bar's comment, repeal, care, comment-delete, urge and re-edit
 * callbacks, then asks the shared CommonDetailPresenter for the detail. The presenter hands the
 * result back through requestDetailSuccess, which fills the views, caches the response in
 * mDetailAllVO and records the creator in createBy. The urge and re-edit callbacks and the avatar
 * click read that cached state. onClick sends an approve or reject through ApprovalDialog, after
 * which the detail is fetched again so the screen redraws from the server's answer.
 */
package com.brarerix.oa.approval.detail_activity;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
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
import com.brarerix.oa.approval.petty_fund.PettyFundActivity;
import com.brarerix.oa.approval.urge.AddApprovalUrgeActivity;
import com.brarerix.oa.approval.urge.bean.ExtUrgeParam;
import com.brarerix.oa.model.request.approval.UpdateApproveStatusDTO;
import com.brarerix.oa.model.result.approval.DetailAllVO;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 备用金申请 审批 详情界面
 */
public class PettyFundApplyDetailActivity extends BaseMVPActivity<CommonDetailContract.View, CommonDetailPresenter> implements CommonDetailContract.View, View.OnClickListener {

    /**
     * Applicant's avatar; initListener makes a tap open that user's chat profile using createBy.
     */
    private SimpleDraweeView mImgHead;//头像
    private TextView mTvName;//姓名
    private TextView mTvStatus;//审批状态
    private TextView mTvDepartment;//部门名称
    private TextView mTvReason;//使用事由
    private TextView mTvMoney;//申请金额
    private TextView mTvUserDate;//使用时间
    private TextView mTvBackDate;//归还时间
    private TextView mTvTaker;//领款人
    /**
     * Wraps the cashier row so the whole row can be hidden when the response has no cashier;
     * mLlRemark does the same for the remark.
     */
    private LinearLayout mLlTaker;//领款人父布局
    private TextView mTvRemark;//备注
    private LinearLayout mLlRemark;//备注父布局
    private ApprovalDetailBottomView mBottomView;//更多、评论等view

    /**
     * Holds the reject and agree buttons; requestDetailSuccess shows it only when the response's
     * button codes include 7003.
     */
    private ConstraintLayout mClButton;
    private NoDoubleClickTextView mTvReject;//拒绝
    private NoDoubleClickTextView mTvAgree;//同意

    /**
     * Fixed type id sent with every presenter call, the bottom-view setup and each status update
     * on this screen.
     */
    private String APPROVAL_TYPE_ID = "1565750481410817";//审批类型
    /**
     * Id of the approval being shown, taken from the approve_id extra; onClick parses it as a
     * long.
     */
    private String approvalChildrenId;//审批子ID

    private boolean isFromList;//是否从审批列表中点击进来
    private boolean isRecipient;//是否收件人

    /**
     * Last detail response, or null before the first reply or after a null one; the urge and
     * re-edit callbacks return early while it is null.
     */
    private DetailAllVO mDetailAllVO;//审批详情返回bean
    /**
     * Creator id from the last response; until one arrives it is unset, so an early avatar tap
     * passes null.
     */
    private String createBy;//审批发起人ID

    @Override
    protected int getLayoutId() {
        return R.layout.oa_approval_activity_petty_fund_apply_detail;
    }

    @Override
    protected void initView() {
        mImgHead = (SimpleDraweeView) findViewById(R.id.draweeView);
        mTvName = (TextView) findViewById(R.id.tv_name);
        mTvStatus = (TextView) findViewById(R.id.tv_status);
        mTvDepartment = (TextView) findViewById(R.id.tv_department);
        mTvReason = (TextView) findViewById(R.id.tv_reason);
        mTvMoney = (TextView) findViewById(R.id.tv_money);
        mTvUserDate = (TextView) findViewById(R.id.tv_user_date);
        mTvBackDate = (TextView) findViewById(R.id.tv_back_date);
        mTvTaker = (TextView) findViewById(R.id.tv_taker);
        mLlTaker = (LinearLayout) findViewById(R.id.ll_taker);
        mTvRemark = (TextView) findViewById(R.id.tv_remark);
        mLlRemark = (LinearLayout) findViewById(R.id.ll_remark);
        mBottomView = (ApprovalDetailBottomView) findViewById(R.id.bottom_view);

        mClButton = (ConstraintLayout) findViewById(R.id.cl_button);
        mTvReject = (NoDoubleClickTextView) findViewById(R.id.tv_reject);
        mTvAgree = (NoDoubleClickTextView) findViewById(R.id.tv_agree);
    }

    @Override
    protected void initData() {
        //获取审批状态参数
        isFromList = getIntent().getBooleanExtra("from_approve_list", false);
        // Both flags default to false when the launching intent does not supply them.
        isRecipient = getIntent().getBooleanExtra("is_recipient", false);
        approvalChildrenId = getIntent().getStringExtra("approve_id");

        // Depends on initView having already assigned mBottomView. The comment, care and
        // comment-delete callbacks all refetch the detail with the same recipient flag, so the
        // page redraws through requestDetailSuccess after each change; repeal goes to the
        // presenter's repealApprove instead.
        mBottomView
                .setParams(APPROVAL_TYPE_ID, approvalChildrenId)
                .setCommentListener(() -> mPresenter.requestDetail(isRecipient, APPROVAL_TYPE_ID, approvalChildrenId))
                .setRepealListener(() -> mPresenter.repealApprove(APPROVAL_TYPE_ID, approvalChildrenId))
                .setCareListener(() -> mPresenter.requestDetail(isRecipient, APPROVAL_TYPE_ID, approvalChildrenId))
                .setDeleteCommentListener(approveChatId -> OAUtils.deleteApproveComment(getNetTag(), this, approveChatId, (request, response) -> mPresenter.requestDetail(isRecipient, APPROVAL_TYPE_ID, approvalChildrenId)))
                .setUrgeListener(flowVoList -> {
                    if (mDetailAllVO == null) return;

                    // Builds the urge request from the cached detail plus the flow entries the
                    // bottom view passes in, sending the response's team id as the company id.
                    ExtUrgeParam param = new ExtUrgeParam();
                    param.setApproveId(mDetailAllVO.getApproveId());
                    param.setApproveType(mDetailAllVO.getApproveType());
                    param.setCompanyId(mDetailAllVO.getTeamId());
                    param.setFlowVos(flowVoList);

                    Intent intent = new Intent(PettyFundApplyDetailActivity.this, AddApprovalUrgeActivity.class);
                    intent.putExtra("ext_approval_urge_param", param);
                    startActivity(intent);
                })
                .setResendListener(new ApprovalDetailBottomView.OnResendClickListener() {//重新编辑
                    @Override
                    public void onBottomResendClick() {
                        if (mDetailAllVO == null) return;

                        // Reopens the petty-fund form with edit type 1, passing the whole cached
                        // detail under ext_resend_param.
                        Intent intent = new Intent(PettyFundApplyDetailActivity.this, PettyFundActivity.class);
                        intent.putExtra("ext_edit_approval_type", 1);
                        intent.putExtra("ext_resend_param", mDetailAllVO);
                        startActivity(intent);
                    }
                });

        // First load; everything on screen is filled in later by requestDetailSuccess.
        mPresenter.requestDetail(isRecipient, APPROVAL_TYPE_ID, approvalChildrenId);
    }

    @Override
    protected void initListener() {
        mTvReject.setOnClickListener(this);
        mTvAgree.setOnClickListener(this);

        mImgHead.setOnClickListener(v -> BaseUtils.jump2SingleChatUserInfoActivity(PettyFundApplyDetailActivity.this, createBy));
    }

    @Override
    protected String setTopBarTitle() {
        // Returns no title here; the real title is set from the response's approval name in
        // requestDetailSuccess.
        return null;
    }

    @Override
    public void requestDetailSuccess(DetailAllVO detailAllVO) {
        // Stored before the null check, so a null reply also clears the cached detail and disables
        // urge and re-edit.
        this.mDetailAllVO = detailAllVO;
        if (detailAllVO == null) return;

        FrescoUtil.loadImage(mImgHead, detailAllVO.getCreateHeadUrl());
        createBy = detailAllVO.getCreateBy();

        getTopbarView().title(detailAllVO.getApproveName());
        mTvName.setText(detailAllVO.getCreateName());
        mTvDepartment.setText(detailAllVO.getSpareDepartmentName());
        // A null reason shows as an empty string instead of the text null.
        mTvReason.setText(detailAllVO.getSpareReason() != null ? detailAllVO.getSpareReason() : "");
        // Prefixes the amount with the yuan sign, so an amount of 500 shows as ￥500.
        mTvMoney.setText("￥" + detailAllVO.getSpareMoney());

        // The server value is reformatted from the full date-time pattern to a slash-separated
        // date only; when it is empty the date view keeps whatever text it already had.
        if (!TextUtils.isEmpty(detailAllVO.getSpareUseTime())) {
            String useTime = DateSelectUtils.format2format(
                    detailAllVO.getSpareUseTime(),
                    "yyyy-MM-dd HH:mm:ss",
                    "yyyy/MM/dd");
            mTvUserDate.setText(useTime);
        }

        if (!TextUtils.isEmpty(detailAllVO.getSpareReturnTime())) {
            String returnTime = DateSelectUtils.format2format(
                    detailAllVO.getSpareReturnTime(),
                    "yyyy-MM-dd HH:mm:ss",
                    "yyyy/MM/dd");
            mTvBackDate.setText(returnTime);
        }

        // Optional rows collapse with GONE rather than show an empty line; the remark below
        // follows the same rule.
        if (TextUtils.isEmpty(detailAllVO.getSpareCashier())) {
            mLlTaker.setVisibility(View.GONE);
        } else {
            mLlTaker.setVisibility(View.VISIBLE);
            mTvTaker.setText(detailAllVO.getSpareCashier());
        }

        if (TextUtils.isEmpty(detailAllVO.getSpareRemark())) {
            mLlRemark.setVisibility(View.GONE);
        } else {
            mLlRemark.setVisibility(View.VISIBLE);
            mTvRemark.setText(detailAllVO.getSpareRemark());
        }

        //设置底部按钮布局数据
        String statusName = OAUtils.setApprovalDetailBottomViewData(detailAllVO, mBottomView);

        // statusName comes from the helper that also configured the bottom bar; the approved and
        // rejected labels get their own colors and any other label uses the accent color.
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

        // Approve and reject are offered only when the server's button list contains code 7003; a
        // null list hides them.
        if (detailAllVO.getButtons() != null && detailAllVO.getButtons().contains(7003)) {
            mClButton.setVisibility(View.VISIBLE);
        } else {
            mClButton.setVisibility(View.GONE);
        }

        // Passes the fresh status name on so the approval list can update, and only when that list
        // launched this screen.
        if (isFromList) {//如果从审批列表跳转进详情，需要通知更新审批列表
            OAUtils.notifyRefreshApproveList(statusName);
        }
    }

    @Override
    public void onClick(View v) {
        // Both buttons share this handler; the status update carries the type, the approval id and
        // the signed-in user id.
        UpdateApproveStatusDTO dto = new UpdateApproveStatusDTO();
        dto.setApproveType(APPROVAL_TYPE_ID);
        dto.setApproveId(Long.valueOf(approvalChildrenId));
        dto.setUpdateBy(SharedUtils.getUserId());

        if (v.getId() == mTvReject.getId()) {//拒绝
            // Status 4 marks a rejection and 3 an approval, per the inline comments; any other
            // view leaves the status unset.
            dto.setApproveStatus(4);
        } else if (v.getId() == mTvAgree.getId()) {//同意
            dto.setApproveStatus(3);
        }
        ApprovalDialog dialog = new ApprovalDialog(PettyFundApplyDetailActivity.this);
        // After the dialog submits, the detail is reloaded with false as the recipient flag, and
        // the redraw then refreshes the buttons and status.
        dialog.updateApproveStatus(dto, () -> mPresenter.requestDetail(false, APPROVAL_TYPE_ID, approvalChildrenId));
        dialog.show();
    }
}
