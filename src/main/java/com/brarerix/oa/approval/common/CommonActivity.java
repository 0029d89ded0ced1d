/*
 * Screen for filling in and sending a general approval: a name, a content text, and a bottom panel
 * that holds images, attachments, approvers and recipients. On start it asks the presenter for the
 * type's custom approval setup. That callback fixes the customApprove mode and, for a new form,
 * restores the draft, which falls back to the last submitted approvers and recipients when it
 * holds none. A resend, opened with type 1, fills the form from the passed detail instead. Save
 * and submit share one chain: images upload first, then attachments, then the presenter posts the
 * built request as a draft or as a submission, and a submission opens the detail page and closes
 * this screen.
 */
package com.brarerix.oa.approval.common;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brarerix.base.model.AttachmentFileModel;
import com.brarerix.base.model.ImageResultModel;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.widget.NoDoubleClickButton;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.OAUtils;
import com.brarerix.oa.R;
import com.brarerix.oa.approval.ApprovalAddBottomView;
import com.brarerix.oa.approval.PageRouterUtils;
import com.brarerix.oa.model.request.approval.AddCommonDTO;
import com.brarerix.oa.model.result.FlowAndCommentBean;
import com.brarerix.oa.model.result.approval.ApprovalPersonListVO;
import com.brarerix.oa.model.result.approval.ApproveFlowVosBean;
import com.brarerix.oa.model.result.approval.ApprovesAndRecipientVO;
import com.brarerix.oa.model.result.approval.CustomApprovesAndRecipientVo;
import com.brarerix.oa.model.result.approval.DetailAllVO;
import com.brarerix.oa.model.result.approval.DraftCommonVO;
import com.brarerix.oa.model.result.approval.UserInfoVO;
import com.brarerix.upLoadFile.SelectFile;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class CommonActivity extends BaseMVPActivity<CommonContract.View, CommonPresenter> implements CommonContract.View, View.OnClickListener, ApprovalAddBottomView.OnApprovalAddBottomViewListener {
    private EditText mEtApplyName;
    private EditText mEtApplyContent;
    private TextView mTvContentLength;
    private ApprovalAddBottomView mBottomView;
    private NoDoubleClickButton mBtnNext;
    /**
     * Entry mode read from the intent: 0 (the default) is a new application whose draft is
     * restored, and 1 is a resend filled from the passed detail; any other value does neither.
     */
    private int type;
    /**
     * Approval type sent with every query and save here and to the page router; the presenter's
     * last-submit query uses the same literal, so the two must change together.
     */
    private final String APPROVAL_TYPE_ID = "1565750481330619";
    /**
     * Whether approvers come from the server-defined custom flow. The resend path and the custom
     * setup callback both write it, and a draft arriving reads it to decide whether the draft's or
     * the last submission's people may be filled in.
     */
    private boolean customApprove = false;

    @Override
    protected int getLayoutId() {
        return R.layout.oa_approval_activity_common;
    }

    @Override
    protected String setTopBarTitle() {
        return "通用审批";
    }

    @Override
    protected void initView() {
        mEtApplyName = findViewById(R.id.et_apply_name);
        mEtApplyContent = findViewById(R.id.et_apply_content);
        mTvContentLength = findViewById(R.id.tv_content_length);
        mBottomView = findViewById(R.id.bottom_view);
        mBtnNext = findViewById(R.id.btn_next);

        // Save runs the same upload chain as submit but with isSubmit false, so it skips
        // validation and ends at the draft endpoint.
        getTopbarView().rightText("保存", v -> mPresenter.uploadImage(false, mBottomView.getImageList()));
        BaseUtils.rxPermissions(this);
    }

    @Override
    protected void initData() {
        OAUtils.fixEditTextScrollBug(mEtApplyContent);
        // Links the content field to its length counter, passing 1000 as the limit.
        OAUtils.changeTextWithInput(mEtApplyContent, mTvContentLength, 1000);

        type = getIntent().getIntExtra("ext_edit_approval_type", 0);

        // Fired for every entry mode; its callback sets the custom mode and continues with the
        // draft query only for type 0.
        mPresenter.queryCustomReviewerAndRecipientsByTypeId(APPROVAL_TYPE_ID);

        // 1: opened to resend an existing approval
        if (type == 1) {
            setResendData();
        }
    }

    @Override
    protected void initListener() {
        mBtnNext.setOnClickListener(this);
        mBottomView.setOnApprovalAddBottomViewListener(this);
    }

    private void setResendData() {
        // Nothing is restored when the intent carries no detail, which leaves an empty form.
        DetailAllVO data = (DetailAllVO) getIntent().getSerializableExtra("ext_resend_param");
        if (data == null) {
            return;
        }
        mEtApplyName.setText(data.getCommonName());
        mEtApplyContent.setText(data.getCommonContent());
        mEtApplyName.setSelection(mEtApplyName.length());
        mEtApplyContent.setSelection(mEtApplyContent.length());

        List<UserInfoVO> recipientList = data.getRecipientList();
        List<FlowAndCommentBean> flowAndComment = data.getFlowAndComment();
        List<ApprovalPersonListVO> nodeApprovesInfoVos = new ArrayList<>();

        // A null or empty history becomes an empty list, so the loop below does nothing.
        if (CollectionUtils.isEmpty(flowAndComment)) {
            flowAndComment = new ArrayList<>();
        }

        for (FlowAndCommentBean commentBean : flowAndComment) {
            // Entries with a negative node are skipped; for example node -1 never becomes an
            // approver group.
            if (commentBean.getNode() < 0) {
                continue;
            }

            ApprovalPersonListVO itemData = new ApprovalPersonListVO();
            itemData.setNode(commentBean.getNode());
            List<ApproveFlowVosBean> approveFlowVos = commentBean.getApproveFlowVos();
            // A node with no approvers is dropped rather than kept as an empty group, so the
            // filled flow can have fewer nodes than the history.
            if (CollectionUtils.isEmpty(approveFlowVos)) {
                continue;
            }

            List<UserInfoVO> itemUserList = new ArrayList<>();
            for (ApproveFlowVosBean item : approveFlowVos) {
                UserInfoVO userInfo = new UserInfoVO();
                // User ids are converted with String.valueOf, so for example 42 becomes "42" for
                // the panel's user model.
                userInfo.setUserId(String.valueOf(item.getUserId()));
                userInfo.setUserName(item.getUserName());
                userInfo.setUserHeadUrl(item.getUserHeadUrl());
                itemUserList.add(userInfo);
            }
            itemData.setApprovesInfo(itemUserList);
            nodeApprovesInfoVos.add(itemData);
        }

        // A missing flag counts as false; this local shadows the field and is copied into it a few
        // lines below.
        Boolean customApprove = data.getCustomApprove();
        if (customApprove == null) {
            customApprove = false;
        }
        this.customApprove = customApprove;
        if (customApprove) {
            // Custom mode always shows the resent people, even when both lists are empty.
            mBottomView
                    .setCustomApprove(true)
                    .fillImageInfo(data.getImagesInfo())
                    .fillAttachmentInfo(data.getFileInfo())
                    .fillRecipientData(recipientList)
                    .fillApprovalData(nodeApprovesInfoVos);
        } else {
            //都为空，走默认流程
            if (!CollectionUtils.isEmpty(recipientList) || !CollectionUtils.isEmpty(nodeApprovesInfoVos)) {
                // Non-custom with at least one recipient or approver: the resent people are shown
                // as they were.
                mBottomView
                        .setCustomApprove(false)
                        .fillImageInfo(data.getImagesInfo())
                        .fillAttachmentInfo(data.getFileInfo())
                        .fillRecipientData(recipientList)
                        .fillApprovalData(nodeApprovesInfoVos);
            } else {
                // Neither list has anyone, so only the files are restored and the last submitted
                // approvers and recipients are fetched instead.
                mBottomView.fillImageInfo(data.getImagesInfo())
                        .fillAttachmentInfo(data.getFileInfo());
                mPresenter.queryLast(false);
            }
        }
    }

    //草稿数据回显
    @Override
    public void queryDraftSuccess(DraftCommonVO resultData) {
        // Text and files are restored whatever the mode; only the people depend on customApprove,
        // which the setup callback has already set because that callback issues this query.
        mEtApplyName.setText(resultData.getCommonName());
        mEtApplyContent.setText(resultData.getCommonContent());
        mEtApplyName.setSelection(mEtApplyName.length());
        mEtApplyContent.setSelection(mEtApplyContent.length());
        mBottomView.fillImageInfo(resultData.getImagesInfo()).fillAttachmentInfo(resultData.getFileInfo());

        List<UserInfoVO> recipientsInfo = resultData.getRecipientsInfo();
        List<ApprovalPersonListVO> nodeApprovesInfoVos = resultData.getNodeApprovesInfoVos();

        // In custom mode the draft's people are ignored, because the setup callback has already
        // given the panel the custom flow.
        if (!customApprove) {
            //都为空，查询上一次提交的数据
            if (CollectionUtils.isEmpty(recipientsInfo) && CollectionUtils.isEmpty(nodeApprovesInfoVos)) {
                // An empty draft falls back to the last submission; passing false is right because
                // this branch is only reached in non-custom mode.
                mPresenter.queryLast(false);
            } else {
                mBottomView
                        .fillRecipientData(resultData.getRecipientsInfo())
                        .fillApprovalData(resultData.getNodeApprovesInfoVos());
            }
        }
    }

    @Override
    public void queryLastSuccess(ApprovesAndRecipientVO resultData) {
        // The last submission's people are handed to the panel as they are.
        mBottomView.fillLastData(resultData);
    }

    @Override
    public void queryCustomReviewerAndRecipientsByTypeId(CustomApprovesAndRecipientVo resultData) {
        // Custom mode needs the server flag set and at least one node. A null response or flag
        // gives false, a true flag with an empty node list also gives false, and a true flag with
        // two nodes gives true.
        if (resultData == null || resultData.getCustomApprove() == null || !resultData.getCustomApprove()) {
            customApprove = false;
        } else {
            customApprove = !CollectionUtils.isEmpty(resultData.getNodeList());
        }
        // The raw response, possibly null, is passed to the panel even when the mode ends up
        // false.
        mBottomView
                .setCustomApprove(customApprove)
                .setCustomApproveData(resultData);

        // 0: opened as a new application, restore the saved draft
        if (type == 0) {
            // The draft query is told the mode so that its failure path can skip the last-submit
            // lookup in custom mode.
            mPresenter.queryDraft(APPROVAL_TYPE_ID, customApprove);
        }
    }

    @Override
    public void uploadImageSuccess(boolean isSubmit, List<ImageResultModel> resultData) {
        // The panel's image list is replaced by the upload results so it matches what this request
        // sends.
        mBottomView.setNewImageList(resultData);

        AddCommonDTO addParam = new AddCommonDTO();
        addParam.setBaseParams();
        // The approval title is the current user's name joined to the type's label.
        addParam.setApproveName(SharedUtils.getUserName() + "的" + "通用审批");
        addParam.setApproveType(APPROVAL_TYPE_ID);
        addParam.setRecipients(mBottomView.getRecipient());
        addParam.setApprovers(mBottomView.getApproval());
        addParam.setCommonName(mEtApplyName.getText().toString());
        addParam.setCommonContent(mEtApplyContent.getText().toString());
        addParam.setImagesInfo(resultData);

        //上传文件
        List<AttachmentFileModel> list = mBottomView.getAttachmentList();
        // saveData is only reached from this callback, after images and attachments are uploaded;
        // the request built above is completed here with the uploaded files.
        OAUtils.uploadAttachment(this, getNetTag(), 0, list, newAttachList -> {
            mBottomView.setNewAttachList(newAttachList);
            addParam.setFileInfo(newAttachList);
            mPresenter.saveData(isSubmit, addParam);
        });
    }

    @Override
    public void submitSuccess(String id) {
        // Opens the detail page of the new approval by the id the server returned, then finishes
        // so Back does not return to the form.
        PageRouterUtils.startPage(this, APPROVAL_TYPE_ID, id, 1, false);

        finish();
    }

    @Override
    public void onClick(View v) {
        // Only submission is validated; a failed check returns without uploading anything.
        if (validate()) {
            mPresenter.uploadImage(true, mBottomView.getImageList());
        }
    }

    private boolean validate() {
        if (TextUtils.isEmpty(mEtApplyName.getText().toString().trim())) {
            ToastUtils.show("请填写申请名称");
            mEtApplyName.requestFocus();
            return false;
        }

        if (TextUtils.isEmpty(mEtApplyContent.getText().toString().trim())) {
            ToastUtils.show("请填写申请内容");
            mEtApplyContent.requestFocus();
            return false;
        }

        // After both text fields pass, the approver check is left to the panel.
        return mBottomView.hasApproval();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The panel is released and cached pictures are deleted only after the base class has run
        // its own teardown.
        mBottomView.destroyView();
        //清除图片缓存
        BaseUtils.deletePic(this);
    }

    @Override
    public void selectAttach() {
        SelectFile.selectFile(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored.
        if (resultCode != RESULT_OK) {
            return;
        }

        // Every request code goes to the file picker helper, starting from an empty list, and only
        // a non-empty result is handed to the panel.
        List<AttachmentFileModel> list = SelectFile.onActivityResultAttachment(this, requestCode, data, new ArrayList<>());
        if (CollectionUtils.isNotEmpty(list)) {
            mBottomView.fillAttachmentInfo(list);
        }
    }
}
