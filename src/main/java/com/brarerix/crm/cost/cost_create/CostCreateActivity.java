/*
 * Builds the screen where the logged-in user fills in a cost request (name, type, amount, content,
 * date, customer, and an optional contact and order) together with images, attachments, approvers
 * and recipients held in an ApprovalAddBottomView, then saves it as a draft or submits it.
 * Start-up reads the launch intent: an order extra pre-fills and locks the customer and order, and
 * an edit type of 1 refills every field from an earlier approval. initData asks the presenter for
 * the approval type's custom-approver configuration. Its callback sets customApprove and, for a
 * new request, loads the saved draft, which may in turn ask for the last used approvers. Both save
 * paths upload images, then attachments, then build a CostAddRequest from the views and the
 * selected beans. addCostSuccess then shows a toast for a draft, or opens the preview page and
 * closes the screen for a submit.
 */
package com.brarerix.crm.cost.cost_create;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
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
import com.brarerix.crm.connect_presenter.select_contact.SelectContactActivity;
import com.brarerix.crm.cost.model.request.CostAddRequest;
import com.brarerix.crm.cost.model.result.DraftCostVO;
import com.brarerix.crm.model.TypeModel;
import com.brarerix.crm.model.result.consumer_manage.ConsumerSelectVO;
import com.brarerix.crm.model.result.contact.SelectContactListVO;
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
 * Acts as the presenter's view, the click handler for the picker fields and the next button, the
 * date callback and the bottom view's listener, so most results come back through the overridden
 * methods below.
 */
public class CostCreateActivity extends BaseMVPActivity<CostCreateContract.View, CostCreatePresenter> implements CostCreateContract.View, View.OnClickListener, DateUtils.OnSelectDateListener,
        ApprovalAddBottomView.OnApprovalAddBottomViewListener {

    /**
     * The same id is used for the configuration query, for the approveType stored in every
     * CostAddRequest and for the preview page opened after a submit.
     */
    private final String APPROVAL_TYPE_ID = "1565750481980173";

    private NoDoubleClickButton mBtnNext;
    private EditText mEtCostName, mEtCostAmount, mEtCostContent;
    private TextView mTvCostType;
    private TextView mTvCostDate;
    private TextView mTvCostCustomer;
    private TextView mTvCostContact;
    private TextView mTvCostOrder;
    private SimpleDraweeView mImgHead;
    private TextView mPerson;

    /**
     * create() reads type, customer, contact and order from these beans, not from the TextViews,
     * so showing a name without setting its bean would not reach the request.
     */
    private TypeModel costTypeModel;
    private ConsumerSelectVO.ListBean consumerBean;
    private SelectContactListVO.ListBean contactsBean;
    private OrderManageListVO.ListBean orderBean;
    private OrderDetailVO orderDetailVO;
    /**
     * Holds the person returned for request code 37003; the header avatar and name are updated
     * from it.
     */
    private QueryTeamOrgEmpTreeResult responsibleUserModel;

    @Override
    protected int getLayoutId() {
        return R.layout.cost_activity_cost_create;
    }

    /**
     * Selects which field onSelect writes to; only value 1, the cost date, is handled, and onClick
     * sets it before the date picker opens.
     */
    private int typeTime = 1;

    //审批
    private ApprovalAddBottomView mBottomView;

    @Override
    protected void initView() {
        mBtnNext = findViewById(R.id.btn_next);
        mEtCostName = findViewById(R.id.et_cost_name);
        mTvCostType = findViewById(R.id.tv_cost_type);
        mEtCostAmount = findViewById(R.id.tv_cost_ammount);
        mEtCostContent = findViewById(R.id.et_cost_content);
        mTvCostDate = findViewById(R.id.tv_cost_date);
        mTvCostCustomer = findViewById(R.id.tv_cost_customer);
        mTvCostContact = findViewById(R.id.tv_cost_contact);
        mTvCostOrder = findViewById(R.id.tv_cost_order);
        mPerson = findViewById(R.id.person);
        mImgHead = findViewById(R.id.img_head);

        mBottomView = findViewById(R.id.layout_bottom);
    }

    /**
     * Cache of visible cost types; it stays empty until the first tap on the type field fetches
     * them, and later taps reuse it without another request.
     */
    private List<TypeModel> costTypeList = new ArrayList<>();

    /**
     * True when approvers come from the type's fixed node configuration; it decides whether draft
     * approvers and recipients are loaded and is passed to queryDraft.
     */
    private boolean customApprove = false;

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        CRMUtils.fixEditTextScrollBug(mEtCostContent);
        // An order passed by the caller pre-fills and locks the customer and order before any
        // draft arrives, and queryDraftSuccess only fills beans that are still null, so these
        // values are kept.
        orderDetailVO = (OrderDetailVO) getIntent().getSerializableExtra("order_bean");
        if (!TextUtils.isEmpty(SharedUtils.getUserName())) {
            mPerson.setText(SharedUtils.getUserName());
        }
        if (SharedUtils.getUserInfo() != null) {
            if (!TextUtils.isEmpty(SharedUtils.getUserInfo().getUserLogo())) {
                FrescoUtil.loadImage(mImgHead, SharedUtils.getUserInfo().getUserLogo());
            }
        }
        if (orderDetailVO != null) {
            setOrderInfo();
        }

        // 申请类别 0：新建申请 1：重新发起申请
        type = getIntent().getIntExtra("ext_edit_approval_type", 0);
        //获取自定义审批人审批抄送
        mPresenter.queryCustomReviewerAndRecipientsByTypeId(APPROVAL_TYPE_ID);
        // Resend data is filled right after the configuration request. The configuration callback
        // also writes customApprove, so whichever of the two runs last decides the flag, and that
        // callback skips the draft when type is 1.
        if (type == 1) {
            setResendData();
        }
    }

    /**
     * 如果是重新发起，需要到界面对应页
     */
    private void setResendData() {
        // The earlier approval detail; without it the screen stays a blank request apart from the
        // configuration query.
        DetailAllVO dailyDetailVO = (DetailAllVO) getIntent().getSerializableExtra("ext_resend_param");
        if (dailyDetailVO == null)
            return;
        mEtCostName.setText(dailyDetailVO.getCostName());
        costTypeModel = new TypeModel(dailyDetailVO.getCostType(), dailyDetailVO.getCostTypeName());
        mTvCostType.setText(dailyDetailVO.getCostTypeName());
        mEtCostAmount.setText(dailyDetailVO.getCostAmount());
        mEtCostContent.setText(dailyDetailVO.getCostContent());
        // The stored date uses dashes, while the picker and create() use slashes, so it is
        // converted to the yyyy/MM/dd form that time2Stamp later parses.
        mTvCostDate.setText(DateSelectUtils.format2format(dailyDetailVO.getCostDate(), "yyyy-MM-dd", "yyyy/MM/dd"));
        consumerBean = new ConsumerSelectVO.ListBean();
        consumerBean.setCustomerId(dailyDetailVO.getCustomerId());
        consumerBean.setCustomerName(dailyDetailVO.getCustomerName());
        mTvCostCustomer.setText(dailyDetailVO.getCustomerName());
        // Contact and order are optional, so their beans are rebuilt only when an id exists;
        // otherwise they stay null and create() leaves them out.
        if (!TextUtils.isEmpty(dailyDetailVO.getContactsId())) {
            contactsBean = new SelectContactListVO.ListBean();
            contactsBean.setContactsId(dailyDetailVO.getContactsId());
            contactsBean.setContactsName(dailyDetailVO.getContactsName());
            mTvCostContact.setText(dailyDetailVO.getContactsName());
        }
        if (!TextUtils.isEmpty(dailyDetailVO.getOrderId())) {
            orderBean = new OrderManageListVO.ListBean();
            orderBean.setOrderId(dailyDetailVO.getOrderId());
            orderBean.setOrderName(dailyDetailVO.getOrderName());
            mTvCostOrder.setText(dailyDetailVO.getOrderName());
        }

        // The header shows the original creator, replacing the current user set in initData.
        mPerson.setText(dailyDetailVO.getCreateName());
        FrescoUtil.loadImage(mImgHead, dailyDetailVO.getCreateHeadUrl());
        List<UserInfoVO> recipientList = dailyDetailVO.getRecipientList();
        List<FlowAndCommentBean> approvals = dailyDetailVO.getFlowAndComment();
        List<ApprovalPersonListVO> approvesAndRecipientInfoVos = new ArrayList<>();
        if (CollectionUtils.isEmpty(approvals))
            approvals = new ArrayList<>();
        // Turns each flow node into one approver group, dropping nodes with a negative number and
        // nodes with no approvers. For example, nodes -1, 1 (two approvers) and 2 (none) yield a
        // single group for node 1 holding two users.
        for (FlowAndCommentBean processVo : approvals) {
            if (processVo.getNode() < 0)
                continue;
            ApprovalPersonListVO nodeBean = new ApprovalPersonListVO();
            nodeBean.setNode(processVo.getNode());
            List<ApproveFlowVosBean> approveFlows = processVo.getApproveFlowVos();
            if (CollectionUtils.isEmpty(approveFlows))
                continue;
            List<UserInfoVO> approvers = new ArrayList<>();
            for (ApproveFlowVosBean approveFlowVo : approveFlows) {
                UserInfoVO userInfo = new UserInfoVO();
                // Approver ids come from getUserId() and are stored in UserInfoVO as strings via
                // String.valueOf.
                userInfo.setUserId(String.valueOf(approveFlowVo.getUserId()));
                userInfo.setUserName(approveFlowVo.getUserName());
                userInfo.setUserHeadUrl(approveFlowVo.getUserHeadUrl());
                approvers.add(userInfo);
            }
            nodeBean.setApprovesInfo(approvers);
            approvesAndRecipientInfoVos.add(nodeBean);
        }
        // A missing flag in the detail counts as not custom.
        Boolean customApprove = dailyDetailVO.getCustomApprove();
        if (customApprove == null)
            customApprove = false;
        this.customApprove = customApprove;
        if (this.customApprove) {
            mBottomView.setCustomApprove(true).fillImageInfo(dailyDetailVO.getImagesInfo()).fillAttachmentInfo(dailyDetailVO.getFileInfo()).fillRecipientData(recipientList).fillApprovalData(approvesAndRecipientInfoVos);
        } else {
            // With no recorded approvers or recipients, only images and attachments are restored
            // and the last used approvers and recipients are requested; queryLastSuccess then
            // fills them in.
            if (CollectionUtils.isEmpty(recipientList) && CollectionUtils.isEmpty(approvesAndRecipientInfoVos)) {
                mBottomView.fillImageInfo(dailyDetailVO.getImagesInfo()).fillAttachmentInfo(dailyDetailVO.getFileInfo());
                mPresenter.queryLast(false);
            } else {
                mBottomView.setCustomApprove(false).fillImageInfo(dailyDetailVO.getImagesInfo()).fillAttachmentInfo(dailyDetailVO.getFileInfo()).fillRecipientData(recipientList).fillApprovalData(approvesAndRecipientInfoVos);
            }
        }
    }

    @Override
    protected void initListener() {
        mTvCostType.setOnClickListener(this);
        mTvCostDate.setOnClickListener(this);
        mTvCostCustomer.setOnClickListener(this);
        mTvCostContact.setOnClickListener(this);
        mTvCostOrder.setOnClickListener(this);
        mBtnNext.setOnClickListener(this);

        mBottomView.setOnApprovalAddBottomViewListener(this);

        CRMUtils.fixEditTextScrollBug(mEtCostContent);
        // The back arrow and the hardware back key both go through showWarningDialog. The
        // right-hand save button stores a draft without running validate().
        getTopbarView().leftIcon(view -> {
            showWarningDialog();
        }).rightText("保存", view -> {
            uploadImageAndAttach(false);
        });
        InputFilter[] filters = new InputFilter[]{new CashierInputFilter()};
        mEtCostAmount.setFilters(filters);
        mEtCostAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Caps the amount: a value above 1e9 is replaced by 999999999.99 and the cursor
                // moves to the end. For example, typing 1000000001 shows the toast and resets the
                // text. The reset fires this watcher again, but 999999999.99 is below 1e9, so it
                // stops there.
                if (!TextUtils.isEmpty(s.toString())) {
                    if (Double.parseDouble(s.toString()) > 1e9) {
                        ToastUtils.show("费用金额不能超过十亿");
                        mEtCostAmount.setText("999999999.99");
                        mEtCostAmount.setSelection(mEtCostAmount.length());
                    }
                }
            }
        });
        // When the amount field loses focus, its text is rewritten through StringUtils.keep2No.
        mEtCostAmount.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                mEtCostAmount.setText(StringUtils.keep2No(mEtCostAmount.getText().toString()));
            }
        });
    }

    @Override
    public void onClick(View v) {
        // On the first tap the type list is empty, so the types are fetched and
        // queryTypeListSuccess opens the dialog; later taps open it straight from the cache.
        if (v.getId() == mTvCostType.getId()) {
            closeKeyboard();
            if (CollectionUtils.isEmpty(costTypeList)) {
                mPresenter.queryAllType("14");
                return;
            }
            CRMUtils.showTypeDialog(this, costTypeList, (options1, options2, options3, view) -> {
                TypeModel model = costTypeList.get(options1);
                costTypeModel = model;
                mTvCostType.setText(model.getDictionaryName());
            });
        } else if (v.getId() == mTvCostDate.getId()) {
            closeKeyboard();
            // The picker writes its formatted date directly; this slash pattern must match the one
            // create() parses.
            typeTime = 1;
            DateSelectUtils.selectDate(CostCreateActivity.this, false, "yyyy/MM/dd", date -> {
                mTvCostDate.setText(date);
            });
        } else if (v.getId() == mTvCostCustomer.getId()) {
            // Request codes here must match the cases in onActivityResult: 10005 for customer,
            // 8006 for contact and 37004 for order.
            Intent intent = new Intent();
            intent.putExtra("source_code", 1);
            intent.putExtra("flag", 1);
            startActivityForResult(intent, SelectConsumerActivity.class, 10005);
        } else if (v.getId() == mTvCostContact.getId()) {
            // Contacts and orders are looked up by the chosen customer's id, so both pickers only
            // open once a customer is set.
            if (consumerBean != null) {
                Intent intent = new Intent();
                intent.putExtra("source_code", 6);
                intent.putExtra("consumer_id", consumerBean.getCustomerId());
                startActivityForResult(intent, SelectContactActivity.class, 8006);
            } else {
                ToastUtils.show("请先选择关联客户");
            }
        } else if (v.getId() == mTvCostOrder.getId()) {
            if (consumerBean != null) {
                Intent intent = new Intent();
                intent.putExtra("source_code", 1);
                intent.putExtra("consumer_id", consumerBean.getCustomerId());
                startActivityForResult(intent, SelectOrderActivity.class, 37004);
            } else {
                ToastUtils.show("请先选择关联客户");
            }
        } else if (v.getId() == mPerson.getId() || v.getId() == mImgHead.getId()) {
            // 37003 must match the request code checked in getEventBusData, which receives the
            // chosen person through EventBus rather than onActivityResult.
            BaseUtils.selectPersons(this, "选择负责人员", SharedUtils.getCompanyId(), SharedUtils.getDepartmentId(), 2, new ArrayList<String>(), 37003);
        } else if (v.getId() == mBtnNext.getId()) {
            validate();
        }
    }

    /**
     * 输入校验
     */
    private void validate() {
        // Checks run in form order and stop at the first missing value; contact, order and content
        // are not required. Only after every check passes is the request sent with preSubmit true.
        if (TextUtils.isEmpty(mEtCostName.getText().toString().trim())) {
            mEtCostName.requestFocus();
            ToastUtils.show("请输入费用名称");
            return;
        }
        if (costTypeModel == null) {
            ToastUtils.show("请选择费用类型");
            return;
        }
        if (TextUtils.isEmpty(mEtCostAmount.getText().toString().trim())) {
            mEtCostAmount.requestFocus();
            ToastUtils.show("请输入费用金额");
            return;
        }
        if (TextUtils.isEmpty(mTvCostDate.getText().toString())) {
            ToastUtils.show("请选择发生时间");
            return;
        }
        if (consumerBean == null) {
            ToastUtils.show("请选择关联客户");
            return;
        }
        // 提交申请
        uploadImageAndAttach(true);
    }

    /**
     * 上传图片和附件
     */
    private void uploadImageAndAttach(boolean preSubmit) {
        // Images are uploaded first, then attachments inside that callback, then create() inside
        // the second callback, so the request carries the upload results. The bottom view's lists
        // are replaced with those results.
        List imageList = mBottomView.getImageList();
        OAUtils.uploadImage(this, getNetTag(), imageList, images -> {
            mBottomView.setNewImageList(images);
            List attachmentList = mBottomView.getAttachmentList();
            OAUtils.uploadAttachment(this, getNetTag(), 0, attachmentList, attachs -> {
                mBottomView.setNewAttachList(attachs);
                create(preSubmit, images, attachs);
            });
        });
    }

    /**
     * Builds the request from the views and the selected beans. submit is passed to the presenter
     * and comes back in addCostSuccess, where it chooses between preview and the draft toast.
     */
    private void create(boolean submit, List<ImageResultModel> images, List<AttachmentFileModel> attachs) {
        CostAddRequest costAddRequest = new CostAddRequest();
        costAddRequest.setBaseParams();
        costAddRequest.setApproveName(SharedUtils.getUserName() + "的费用申请");
        costAddRequest.setApproveType(APPROVAL_TYPE_ID);
        costAddRequest.setImagesInfo(images);
        costAddRequest.setFileInfo(attachs);
        costAddRequest.setRecipients(mBottomView.getRecipient());
        costAddRequest.setApprovers(mBottomView.getApproval());

        // The cost is attributed to the logged-in user's id from SharedUtils.
        costAddRequest.setCostBelongto(SharedUtils.getUserId());
        costAddRequest.setCostName(mEtCostName.getText().toString());

        // These null checks matter for draft saves, which skip validate(), so any of the beans may
        // still be unset.
        if (costTypeModel != null) {
            costAddRequest.setCostType(costTypeModel.getDictionaryId());
            costAddRequest.setCostTypeName(costTypeModel.getDictionaryName());
        }
        costAddRequest.setCostAmount(mEtCostAmount.getText().toString());
        costAddRequest.setCostContent(mEtCostContent.getText().toString());

        String costDate = mTvCostDate.getText().toString();
        // The date is turned into a timestamp with the same yyyy/MM/dd pattern the picker
        // produces; an empty date is left unset.
        if (!TextUtils.isEmpty(costDate)) {
            costAddRequest.setCostDate(DateUtils.time2Stamp(costDate, "yyyy/MM/dd"));
        }

        if (consumerBean != null) {
            costAddRequest.setCustomerId(consumerBean.getCustomerId());
            costAddRequest.setCustomerName(consumerBean.getCustomerName());
        }
        if (contactsBean != null) {
            costAddRequest.setPrimaryContact(contactsBean.getContactsId());
            costAddRequest.setPrimaryContactName(contactsBean.getContactsName());
        }
        if (orderBean != null) {
            costAddRequest.setOrderId(orderBean.getOrderId());
            costAddRequest.setOrderName(orderBean.getOrderName());
        }

        mPresenter.addCost(submit, costAddRequest);
    }

    /**
     * Copies the caller's order into fresh customer and order beans and disables both fields,
     * removing their compound drawables, so neither can be changed. The contact field stays open
     * and searches within this customer.
     */
    private void setOrderInfo() {
        consumerBean = new ConsumerSelectVO.ListBean();
        mTvCostCustomer.setText(orderDetailVO.getCustomerName());
        consumerBean.setCustomerName(orderDetailVO.getCustomerName());
        consumerBean.setCustomerId(orderDetailVO.getCustomerId());
        mTvCostCustomer.setEnabled(false);
        mTvCostCustomer.setCompoundDrawables(null, null, null, null);
        orderBean = new OrderManageListVO.ListBean();
        mTvCostOrder.setText(orderDetailVO.getOrderName());
        orderBean.setOrderId(orderDetailVO.getOrderId());
        orderBean.setOrderName(orderDetailVO.getOrderName());
        mTvCostOrder.setEnabled(false);
        mTvCostOrder.setCompoundDrawables(null, null, null, null);
    }

    @Override
    public void queryTypeListSuccess(String key, List<TypeModel> list) {
        // Only key 14, the one requested in onClick, is handled. Types with isShow 0 are kept. If
        // none remain, a no-data toast is shown and no dialog opens, and the cache stays empty, so
        // the next tap fetches again.
        if (!TextUtils.isEmpty(key)) {
            switch (key) {
                case "14":
                    for (TypeModel typeModel : list) {
                        if (typeModel.getIsShow() == 0) {
                            costTypeList.add(typeModel);
                        }
                    }
                    if (CollectionUtils.isEmpty(costTypeList)) {
                        ToastUtils.show("暂无数据");
                        return;
                    }
                    CRMUtils.showTypeDialog(this, costTypeList, (options1, options2, options3, view) -> {
                        TypeModel typeModel = costTypeList.get(options1);
                        costTypeModel = typeModel;
                        mTvCostType.setText(typeModel.getDictionaryName());
                    });
                    break;
            }
        }
    }

    /**
     * @param mode 事件类型
     */
    @Override
    public void getEventBusData(EventBusMode mode) {
        // Handles only person-selection events for request code 37003 that carry a non-empty list;
        // the first object becomes the responsible person shown in the header.
        if (mode != null && mode.getEventBusType() == EventBusType.SELECT_PERSON) {
            ArrayList<Object> objects;
            if ((objects = (ArrayList<Object>) mode.getMode()) != null && objects.size() > 0 && mode.getRequestCode() == 37003) {
                responsibleUserModel = (QueryTeamOrgEmpTreeResult) objects.get(0);
                if (responsibleUserModel != null) {
                    FrescoUtil.loadImage(mImgHead, responsibleUserModel.getUserHeadUrl());
                    mPerson.setText(responsibleUserModel.getUserName());
                }
            }
        }
    }

    @Override
    public void queryCustomReviewerAndRecipientsByTypeId(CustomApprovesAndRecipientVo vo) {
        // Custom approval needs both the flag and at least one node. For example, a true flag with
        // an empty node list still gives false. A null vo also gives false and is still passed to
        // setCustomApproveData.
        boolean customApprove = false;
        if (vo != null && vo.getCustomApprove() != null && vo.getCustomApprove()) {
            customApprove = !CollectionUtils.isEmpty(vo.getNodeList());
        }
        this.customApprove = customApprove;
        mBottomView.setCustomApprove(customApprove).setCustomApproveData(vo);
        // Drafts are loaded only for a new request; a resend already took its data from the
        // intent.
        if (type == 0) {
            //获取草稿数据、最后一次审批抄送
            mPresenter.queryDraft(customApprove);
        }
    }

    @Override
    public void queryDraftSuccess(DraftCostVO draftCostVO) {
        // A missing draft becomes an empty one, so the fields below are still written and the
        // approver fallback still runs.
        if (draftCostVO == null) {
            draftCostVO = new DraftCostVO();
        }
        mEtCostName.setText(draftCostVO.getCostName());
        if (!TextUtils.isEmpty(draftCostVO.getCostType())) {
            costTypeModel = new TypeModel(draftCostVO.getCostType(), draftCostVO.getCostTypeName());
            mTvCostType.setText(draftCostVO.getCostTypeName());
        }
        mEtCostAmount.setText(draftCostVO.getCostAmount());
        mEtCostContent.setText(draftCostVO.getCostContent());
        // The draft date is shown as stored, with no format conversion, unlike the resend path.
        mTvCostDate.setText(draftCostVO.getCostDate());
        // Customer, contact and order come from the draft only while still unset, so values
        // pre-filled from a launching order are not overwritten.
        if (consumerBean == null && !TextUtils.isEmpty(draftCostVO.getCustomerId())) {
            consumerBean = new ConsumerSelectVO.ListBean();
            consumerBean.setCustomerId(draftCostVO.getCustomerId());
            consumerBean.setCustomerName(draftCostVO.getCustomerName());
            mTvCostCustomer.setText(draftCostVO.getCustomerName());
        }
        if (contactsBean == null && !TextUtils.isEmpty(draftCostVO.getPrimaryContact())) {
            contactsBean = new SelectContactListVO.ListBean();
            contactsBean.setContactsId(draftCostVO.getPrimaryContact());
            contactsBean.setContactsName(draftCostVO.getPrimaryContactName());
            mTvCostContact.setText(draftCostVO.getPrimaryContactName());
        }
        if (orderBean == null && !TextUtils.isEmpty(draftCostVO.getOrderId())) {
            orderBean = new OrderManageListVO.ListBean();
            orderBean.setOrderId(draftCostVO.getOrderId());
            orderBean.setOrderName(draftCostVO.getOrderName());
            mTvCostOrder.setText(draftCostVO.getOrderName());
        }
        mBottomView.fillImageInfo(draftCostVO.getImagesInfo()).fillAttachmentInfo(draftCostVO.getFileInfo());
        List<UserInfoVO> recipientsInfo = draftCostVO.getRecipientsInfo();
        List<ApprovalPersonListVO> approves = draftCostVO.getNodeApprovesInfoVos();
        // Under custom approval, the node configuration already set by the configuration callback
        // is kept, and draft approvers and recipients are ignored.
        if (!customApprove) {//非自定义审批流，加载抄送信息
            if (CollectionUtils.isEmpty(recipientsInfo) && CollectionUtils.isEmpty(approves)) {
                //获取最后一次
                mPresenter.queryLast(false);
            } else {
                mBottomView.fillRecipientData(draftCostVO.getRecipientsInfo()).fillApprovalData(draftCostVO.getNodeApprovesInfoVos());
            }
        }

    }

    @Override
    public void addCostSuccess(boolean preSubmit, String approvalId) {
        // A submit opens the approval preview for the returned id and closes this screen with
        // RESULT_OK; a draft save keeps the screen open.
        if (preSubmit) {
            //预览
            PageRouterUtils.startPage(this, APPROVAL_TYPE_ID, approvalId, 1, false);
            setResult(RESULT_OK);
            finish();
        } else {
            ToastUtils.show("保存草稿成功");
        }
    }

    @Override
    public void queryLastSuccess(ApprovesAndRecipientVO data) {
        // Reached when neither the resend detail nor the draft had approvers or recipients; the
        // bottom view fills both from the last request.
        mBottomView.fillLastData(data);
    }


    @Override
    public void onSelect(String time) {
        // Only case 1 updates a field; other values of typeTime are ignored.
        switch (typeTime) {
            case 1:
                mTvCostDate.setText(time);
                break;
        }
    }

    @Override
    public void selectAttach() {
        // Opens the file chooser; its result comes back through onActivityResult and SelectFile.
        SelectFile.selectFile(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled picker changes nothing, so existing selections survive.
        if (resultCode != RESULT_OK)
            return;

        // 在选择文件Activity中 返回路径 更新UI
        List<AttachmentFileModel> paths = SelectFile.onActivityResultAttachment(this, requestCode, data, new ArrayList<AttachmentFileModel>());
        if (CollectionUtils.isNotEmpty(paths)) {
            mBottomView.fillAttachmentInfo(paths);
        }

        switch (requestCode) {
            case 10005:
                // A new customer clears the contact and order, because both pickers search within
                // the previous customer.
                ConsumerSelectVO.ListBean consumerBean = (ConsumerSelectVO.ListBean) data.getSerializableExtra("consumer_up_consumer");
                this.consumerBean = consumerBean;
                if (null != consumerBean) {
                    mTvCostCustomer.setText(consumerBean.getCustomerName());
                    contactsBean = null;
                    mTvCostContact.setText("");
                    orderBean = null;
                    mTvCostOrder.setText("");
                }
                break;
            case 8006:
                SelectContactListVO.ListBean contactsBean = (SelectContactListVO.ListBean) data
                        .getSerializableExtra("contact_list");
                this.contactsBean = contactsBean;
                if (null != contactsBean) {
                    mTvCostContact.setText(contactsBean.getContactsName());
                }
                break;
            case 37004:
                OrderManageListVO.ListBean orderBean = (OrderManageListVO.ListBean) data.getSerializableExtra("order_bean");
                this.orderBean = orderBean;
                if (null != orderBean) {
                    mTvCostOrder.setText(orderBean.getOrderName());
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and routed through showWarningDialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showWarningDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Finishes the activity straight away.
     */
    private void showWarningDialog() {
        finish();
    }

    @Override
    protected String setTopBarTitle() {
        return "费用申请";
    }

    /**
     * Read from the launch intent in initData and checked again in the configuration callback to
     * decide whether a draft is loaded.
     */
    private int type = 0;


    @Override
    protected void onDestroy() {
        // After the base teardown, releases the bottom view and calls BaseUtils.deletePic for this
        // activity.
        super.onDestroy();
        mBottomView.destroyView();
        BaseUtils.deletePic(this);
    }
}
