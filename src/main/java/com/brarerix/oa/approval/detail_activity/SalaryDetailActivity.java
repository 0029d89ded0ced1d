/*
 * Shows one salary approval: the salary month, total count and amount, and a list of salary items
 * that each open a payee screen. initData reads the id and flags from the Intent, builds the
 * adapter, wires the bottom view with lambdas and asks CommonDetailPresenter for the detail.
 * requestDetailSuccess copies the salary children into mSalaryDetailData, the list the adapter was
 * given, and refreshes it. Comments, care, comment deletion and approve/reject all reload the
 * detail through that same path, while urge and resend use the cached mDetailAllVO.
 */
package com.brarerix.oa.approval.detail_activity;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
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
import com.brarerix.oa.approval.salary.SalaryActivity;
import com.brarerix.oa.approval.salary.SalaryDetailAdapter;
import com.brarerix.oa.approval.salary.salary_detail.SalaryNameDetailBean;
import com.brarerix.oa.approval.urge.AddApprovalUrgeActivity;
import com.brarerix.oa.approval.urge.bean.ExtUrgeParam;
import com.brarerix.oa.model.SalaryDetailChild;
import com.brarerix.oa.model.request.approval.UpdateApproveStatusDTO;
import com.brarerix.oa.model.result.approval.DetailAllVO;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the asset-return screen, most callbacks here are lambdas; only onClick is implemented,
 * for the reject and agree buttons.
 */
public class SalaryDetailActivity extends BaseMVPActivity<CommonDetailContract.View, CommonDetailPresenter>
        implements CommonDetailContract.View,View.OnClickListener{

    private SimpleDraweeView mImgHead;
    private TextView mTvName;
    private TextView mTvStatus;
    private ApprovalDetailBottomView mBottomView;
    private ConstraintLayout mClButton;
    private NoDoubleClickTextView mTvReject;
    private NoDoubleClickTextView mTvAgree;
    private TextView mTvSalaryDate;
    private RecyclerView mRvDetail;
    private SalaryDetailAdapter mAdapter;
    /**
     * Approval type sent with every detail, repeal and status request from this screen and given
     * to the bottom view in setParams.
     */
    private String APPROVAL_TYPE_ID = "1565750481980171";
    /**
     * Set to each response before the null check, so a null response clears it and makes urge and
     * resend return early.
     */
    private DetailAllVO mDetailAllVO;

    private boolean isFromList;
    private boolean isRecipient;
    private String approvalChildrenId;

    /**
     * initAdapter hands this list to setNewData, and requestDetailSuccess clears and refills it in
     * place, then calls notifyDataSetChanged instead of calling setNewData again.
     */
    private List<SalaryNameDetailBean> mSalaryDetailData = new ArrayList<>();
    private TextView mTvSalaryNumber;
    private TextView mTvSalaryMoney;
    /**
     * Creator id saved on each load; before the first load the avatar click passes null.
     */
    private String createBy;

    @Override
    protected int getLayoutId() {
        return R.layout.oa_approval_activity_salary_detail;
    }

    @Override
    protected void initView() {
        mImgHead = findViewById(R.id.iv_user_header);
        mTvName = findViewById(R.id.tv_name);
        mTvStatus = findViewById(R.id.tv_status);
        mBottomView = findViewById(R.id.bottom_view);
        mClButton = findViewById(R.id.cl_button);
        mTvReject = findViewById(R.id.tv_reject);
        mTvAgree = findViewById(R.id.tv_agree);
        mTvSalaryDate = findViewById(R.id.tv_salary_date);
        mRvDetail = findViewById(R.id.recycler_view);
        mTvSalaryNumber = findViewById(R.id.tv_salary_number);
        mTvSalaryMoney = findViewById(R.id.tv_salary_money);
    }

    @Override
    protected void initData(){
        isFromList = getIntent().getBooleanExtra("from_approve_list", false);
        isRecipient = getIntent().getBooleanExtra("is_recipient", false);
        approvalChildrenId = getIntent().getStringExtra("approve_id");
        // initAdapter runs before the first request, so mAdapter and its list already exist when
        // requestDetailSuccess uses them.
        initAdapter();
        mBottomView.setParams(APPROVAL_TYPE_ID, approvalChildrenId)
                .setCommentListener(() ->
                        mPresenter.requestDetail(isRecipient, APPROVAL_TYPE_ID, approvalChildrenId))
                .setRepealListener(() ->
                        mPresenter.repealApprove(APPROVAL_TYPE_ID, approvalChildrenId))
                .setCareListener(() ->
                        mPresenter.requestDetail(isRecipient, APPROVAL_TYPE_ID, approvalChildrenId))
                .setDeleteCommentListener(data -> {
                    OAUtils.deleteApproveComment(getNetTag(), this, data, (request, response) ->
                            mPresenter.requestDetail(isRecipient, APPROVAL_TYPE_ID, approvalChildrenId));
                })
                .setUrgeListener(flowVosList->{
                    if (mDetailAllVO == null) {
                        return;
                    }

                    ExtUrgeParam extUrgeParam = new ExtUrgeParam();
                    extUrgeParam.setApproveId(mDetailAllVO.getApproveId());
                    extUrgeParam.setApproveType(mDetailAllVO.getApproveType());
                    extUrgeParam.setCompanyId(mDetailAllVO.getTeamId());
                    extUrgeParam.setFlowVos(flowVosList);

                    Intent intent = new Intent(this,AddApprovalUrgeActivity.class);
                    intent.putExtra("ext_approval_urge_param", extUrgeParam);

                    startActivity(intent);
                })
                .setResendListener(()->{
                    if (mDetailAllVO == null) {
                        return;
                    }

                    // Resend opens SalaryActivity with edit type 1 and the whole cached detail.
                    Intent intent = new Intent(this, SalaryActivity.class);
                    intent.putExtra("ext_edit_approval_type", 1);
                    intent.putExtra("ext_resend_param", mDetailAllVO);
                    startActivity(intent);
                });

        // The response is handled in requestDetailSuccess.
        mPresenter.requestDetail(isRecipient, APPROVAL_TYPE_ID, approvalChildrenId);

    }

    private void initAdapter(){
        // A new list replaces the field's initial one just before it is handed to the adapter.
        mSalaryDetailData = new ArrayList<>();
        BaseUtils.initRecyclerView(this, mRvDetail);
        mAdapter = new SalaryDetailAdapter(false);
        mRvDetail.setAdapter(mAdapter);
        mAdapter.setNewData(mSalaryDetailData);
    }

    @Override
    protected void initListener(){
        mTvReject.setOnClickListener(this);
        mTvAgree.setOnClickListener(this);
        mImgHead.setOnClickListener(v -> BaseUtils.jump2SingleChatUserInfoActivity(this, createBy));

        // A child click in a salary row opens the payee screen from ModuleSelect with that row's
        // salary id and group id. Any exception, such as a position outside the list, is printed
        // and the click is ignored.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            try {
                Intent intent = new Intent(SalaryDetailActivity.this, ModuleSelect.toSalaryPayeeActivity());
                intent.putExtra("id", mSalaryDetailData.get(position).getId());
                intent.putExtra("salary_group_id", mSalaryDetailData.get(position).getSalaryGroupId());
                startActivity(intent);
            }catch (Exception e){
                e.printStackTrace();
            }
        });
    }

    @Override
    public void requestDetailSuccess(DetailAllVO bean) {
        // The detail is cached before the null check, so a null response clears it.
        mDetailAllVO = bean;
        if (bean == null){
            return;
        }
        FrescoUtil.loadImage(mImgHead, bean.getCreateHeadUrl());
        createBy = bean.getCreateBy();
        getTopbarView().title(bean.getApproveName());
        mTvName.setText(bean.getCreateName());
        mTvSalaryDate.setText(bean.getSalaryMonth());
        // Concatenating with an empty string turns the total count into text.
        mTvSalaryNumber.setText("" + bean.getSalaryTotalNum());
        // An empty or null amount shows 0元; otherwise 元 is appended, e.g. 3000 becomes 3000元.
        mTvSalaryMoney.setText(TextUtils.isEmpty(bean.getSalaryTotalAmount()) ? "0元" : bean.getSalaryTotalAmount() + "元");
        mSalaryDetailData.clear();

        // Children are copied into a new list and mapped field by field: amount to actual salary
        // total, count to calc number, and salary id to id.
        List<SalaryDetailChild> salaryDetailList = new ArrayList<>();
        salaryDetailList.addAll(bean.getSalaryDetailList());
        for (SalaryDetailChild child : salaryDetailList){
            SalaryNameDetailBean salaryNameDetailBean = new SalaryNameDetailBean();
            salaryNameDetailBean.setActualSalaryTotal(child.getSalaryAmount());
            salaryNameDetailBean.setCalNum(child.getSalaryNum());
            salaryNameDetailBean.setSalaryName(child.getSalaryName());
            salaryNameDetailBean.setId(child.getSalaryId());
            salaryNameDetailBean.setSalaryGroupId(child.getSalaryGroupId());
            mSalaryDetailData.add(salaryNameDetailBean);
        }
        // Needed because the adapter's list was changed in place, not replaced.
        mAdapter.notifyDataSetChanged();


        // Fills the bottom view and returns the status text; approved, rejected and other statuses
        // each get their own color below.
        String approveStatus = OAUtils.setApprovalDetailBottomViewData(bean, mBottomView);
        mTvStatus.setText(approveStatus);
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

        // The reject/agree row shows only when the buttons list exists and contains 7003.
        if (bean.getButtons() != null && bean.getButtons().contains(7003))
            mClButton.setVisibility(View.VISIBLE);
        else
            mClButton.setVisibility(View.GONE);

        // Only screens opened from the approval list push the new status back to it.
        if (isFromList){
            OAUtils.notifyRefreshApproveList(approveStatus);
        }
    }

    @Override
    public void onClick(View v) {
        // 按钮
        UpdateApproveStatusDTO dto = new UpdateApproveStatusDTO();
        dto.setApproveType(APPROVAL_TYPE_ID);
        // approvalChildrenId must be a numeric string here, or Long.valueOf throws
        // NumberFormatException.
        dto.setApproveId(Long.valueOf(approvalChildrenId));
        dto.setUpdateBy(SharedUtils.getUserId());


        // Reject sends status 4 and agree sends status 3; only these two views are given this
        // listener.
        if (v.getId() == mTvReject.getId()) {
            dto.setApproveStatus(4);
        } else if (v.getId() == mTvAgree.getId()) {
            dto.setApproveStatus(3);
        }

        // After the dialog updates the status, the detail reloads with the recipient flag set to
        // false.
        new ApprovalDialog(this)
                .updateApproveStatus(dto, ()->
                        mPresenter.requestDetail(false, APPROVAL_TYPE_ID, approvalChildrenId))
                .show();
    }

    @Override
    protected String setTopBarTitle() {
        // Returning null leaves the title to be set from the approval name once the detail loads.
        return null;
    }
}
