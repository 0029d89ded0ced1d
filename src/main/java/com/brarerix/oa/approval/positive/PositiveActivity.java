/*
 * Hosts the 转正 approval form. initData asks the presenter for the join info and the custom
 * reviewer config. The custom reviewer callback sets customApprove and, for a new form, loads the
 * draft. The join info callback fills the join date and job and, for a resend, refills the form
 * from the record passed in the intent. When a draft or resend has no approvers and no recipients,
 * the last submission is loaded instead. Save and submit both upload images, then attachments,
 * then build an AddPositiveDTO and call saveData; a successful submit opens the new record's page
 * and closes the form.
 */
package com.brarerix.oa.approval.positive;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brarerix.base.model.AttachmentFileModel;
import com.brarerix.base.model.ImageResultModel;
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
import com.brarerix.oa.model.request.approval.AddPositiveDTO;
import com.brarerix.oa.model.result.FlowAndCommentBean;
import com.brarerix.oa.model.result.approval.ApprovalPersonListVO;
import com.brarerix.oa.model.result.approval.ApproveFlowVosBean;
import com.brarerix.oa.model.result.approval.ApprovesAndRecipientVO;
import com.brarerix.oa.model.result.approval.CustomApprovesAndRecipientVo;
import com.brarerix.oa.model.result.approval.DetailAllVO;
import com.brarerix.oa.model.result.approval.DraftPositiveVO;
import com.brarerix.oa.model.result.approval.UserInfoDTO;
import com.brarerix.oa.model.result.approval.UserInfoVO;
import com.brarerix.upLoadFile.SelectFile;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class PositiveActivity extends BaseMVPActivity<PositiveContract.View, PositivePresenter> implements
      PositiveContract.View, View.OnClickListener, ApprovalAddBottomView.OnApprovalAddBottomViewListener {

   /**
    * 转正id
    */
   private final String APPROVAL_TYPE_ID = "1565750481870350";
   private TextView mTvApplyPerson;
   private TextView mTvJoinDate;
   private TextView mTvPositiveDate;
   private EditText mEtJob;
   private EditText mEtJobLevel;
   private EditText mEtUnderstand;
   private TextView mTvUnderstandLength;
   private EditText mEtWorkSummary;
   private TextView mTvSummaryLength;
   private EditText mEtSuggest;
   private TextView mTvSuggestLength;
   private ApprovalAddBottomView mBottomView;
   private NoDoubleClickButton mBtnNext;
   /**
    * Taken from ext_edit_approval_type, default 0. 0 loads the draft, 1 refills from the resent
    * record, and any other value does neither.
    */
   private int type;
   /**
    * Set by the custom reviewer callback and overwritten by setResendData. queryDraftSuccess reads
    * it to decide whether the draft's approvers and recipients are applied.
    */
   private boolean customApprove = false;

   @Override
   protected int getLayoutId() {
      return R.layout.oa_approval_activity_positive;
   }

   @Override
   protected void initView() {
      mTvApplyPerson = (TextView) findViewById(R.id.tv_apply_person);
      mTvJoinDate = (TextView) findViewById(R.id.tv_join_date);
      mTvPositiveDate = (TextView) findViewById(R.id.tv_positive_date);
      mEtJob = (EditText) findViewById(R.id.et_job);
      mEtJobLevel = (EditText) findViewById(R.id.et_job_level);
      mEtUnderstand = (EditText) findViewById(R.id.et_understand);
      mTvUnderstandLength = (TextView) findViewById(R.id.tv_understand_length);
      mEtWorkSummary = (EditText) findViewById(R.id.et_work_summary);
      mTvSummaryLength = (TextView) findViewById(R.id.tv_summary_length);
      mEtSuggest = (EditText) findViewById(R.id.et_suggest);
      mTvSuggestLength = (TextView) findViewById(R.id.tv_suggest_length);
      mBottomView = (ApprovalAddBottomView) findViewById(R.id.layout_bottom);
      mBtnNext = (NoDoubleClickButton) findViewById(R.id.btn_next);
      // Saving a draft uses the same image upload as submitting, with isSubmit false, and skips
      // validate().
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
      type = getIntent().getIntExtra("ext_edit_approval_type", 0);
      mPresenter.queryJoinDate();
      // For a new form, this callback triggers the draft query, so the draft is only loaded once
      // customApprove is known.
      mPresenter.queryCustomReviewerAndRecipientsByTypeId(APPROVAL_TYPE_ID);
      mTvApplyPerson.setText(SharedUtils.getUserName());
   }

   @Override
   protected void initListener() {
      mTvJoinDate.setOnClickListener(this);
      mTvPositiveDate.setOnClickListener(this);
      mBtnNext.setOnClickListener(this);
      mBottomView.setOnApprovalAddBottomViewListener(this);
      OAUtils.changeTextWithInput(mEtUnderstand, mTvUnderstandLength, 1000);
      OAUtils.changeTextWithInput(mEtWorkSummary, mTvSummaryLength, 1000);
      OAUtils.changeTextWithInput(mEtSuggest, mTvSuggestLength, 1000);
   }

   @Override
   protected String setTopBarTitle() {
      return "转正";
   }

   @Override
   public void onClick(View v) {
      // Both date fields share showTimeDialog; the flag tells the picker which field it is
      // filling.
      if (v.getId() == mTvJoinDate.getId()) {
         showTimeDialog(true);
      } else if (v.getId() == mTvPositiveDate.getId()) {
         showTimeDialog(false);
      } else if (v.getId() == mBtnNext.getId()) {
         // 判断必填项信息输入
         if (!validate()) {
            return;
         }
         // Only the image upload starts here; the DTO is built and saved in uploadImageSuccess.
         mPresenter.uploadImage(true, mBottomView.getImageList());
      }
   }

   /**
    * 查询入职信息回调
    */
   @Override
   public void queryUserInfoSuccess(UserInfoDTO dto) {
      if (dto != null) {
         // A join date from the server locks the field; without one, the user has to pick it.
         // Server dates come as yyyy-MM-dd HH:mm:ss and are shown as yyyy/MM/dd.
         if (!TextUtils.isEmpty(dto.getEmployeeHiredate())) {
            String joinDate = DateSelectUtils.format2format(dto.getEmployeeHiredate(), "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd");
            mTvJoinDate.setEnabled(false);
            mTvJoinDate.setText(joinDate);
         } else {
            mTvJoinDate.setEnabled(true);
         }
         if (!TextUtils.isEmpty(dto.getEmployeeJob())) {
            mEtJob.setEnabled(false);
            mEtJob.setText(dto.getEmployeeJob());
         } else {
            mEtJob.setEnabled(true);
         }
      } else {
         mTvJoinDate.setEnabled(true);
         mEtJob.setEnabled(true);
      }
      // The resend refill runs after the server join date and job are set, so it fills those two
      // fields only when they are still empty.
      if (type == 1) {
         setResendData();
      }
   }

   /**
    * 设置重新发起数据
    */
   private void setResendData() {
      DetailAllVO detailVO = (DetailAllVO) getIntent().getSerializableExtra("ext_resend_param");
      if (detailVO == null) {
         return;
      }
      // A server join date takes priority; the resent value is used only when the field is empty.
      if (TextUtils.isEmpty(mTvJoinDate.getText().toString())) {
         String positiveEntryTime = detailVO.getPositiveEntryTime();
         if (!TextUtils.isEmpty(positiveEntryTime)) {
            String joinDate = DateSelectUtils.format2format(positiveEntryTime, "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd");
            mTvJoinDate.setText(joinDate);
         }
      }
      // The 转正 date from the resent record always replaces the current text when present.
      if (!TextUtils.isEmpty(detailVO.getPositivePositiveTime())) {
         String positiveDate = DateSelectUtils.format2format(detailVO.getPositivePositiveTime(), "yyyy-MM-dd HH:mm:ss",
               "yyyy/MM/dd");
         mTvPositiveDate.setText(positiveDate);
      }
      if (TextUtils.isEmpty(mEtJob.getText().toString())) {
         mEtJob.setText(detailVO.getPositivePositionName());
      }
      mEtJobLevel.setText(detailVO.getPositivePositionRank());
      mEtUnderstand.setText(detailVO.getPositivePostComprehend());
      mEtWorkSummary.setText(detailVO.getPositiveWorkSummary());
      mEtSuggest.setText(detailVO.getPositiveCompanyOpinion());
      // Puts the cursor at the end of each refilled text.
      mEtJobLevel.setSelection(mEtJobLevel.length());
      mEtUnderstand.setSelection(mEtUnderstand.length());
      mEtWorkSummary.setSelection(mEtWorkSummary.length());
      mEtSuggest.setSelection(mEtSuggest.length());
      List<UserInfoVO> recipientVo = detailVO.getRecipientList();
      List<FlowAndCommentBean> approvers = detailVO.getFlowAndComment();
      List<ApprovalPersonListVO> approversVO = new ArrayList<>();
      // A null approver list is treated as empty, so the loop below simply adds nothing.
      if (CollectionUtils.isEmpty(approvers)) {
         approvers = new ArrayList<>();
      }
      for (FlowAndCommentBean bean : approvers) {
         // Negative node numbers are skipped and never rebuilt as approval nodes.
         if (bean.getNode() < 0) {
            continue;
         }
         ApprovalPersonListVO approvalPersonListVO = new ApprovalPersonListVO();
         approvalPersonListVO.setNode(bean.getNode());
         List<ApproveFlowVosBean> approveFlowVos = bean.getApproveFlowVos();
         // A node with no approvers is dropped entirely rather than kept as an empty node.
         if (CollectionUtils.isEmpty(approveFlowVos)) {
            continue;
         }
         List<UserInfoVO> userInfoVOS = new ArrayList<>();
         for (ApproveFlowVosBean bean1 : approveFlowVos) {
            UserInfoVO userInfoVO = new UserInfoVO();
            // User ids are converted to strings for UserInfoVO.
            userInfoVO.setUserId(String.valueOf(bean1.getUserId()));
            userInfoVO.setUserName(bean1.getUserName());
            userInfoVO.setUserHeadUrl(bean1.getUserHeadUrl());
            userInfoVOS.add(userInfoVO);
         }
         approvalPersonListVO.setApprovesInfo(userInfoVOS);
         approversVO.add(approvalPersonListVO);
      }
      // 是否自定义审批和抄送人
      Boolean customApprove = detailVO.getCustomApprove();
      // A missing custom flag on the resent record counts as false.
      if (customApprove == null) {
         customApprove = false;
      }
      // Replaces the value set by the custom reviewer callback with the resent record's own flag.
      this.customApprove = customApprove;
      if (customApprove) {
         // 自定义审批
         mBottomView.setCustomApprove(true).fillImageInfo(detailVO.getImagesInfo())
               .fillAttachmentInfo(detailVO.getFileInfo())
               .fillRecipientData(recipientVo)
               .fillApprovalData(approversVO);
      } else {
         // For a non-custom resend with no approvers and no recipients, the last submission is
         // loaded. Images and attachments are still refilled from detailVO.
         if (CollectionUtils.isEmpty(recipientVo) && CollectionUtils.isEmpty(approversVO)) {
            mBottomView.fillImageInfo(detailVO.getImagesInfo())
                  .fillAttachmentInfo(detailVO.getFileInfo());
            // 审批人和抄送人都为空时，自动设置最后一条审批记录
            mPresenter.queryLast(false);
         } else {
            // Only this branch resets the bottom view to non-custom mode; the empty branch above
            // leaves its mode unchanged.
            mBottomView.setCustomApprove(false).fillImageInfo(detailVO.getImagesInfo())
                  .fillAttachmentInfo(detailVO.getFileInfo())
                  .fillRecipientData(recipientVo)
                  .fillApprovalData(approversVO);
         }
      }
   }

   /**
    * 查询草稿回调
    */
   @Override
   public void queryDraftSuccess(DraftPositiveVO vo) {
      // Like the resend refill, draft values for the join date and job only fill fields the server
      // left empty.
      if (TextUtils.isEmpty(mTvJoinDate.getText().toString())) {
         String positiveEntryTime = vo.getPositiveEntryTime();
         if (!TextUtils.isEmpty(positiveEntryTime)) {
            String joinDate = DateSelectUtils.format2format(positiveEntryTime, "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd");
            mTvJoinDate.setText(joinDate);
         }
      }
      if (TextUtils.isEmpty(mEtJob.getText().toString())) {
         mEtJob.setText(vo.getPositivePositionName());
      }
      // The draft's 转正 date, when present, always overwrites the field.
      String positivePositiveTime = vo.getPositivePositiveTime();
      if (!TextUtils.isEmpty(positivePositiveTime)) {
         String positiveDate = DateSelectUtils.format2format(positivePositiveTime, "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd");
         mTvPositiveDate.setText(positiveDate);
      }
      mEtJobLevel.setText(vo.getPositivePositionRank());
      mEtUnderstand.setText(vo.getPositivePostComprehend());
      mEtWorkSummary.setText(vo.getPositiveWorkSummary());
      mEtSuggest.setText(vo.getPositiveCompanyOpinion());
      mEtJobLevel.setSelection(mEtJobLevel.length());
      mEtUnderstand.setSelection(mEtUnderstand.length());
      mEtWorkSummary.setSelection(mEtWorkSummary.length());
      mEtSuggest.setSelection(mEtSuggest.length());
      // Images and attachments are taken from the draft whatever the approval mode.
      mBottomView.fillImageInfo(vo.getImagesInfo())
            .fillAttachmentInfo(vo.getFileInfo());
      List<UserInfoVO> recipientsInfo = vo.getRecipientsInfo();
      List<ApprovalPersonListVO> nodeApprovesInfoVos = vo.getNodeApprovesInfoVos();
      // With custom approval, the draft's approvers and recipients are ignored and the custom
      // config set on the bottom view is kept.
      if (!customApprove) {
         if (CollectionUtils.isEmpty(recipientsInfo) && CollectionUtils.isEmpty(nodeApprovesInfoVos)) {
            // 草稿中审批人和抄送人都为空时，自动设置最后一条审批记录
            mPresenter.queryLast(false);
         } else {
            mBottomView.fillRecipientData(vo.getRecipientsInfo())
                  .fillApprovalData(vo.getNodeApprovesInfoVos());
         }
      }
   }

   /**
    * 查询自定义审批人/抄送人回调
    */
   @Override
   public void queryCustomReviewerAndRecipientsByTypeId(CustomApprovesAndRecipientVo vo) {
      // Custom approval is on only when the flag is true and the node list is non-empty. A null
      // vo, a null or false flag, or an empty node list all give false.
      if (vo != null && vo.getCustomApprove() != null && vo.getCustomApprove()) {
         customApprove = !CollectionUtils.isEmpty(vo.getNodeList());
      } else {
         customApprove = false;
      }
      // vo is handed to the bottom view even when it is null.
      mBottomView.setCustomApprove(customApprove).setCustomApproveData(vo);
      // Only a new form loads the draft; a resend is refilled from the intent instead.
      if (type == 0) {
         mPresenter.queryDraft(APPROVAL_TYPE_ID, customApprove);
      }
   }

   /**
    * 查询最后一次提交记录回调
    */
   @Override
   public void queryLastSuccess(ApprovesAndRecipientVO vo) {
      mBottomView.fillLastData(vo);
   }

   /**
    * 上传图片回调
    */
   @Override
   public void uploadImageSuccess(boolean isSubmit, List<ImageResultModel> newImageList) {
      // Stores the uploaded image list back in the bottom view before the request is built.
      mBottomView.setNewImageList(newImageList);
      // 拼接参数
      AddPositiveDTO dto = new AddPositiveDTO();
      dto.setBaseParams();
      dto.setApproveName(SharedUtils.getUserName() + "的转正");
      dto.setApproveType(APPROVAL_TYPE_ID);// 转正id
      dto.setImagesInfo(newImageList);
      dto.setRecipients(mBottomView.getRecipient());
      dto.setApprovers(mBottomView.getApproval());
      String joinTime = mTvJoinDate.getText().toString();
      String positiveTime = mTvPositiveDate.getText().toString();
      // Dates are sent as timestamps parsed from yyyy/MM/dd. An empty date is left unset, which a
      // draft save can produce because validation runs only on submit.
      if (!TextUtils.isEmpty(joinTime)) {
         dto.setPositiveEntryTime(DateSelectUtils.timeToStamp(joinTime,
               "yyyy/MM/dd"));
      }
      if (!TextUtils.isEmpty(positiveTime)) {
         dto.setPositivePositiveTime(DateSelectUtils.timeToStamp(positiveTime,
               "yyyy/MM/dd"));
      }
      dto.setPositivePositionName(mEtJob.getText().toString());
      dto.setPositivePositionRank(mEtJobLevel.getText().toString());
      dto.setPositivePostComprehend(mEtUnderstand.getText().toString());
      dto.setPositiveWorkSummary(mEtWorkSummary.getText().toString());
      dto.setPositiveCompanyOpinion(mEtSuggest.getText().toString());
      List<AttachmentFileModel> attachments = mBottomView.getAttachmentList();
      // saveData is called only from this callback, so the file info and the save both wait for
      // the attachment upload to report back.
      OAUtils.uploadAttachment(this, getNetTag(), 0, attachments, data -> {
         mBottomView.setNewAttachList(data);
         dto.setFileInfo(data);
         mPresenter.saveData(isSubmit, dto);
      });
   }

   /**
    * 提交审批成功回调
    */
   @Override
   public void submitSuccess(String id) {
      // Opens the page for the new record using the id returned by the submission, then closes the
      // form.
      PageRouterUtils.startPage(this, APPROVAL_TYPE_ID, id, 1, false);
      finish();
   }

   /**
    * 校验输入
    */
   private boolean validate() {
      // Checks run in order and stop at the first gap. A missing date opens its picker, and a
      // missing work summary takes focus.
      if (TextUtils.isEmpty(mTvJoinDate.getText().toString().trim())) {
         ToastUtils.show("请选择入职日期");
         showTimeDialog(true);
         return false;
      }
      if (TextUtils.isEmpty(mTvPositiveDate.getText().toString().trim())) {
         ToastUtils.show("请选择转正日期");
         showTimeDialog(false);
         return false;
      }
      if (TextUtils.isEmpty(mEtWorkSummary.getText().toString().trim())) {
         ToastUtils.show("请填写工作总结");
         mEtWorkSummary.requestFocus();
         return false;
      }
      // The final check is delegated to the bottom view, and its result becomes the return value.
      return mBottomView.hasApproval();
   }

   /**
    * 时间选择
    * @param arrive 是否是入职日期，true=入职日期
    */
   private void showTimeDialog(final boolean arrive) {
      // Closes the keyboard so it does not cover the date picker.
      closeKeyboard();
      DateSelectUtils.selectDate(this, false, "yyyy/MM/dd", new DateSelectUtils.OnSelectDateListener() {
         @Override
         public void onSelect(String time) {
            compareDate(arrive, time);
         }
      });
   }

   private void compareDate(boolean arrive, String time) {
      String joinTime = mTvJoinDate.getText().toString();
      String positiveTime = mTvPositiveDate.getText().toString();
      // If compareTime returns 3 for the pair (join date, 转正 date), the pick is rejected: a toast
      // is shown and the picked field is cleared, even if it held a valid date before.
      if (arrive && !TextUtils.isEmpty(positiveTime)
            && StringUtils.compareTime(time, positiveTime, "yyyy/MM/dd") == 3) {
         ToastUtils.show("入职日期不能晚于转正日期");
         mTvJoinDate.setText("");
      } else if (!arrive && !TextUtils.isEmpty(joinTime)
            && StringUtils.compareTime(joinTime, time, "yyyy/MM/dd") == 3) {
         ToastUtils.show("转正日期不能早于入职日期");
         mTvPositiveDate.setText("");
      } else {
         // When the pair passes, or the other date is still empty, the picked date is written to
         // its field.
         if (arrive) {
            mTvJoinDate.setText(time);
         } else {
            mTvPositiveDate.setText(time);
         }
      }
   }

   @Override
   protected void onDestroy() {
      super.onDestroy();
      // Tears down the bottom view after the base activity's cleanup.
      mBottomView.destroyView();
      BaseUtils.deletePic(this);
   }

   /**
    * 点击添加附件
    */
   @Override
   public void selectAttach() {
      SelectFile.selectFile(this);
   }

   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // A cancelled or failed pick is ignored.
      if (resultCode != RESULT_OK) {
         return;
      }
      List<AttachmentFileModel> attachmentFileModels = SelectFile.onActivityResultAttachment(this, requestCode,
            data, new ArrayList<>());
      // Only a non-empty selection is added to the bottom view.
      if (CollectionUtils.isNotEmpty(attachmentFileModels)) {
         mBottomView.fillAttachmentInfo(attachmentFileModels);
      }
   }
}
