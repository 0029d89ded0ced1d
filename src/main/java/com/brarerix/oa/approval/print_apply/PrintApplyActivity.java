/*
 * Runs the Android form for filling in and sending a seal-use application, with the presenter
 * making the network calls and replying through the contract's View methods. initData fills the
 * department and agent from stored user info, loads the file-type and seal-type lists, and asks
 * for the custom approver setup. When that setup arrives, a new form (type 0) loads a draft, while
 * a resubmission (type 1) has already been filled from a serialized detail in the Intent. Saving
 * and submitting share one path: images upload first, uploadImageSuccess builds the DTO,
 * attachments upload, and then saveData runs, with needVerify false for the top-bar save and true
 * for the submit button. The customApprove flag decides whether draft or last-used approvers get
 * filled in.
 */
package com.brarerix.oa.approval.print_apply;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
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
import com.brarerix.oa.model.request.approval.AddPrintApplyDTO;
import com.brarerix.oa.model.result.FlowAndCommentBean;
import com.brarerix.oa.model.result.approval.ApprovalPersonListVO;
import com.brarerix.oa.model.result.approval.ApproveFlowVosBean;
import com.brarerix.oa.model.result.approval.ApprovesAndRecipientVO;
import com.brarerix.oa.model.result.approval.CustomApprovesAndRecipientVo;
import com.brarerix.oa.model.result.approval.DetailAllVO;
import com.brarerix.oa.model.result.approval.DraftPrintApplyVO;
import com.brarerix.oa.model.result.approval.TypeModel;
import com.brarerix.oa.model.result.approval.UserInfoVO;
import com.brarerix.upLoadFile.SelectFile;
import com.hjq.toast.ToastUtils;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

public class PrintApplyActivity extends BaseMVPActivity<PrintApplyContract.View, PrintApplyPresenter> implements PrintApplyContract.View, View.OnClickListener, ApprovalAddBottomView.OnApprovalAddBottomViewListener {

    /**
     * Approval type id used for the setup query, the draft query, the DTO's approve type and the
     * page opened after submit.
     */
    private final String APPROVAL_TYPE_ID = "1565750481790776";
    private TextView mTvDepartment;
    private TextView mTvPerson;
    private TextView mTvDate;
    private EditText mEtPrintFileName;
    private EditText mEtFileNum;
    private TextView mTvFileType;
    private TextView mTvSealType;
    private EditText mEtRemark;
    private TextView mTvRemarkLength;
    private ApprovalAddBottomView mBottomView;
    private NoDoubleClickButton mBtnNext;

    /**
     * Picked ids and names live in these fields rather than being read back from the views;
     * validate() checks the ids for null and uploadImageSuccess copies ids and names into the DTO.
     */
    private Long departmentId;
    private String departmentName;
    private Long personId;
    private String personName;
    private Long fileTypeId;
    private String fileTypeName;
    private Long sealTypeId;
    private String sealTypeName;
    /**
     * Edit mode from the Intent extra, default 0: 0 loads a draft once the approver setup arrives,
     * 1 prefills through setResendData, and any other value does neither.
     */
    private int type;

    /**
     * Option lists for the two pickers, replaced whole by queryTypeListSuccess; until then they
     * are empty and the pickers only show a toast.
     */
    private List<TypeModel> fileTypeList = new ArrayList<>();
    private List<TypeModel> sealTypeList = new ArrayList<>();

    /**
     * Set by queryCustomReviewerAndRecipientsByTypeId and by setResendData, so whichever runs last
     * wins; queryDraftSuccess reads it to decide whether the draft's approvers are used.
     */
    private boolean customApprove = false;

    @Override
    protected int getLayoutId() {
        return R.layout.oa_approval_activity_print_apply;
    }

    @Override
    protected void initView() {
        // Registration lets getEventBusData receive the department and agent picker results.
        EventBus.getDefault().register(this);
        mTvDepartment = (TextView) findViewById(R.id.tv_department);
        mTvPerson = (TextView) findViewById(R.id.tv_person);
        mTvDate = (TextView) findViewById(R.id.tv_date);
        mEtPrintFileName = (EditText) findViewById(R.id.et_print_file_name);
        mEtFileNum = (EditText) findViewById(R.id.et_file_num);
        mTvFileType = (TextView) findViewById(R.id.tv_file_type);
        mTvSealType = (TextView) findViewById(R.id.tv_seal_type_name);
        mEtRemark = (EditText) findViewById(R.id.et_remark);
        mTvRemarkLength = (TextView) findViewById(R.id.tv_remark_length);
        mBottomView = (ApprovalAddBottomView) findViewById(R.id.layout_bottom);
        mBtnNext = (NoDoubleClickButton) findViewById(R.id.btn_next);
        // The top-bar save passes needVerify false and skips validate(), so an unfinished form can
        // still be stored.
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
        // The logged-in user becomes the agent, and the view is disabled so its click listener
        // does not fire; the agent picker is only reachable when no user id is stored.
        if (!TextUtils.isEmpty(SharedUtils.getUserId())) {
            personId = Long.parseLong(SharedUtils.getUserId());
            personName = SharedUtils.getUserName();
            mTvPerson.setText(personName);
            mTvPerson.setEnabled(false);
        }
        // The stored department is only a default; the department picker or resend data can
        // replace it.
        if (!TextUtils.isEmpty(SharedUtils.getDepartmentId())) {
            departmentId = Long.parseLong(SharedUtils.getDepartmentId());
            departmentName = SharedUtils.getDepartmentName();
            mTvDepartment.setText(departmentName);
        }

        // One request per list: true asks for file types, false for seal types, and the same flag
        // comes back in queryTypeListSuccess.
        mPresenter.queryTypeList(true);
        mPresenter.queryTypeList(false);

        type = getIntent().getIntExtra("ext_edit_approval_type", 0);
        // Sent in both modes; its callback starts the draft load only when type is 0, so the draft
        // query always carries the resolved customApprove value.
        mPresenter.queryCustomReviewerAndRecipientsByTypeId(APPROVAL_TYPE_ID);
        if (type == 1) {
            // 重新申请
            setResendData();
        }
    }

    @Override
    protected void initListener() {
        mTvDepartment.setOnClickListener(this);
        mTvPerson.setOnClickListener(this);
        mTvDate.setOnClickListener(this);
        mTvFileType.setOnClickListener(this);
        mTvSealType.setOnClickListener(this);
        mBtnNext.setOnClickListener(this);
        mBottomView.setOnApprovalAddBottomViewListener(this);
        // Links the remark field to mTvRemarkLength with 1000 passed as the limit.
        OAUtils.changeTextWithInput(mEtRemark, mTvRemarkLength, 1000);
        mEtFileNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    return;
                }
                // BigInteger compares strings of any length without long overflow; typing 100001
                // resets the field to 100000 and shows a toast, and the setText runs this watcher
                // again, where 100000 is not greater, so it stops.
                if (new BigInteger(s.toString()).compareTo(BigInteger.valueOf(100000)) > 0) {
                    mEtFileNum.setText(String.valueOf(100000));
                    ToastUtils.show("文件份数不能超过100000");
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Request codes 2 and 3 passed here come back on the event and choose the branch in
        // getEventBusData.
        if (v.getId() == mTvDepartment.getId()) {
            // 选择用印部门
            OAUtils.selectApproveAndRecipient(getContext(), "选择用印部门", SharedUtils.getCompanyId(), 4, new ArrayList<>(), 2);

        } else if (v.getId() == mTvPerson.getId()) {
            // 选择经办人
            OAUtils.selectApproveAndRecipient(getContext(), "选择经办人", SharedUtils.getCompanyId(), 2, new ArrayList<>(), 3);

        } else if (v.getId() == mTvDate.getId()) {
            // 选择日期
            showTimeDialog();

        } else if (v.getId() == mTvFileType.getId()) {
            // 选择文件类别
            showFileTypeDialog();

        } else if (v.getId() == mTvSealType.getId()) {
            // 选择加盖何种印章
            showSealTypeDialog();

        } else if (v.getId() == mBtnNext.getId()) {
            // Submit sends needVerify true, and only after every check in validate() passes.
            if (validate()) {
                mPresenter.uploadImage(true, mBottomView.getImageList());
            }

        }
    }

    @Override
    public void getEventBusData(EventBusMode event) {
        if (event != null && event.getEventBusType() == EventBusType.SELECT_PERSON) {
            // Only the first picked entry is used; a null or empty list leaves the fields
            // unchanged.
            ArrayList<QueryTeamOrgEmpTreeResult> modeList = (ArrayList<QueryTeamOrgEmpTreeResult>) event.getMode();
            if (modeList != null && modeList.size() > 0) {
                // Codes match the ones onClick passes; any other code changes nothing.
                switch (event.getRequestCode()) {
                    case 2:
                        // 用印部门
                        departmentId = modeList.get(0).getOrganizationId();
                        departmentName = modeList.get(0).getOrganizationName();
                        mTvDepartment.setText(departmentName);
                        break;

                    case 3:
                        // 经办人
                        personId = modeList.get(0).getUserId();
                        personName = modeList.get(0).getUserName();
                        mTvPerson.setText(personName);
                        break;
                }
            }
        }
    }

    @Override
    public void queryTypeListSuccess(boolean fileType, List<TypeModel> list) {
        if (fileType) {
            fileTypeList = list;
        } else {
            sealTypeList = list;
        }
    }

    /**
     * Rebuilds the form from the DetailAllVO passed as "ext_resend_param", returning early when it
     * is absent. The seal date is not copied, so mTvDate stays empty until the user picks one.
     */
    private void setResendData() {
        DetailAllVO detailAllVO = (DetailAllVO) getIntent().getSerializableExtra("ext_resend_param");
        if (detailAllVO == null) {
            return;
        }

        // 用印部门
        if (detailAllVO.getSealDepartmentId() != null && detailAllVO.getSealDepartmentId() != 0) {
            departmentId = detailAllVO.getSealDepartmentId();
            departmentName = detailAllVO.getSealDepartmentName();
            mTvDepartment.setText(departmentName);
        }

        // 文件类别id
        fileTypeId = detailAllVO.getSealFileType().longValue();

        // 文件类别名称
        fileTypeName = detailAllVO.getSealFileTypeName();

        // 印章类别id
        sealTypeId = detailAllVO.getSealType().longValue();

        // 印章类别名称
        sealTypeName = detailAllVO.getSealTypeName();

        // 打印文件名称
        mEtPrintFileName.setText(detailAllVO.getSealFileName());

        // 份数
        mEtFileNum.setText(detailAllVO.getSealFileNumber());

        mTvFileType.setText(fileTypeName);
        mTvSealType.setText(sealTypeName);
        mEtRemark.setText(detailAllVO.getSealRemark());

        // 保持文字位于输入框的结尾
        mEtFileNum.setSelection(mEtFileNum.length());
        mEtPrintFileName.setSelection(mEtPrintFileName.length());
        mEtRemark.setSelection(mEtRemark.length());

        // 填充收件人数据和审批人数据
        List<UserInfoVO> recipientVOS = detailAllVO.getRecipientList();

        List<FlowAndCommentBean> flowAndCommentBeans = detailAllVO.getFlowAndComment();
        List<ApprovalPersonListVO> approvalPersonListVOS = new ArrayList<>();
        if (CollectionUtils.isEmpty(flowAndCommentBeans)) {
            flowAndCommentBeans = new ArrayList<>();
        }
        // Turns each flow node into an ApprovalPersonListVO for the bottom view, skipping nodes
        // below zero and nodes with no approvers, and turning user ids into strings. For example,
        // nodes -1, 0 with two approvers and 1 with none give one entry, node 0 with two users.
        for (FlowAndCommentBean flowAndCommentBean : flowAndCommentBeans) {
            // 移除node<0的审批流数据
            if (flowAndCommentBean.getNode() < 0) {
                continue;
            }

            ApprovalPersonListVO approvalPersonListVO = new ApprovalPersonListVO();
            approvalPersonListVO.setNode(flowAndCommentBean.getNode());

            List<ApproveFlowVosBean> approveFlowVosBeans = flowAndCommentBean.getApproveFlowVos();
            if (CollectionUtils.isEmpty(approveFlowVosBeans)) {
                continue;
            }

            List<UserInfoVO> userInfoVOS = new ArrayList<>();
            for (ApproveFlowVosBean approveFlowVosBean : approveFlowVosBeans) {
                UserInfoVO userInfoVO = new UserInfoVO();
                userInfoVO.setUserId(String.valueOf(approveFlowVosBean.getUserId()));
                userInfoVO.setUserName(approveFlowVosBean.getUserName());
                userInfoVO.setUserHeadUrl(approveFlowVosBean.getUserHeadUrl());
                userInfoVOS.add(userInfoVO);
            }

            approvalPersonListVO.setApprovesInfo(userInfoVOS);
            approvalPersonListVOS.add(approvalPersonListVO);
        }

        // 附件图片和文件数据
        Boolean customAd = detailAllVO.getCustomApprove();
        if (customAd == null) {
            customAd = false;
        }
        customApprove = customAd;
        // With a custom flow the old recipients and approvers are shown as they were. Otherwise,
        // if both lists are empty, only images and files are filled and queryLast(false) supplies
        // the last-used approvers and recipients; if either list has entries, both are filled.
        if (customApprove) {
            mBottomView.setCustomApprove(true)
                    .fillImageInfo(detailAllVO.getImagesInfo())
                    .fillAttachmentInfo(detailAllVO.getFileInfo())
                    .fillRecipientData(recipientVOS)
                    .fillApprovalData(approvalPersonListVOS);

        } else {
            if (CollectionUtils.isEmpty(recipientVOS) && CollectionUtils.isEmpty(approvalPersonListVOS)) {
                mBottomView.fillImageInfo(detailAllVO.getImagesInfo())
                        .fillAttachmentInfo(detailAllVO.getFileInfo());
                mPresenter.queryLast(false);
            } else {
                // 填充数据
                mBottomView.setCustomApprove(false)
                        .fillImageInfo(detailAllVO.getImagesInfo())
                        .fillAttachmentInfo(detailAllVO.getFileInfo())
                        .fillRecipientData(recipientVOS)
                        .fillApprovalData(approvalPersonListVOS);
            }
        }
    }

    /**
     * Only requested when type is 0. Restores the fields like setResendData and also the seal
     * date, turning the stored "yyyy-MM-dd HH:mm:ss" into the "yyyy/MM/dd" form that
     * showTimeDialog writes and uploadImageSuccess parses.
     */
    @Override
    public void queryDraftSuccess(DraftPrintApplyVO data) {
        // 用印部门
        if (data.getSealDepartmentId() != null && data.getSealDepartmentId() != 0) {
            departmentId = data.getSealDepartmentId();
            departmentName = data.getSealDepartmentName();
            mTvDepartment.setText(departmentName);
        }

        // 文件类别id
        fileTypeId = data.getSealFileType();

        // 文件类别名称
        fileTypeName = data.getSealFileTypeName();

        // 印章类别id
        sealTypeId = data.getSealType();

        // 印章类别名称
        sealTypeName = data.getSealTypeName();

        // 打印文件名称
        mEtPrintFileName.setText(data.getSealFileName());

        // 份数
        mEtFileNum.setText(data.getSealFileNumber());

        mTvFileType.setText(fileTypeName);
        mTvSealType.setText(sealTypeName);
        mEtRemark.setText(data.getSealRemark());

        // 用印日期
        String sealTime = data.getSealTime();
        if (!TextUtils.isEmpty(sealTime)) {
            String time = DateSelectUtils.format2format(sealTime, "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd");
            mTvDate.setText(time);
        }

        // 保持文字位于输入框的结尾
        mEtFileNum.setSelection(mEtFileNum.length());
        mEtPrintFileName.setSelection(mEtPrintFileName.length());
        mEtRemark.setSelection(mEtRemark.length());

        // 附件图片和文件数据
        mBottomView.fillImageInfo(data.getImagesInfo())
                .fillAttachmentInfo(data.getFileInfo());

        // 填充收件人数据和审批人数据
        List<UserInfoVO> recipientsInfo = data.getRecipientsInfo();
        List<ApprovalPersonListVO> nodeApprovesInfoVos = data.getNodeApprovesInfoVos();
        // With a custom flow the approvers come from the setup already passed to the bottom view,
        // so the draft's lists are ignored; otherwise empty draft lists fall back to
        // queryLast(false).
        if (!customApprove) {
            if (CollectionUtils.isEmpty(recipientsInfo) && CollectionUtils.isEmpty(nodeApprovesInfoVos)) {
                mPresenter.queryLast(false);
            } else {
                mBottomView.fillRecipientData(data.getRecipientsInfo())
                        .fillApprovalData(data.getNodeApprovesInfoVos());
            }
        }
    }

    @Override
    public void queryCustomReviewerAndRecipientsByTypeId(CustomApprovesAndRecipientVo data) {
        // Custom only when the server flag is true and the node list has entries; null data, a
        // null flag or an empty node list all give false.
        if (data != null && data.getCustomApprove() != null && data.getCustomApprove()) {
            customApprove = !CollectionUtils.isEmpty(data.getNodeList());
        } else {
            customApprove = false;
        }
        // The setup data is passed on even when it is null or not custom.
        mBottomView.setCustomApprove(customApprove)
                .setCustomApproveData(data);

        if (type == 0) {
            mPresenter.queryDraft(APPROVAL_TYPE_ID, customApprove);
        }
    }

    @Override
    public void queryLastSuccess(ApprovesAndRecipientVO data) {
        mBottomView.fillLastData(data);
    }

    @Override
    public void uploadImageSuccess(boolean needVerify, List<ImageResultModel> imageList) {
        mBottomView.setNewImageList(imageList);

        // The DTO is built only after the images have uploaded; its name joins the stored user
        // name with a fixed suffix.
        AddPrintApplyDTO dto = new AddPrintApplyDTO();
        dto.setBaseParams();
        dto.setApproveName(SharedUtils.getUserName() + "的用印申请");
        dto.setApproveType(APPROVAL_TYPE_ID);

        // 图片
        dto.setImagesInfo(imageList);

        // 收件人和审批人
        dto.setRecipients(mBottomView.getRecipient());
        dto.setApprovers(mBottomView.getApproval());

        // 用印部门
        dto.setSealDepartmentId(departmentId);
        dto.setSealDepartmentName(departmentName);

        // 经办人
        dto.setAgentId(personId);
        dto.setAgentName(personName);

        // 打印文件名称
        dto.setSealFileName(mEtPrintFileName.getText().toString());
        // 份数
        dto.setSealFileNumber(mEtFileNum.getText().toString());
        // 文件类别
        dto.setSealFileType(fileTypeId);
        dto.setSealFileTypeName(fileTypeName);
        // 印章类型
        dto.setSealType(sealTypeId);
        dto.setSealTypeName(sealTypeName);
        // 备注
        dto.setSealRemark(mEtRemark.getText().toString());

        // 日期
        String date = mTvDate.getText().toString();
        if (!TextUtils.isEmpty(date)) {
            dto.setSealTime(DateSelectUtils.timeToStamp(date, "yyyy/MM/dd"));
        }

        List<AttachmentFileModel> list = mBottomView.getAttachmentList();
        // The attachment upload is asynchronous, so the DTO is finished and saveData is called
        // inside its callback, after the upload returns.
        OAUtils.uploadAttachment(this, getNetTag(), 0, list, attachmentFileModels -> {
            mBottomView.setNewAttachList(attachmentFileModels);
            dto.setFileInfo(attachmentFileModels);

            mPresenter.saveData(needVerify, dto);
        });
    }

    @Override
    public void submitSuccess(String approvalApplyId) {
        PageRouterUtils.startPage(this, APPROVAL_TYPE_ID, approvalApplyId, 1, false);
        finish();
    }

    /**
     * Checks run in order and the first failure shows a toast and returns false; a missing date
     * also opens the picker, empty text fields get focus, and trim makes whitespace-only input
     * count as empty. The last word goes to the bottom view's hasApproval.
     */
    private boolean validate() {
        if (departmentId == null) {
            ToastUtils.show("请选择用印部门");
            return false;
        }

        if (personId == null) {
            ToastUtils.show("请选择经办人");
            return false;
        }

        if (TextUtils.isEmpty(mTvDate.getText().toString().trim())) {
            ToastUtils.show("请选择日期");
            showTimeDialog();
            return false;
        }

        if (TextUtils.isEmpty(mEtPrintFileName.getText().toString().trim())) {
            ToastUtils.show("请填写用印文件名称");
            mEtPrintFileName.requestFocus();
            return false;
        }

        if (TextUtils.isEmpty(mEtFileNum.getText().toString().trim())) {
            ToastUtils.show("请填写文件份数");
            mEtFileNum.requestFocus();
            return false;
        }

        if (fileTypeId == null) {
            ToastUtils.show("请选择文件类别");
            return false;
        }

        if (sealTypeId == null) {
            ToastUtils.show("请选择加盖何种印章");
            return false;
        }

        return mBottomView.hasApproval();
    }

    private void showTimeDialog() {
        closeKeyboard();
        // The picker writes its result in "yyyy/MM/dd", the format uploadImageSuccess parses.
        DateSelectUtils.selectDate(this, false, "yyyy/MM/dd", new DateSelectUtils.OnSelectDateListener() {
            @Override
            public void onSelect(String date) {
                mTvDate.setText(date);
            }
        });
    }

    private void showFileTypeDialog() {
        closeKeyboard();
        // The list stays empty until queryTypeListSuccess has run.
        if (CollectionUtils.isEmpty(fileTypeList)) {
            ToastUtils.show("无文件类别可选择");
            return;
        }
        OAUtils.showTypeDialog(getContext(), fileTypeList, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 is the index of the picked row; its data code is parsed as the Long id
                // sent in the DTO.
                TypeModel data = fileTypeList.get(options1);
                fileTypeId = Long.parseLong(data.getDataCode());
                fileTypeName = data.getDataName();
                mTvFileType.setText(fileTypeName);
            }
        });
    }

    private void showSealTypeDialog() {
        closeKeyboard();
        if (CollectionUtils.isEmpty(sealTypeList)) {
            ToastUtils.show("无印章可选择");
            return;
        }
        OAUtils.showTypeDialog(getContext(), sealTypeList, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                TypeModel data = sealTypeList.get(options1);
                sealTypeId = Long.parseLong(data.getDataCode());
                sealTypeName = data.getDataName();
                mTvSealType.setText(sealTypeName);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Releases the bottom view and removes pictures through BaseUtils.
        super.onDestroy();
        mBottomView.destroyView();
        BaseUtils.deletePic(this);
    }

    @Override
    protected String setTopBarTitle() {
        return "用印申请";
    }

    @Override
    public void selectAttach() {
        SelectFile.selectFile(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored; any files that come back are added through
        // fillAttachmentInfo.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        List<AttachmentFileModel> attachs = SelectFile.onActivityResultAttachment(this, requestCode, data, new ArrayList<>());
        if (CollectionUtils.isNotEmpty(attachs)) {
            mBottomView.fillAttachmentInfo(attachs);
        }
    }
}
