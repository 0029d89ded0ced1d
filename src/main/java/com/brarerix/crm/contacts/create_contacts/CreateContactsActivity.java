/*
 * Form screen that creates a new contact or edits an existing one, chosen by the "contact_operate"
 * intent extra, where 7005 selects edit mode. initView binds the widgets, initData fills the form
 * from the intent and initListener wires the pickers. Picker callbacks, the SelectConsumerActivity
 * result and EventBus person selections store their choices in model fields. The next button runs
 * validate and then commit, which builds a ContactsInfo and hands it to the presenter. The
 * presenter answers through queryTypeListSuccess, addSuccess and editSuccess, and both back paths
 * ask for confirmation before leaving.
 */
package com.brarerix.crm.contacts.create_contacts;

import android.app.Activity;
import android.content.Intent;
import android.support.constraint.Group;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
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
import com.brarerix.base.dialog.AddressModel;
import com.brarerix.base.dialog.YCAreaUtils;
import com.brarerix.base.model.DetailAddrModel;
import com.brarerix.base.model.QueryTeamOrgEmpTreeResult;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.utils.ToastNewUtils;
import com.brarerix.base.widget.NoDoubleClickButton;
import com.brarerix.crm.ActivityCode;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.TypeCode;
import com.brarerix.crm.common.select_my_consumer.SelectConsumerActivity;
import com.brarerix.crm.contacts.contacts_detail.ContactsDetailActivity;
import com.brarerix.crm.contacts.model.CustomerModel;
import com.brarerix.crm.contacts.model.request.ContactsCreateModel;
import com.brarerix.crm.contacts.model.request.ContactsInfo;
import com.brarerix.crm.contacts.model.request.NextFollowInfo;
import com.brarerix.crm.contacts.model.result.ContactsDetailBean;
import com.brarerix.crm.model.TypeModel;
import com.brarerix.crm.model.result.consumer_manage.ConsumerSelectVO;
import com.brarerix.crm.utils.DataUtils;
import com.brarerix.crm.utils.DateUtils;
import com.brarerix.crm.utils.LimitInputTextWatcher;
import com.brarerix.mvp.BaseMVPActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * 添加联系人页面
 */
public class CreateContactsActivity extends BaseMVPActivity<CreateContactsContract.View, CreateContactsPresenter> implements CreateContactsContract.View, View.OnClickListener, DateUtils.OnSelectDateListener {
    /**
     * Submit button; a click runs validate, which calls commit only when every check passes.
     */
    private NoDoubleClickButton mBtnNext;
    /**
     * Optional fields shown as one constraint Group; hidden in initData and toggled by
     * mTvShowOrClose.
     */
    private Group mGroupInfo;
    private TextView mTvShowOrClose;
    /**
     * Labels for the toggle, "show more fields" while the group is hidden and "collapse" while it
     * is shown.
     */
    private final String SHOW_TEXT = "显示更多字段";
    private final String CLOSE_TEXT = "收起";

    private EditText name;
    private TextView contact;
    private Switch first_contact;
    private TextView respect;
    private TextView role;
    private TextView birthday;
    private EditText department;
    private EditText phone;
    private EditText line;
    private EditText faxNumber;
    private EditText email;
    private EditText weChat;
    private EditText qq;
    private TextView district;
    private TextView address;
    private EditText mEtRemark;
    /**
     * Chosen salutation; commit parses its dictionaryId with Integer.valueOf and fills in a
     * default if it is still null.
     */
    private TypeModel respectTypeModel;
    private TypeModel roleTypeModel;
    /**
     * Picked location; commit sends its address, latitude and longitude, and skips all three while
     * it is null.
     */
    private DetailAddrModel contactAddressModel;
    /**
     * Picked region with province, city and area codes, which commit copies into ContactsInfo when
     * it is set.
     */
    private AddressModel contactAreaModel;

    private TextView mFollowTask;
    private TextView mNextFollowTask;
    private EditText mEtTaskContent;
    private SimpleDraweeView mImgHead;
    private TextView mPerson;
    private TextView mTaskTime;
    private TextView mRemind;
    private TextView mRemindType;
    /**
     * Reminder duration is null until chosen, so commit omits it; the reminder style is preset in
     * initData.
     */
    private TypeModel remindModel;
    private TypeModel remindTypeModel;
    /**
     * Follow-up owner; create mode starts with the logged-in user and getEventBusData replaces it
     * with the selected person.
     */
    private QueryTeamOrgEmpTreeResult followPersonModel;
    private Switch mSwitchCreateNextTask;
    private LinearLayout llNextTask;
    /**
     * Routes the shared onSelect date callback: 1 writes the birthday field, 2 writes the task
     * time field; set just before each picker opens.
     */
    private int typeTime = 1;
    /**
     * Fade-in animation loaded at the end of initData and played when the optional group or the
     * next-task panel is shown.
     */
    private Animation visibleAnim;
    private EditText mEtAddress;

    /**
     * Linked customer id, taken first from the "consumer_id" extra, then replaced by the edited
     * contact's customer or a new selection; commit sends it.
     */
    private String customerId;
    /**
     * Cached role options, filled on the first role click through the presenter;
     * queryTypeListSuccess appends, so the query runs only while this list is empty.
     */
    private List<TypeModel> roleList = new ArrayList<>();
    private CustomerModel customerModel;
    /**
     * Operation code from the intent, default 1; 7005 means edit in initData, validate and commit,
     * while addSuccess tests 70008.
     */
    private int type;
    /**
     * Contact being edited; starts as an empty bean and is replaced by the "contact_list" extra in
     * edit mode. The first-contact listener compares its id.
     */
    private ContactsDetailBean contactsDetailBean = new ContactsDetailBean();
    /**
     * Customer currently linked; its primaryContact is the id the first-contact checks test before
     * allowing the switch to stay on.
     */
    private ConsumerSelectVO.ListBean consumerBean = new ConsumerSelectVO.ListBean();
    private TextView contactIsMust;

    /**
     * Layout inflated by the base activity for this screen.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.contacts_activity_create_contacts;
    }

    @Override
    protected String setTopBarTitle() {
        return getString(R.string.crm_create_contacts);
    }

    /**
     * Binds the widgets by id; initData and initListener dereference these fields, so both rely on
     * this having run first.
     */
    @Override
    protected void initView() {
        mBtnNext = findViewById(R.id.btn_next);
        mGroupInfo = findViewById(R.id.group_info);
        mTvShowOrClose = findViewById(R.id.tv_show_or_close);
        name = (EditText) findViewById(R.id.crm_activity_create_contacts_name);
        contact = (TextView) findViewById(R.id.crm_activity_create_contacts_related_contact);
        first_contact = (Switch) findViewById(R.id.crm_activity_create_contacts_related_first_contact);
        respect = (TextView) findViewById(R.id.crm_activity_create_contacts_respect);
        role = (TextView) findViewById(R.id.crm_activity_create_contacts_role);
        birthday = (TextView) findViewById(R.id.crm_activity_create_contacts_birthday);
        department = (EditText) findViewById(R.id.crm_activity_create_contacts_department);
        phone = (EditText) findViewById(R.id.crm_activity_create_contacts_phone);
        line = (EditText) findViewById(R.id.crm_activity_create_contacts_line);
        faxNumber = (EditText) findViewById(R.id.crm_activity_create_contacts_fax_number);
        email = (EditText) findViewById(R.id.crm_activity_create_contacts_email);
        weChat = (EditText) findViewById(R.id.crm_activity_create_contacts_weChat);
        qq = (EditText) findViewById(R.id.crm_activity_create_contacts_qq);
        district = (TextView) findViewById(R.id.crm_activity_create_contacts_district);
        address = (TextView) findViewById(R.id.crm_activity_create_contacts_address);
        mEtRemark = (EditText) findViewById(R.id.et_remark);

        mFollowTask = (TextView) findViewById(R.id.follow_task);
        mNextFollowTask = (TextView) findViewById(R.id.next_follow_task);
        mTaskTime = (TextView) findViewById(R.id.task_time);
        mEtTaskContent = (EditText) findViewById(R.id.et_task_content);
        mImgHead = (SimpleDraweeView) findViewById(R.id.img_head);
        mPerson = (TextView) findViewById(R.id.person);
        mRemind = (TextView) findViewById(R.id.remind);
        mRemindType = (TextView) findViewById(R.id.remind_type);
        mSwitchCreateNextTask = (Switch) findViewById(R.id.switch_create_next_task);
        llNextTask = (LinearLayout) findViewById(R.id.ll_next_task);
        contactIsMust = (TextView) findViewById(R.id.tv_contact_must);
        mEtAddress = (EditText) findViewById(R.id.et_address);
        //解决EditText嵌套ScrollView时内部EditText不能滚动的问题
        CRMUtils.fixEditTextScrollBug(mEtRemark);
        CRMUtils.fixEditTextScrollBug(mEtTaskContent);
    }

    /**
     * Registers for EventBus, resets the optional group and reminder style, then branches on type
     * into edit mode (prefill from the serialized bean) or create mode.
     */
    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        mGroupInfo.setVisibility(View.GONE);
        mTvShowOrClose.setText(SHOW_TEXT);
        // Defaults the reminder style to the first entry of the style list, so the style is set
        // even if the user never opens that picker.
        remindTypeModel = DataUtils.getRemindStyleList().get(0);
        mRemindType.setText(remindTypeModel.getDictionaryName());
        customerId = getIntent().getStringExtra("consumer_id");
        String consumerName = getIntent().getStringExtra("consumer_name");
        String haveFirstContact = getIntent().getStringExtra("have_first_contact");
        // Any value other than 7005, including the default 1, takes the create branch.
        type = getIntent().getIntExtra("contact_operate", 1);
        // Edit mode: the follow-up task section is hidden, and validate and commit also skip the
        // task when type is 7005.
        if (type == 7005) {
            //跳转到编辑检查数据
            getTopbarView().title("编辑联系人");
            contactsDetailBean = ((ContactsDetailBean) getIntent().getSerializableExtra("contact_list"));
            // Hides the follow-up titles, the switch and the task panel.
            mFollowTask.setVisibility(View.GONE);
            mNextFollowTask.setVisibility(View.GONE);
            mSwitchCreateNextTask.setVisibility(View.GONE);
            llNextTask.setVisibility(View.GONE);
            //是否是首要联系人
            if (contactsDetailBean.isContactsFirst()) {
                first_contact.setChecked(true);
            } else {
                first_contact.setChecked(false);
            }
            if (contactsDetailBean != null) {
                // Copies customer id, name and primary contact into consumerBean, so the
                // first-contact listener can tell whether this contact already is the primary one.
                consumerBean.setCustomerId(contactsDetailBean.getCustomerId());
                consumerBean.setCustomerName(contactsDetailBean.getCustomerName());
                consumerBean.setPrimaryContact(contactsDetailBean.getPrimaryContact());
                customerModel = new CustomerModel();
                customerModel.setCustomerId(contactsDetailBean.getCustomerId());
                customerModel.setCustomerName(contactsDetailBean.getCustomerName());
                //联系人名称
                name.setText(contactsDetailBean.getContactsName());
                //关联客户
                contact.setText(contactsDetailBean.getCustomerName());
                customerId = contactsDetailBean.getCustomerId();
                // Maps the numeric salutation code to a label; an unmatched code leaves the label
                // blank.
                String calledStr = "";
                if (contactsDetailBean.getContactsCalled() == TypeCode.CONTACT_TYPE_UNKNOWN) {
                    calledStr = "未知";
                } else if (contactsDetailBean.getContactsCalled() == TypeCode.CONTACT_TYPE_MALE) {
                    calledStr = "先生";
                } else if (contactsDetailBean.getContactsCalled() == TypeCode.CONTACT_TYPE_FEMALE) {
                    calledStr = "女士";
                } else {
                    calledStr = "";
                }
                //联系人称呼
                respect.setText(calledStr);
                // Only the id is stored, because commit reads only the dictionaryId; an unchanged
                // salutation is resent with its original code.
                respectTypeModel = new TypeModel();
                //联系人称呼Id
                respectTypeModel.setDictionaryId(String.valueOf(contactsDetailBean.getContactsCalled()));
                //联系人角色
                role.setText(contactsDetailBean.getViewContactsRole());
                // Rebuilds the role model from the shown name and the stored id, so an untouched
                // role is resent as it was.
                roleTypeModel = new TypeModel();
                roleTypeModel.setDictionaryName(contactsDetailBean.getViewContactsRole());
                //角色id
                roleTypeModel.setDictionaryId(contactsDetailBean.getContactsRole());
                //联系人生日
                birthday.setText(contactsDetailBean.getContactsBirthday());
                //部门
                department.setText(contactsDetailBean.getContactsPosition());
                //手机
                phone.setText(contactsDetailBean.getContactsPhone());
                //电话
                line.setText(contactsDetailBean.getContactsFixTel());
                //传真
                faxNumber.setText(contactsDetailBean.getContactsPortraiture());
                //邮箱
                email.setText(contactsDetailBean.getContactsEmail());
                //微信
                weChat.setText(contactsDetailBean.getContactsWechat());
                //QQ
                qq.setText(contactsDetailBean.getContactsQq());
                //所在地区
                district.setText(contactsDetailBean.getContactsRegion());
                //所在地区对象
                contactAreaModel = new AddressModel();
                // Rebuilds the region model with its codes, so commit resends the existing region
                // unless the user picks a new one.
                contactAreaModel.setAddress(contactsDetailBean.getContactsRegion());
                contactAreaModel.setProvinceId(contactsDetailBean.getContactsRegionProvinceCode());
                contactAreaModel.setCityId(contactsDetailBean.getContactsRegionCityCode());
                contactAreaModel.setCountryId(contactsDetailBean.getContactsRegionAreaCode());
                //联系人地址
                address.setText(contactsDetailBean.getContactsAddress());
                //联系人地址对象
                contactAddressModel = new DetailAddrModel();
                contactAddressModel.setAddress(contactsDetailBean.getContactsAddress());
                // Coordinates are parsed only when the text is non-empty and passes
                // isDoubleOrFloat, e.g. "31.23" becomes 31.23 while "abc" is skipped and the model
                // keeps its default.
                if(!TextUtils.isEmpty(contactsDetailBean.getContactsAddressLatitude())&&isDoubleOrFloat(contactsDetailBean.getContactsAddressLatitude())){
                    contactAddressModel.setLatitude(Double.parseDouble(contactsDetailBean.getContactsAddressLatitude()));
                }
                if(!TextUtils.isEmpty(contactsDetailBean.getContactsAddressLongitude())&&isDoubleOrFloat(contactsDetailBean.getContactsAddressLongitude())){
                    contactAddressModel.setLongitude(Double.parseDouble(contactsDetailBean.getContactsAddressLongitude()));
                }

                //详细地址
                mEtAddress.setText(contactsDetailBean.getContactsAccurateAddress());
                //备注
                mEtRemark.setText(contactsDetailBean.getContactsCommont());
            }

        } else {
            // Create mode: the title changes and the follow-up owner defaults to the logged-in
            // user.
            getTopbarView().title("新建联系人");
            // The stored user id is a string, parsed to long; without a stored id the owner model
            // stays empty and the owner label is left unset.
            followPersonModel = new QueryTeamOrgEmpTreeResult();
            if (!TextUtils.isEmpty(SharedUtils.getUserId())) {
                followPersonModel.setUserId(Long.parseLong(SharedUtils.getUserId()));
                followPersonModel.setUserName(SharedUtils.getUserName());
                followPersonModel.setUserHeadUrl(SharedUtils.getUserInfo().getUserLogo());
                FrescoUtil.loadImage(mImgHead, SharedUtils.getUserInfo().getUserLogo());
                mPerson.setText(SharedUtils.getUserName());
            }
            // When the caller passes both customer id and name, the customer field is locked. It
            // is disabled and loses its arrow drawables, and consumerBean gets the
            // "have_first_contact" value for the first-contact check.
            if (!TextUtils.isEmpty(customerId) && !TextUtils.isEmpty(consumerName)) {
                contact.setText(consumerName);
                contact.setEnabled(false);
                contact.setCompoundDrawables(null, null, null, null);
                consumerBean.setCustomerId(customerId);
                consumerBean.setCustomerName(consumerName);
                consumerBean.setPrimaryContact(haveFirstContact);

            }
        }

        // Loaded after both branches; the click and switch listeners use it when revealing views.
        visibleAnim = AnimationUtils.loadAnimation(this, R.anim.view_visible);
    }

    /**
     * Attaches click handlers, input limits and the two switch listeners; the back icon opens the
     * same confirmation as the hardware back key.
     */
    @Override
    protected void initListener() {
        contact.setOnClickListener(this);
        mTvShowOrClose.setOnClickListener(this);
        respect.setOnClickListener(this);
        role.setOnClickListener(this);
        birthday.setOnClickListener(this);
        district.setOnClickListener(this);
        address.setOnClickListener(this);
        mTaskTime.setOnClickListener(this);
        mImgHead.setOnClickListener(this);
        mPerson.setOnClickListener(this);
        mRemind.setOnClickListener(this);
        mRemindType.setOnClickListener(this);

        mBtnNext.setOnClickListener(this);
        name.addTextChangedListener(new LimitInputTextWatcher(name));
        // Restricts phone input to digits and hyphen, so "0571-8888" can be typed but letters and
        // spaces cannot.
        phone.setKeyListener(DigitsKeyListener.getInstance("1234567890-"));
        getTopbarView().leftIcon(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showWarningDialog();
            }
        });
        // Shows the next-task panel with the fade-in when switched on, and hides it when switched
        // off.
        mSwitchCreateNextTask.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                llNextTask.setVisibility(View.VISIBLE);
                llNextTask.startAnimation(visibleAnim);
            } else {
                llNextTask.setVisibility(View.GONE);
            }
        });
        // Set after the listener is attached, so the panel starts hidden in the unchecked state.
        mSwitchCreateNextTask.setChecked(false);
        // When the switch turns on and the linked customer already has a primary contact, it stays
        // on only if that primary contact is the contact being edited; otherwise a toast shows and
        // the switch turns off. Turning it off re-enters this listener with false, which does
        // nothing.
        first_contact.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (consumerBean != null) {
                if (isChecked) {
                    if (contactsDetailBean != null && !TextUtils.isEmpty(consumerBean.getPrimaryContact())) {
                        //客户存在首要联系人
                        //判断是否是自己本身
                        if (TextUtils.equals(contactsDetailBean.getContactsId(), consumerBean.getPrimaryContact())) {
                            first_contact.setChecked(true);
                        } else {
                            ToastUtils.show("该客户已有首联系人");
                            first_contact.setChecked(false);
                        }
                    }
                }
            }
        });

    }

    /**
     * Dispatches clicks by view id; most branches close the keyboard before opening a picker or
     * dialog.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == contact.getId()) {
            Intent goSelectConsumer = new Intent();
            goSelectConsumer.putExtra("source_code", 1);
            // Opens the customer selector with "source_code" 1; request code 10005 is matched
            // again in onActivityResult.
            startActivityForResult(goSelectConsumer, SelectConsumerActivity.class, 10005);
        } else if (id == mTvShowOrClose.getId()) {
            // Toggles the optional-field group and swaps the label between SHOW_TEXT and
            // CLOSE_TEXT.
            if (mGroupInfo.getVisibility() == View.VISIBLE) {
                mGroupInfo.setVisibility(View.GONE);
                mTvShowOrClose.setText(SHOW_TEXT);
            } else {
                mGroupInfo.setVisibility(View.VISIBLE);
                mGroupInfo.startAnimation(visibleAnim);
                mTvShowOrClose.setText(CLOSE_TEXT);
            }
        }
        if (id == respect.getId()) {
            closeKeyboard();
            // The callback fetches the salutation list again and indexes it by position, so it
            // relies on DataUtils returning the same order on each call.
            CRMUtils.showTypeDialog(this, DataUtils.getContractsRespectListWithoutAll(), (position, option2, option3, v) -> {
                respectTypeModel = DataUtils.getContractsRespectListWithoutAll().get(position);
                respect.setText(respectTypeModel.getDictionaryName());
            });
        } else if (id == role.getId()) {
            closeKeyboard();
            // First click asks the presenter for type "4" and queryTypeListSuccess opens the
            // dialog; later clicks reuse the cached roleList.
            if (CollectionUtils.isEmpty(roleList)) {
                mPresenter.queryAllType("4");
            } else {
                CRMUtils.showTypeDialog(this, roleList, (position, option2, option3, v) -> {
                    roleTypeModel = roleList.get(position);
                    role.setText(roleTypeModel.getDictionaryName());
                });
            }
        } else if (id == birthday.getId()) {
            closeKeyboard();
            // typeTime is set before the picker opens, so onSelect writes the chosen yyyy/MM/dd
            // date into the birthday field.
            typeTime = 1;
            DateUtils.selectBirthdayDate(CreateContactsActivity.this, false, "yyyy/MM/dd", CreateContactsActivity.this);
        } else if (id == district.getId()) {
            closeKeyboard();
            // Each area selection builds a fresh AddressModel with the address and its province,
            // city and area codes.
            YCAreaUtils.showProvincePicker(this, new YCAreaUtils.OnSelectAreaListener() {
                @Override
                public void onSelectSuccess(String address, String provinceCode, String cityCode, String areaCode) {
                    contactAreaModel = new AddressModel();
                    contactAreaModel.setAddress(address);
                    contactAreaModel.setProvinceId(provinceCode);
                    contactAreaModel.setCityId(cityCode);
                    contactAreaModel.setCountryId(areaCode);
                    district.setText(address);

                }
            });
        } else if (id == this.address.getId()) {
            closeKeyboard();
            // A new address selection replaces contactAddressModel entirely, coordinates included.
            selectDetailAddress(new OnSelectDetailAddressListener() {
                @Override
                public void onSelect(DetailAddrModel addrModel) {
                    contactAddressModel = addrModel;
                    address.setText(addrModel.getAddress());
                }
            });
        } else if (id == mTaskTime.getId()) {
            closeKeyboard();
            // Task time uses "yyyy/MM/dd HH:mm", the same format validate and commit use to parse
            // it back.
            typeTime = 2;
            DateUtils.selectDate(CreateContactsActivity.this, false, "yyyy/MM/dd HH:mm", CreateContactsActivity.this);
        } else if (id == mPerson.getId() || id == mImgHead.getId()) {
            // Either the avatar or the name opens the person selector; the chosen person arrives
            // through getEventBusData under REQUEST_CODE_CONTACTS_SELECT_FOLLOW_PERSON, not
            // through onActivityResult.
            BaseUtils.selectPersons(CreateContactsActivity.this, "选择跟进人员", SharedUtils.getCompanyId(), SharedUtils.getDepartmentId(), 2, new ArrayList<>(), ActivityCode.REQUEST_CODE_CONTACTS_SELECT_FOLLOW_PERSON);
        } else if (id == mRemind.getId()) {
            closeKeyboard();
            // As with the salutation list, the selection is re-read from a fresh list by position.
            CRMUtils.showTypeDialog(CreateContactsActivity.this, DataUtils.getTaskRemindList(), (position, option2, option3, v) -> {
                remindModel = DataUtils.getTaskRemindList().get(position);
                mRemind.setText(remindModel.getDictionaryName());
            });
        } else if (id == mRemindType.getId()) {
            closeKeyboard();

            CRMUtils.showTypeDialog(CreateContactsActivity.this, DataUtils.getRemindStyleList(), (position, option2, option3, v) -> {
                remindTypeModel = DataUtils.getRemindStyleList().get(position);
                mRemindType.setText(remindTypeModel.getDictionaryName());
            });
        } else if (id == mBtnNext.getId()) {
            validate();
        }
    }

    /**
     * Checks fields in order and stops at the first failure with focus and a toast. A name of " A
     * " trims to one character and is rejected by the two-character minimum. Follow-up checks run
     * only in create mode with the task switch on.
     */
    private void validate() {
        if (TextUtils.isEmpty(name.getText().toString().trim())) {
            name.requestFocus();
            ToastUtils.show("请填写联系人姓名");
            return;
        }
        if (name.getText().toString().trim().length() < 2) {
            name.requestFocus();
            ToastUtils.show("联系人姓名最少两个字");
            return;
        }
        if (TextUtils.isEmpty(phone.getText().toString())) {
            phone.requestFocus();
            ToastUtils.show("请填写手机号码");
            return;
        }
        if (type != 7005 && mSwitchCreateNextTask.isChecked()) {
            if (TextUtils.isEmpty(mTaskTime.getText().toString())) {
                ToastUtils.show("请选择跟进时间");
                return;
            }
            // Both times are parsed at minute precision with the same format, so a task time in
            // the current minute passes because equal stamps are not less.
            long stamp = DateUtils.time2Stamp(DateUtils.getCurrDate("yyyy/MM/dd HH:mm"), "yyyy/MM/dd HH:mm");
            long stamp1 = DateUtils.time2Stamp(mTaskTime.getText().toString(), "yyyy/MM/dd HH:mm");
            if (stamp1 < stamp) {
                ToastUtils.show("跟进时间不能小于当前时间");
                return;
            }

            if (TextUtils.isEmpty(mEtTaskContent.getText().toString())) {
                mEtTaskContent.requestFocus();
                ToastUtils.show("请填写跟进内容");
                return;
            }
        }
        commit();
    }

    /**
     * Copies the form into a ContactsInfo. Edit mode sends only that info to editContacts. Create
     * mode wraps it, plus an optional NextFollowInfo, in a ContactsCreateModel for addContacts.
     */
    private void commit() {
        ContactsCreateModel createModel = new ContactsCreateModel();
        ContactsInfo info = new ContactsInfo();
        info.setCustomerId(customerId);
        if (contactAddressModel != null) {
            info.setContactsAddress(contactAddressModel.getAddress());
            // Coordinates are sent as text through String.valueOf of the stored double values.
            info.setContactsAddressLatitude(String.valueOf(contactAddressModel.getLatitude()));
            info.setContactsAddressLongitude(String.valueOf(contactAddressModel.getLongitude()));
        }
        info.setContactsAccurateAddress(mEtAddress.getText().toString().trim());
        String birthDate = birthday.getText().toString();
        if (!TextUtils.isEmpty(birthDate)) {
            // Converts the displayed birthday back to a timestamp with the picker's own format.
            info.setContactsBirthday(DateUtils.time2Stamp(birthDate, "yyyy/MM/dd"));
        }
        //联系人称呼
        if (respectTypeModel == null) {
            // No salutation chosen: falls back to the label "未知" with id 10001, which
            // Integer.valueOf parses below.
            respectTypeModel = new TypeModel();
            respectTypeModel.setDictionaryName("未知");
            respectTypeModel.setDictionaryId("10001");
        }
        if (respectTypeModel != null) {
            // Integer.valueOf needs a numeric dictionaryId, otherwise it throws
            // NumberFormatException.
            info.setContactsCalled(Integer.valueOf(respectTypeModel.getDictionaryId()));
        }
        //备注
        info.setContactsCommont(mEtRemark.getText().toString());

        info.setContactsEmail(email.getText().toString());
        //是否是首联系人
        info.setContactsFirst(first_contact.isChecked());
        //固定电话
        info.setContactsFixTel(line.getText().toString());
        info.setContactsName(name.getText().toString().trim());
        info.setContactsPhone(phone.getText().toString());
        //传真
        info.setContactsPortraiture(faxNumber.getText().toString());
        info.setContactsPosition(department.getText().toString());
        info.setContactsQq(qq.getText().toString());
        // Region fields are sent only after a region has been picked or rebuilt in edit mode.
        if (contactAreaModel != null) {
            //所在地区
            info.setContactsRegion(contactAreaModel.getAddress());
            //所在地区省份码
            info.setContactsRegionProvinceCode(contactAreaModel.getProvinceId());
            //所在地区城市码
            info.setContactsRegionCityCode(contactAreaModel.getCityId());
            //所在地区区域码
            info.setContactsRegionAreaCode(contactAreaModel.getCountryId());
        }

        if (roleTypeModel != null) {
            info.setContactsRole(roleTypeModel.getDictionaryId());
        }
        info.setContactsWechat(weChat.getText().toString());
        // Edit keeps the original contact id and join user, and stamps updateBy and team from the
        // stored session ids.
        if (type == 7005) {
            if (contactsDetailBean != null) {
                info.setContactsId(contactsDetailBean.getContactsId());
                info.setJoinUser(contactsDetailBean.getJoinUser());
            }
            if (!TextUtils.isEmpty(SharedUtils.getUserId())) {
                info.setUpdateBy(Long.parseLong(SharedUtils.getUserId()));
            }
            if (!TextUtils.isEmpty(SharedUtils.getCompanyId())) {
                info.setTeamId(Long.parseLong(SharedUtils.getCompanyId()));
            }
            mPresenter.editContacts(info);
        } else {
            // Create stamps the current user as both creator and join user, plus the department
            // and company ids when stored.
            if (!TextUtils.isEmpty(SharedUtils.getUserId())) {
                info.setCreateBy(Long.parseLong(SharedUtils.getUserId()));
                info.setJoinUser(Long.parseLong(SharedUtils.getUserId()));
            }
            if (!TextUtils.isEmpty(SharedUtils.getDepartmentId())) {
                info.setOrganizationId(Long.parseLong(SharedUtils.getDepartmentId()));
            }
            if (!TextUtils.isEmpty(SharedUtils.getCompanyId())) {
                info.setTeamId(Long.parseLong(SharedUtils.getCompanyId()));
            }
            // The follow-up task is attached only while the switch is on; validate has already
            // checked its time and content.
            if (mSwitchCreateNextTask.isChecked()) {
                NextFollowInfo nextFollowInfo = new NextFollowInfo();
                if (!TextUtils.isEmpty(SharedUtils.getUserId())) {
                    nextFollowInfo.setCreateBy(Long.parseLong(SharedUtils.getUserId()));
                }
                if (!TextUtils.isEmpty(SharedUtils.getCompanyId())) {
                    nextFollowInfo.setTeamId(Long.parseLong(SharedUtils.getCompanyId()));
                }
                nextFollowInfo.setContent(mEtTaskContent.getText().toString());

                if (!TextUtils.isEmpty(SharedUtils.getUserId())) {
                    // The task owner comes from followPersonModel, the default user or the person
                    // picked through EventBus.
                    nextFollowInfo.setJoinUser(followPersonModel.getUserId());
                }

                nextFollowInfo.setJoinUserName(mPerson.getText().toString());
                // Reminder duration and style ids are parsed as Long, and each is left unset while
                // its model is null.
                if (remindModel != null) {
                    nextFollowInfo.setNextFollowRemindDuration(Long.parseLong(remindModel.getDictionaryId()));
                }
                if (remindTypeModel != null) {
                    nextFollowInfo.setNextFollowRemindType(Long.parseLong(remindTypeModel.getDictionaryId()));
                }
                // The task time text is converted to a timestamp with the format the picker wrote.
                String taskTime = mTaskTime.getText().toString();
                if (!TextUtils.isEmpty(taskTime)) {
                    nextFollowInfo.setNextFollowTime(DateUtils.time2Stamp(taskTime, "yyyy/MM/dd HH:mm"));
                }

                createModel.setNextFollowInfo(nextFollowInfo);
            }
            // Contact info and any follow-up task go to the presenter together in one addContacts
            // call.
            createModel.setContactsInfo(info);
            mPresenter.addContacts(createModel);
        }
    }

    /**
     * Shared date callback: typeTime decides whether the birthday or the task-time field gets the
     * value.
     */
    @Override
    public void onSelect(String date) {
        if (typeTime == 1) {
            birthday.setText(date);
        } else if (typeTime == 2) {
            mTaskTime.setText(date);
        }
    }

    /**
     * Only type "4" (roles) is handled. Entries with isShow 0 are cached and the dialog opens at
     * once. An empty result shows "no data" and leaves roleList empty, so the next click queries
     * again.
     */
    @Override
    public void queryTypeListSuccess(String typeCode, List<TypeModel> list) {
        if (TextUtils.isEmpty(typeCode)) {
            return;
        }
        switch (typeCode) {
            case "4":
                for (TypeModel typeModel : list) {
                    if (typeModel.getIsShow() == 0) {
                        roleList.add(typeModel);
                    }
                }
                if (CollectionUtils.isEmpty(roleList)) {
                    ToastUtils.show("暂无数据");
                    return;
                }
                CRMUtils.showTypeDialog(this, roleList, (position, option2, option3, v) -> {
                    roleTypeModel = roleList.get(position);
                    role.setText(roleTypeModel.getDictionaryName());
                });
                break;
        }
    }

    /**
     * For type 70008 it opens the detail screen with CLEAR_TOP and SINGLE_TOP, which reuses an
     * existing instance and clears the activities above it. Otherwise it returns RESULT_OK,
     * finishes, and opens the detail screen for the new contact id.
     */
    @Override
    public void addSuccess(String contactId) {
        ToastNewUtils.show("提交成功");
        if (type == 70008) {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent, ContactsDetailActivity.class);
        } else {
            //返回到详情页面
            setResult(Activity.RESULT_OK);
            finish();
            Intent intent = new Intent();
            intent.putExtra("consumer_id", customerId);
            intent.putExtra("contact_id", contactId);
            startActivity(intent, ContactsDetailActivity.class);
        }
    }

    /**
     * Reports success, returns RESULT_OK to the caller and closes the form.
     */
    @Override
    public void editSuccess() {
        ToastNewUtils.show("编辑成功");
        setResult(Activity.RESULT_OK);
        finish();
    }


    /**
     * Handles the customer picked under request 10005. It replaces consumerBean and customerId,
     * and turns off the first-contact switch when the new customer already has a primary contact.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 10005) {
                consumerBean = (ConsumerSelectVO.ListBean) data.getSerializableExtra("consumer_up_consumer");
                if (consumerBean != null) {
                    customerId = consumerBean.getCustomerId();
                    contact.setText(consumerBean.getCustomerName());
                    //所选客户已有首联系人时取消勾选
                    if (first_contact.isChecked()) {
                        if (consumerBean.getPrimaryContact() != null && !TextUtils.isEmpty(consumerBean.getPrimaryContact())) {
                            ToastUtils.show("该客户已有首联系人");
                            first_contact.setChecked(false);
                        }
                    }

                }

            }

        }
    }

    /**
     * Accepts only SELECT_PERSON events tagged with the follow-up request code, and takes the
     * first person in the list as the new owner.
     */
    @Override
    public void getEventBusData(EventBusMode mode) {
        if (mode != null && mode.getEventBusType() == EventBusType.SELECT_PERSON) {
            ArrayList<QueryTeamOrgEmpTreeResult> datas = (ArrayList<QueryTeamOrgEmpTreeResult>) mode.getMode();
            if (datas != null && datas.size() > 0) {
                if (mode.getRequestCode() == ActivityCode.REQUEST_CODE_CONTACTS_SELECT_FOLLOW_PERSON) {
                    followPersonModel = datas.get(0);
                    if (followPersonModel != null) {
                        FrescoUtil.loadImage(mImgHead, followPersonModel.getUserHeadUrl());
                        mPerson.setText(followPersonModel.getUserName());
                    }
                }
            }
        }
    }

    /**
     * Returning true consumes the back key, so the screen closes only through the confirmation
     * dialog.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showWarningDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    //显示警告对话框
    private void showWarningDialog() {
        // The left button keeps the user on the form; the right button finishes without submitting
        // anything.
        DialogUtils.showWarningDialog(this,
                "提交内容尚未保存，您确定要离开吗?",
                "继续填写",
                () -> {
                    //do nothing
                },
                "确认离开",
                new WarnDialog.OnSureClickListener() {
            @Override
            public void onRightClick() {
                finish();
            }
        });
    }

    /**
     * Accepts an optional sign followed by any run of digits and dots, e.g. "-12.5" matches and
     * "12a" does not; the star also matches empty text, so callers test emptiness first.
     */
    public static boolean isDoubleOrFloat(String str){
        Pattern pattern = Pattern.compile("^[-\\+]?[.\\d]*$");
        return pattern.matcher(str).matches();
    }
}
