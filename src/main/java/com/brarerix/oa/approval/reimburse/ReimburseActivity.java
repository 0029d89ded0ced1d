/*
 * Screen for filling in and sending a reimbursement request. The request is a list of detail rows
 * plus a total amount, with approvers, recipients, images and attachments held by
 * ApprovalAddBottomView. On start it seeds one empty row, loads the category list and asks for the
 * custom-approval configuration; a resend (type 1) is then filled from the intent. When the
 * configuration arrives, a normal start (type 0) requests the saved draft, and empty approver data
 * leads to a last-submission prefill. Saving and submitting share one chain: upload images, build
 * the DTO, upload attachments, then call saveData.
 */
package com.brarerix.oa.approval.reimburse;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.model.AttachmentFileModel;
import com.brarerix.base.model.ImageResultModel;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.utils.StringUtils;
import com.brarerix.base.widget.NoDoubleClickButton;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.OAUtils;
import com.brarerix.oa.R;
import com.brarerix.oa.approval.ApprovalAddBottomView;
import com.brarerix.oa.approval.PageRouterUtils;
import com.brarerix.oa.model.request.approval.AddReimburseDTO;
import com.brarerix.oa.model.result.FlowAndCommentBean;
import com.brarerix.oa.model.result.approval.ApprovalPersonListVO;
import com.brarerix.oa.model.result.approval.ApproveFlowVosBean;
import com.brarerix.oa.model.result.approval.ApprovesAndRecipientVO;
import com.brarerix.oa.model.result.approval.CustomApprovesAndRecipientVo;
import com.brarerix.oa.model.result.approval.DetailAllVO;
import com.brarerix.oa.model.result.approval.DetailReimburseVO;
import com.brarerix.oa.model.result.approval.DraftReimburseVO;
import com.brarerix.oa.model.result.approval.TypeModel;
import com.brarerix.oa.model.result.approval.UserInfoVO;
import com.brarerix.oa.util.CashierInputFilter;
import com.brarerix.upLoadFile.SelectFile;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * Description:报销
 */
public class ReimburseActivity extends BaseMVPActivity<ReimburseContract.View, ReimbursePresenter> implements ReimburseContract.View,
        BaseQuickAdapter.OnItemChildClickListener, View.OnClickListener, ApprovalAddBottomView.OnApprovalAddBottomViewListener {

    /**
     * Approval type id used for the configuration, draft and last-submission lookups, the DTO, and
     * the result page.
     */
    private final String APPROVAL_TYPE_ID = "1565750481670480";

    private RecyclerView mRvDetail;
    private LinearLayout mLlAddDetail;
    private EditText mEtMoney;
    private ApprovalAddBottomView mBottomView;
    private NoDoubleClickButton mBtnNext;
    private NestedScrollView mScrollView;

    /**
     * Rows are edited in detailList, and the adapter is refreshed with notifyDataSetChanged after
     * each structural change.
     */
    private DetailAdapter detailAdapter;
    List<DetailReimburseVO> detailList = new ArrayList<>();

    /**
     * type 1 fills the form from the resend extra; type 0 instead loads the draft once the
     * approval configuration has arrived.
     */
    private int type; //0为普通，1为重新发起
    /**
     * Filled by queryAllTypeSuccess. While it is empty, choosing a category only shows a toast.
     */
    private List<TypeModel> typeList = new ArrayList<>();

    /**
     * When true, a draft's approvers and recipients are not applied and no last-submission prefill
     * is requested.
     */
    private boolean customApprove = false;

    @Override
    protected int getLayoutId() {
        return R.layout.oa_approval_activity_reimburse;
    }

    @Override
    protected String setTopBarTitle() {
        return "报销";
    }

    @Override
    protected void initView() {
        mRvDetail = findViewById(R.id.rv_detail);
        mLlAddDetail = findViewById(R.id.ll_add_detail);
        mEtMoney = findViewById(R.id.et_money);
        mBottomView = findViewById(R.id.bottom_view);
        // The top-bar save takes the same image-upload path as submit, but with submit false, so
        // it ends at the draft endpoint and skips validate.
        getTopbarView().rightText("保存", v -> mPresenter.uploadImage(false, mBottomView.getImageList()));
        mBtnNext = findViewById(R.id.btn_next);
        mScrollView = findViewById(R.id.scrollView);
        BaseUtils.rxPermissions(this);
    }

    @Override
    protected void initData() {
        // Starts with one empty row, so validate always has at least one row to check unless the
        // user deletes it.
        detailAdapter = new DetailAdapter(this);
        detailAdapter.setOnItemChildClickListener(this);
        mRvDetail.setLayoutManager(new LinearLayoutManager(this));
        mRvDetail.setAdapter(detailAdapter);
        detailList.add(new DetailReimburseVO());
        detailAdapter.setNewData(detailList);

        mPresenter.queryAllType();

        type = getIntent().getIntExtra("ext_edit_approval_type", 0);
        // This request runs before setResendData, but its callback also assigns customApprove;
        // whichever of the two sets it last decides the mode.
        mPresenter.queryCustomReviewerAndRecipientsByTypeId(APPROVAL_TYPE_ID);
        if (type == 1) {
            setResendData();
        }
    }

    @Override
    protected void initListener() {
        mLlAddDetail.setOnClickListener(this);
        mBtnNext.setOnClickListener(this);
        mBottomView.setOnApprovalAddBottomViewListener(this);

        // The total field gets the same input filter and two-decimal reformat on focus loss as
        // each row's amount field.
        InputFilter[] filters = {new CashierInputFilter()};
        mEtMoney.setFilters(filters);

        mEtMoney.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                if (!TextUtils.isEmpty(mEtMoney.getText().toString())) {
                    mEtMoney.setText(StringUtils.keep2No(mEtMoney.getText().toString()));
                    mEtMoney.setSelection(mEtMoney.length());
                }
            }
        });
    }

    @Override
    public void queryAllTypeSuccess(List<TypeModel> list) {
        typeList = list;
    }

    /**
     * Rebuilds the form from the detail object passed for a resend. Details replace the seeded row
     * only when non-empty.
     */
    private void setResendData() {
        DetailAllVO data = (DetailAllVO) getIntent().getSerializableExtra("ext_resend_param");
        if (data == null) {
            return;
        }

        //set数据
        mEtMoney.setText(data.getReimbursementCollectMoney());
        mEtMoney.setSelection(mEtMoney.length());
        if (CollectionUtils.isNotEmpty(data.getApproveReimbursementDetails())) {
            detailList.clear();
            detailList.addAll(data.getApproveReimbursementDetails());
            detailAdapter.notifyDataSetChanged();
        }

        List<UserInfoVO> recipientList = data.getRecipientList();
        List<FlowAndCommentBean> allNodeList = data.getFlowAndComment();
        if (CollectionUtils.isEmpty(allNodeList)) {
            allNodeList = new ArrayList<>();
        }
        List<ApprovalPersonListVO> approvalPersonList = new ArrayList<>();
        // Each flow node becomes one approver group. Nodes numbered below zero, and nodes without
        // approvers, are skipped; a node 2 with two approvers gives one group for node 2 holding
        // two users.
        for (FlowAndCommentBean nodeBean : allNodeList) {
            if (nodeBean.getNode() < 0) {
                continue;
            }
            ApprovalPersonListVO addPerson = new ApprovalPersonListVO();
            addPerson.setNode(nodeBean.getNode());
            List<ApproveFlowVosBean> approveFlowVosBeans = nodeBean.getApproveFlowVos();
            if (CollectionUtils.isEmpty(approveFlowVosBeans)) {
                continue;
            }
            List<UserInfoVO> userList = new ArrayList<>();
            for (ApproveFlowVosBean user : approveFlowVosBeans) {
                UserInfoVO addUser = new UserInfoVO();
                // User ids are turned into strings here because UserInfoVO stores them as strings.
                addUser.setUserId(String.valueOf(user.getUserId()));
                addUser.setUserName(user.getUserName());
                addUser.setUserHeadUrl(user.getUserHeadUrl());
                userList.add(addUser);
            }
            addPerson.setApprovesInfo(userList);
            approvalPersonList.add(addPerson);
        }

        // A null customApprove in the resend data counts as false.
        customApprove = data.getCustomApprove() == null ? false : data.getCustomApprove();
        if (customApprove) {
            mBottomView.setCustomApprove(true)
                    .fillImageInfo(data.getImagesInfo())
                    .fillAttachmentInfo(data.getFileInfo())
                    .fillRecipientData(recipientList)
                    .fillApprovalData(approvalPersonList);
        } else {
            // If the resend carries neither recipients nor approvers, only images and files are
            // filled, and the last submission supplies the people.
            if (CollectionUtils.isEmpty(recipientList) && CollectionUtils.isEmpty(approvalPersonList)) {
                mBottomView.fillImageInfo(data.getImagesInfo())
                        .fillAttachmentInfo(data.getFileInfo());
                mPresenter.queryLast(false);
            } else {
                mBottomView.setCustomApprove(false)
                        .fillImageInfo(data.getImagesInfo())
                        .fillAttachmentInfo(data.getFileInfo())
                        .fillRecipientData(recipientList)
                        .fillApprovalData(approvalPersonList);
            }
        }
    }

    @Override
    public void queryDraftSuccess(DraftReimburseVO data) {
        //set数据
        mEtMoney.setText(data.getReimbursementCollectMoney());
        mEtMoney.setSelection(mEtMoney.length());
        // An empty draft detail list keeps the current rows instead of clearing them.
        if (CollectionUtils.isNotEmpty(data.getAddApproveReimbursementDetailDTOS())) {
            detailList.clear();
            detailList.addAll(data.getAddApproveReimbursementDetailDTOS());
            detailAdapter.notifyDataSetChanged();
        }
        mBottomView.fillImageInfo(data.getImagesInfo())
                .fillAttachmentInfo(data.getFileInfo());
        List<UserInfoVO> recipientList = data.getRecipientsInfo();
        List<ApprovalPersonListVO> approvalList = data.getNodeApprovesInfoVos();
        // With custom approval active, the draft's people are ignored. Otherwise an empty draft
        // falls back to the last submission, as a resend does.
        if (!customApprove) {
            if (CollectionUtils.isEmpty(recipientList) && CollectionUtils.isEmpty(approvalList)) {
                mPresenter.queryLast(false);
            } else {
                mBottomView.fillRecipientData(data.getRecipientsInfo())
                        .fillApprovalData(data.getNodeApprovesInfoVos());
            }
        }
    }

    @Override
    public void queryCustomReviewerAndRecipientsByTypeId(CustomApprovesAndRecipientVo customApprovesAndRecipientVo) {
        // Custom approval applies only when the flag is true and at least one node is configured;
        // a true flag with an empty node list still gives false.
        if (customApprovesAndRecipientVo == null
                || customApprovesAndRecipientVo.getCustomApprove() == null
                || !customApprovesAndRecipientVo.getCustomApprove()) {
            customApprove = false;
        } else {
            customApprove = !CollectionUtils.isEmpty(customApprovesAndRecipientVo.getNodeList());
        }
        mBottomView
                .setCustomApprove(customApprove)
                .setCustomApproveData(customApprovesAndRecipientVo);
        // Draft loading waits for this configuration so it knows whether to apply the draft's
        // approvers. A resend never loads the draft.
        if (type == 0) {
            mPresenter.queryDraft(APPROVAL_TYPE_ID, customApprove);
        }
    }

    @Override
    public void queryLastSuccess(ApprovesAndRecipientVO data) {
        mBottomView.fillLastData(data);
    }

    @Override
    public void uploadImageSuccess(boolean submit, List<ImageResultModel> imageList) {
        // Runs after images are uploaded, for both save and submit. The uploaded list is pushed
        // back to the bottom view, so a later save works from the list it holds now.
        mBottomView.setNewImageList(imageList);
        AddReimburseDTO dto = new AddReimburseDTO();
        dto.setBaseParams();
        // The approval title is the current user's name followed by a fixed suffix.
        dto.setApproveName(SharedUtils.getUserName() + "的报销");
        dto.setApproveType(APPROVAL_TYPE_ID);
        dto.setImagesInfo(imageList);
        dto.setRecipients(mBottomView.getRecipient());
        dto.setApprovers(mBottomView.getApproval());
        dto.setReimbursementCollectMoney(mEtMoney.getText().toString());
        // The live detailList is sent, so its rows hold whatever the watchers last stored,
        // including trimmed amounts.
        dto.setAddApproveReimbursementDetailDTOS(detailList);
        List<AttachmentFileModel> attachments = mBottomView.getAttachmentList();
        // saveData is called only inside the attachment callback, so the DTO already has its file
        // info when it is posted.
        OAUtils.uploadAttachment(this, getNetTag(), 0, attachments, list -> {
            mBottomView.setNewAttachList(list);
            dto.setFileInfo(list);
            mPresenter.saveData(submit, dto);
        });
    }

    @Override
    public void submitSuccess(String approveId) {
        // After a successful submit, the approval page for the returned id is opened and this form
        // is closed.
        PageRouterUtils.startPage(this, APPROVAL_TYPE_ID, approveId, 1, false);
        finish();
    }

    @Override
    public void onClick(View v) {
        // Adding a row appends an empty detail; the adapter then focuses the new last row's amount
        // field.
        if (v.getId() == mLlAddDetail.getId()) {
            DetailReimburseVO vo = new DetailReimburseVO();
            detailList.add(vo);
            detailAdapter.notifyDataSetChanged();
            mScrollView.scrollBy(0, DensityUtil.dp2px(340));//每次新增item向下滚动340dp
        } else if (v.getId() == mBtnNext.getId()) {
            if (validate()) {
                mPresenter.uploadImage(true, mBottomView.getImageList());
            }
        }
    }

    /**
     * Rows are checked in order, amount first and then category. The first gap shows a toast and
     * stops; if every row passes, the bottom view decides based on whether approvers are set.
     */
    private boolean validate() {
        for (DetailReimburseVO vo : detailList) {
            if (TextUtils.isEmpty(vo.getReimbursementMoney())) {
                ToastUtils.show("请输入报销金额");
                return false;
            }if (TextUtils.isEmpty(vo.getReimbursementTypeName())) {
                ToastUtils.show("请选择报销类别");
                return false;
            }
        }

        return mBottomView.hasApproval();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
        // The keyboard is closed before the picker opens. The picker's first index selects from
        // typeList and sets both the code and the display name of the clicked row.
        if (view.getId() == R.id.tv_sort) {
            closeKeyboard();
            if (CollectionUtils.isEmpty(typeList)) {
                ToastUtils.show("无报销类别可选择");
                return;
            }
            OAUtils.showTypeDialog(getContext(),
                    typeList,
                    (options1, options2, options3, v) -> {
                        detailList.get(position).setReimbursementType(typeList.get(options1).getDataCode());
                        detailList.get(position).setReimbursementTypeName(typeList.get(options1).getDataName());
                        detailAdapter.notifyDataSetChanged();
                    });
        } else if (view.getId() == R.id.img_delete) {
            // The dialog shows the 1-based row number. Confirming removes the row captured at
            // click time and recomputes the total, since its amount no longer counts.
            DialogUtils.showWarningDialog(this,
                    "您确定要删除报销明细" + (position + 1) + "吗?",
                    "确定",
                    "取消",
                    () -> {
                        detailList.remove(position);
                        detailAdapter.notifyDataSetChanged();
                        calculateMoney();
                    });
        }
    }

    /**
     * Called by the adapter on every amount edit and after a row is deleted. The total field is
     * overwritten each time, so a hand-typed total is replaced by the next change.
     */
    public void calculateMoney() {
        BigDecimal sumMoney = new BigDecimal("0.00");
        sumMoney.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        // Each row's amount is formatted with keep2No, and empty results are skipped. BigDecimal
        // addition keeps the larger scale, so 0.00 plus 12.5 gives 12.50.
        for (int i = 0, size = detailList.size(); i < size; i++) {
            String resultMoney = StringUtils.keep2No(detailList.get(i).getReimbursementMoney());
            if (!TextUtils.isEmpty(resultMoney)) {
                sumMoney = sumMoney.add(new BigDecimal(resultMoney));
            }
        }
        mEtMoney.setText(sumMoney.toString());
        mEtMoney.setSelection(mEtMoney.length());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bottom view's resources after the base teardown, then calls
        // BaseUtils.deletePic for this activity.
        mBottomView.destroyView();
        BaseUtils.deletePic(this);
    }

    @Override
    public void selectAttach() {
        // Called by the bottom view when the user adds an attachment; the chosen files come back
        // through onActivityResult.
        SelectFile.selectFile(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored. Files are passed to the bottom view only when
        // SelectFile returns at least one.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        List<AttachmentFileModel> attachments = new ArrayList<>();
        attachments = SelectFile.onActivityResultAttachment(this, requestCode, data, attachments);
        if (CollectionUtils.isNotEmpty(attachments)) {
            mBottomView.fillAttachmentInfo(attachments);
        }
    }
}
