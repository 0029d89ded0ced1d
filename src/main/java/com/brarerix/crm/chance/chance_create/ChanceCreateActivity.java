/*
 * Drives a form for a sales opportunity that either creates one, optionally with a first follow-up
 * task, or edits an existing one, depending on the "chance_operate" intent extra. initView binds
 * every widget, initData fills defaults or copies the passed detail, and initListener wires the
 * pickers and dialogs. Each pick returns through onActivityResult, the EventBus handler
 * getEventBusData, the shared date callback onSelect or a type dialog, and stores a model field.
 * The Next button runs validate, which stops at the first missing value, and then commit turns
 * those fields into a request for the presenter. The success callbacks close the screen, and the
 * mode held in type decides the title, the visible sections, the checks and the presenter call.
 */
package com.brarerix.crm.chance.chance_create;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.WarnDialog;
import com.brarerix.base.model.QueryTeamOrgEmpTreeResult;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.utils.StringUtils;
import com.brarerix.base.utils.ToastNewUtils;
import com.brarerix.base.widget.NoDoubleClickButton;
import com.brarerix.crm.ActivityCode;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.chance.chance_detail.ChanceDetailActivity;
import com.brarerix.crm.chance.chance_select_chance_level.SelectChanceLevelActivity;
import com.brarerix.crm.chance.model.request.ChanceBean;
import com.brarerix.crm.chance.model.request.ChanceRequest;
import com.brarerix.crm.chance.model.request.TaskBean;
import com.brarerix.crm.chance.model.result.ChanceDetailBean;
import com.brarerix.crm.common.select_my_consumer.SelectConsumerActivity;
import com.brarerix.crm.connect_presenter.select_contact.SelectContactActivity;
import com.brarerix.crm.model.TypeModel;
import com.brarerix.crm.model.result.consumer_manage.ConsumerSelectVO;
import com.brarerix.crm.model.result.contact.SelectContactListVO;
import com.brarerix.oa.util.CashierInputFilter;
import com.brarerix.crm.utils.DataUtils;
import com.brarerix.crm.utils.DateUtils;
import com.brarerix.mvp.BaseMVPActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * 新建商机
 */
public class ChanceCreateActivity extends BaseMVPActivity<ChanceCreateContract.View, ChanceCreatePresenter> implements ChanceCreateContract.View, View.OnClickListener, DateUtils.OnSelectDateListener {

    private NoDoubleClickButton mBtnNext;
    private EditText mChanceName;
    private TextView mCustomerName;
    private TextView mContacts;
    private EditText mSalesAmount;
    private TextView mSigningDate;
    private TextView mSalesStage;
    private TextView mTurnoverProbability;
    private TextView mChanceSource;
    private TextView mGetDate;
    private TextView mJoinUser;
    private SimpleDraweeView mImgJoinUser;
    private EditText mEtRemark;

    private Switch mSwitchCreateNextTask;
    private LinearLayout mLlNextTask;
    private TextView mTaskTime;
    private EditText mEtTaskContent;
    private TextView mPerson;
    private TextView mRemind;
    private TextView mRemindType;
    private SimpleDraweeView mImgHead;

    private TextView mFollowTask;
    private TextView mNextFollowTask;
    /**
     * Operation mode read in initData, defaulting to 1. Only 80001 and 80002 have branches
     * anywhere, so any other value skips both setup branches, and commit makes no presenter call.
     */
    private int type;
    /**
     * Origin code for create mode, read only in the 80001 branch; 2 and 3 preset the customer or
     * contact, and the value is also passed to addChance.
     */
    private int sourceCode;
    /**
     * Tells the shared onSelect callback which label gets the picked date: 1 signing date, 2 get
     * date, 3 task time. It is set just before each DateUtils.selectDate call, so the last picker
     * opened wins.
     */
    private int typeTime = 1;
    /**
     * Selected customer; validate requires it, and the contact picker refuses to open while it is
     * null.
     */
    private ConsumerSelectVO.ListBean consumerBean;
    private SelectContactListVO.ListBean contactsBean;
    /**
     * Chosen dictionary entries; commit reads their dictionary ids, parsing the stage and
     * probability ids as integers.
     */
    private TypeModel saleStageModel;
    private TypeModel turnProModel;
    private TypeModel chanceSourceModel;
    private TypeModel remindModel;
    private TypeModel remindTypeModel;
    /**
     * Cache of chance sources, empty until the first tap on the source field triggers a query that
     * queryTypeListSuccess fills.
     */
    private List<TypeModel> chanceSourceList = new ArrayList<>();
    private QueryTeamOrgEmpTreeResult joinUserModel;
    /**
     * Follow-up person for the optional task; commit reads its user id into the TaskBean.
     */
    private QueryTeamOrgEmpTreeResult followPersonModel;
    /**
     * Starts as an empty bean; edit mode replaces it with the serialized extra, which may be null,
     * so later uses check for null.
     */
    private ChanceDetailBean chanceDetailBean = new ChanceDetailBean();
    /**
     * Position in DataUtils.getSaleStageList; sent to the stage picker and read back from its
     * result to fetch the model by index.
     */
    private int mSelectSaleStageIndex;
    /**
     * Fade-in played when the next-task section is shown by the switch.
     */
    private Animation visibleAnim;

    @Override
    protected int getLayoutId() {
        return R.layout.chance_activity_chance_create;
    }

    @Override
    protected void initView() {
        // Every widget field is null until this runs, and initData and initListener dereference
        // them.
        mBtnNext = findViewById(R.id.btn_next);
        mChanceName = findViewById(R.id.chance_name);
        mCustomerName = findViewById(R.id.customer_name);
        mContacts = findViewById(R.id.contacts);
        mSalesAmount = findViewById(R.id.salesAmount);
        mSigningDate = findViewById(R.id.signingDate);
        mSalesStage = findViewById(R.id.salesStage);
        mTurnoverProbability = findViewById(R.id.turnoverProbability);
        mChanceSource = findViewById(R.id.chanceSource);
        mGetDate = findViewById(R.id.getDate);
        mJoinUser = findViewById(R.id.join_user);
        mImgJoinUser = findViewById(R.id.img_join_user);
        mEtRemark = findViewById(R.id.et_remark);
        mSwitchCreateNextTask = findViewById(R.id.switch_create_next_task);
        mLlNextTask = findViewById(R.id.ll_next_task);
        mTaskTime = findViewById(R.id.task_time);
        mEtTaskContent = findViewById(R.id.et_task_content);
        mPerson = findViewById(R.id.person);
        mImgHead = findViewById(R.id.img_head);
        mRemind = findViewById(R.id.remind);
        mRemindType = findViewById(R.id.remind_type);
        mFollowTask = findViewById(R.id.follow_task);
        mNextFollowTask = findViewById(R.id.next_follow_task);
        CRMUtils.fixEditTextScrollBug(mEtRemark);
        CRMUtils.fixEditTextScrollBug(mEtTaskContent);
    }

    @Override
    protected void initData() {

        // Falls back to 1 when the extra is absent, which matches neither mode branch.
        type = getIntent().getIntExtra("chance_operate", 1);

        // Registration lets getEventBusData receive person-picker results, since those do not come
        // back through onActivityResult.
        EventBus.getDefault().register(this);
        visibleAnim = AnimationUtils.loadAnimation(this, R.anim.view_visible);

        Date date = Calendar.getInstance().getTime();

        // Defaults the signing date to today in the yyyy/MM/dd pattern that commit parses back
        // with DateUtils.time2Stamp.
        mSigningDate.setText(DateSelectUtils.dateToTime("yyyy/MM/dd", date));

        // Preselects the first probability entry so validate's turnProModel check passes without a
        // choice; edit mode overwrites it from the detail.
        turnProModel = DataUtils.getProbabilityListWithoutAll().get(0);
        mTurnoverProbability.setText(turnProModel.getDictionaryName());

        // Remind style gets the same first-entry default, while remindModel has none and stays
        // null until picked.
        remindTypeModel = DataUtils.getRemindStyleList().get(0);
        mRemindType.setText(remindTypeModel.getDictionaryName());

        if (type == 80001) {

            sourceCode = getIntent().getIntExtra("source_code", 1);

            getTopbarView().title("新建商机");
            // Create mode starts on stage index 0 with a hard-coded id and name. The id must stay
            // numeric because commit parses it with Integer.parseInt.
            mSelectSaleStageIndex = 0;
            mSalesStage.setText("初步洽谈");
            saleStageModel = new TypeModel();
            saleStageModel.setDictionaryId("140001");
            saleStageModel.setDictionaryName("初步洽谈");

            // Case 2 presets and locks the customer. Case 3 presets the contact and, when a
            // customer id came along, locks both. Any other code leaves both pickers open.
            switch (sourceCode) {
                case 2:     //客户管理

                    consumerBean = new ConsumerSelectVO.ListBean();
                    consumerBean.setCustomerName(getIntent().getStringExtra("consumer_name"));
                    consumerBean.setCustomerId(getIntent().getStringExtra("consumer_id"));
                    mCustomerName.setText(getIntent().getStringExtra("consumer_name"));
                    // Disabling the label and clearing its compound drawables keeps the preset
                    // customer from being changed through the picker.
                    mCustomerName.setEnabled(false);
                    mCustomerName.setCompoundDrawables(null, null, null, null);

                    break;
                case 3:

                    String contactId = getIntent().getStringExtra("contact_id");
                    String contactName = getIntent().getStringExtra("contact_name");
                    String customerId = getIntent().getStringExtra("consumer_id");
                    String customerName = getIntent().getStringExtra("consumer_name");
                    String contactCustomerStatus = getIntent().getStringExtra("consumer_status_id");

                    // Without a customer id only the contact is prefilled and both stay editable.
                    // Picking a customer later (request 10005) then replaces this contact with an
                    // empty one.
                    if (!TextUtils.isEmpty(customerId)) {

                        mCustomerName.setText(customerName);

                        consumerBean = new ConsumerSelectVO.ListBean();
                        consumerBean.setCustomerName(customerName);
                        consumerBean.setCustomerId(customerId);
                        mCustomerName.setEnabled(false);
                        mCustomerName.setCompoundDrawables(null, null, null, null);

                        mContacts.setText(contactName);
                        contactsBean = new SelectContactListVO.ListBean();
                        contactsBean.setContactsName(contactName);
                        contactsBean.setContactsId(contactId);
                        mContacts.setEnabled(false);
                        mContacts.setCompoundDrawables(null, null, null, null);

                    } else {
                        mContacts.setText(contactName);
                        contactsBean = new SelectContactListVO.ListBean();
                        contactsBean.setContactsName(contactName);
                        contactsBean.setContactsId(contactId);
                    }
                    break;
            }


            // Owner defaults to the logged-in user. The model object exists even when the stored
            // id is empty, so validate's null check passes either way, and Long.parseLong throws
            // if the stored id is not numeric.
            joinUserModel = new QueryTeamOrgEmpTreeResult();
            if (!TextUtils.isEmpty(SharedUtils.getUserId())) {
                joinUserModel.setUserId(Long.parseLong(SharedUtils.getUserId()));
                joinUserModel.setUserName(SharedUtils.getUserName());
                joinUserModel.setUserHeadUrl(SharedUtils.getUserInfo().getUserLogo());
                FrescoUtil.loadImage(mImgJoinUser, SharedUtils.getUserInfo().getUserLogo());
                mJoinUser.setText(SharedUtils.getUserName());
            }

            // The task's follow-up person also defaults to the current user, mirroring the owner
            // setup above.
            followPersonModel = new QueryTeamOrgEmpTreeResult();
            if (!TextUtils.isEmpty(SharedUtils.getUserId())) {
                followPersonModel.setUserId(Long.parseLong(SharedUtils.getUserId()));
                followPersonModel.setUserName(SharedUtils.getUserName());
                followPersonModel.setUserHeadUrl(SharedUtils.getUserInfo().getUserLogo());
                FrescoUtil.loadImage(mImgHead, SharedUtils.getUserInfo().getUserLogo());
                mPerson.setText(SharedUtils.getUserName());
            }

        } else if (type == 80002) {
            getTopbarView().title("编辑商机");
            chanceDetailBean = (ChanceDetailBean) getIntent().getSerializableExtra("chance_detail");

            // Edit mode hides the whole next-task section, because commit only builds a task for
            // create mode.
            mFollowTask.setVisibility(View.GONE);
            mNextFollowTask.setVisibility(View.GONE);
            mSwitchCreateNextTask.setVisibility(View.GONE);
            mLlNextTask.setVisibility(View.GONE);

            if (chanceDetailBean != null) {

                mChanceName.setText(chanceDetailBean.getChanceName());
                // The customer is copied and locked only when its status is 0, and the contact
                // only when both statuses are 0. Otherwise consumerBean stays null and validate
                // asks the user to pick a customer.
                if (chanceDetailBean.getCustomerStatus() == 0) {
                    consumerBean = new ConsumerSelectVO.ListBean();
                    mCustomerName.setText(chanceDetailBean.getCustomerName());
                    consumerBean.setCustomerName(chanceDetailBean.getCustomerName());
                    consumerBean.setCustomerId(chanceDetailBean.getCustomerId());
                    mCustomerName.setEnabled(false);
                    mCustomerName.setCompoundDrawables(null, null, null, null);
                    if (chanceDetailBean.getContactsStatus() == 0) {
                        mContacts.setText(chanceDetailBean.getPrimaryContactName());
                        contactsBean = new SelectContactListVO.ListBean();
                        contactsBean.setContactsName(chanceDetailBean.getPrimaryContactName());
                        contactsBean.setContactsId(chanceDetailBean.getPrimaryContact());
                    }
                }

                mSalesAmount.setText(chanceDetailBean.getEstimatedSalesAmount());
                mSigningDate.setText(chanceDetailBean.getExpectedSigningDate());
                mSalesStage.setText(chanceDetailBean.getSalesStageDesc());
                // The stage model is rebuilt from the detail's id and description rather than
                // taken from the dictionary list.
                saleStageModel = new TypeModel();
                saleStageModel.setDictionaryId(chanceDetailBean.getSalesStage());
                saleStageModel.setDictionaryName(chanceDetailBean.getSalesStageDesc());

                // Finds the stage index by matching the description text so the picker can
                // preselect it. If no name matches, the index keeps its default 0; for example, a
                // stage renamed on the server opens the picker on its first row.
                for (int i = 0; i < DataUtils.getSaleStageList().size(); i++) {
                    if (TextUtils.equals(DataUtils.getSaleStageList().get(i).getDictionaryName(), chanceDetailBean.getSalesStageDesc())) {
                        mSelectSaleStageIndex = i;
                        break;
                    }
                }

                mTurnoverProbability.setText(chanceDetailBean.getTurnoverProbabilityDesc());
                turnProModel = new TypeModel();
                turnProModel.setDictionaryId(chanceDetailBean.getTurnoverProbability());
                turnProModel.setDictionaryName(chanceDetailBean.getTurnoverProbabilityDesc());

                mChanceSource.setText(chanceDetailBean.getChanceSourceDesc());
                chanceSourceModel = new TypeModel();
                chanceSourceModel.setDictionaryId(chanceDetailBean.getChanceSource());
                chanceSourceModel.setDictionaryName(chanceDetailBean.getChanceSourceDesc());

                mGetDate.setText(chanceDetailBean.getGetDate());

                mJoinUser.setText(chanceDetailBean.getChanceBelongtoDesc());
                FrescoUtil.loadImage(mImgJoinUser, chanceDetailBean.getChanceBelongtoHeadUrl());

                // Only the id and head URL are copied into the owner model, and the id only when
                // the detail's owner string is non-empty.
                joinUserModel = new QueryTeamOrgEmpTreeResult();
                if (!TextUtils.isEmpty(chanceDetailBean.getChanceBelongto())) {
                    joinUserModel.setUserId(Long.parseLong(chanceDetailBean.getChanceBelongto()));
                }
                joinUserModel.setUserHeadUrl(chanceDetailBean.getChanceBelongtoHeadUrl());

                mEtRemark.setText(chanceDetailBean.getChanceRemark());

            }

        }
    }

    @Override
    protected void initListener() {
        mCustomerName.setOnClickListener(this);
        mContacts.setOnClickListener(this);
        mSigningDate.setOnClickListener(this);
        mSalesStage.setOnClickListener(this);
        mTurnoverProbability.setOnClickListener(this);
        mChanceSource.setOnClickListener(this);
        mGetDate.setOnClickListener(this);
        mJoinUser.setOnClickListener(this);
        mImgJoinUser.setOnClickListener(this);
        mTaskTime.setOnClickListener(this);
        mPerson.setOnClickListener(this);
        mImgHead.setOnClickListener(this);
        mRemind.setOnClickListener(this);
        mRemindType.setOnClickListener(this);
        mBtnNext.setOnClickListener(this);
        // Turning the switch on shows the task block with the fade-in; turning it off hides it
        // again.
        mSwitchCreateNextTask.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mLlNextTask.setVisibility(View.VISIBLE);
                mLlNextTask.startAnimation(visibleAnim);
            } else {
                mLlNextTask.setVisibility(View.GONE);
            }
        });

        // The top-bar back icon goes through the same leave-confirmation dialog as the hardware
        // back key in onKeyDown.
        getTopbarView().leftIcon(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showWarningDialog();
            }

        });

        InputFilter[] filters = {new CashierInputFilter()};
        mSalesAmount.setFilters(filters);

        mSalesAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                if (!TextUtils.isEmpty(editable.toString())) {
                    // Caps the amount. For example, 1500000000 is over 1E09, so the text becomes
                    // 999999999 and the cursor moves to the end. That setText fires this watcher
                    // again, but 999999999 is under the limit, so it does not loop.
                    if (Double.parseDouble(editable.toString()) > 1E09) {
                        ToastUtils.show("预计销售金额不能超过十亿");
                        mSalesAmount.setText(String.valueOf(999999999));
                        mSalesAmount.setSelection(mSalesAmount.length());
                    }
                }
            }
        });

        // The amount is reformatted only when focus leaves the field. The replacement text passes
        // through the watcher above again.
        mSalesAmount.setOnFocusChangeListener((v, hasFocus) -> {

            if (!hasFocus) {
                mSalesAmount.setText(StringUtils.keep2No(mSalesAmount.getText().toString()));
            }
        });

        // setChecked only notifies the listener on an actual state change. If the switch already
        // starts unchecked, the section's first visibility comes from the layout.
        mSwitchCreateNextTask.setChecked(false);

    }

    @Override
    public void onClick(View v) {

        if (v.getId() == mCustomerName.getId()) {
            Intent intent = new Intent();
            intent.putExtra("source_code", 1);
            intent.putExtra("flag", 1);
            // Request code 10005 is matched in onActivityResult, which reads the picked customer
            // from the "consumer_up_consumer" extra.
            startActivityForResult(intent, SelectConsumerActivity.class, 10005);
        } else if (v.getId() == mContacts.getId()) {
            if (consumerBean != null) {

                Intent intent = new Intent();
                // The customer id is passed so the contact list belongs to that customer. The
                // result returns under REQUEST_CODE_CHANCE_SELECT_PRIMARY_CONTACTS.
                intent.putExtra("source_code", 6);
                intent.putExtra("consumer_id", consumerBean.getCustomerId());
                startActivityForResult(intent, SelectContactActivity.class, ActivityCode.REQUEST_CODE_CHANCE_SELECT_PRIMARY_CONTACTS);
            } else {
                ToastUtils.show("请先选择关联客户");
            }

        } else if (v.getId() == mSigningDate.getId()) {
            closeKeyboard();
            // typeTime must be set before the picker opens, because onSelect uses it to choose the
            // target label.
            typeTime = 1;
            DateUtils.selectDate(this, true, "yyyy/MM/dd", this);
        } else if (v.getId() == mSalesStage.getId()) {

            closeKeyboard();
            Intent intent = new Intent();
            // Sends the current index so the stage screen can mark it; request code 1 reads
            // "position" back in onActivityResult.
            intent.putExtra("position", mSelectSaleStageIndex);
            startActivityForResult(intent, SelectChanceLevelActivity.class, 1);

        } else if (v.getId() == mTurnoverProbability.getId()) {
            closeKeyboard();
            CRMUtils.showTypeDialog(this, DataUtils.getProbabilityListWithoutAll(), (code, id, name, dialog) -> {
                // The dialog's code is an index back into a fresh call to
                // getProbabilityListWithoutAll, so the lookup assumes that list keeps the same
                // order between calls.
                turnProModel = DataUtils.getProbabilityListWithoutAll().get(code);
                mTurnoverProbability.setText(turnProModel.getDictionaryName());
            });
        } else if (v.getId() == mChanceSource.getId()) {

            // On the first tap the dialog cannot open yet; the presenter fetches type "6", and
            // queryTypeListSuccess both fills the cache and shows the dialog. Later taps reuse the
            // cache.
            if (CollectionUtils.isEmpty(chanceSourceList)) {
                mPresenter.queryAllType("6");
            } else {
                CRMUtils.showTypeDialog(this, chanceSourceList, (code, id, name, dialog) -> {
                    chanceSourceModel = chanceSourceList.get(code);
                    mChanceSource.setText(chanceSourceModel.getDictionaryName());
                });
            }
        } else if (v.getId() == mGetDate.getId()) {

            closeKeyboard();
            typeTime = 2;
            DateUtils.selectDate(this, true, "yyyy/MM/dd", this);
        } else if (v.getId() == mJoinUser.getId() || v.getId() == mImgJoinUser.getId()) {

        } else if (v.getId() == mTaskTime.getId()) {

            closeKeyboard();
            typeTime = 3;
            // Task time includes hours and minutes, the same pattern validate and commit parse.
            DateUtils.selectDate(this, true, "yyyy/MM/dd HH:mm", this);
        } else if (v.getId() == mPerson.getId() || v.getId() == mImgHead.getId()) {

            // The picked people come back as a SELECT_PERSON EventBus event tagged with
            // REQUEST_CODE_CHANCE_SELECT_FOLLOW_PERSON, not as an activity result.
            BaseUtils.selectPersons(this, "选择跟进人员", SharedUtils.getCompanyId(),
                    SharedUtils.getDepartmentId(), 2, new ArrayList<>(),
                    ActivityCode.REQUEST_CODE_CHANCE_SELECT_FOLLOW_PERSON);
        } else if (v.getId() == mRemind.getId()) {
            closeKeyboard();

            CRMUtils.showTypeDialog(this, DataUtils.getTaskRemindList(), (code, id, name, dialog) -> {
                // If no remind entry is ever chosen, remindModel stays null and commit leaves the
                // remind duration unset.
                remindModel = DataUtils.getTaskRemindList().get(code);
                mRemind.setText(remindModel.getDictionaryName());
            });
        } else if (v.getId() == mRemindType.getId()) {
            closeKeyboard();
            CRMUtils.showTypeDialog(this, DataUtils.getRemindStyleList(), (code, id, name, dialog) -> {
                remindTypeModel = DataUtils.getRemindStyleList().get(code);
                mRemindType.setText(remindTypeModel.getDictionaryName());
            });
        } else if (v.getId() == mBtnNext.getId()) {
            validate();
        }
    }

    /**
     * Checks run in on-screen order, and the first failure shows a toast and returns, sometimes
     * focusing the field. Only when every check passes does commit run.
     */
    private void validate() {

        // The name is trimmed before the empty check, so a name made only of spaces is rejected;
        // commit sends the same trimmed text.
        if (TextUtils.isEmpty(mChanceName.getText().toString().trim())) {
            mChanceName.requestFocus();
            ToastUtils.show("请输入商机名称");
            return;
        }

        if (consumerBean == null) {
            ToastUtils.show("请选择关联客户");
            return;
        }

        // Only emptiness is checked here, since the input filter, the watcher's cap and the focus
        // reformat shape the value itself.
        if (TextUtils.isEmpty(mSalesAmount.getText().toString())) {
            mSalesAmount.requestFocus();
            ToastUtils.show("请输入预计销售金额");
            return;
        }

        if (TextUtils.isEmpty(mSigningDate.getText().toString())) {
            ToastUtils.show("请选择预计签单日期");
            return;
        }

        // In create mode this is always set from initData. In edit mode it is set only when the
        // detail extra was present.
        if (saleStageModel == null) {
            ToastUtils.show("请选择销售阶段");
            return;
        }

        if (turnProModel == null) {
            ToastUtils.show("请选择成交机率");
            return;
        }


        if (joinUserModel == null) {
            ToastUtils.show("请选择归属人员");
            return;
        }

        // Task checks apply only in create mode with the switch on; edit mode never sends a task.
        if (type == 80001) {
            if (mSwitchCreateNextTask.isChecked()) {
                String currTime;
                if (TextUtils.isEmpty(mTaskTime.getText().toString())) {
                    ToastUtils.show("请选择跟进时间");
                    return;
                } else {
                    // Both times are reduced to minute-resolution timestamps with the same
                    // pattern. Only a strictly earlier time is rejected, so with the clock at
                    // 10:30, a task at 10:30 passes and one at 10:29 fails.
                    currTime = DateUtils.getCurrDate("yyyy/MM/dd HH:mm");

                    long currentSeconds = DateUtils.time2Stamp(currTime, "yyyy/MM/dd HH:mm");

                    long seconds = DateUtils.time2Stamp(mTaskTime.getText().toString(), "yyyy/MM/dd HH:mm");

                    if (seconds < currentSeconds) {
                        ToastUtils.show("跟进时间不能小于当前时间");
                        return;
                    }

                }

                // The task content is checked without trim, unlike the name check above.
                if (TextUtils.isEmpty(mEtTaskContent.getText().toString())) {
                    mEtTaskContent.requestFocus();
                    ToastUtils.show("请填写跟进内容");
                    return;
                }
            }
        }
        commit();


    }

    /**
     * Copies the form into a ChanceBean. Optional fields are set only when present, and the mode
     * picks between addChance with a wrapping ChanceRequest and editChance with the bare bean.
     */
    private void commit() {
        ChanceRequest request = new ChanceRequest();
        ChanceBean bean = new ChanceBean();
        bean.setChanceName(mChanceName.getText().toString().trim());
        if (consumerBean != null) {
            bean.setCustomerId(consumerBean.getCustomerId());
        }
        if (contactsBean != null) {
            bean.setPrimaryContact(contactsBean.getContactsId());
        }
        bean.setEstimatedSalesAmount(mSalesAmount.getText().toString());

        String time = mSigningDate.getText().toString();
        if (!TextUtils.isEmpty(time)) {
            // Dates are sent as timestamps parsed from the label text, so the label must stay in
            // yyyy/MM/dd form.
            bean.setExpectedSigningDate(DateUtils.time2Stamp(time, "yyyy/MM/dd"));
        }

        if (saleStageModel != null) {
            // Integer.parseInt throws NumberFormatException if a stage or probability id is not
            // numeric. The source id, by contrast, is passed through as a string.
            bean.setSalesStage(Integer.parseInt(saleStageModel.getDictionaryId()));
        }
        if (turnProModel != null) {
            bean.setTurnoverProbability(Integer.parseInt(turnProModel.getDictionaryId()));
        }
        if (chanceSourceModel != null) {
            bean.setChanceSource(chanceSourceModel.getDictionaryId());
        }
        String getTime = mGetDate.getText().toString();
        if (!TextUtils.isEmpty(getTime)) {
            bean.setGetDate(DateUtils.time2Stamp(getTime, "yyyy/MM/dd"));
        }

        bean.setChanceRemark(mEtRemark.getText().toString());
        // Team and organization come from the shared session values rather than from the form.
        if (!TextUtils.isEmpty(SharedUtils.getCompanyId())) {
            bean.setTeamId(SharedUtils.getCompanyId());
        }
        if (!TextUtils.isEmpty(SharedUtils.getDepartmentId())) {
            bean.setOrganizationId(SharedUtils.getDepartmentId());
        }

        if (type == 80001) {
            if (mSwitchCreateNextTask.isChecked()) {
                // The request's task flag mirrors the switch, and the TaskBean is attached only
                // when it is on.
                request.setIsTask(true);
                TaskBean taskBean = new TaskBean();
                if (!TextUtils.isEmpty(SharedUtils.getUserId())) {
                    taskBean.setCreateBy(SharedUtils.getUserId());
                }
                if (!TextUtils.isEmpty(SharedUtils.getCompanyId())) {
                    taskBean.setTeamId(SharedUtils.getCompanyId());
                }
                taskBean.setContent(mEtTaskContent.getText().toString());
                if (!TextUtils.isEmpty(SharedUtils.getUserId())) {
                    // The id comes from followPersonModel, which is either the default user from
                    // initData or the first person returned through EventBus.
                    taskBean.setJoinUser(String.valueOf(followPersonModel.getUserId()));
                }
                // The follow-up name is read from the label text rather than from the model.
                taskBean.setJoinUserName(mPerson.getText().toString());
                if (remindModel != null) {
                    taskBean.setNextFollowRemindDuration(remindModel.getDictionaryId());
                }

                if (remindTypeModel != null) {
                    taskBean.setNextFollowRemindType(remindTypeModel.getDictionaryId());
                }

                String timeStr = mTaskTime.getText().toString();

                if (!TextUtils.isEmpty(timeStr)) {
                    taskBean.setNextFollowTime(DateUtils.time2Stamp(timeStr, "yyyy/MM/dd HH:mm"));
                }

                request.setTask(taskBean);

            } else {
                request.setIsTask(false);
            }

            request.setChance(bean);
            // sourceCode goes along with the request; addChanceSuccess receives the new chance id.
            mPresenter.addChance(sourceCode, request);
        } else if (type == 80002) {

            if (chanceDetailBean != null) {
                // Edit mode identifies the record by the chance id taken from the detail extra.
                bean.setChanceId(chanceDetailBean.getChanceId());
            }
            mPresenter.editChance(bean);

        }
    }

    /**
     * Answers the presenter's type query. Only type "6" is handled: it keeps entries whose isShow
     * is 0, appends them to the cache and opens the selection dialog right away.
     */
    @Override
    public void queryTypeListSuccess(String type, List<TypeModel> listPD) {

        if (TextUtils.isEmpty(type)) {
            return;
        }

        switch (type) {

            case "6":

                for (TypeModel bean : listPD) {
                    if (bean.getIsShow() == 0) {
                        chanceSourceList.add(bean);
                    }
                }

                // If no entry passes the isShow filter, a no-data toast appears, the dialog is
                // skipped, and the cache stays empty, so the next tap queries again.
                if (CollectionUtils.isEmpty(chanceSourceList)) {
                    ToastUtils.show("暂无数据");
                    return;
                }

                CRMUtils.showTypeDialog(this, chanceSourceList, (code, id, name, dialog) -> {
                    chanceSourceModel = chanceSourceList.get(code);
                    mChanceSource.setText(chanceSourceModel.getDictionaryName());
                });
                break;
            default:
                break;

        }

    }

    /**
     * Create flow completion: the form closes with RESULT_OK and, in create mode, opens the detail
     * screen for the new id and the selected customer.
     */
    @Override
    public void addChanceSuccess(int code, String id) {
        ToastNewUtils.show("提交成功");
        setResult(RESULT_OK);
        finish();

        if (type == 80001) {
            Intent intent = new Intent();
            intent.putExtra("chance_id", id);
            intent.putExtra("consumer_id", consumerBean.getCustomerId());
            startActivity(intent, ChanceDetailActivity.class);
        }
    }

    /**
     * The refresh event is posted so list screens subscribed to CRM_REFRESH_BUSINESS_LIST reload
     * the edited record.
     */
    @Override
    public void editChanceSuccess() {
        ToastNewUtils.show("编辑成功");
        EventBusMode mode = new EventBusMode<>(EventBusType.CRM_REFRESH_BUSINESS_LIST);
        EventBus.getDefault().post(mode);


        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed pickers return early, so the current selections stay unchanged.
        // Every case below reads from data, so an OK result is expected to carry an Intent.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 10005:

                ConsumerSelectVO.ListBean consumerBeanTemp = (ConsumerSelectVO.ListBean) data.getSerializableExtra("consumer_up_consumer");
                // A new customer replaces the contact with an empty bean and clears its label,
                // because the earlier contact was chosen under the previous customer.
                consumerBean = consumerBeanTemp;
                if (consumerBean != null) {
                    mCustomerName.setText(consumerBean.getCustomerName());
                    contactsBean = new SelectContactListVO.ListBean();
                    mContacts.setText("");
                }
                break;

            case 1:
                // Falls back to index 0 if the picker omits "position", then reloads the model
                // from the dictionary list at that index.
                mSelectSaleStageIndex = data.getIntExtra("position", 0);
                saleStageModel = DataUtils.getSaleStageList().get(mSelectSaleStageIndex);
                mSalesStage.setText(saleStageModel.getDictionaryName());

                break;
            case ActivityCode.REQUEST_CODE_CHANCE_SELECT_PRIMARY_CONTACTS:

                // A null contact extra sets contactsBean to null but leaves the label showing the
                // previous name.
                SelectContactListVO.ListBean list = (SelectContactListVO.ListBean) data.getSerializableExtra("contact_list");
                contactsBean = list;
                if (contactsBean != null) {
                    mContacts.setText(contactsBean.getContactsName());
                }
                break;

            default:
                break;


        }

    }

    /**
     * Returns an empty title because initData sets the real title per mode through
     * getTopbarView().
     */
    @Override
    protected String setTopBarTitle() {
        return "";
    }

    /**
     * Handles person-picker results from EventBus. Only SELECT_PERSON events with a non-empty list
     * are used, only the first person is kept, and the request code decides whether it becomes the
     * owner or the task follow-up person.
     */
    @Override
    public void getEventBusData(EventBusMode mode) {
        if (mode == null) {
            return;
        }

        if (mode.getEventBusType() == EventBusType.SELECT_PERSON) {
            // The payload is cast unchecked, so a SELECT_PERSON event carrying a different type
            // throws a ClassCastException here.
            ArrayList<QueryTeamOrgEmpTreeResult> list = (ArrayList<QueryTeamOrgEmpTreeResult>) mode.getMode();
            if (list == null || list.size() <= 0) {
                return;
            }

            switch (mode.getRequestCode()) {
                case ActivityCode.REQUEST_CODE_CHANCE_SELECT_JOIN_USER:

                    joinUserModel = list.get(0);
                    if (joinUserModel != null) {
                        FrescoUtil.loadImage(mImgJoinUser, joinUserModel.getUserHeadUrl());
                        mJoinUser.setText(joinUserModel.getUserName());
                    }

                    break;

                case ActivityCode.REQUEST_CODE_CHANCE_SELECT_FOLLOW_PERSON:

                    followPersonModel = list.get(0);
                    if (followPersonModel != null) {
                        FrescoUtil.loadImage(mImgHead, followPersonModel.getUserHeadUrl());
                        mPerson.setText(followPersonModel.getUserName());
                    }

                    break;

                default:
                    break;

            }

        }

    }

    /**
     * Routes a picked date string to one label according to typeTime; a value other than 1 to 3
     * drops it.
     */
    @Override
    public void onSelect(String str) {

        if (typeTime == 1) {
            mSigningDate.setText(str);
        } else if (typeTime == 2) {
            mGetDate.setText(str);
        } else if (typeTime == 3) {
            mTaskTime.setText(str);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the activity closes only through the dialog's
        // leave button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showWarningDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The positive label "继续填写" keeps the user on the form with a no-op callback. The other
     * button, "确认离开", calls finish, so the confirm and cancel roles are reversed from their
     * variable names.
     */
    private void showWarningDialog() {
        String message = "提交内容尚未保存，您确定要离开吗?";
        String okText = "继续填写";
        String cancelTxt = "确认离开";
        DialogUtils.showWarningDialog(this, message,
                okText, () -> {
                }, cancelTxt
                , (WarnDialog.OnSureClickListener) () -> finish());
    }
}
