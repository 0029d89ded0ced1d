/*
 * Screen for filling in, saving and submitting a recruitment approval, with the shared bottom view
 * holding images, attachments, approvers and recipients. On start the custom reviewer reply fixes
 * customApprove and, for a new form, starts the draft query, while edit type 1 fills the form from
 * passed resend data. Missing approvers in either path fall back to the last submission. Save and
 * submit share one chain: images upload, then attachments upload, then the built DTO is posted,
 * and a successful submit opens the detail page and closes this screen.
 */
package com.brarerix.oa.approval.recruitment;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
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
import com.brarerix.oa.model.request.approval.AddRecruitmentDTO;
import com.brarerix.oa.model.result.FlowAndCommentBean;
import com.brarerix.oa.model.result.approval.ApprovalPersonListVO;
import com.brarerix.oa.model.result.approval.ApproveFlowVosBean;
import com.brarerix.oa.model.result.approval.ApprovesAndRecipientVO;
import com.brarerix.oa.model.result.approval.CustomApprovesAndRecipientVo;
import com.brarerix.oa.model.result.approval.DetailAllVO;
import com.brarerix.oa.model.result.approval.DraftRecruitmentVO;
import com.brarerix.oa.model.result.approval.UserInfoVO;
import com.brarerix.upLoadFile.SelectFile;
import com.hjq.toast.ToastUtils;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

public class RecruitmentActivity extends BaseMVPActivity<RecruitmentContract.View, RecruitmentPresenter>
        implements RecruitmentContract.View, View.OnClickListener, ApprovalAddBottomView.OnApprovalAddBottomViewListener {

    private final String APPROVAL_TYPE_ID = "1565750481060454";//招聘审批的id

    private TextView mTvDepartment;
    private EditText mEtJob;
    private EditText mEtPersonNum;
    private EditText mEtRequirement;
    private TextView mTvRequirementLength;
    private TextView mTvPreTime;
    private ApprovalAddBottomView mBottomView;
    private NoDoubleClickButton mBtnNext;

    /**
     * Chosen recruiting department: preset from the user's stored department, then replaced by a
     * picker result or by resend or draft data with a non-zero id. Both fields must be non-null to
     * pass validate.
     */
    private Long departmentId;
    private String departmentName;
    /**
     * Edit mode from the intent extra, 0 when absent: 0 loads a draft after the custom reviewer
     * reply, 1 fills from resend data, and other values do neither.
     */
    private int type;
    /**
     * Set from resend data and again by the custom reviewer reply; decides whether draft or resend
     * approvers and recipients are applied or the last submission is queried.
     */
    private boolean customApprove=false;

    @Override
    protected int getLayoutId() {
        return R.layout.oa_approval_activity_recruitment;
    }

    @Override
    protected String setTopBarTitle() {
        return "招聘";
    }

    @Override
    protected void initView() {
        // Registration lets department picks arrive in getEventBusData.
        EventBus.getDefault().register(this);
        mTvDepartment = findViewById(R.id.tv_department);
        mEtJob = findViewById(R.id.et_job);
        mEtPersonNum = findViewById(R.id.et_person_num);
        mEtRequirement = findViewById(R.id.et_requirement);
        mTvRequirementLength = findViewById(R.id.tv_requirement_length);
        mTvPreTime = findViewById(R.id.tv_pre_time);
        mBottomView = findViewById(R.id.layout_bottom);
        mBtnNext = findViewById(R.id.btn_next);

        getTopbarView().rightText("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving runs the same upload chain as submitting but with isSubmit false and
                // without validate, so an incomplete form can still be stored as a draft.
                mPresenter.uploadImage(false,mBottomView.getImageList());
            }
        });

        BaseUtils.rxPermissions(this);
    }

    @Override
    protected void initData() {
        if (!TextUtils.isEmpty(SharedUtils.getDepartmentId())) {
            // The stored department id is a string parsed to Long; when it is empty no department
            // is preset and validate will ask for one.
            departmentId = Long.parseLong(SharedUtils.getDepartmentId());
            departmentName = SharedUtils.getDepartmentName();
            mTvDepartment.setText(departmentName);
        }

        type = getIntent().getIntExtra("ext_edit_approval_type", 0);
        // This query runs in every mode; its reply sets customApprove and, only for type 0, starts
        // the draft query.
        mPresenter.queryCustomReviewerAndRecipientsByTypeId(APPROVAL_TYPE_ID);

        if (type == 1) {
            setResendData();
        }
    }

    @Override
    protected void initListener() {
        mTvDepartment.setOnClickListener(this);
        mTvPreTime.setOnClickListener(this);
        mBtnNext.setOnClickListener(this);

        mBottomView.setOnApprovalAddBottomViewListener(this);

        // The duties field is paired with its length label and a limit of 1000 through the shared
        // helper.
        OAUtils.changeTextWithInput(mEtRequirement,mTvRequirementLength,1000);

        mEtPersonNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(editable)) {
                    // BigInteger compares any length of digits without overflow. For example,
                    // typing 123456 exceeds 100000, so a toast appears and the field is reset to
                    // 100000; the reset re-enters this watcher, but 100000 is not greater than the
                    // limit, so it stops there.
                    if (new BigInteger(editable.toString()).compareTo(BigInteger.valueOf(100000)) > 0) {
                        ToastUtils.show("需求人数不能超过100000");
                        mEtPersonNum.setText("100000");
                    }
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == mTvDepartment.getId()) {//选择部门
            // Opens the organization picker with request code 2; the choice returns through
            // EventBus and is matched by that code in getEventBusData.
            OAUtils.selectApproveAndRecipient(getContext(),"选择招聘部门", SharedUtils.getCompanyId(),4,new ArrayList<>(),2);
        } else if (v.getId() == mTvPreTime.getId()) {
            showTimeDialog();
        } else if (v.getId() == mBtnNext.getId()) {
            // Submitting starts only after validate passes; the image upload reply continues the
            // chain with isSubmit true.
            if (validate()) {
                mPresenter.uploadImage(true,mBottomView.getImageList());
            }
        }
    }

    @Override
    public void getEventBusData(EventBusMode mode) {
        if (mode!=null) {
            if(mode.getEventBusType() == EventBusType.SELECT_PERSON) {
                // Only SELECT_PERSON events with a non-empty list are handled, and for request
                // code 2 only the first element is read as the chosen department.
                ArrayList list = (ArrayList) mode.getMode();
                if (list != null && list.size() > 0) {
                    if (mode.getRequestCode() == 2) {
                        QueryTeamOrgEmpTreeResult queryOrganizationInfoResult =
                                (QueryTeamOrgEmpTreeResult) list.get(0);
                        departmentId = queryOrganizationInfoResult.getOrganizationId();
                        departmentName = queryOrganizationInfoResult.getOrganizationName();
                        mTvDepartment.setText(departmentName);
                    }
                }
            }
        }
    }

    /**
     * 重发审批
     */
    private void setResendData() {
        // Without the resend extra nothing is filled and the form keeps its defaults.
        DetailAllVO detailAllVO = (DetailAllVO) getIntent().getSerializableExtra("ext_resend_param");
        if (detailAllVO == null) {
            return;
        }
        String recruitmentPositionTime = detailAllVO.getRecruitmentPositionTime();
        if (!TextUtils.isEmpty(recruitmentPositionTime)) {
            // The server time with seconds is reformatted to the slash day pattern the picker
            // writes, so uploadImageSuccess can parse it back with that same pattern.
            String time = DateSelectUtils.format2format(recruitmentPositionTime, "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd");
            mTvPreTime.setText(time);
        }
        if (detailAllVO.getRecruitmentDepartmentId() != null) {
            // A department id of 0 counts as no department, leaving the user's default department
            // in place.
            if (detailAllVO.getRecruitmentDepartmentId() != 0L) {
                departmentId = detailAllVO.getRecruitmentDepartmentId();
                departmentName = detailAllVO.getRecruitmentDepartmentName();
                mTvDepartment.setText(departmentName);
            }
        }
        mEtJob.setText(detailAllVO.getRecruitmentPosition());
        mEtPersonNum.setText(detailAllVO.getRecruitmentNumber());
        mEtRequirement.setText(detailAllVO.getRecruitmentRequire());
        // Each cursor is moved to the end of its filled text.
        mEtJob.setSelection(mEtJob.length());
        mEtPersonNum.setSelection(mEtPersonNum.length());
        mEtRequirement.setSelection(mEtRequirement.length());

        List<UserInfoVO> recipient = detailAllVO.getRecipientList();
        List<FlowAndCommentBean> flowAndComment = detailAllVO.getFlowAndComment();
        List<ApprovalPersonListVO> approvalList = new ArrayList<>();
        if (CollectionUtils.isEmpty(flowAndComment)) {
            flowAndComment = new ArrayList<>();
        }
        for (FlowAndCommentBean flowAndCommentBean : flowAndComment) {
            // Entries with a negative node are skipped, as are nodes without approvers, so only
            // nodes carrying at least one approver become ApprovalPersonListVO entries.
            if (flowAndCommentBean.getNode() < 0) {
                continue;
            }
            ApprovalPersonListVO personListVO = new ApprovalPersonListVO();
            personListVO.setNode(flowAndCommentBean.getNode());
            List<ApproveFlowVosBean> approveFlowVos = flowAndCommentBean.getApproveFlowVos();
            if (CollectionUtils.isEmpty(approveFlowVos)) {
                continue;
            }
            List<UserInfoVO> approvesInfo = new ArrayList<>();
            for (ApproveFlowVosBean approveFlowVosBean : approveFlowVos) {
                UserInfoVO userInfoVO = new UserInfoVO();
                // Each approver's numeric user id is turned into its string form for UserInfoVO.
                userInfoVO.setUserId(String.valueOf(approveFlowVosBean.getUserId()));
                userInfoVO.setUserName(approveFlowVosBean.getUserName());
                userInfoVO.setUserHeadUrl(approveFlowVosBean.getUserHeadUrl());
                approvesInfo.add(userInfoVO);
            }
            personListVO.setApprovesInfo(approvesInfo);
            approvalList.add(personListVO);
        }
        Boolean custom = detailAllVO.getCustomApprove();
        // A missing custom flag counts as non-custom.
        if(custom == null){
            custom = false;
        }
        customApprove = custom;
        // In custom mode everything comes from the resend data. Otherwise, if there are neither
        // recipients nor approvers, the last submission is used instead, and images and
        // attachments still come from the resend data.
        if(customApprove){
            mBottomView
                    .setCustomApprove(true)
                    .fillImageInfo(detailAllVO.getImagesInfo())
                    .fillAttachmentInfo(detailAllVO.getFileInfo())
                    .fillRecipientData(recipient)
                    .fillApprovalData(approvalList);
        }else {
            if (CollectionUtils.isEmpty(recipient) && CollectionUtils.isEmpty(approvalList)) {
                mBottomView
                        .fillImageInfo(detailAllVO.getImagesInfo())
                        .fillAttachmentInfo(detailAllVO.getFileInfo());
                // Passing false here makes the presenter really fetch the last submission.
                mPresenter.queryLast(false);
            } else {
                mBottomView
                        .setCustomApprove(false)
                        .fillImageInfo(detailAllVO.getImagesInfo())
                        .fillAttachmentInfo(detailAllVO.getFileInfo())
                        .fillRecipientData(recipient)
                        .fillApprovalData(approvalList);
            }
        }

    }

    @Override
    public void queryDraftSuccess(DraftRecruitmentVO data) {
        // Draft fields are applied like resend data: the time is reformatted, only a non-zero
        // department replaces the default, and cursors move to the end.
        String recruitmentPositionTime = data.getRecruitmentPositionTime();
        if (!TextUtils.isEmpty(recruitmentPositionTime)) {
            String time = DateSelectUtils.format2format(recruitmentPositionTime, "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd");
            mTvPreTime.setText(time);
        }
        if (data.getRecruitmentDepartmentId() != null) {
            if (data.getRecruitmentDepartmentId() != 0L) {
                departmentId = data.getRecruitmentDepartmentId();
                departmentName = data.getRecruitmentDepartmentName();
                mTvDepartment.setText(departmentName);
            }
        }
        mEtJob.setText(data.getRecruitmentPosition());
        mEtPersonNum.setText(data.getRecruitmentNumber());
        mEtRequirement.setText(data.getRecruitmentRequire());
        mEtJob.setSelection(mEtJob.length());
        mEtPersonNum.setSelection(mEtPersonNum.length());
        mEtRequirement.setSelection(mEtRequirement.length());

        // Draft images and attachments are restored in every approval mode.
        mBottomView
                .fillImageInfo(data.getImagesInfo())
                .fillAttachmentInfo(data.getFileInfo());

        List<UserInfoVO> recipientsInfo = data.getRecipientsInfo();
        List<ApprovalPersonListVO> nodeApprovesInfoVos = data.getNodeApprovesInfoVos();
        // In custom mode draft approvers and recipients are ignored; otherwise a draft empty in
        // both falls back to the last submission.
        if(!customApprove){
            if (CollectionUtils.isEmpty(recipientsInfo) && CollectionUtils.isEmpty(nodeApprovesInfoVos)) {
                mPresenter.queryLast(false);
            } else {
                mBottomView
                        .fillRecipientData(data.getRecipientsInfo())
                        .fillApprovalData(data.getNodeApprovesInfoVos());
            }
        }
    }

    @Override
    public void queryCustomReviewerAndRecipientsByTypeId(CustomApprovesAndRecipientVo vo) {
        // Custom mode needs a non-null reply whose flag is true and whose node list is non-empty;
        // every other case, including a null reply, means non-custom.
        if(vo !=null && vo.getCustomApprove() !=null && vo.getCustomApprove()){
            customApprove = !CollectionUtils.isEmpty(vo.getNodeList());
        }else {
            customApprove = false;
        }
        // The bottom view receives both the mode and the raw reply, which may be null.
        mBottomView
                .setCustomApprove(customApprove)
                .setCustomApproveData(vo);
        // Only a new form loads a draft, passing the customApprove value just settled above.
        if(type == 0){
            mPresenter.queryDraft(APPROVAL_TYPE_ID,customApprove);
        }
    }

    @Override
    public void queryLastSuccess(ApprovesAndRecipientVO approve) {
        mBottomView.fillLastData(approve);
    }

    @Override
    public void uploadImageSuccess(boolean isSubmit, List<ImageResultModel> list) {
        // The uploaded image results replace the bottom view's list before the DTO is built from
        // them.
        mBottomView.setNewImageList(list);

        AddRecruitmentDTO recruitmentDTO = new AddRecruitmentDTO();
        recruitmentDTO.setBaseParams();
        // The approval name is the current user's name followed by the fixed recruitment suffix.
        recruitmentDTO.setApproveName(SharedUtils.getUserName() + "的招聘");
        recruitmentDTO.setApproveType(APPROVAL_TYPE_ID);
        recruitmentDTO.setImagesInfo(list);
        recruitmentDTO.setRecipients(mBottomView.getRecipient());
        recruitmentDTO.setApprovers(mBottomView.getApproval());
        String time = mTvPreTime.getText().toString();
        // The day text is parsed with the same slash pattern the picker wrote; an empty field
        // leaves the time unset, which only a draft save reaches since validate rejects it.
        if (!TextUtils.isEmpty(time)) {
            recruitmentDTO.setRecruitmentPositionTime(DateSelectUtils.timeToStamp(time, "yyyy/MM/dd"));
        }
        recruitmentDTO.setRecruitmentDepartmentId(departmentId);
        recruitmentDTO.setRecruitmentDepartmentName(departmentName);
        recruitmentDTO.setRecruitmentPosition(mEtJob.getText().toString());
        recruitmentDTO.setRecruitmentNumber(mEtPersonNum.getText().toString());
        recruitmentDTO.setRecruitmentRequire(mEtRequirement.getText().toString());
        List attachList = mBottomView.getAttachmentList();

        // Posting waits for the attachment upload: inside its callback the uploaded attachments
        // replace the bottom view's list, become the DTO's file info, and only then is saveData
        // called.
        OAUtils.uploadAttachment(this, getNetTag(), 0, attachList, attachments -> {
            mBottomView.setNewAttachList(attachments);
            recruitmentDTO.setFileInfo(attachments);

            mPresenter.saveData(isSubmit, recruitmentDTO);
        });
    }

    @Override
    public void submitSuccess(String recruId) {
        // Opens the detail page of the new approval using the id returned by the server, then
        // finishes this form.
        PageRouterUtils.startPage(this,APPROVAL_TYPE_ID,recruId,1,false);
        finish();
    }

    private boolean validate() {
        // Checks follow screen order and stop at the first gap; trimmed text makes whitespace-only
        // input count as empty. A missing time reopens the picker, and the final approver check is
        // left to the bottom view.
        if (departmentId == null || departmentName == null) {
            ToastUtils.show("请选择招聘部门");
            return false;
        }
        if (TextUtils.isEmpty(mEtJob.getText().toString().trim())) {
            ToastUtils.show("请填写招聘职务");
            mEtJob.requestFocus();
            return false;
        }
        if (TextUtils.isEmpty(mEtPersonNum.getText().toString().trim())) {
            ToastUtils.show("请填写需求人数");
            mEtPersonNum.requestFocus();
            return false;
        }
        if (TextUtils.isEmpty(mEtRequirement.getText().toString().trim())) {
            ToastUtils.show("请填写职责要求");
            mEtRequirement.requestFocus();
            return false;
        }
        if (TextUtils.isEmpty(mTvPreTime.getText().toString().trim())) {
            ToastUtils.show("请选择期望到岗时间");
            showTimeDialog();
            return false;
        }
        return mBottomView.hasApproval();
    }

    private void showTimeDialog() {
        // The soft keyboard is hidden before the date picker opens.
        closeKeyboard();
        DateSelectUtils.selectDtFromCurrent(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The picked date is kept as yyyy/MM/dd text, the pattern uploadImageSuccess
                // parses back into a timestamp.
                String time = DateSelectUtils.dateToTime("yyyy/MM/dd", date);
                mTvPreTime.setText(time);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled; the file helper reads attachments for this request
        // code, and the bottom view is updated only when at least one file came back.
        if (resultCode == RESULT_OK) {
            List<AttachmentFileModel> fileList = new ArrayList<>();
            fileList = SelectFile.onActivityResultAttachment(this, requestCode, data, fileList);
            if (CollectionUtils.isNotEmpty(fileList)) {
                mBottomView.fillAttachmentInfo(fileList);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bottom view and removes pictures through the shared helper once the screen
        // is destroyed.
        mBottomView.destroyView();
        BaseUtils.deletePic(this);
    }

    //选择文件
    @Override
    public void selectAttach() {
        // Called from the bottom view; the chosen files return through onActivityResult.
        SelectFile.selectFile(this);
    }
}
