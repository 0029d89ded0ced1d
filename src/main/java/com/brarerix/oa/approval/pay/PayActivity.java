/*
 * Screen for filling in, saving and submitting a payment approval form. On start it asks the
 * presenter for payment types and for the custom approval settings of its type id. That answer
 * sets customApprove and, for a new form, triggers the draft query, whose result may fall back to
 * the last submission's people. A resend fills the fields from the intent instead. Saving and
 * submitting both call uploadImage, and uploadImageSuccess then builds the request and uploads
 * attachments before calling saveData with the same submit flag. A successful submit opens the
 * created approval and closes this screen.
 */
package com.brarerix.oa.approval.pay;

import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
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
import com.brarerix.oa.model.request.approval.AddPayDTO;
import com.brarerix.oa.model.result.FlowAndCommentBean;
import com.brarerix.oa.model.result.approval.ApprovalPersonListVO;
import com.brarerix.oa.model.result.approval.ApproveFlowVosBean;
import com.brarerix.oa.model.result.approval.ApprovesAndRecipientVO;
import com.brarerix.oa.model.result.approval.CustomApprovesAndRecipientVo;
import com.brarerix.oa.model.result.approval.DetailAllVO;
import com.brarerix.oa.model.result.approval.DraftPayVO;
import com.brarerix.oa.model.result.approval.TypeModel;
import com.brarerix.oa.model.result.approval.UserInfoVO;
import com.brarerix.oa.util.CashierInputFilter;
import com.brarerix.upLoadFile.SelectFile;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class PayActivity extends BaseMVPActivity<PayContract.View, PayPresenter> implements PayContract.View,
		View.OnClickListener, ApprovalAddBottomView.OnApprovalAddBottomViewListener {
	/**
	 * Approval type id sent with the custom-reviewer and draft queries, set as the request's
	 * approve type and passed to the result page.
	 */
	private final String APPROVAL_TYPE_ID = "1565750481960533";

	private TextView mTvReasonLength;
	private TextView mTvRemarkLength;
	private EditText mEtReason;
	private EditText mEtPayAllMoney;
	private TextView mTvPayStyle;
	private TextView mTvPayDate;
	private EditText mEtPayTarget;
	private EditText mEtBank;
	private EditText mEtBankNo;
	private EditText mEtRemark;
	private ApprovalAddBottomView mBottomView;
	private NoDoubleClickButton mBtnNext;

	/**
	 * Set together by the type picker, a draft or a resend; validate requires both to be
	 * non-empty.
	 */
	private String payStyleId;
	private String payStyleName;
	/**
	 * 0, the default when the intent has no extra, marks a new form that loads a draft; 1 marks a
	 * resend filled from the intent; any other value does neither.
	 */
	private int type;
	/**
	 * Empty until queryPayStyleSuccess replaces it; while it is empty, the type picker shows a
	 * message instead of opening.
	 */
	private List<TypeModel> payStyleList = new ArrayList<>();
	/**
	 * Decides whether draft and resend data may fill the approver and recipient lists; it is set
	 * from the server's custom approval answer or from a resend's flag.
	 */
	private boolean customApprove = false;

	@Override
	protected int getLayoutId() {
		return R.layout.oa_approval_activity_pay;
	}

	@Override
	protected void initView() {
		mEtReason = (EditText) findViewById(R.id.et_reason);
		mTvReasonLength = (TextView) findViewById(R.id.tv_reason_length);
		mEtPayAllMoney = (EditText) findViewById(R.id.et_pay_all_money);
		mTvPayStyle = (TextView) findViewById(R.id.tv_pay_style);
		mTvPayDate = (TextView) findViewById(R.id.tv_pay_date);
		mEtPayTarget = (EditText) findViewById(R.id.et_pay_target);
		mEtBank = (EditText) findViewById(R.id.et_bank);
		mEtBankNo = (EditText) findViewById(R.id.et_bank_no);
		mEtRemark = (EditText) findViewById(R.id.et_remark);
		mTvRemarkLength = (TextView) findViewById(R.id.tv_remark_length);
		mBottomView = (ApprovalAddBottomView) findViewById(R.id.layout_bottom);
		mBtnNext = (NoDoubleClickButton) findViewById(R.id.btn_next);

		// The top-bar save skips validate and starts the same upload chain with submit false, so
		// an incomplete form can be saved as a draft.
		getTopbarView().rightText("保存", v -> mPresenter.uploadImage(false, this.mBottomView.getImageList()));

		BaseUtils.rxPermissions(this);
	}

	@Override
	protected void initData() {
		mPresenter.queryPayStyle();
		mPresenter.queryCustomReviewerAndRecipientsByTypeId(APPROVAL_TYPE_ID);
		// queryCustomReviewerAndRecipientsByTypeId reads this field to decide whether to query a
		// draft.
		type = getIntent().getIntExtra("ext_edit_approval_type", 0);
		if (type == 1) {
			setResendData();
		}
	}

	@Override
	protected void initListener() {
		mTvPayStyle.setOnClickListener(this);
		mTvPayDate.setOnClickListener(this);
		mBtnNext.setOnClickListener(this);
		mBottomView.setOnApprovalAddBottomViewListener(this);

		OAUtils.changeTextWithInput(mEtReason, mTvReasonLength, 1000);
		OAUtils.changeTextWithInput(mEtRemark, mTvRemarkLength, 1000);
		InputFilter[] filters = {new CashierInputFilter()};
		mEtPayAllMoney.setFilters(filters);
		OAUtils.setFocusListener(mEtPayAllMoney);
	}

	@Override
	public void onClick(android.view.View v) {
		if (v.getId() == mTvPayStyle.getId()) {
			showPayStyleDialog();
		} else if (v.getId() == mTvPayDate.getId()) {
			showTimeDialog();
		} else if (v.getId() == mBtnNext.getId()) {
			// Only a valid form is uploaded, and the true flag makes the chain end in a submit
			// rather than a draft save.
			if (validate()) {
				mPresenter.uploadImage(true, mBottomView.getImageList());
			}
		}
	}

	@Override
	public void queryPayStyleSuccess(List<TypeModel> data) {
		this.payStyleList = data;
	}

	/**
	 * Fills the form from the DetailAllVO passed as a serializable intent extra, and changes
	 * nothing when that extra is absent. The payment time arrives as yyyy-MM-dd HH:mm:ss and is
	 * shown as yyyy/MM/dd, the date picker's format.
	 */
	private void setResendData() {
		DetailAllVO resendVo = (DetailAllVO) getIntent().getSerializableExtra("ext_resend_param");
		if (resendVo == null) return;
		mEtReason.setText(resendVo.getPaymentReason());
		mEtPayAllMoney.setText(resendVo.getPaymentCollectMoney());
		payStyleId = resendVo.getPaymentType();
		payStyleName = resendVo.getPaymentTypeName();
		mTvPayStyle.setText(payStyleName);
		String delay = resendVo.getPaymentTime();
		if (!TextUtils.isEmpty(delay)) {
			mTvPayDate.setText(DateSelectUtils.format2format(delay, "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd"));
		}
		mEtPayTarget.setText(resendVo.getPaymentPayObject());
		mEtBank.setText(resendVo.getPaymentOpenBank());
		mEtBankNo.setText(resendVo.getPaymentBankAccount());
		mEtRemark.setText(resendVo.getPaymentRemark());

		// Moves the cursor to the end of the filled text.
		mEtReason.setSelection(mEtReason.length());
		mEtPayAllMoney.setSelection(mEtPayAllMoney.length());

		List<UserInfoVO> recipientsInfo = resendVo.getRecipientList();
		List<FlowAndCommentBean> flowAndComment = resendVo.getFlowAndComment();
		List<ApprovalPersonListVO> approval = new ArrayList<>();
		// A null or empty flow list becomes empty, so the loop runs zero times and approval stays
		// empty.
		if (CollectionUtils.isEmpty(flowAndComment)) {
			flowAndComment = new ArrayList<>();
		}
		for (FlowAndCommentBean vo : flowAndComment) {
			// Nodes with a negative number are skipped, and so are nodes with no approvers, so
			// each kept entry has at least one user. For example, nodes -1, 1 with two users and 2
			// with none produce one entry, for node 1.
			if (vo.getNode() < 0) continue;
			ApprovalPersonListVO personListVo = new ApprovalPersonListVO();
			personListVo.setNode(vo.getNode());
			List<ApproveFlowVosBean> approveFlowVos = vo.getApproveFlowVos();
			if (CollectionUtils.isEmpty(approveFlowVos)) continue;
			List<UserInfoVO> userInfoList = new ArrayList<>();
			for (ApproveFlowVosBean approveFlowVo : approveFlowVos) {
				UserInfoVO userVo = new UserInfoVO();
				userVo.setUserId(String.valueOf(approveFlowVo.getUserId()));
				userVo.setUserName(approveFlowVo.getUserName());
				userVo.setUserHeadUrl(approveFlowVo.getUserHeadUrl());
				userInfoList.add(userVo);
			}
			personListVo.setApprovesInfo(userInfoList);
			approval.add(personListVo);
		}
		// A null flag counts as false.
		Boolean customApprove = resendVo.getCustomApprove();
		if (customApprove == null) {
			customApprove = false;
		}
		this.customApprove = customApprove;
		// A custom resend fills every list from the intent, even when the lists are empty.
		if (this.customApprove) {
			mBottomView.setCustomApprove(true)
					.fillImageInfo(resendVo.getImagesInfo())
					.fillAttachmentInfo(resendVo.getFileInfo())
					.fillRecipientData(recipientsInfo)
					.fillApprovalData(approval);
		} else {
			// If a non-custom resend has no recipients and no approvers, the last submission's
			// people are loaded instead. The images and attachments still come from resendVo.
			if (CollectionUtils.isEmpty(recipientsInfo) && CollectionUtils.isEmpty(approval)) {
				mBottomView.fillImageInfo(resendVo.getImagesInfo()).fillAttachmentInfo(resendVo.getFileInfo());
				mPresenter.queryLast(false);
			} else {
				mBottomView.setCustomApprove(false)
						.fillImageInfo(resendVo.getImagesInfo())
						.fillAttachmentInfo(resendVo.getFileInfo())
						.fillRecipientData(recipientsInfo).fillApprovalData(approval);
			}
		}
	}

	/**
	 * Fills the form from a saved draft in the same way as a resend. Images and attachments are
	 * always filled; approvers and recipients are filled only without custom approval. If the
	 * draft has neither, the last submission is queried instead.
	 */
	@Override
	public void queryDraftSuccess(DraftPayVO data) {
		mEtReason.setText(data.getPaymentReason());
		mEtPayAllMoney.setText(data.getPaymentCollectMoney());
		payStyleId = data.getPaymentType();
		payStyleName = data.getPaymentTypeName();
		mTvPayStyle.setText(payStyleName);
		String delay = data.getPaymentTime();
		if (!TextUtils.isEmpty(delay)) {
			mTvPayDate.setText(DateSelectUtils.format2format(delay, "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd"));
		}
		mEtPayTarget.setText(data.getPaymentPayObject());
		mEtBank.setText(data.getPaymentOpenBank());
		mEtBankNo.setText(data.getPaymentBankAccount());
		mEtRemark.setText(data.getPaymentRemark());

		mEtReason.setSelection(mEtReason.length());
		mEtPayAllMoney.setSelection(mEtPayAllMoney.length());

		mBottomView.fillImageInfo(data.getImagesInfo()).fillAttachmentInfo(data.getFileInfo());
		List<UserInfoVO> recipientsInfo = data.getRecipientsInfo();
		List<ApprovalPersonListVO> approval = data.getNodeApprovesInfoVos();
		if (!customApprove) {
			if (CollectionUtils.isEmpty(recipientsInfo) && CollectionUtils.isEmpty(approval)) {
				mPresenter.queryLast(false);
			} else {
				mBottomView.fillRecipientData(data.getRecipientsInfo()).fillApprovalData(data.getNodeApprovesInfoVos());
			}
		}
	}

	/**
	 * customApprove becomes true only when vo is non-null, its flag is TRUE and its node list is
	 * non-empty; for example, a true flag with an empty node list gives false. The bottom view
	 * gets the flag and the data in every case, and only a new form (type 0) goes on to query a
	 * draft.
	 */
	@Override
	public void queryCustomReviewerAndRecipientsByTypeId(CustomApprovesAndRecipientVo vo) {
		if (vo == null || vo.getCustomApprove() == null || !vo.getCustomApprove()) {
			customApprove = false;
		} else {
			customApprove = !CollectionUtils.isEmpty(vo.getNodeList());
		}
		mBottomView.setCustomApprove(customApprove).setCustomApproveData(vo);
		if (type == 0) {
			mPresenter.queryDraft(APPROVAL_TYPE_ID, customApprove);
		}
	}

	@Override
	public void queryLastSuccess(ApprovesAndRecipientVO data) {
		mBottomView.fillLastData(data);
	}

	/**
	 * Builds the request once images are uploaded. Field text is copied as typed, the date is
	 * turned into a timestamp from yyyy/MM/dd, and the approvers and recipients come from the
	 * bottom view.
	 */
	@Override
	public void uploadImageSuccess(boolean submit, List<ImageResultModel> uploadList) {
		mBottomView.setNewImageList(uploadList);

		AddPayDTO dto = new AddPayDTO();
		dto.setBaseParams();
		dto.setApproveName(SharedUtils.getUserName() + "的付款");
		dto.setApproveType(APPROVAL_TYPE_ID);
		dto.setImagesInfo(uploadList);
		dto.setRecipients(mBottomView.getRecipient());
		dto.setApprovers(mBottomView.getApproval());
		dto.setPaymentReason(mEtReason.getText().toString());
		dto.setPaymentCollectMoney(mEtPayAllMoney.getText().toString());
		dto.setPaymentType(payStyleId);
		dto.setPaymentTypeName(payStyleName);
		String paymentTime = mTvPayDate.getText().toString();
		// An empty date leaves paymentTime unset; only a draft save can reach this, since validate
		// requires a date.
		if (!TextUtils.isEmpty(paymentTime)) {
			dto.setPaymentTime(DateSelectUtils.timeToStamp(paymentTime, "yyyy/MM/dd"));
		}
		dto.setPaymentPayObject(mEtPayTarget.getText().toString());
		dto.setPaymentOpenBank(mEtBank.getText().toString());
		dto.setPaymentBankAccount(mEtBankNo.getText().toString());
		dto.setPaymentRemark(mEtRemark.getText().toString());

		List<AttachmentFileModel> attachmentList = mBottomView.getAttachmentList();
		// Attachments are uploaded last, and the request is sent only from this callback with the
		// uploaded file list, so saveData waits for the upload.
		OAUtils.uploadAttachment(this, getNetTag(), 0, attachmentList, atta -> {
			mBottomView.setNewAttachList(atta);
			dto.setFileInfo(atta);
			mPresenter.saveData(submit, dto);
		});
	}

	/**
	 * Opens the page for the new approval id under this type id, then finishes this screen so it
	 * is removed from the back stack.
	 */
	@Override
	public void submitSuccess(String approvalId) {
		PageRouterUtils.startPage(this, APPROVAL_TYPE_ID, approvalId, 1, false);
		finish();
	}

	/**
	 * Checks the fields in screen order and stops at the first empty one with a message. It
	 * focuses that input, or opens the picker for the date, while the payment-type check only
	 * shows the message. When every field passes, the result comes from mBottomView.hasApproval.
	 */
	private boolean validate() {
		if (TextUtils.isEmpty(mEtReason.getText().toString().trim())) {
			ToastUtils.show("请填写付款事由");
			mEtReason.requestFocus();
			return false;
		}
		if (TextUtils.isEmpty(mEtPayAllMoney.getText().toString().trim())) {
			ToastUtils.show("请填写付款总额");
			mEtPayAllMoney.requestFocus();
			return false;
		}
		if (TextUtils.isEmpty(payStyleId) || TextUtils.isEmpty(payStyleName)) {
			ToastUtils.show("请选择付款方式");
			return false;
		}
		if (TextUtils.isEmpty(mTvPayDate.getText().toString().trim())) {
			ToastUtils.show("请选择支付日期");
			showTimeDialog();
			return false;
		}
		if (TextUtils.isEmpty(mEtPayTarget.getText().toString().trim())) {
			ToastUtils.show("请填写支付对象");
			mEtPayTarget.requestFocus();
			return false;
		}
		return mBottomView.hasApproval();
	}

	private void showPayStyleDialog() {
		closeKeyboard();
		if (CollectionUtils.isEmpty(payStyleList)) {
			ToastUtils.show("无付款方式可选择");
			return;
		}
		// options1 is the selected index in payStyleList, and that entry's data code and name
		// become the chosen type.
		OAUtils.showTypeDialog(getContext(), payStyleList, (options1, option2, options3, v) -> {
			payStyleId = payStyleList.get(options1).getDataCode();
			payStyleName = payStyleList.get(options1).getDataName();
			mTvPayStyle.setText(payStyleName);
		});
	}

	private void showTimeDialog() {
		closeKeyboard();
		// The picker writes the same yyyy/MM/dd format that uploadImageSuccess parses back into a
		// timestamp.
		DateSelectUtils.selectDate(this, false, "yyyy/MM/dd", date -> mTvPayDate.setText(date));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mBottomView.destroyView();
		BaseUtils.deletePic(this);
	}

	@Override
	protected String setTopBarTitle() {
		return "付款";
	}

	/**
	 * Called from the bottom view; the picked files come back through onActivityResult.
	 */
	@Override
	public void selectAttach() {
		SelectFile.selectFile(this);
	}

	/**
	 * A cancelled pick returns early; a non-empty result from SelectFile is passed to the bottom
	 * view's attachments.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != RESULT_OK) {
			return;
		}
		List<AttachmentFileModel> fileList = SelectFile.onActivityResultAttachment(this, requestCode, data, new ArrayList<>());
		if (CollectionUtils.isNotEmpty(fileList)) {
			mBottomView.fillAttachmentInfo(fileList);
		}
	}

}
