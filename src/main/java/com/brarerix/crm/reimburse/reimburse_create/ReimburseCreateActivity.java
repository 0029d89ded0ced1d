/*
 * Runs the screen where the signed-in user fills in, saves as a draft, or submits a reimbursement
 * approval request. Loading starts in initData: the applicant comes from SharedUtils, then the
 * presenter is asked for the custom reviewer setup. Its reply sets customApprove and, for a new
 * form, triggers the draft load; a resend form is filled from a passed DetailAllVO instead.
 * mConnectIndex picks one of two shapes: 1 ties the request to cost records returned through
 * onNewIntent, 2 ties it to one customer with a typed amount. Save and submit both upload images,
 * then attachments, then build a ReimburseCreateDTO for the presenter, whose commitSuccess either
 * opens the approval page and closes or shows a draft-saved toast.
 */
package com.brarerix.crm.reimburse.reimburse_create;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.text.InputFilter;
import android.text.TextUtils;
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
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.utils.StringUtils;
import com.brarerix.base.widget.NoDoubleClickButton;
import com.brarerix.crm.ActivityCode;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.common.select_my_consumer.SelectConsumerActivity;
import com.brarerix.crm.model.TypeModel;
import com.brarerix.crm.model.request.reimburse.ReimburseCreateDTO;
import com.brarerix.crm.model.result.consumer_manage.ConsumerSelectVO;
import com.brarerix.crm.model.result.reimburse.MyCostListVO;
import com.brarerix.crm.reimburse.model.DraftCrmReimburseVO;
import com.brarerix.crm.reimburse.select_cost_multiple.SelectMyCostActivity;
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
import com.brarerix.oa.util.CashierInputFilter;
import com.brarerix.upLoadFile.SelectFile;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hjq.toast.ToastUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

public class ReimburseCreateActivity extends BaseMVPActivity<ReimburseCreateContract.View, ReimburseCreatePresenter> implements ReimburseCreateContract.View, View.OnClickListener {

    private NoDoubleClickButton mBtnNext;
    private TextView mTvReimbursePersonName;
    private SimpleDraweeView mImgChargeHead;
    private TextView mTvReimburseDepartment;
    private TextView mTvSelectReimburseConnect;
    private ConstraintLayout mClConnectFee;
    private TextView mTvSelectFee;
    private TextView mTvCostMoney;
    private TextView mTvReimburseMoney;
    private EditText mEtRemark;
    private ApprovalAddBottomView mBottomView;
    /**
     * Approval type id used in three places: the reviewer-setup query, the DTO sent on commit, and
     * the page routing after a successful submit.
     */
    private final String APPROVAL_TYPE_ID = "1565750481980175";
    /**
     * Equals the chosen dialog position plus one and is sent as the expense type: 1 shows the cost
     * panel and uses mCostBeanList, 2 shows the customer panel and uses mConnectConsumerId and the
     * typed amount.
     */
    private int mConnectIndex = 1;
    /**
     * Total of the selected costs, kept as a string; commit sends it only in mode 1, and switching
     * to customer mode empties it.
     */
    private String mAllCostMoney;
    /**
     * Total actually reimbursed for the selected costs, as a string; like mAllCostMoney it is only
     * sent in mode 1.
     */
    private String mAllReimburseMoney;

    /**
     * The selected cost records. onNewIntent and drafts replace the whole list, resend appends to
     * it, and switching to customer mode clears it.
     */
    private List<MyCostListVO.ListBean> mCostBeanList = new ArrayList<>();
    private TextView mTvSelectCustomer;
    private ConstraintLayout mClConnectCustomer;
    private EditText mEtCustomerReimburseMoney;
    /**
     * Customer id for mode 2, set by the customer picker, a resend or a draft; it is reset to null
     * when switching back to cost mode, and validate needs it non-empty in mode 2.
     */
    private String mConnectConsumerId;
    /**
     * Stays null when no department id is stored; validate rejects both null and 0.
     */
    private Long mReimburseDepartmentId;
    /**
     * Decided by the reviewer-setup reply; while true, a loaded draft does not replace the
     * approvers and recipients in the bottom view.
     */
    private boolean customApprove = false;
    /**
     * 0 for a new form and 1 for a resend, read from the launch intent; it decides whether a draft
     * or the resend data fills the form.
     */
    private int type = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.reimburse_activity_create;
    }

    @Override
    protected String setTopBarTitle() {
        return "报销申请";
    }

    @Override
    protected void initView() {
        mBtnNext = findViewById(R.id.btn_next);
        mTvReimbursePersonName = findViewById(R.id.tv_reimburse_person_name);
        mImgChargeHead = findViewById(R.id.img_charge_head);
        mTvReimburseDepartment = findViewById(R.id.tv_reimburse_department);
        mTvSelectReimburseConnect = findViewById(R.id.tv_select_reimburse_connect);
        mClConnectFee = findViewById(R.id.cl_connect_fee);
        mTvSelectFee = findViewById(R.id.tv_select_fee);
        mTvCostMoney = findViewById(R.id.tv_cost_money);
        mTvReimburseMoney = findViewById(R.id.tv_reimburse_money);
        mTvSelectCustomer = findViewById(R.id.tv_select_customer);
        mEtCustomerReimburseMoney = findViewById(R.id.et_customer_reimburse_money);
        mClConnectCustomer = findViewById(R.id.cl_connect_customer);

        mEtRemark = findViewById(R.id.et_remark);
        mBottomView = findViewById(R.id.layout_bottom);
    }

    @Override
    protected void initData() {
        // Registration lets getEventBusData receive the department picker result, which comes back
        // as an EventBus message rather than through onActivityResult.
        EventBus.getDefault().register(this);
        FrescoUtil.loadImage(mImgChargeHead, SharedUtils.getUserInfo().getUserLogo());
        mTvReimbursePersonName.setText(SharedUtils.getUserName());
        String departmentId = SharedUtils.getDepartmentId();
        // An empty stored id leaves mReimburseDepartmentId null, so validate will ask for a
        // department.
        if (!TextUtils.isEmpty(departmentId)) {
            mReimburseDepartmentId = Long.parseLong(departmentId);
        }

        // Without its compound drawable and with the view disabled, the department field shows the
        // stored department name and does not act on taps.
        mTvReimburseDepartment.setCompoundDrawables(null, null, null, null);
        mTvReimburseDepartment.setText(SharedUtils.getDepartmentName());
        mTvReimburseDepartment.setEnabled(false);

        // A new form starts in cost mode with zero totals until a draft or resend replaces them.
        mConnectIndex = 1;
        mClConnectFee.setVisibility(View.VISIBLE);

        CRMUtils.setMoneyText(mTvCostMoney, true, "0.00");
        CRMUtils.setMoneyText(mTvReimburseMoney, true, "0.00");

        // The extra is missing for a new form, so the default 0 applies.
        type = getIntent().getIntExtra("ext_edit_approval_type", 0);

        // Only the reply to this query loads the draft, so customApprove is known before a draft
        // decides whether to fill approvers. Resend data is filled right away and does not wait
        // for that reply.
        mPresenter.queryCustomReviewerAndRecipientsByTypeId(APPROVAL_TYPE_ID);
        if (type == 1) {
            setResendData();
        }

    }

    /**
     * Takes the cost selection from a new intent delivered to this running instance: a JSON list
     * plus both totals as strings. The list replaces the previous selection, and the totals are
     * displayed as received, not recomputed here.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String costList = intent.getStringExtra("reimburse_list");
        mAllCostMoney = intent.getStringExtra("reimburse_cost_money");
        mAllReimburseMoney = intent.getStringExtra("reimburse_money");

        // The cost records are turned back into ListBean objects; mCostBeanList now holds this new
        // list.
        mCostBeanList = GsonUtils.toList(costList, MyCostListVO.ListBean.class);

        CRMUtils.setText(mTvSelectFee, String.format("已选择%d条", mCostBeanList.size()));
        CRMUtils.setMoneyText(mTvCostMoney, true, mAllCostMoney);
        CRMUtils.setMoneyText(mTvReimburseMoney, true, mAllReimburseMoney);
    }

    /**
     * Fills the form from a previously submitted request passed as ext_resend_param. It returns
     * early if that extra is absent, which leaves the defaults from initData.
     */
    private void setResendData() {
        DetailAllVO resendVO = (DetailAllVO) getIntent().getSerializableExtra("ext_resend_param");
        if (resendVO == null) {
            return;
        }

        // Expense type 2 loads the customer fields; any other value is treated as cost mode.
        if (resendVO.getExpenseType() == 2) {
            mConnectIndex = 2;
            mTvSelectReimburseConnect.setText("客户");
            mClConnectCustomer.setVisibility(View.VISIBLE);
            mClConnectFee.setVisibility(View.GONE);

            mConnectConsumerId = resendVO.getCustomerId();
            mTvSelectCustomer.setText(resendVO.getCustomerName());
            // In customer mode, the true expense money becomes the editable amount.
            mEtCustomerReimburseMoney.setText(resendVO.getTrueExpenseMoney());
        } else {
            mConnectIndex = 1;
            mTvSelectReimburseConnect.setText("费用");
            List<DetailAllVO.CostDetail> cost = resendVO.getCost();
            // Each non-null cost detail is copied into a ListBean by writing it to JSON and
            // reading it back, so only fields with matching JSON names carry over.
            if (CollectionUtils.isNotEmpty(cost)) {
                for (DetailAllVO.CostDetail costDetail : cost) {
                    if (costDetail == null) {
                        continue;
                    }
                    MyCostListVO.ListBean listBean = GsonUtils.toBean(GsonUtils.toString(costDetail), MyCostListVO.ListBean.class);
                    String costDate = listBean.getCostDate();
                    if (!TextUtils.isEmpty(costDate)) {
                        // The cost date is rewritten from the dash pattern to the slash pattern
                        // because commit parses cost dates with "yyyy/MM/dd HH:mm" before turning
                        // them into timestamps.
                        costDate = DateSelectUtils.format2format(costDate, "yyyy-MM-dd HH:mm", "yyyy/MM/dd HH:mm");
                        listBean.setCostDate(costDate);
                    }
                    mCostBeanList.add(listBean);
                }
                mTvSelectFee.setText(String.format("已选择%d条", cost.size()));
            } else {
                mTvSelectFee.setText("");
            }

            // The totals come from the submitted request as they stand; nothing here adds up the
            // cost rows.
            mAllCostMoney = resendVO.getExpenseMoney();
            mAllReimburseMoney = resendVO.getTrueExpenseMoney();

            CRMUtils.setMoneyText(mTvCostMoney, true, mAllCostMoney);
            CRMUtils.setMoneyText(mTvReimburseMoney, true, mAllReimburseMoney);
        }

        // Whatever the mode, the remark is restored from the expense comment.
        mEtRemark.setText(resendVO.getExpenseComment());

        List<UserInfoVO> recipientsInfo = resendVO.getRecipientList();
        List<FlowAndCommentBean> flowInfo = resendVO.getFlowAndComment();
        List<ApprovalPersonListVO> approvalInfoList = new ArrayList<>();
        // A missing flow list becomes empty, so the loop below runs zero times and
        // approvalInfoList stays empty.
        if (CollectionUtils.isEmpty(flowInfo)) {
            flowInfo = new ArrayList<>();
        }
        for (FlowAndCommentBean flowAndCommentBean : flowInfo) {
            // Flow entries with a negative node number are skipped, as are nodes without
            // approvers. Each remaining node becomes one ApprovalPersonListVO whose users carry a
            // stringified user id, a name and a head image URL.
            if (flowAndCommentBean.getNode() < 0) {
                continue;
            }
            ApprovalPersonListVO listVO = new ApprovalPersonListVO();
            listVO.setNode(flowAndCommentBean.getNode());
            List<ApproveFlowVosBean> approveFlowVos = flowAndCommentBean.getApproveFlowVos();
            if (CollectionUtils.isEmpty(approveFlowVos)) {
                continue;
            }
            List<UserInfoVO> userInfoList = new ArrayList<>();
            for (ApproveFlowVosBean flowVosBean : approveFlowVos) {
                UserInfoVO infoVO = new UserInfoVO();
                infoVO.setUserId(String.valueOf(flowVosBean.getUserId()));
                infoVO.setUserName(flowVosBean.getUserName());
                infoVO.setUserHeadUrl(flowVosBean.getUserHeadUrl());
                userInfoList.add(infoVO);
            }
            listVO.setApprovesInfo(userInfoList);
            approvalInfoList.add(listVO);
        }
        // A null custom-approve flag counts as false.
        Boolean customApprove = resendVO.getCustomApprove();

        this.customApprove = customApprove == null ? false : customApprove;

        // There are three outcomes. Custom approval fills everything with the custom flag set.
        // Empty recipients and approvers keep only images and attachments and ask the presenter
        // for the last used approvers. Otherwise everything is filled in standard mode.
        if (this.customApprove) {
            mBottomView.setCustomApprove(true)
                    .fillImageInfo(resendVO.getImagesInfo())
                    .fillAttachmentInfo(resendVO.getFileInfo())
                    .fillRecipientData(recipientsInfo)
                    .fillApprovalData(approvalInfoList);
        } else if (CollectionUtils.isEmpty(recipientsInfo) && CollectionUtils.isEmpty(approvalInfoList)) {
            mBottomView.fillImageInfo(resendVO.getImagesInfo())
                    .fillAttachmentInfo(resendVO.getFileInfo());
            mPresenter.queryLast(false);
        } else {
            mBottomView.setCustomApprove(false)
                    .fillImageInfo(resendVO.getImagesInfo())
                    .fillAttachmentInfo(resendVO.getFileInfo())
                    .fillRecipientData(recipientsInfo)
                    .fillApprovalData(approvalInfoList);

        }
    }

    /**
     * Fills the form from the saved draft. A null draft is handled as an empty one, so every field
     * falls back to its blank or "0.00" value.
     */
    @Override
    public void queryDraftSuccess(DraftCrmReimburseVO draftBean) {
        if (draftBean == null) {
            draftBean = new DraftCrmReimburseVO();
        }
        // An expense type of 0 means none was saved and maps to cost mode; any other value is used
        // as is.
        mConnectIndex = draftBean.getExpenseType() == 0 ? 1 : draftBean.getExpenseType();
        if (mConnectIndex == 1) {
            mTvSelectReimburseConnect.setText("费用");
            mClConnectFee.setVisibility(View.VISIBLE);
            mClConnectCustomer.setVisibility(View.GONE);
            // In cost mode, the customer fields are cleared so an earlier customer choice cannot
            // be committed.
            mConnectConsumerId = null;
            mTvSelectCustomer.setText("");
            mEtCustomerReimburseMoney.setText("");
            // An empty saved amount is shown and stored as "0.00"; a draft with "15.00" keeps that
            // string as is.
            if (TextUtils.isEmpty(draftBean.getExpenseMoney())) {
                mAllCostMoney = "0.00";
            } else {
                mAllCostMoney = draftBean.getExpenseMoney();
            }
            CRMUtils.setMoneyText(mTvCostMoney, true, mAllCostMoney);

            if (TextUtils.isEmpty(draftBean.getTrueExpenseMoney())) {
                mAllReimburseMoney = "0.00";
            } else {
                mAllReimburseMoney = draftBean.getTrueExpenseMoney();
            }
            CRMUtils.setMoneyText(mTvReimburseMoney, true, mAllReimburseMoney);

            if (CollectionUtils.isEmpty(draftBean.getCost())) {
                mCostBeanList = new ArrayList<>();
                mTvSelectFee.setText("");
            } else {
                // When non-empty, the draft's cost list object itself becomes the selection, and
                // its size drives the count label.
                mCostBeanList = draftBean.getCost();
                CRMUtils.setText(mTvSelectFee, String.format("已选择%d条", mCostBeanList.size()));
            }
        } else {
            mTvSelectReimburseConnect.setText("客户");
            mClConnectFee.setVisibility(View.GONE);
            mClConnectCustomer.setVisibility(View.VISIBLE);
            mCostBeanList.clear();
            mTvSelectFee.setText("");
            mAllCostMoney = "";
            // A customer already chosen on this screen is kept; the draft's customer is applied
            // only when none is set and the draft has one.
            if (mConnectConsumerId == null && !TextUtils.isEmpty(draftBean.getCustomerId())) {
                mConnectConsumerId = draftBean.getCustomerId();
                mTvSelectCustomer.setText(draftBean.getCustomerName());
            }
            mEtCustomerReimburseMoney.setText(draftBean.getTrueExpenseMoney());
        }
        mEtRemark.setText(draftBean.getExpenseComment());

        // Images and attachments are restored from the draft, whatever the approval mode.
        mBottomView.fillImageInfo(draftBean.getImagesInfo())
                .fillAttachmentInfo(draftBean.getFileInfo());
        List<UserInfoVO> recipientsInfo = draftBean.getRecipientsInfo();
        List<ApprovalPersonListVO> nodeApprovesInfoVos = draftBean.getNodeApprovesInfoVos();
        // With custom approval the bottom view keeps the setup from the reviewer reply. Otherwise
        // the draft's approvers and recipients are used, or, when both are empty, the presenter is
        // asked for the last used ones.
        if (!customApprove) {
            if (CollectionUtils.isEmpty(recipientsInfo) && CollectionUtils.isEmpty(nodeApprovesInfoVos)) {
                mPresenter.queryLast(false);
            } else {
                mBottomView.fillRecipientData(draftBean.getRecipientsInfo())
                        .fillApprovalData(draftBean.getNodeApprovesInfoVos());
            }
        }
    }

    @Override
    public void queryLastSuccess(ApprovesAndRecipientVO approvesAndRecipientVO) {
        // The bottom view fills approvers and recipients from the last used set.
        mBottomView.fillLastData(approvesAndRecipientVO);
    }

    @Override
    public void queryCustomReviewerAndRecipientsByTypeId(CustomApprovesAndRecipientVo data) {
        // True only when data is non-null, its custom flag is true and its node list is non-empty.
        // For example, a true flag with an empty node list gives false.
        customApprove = data != null && data.getCustomApprove() != null && data.getCustomApprove() ? !CollectionUtils.isEmpty(data.getNodeList()) : false;
        mBottomView
                .setCustomApprove(customApprove)
                .setCustomApproveData(data);
        // 新建
        if (type == 0) {
            // The draft request passes the mode just decided, and queryDraftSuccess reads
            // customApprove when filling approvers.
            mPresenter.queryDraft(customApprove);
        }
    }

    @Override
    protected void initListener() {
        // The top-bar save action runs the same uploads and builds the same DTO, but with isCommit
        // false and without calling validate.
        getTopbarView().rightText("保存", view -> uploadImageAndAttach(false));

        mImgChargeHead.setOnClickListener(this);
        mTvReimbursePersonName.setOnClickListener(this);
        mTvReimburseDepartment.setOnClickListener(this);
        InputFilter[] inputFilters = new InputFilter[]{new CashierInputFilter()};

        // Only the customer amount field gets the cashier filter. When it loses focus with text in
        // it, the text is reformatted through keep2No and the cursor is moved to the end.
        mEtCustomerReimburseMoney.setFilters(inputFilters);
        mEtCustomerReimburseMoney.setOnFocusChangeListener((view, b) -> {
            if (!b && !TextUtils.isEmpty(mEtCustomerReimburseMoney.getText().toString())) {
                String fixMoney = StringUtils.keep2No(mEtCustomerReimburseMoney.getText().toString());
                mEtCustomerReimburseMoney.setText(fixMoney);
                mEtCustomerReimburseMoney.setSelection(mEtCustomerReimburseMoney.length());
            }
        });
        mTvSelectReimburseConnect.setOnClickListener(this);
        mTvSelectCustomer.setOnClickListener(this);
        mTvSelectFee.setOnClickListener(this);
        // The add action in the bottom view opens the file picker; chosen files come back through
        // onActivityResult.
        mBottomView.setOnApprovalAddBottomViewListener(() -> SelectFile.selectFile(ReimburseCreateActivity.this));
        mBtnNext.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Views are matched by id, so each branch handles one of the clickable views registered in
        // initListener.
        int id = view.getId();
        if (id == mImgChargeHead.getId() || id == mTvReimbursePersonName.getId()) {
            // 头像和姓名点击不做处理
        } else if (id == mTvReimburseDepartment.getId()) {
            closeKeyboard();
            // The picker's request code is what getEventBusData matches to recognise the
            // department result.
            BaseUtils.selectPersons(this, "选择报销部门", SharedUtils.getCompanyId(), 4, new ArrayList<>(), ActivityCode.EVENT_CODE_SELECT_REIMBURSE_DEPARTMENT);
        } else if (id == mTvSelectReimburseConnect.getId()) {
            selectReimburseConnect();
        } else if (id == mTvSelectCustomer.getId()) {
            Intent intent = new Intent();
            intent.putExtra("source_code", 1);
            intent.putExtra("flag", 1);
            // Request code 34002 is what onActivityResult checks before reading the chosen
            // customer.
            startActivityForResult(intent, SelectConsumerActivity.class, 34002);
        } else if (id == mTvSelectFee.getId()) {
            Intent intent = new Intent();
            intent.putExtra("source_code", 2);
            // The cost picker is opened with code 34001; onActivityResult has no branch for that
            // code, and the selected cost list is read in onNewIntent.
            startActivityForResult(intent, SelectMyCostActivity.class, 34001);
        } else if (id == mBtnNext.getId()) {
            // Only the submit button calls validate; a failed check shows its toast and nothing is
            // uploaded.
            if (validate()) {
                uploadImageAndAttach(true);
            }
        }
    }

    /**
     * 选择报销连带
     */
    private void selectReimburseConnect() {
        // Closes the keyboard, then shows the option dialog. A dialog position of 0 gives mode 1
        // and position 1 gives mode 2.
        closeKeyboard();
        CRMUtils.showTypeDialog(this, DataUtils.getReimburseConnectList(), (position, optionsPosition, options2, view) -> {
            // Picking the current mode again returns early, so the data already entered is not
            // cleared.
            if (mConnectIndex == (position + 1)) {
                return;
            }
            mConnectIndex = position + 1;
            TypeModel model = DataUtils.getReimburseConnectList().get(position);
            mTvSelectReimburseConnect.setText(model.getDictionaryName());

            // Switching to cost mode clears the customer choice and amount. Switching to customer
            // mode clears the cost list and cost total and shows both totals as "0.00".
            if (mConnectIndex == 1) {
                mClConnectFee.setVisibility(View.VISIBLE);
                mClConnectCustomer.setVisibility(View.GONE);
                mConnectConsumerId = null;
                mTvSelectCustomer.setText("");
                mEtCustomerReimburseMoney.setText("");
            } else {
                mClConnectFee.setVisibility(View.GONE);
                mClConnectCustomer.setVisibility(View.VISIBLE);
                mCostBeanList.clear();
                mTvSelectFee.setText("");
                mAllCostMoney = "";
                CRMUtils.setMoneyText(mTvCostMoney, true, "0.00");
                CRMUtils.setMoneyText(mTvReimburseMoney, true, "0.00");
            }
        });
    }

    @Override
    public void getEventBusData(EventBusMode mode) {
        // Only SELECT_PERSON events with a non-empty result list and the department request code
        // are used. The first entry supplies both the department id and the displayed name.
        if (mode != null) {
            if (mode.getEventBusType() == EventBusType.SELECT_PERSON) {
                ArrayList<QueryTeamOrgEmpTreeResult> queryTeamOrgEmpTreeResults = (ArrayList<QueryTeamOrgEmpTreeResult>) mode.getMode();
                if (queryTeamOrgEmpTreeResults != null && queryTeamOrgEmpTreeResults.size() > 0) {
                    if (mode.getRequestCode() == ActivityCode.EVENT_CODE_SELECT_REIMBURSE_DEPARTMENT) {
                        mReimburseDepartmentId = queryTeamOrgEmpTreeResults.get(0).getOrganizationId();
                        mTvReimburseDepartment.setText(queryTeamOrgEmpTreeResults.get(0).getOrganizationName());
                    }

                }
            }
        }
    }

    /**
     * Checks run in a fixed order: department, then the selected cost list in mode 1, then
     * customer and amount in mode 2. The first failure shows its toast and returns false.
     */
    private boolean validate() {
        if (mReimburseDepartmentId == null || mReimburseDepartmentId == 0) {
            ToastUtils.show("请选择报销部门");
            return false;
        } else if (mConnectIndex == 1 && CollectionUtils.isEmpty(mCostBeanList)) {
            ToastUtils.show("请选择费用");
            return false;
        } else if (mConnectIndex == 2 && TextUtils.isEmpty(mConnectConsumerId)) {
            ToastUtils.show("请选择客户");
            return false;
        } else if (mConnectIndex == 2 && TextUtils.isEmpty(mEtCustomerReimburseMoney.getText().toString().trim())) {
            ToastUtils.show("请输入报销金额");
            return false;
        }
        return true;
    }

    /**
     * The uploads are chained: image upload first, then attachment upload inside its callback,
     * then commit inside that. commit only runs after both callbacks have returned, and the bottom
     * view is updated with each uploaded list on the way.
     */
    private void uploadImageAndAttach(boolean isCommit) {
        // 处理图片数据
        List imageList = mBottomView.getImageList();
        OAUtils.uploadImage(this, getNetTag(), imageList, newImageList -> {
            mBottomView.setNewImageList(newImageList);
            // 处理附件数据
            List<AttachmentFileModel> attachmentList = mBottomView.getAttachmentList();
            OAUtils.uploadAttachment(ReimburseCreateActivity.this, getNetTag(), 0, attachmentList, newAttachList -> {
                mBottomView.setNewAttachList(newAttachList);
                commit(isCommit, newImageList, newAttachList);
            });
        });
    }

    /**
     * Builds the request from the signed-in user, the bottom view's approvers and recipients, and
     * the fields for the current mode, then passes it to the presenter with the save-or-submit
     * flag.
     */
    private void commit(boolean isCommit, List<ImageResultModel> newImageList, List<AttachmentFileModel> newAttachList) {
        ReimburseCreateDTO data = new ReimburseCreateDTO();
        data.setBaseParams();
        data.setApproveName(SharedUtils.getUserName() + "的客户报销");
        data.setApproveType(APPROVAL_TYPE_ID);
        // setFileInfo is called again below with the uploaded attachment list, and that later
        // value is the one sent.
        data.setFileInfo(mBottomView.getAttachmentList());
        data.setRecipients(mBottomView.getRecipient());
        data.setApprovers(mBottomView.getApproval());
        data.setExpenseUser(Long.parseLong(SharedUtils.getUserId()));
        data.setExpenseName(SharedUtils.getUserName());
        data.setExpenseOrganizationId(mReimburseDepartmentId);
        // The organization id is the selected department, while the organization name comes from
        // the stored department name.
        data.setExpenseOrganizationName(SharedUtils.getDepartmentName());
        data.setExpenseType(mConnectIndex);
        // Mode 1 sends one CostDetail per selected record, with a slash-pattern date converted to
        // a timestamp and empty dates left unset, plus both totals. Mode 2 sends the customer id,
        // the displayed customer name and the amount text as typed.
        if (mConnectIndex == 1) {
            List<ReimburseCreateDTO.CostDetail> costDetailList = new ArrayList<>();
            for (MyCostListVO.ListBean listBean : mCostBeanList) {
                ReimburseCreateDTO.CostDetail costDetail = new ReimburseCreateDTO.CostDetail();
                costDetail.setCostId(listBean.getCostId());
                costDetail.setCostName(listBean.getCostName());
                costDetail.setCustomerId(listBean.getCustomerId());
                costDetail.setCustomerName(listBean.getCustomerName());
                String costDate = listBean.getCostDate();
                if (!TextUtils.isEmpty(costDate)) {
                    costDetail.setCostDate(DateUtils.time2Stamp(costDate, "yyyy/MM/dd HH:mm"));
                }
                costDetail.setCostAmount(listBean.getCostAmount());
                costDetail.setCostTrueAmount(listBean.getCostTrueAmount());
                costDetailList.add(costDetail);
            }
            data.setCost(costDetailList);
            data.setExpenseMoney(mAllCostMoney);
            data.setTrueExpenseMoney(mAllReimburseMoney);
        } else {
            data.setCustomerId(mConnectConsumerId);
            data.setCustomerName(mTvSelectCustomer.getText().toString());
            data.setTrueExpenseMoney(mEtCustomerReimburseMoney.getText().toString());
        }

        data.setExpenseComment(mEtRemark.getText().toString().trim());
        data.setImagesInfo(newImageList);
        data.setFileInfo(newAttachList);
        mPresenter.commit(isCommit, data);
    }

    @Override
    public void commitSuccess(boolean isCommit, String approveId) {
        if (isCommit) {
            PageRouterUtils.startPage(this, APPROVAL_TYPE_ID, approveId, 1, false);
            setResult(RESULT_OK);
            finish();
        } else {
            ToastUtils.show("保存草稿成功");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if (resultCode != RESULT_OK) {
            return;
        }
        List<AttachmentFileModel> attachmentFileModelList = new ArrayList<>();
        // Every successful result is first passed to SelectFile to pick out attachments, and only
        // a non-empty list is added to the bottom view.
        attachmentFileModelList = SelectFile.onActivityResultAttachment(this, requestCode, data, attachmentFileModelList);
        if (CollectionUtils.isNotEmpty(attachmentFileModelList)) {
            mBottomView.fillAttachmentInfo(attachmentFileModelList);
        }

        // The customer picker returns a ConsumerSelectVO.ListBean under consumer_up_consumer; its
        // id and name replace the current customer.
        if (requestCode==34002){
            ConsumerSelectVO.ListBean consumerInfo= (ConsumerSelectVO.ListBean) data.getSerializableExtra("consumer_up_consumer");
            mConnectConsumerId=consumerInfo.getCustomerId();
            mTvSelectCustomer.setText(consumerInfo.getCustomerName());
        }
    }

    /**
     * Adds up cost and true amounts with BigDecimal, skipping empty strings, then formats each
     * total through keep2No. For example, cost amounts "10.5" and "2.25" add up to 12.75 before
     * formatting, and the count label shows the list size.
     */
    private void calculateAllMoney() {
        BigDecimal allCostMoney = new BigDecimal("0.00");
        BigDecimal allReimburseMoney = new BigDecimal("0.00");
        for (MyCostListVO.ListBean listBean : mCostBeanList) {
            if (!TextUtils.isEmpty(listBean.getCostAmount())) {
                allCostMoney = allCostMoney.add(new BigDecimal(listBean.getCostAmount()));
            }
            if (!TextUtils.isEmpty(listBean.getCostTrueAmount())) {
                allReimburseMoney = allReimburseMoney.add(new BigDecimal(listBean.getCostTrueAmount()));
            }
        }
        mAllCostMoney = StringUtils.keep2No(allCostMoney.toPlainString());
        mAllReimburseMoney = StringUtils.keep2No(allReimburseMoney.toPlainString());

        CRMUtils.setMoneyText(mTvCostMoney, true, mAllCostMoney);
        CRMUtils.setMoneyText(mTvReimburseMoney, true, mAllReimburseMoney);

        mTvSelectFee.setText("已选择" + mCostBeanList.size() + "条");
    }

    @Override
    protected void onDestroy() {
        // Lets the bottom view release its resources and calls BaseUtils.deletePic with this
        // activity.
        super.onDestroy();
        mBottomView.destroyView();
        BaseUtils.deletePic(ReimburseCreateActivity.this);
    }
}
