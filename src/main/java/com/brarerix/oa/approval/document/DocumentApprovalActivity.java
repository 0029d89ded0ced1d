/*
 * Screen for composing a file approval: the user enters a file name and content, attaches a file,
 * and picks approvers and recipients in ApprovalAddBottomView, then saves a draft or submits. On
 * start it asks the presenter for this type's custom approval flow. That answer sets customApprove
 * and, for a new form (type 0), triggers the draft query, whose empty result or failure can fall
 * back to the user's last submission. For a resend (type 1) the form is filled from the
 * DetailAllVO in the intent. Saving runs image upload, then attachment upload, then the save
 * request, each step starting inside the previous step's callback.
 */
package com.brarerix.oa.approval.document;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brarerix.base.model.AttachmentFileModel;
import com.brarerix.base.model.ImageResultModel;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.utils.SpannableStringUtils;
import com.brarerix.base.widget.NoDoubleClickButton;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.OAUtils;
import com.brarerix.oa.R;
import com.brarerix.oa.approval.ApprovalAddBottomView;
import com.brarerix.oa.approval.PageRouterUtils;
import com.brarerix.oa.model.request.approval.AddDocumentDTO;
import com.brarerix.oa.model.result.FlowAndCommentBean;
import com.brarerix.oa.model.result.approval.ApprovalPersonListVO;
import com.brarerix.oa.model.result.approval.ApproveFlowVosBean;
import com.brarerix.oa.model.result.approval.ApprovesAndRecipientVO;
import com.brarerix.oa.model.result.approval.CustomApprovesAndRecipientVo;
import com.brarerix.oa.model.result.approval.DetailAllVO;
import com.brarerix.oa.model.result.approval.DraftDocumentVO;
import com.brarerix.oa.model.result.approval.UserInfoVO;
import com.brarerix.upLoadFile.SelectFile;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * 文件审批
 */
public class DocumentApprovalActivity extends
        BaseMVPActivity<DocumentApprovalContract.View, DocumentApprovalPresenter> implements DocumentApprovalContract.View,
        View.OnClickListener, ApprovalAddBottomView.OnApprovalAddBottomViewListener {

    /**
     * Approval type id sent with the custom-flow query and in every saved DTO; the presenter uses
     * the same literal for the draft and last-submission queries.
     */
    private static final String APPROVAL_TYPE_ID = "1565750481410818";

    private NoDoubleClickButton mBtnNext;
    private ApprovalAddBottomView mBottomView;
    private EditText mEtApplyName;
    private EditText mEtApplyContent;

    /**
     * 0 for a new form, 1 when the intent asks to resend an earlier approval; it is read from the
     * intent in initData and defaults to 0.
     */
    private int type;
    /**
     * True only for a custom flow; set from the resend data and again from the custom-flow query,
     * and it decides whether draft or last-submission data may fill approvers and recipients.
     */
    private boolean customApprove = false;

    @Override
    protected int getLayoutId() {
        return R.layout.oa_approval_activity_document;
    }

    @Override
    protected String setTopBarTitle() {
        return "文件审批";
    }

    @Override
    protected void initView() {
        BaseUtils.rxPermissions(this);
        getTopbarView().rightText("保存", this);
        mBtnNext = findViewById(R.id.btn_next);
        mEtApplyName = findViewById(R.id.et_apply_name);
        mEtApplyContent = findViewById(R.id.et_apply_content);
        mBottomView = findViewById(R.id.bottom_view);
        // The bottom view is used for attachments only; the label is renamed and given a red
        // ending mark, matching the required-attachment check in validate.
        mBottomView.hideImage();//隐藏图片
        TextView attach = mBottomView.findViewById(R.id.tv_attachment);
        attach.setText("文件附件*");
        SpannableStringUtils.setTextEndRed(attach);
    }

    @Override
    protected void initData() {
        OAUtils.fixEditTextScrollBug(mEtApplyContent);
        //先查询自定义审批流
        mPresenter.queryCustomReviewerAndRecipientsByTypeId(APPROVAL_TYPE_ID);
        // The custom-flow request goes out before type is read; its callback checks type, so in
        // resend mode it never loads a draft.
        type = getIntent().getIntExtra("ext_edit_approval_type", 0);
        if (type == 1) {
            setResendData();
        }
    }

    /**
     * Fills the form from the DetailAllVO passed in the intent; if it is missing, the method
     * returns and the form stays empty.
     */
    private void setResendData() {
        DetailAllVO detailAllVO = (DetailAllVO) getIntent().getSerializableExtra("ext_resend_param");
        if (detailAllVO == null) return;
        mEtApplyName.setText(detailAllVO.getFileName());
        mEtApplyContent.setText(detailAllVO.getFileContent());
        // Puts the cursor at the end of the restored text.
        mEtApplyName.setSelection(mEtApplyName.length());
        mEtApplyContent.setSelection(mEtApplyContent.length());
        List<UserInfoVO> recipientList = detailAllVO.getRecipientList();
        List<FlowAndCommentBean> flowAndComment = detailAllVO.getFlowAndComment();
        // A null flow list becomes an empty one so the loop below can run.
        flowAndComment = CollectionUtils.isEmpty(flowAndComment) ? new ArrayList<>() : flowAndComment;
        List<ApprovalPersonListVO> approveDataList = new ArrayList<>();
        for (FlowAndCommentBean bean : flowAndComment) {
            // Nodes with a negative number are skipped, as are nodes with no approvers; for
            // example, nodes -1, 0 and 1, where node 1 has an empty approver list, yield only node
            // 0.
            if (bean.getNode() < 0) continue;
            ApprovalPersonListVO node = new ApprovalPersonListVO();
            node.setNode(bean.getNode());
            List<ApproveFlowVosBean> approveFlowVos = bean.getApproveFlowVos();
            if (CollectionUtils.isEmpty(approveFlowVos)) continue;
            List<UserInfoVO> userInfoVos = new ArrayList<>();
            for (ApproveFlowVosBean vosBean : approveFlowVos) {
                UserInfoVO info = new UserInfoVO();
                info.setUserId(String.valueOf(vosBean.getUserId()));
                info.setUserName(vosBean.getUserName());
                info.setUserHeadUrl(vosBean.getUserHeadUrl());
                userInfoVos.add(info);
            }
            node.setApprovesInfo(userInfoVos);
            approveDataList.add(node);
        }
        // A null flag counts as false.
        customApprove = detailAllVO.getCustomApprove() == null ? false : detailAllVO.getCustomApprove();
        // Custom flow: approvers and recipients are restored as they were sent, with no
        // last-submission lookup.
        if (customApprove) {
            mBottomView.setCustomApprove(true)
                    .fillImageInfo(detailAllVO.getImagesInfo())
                    .fillAttachmentInfo(detailAllVO.getFileInfo())
                    .fillRecipientData(recipientList)
                    .fillApprovalData(approveDataList);
        } else if (CollectionUtils.isEmpty(recipientList) && CollectionUtils.isEmpty(approveDataList)) {
            // Not custom and nothing to restore: only images and attachments are filled, and
            // setCustomApprove is not called on this path.
            mBottomView.fillImageInfo(detailAllVO.getImagesInfo())
                    .fillAttachmentInfo(detailAllVO.getFileInfo());
            //都为空时走常规流程，查询最后一次审批
            mPresenter.queryLast(false);
        } else {
            // Not custom but stored approvers or recipients exist: they are restored directly and
            // the last submission is not queried.
            mBottomView.setCustomApprove(false)
                    .fillImageInfo(detailAllVO.getImagesInfo())
                    .fillAttachmentInfo(detailAllVO.getFileInfo())
                    .fillRecipientData(recipientList)
                    .fillApprovalData(approveDataList);
        }
    }

    @Override
    protected void initListener() {
        mBtnNext.setOnClickListener(this);
        mBottomView.setOnApprovalAddBottomViewListener(this);
    }

    @Override
    public void queryDraftSuccess(DraftDocumentVO data) {
        mEtApplyName.setText(data.getFileName());
        mEtApplyContent.setText(data.getFileContent());
        mEtApplyName.setSelection(mEtApplyName.length());
        mEtApplyContent.setSelection(mEtApplyContent.length());

        mBottomView.fillImageInfo(data.getImagesInfo())
                .fillAttachmentInfo(data.getFileInfo());
        List<UserInfoVO> recipientsInfo = data.getRecipientsInfo();
        List<ApprovalPersonListVO> nodeApprovesInfoVos = data.getNodeApprovesInfoVos();
        if (!customApprove) {
            if (CollectionUtils.isEmpty(recipientsInfo) && CollectionUtils.isEmpty(nodeApprovesInfoVos)) {
                //都为空时走常规流程，查询最后一次审批
                mPresenter.queryLast(false);
            } else {
                mBottomView.fillRecipientData(data.getRecipientsInfo()).fillApprovalData(data.getNodeApprovesInfoVos());
            }
        }
    }

    @Override
    public void queryCustomReviewerAndRecipientsByTypeId(CustomApprovesAndRecipientVo data) {
        // A null response, a null flag or false all mean not custom; a true flag counts only if
        // the node list is non-empty, so a custom flag with zero nodes falls back to the normal
        // flow.
        if (data == null || data.getCustomApprove() == null || !data.getCustomApprove()) {
            customApprove = false;
        } else {
            customApprove = !CollectionUtils.isEmpty(data.getNodeList());//存在节点才算
        }
        // The bottom view gets the mode and the raw data, even when that data is null.
        mBottomView.setCustomApprove(customApprove)
                .setCustomApproveData(data);
        if(type == 0) {
            //查询草稿
            mPresenter.queryDraft(APPROVAL_TYPE_ID, customApprove);
        }
    }

    @Override
    public void queryLastSuccess(ApprovesAndRecipientVO data) {
        // Pre-fills approvers and recipients from the user's last submission of this type.
        mBottomView.fillLastData(data);
    }

    @Override
    public void uploadImageSuccess(boolean submit, List<ImageResultModel> imageList) {
        mBottomView.setNewImageList(imageList);
        AddDocumentDTO addDocumentDTO = new AddDocumentDTO();
        addDocumentDTO.setBaseParams();
        // The approval title is always the current user's name plus a fixed suffix, not the file
        // name.
        addDocumentDTO.setApproveName(SharedUtils.getUserName() + "的文件");
        addDocumentDTO.setApproveType(APPROVAL_TYPE_ID);
        addDocumentDTO.setImagesInfo(imageList);
        addDocumentDTO.setRecipients(mBottomView.getRecipient());
        addDocumentDTO.setApprovers(mBottomView.getApproval());
        addDocumentDTO.setFileName(mEtApplyName.getText().toString());
        addDocumentDTO.setFileContent(mEtApplyContent.getText().toString());
        List<AttachmentFileModel> attachmentList = mBottomView.getAttachmentList();
        // The save request is sent from inside the attachment-upload callback, so the DTO built
        // above is completed there with the uploaded file info.
        OAUtils.uploadAttachment(this, getNetTag(), 0, attachmentList, uploadedList -> {
            mBottomView.setNewAttachList(uploadedList);
            addDocumentDTO.setFileInfo(uploadedList);
            mPresenter.saveData(submit, addDocumentDTO);
        });

    }

    @Override
    public void submitSuccess(String id) {
        // After a submit, PageRouterUtils opens the new approval by its returned id and this
        // screen closes; draft saves never reach here.
        PageRouterUtils.startPage(this, DocumentApprovalActivity.APPROVAL_TYPE_ID, id, 1, false);
        finish();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_top_right) {  //保存草稿
            // Draft saves skip validate, so a draft can be saved with an empty name or no
            // attachment.
            mPresenter.uploadImage(false, mBottomView.getImageList());
        } else if (id == R.id.btn_next) { //下一步
            if (!validate()) {
                return;
            }
            mPresenter.uploadImage(true, mBottomView.getImageList());
        }
    }

    /**
     * Checks in order and stops at the first failure: a non-blank file name, then a first
     * attachment with a non-empty local path, then hasApproval on the bottom view. Only the first
     * two checks show a message here.
     */
    private boolean validate() {
        if (TextUtils.isEmpty(mEtApplyName.getText().toString().trim())) {
            ToastUtils.show("请填写文件名称");
            mEtApplyName.requestFocus();
            return false;
        }
        List<AttachmentFileModel> attachmentList = mBottomView.getAttachmentList();
        // Only the first attachment's path is checked.
        if (attachmentList.isEmpty() || TextUtils.isEmpty(attachmentList.get(0).getAbsolutePath())) {
            ToastUtils.show("请上传文件");
            return false;
        }
        return mBottomView.hasApproval();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mBottomView.destroyView();
        BaseUtils.deletePic(this);
    }

    @Override
    public void selectAttach() {
        // Called by the bottom view when the user adds an attachment; the picked file comes back
        // through onActivityResult.
        SelectFile.selectFile(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks are ignored, and an empty result leaves the current attachments
        // untouched.
        if (resultCode != RESULT_OK) return;
        List<AttachmentFileModel> attachFiles = SelectFile.onActivityResultAttachment(this, requestCode, data, new ArrayList<>());
        if (CollectionUtils.isNotEmpty(attachFiles)) {
            mBottomView.fillAttachmentInfo(attachFiles);
        }
    }
}
