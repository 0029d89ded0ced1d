/*
 * Drives a screen that creates or resubmits a refund request tied to a customer, an order and a
 * contact, and sends it either as a draft or into an approval flow. On start it reads the launch
 * extras and asks the presenter whether this approval type uses custom approvers. It then fills
 * the form from a saved draft for a new request, or from the previous request's details for a
 * resubmission. Presenter callbacks write into the same fields the user edits, and the customer,
 * order and contact pickers report back through onActivityResult with fixed request codes. Saving
 * uploads images, then attachments, then builds a RefundCreateDTO from the form for the presenter,
 * whose success callback either shows a toast or opens the approval page and closes.
 */
package com.brarerix.crm.refund.refund_manage_create;

import android.app.Activity;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.model.AttachmentFileModel;
import com.brarerix.base.model.ImageResultModel;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.utils.SoftHideKeyBoardUtil;
import com.brarerix.base.utils.StringUtils;
import com.brarerix.base.widget.NoDoubleClickButton;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.common.select_my_consumer.SelectConsumerActivity;
import com.brarerix.crm.common.select_my_order.SelectOrderActivity;
import com.brarerix.crm.connect_presenter.select_contact.SelectContactActivity;
import com.brarerix.crm.model.TypeModel;
import com.brarerix.crm.model.request.refund.RefundCreateDTO;
import com.brarerix.crm.model.result.consumer_manage.ConsumerSelectVO;
import com.brarerix.crm.model.result.contact.SelectContactListVO;
import com.brarerix.crm.model.result.order.OrderDetailVO;
import com.brarerix.crm.model.result.order.OrderManageListVO;
import com.brarerix.crm.refund.model.DraftRefundVO;
import com.brarerix.oa.util.CashierInputFilter;
import com.brarerix.crm.utils.DataUtils;
import com.brarerix.crm.utils.DateUtils;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.OAUtils;
import com.brarerix.oa.approval.ApprovalAddBottomView;
import com.brarerix.oa.approval.PageRouterUtils;
import com.brarerix.oa.model.result.FlowAndCommentBean;
import com.brarerix.oa.model.result.approval.ApprovalPersonListVO;
import com.brarerix.oa.model.result.approval.ApproveFlowVosBean;
import com.brarerix.oa.model.result.approval.ApprovesAndRecipientVO;
import com.brarerix.oa.model.result.approval.CustomApprovesAndRecipientVo;
import com.brarerix.oa.model.result.approval.DetailAllVO;
import com.brarerix.oa.model.result.approval.UserInfoVO;
import com.brarerix.upLoadFile.SelectFile;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hjq.toast.ToastUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the MVP view for the refund form. It also receives screen clicks, taps inside attachment
 * rows, and the approval bottom view's request to pick a file.
 */
public class RefundCreateActivity extends BaseMVPActivity<RefundCreateContract.View, RefundCreatePresenter> implements
        RefundCreateContract.View, View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener, ApprovalAddBottomView.OnApprovalAddBottomViewListener {

    private TextView mTvConnectConsumer;
    private TextView mTvConnectOrder;
    private TextView mTvContact;
    private TextView mTvCanRefundMoney;
    private EditText mEtRefundMoney;
    private TextView mTvRefundDate;
    private TextView mTvRefundStyle;
    private EditText mEtRefundDesc;
    private NoDoubleClickButton mBtnNext;
    private ApprovalAddBottomView mBottomView;
    private TextView mTvRechargePersonName;
    private SimpleDraweeView mImgHead;
    private RecyclerView mRvAttachment;
    private AttachmentAdapter mAttachmentAdapter;
    /**
     * Backing list for the attachment adapter. initData appends one model with no path, which the
     * adapter draws as the add button.
     */
    private List<ImageResultModel> mAttachmentList = new ArrayList<>();

    /**
     * Approval type id used in three places: the reviewer-settings query, the DTO's approve type,
     * and the page opened after submission. All three must share this value.
     */
    private final String APPROVAL_TYPE_ID = "1565750481980172";
    /**
     * An empty or null id means nothing is chosen. validate() rejects that state, and
     * queryDraftSuccess fills only ids in that state.
     */
    private String mConsumerId;
    private String mOrderId;
    private String mOrderTotalPrice;
    private String mOrderStandardPrice;
    private String mContactId;
    /**
     * Built on the first tap of the refund style field and reused on later taps.
     */
    private OptionsPickerView mPayStylePickerView;
    /**
     * The selected refund style. commit() parses its dictionary id as an int, and a null value
     * leaves the DTO's refund type unset.
     */
    private TypeModel mPayStyleModel;
    private OrderDetailVO orderDetailVO;
    /**
     * A value of 2 means the screen was opened from an order whose details are in the intent.
     * Without the extra it is 1.
     */
    private int mSourceCode;
    /**
     * True only when the server enables custom approval for this type and returns at least one
     * node. It decides whether draft or previous approvers are used.
     */
    private boolean customApprove = false;
    private int type=0;//0 新建  1 重新申请

    @Override
    protected int getLayoutId() {
        return R.layout.refund_manage_activity_create;
    }

    @Override
    protected void initView() {
        mTvConnectConsumer = (TextView) findViewById(R.id.tv_connect_consumer);
        mTvConnectOrder = (TextView) findViewById(R.id.tv_connect_order);
        mTvContact = (TextView) findViewById(R.id.tv_contact);
        mTvCanRefundMoney = (TextView) findViewById(R.id.tv_can_refund_money);
        mEtRefundMoney = (EditText) findViewById(R.id.et_refund_money);
        mTvRefundDate = (TextView) findViewById(R.id.tv_refund_date);
        mTvRefundStyle = (TextView) findViewById(R.id.tv_refund_style);
        mTvRechargePersonName = (TextView) findViewById(R.id.tv_recharge_person_name);
        mImgHead = (SimpleDraweeView) findViewById(R.id.img_head);

        mRvAttachment = (RecyclerView) findViewById(R.id.rv_attachment);
        mEtRefundDesc = (EditText) findViewById(R.id.et_refund_desc);
        mBtnNext = (NoDoubleClickButton) findViewById(R.id.btn_next);
        mBottomView = (ApprovalAddBottomView) findViewById(R.id.layout_bottom);
    }


    @Override
    protected void initData() {
        SoftHideKeyBoardUtil.assistActivity(this);
        EventBus.getDefault().register(this);

        mSourceCode = getIntent().getIntExtra("source_code", 1);
        FrescoUtil.loadImage(mImgHead, SharedUtils.getUserInfo().getUserLogo());
        mTvRechargePersonName.setText(SharedUtils.getUserName());

        mAttachmentAdapter = new AttachmentAdapter();
        mAttachmentAdapter.setOnItemChildClickListener(this);
        mRvAttachment.setLayoutManager(new LinearLayoutManager(this));
        mRvAttachment.setAdapter(mAttachmentAdapter);

        mAttachmentAdapter.setNewData(mAttachmentList);
        // Adds the empty-path placeholder that convert() shows as the add row.
        mAttachmentAdapter.addData(new ImageResultModel());


        // When opened from an order, the customer and order are taken from the intent before any
        // draft loads. queryDraftSuccess then keeps them, because it fills only empty ids.
        if (mSourceCode == 2) {
            setOrderInfo();
        }
        type=getIntent().getIntExtra("ext_edit_approval_type",0);


        // The callback of this query sets customApprove and, for a new request only, loads the
        // draft. setResendData also sets customApprove from the previous request, so whichever of
        // the two runs later decides the value.
        mPresenter.queryCustomReviewerAndRecipientsByTypeId(APPROVAL_TYPE_ID);
        if (type==1){
            setResendData();
        }
    }

    @Override
    protected void initListener() {
        // The top-bar back icon and the hardware back key both go to showWarningDialog. The
        // right-hand text saves without validation and passes false, so commitSuccess only shows a
        // toast.
        getTopbarView().leftIcon(view -> {
            showWarningDialog();
        }).rightText("保存", v -> {
            uploadImageAndAttach(false);
        });

        mTvConnectConsumer.setOnClickListener(this);
        mTvConnectOrder.setOnClickListener(this);
        mTvContact.setOnClickListener(this);
        mTvRefundDate.setOnClickListener(this);
        mTvRefundStyle.setOnClickListener(this);
        mImgHead.setOnClickListener(this);
        mTvRechargePersonName.setOnClickListener(this);
        mBtnNext.setOnClickListener(this);
        mBottomView.setOnApprovalAddBottomViewListener(this);

        // CashierInputFilter limits what can be typed as an amount, and the watcher below caps the
        // value.
        InputFilter[] filters = {new CashierInputFilter()};
        mEtRefundMoney.setFilters(filters);
        mEtRefundMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //金额限制
                if (!TextUtils.isEmpty(s.toString()) && Double.parseDouble(s.toString()) >= 1000000000) {
                    // An amount of 1000000000 or more is reset to 999999999 and the cursor moves
                    // to the end. setText re-enters this watcher, but the new value is below the
                    // limit, so the second pass changes nothing.
                    ToastUtils.show("标准单价要小于10亿");
                    mEtRefundMoney.setText(String.valueOf(999999999));
                    mEtRefundMoney.setSelection(mEtRefundMoney.length());
                }
            }
        });
        // When the field loses focus, its text is replaced by the result of StringUtils.keep2No.
        // commit() sends whatever text is in the field at that moment.
        mEtRefundMoney.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                mEtRefundMoney.setText(StringUtils.keep2No(mEtRefundMoney.getText().toString()));
            }
        });
    }

    /**
     * 重新申请
     */
    private void setResendData() {
        // Fills the form from the previous request passed as ext_resend_param. Without that extra,
        // the form stays as initData left it.
        DetailAllVO allVO= (DetailAllVO) getIntent().getSerializableExtra("ext_resend_param");
        if (allVO==null){
            return;
        }
        mConsumerId=allVO.getCustomerId();
        mTvConnectConsumer.setText(allVO.getCustomerName());
        mOrderId=allVO.getOrderId();
        mTvConnectOrder.setText(allVO.getOrderName());
        mTvCanRefundMoney.setText(allVO.getMayOrderMoney());
        mContactId=allVO.getContactsId();
        mTvContact.setText(allVO.getContactsName());
        mEtRefundMoney.setText(allVO.getRefundMoney());
        // The previous request's date arrives as yyyy-MM-dd HH:mm and is shown as yyyy/MM/dd. That
        // is the pattern the date picker writes and commit() parses.
        mTvRefundDate.setText(DateSelectUtils.format2format(allVO.getRefundDate(),"yyyy-MM-dd HH:mm","yyyy/MM/dd"));
        // Maps the refund type name back to a dictionary id. The two named account types get their
        // own ids, and any other non-empty name gets the third id, so an unrecognised name is
        // still submitted.
        if (!TextUtils.isEmpty(allVO.getRefundType())) {
            if ("对公账户".equals(allVO.getRefundType())) {
                mPayStyleModel = new TypeModel("260001", allVO.getRefundType());
            } else if ("对私账户".equals(allVO.getRefundType())) {
                mPayStyleModel = new TypeModel("260002", allVO.getRefundType());
            } else {
                mPayStyleModel = new TypeModel("260003", allVO.getRefundType());
            }
            mTvRefundStyle.setText(allVO.getRefundType());
        }
        mTvRechargePersonName.setText(allVO.getCreateName());
        FrescoUtil.loadImage(mImgHead,allVO.getCreateHeadUrl());
        List<UserInfoVO> recipientsInfo=allVO.getRecipientList();
        List<FlowAndCommentBean> flowAndCommentBeans=allVO.getFlowAndComment();
        List<ApprovalPersonListVO> approvalPersonListVOList = new ArrayList<>();
        if (CollectionUtils.isEmpty(flowAndCommentBeans)) {
            flowAndCommentBeans = new ArrayList<>();
        }
        // Rebuilds approver nodes from the flow history, skipping negative nodes and nodes without
        // approvers. For example, nodes -1, 0 and 1, where only node 0 has approvers, give one
        // entry for node 0.
        for (FlowAndCommentBean flowAndCommentBean : flowAndCommentBeans) {
            int currentNode = flowAndCommentBean.getNode();
            if (currentNode < 0) {
                continue;
            }
            ApprovalPersonListVO approvalPersonListVO = new ApprovalPersonListVO();
            approvalPersonListVO.setNode(currentNode);

            List<ApproveFlowVosBean> dataList = flowAndCommentBean.getApproveFlowVos();
            if (CollectionUtils.isEmpty(dataList)) {
                continue;
            }

            List<UserInfoVO> approvesInfo = new ArrayList<>();
            for (ApproveFlowVosBean bean : dataList) {
                UserInfoVO userInfoVO = new UserInfoVO();
                userInfoVO.setUserId(String.valueOf(bean.getUserId()));
                userInfoVO.setUserName(bean.getUserName());
                userInfoVO.setUserHeadUrl(bean.getUserHeadUrl());
                approvesInfo.add(userInfoVO);
            }
            approvalPersonListVO.setApprovesInfo(approvesInfo);
            approvalPersonListVOList.add(approvalPersonListVO);
        }
        // A null flag counts as standard approval.
        Boolean customApprove=allVO.getCustomApprove();
        if (customApprove==null){
            customApprove=false;
        }
        this.customApprove=customApprove;
        mBottomView.fillImageInfo(allVO.getImagesInfo()).fillAttachmentInfo(allVO.getFileInfo());
        if (customApprove) {
            mBottomView.setCustomApprove(true);
            mBottomView.fillRecipientData(recipientsInfo).fillApprovalData(approvalPersonListVOList);
        } else {
            // Without custom approval the previous approvers are reused. Only when recipients and
            // approvers are both empty does it ask the presenter for the last-used ones, which
            // arrive in queryLastSuccess.
            if (CollectionUtils.isEmpty(recipientsInfo) && CollectionUtils.isEmpty(approvalPersonListVOList)){
                mPresenter.queryLast(false);
            }else {
                mBottomView.setCustomApprove(false);
                mBottomView.fillRecipientData(recipientsInfo).fillApprovalData(approvalPersonListVOList);
            }

        }
    }

    @Override
    public void queryDraftSuccess(DraftRefundVO draftRefundVO) {
        // A null draft is replaced by an empty one, so the steps below simply skip or clear
        // fields.
        if (draftRefundVO==null){
            draftRefundVO=new DraftRefundVO();
        }
        // Ids already set, from the order intent or an earlier pick, win over the draft; only
        // empty ones take the draft's values.
        if (TextUtils.isEmpty(mConsumerId)&&!TextUtils.isEmpty(draftRefundVO.getCustomerId())){
            mConsumerId=draftRefundVO.getCustomerId();
            mTvConnectConsumer.setText(draftRefundVO.getCustomerName());
        }
        if (TextUtils.isEmpty(mOrderId)&&!TextUtils.isEmpty(draftRefundVO.getOrderId())){
            mOrderId=draftRefundVO.getOrderId();
            // A drafted order brings no refundable amount here, so the amount is fetched again and
            // shown when queryCanRefundMoneyByOrderIdSuccess runs.
            queryCanRefundMoneyByOrderId();
            mTvConnectOrder.setText(draftRefundVO.getOrderName());
        }
        if (TextUtils.isEmpty(mContactId)&&!TextUtils.isEmpty(draftRefundVO.getContactsId())){
            mContactId=draftRefundVO.getContactsId();
            mTvContact.setText(draftRefundVO.getContactsName());
        }
        // Money, date and description are set from the draft without any check, replacing what is
        // on screen even when the draft has no value. The refund style is guarded and changes only
        // when the draft has one.
        mEtRefundMoney.setText(draftRefundVO.getRefundMoney());
        mTvRefundDate.setText(draftRefundVO.getRefundDate());
        if (!TextUtils.isEmpty(draftRefundVO.getRefundType())) {
            if ("对公账户".equals(draftRefundVO.getRefundType())) {
                mPayStyleModel = new TypeModel("260001", draftRefundVO.getRefundType());
            } else if ("对私账户".equals(draftRefundVO.getRefundType())) {
                mPayStyleModel = new TypeModel("260002", draftRefundVO.getRefundType());
            } else {
                mPayStyleModel = new TypeModel("260003", draftRefundVO.getRefundType());
            }
            mTvRefundStyle.setText(draftRefundVO.getRefundType());
        }
        mEtRefundDesc.setText(draftRefundVO.getRefundContent());
        mBottomView.fillImageInfo(draftRefundVO.getImagesInfo()).fillAttachmentInfo(draftRefundVO.getFileInfo());
        List<UserInfoVO> recipientsInfo =draftRefundVO.getRecipientsInfo();
        List<ApprovalPersonListVO> nodeApprovesInfoVos =draftRefundVO.getNodeApprovesInfoVos();
        // With custom approval, approvers come from setCustomApproveData in the reviewer callback,
        // so the draft's approvers are ignored.
        if (!customApprove){

            if (CollectionUtils.isEmpty(recipientsInfo) && CollectionUtils.isEmpty(nodeApprovesInfoVos)){
                mPresenter.queryLast(false);
            }else {
                mBottomView.fillRecipientData(draftRefundVO.getRecipientsInfo()).fillApprovalData(draftRefundVO.getNodeApprovesInfoVos());
            }
        }

    }

    @Override
    public void queryLastSuccess(ApprovesAndRecipientVO approvesAndRecipientVO) {
        // Puts the last-used approvers and recipients into the bottom view. This is requested by
        // setResendData or queryDraftSuccess when they have none.
        mBottomView.fillLastData(approvesAndRecipientVO);
    }

    @Override
    public void queryCustomReviewerAndRecipientsByTypeId(CustomApprovesAndRecipientVo customApprovesAndRecipientVo) {
        // Custom approval needs both the server flag and a non-empty node list. A null response, a
        // null flag or an empty list all mean standard approval.
        if (customApprovesAndRecipientVo != null && customApprovesAndRecipientVo.getCustomApprove() != null && customApprovesAndRecipientVo.getCustomApprove()) {
            customApprove = !CollectionUtils.isEmpty(customApprovesAndRecipientVo.getNodeList());
        } else {
            customApprove = false;
        }
        mBottomView.setCustomApprove(customApprove);
        mBottomView.setCustomApproveData(customApprovesAndRecipientVo);
        // Only a new request loads a draft, so a resubmission keeps the previous request's data.
        if (type==0){
            mPresenter.queryDraft(customApprove);
        }
    }


    @Override
    public void onClick(View v) {
        closeKeyboard();
        int id = v.getId();
        Intent intent = new Intent();
        // Request codes 39001, 39002 and 39003 are matched in onActivityResult to read the
        // customer, order and contact picks.
        if (id == mTvConnectConsumer.getId()) {
            closeKeyboard();
            intent.putExtra("source_code", 1);
            intent.putExtra("flag", 1);
            startActivityForResult(intent, SelectConsumerActivity.class, 39001);

        } else if (id == mTvConnectOrder.getId()) {
            closeKeyboard();
            // Orders and contacts are listed per customer, so both pickers refuse to open until a
            // customer is chosen.
            if (TextUtils.isEmpty(mConsumerId)) {
                ToastUtils.show("请选择客户");
                return;
            }
            intent.putExtra("source_code", 1);
            intent.putExtra("consumer_id", mConsumerId);
            startActivityForResult(intent, SelectOrderActivity.class, 39002);

        } else if (id == mTvContact.getId()) {
            closeKeyboard();
            if (TextUtils.isEmpty(mConsumerId)) {
                ToastUtils.show("请选择客户");
                return;
            }
            intent.putExtra("source_code", 6);
            intent.putExtra("consumer_id", mConsumerId);
            startActivityForResult(intent, SelectContactActivity.class, 39003);

        } else if (id == mTvRefundDate.getId()) {
            closeKeyboard();
            DateUtils.selectDate(this, true, "yyyy/MM/dd", (selectContent) -> {
                mTvRefundDate.setText(selectContent);
            });

        } else if (id == mTvRefundStyle.getId()) {
            closeKeyboard();
            if (mPayStylePickerView == null) {
                // The picker callback indexes DataUtils.getRefundList() again by the chosen
                // position. It relies on that list coming back in the same order on every call.
                mPayStylePickerView = CRMUtils.showTypeDialog(this, DataUtils.getRefundList(), (options1, option2, options3, v1) -> {
                    mPayStyleModel = DataUtils.getRefundList().get(options1);
                    mTvRefundStyle.setText(mPayStyleModel.getDictionaryName());
                });
            } else {
                mPayStylePickerView.show();
            }
        } else if (id == mBtnNext.getId()) {
            // Submitting validates first and passes true, so a successful commit opens the
            // approval page.
            if (validate()) {
                uploadImageAndAttach(true);
            }
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter == mAttachmentAdapter && view.getId() == R.id.img_add) {
            // The limit of ten entries includes the add placeholder, so nine files plus the add
            // row reach it, matching the nine in the message.
            if (mAttachmentAdapter.getData().size() >= 10) {
                ToastUtils.show("附件限制上传9个");
                return;
            }
            SelectFile.selectFile(this);
        } else if (adapter == mAttachmentAdapter && view.getId() == R.id.img_delete) {
            mAttachmentAdapter.remove(position);
        }
    }

    private void setOrderInfo() {
        // Expects the order_bean and title extras. title carries the refundable-amount text shown
        // for the order.
        orderDetailVO = (OrderDetailVO) getIntent().getSerializableExtra("order_bean");
        String orderCanRefundValue = getIntent().getStringExtra("title");

        mTvConnectConsumer.setText(orderDetailVO.getCustomerName());
        mConsumerId = orderDetailVO.getCustomerId();
        // Disabling the customer and order fields and removing their drawables stops the user from
        // changing them, so the order and its customer stay matched.
        mTvConnectConsumer.setEnabled(false);
        mTvConnectConsumer.setCompoundDrawables(null, null, null, null);

        mTvConnectOrder.setText(orderDetailVO.getOrderName());
        mOrderId = orderDetailVO.getOrderId();
        mOrderStandardPrice = orderDetailVO.getOrderStandardPrice();
        mOrderTotalPrice = orderDetailVO.getOrderTotalPrice();
        mTvConnectOrder.setEnabled(false);
        mTvConnectOrder.setCompoundDrawables(null, null, null, null);
        mTvCanRefundMoney.setText(orderCanRefundValue);
    }


    private boolean validate() {

        // Checks run in form order and stop at the first failure, so only one toast appears.
        if (TextUtils.isEmpty(mConsumerId)) {
            ToastUtils.show("请选择客户");
            return false;
        }

        if (TextUtils.isEmpty(mOrderId)) {
            ToastUtils.show("请选择订单");
            return false;
        }

        if (TextUtils.isEmpty(mContactId)) {
            ToastUtils.show("请选择联系人");
            return false;
        }

        if (TextUtils.isEmpty(mEtRefundMoney.getText().toString().trim())) {
            ToastUtils.show("请填写退款金额");
            mEtRefundMoney.requestFocus();
            return false;
        }
        // Amounts are compared as BigDecimal. For example, with 100.00 refundable, an entry of 150
        // gives 50 > 0, so the entry is reset to 100.00 with the cursor at the end; an entry of
        // exactly 100.00 gives 0 and passes.
        BigDecimal canRefundMoneyBig = StringUtils.stringToBigDecimal(mTvCanRefundMoney.getText().toString());
        BigDecimal refundMoneyBig = StringUtils.stringToBigDecimal(mEtRefundMoney.getText().toString().trim());
        if (refundMoneyBig.subtract(canRefundMoneyBig).compareTo(BigDecimal.ZERO) > 0) {
            ToastUtils.show("申请退款金额不能大于可退款金额");
            mEtRefundMoney.setText(mTvCanRefundMoney.getText());
            mEtRefundMoney.setSelection(mEtRefundMoney.length());
            return false;
        }

        // Zero is checked after the upper bound, so an entry of 0 or 0.00 is rejected here.
        if (refundMoneyBig.compareTo(BigDecimal.ZERO) == 0) {
            ToastUtils.show("退款金额不能为0");
            return false;
        }

        // Refund style and description are optional, and commit() leaves them out when empty.
        if (TextUtils.isEmpty(mTvRefundDate.getText().toString().trim())) {
            ToastUtils.show("请选择退款日期");
            return false;
        }
        return true;
    }

    private void uploadImageAndAttach(boolean showDialog) {
        // Uploads run one after another. The image callback starts the attachment upload, and only
        // the attachment callback commits, so the DTO carries the lists returned by both uploads.
        // The bottom view is updated with each returned list along the way.
        List<ImageResultModel> imageList = mBottomView.getImageList();
        OAUtils.uploadImage(this, getNetTag(), imageList, imageResultModelList -> {
            mBottomView.setNewImageList(imageResultModelList);

            List<AttachmentFileModel> attachList = mBottomView.getAttachmentList();
            OAUtils.uploadAttachment(this, getNetTag(), 0, attachList, listAttachment -> {

                mBottomView.setNewAttachList(listAttachment);
                commit(showDialog, imageResultModelList, listAttachment);
            });
        });
    }


    /**
     * @param showDialog true 保存并提交  false 直接保存
     */
    private void commit(boolean showDialog, List<ImageResultModel> imageResultModelList, List<AttachmentFileModel> listAttachment) {
        RefundCreateDTO refundCreateDto = new RefundCreateDTO();
        refundCreateDto.setBaseParams();
        // The approval title is the current user's name followed by a fixed suffix.
        String approveName = SharedUtils.getUserName() + "的退款申请";
        refundCreateDto.setApproveName(approveName);
        refundCreateDto.setApproveType(APPROVAL_TYPE_ID);

        refundCreateDto.setRecipients(mBottomView.getRecipient());
        refundCreateDto.setApprovers(mBottomView.getApproval());

        refundCreateDto.setCustomerId(mConsumerId);
        refundCreateDto.setCustomerName(mTvConnectConsumer.getText().toString());
        refundCreateDto.setOrderId(mOrderId);
        refundCreateDto.setOrderName(mTvConnectOrder.getText().toString());
        refundCreateDto.setContactsId(mContactId);
        // The chosen contact is sent both as the contact and as the primary contact.
        refundCreateDto.setPrimaryContact(mContactId);
        refundCreateDto.setContactsName(mTvContact.getText().toString());
        refundCreateDto.setRefundMoney(mEtRefundMoney.getText().toString().trim());
        // The date text is parsed with yyyy/MM/dd, the picker's pattern, and sent as a timestamp.
        refundCreateDto.setRefundDate(DateUtils.time2Stamp(mTvRefundDate.getText().toString(), "yyyy/MM/dd"));

        refundCreateDto.setPrincipalId(SharedUtils.getUserId());

        // Without a chosen style, the refund type is left unset. A chosen style's dictionary id
        // must be numeric for parseInt.
        if (mPayStyleModel != null) {
            refundCreateDto.setRefundType(Integer.parseInt(mPayStyleModel.getDictionaryId()));

        }
        if (!TextUtils.isEmpty(mEtRefundDesc.getText().toString().trim())) {
            refundCreateDto.setRefundContent(mEtRefundDesc.getText().toString().trim());
        }

        refundCreateDto.setImagesInfo(imageResultModelList);
        refundCreateDto.setFileInfo(listAttachment);

        // showDialog is passed through so that commitSuccess can tell a draft save from a
        // submission.
        mPresenter.commit(showDialog, refundCreateDto);
    }

    /**
     * 查询可退款金额
     */
    private void queryCanRefundMoneyByOrderId() {
        mPresenter.queryCanRefundMoneyByOrderId(mOrderId);
    }


    @Override
    public void queryCanRefundMoneyByOrderIdSuccess(String canRefundMoney) {
        // An empty answer shows 0. validate() then rejects any positive amount as exceeding it.
        if (TextUtils.isEmpty(canRefundMoney)) {
            mTvCanRefundMoney.setText("0");
            return;
        }
        mTvCanRefundMoney.setText(canRefundMoney);
    }

    @Override
    public void commitSuccess(boolean showDialog, String approveId) {
        if (showDialog) {
            // After a submission, this opens the approval for the new id and returns RESULT_OK to
            // the caller before closing. A draft save keeps the screen open.
            PageRouterUtils.startPage(this, APPROVAL_TYPE_ID, approveId, 1, false);
            setResult(Activity.RESULT_OK);
            finish();
        } else {
            ToastUtils.show("保存草稿成功");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result changes nothing, including the attachment step below.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {


            case 39001:
                // A new customer clears the order, its prices, the refundable amount and the
                // contact, because those belonged to the previous customer.
                ConsumerSelectVO.ListBean upConsumer = (ConsumerSelectVO.ListBean) data.getSerializableExtra("consumer_up_consumer");
                if (upConsumer != null) {
                    mOrderId = "";
                    mOrderStandardPrice = "";
                    mOrderTotalPrice = "";
                    mTvConnectOrder.setText("");
                    mTvCanRefundMoney.setText("0");

                    mContactId = "";
                    mTvContact.setText("");

                    mConsumerId = upConsumer.getCustomerId();
                    mTvConnectConsumer.setText(upConsumer.getCustomerName());

                }

                break;
            case 39002:
                OrderManageListVO.ListBean find_orderListBean = (OrderManageListVO.ListBean) data.getSerializableExtra("order_bean");
                selectOrderAfter(find_orderListBean);
                break;
            case 39003:
                SelectContactListVO.ListBean upContact = (SelectContactListVO.ListBean) data.getSerializableExtra("contact_list");
                if (upContact != null) {
                    mContactId = upContact.getContactsId();
                    mTvContact.setText(upContact.getContactsName());
                }
                break;
        }

        // Runs for every successful result, whatever the request code. Any non-empty list
        // SelectFile returns is added to the bottom view's attachments.
        List<AttachmentFileModel> listAtt = SelectFile.onActivityResultAttachment(this, requestCode, data, new ArrayList<>());
        if (CollectionUtils.isNotEmpty(listAtt)) {
            mBottomView.fillAttachmentInfo(listAtt);
        }
    }

    /**
     * Stores the picked order and requests its refundable amount, which arrives in
     * queryCanRefundMoneyByOrderIdSuccess. A null bean keeps the previous order.
     */
    private void selectOrderAfter(OrderManageListVO.ListBean bean) {
        if (bean != null) {
            mOrderId = bean.getOrderId();
            mOrderStandardPrice = bean.getOrderStandardPrice();
            queryCanRefundMoneyByOrderId();
            mOrderTotalPrice = bean.getOrderTotalPrice();
            mTvConnectOrder.setText(bean.getOrderName());
        }
    }


    /**
     * A model with no absolute path is drawn as the add button, and any other model as a file row.
     */
    private class AttachmentAdapter extends BaseQuickAdapter<ImageResultModel, BaseViewHolder> {
        public AttachmentAdapter() {
            super(R.layout.follow_item_attachment);
        }

        @Override
        protected void convert(BaseViewHolder helper, ImageResultModel item) {

            if (item == null) {
                return;
            }

            ConstraintLayout clAttachment = helper.getView(R.id.cl_attachment);
            ImageView imgLogo = helper.getView(R.id.img_logo);
            ImageView imgAdd = helper.getView(R.id.img_add);

            // Rows are recycled, so both visibilities are set on every bind.
            if (TextUtils.isEmpty(item.getAbsolutePath())) {
                imgAdd.setVisibility(View.VISIBLE);
                clAttachment.setVisibility(View.GONE);
            } else {
                imgAdd.setVisibility(View.GONE);
                clAttachment.setVisibility(View.VISIBLE);
            }
            // Add and delete listeners are attached on every row. onItemChildClick tells them
            // apart by view id.
            helper.addOnClickListener(R.id.img_add);
            helper.addOnClickListener(R.id.img_delete);


            if (TextUtils.isEmpty(item.getAbsolutePath())) {
                return;
            }

            helper.setText(R.id.tv_name, item.getOriginalFileName());
            helper.setText(R.id.tv_size, SelectFile.formatFileSize(item.getFileSize()));
            String fileName = item.getOriginalFileName();

            if (TextUtils.isEmpty(fileName)) {
                return;
            }
            // The icon is cleared first so a recycled row does not keep the previous file's icon.
            // Matching is by case-sensitive suffix, so a name ending in .PDF or any unlisted type
            // gets no icon.
            imgLogo.setImageDrawable(null);
            if (fileName.endsWith(".doc") || fileName.endsWith(".docx")) {
                imgLogo.setImageResource(R.drawable.ic_office_word);
            } else if (fileName.endsWith(".xls") || fileName.endsWith(".xlsx")) {
                imgLogo.setImageResource(R.drawable.ic_office_excel);
            } else if (fileName.endsWith(".ppt") || fileName.endsWith(".pptx")) {
                // ppt shows no icon
            } else if (fileName.endsWith(".pdf")) {
                imgLogo.setImageResource(R.drawable.ic_office_pdf);
            } else if (fileName.endsWith(".png") || fileName.endsWith(".jpg") || fileName.endsWith(".jpeg")) {
                imgLogo.setImageResource(R.drawable.ic_office_tupian);
            }

        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and sent through showWarningDialog, like the top-bar back icon.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showWarningDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showWarningDialog() {
        // Both back paths end here and finish the activity directly.
        finish();
    }

    @Override
    public void selectAttach() {
        // Called by the bottom view when it needs a file. The chosen file comes back through
        // onActivityResult.
        SelectFile.selectFile(this);
    }




    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After the base teardown, this releases the bottom view and deletes pictures through
        // BaseUtils.deletePic.
        mBottomView.destroyView();
        BaseUtils.deletePic(this);
    }


    @Override
    protected String setTopBarTitle() {
        return "退款申请";
    }


}
