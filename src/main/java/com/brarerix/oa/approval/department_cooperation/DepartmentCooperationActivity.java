/*
 * Builds the department cooperation request form: text fields, detail rows shown through
 * DetailAdapter, and an ApprovalAddBottomView holding images, attachments, approvers and
 * recipients. On start it adds one blank detail row and asks the presenter for the approver setup
 * of this type; that reply loads a draft when type is 0, while type 1 fills the form from an
 * intent extra instead. Both buttons call the presenter's uploadImage, and its reply
 * uploadImageSuccess builds an AddDepartmentCooperationDTO from the fields and rows, uploads
 * attachments, and then calls saveData. submitSuccess opens the result page and closes this
 * screen.
 */
package com.brarerix.oa.approval.department_cooperation;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.WarnDialog;
import com.brarerix.base.model.AttachmentFileModel;
import com.brarerix.base.model.ImageResultModel;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.widget.NoDoubleClickButton;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.OAUtils;
import com.brarerix.oa.R;
import com.brarerix.oa.approval.ApprovalAddBottomView;
import com.brarerix.oa.approval.PageRouterUtils;
import com.brarerix.oa.model.request.approval.AddDepartmentCooperationDTO;
import com.brarerix.oa.model.result.FlowAndCommentBean;
import com.brarerix.oa.model.result.approval.ApprovalPersonListVO;
import com.brarerix.oa.model.result.approval.ApproveCooperationDetailVO;
import com.brarerix.oa.model.result.approval.ApproveFlowVosBean;
import com.brarerix.oa.model.result.approval.ApprovesAndRecipientVO;
import com.brarerix.oa.model.result.approval.CustomApprovesAndRecipientVo;
import com.brarerix.oa.model.result.approval.DetailAllVO;
import com.brarerix.oa.model.result.approval.DraftDepartmentCooperationVO;
import com.brarerix.oa.model.result.approval.UserInfoVO;
import com.brarerix.upLoadFile.SelectFile;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * 部门协作申请
 */
public class DepartmentCooperationActivity extends BaseMVPActivity<DepartmentCooperationContract.View, DepartmentCooperationPresenter> implements DepartmentCooperationContract.View,
		BaseQuickAdapter.OnItemChildClickListener, View.OnClickListener, ApprovalAddBottomView.OnApprovalAddBottomViewListener {
	/**
	 * 审批类型参数
	 */
	private final String APPROVAL_TYPE_ID = "1565750481530628";

	private EditText mEtReason, mEtPreTarget, mEtStart, mEtRemark;
	private RecyclerView mRvDetail;
	private LinearLayout mLlAddDetail;
	private DetailAdapter detailAdapter;
	/**
	 * Rows shown by detailAdapter, handed to it in initData; every change below is followed by
	 * notifyDataSetChanged. Row completion times are held as yyyy/MM/dd text and turned into
	 * timestamps only when the request is built.
	 */
	List<DraftDepartmentCooperationVO.DraftDetailDTO> detailList = new ArrayList<>();
	private ApprovalAddBottomView mBottomView;
	private NoDoubleClickButton mBtnNext;
	/**
	 * 是否自定义审批人(true 表示自定义审批人，false 表示 预定义审批人)
	 */
	private boolean customApprove = false;
	private NestedScrollView mScrollView;
	private TextView mTvTargetLength, mTvRemarkLength;
	/**
	 * 0 表示新增；1表示继续提交，重新发起
	 */
	private int type;

	@Override
	protected int getLayoutId() {
		return R.layout.oa_approval_activity_department_cooperation;
	}

	@Override
	protected String setTopBarTitle() {
		return "部门协作";
	}

	@Override
	protected void initView() {
		mEtReason = findViewById(R.id.et_project_name);
		mEtPreTarget = findViewById(R.id.et_pre_target);
		mTvTargetLength = findViewById(R.id.tv_target_length);
		mEtStart = findViewById(R.id.et_start);
		mEtRemark = findViewById(R.id.et_remark);
		mTvRemarkLength = findViewById(R.id.tv_remark_length);
		mRvDetail = findViewById(R.id.rv_detail);
		mLlAddDetail = findViewById(R.id.ll_add_detail);
		mBottomView = findViewById(R.id.bottom_view);
		// The top-bar button skips validate() and passes false as the flag that flows through
		// uploadImageSuccess to saveData, while the next button passes true.
		getTopbarView().rightText("保存", v -> mPresenter.uploadImage(false, mBottomView.getImageList()));
		mBtnNext = findViewById(R.id.btn_next);
		mScrollView = findViewById(R.id.scrollView);

		BaseUtils.rxPermissions(this);
	}

	@Override
	protected void initData() {
		detailAdapter = new DetailAdapter();
		detailAdapter.setOnItemChildClickListener(this);
		mRvDetail.setLayoutManager(new LinearLayoutManager(this));
		mRvDetail.setAdapter(detailAdapter);
		// A new form opens with one blank detail entry; setResendData or a loaded draft may
		// replace it.
		detailList.add(new DraftDepartmentCooperationVO.DraftDetailDTO());
		detailAdapter.setNewData(detailList);

		// The reply comes back in queryCustomReviewerAndRecipientsByTypeId, which reads type to
		// decide whether to load a draft.
		mPresenter.queryCustomReviewerAndRecipientsByTypeId(APPROVAL_TYPE_ID);

		type = getIntent().getIntExtra("ext_edit_approval_type", 0);
		// Type 1 fills the form from the ext_resend_param extra rather than from a draft.
		if (type == 1) {
			setResendData();
		}
	}

	@Override
	protected void initListener() {
		mLlAddDetail.setOnClickListener(this);
		mBtnNext.setOnClickListener(this);
		mBottomView.setOnApprovalAddBottomViewListener(this);
		// Each of these two fields is tied to its counter view with a limit of 1000 through
		// OAUtils.changeTextWithInput.
		OAUtils.changeTextWithInput(mEtPreTarget, mTvTargetLength, 1000);
		OAUtils.changeTextWithInput(mEtRemark, mTvRemarkLength, 1000);
	}

	/**
	 * Copies a DetailAllVO from the intent into the fields, the detail rows and the bottom view;
	 * if the extra is absent it returns with nothing changed.
	 */
	private void setResendData() {
		DetailAllVO resendModel = (DetailAllVO) getIntent().getSerializableExtra("ext_resend_param");
		if (resendModel == null) {
			return;
		}
		mEtReason.setText(resendModel.getCooperationReason());
		mEtPreTarget.setText(resendModel.getCooperationExpectedGoal());
		mEtStart.setText(resendModel.getCooperationInitiator());
		mEtRemark.setText(resendModel.getCooperationRemark());
		// Moves the cursor to the end of each filled field.
		mEtReason.setSelection(mEtReason.length());
		mEtPreTarget.setSelection(mEtPreTarget.length());
		mEtStart.setSelection(mEtStart.length());
		mEtRemark.setSelection(mEtRemark.length());

		List<ApproveCooperationDetailVO> detailList = resendModel.getApproveCooperationDetails();
		// Rows are replaced only when the record has details; otherwise the blank row from
		// initData stays.
		if (CollectionUtils.isNotEmpty(resendModel.getApproveCooperationDetails())) {
			List<DraftDepartmentCooperationVO.DraftDetailDTO> dtoList = new ArrayList<>();
			for (ApproveCooperationDetailVO item : detailList) {
				DraftDepartmentCooperationVO.DraftDetailDTO dto = new DraftDepartmentCooperationVO.DraftDetailDTO();
				dto.setCooperationCollaboration(item.getCooperationCollaboration());
				dto.setCooperationMatter(item.getCooperationMatter());
				dto.setCooperationOverTime(item.getCooperationOverTime());
				dtoList.add(dto);
			}
			this.detailList.clear();
			this.detailList.addAll(dtoList);
			for (DraftDepartmentCooperationVO.DraftDetailDTO item : this.detailList) {
				String completeTime = item.getCooperationOverTime();
				if (!TextUtils.isEmpty(completeTime)) {
					// Converts the server's yyyy-MM-dd HH:mm:ss text to yyyy/MM/dd, the pattern
					// the date picker writes and uploadImageSuccess parses.
					item.setCooperationOverTime(DateSelectUtils.format2format(completeTime, "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd"));
				}
			}
			detailAdapter.notifyDataSetChanged();
		}

		List<UserInfoVO> recipientList = resendModel.getRecipientList();
		List<FlowAndCommentBean> commentList = resendModel.getFlowAndComment();

		List<ApprovalPersonListVO> approvalPersonVoList = new ArrayList<>();
		// A null or empty list becomes an empty one, so the loop below adds nothing.
		if (CollectionUtils.isEmpty(commentList)) {
			commentList = new ArrayList<>();
		}

		for (FlowAndCommentBean item : commentList) {
			// Nodes with a negative number are skipped, as are nodes without approvers, so only
			// nodes with at least one approver reach the bottom view.
			if (item.getNode() < 0) {
				continue;
			}
			ApprovalPersonListVO bean = new ApprovalPersonListVO();
			bean.setNode(item.getNode());
			List<ApproveFlowVosBean> approveFlowVos = item.getApproveFlowVos();
			if (CollectionUtils.isEmpty(approveFlowVos)) {
				continue;
			}
			List<UserInfoVO> approveBeanList = new ArrayList<>();
			for (ApproveFlowVosBean item2 : approveFlowVos) {
				UserInfoVO approvalBean = new UserInfoVO();
				approvalBean.setUserId(String.valueOf(item2.getUserId()));
				approvalBean.setUserName(item2.getUserName());
				approvalBean.setUserHeadUrl(item2.getUserHeadUrl());
				approveBeanList.add(approvalBean);
			}
			bean.setApprovesInfo(approveBeanList);
			approvalPersonVoList.add(bean);
		}

		// Null counts as false. This also overwrites the field set by
		// queryCustomReviewerAndRecipientsByTypeId, so whichever of the two runs later decides the
		// value.
		Boolean customApprove = resendModel.getCustomApprove();
		if (customApprove == null) {
			customApprove = false;
		}
		this.customApprove = customApprove;
		if (customApprove) {
			mBottomView.setCustomApprove(true).fillImageInfo(resendModel.getImagesInfo()).fillAttachmentInfo(resendModel.getFileInfo())
					.fillRecipientData(recipientList).fillApprovalData(approvalPersonVoList);
		} else {
			// Predefined flow with no stored people: the form falls back to queryLast(false),
			// whose reply reaches queryLastSuccess and fillLastData.
			if (CollectionUtils.isEmpty(recipientList) && CollectionUtils.isEmpty(approvalPersonVoList)) {
				mBottomView.setCustomApprove(false).fillImageInfo(resendModel.getImagesInfo()).fillAttachmentInfo(resendModel.getFileInfo());
				mPresenter.queryLast(false);
			} else {
				mBottomView.setCustomApprove(false).fillImageInfo(resendModel.getImagesInfo()).fillAttachmentInfo(resendModel.getFileInfo())
						.fillRecipientData(recipientList).fillApprovalData(approvalPersonVoList);
			}
		}
	}

	/**
	 * Fills the form from a saved draft; this is requested only when type is 0. Details are
	 * replaced only if the draft has rows, and its recipients and approvers are applied only when
	 * the flow is not custom.
	 */
	@Override
	public void queryDraftSuccess(DraftDepartmentCooperationVO data) {
		mEtReason.setText(data.getCooperationReason());
		mEtPreTarget.setText(data.getCooperationExpectedGoal());
		mEtStart.setText(data.getCooperationInitiator());
		mEtRemark.setText(data.getCooperationRemark());
		mEtReason.setSelection(mEtReason.length());
		mEtPreTarget.setSelection(mEtPreTarget.length());
		mEtStart.setSelection(mEtStart.length());
		mEtRemark.setSelection(mEtRemark.length());

		if (CollectionUtils.isNotEmpty(data.getAddApproveCooperationDetailDTOS())) {
			detailList.clear();
			// The draft's own row objects go into detailList, and their dates are then reformatted
			// in place.
			detailList.addAll(data.getAddApproveCooperationDetailDTOS());
			for (DraftDepartmentCooperationVO.DraftDetailDTO item : detailList) {
				String completeTime = item.getCooperationOverTime();
				if (!TextUtils.isEmpty(completeTime)) {
					item.setCooperationOverTime(DateSelectUtils.format2format(completeTime, "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd"));
				}
			}
			detailAdapter.notifyDataSetChanged();
		}

		mBottomView.fillImageInfo(data.getImagesInfo()).fillAttachmentInfo(data.getFileInfo());
		List<UserInfoVO> recipeintList = data.getRecipientsInfo();
		List<ApprovalPersonListVO> approvalList = data.getNodeApprovesInfoVos();
		// In a custom flow the bottom view keeps the setup from setCustomApproveData; otherwise a
		// draft without people falls back to queryLast(false).
		if (!customApprove) {
			if (CollectionUtils.isEmpty(recipeintList) && CollectionUtils.isEmpty(approvalList)) {
				mPresenter.queryLast(false);
			} else {
				mBottomView.fillRecipientData(data.getRecipientsInfo()).fillApprovalData(data.getNodeApprovesInfoVos());
			}
		}
	}

	@Override
	public void queryCustomReviewerAndRecipientsByTypeId(CustomApprovesAndRecipientVo data) {
		// customApprove is true only when the server marks the type as custom and supplies at
		// least one node; a null reply counts as predefined.
		if (data == null || data.getCustomApprove() == null || !data.getCustomApprove()) {
			customApprove = false;
		} else {
			customApprove = !CollectionUtils.isEmpty(data.getNodeList());
		}
		mBottomView.setCustomApprove(customApprove).setCustomApproveData(data);

		// Only a new form loads a draft, and only after customApprove is known, since queryDraft
		// takes it as an argument.
		if (type == 0) {
			mPresenter.queryDraft(APPROVAL_TYPE_ID, customApprove);
		}
	}

	@Override
	public void queryLastSuccess(ApprovesAndRecipientVO data) {
		mBottomView.fillLastData(data);
	}

	/**
	 * Runs after the image upload with the flag the button passed. It builds the request, then
	 * sends saveData only from the attachment upload callback, so the DTO carries the uploaded
	 * file info.
	 */
	@Override
	public void uploadImageSuccess(boolean isSaveDraft, List<ImageResultModel> imageList) {
		mBottomView.setNewImageList(imageList);
		AddDepartmentCooperationDTO dto = new AddDepartmentCooperationDTO();
		dto.setBaseParams();
		dto.setApproveName(SharedUtils.getUserName() + "的部门协作");
		dto.setApproveType(APPROVAL_TYPE_ID);
		dto.setImagesInfo(imageList);
		dto.setRecipients(mBottomView.getRecipient());
		dto.setApprovers(mBottomView.getApproval());

		// Only the reason is trimmed; the other three texts are sent as typed.
		dto.setCooperationReason(mEtReason.getText().toString().trim());
		dto.setCooperationExpectedGoal(mEtPreTarget.getText().toString());
		dto.setCooperationInitiator(mEtStart.getText().toString());
		dto.setCooperationRemark(mEtRemark.getText().toString());

		List<AddDepartmentCooperationDTO.AddDetailDTO> detailDTOList = new ArrayList<>();
		for (int i = 0, size = detailList.size(); i < size; i++) {
			DraftDepartmentCooperationVO.DraftDetailDTO model = detailList.get(i);
			AddDepartmentCooperationDTO.AddDetailDTO target = new AddDepartmentCooperationDTO.AddDetailDTO();
			target.setCooperationCollaboration(model.getCooperationCollaboration());
			target.setCooperationMatter(model.getCooperationMatter());
			// A row without a date sends no over time; any other row's yyyy/MM/dd text is
			// converted with DateSelectUtils.timeToStamp.
			if (!TextUtils.isEmpty(model.getCooperationOverTime())) {
				target.setCooperationOverTime(DateSelectUtils.timeToStamp(model.getCooperationOverTime(), "yyyy/MM/dd"));
			}
			detailDTOList.add(target);
		}
		dto.setAddApproveCooperationDetailDTOS(detailDTOList);

		List attachmentList = mBottomView.getAttachmentList();
		OAUtils.uploadAttachment(this, getNetTag(), 0, attachmentList, fileModelList -> {
			mBottomView.setNewAttachList(fileModelList);
			dto.setFileInfo(fileModelList);
			mPresenter.saveData(isSaveDraft, dto);
		});
	}

	@Override
	public void submitSuccess(String approveId) {
		// Opens the result page for the returned approve id and this type, then finishes this
		// form.
		PageRouterUtils.startPage(this, APPROVAL_TYPE_ID, approveId, 1, false);
		finish();
	}

	@Override
	public void onClick(View v) {
		// Adding a row appends a blank entry and scrolls the page 180dp further down, converted to
		// pixels by DensityUtil.
		if (v.getId() == mLlAddDetail.getId()) {
			detailList.add(new DraftDepartmentCooperationVO.DraftDetailDTO());
			detailAdapter.notifyDataSetChanged();
			mScrollView.scrollBy(0, DensityUtil.dp2px(180));
		} else if (v.getId() == mBtnNext.getId()) {
			// The next button validates first, then passes true.
			if (validate()) {
				mPresenter.uploadImage(true, mBottomView.getImageList());
			}
		}
	}

	/**
	 * Checks the three header fields after trimming, then each row's collaboration and matter, and
	 * stops at the first gap with a toast; remarks and row dates are not required. When everything
	 * passes, the result comes from mBottomView.hasApproval().
	 */
	private boolean validate() {
		if (TextUtils.isEmpty(mEtReason.getText().toString().trim())) {
			ToastUtils.show("请填写协作事由");
			mEtReason.requestFocus();
			return false;
		}
		if (TextUtils.isEmpty(mEtPreTarget.getText().toString().trim())) {
			ToastUtils.show("请填写预期目标");
			mEtPreTarget.requestFocus();
			return false;
		}
		if (TextUtils.isEmpty(mEtStart.getText().toString().trim())) {
			ToastUtils.show("请填写发起方");
			mEtStart.requestFocus();
			return false;
		}

		// An empty detail list passes this loop, and row texts are not trimmed, so spaces count as
		// filled.
		for (DraftDepartmentCooperationVO.DraftDetailDTO item : detailList) {
			if (TextUtils.isEmpty(item.getCooperationCollaboration())) {
				ToastUtils.show("请填写协作方");
				return false;
			}
			if (TextUtils.isEmpty(item.getCooperationMatter())) {
				ToastUtils.show("请填写协作事项");
				return false;
			}
		}

		return mBottomView.hasApproval();
	}

	@Override
	public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
		// The completion time opens the date picker for that row; delete asks for confirmation and
		// numbers rows from 1, so position 0 shows as detail 1.
		if (view.getId() == R.id.tv_complete_time) {
			closeKeyboard();
			showTimeDialog(position);
		} else if (view.getId() == R.id.img_delete) {
			DialogUtils.showWarningDialog(this, "您确定要删除协作明细" + (position + 1) + "吗?", "确定", "取消", new WarnDialog.OnSureClickListener() {
				@Override
				public void onRightClick() {
					// Removes the position captured when the dialog opened.
					detailList.remove(position);
					detailAdapter.notifyDataSetChanged();
				}
			});
		}
	}

	/**
	 * Writes the picked yyyy/MM/dd text into the row object fetched before the dialog opens, then
	 * redraws the list.
	 */
	private void showTimeDialog(int position) {
		closeKeyboard();
		DraftDepartmentCooperationVO.DraftDetailDTO model = detailList.get(position);
		DateSelectUtils.selectDate(this, false, "yyyy/MM/dd", new DateSelectUtils.OnSelectDateListener() {
			@Override
			public void onSelect(String time) {
				model.setCooperationOverTime(time);
				detailAdapter.notifyDataSetChanged();
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// After the base teardown, releases the bottom view and calls BaseUtils.deletePic.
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
		// Cancelled or failed results are ignored.
		if (resultCode != Activity.RESULT_OK) {
			return;
		}

		// SelectFile parses the result into a fresh list, and any files found are passed to the
		// bottom view.
		List<AttachmentFileModel> attachList = SelectFile.onActivityResultAttachment(this, requestCode, data, new ArrayList<>());

		if (CollectionUtils.isNotEmpty(attachList)) {
			mBottomView.fillAttachmentInfo(attachList);
		}
	}
}
