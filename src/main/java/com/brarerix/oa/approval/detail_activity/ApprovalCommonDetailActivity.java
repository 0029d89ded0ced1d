/*
 * Shows one approval's details and lets the viewer act on it. The type id and approval id come
 * from Intent extras. initData wires the bottom view's callbacks and asks the presenter for the
 * detail. requestDetailSuccess turns the returned DetailAllVO into label/value rows for two lists,
 * fills the header and status, and shows or hides the reject/agree bar. Comment, care, comment
 * deletion, the agree/reject dialog and onRestart all end by requesting the detail again, so the
 * screen is rebuilt from a fresh DetailAllVO each time. mDetailAllVO holds the last result and is
 * read by urge and resend, which do nothing while it is null.
 */
package com.brarerix.oa.approval.detail_activity;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.brarerix.ModuleSelect;
import com.brarerix.base.utils.BaseUtils;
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
import com.brarerix.oa.approval.urge.AddApprovalUrgeActivity;
import com.brarerix.oa.approval.urge.bean.ExtUrgeParam;
import com.brarerix.oa.model.ApprovalCommonDetailBean;
import com.brarerix.oa.model.request.approval.UpdateApproveStatusDTO;
import com.brarerix.oa.model.result.approval.DetailAllVO;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class ApprovalCommonDetailActivity extends BaseMVPActivity<CommonDetailContract.View, CommonDetailPresenter> implements CommonDetailContract.View, View.OnClickListener {

    private SimpleDraweeView mImgHead;
    private TextView mTvName;
    private TextView mTvStatus;
    private RecyclerView mRvDetail;
    private ApprovalDetailBottomView mBottomView;
    private ConstraintLayout mClButton;
    private NoDoubleClickTextView mTvReject;
    private NoDoubleClickTextView mTvAgree;
    private RecyclerView mRvChildDetail;
    /**
     * Rows for the main list. After initDetailAdapter hands this object to the adapter, it is only
     * cleared and refilled in place, followed by notifyDataSetChanged. Assigning a new list here
     * would leave the adapter showing the old one.
     */
    private List<ApprovalCommonDetailBean> mDetailData = new ArrayList<>();
    /**
     * Cost-detail rows for the second list. They are filled only when an expense has linked costs,
     * and each cost becomes one title row plus five value rows.
     */
    private List<ApprovalCommonDetailBean> mChildDetailData = new ArrayList<>();
    private ApprovalCommonDetailAdapter mDetailAdapter;
    private ApprovalCommonDetailAdapter mChildDetailAdapter;
    /**
     * Approval type id from the extras. It selects which rows requestDetailSuccess builds and
     * which create screen resend opens, and it is sent as the approve type when changing status.
     */
    private String approvalTypeId;
    /**
     * Approval id from the extras. onClick parses it with Long.valueOf, so it must hold a numeric
     * string there.
     */
    private String approvalChildrenId;
    /**
     * When true, every successful load passes the status text to OAUtils.notifyRefreshApproveList
     * so the list screen can update.
     */
    private boolean isFromList;
    /**
     * Last result delivered by the presenter. It is null before the first load, or after a null
     * result, and urge and resend return early while it is null.
     */
    private DetailAllVO mDetailAllVO;
    /**
     * Passed to every detail request except the one after the agree/reject dialog, which passes
     * false.
     */
    private boolean isRecipient;
    /**
     * Creator id taken from the last result. The avatar click opens that user's chat info with it,
     * so it is null until a load succeeds.
     */
    private String createBy;

    @Override
    protected int getLayoutId() {
        return R.layout.oa_activity_approval_common_detail;
    }

    @Override
    protected String setTopBarTitle() {
        // No fixed title; requestDetailSuccess sets the top bar title to the approval name once
        // data arrives.
        return null;
    }

    @Override
    protected void initView() {
        mImgHead = findViewById(R.id.draweeView);
        mTvName = findViewById(R.id.tv_name);
        mTvStatus = findViewById(R.id.tv_status);
        mRvDetail = findViewById(R.id.recycler_view);
        mRvChildDetail = findViewById(R.id.recycler_view_child_detail);
        mBottomView = findViewById(R.id.bottom_view);
        mClButton = findViewById(R.id.cl_button);
        mTvReject = findViewById(R.id.tv_reject);
        mTvAgree = findViewById(R.id.tv_agree);
    }

    @Override
    protected void initData() {
        // Both flags default to false when the extra is missing; the two ids stay null if absent.
        isFromList = getIntent().getBooleanExtra("from_approve_list", false);
        isRecipient = getIntent().getBooleanExtra("is_recipient", false);
        approvalTypeId = getIntent().getStringExtra("approve_type_id");
        approvalChildrenId = getIntent().getStringExtra("approve_id");

        // Adapters and their backing lists are built before the first request so
        // requestDetailSuccess has lists to fill.
        initDetailAdapter();
        initChildDetailAdapter();
        // The bottom view's callbacks: comment, care and comment deletion reload the detail,
        // repeal goes to the presenter, and urge and resend use the loaded DetailAllVO.
        mBottomView.setParams(approvalTypeId, approvalChildrenId)
                .setCommentListener(() -> this.mPresenter.requestDetail(isRecipient, approvalTypeId, approvalChildrenId))
                .setRepealListener(() -> this.mPresenter.repealApprove(approvalTypeId, approvalChildrenId))
                .setCareListener(() -> this.mPresenter.requestDetail(isRecipient, approvalTypeId, approvalChildrenId))
                .setDeleteCommentListener(s -> OAUtils.deleteApproveComment(getNetTag(), this, s, ((request, response) -> {
                    // Reload only after OAUtils reports the deletion response, so the removed
                    // comment disappears from the rebuilt bottom view.
                    this.mPresenter.requestDetail(isRecipient, approvalTypeId, approvalChildrenId);
                })))
                .setUrgeListener(list -> {
                    // Urging needs the approve id, approve type and team id from the loaded result
                    // rather than the extras, so it is ignored until a detail exists.
                    if (this.mDetailAllVO == null)
                        return;
                    ExtUrgeParam extUrgeParam = new ExtUrgeParam();
                    extUrgeParam.setApproveId(this.mDetailAllVO.getApproveId());
                    extUrgeParam.setApproveType(this.mDetailAllVO.getApproveType());
                    // The team id from the result is sent as the company id.
                    extUrgeParam.setCompanyId(this.mDetailAllVO.getTeamId());
                    extUrgeParam.setFlowVos(list);
                    Intent intent = new Intent(this, AddApprovalUrgeActivity.class);
                    intent.putExtra("ext_approval_urge_param", extUrgeParam);
                    startActivity(intent);
                })
                .setResendListener(this::resend);
        // First load; its result arrives in requestDetailSuccess.
        this.mPresenter.requestDetail(isRecipient, approvalTypeId, approvalChildrenId);
    }

    private void initChildDetailAdapter() {
        mChildDetailData = new ArrayList<>();
        mRvChildDetail.setLayoutManager(new LinearLayoutManager(this));
        mChildDetailAdapter = new ApprovalCommonDetailAdapter();
        mRvChildDetail.setAdapter(mChildDetailAdapter);
        mChildDetailAdapter.setNewData(mChildDetailData);
    }

    /**
     * Creates a fresh list and adapter with a vertical LinearLayoutManager, then binds the list to
     * the adapter. initChildDetailAdapter does the same for the child list.
     */
    private void initDetailAdapter() {
        mDetailData = new ArrayList<>();
        mRvDetail.setLayoutManager(new LinearLayoutManager(this));
        mDetailAdapter = new ApprovalCommonDetailAdapter();
        mRvDetail.setAdapter(mDetailAdapter);
        mDetailAdapter.setNewData(mDetailData);
    }

    /**
     * Reopens a create screen prefilled from the current approval. Edit type 1 and the whole
     * DetailAllVO travel as extras. Any exception while building or starting the Intent is caught
     * and ignored, leaving this screen unchanged.
     */
    private void resend() {
        if (this.mDetailAllVO == null)
            return;
        try {
            Intent intent = new Intent();
            // Each of the four hard-coded type ids picks its create Activity class from
            // ModuleSelect. Other ids leave the Intent without a class.
            switch (approvalTypeId) {
                case "1565750481980172":
                    intent.setClass(this, ModuleSelect.toRefundCreateActivity());
                    break;
                case "1565750481980173":
                    intent.setClass(this, ModuleSelect.toCostCreateActivity());
                    break;
                case "1565750481980174":
                    intent.setClass(this, ModuleSelect.toInvoiceCreateActivity());
                    break;
                case "1565750481980175":
                    intent.setClass(this, ModuleSelect.toReimburseCreateActivity());
                    break;
                default:
                    break;
            }

            intent.putExtra("ext_edit_approval_type", 1);
            intent.putExtra("ext_resend_param", this.mDetailAllVO);
            startActivity(intent);
        } catch (Exception e) {
        }
    }

    @Override
    protected void initListener() {
        mTvReject.setOnClickListener(this);
        mTvAgree.setOnClickListener(this);
        // createBy is filled only by requestDetailSuccess, so before the first load the jump gets
        // null.
        mImgHead.setOnClickListener(v -> BaseUtils.jump2SingleChatUserInfoActivity(this, createBy));
        // Fires for taps on tv_content, which the adapter registers as a child-click view.
        // Navigation happens only for rows flagged canJump that have a non-empty content id, and
        // the target is chosen by a substring of the label. For example, "关联客户:" with customer id
        // 42 contains "客户" and opens customer detail with consumer_id 42 and source_code 2. A "—"
        // placeholder row has an empty id and does nothing.
        mDetailAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            ApprovalCommonDetailBean detailBean = mDetailAdapter.getData().get(position);
            if (detailBean.isCanJump() && !TextUtils.isEmpty(detailBean.getContentId())) {
                try {
                    Intent intent = new Intent();
                    if (detailBean.getName().contains("客户")) {
                        intent.putExtra("source_code", 2);
                        intent.putExtra("consumer_id", detailBean.getContentId());
                        startActivity(intent, ModuleSelect.selectCustomerDetail());
                    } else if (detailBean.getName().contains("联系人")) {
                        intent.putExtra("source_code", 2);
                        intent.putExtra("contact_id", detailBean.getContentId());
                        startActivity(intent, ModuleSelect.toContactDetailActivity());
                    } else if (detailBean.getName().contains("订单")) {
                        intent.putExtra("order_id", detailBean.getContentId());
                        startActivity(intent, ModuleSelect.toOrderDetailActivity());
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    @Override
    public void requestDetailSuccess(DetailAllVO detailAllVO) {
        // Stored before the null check, so a null result also clears the previous one and disables
        // urge and resend.
        this.mDetailAllVO = detailAllVO;
        if (detailAllVO == null)
            return;
        FrescoUtil.loadImage(this.mImgHead, detailAllVO.getCreateHeadUrl());
        this.createBy = detailAllVO.getCreateBy();
        getTopbarView().title(detailAllVO.getApproveName());
        mTvName.setText(detailAllVO.getCreateName());
        // Cleared before rebuilding so repeated loads (onRestart, comments, status changes) don't
        // stack duplicate rows.
        mDetailData.clear();
        String approvalValue = "";

        switch (approvalTypeId) {
            case "1565750481980172":
                mDetailData.add(new ApprovalCommonDetailBean("退款日期:", detailAllVO.getRefundDate(), "", false));
                mDetailData.add(new ApprovalCommonDetailBean("退款金额:", "¥" + BaseUtils.getValueWithZero(detailAllVO.getRefundMoney()), "", false));
                // A status of 0 shows the linked name with its id. Any other value shows "—" with
                // an empty id, so the row is still coloured as jumpable but the click handler
                // ignores it.
                if (detailAllVO.getCustomerStatus() == 0) {
                    mDetailData.add(new ApprovalCommonDetailBean("关联客户:", detailAllVO.getCustomerName(), detailAllVO.getCustomerId(), true));
                } else {
                    mDetailData.add(new ApprovalCommonDetailBean("关联客户:", "—", "", true));
                }
                if (detailAllVO.getOrderStatus() == 0) {
                    mDetailData.add(new ApprovalCommonDetailBean("关联订单:", detailAllVO.getOrderName(), detailAllVO.getOrderId(), true));
                } else {
                    mDetailData.add(new ApprovalCommonDetailBean("关联订单:", "—", "", true));
                }
                if (detailAllVO.getContactsStatus() == 0) {
                    mDetailData.add(new ApprovalCommonDetailBean("联系人:", detailAllVO.getContactsName(), detailAllVO.getContactsId(), true));
                } else {
                    mDetailData.add(new ApprovalCommonDetailBean("联系人:", "—", "", true));
                }
                mDetailData.add(new ApprovalCommonDetailBean("退款方式:", detailAllVO.getRefundType(), "", false));
                mDetailData.add(new ApprovalCommonDetailBean("负责人员:", detailAllVO.getCreateName(), "", false));
                mDetailData.add(new ApprovalCommonDetailBean("退款描述:", detailAllVO.getRefundContent(), "", false));
                break;
            // This type adds customer, contact and order rows with no status check, so they always
            // carry the ids from the result.
            case "1565750481980173":
                mDetailData.add(new ApprovalCommonDetailBean("费用名称:", detailAllVO.getCostName(), "", false));
                mDetailData.add(new ApprovalCommonDetailBean("费用金额:", BaseUtils.getValueWithZero(detailAllVO.getCostAmount()), "", false));
                mDetailData.add(new ApprovalCommonDetailBean("费用类型:", detailAllVO.getCostTypeName(), "", false));
                mDetailData.add(new ApprovalCommonDetailBean("发生时间:", detailAllVO.getCostDate(), "", false));
                mDetailData.add(new ApprovalCommonDetailBean("关联客户:", detailAllVO.getCustomerName(), detailAllVO.getCustomerId(), true));
                mDetailData.add(new ApprovalCommonDetailBean("联系人:", detailAllVO.getPrimaryContactName(), detailAllVO.getPrimaryContact(), true));
                mDetailData.add(new ApprovalCommonDetailBean("关联订单:", detailAllVO.getOrderName(), detailAllVO.getOrderId(), true));
                mDetailData.add(new ApprovalCommonDetailBean("负责人员:", detailAllVO.getCreateName(), "", false));
                mDetailData.add(new ApprovalCommonDetailBean("费用描述:", detailAllVO.getCostContent(), "", false));
                break;
            case "1565750481980174":
                mDetailData.add(new ApprovalCommonDetailBean("开票金额:", BaseUtils.getValueWithZero(detailAllVO.getInvoiceAmount()), "", false));
                if (detailAllVO.getCustomerStatus() == 0) {
                    mDetailData.add(new ApprovalCommonDetailBean("关联客户:", detailAllVO.getCustomerName(), detailAllVO.getCustomerId(), true));
                } else {
                    mDetailData.add(new ApprovalCommonDetailBean("关联客户:", "—", "", true));
                }
                if (detailAllVO.getOrderStatus() == 0) {
                    mDetailData.add(new ApprovalCommonDetailBean("关联订单:", detailAllVO.getOrderName(), detailAllVO.getOrderId(), true));
                } else {
                    mDetailData.add(new ApprovalCommonDetailBean("关联订单:", "—", "", true));
                }
                mDetailData.add(new ApprovalCommonDetailBean("票据类型:", detailAllVO.getInvoiceTypeName(), "", false));
                mDetailData.add(new ApprovalCommonDetailBean("票据内容:", detailAllVO.getInvoiceContent(), "", false));
                mDetailData.add(new ApprovalCommonDetailBean("发票经手人员:", detailAllVO.getCreateName(), "", false));
                mDetailData.add(new ApprovalCommonDetailBean("订单所属人员:", detailAllVO.getInvoiceBelongtoName(), "", false));
                mDetailData.add(new ApprovalCommonDetailBean("备注:", detailAllVO.getInvoiceRemark(), "", false));
                break;
            case "1565750481980175":
                // Expense type 2 hides the cost-amount row, shows "客户" as the link and adds a
                // customer row. It also skips the cost-detail list, so the child list keeps
                // whatever rows it already had.
                boolean isNoCost = detailAllVO.getExpenseType() == 2;
                if (!isNoCost)
                    mDetailData.add(new ApprovalCommonDetailBean("费用金额:", BaseUtils.getValueWithZero(detailAllVO.getExpenseMoney()), "", false));

                mDetailData.add(new ApprovalCommonDetailBean("报销金额:", BaseUtils.getValueWithZero(detailAllVO.getTrueExpenseMoney()), "", false));
                mDetailData.add(new ApprovalCommonDetailBean("报销关联:", isNoCost ? "客户" : "费用", "", false));
                if (isNoCost) {
                    if (detailAllVO.getCustomerStatus() == 0) {
                        mDetailData.add(new ApprovalCommonDetailBean("关联客户:", detailAllVO.getCustomerName(), detailAllVO.getCustomerId(), true));
                    } else {
                        mDetailData.add(new ApprovalCommonDetailBean("关联客户:", "—", "", true));
                    }
                }
                mDetailData.add(new ApprovalCommonDetailBean("报销人员:", detailAllVO.getCreateName(), "", false));
                mDetailData.add(new ApprovalCommonDetailBean("报销部门:", detailAllVO.getExpenseOrganizationName(), "", false));
                mDetailData.add(new ApprovalCommonDetailBean("备注信息:", detailAllVO.getExpenseComment(), "", false));

                if (!isNoCost) {
                    List<DetailAllVO.CostDetail> costList = new ArrayList<>();
                    // Cleared and rebuilt from the cost list. Each cost adds a type-1 title row
                    // numbered from 1, then five value rows, so two costs give 12 rows titled
                    // 费用明细1 and 费用明细2.
                    mChildDetailData.clear();
                    if (CollectionUtils.isNotEmpty(detailAllVO.getCost()))
                        costList.addAll(detailAllVO.getCost());

                    for (int j = 0; j < costList.size(); j++) {
                        ApprovalCommonDetailBean zero = new ApprovalCommonDetailBean("费用明细" + (j + 1), "", "", false);
                        zero.setItemType(1);
                        mChildDetailData.add(zero);
                        String costAmount = BaseUtils.getValueWithZero(costList.get(j).getCostAmount());
                        String costTrueAmount = BaseUtils.getValueWithZero(costList.get(j).getCostTrueAmount());
                        mChildDetailData.add(new ApprovalCommonDetailBean("费用名称:", costList.get(j).getCostName(), "", false));
                        mChildDetailData.add(new ApprovalCommonDetailBean("关联客户:", costList.get(j).getCustomerName(), "", false));
                        mChildDetailData.add(new ApprovalCommonDetailBean("费用金额:", costAmount, "", false));
                        mChildDetailData.add(new ApprovalCommonDetailBean("报销金额:", costTrueAmount, "", false));
                        mChildDetailData.add(new ApprovalCommonDetailBean("发生时间:", costList.get(j).getCostDate(), "", false));
                    }
                    // Rebinding the same list object refreshes the child RecyclerView after its
                    // rows changed.
                    mChildDetailAdapter.setNewData(mChildDetailData);
                }
                break;
            default:
                break;
        }
        // Needed because mDetailData was modified in place rather than passed through setNewData.
        mDetailAdapter.notifyDataSetChanged();
        // OAUtils fills the bottom view from the result and returns the status text. That text is
        // shown, matched exactly to pick the colour, and sent to the list refresh.
        approvalValue = OAUtils.setApprovalDetailBottomViewData(detailAllVO, mBottomView);
        mTvStatus.setText(approvalValue);
        switch (approvalValue) {
            case "审批通过":
                // Exactly "审批通过" gets color19C2BA and exactly "审批拒绝" gets colorFF5E46; any other
                // text, including an empty one, gets colorAccent.
                mTvStatus.setTextColor(getResources().getColor(R.color.color19C2BA));
                break;
            case "审批拒绝":
                mTvStatus.setTextColor(getResources().getColor(R.color.colorFF5E46));
                break;
            default:
                mTvStatus.setTextColor(getResources().getColor(R.color.colorAccent));
        }

        // The reject/agree bar shows only when the result's button codes include 7003; a null
        // button list hides it.
        if (detailAllVO.getButtons() != null && detailAllVO.getButtons().contains(7003)) {
            mClButton.setVisibility(View.VISIBLE);
        } else {
            mClButton.setVisibility(View.GONE);
        }

        if (isFromList) {
            //通知修改列表
            OAUtils.notifyRefreshApproveList(approvalValue);
        }
    }

    @Override
    public void onClick(View v) {
        // Shared by the reject and agree buttons: reject sends status 4 and agree sends status 3,
        // along with the type, approval id and current user id. ApprovalDialog then submits the
        // change, and its callback reloads the detail with isRecipient false.
        UpdateApproveStatusDTO updateApproveStatusDTO = new UpdateApproveStatusDTO();
        updateApproveStatusDTO.setApproveType(this.approvalTypeId);
        updateApproveStatusDTO.setApproveId(Long.valueOf(this.approvalChildrenId));
        updateApproveStatusDTO.setUpdateBy(SharedUtils.getUserId());
        if (v.getId() == mTvReject.getId()) {
            updateApproveStatusDTO.setApproveStatus(4);
        } else if (v.getId() == mTvAgree.getId()) {
            updateApproveStatusDTO.setApproveStatus(3);
        }
        new ApprovalDialog(this).updateApproveStatus(updateApproveStatusDTO, () -> this.mPresenter.requestDetail(false, approvalTypeId, approvalChildrenId)).show();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads whenever the screen comes back from being stopped, so changes made in screens
        // opened from here (urge, resend, linked details) show up.
        this.mPresenter.requestDetail(isRecipient, approvalTypeId, approvalChildrenId);
    }
}
