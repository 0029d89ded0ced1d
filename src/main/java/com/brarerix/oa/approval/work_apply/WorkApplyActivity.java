/*
 * Screen for filling in a work request (工作请示): reason, urgency, date, content, images,
 * attachments, approvers and recipients, which can then be saved as a draft or submitted. On start
 * it loads the urgency options and the custom approval-flow config for its fixed type id. That
 * config response decides whether the bottom view runs a custom flow and, for a new request,
 * starts the draft lookup; a resend prefills from the intent instead. Save and submit take the
 * same path: upload images, build the DTO, upload attachments, then post through the presenter,
 * whose callbacks come back into this class.
 */
package com.brarerix.oa.approval.work_apply;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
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
import com.brarerix.oa.model.request.approval.AddWorkApplyDTO;
import com.brarerix.oa.model.result.FlowAndCommentBean;
import com.brarerix.oa.model.result.approval.ApprovalPersonListVO;
import com.brarerix.oa.model.result.approval.ApproveFlowVosBean;
import com.brarerix.oa.model.result.approval.ApprovesAndRecipientVO;
import com.brarerix.oa.model.result.approval.CustomApprovesAndRecipientVo;
import com.brarerix.oa.model.result.approval.DetailAllVO;
import com.brarerix.oa.model.result.approval.DraftWorkApplyVO;
import com.brarerix.oa.model.result.approval.TypeModel;
import com.brarerix.oa.model.result.approval.UserInfoVO;
import com.brarerix.upLoadFile.SelectFile;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * description: 工作请示
 */
public class WorkApplyActivity extends BaseMVPActivity<WorkApplyContract.View, WorkApplyPresenter> implements WorkApplyContract.View, View.OnClickListener, ApprovalAddBottomView.OnApprovalAddBottomViewListener {

    private EditText mEtReason;
    private TextView mTvUrgencyLevel;
    private TextView mTvDate;
    private EditText mEtContent;
    private TextView mTvContentLength;
    private ApprovalAddBottomView mBottomView;
    private NoDoubleClickButton mBtnNext;


    //自定义申请类型Id
    private final String APPROVAL_TYPE_ID = "1565750481870652";
    /**
     * Starts as an empty list rather than null, so the urgency picker can show its "nothing to
     * choose" toast before the query returns; queryUrgencyTypeSuccess replaces it as a whole.
     */
    private List<TypeModel> urgencyList = new ArrayList<>();

    /**
     * Id and display name are set together by the picker, a draft or resend data; validate needs
     * both to be non-null before a submit.
     */
    private Long urgencyId;
    private String urgencyName;


    /**
     * Read from the intent with a default of 0; only 0 starts the draft lookup and only 1 starts
     * the resend prefill, so any other value does neither.
     */
    private int type;       //要求传入标志：0 新建，1 再来一次
    /**
     * Written both by setResendData and by the custom-flow response, so whichever runs last
     * decides; queryDraftSuccess reads it to skip the draft's approvers in custom mode.
     */
    private boolean customApprove = false;      //是否是自定义流程

    @Override
    protected int getLayoutId() {
        return R.layout.oa_approval_activity_work_request;
    }

    @Override
    protected String setTopBarTitle() {
        return "工作请示";
    }

    @Override
    protected void initView() {
        mEtReason = findViewById(R.id.et_project_name);
        mTvUrgencyLevel = findViewById(R.id.tv_urgency_level);
        mTvDate = findViewById(R.id.tv_date);
        mEtContent = findViewById(R.id.et_content);
        mTvContentLength = findViewById(R.id.tv_content_length);
        mBottomView = findViewById(R.id.layout_bottom);
        mBtnNext = findViewById(R.id.btn_next);


        // Top-bar save runs the same image-upload chain as submit but with isSubmit false, so
        // nothing is validated and the draft endpoint is used.
        getTopbarView().rightText("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.uploadImage(false, mBottomView.getImageList());
            }
        });

        //权限申请
        BaseUtils.rxPermissions(this);
    }

    @Override
    protected void initData() {
        //查询紧急程度
        mPresenter.queryUrgencyList();
        //判断是否需要查询草稿箱
        type = getIntent().getIntExtra("ext_edit_approval_type", 0);
        // The handler for this response sets customApprove and, when type is 0, starts the draft
        // lookup; setResendData below runs without waiting for it.
        mPresenter.queryCustomReviewerAndRecipientsByTypeId("1565750481870652");

        if (type == 1) {
            setResendData();
        }
    }

    @Override
    protected void initListener() {
        mTvUrgencyLevel.setOnClickListener(this);
        mTvDate.setOnClickListener(this);
        mBtnNext.setOnClickListener(this);
        mBottomView.setOnApprovalAddBottomViewListener(this);
        //改编 内容输入长度
        OAUtils.changeTextWithInput(mEtContent, mTvContentLength, 1000);
    }

    @Override
    public void onClick(View v) {
        closeKeyboard();
        if (v.getId() == mTvDate.getId()) {
            showTimeDialog();
        } else if (v.getId() == mTvUrgencyLevel.getId()) {
            showUrgencyDialog();
        } else if (v.getId() == mBtnNext.getId()) {
            //下一步
            if (validate()) {
                // Submit begins with the image upload; the flow continues in uploadImageSuccess
                // with isSubmit true.
                mPresenter.uploadImage(true, mBottomView.getImageList());
            }
        }
    }

    @Override
    public void queryUrgencyTypeSuccess(List<TypeModel> urgencyList) {
        this.urgencyList = urgencyList;
    }

    /**
     * Prefills the form from the DetailAllVO passed under ext_resend_param; returns with nothing
     * changed when that extra is absent.
     */
    private void setResendData() {
        DetailAllVO resendData = (DetailAllVO) getIntent().getSerializableExtra("ext_resend_param");
        if (null == resendData) return;
        mEtReason.setText(resendData.getWorkReason());
        // An empty urgency degree becomes "0", so urgencyId is 0L rather than null; a value such
        // as "2" gives 2L. The text must be numeric for Long.valueOf.
        urgencyId = Long.valueOf(TextUtils.isEmpty(resendData.getWorkEmergencyDegree()) ? "0" : resendData.getWorkEmergencyDegree());
        urgencyName = resendData.getWorkEmergencyDegreeName();
        mTvUrgencyLevel.setText(urgencyName);
        String time_1 = resendData.getWorkTime();
        if (!TextUtils.isEmpty(time_1)) {
            // Server time in yyyy-MM-dd HH:mm:ss is cut down to the yyyy/MM/dd form that the date
            // picker writes and uploadImageSuccess parses back.
            String stamp = DateSelectUtils.format2format(time_1, "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd");
            mTvDate.setText(stamp);
        }
        mEtContent.setText(resendData.getWorkContent());
        mEtReason.setSelection(mEtReason.length());
        mEtContent.setSelection(mEtContent.length());

        List<UserInfoVO> recipientsInfo = resendData.getRecipientList();
        List<FlowAndCommentBean> flowAndComment = resendData.getFlowAndComment();
        // A null or empty flow list becomes an empty list, so the loop simply yields no approver
        // nodes.
        if (CollectionUtils.isEmpty(flowAndComment)) {
            flowAndComment = new ArrayList<>();
        }
        List<ApprovalPersonListVO> approvalInfo = new ArrayList<>();
        // Rebuilds approver nodes from the flow. Nodes below 0 and nodes without approvers are
        // dropped, and each remaining approver is copied into a UserInfoVO with its id as a
        // string. For example, nodes -1, 0 with two users and 1 with none yield one entry: node 0
        // with two users.
        for (FlowAndCommentBean bean : flowAndComment) {
            if (bean.getNode() < 0) {
                continue;
            }
            ApprovalPersonListVO vo = new ApprovalPersonListVO();
            vo.setNode(bean.getNode());
            List<ApproveFlowVosBean> beans = bean.getApproveFlowVos();
            if (CollectionUtils.isEmpty(beans)) {
                continue;
            }
            List<UserInfoVO> userList = new ArrayList<>();
            for (ApproveFlowVosBean userBean : beans) {
                UserInfoVO user = new UserInfoVO();
                user.setUserId(String.valueOf(userBean.getUserId()));
                user.setUserName(userBean.getUserName());
                user.setUserHeadUrl(userBean.getUserHeadUrl());
                userList.add(user);
            }
            vo.setApprovesInfo(userList);
            approvalInfo.add(vo);
        }

        // A missing custom flag counts as false.
        Boolean aBoolean = resendData.getCustomApprove();
        if (aBoolean == null) {
            aBoolean = false;
        }
        customApprove = aBoolean;

        if (customApprove) {
            mBottomView.setCustomApprove(true).fillImageInfo(resendData.getImagesInfo()).fillAttachmentInfo(resendData.getFileInfo())
                    .fillRecipientData(recipientsInfo).fillApprovalData(approvalInfo);
        } else {
            // A non-custom resend with no approvers and no recipients keeps only its images and
            // files, and asks for the last submission's approvers and recipients instead.
            if (CollectionUtils.isEmpty(recipientsInfo) && CollectionUtils.isEmpty(approvalInfo)) {
                mBottomView.fillImageInfo(resendData.getImagesInfo()).fillAttachmentInfo(resendData.getFileInfo());
                mPresenter.queryLast(false);
            } else {
                mBottomView.setCustomApprove(false).fillImageInfo(resendData.getImagesInfo()).fillAttachmentInfo(resendData.getFileInfo())
                        .fillRecipientData(recipientsInfo).fillApprovalData(approvalInfo);
            }
        }

    }

    /**
     * Fills the form from the saved draft; unlike the resend path, the urgency id already arrives
     * as a Long.
     */
    @Override
    public void queryDraftSuccess(DraftWorkApplyVO draftWorkApplyVO) {
        //草稿箱查询成功
        mEtReason.setText(draftWorkApplyVO.getWorkReason());
        urgencyId = draftWorkApplyVO.getWorkEmergencyDegree();
        urgencyName = draftWorkApplyVO.getWorkEmergencyDegreeName();
        mTvUrgencyLevel.setText(urgencyName);
        String time_1 = draftWorkApplyVO.getWorkTime();
        if (!TextUtils.isEmpty(time_1)) {
            String stamp = DateSelectUtils.format2format(time_1, "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd");
            mTvDate.setText(stamp);
        }
        mEtContent.setText(draftWorkApplyVO.getWorkContent());
        mEtReason.setSelection(mEtReason.length());
        mEtContent.setSelection(mEtContent.length());

        //图片 和 文件
        mBottomView.fillImageInfo(draftWorkApplyVO.getImagesInfo()).fillAttachmentInfo(draftWorkApplyVO.getFileInfo());


        List<UserInfoVO> recipientsInfo = draftWorkApplyVO.getRecipientsInfo();
        List<ApprovalPersonListVO> nodeApprovesInfoVos = draftWorkApplyVO.getNodeApprovesInfoVos();
        // In custom mode the draft's approvers and recipients are ignored and the custom config
        // set earlier stays; otherwise an empty pair falls back to the last submission.
        if (!customApprove) {
            if (CollectionUtils.isEmpty(recipientsInfo) && CollectionUtils.isEmpty(nodeApprovesInfoVos)) {
                mPresenter.queryLast(false);
            } else {
                mBottomView.fillRecipientData(draftWorkApplyVO.getRecipientsInfo()).fillApprovalData(draftWorkApplyVO.getNodeApprovesInfoVos());
            }
        }


    }

    @Override
    public void queryCustomReviewerAndRecipientsByTypeId(CustomApprovesAndRecipientVo vo) {
        // Custom mode needs the flag to be true and the node list to be non-empty. A true flag
        // with an empty list, a false or null flag, or a null response all give false.
        if (null != vo && null != vo.getCustomApprove() && vo.getCustomApprove()) {
            customApprove = !CollectionUtils.isEmpty(vo.getNodeList());
        } else {
            customApprove = false;
        }

        mBottomView.setCustomApprove(customApprove).setCustomApproveData(vo);

        //新建时查询草稿
        if (type == 0) {
            // The draft lookup waits for this response so it can pass the resolved customApprove;
            // resend screens skip it.
            mPresenter.queryDraft(APPROVAL_TYPE_ID, customApprove);
        }
    }

    @Override
    public void queryLastSuccess(ApprovesAndRecipientVO vo) {
        mBottomView.fillLastData(vo);
    }

    @Override
    public void uploadImageSuccess(boolean isSubmit, List<ImageResultModel> imageList) {
        mBottomView.setNewImageList(imageList);
        //上传成功, 保存到后台
        AddWorkApplyDTO dto = new AddWorkApplyDTO();
        dto.setBaseParams();
        dto.setApproveName(SharedUtils.getUserName() + "的工作请示");
        dto.setApproveType(APPROVAL_TYPE_ID);
        dto.setImagesInfo(imageList);
        dto.setRecipients(mBottomView.getRecipient());
        dto.setApprovers(mBottomView.getApproval());

        String time_1 = mTvDate.getText().toString();
        if (!TextUtils.isEmpty(time_1)) {
            // Date text in yyyy/MM/dd is turned into a timestamp. An empty date leaves workTime
            // unset, which only a draft save can reach because validate rejects it.
            long stamp = DateSelectUtils.timeToStamp(time_1, "yyyy/MM/dd");
            dto.setWorkTime(stamp);
        }

        dto.setWorkReason(mEtReason.getText().toString());
        dto.setWorkEmergencyDegree(urgencyId);
        dto.setWorkEmergencyDegreeName(urgencyName);
        dto.setWorkContent(mEtContent.getText().toString());

        List<AttachmentFileModel> attachmentList = mBottomView.getAttachmentList();
        // Attachments are uploaded after the images. Only on success is the file list stored on
        // the DTO and the save or submit posted, with isSubmit carried over from the original
        // click.
        OAUtils.uploadAttachment(this, getNetTag(), 0, attachmentList, new OAUtils.OnUploadAttachmentListener() {
            @Override
            public void onSuccess(List<AttachmentFileModel> attachmentList) {
                mBottomView.setNewAttachList(attachmentList);

                dto.setFileInfo(attachmentList);

                mPresenter.saveData(isSubmit, dto);
            }
        });

    }

    @Override
    public void submitSuccess(String approveId) {
        //跳转到流程页面
        PageRouterUtils.startPage(this, APPROVAL_TYPE_ID, approveId, 1, false);
        // The flow page for the new approve id is opened first, then this form closes.
        finish();
    }

    /**
     * Checks run in screen order and stop at the first failure. Each shows a toast; reason and
     * content also take focus, and the date reopens its picker. Approvers are checked last, by the
     * bottom view.
     */
    private boolean validate() {

        if (TextUtils.isEmpty(mEtReason.getText().toString().trim())) {
            ToastUtils.show("请填写工作事由");
            mEtReason.requestFocus();
            return false;
        }

        if (null == urgencyId || null == urgencyName) {
            ToastUtils.show("请选择紧急程度");
            return false;
        }


        if (TextUtils.isEmpty(mTvDate.getText().toString().trim())) {
            ToastUtils.show("请选择日期");
            showTimeDialog();
            return false;
        }

        if (TextUtils.isEmpty(mEtContent.getText().toString().trim())) {
            ToastUtils.show("请填写具体内容");
            mEtContent.requestFocus();
            return false;
        }


        return mBottomView.hasApproval();
    }

    // 显示选择紧急程度对话框
    private void showUrgencyDialog() {
        closeKeyboard();

        // Covers both a null result from the urgency query and an empty list.
        if (CollectionUtils.isEmpty(urgencyList)) {
            ToastUtils.show("无紧急程度可选择");
            return;
        }

        OAUtils.showTypeDialog(getContext(), urgencyList, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 is the index of the picked row in urgencyList; its dataCode must parse
                // as a long.
                urgencyId = Long.parseLong(urgencyList.get(options1).getDataCode());
                urgencyName = urgencyList.get(options1).getDataName();
                mTvUrgencyLevel.setText(urgencyName);
            }
        });
    }


    // 显示选择日期
    private void showTimeDialog() {
        closeKeyboard();
        // The picked date comes back as yyyy/MM/dd text, the same pattern uploadImageSuccess
        // parses.
        DateSelectUtils.selectDate(this, false, "yyyy/MM/dd", new DateSelectUtils.OnSelectDateListener() {
            @Override
            public void onSelect(String date) {
                mTvDate.setText(date);

            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        mBottomView.destroyView();
        //删除多余图片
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
        List<AttachmentFileModel> result = SelectFile.onActivityResultAttachment(this, requestCode, data, new ArrayList<>());
        // Only a non-empty pick is handed to the bottom view's attachments.
        if (CollectionUtils.isNotEmpty(result)) {
            mBottomView.fillAttachmentInfo(result);
        }
    }
}
