/*
 * Collects and sends a purchase approval request, either as a new form or as a resend of an
 * earlier one, and can also save it as a draft. initData loads the purchase types and the approver
 * settings for this approval type. The approver-settings callback sets customApprove and, for a
 * new form, asks for the draft. Save and submit both upload the images first. uploadImageSuccess
 * then builds the request, uploads the attachments and hands the result to the presenter, with
 * needSubmit telling a draft save from a real submit. detailList is shared with the adapter, and
 * its rows are read directly when the form is checked, totalled and sent.
 */
package com.brarerix.oa.approval.purchase;

import android.content.Intent;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.WarnDialog;
import com.brarerix.base.model.AttachmentFileModel;
import com.brarerix.base.model.ImageResultModel;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.utils.SoftHideKeyBoardUtil;
import com.brarerix.base.widget.NoDoubleClickButton;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.OAUtils;
import com.brarerix.oa.R;
import com.brarerix.oa.approval.ApprovalAddBottomView;
import com.brarerix.oa.approval.PageRouterUtils;
import com.brarerix.oa.model.request.approval.AddPurchaseDTO;
import com.brarerix.oa.model.result.FlowAndCommentBean;
import com.brarerix.oa.model.result.approval.ApprovalPersonListVO;
import com.brarerix.oa.model.result.approval.ApproveFlowVosBean;
import com.brarerix.oa.model.result.approval.ApprovesAndRecipientVO;
import com.brarerix.oa.model.result.approval.CustomApprovesAndRecipientVo;
import com.brarerix.oa.model.result.approval.DetailAllVO;
import com.brarerix.oa.model.result.approval.DetailPurchaseVO;
import com.brarerix.oa.model.result.approval.DraftPurchaseVO;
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

public class PurchaseActivity extends BaseMVPActivity<PurchaseContract.View,PurchasePresenter>
implements PurchaseContract.View, BaseQuickAdapter.OnItemChildClickListener, View.OnClickListener
        , ApprovalAddBottomView.OnApprovalAddBottomViewListener{

    /**
     * The same type id is used for the approver-settings query, the draft query, the request's
     * approve type and the page route after submit.
     */
    private final String APPROVAL_TYPE_ID = "1565750481590522";

    private EditText mEtApplyReason;
    private TextView mTvPurchaseType;
    private TextView mTvPreDate;
    private RecyclerView mRvDetail;
    private LinearLayout mLlAddDetail;
    private EditText mEtAllMoney;
    private EditText mEtPayStyle;
    private EditText mEtRemark;
    private TextView mTvRemarkLength;
    private ApprovalAddBottomView mBottomView;
    private NoDoubleClickButton mBtnNext;
    private NestedScrollView mScrollView;

    /**
     * The adapter was given this same list in initData, so any change here must be followed by a
     * notify call.
     */
    List<DetailPurchaseVO> detailList = new ArrayList<>();
    private DetailAdapter detailAdapter;

    /**
     * Read from the "ext_edit_approval_type" extra, with 0 as the default. Only 0 loads a draft,
     * and only 1 fills the form from "ext_resend_param".
     */
    private int type; //0新增 1重发
    /**
     * Set together with purchaseTypeName by the type picker, the draft or the resend data;
     * validate needs both to be non-empty.
     */
    private String purchaseTypeId;
    private String purchaseTypeName;
    private List<TypeModel> typeList = new ArrayList<>();
    /**
     * True only when the type's settings have customApprove set and a non-empty node list. When it
     * is true, draft approvers and recipients are not applied.
     */
    private boolean customApprove = false;

    @Override
    protected int getLayoutId() { return R.layout.oa_approval_activity_purchase; }

    @Override
    protected String setTopBarTitle() { return "采购"; }

    @Override
    protected void initView() {
        mEtApplyReason = findViewById(R.id.et_apply_reason);
        mTvPurchaseType = findViewById(R.id.tv_purchase_type);
        mTvPreDate = findViewById(R.id.tv_pre_date);
        mRvDetail = findViewById(R.id.rv_detail);
        mLlAddDetail = findViewById(R.id.ll_add_detail);
        mEtAllMoney = findViewById(R.id.et_all_money);
        mEtPayStyle = findViewById(R.id.et_pay_style);
        mEtRemark = findViewById(R.id.et_remark);
        mTvRemarkLength = findViewById(R.id.tv_remark_length);
        mBottomView = findViewById(R.id.bottom_view);
        mBtnNext = findViewById(R.id.btn_next);
        mScrollView = findViewById(R.id.scrollView);

        // Saving a draft uses the same upload path with needSubmit false and skips validate, so an
        // incomplete form can be stored.
        getTopbarView().rightText("保存",v->mPresenter.uploadImage(false, mBottomView.getImageList()));

        BaseUtils.rxPermissions(this);
    }

    @Override
    protected void initData() {
        SoftHideKeyBoardUtil.assistActivity(this);

        detailAdapter = new DetailAdapter(this);
        detailAdapter.setOnItemChildClickListener(this);
        mRvDetail.setLayoutManager(new LinearLayoutManager(this));
        mRvDetail.setAdapter(detailAdapter);

        // Starts with one empty detail row. Draft or resend data replace it only when they carry
        // details.
        detailList.add(new DetailPurchaseVO());
        detailAdapter.setNewData(detailList);

        mPresenter.queryPurchaseType();

        // type must be set before the next request, because its callback reads type to decide
        // whether to load a draft.
        type = getIntent().getIntExtra("ext_edit_approval_type", 0);
        mPresenter.queryCustomReviewerAndRecipientsByTypeId(APPROVAL_TYPE_ID);
        if(type == 1){//设置原有数据
            setResendData();
        }

    }

    @Override
    protected void initListener() {
        mTvPurchaseType.setOnClickListener(this);
        mTvPreDate.setOnClickListener(this);
        mLlAddDetail.setOnClickListener(this);
        mBtnNext.setOnClickListener(this);
        mBottomView.setOnApprovalAddBottomViewListener(this);

        InputFilter[] filters = {new CashierInputFilter()};
        mEtAllMoney.setFilters(filters);

        OAUtils.setFocusListener(mEtAllMoney);

        OAUtils.changeTextWithInput(mEtRemark,mTvRemarkLength,1000);
    }

    @Override
    public void queryPurchaseTypeSuccess(List<TypeModel> typeList) {
        // Until this arrives, typeList is empty and the type picker only shows a toast.
        this.typeList = typeList;
    }

    /**
     * Fills the form from the earlier approval passed in the intent, and rebuilds its approvers
     * from the flow history. Does nothing if the extra is missing.
     */
    private void setResendData(){
        DetailAllVO vo = (DetailAllVO)getIntent().getSerializableExtra("ext_resend_param");
        if(vo == null) return;

        //设置数据
        mEtApplyReason.setText(vo.getProcurementApplyForReason());
        purchaseTypeId = vo.getProcurementType();
        purchaseTypeName = vo.getProcurementTypeName();
        mTvPurchaseType.setText(purchaseTypeName);
        String procurementDeliveryTime = vo.getProcurementDeliveryTime();
        if(!TextUtils.isEmpty(procurementDeliveryTime)){
            // Turns the server's "yyyy-MM-dd HH:mm:ss" text into the picker's "yyyy/MM/dd", the
            // format uploadImageSuccess parses back into a timestamp.
            mTvPreDate.setText(DateSelectUtils.format2format(procurementDeliveryTime,
                    "yyyy-MM-dd HH:mm:ss","yyyy/MM/dd"));
        }
        mEtAllMoney.setText(vo.getProcurementCollectMoney());
        mEtPayStyle.setText(vo.getProcurementPayWay());
        mEtRemark.setText(vo.getProcurementRemark());
        // Moves each cursor to the end of its restored text.
        mEtApplyReason.setSelection(mEtApplyReason.length());
        mEtAllMoney.setSelection(mEtAllMoney.length());
        mEtPayStyle.setSelection(mEtPayStyle.length());
        mEtRemark.setSelection(mEtRemark.length());

        //详情
        if(CollectionUtils.isNotEmpty(vo.getAddApproveProcurementDetails())){
            // Clears and refills the same list rather than replacing it, so the adapter keeps
            // pointing at the rows that validate reads.
            detailList.clear();
            detailList.addAll(vo.getAddApproveProcurementDetails());
            detailAdapter.notifyDataSetChanged();
        }

        //审批人/抄送人数据 来源是之前的审批情况
        List<UserInfoVO> recipientsInfo = vo.getRecipientList();//抄送人
        List<FlowAndCommentBean> nodeApprovesInfoVos = vo.getFlowAndComment();//审批人

        List<ApprovalPersonListVO> approvalList = new ArrayList<>();
        if(CollectionUtils.isEmpty(nodeApprovesInfoVos)) nodeApprovesInfoVos = new ArrayList<>();
        for (FlowAndCommentBean node : nodeApprovesInfoVos) {
            if(node.getNode()<0) continue; //跳过负数节点

            ApprovalPersonListVO vo1 = new ApprovalPersonListVO();
            vo1.setNode(node.getNode());

            List<ApproveFlowVosBean> approveFlowVos = node.getApproveFlowVos();//审批的数据
            // A node with no approver entries is left out of approvalList altogether.
            if(CollectionUtils.isEmpty(approveFlowVos)) continue;

            List<UserInfoVO> approvesInfo = new ArrayList<>();
            for (ApproveFlowVosBean node1 : approveFlowVos) {
                UserInfoVO vo2 = new UserInfoVO();
                vo2.setUserId(String.valueOf(node1.getUserId()));
                vo2.setUserName(node1.getUserName());
                vo2.setUserHeadUrl(node1.getUserHeadUrl());
                approvesInfo.add(vo2);
            }
            vo1.setApprovesInfo(approvesInfo);
            approvalList.add(vo1);
        }

        // This local shadows the field and treats null as false before it is copied into the
        // field.
        Boolean customApprove = vo.getCustomApprove();
        if(customApprove==null) customApprove=false;
        this.customApprove = customApprove;

        //非自定义审批且无审批人/抄送人时获取上次使用的数据
        if(!customApprove && CollectionUtils.isEmpty(recipientsInfo) && CollectionUtils.isEmpty(approvalList)){
            mBottomView.fillImageInfo(vo.getImagesInfo())
                    .fillAttachmentInfo(vo.getFileInfo());
            // Approvers and recipients are filled later by queryLastSuccess.
            mPresenter.queryLast(false);
        } else {
            // With approvers or recipients from history, or with custom approval, the history data
            // and the resend's own flag go straight to the bottom view.
            mBottomView.setCustomApprove(customApprove)
                    .fillImageInfo(vo.getImagesInfo())
                    .fillAttachmentInfo(vo.getFileInfo())
                    .fillRecipientData(recipientsInfo)
                    .fillApprovalData(approvalList);
        }
    }

    @Override
    public void queryDraftSuccess(DraftPurchaseVO vo) { //获取草稿数据
        //设置数据
        mEtApplyReason.setText(vo.getProcurementApplyForReason());
        purchaseTypeId = vo.getProcurementType();
        purchaseTypeName = vo.getProcurementTypeName();
        mTvPurchaseType.setText(purchaseTypeName);
        String procurementDeliveryTime = vo.getProcurementDeliveryTime();
        if(!TextUtils.isEmpty(procurementDeliveryTime)){
            mTvPreDate.setText(DateSelectUtils.format2format(procurementDeliveryTime,
                    "yyyy-MM-dd HH:mm:ss","yyyy/MM/dd"));
        }
        mEtAllMoney.setText(vo.getProcurementCollectMoney());
        mEtPayStyle.setText(vo.getProcurementPayWay());
        mEtRemark.setText(vo.getProcurementRemark());
        mEtApplyReason.setSelection(mEtApplyReason.length());
        mEtAllMoney.setSelection(mEtAllMoney.length());
        mEtPayStyle.setSelection(mEtPayStyle.length());
        mEtRemark.setSelection(mEtRemark.length());

        //详情
        if(CollectionUtils.isNotEmpty(vo.getAddApproveProcurementDetails())){
            detailList.clear();
            detailList.addAll(vo.getAddApproveProcurementDetails());
            detailAdapter.notifyDataSetChanged();
        }

        mBottomView.fillImageInfo(vo.getImagesInfo())
                .fillAttachmentInfo(vo.getFileInfo());

        List<UserInfoVO> recipientsInfo = vo.getRecipientsInfo();
        List<ApprovalPersonListVO> nodeApprovesInfoVos = vo.getNodeApprovesInfoVos();
        // customApprove was already set by the approver-settings callback that issued the draft
        // query. A custom type therefore keeps the approvers from setCustomApproveData.
        if(!customApprove){
            if(CollectionUtils.isEmpty(recipientsInfo) && CollectionUtils.isEmpty(nodeApprovesInfoVos)){//无数据
                mPresenter.queryLast(false);
            } else {
                mBottomView.fillRecipientData(vo.getRecipientsInfo())
                        .fillApprovalData(vo.getNodeApprovesInfoVos());
            }

        }
    }

    @Override
    public void queryCustomReviewerAndRecipientsByTypeId(CustomApprovesAndRecipientVo vo) {
        // vo null → false; customApprove true with an empty node list → false; customApprove true
        // with nodes → true.
        if(vo!=null && vo.getCustomApprove()!=null && vo.getCustomApprove()){
            customApprove = !CollectionUtils.isEmpty(vo.getNodeList());
        } else customApprove = false;

        mBottomView.setCustomApprove(customApprove)
                .setCustomApproveData(vo);

        // A resend already filled its fields in setResendData, so only a new form loads a draft.
        if(type == 0) mPresenter.queryDraft(APPROVAL_TYPE_ID, customApprove);
    }

    @Override
    public void queryLastSuccess(ApprovesAndRecipientVO vo) {
        mBottomView.fillLastData(vo);//填充上一次数据
    }

    @Override
    public void uploadImageSuccess(boolean needSubmit, List<ImageResultModel> imageList) {// 图片上传成功
        // Puts the uploaded image results back into the bottom view before they are copied into
        // the request.
        mBottomView.setNewImageList(imageList);

        // The request is built only after the images are uploaded, so it carries their results.
        AddPurchaseDTO dto = new AddPurchaseDTO();
        dto.setBaseParams();

        dto.setApproveName(SharedUtils.getUserName() + "的采购");
        dto.setApproveType(APPROVAL_TYPE_ID);
        dto.setImagesInfo(imageList);

        //传递参数
        dto.setRecipients(mBottomView.getRecipient());
        dto.setApprovers(mBottomView.getApproval());

        //设置数据
        dto.setProcurementApplyForReason(mEtApplyReason.getText().toString());
        dto.setProcurementType(purchaseTypeId);
        dto.setProcurementTypeName(purchaseTypeName);
        String dateText = mTvPreDate.getText().toString();
        if(!TextUtils.isEmpty(dateText)){
            // Parses the shown date with the same "yyyy/MM/dd" pattern the picker writes.
            dto.setProcurementDeliveryTime(DateSelectUtils.timeToStamp(dateText,"yyyy/MM/dd") );
        }
        // Passes detailList itself, so the rows as the user edited them are sent.
        dto.setAddApproveProcurementDetailDTOS(detailList);
        dto.setProcurementCollectMoney(mEtAllMoney.getText().toString());
        dto.setProcurementPayWay(mEtPayStyle.getText().toString());
        dto.setProcurementRemark(mEtRemark.getText().toString());

        //获取附件数据
        List attachmentList = mBottomView.getAttachmentList();
        // saveData is called only from this callback, after the attachments finish uploading, so
        // images, attachments and form data are sent together.
        OAUtils.uploadAttachment(this, getNetTag(), 0, attachmentList, list -> {//附件上传成功
            mBottomView.setNewAttachList(list);
            dto.setFileInfo(list);
            mPresenter.saveData(needSubmit, dto);
        });
    }

    @Override
    public void submitSuccess(String approvalId) {
        // Opens the page for this approval type and the new approval id, then closes the form.
        PageRouterUtils.startPage(this, APPROVAL_TYPE_ID, approvalId, 1,false);
        finish();
    }


    @Override
    public void onClick(View v) {
        if(v.getId() == mTvPurchaseType.getId()){//选择采购类型
            showPurchaseTypeDialog();
        } else if(v.getId() == mTvPreDate.getId()){//期望交付时间
            showDateDialog();
        } else if(v.getId() == mLlAddDetail.getId()){//新增采购明细
            detailList.add(new DetailPurchaseVO());
            detailAdapter.notifyDataSetChanged();
            // Scrolls down by 280dp so the new row comes into view.
            mScrollView.scrollBy(0, DensityUtil.dp2px(280));
        } else if(v.getId() == mBtnNext.getId() ){
            // Only the submit path validates; a failed check leaves the images un-uploaded.
            if(validate()) mPresenter.uploadImage(true, mBottomView.getImageList());
        }
    }

    /**
     * Checks the fields top to bottom and stops at the first failure with a toast. An empty reason
     * or total gets focus, and a missing date reopens the picker. The approver check returns only
     * whatever hasApproval reports.
     */
    private boolean validate(){
        //申请事由
        if(TextUtils.isEmpty(mEtApplyReason.getText().toString().trim())){
            ToastUtils.show("请输入申请事由");
            mEtApplyReason.requestFocus();
            return false;
        }

        //采购类型
        if(TextUtils.isEmpty(purchaseTypeId) || TextUtils.isEmpty(purchaseTypeName)) {
            ToastUtils.show("请选择采购类型");
            return false;
        }

        //期望交付时间判空
        if(TextUtils.isEmpty(mTvPreDate.getText().toString().trim())) {
            ToastUtils.show("请选择期望交付日期");
            showDateDialog();
            return false;
        }

        // Every row needs all five fields. Only the first missing field of the first incomplete
        // row is reported.
        for (DetailPurchaseVO vo : detailList) {
            if(TextUtils.isEmpty(vo.getProcurementDetailName())){//明细名称
                ToastUtils.show("请输入明细名称");
                return false;
            }
            if(TextUtils.isEmpty(vo.getProcurementDetailSpecification())){//明细规格
                ToastUtils.show("请输入明细规格");
                return false;
            }
            if(TextUtils.isEmpty(vo.getProcurementDetailNumber())){//明细数量
                ToastUtils.show("请输入明细数量");
                return false;
            }
            if(TextUtils.isEmpty(vo.getProcurementDetailUnit())){//明细单位
                ToastUtils.show("请输入明细单位");
                return false;
            }
            if(TextUtils.isEmpty(vo.getProcurementDetailMoney())){//明细价格
                ToastUtils.show("请输入明细价格");
                return false;
            }
        }

        if(TextUtils.isEmpty(mEtAllMoney.getText().toString().trim())){
            ToastUtils.show("请输入总价格");
            mEtAllMoney.requestFocus();
            return false;
        }

        //审批人判断
        if(!mBottomView.hasApproval()){
            return false;
        }

        return true;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if(view.getId() == R.id.img_delete){//删除一个
            // position + 1 shows the row number counting from 1 in the prompt.
            DialogUtils.showWarningDialog(this, "您确定要删除采购明细" + (position+1) + "吗?"
                , "确定", "取消", new WarnDialog.OnSureClickListener() {
                    @Override
                    public void onRightClick() {
                        detailList.remove(position);
                        detailAdapter.notifyDataSetChanged();

                        //改变总价格
                        calculateMoney();
                    }
                });
        }
    }


    /**
     * 金额计算
     */
    public void calculateMoney() {
        // Example: rows "12.5", "3" and empty → 0.00 + 12.5 = 12.50, + 3 = 15.50, shown as
        // "15.50". Empty prices add nothing.
        BigDecimal decimal = new BigDecimal("0.00");
        decimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

        int size = detailList.size();
        for (int i = 0; i < size; i++) {
            String procurementDetailMoney = detailList.get(i).getProcurementDetailMoney();
            if(!TextUtils.isEmpty(procurementDetailMoney)){
                decimal = decimal.add(new BigDecimal(procurementDetailMoney));
            }
        }

        mEtAllMoney.setText(decimal.toString());
        mEtAllMoney.setSelection(mEtAllMoney.length());
    }

    //选择日期
    private void showDateDialog(){
        // Hides the keyboard so it does not cover the picker.
        closeKeyboard();
        DateSelectUtils.selectDate(getContext(), false,
                "yyyy/MM/dd", new DateSelectUtils.OnSelectDateListener() {
                    @Override
                    public void onSelect(String date) {
                        mTvPreDate.setText(date);
                    }
                });
    }

    //选择采购类型
    private void showPurchaseTypeDialog(){
        closeKeyboard();

        //采购类型存在判断
        if(CollectionUtils.isEmpty(typeList)) {
            ToastUtils.show("无采购类型可选择");
            return;
        }

        OAUtils.showTypeDialog(getContext(), typeList, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                purchaseTypeId = typeList.get(options1).getDataCode();
                purchaseTypeName = typeList.get(options1).getDataName();
                mTvPurchaseType.setText(purchaseTypeName);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mBottomView.destroyView();
        BaseUtils.deletePic(this);
    }


    //选择附件
    @Override
    public void selectAttach() {
        SelectFile.selectFile(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Only results that come back with RESULT_OK are read, and an empty or null list
            // leaves the attachments unchanged.
            List<AttachmentFileModel> list = SelectFile.onActivityResultAttachment(this, requestCode, data, new ArrayList<>());
            if(CollectionUtils.isNotEmpty(list)){
                mBottomView.fillAttachmentInfo(list);
            }
        }
    }
}
