/*
 * Builds and sends a business-trip approval request: a list of trip legs, each with a place, start
 * and end dates and half-day labels, plus a total day count, a reason, images, attachments,
 * approvers and recipients held by the bottom view. On start the activity asks the presenter for
 * the reviewer setup of this approval type; that reply sets customApprove and, for a fresh form
 * (type 0), triggers loading the saved draft, while a resend (type 1) is filled from an intent
 * extra. Saving and submitting both upload images first, then attachments, and only then pass the
 * assembled request to the presenter; submitting also runs validate first. Leg dates are kept as
 * yyyy/MM/dd strings in detailList and are converted from the server's yyyy-MM-dd HH:mm:ss form on
 * load and to timestamps on send.
 */
package com.brarerix.oa.approval.travel;

import android.content.Intent;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.model.AttachmentFileModel;
import com.brarerix.base.model.ImageResultModel;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.utils.StringUtils;
import com.brarerix.base.widget.NoDoubleClickButton;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.OAUtils;
import com.brarerix.oa.R;
import com.brarerix.oa.approval.ApprovalAddBottomView;
import com.brarerix.oa.approval.PageRouterUtils;
import com.brarerix.oa.model.request.approval.AddTravelDTO;
import com.brarerix.oa.model.result.FlowAndCommentBean;
import com.brarerix.oa.model.result.approval.ApprovalPersonListVO;
import com.brarerix.oa.model.result.approval.ApproveFlowVosBean;
import com.brarerix.oa.model.result.approval.ApprovesAndRecipientVO;
import com.brarerix.oa.model.result.approval.CustomApprovesAndRecipientVo;
import com.brarerix.oa.model.result.approval.DetailAllVO;
import com.brarerix.oa.model.result.approval.DetailTravelVO;
import com.brarerix.oa.model.result.approval.DraftTravelVO;
import com.brarerix.oa.model.result.approval.UserInfoVO;
import com.brarerix.oa.util.CashierInputFilter;
import com.brarerix.upLoadFile.SelectFile;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * 出差
 */
public class TravelActivity extends BaseMVPActivity<TravelContract.View, TravelPresenter> implements TravelContract.View, BaseQuickAdapter.OnItemChildClickListener, View.OnClickListener, ApprovalAddBottomView.OnApprovalAddBottomViewListener {

    private RecyclerView mRvDetail;
    private LinearLayout mLlAddDetail;
    private EditText mEtDays;
    private EditText mEtReason;
    private TextView mTvReasonLength;
    private ApprovalAddBottomView mBottomView;
    private NoDoubleClickButton mBtnNext;
    private NestedScrollView mScrollView;

    /**
     * Approval type id sent with the reviewer query, the draft query and every saved request, and
     * used to open the detail page after a submit.
     */
    private final String APPROVAL_TYPE_ID = "1565750481620095";

    /**
     * Read from the intent in initData: 1 fills the form from the resend extra, 0 loads the draft
     * once the reviewer setup arrives, and any other value does neither.
     */
    private int type;
    private DetailAdapter detailAdapter;
    /**
     * Rows shown by detailAdapter; every change here is followed by notifyDataSetChanged, and
     * uploadImageSuccess reads it to build the request legs.
     */
    List<DraftTravelVO.ApproveEvectionDetailDTOSBean> detailList = new ArrayList<>();
    /**
     * Set by the reviewer-setup reply and by resend data; while true, approvers and recipients
     * from a draft are not applied to the bottom view.
     */
    private boolean customApprove = false;

    @Override
    protected int getLayoutId() {
        return R.layout.oa_approval_activity_travel;
    }

    @Override
    protected void initView() {
        mRvDetail = findViewById(R.id.rv_detail);
        mLlAddDetail = findViewById(R.id.ll_add_detail);
        mEtDays = findViewById(R.id.et_days);
        mEtReason = findViewById(R.id.et_project_name);
        mTvReasonLength = findViewById(R.id.tv_reason_length);
        mBottomView = findViewById(R.id.bottom_view);
        // Save passes isCommit false, so uploadImageSuccess stores the request as a draft and
        // validate is never run on this path.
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
        // Seeds one empty leg so the list always shows a row; resend or draft data replaces it
        // only when they carry legs of their own.
        detailList.add(new DraftTravelVO.ApproveEvectionDetailDTOSBean());
        detailAdapter.setNewData(detailList);

        Intent intent = getIntent();
        type = intent.getIntExtra("ext_edit_approval_type", 0);
        // Sent for both types; the draft query waits for this reply because it needs the
        // customApprove value it produces.
        mPresenter.queryCustomReviewerAndRecipientsByTypeId(APPROVAL_TYPE_ID);
        // Resend data sets customApprove here, but the reviewer-setup reply reassigns it and the
        // bottom view's mode when it arrives.
        if (type == 1) {
            setResendData();
        }
    }

    @Override
    protected void initListener() {
        mLlAddDetail.setOnClickListener(this);
        mBottomView.setOnApprovalAddBottomViewListener(this);
        mBtnNext.setOnClickListener(this);

        // Limits the reason to 1000 characters and drives the length counter beside it.
        OAUtils.changeTextWithInput(mEtReason, mTvReasonLength, 1000);
        mEtDays.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Cleared text is skipped, since Double.parseDouble would throw on an empty
                // string.
                if (TextUtils.isEmpty(editable)) {
                    return;
                }
                double parseDouble = Double.parseDouble(editable.toString());
                // Values above 366 are clamped: typing 400 replaces the text with 366. Writing
                // "366" re-enters this watcher, but 366 is not above the limit, so the second pass
                // stops there.
                if (parseDouble > 366) {
                    ToastUtils.show("出差天数限制最多366天");
                    mEtDays.setText("366");
                    mEtDays.setSelection(mEtDays.length());
                }
            }
        });
        InputFilter[] filters = {new CashierInputFilter()};
        mEtDays.setFilters(filters);
    }

    /**
     * Refills the form from the DetailAllVO in the "ext_resend_param" extra; without that extra
     * the form keeps its single empty leg.
     */
    private void setResendData() {
        DetailAllVO detailAllVO = (DetailAllVO) getIntent().getSerializableExtra("ext_resend_param");
        if (detailAllVO == null) {
            return;
        }
        mEtDays.setText(detailAllVO.getEvectionDays());
        mEtReason.setText(detailAllVO.getEvectionReason());
        mEtDays.setSelection(mEtDays.length());
        mEtReason.setSelection(mEtReason.length());
        List<DetailTravelVO> approveEvectionDetailDTOS = detailAllVO.getApproveEvectionDetails();
        if (CollectionUtils.isNotEmpty(approveEvectionDetailDTOS)) {
            // The seed row is cleared only when the old request has legs, so an empty list still
            // leaves one row to fill.
            detailList.clear();
            for (DetailTravelVO detailTravelVO : approveEvectionDetailDTOS) {
                DraftTravelVO.ApproveEvectionDetailDTOSBean evectionDetailDTOSBean = new DraftTravelVO.ApproveEvectionDetailDTOSBean();
                evectionDetailDTOSBean.setEvectionAddress(detailTravelVO.getEvectionAddress());
                // Server dates in yyyy-MM-dd HH:mm:ss are cut to yyyy/MM/dd, the form the date
                // dialog and validation work with.
                evectionDetailDTOSBean.setBeginTime(DateSelectUtils.format2format(detailTravelVO.getBeginTime(), "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd"));
                evectionDetailDTOSBean.setBeginPmAm(detailTravelVO.getBeginPmAm());
                evectionDetailDTOSBean.setEndPmAm(detailTravelVO.getEndPmAm());
                evectionDetailDTOSBean.setEndTime(DateSelectUtils.format2format(detailTravelVO.getEndTime(), "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd"));
                detailList.add(evectionDetailDTOSBean);
            }
            detailAdapter.notifyDataSetChanged();
        }

        List<UserInfoVO> recipientList = detailAllVO.getRecipientList();
        List<FlowAndCommentBean> flowAndComment = detailAllVO.getFlowAndComment();
        if (CollectionUtils.isEmpty(flowAndComment)) {
            flowAndComment = new ArrayList<>();
        }
        // Rebuilds the approver nodes from the flow history: nodes below zero and nodes with no
        // approvers are skipped, and each approver's numeric user id becomes a string.
        List<ApprovalPersonListVO> nodeInfos = new ArrayList<>();
        for (FlowAndCommentBean flowAndCommentBean : flowAndComment) {
            if (flowAndCommentBean.getNode() < 0) {
                continue;
            }
            ApprovalPersonListVO approvalPersonListVO = new ApprovalPersonListVO();
            approvalPersonListVO.setNode(flowAndCommentBean.getNode());
            List<ApproveFlowVosBean> approveFlowVos = flowAndCommentBean.getApproveFlowVos();
            if (CollectionUtils.isEmpty(approveFlowVos)) {
                continue;
            }
            List<UserInfoVO> approvesInfo = new ArrayList<>();
            for (ApproveFlowVosBean approveFlowVo : approveFlowVos) {
                UserInfoVO userInfoVO = new UserInfoVO();
                userInfoVO.setUserId(String.valueOf(approveFlowVo.getUserId()));
                userInfoVO.setUserName(approveFlowVo.getUserName());
                userInfoVO.setUserHeadUrl(approveFlowVo.getUserHeadUrl());
                approvesInfo.add(userInfoVO);
            }
            approvalPersonListVO.setApprovesInfo(approvesInfo);
            nodeInfos.add(approvalPersonListVO);
        }
        // A missing flag counts as not custom.
        Boolean custom = detailAllVO.getCustomApprove();
        if (custom == null) {
            custom = false;
        }
        customApprove = custom;
        if (customApprove) {
            mBottomView.setCustomApprove(true).fillImageInfo(detailAllVO.getImagesInfo()).
                    fillAttachmentInfo(detailAllVO.getFileInfo()).fillRecipientData(recipientList).
                    fillApprovalData(nodeInfos);
        } else {
            // A non-custom request with neither recipients nor approvers gets only its images and
            // files back, and the last request's approvers and recipients are fetched through
            // queryLast to fill the gap.
            if (CollectionUtils.isEmpty(recipientList) && CollectionUtils.isEmpty(nodeInfos)) {
                mBottomView.fillImageInfo(detailAllVO.getImagesInfo()).
                        fillAttachmentInfo(detailAllVO.getFileInfo());
                mPresenter.queryLast(false);
            } else {
                mBottomView.setCustomApprove(false).fillImageInfo(detailAllVO.getImagesInfo()).
                        fillAttachmentInfo(detailAllVO.getFileInfo()).fillRecipientData(recipientList).
                        fillApprovalData(nodeInfos);
            }
        }
    }

    /**
     * Fills the form from the saved draft; legs replace the seed row only when the draft has some.
     */
    @Override
    public void queryDraftSuccess(DraftTravelVO draftTravelVO) {
        mEtDays.setText(draftTravelVO.getEvectionDays());
        mEtReason.setText(draftTravelVO.getEvectionReason());
        mEtDays.setSelection(mEtDays.length());
        mEtReason.setSelection(mEtReason.length());
        if (CollectionUtils.isNotEmpty(draftTravelVO.getApproveEvectionDetailDTOS())) {
            detailList.clear();
            detailList.addAll(draftTravelVO.getApproveEvectionDetailDTOS());
            for (DraftTravelVO.ApproveEvectionDetailDTOSBean approveEvectionDetailDTOSBean : detailList) {
                // Empty dates are left as they are; only filled ones are converted from yyyy-MM-dd
                // HH:mm:ss to yyyy/MM/dd.
                if (!TextUtils.isEmpty(approveEvectionDetailDTOSBean.getBeginTime())) {
                    approveEvectionDetailDTOSBean.setBeginTime(DateSelectUtils.format2format(approveEvectionDetailDTOSBean.getBeginTime(), "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd"));
                }
                if (!TextUtils.isEmpty(approveEvectionDetailDTOSBean.getEndTime())) {
                    approveEvectionDetailDTOSBean.setEndTime(DateSelectUtils.format2format(approveEvectionDetailDTOSBean.getEndTime(), "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd"));
                }
            }
            detailAdapter.notifyDataSetChanged();
        }
        mBottomView.fillImageInfo(draftTravelVO.getImagesInfo()).fillAttachmentInfo(draftTravelVO.getFileInfo());
        List<UserInfoVO> recipientList = draftTravelVO.getRecipientsInfo();
        List<ApprovalPersonListVO> approvalData = draftTravelVO.getNodeApprovesInfoVos();
        // Under custom approval the draft's people are ignored, so the setup passed to
        // setCustomApproveData stays; otherwise an empty set falls back to queryLast, as in
        // setResendData.
        if (!customApprove) {
            if (CollectionUtils.isEmpty(recipientList) && CollectionUtils.isEmpty(approvalData)) {
                mPresenter.queryLast(false);
            } else {
                mBottomView.fillRecipientData(draftTravelVO.getRecipientsInfo()).fillApprovalData(draftTravelVO.getNodeApprovesInfoVos());
            }
        }
    }

    @Override
    public void queryCustomReviewerAndRecipientsByTypeId(CustomApprovesAndRecipientVo vo) {
        // Custom approval needs both the flag set to true and a non-empty node list; a null reply
        // or a null flag gives false.
        if (vo != null && vo.getCustomApprove() != null && vo.getCustomApprove()) {
            customApprove = !CollectionUtils.isEmpty(vo.getNodeList());
        } else {
            customApprove = false;
        }
        mBottomView.setCustomApprove(customApprove).setCustomApproveData(vo);
        // Only a fresh form loads the draft, and it is loaded here so the query carries the
        // customApprove value just decided.
        if (type == 0) {
            mPresenter.queryDraft(APPROVAL_TYPE_ID, customApprove);
        }
    }

    @Override
    public void queryLastSuccess(ApprovesAndRecipientVO approvesAndRecipientVO) {
        mBottomView.fillLastData(approvesAndRecipientVO);
    }

    /**
     * Reached after the image upload for both save (isCommit false) and submit (true); it builds
     * the request from the current form and passes isCommit on to saveData.
     */
    @Override
    public void uploadImageSuccess(boolean isCommit, List<ImageResultModel> imageList) {
        mBottomView.setNewImageList(imageList);
        AddTravelDTO addTravelDTO = new AddTravelDTO();
        addTravelDTO.setBaseParams();
        // The request title is the signed-in user's name plus a fixed travel suffix.
        addTravelDTO.setApproveName(SharedUtils.getUserName() + "的出差");
        addTravelDTO.setApproveType(APPROVAL_TYPE_ID);
        addTravelDTO.setImagesInfo(imageList);

        addTravelDTO.setRecipients(mBottomView.getRecipient());
        addTravelDTO.setApprovers(mBottomView.getApproval());
        // The displayed value appends the day unit to the typed text, while EvectionDays carries
        // the raw text.
        addTravelDTO.setDisplayEvectionDays(mEtDays.getText().toString() + "天");
        addTravelDTO.setEvectionDays(mEtDays.getText().toString());
        addTravelDTO.setEvectionReason(mEtReason.getText().toString());
        List<AddTravelDTO.ApproveEvectionDetailDTOSBean> approveEvectionDetailDTOS = new ArrayList<>();
        // Sort is the 1-based position in detailList, so the first leg gets 1.
        for (int i = 0, len = detailList.size(); i < len; ++i) {
            DraftTravelVO.ApproveEvectionDetailDTOSBean approveEvectionDetailDTOSBean = detailList.get(i);
            AddTravelDTO.ApproveEvectionDetailDTOSBean newDetailDTOSBean = new AddTravelDTO.ApproveEvectionDetailDTOSBean();
            newDetailDTOSBean.setSort(i + 1);
            newDetailDTOSBean.setEvectionAddress(approveEvectionDetailDTOSBean.getEvectionAddress());
            // Empty half-day labels and dates are left unset; filled dates are parsed with
            // yyyy/MM/dd into timestamps.
            if (!TextUtils.isEmpty(approveEvectionDetailDTOSBean.getBeginPmAm())) {
                newDetailDTOSBean.setBeginPmAm(approveEvectionDetailDTOSBean.getBeginPmAm());
            }
            if (!TextUtils.isEmpty(approveEvectionDetailDTOSBean.getEndPmAm())) {
                newDetailDTOSBean.setEndPmAm(approveEvectionDetailDTOSBean.getEndPmAm());
            }
            if (!TextUtils.isEmpty(approveEvectionDetailDTOSBean.getBeginTime())) {
                newDetailDTOSBean.setBeginTime(DateSelectUtils.timeToStamp(approveEvectionDetailDTOSBean.getBeginTime(), "yyyy/MM/dd"));
            }
            if (!TextUtils.isEmpty(approveEvectionDetailDTOSBean.getEndTime())) {
                newDetailDTOSBean.setEndTime(DateSelectUtils.timeToStamp(approveEvectionDetailDTOSBean.getEndTime(), "yyyy/MM/dd"));
            }
            approveEvectionDetailDTOS.add(newDetailDTOSBean);
        }
        addTravelDTO.setApproveEvectionDetailDTOS(approveEvectionDetailDTOS);

        List<AttachmentFileModel> attachmentList = mBottomView.getAttachmentList();
        // Attachments are uploaded next, and saveData runs only inside this callback, so the
        // request always carries the uploaded file info.
        OAUtils.uploadAttachment(this, getNetTag(), 0, attachmentList, newModelList -> {
            mBottomView.setNewAttachList(newModelList);
            addTravelDTO.setFileInfo(newModelList);
            mPresenter.saveData(isCommit, addTravelDTO);
        });
    }

    /**
     * A submit opens the detail page for the new approval id and closes this form.
     */
    @Override
    public void submitSuccess(String approveId) {
        PageRouterUtils.startPage(this, APPROVAL_TYPE_ID, approveId, 1, false);
        finish();
    }

    @Override
    public void onClick(View view) {
        // Adding a leg appends an empty row and scrolls the page down by 180dp.
        if (view.getId() == mLlAddDetail.getId()) {
            detailList.add(new DraftTravelVO.ApproveEvectionDetailDTOSBean());
            detailAdapter.notifyDataSetChanged();
            mScrollView.scrollBy(0, DensityUtil.dp2px(180));
        } else if (view.getId() == mBtnNext.getId()) {// 提交
            if (validate()) {
                mPresenter.uploadImage(true, mBottomView.getImageList());
            }
        }
    }

    /**
     * Checks each leg in list order and stops at the first missing place, start date or end date,
     * then the day count and the reason; both are trimmed, so spaces alone fail. The final answer
     * comes from hasApproval.
     */
    private boolean validate() {
        for (DraftTravelVO.ApproveEvectionDetailDTOSBean dto : detailList) {
            if (TextUtils.isEmpty(dto.getEvectionAddress())) {
                ToastUtils.show("请填写出差地点");
                return false;
            }
            if (TextUtils.isEmpty(dto.getBeginTime())) {
                ToastUtils.show("请选择开始时间");
                return false;
            }
            if (TextUtils.isEmpty(dto.getEndTime())) {
                ToastUtils.show("请选择结束时间");
                return false;
            }
        }
        if (TextUtils.isEmpty(mEtDays.getText().toString().trim())) {
            ToastUtils.show("请填写出差天数");
            mEtDays.requestFocus();
            return false;
        }
        if (TextUtils.isEmpty(mEtReason.getText().toString().trim())) {
            ToastUtils.show("请填写出差事由");
            mEtReason.requestFocus();
            return false;
        }
        return mBottomView.hasApproval();
    }

    @Override
    protected String setTopBarTitle() {
        return "出差";
    }

    /**
     * Start and end date taps open the half-day picker for the tapped row; delete asks for
     * confirmation and names the leg by its 1-based number.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
        if (view.getId() == R.id.tv_start_time) {
            closeKeyboard();
            showTimeDialog(true, position);
        } else if (view.getId() == R.id.tv_end_time) {
            closeKeyboard();
            showTimeDialog(false, position);
        } else if (view.getId() == R.id.img_delete) {
            // The row is removed only after the user confirms, using the position captured when
            // the dialog opened.
            DialogUtils.showWarningDialog(this, "您确定要删除行程明细" + (position + 1) + "吗?", "确定", "取消", () -> {
                detailList.remove(position);
                detailAdapter.notifyDataSetChanged();
            });
        }
    }

    /**
     * Picks a date and half-day for one leg's start or end and checks it against the other end
     * when that end is already set; any rejected pick clears this end's date and label rather than
     * keeping the old value.
     */
    private void showTimeDialog(boolean isStart, final int adapterPosition) {
        closeKeyboard();
        DraftTravelVO.ApproveEvectionDetailDTOSBean approveEvectionDetailDTOSBean = detailList.get(adapterPosition);
        DateSelectUtils.showHalfDayDialog(this, "yyyy/MM/dd", (date, isMorning) -> {
            String buttonSelect;
            // The dialog's morning flag maps to the morning label, otherwise the afternoon label;
            // these labels are the same strings calculateDays compares.
            if (isMorning) {
                buttonSelect = "上午";
            } else {
                buttonSelect = "下午";
            }
            if (isStart && !TextUtils.isEmpty(approveEvectionDetailDTOSBean.getEndTime())) {
                int compareTime = StringUtils.compareTime(date, approveEvectionDetailDTOSBean.getEndTime(), "yyyy/MM/dd");
                // A compareTime result of 3 always rejects; a result of 2 rejects only when the
                // chosen start is the afternoon label and differs from the end's label.
                if (compareTime == 2 && !TextUtils.equals(buttonSelect, approveEvectionDetailDTOSBean.getEndPmAm()) && TextUtils.equals(buttonSelect, "下午")) {
                    ToastUtils.show("开始时间要小于结束时间");
                    approveEvectionDetailDTOSBean.setBeginTime("");
                    approveEvectionDetailDTOSBean.setBeginPmAm("");
                    detailAdapter.notifyDataSetChanged();
                    return;
                } else if (compareTime == 3) {
                    ToastUtils.show("开始时间要小于结束时间");
                    approveEvectionDetailDTOSBean.setBeginTime("");
                    approveEvectionDetailDTOSBean.setBeginPmAm("");
                    detailAdapter.notifyDataSetChanged();
                    return;
                } else {
                    // Span is the day difference plus one, so a difference of 365 gives 366 and
                    // passes, while 366 gives 367 and is rejected.
                    double diffDays = StringUtils.getDiffDays(date, approveEvectionDetailDTOSBean.getEndTime(), "yyyy/MM/dd") + 1;
                    if (diffDays > 366) {
                        ToastUtils.show("出差天数限制最多366天");
                        approveEvectionDetailDTOSBean.setBeginTime("");
                        approveEvectionDetailDTOSBean.setBeginPmAm("");
                        detailAdapter.notifyDataSetChanged();
                        return;
                    }

                }
            } else if (!isStart && !TextUtils.isEmpty(approveEvectionDetailDTOSBean.getBeginTime())) {
                int compareTime = StringUtils.compareTime(approveEvectionDetailDTOSBean.getBeginTime(), date, "yyyy/MM/dd");
                // Mirror of the start checks: a result of 2 rejects a morning end whose label
                // differs from the start's, and 3 always rejects.
                if (compareTime == 2 && !TextUtils.equals(buttonSelect, approveEvectionDetailDTOSBean.getBeginPmAm()) && TextUtils.equals(buttonSelect, "上午")) {
                    ToastUtils.show("结束时间要大于开始时间");
                    approveEvectionDetailDTOSBean.setEndPmAm("");
                    approveEvectionDetailDTOSBean.setEndTime("");
                    detailAdapter.notifyDataSetChanged();
                    return;
                } else if (compareTime == 3) {
                    ToastUtils.show("结束时间要大于开始时间");
                    approveEvectionDetailDTOSBean.setEndPmAm("");
                    approveEvectionDetailDTOSBean.setEndTime("");
                    detailAdapter.notifyDataSetChanged();
                    return;
                } else {
                    double diffDays = StringUtils.getDiffDays(approveEvectionDetailDTOSBean.getBeginTime(), date, "yyyy/MM/dd") + 1;
                    if (diffDays > 366) {
                        ToastUtils.show("出差天数限制最多366天");
                        approveEvectionDetailDTOSBean.setEndPmAm("");
                        approveEvectionDetailDTOSBean.setEndTime("");
                        detailAdapter.notifyDataSetChanged();
                        return;
                    }
                }
            }
            // Reached only when no check failed or the other end is still empty; the pick is
            // stored with its label and the row is redrawn.
            if (isStart) {
                approveEvectionDetailDTOSBean.setBeginTime(date);
                approveEvectionDetailDTOSBean.setBeginPmAm(buttonSelect);
            } else {
                approveEvectionDetailDTOSBean.setEndTime(date);
                approveEvectionDetailDTOSBean.setEndPmAm(buttonSelect);
            }
            detailAdapter.notifyDataSetChanged();
        });
    }

    /**
     * Sums calculateDays over every leg and writes the total into the day field; legs of 1.5 and
     * 0.5 give the text "2.0", since String.valueOf keeps the decimal.
     */
    private void calculateAllDays() {
        double allDays = 0d;
        for (int i = 0, len = detailList.size(); i < len; ++i) {
            double tripDays = calculateDays(i);
            allDays += tripDays;
        }
        mEtDays.setText(String.valueOf(allDays));
    }

    /**
     * Returns a leg's length in days, counting half days: 0 when either date is empty, when
     * getDays is negative or when the end date is before the start date.
     */
    public double calculateDays(int position) {
        double allDays = 0d;
        try {
            DraftTravelVO.ApproveEvectionDetailDTOSBean detailDTOSBean = detailList.get(position);
            if (!TextUtils.isEmpty(detailDTOSBean.getBeginTime()) && !TextUtils.isEmpty(detailDTOSBean.getEndTime())) {
                Date endDate = DateSelectUtils.timeToDate("yyyy/MM/dd", detailDTOSBean.getEndTime());
                Date beginDate = DateSelectUtils.timeToDate("yyyy/MM/dd", detailDTOSBean.getBeginTime());
                double diffDays = DateSelectUtils.getDays(detailDTOSBean.getBeginTime(), detailDTOSBean.getEndTime(), "yyyy/MM/dd");
                if (diffDays < 0) {// 结束时间早于开始时间
                    return 0d;
                }
                if (endDate != null && endDate.before(beginDate)) {
                    return 0d;
                }

                // On one date the same half twice gives 0.5, morning to afternoon gives 1, and
                // afternoon to morning returns 0 at once.
                if (TextUtils.equals(detailDTOSBean.getEndTime(), detailDTOSBean.getBeginTime())) {
                    if (TextUtils.equals(detailDTOSBean.getBeginPmAm(), detailDTOSBean.getEndPmAm())) {
                        allDays = 0.5d;
                    } else if ("上午".equals(detailDTOSBean.getBeginPmAm()) && "下午".equals(detailDTOSBean.getEndPmAm())) {
                        allDays = 1d;
                    } else if ("上午".equals(detailDTOSBean.getEndPmAm()) && "下午".equals(detailDTOSBean.getBeginPmAm())) {
                        return 0d;
                    }
                } else {
                    // Across dates the half-day part is 0.5 or 1 as above, or 0 for afternoon to
                    // morning, and the day difference is then added: with a difference of 2,
                    // morning to afternoon gives 3.
                    if (TextUtils.equals(detailDTOSBean.getBeginPmAm(), detailDTOSBean.getEndPmAm())) {
                        allDays = 0.5d;
                    } else if ("上午".equals(detailDTOSBean.getBeginPmAm()) && "下午".equals(detailDTOSBean.getEndPmAm())) {
                        allDays = 1d;
                    } else if ("上午".equals(detailDTOSBean.getEndPmAm()) && "下午".equals(detailDTOSBean.getBeginPmAm())) {

                    }
                }
                allDays += diffDays;
            }
        } catch (Exception e) {
        }
        // allDays changes only at the last step of the try, so any exception, such as a bad
        // position or an unparsable date, yields 0.
        return allDays;
    }

    /**
     * Frees the bottom view's resources and then calls BaseUtils.deletePic once the activity is
     * finished with them.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mBottomView.destroyView();
        BaseUtils.deletePic(this);
    }

    /**
     * Callback from the bottom view's attach action; the file picker's result comes back through
     * onActivityResult.
     */
    @Override
    public void selectAttach() {
        SelectFile.selectFile(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored; otherwise any files picked are handed to the
        // bottom view, and an empty result changes nothing.
        if (RESULT_OK != resultCode) {
            return;
        }
        List<AttachmentFileModel> fileModelList = SelectFile.onActivityResultAttachment(this, requestCode, data, new ArrayList<>());
        if (CollectionUtils.isNotEmpty(fileModelList)) {
            mBottomView.fillAttachmentInfo(fileModelList);
        }
    }
}
