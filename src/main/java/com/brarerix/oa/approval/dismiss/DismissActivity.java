/*
 * Drives a resignation approval form where the user picks a leave date and a handover person and
 * enters reason and handover-work text, while the bottom view holds images, attachments,
 * recipients and approvers. On start it asks the presenter for the custom approver configuration,
 * then either refills the form from resend data in the intent (type 1) or, once the configuration
 * arrives and type is 0, loads a draft that can fall back to the last submission's approver lists.
 * Saving and submitting both upload images first, then attachments, and only then send the
 * assembled request, with isUpload choosing final submit over draft save. The handover fields and
 * customApprove are shared state written by the selection event, the resend data, the draft and
 * the configuration callback.
 */
package com.brarerix.oa.approval.dismiss;

import android.content.Intent;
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
import com.brarerix.base.widget.NoDoubleClickButton;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.OAUtils;
import com.brarerix.oa.R;
import com.brarerix.oa.approval.ApprovalAddBottomView;
import com.brarerix.oa.approval.PageRouterUtils;
import com.brarerix.oa.model.request.approval.AddDimissionDTO;
import com.brarerix.oa.model.result.FlowAndCommentBean;
import com.brarerix.oa.model.result.approval.ApprovalPersonListVO;
import com.brarerix.oa.model.result.approval.ApproveFlowVosBean;
import com.brarerix.oa.model.result.approval.ApprovesAndRecipientVO;
import com.brarerix.oa.model.result.approval.CustomApprovesAndRecipientVo;
import com.brarerix.oa.model.result.approval.DetailAllVO;
import com.brarerix.oa.model.result.approval.DraftDimissionVO;
import com.brarerix.oa.model.result.approval.UserInfoVO;
import com.brarerix.upLoadFile.SelectFile;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

public class DismissActivity extends BaseMVPActivity<DismissContract.View, DismissPresenter> implements DismissContract.View, View.OnClickListener, ApprovalAddBottomView.OnApprovalAddBottomViewListener {

    /**
     * Approval type id sent with the configuration query, the draft query and the saved request,
     * and passed to the router after submit; the presenter's last-submission query uses the same
     * literal.
     */
    private final String APPROVAL_TYPE_ID = "1565750481030441";

    private TextView mTvLeaveTime;
    private TextView mTvPerson;
    private EditText mEtReason;
    private TextView mTvReasonLength;
    private EditText mEtWork;
    private TextView mTvWorkLength;
    private ApprovalAddBottomView mBottomView;
    private NoDoubleClickButton mBtnNext;

    /**
     * Handover person for the request; validate requires personId and personName to be non-null,
     * while departmentName is sent as it is, possibly null.
     */
    private String personName;
    private String departmentName;
    private Long personId;
    /**
     * Edit mode from the intent: 0 loads a draft after the configuration callback, 1 refills from
     * resend data, and any other value does neither.
     */
    private int type;
    /**
     * True only when the type allows custom approvers and has at least one node, or when the
     * resend data says so; while true, the last submission's lists are never fetched from this
     * screen.
     */
    private boolean customApprove = false;

    @Override
    protected int getLayoutId() {
        return R.layout.oa_approval_activity_dimission;
    }

    @Override
    protected void initView() {
        // Registers with the event bus before any selector can be opened, so the posted handover
        // selection can be delivered.
        EventBus.getDefault().register(this);

        mTvLeaveTime = findViewById(R.id.tv_leave_time);
        mTvPerson = findViewById(R.id.tv_person);
        mEtReason = findViewById(R.id.et_project_name);
        mTvReasonLength = findViewById(R.id.tv_reason_length);
        mEtWork = findViewById(R.id.et_work);
        mTvWorkLength = findViewById(R.id.tv_work_length);
        mBottomView = findViewById(R.id.layout_bottom);
        mBtnNext = findViewById(R.id.btn_next);

        // The top-bar save runs the same upload chain as submit but with isUpload false and
        // without validation, so the request ends at the draft endpoint.
        getTopbarView().rightText("保存", v -> mPresenter.uploadImage(false, mBottomView.getImageList()));

        BaseUtils.rxPermissions(this);
    }

    @Override
    protected void initData() {
        // A missing extra gives 0, the new-or-draft mode.
        type = getIntent().getIntExtra("ext_edit_approval_type", 0);
        // Only the configuration query is sent here; its callback, not this method, starts the
        // draft query for type 0.
        mPresenter.queryCustomReviewerAndRecipientsByTypeId(APPROVAL_TYPE_ID);
        // Whichever of this refill and the configuration callback runs last decides customApprove
        // and the bottom view's custom flag.
        if (type == 1) {
            setResendData();
        }
    }

    @Override
    protected void initListener() {
        mTvLeaveTime.setOnClickListener(this);
        mTvPerson.setOnClickListener(this);
        mBtnNext.setOnClickListener(this);
        mBottomView.setOnApprovalAddBottomViewListener(this);

        // Both text fields are paired with their length labels, with the same 1000 passed as the
        // limit.
        OAUtils.changeTextWithInput(mEtReason, mTvReasonLength, 1000);
        OAUtils.changeTextWithInput(mEtWork, mTvWorkLength, 1000);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == mTvLeaveTime.getId()) {
            showTimeDialog();
        } else if (v.getId() == mTvPerson.getId()) {
            // The trailing 3 is the request code that getEventBusData matches to accept the chosen
            // handover person.
            OAUtils.selectApproveAndRecipient(getContext(), "选择交接人", SharedUtils.getCompanyId(), 2, new ArrayList<>(), 3);
        } else if (v.getId() == mBtnNext.getId()) {
            if (validate()) {
                // Images are uploaded with isUpload true only after every validation check passes.
                mPresenter.uploadImage(true, mBottomView.getImageList());
            }
        }
    }

    @Override
    public void getEventBusData(EventBusMode eventBusMode) {
        if (eventBusMode == null)
            return;
        // Only selection events with a non-empty list and request code 3 change the handover
        // person. Only the first element is read, so a multi-person list keeps just its first
        // entry.
        if (eventBusMode.getEventBusType() == EventBusType.SELECT_PERSON) {
            List<QueryTeamOrgEmpTreeResult> list = (List<QueryTeamOrgEmpTreeResult>) eventBusMode.getMode();
            if (list == null || list.size() <= 0)
                return;
            if (eventBusMode.getRequestCode() == 3) {
                personId = list.get(0).getUserId();
                personName = list.get(0).getUserName();
                departmentName = list.get(0).getDepartmentMasterName();
                mTvPerson.setText(personName);
            }
        }
    }

    /**
     * 重新发起
     */
    private void setResendData() {
        // Without resend data the method returns and nothing on the form is filled.
        DetailAllVO resendInfoBean = (DetailAllVO) getIntent().getSerializableExtra("ext_resend_param");
        if (resendInfoBean == null)
            return;
        personId = resendInfoBean.getDimissionHandoverId();
        personName = resendInfoBean.getDimissionHandoverName();
        departmentName = resendInfoBean.getDimissionHandoverDepartment();
        mEtReason.setText(resendInfoBean.getDimissionReason());
        mEtWork.setText(resendInfoBean.getDimissionHandoverWork());
        mTvPerson.setText(personName);
        // Moves the cursor to the end of each restored text.
        mEtReason.setSelection(mEtReason.length());
        mEtWork.setSelection(mEtWork.length());

        // 抄送人
        List<UserInfoVO> recipientList = resendInfoBean.getRecipientList();

        // 审批流
        List<FlowAndCommentBean> flowList = resendInfoBean.getFlowAndComment();
        // A null flow list is treated as empty, so the loop builds no approver nodes.
        if (CollectionUtils.isEmpty(flowList)) {
            flowList = new ArrayList<>();
        }
        List<ApprovalPersonListVO> approvalPeopleList = new ArrayList<>();
        for (FlowAndCommentBean bean : flowList) {
            // Nodes with a negative number are skipped and never become approver nodes.
            if (bean.getNode() < 0) {
                continue;
            }
            ApprovalPersonListVO approvalBean = new ApprovalPersonListVO();
            approvalBean.setNode(bean.getNode());
            List<ApproveFlowVosBean> alist = bean.getApproveFlowVos();
            // A node without approvers is dropped whole, so the rebuilt list holds only nodes with
            // at least one approver.
            if (CollectionUtils.isEmpty(alist)) {
                continue;
            }
            List<UserInfoVO> approvesInfo = new ArrayList<>();
            for (ApproveFlowVosBean ais : alist) {
                UserInfoVO info = new UserInfoVO();
                // UserInfoVO takes a string id, so the id goes through String.valueOf.
                info.setUserId(String.valueOf(ais.getUserId()));
                info.setUserName(ais.getUserName());
                info.setUserHeadUrl(ais.getUserHeadUrl());
                approvesInfo.add(info);
            }
            approvalBean.setApprovesInfo(approvesInfo);
            approvalPeopleList.add(approvalBean);
        }

        // A missing flag counts as not custom; the local value is then copied into the field that
        // queryDraftSuccess reads.
        Boolean customApprove = resendInfoBean.getCustomApprove();
        if (customApprove == null) {
            customApprove = false;
        }
        this.customApprove = customApprove;

        // In custom mode the resend lists are filled as they are, and the last submission is not
        // queried.
        if (customApprove) {
            mBottomView.setCustomApprove(true)
                    .fillImageInfo(resendInfoBean.getImagesInfo())
                    .fillAttachmentInfo(resendInfoBean.getFileInfo())
                    .fillRecipientData(recipientList)
                    .fillApprovalData(approvalPeopleList);
        } else {
            // With no recipients or approvers to reuse, only the last submission's lists are
            // requested. Images and attachments still come from the resend data.
            if (CollectionUtils.isEmpty(recipientList) && CollectionUtils.isEmpty(approvalPeopleList)) {
                mBottomView.fillImageInfo(resendInfoBean.getImagesInfo())
                        .fillAttachmentInfo(resendInfoBean.getFileInfo());
                // 没有快速发起的数据，直接去查询上一次提交
                mPresenter.queryLast(false);
            } else {
                // Non-empty resend lists are reused as given, so no last-submission query is made.
                mBottomView.setCustomApprove(false)
                        .fillImageInfo(resendInfoBean.getImagesInfo())
                        .fillAttachmentInfo(resendInfoBean.getFileInfo())
                        .fillRecipientData(recipientList)
                        .fillApprovalData(approvalPeopleList);
            }
        }
    }

    @Override
    public void queryDraftSuccess(DraftDimissionVO draft) {
        // Draft times arrive as yyyy-MM-dd HH:mm:ss and are shown as yyyy/MM/dd, the same pattern
        // the date dialog writes and uploadImageSuccess parses back. An empty time leaves the
        // label unchanged.
        String dimissionTime = draft.getDimissionTime();
        if (!TextUtils.isEmpty(dimissionTime)) {
            String dateTime = DateSelectUtils.format2format(dimissionTime, "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd");
            mTvLeaveTime.setText(dateTime);
        }
        // Draft values replace any handover person already chosen, null values included.
        personId = draft.getDimissionHandoverId();
        personName = draft.getDimissionHandoverName();
        departmentName = draft.getDimissionHandoverDepartment();
        mEtReason.setText(draft.getDimissionReason());
        mEtWork.setText(draft.getDimissionHandoverWork());
        mTvPerson.setText(personName);
        mEtReason.setSelection(mEtReason.length());
        mEtWork.setSelection(mEtWork.length());

        // Images and attachments are always restored; recipient and approver lists only when not
        // in custom mode.
        mBottomView.fillImageInfo(draft.getImagesInfo())
                .fillAttachmentInfo(draft.getFileInfo());
        List<UserInfoVO> recipientsInfo = draft.getRecipientsInfo();
        List<ApprovalPersonListVO> nodeApprovesInfoVos = draft.getNodeApprovesInfoVos();
        // In custom mode the draft's recipient and approver lists are not applied to the bottom
        // view.
        if (!customApprove) {
            if (CollectionUtils.isEmpty(recipientsInfo) && CollectionUtils.isEmpty(nodeApprovesInfoVos)) {
                // 没有快速发起的数据，直接去查询上一次提交
                mPresenter.queryLast(false);
            } else {
                mBottomView.fillRecipientData(draft.getRecipientsInfo())
                        .fillApprovalData(draft.getNodeApprovesInfoVos());
            }
        }
    }

    @Override
    public void queryCustomReviewerAndRecipientsByTypeId(CustomApprovesAndRecipientVo bean) {
        // Custom mode needs the flag to be true and the node list to be non-empty; a true flag
        // with an empty node list still gives false, and a null bean gives false.
        if (bean != null && bean.getCustomApprove() != null && bean.getCustomApprove()) {
            customApprove = !CollectionUtils.isEmpty(bean.getNodeList());
        } else {
            customApprove = false;
        }
        // The bean, possibly null, is passed to the bottom view even when custom mode is off.
        mBottomView.setCustomApprove(customApprove).setCustomApproveData(bean);
        // On a successful configuration query the draft load receives the final customApprove; in
        // resend mode no draft is requested here.
        if (type == 0) {
            mPresenter.queryDraft(APPROVAL_TYPE_ID, customApprove);
        }
    }

    @Override
    public void queryLastSuccess(ApprovesAndRecipientVO data) {
        // Fills the bottom view with the previous submission's recipients and approvers.
        mBottomView.fillLastData(data);
    }

    @Override
    public void selectAttach() {
        // The picked file comes back through onActivityResult.
        SelectFile.selectFile(this);
    }

    @Override
    public void uploadImageSuccess(boolean isUpload, List<ImageResultModel> list) {
        // Stores the uploaded image results back in the bottom view before the request is built
        // from them.
        mBottomView.setNewImageList(list);
        // Built from the current form state; the approve name is the user name followed by a fixed
        // suffix.
        AddDimissionDTO addDimissionDTO = new AddDimissionDTO();
        addDimissionDTO.setBaseParams();
        addDimissionDTO.setApproveName(SharedUtils.getUserName() + "的离职");
        addDimissionDTO.setApproveType(APPROVAL_TYPE_ID);
        addDimissionDTO.setImagesInfo(list);
        addDimissionDTO.setRecipients(mBottomView.getRecipient());
        addDimissionDTO.setApprovers(mBottomView.getApproval());
        String leaveTime = mTvLeaveTime.getText().toString();
        // An empty leave date is left unset. That happens only on draft saves, because validate
        // requires a date before submit.
        if (!TextUtils.isEmpty(leaveTime)) {
            addDimissionDTO.setDimissionTime(DateSelectUtils.timeToStamp(leaveTime, "yyyy/MM/dd"));
        }
        addDimissionDTO.setDimissionHandoverId(personId);
        addDimissionDTO.setDimissionHandoverName(personName);
        addDimissionDTO.setDimissionHandoverDepartment(departmentName);
        addDimissionDTO.setDimissionReason(mEtReason.getText().toString());
        addDimissionDTO.setDimissionHandoverWork(mEtWork.getText().toString());
        // 添加附件
        List attachmentList = mBottomView.getAttachmentList();
        // The request is sent only from inside this callback. The returned attachment list becomes
        // fileInfo and replaces the bottom view's attachments.
        OAUtils.uploadAttachment(this, getNetTag(), 0, attachmentList, list1 -> {
            mBottomView.setNewAttachList(list1);
            addDimissionDTO.setFileInfo(list1);
            mPresenter.saveData(isUpload, addDimissionDTO);
        });
    }

    @Override
    public void submitSuccess(String data) {
        // The string returned by the submit call is handed to the router together with this type
        // id, and then the form closes.
        PageRouterUtils.startPage(this, APPROVAL_TYPE_ID, data, 1, false);
        finish();
    }

    /**
     * Checks run in this order: leave date, handover person, reason, handover work, then
     * approvers. The first failure shows a toast and stops. A missing date also reopens the date
     * dialog, a blank text field gets focus, and whitespace-only text counts as empty.
     */
    private boolean validate() {
        if (TextUtils.isEmpty(mTvLeaveTime.getText().toString().trim())) {
            ToastUtils.show("请选择离职时间");
            showTimeDialog();
            return false;
        }
        if ((personId == null || personName == null)) {
            ToastUtils.show("请选择交接人");
            return false;
        }
        if (TextUtils.isEmpty(mEtReason.getText().toString().trim())) {
            ToastUtils.show("请填写离职原因");
            mEtReason.requestFocus();
            return false;
        }
        if (TextUtils.isEmpty(mEtWork.getText().toString().trim())) {
            ToastUtils.show("请填写交接工作");
            mEtWork.requestFocus();
            return false;
        }
        // The last check is left to the bottom view's hasApproval.
        return mBottomView.hasApproval();
    }

    private void showTimeDialog() {
        // Closes the keyboard before the date picker opens.
        closeKeyboard();
        DateSelectUtils.selectDate(this, false, "yyyy/MM/dd", new DateSelectUtils.OnSelectDateListener() {
            @Override
            public void onSelect(String dateSelect) {
                mTvLeaveTime.setText(dateSelect);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picks that did not end with RESULT_OK are ignored.
        if (resultCode != RESULT_OK) {
            return;
        }
        // Only a non-empty parsed result is added to the bottom view's attachments.
        List<AttachmentFileModel> fileList = SelectFile.onActivityResultAttachment(this, requestCode, data, new ArrayList<>());
        if (CollectionUtils.isNotEmpty(fileList)) {
            mBottomView.fillAttachmentInfo(fileList);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bottom view and deletes locally stored pictures when the screen goes away.
        mBottomView.destroyView();
        BaseUtils.deletePic(this);
    }

    @Override
    protected String setTopBarTitle() {
        return "离职";
    }

}
