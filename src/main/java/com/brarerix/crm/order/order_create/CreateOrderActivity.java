/*
 * Collects the fields of a sales order on one form and submits them either as a new order or as an
 * edit of an existing one. The integer extra "source_code", read at start-up, decides three
 * things: which fields come prefilled and locked, whether an OrderDetailVO is loaded for editing,
 * and what happens after a successful submit. Pickers send their choices back in three ways:
 * through onActivityResult by request code, through onNewIntent for a quote summary, and through
 * getEventBusData for the follow-up person. The Next button runs validate and then uploads the
 * attachment list. The upload callback commit builds a CreateOrderDTO and passes it to the
 * presenter's createOrder or editOrder, and success lands in commitSuccess.
 */
package com.brarerix.crm.order.order_create;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.ModuleSelect;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.WarnDialog;
import com.brarerix.base.model.AttachmentFileModel;
import com.brarerix.base.model.QueryTeamOrgEmpTreeResult;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.utils.ToastNewUtils;
import com.brarerix.base.widget.NoDoubleClickButton;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.common.select_my_chance.SelectChanceActivity;
import com.brarerix.crm.common.select_my_consumer.SelectConsumerActivity;
import com.brarerix.crm.model.ProductRecordBean;
import com.brarerix.crm.model.TypeModel;
import com.brarerix.crm.model.request.order.CreateOrderDTO;
import com.brarerix.crm.model.result.common.ChanceListVO;
import com.brarerix.crm.model.result.consumer_manage.ConsumerSelectVO;
import com.brarerix.crm.model.result.order.OrderDetailVO;
import com.brarerix.crm.model.result.product.PriceIntentModel;
import com.brarerix.crm.order.order_detail.OrderDetailActivity;
import com.brarerix.crm.order.product_record.ProductRecordActivity;
import com.brarerix.crm.product.select_product.SelectProductActivity;
import com.brarerix.crm.utils.DataUtils;
import com.brarerix.crm.utils.DateUtils;
import com.brarerix.mvp.BaseMVPActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * Fields hold the form's state between callbacks. Chosen ids live in fields, while amounts, dates
 * and the linked-quote state are read back from the views at submit time.
 */
public class CreateOrderActivity extends BaseMVPActivity<CreateOrderContract.View, CreateOrderPresenter> implements CreateOrderContract.View, View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener {
    private NoDoubleClickButton mBtnNext;
    private EditText mEtOrderName, mEtConsumerSignName, mEtMySignName, mEtRemark;
    /**
     * mTvConnectReportPrice and mTvLookReportPrice are shown one at a time: connect when no quote
     * is linked, look when one is. Every path that changes the quote flips both together.
     */
    private TextView mTvConnectConsumer, mTvConnectBusiness, mTvConnectMonthTarget, mTvConnectQuarterTarget, mTvConnectYearTarget, mTvConnectReportPrice, mTvLookReportPrice,
            mTvOrderAllMoney, mTvReportAllMoney, mTvSignDate, mTvCarryStartDate, mTvCarryEndDate, mTvPayStyle, mTvBelongPerson, mTvTaskRemind, mTvRemindStyle,
            mTvFollowPersonName, mTvFollowTime;
    private SimpleDraweeView mImgBelongHead;
    private ConstraintLayout mClEditFollow, mClFollowTask;
    private RecyclerView mRvAttachment;
    private SimpleDraweeView mImgHead;
    private EditText mEtFollowContent;
    private Switch mSwitchCreateNextTask;
    /**
     * Product count of the linked quote, kept as text. commit parses it with Integer.parseInt only
     * when it is non-empty, and a customer change clears it to "".
     */
    private String reportPriceAllNum;
    private TypeModel mPayStyleModel;
    private TypeModel mTaskRemindModel;
    private TypeModel mRemindStyleModel;
    private List<TypeModel> mPayStyleList;
    /**
     * Customer id. validate requires it, and the chance picker refuses to open until it is set.
     */
    private String mConnectConsumerId;
    /**
     * Chance id. Null means no chance is linked, which onActivityResult checks before clearing the
     * quote on a customer change.
     */
    private String mChanceId;
    private OrderAttachAdapter mAttachmentAdapter;
    /**
     * Non-null only when an order is being edited (source code 3). Its presence switches commit to
     * editOrder and supplies the ownership fields.
     */
    private OrderDetailVO detailVO;
    /**
     * Follow-up person for the optional next task. initData seeds it with the current user, and
     * getEventBusData replaces it with the first person picked.
     */
    private QueryTeamOrgEmpTreeResult followPersonModel;
    /**
     * Defaults to 1 when the extra is absent. The values 1 to 5 have branches in initData, and
     * commit and commitSuccess also branch on it.
     */
    private int sourceCode;
    /**
     * Sales-plan ids, filled either from the plan pickers (request codes 31004 to 31006) or from
     * the order being edited.
     */
    private String mYearPlanId, mQuarterPlanId, mMonthPlanId;

    /**
     * Each picker is built once and cached, so later taps only call show() on it.
     */
    private OptionsPickerView mPayStylePickerView, mRemindPickerView, mRemindStylePickerView;
    private Animation visibleAnim;

    @Override
    protected int getLayoutId() {
        return R.layout.order_activity_create;
    }

    @Override
    protected void initView() {
        mBtnNext = findViewById(R.id.btn_next);
        mEtOrderName = findViewById(R.id.et_order_name);
        mTvConnectConsumer = findViewById(R.id.tv_connect_consumer);
        mTvConnectBusiness = findViewById(R.id.tv_connect_business);
        mTvConnectMonthTarget = findViewById(R.id.tv_connect_month_target);
        mTvConnectQuarterTarget = findViewById(R.id.tv_connect_quarter_target);
        mTvConnectYearTarget = findViewById(R.id.tv_connect_year_target);
        mTvConnectReportPrice = findViewById(R.id.tv_connect_report_price);
        mTvLookReportPrice = findViewById(R.id.tv_look_report_price);
        mTvOrderAllMoney = findViewById(R.id.tv_order_all_money);
        mTvReportAllMoney = findViewById(R.id.tv_report_all_money);
        mTvSignDate = findViewById(R.id.tv_sign_date);
        mTvCarryStartDate = findViewById(R.id.tv_carry_start_date);
        mTvCarryEndDate = findViewById(R.id.tv_carry_end_date);
        mEtConsumerSignName = findViewById(R.id.et_consumer_sign_name);
        mEtMySignName = findViewById(R.id.et_my_sign_name);
        mTvPayStyle = findViewById(R.id.tv_pay_style);
        mImgBelongHead = findViewById(R.id.img_belong_head);
        mTvBelongPerson = findViewById(R.id.tv_belong_person);
        mEtRemark = findViewById(R.id.et_remark);
        mRvAttachment = findViewById(R.id.rv_attachment);
        mClEditFollow = findViewById(R.id.cl_edit);
        mSwitchCreateNextTask = findViewById(R.id.switch_create_next_task);
        mTvFollowTime = findViewById(R.id.tv_follow_time);
        mEtFollowContent = findViewById(R.id.et_follow_content);
        mTvFollowPersonName = findViewById(R.id.tv_follow_person_name);
        mImgHead = findViewById(R.id.img_head);
        mTvTaskRemind = findViewById(R.id.tv_task_remind);
        mTvRemindStyle = findViewById(R.id.tv_remind_style);
        mClFollowTask = findViewById(R.id.cl_follow_task);
    }

    /**
     * Sets up the form in a fixed order. The attachment adapter must exist before fillData,
     * because fillData inserts saved files into it. mChanceId must be set before
     * queryReportPriceByChanceId reads it.
     */
    @Override
    protected void initData() {
        // Registering lets getEventBusData receive the follow-up person chosen in the person
        // picker.
        EventBus.getDefault().register(this);
        CRMUtils.fixEditTextScrollBug(mEtRemark);
        CRMUtils.fixEditTextScrollBug(mEtFollowContent);
        sourceCode = getIntent().getIntExtra("source_code", 1);
        FrescoUtil.loadImage(mImgBelongHead, SharedUtils.getUserInfo().getUserLogo());
        mTvBelongPerson.setText(SharedUtils.getUserName());

        mAttachmentAdapter = new OrderAttachAdapter();
        mAttachmentAdapter.setOnItemChildClickListener(this);
        mRvAttachment.setLayoutManager(new LinearLayoutManager(this));
        mRvAttachment.setAdapter(mAttachmentAdapter);
        // The list starts with one empty AttachmentFileModel that acts as the add row. Real files
        // are always inserted before it, so it stays last.
        List<AttachmentFileModel> list = new ArrayList<>();
        list.add(new AttachmentFileModel());
        mAttachmentAdapter.setNewData(list);

        // The model is non-null from here on. If no user id is stored it stays empty, with no id,
        // name or head URL set.
        followPersonModel = new QueryTeamOrgEmpTreeResult();
        if (!TextUtils.isEmpty(SharedUtils.getUserId())) {
            followPersonModel.setUserId(Long.parseLong(SharedUtils.getUserId()));
            followPersonModel.setUserName(SharedUtils.getUserName());
            followPersonModel.setUserHeadUrl(SharedUtils.getUserInfo().getUserLogo());
        }
        FrescoUtil.loadImage(mImgHead, SharedUtils.getUserInfo().getUserLogo());
        mTvFollowPersonName.setText(SharedUtils.getUserName());
        // Remind style defaults to the first entry of DataUtils' list. Task remind has no default
        // and stays null until the user picks one, so commit then sends no remind duration.
        mRemindStyleModel = DataUtils.getRemindStyleList().get(0);
        mTvRemindStyle.setText(mRemindStyleModel.getDictionaryName());

        visibleAnim = AnimationUtils.loadAnimation(this, R.anim.view_visible);

        // Source code 2 prefills and locks only the customer. Clearing the compound drawables and
        // disabling the view stops it from being tapped.
        if (sourceCode == 2) {
            mConnectConsumerId = getIntent().getStringExtra("consumer_id");
            String consumerName = getIntent().getStringExtra("consumer_name");
            mTvConnectConsumer.setText(consumerName);
            mTvConnectConsumer.setEnabled(false);
            mTvConnectConsumer.setCompoundDrawables(null, null, null, null);

        } else if (sourceCode == 3) {
            detailVO = (OrderDetailVO) getIntent().getSerializableExtra("order_bean");
            fillData();

        } else if (sourceCode == 4 || sourceCode == 5) {
            mConnectConsumerId = getIntent().getStringExtra("consumer_id");
            String consumerName = getIntent().getStringExtra("consumer_name");
            mTvConnectConsumer.setText(consumerName);
            mTvConnectConsumer.setEnabled(false);
            mTvConnectConsumer.setCompoundDrawables(null, null, null, null);

            mChanceId = getIntent().getStringExtra("chance_id");
            String chanceName = getIntent().getStringExtra("chance_name");
            mTvConnectBusiness.setText(chanceName);
            mTvConnectBusiness.setEnabled(false);
            mTvConnectBusiness.setCompoundDrawables(null, null, null, null);

            queryReportPriceByChanceId();
        }
    }

    /**
     * Copies an existing order into the form. The edit title is set even when the bean is null. In
     * that case nothing is filled, and commit takes the create path because detailVO stays null.
     */
    private void fillData() {
        getTopbarView().title("编辑订单");
        if (detailVO == null) {
            return;
        }
        // The whole next-follow block is hidden while editing.
        mClEditFollow.setVisibility(View.GONE);

        mEtOrderName.setText(detailVO.getOrderName());
        mConnectConsumerId = detailVO.getCustomerId();
        mTvConnectConsumer.setText(detailVO.getCustomerName());
        // The customer cannot be changed on an edit, but the chance field stays tappable.
        mTvConnectConsumer.setEnabled(false);
        mTvConnectConsumer.setCompoundDrawables(null, null, null, null);

        mChanceId = detailVO.getChanceId();
        mTvConnectBusiness.setText(detailVO.getChanceName());

        // A plan is restored only when its deleted flag is not "1". A deleted plan leaves its id
        // null, so commit sends no link to it.
        if (!TextUtils.equals("1", detailVO.getYearPlanIsDeleted())) {
            mYearPlanId = detailVO.getYearPlanId();
            mTvConnectYearTarget.setText(detailVO.getYearPlanName());
        }
        if (!TextUtils.equals("1", detailVO.getQuarterPlanIsDeleted())) {
            mQuarterPlanId = detailVO.getQuarterPlanId();
            mTvConnectQuarterTarget.setText(detailVO.getQuarterPlanName());
        }
        if (!TextUtils.equals("1", detailVO.getMonthPlanIsDeleted())) {
            mMonthPlanId = detailVO.getMonthPlanId();
            mTvConnectMonthTarget.setText(detailVO.getMonthPlanName());
        }


        // An edited order already carries a quote, so the form starts in look mode, which validate
        // accepts as a linked quote.
        mTvConnectReportPrice.setVisibility(View.GONE);
        mTvLookReportPrice.setVisibility(View.VISIBLE);
        mTvOrderAllMoney.setText(detailVO.getOrderStandardPrice());
        mTvReportAllMoney.setText(detailVO.getOrderTotalPrice());
        reportPriceAllNum = String.valueOf(detailVO.getProductIdsNumber());

        if (!TextUtils.isEmpty(detailVO.getSignBillTime())) {
            // Server times carry hours and minutes. Trimming them to "yyyy/MM/dd" matches the
            // pattern that commit and selectDate pass to time2Stamp.
            String signDate = DateUtils.format2format(detailVO.getSignBillTime(), "yyyy/MM/dd HH:mm", "yyyy/MM/dd");
            mTvSignDate.setText(signDate);
        }
        if (!TextUtils.isEmpty(detailVO.getCarryOutStartTime())) {
            String carryStartTime = DateUtils.format2format(detailVO.getCarryOutStartTime(), "yyyy/MM/dd HH:mm", "yyyy/MM/dd");
            mTvCarryStartDate.setText(carryStartTime);
        }
        if (!TextUtils.isEmpty(detailVO.getCarryOutEndTime())) {
            String carryEndTime = DateUtils.format2format(detailVO.getCarryOutEndTime(), "yyyy/MM/dd HH:mm", "yyyy/MM/dd");
            mTvCarryEndDate.setText(carryEndTime);
        }
        mEtConsumerSignName.setText(detailVO.getCustomerSignName());
        mEtMySignName.setText(detailVO.getOurSignName());

        // The pay style is rebuilt from the saved id and name. This lets commit resend the id
        // without the pay-style dictionary ever being loaded.
        if (!TextUtils.isEmpty(detailVO.getOrderPayment())) {
            mPayStyleModel = new TypeModel();
            mPayStyleModel.setDictionaryId(detailVO.getOrderPayment());
            mPayStyleModel.setDictionaryName(detailVO.getOrderPaymentName());
            mTvPayStyle.setText(detailVO.getOrderPaymentName());
        }

        FrescoUtil.loadImage(mImgBelongHead, detailVO.getJoinUserHeadUrl());
        mTvBelongPerson.setText(detailVO.getJoinUserName());
        mEtRemark.setText(detailVO.getOrderCommont());

        // Inserting at size minus one keeps the add row last. With only the placeholder present,
        // size is 1, so the files go in at index 0 and the placeholder moves behind them.
        if (CollectionUtils.isNotEmpty(detailVO.getFileInfos())) {
            mAttachmentAdapter.addData(mAttachmentAdapter.getData().size() - 1, detailVO.getFileInfos());
        }
    }

    /**
     * Wires every tappable field to onClick, filters the two signer names on each edit, and ties
     * the follow-task block's visibility to the switch.
     */
    @Override
    protected void initListener() {
        // The top-bar back icon asks for confirmation, the same as the hardware back key in
        // onKeyDown.
        getTopbarView().leftIcon(v -> showWarningDialog());
        mTvConnectConsumer.setOnClickListener(this);
        mTvConnectBusiness.setOnClickListener(this);
        mTvConnectMonthTarget.setOnClickListener(this);
        mTvConnectQuarterTarget.setOnClickListener(this);
        mTvConnectYearTarget.setOnClickListener(this);
        mTvConnectReportPrice.setOnClickListener(this);
        mTvLookReportPrice.setOnClickListener(this);
        mTvSignDate.setOnClickListener(this);
        mTvCarryStartDate.setOnClickListener(this);
        mTvCarryEndDate.setOnClickListener(this);
        mTvPayStyle.setOnClickListener(this);
        mTvBelongPerson.setOnClickListener(this);
        mTvFollowTime.setOnClickListener(this);
        mImgHead.setOnClickListener(this);
        mTvFollowPersonName.setOnClickListener(this);
        mTvTaskRemind.setOnClickListener(this);
        mTvRemindStyle.setOnClickListener(this);
        mBtnNext.setOnClickListener(this);

        // After every change, the whole current text is handed to CRMUtils.stringFilter along with
        // the field it came from; the same is done for our signer below.
        mEtConsumerSignName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                CRMUtils.stringFilter(mEtConsumerSignName, s.toString());
            }
        });
        mEtMySignName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                CRMUtils.stringFilter(mEtMySignName, s.toString());
            }
        });

        // Checking the switch shows the task section and plays visibleAnim. Unchecking hides it
        // without animation.
        mSwitchCreateNextTask.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mClFollowTask.setVisibility(View.VISIBLE);
                mClFollowTask.startAnimation(visibleAnim);
            } else {
                mClFollowTask.setVisibility(View.GONE);
            }
        });
        // Both branches leave the switch unchecked, so the follow-up task starts off for every
        // source code.
        if (sourceCode == 3) {
            mSwitchCreateNextTask.setChecked(false);
        } else {
            mSwitchCreateNextTask.setChecked(false);
        }
    }

    /**
     * Dispatches every tap by view id. A fresh Intent is built for each tap, and only the branches
     * that open another screen use it.
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        if (v.getId() == mTvConnectConsumer.getId()) {                          // 选择客户
            intent.putExtra("source_code", 1);
            intent.putExtra("flag", 1);
            startActivityForResult(intent, SelectConsumerActivity.class, 31001);

        } else if (v.getId() == mTvConnectBusiness.getId()) {                   // 选择商机
            // The chance picker is given the customer id, so it stays closed until a customer is
            // linked.
            if (TextUtils.isEmpty(mConnectConsumerId)) {
                ToastUtils.show("请关联客户后关联商机");
            } else {
                intent.putExtra("source_code", 1);
                intent.putExtra("consumer_id", mConnectConsumerId);
                startActivityForResult(intent, SelectChanceActivity.class, 31002);
            }

        } else if (v.getId() == mTvConnectMonthTarget.getId()) {                // 选择月计划
            selectSaleTarget(3);

        } else if (v.getId() == mTvConnectQuarterTarget.getId()) {              // 选择季度计划
            selectSaleTarget(2);

        } else if (v.getId() == mTvConnectYearTarget.getId()) {                 // 选择年度计划
            selectSaleTarget(1);

        } else if (v.getId() == mTvConnectReportPrice.getId()) {                // 关联报价单
            // Opened without a request code, so onActivityResult never sees its result.
            // onNewIntent is the path that accepts a PriceIntentModel. When editing, the order id
            // goes along.
            intent.putExtra("source_code", 1);
            if (detailVO != null) {
                intent.putExtra("order_id", detailVO.getOrderId());
            }
            startActivity(intent, SelectProductActivity.class);
        } else if (v.getId() == mTvLookReportPrice.getId()) {                   // 查看报价单
            // When editing, the quote screen gets source code 3 and the order id; otherwise it
            // gets source code 1 with no id. Its result is handled under request code 31003.
            if (detailVO != null) {
                intent.putExtra("source_code", 3);
                intent.putExtra("order_id", detailVO.getOrderId());
            } else {
                intent.putExtra("source_code", 1);
            }
            startActivityForResult(intent, ProductRecordActivity.class, 31003);

        } else if (v.getId() == mTvSignDate.getId()) {                          // 选择签单日期
            selectDate(1);
        } else if (v.getId() == mTvCarryStartDate.getId()) {                    // 选择执行开始日期
            selectDate(2);
        } else if (v.getId() == mTvCarryEndDate.getId()) {                      // 选择执行结束日期
            selectDate(3);
        } else if (v.getId() == mTvPayStyle.getId()) {                          // 选择付款方式
            closeKeyboard();
            // Pay styles are loaded from dictionary type "7" on the first tap.
            // queryTypeListSuccess builds the picker, and later taps reuse it.
            if (CollectionUtils.isEmpty(mPayStyleList)) {
                mPresenter.queryAllType("7");
            } else {
                mPayStylePickerView.show();
            }
        } else if (v.getId() == mTvFollowTime.getId()) {                        // 选择跟进时间
            closeKeyboard();
            // Follow time keeps hours and minutes, unlike the three order dates, and commit parses
            // it with the matching pattern.
            DateUtils.selectDate(this, false, "yyyy/MM/dd HH:mm", s -> mTvFollowTime.setText(s));
        } else if (v.getId() == mTvFollowPersonName.getId() || v.getId() == mImgHead.getId()) {        // 选择跟进人
            closeKeyboard();
            // The picked person arrives in getEventBusData, which matches the request code 31002
            // passed here.
            BaseUtils.selectPersons(this, "选择跟进人员", SharedUtils.getCompanyId(), SharedUtils.getDepartmentId(),
                    2, new ArrayList<String>(), 31002);
        } else if (v.getId() == mTvTaskRemind.getId()) {                        // 任务提醒
            closeKeyboard();
            if (mRemindPickerView != null) {
                mRemindPickerView.show();
            } else {
                // The picker is created on the first tap and kept. Its callback looks the position
                // up again in DataUtils' list, so that list must keep the same order between
                // calls.
                mRemindPickerView = CRMUtils.showTypeDialog(this, DataUtils.getTaskRemindList(), (options1, options2, options3, v1) -> {
                    mTaskRemindModel = DataUtils.getTaskRemindList().get(options1);
                    mTvTaskRemind.setText(mTaskRemindModel.getDictionaryName());
                });
            }
        } else if (v.getId() == mTvRemindStyle.getId()) {                       // 提醒方式
            closeKeyboard();
            if (mRemindStylePickerView != null) {
                mRemindStylePickerView.show();
            } else {
                mRemindStylePickerView = CRMUtils.showTypeDialog(this, DataUtils.getRemindStyleList(), (options1, options2, options3, v12) -> {
                    mRemindStyleModel = DataUtils.getRemindStyleList().get(options1);
                    mTvRemindStyle.setText(mRemindStyleModel.getDictionaryName());
                });
            }
        } else if (v.getId() == mBtnNext.getId()) {
            // Nothing is sent unless validate passes, and commit runs only after the upload
            // finishes.
            if (validate()) {
                uploadAttachment();
            }
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Handles the add and delete icons inside attachment rows. Taps from any other adapter or
        // view are ignored.
        if (adapter == mAttachmentAdapter && view.getId() == R.id.img_add) {
            // the last item is the "add" placeholder, so 10 items means 9 attachments
            if (mAttachmentAdapter.getData().size() >= 10) {
                ToastUtils.show("附件限制上传9个");
                return;
            }
            // Newly picked files are marked local, and each one is inserted just before the
            // placeholder so the add row stays last.
            selectAttachment(list -> {
                for (AttachmentFileModel file : list) {
                    file.setLocal(true);
                    mAttachmentAdapter.addData(mAttachmentAdapter.getData().size() - 1, file);
                }
            });

        } else if (adapter == mAttachmentAdapter && view.getId() == R.id.img_delete) {
            // Removes the row at the tapped position from the adapter.
            mAttachmentAdapter.remove(position);
        }
    }

    /**
     * Opens the plan picker for type 1 (year), 2 (quarter) or 3 (month) with request codes 31004,
     * 31005 and 31006; onActivityResult maps these back to the matching field. Any other type
     * opens nothing. The target class comes from ModuleSelect, and an exception while starting it
     * is only logged.
     */
    private void selectSaleTarget(int type) {
        try {
            Intent intent = new Intent();
            intent.putExtra("type", type);
            switch (type) {
                case 1: {
                    startActivityForResult(intent, ModuleSelect.toSelectSaleTargetActivity(), 31004);
                    break;
                }
                case 2: {
                    startActivityForResult(intent, ModuleSelect.toSelectSaleTargetActivity(), 31005);
                    break;
                }
                case 3: {
                    startActivityForResult(intent, ModuleSelect.toSelectSaleTargetActivity(), 31006);
                    break;
                }

                default:
                    break;
            }
        } catch (Exception e) {
            Log.e("TAG", "selectSaleTarget: SelectSaleTargetActivity类路径错误");
        }
    }

    /**
     * 验证提交的参数
     */
    private boolean validate() {
        // Checks run top to bottom and stop at the first failure, showing a toast and focusing the
        // field where there is one. Title, customer, linked quote and sign date are always
        // required. Signer names are checked only when filled in, and the follow-up fields only
        // when the switch is on.
        if (TextUtils.isEmpty(mEtOrderName.getText().toString().trim())) {
            mEtOrderName.requestFocus();
            ToastUtils.show("请输入订单标题");
            return false;
        }
        if (TextUtils.isEmpty(mConnectConsumerId)) {
            ToastUtils.show("请关联客户");
            return false;
        }
        // No separate flag records a linked quote; the look-quote view being visible is the sign
        // that one is attached.
        if (mTvLookReportPrice.getVisibility() != View.VISIBLE) {
            ToastUtils.show("请关联报价单");
            return false;
        }
        if (TextUtils.isEmpty(mTvSignDate.getText().toString())) {
            ToastUtils.show("请选择签单日期");
            return false;
        }
        // An empty signer name passes, but a one-character name fails the minimum length of 2
        // checked here.
        if (!TextUtils.isEmpty(mEtConsumerSignName.getText().toString())) {
            if (mEtConsumerSignName.getText().toString().length() < 2) {
                mEtConsumerSignName.requestFocus();
                ToastUtils.show("客户签约人要求2-6个汉字");
                return false;
            }
        }
        if (!TextUtils.isEmpty(mEtMySignName.getText().toString())) {
            if (mEtMySignName.getText().toString().length() < 2) {
                mEtMySignName.requestFocus();
                ToastUtils.show("我方签约人要求2-6个汉字");
                return false;
            }
        }
        if (mSwitchCreateNextTask.isChecked()) {
            if (TextUtils.isEmpty(mTvFollowTime.getText().toString())) {
                ToastUtils.show("请选择跟进时间");
                return false;
            }
            if (TextUtils.isEmpty(mEtFollowContent.getText().toString().trim())) {
                mEtFollowContent.requestFocus();
                ToastUtils.show("请填写跟进内容");
                return false;
            }
            // initData always creates this model, so it can only be null if the person picker
            // delivered a null first entry.
            if (followPersonModel == null) {
                ToastUtils.show("请选择跟进人员");
                return false;
            }
        }
        return true;
    }

    /**
     * 上传附件
     */
    private void uploadAttachment() {
        // Uploads the adapter's whole list, placeholder row included, under type 7 and this
        // screen's network tag. commit receives the resulting attachment models.
        BaseUtils.uploadAttachment(this, getNetTag(), 7, mAttachmentAdapter.getData(), this::commit);
    }

    /**
     * Builds the request from the form. Ownership fields come from the edited order; for a new
     * order they come from the stored user, company and department ids, each parsed with
     * Long.parseLong only when non-empty.
     */
    private void commit(List<AttachmentFileModel> models) {
        CreateOrderDTO createOrderDTO = new CreateOrderDTO();
        CreateOrderDTO.OrderAddBean orderAddDTO = new CreateOrderDTO.OrderAddBean();

        if (detailVO != null) {
            orderAddDTO.setOrderId(detailVO.getOrderId());
            orderAddDTO.setCreateBy(detailVO.getCreateBy());
            orderAddDTO.setTeamId(detailVO.getTeamId());
            orderAddDTO.setOrganizationId(detailVO.getOrganizationId());
            orderAddDTO.setJoinUser(detailVO.getJoinUser());

        } else {
            if (!TextUtils.isEmpty(SharedUtils.getUserId())) {
                orderAddDTO.setCreateBy(Long.parseLong(SharedUtils.getUserId()));
                orderAddDTO.setJoinUser(Long.parseLong(SharedUtils.getUserId()));
            }
            if (!TextUtils.isEmpty(SharedUtils.getCompanyId())) {
                orderAddDTO.setTeamId(Long.parseLong(SharedUtils.getCompanyId()));
            }
            if (!TextUtils.isEmpty(SharedUtils.getDepartmentId())) {
                orderAddDTO.setOrganizationId(Long.parseLong(SharedUtils.getDepartmentId()));
            }
        }

        // Source code 4 sends one fromWho value and every other source code sends the other.
        if (sourceCode == 4) {
            orderAddDTO.setFromWho(10001L);
        } else {
            orderAddDTO.setFromWho(10000L);
        }
        orderAddDTO.setOrderName(mEtOrderName.getText().toString().trim());
        orderAddDTO.setCustomerId(mConnectConsumerId);
        orderAddDTO.setChanceId(mChanceId);
        orderAddDTO.setYearPlanId(mYearPlanId);
        orderAddDTO.setQuarterPlanId(mQuarterPlanId);
        orderAddDTO.setMonthPlanId(mMonthPlanId);
        // Amounts are sent exactly as the text views show them. A reset total therefore goes out
        // as "0.00" or "0.0", depending on which path reset it.
        orderAddDTO.setOrderTotalPrice(mTvReportAllMoney.getText().toString());
        orderAddDTO.setOrderStandardPrice(mTvOrderAllMoney.getText().toString());
        if (!TextUtils.isEmpty(reportPriceAllNum)) {
            orderAddDTO.setProductIdsTotalNumber(Integer.parseInt(reportPriceAllNum));
        }
        // validate requires the sign date, so it is always parsed here. The two carry-out dates
        // are optional and are skipped when blank.
        orderAddDTO.setSignBillTime(DateUtils.time2Stamp(mTvSignDate.getText().toString(), "yyyy/MM/dd"));
        if (!TextUtils.isEmpty(mTvCarryStartDate.getText())) {
            orderAddDTO.setCarryOutStartTime(DateUtils.time2Stamp(mTvCarryStartDate.getText().toString(), "yyyy/MM/dd"));
        }
        if (!TextUtils.isEmpty(mTvCarryEndDate.getText())) {
            orderAddDTO.setCarryOutEndTime(DateUtils.time2Stamp(mTvCarryEndDate.getText().toString(), "yyyy/MM/dd"));
        }
        orderAddDTO.setCustomerSignName(mEtConsumerSignName.getText().toString().trim());
        orderAddDTO.setOurSignName(mEtMySignName.getText().toString().trim());
        if (mPayStyleModel != null) {
            orderAddDTO.setOrderPayment(mPayStyleModel.getDictionaryId());
        }
        orderAddDTO.setOrderCommont(mEtRemark.getText().toString().trim());
        orderAddDTO.setFileInfos(models);

        createOrderDTO.setOrderAddDTO(orderAddDTO);
        // The next-follow part is attached only when the switch is on. Remind duration and remind
        // type are parsed from their dictionary ids with Integer.parseInt.
        if (mSwitchCreateNextTask.isChecked()) {
            CreateOrderDTO.NextFollowBean saveNextFollowDTO = new CreateOrderDTO.NextFollowBean();
            if (!TextUtils.isEmpty(SharedUtils.getUserId())) {
                saveNextFollowDTO.setCreateBy(Long.parseLong(SharedUtils.getUserId()));
            }
            String followTime = mTvFollowTime.getText().toString();
            if (!TextUtils.isEmpty(followTime)) {
                saveNextFollowDTO.setNextFollowTime(DateUtils.time2Stamp(followTime, "yyyy/MM/dd HH:mm"));
            }
            saveNextFollowDTO.setContent(mEtFollowContent.getText().toString());
            if (followPersonModel != null) {
                saveNextFollowDTO.setJoinUser(followPersonModel.getUserId());
                saveNextFollowDTO.setJoinUserName(followPersonModel.getUserName());
            }
            if (mTaskRemindModel != null) {
                saveNextFollowDTO.setNextFollowRemindDuration(Integer.parseInt(mTaskRemindModel.getDictionaryId()));
            }
            if (mRemindStyleModel != null) {
                saveNextFollowDTO.setNextFollowRemindType(Integer.parseInt(mRemindStyleModel.getDictionaryId()));
            }
            createOrderDTO.setSaveNextFollowDTO(saveNextFollowDTO);
        }

        // Only detailVO decides between edit and create; sourceCode plays no part here.
        if (detailVO != null) {
            mPresenter.editOrder(createOrderDTO);
        } else {
            mPresenter.createOrder(createOrderDTO);
        }
    }

    @Override
    public void queryTypeListSuccess(String dicType, List<TypeModel> results) {
        // Only dictionary type "7" is handled. An empty result shows a toast and leaves no picker,
        // so the next tap on pay style queries again.
        if ("7".equals(dicType)) {
            mPayStyleList = results;
            if (CollectionUtils.isEmpty(mPayStyleList)) {
                ToastUtils.show("暂无数据");
                return;
            }
            // Choosing a row stores that TypeModel, and commit sends its dictionary id.
            mPayStylePickerView = CRMUtils.showTypeDialog(this, mPayStyleList, (options1, option2, options3, v) -> {
                mPayStyleModel = mPayStyleList.get(options1);
                mTvPayStyle.setText(mPayStyleModel.getDictionaryName());
            });
        }
    }

    @Override
    public void commitSuccess(String msg) {
        // msg is used as the order id for the detail screen. Source codes 1, 2, 4 and 5 finish and
        // open that screen, and 3 only finishes. Any other value leaves the activity open with no
        // toast.
        if (sourceCode == 1 || sourceCode == 2) {
            ToastNewUtils.show("提交成功");
            setResult(RESULT_OK);
            finish();
            Intent intent = new Intent();
            intent.putExtra("order_id", msg);
            startActivity(intent, OrderDetailActivity.class);

        } else if (sourceCode == 3) {
            ToastNewUtils.show("编辑成功");
            setResult(RESULT_OK);
            finish();

        } else if (sourceCode == 4 || sourceCode == 5) {
            ToastNewUtils.show("提交成功");
            setResult(RESULT_OK);
            finish();
            Intent intent = new Intent();
            intent.putExtra("order_id", msg);
            startActivity(intent, OrderDetailActivity.class);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, so cancelling a picker keeps the previous
        // choice.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 31001) {                 // 关联客户
            ConsumerSelectVO.ListBean consumerBean = (ConsumerSelectVO.ListBean) data.getSerializableExtra("consumer_up_consumer");
            mConnectConsumerId = consumerBean.getCustomerId();
            mTvConnectConsumer.setText(consumerBean.getCustomerName());
            // A new customer clears the linked chance and its quote, resetting the totals to
            // "0.00". When no chance was linked, the quote state is left as it was.
            if (mChanceId != null) {
                mChanceId = null;
                mTvConnectBusiness.setText("");
                reportPriceAllNum = "";
                mTvConnectReportPrice.setVisibility(View.VISIBLE);
                mTvLookReportPrice.setVisibility(View.GONE);
                mTvOrderAllMoney.setText("0.00");
                mTvReportAllMoney.setText("0.00");
            }

        } else if (requestCode == 31002) {          // 关联商机
            // Picking a chance immediately fetches its quote, and the answer decides the quote
            // mode and the totals.
            ChanceListVO.ListBean chanceBean = (ChanceListVO.ListBean) data.getSerializableExtra("chance_bean");
            mChanceId = chanceBean.getChanceId();
            mTvConnectBusiness.setText(chanceBean.getChanceName());
            queryReportPriceByChanceId();

        } else if (requestCode == 31003) {          // 查看报价单
            PriceIntentModel orderBean = (PriceIntentModel) data.getSerializableExtra("order_bean");
            if (orderBean != null) {
                // An empty quote returns the form to connect mode. String.valueOf(0.00) renders as
                // "0.0", so these totals read "0.0" rather than the "0.00" set on a customer
                // change.
                if (orderBean.isEmpty()) {
                    mTvLookReportPrice.setVisibility(View.GONE);
                    mTvConnectReportPrice.setVisibility(View.VISIBLE);
                    mTvConnectReportPrice.setText("");
                    mTvOrderAllMoney.setText(String.valueOf(0.00));
                    mTvReportAllMoney.setText(String.valueOf(0.00));
                } else {
                    mTvConnectReportPrice.setVisibility(View.GONE);
                    mTvLookReportPrice.setVisibility(View.VISIBLE);
                    mTvOrderAllMoney.setText(orderBean.getOrderAllMoney());
                    mTvReportAllMoney.setText(orderBean.getReportPriceAllMoney());
                    reportPriceAllNum = orderBean.getProductAllNum();
                }
            }

        } else if (requestCode == 31004) {          // 关联年计划
            mYearPlanId = data.getStringExtra("id");
            String yearTarget = data.getStringExtra("name");
            mTvConnectYearTarget.setText(yearTarget);

        } else if (requestCode == 31005) {          // 关联季计划
            mQuarterPlanId = data.getStringExtra("id");
            String quarterTarget = data.getStringExtra("name");
            mTvConnectQuarterTarget.setText(quarterTarget);

        } else if (requestCode == 31006) {          // 关联月计划
            mMonthPlanId = data.getStringExtra("id");
            String monthTarget = data.getStringExtra("name");
            mTvConnectMonthTarget.setText(monthTarget);
        }
    }

    //    接收eventbus回调的人员数据
    @Override
    public void getEventBusData(EventBusMode eventBusMode) {
        // Accepts only SELECT_PERSON events that carry request code 31002, the code passed by the
        // person picker, and takes the first person in the list. A null first entry leaves the
        // views unchanged but sets followPersonModel to null.
        if (eventBusMode != null && eventBusMode.getEventBusType() == EventBusType.SELECT_PERSON) {
            ArrayList<QueryTeamOrgEmpTreeResult> persons = (ArrayList<QueryTeamOrgEmpTreeResult>) eventBusMode.getMode();
            if (persons != null && persons.size() > 0 && eventBusMode.getRequestCode() == 31002) {
                followPersonModel = persons.get(0);
                if (followPersonModel != null) {
                    FrescoUtil.loadImage(mImgHead, followPersonModel.getUserHeadUrl());
                    mTvFollowPersonName.setText(followPersonModel.getUserName());
                }
            }

        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Accepts a quote summary delivered in a new intent and switches to look mode with its
        // totals and product count. A missing bean changes nothing, and unlike the 31003 result
        // there is no empty-quote case here.
        super.onNewIntent(intent);
        PriceIntentModel orderBean = (PriceIntentModel) intent.getSerializableExtra("order_bean");
        if (orderBean != null) {
            mTvConnectReportPrice.setVisibility(View.GONE);
            mTvLookReportPrice.setVisibility(View.VISIBLE);
            mTvOrderAllMoney.setText(orderBean.getOrderAllMoney());
            mTvReportAllMoney.setText(orderBean.getReportPriceAllMoney());
            reportPriceAllNum = orderBean.getProductAllNum();
        }
    }

    /**
     * 根据商机ID查询报价单详情
     */
    private void queryReportPriceByChanceId() {
        // Asks the presenter for the quote linked to mChanceId under the current company, adding
        // the order id when editing. The answer arrives in queryReportPriceByChanceIdSuccess or
        // queryReportPriceByChanceIdFailure.
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("chanceId", mChanceId);
        requestMap.put("teamId", SharedUtils.getCompanyId());
        if (detailVO != null) {
            requestMap.put("orderId", detailVO.getOrderId());
        }
        mPresenter.queryReportPriceByChanceId(requestMap);
    }

    @Override
    public void queryReportPriceByChanceIdSuccess(ProductRecordBean result) {
        // A result with at least one quote entry puts the form in look mode with its totals and
        // count. A null result or an empty list falls back to connect mode with zero totals, the
        // same as a failed query.
        if (result != null && !CollectionUtils.isEmpty(result.getQueryOrderQuoteVOList())) {
            mTvLookReportPrice.setVisibility(View.VISIBLE);
            mTvConnectReportPrice.setVisibility(View.GONE);
            mTvConnectReportPrice.setText("");
            reportPriceAllNum = result.getProductIdsTotalNumber() + "";
            mTvOrderAllMoney.setText(result.getOrderStandardPrice());
            mTvReportAllMoney.setText(result.getOrderTotalPrice());
        } else {
            mTvLookReportPrice.setVisibility(View.GONE);
            mTvConnectReportPrice.setVisibility(View.VISIBLE);
            mTvConnectReportPrice.setText("");
            mTvOrderAllMoney.setText(String.valueOf(0.00));
            mTvReportAllMoney.setText(String.valueOf(0.00));
        }
    }

    @Override
    public void queryReportPriceByChanceIdFailure() {
        // On failure the form drops to connect mode, so validate blocks submit until a quote is
        // linked.
        mTvLookReportPrice.setVisibility(View.GONE);
        mTvConnectReportPrice.setVisibility(View.VISIBLE);
        mTvConnectReportPrice.setText("");
        mTvOrderAllMoney.setText(String.valueOf(0.00));
        mTvReportAllMoney.setText(String.valueOf(0.00));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and routed to the same leave-confirmation dialog as the top-bar
        // icon.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showWarningDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showWarningDialog() {
        // The keep-editing action is empty, and only the leave action finishes the activity,
        // discarding the form.
        DialogUtils.showWarningDialog(this, "提交内容尚未保存，您确定要离开吗?", "继续填写", () -> {

        }, "确认离开", (WarnDialog.OnSureClickListener) this::finish);
    }

    @Override
    protected String setTopBarTitle() {
        return "新建订单";
    }

    /**
     * 选择日期
     *
     * @param type 1：签单  2：执行开始  3：执行结束
     */
    private void selectDate(int type) {
        // The carry-out dates are compared as time2Stamp timestamps, read when the picker returns
        // rather than when it opens. A start later than the end already set, or an end earlier
        // than the start already set, shows a toast and clears the field just picked. Equal days
        // pass because the comparison is strict. The sign date has no such check.
        DateUtils.selectDate(this, true, "yyyy/MM/dd", curDate -> {
            String startDate = mTvCarryStartDate.getText().toString();
            String endDate = mTvCarryEndDate.getText().toString();
            switch (type) {
                case 1:
                    mTvSignDate.setText(curDate);
                    break;

                case 2:
                    if (TextUtils.isEmpty(endDate)) {
                        mTvCarryStartDate.setText(curDate);

                    } else {
                        if (DateUtils.time2Stamp(curDate, "yyyy/MM/dd")
                                > DateUtils.time2Stamp(endDate, "yyyy/MM/dd")) {
                            ToastUtils.show("开始日期要小于结束日期");
                            mTvCarryStartDate.setText("");
                        } else {
                            mTvCarryStartDate.setText(curDate);
                        }
                    }
                    break;

                case 3:
                    if (TextUtils.isEmpty(startDate)) {
                        mTvCarryEndDate.setText(curDate);

                    } else {
                        if (DateUtils.time2Stamp(startDate, "yyyy/MM/dd")
                                > DateUtils.time2Stamp(curDate, "yyyy/MM/dd")) {
                            ToastUtils.show("结束日期要大于开始日期");
                            mTvCarryEndDate.setText("");
                        } else {
                            mTvCarryEndDate.setText(curDate);
                        }
                    }
                    break;
            }
        });
    }
}
