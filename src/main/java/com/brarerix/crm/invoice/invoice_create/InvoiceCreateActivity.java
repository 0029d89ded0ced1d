/*
 * Screen for creating an invoice application that goes through an approval flow. The form takes
 * date, amount, customer, order, invoice type, content, handler and remark, and the bottom view
 * holds images, attachments, approvers and recipients. initData fills the form from intent extras
 * (a fixed customer, a source order, or a resend detail when ext_edit_approval_type is 1) and asks
 * the presenter for the custom approval setup. That callback loads a draft only for a fresh entry,
 * and drafts and resends without approvers or recipients fall back to queryLast when approval is
 * not custom. Saving a draft and submitting share one path: images upload, then attachments, then
 * commit sends an InvoiceAddRequest, and addInvoiceSuccess gets back needApproval to tell the two
 * apart. Picker results arrive through onActivityResult and through an EventBus subscription
 * registered in initData.
 */
package com.brarerix.crm.invoice.invoice_create;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.model.AttachmentFileModel;
import com.brarerix.base.model.ImageResultModel;
import com.brarerix.base.model.QueryTeamOrgEmpTreeResult;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.utils.StringUtils;
import com.brarerix.base.widget.NoDoubleClickButton;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.common.select_my_consumer.SelectConsumerActivity;
import com.brarerix.crm.common.select_my_order.SelectOrderActivity;
import com.brarerix.crm.invoice.model.request.InvoiceAddRequest;
import com.brarerix.crm.invoice.model.result.DraftInvoiceVO;
import com.brarerix.crm.model.TypeModel;
import com.brarerix.crm.model.result.consumer_manage.ConsumerSelectVO;
import com.brarerix.crm.model.result.order.OrderDetailVO;
import com.brarerix.crm.model.result.order.OrderManageListVO;
import com.brarerix.oa.util.CashierInputFilter;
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

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * usage 新建开票页面
 */
public class InvoiceCreateActivity extends BaseMVPActivity<InvoiceCreateContract.View, InvoiceCreatePresenter>
        implements InvoiceCreateContract.View, View.OnClickListener, DateUtils.OnSelectDateListener {

    private NoDoubleClickButton mBtnNext;
    private TextView mEtInvoiceDate;
    private EditText mTvInvoiceAmount;
    private TextView mTvCustomer;
    private TextView mTvOrder;
    private ImageView mIv;
    private ImageView mIv1;
    private EditText mTvInvoiceContent;
    private EditText mTvInvoiceNumber;
    private TextView mPerson;
    private SimpleDraweeView mImgHead;
    private EditText mEtRemark;


    /**
     * Selected customer. It is set from the intent, a source order, a resend detail, a draft or
     * the customer picker. validate requires it, and the order picker uses its id to list orders.
     */
    private ConsumerSelectVO.ListBean consumerBean;
    /**
     * Order passed in as "order_bean"; when present, setOrderInfo fixes both customer and order to
     * it.
     */
    private OrderDetailVO orderDetailVO;
    /**
     * Selected order. It is cleared whenever a new customer comes back from the picker, so the
     * order has to be picked again for that customer.
     */
    private OrderManageListVO.ListBean orderBean;
    /**
     * Handler whose user id is sent as invoiceBelongto. It defaults to the signed-in user and is
     * replaced by the first person returned through a SELECT_PERSON event with request code 38002.
     */
    private QueryTeamOrgEmpTreeResult responsibleUserModel;
    private TextView mTvSpecial;
    private TextView mTvCommon;
    /**
     * Spacer that is visible only while the remark field has focus.
     */
    private View mViewBottom;

    /**
     * Holds images, attachments, approvers and recipients; its lists feed the uploads and the
     * request built in commit.
     */
    private ApprovalAddBottomView mBottomView;
    /**
     * Approval type id sent with the request, used to query the custom approval setup and to open
     * the approval page after submission.
     */
    private final String APPROVAL_TYPE_ID = "1565750481980174";
    /**
     * Only ever set to 1 here; onSelect writes the date field only while it is 1.
     */
    private int typeTime = 1;
    /**
     * Invoice type code, kept in step with which of the two checkboxes is checked and sent as a
     * string.
     */
    private Integer invoiceType = 200002;
    /**
     * True when the approval type has custom nodes, or when the resend detail says so. Draft data
     * then fills only images and attachments, not approvers or recipients.
     */
    private boolean customApprove = false;
    /**
     * Edit mode read from "ext_edit_approval_type": 1 triggers setResendData, and any non-zero
     * value stops the draft query.
     */
    private int type = 0;


    @Override
    protected int getLayoutId() {
        return R.layout.invoice_activity_invoice_create;
    }


    /**
     * mTvSpecial and mTvCommon are the labels beside the checkboxes mIv and mIv1; tapping a label
     * or its box picks the same invoice type in onClick.
     */
    @Override
    protected void initView() {
        mBtnNext = (NoDoubleClickButton) findViewById(R.id.btn_next);
        mEtInvoiceDate = (TextView) findViewById(R.id.et_invoice_date);
        mTvInvoiceAmount = (EditText) findViewById(R.id.tv_invoice_amount);
        mTvCustomer = (TextView) findViewById(R.id.tv_customer);
        mTvOrder = (TextView) findViewById(R.id.tv_order);
        mIv = (ImageView) findViewById(R.id.iv);
        mIv1 = (ImageView) findViewById(R.id.iv1);
        mTvInvoiceContent = (EditText) findViewById(R.id.tv_invoice_content);
        mTvInvoiceNumber = (EditText) findViewById(R.id.tv_invoice_number);
        mPerson = (TextView) findViewById(R.id.person);
        mImgHead = (SimpleDraweeView) findViewById(R.id.img_head);
        mEtRemark = (EditText) findViewById(R.id.et_remark);
        mTvSpecial = (TextView) findViewById(R.id.tv7);
        mTvCommon = (TextView) findViewById(R.id.tv10);
        mIv = (ImageView) findViewById(R.id.iv);
        mIv1 = (ImageView) findViewById(R.id.iv1);

        mViewBottom = findViewById(R.id.view_bottom);
        mBottomView = findViewById(R.id.layout_bottom);

    }

    @Override
    protected void initData() {
        // Registered first so that person selections posted as EventBusMode reach getEventBusData.
        EventBus.getDefault().register(this);
        // A customer id in the intent fixes the customer: the field is disabled and its drawables
        // removed so it no longer offers the picker.
        String customerId = getIntent().getStringExtra("consumer_id");
        if (!TextUtils.isEmpty(customerId)) {
            String customerName = getIntent().getStringExtra("consumer_name");
            consumerBean = new ConsumerSelectVO.ListBean();
            consumerBean.setCustomerId(customerId);
            consumerBean.setCustomerName(customerName);
            mTvCustomer.setText(customerName);
            mTvCustomer.setEnabled(false);
            mTvCustomer.setCompoundDrawables(null, null, null, null);
        }
        orderDetailVO = (OrderDetailVO) getIntent().getSerializableExtra("order_bean");

        // The signed-in user's name and head image are shown as the default handler until another
        // person is picked.
        if (!TextUtils.isEmpty(SharedUtils.getUserName())) {
            mPerson.setText(SharedUtils.getUserName());
        }
        if (SharedUtils.getUserInfo() != null && !TextUtils.isEmpty(SharedUtils.getUserInfo().getUserLogo())) {
            FrescoUtil.loadImage(mImgHead, SharedUtils.getUserInfo().getUserLogo());
        }
        // The stored user id must parse as a long, or Long.valueOf throws.
        if (!TextUtils.isEmpty(SharedUtils.getUserId())) {
            responsibleUserModel = new QueryTeamOrgEmpTreeResult();
            responsibleUserModel.setUserId(Long.valueOf(SharedUtils.getUserId()));
        }
        // Runs after the intent customer, so a source order's customer replaces it, because
        // setOrderInfo builds a new consumerBean.
        if (orderDetailVO != null) {
            setOrderInfo();
        }

        type = getIntent().getIntExtra("ext_edit_approval_type", 0);
        // The custom-approval query always runs. Its callback loads a draft only when type is 0,
        // so a draft never overwrites the resend data filled below.
        mPresenter.queryCustomReviewerAndRecipientsByTypeId(APPROVAL_TYPE_ID);
        if (type == 1) {
            setResendData();
        }

    }

    /**
     * Refills the form from the DetailAllVO passed as "ext_resend_param" when resending, and
     * leaves the form unchanged if it is missing.
     */
    private void setResendData() {
        DetailAllVO detailAllVO = (DetailAllVO) getIntent().getSerializableExtra("ext_resend_param");
        if (detailAllVO == null) return;

        // The detail's date is converted from yyyy-MM-dd HH:mm to yyyy/MM/dd, the same pattern the
        // date picker writes, so commit sends one format either way.
        mEtInvoiceDate.setText(DateSelectUtils.format2format(detailAllVO.getInvoiceDate(), "yyyy-MM-dd HH:mm", "yyyy/MM/dd"));
        mTvInvoiceAmount.setText(detailAllVO.getInvoiceAmount());

        consumerBean = new ConsumerSelectVO.ListBean();
        consumerBean.setCustomerId(detailAllVO.getCustomerId());
        consumerBean.setCustomerName(detailAllVO.getCustomerName());
        mTvCustomer.setText(detailAllVO.getCustomerName());

        // The order is optional in the detail. Without an order id, orderBean keeps its previous
        // value, which may be null, and validate will then ask for an order.
        if (!TextUtils.isEmpty(detailAllVO.getOrderId())) {
            orderBean = new OrderManageListVO.ListBean();
            orderBean.setOrderId(detailAllVO.getOrderId());
            orderBean.setOrderName(detailAllVO.getOrderName());
            mTvOrder.setText(detailAllVO.getOrderName());
        }

        // Integer.valueOf throws if the detail's type is null or not numeric. 200001 checks the
        // first box, and any other value checks the second.
        invoiceType = Integer.valueOf(detailAllVO.getInvoiceType());
        if (200001 == invoiceType) {
            mIv.setImageResource(R.drawable.ic_checkbox_checked);
            mIv1.setImageResource(R.drawable.ic_checkbox_uncheck);
        } else {
            mIv.setImageResource(R.drawable.ic_checkbox_uncheck);
            mIv1.setImageResource(R.drawable.ic_checkbox_checked);
        }

        mTvInvoiceContent.setText(detailAllVO.getInvoiceContent());
        mTvInvoiceNumber.setText(detailAllVO.getInvoiceNumber());
        mPerson.setText(detailAllVO.getCreateName());
        mEtRemark.setText(detailAllVO.getInvoiceRemark());
        FrescoUtil.loadImage(mImgHead, detailAllVO.getCreateHeadUrl());

        List<UserInfoVO> recipients = detailAllVO.getRecipientList();
        List<FlowAndCommentBean> nodes = detailAllVO.getFlowAndComment();
        if (CollectionUtils.isEmpty(nodes)) nodes = new ArrayList<>();
        List<ApprovalPersonListVO> nodeApprovesInfoVos = new ArrayList<>();

        // Rebuilds approver nodes from the flow. Nodes with a negative number are skipped, as are
        // nodes without approvers, and each approver becomes a UserInfoVO with its id turned into
        // a string. For example, nodes -1, 1 with two approvers and 2 with none yield a single
        // entry for node 1 holding two users.
        for (FlowAndCommentBean node : nodes) {
            if (node.getNode() < 0) continue;
            ApprovalPersonListVO vo = new ApprovalPersonListVO();
            vo.setNode(node.getNode());

            List<ApproveFlowVosBean> approves = node.getApproveFlowVos();
            if (CollectionUtils.isEmpty(approves)) continue;

            List<UserInfoVO> infoVos = new ArrayList<>();
            for (ApproveFlowVosBean approve : approves) {
                UserInfoVO infoVO = new UserInfoVO();
                infoVO.setUserId(String.valueOf(approve.getUserId()));
                infoVO.setUserName(approve.getUserName());
                infoVO.setUserHeadUrl(approve.getUserHeadUrl());

                infoVos.add(infoVO);
            }

            vo.setApprovesInfo(infoVos);
            nodeApprovesInfoVos.add(vo);
        }

        // A null flag counts as false; the field copy then decides how drafts and the bottom view
        // treat approvers.
        Boolean customApprove = detailAllVO.getCustomApprove();
        if (customApprove == null) {
            customApprove = false;
        }

        this.customApprove = customApprove;
        mBottomView.fillImageInfo(detailAllVO.getImagesInfo())
                .fillAttachmentInfo(detailAllVO.getFileInfo());
        // Custom approval takes the detail's approvers and recipients as they are, even when
        // empty, and skips the last-used fallback.
        if (customApprove) {
            mBottomView.setCustomApprove(true)
                    .fillRecipientData(recipients)
                    .fillApprovalData(nodeApprovesInfoVos);
            return;
        }

        // With neither approvers nor recipients, the last-used ones are requested and filled in by
        // queryLastSuccess.
        if (CollectionUtils.isEmpty(recipients) && CollectionUtils.isEmpty(nodeApprovesInfoVos)) {
            mPresenter.queryLast(false);
            return;
        }

        mBottomView.setCustomApprove(false)
                .fillRecipientData(recipients)
                .fillApprovalData(nodeApprovesInfoVos);


    }

    @Override
    protected String setTopBarTitle() {
        return "发票申请";
    }

    @Override
    public void queryDraftSuccess(DraftInvoiceVO draftInvoiceVO) {

        // A null draft is handled as an empty one, so the text fields are filled with its empty
        // values and the type falls back to 200001.
        if (draftInvoiceVO == null) draftInvoiceVO = new DraftInvoiceVO();

        mTvInvoiceAmount.setText(draftInvoiceVO.getInvoiceAmount());
        // Customer and order from the draft apply only when none is set yet, so intent and
        // source-order values take precedence.
        if (consumerBean == null && !TextUtils.isEmpty(draftInvoiceVO.getCustomerId())) {
            consumerBean = new ConsumerSelectVO.ListBean();
            consumerBean.setCustomerId(draftInvoiceVO.getCustomerId());
            consumerBean.setCustomerName(draftInvoiceVO.getCustomerName());
            mTvCustomer.setText(draftInvoiceVO.getCustomerName());
        }

        if (orderBean == null && !TextUtils.isEmpty(draftInvoiceVO.getOrderId())) {
            orderBean = new OrderManageListVO.ListBean();
            orderBean.setOrderId(draftInvoiceVO.getOrderId());
            orderBean.setOrderName(draftInvoiceVO.getOrderName());
            mTvOrder.setText(draftInvoiceVO.getOrderName());
        }
        // A draft without a type selects 200001 and checks the first box.
        if (!TextUtils.isEmpty(draftInvoiceVO.getInvoiceType())) {
            invoiceType = Integer.valueOf(draftInvoiceVO.getInvoiceType());
        } else {
            invoiceType = 200001;
        }
        if (200001 == invoiceType) {
            mIv.setImageResource(R.drawable.ic_checkbox_checked);
            mIv1.setImageResource(R.drawable.ic_checkbox_uncheck);
        } else {
            mIv.setImageResource(R.drawable.ic_checkbox_uncheck);
            mIv1.setImageResource(R.drawable.ic_checkbox_checked);
        }
        mTvInvoiceContent.setText(draftInvoiceVO.getInvoiceContent());
        mTvInvoiceNumber.setText(draftInvoiceVO.getInvoiceNumber());

        if (!TextUtils.isEmpty(draftInvoiceVO.getInvoiceType())) {
            invoiceType = Integer.valueOf(draftInvoiceVO.getInvoiceType());
        }
        if (200001 == invoiceType) {
            mIv.setImageResource(R.drawable.ic_checkbox_checked);
            mIv1.setImageResource(R.drawable.ic_checkbox_uncheck);
        } else {
            mIv.setImageResource(R.drawable.ic_checkbox_uncheck);
            mIv1.setImageResource(R.drawable.ic_checkbox_checked);
        }

        // Images and attachments always come from the draft. Approvers and recipients are taken
        // only when approval is not custom, since custom approval gets them from
        // setCustomApproveData.
        mBottomView.fillImageInfo(draftInvoiceVO.getImagesInfo()).fillAttachmentInfo(draftInvoiceVO.getFileInfo());
        List<UserInfoVO> recipients = draftInvoiceVO.getRecipientsInfo();
        List<ApprovalPersonListVO> nodeApprovesInfoVos = draftInvoiceVO.getNodeApprovesInfoVos();

        if (customApprove) {
            return;
        }

        // When the draft has no approvers and no recipients, the last-used ones are requested
        // instead.
        if (CollectionUtils.isEmpty(recipients) && CollectionUtils.isEmpty(nodeApprovesInfoVos)) {
            mPresenter.queryLast(false);
            return;
        }

        mBottomView.fillRecipientData(draftInvoiceVO.getRecipientsInfo())
                .fillApprovalData(draftInvoiceVO.getNodeApprovesInfoVos());

    }

    @Override
    public void queryLastSuccess(ApprovesAndRecipientVO approvesAndRecipientVO) {
        // Fallback fill for drafts and resends that carry no approvers or recipients.
        mBottomView.fillLastData(approvesAndRecipientVO);
    }


    @Override
    public void queryCustomReviewerAndRecipientsByTypeId(CustomApprovesAndRecipientVo approvesAndRecipientVO) {
        // Custom approval is on only when the setup flags it and lists at least one node. For
        // example, a flag of true with an empty node list still gives false.
        if (approvesAndRecipientVO == null || approvesAndRecipientVO.getCustomApprove() == null || !approvesAndRecipientVO.getCustomApprove()) {
            customApprove = false;
        } else {
            customApprove = !CollectionUtils.isEmpty(approvesAndRecipientVO.getNodeList());
        }

        mBottomView.setCustomApprove(customApprove)
                .setCustomApproveData(approvesAndRecipientVO);
        // Only a fresh entry loads the draft, and the presenter is told whether approval is
        // custom.
        if (type != 0) {
            return;
        }
        mPresenter.queryDraft(customApprove);
    }

    @Override
    protected void initListener() {
        mEtInvoiceDate.setOnClickListener(this);
        mTvCustomer.setOnClickListener(this);
        mTvOrder.setOnClickListener(this);
        mIv.setOnClickListener(this);
        mIv1.setOnClickListener(this);
        mBtnNext.setOnClickListener(this);
        mTvSpecial.setOnClickListener(this);
        mIv.setOnClickListener(this);
        mTvCommon.setOnClickListener(this);
        mIv1.setOnClickListener(this);


        // The back arrow and the back key both go through showWarningDialog. The right 保存 action
        // saves a draft: files are uploaded but validate is skipped, so incomplete forms can be
        // saved.
        getTopbarView().leftIcon(v -> {
            showWarningDialog();
        }).rightText("保存", v -> {
            uploadImageAndAttach(false);
        });

        CRMUtils.fixEditTextScrollBug(mEtRemark);
        mEtRemark.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mViewBottom.setVisibility(View.VISIBLE);
            } else {
                mViewBottom.setVisibility(View.GONE);
            }
        });

        // CashierInputFilter shapes what can be typed. The watcher then caps the value: typing
        // 12000000 shows a toast, replaces the text with 11699999.99 and moves the cursor to the
        // end. The replacement re-enters the watcher but is not above the cap, so it stops there.
        InputFilter[] filters = {new CashierInputFilter()};
        mTvInvoiceAmount.setFilters(filters);
        mTvInvoiceAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //控制金额最大值
                if (!TextUtils.isEmpty(s.toString()) && Double.parseDouble(s.toString()) > 11699999.99) {
                    ToastUtils.show("开票金额最大值11699999.99元");
                    mTvInvoiceAmount.setText("11699999.99");
                    mTvInvoiceAmount.setSelection(mTvInvoiceAmount.length());
                    return;
                }

            }
        });
        mTvInvoiceAmount.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                mTvInvoiceAmount.setText(StringUtils.keep2No(mTvInvoiceAmount.getText().toString().trim()));
            }
        });
        // Adding a file from the bottom view opens the file picker; chosen files come back through
        // onActivityResult.
        mBottomView.setOnApprovalAddBottomViewListener(() -> {
            SelectFile.selectFile(InvoiceCreateActivity.this);
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == mEtInvoiceDate.getId()) {
            closeKeyboard();
            typeTime = 1;
            // This picker uses its own listener, which writes the picked date straight into the
            // field in yyyy/MM/dd form.
            DateUtils.selectDate(this, true, "yyyy/MM/dd", new DateUtils.OnSelectDateListener() {
                @Override
                public void onSelect(String selectDate) {
                    mEtInvoiceDate.setText(selectDate);
                }
            });

        } else if (id == mTvCustomer.getId()) {
            // The customer picker result returns with request code 10005.
            Intent intent = new Intent();
            intent.putExtra("source_code", 1);
            intent.putExtra("flag", 1);
            startActivityForResult(intent, SelectConsumerActivity.class, 10005);
        } else if (id == mTvOrder.getId()) {
            // Orders are listed for the chosen customer's id, so a customer must be picked first;
            // the result returns with request code 38001.
            if (consumerBean != null) {
                Intent intent = new Intent();
                intent.putExtra("source_code", 1);
                intent.putExtra("consumer_id", consumerBean.getCustomerId());
                startActivityForResult(intent, SelectOrderActivity.class, 38001);
            } else {
                ToastUtils.show("请先选择关联客户");
            }
        } else if (id == mTvSpecial.getId() || id == mIv.getId()) {
            //增值税专用发票
            mIv.setImageResource(R.drawable.ic_checkbox_checked);
            mIv1.setImageResource(R.drawable.ic_checkbox_uncheck);
            invoiceType = 200001;
        } else if (id == mTvCommon.getId() || id == mIv1.getId()) {
            //增值税普通发票
            mIv1.setImageResource(R.drawable.ic_checkbox_checked);
            mIv.setImageResource(R.drawable.ic_checkbox_uncheck);
            invoiceType = 200002;

        } else if (id == mPerson.getId() || id == mImgHead.getId()) {
            // The person picker posts its result as an EventBus event with request code 38002
            // rather than through onActivityResult.
            BaseUtils.selectPersons(this, "选择经手人员", SharedUtils.getCompanyId(), SharedUtils.getDepartmentId(),
                    2, new ArrayList<>(), 38002);
        } else if (id == mBtnNext.getId()) {
            // Submission always validates first; the draft save in the top bar does not.
            validate();
        }
    }

    /**
     * 验证该新建的属性
     */
    private void validate() {
        // Checks run in form order and stop at the first failure with a toast. The zero check
        // compares against the exact text "0.00".
        if (TextUtils.isEmpty(mTvInvoiceAmount.getText().toString().trim())) {
            ToastUtils.show("请输入开票金额");
            return;
        }
        if (TextUtils.equals(mTvInvoiceAmount.getText().toString().trim(), "0.00")) {
            ToastUtils.show("发票金额要大于0.00元");
            return;
        }
        if (consumerBean == null) {
            ToastUtils.show("请选择关联客户");
            return;
        }
        if (orderBean == null) {
            ToastUtils.show("请选择关联订单");
            return;
        }
        if (TextUtils.isEmpty(mTvInvoiceContent.getText().toString().trim())) {
            mTvInvoiceContent.requestFocus();
            ToastUtils.show("请输入票据内容");
            return;
        }
        // Passing true marks the request as a submission for approval rather than a draft.
        uploadImageAndAttach(true);
    }

    /**
     * Uploads run in sequence. Images go first, then attachments, and commit runs only from the
     * attachment callback, so the request carries the uploaded results. The bottom view's lists
     * are replaced with the uploaded models.
     */
    private void uploadImageAndAttach(boolean needApproval) {
        //上传图片
        List<ImageResultModel> imageResultList = mBottomView.getImageList();
        OAUtils.uploadImage(this, getNetTag(), imageResultList, results -> {
            mBottomView.setNewImageList(results);
            //上传附件
            List<AttachmentFileModel> attachmentFileModels = mBottomView.getAttachmentList();
            OAUtils.uploadAttachment(this, getNetTag(), 0, attachmentFileModels, entities -> {
                mBottomView.setNewAttachList(entities);
                commit(needApproval, results, entities);
            });
        });
    }

    /**
     * Builds the request from the form and the bottom view. Date and amount are sent as the shown
     * text, and approvers and recipients come from the bottom view's current state.
     */
    private void commit(boolean needApproval, List<ImageResultModel> results, List<AttachmentFileModel> attachments) {
        InvoiceAddRequest invoiceAddRequest = new InvoiceAddRequest();
        invoiceAddRequest.setBaseParams();
        invoiceAddRequest.setApproveName(SharedUtils.getUserName() + "的发票申请");
        invoiceAddRequest.setApproveType(APPROVAL_TYPE_ID);
        invoiceAddRequest.setRecipients(mBottomView.getRecipient());
        invoiceAddRequest.setApprovers(mBottomView.getApproval());

        invoiceAddRequest.setInvoiceDate(mEtInvoiceDate.getText().toString());
        invoiceAddRequest.setInvoiceAmount(mTvInvoiceAmount.getText().toString());
        // On a draft save, customer or order may still be null; their request fields are then left
        // unset.
        if (consumerBean != null) {
            invoiceAddRequest.setCustomerId(consumerBean.getCustomerId());
            invoiceAddRequest.setCustomerName(consumerBean.getCustomerName());
        }
        if (orderBean != null) {
            invoiceAddRequest.setOrderId(orderBean.getOrderId());
            invoiceAddRequest.setOrderName(orderBean.getOrderName());
        }
        // 200001 is named 增值税专用发票, and every other code is named 增值税普通发票.
        invoiceAddRequest.setInvoiceType(String.valueOf(invoiceType));
        if (200001 == invoiceType) {
            invoiceAddRequest.setInvoiceTypeName("增值税专用发票");
        } else {
            invoiceAddRequest.setInvoiceTypeName("增值税普通发票");
        }
        invoiceAddRequest.setInvoiceContent(mTvInvoiceContent.getText().toString());
        if (responsibleUserModel != null) {
            invoiceAddRequest.setInvoiceBelongto(String.valueOf(responsibleUserModel.getUserId()));
        }
        invoiceAddRequest.setInvoiceRemark(mEtRemark.getText().toString());
        invoiceAddRequest.setImagesInfo(results);
        invoiceAddRequest.setFileInfo(attachments);
        // needApproval comes back in addInvoiceSuccess to tell a submission from a draft save.
        mPresenter.addInvoice(needApproval, invoiceAddRequest);
    }

    /**
     * Launched from an order, both customer and order are locked. The ids and names are copied into
     * the beans; the names are shown on the fields.
     */
    private void setOrderInfo() {
        mTvCustomer.setText(orderDetailVO.getCustomerName());
        consumerBean = new ConsumerSelectVO.ListBean();
        consumerBean.setCustomerId(orderDetailVO.getCustomerId());
        consumerBean.setCustomerName(orderDetailVO.getCustomerName());
        mTvCustomer.setEnabled(false);
        mTvCustomer.setCompoundDrawables(null, null, null, null);

        mTvOrder.setText(orderDetailVO.getOrderName());
        orderBean = new OrderManageListVO.ListBean();
        orderBean.setOrderId(orderDetailVO.getOrderId());
        orderBean.setOrderName(orderDetailVO.getOrderName());
        mTvOrder.setEnabled(false);
        mTvOrder.setCompoundDrawables(null, null, null, null);
    }

    @Override
    public void queryTypeListSuccess(String totalPage, List<TypeModel> list) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed picker changes nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        // Every OK result is first passed to SelectFile; any files it returns are added to the
        // attachments before the picker cases below.
        List<AttachmentFileModel> fillAttachmentModels = SelectFile.onActivityResultAttachment(this, requestCode, data, new ArrayList<>());
        if (CollectionUtils.isNotEmpty(fillAttachmentModels)) {
            mBottomView.fillAttachmentInfo(fillAttachmentModels);
        }
        switch (requestCode) {
            case 10005:
                // When the picker returns a customer, the previous order and its text are cleared,
                // since orders are chosen per customer.
                consumerBean = (ConsumerSelectVO.ListBean) data.getSerializableExtra("consumer_up_consumer");
                if (consumerBean != null) {
                    mTvCustomer.setText(consumerBean.getCustomerName());
                    orderBean = null;
                    mTvOrder.setText("");
                }
                return;
            case 38001:
                // The returned order replaces the selection and its name is shown.
                orderBean = (OrderManageListVO.ListBean) data.getSerializableExtra("order_bean");
                if (orderBean != null) {
                    mTvOrder.setText(orderBean.getOrderName());
                }
                return;
            default:
                return;
        }

    }

    @Override
    public void getEventBusData(EventBusMode mode) {
        // Only SELECT_PERSON events with a non-empty list and request code 38002 change the
        // handler. The first person in the list becomes responsibleUserModel, and that person's
        // name and head image are shown.
        if (mode == null) {
            return;
        }
        if (mode.getEventBusType() == EventBusType.SELECT_PERSON) {
            ArrayList<QueryTeamOrgEmpTreeResult> list = (ArrayList<QueryTeamOrgEmpTreeResult>) mode.getMode();
            if (list == null || list.size() <= 0) {
                return;
            }
            if (mode.getRequestCode() == 38002) {
                responsibleUserModel = list.get(0);
                if (responsibleUserModel == null) {
                    return;
                }
                FrescoUtil.loadImage(mImgHead, responsibleUserModel.getUserHeadUrl());
                mPerson.setText(responsibleUserModel.getUserName());
            }
        }
    }

    @Override
    public void addInvoiceSuccess(boolean needApproval, String applyId) {

        // A submission opens the approval page for the new applyId, returns RESULT_OK to the
        // caller and closes. A draft save only shows a toast and keeps the screen open for more
        // edits.
        if (needApproval) {
            PageRouterUtils.startPage(this, APPROVAL_TYPE_ID, applyId, 1, false);
            setResult(RESULT_OK);
            finish();
        } else {
            ToastUtils.show("保存草稿成功");
        }
    }

    @Override
    public void onSelect(String selectDate) {
        if (typeTime == 1) {
            mEtInvoiceDate.setText(selectDate);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and routed through the same path as the top-bar back arrow.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showWarningDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showWarningDialog() {
        // Closes the screen directly; input not saved as a draft is dropped.
        finish();
    }

    @Override
    protected void onDestroy() {
        // After the base cleanup, the bottom view is released and BaseUtils.deletePic is called
        // with this activity.
        super.onDestroy();
        mBottomView.destroyView();
        BaseUtils.deletePic(this);
    }

}
