/*
 * Petty-fund application form: collects department, reason, amount, use and return dates, cashier
 * and remark, plus images, attachments, approvers and recipients from the bottom view. On start it
 * fetches the reviewer configuration. For a normal application that reply triggers a draft lookup.
 * The draft lookup can then trigger a last-submission lookup when it brings no approvers. In
 * resubmit mode the form is filled from the intent instead. Saving or submitting always uploads
 * images first, then attachments, and only then posts the DTO. The shared customApprove flag
 * decides whether approvers come from the custom configuration or from drafts and earlier
 * submissions.
 */
package com.brarerix.oa.approval.petty_fund;

import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.model.AttachmentFileModel;
import com.brarerix.base.model.ImageResultModel;
import com.brarerix.base.model.QueryTeamOrgEmpTreeResult;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.utils.StringUtils;
import com.brarerix.base.widget.NoDoubleClickButton;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.OAUtils;
import com.brarerix.oa.R;
import com.brarerix.oa.approval.ApprovalAddBottomView;
import com.brarerix.oa.approval.PageRouterUtils;
import com.brarerix.oa.model.request.approval.AddPettyFundDTO;
import com.brarerix.oa.model.result.FlowAndCommentBean;
import com.brarerix.oa.model.result.approval.ApprovalPersonListVO;
import com.brarerix.oa.model.result.approval.ApproveFlowVosBean;
import com.brarerix.oa.model.result.approval.ApprovesAndRecipientVO;
import com.brarerix.oa.model.result.approval.CustomApprovesAndRecipientVo;
import com.brarerix.oa.model.result.approval.DetailAllVO;
import com.brarerix.oa.model.result.approval.DraftPettyFundVO;
import com.brarerix.oa.model.result.approval.UserInfoVO;
import com.brarerix.oa.util.CashierInputFilter;
import com.brarerix.upLoadFile.SelectFile;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * 备用金申请
 */
public class PettyFundActivity extends BaseMVPActivity<PettyFundContract.View, PettyFundPresenter> implements PettyFundContract.View, View.OnClickListener, ApprovalAddBottomView.OnApprovalAddBottomViewListener {
    /**
     * Sent as the approve type in every DTO and request, and used to open the detail page after
     * submitting.
     */
    private final String APPROVAL_TYPE_ID = "1565750481410817";
    private TextView mTvDepartment;
    private EditText mEtReason;
    private EditText mEtApplyMoney;
    private TextView mTvUserDate;
    private TextView mTvBackDate;
    private EditText mEtTaker;
    private EditText mEtRemark;
    private TextView mTvRemarkLength;
    private ApprovalAddBottomView mBottomView;
    private NoDoubleClickButton mBtnNext;

    /**
     * Read from the "ext_edit_approval_type" extra in initData; any value other than 0 or 1 skips
     * both the draft lookup and the resend fill.
     */
    private int type; // 0正常，1重新提交

    //部门
    private Long departmentId;
    private String departmentName;
    private boolean customApprove = false;//是否是自定义审批流

    @Override
    protected int getLayoutId() {
        return R.layout.oa_approval_activity_petty_fund;
    }

    @Override
    protected String setTopBarTitle() {
        return "备用金申请";
    }

    @Override
    protected void initView() {
        // Registration lets department picks made in the selector come back through
        // getEventBusData.
        EventBus.getDefault().register(this);
        mTvDepartment = findViewById(R.id.tv_department);
        mEtReason = findViewById(R.id.et_project_name);
        mEtApplyMoney = findViewById(R.id.et_apply_money);
        mTvUserDate = findViewById(R.id.tv_user_date);
        mTvBackDate = findViewById(R.id.tv_back_date);
        mEtTaker = findViewById(R.id.et_taker);
        mEtRemark = findViewById(R.id.et_remark);
        mTvRemarkLength = findViewById(R.id.tv_remark_length);
        mBottomView = findViewById(R.id.layout_bottom);
        mBtnNext = findViewById(R.id.btn_next);
        // Save does not validate: it uploads images with isSubmit false, which routes the final
        // post to the draft endpoint.
        getTopbarView().rightText("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.uploadImage(false, mBottomView.getImageList());
            }
        });
        BaseUtils.rxPermissions(this);
    }


    @Override
    protected void initData() {
        // The department defaults to the user's stored one; a stored id that is not numeric would
        // make Long.parseLong throw here.
        if (!TextUtils.isEmpty(SharedUtils.getDepartmentId())) {
            departmentId = Long.parseLong(SharedUtils.getDepartmentId());
            departmentName = SharedUtils.getDepartmentName();
            mTvDepartment.setText(departmentName);
        }
        type = getIntent().getIntExtra("ext_edit_approval_type", 0);
        // The reviewer configuration is requested in both modes; only its reply decides whether a
        // draft is loaded, so resubmit data is not overwritten by a draft.
        mPresenter.queryCustomReviewerAndRecipientsByTypeId(APPROVAL_TYPE_ID);
        if (type == 1) {
            setResendData();
        }
    }

    @Override
    protected void initListener() {
        mTvDepartment.setOnClickListener(this);
        mTvUserDate.setOnClickListener(this);
        mTvBackDate.setOnClickListener(this);
        mBtnNext.setOnClickListener(this);
        mBottomView.setOnApprovalAddBottomViewListener(this);
        OAUtils.changeTextWithInput(mEtRemark, mTvRemarkLength, 1000);

        //限制金额输入格式
        CashierInputFilter cashierInputFilter = new CashierInputFilter();
        InputFilter[] filters = new InputFilter[1];
        filters[0] = cashierInputFilter;
        // setFilters replaces any filters set in the layout, so the cashier filter is the only one
        // on the amount field.
        mEtApplyMoney.setFilters(filters);
        OAUtils.setFocusListener(mEtApplyMoney);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == mTvDepartment.getId()) {
            // Request code 2 marks this pick as the department; getEventBusData only accepts
            // selections carrying that code.
            OAUtils.selectApproveAndRecipient(getContext(), "选择申请部门", SharedUtils.getCompanyId(), 4, new ArrayList(), 2);
        } else if (v.getId() == mTvUserDate.getId()) {
            showTimeDialog(true);
        } else if (v.getId() == mTvBackDate.getId()) {
            showTimeDialog(false);
        } else if (v.getId() == mBtnNext.getId()) {
            // Submitting requires validation to pass. The images upload first, and
            // uploadImageSuccess continues the chain.
            if (validate()) {
                mPresenter.uploadImage(true, mBottomView.getImageList());
            }
        }
    }

    @Override
    public void getEventBusData(EventBusMode mode) {
        if (mode == null) {
            return;
        }
        if (mode.getEventBusType() == EventBusType.SELECT_PERSON) {
            ArrayList<QueryTeamOrgEmpTreeResult> list = (ArrayList<QueryTeamOrgEmpTreeResult>) mode.getMode();
            // Only the first selected organization is used; an empty or null list keeps the
            // previously chosen department.
            if (mode.getRequestCode() == 2) {
                if (list != null && list.size() > 0) {
                    departmentId = list.get(0).getOrganizationId();
                    departmentName = list.get(0).getOrganizationName();
                    mTvDepartment.setText(departmentName);
                }
            }
        }
    }

    private void setResendData() {
        // Without the resend extra the form stays as initData left it: default department and
        // empty fields.
        DetailAllVO detailAllVO = (DetailAllVO) getIntent().getSerializableExtra("ext_resend_param");
        if (detailAllVO == null) {
            return;
        }


        //申请部门
        if (detailAllVO.getSpareDepartmentId() != null && detailAllVO.getSpareDepartmentId() != 0) {
            departmentId = detailAllVO.getSpareDepartmentId();
            departmentName = detailAllVO.getSpareDepartmentName();
            mTvDepartment.setText(departmentName);
        }

        //使用日期
        String startDate = DateSelectUtils.format2format(detailAllVO.getSpareUseTime(), "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd");
        mTvUserDate.setText(startDate);
        //归还日期
        String endDate = DateSelectUtils.format2format(detailAllVO.getSpareReturnTime(), "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd");
        mTvBackDate.setText(endDate);
        //申请事由
        mEtReason.setText(detailAllVO.getSpareReason());
        //申请金额
        mEtApplyMoney.setText(detailAllVO.getSpareMoney());
        //出纳
        mEtTaker.setText(detailAllVO.getSpareCashier());
        //备注
        mEtRemark.setText(detailAllVO.getSpareRemark());


        //光标移到末尾
        mEtReason.setSelection(mEtReason.length());
        //光标移到末尾
        mEtApplyMoney.setSelection(mEtApplyMoney.length());
        //光标移到末尾
        mEtTaker.setSelection(mEtTaker.length());
        //光标移到末尾
        mEtRemark.setSelection(mEtRemark.length());


        //抄送人
        List<UserInfoVO> recipientList = detailAllVO.getRecipientList();
        //审批流
        List<FlowAndCommentBean> nodeList = detailAllVO.getFlowAndComment();
        // A null or empty flow list yields no approval nodes, which can lead to the
        // last-submission lookup below.
        if (CollectionUtils.isEmpty(nodeList)) {
            nodeList = new ArrayList<>();
        }
        List<ApprovalPersonListVO> approvalPersonListVOList = new ArrayList<>();
        for (FlowAndCommentBean bean : nodeList) {
            // Nodes with a negative number are not carried over as approval nodes.
            if (bean.getNode() < 0) {
                continue;
            }
            ApprovalPersonListVO personListVO = new ApprovalPersonListVO();
            personListVO.setNode(bean.getNode());
            List<ApproveFlowVosBean> approveFlowVos = bean.getApproveFlowVos();
            // A node with no approvers is dropped, so the rebuilt list can be shorter than the
            // flow list.
            if (CollectionUtils.isEmpty(approveFlowVos)) {
                continue;
            }
            List<UserInfoVO> approvesInfo = new ArrayList<>();
            for (ApproveFlowVosBean flowVosBean : approveFlowVos) {
                UserInfoVO userInfoVO = new UserInfoVO();
                userInfoVO.setUserId(String.valueOf(flowVosBean.getUserId()));
                userInfoVO.setUserName(flowVosBean.getUserName());
                userInfoVO.setUserHeadUrl(flowVosBean.getUserHeadUrl());
                approvesInfo.add(userInfoVO);
            }
            personListVO.setApprovesInfo(approvesInfo);
            approvalPersonListVOList.add(personListVO);
        }
        // A missing flag is read as a standard flow. This sets customApprove for the resubmitted
        // item.
        Boolean customApprove1 = detailAllVO.getCustomApprove();
        if (customApprove1 == null) {
            customApprove1 = false;
        }
        customApprove = customApprove1;
        // A custom flow restores approvers and recipients from the detail as they are, even when
        // both lists are empty.
        if (customApprove) {
            mBottomView.setCustomApprove(true)
                    .fillImageInfo(detailAllVO.getImagesInfo())
                    .fillAttachmentInfo(detailAllVO.getFileInfo())
                    .fillRecipientData(recipientList)
                    .fillApprovalData(approvalPersonListVOList);
        } else {
            // With neither recipients nor approvers, the last submission is fetched instead. The
            // images and attachments of the resubmitted item are still filled.
            if (CollectionUtils.isEmpty(recipientList) && CollectionUtils.isEmpty(approvalPersonListVOList)) {
                mBottomView.fillImageInfo(detailAllVO.getImagesInfo())
                        .fillAttachmentInfo(detailAllVO.getFileInfo());
                mPresenter.queryLast(false);
            } else {
                mBottomView.setCustomApprove(false)
                        .fillImageInfo(detailAllVO.getImagesInfo())
                        .fillAttachmentInfo(detailAllVO.getFileInfo())
                        .fillRecipientData(recipientList)
                        .fillApprovalData(approvalPersonListVOList);
            }
        }

    }


    @Override
    public void queryDraftSuccess(DraftPettyFundVO draftPettyFundVO) {
        // Same rule as the resend path: a null or zero department id keeps the default department.
        if (draftPettyFundVO.getSpareDepartmentId() != null && draftPettyFundVO.getSpareDepartmentId() != 0) {
            departmentId = draftPettyFundVO.getSpareDepartmentId();
            departmentName = draftPettyFundVO.getSpareDepartmentName();
            mTvDepartment.setText(departmentName);
        }
        mEtReason.setText(draftPettyFundVO.getSpareReason());
        mEtApplyMoney.setText(draftPettyFundVO.getSpareMoney());
        String mUserDate = draftPettyFundVO.getSpareUseTime();
        String mBackDate = draftPettyFundVO.getSpareReturnTime();
        // An empty date leaves the field blank, so validate will later ask for it.
        if (!TextUtils.isEmpty(mUserDate)) {
            String userDate = DateSelectUtils.format2format(mUserDate, "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd");
            mTvUserDate.setText(userDate);
        }
        if (!TextUtils.isEmpty(mBackDate)) {
            String backDate = DateSelectUtils.format2format(mBackDate, "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd");
            mTvBackDate.setText(backDate);
        }
        mEtTaker.setText(draftPettyFundVO.getSpareCashier());
        mEtRemark.setText(draftPettyFundVO.getSpareRemark());

        //光标移到末尾
        mEtReason.setSelection(mEtReason.length());
        //光标移到末尾
        mEtApplyMoney.setSelection(mEtApplyMoney.length());
        //光标移到末尾
        mEtTaker.setSelection(mEtTaker.length());
        //光标移到末尾
        mEtRemark.setSelection(mEtRemark.length());
        // Images and attachments from the draft are filled in every flow; only approvers and
        // recipients depend on customApprove.
        mBottomView.fillImageInfo(draftPettyFundVO.getImagesInfo())
                .fillAttachmentInfo(draftPettyFundVO.getFileInfo());

        List<UserInfoVO> recipientsInfo = draftPettyFundVO.getRecipientsInfo();
        List<ApprovalPersonListVO> approvalPersonListVOList = draftPettyFundVO.getNodeApprovesInfoVos();
        // In a custom flow the approvers come from setCustomApproveData, so the draft's approvers
        // and recipients are ignored.
        if (!customApprove) {
            // A draft with neither recipients nor approvers falls back to the last submission's
            // choices.
            if (CollectionUtils.isEmpty(recipientsInfo) && CollectionUtils.isEmpty(approvalPersonListVOList)) {
                mPresenter.queryLast(false);
            } else {
                mBottomView.fillRecipientData(draftPettyFundVO.getRecipientsInfo())
                        .fillApprovalData(draftPettyFundVO.getNodeApprovesInfoVos());
            }
        }
    }

    @Override
    public void queryCustomReviewerAndRecipientsByTypeId(CustomApprovesAndRecipientVo result) {
        // Custom mode needs both the flag set to true and a non-empty node list. For example, a
        // true flag with an empty node list still gives a standard flow.
        if (result == null || result.getCustomApprove() == null || !result.getCustomApprove()) {
            customApprove = false;
        } else {
            customApprove = !CollectionUtils.isEmpty(result.getNodeList());
        }
        // The result is passed on even when it is null.
        mBottomView.setCustomApprove(customApprove).setCustomApproveData(result);
        // A resubmit (type 1) is already filled from the intent, so no draft is loaded over it.
        if (type == 0) {//正常申请时查询草稿
            mPresenter.queryDraft(APPROVAL_TYPE_ID, customApprove);
        }
    }

    @Override
    public void queryLastSuccess(ApprovesAndRecipientVO result) {
        mBottomView.fillLastData(result);
    }

    @Override
    public void uploadImageSuccess(boolean isUpload, List<ImageResultModel> list) {
        // The uploaded image results replace the bottom view's list before the DTO is built from
        // them.
        mBottomView.setNewImageList(list);
        AddPettyFundDTO param = new AddPettyFundDTO();
        param.setBaseParams();
        param.setApproveName(SharedUtils.getUserName() + "的备用金申请");
        param.setApproveType(APPROVAL_TYPE_ID);
        param.setImagesInfo(list);
        param.setRecipients(mBottomView.getRecipient());
        param.setApprovers(mBottomView.getApproval());
        param.setSpareDepartmentId(departmentId);
        param.setSpareDepartmentName(departmentName);
        param.setSpareReason(mEtReason.getText().toString());
        param.setSpareMoney(mEtApplyMoney.getText().toString());
        param.setSpareCashier(mEtTaker.getText().toString());
        param.setSpareRemark(mEtRemark.getText().toString());

        String startDate = mTvUserDate.getText().toString();
        String endDate = mTvBackDate.getText().toString();
        // Dates are sent as timestamps only when set; a draft save can post without them because
        // validate is skipped for saving.
        if (!TextUtils.isEmpty(startDate)) {
            param.setSpareUseTime(DateSelectUtils.timeToStamp(startDate, "yyyy/MM/dd"));
        }
        if (!TextUtils.isEmpty(endDate)) {
            param.setSpareReturnTime(DateSelectUtils.timeToStamp(endDate, "yyyy/MM/dd"));
        }

        List attachList = mBottomView.getAttachmentList();

        // Attachments upload only after the images. saveData runs inside this callback so the DTO
        // already carries the file info. isUpload true means submit, false means draft.
        OAUtils.uploadAttachment(this, getNetTag(), 0, attachList, attachments -> {
            mBottomView.setNewAttachList(attachments);
            param.setFileInfo(attachments);
            mPresenter.saveData(isUpload, param);
        });
    }

    @Override
    public void submitSuccess(String approveId) {
        // Opens the page for the newly created approval id, then closes this form.
        PageRouterUtils.startPage(this, APPROVAL_TYPE_ID, approveId, 1, false);
        finish();
    }

    /**
     * 验证数据
     */
    private boolean validate() {
        // The checks run in form order and stop at the first failure, which shows a toast and
        // focuses the field or opens the date picker.
        if (departmentId == null) {
            ToastUtils.show("请选择申请部门");
            return false;
        }
        String reason = mEtReason.getText().toString().trim();
        if (TextUtils.isEmpty(reason)) {
            ToastUtils.show("请填写事由");
            mEtReason.requestFocus();
            return false;
        }
        String applyMoney = mEtApplyMoney.getText().toString().trim();
        if (TextUtils.isEmpty(applyMoney)) {
            ToastUtils.show("请填写申请金额");
            mEtApplyMoney.requestFocus();
            return false;
        }
        String useDate = mTvUserDate.getText().toString().trim();
        if (TextUtils.isEmpty(useDate)) {
            ToastUtils.show("请选择使用日期");
            showTimeDialog(true);
            return false;
        }
        String backDate = mTvBackDate.getText().toString().trim();
        if (TextUtils.isEmpty(backDate)) {
            ToastUtils.show("请选择归还日期");
            showTimeDialog(false);
            return false;
        }
        // A missing approval returns false without a toast from this method.
        if (!mBottomView.hasApproval()) {
            return false;
        }

        return true;
    }

    /**
     * 选择时间
     */
    private void showTimeDialog(final boolean isUserDate) {
        // The keyboard is closed first so the date picker is not covered.
        closeKeyboard();
        DateSelectUtils.selectDate(this, false, "yyyy/MM/dd", new DateSelectUtils.OnSelectDateListener() {
            @Override
            public void onSelect(String date) {
                compareDate(isUserDate, date);
            }
        });
    }

    /**
     * 对开始结束日期比较
     */
    private void compareDate(boolean isStartDate, String date) {
        String startTime = mTvUserDate.getText().toString();
        String endTime = mTvBackDate.getText().toString();
        // Dates are compared only when the other date is already set; the first date picked is
        // always accepted.
        if (isStartDate && !TextUtils.isEmpty(endTime)) {
            int flag = StringUtils.compareTime(date, endTime, "yyyy/MM/dd");
            // On result 3 the use date is cleared and the new pick is discarded; any other result
            // falls through and stores the pick.
            if (flag == 3) {
                ToastUtils.show("使用日期不能晚于归还日期");
                mTvUserDate.setText("");
                return;
            }
        } else if (!isStartDate && !TextUtils.isEmpty(startTime)) {
            // The stored use date is the first argument, so the same result 3 here clears the
            // return date and rejects the pick.
            int flag = StringUtils.compareTime(startTime, date, "yyyy/MM/dd");
            if (flag == 3) {
                ToastUtils.show("归还日期不能早于使用日期");
                mTvBackDate.setText("");
                return;
            }
        }
        if (isStartDate) {
            mTvUserDate.setText(date);
        } else {
            mTvBackDate.setText(date);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bottom view and deletes the pictures created during this screen.
        mBottomView.destroyView();
        BaseUtils.deletePic(this);
    }

    @Override
    public void selectAttach() {
        SelectFile.selectFile(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick changes nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        List<AttachmentFileModel> list = new ArrayList<>();
        // Nothing is passed to the bottom view when the result yields no attachments.
        list = SelectFile.onActivityResultAttachment(this, requestCode, data, list);
        if (CollectionUtils.isNotEmpty(list)) {
            mBottomView.fillAttachmentInfo(list);
        }
    }
}
