/*
 * Drives the form for a go-out (外出) approval request: start and end time pickers, an hours field,
 * a reason field and a bottom view that holds images, attachments, approvers and recipients.
 * Loading starts with the approver configuration query. Its callback sets customApprove and, for a
 * new request (type 0), asks for a draft, while a resend (type 1) fills the form from the passed
 * DetailAllVO instead. Saving a draft and submitting share one chain: images are uploaded, then
 * attachments, then the presenter posts an AddGoOutDTO. The isSubmit flag is carried through every
 * step to pick a draft save or a submission.
 */
package com.brarerix.oa.approval.go_out;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brarerix.base.model.AttachmentFileModel;
import com.brarerix.base.model.ImageResultModel;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.widget.NoDoubleClickButton;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.OAUtils;
import com.brarerix.oa.R;
import com.brarerix.oa.approval.ApprovalAddBottomView;
import com.brarerix.oa.approval.PageRouterUtils;
import com.brarerix.oa.model.request.approval.AddGoOutDTO;
import com.brarerix.oa.model.result.FlowAndCommentBean;
import com.brarerix.oa.model.result.approval.ApprovalPersonListVO;
import com.brarerix.oa.model.result.approval.ApproveFlowVosBean;
import com.brarerix.oa.model.result.approval.ApprovesAndRecipientVO;
import com.brarerix.oa.model.result.approval.CustomApprovesAndRecipientVo;
import com.brarerix.oa.model.result.approval.DetailAllVO;
import com.brarerix.oa.model.result.approval.DraftGoOutVO;
import com.brarerix.oa.model.result.approval.UserInfoVO;
import com.brarerix.oa.util.CashierInputFilter;
import com.brarerix.upLoadFile.SelectFile;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * @description: 外出申请
 */
public class GoOutActivity extends BaseMVPActivity<GoOutContract.View, GoOutPresenter>
    implements GoOutContract.View, View.OnClickListener, ApprovalAddBottomView.OnApprovalAddBottomViewListener {
    /**
     * Type id sent with the approver configuration query, the draft query, the request body and
     * the page router call; the presenter repeats the same literal in its own requests.
     */
    private final String APPROVAL_TYPE_ID = "1565750481980168";

    private TextView mTvStartTime;
    private TextView mTvEndTime;
    private EditText mEtTimeLength;
    private EditText mEtReason;
    private TextView mTvReasonLength;
    private ApprovalAddBottomView mBottomView;
    private NoDoubleClickButton mBtnNext;

    /**
     * Edit mode read from the intent extra: 0, the default, loads a draft once the approver config
     * arrives, and 1 refills the form from a resend payload.
     */
    private int type;
    /**
     * Decides whether draft and last-submission approvers are applied. It is set from a resend
     * payload, and again when the config response arrives, where it is true only if the flag is
     * true and at least one node is listed.
     */
    private boolean customApprove = false;

    @Override
    protected int getLayoutId() {
        return R.layout.oa_approval_activity_go_out;
    }

    @Override
    protected String setTopBarTitle() {
        return "外出";
    }

    @Override
    protected void initView() {
        mTvStartTime = (TextView)findViewById(R.id.tv_start_time);
        mTvEndTime = (TextView)findViewById(R.id.tv_end_time);
        mEtTimeLength = (EditText)findViewById(R.id.et_time_length);
        mEtReason = (EditText)findViewById(R.id.et_project_name);
        mTvReasonLength = (TextView)findViewById(R.id.tv_reason_length);
        mBottomView = (ApprovalAddBottomView)findViewById(R.id.layout_bottom);
        mBtnNext = (NoDoubleClickButton)findViewById(R.id.btn_next);
        // The top-bar save uploads images with isSubmit false, so the chain ends at the draft
        // endpoint without calling validate(), and a partly filled form can be saved.
        getTopbarView().rightText("保存", v -> mPresenter.uploadImage(false, mBottomView.getImageList()));
        BaseUtils.rxPermissions(this);
    }

    @Override
    protected void initData() {
        type = getIntent().getIntExtra("ext_edit_approval_type", 0);
        //加载审核人和抄送人
        mPresenter.queryCustomReviewerAndRecipientsByTypeId(APPROVAL_TYPE_ID);
        // A resend fills the form at once; when the config response arrives later it sets
        // customApprove again.
        if (type == 1) {
            setResendData();
        }
    }

    @Override
    protected void initListener() {
        mTvStartTime.setOnClickListener(this);
        mTvEndTime.setOnClickListener(this);
        mBtnNext.setOnClickListener(this);
        mBottomView.setOnApprovalAddBottomViewListener(this);
        //检测事由输入字数
        OAUtils.changeTextWithInput(mEtReason, mTvReasonLength, 1000);
        mEtTimeLength.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //限制最大值不能超过8784
                if (s.toString().length() > 0) {
                    // Re-entry is bounded: setText("8784") runs this method again, but 8784 is not
                    // above the cap, so the second pass does nothing. Example: typing 9000 shows
                    // the toast, replaces the text with 8784 and moves the caret to the end.
                    double timeLength = Double.parseDouble(s.toString());
                    if (timeLength > 8784) {
                        ToastUtils.show("外出时间限制最多8784小时");
                        mEtTimeLength.setText("8784");
                        mEtTimeLength.setSelection(mEtTimeLength.length());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The watcher above parses as a double whatever text this filter lets through.
        InputFilter[] filters = {new CashierInputFilter()};
        mEtTimeLength.setFilters(filters);
        OAUtils.setFocusListener(mEtTimeLength);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == mTvStartTime.getId()) {
            //开始时间
            showTimeDialog(true);
        } else if (v.getId() == mTvEndTime.getId()) {
            //结束时间
            showTimeDialog(false);
        } else if (v.getId() == mBtnNext.getId()) {
            // Only the submit path validates; a failed check shows its own prompt and stops before
            // any upload.
            if (validate()) {
                mPresenter.uploadImage(true, mBottomView.getImageList());
            }
        }
    }

    /**
     * 重发再次编辑初始化数据
     */
    private void setResendData() {
        DetailAllVO detailAllVO = (DetailAllVO) getIntent().getSerializableExtra("ext_resend_param");
        // Without the payload nothing is prefilled.
        if (detailAllVO == null) {
            return;
        }
        String startTime = detailAllVO.getBeginTime();
        String endTime = detailAllVO.getEndTime();
        if (!TextUtils.isEmpty(startTime)) {
            // Server times arrive as yyyy-MM-dd HH:mm:ss and are shown as yyyy/MM/dd HH:mm, the
            // same form the picker produces and calculate() slices.
            String startTimeText = DateSelectUtils.format2format(startTime, "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd HH:mm");
            mTvStartTime.setText(startTimeText);
        }
        if (!TextUtils.isEmpty(endTime)) {
            String endTimeText = DateSelectUtils.format2format(endTime, "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd HH:mm");
            mTvEndTime.setText(endTimeText);
        }
        mEtTimeLength.setText(detailAllVO.getGoOutHours());
        mEtReason.setText(detailAllVO.getGoOutReason());
        mEtTimeLength.setSelection(mEtTimeLength.length());
        mEtReason.setSelection(mEtReason.length());

        //抄送人
        List<UserInfoVO> recipientData = detailAllVO.getRecipientList();
        //审核人
        List<FlowAndCommentBean> flowAndComment = detailAllVO.getFlowAndComment();
        List<FlowAndCommentBean> personList = CollectionUtils.isEmpty(flowAndComment) ? new ArrayList<>() : flowAndComment;
        List<ApprovalPersonListVO> approvalPersonList = new ArrayList<>();
        for (FlowAndCommentBean node : personList) {
            // Nodes with a negative number are skipped, so only those numbered zero or above are
            // rebuilt; a node whose approver list is empty is also dropped below.
            if (node.getNode() < 0) {
                continue;
            }
            //审核节点
            ApprovalPersonListVO approvalPersonListVO = new ApprovalPersonListVO();
            approvalPersonListVO.setNode(node.getNode());
            List<ApproveFlowVosBean> approveFlowVos = node.getApproveFlowVos();
            if (CollectionUtils.isEmpty(approveFlowVos)) {
                continue;
            }
            List<UserInfoVO> approveFlowVosList = new ArrayList<>();
            //节点具体审核人
            for (ApproveFlowVosBean bean : approveFlowVos) {
                UserInfoVO userInfoVO = new UserInfoVO();
                // The bean's id is converted with String.valueOf to fit UserInfoVO's string id.
                userInfoVO.setUserId(String.valueOf(bean.getUserId()));
                userInfoVO.setUserName(bean.getUserName());
                userInfoVO.setUserHeadUrl(bean.getUserHeadUrl());
                approveFlowVosList.add(userInfoVO);
            }
            approvalPersonListVO.setApprovesInfo(approveFlowVosList);
            approvalPersonList.add(approvalPersonListVO);
        }
        //是否自定义审核人
        Boolean customApprove = detailAllVO.getCustomApprove();
        // A missing flag counts as false; the local value is copied to the field so that
        // queryDraftSuccess and later code see it.
        if (customApprove == null) {
            customApprove = false;
        }
        this.customApprove = customApprove;
        if (customApprove) {
            //自定义审核人和抄送人
            mBottomView.setCustomApprove(true).fillImageInfo(detailAllVO.getImagesInfo())
                .fillAttachmentInfo(detailAllVO.getFileInfo()).fillRecipientData(recipientData)
                .fillApprovalData(approvalPersonList);
        } else {
            //若逐级没有抄送人和审核人使用最后一次填写内容
            if (CollectionUtils.isEmpty(recipientData) && CollectionUtils.isEmpty(approvalPersonList)) {
                // Only recipients and approvers come from the last submission here. Images and
                // attachments still come from the detail.
                mBottomView.fillImageInfo(detailAllVO.getImagesInfo()).fillAttachmentInfo(detailAllVO.getFileInfo());
                // The lookup runs with customApprove false, so it is always sent; its result
                // reaches queryLastSuccess and fills the bottom view.
                mPresenter.queryLast(false);
            } else {
                mBottomView.setCustomApprove(false).fillImageInfo(detailAllVO.getImagesInfo())
                    .fillAttachmentInfo(detailAllVO.getFileInfo()).fillRecipientData(recipientData)
                    .fillApprovalData(approvalPersonList);
            }
        }
    }

    //获取草稿成功
    @Override
    public void queryDraftSuccess(DraftGoOutVO data) {
        String startTime = data.getBeginTime();
        String endTime = data.getEndTime();
        if (!TextUtils.isEmpty(startTime)) {
            String startTimeText = DateSelectUtils.format2format(startTime, "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd HH:mm");
            mTvStartTime.setText(startTimeText);
        }
        if (!TextUtils.isEmpty(endTime)) {
            String endTimeText = DateSelectUtils.format2format(endTime, "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd HH:mm");
            mTvEndTime.setText(endTimeText);
        }
        mEtTimeLength.setText(data.getGoOutHours());
        mEtReason.setText(data.getGoOutReason());
        mEtTimeLength.setSelection(mEtTimeLength.length());
        mEtReason.setSelection(mEtReason.length());

        //填充图片和附件
        mBottomView.fillImageInfo(data.getImagesInfo()).fillAttachmentInfo(data.getFileInfo());
        // Images and attachments are applied above whatever the approval mode; only the approver
        // and recipient lists depend on it.
        List<UserInfoVO> recipientsInfo = data.getRecipientsInfo();
        List<ApprovalPersonListVO> nodeApprovesInfoVos = data.getNodeApprovesInfoVos();
        // In custom mode the draft's own lists are ignored, and the nodes set in
        // queryCustomReviewerAndRecipientsByTypeId stay in place.
        if (!customApprove) {
            //逐级审批如果没有抄送人和审核人默认加载最后一次填写的抄送人和审核人
            if (CollectionUtils.isEmpty(recipientsInfo) && CollectionUtils.isEmpty(nodeApprovesInfoVos)) {
                mPresenter.queryLast(false);
            } else {
                mBottomView.fillRecipientData(data.getRecipientsInfo()).fillApprovalData(data.getNodeApprovesInfoVos());
            }
        }
    }

    @Override
    public void queryCustomReviewerAndRecipientsByTypeId(CustomApprovesAndRecipientVo data) {
        //是否自定义审核人，没有配置审核人 列表为null或者长度为0
        if (data == null || data.getCustomApprove() == null || !data.getCustomApprove()) {
            // Custom mode needs the flag to be true and a non-empty node list; a null response, a
            // null or false flag, or an empty list each give false.
            customApprove = false;
        } else {
            customApprove = !CollectionUtils.isEmpty(data.getNodeList());
        }
        // The config is handed to the bottom view in both modes.
        mBottomView.setCustomApprove(customApprove).setCustomApproveData(data);
        // The draft is requested only from here, after customApprove is known, so
        // queryDraftSuccess can rely on it; a resend never asks for a draft on this path.
        if (type == 0) {
            mPresenter.queryDraft(APPROVAL_TYPE_ID, customApprove);
        }
    }

    @Override
    public void queryLastSuccess(ApprovesAndRecipientVO data) {
        mBottomView.fillLastData(data);
    }

    @Override
    public void uploadImageSuccess(boolean isSubmit, List<ImageResultModel> imageList) {
        // Uploaded image results go back to the bottom view and into the request.
        mBottomView.setNewImageList(imageList);
        AddGoOutDTO addGoOutDTO = new AddGoOutDTO();
        addGoOutDTO.setBaseParams();
        addGoOutDTO.setApproveName(SharedUtils.getUserName() + "的外出");
        addGoOutDTO.setApproveType(APPROVAL_TYPE_ID);
        addGoOutDTO.setImagesInfo(imageList);
        addGoOutDTO.setRecipients(mBottomView.getRecipient());
        addGoOutDTO.setApprovers(mBottomView.getApproval());
        // Empty fields are left unset, so a partial draft can still be saved. Times are converted
        // back to the server form; for example, a shown start of yyyy/MM/dd 09:30 is sent as
        // yyyy-MM-dd 09:30:00.
        String goOutTime = mEtTimeLength.getText().toString().trim();
        String startText = mTvStartTime.getText().toString();
        String endText = mTvEndTime.getText().toString();
        if (!TextUtils.isEmpty(startText)) {
            startText = DateSelectUtils.format2format(startText, "yyyy/MM/dd HH:mm", "yyyy-MM-dd HH:mm:ss");
            addGoOutDTO.setBeginTime(startText);
        }
        if (!TextUtils.isEmpty(endText)) {
            endText = DateSelectUtils.format2format(endText, "yyyy/MM/dd HH:mm", "yyyy-MM-dd HH:mm:ss");
            addGoOutDTO.setEndTime(endText);
        }
        if (!TextUtils.isEmpty(goOutTime)) {
            // Hours are sent twice, raw as goOutHours and with the 小时 suffix for display, so 3
            // becomes 3小时.
            addGoOutDTO.setDisplayGoOutHours(mEtTimeLength.getText().toString() + "小时");
            addGoOutDTO.setGoOutHours(mEtTimeLength.getText().toString());
        }
        addGoOutDTO.setGoOutReason(mEtReason.getText().toString());
        List<AttachmentFileModel> attachmentList = mBottomView.getAttachmentList();
        // The request is posted only from this callback, after the attachments upload, so fileInfo
        // holds the uploaded results.
        OAUtils.uploadAttachment(this, getNetTag(), 0, attachmentList, files -> {
            mBottomView.setNewAttachList(files);
            addGoOutDTO.setFileInfo(files);
            mPresenter.saveData(isSubmit, addGoOutDTO);
        });
    }

    @Override
    public void submitSuccess(String id) {
        // The id is the one returned by the submission; the form closes once that page is opened.
        PageRouterUtils.startPage(this, APPROVAL_TYPE_ID, id, 1, false);
        finish();
    }

    /**
     * Checks the fields in screen order and stops at the first gap, opening the matching picker or
     * focusing the matching input; the approver check gives no toast here.
     */
    private boolean validate() {
        if (TextUtils.isEmpty(mTvStartTime.getText().toString().trim())) {
            ToastUtils.show("请选择开始时间");
            showTimeDialog(true);
            return false;
        }
        if (TextUtils.isEmpty(mTvEndTime.getText().toString().trim())) {
            ToastUtils.show("请选择结束时间");
            showTimeDialog(false);
            return false;
        }
        if (TextUtils.isEmpty(mEtTimeLength.getText().toString().trim())) {
            ToastUtils.show("请填写外出时间");
            mEtTimeLength.requestFocus();
            return false;
        }
        if (TextUtils.isEmpty(mEtReason.getText().toString().trim())) {
            ToastUtils.show("请填写外出事由");
            mEtReason.requestFocus();
            return false;
        }
        if (!mBottomView.hasApproval()) {
            return false;
        }
        return true;
    }

    /**
     * 时间选择
     */
    private void showTimeDialog(boolean showType) {
        closeKeyboard();
        // The picker returns a yyyy/MM/dd HH:mm string, which calculate() compares and measures
        // against the other field.
        DateSelectUtils.selectDate(this, true, "yyyy/MM/dd HH:mm", date -> calculate(showType, date));
    }

    /**
     * Keeps both times on one day, with the start before the end, and fills the hours field from
     * DateSelectUtils.getHours when both are set. A rejected pick clears the field just chosen and
     * the hours, while the other field keeps its value.
     */
    private void calculate(boolean showType, String date) {
        String startTime = mTvStartTime.getText().toString();
        String endTime = mTvEndTime.getText().toString();
        //选择开始时间，未选结束时间
        if (showType && TextUtils.isEmpty(endTime)) {
            // With only one side set there is nothing to measure, so the hours are cleared.
            mTvStartTime.setText(date);
            mEtTimeLength.setText("");
            return;
        }
        if (showType && !TextUtils.isEmpty(endTime)) {
            //需要判断开始时间选择是否大于结束时间，大于提示重新选
            if (TextUtils.equals(date.substring(0, 10), endTime.substring(0, 10))) {
                // substring(0, 10) is the yyyy/MM/dd part, so this compares calendar days.
                // Example: a start of 09:00 against an end of 11:30 on the same day gives a
                // positive getHours and is kept; a start of 12:00 against 11:30 is cleared with a
                // toast.
                if (DateSelectUtils.getHours(date, endTime) > 0) {
                    mTvStartTime.setText(date);
                    //计算时间
                    mEtTimeLength.setText(DateSelectUtils.getHours(date, endTime) + "");
                } else {
                    mTvStartTime.setText("");
                    mEtTimeLength.setText("");
                    ToastUtils.show("开始时间要小于结束时间");
                }
            } else {
                mTvStartTime.setText("");
                mEtTimeLength.setText("");
                ToastUtils.show("只能选择当天时间");
            }
            return;
        }
        //如果选择结束时间，不选开始时间
        if (!showType && TextUtils.isEmpty(startTime)) {
            mTvEndTime.setText(date);
            mEtTimeLength.setText("");
            return;
        }
        //需要判断结束时间和开始时间冲突
        if (!showType && !TextUtils.isEmpty(startTime)) {
            if (TextUtils.equals(startTime.substring(0, 10), date.substring(0, 10))) {
                // Mirrors the start case with the arguments in start, end order, so a positive
                // result again means the end comes after the start.
                if (DateSelectUtils.getHours(startTime, date) > 0) {
                    mTvEndTime.setText(date);
                    //计算时间
                    mEtTimeLength.setText(DateSelectUtils.getHours(startTime, date) + "");
                } else {
                    mTvEndTime.setText("");
                    mEtTimeLength.setText("");
                    ToastUtils.show("结束时间要大于开始时间");
                }
            } else {
                mTvEndTime.setText("");
                mEtTimeLength.setText("");
                ToastUtils.show("只能选择当天时间");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy(); the bottom view is released before the pictures are
        // removed.
        mBottomView.destroyView();
        //删除相机拍照和压缩文件相关图片
        BaseUtils.deletePic(this);
    }

    @Override
    public void selectAttach() {
        // The picked file comes back through onActivityResult.
        SelectFile.selectFile(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        List<AttachmentFileModel> attachList = new ArrayList<>();
        List<AttachmentFileModel> attachmentResult = SelectFile
                .onActivityResultAttachment(this, requestCode, data, attachList);
        // Only a non-empty parsed result is handed to the bottom view.
        if (CollectionUtils.isNotEmpty(attachmentResult)) {
            mBottomView.fillAttachmentInfo(attachmentResult);
        }
    }
}
