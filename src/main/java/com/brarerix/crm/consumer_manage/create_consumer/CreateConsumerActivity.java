/*
 * Creates a new customer record from one long form: the customer's basics, a collapsible block of
 * extra fields, an optional next follow-up task and contact details. Pickers, other activities,
 * the area and address helpers and an event bus fill the selection fields and their display
 * TextViews, while typed text stays in the widgets until submit. Typing a name feeds a
 * company-name suggestion popup through the presenter, and the status, source and role lists are
 * fetched from the presenter on first use and then kept. Submitting runs validate(), then a
 * duplicate-name check through the presenter; only its success with needVerify true leads commit()
 * to build a ConsumerCreateDTO and pass it to the presenter, and on commit success the screen
 * closes and opens the new customer's detail screen. Leaving by the top-bar icon or the back key
 * goes through a confirm dialog.
 */
package com.brarerix.crm.consumer_manage.create_consumer;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.constraint.ConstraintLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.Switch;
import android.widget.TextView;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.dialog.YCAreaUtils;
import com.brarerix.base.model.DetailAddrModel;
import com.brarerix.base.model.QueryTeamOrgEmpTreeResult;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.utils.SoftHideKeyBoardUtil;
import com.brarerix.base.utils.ToastNewUtils;
import com.brarerix.base.widget.NoDoubleClickButton;
import com.brarerix.base.widget.NoDoubleClickImageView;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.crm.ActivityCode;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.consumer_manage.SelectFirmNamePopWindow;
import com.brarerix.crm.consumer_manage.consumer_detail.ConsumerDetailActivity;
import com.brarerix.crm.consumer_manage.select_industry_single.SelectIndustrySingleActivity;
import com.brarerix.crm.consumer_manage.select_up_consumer.SelectUpConsumerActivity;
import com.brarerix.crm.model.TypeModel;
import com.brarerix.crm.model.request.consumer_manage.ConsumerCreateDTO;
import com.brarerix.crm.model.result.consumer_manage.ConsumerSelectVO;
import com.brarerix.crm.utils.DataUtils;
import com.brarerix.crm.utils.DateUtils;
import com.brarerix.mvp.BaseMVPActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hjq.toast.ToastUtils;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the view side of the create-customer contract: the presenter is reached through
 * mPresenter and reports back through the queryTypeListSuccess, queryFirmNameListSuccess,
 * queryNameRepeat*, and commitSuccess callbacks, while one onClick dispatches all taps by
 * comparing view ids.
 */
public class CreateConsumerActivity extends BaseMVPActivity<CreateConsumerContract.View, CreateConsumerPresenter> implements CreateConsumerContract.View, View.OnClickListener {
    private View mViewName;
    private EditText mEtQueryName;
    private NoDoubleClickTextView mTvQueryRepeat;
    private ConstraintLayout mClInfo;
    private TextView mTvShowOrClose;
    private NoDoubleClickImageView mImgPhoneBook;
    private EditText mEtFastFollow;
    private TextView mTvBelongIndustry;
    private TextView mTvConsumerType;
    private TextView mTvConsumerStatus;
    private RatingBar mRatingBar;
    private TextView mTvConsumerWhere;
    private TextView mTvBelongPersonName;
    private SimpleDraweeView mImgHead;
    private TextView mTvCurrentArea;
    private EditText mEtAddress;
    private TextView mTvDetailAddress;
    private TextView mTvCompanySize;
    private TextView mTvUpConsumer;
    private EditText mEtRemark;
    private Switch mSwitchCreateNextTask;
    private TextView mTvFollowTime;
    private EditText mEtFollowContent;
    private TextView mTvFollowPersonName;
    private SimpleDraweeView mImgFollowHead;
    private TextView mTvTaskRemind;
    private TextView mTvRemindStyle;
    private ConstraintLayout mClFollowTask;
    private Switch mSwitchFillContact;
    private EditText mEtContactName;
    private Switch mSwitchSetFirstContact;
    private TextView mTvRole;
    private TextView mTvBirthday;
    private EditText mEtDepartmentDuty;
    private EditText mEtPhoneNo;
    private EditText mEtTelephone;
    private EditText mEtFaxNo;
    private EditText mEtEmail;
    private EditText mEtWechatNo;
    private EditText mEtQqNo;
    private TextView mTvContactArea;
    private EditText mEtContactAddress;
    private TextView mTvContactDetailAddress;
    private EditText mEtContactRemark;
    private ConstraintLayout mClFillContact;
    private NoDoubleClickButton mBtnNext;

    /**
     * The label of the expand/collapse control for mClInfo; onClick switches between these two
     * values each time it toggles visibility, and initData starts with SHOW_TEXT because the block
     * starts hidden.
     */
    private final String SHOW_TEXT = "显示更多字段";
    private final String CLOSE_TEXT = "收起";
    /**
     * One fade-in animation shared by the extra-fields block, the follow-task block and the
     * contact block; it is loaded in initData, so the switch listeners and onClick must not run
     * before that.
     */
    private Animation visibleAnim;
    /**
     * Pickers built on first use and reused on later clicks; status and source pickers are built
     * in queryTypeListSuccess once their lists arrive, the others in onClick from the fixed lists
     * in DataUtils.
     */
    private OptionsPickerView statusPickerView;
    private OptionsPickerView sourcePickerView;
    private OptionsPickerView typePickerView;
    private OptionsPickerView sizePickerView;
    private OptionsPickerView remindPickerView;
    private OptionsPickerView remindStylePickerView;

    /**
     * Current picks for each selection field; each stays null until the user picks, and commit()
     * skips the matching DTO field while it is null.
     */
    private TypeModel industryModel;
    private TypeModel consumerTypeModel;
    private TypeModel consumerStatusModel;
    private TypeModel consumerResourceModel;
    private TypeModel companySizeModel;
    private QueryTeamOrgEmpTreeResult followPersonModel;
    private TypeModel taskRemindModel;
    private TypeModel remindStyleModel;
    private TypeModel contactRoleModel;
    private String upConsumerId;// 上级客户id

    /**
     * Created on the first suggestion result and kept, so later results only refresh its list and
     * show or dismiss it.
     */
    private SelectFirmNamePopWindow mFirmNamePopWindow;

    // 当前区域
    private String provinceId; // 省/自治区/直辖市ID
    private String cityId; // 市/直辖市区ID
    private String areaId; // 地区ID
    // 联系人区域
    private String contactProId;
    private String contactCityId;
    private String contactAreaId;

    /**
     * Set by the detail-address callbacks; a null value means commit() sends no address text or
     * coordinates for that side.
     */
    private DetailAddrModel addressModel;
    private DetailAddrModel contactAddressModel;

    /**
     * Dictionary lists from the presenter, starting empty; onClick treats an empty list as not
     * loaded yet and asks the presenter again, so a failed or empty load is retried on the next
     * tap.
     */
    private List<TypeModel> consumerStatusList = new ArrayList<>();
    private List<TypeModel> consumerResourceList = new ArrayList<>();
    private List<TypeModel> contactRoleList = new ArrayList<>();

    // 区域选择对象
    private YCAreaUtils currentYCAreaUtils;
    private YCAreaUtils contactYCAreaUtils;
    /**
     * Read from the launching intent; 1 means the screen was opened for an existing customer whose
     * id and name become the fixed parent customer.
     */
    private int mSourceCode;

    @Override
    protected int getLayoutId() {
        return R.layout.consumer_activity_create;
    }

    /**
     * Looks up every widget once; all later methods use these fields, so this has to run before
     * initData and initListener.
     */
    @Override
    protected void initView() {
        mEtQueryName = findViewById(R.id.et_query_name);
        mTvQueryRepeat = findViewById(R.id.tv_query_repeat);
        mViewName = findViewById(R.id.view_contact_name);
        mClInfo = findViewById(R.id.cl_info);
        mTvShowOrClose = findViewById(R.id.tv_show_or_close);
        mImgPhoneBook = findViewById(R.id.img_phone_book);
        mEtFastFollow = findViewById(R.id.et_fast_follow);
        mTvBelongIndustry = findViewById(R.id.tv_belong_industry);
        mTvConsumerType = findViewById(R.id.tv_consumer_type);
        mTvConsumerStatus = findViewById(R.id.tv_consumer_status);
        mRatingBar = findViewById(R.id.ratingBar);
        mTvConsumerWhere = findViewById(R.id.tv_consumer_where);
        mTvBelongPersonName = findViewById(R.id.tv_belong_person_name);
        mImgHead = findViewById(R.id.img_head);
        mTvCurrentArea = findViewById(R.id.tv_current_area);
        mTvDetailAddress = findViewById(R.id.tv_detail_address);
        mTvCompanySize = findViewById(R.id.tv_company_size);
        mTvUpConsumer = findViewById(R.id.tv_up_consumer);
        mEtRemark = findViewById(R.id.et_remark);
        mSwitchCreateNextTask = findViewById(R.id.switch_create_next_task);
        mTvFollowTime = findViewById(R.id.tv_follow_time);
        mEtFollowContent = findViewById(R.id.et_follow_content);
        mTvFollowPersonName = findViewById(R.id.tv_follow_person_name);
        mImgFollowHead = findViewById(R.id.img_follow_head);
        mTvTaskRemind = findViewById(R.id.tv_task_remind);
        mTvRemindStyle = findViewById(R.id.tv_remind_style);
        mClFollowTask = findViewById(R.id.cl_follow_task);
        mSwitchFillContact = findViewById(R.id.switch_fill_contact);
        mEtContactName = findViewById(R.id.et_contact_name);
        mSwitchSetFirstContact = findViewById(R.id.switch_set_first_contact);
        mTvRole = findViewById(R.id.tv_role);
        mTvBirthday = findViewById(R.id.tv_birthday);
        mEtDepartmentDuty = findViewById(R.id.et_department_duty);
        mEtPhoneNo = findViewById(R.id.et_phone_no);
        mEtTelephone = findViewById(R.id.et_telephone);
        mEtFaxNo = findViewById(R.id.et_fax_no);
        mEtEmail = findViewById(R.id.et_email);
        mEtWechatNo = findViewById(R.id.et_wechat_no);
        mEtQqNo = findViewById(R.id.et_qq_no);
        mTvContactArea = findViewById(R.id.tv_contact_area);
        mTvContactDetailAddress = findViewById(R.id.tv_contact_detail_address);
        mEtContactRemark = findViewById(R.id.et_contact_remark);
        mClFillContact = findViewById(R.id.cl_fill_contact);
        mBtnNext = findViewById(R.id.btn_next);
        mEtAddress = findViewById(R.id.et_address);
        mEtContactAddress = findViewById(R.id.et_contact_address);
    }

    /**
     * Sets the starting state: form defaults from the logged-in user, the first reminder style,
     * collapsed blocks and, when opened with source code 1, a locked parent customer.
     */
    @Override
    protected void initData() {
        SoftHideKeyBoardUtil.assistActivity(this);
        // Defaults to 0 when the caller passed no source code, which leaves the parent customer
        // selectable.
        mSourceCode = getIntent().getIntExtra("source_code",0);
        // Registration is needed for getEventBusData to receive the person chosen in the
        // follow-person selector.
        EventBus.getDefault().register(this);
        CRMUtils.fixEditTextScrollBug(mEtRemark);
        CRMUtils.fixEditTextScrollBug(mEtFollowContent);
        CRMUtils.fixEditTextScrollBug(mEtContactRemark);
        CRMUtils.fixEditTextScrollBug(mEtFastFollow);
        // The extra-fields block starts hidden, matching the SHOW_TEXT label set on the next line.
        mClInfo.setVisibility(View.GONE);
        mTvShowOrClose.setText(SHOW_TEXT);
        FrescoUtil.loadImage(mImgHead, SharedUtils.getUserInfo().getUserLogo());
        mTvBelongPersonName.setText(SharedUtils.getUserName());

        // The follow person defaults to the current user, so a task can be sent without opening
        // the person selector; when the stored user id is empty the model is still created but
        // left without user data.
        followPersonModel = new QueryTeamOrgEmpTreeResult();
        if (!TextUtils.isEmpty(SharedUtils.getUserId())){
            // Long.parseLong throws NumberFormatException if the stored user id is not numeric;
            // the same holds for every parse of stored ids in commit().
            followPersonModel.setUserId(Long.parseLong(SharedUtils.getUserId()));
            followPersonModel.setUserName(SharedUtils.getUserName());
            followPersonModel.setUserHeadUrl(SharedUtils.getUserInfo().getUserLogo());
        }

        FrescoUtil.loadImage(mImgFollowHead, SharedUtils.getUserInfo().getUserLogo());
        mTvFollowPersonName.setText(SharedUtils.getUserName());

        // 默认选中第一种提醒方式
        remindStyleModel = DataUtils.getRemindStyleList().get(0);
        mTvRemindStyle.setText(remindStyleModel.getDictionaryName());


        visibleAnim = AnimationUtils.loadAnimation(this, R.anim.view_visible);
        // With source code 1 the parent id and name come from the intent, and the field is
        // disabled and its drawables cleared so the parent selector cannot be opened.
        if (mSourceCode == 1){
            upConsumerId = getIntent().getStringExtra("consumer_id");
            mTvUpConsumer.setText(getIntent().getStringExtra("consumer_name"));
            mTvUpConsumer.setEnabled(false);
            mTvUpConsumer.setCompoundDrawables(null,null,null,null);
        }

    }

    /**
     * Wires every click target to onClick and sets up name suggestions, contact-name filtering,
     * the phone key filter and the two section switches.
     */
    @Override
    protected void initListener() {
        // The top-bar back icon goes through the same leave-confirmation dialog as the hardware
        // back key.
        getTopbarView().leftIcon(v -> showWarningDialog());
        mTvQueryRepeat.setOnClickListener(this);
        mTvShowOrClose.setOnClickListener(this);
        mTvBelongIndustry.setOnClickListener(this);
        mTvConsumerType.setOnClickListener(this);
        mTvConsumerStatus.setOnClickListener(this);
        mTvConsumerWhere.setOnClickListener(this);
        mTvCurrentArea.setOnClickListener(this);
        mTvDetailAddress.setOnClickListener(this);
        mTvCompanySize.setOnClickListener(this);
        mTvUpConsumer.setOnClickListener(this);
        mTvFollowTime.setOnClickListener(this);
        mTvFollowPersonName.setOnClickListener(this);
        mImgFollowHead.setOnClickListener(this);
        mTvTaskRemind.setOnClickListener(this);
        mTvRemindStyle.setOnClickListener(this);
        mTvRole.setOnClickListener(this);
        mTvBirthday.setOnClickListener(this);
        mTvContactArea.setOnClickListener(this);
        mTvContactDetailAddress.setOnClickListener(this);
        mBtnNext.setOnClickListener(this);

        mEtQueryName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Untrimmed length picks the branch: under 2 characters or 8 and over clear the
                // suggestions, and 2 to 7 ask the presenter with the trimmed text; for example
                // "ab" queries, while "abcdefgh" (8 characters) passes an empty list, which
                // dismisses a showing popup.
                if (s.length() >= 8) {
                    // 只对长度小于8的进行查询
                    queryFirmNameListSuccess(new ArrayList<>());
                } else {
                    if (s.length() >= 2) {
                        mPresenter.queryFirmNameList(s.toString().trim());
                    } else {
                        queryFirmNameListSuccess(new ArrayList<>());
                    }
                }
            }
        });

        mEtContactName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                CRMUtils.stringFilter(mEtContactName, s.toString());
            }
        });
        // Limits typing in the phone field to digits and the hyphen.
        mEtPhoneNo.setKeyListener(DigitsKeyListener.getInstance("1234567890-"));

        // Checking shows the follow-task block with the fade-in and unchecking hides it;
        // validate() and commit() read the switch, not the block's visibility.
        mSwitchCreateNextTask.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mClFollowTask.setVisibility(View.VISIBLE);
                mClFollowTask.startAnimation(visibleAnim);
            } else {
                mClFollowTask.setVisibility(View.GONE);
            }
        });

        mSwitchFillContact.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mClFillContact.setVisibility(View.VISIBLE);
                mClFillContact.startAnimation(visibleAnim);
            } else {
                mClFillContact.setVisibility(View.GONE);
            }
        });

        // Runs after both listeners are attached, so a switch that starts checked is turned off
        // through its listener and its block is hidden.
        mSwitchCreateNextTask.setChecked(false);
        mSwitchFillContact.setChecked(false);
        mImgPhoneBook.setOnClickListener(this);
    }

    /**
     * Tells taps apart by view id in a single if-else chain; each picker branch closes the soft
     * keyboard first so the dialog is not covered.
     */
    @Override
    public void onClick(View v) {
        // A standalone duplicate check: it calls queryRepeat with false, so a success callback
        // only shows a message and does not submit.
        if (v.getId() == mTvQueryRepeat.getId()) {
            String name = mEtQueryName.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                mEtQueryName.requestFocus();
                ToastUtils.show("请输入客户名称");
            } else {
                mPresenter.queryRepeat(false, name);
            }
        } else if (v.getId() == mTvShowOrClose.getId()) {
            // Toggles the extra-fields block and keeps the label in step with its visibility.
            if (mClInfo.getVisibility() == View.VISIBLE) {
                mClInfo.setVisibility(View.GONE);
                mTvShowOrClose.setText(SHOW_TEXT);
            } else {
                mClInfo.setVisibility(View.VISIBLE);
                mClInfo.startAnimation(visibleAnim);
                mTvShowOrClose.setText(CLOSE_TEXT);
            }
        } else if (v.getId() == mImgPhoneBook.getId()) {
            // The contact picker opens only with READ_CONTACTS granted; otherwise the permission
            // is requested and the picker opens from the grant callback, while a denial only shows
            // a toast.
            if (AndPermission.hasPermissions(CreateConsumerActivity.this, "android.permission.READ_CONTACTS")) {
                Intent intent = new Intent(Intent.ACTION_PICK,
                        ContactsContract.Contacts.CONTENT_URI);
                // Request code 0 is the one onActivityResult handles as a picked phone contact.
                startActivityForResult(intent, 0);
            } else {
                AndPermission.with(this)
                        .runtime()
                        .permission("android.permission.READ_CONTACTS")
                        .onGranted(permissions -> {
                            Intent intent = new Intent(Intent.ACTION_PICK,
                                    ContactsContract.Contacts.CONTENT_URI);
                            startActivityForResult(intent, 0);
                        })
                        .onDenied(permissions -> ToastUtils.show("请在设置中开启通讯录权限"))
                        .start();
            }

        } else if (v.getId() == mTvBelongIndustry.getId()) {
            closeKeyboard();
            // The chosen industry returns through onActivityResult under this request code.
            startActivityForResult(SelectIndustrySingleActivity.class, ActivityCode.REQUEST_CODE_CONSUMER_INDUSTRY);
        } else if (v.getId() == mTvConsumerType.getId()) {
            closeKeyboard();
            // First click builds the picker through CRMUtils.showTypeDialog and keeps it; later
            // clicks only show it again. The callback reads the picked item from the same
            // DataUtils list by its index.
            if (typePickerView != null) {
                typePickerView.show();
            } else {
                typePickerView = CRMUtils.showTypeDialog(this,
                        DataUtils.getConsumerTypeListWithoutAll(), (options1, option2, options3, v1) -> {
                            consumerTypeModel = DataUtils.getConsumerTypeListWithoutAll().get(options1);
                            mTvConsumerType.setText(consumerTypeModel.getDictionaryName());
                        });
            }
        } else if (v.getId() == mTvConsumerStatus.getId()) {
            closeKeyboard();
            // The first click asks the presenter for dictionary type "2" and the picker appears
            // when queryTypeListSuccess arrives; later clicks reuse statusPickerView. Source works
            // the same way with type "3".
            if (CollectionUtils.isEmpty(consumerStatusList)) {
                mPresenter.queryAllType("2");
            } else {
                statusPickerView.show();
            }
        } else if (v.getId() == mTvConsumerWhere.getId()) {
            closeKeyboard();
            if (CollectionUtils.isEmpty(consumerResourceList)) {
                mPresenter.queryAllType("3");
            } else {
                sourcePickerView.show();
            }
        } else if (v.getId() == mTvCurrentArea.getId()) {
            closeKeyboard();
            // The callback's first argument is shown as the area text and the next three are
            // stored as the province, city and area ids that commit() sends.
            YCAreaUtils.showProvincePicker(this, (province, cityCode,
                                                  district, getSelectId) -> {
                provinceId = cityCode;
                cityId = district;
                areaId = getSelectId;
                mTvCurrentArea.setText(province);
            });
        } else if (v.getId() == mTvDetailAddress.getId()) {
            closeKeyboard();
            // Passes the current addressModel, which is null before the first pick; the callback
            // replaces it and shows its address text.
            selectDetailAddressNew(addressModel,detailAddrModel -> {
                addressModel = detailAddrModel;
                mTvDetailAddress.setText(addressModel.getAddress());
            });
        } else if (v.getId() == mTvCompanySize.getId()) {
            closeKeyboard();
            if (sizePickerView != null) {
                sizePickerView.show();
            } else {
                sizePickerView = CRMUtils.showTypeDialog(this,
                        DataUtils.getConsumerSizeList(), (options1, option2, options3, v1) -> {
                            companySizeModel = DataUtils.getConsumerSizeList().get(options1);
                            mTvCompanySize.setText(companySizeModel.getDictionaryName());
                        });
            }
        } else if (v.getId() == mTvUpConsumer.getId()) {
            closeKeyboard();
            Intent intent = new Intent();
            // Source code 1 is put on the intent for SelectUpConsumerActivity; the chosen parent
            // comes back through onActivityResult.
            intent.putExtra("source_code",1);
            startActivityForResult(intent, SelectUpConsumerActivity.class, ActivityCode.REQUEST_CODE_CONSUMER_SELECT_UP_CONSUMER);
        } else if (v.getId() == mTvFollowTime.getId()) {
            closeKeyboard();
            // This date format must match the one commit() passes to DateUtils.time2Stamp for the
            // follow time.
            DateUtils.selectDate(this, false, "yyyy/MM/dd HH:mm",
                   (dateStr) -> mTvFollowTime.setText(dateStr));
        } else if (v.getId() == mTvFollowPersonName.getId() || v.getId() == mImgFollowHead.getId()) {
            closeKeyboard();
            // The chosen person does not come back through onActivityResult but through
            // getEventBusData, which matches this request code.
            BaseUtils.selectPersons(this, "选择跟进人员", SharedUtils.getCompanyId(),
                    SharedUtils.getDepartmentId(), 2, new ArrayList<>(), ActivityCode.REQUEST_CODE_CONSUMER_SELECT_FOLLOW_PERSON);
        } else if (v.getId() == mTvTaskRemind.getId()) {
            closeKeyboard();
            if (remindPickerView != null) {
                remindPickerView.show();
            } else {
                remindPickerView = CRMUtils.showTypeDialog(this,
                        DataUtils.getTaskRemindList(), (options1, option2, options3, v1) -> {
                            taskRemindModel = DataUtils.getTaskRemindList().get(options1);
                            mTvTaskRemind.setText(taskRemindModel.getDictionaryName());
                        });
            }
        } else if (v.getId() == mTvRemindStyle.getId()) {
            closeKeyboard();
            if (remindStylePickerView != null) {
                remindStylePickerView.show();
            } else {
                remindStylePickerView = CRMUtils.showTypeDialog(this,
                        DataUtils.getRemindStyleList(), (options1, option2, options3, v1) -> {
                            remindStyleModel = DataUtils.getRemindStyleList().get(options1);
                            mTvRemindStyle.setText(remindStyleModel.getDictionaryName());
                        });
            }
        } else if (v.getId() == mTvRole.getId()) {
            closeKeyboard();
            // Unlike status and source, no role picker is kept: each tap after loading builds a
            // new dialog from contactRoleList.
            if (CollectionUtils.isEmpty(contactRoleList)) {
                mPresenter.queryAllType("4");
            } else {
                CRMUtils.showTypeDialog(this, contactRoleList, (options1, option2, options3, v1) -> {
                    contactRoleModel = contactRoleList.get(options1);
                    mTvRole.setText(contactRoleModel.getDictionaryName());
                });
            }
        } else if (v.getId() == mTvBirthday.getId()) {
            closeKeyboard();
            DateUtils.selectDate(this, false, "yyyy/MM/dd",
                    (dateStr) -> mTvBirthday.setText(dateStr));
        } else if (v.getId() == mTvContactArea.getId()) {
            closeKeyboard();
            YCAreaUtils.showProvincePicker(this, (province, cityCode,
                                                  district, getSelectId) -> {
                contactProId = cityCode;
                contactCityId = district;
                contactAreaId = getSelectId;
                mTvContactArea.setText(province);
            });
        } else if (v.getId() == mTvContactDetailAddress.getId()) {
            selectDetailAddress(detailAddrModel -> {
                contactAddressModel = detailAddrModel;
                mTvContactDetailAddress.setText(contactAddressModel.getAddress());
            });
        } else if (v.getId() == mBtnNext.getId()) {
            // Only a passing form goes on to the duplicate check, with needVerify set to true.
            if (validate()) {
                mPresenter.queryRepeat(true, mEtQueryName.getText().toString().trim());
            }
        }
    }

    /**
     * Receives a dictionary list by type: "2" fills status, "3" source, "4" contact role. The list
     * is stored before the empty check, so an empty or null result makes the next tap query again;
     * otherwise a picker is built at once. An empty or unknown type is ignored.
     */
    @Override
    public void queryTypeListSuccess(String dictType, List<TypeModel> consumerStatusList) {
        if (TextUtils.isEmpty(dictType)) {
            return;
        }
        switch (dictType) {
            case "2":
                this.consumerStatusList = consumerStatusList;
                if (CollectionUtils.isEmpty(consumerStatusList)) {
                    ToastUtils.show("暂无数据");
                    return;
                }
                statusPickerView = CRMUtils.showTypeDialog(this,
                        this.consumerStatusList, (options1, option2, options3, v1) -> {
                            // Reads from the field, not the parameter, so the callback sees the
                            // list stored here.
                            consumerStatusModel = this.consumerStatusList.get(options1);
                            mTvConsumerStatus.setText(consumerStatusModel.getDictionaryName());
                        });
                break;
            case "3":
                consumerResourceList = consumerStatusList;
                if (CollectionUtils.isEmpty(consumerStatusList)) {
                    ToastUtils.show("暂无数据");
                    return;
                }
                sourcePickerView = CRMUtils.showTypeDialog(this, consumerResourceList,
                        (options1, option2, options3, v1) -> {
                            consumerResourceModel = consumerResourceList.get(options1);
                            mTvConsumerWhere.setText(consumerResourceModel.getDictionaryName());
                        });
                break;
            case "4":
                contactRoleList = consumerStatusList;
                if (CollectionUtils.isEmpty(consumerStatusList)) {
                    ToastUtils.show("暂无数据");
                    return;
                }
                CRMUtils.showTypeDialog(this, contactRoleList, (options1, option2, options3, v1) -> {
                    contactRoleModel = contactRoleList.get(options1);
                    mTvRole.setText(contactRoleModel.getDictionaryName());
                });
                break;
        }
    }

    /**
     * Feeds the suggestion popup with the current trimmed name; choosing a suggestion writes it
     * into the name field and moves the cursor to the end.
     */
    @Override
    public void queryFirmNameListSuccess(List<String> list) {
        String content = mEtQueryName.getText().toString().trim();
        // On the first call the popup is built and shown only when there are suggestions; later
        // calls reuse it.
        if (mFirmNamePopWindow == null) {
            mFirmNamePopWindow = new SelectFirmNamePopWindow(this,
                    firmName -> {
                        mEtQueryName.setText(firmName);
                        mEtQueryName.setSelection(mEtQueryName.length());
                    });
            mFirmNamePopWindow.setList(content, list);
            if (CollectionUtils.isNotEmpty(list)) {
                mFirmNamePopWindow.showAsDropDown(mViewName);
            }
        } else {
            // Reuse: an empty list dismisses a showing popup and a non-empty list shows a hidden
            // one, so repeated results do not show it twice.
            mFirmNamePopWindow.setList(content, list);
            if (CollectionUtils.isEmpty(list)) {
                if (mFirmNamePopWindow.isShowing()) {
                    mFirmNamePopWindow.dismiss();
                }
            } else {
                if (!mFirmNamePopWindow.isShowing()) {
                    mFirmNamePopWindow.showAsDropDown(mViewName);
                }
            }
        }
    }

    @Override
    public void queryNameRepeatSuccess(boolean needVerify) {
        if (needVerify) {
            commit();
        } else {
            ToastUtils.show("未查询到相同名称客户");
        }
    }

    @Override
    public void queryNameRepeatFailure(boolean needVerify) {
        if (needVerify) {
            ToastUtils.show("相同名称客户无法提交");
        } else {
            ToastUtils.show("已有相同名称的客户存在");
        }
    }

    /**
     * Checks the form in order and stops at the first problem, focusing the field where there is
     * one and showing a toast; returns true only when all checks pass.
     */
    private boolean validate() {
        if (TextUtils.isEmpty(mEtQueryName.getText().toString().trim())) {
            mEtQueryName.requestFocus();
            ToastUtils.show("请输入客户名称");
            return false;
        }

        // The follow time, content and person are required only while the follow-task switch is
        // on.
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

            // initData always assigns a model, so this fails only after the person selector
            // delivered a null first entry.
            if (followPersonModel == null) {
                ToastUtils.show("请选择跟进人员");
                return false;
            }
        }

        if (mSwitchFillContact.isChecked()) {

        }

        // The mobile number is required whether or not the contact switch is on.
        if (TextUtils.isEmpty(mEtPhoneNo.getText().toString())) {
            mEtPhoneNo.requestFocus();
            ToastUtils.show("请填写手机号码");
            return false;
        }
        return true;
    }


    /**
     * Builds the request from the current widget text and picks, then passes it to the presenter.
     * Unpicked optional fields stay unset, stored ids go through Long.parseLong, and the star
     * rating is cast to int, so a rating of 3.5 is sent as 3.
     */
    private void commit() {
        ConsumerCreateDTO requestModel = new ConsumerCreateDTO();

        ConsumerCreateDTO.ConsumerBean consumerBean = new ConsumerCreateDTO.ConsumerBean();
        consumerBean.setCustomerParentId(upConsumerId);
        // No parent id means a top-level customer (CONSUMER_LEVEL_ONE); a parent id from the
        // intent or the selector means CONSUMER_LEVEL_TWO.
        if (TextUtils.isEmpty(upConsumerId)){
            consumerBean.setCustomerLevel(DataUtils.CONSUMER_LEVEL_ONE);
        } else {
            consumerBean.setCustomerLevel(DataUtils.CONSUMER_LEVEL_TWO);
        }
        if (!TextUtils.isEmpty(SharedUtils.getCompanyId())) {
            consumerBean.setTeamId(Long.parseLong(SharedUtils.getCompanyId()));
        }
        if (!TextUtils.isEmpty(SharedUtils.getDepartmentId())) {
            consumerBean.setOrganizationId(Long.parseLong(SharedUtils.getDepartmentId()));
        }
        // 客户名称
        consumerBean.setCustomerName(mEtQueryName.getText().toString().trim());
        // 所属行业
        if (industryModel != null) {
            consumerBean.setIndustryId(industryModel.getDictionaryId());
        }
        // 客户类型
        if (consumerTypeModel != null) {
            // Integer.parseInt requires the dictionary id to be numeric, or NumberFormatException
            // ends the submit; this also holds for the size, reminder and style ids.
            consumerBean.setCustomerType(Integer.parseInt(consumerTypeModel.getDictionaryId()));
        }
        // 客户状态
        if (consumerStatusModel != null) {
            consumerBean.setCustomerStatus(consumerStatusModel.getDictionaryId());
        }
        // 客户星级
        consumerBean.setCustomerStarClass((int) mRatingBar.getRating());
        // 客户来源
        if (consumerResourceModel != null) {
            consumerBean.setCustomerSource(consumerResourceModel.getDictionaryId());
        }
        // 客户所属人
        if (!TextUtils.isEmpty(SharedUtils.getUserId())) {
            consumerBean.setCustomerBelongto(Long.parseLong(SharedUtils.getUserId()));
        }
        // 当前区域
        if (!TextUtils.isEmpty(provinceId)) {
            // The area text and codes are sent only after an area was picked, since provinceId is
            // set only by the area callback.
            consumerBean.setCustomerRegion(mTvCurrentArea.getText().toString());
            consumerBean.setCustomerRegionProvinceCode(provinceId);
            consumerBean.setCustomerRegionCityCode(cityId);
            consumerBean.setCustomerRegionAreaCode(areaId);
        }
        // 详细地址
        if (addressModel != null) {
            consumerBean.setCustomerAddress(addressModel.getAddress());
            // LatX takes the longitude and LatY the latitude.
            consumerBean.setLatX(String.valueOf(addressModel.getLongitude()));
            consumerBean.setLatY(String.valueOf(addressModel.getLatitude()));
        }
        // 精准地址
        consumerBean.setCustomerAccurateAddress(mEtAddress.getText().toString().trim());

        // 公司规模
        if (companySizeModel != null) {
            consumerBean.setCustomerScale(Integer.parseInt(companySizeModel.getDictionaryId()));
        }
        // 上级客户
        consumerBean.setCustomerParentId(upConsumerId);
        // 客户备注
        consumerBean.setCustomerRemark(mEtRemark.getText().toString());
        // The task flag mirrors the switch, and the follow-task bean is attached only when the
        // switch is on.
        requestModel.setCustomer(consumerBean);
        requestModel.setTask(mSwitchCreateNextTask.isChecked());
        if (mSwitchCreateNextTask.isChecked()) {
            // 是否新建跟进任务

            ConsumerCreateDTO.FollowBean followBean = new ConsumerCreateDTO.FollowBean();
            if (!TextUtils.isEmpty(SharedUtils.getUserId())) {
                followBean.setCreateBy(Long.parseLong(SharedUtils.getUserId()));
            }
            String followTime = mTvFollowTime.getText().toString();
            if (!TextUtils.isEmpty(followTime)) {
                // Parsed with the same pattern the follow-time picker writes; an empty field
                // leaves the next follow time unset.
                followBean.setNextFollowTime(DateUtils.time2Stamp(followTime, "yyyy/MM/dd HH:mm"));
            }

            followBean.setContent(mEtFollowContent.getText().toString());
            if (followPersonModel != null) {
                followBean.setJoinUser(followPersonModel.getUserId());
                followBean.setJoinUserName(followPersonModel.getUserName());
            }
            if (taskRemindModel != null) {
                followBean.setNextFollowRemindDuration(Integer.parseInt(taskRemindModel.getDictionaryId()));
            }
            if (remindStyleModel != null) {
                followBean.setNextFollowRemindType(Integer.parseInt(remindStyleModel.getDictionaryId()));
            }
            // The follow bean is attached only in this branch, so with the switch off no follow
            // task is sent.
            requestModel.setFollowTask(followBean);
        }
        // The contact bean is always built and attached, whatever the state of the contact switch.
        requestModel.setContacts(true);
        // 联系人
        ConsumerCreateDTO.ContactsBean contactsBean = new ConsumerCreateDTO.ContactsBean();
        // The current user is both creator and joined user of the contact, and the team and
        // organization come from the stored company and department ids.
        if (!TextUtils.isEmpty(SharedUtils.getUserId())) {
            contactsBean.setCreateBy(Long.parseLong(SharedUtils.getUserId()));
            contactsBean.setJoinUser(Long.parseLong(SharedUtils.getUserId()));
        }
        if (!TextUtils.isEmpty(SharedUtils.getCompanyId())) {
            contactsBean.setTeamId(Long.parseLong(SharedUtils.getCompanyId()));
        }
        if (!TextUtils.isEmpty(SharedUtils.getDepartmentId())) {
            contactsBean.setOrganizationId(Long.parseLong(SharedUtils.getDepartmentId()));
        }

        contactsBean.setContactsName(mEtContactName.getText().toString());
        contactsBean.setContactsFirst(mSwitchSetFirstContact.isChecked());

        if (contactRoleModel != null) {
            contactsBean.setContactsRole(contactRoleModel.getDictionaryId());
        }

        String contactBirth = mTvBirthday.getText().toString();
        if (!TextUtils.isEmpty(contactBirth)) {
            // Parsed with the same yyyy/MM/dd pattern the birthday picker writes.
            contactsBean.setContactsBirthday(DateUtils.time2Stamp(contactBirth, "yyyy/MM/dd"));
        }

        contactsBean.setContactsPosition(mEtDepartmentDuty.getText().toString());
        contactsBean.setContactsPhone(mEtPhoneNo.getText().toString());
        contactsBean.setContactsFixTel(mEtTelephone.getText().toString());
        contactsBean.setContactsPortraiture(mEtFaxNo.getText().toString());
        contactsBean.setContactsEmail(mEtEmail.getText().toString());
        contactsBean.setContactsWechat(mEtWechatNo.getText().toString());
        contactsBean.setContactsQq(mEtQqNo.getText().toString());

        // As with the customer area, the contact area is sent only once it has been picked.
        if (!TextUtils.isEmpty(contactProId)) {
            contactsBean.setContactsRegion(mTvContactArea.getText().toString());
            contactsBean.setContactsRegionProvinceCode(contactProId);
            contactsBean.setContactsRegionCityCode(contactCityId);
            contactsBean.setContactsRegionAreaCode(contactAreaId);
        }
        if (contactAddressModel != null) {
            contactsBean.setContactsAddress(contactAddressModel.getAddress());
            // Here latitude and longitude go to fields named for them, unlike the LatX and LatY
            // fields of the customer.
            contactsBean.setContactsAddressLatitude(String.valueOf(contactAddressModel.getLatitude()));
            contactsBean.setContactsAddressLongitude(String.valueOf(contactAddressModel.getLongitude()));
        }

        contactsBean.setContactsAccurateAddress(mEtContactAddress.getText().toString().trim());
        contactsBean.setContactsCommont(mEtContactRemark.getText().toString());
        requestModel.setContacts(contactsBean);
        // The quick follow note from the top of the form is sent trimmed at the top level of the
        // request.
        requestModel.setShortcutFollowContent(mEtFastFollow.getText().toString().trim());
        mPresenter.commit(requestModel);
    }

    /**
     * Called when the presenter reports the new customer id.
     */
    @Override
    public void commitSuccess(String consumerId) {
        ToastNewUtils.show("提交成功");
        // RESULT_OK tells the caller a customer was created. finish() only marks the activity to
        // close, so the detail screen can still be started from it afterwards.
        setResult(RESULT_OK);
        finish();
        // 跳详情
        Intent intent = new Intent();
        intent.putExtra("consumer_id", consumerId);
        startActivity(intent, ConsumerDetailActivity.class);
    }


    /**
     * Handles results only when resultCode is RESULT_OK, so a cancelled pick keeps the earlier
     * value; the cast extras must be present for each request code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case ActivityCode.REQUEST_CODE_CONSUMER_INDUSTRY:
                industryModel = (TypeModel) data.getSerializableExtra("consumer_industry_model");
                mTvBelongIndustry.setText(industryModel.getDictionaryName());
                break;
            case ActivityCode.REQUEST_CODE_CONSUMER_SELECT_UP_CONSUMER:
                ConsumerSelectVO.ListBean upConsumerModel = (ConsumerSelectVO.ListBean) data.getSerializableExtra("consumer_up_consumer");
                upConsumerId = upConsumerModel.getCustomerId();
                mTvUpConsumer.setText(upConsumerModel.getCustomerName());
                break;
            // Request code 0 is the phone contact picker started from the phone book icon.
            case 0:
                Uri uri = data.getData();
                //得到联系人信息
                String[] contacts = getPhoneContacts(uri);
                // Fills the contact name and mobile from the picked entry; the number is null when
                // the contact has no phone rows.
                if (contacts != null) {
                    mEtContactName.setText(contacts[0]);
                    mEtPhoneNo.setText(contacts[1]);
                }

                break;
        }
    }

    /**
     * Returns {name, first phone number} for a picked contact URI, or null when the query gives no
     * cursor. It reads the display name and contact id from the first row, then runs a second
     * query on the phone table filtered by that id and takes the first number. Both cursors are
     * closed here.
     */
    private String[] getPhoneContacts(Uri uri) {
        String[] contact = new String[2];

        //得到ContentResolver对象
        ContentResolver cr = getContentResolver();
        //取得电话本中开始一项的光标
        Cursor cursor = cr.query(uri, null, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();
            //取得联系人姓名
            int nameFieldColumnIndex = cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME);
            contact[0] = cursor.getString(nameFieldColumnIndex);
            //取得电话号码
            String ContactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            // The contact row holds no number, so the number is looked up in the phone data table
            // by contact id.
            Cursor phone = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID
                            + "=?", new String[]{ContactId}, null);
            if (phone != null) {
                if (phone.moveToFirst()) {
                    contact[1] = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                }
                phone.close();
            }
            cursor.close();
        } else {
            return null;
        }
        return contact;
    }


    /**
     * Receives the person selector's result over the event bus; only SELECT_PERSON events with a
     * non-empty list are used.
     */
    @Override
    public void getEventBusData(EventBusMode mode) {
        if (mode == null) {
            return;
        }
        if (mode.getEventBusType() != EventBusType.SELECT_PERSON) {
            return;
        }
        ArrayList<QueryTeamOrgEmpTreeResult> list = (ArrayList<QueryTeamOrgEmpTreeResult>) mode.getMode();
        if (list == null || list.size() <= 0) {
            return;
        }
        // The request code keeps other selector results out of the follow person, and only the
        // first chosen person is kept.
        if (mode.getRequestCode() == ActivityCode.REQUEST_CODE_CONSUMER_SELECT_FOLLOW_PERSON) {
            followPersonModel = list.get(0);
            if (followPersonModel != null) {
                FrescoUtil.loadImage(mImgFollowHead, followPersonModel.getUserHeadUrl());
                mTvFollowPersonName.setText(followPersonModel.getUserName());
            }
        }
    }

    @Override
    protected String setTopBarTitle() {
        return "创建客户";
    }

    /**
     * Back opens the leave confirmation instead of closing, and returning true consumes the key;
     * other keys keep the default behaviour.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showWarningDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * "Keep filling" closes the dialog and does nothing else; "Confirm leave" finishes the
     * activity without saving.
     */
    private void showWarningDialog() {
        DialogUtils.showWarningDialog(this, "提交内容尚未保存，您确定要离开吗?", "继续填写", () -> {
        }, "确认离开", () -> finish());
    }

}
