/*
 * Shows one purchase request in the approval flow. initData reads the request id and two flags
 * from the launching Intent, wires the bottom bar's callbacks and asks the shared presenter for
 * the detail. requestDetailSuccess then fills the header, the purchase fields, the line-item list
 * and the status. Most bottom-bar actions end by calling requestDetail again, so the screen is
 * redrawn from a fresh DetailAllVO each time. The reject and agree buttons build an
 * UpdateApproveStatusDTO and hand it to ApprovalDialog, whose callback reloads the detail;
 * mDetailAllVO holds the last load and is what the urge and resend actions read.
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
import com.brarerix.oa.approval.purchase.PurchaseActivity;
import com.brarerix.oa.approval.urge.AddApprovalUrgeActivity;
import com.brarerix.oa.approval.urge.bean.ExtUrgeParam;
import com.brarerix.oa.model.request.approval.UpdateApproveStatusDTO;
import com.brarerix.oa.model.result.approval.DetailAllVO;
import com.brarerix.oa.model.result.approval.DetailPurchaseVO;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 采购申请
 *
 */
public class PurchaseDetailActivity extends BaseMVPActivity<CommonDetailContract.View, CommonDetailPresenter> implements CommonDetailContract.View, View.OnClickListener {

    private SimpleDraweeView mImgHead;
    private TextView mTvName;
    private TextView mTvStatus;
    private ApprovalDetailBottomView mBottomView;
    private NoDoubleClickTextView mTvReject;
    private NoDoubleClickTextView mTvAgree;
    private TextView mTvReason;
    private TextView mTvPurchaseType;
    private TextView mTvGiveDate;
    private RecyclerView mRvDetail;
    private TextView mTvAllPrice;
    private ConstraintLayout mClButton;
    private TextView mTvPayStyle;
    private LinearLayout mLlPayStyle;
    private TextView mTvRemark;
    private LinearLayout mLlRemark;
    /**
     * Fixed approval type id sent with every presenter call, status DTO and bottom-view setup on
     * this screen; unlike the request id, it never comes from the Intent.
     */
    private String APPROVAL_TYPE_ID = "1565750481590522";
    /**
     * Id of the single request shown, read from the "approve_id" extra; onClick parses it with
     * Long.valueOf, so it has to be a decimal number string by the time a button is tapped.
     */
    private String approvalChildrenId;
    private boolean isRecipient;
    /**
     * Last value passed to requestDetailSuccess, null included; the urge and resend actions return
     * early while it is null.
     */
    private DetailAllVO mDetailAllVO;
    /**
     * Set from the "from_approve_list" extra; when true, every successful load pushes the status
     * text to notifyRefreshApproveList.
     */
    private boolean isFromList;
    /**
     * Creator id from the last load; the avatar tap passes it on, so before the first load it
     * passes null.
     */
    private String createBy;

    @Override
    protected int getLayoutId() {
        return R.layout.oa_approval_activity_purchase_detail;
    }

    @Override
    protected void initView() {
        mImgHead = findViewById(R.id.draweeView);
        mTvName = findViewById(R.id.tv_name);
        mTvStatus = findViewById(R.id.tv_status);
        mBottomView = findViewById(R.id.bottom_view);
        mClButton = findViewById(R.id.cl_button);
        mTvReject = findViewById(R.id.tv_reject);
        mTvAgree = findViewById(R.id.tv_agree);

        mTvReason = findViewById(R.id.tv_reason);
        mTvPurchaseType = findViewById(R.id.tv_purchase_type);
        mTvGiveDate = findViewById(R.id.tv_give_date);
        mRvDetail = findViewById(R.id.rv_detail);
        mTvAllPrice = findViewById(R.id.tv_all_price);
        mTvPayStyle = findViewById(R.id.tv_pay_style);
        mLlPayStyle = findViewById(R.id.ll_pay_style);
        mTvRemark = findViewById(R.id.tv_remark);
        mLlRemark = findViewById(R.id.ll_remark);
    }

    @Override
    protected void initData() {
        isFromList = getIntent().getBooleanExtra("from_approve_list", false);
        isRecipient = getIntent().getBooleanExtra("is_recipient", false);
        // The id is read before the bottom bar is set up because setParams takes its current
        // value. The comment, follow and delete-comment callbacks all reload the detail so the bar
        // reflects the change, while repeal goes to the presenter's repealApprove.
        approvalChildrenId = getIntent().getStringExtra("approve_id");

        //底部设置
        mBottomView.setParams(APPROVAL_TYPE_ID, approvalChildrenId)
                .setCommentListener(() -> mPresenter.requestDetail(isRecipient, APPROVAL_TYPE_ID, approvalChildrenId))
                .setRepealListener(() -> mPresenter.repealApprove(APPROVAL_TYPE_ID, approvalChildrenId))
                .setCareListener(() -> mPresenter.requestDetail(isRecipient, APPROVAL_TYPE_ID, approvalChildrenId))
                .setDeleteCommentListener(commentId -> OAUtils.deleteApproveComment(getNetTag(), this, commentId, (request, response) -> mPresenter.requestDetail(isRecipient, APPROVAL_TYPE_ID, approvalChildrenId)))
                .setUrgeListener(approvalFlowList -> {//催办
                    // Urging needs the approve id, type and team id of the loaded detail, so a tap
                    // before the first successful load does nothing.
                    if (mDetailAllVO == null) {
                        return;
                    }
                    ExtUrgeParam extUrgeParam = new ExtUrgeParam();
                    extUrgeParam.setApproveId(mDetailAllVO.getApproveId());
                    extUrgeParam.setApproveType(mDetailAllVO.getApproveType());
                    extUrgeParam.setCompanyId(mDetailAllVO.getTeamId());
                    // The flow list is supplied by the bottom view's callback, and the detail's
                    // team id is stored as the urge parameter's company id.
                    extUrgeParam.setFlowVos(approvalFlowList);

                    Intent intent = new Intent(this, AddApprovalUrgeActivity.class);
                    intent.putExtra("ext_approval_urge_param", extUrgeParam);
                    startActivity(intent);
                })
                .setResendListener(new ApprovalDetailBottomView.OnResendClickListener() {
                    @Override
                    public void onBottomResendClick() {//重发
                        //跳转到申请页
                        if (mDetailAllVO == null) {
                            return;
                        }
                        // Resend opens the purchase form with edit type 1 and passes the whole
                        // loaded detail as "ext_resend_param".
                        Intent intent = new Intent(PurchaseDetailActivity.this, PurchaseActivity.class);
                        intent.putExtra("ext_edit_approval_type", 1);
                        intent.putExtra("ext_resend_param", mDetailAllVO);
                        startActivity(intent);
                    }
                });

        // First load; its result arrives in requestDetailSuccess, which the later reloads also go
        // through.
        mPresenter.requestDetail(isRecipient, APPROVAL_TYPE_ID, approvalChildrenId);
    }

    @Override
    protected void initListener() {
        mTvReject.setOnClickListener(this);
        mTvAgree.setOnClickListener(this);
        // Opens the creator's user page with whatever createBy the last load set.
        mImgHead.setOnClickListener(view -> BaseUtils.jump2SingleChatUserInfoActivity(PurchaseDetailActivity.this, createBy));
    }

    @Override
    protected String setTopBarTitle() {
        // No fixed title; requestDetailSuccess sets it from the approve name once data arrives.
        return null;
    }

    @Override
    public void requestDetailSuccess(DetailAllVO allVO) {
        // Stored before the null check, so a null response also clears the cached detail and turns
        // urge and resend into no-ops.
        mDetailAllVO = allVO;
        if (allVO == null) {
            return;
        }
        FrescoUtil.loadImage(mImgHead, allVO.getCreateHeadUrl());
        createBy = allVO.getCreateBy();
        getTopbarView().title(allVO.getApproveName());//审批名称
        mTvName.setText(allVO.getCreateName());
        mTvReason.setText(allVO.getProcurementApplyForReason());
        mTvPurchaseType.setText(allVO.getProcurementTypeName());
        // An empty delivery time leaves the previous text in place; otherwise the full date-time
        // pattern is rewritten as year/month/day, dropping the time of day.
        if (!TextUtils.isEmpty(allVO.getProcurementDeliveryTime())) {
            String giveDate = DateSelectUtils.format2format(allVO.getProcurementDeliveryTime(), "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd");
            mTvGiveDate.setText(giveDate);
        }
        // The total is passed through StringUtils.keep2No and shown after a ￥ sign.
        String keepMoney = StringUtils.keep2No(allVO.getProcurementCollectMoney());
        mTvAllPrice.setText("￥" + keepMoney);
        // The pay-way and remark rows are hidden entirely when their value is empty, instead of
        // showing a blank value.
        if (TextUtils.isEmpty(allVO.getProcurementPayWay())) {
            mLlPayStyle.setVisibility(View.GONE);
        } else {
            mLlPayStyle.setVisibility(View.VISIBLE);
            mTvPayStyle.setText(allVO.getProcurementPayWay());
        }
        if (TextUtils.isEmpty(allVO.getProcurementRemark())) {
            mLlRemark.setVisibility(View.GONE);
        } else {
            mLlRemark.setVisibility(View.VISIBLE);
            mTvRemark.setText(allVO.getProcurementRemark());
        }

        List<DetailPurchaseVO> list = allVO.getAddApproveProcurementDetails();
        // A new adapter and layout manager are installed on every load, so a reload replaces the
        // line items rather than adding to them.
        DetailAdapter detailAdapter = new DetailAdapter();
        mRvDetail.setLayoutManager(new LinearLayoutManager(this));
        mRvDetail.setAdapter(detailAdapter);
        detailAdapter.setNewData(list);

        // The returned string is the status label and also the key for the colour switch and the
        // list refresh below.
        String result = OAUtils.setApprovalDetailBottomViewData(allVO, mBottomView);

        mTvStatus.setText(result);

        // Only the exact texts 审批通过 and 审批拒绝 get their own colours; any other status uses
        // colorAccent.
        switch (result) {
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
        //处理审批流按钮
        if (allVO.getButtons() == null || !allVO.getButtons().contains(7003)) {
            mClButton.setVisibility(View.GONE);
        } else {
            mClButton.setVisibility(View.VISIBLE);
        }
        if (isFromList) {//通知刷新列表
            OAUtils.notifyRefreshApproveList(result);
        }
    }

    @Override
    public void onClick(View view) {
        // Reject sends approve status 4 and agree sends 3; the DTO also carries the type, the
        // numeric request id and the current user id.
        UpdateApproveStatusDTO dto = new UpdateApproveStatusDTO();
        dto.setApproveType(APPROVAL_TYPE_ID);
        dto.setApproveId(Long.valueOf(approvalChildrenId));
        dto.setUpdateBy(SharedUtils.getUserId());
        if (view.getId() == mTvReject.getId()) {
            dto.setApproveStatus(4);
        } else if (view.getId() == mTvAgree.getId()) {
            dto.setApproveStatus(3);
        }
        ApprovalDialog approvalDialog = new ApprovalDialog(this);
        // When the dialog calls back, the detail is requested again with the recipient flag false,
        // which redraws the status and the buttons.
        approvalDialog.updateApproveStatus(dto, () -> {
            mPresenter.requestDetail(false, APPROVAL_TYPE_ID, approvalChildrenId);
        });
        approvalDialog.show();
    }

    /**
     * Binds each DetailPurchaseVO line item to one oa_approval_item_purchase_detail row.
     */
    private class DetailAdapter extends BaseQuickAdapter<DetailPurchaseVO, BaseViewHolder> {

        public DetailAdapter() {
            super(R.layout.oa_approval_item_purchase_detail);
        }

        @Override
        protected void convert(BaseViewHolder holder, DetailPurchaseVO item) {
            // setGone(id, true) shows a view and false hides it. With one item, the index heading
            // is hidden and the divider shown. With more, each row gets a numbered heading
            // instead: the row at adapter position 2 reads 采购明细3.
            if (getData() != null && getData().size() <= 1) {
                holder.setGone(R.id.tv_index, false);
                holder.setGone(R.id.view_line, true);
            } else {
                holder.setGone(R.id.view_line, false);
                holder.setGone(R.id.tv_index, true);
                holder.setText(R.id.tv_index, "采购明细" + (1 + holder.getAdapterPosition()));
            }

            holder.setText(R.id.tv_name, item.getProcurementDetailName());
            holder.setText(R.id.tv_size, item.getProcurementDetailSpecification());
            holder.setText(R.id.tv_num, item.getProcurementDetailNumber());
            holder.setText(R.id.tv_unit, item.getProcurementDetailUnit());
            holder.setText(R.id.tv_price, item.getProcurementDetailMoney());
            // The unit price and its label tv6 are shown only when the price is non-empty; an
            // empty price still sets blank text, so a recycled row keeps no old value.
            holder.setText(R.id.tv_price_single, TextUtils.isEmpty(item.getProcurementUnitPrice()) ? "" : item.getProcurementUnitPrice());
            if (TextUtils.isEmpty(item.getProcurementUnitPrice())) {
                holder.setGone(R.id.tv6, false);
                holder.setGone(R.id.tv_price_single, false);
            } else {
                holder.setGone(R.id.tv6, true);
                holder.setGone(R.id.tv_price_single, true);
            }
        }
    }
}
