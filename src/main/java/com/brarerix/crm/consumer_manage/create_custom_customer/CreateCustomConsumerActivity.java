/*
 * Lets the user create a new customer or, in edit mode, change an existing one. The screen is
 * driven by an int launch code from the intent: 1 pins a given parent customer, 2 loads a
 * ConsumerDetailVO for editing, and any other value means a plain create. At startup it asks the
 * presenter for the customer field template, and queryCustomFieldSuccess shows or hides the fixed
 * rows and fills two CustomFieldAdapter lists with the template's extra fields; in edit mode it
 * then copies the saved values into them. Choices made in pickers, selection screens and the
 * contacts app are kept in fields such as industryModel, provinceId and upConsumerId. Pressing the
 * submit button runs validate, then a duplicate-name check through the presenter, whose success
 * callback calls createCustomer or editCustomer. Each of these turns those fields and the
 * custom-field beans into a request DTO.
 */
package com.brarerix.crm.consumer_manage.create_custom_customer;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.WarnDialog;
import com.brarerix.base.dialog.YCAreaUtils;
import com.brarerix.base.model.AttachmentFileModel;
import com.brarerix.base.model.DetailAddrModel;
import com.brarerix.base.model.FileModel;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.utils.GsonUtils;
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
import com.brarerix.crm.model.request.consumer_manage.ComsumerNameQueryRepeatDTO;
import com.brarerix.crm.model.request.consumer_manage.ConsumerCreateCustomFieldDTO;
import com.brarerix.crm.model.request.consumer_manage.ConsumerCreateDTO;
import com.brarerix.crm.model.request.consumer_manage.ConsumerEditDTO;
import com.brarerix.crm.model.result.consumer_manage.ConsumerDetailVO;
import com.brarerix.crm.model.result.consumer_manage.ConsumerSelectVO;
import com.brarerix.crm.utils.DataUtils;
import com.brarerix.crm.utils.DateUtils;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.organization.JumpToOrganizationManage;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hjq.toast.ToastUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * 创建客户
 */
public class CreateCustomConsumerActivity extends BaseMVPActivity<CreateCustomConsumerContract.View, CreateCustomConsumerPresenter>
        implements CreateCustomConsumerContract.View, View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener {
    private LinearLayout mLlFoldInfo;
    private RelativeLayout mRlCustomerName;
    private NoDoubleClickTextView mTvQueryRepeat;
    private EditText mEtQueryName;
    private RelativeLayout mRlContactName;
    private EditText mEtContactName;
    private RelativeLayout mRlPhoneNo;
    private NoDoubleClickImageView mImgPhoneBook;
    private EditText mEtPhoneNo;
    private TextView mTvBelongIndustry;
    private RelativeLayout mRlBelongToIndustry;
    private TextView mTvConsumerType;
    private RelativeLayout mRlCustomerType;
    private TextView mTvConsumerStatus;
    private RelativeLayout mRlCustomerStatus;
    private RatingBar mRatingBar;
    private RelativeLayout mRlCustomerStarLevel;
    private TextView mTvConsumerSource;
    private RelativeLayout mRlCustomerSource;
    private TextView mTvBelongToName;
    private SimpleDraweeView mImgBelongToHead;
    private RelativeLayout mRlBelongToPerson;
    private RecyclerView mRvCustomBaseInfo;
    private TextView mTvLocation;
    private RelativeLayout mRlLocation;
    private EditText mEtDetailAddress;
    private TextView mTvDetailAddress;
    private RelativeLayout mRlDetailAddress;
    private TextView mTvCompanyScale;
    private RelativeLayout mRlCompanyScale;
    private TextView mTvUpCustomer;
    private RelativeLayout mRlUpCustomer;
    private EditText mEtRemark;
    private RelativeLayout mRlRemark;
    private RecyclerView mRvCustomExtraInfo;
    private TextView mTvShowOrClose;
    private TextView mTvFollowTaskTitle;
    private RelativeLayout mRlCreateNextFollowTask;
    private Switch mSwitchCreateNextTask;
    private ConstraintLayout mClFollowTask;
    private TextView mTvFollowTime;
    private EditText mEtFollowContent;
    private TextView mTvFollowPersonName;
    private SimpleDraweeView mImgFollowHead;
    private TextView mTvTaskRemind;
    private TextView mTvRemindStyle;

    private NoDoubleClickButton mBtnNext;

    /**
     * Labels for the toggle that folds and unfolds mLlFoldInfo; onClick tells the two states apart
     * by that layout's visibility, not by which label is showing.
     */
    private final String SHOW_TEXT = "显示更多字段";
    private final String CLOSE_TEXT = "收起";

    /**
     * Launch mode from the "source_code" extra, 0 when absent: 1 pins the parent customer given in
     * the intent, 2 is edit mode, and every other value is a plain create.
     */
    private int mSourceCode;

    /**
     * Customer being edited, read from the intent; fillDetailData puts an empty instance here when
     * none was passed, so later edit-mode code that reads the customer id gets an object rather
     * than null.
     */
    private ConsumerDetailVO detailVO;

    private SelectFirmNamePopWindow mFirmNamePopWindow;

    /**
     * Current dictionary choices for the fixed selector rows; each stays null until the user picks
     * a value or edit mode restores one, and the create and edit requests skip any that are null.
     */
    private TypeModel industryModel;
    private TypeModel consumerTypeModel;
    private TypeModel consumerStatusModel;
    private TypeModel consumerResourceModel;
    /**
     * Region codes from the province picker; they are sent only when provinceId is non-empty, and
     * then the text shown in mTvLocation is sent with them as the region name.
     */
    private String provinceId;
    private String cityId;
    private String areaId;
    /**
     * Map address chosen through selectDetailAddressNew or restored from the detail; its address,
     * longitude and latitude are sent together only when it is non-null.
     */
    private DetailAddrModel addressModel;
    private TypeModel companySizeModel;
    /**
     * Parent customer id. It comes from the intent in mode 1, from the detail in mode 2, or from
     * SelectUpConsumerActivity, and its presence makes the customer level two rather than level
     * one on submit.
     */
    private String upConsumerId;

    /**
     * Fade-in animation loaded once in initData and reused whenever the fold section or the
     * follow-task block becomes visible.
     */
    private Animation visibleAnim;

    /**
     * Template returned by the presenter. It is kept because validate, createCustomer and
     * editCustomer walk its two field lists again, and those lists are the same bean objects the
     * adapters display and change.
     */
    private CustomFieldVO mCustomFieldVO;

    /**
     * Adapters for the base and extra custom-field lists; each stays null when its template list
     * is empty, and the edit-mode refill only touches an adapter after checking that its list is
     * non-empty.
     */
    private CustomFieldAdapter mBaseCustomFieldAdapter;
    private CustomFieldAdapter mExtraCustomFieldAdapter;

    /**
     * User id for the follow task. It defaults to the signed-in user when a user id is stored, and
     * validate rejects an enabled follow task while it is still null.
     */
    private Long mFollowUserId;
    /**
     * Remind choices for the follow task; remindStyleModel starts as the first remind style, while
     * taskRemindModel stays null until picked and is then left out of the request.
     */
    private TypeModel taskRemindModel;
    private TypeModel remindStyleModel;

    @Override
    protected int getLayoutId() {
        return R.layout.consumer_activity_create_custom;
    }

    @Override
    protected void initView() {
        // Looks up each widget once and stores it in a field; all later methods use these fields
        // rather than calling findViewById again.
        mLlFoldInfo = (LinearLayout) findViewById(R.id.ll_fold_info);
        mRlCustomerName = (RelativeLayout) findViewById(R.id.rl_customer_name);
        mTvQueryRepeat = (NoDoubleClickTextView) findViewById(R.id.tv_query_repeat);
        mEtQueryName = (EditText) findViewById(R.id.et_query_name);
        mRlContactName = (RelativeLayout) findViewById(R.id.rl_contact_name);
        mEtContactName = (EditText) findViewById(R.id.et_contact_name);
        mRlPhoneNo = (RelativeLayout) findViewById(R.id.rl_phone_no);
        mImgPhoneBook = (NoDoubleClickImageView) findViewById(R.id.img_phone_book);
        mEtPhoneNo = (EditText) findViewById(R.id.et_phone_no);
        mTvBelongIndustry = (TextView) findViewById(R.id.tv_belong_industry);
        mRlBelongToIndustry = (RelativeLayout) findViewById(R.id.rl_belong_to_industry);
        mTvConsumerType = (TextView) findViewById(R.id.tv_consumer_type);
        mRlCustomerType = (RelativeLayout) findViewById(R.id.rl_customer_type);
        mTvConsumerStatus = (TextView) findViewById(R.id.tv_consumer_status);
        mRlCustomerStatus = (RelativeLayout) findViewById(R.id.rl_customer_status);
        mRatingBar = (RatingBar) findViewById(R.id.ratingBar);
        mRlCustomerStarLevel = (RelativeLayout) findViewById(R.id.rl_customer_star_level);
        mTvConsumerSource = (TextView) findViewById(R.id.tv_consumer_source);
        mRlCustomerSource = (RelativeLayout) findViewById(R.id.rl_customer_source);
        mTvBelongToName = (TextView) findViewById(R.id.tv_belong_to_name);
        mImgBelongToHead = (SimpleDraweeView) findViewById(R.id.img_belong_to_head);
        mRlBelongToPerson = (RelativeLayout) findViewById(R.id.rl_belong_to_person);
        mRvCustomBaseInfo = (RecyclerView) findViewById(R.id.rv_custom_base_info);
        mTvLocation = (TextView) findViewById(R.id.tv_location);
        mRlLocation = (RelativeLayout) findViewById(R.id.rl_location);
        mEtDetailAddress = (EditText) findViewById(R.id.et_address);
        mTvDetailAddress = (TextView) findViewById(R.id.tv_detail_address);
        mRlDetailAddress = (RelativeLayout) findViewById(R.id.rl_detail_address);
        mTvCompanyScale = (TextView) findViewById(R.id.tv_company_scale);
        mRlCompanyScale = (RelativeLayout) findViewById(R.id.rl_company_scale);
        mTvUpCustomer = (TextView) findViewById(R.id.tv_up_customer);
        mRlUpCustomer = (RelativeLayout) findViewById(R.id.rl_up_customer);
        mEtRemark = (EditText) findViewById(R.id.et_remark);
        mRlRemark = (RelativeLayout) findViewById(R.id.rl_remark);
        mRvCustomExtraInfo = (RecyclerView) findViewById(R.id.rv_custom_extra_info);
        mTvShowOrClose = (TextView) findViewById(R.id.tv_show_or_close);
        mTvFollowTaskTitle = (TextView) findViewById(R.id.tv_follow_task_title);
        mRlCreateNextFollowTask = (RelativeLayout) findViewById(R.id.rl_create_next_follow_task);
        mClFollowTask = (ConstraintLayout) findViewById(R.id.cl_follow_task);
        mSwitchCreateNextTask = (Switch) findViewById(R.id.switch_create_next_task);
        mTvFollowTime = (TextView) findViewById(R.id.tv_follow_time);
        mEtFollowContent = (EditText) findViewById(R.id.et_follow_content);
        mTvFollowPersonName = (TextView) findViewById(R.id.tv_follow_person_name);
        mImgFollowHead = (SimpleDraweeView) findViewById(R.id.img_follow_head);
        mTvTaskRemind = (TextView) findViewById(R.id.tv_task_remind);
        mTvRemindStyle = (TextView) findViewById(R.id.tv_remind_style);
        mBtnNext = (NoDoubleClickButton) findViewById(R.id.btn_next);

    }

    @Override
    protected String setTopBarTitle() {
        return "创建客户";
    }

    @Override
    protected void initData() {
        // Registers for EventBus delivery and lets SoftHideKeyBoardUtil adjust the layout when the
        // soft keyboard opens or closes.
        EventBus.getDefault().register(this);
        SoftHideKeyBoardUtil.assistActivity(this);
        // The launch code and the detail model are read before anything else, because the branches
        // below and fillDetailData depend on them.
        mSourceCode = getIntent().getIntExtra("source_code", 0);
        detailVO = (ConsumerDetailVO) getIntent().getSerializableExtra("consumer_detail_model");
        CRMUtils.fixEditTextScrollBug(mEtRemark);
        CRMUtils.fixEditTextScrollBug(mEtFollowContent);

        // Default layout: the extra fields are folded, and the owner and follow-person rows show
        // the signed-in user.
        mLlFoldInfo.setVisibility(View.GONE);
        mTvShowOrClose.setText(SHOW_TEXT);
        FrescoUtil.loadImage(mImgBelongToHead, SharedUtils.getUserInfo().getUserLogo());
        mTvBelongToName.setText(SharedUtils.getUserName());
        // The stored user id is parsed only when non-empty, so mFollowUserId stays null and the
        // follow-person row stays blank for a missing id.
        if (!TextUtils.isEmpty(SharedUtils.getUserId())) {
            mFollowUserId = Long.parseLong(SharedUtils.getUserId());
            FrescoUtil.loadImage(mImgFollowHead, SharedUtils.getUserInfo().getUserLogo());
            mTvFollowPersonName.setText(SharedUtils.getUserName());
        }
        // The first remind style is preselected, so a follow task has a remind type even if the
        // user never opens that picker.
        remindStyleModel = DataUtils.getRemindStyleList().get(0);
        mTvRemindStyle.setText(remindStyleModel.getDictionaryName());
        visibleAnim = AnimationUtils.loadAnimation(this, R.anim.view_visible);
        // Mode 1 fixes the parent customer from the intent and disables its row, with its arrow
        // drawable removed, so the parent cannot be changed.
        if (mSourceCode == 1) {
            upConsumerId = getIntent().getStringExtra("consumer_id");
            mTvUpCustomer.setText(getIntent().getStringExtra("consumer_name"));
            mTvUpCustomer.setEnabled(false);
            mTvUpCustomer.setCompoundDrawables(null, null, null, null);
        } else if (mSourceCode == 2) {
            getTopbarView().title("编辑客户");
            mRlContactName.setVisibility(View.GONE);
            mRlPhoneNo.setVisibility(View.GONE);
            mTvFollowTaskTitle.setVisibility(View.GONE);
            mRlCreateNextFollowTask.setVisibility(View.GONE);
            mClFollowTask.setVisibility(View.GONE);

            mLlFoldInfo.setVisibility(View.VISIBLE);
            mLlFoldInfo.startAnimation(visibleAnim);
            mTvShowOrClose.setText(CLOSE_TEXT);

            fillDetailData();
        }
        // The template request runs for every mode. In edit mode, fillDetailData has already
        // filled the fixed rows, and the custom fields are restored later in
        // queryCustomFieldSuccess.
        mPresenter.queryCustomField();
    }

    /**
     * 回填编辑时的数据
     */
    private void fillDetailData() {
        // Without a detail the method stores an empty model and restores nothing, so the edit
        // screen opens blank but detailVO is no longer null.
        if (detailVO == null) {
            detailVO = new ConsumerDetailVO();
            return;
        }
        mEtQueryName.setText(detailVO.getCustomerName());
        mEtQueryName.setSelection(mEtQueryName.length());
        // Each dictionary row is restored only when its id is non-empty. It is rebuilt as a
        // TypeModel from the id and its description, so resubmitting unchanged sends the same id
        // back.
        if (!TextUtils.isEmpty(detailVO.getIndustryId())) {
            industryModel = new TypeModel(detailVO.getIndustryId(), detailVO.getIndustryIdDesc());
            mTvBelongIndustry.setText(industryModel.getDictionaryName());
        }
        if (!TextUtils.isEmpty(detailVO.getCustomerType())) {
            consumerTypeModel = new TypeModel(detailVO.getCustomerType(), detailVO.getCustomerTypeDesc());
            mTvConsumerType.setText(consumerTypeModel.getDictionaryName());
        }
        // The saved star class is shown on the rating bar; on submit it is read back as an int.
        mRatingBar.setRating(detailVO.getCustomerStarClass());
        if (!TextUtils.isEmpty(detailVO.getCustomerStatus())) {
            consumerStatusModel = new TypeModel(detailVO.getCustomerStatus(), detailVO.getCustomerStatusDesc());
            mTvConsumerStatus.setText(consumerStatusModel.getDictionaryName());
        }
        if (!TextUtils.isEmpty(detailVO.getCustomerSource())) {
            consumerResourceModel = new TypeModel(detailVO.getCustomerSource(), detailVO.getCustomerSourceDesc());
            mTvConsumerSource.setText(consumerResourceModel.getDictionaryName());
        }
        FrescoUtil.loadImage(mImgBelongToHead, detailVO.getCustomerBelongtoUrl());
        mTvBelongToName.setText(detailVO.getCustomerBelongtoDesc());

        // Region codes are copied even when empty. On submit they are sent only if provinceId is
        // non-empty, so a customer without a region sends none.
        mTvLocation.setText(detailVO.getCustomerRegion());
        provinceId = detailVO.getCustomerRegionProvinceCode();
        cityId = detailVO.getCustomerRegionCityCode();
        areaId = detailVO.getCustomerRegionAreaCode();

        // The address model is rebuilt only when an address exists; latitude comes from latY and
        // longitude from latX, which matches the way createCustomer and editCustomer write them
        // back.
        if (!TextUtils.isEmpty(detailVO.getCustomerAddress())) {
            addressModel = new DetailAddrModel();
            addressModel.setAddress(detailVO.getCustomerAddress());
            // Each coordinate is parsed only when present, so a missing one keeps whatever value
            // DetailAddrModel starts with.
            if (!TextUtils.isEmpty(detailVO.getLatY())) {
                addressModel.setLatitude(Double.parseDouble(detailVO.getLatY()));
            }
            if (!TextUtils.isEmpty(detailVO.getLatX())) {
                addressModel.setLongitude(Double.parseDouble(detailVO.getLatX()));
            }
            mTvDetailAddress.setText(detailVO.getCustomerAddress());
            mEtDetailAddress.setText(detailVO.getCustomerAccurateAddress());
        }
        if (!TextUtils.isEmpty(detailVO.getCustomerScale())) {
            companySizeModel = new TypeModel(detailVO.getCustomerScale(), detailVO.getCustomerScaleDesc());
            mTvCompanyScale.setText(companySizeModel.getDictionaryName());
        }
        // The parent id and name come from the detail and can be changed again through the
        // parent-customer row.
        upConsumerId = detailVO.getCustomerParentId();
        mTvUpCustomer.setText(detailVO.getCustomerParentDesc());
        mEtRemark.setText(detailVO.getCustomerRemark());
    }

    @Override
    protected void initListener() {
        // The top-bar back icon and the hardware back key in onKeyDown both go through the same
        // leave-confirmation dialog.
        getTopbarView().leftIcon(v -> showWarningDialog());
        mTvQueryRepeat.setOnClickListener(this);
        mImgPhoneBook.setOnClickListener(this);
        // The phone field accepts only the digits 0 to 9 and '-', and this also limits what the
        // contact picker's number can contain when it is set into the field.
        mEtPhoneNo.setKeyListener(DigitsKeyListener.getInstance("1234567890-"));
        mTvShowOrClose.setOnClickListener(this);
        mTvBelongIndustry.setOnClickListener(this);
        mTvConsumerType.setOnClickListener(this);
        mTvConsumerStatus.setOnClickListener(this);
        mTvConsumerSource.setOnClickListener(this);
        mTvLocation.setOnClickListener(this);
        mTvDetailAddress.setOnClickListener(this);
        mTvCompanyScale.setOnClickListener(this);
        mTvUpCustomer.setOnClickListener(this);
        mTvFollowTime.setOnClickListener(this);
        mTvFollowPersonName.setOnClickListener(this);
        mImgFollowHead.setOnClickListener(this);
        mTvTaskRemind.setOnClickListener(this);
        mTvRemindStyle.setOnClickListener(this);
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
                // Suggestions depend on the raw length: 8 or more characters, or fewer than 2,
                // clear the dropdown through an empty list. Only 2 to 7 characters trigger a
                // lookup. For example, "ab" sends a query, while "abcdefgh" closes the dropdown.
                if (s.length() >= 8) {
                    queryFirmNameListSuccess(new ArrayList<>());
                    return;
                }
                // The query uses the trimmed text while the length test counts spaces, so "a "
                // passes the test but searches for "a".
                if (s.length() >= 2) {
                    mPresenter.queryFirmNameList(s.toString().trim());
                } else {
                    queryFirmNameListSuccess(new ArrayList<>());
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
                // Every change to the contact name is passed to CRMUtils.stringFilter with the
                // field itself, so the helper can rewrite the field's content.
                CRMUtils.stringFilter(mEtContactName, s.toString());
            }
        });

        // The switch shows the follow-task block with the fade-in when turned on and hides it when
        // turned off; validate and createCustomer read the switch state directly.
        mSwitchCreateNextTask.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mClFollowTask.setVisibility(View.VISIBLE);
                mClFollowTask.startAnimation(visibleAnim);
            } else {
                mClFollowTask.setVisibility(View.GONE);
            }
        });
        // Turns the switch off after the listener is attached, so if it had been on, the listener
        // hides the follow-task block at startup.
        mSwitchCreateNextTask.setChecked(false);
    }

    @Override
    public void onClick(View v) {
        // Clicks are routed by view id. Each selector branch closes the keyboard first, so the
        // picker or screen it opens is not covered.
        int viewId = v.getId();
        if (viewId == mTvQueryRepeat.getId()) {
            // The standalone check button passes false, so a free name only shows a toast; the
            // submit button passes true.
            queryNameRepeat(false);
        } else if (viewId == mTvShowOrClose.getId()) {
            // Folding and unfolding is decided from the section's visibility, and the label is
            // switched to match.
            if (mLlFoldInfo.getVisibility() == View.VISIBLE) {
                mLlFoldInfo.setVisibility(View.GONE);
                mTvShowOrClose.setText(SHOW_TEXT);
            } else {
                mLlFoldInfo.setVisibility(View.VISIBLE);
                mLlFoldInfo.startAnimation(visibleAnim);
                mTvShowOrClose.setText(CLOSE_TEXT);
            }
        } else if (viewId == mImgPhoneBook.getId()) {
            // With READ_CONTACTS already granted, the contact picker opens directly; otherwise the
            // permission is requested first, and the same picker opens on grant. Its result comes
            // back under request code 0.
            if (AndPermission.hasPermissions(this, "android.permission.READ_CONTACTS")) {
                startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), 0);
            } else {
                AndPermission.with(this)
                        .runtime()
                        .permission("android.permission.READ_CONTACTS")
                        .onGranted(permissions ->
                                startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), 0))
                        .onDenied(permissions -> ToastUtils.show("请在设置中开启通讯录权限"))
                        .start();
            }
        } else if (viewId == mTvBelongIndustry.getId()) {
            closeKeyboard();
            startActivityForResult(SelectIndustrySingleActivity.class, ActivityCode.REQUEST_CODE_CONSUMER_INDUSTRY);
        } else if (viewId == mTvConsumerType.getId()) {
            closeKeyboard();
            // The type picker is built on the first tap and kept, so later taps reopen the same
            // picker and its last position.
            if (typePickerView != null) {
                typePickerView.show();
            } else {
                typePickerView = CRMUtils.showTypeDialog(this, DataUtils.getConsumerTypeListWithoutAll(), (options1, option2, options3, v1) -> {
                    consumerTypeModel = DataUtils.getConsumerTypeListWithoutAll().get(options1);
                    mTvConsumerType.setText(consumerTypeModel.getDictionaryName());
                });
            }
        } else if (viewId == mTvConsumerStatus.getId()) {
            closeKeyboard();
            // Status options are fetched on demand with type code "2". The picker is built in
            // queryTypeListSuccess, and later taps show it once the list is non-empty. An empty
            // response makes the next tap fetch again.
            if (CollectionUtils.isEmpty(consumerStatusList)) {
                mPresenter.queryAllType("2");
            } else {
                statusPickerView.show();
            }
        } else if (viewId == mTvConsumerSource.getId()) {
            closeKeyboard();
            // Same on-demand fetch as for status, using type code "3" for customer sources.
            if (CollectionUtils.isEmpty(consumerResourceList)) {
                mPresenter.queryAllType("3");
            } else {
                sourcePickerView.show();
            }
        } else if (viewId == mTvLocation.getId()) {
            closeKeyboard();
            // The area picker returns a display name and three codes; all four fields are replaced
            // together so the name and the codes stay in step.
            YCAreaUtils.showProvincePicker(this, (province, provinceId1, cityId1, countyId) -> {
                provinceId = provinceId1;
                cityId = cityId1;
                areaId = countyId;
                mTvLocation.setText(province);
            });
        } else if (viewId == mTvDetailAddress.getId()) {
            closeKeyboard();
            // The current address model is passed in, so the address screen can start from the
            // previous choice; its result replaces the model.
            selectDetailAddressNew(addressModel, addrModel -> {
                addressModel = addrModel;
                mTvDetailAddress.setText(addressModel.getAddress());
            });
        } else if (viewId == mTvCompanyScale.getId()) {
            closeKeyboard();
            // Company size, task remind and remind style use the same pattern as the type picker:
            // build on the first tap, then reuse the stored picker.
            if (sizePickerView != null) {
                sizePickerView.show();
            } else {
                sizePickerView = CRMUtils.showTypeDialog(this, DataUtils.getConsumerSizeList(), (options1, option2, options3, v1) -> {
                    companySizeModel = DataUtils.getConsumerSizeList().get(options1);
                    mTvCompanyScale.setText(companySizeModel.getDictionaryName());
                });
            }
        } else if (viewId == mTvUpCustomer.getId()) {
            closeKeyboard();
            // Opens the parent-customer selection with launch code 1; the chosen customer returns
            // under REQUEST_CODE_CONSUMER_SELECT_UP_CONSUMER.
            Intent intent = new Intent();
            intent.putExtra("source_code", 1);
            startActivityForResult(intent, SelectUpConsumerActivity.class, ActivityCode.REQUEST_CODE_CONSUMER_SELECT_UP_CONSUMER);
        } else if (viewId == mTvFollowTime.getId()) {
            closeKeyboard();
            // The follow time is stored only as display text in this pattern; createCustomer
            // parses it back with the same pattern, so the two must match.
            DateUtils.selectDate(this, false, "yyyy/MM/dd HH:mm", selectTime -> mTvFollowTime.setText(selectTime));
        } else if (viewId == mTvFollowPersonName.getId() || viewId == mImgFollowHead.getId()) {
            closeKeyboard();
            // The name text and the avatar both open the same single-member picker, which replaces
            // the follow user id, name and avatar.
            JumpToOrganizationManage.selectSingleTeamSingleMember(this, organizationMember -> {
                mFollowUserId = organizationMember.getUserId();
                mTvFollowPersonName.setText(organizationMember.getUserName());
                FrescoUtil.loadImage(mImgFollowHead, organizationMember.getUserHeadUrl());
            });
        } else if (viewId == mTvTaskRemind.getId()) {
            closeKeyboard();
            if (remindPickerView != null) {
                remindPickerView.show();
            } else {
                remindPickerView = CRMUtils.showTypeDialog(this, DataUtils.getTaskRemindList(), (options1, option2, options3, v1) -> {
                    taskRemindModel = DataUtils.getTaskRemindList().get(options1);
                    mTvTaskRemind.setText(taskRemindModel.getDictionaryName());
                });
            }
        } else if (viewId == mTvRemindStyle.getId()) {
            closeKeyboard();
            if (remindStylePickerView != null) {
                remindStylePickerView.show();
            } else {
                remindStylePickerView = CRMUtils.showTypeDialog(this, DataUtils.getRemindStyleList(), (options1, option2, options3, v1) -> {
                    remindStyleModel = DataUtils.getRemindStyleList().get(options1);
                    mTvRemindStyle.setText(remindStyleModel.getDictionaryName());
                });
            }
        } else if (v.getId() == mBtnNext.getId()) {
            // Submitting first checks the form locally, then runs the remote duplicate-name check
            // with isSubmit true; the save starts only in queryNameRepeatSuccess.
            if (validate()) {
                queryNameRepeat(true);
            }
        }
    }

    @Override
    public void queryCustomFieldSuccess(CustomFieldVO customFieldVO) {
        // A null template leaves the default layout in place and mCustomFieldVO null, so
        // validation and submit skip the custom fields.
        if (customFieldVO == null) {
            return;
        }
        mCustomFieldVO = customFieldVO;
        // A missing base section is replaced by an empty bean, so its flags fall back to that
        // bean's defaults and no null check is needed below.
        CustomFieldVO.CustomerBasicInfoBean baseInfo = customFieldVO.getCustomerBasicsTemplateVO();
        if (baseInfo == null) {
            baseInfo = new CustomFieldVO.CustomerBasicInfoBean();
        }
        // Template flag 0 shows a fixed row and any other value hides it.
        mRlBelongToIndustry.setVisibility(baseInfo.getIndustry() == 0 ? View.VISIBLE : View.GONE);
        mRlCustomerType.setVisibility(baseInfo.getCustomerType() == 0 ? View.VISIBLE : View.GONE);
        // Customer status is hidden for every template, and the up-customer row is always shown.
        mRlCustomerStatus.setVisibility(View.GONE);
        mRlCustomerStarLevel.setVisibility(baseInfo.getCustomerStarLevel() == 0 ? View.VISIBLE : View.GONE);
        mRlCustomerSource.setVisibility(baseInfo.getCustomerSource() == 0 ? View.VISIBLE : View.GONE);
        List<CustomFieldVO.CustomFieldListBean> baseCustomList = baseInfo.getAddBasicsList();
        if (CollectionUtils.isNotEmpty(baseCustomList)) {
            for (CustomFieldVO.CustomFieldListBean fieldListBean : baseCustomList) {
                // Image (type 8) and attachment (type 9) fields get one blank FileModel appended
                // as the last item, which the add button uses. Upload inserts before it,
                // validation needs more than one item, and the submit loop skips the last one.
                if (fieldListBean.getFieldType() == 8) {
                    if (CollectionUtils.isEmpty(fieldListBean.getSelectImageList())) {
                        fieldListBean.setSelectImageList(new ArrayList<>());
                    }
                    fieldListBean.getSelectImageList().add(new FileModel());
                } else if (fieldListBean.getFieldType() == 9) {
                    if (CollectionUtils.isEmpty(fieldListBean.getSelectAttachmentList())) {
                        fieldListBean.setSelectAttachmentList(new ArrayList<>());
                    }
                    fieldListBean.getSelectAttachmentList().add(new FileModel());
                }
            }
            // The adapter starts empty and gets the beans through setNewData below, so it edits
            // the same objects that mCustomFieldVO holds.
            mBaseCustomFieldAdapter = new CustomFieldAdapter(new ArrayList<>());
            mBaseCustomFieldAdapter.setOnItemChildClickListener(this);
            mBaseCustomFieldAdapter.setImageSelectListener((position, imgPosition, id) -> {
                List<FileModel> fileModelList = mBaseCustomFieldAdapter.getData().get(position).getSelectImageList();
                // Deleting removes the tapped entry and redraws the row. Taps on an entry that
                // already has a path are ignored; other taps start picking.
                if (id == R.id.img_delete) {
                    fileModelList.remove(imgPosition);
                    mBaseCustomFieldAdapter.notifyItemChanged(position);
                    return;
                }
                if (!TextUtils.isEmpty(fileModelList.get(imgPosition).getAbsolutePath())) {
                    return;
                }
                // The count includes the trailing add item, so at most 9 real images fit. For
                // example, 4 items (3 images plus the add item) allow 10 - 4 = 6 more, and 10
                // items get the limit toast.
                int size = fileModelList.size();
                if (size > 9) {
                    ToastUtils.show("限制上传9张图片");
                    return;
                }
                selectPictures(10 - size, false, medias -> {
                    List<FileModel> fileList = new ArrayList<>();
                    for (LocalMedia localMedia : medias) {
                        FileModel fileModel = new FileModel();
                        fileModel.setAbsolutePath(BaseUtils.getImgPath(localMedia));
                        fileList.add(fileModel);
                    }
                    // Picked images are uploaded before being shown. The returned list is inserted
                    // at size - 1, the add item's index when the tap happened, so new files go
                    // after the existing ones and the add item stays last.
                    BaseUtils.uploadFileList(this, getNetTag(), "DOCUMENT", fileList, fileList1 -> {
                        fileModelList.addAll(size - 1, fileList1);
                        mBaseCustomFieldAdapter.notifyItemChanged(position);
                    });
                });
            });

            // Attachments follow the same delete, tap and limit rules as images, but the count is
            // checked only before the picker opens.
            mBaseCustomFieldAdapter.setAttachmentSelectListener((position, fileModelPosition, id) -> {
                List<FileModel> attachmentList = mBaseCustomFieldAdapter.getData().get(position).getSelectAttachmentList();
                if (id == R.id.img_delete) {
                    attachmentList.remove(fileModelPosition);
                    mBaseCustomFieldAdapter.notifyItemChanged(position);
                    return;
                }
                if (!TextUtils.isEmpty(attachmentList.get(fileModelPosition).getAbsolutePath())) {
                    return;
                }
                int size = attachmentList.size();
                if (size > 9) {
                    ToastUtils.show("限制上传9个附件");
                    return;
                }
                selectAttachment(fileModelList -> {
                    List<FileModel> fileList = new ArrayList<>();
                    for (AttachmentFileModel attachmentFileModel : fileModelList) {
                        // Each picked attachment is copied into a FileModel through a Gson round
                        // trip, so only fields whose JSON names match are carried over.
                        fileList.add(GsonUtils.toBean(GsonUtils.toString(attachmentFileModel), FileModel.class));
                    }
                    BaseUtils.uploadFileList(this, getNetTag(), "DOCUMENT", fileList, fileList1 -> {
                        attachmentList.addAll(size - 1, fileList1);
                        mBaseCustomFieldAdapter.notifyItemChanged(position);
                    });
                });
            });
            mRvCustomBaseInfo.setVisibility(View.VISIBLE);
            mRvCustomBaseInfo.setLayoutManager(new LinearLayoutManager(this));
            mRvCustomBaseInfo.setAdapter(mBaseCustomFieldAdapter);
            mBaseCustomFieldAdapter.setNewData(baseCustomList);
        } else {
            mRvCustomBaseInfo.setVisibility(View.GONE);
        }
        // The extra section is handled like the base section: missing means an empty bean, and
        // flag 0 means the row is visible.
        CustomFieldVO.CustomerExtraInfoBean extraInfo = customFieldVO.getCustomerTemplateAdditionVO();
        if (extraInfo == null) {
            extraInfo = new CustomFieldVO.CustomerExtraInfoBean();
        }
        mRlLocation.setVisibility(extraInfo.getCustomerLocation() == 0 ? View.VISIBLE : View.GONE);
        mRlDetailAddress.setVisibility(extraInfo.getCustomerDetailLocation() == 0 ? View.VISIBLE : View.GONE);
        mRlCompanyScale.setVisibility(extraInfo.getScale() == 0 ? View.VISIBLE : View.GONE);
        mRlUpCustomer.setVisibility(View.VISIBLE);
        mRlRemark.setVisibility(extraInfo.getRemark() == 0 ? View.VISIBLE : View.GONE);
        // Extra custom fields get the same trailing add item and handlers as the base list, but
        // they are bound to mExtraCustomFieldAdapter and its RecyclerView.
        List<CustomFieldVO.CustomFieldListBean> customList = extraInfo.getAddCentreList();
        if (CollectionUtils.isNotEmpty(customList)) {
            for (CustomFieldVO.CustomFieldListBean fieldListBean : customList) {
                if (fieldListBean.getFieldType() == 8) {
                    if (CollectionUtils.isEmpty(fieldListBean.getSelectImageList())) {
                        fieldListBean.setSelectImageList(new ArrayList<>());
                    }
                    fieldListBean.getSelectImageList().add(new FileModel());
                } else if (fieldListBean.getFieldType() == 9) {
                    if (CollectionUtils.isEmpty(fieldListBean.getSelectAttachmentList())) {
                        fieldListBean.setSelectAttachmentList(new ArrayList<>());
                    }
                    fieldListBean.getSelectAttachmentList().add(new FileModel());
                }
            }
            mExtraCustomFieldAdapter = new CustomFieldAdapter(new ArrayList<>());
            mExtraCustomFieldAdapter.setOnItemChildClickListener(this);
            mExtraCustomFieldAdapter.setImageSelectListener((position, imgPosition, id) -> {
                List<FileModel> fileModelList = mExtraCustomFieldAdapter.getData().get(position).getSelectImageList();
                if (id == R.id.img_delete) {
                    fileModelList.remove(imgPosition);
                    mExtraCustomFieldAdapter.notifyItemChanged(position);
                    return;
                }
                if (!TextUtils.isEmpty(fileModelList.get(imgPosition).getAbsolutePath())) {
                    return;
                }
                int size = fileModelList.size();
                if (size > 9) {
                    ToastUtils.show("限制上传9张图片");
                    return;
                }
                selectPictures(10 - size, false, medias -> {
                    List<FileModel> fileList = new ArrayList<>();
                    for (LocalMedia localMedia : medias) {
                        FileModel fileModel = new FileModel();
                        fileModel.setAbsolutePath(BaseUtils.getImgPath(localMedia));
                        fileList.add(fileModel);
                    }
                    BaseUtils.uploadFileList(this, getNetTag(), "DOCUMENT", fileList, fileList1 -> {
                        fileModelList.addAll(size - 1, fileList1);
                        mExtraCustomFieldAdapter.notifyItemChanged(position);
                    });
                });
            });

            mExtraCustomFieldAdapter.setAttachmentSelectListener((position, fileModelPosition, id) -> {
                List<FileModel> attachmentList = mExtraCustomFieldAdapter.getData().get(position).getSelectAttachmentList();
                if (id == R.id.img_delete) {
                    attachmentList.remove(fileModelPosition);
                    mExtraCustomFieldAdapter.notifyItemChanged(position);
                    return;
                }
                if (!TextUtils.isEmpty(attachmentList.get(fileModelPosition).getAbsolutePath())) {
                    return;
                }
                int size = attachmentList.size();
                if (size > 9) {
                    ToastUtils.show("限制上传9个附件");
                    return;
                }
                selectAttachment(fileModelList -> {
                    List<FileModel> fileList = new ArrayList<>();
                    for (AttachmentFileModel attachmentFileModel : fileModelList) {
                        fileList.add(GsonUtils.toBean(GsonUtils.toString(attachmentFileModel), FileModel.class));
                    }
                    BaseUtils.uploadFileList(this, getNetTag(), "DOCUMENT", fileList, fileList1 -> {
                        attachmentList.addAll(size - 1, fileList1);
                        mExtraCustomFieldAdapter.notifyItemChanged(position);
                    });
                });
            });
            mRvCustomExtraInfo.setVisibility(View.VISIBLE);
            mRvCustomExtraInfo.setLayoutManager(new LinearLayoutManager(this));
            mRvCustomExtraInfo.setAdapter(mExtraCustomFieldAdapter);
            mExtraCustomFieldAdapter.setNewData(customList);
        } else {
            mRvCustomExtraInfo.setVisibility(View.GONE);
        }
        // In edit mode, saved custom values are merged only after the add items are appended, so
        // restored files are inserted ahead of them. Both the template list and the detail list
        // must be non-empty.
        if (mSourceCode == 2) {
            if (CollectionUtils.isNotEmpty(baseCustomList)) {
                if (detailVO != null && CollectionUtils.isNotEmpty(detailVO.getAdditionListVOS())) {
                    fillDetailCustomData(baseCustomList, detailVO.getAdditionListVOS());
                    mBaseCustomFieldAdapter.notifyDataSetChanged();
                }
            }
            if (CollectionUtils.isNotEmpty(customList)) {
                if (detailVO != null && CollectionUtils.isNotEmpty(detailVO.getAdditionListToVOS())) {
                    fillDetailCustomData(customList, detailVO.getAdditionListToVOS());
                    mExtraCustomFieldAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * 回填详情返回的自定义数据
     *
     * @param customFieldList 本地自定义数据
     * @param detailList      详情返回的自定义数据
     */
    private void fillDetailCustomData(List<CustomFieldVO.CustomFieldListBean> customFieldList,
                                      List<ConsumerDetailVO.CustomFieldListBean> detailList) {
        // 每个字段只取第一条匹配的详情数据
        fieldLoop:
        for (CustomFieldVO.CustomFieldListBean fieldListBean : customFieldList) {
            // Fields and saved values are matched by id; the labelled continue moves to the next
            // field after the first match, so any later entries with the same id are ignored.
            for (ConsumerDetailVO.CustomFieldListBean detailListBean : detailList) {
                if (!TextUtils.equals(fieldListBean.getId(), detailListBean.getFieldId())) {
                    continue;
                }
                // Types 1 to 4 are plain text and copy the saved content as is.
                switch (fieldListBean.getFieldType()) {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                        fieldListBean.setContent(detailListBean.getFieldContent());
                        continue fieldLoop;
                    // Multi-select marks each template option whose content type appears among the
                    // saved types, for example saved ["a","c"] checks options "a" and "c". Options
                    // that were already checked are left unchanged.
                    case 5:
                        if (!CollectionUtils.isEmpty(fieldListBean.getCustomerFieldContentVOS()) &&
                                !CollectionUtils.isEmpty(detailListBean.getFieldContentType())) {
                            for (CustomFieldVO.MultiFieldContentListBean contentListBean : fieldListBean.getCustomerFieldContentVOS()) {
                                for (String typeString : detailListBean.getFieldContentType()) {
                                    if (TextUtils.equals(contentListBean.getFieldContentType(), typeString)) {
                                        contentListBean.setChecked(true);
                                        break;
                                    }
                                }
                            }
                        }
                        continue fieldLoop;
                    // Single-select takes the first template option whose type was saved and keeps
                    // its id and display name.
                    case 6:
                        if (!CollectionUtils.isEmpty(fieldListBean.getCustomerFieldContentVOS()) &&
                                !CollectionUtils.isEmpty(detailListBean.getFieldContentType())) {
                            for (CustomFieldVO.MultiFieldContentListBean contentListBean : fieldListBean.getCustomerFieldContentVOS()) {
                                for (String typeString : detailListBean.getFieldContentType()) {
                                    if (TextUtils.equals(contentListBean.getFieldContentType(), typeString)) {
                                        fieldListBean.setSingleSelectId(contentListBean.getFieldContentType());
                                        fieldListBean.setSingleSelectName(contentListBean.getFieldContent());
                                        continue fieldLoop;
                                    }
                                }
                            }
                        }
                        continue fieldLoop;
                    //时间
                    case 7:
                        // A time value also takes the format and type of the template's first
                        // option, the same pair onItemChildClick uses when the time is picked
                        // again.
                        if (!TextUtils.isEmpty(detailListBean.getFieldContent())) {
                            fieldListBean.setSelectTime(detailListBean.getFieldContent());
                            String timeFormat = fieldListBean.getCustomerFieldContentVOS().get(0).getFieldContent();
                            String timeType = fieldListBean.getCustomerFieldContentVOS().get(0).getFieldContentType();
                            fieldListBean.setSelectTimeFormat(timeFormat);
                            fieldListBean.setSelectTimeType(timeType);
                        }
                        continue fieldLoop;
                    //图片
                    case 8:
                        // Saved images or attachments are inserted at index 0, before the trailing
                        // add item.
                        if (CollectionUtils.isEmpty(detailListBean.getFileInfoList())) {
                            continue fieldLoop;
                        }
                        fieldListBean.getSelectImageList().addAll(0, detailListBean.getFileInfoList());
                        continue fieldLoop;
                    //附件
                    case 9:
                        if (CollectionUtils.isEmpty(detailListBean.getFileInfoList())) {
                            continue fieldLoop;
                        }
                        fieldListBean.getSelectAttachmentList().addAll(0, detailListBean.getFileInfoList());
                        continue fieldLoop;
                    // Address fields copy the region name and all three region codes from the
                    // saved value.
                    case 10:
                        fieldListBean.setSelectAddress(detailListBean.getCustomerRegion());
                        fieldListBean.setSelectProvinceCode(detailListBean.getCustomerRegionProvinceCode());
                        fieldListBean.setSelectCityCode(detailListBean.getCustomerRegionCityCode());
                        fieldListBean.setSelectAreaCode(detailListBean.getCustomerRegionAreaCode());
                        continue fieldLoop;
                    default:
                        continue fieldLoop;
                }
            }

        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Custom-field rows share this handler; the tapped view is made focusable and given focus
        // so an EditText in another row loses focus and the keyboard can close.
        int viewId = view.getId();
        closeKeyboard();
        CustomFieldAdapter fieldAdapter = (CustomFieldAdapter) adapter;
        CustomFieldVO.CustomFieldListBean listBean = fieldAdapter.getData().get(position);
        // Multi-select options are edited in a dialog, and the list it returns replaces the
        // field's options, including their checked flags.
        if (viewId == R.id.tv_custom_field_multi_select_content) {
            view.setFocusable(true);
            view.setFocusableInTouchMode(true);
            view.requestFocus();
            closeKeyboard();
            if (CollectionUtils.isEmpty(listBean.getCustomerFieldContentVOS())) {
                ToastUtils.show("暂无选项");
                return;
            }
            MultiSelectDialog selectDialog = new MultiSelectDialog(this, "", contentVOS -> {
                listBean.setCustomerFieldContentVOS(contentVOS);
                fieldAdapter.notifyItemChanged(position);
            });
            selectDialog.setNewList(listBean.getCustomerFieldContentVOS());
            selectDialog.show();
        } else if (viewId == R.id.tv_custom_field_single_select_content) {
            view.setFocusable(true);
            view.setFocusableInTouchMode(true);
            view.requestFocus();
            closeKeyboard();
            // The same single-select view serves two types: 6 opens the options picker, and 7
            // opens a date picker using the format from the field's first option.
            if (listBean.getFieldType() == 6) {
                showCustomSingleSelect(fieldAdapter, position);
            } else if (listBean.getFieldType() == 7) {
                // Format and type are kept with the chosen time, and getCommitCustomFieldList
                // sends only the time string.
                String selectTimeFormat = listBean.getCustomerFieldContentVOS().get(0).getFieldContent();
                String selectTimeType = listBean.getCustomerFieldContentVOS().get(0).getFieldContentType();
                DateSelectUtils.selectDate(this, false, selectTimeFormat, selectTime -> {
                    listBean.setSelectTime(selectTime);
                    listBean.setSelectTimeFormat(selectTimeFormat);
                    listBean.setSelectTimeType(selectTimeType);
                    fieldAdapter.notifyItemChanged(position);
                });
            }
        } else if (viewId == R.id.tv_custom_field_location_select) {
            view.setFocusable(true);
            view.setFocusableInTouchMode(true);
            view.requestFocus();
            closeKeyboard();
            YCAreaUtils.showProvincePicker(this, (province, provinceId1, cityId1, countyId) -> {
                listBean.setSelectProvinceCode(provinceId1);
                listBean.setSelectCityCode(cityId1);
                listBean.setSelectAreaCode(countyId);
                listBean.setSelectAddress(province);
                fieldAdapter.notifyItemChanged(position);
            });
        } else if (viewId == R.id.img_clear_location) {
            // Clearing sets the three codes and the name to empty strings; validateCustomField
            // then reports a required address field as missing.
            view.setFocusable(true);
            view.setFocusableInTouchMode(true);
            view.requestFocus();
            closeKeyboard();
            listBean.setSelectProvinceCode("");
            listBean.setSelectCityCode("");
            listBean.setSelectAreaCode("");
            listBean.setSelectAddress("");
            fieldAdapter.notifyItemChanged(position);
        }
    }

    private void showCustomSingleSelect(CustomFieldAdapter fieldAdapter, int position) {
        // Options are converted to TypeModels, with the content type as id and the content as
        // name, so the shared type picker can show them.
        CustomFieldVO.CustomFieldListBean listBean = fieldAdapter.getData().get(position);
        List<CustomFieldVO.MultiFieldContentListBean> multiFieldContentListBeans = listBean.getCustomerFieldContentVOS();
        if (CollectionUtils.isEmpty(listBean.getCustomerFieldContentVOS())) {
            ToastUtils.show("暂无选项");
            return;
        }
        List<TypeModel> modelList = new ArrayList<>();
        for (CustomFieldVO.MultiFieldContentListBean multiFieldContentListBean : multiFieldContentListBeans) {
            TypeModel typeModel = new TypeModel();
            typeModel.setDictionaryId(multiFieldContentListBean.getFieldContentType());
            typeModel.setDictionaryName(multiFieldContentListBean.getFieldContent());
            modelList.add(typeModel);
        }
        // The chosen index maps back into modelList, so the saved id and name are the option's
        // content type and content.
        CRMUtils.showTypeDialog(this, modelList, (options1, option2, options3, v) -> {
            listBean.setSingleSelectId(modelList.get(options1).getDictionaryId());
            listBean.setSingleSelectName(modelList.get(options1).getDictionaryName());
            fieldAdapter.notifyItemChanged(position);
        });
    }

    //客户状态
    private List<TypeModel> consumerStatusList = new ArrayList<>();
    /**
     * Pickers kept after first use. Status and source are built when their lists arrive, the rest
     * are built on first tap.
     */
    private OptionsPickerView statusPickerView;
    //客户来源
    private List<TypeModel> consumerResourceList = new ArrayList<>();
    private OptionsPickerView sourcePickerView;
    private OptionsPickerView typePickerView;
    private OptionsPickerView remindStylePickerView;
    private OptionsPickerView remindPickerView;
    private OptionsPickerView sizePickerView;

    @Override
    public void queryTypeListSuccess(String code, List<TypeModel> typeModelList) {
        // The code echoes the value passed to queryAllType: "2" is status and "3" is source. Any
        // other code is ignored.
        if (TextUtils.isEmpty(code)) {
            return;
        }
        switch (code) {
            case "2":
                // The picker callbacks look up the chosen index in the stored field, which holds
                // the same list the picker was built from.
                consumerStatusList = typeModelList;
                statusPickerView = CRMUtils.showTypeDialog(this, typeModelList, (options1, option2, options3, v) -> {
                    consumerStatusModel = consumerStatusList.get(options1);
                    mTvConsumerStatus.setText(consumerStatusModel.getDictionaryName());
                });
                break;
            case "3":
                consumerResourceList = typeModelList;
                sourcePickerView = CRMUtils.showTypeDialog(this, typeModelList, (options1, option2, options3, v) -> {
                    consumerResourceModel = consumerResourceList.get(options1);
                    mTvConsumerSource.setText(consumerResourceModel.getDictionaryName());
                });
                break;
            default:
                break;
        }
    }

    @Override
    public void queryFirmNameListSuccess(List<String> list) {
        // The trimmed current text is passed with the list to the popup.
        String patternString = mEtQueryName.getText().toString().trim();
        // The popup is created on the first result and shown only if there are suggestions; later
        // results refresh it and show or dismiss it as the list becomes non-empty or empty.
        if (mFirmNamePopWindow == null) {
            mFirmNamePopWindow = new SelectFirmNamePopWindow(CreateCustomConsumerActivity.this, name -> {
                // Choosing a suggestion sets the name and moves the cursor to its end; this fires
                // the text watcher again, which queries again for a 2 to 7 character name.
                mEtQueryName.setText(name);
                mEtQueryName.setSelection(mEtQueryName.length());
            });
            mFirmNamePopWindow.setList(patternString, list);
            if (CollectionUtils.isNotEmpty(list)) {
                mFirmNamePopWindow.showAsDropDown(mRlCustomerName);
            }
        } else {
            mFirmNamePopWindow.setList(patternString, list);
            if (CollectionUtils.isEmpty(list) && mFirmNamePopWindow.isShowing()) {
                mFirmNamePopWindow.dismiss();
            } else if (CollectionUtils.isNotEmpty(list) && !mFirmNamePopWindow.isShowing()) {
                mFirmNamePopWindow.showAsDropDown(mRlCustomerName);
            }
        }
    }

    /**
     * 客户名称重复查询
     *
     * @param isSubmit 查重通过后是否提交
     */
    private void queryNameRepeat(boolean isSubmit) {
        // An empty trimmed name stops the check here, before any request, with a toast and focus
        // on the name field.
        String submitName = mEtQueryName.getText().toString().trim();
        if (TextUtils.isEmpty(submitName)) {
            mEtQueryName.requestFocus();
            ToastUtils.show("请输入客户名称");
            return;
        }
        ComsumerNameQueryRepeatDTO nameQueryRepeatDTO = new ComsumerNameQueryRepeatDTO();
        // The team id is sent only when a company id is stored.
        if (!TextUtils.isEmpty(SharedUtils.getCompanyId())) {
            nameQueryRepeatDTO.setTeamId(Long.parseLong(SharedUtils.getCompanyId()));
        }
        // Edit mode sends a different judgement type together with the customer's own id; create
        // sends only the name and team.
        if (mSourceCode == 2) {
            nameQueryRepeatDTO.setJudgementType(170002);
            nameQueryRepeatDTO.setCustomerId(detailVO.getCustomerId());
        } else {
            nameQueryRepeatDTO.setJudgementType(170001);
        }
        nameQueryRepeatDTO.setCustomerName(submitName);
        mPresenter.queryRepeat(isSubmit, nameQueryRepeatDTO);
    }

    @Override
    public void queryNameRepeatSuccess(boolean isSubmit) {
        // For a manual check a free name only gives a toast; on submit it starts the save that
        // matches the mode.
        if (!isSubmit) {
            ToastUtils.show("未查询到相同名称客户");
            return;
        }
        if (mSourceCode == 2) {
            editCustomer();
        } else {
            createCustomer();
        }
    }

    @Override
    public void queryNameRepeatFailure(boolean isSubmit) {
        // A duplicate never submits; the toast says whether a submit was blocked or the name is
        // only already in use.
        if (isSubmit) {
            ToastUtils.show("相同名称客户无法提交");
        } else {
            ToastUtils.show("已有相同名称的客户存在");
        }
    }

    private boolean validate() {
        // Checks stop at the first problem with a toast, in this order: name, phone, base fields,
        // extra fields, follow task.
        if (TextUtils.isEmpty(mEtQueryName.getText().toString().trim())) {
            mEtQueryName.requestFocus();
            ToastUtils.show("请输入客户名称");
            return false;
        }
        // Phone is required only when creating, since edit mode hides the phone row.
        if (TextUtils.isEmpty(mEtPhoneNo.getText().toString()) && mSourceCode != 2) {
            mEtPhoneNo.requestFocus();
            ToastUtils.show("请填写手机号码");
            return false;
        }
        // Template sections are checked only if the template loaded.
        if (mCustomFieldVO != null && mCustomFieldVO.getCustomerBasicsTemplateVO() != null) {
            if (!validateCustomField(mCustomFieldVO.getCustomerBasicsTemplateVO().getAddBasicsList())) {
                return false;
            }
        }
        if (mCustomFieldVO != null && mCustomFieldVO.getCustomerTemplateAdditionVO() != null) {
            if (!validateCustomField(mCustomFieldVO.getCustomerTemplateAdditionVO().getAddCentreList())) {
                return false;
            }
        }
        // Follow-task fields are required only when the switch is on and not in edit mode, where
        // the whole block is hidden.
        if (mSwitchCreateNextTask.isChecked() && mSourceCode != 2) {
            if (TextUtils.isEmpty(mTvFollowTime.getText().toString())) {
                ToastUtils.show("请选择跟进时间");
                return false;
            }
            if (TextUtils.isEmpty(mEtFollowContent.getText().toString().trim())) {
                mEtFollowContent.requestFocus();
                ToastUtils.show("请填写跟进内容");
                return false;
            }
            if (mFollowUserId == null) {
                ToastUtils.show("请选择跟进人员");
                return false;
            }
        }
        return true;
    }

    private boolean validateCustomField(List<CustomFieldVO.CustomFieldListBean> customFieldListBeans) {
        // An empty or missing list passes. Only fields with isMust equal to 1 are checked.
        if (CollectionUtils.isEmpty(customFieldListBeans)) {
            return true;
        }
        for (CustomFieldVO.CustomFieldListBean fieldListBean : customFieldListBeans) {
            int fieldType = fieldListBean.getFieldType();
            //必填字段
            boolean mustFill = fieldListBean.getIsMust() == 1;
            if (!mustFill) {
                continue;
            }
            if (fieldType == 1 || fieldType == 2 || fieldType == 3 || fieldType == 4) {
                //文本
                if (TextUtils.isEmpty(fieldListBean.getContent())) {
                    ToastUtils.show(String.format("请输入%s", fieldListBean.getFieldName()));
                    return false;
                }
            } else if (fieldType == 5) {
                //多选
                List<CustomFieldVO.MultiFieldContentListBean> multiFieldContentListBeans = fieldListBean.getCustomerFieldContentVOS();
                // A required multi-select with no options passes; otherwise at least one option
                // must be checked.
                if (!CollectionUtils.isEmpty(multiFieldContentListBeans)) {
                    boolean checked = false;
                    for (CustomFieldVO.MultiFieldContentListBean contentListBean : multiFieldContentListBeans) {
                        if (contentListBean.isChecked()) {
                            checked = true;
                            break;
                        }
                    }
                    if (!checked) {
                        ToastUtils.show(String.format("请选择%s", fieldListBean.getFieldName()));
                        return false;
                    }
                }
            } else if (fieldType == 6) {
                //单选
                if (TextUtils.isEmpty(fieldListBean.getSingleSelectId())) {
                    ToastUtils.show(String.format("请选择%s", fieldListBean.getFieldName()));
                    return false;
                }
            } else if (fieldType == 7) {
                //时间
                if (TextUtils.isEmpty(fieldListBean.getSelectTime())) {
                    ToastUtils.show(String.format("请选择%s", fieldListBean.getFieldName()));
                    return false;
                }
            } else if (fieldType == 8) {
                //图片
                if (CollectionUtils.isEmpty(fieldListBean.getSelectImageList()) || fieldListBean.getSelectImageList().size() <= 1) {
                    // A required image or attachment field needs at least two items, one file plus
                    // the trailing add item.
                    ToastUtils.show(String.format("请选择%s", fieldListBean.getFieldName()));
                    return false;
                }
            } else if (fieldType == 9) {
                //附件
                if (CollectionUtils.isEmpty(fieldListBean.getSelectAttachmentList()) || fieldListBean.getSelectAttachmentList().size() <= 1) {
                    ToastUtils.show(String.format("请选择%s", fieldListBean.getFieldName()));
                    return false;
                }
            } else if (fieldType == 10) {
                //地址选择
                if (TextUtils.isEmpty(fieldListBean.getSelectAddress())) {
                    ToastUtils.show(String.format("请选择%s", fieldListBean.getFieldName()));
                    return false;
                }
            }

        }
        return true;
    }

    private void createCustomer() {
        // Builds the create request from the screen state, the user and company ids in
        // SharedUtils, and the custom-field beans.
        ConsumerCreateDTO consumerCreate = new ConsumerCreateDTO();
        ConsumerCreateDTO.ConsumerBean consumerBean = new ConsumerCreateDTO.ConsumerBean();
        consumerBean.setCustomerParentId(upConsumerId);
        // A parent id makes the customer level two; without one it is level one.
        if (TextUtils.isEmpty(upConsumerId)) {
            consumerBean.setCustomerLevel(DataUtils.CONSUMER_LEVEL_ONE);
        } else {
            consumerBean.setCustomerLevel(DataUtils.CONSUMER_LEVEL_TWO);
        }
        // Team and organization ids are parsed only when stored as non-empty text.
        if (!TextUtils.isEmpty(SharedUtils.getCompanyId())) {
            consumerBean.setTeamId(Long.parseLong(SharedUtils.getCompanyId()));
        }
        if (!TextUtils.isEmpty(SharedUtils.getDepartmentId())) {
            consumerBean.setOrganizationId(Long.parseLong(SharedUtils.getDepartmentId()));
        }
        // The trimmed name is sent, the same value the duplicate check used.
        consumerBean.setCustomerName(mEtQueryName.getText().toString().trim());
        if (industryModel != null) {
            //所属行业
            consumerBean.setIndustryId(industryModel.getDictionaryId());
        }
        if (consumerTypeModel != null) {
            //客户类型
            consumerBean.setCustomerType(Integer.parseInt(consumerTypeModel.getDictionaryId()));
        }
        // Type and company scale ids are parsed as ints, status and source are sent as strings,
        // and the star rating below is cast to int, dropping halves, so 3.5 becomes 3.
        if (consumerStatusModel != null) {
            //客户状态
            consumerBean.setCustomerStatus(consumerStatusModel.getDictionaryId());
        }
        //星级
        consumerBean.setCustomerStarClass((int) mRatingBar.getRating());
        if (consumerResourceModel != null) {
            //客户来源
            consumerBean.setCustomerSource(consumerResourceModel.getDictionaryId());
        }
        if (!TextUtils.isEmpty(SharedUtils.getUserId())) {
            consumerBean.setCustomerBelongto(Long.parseLong(SharedUtils.getUserId()));
        }
        // The region is sent only when a province code exists, using the display text together
        // with the three codes.
        if (!TextUtils.isEmpty(provinceId)) {
            //客户所在地
            consumerBean.setCustomerRegion(mTvLocation.getText().toString());
            consumerBean.setCustomerRegionProvinceCode(provinceId);
            consumerBean.setCustomerRegionCityCode(cityId);
            consumerBean.setCustomerRegionAreaCode(areaId);
        }
        //客户详细地址
        if (addressModel != null) {
            // Longitude goes to latX and latitude to latY, the same mapping fillDetailData reads
            // back.
            consumerBean.setCustomerAddress(addressModel.getAddress());
            //经度
            consumerBean.setLatX(String.valueOf(addressModel.getLongitude()));
            //纬度
            consumerBean.setLatY(String.valueOf(addressModel.getLatitude()));
        }
        // The house-number text is sent even when empty, unlike the map address, which needs
        // addressModel to be set.
        consumerBean.setCustomerAccurateAddress(mEtDetailAddress.getText().toString().trim());
        if (companySizeModel != null) {
            //公司规模
            consumerBean.setCustomerScale(Integer.parseInt(companySizeModel.getDictionaryId()));
        }
        //上级客户
        consumerBean.setCustomerParentId(upConsumerId);
        consumerBean.setCustomerRemark(mEtRemark.getText().toString());
        consumerCreate.setCustomer(consumerBean);

        // The task flag mirrors the switch, and the follow bean is attached only when the switch
        // is on.
        consumerCreate.setTask(mSwitchCreateNextTask.isChecked());
        if (mSwitchCreateNextTask.isChecked()) {
            ConsumerCreateDTO.FollowBean followBean = new ConsumerCreateDTO.FollowBean();
            if (!TextUtils.isEmpty(SharedUtils.getUserId())) {
                followBean.setCreateBy(Long.parseLong(SharedUtils.getUserId()));
            }
            String followTime = mTvFollowTime.getText().toString();
            if (!TextUtils.isEmpty(followTime)) {
                // The display text is parsed with the picker's pattern, for example "2024/01/02
                // 09:30" becomes a timestamp; an unset time is left out.
                followBean.setNextFollowTime(DateUtils.time2Stamp(followTime, "yyyy/MM/dd HH:mm"));
            }
            followBean.setContent(mEtFollowContent.getText().toString());
            followBean.setJoinUser(mFollowUserId);
            followBean.setJoinUserName(mTvFollowPersonName.getText().toString());
            // Remind duration and type are parsed from dictionary ids and sent only when chosen.
            if (taskRemindModel != null) {
                followBean.setNextFollowRemindDuration(Integer.parseInt(taskRemindModel.getDictionaryId()));
            }
            if (remindStyleModel != null) {
                followBean.setNextFollowRemindType(Integer.parseInt(remindStyleModel.getDictionaryId()));
            }
            consumerCreate.setFollowTask(followBean);
        }
        // A contact is created with every new customer; the signed-in user is set as creator and
        // joined user.
        consumerCreate.setContacts(true);
        ConsumerCreateDTO.ContactsBean contactsBean = new ConsumerCreateDTO.ContactsBean();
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
        // With no contact name entered, the customer name is used as the contact name.
        if (TextUtils.isEmpty(mEtContactName.getText().toString().trim())) {
            contactsBean.setContactsName(mEtQueryName.getText().toString().trim());
        } else {
            contactsBean.setContactsName(mEtContactName.getText().toString().trim());
        }
        contactsBean.setContactsFirst(true);
        contactsBean.setContactsPhone(mEtPhoneNo.getText().toString());
        consumerCreate.setContacts(contactsBean);

        // Custom fields go into two lists, one for the base template section and one for the extra
        // section.
        if (mCustomFieldVO != null && mCustomFieldVO.getCustomerBasicsTemplateVO() != null) {
            consumerCreate.setAdditionContentDTOS(getCommitCustomFieldList(mCustomFieldVO.getCustomerBasicsTemplateVO().getAddBasicsList()));
        }

        if (mCustomFieldVO != null && mCustomFieldVO.getCustomerTemplateAdditionVO() != null) {
            consumerCreate.setAdditionContentToDTOS(getCommitCustomFieldList(mCustomFieldVO.getCustomerTemplateAdditionVO().getAddCentreList()));
        }
        mPresenter.createCustomer(consumerCreate);
    }

    private void editCustomer() {
        // Builds the edit request. It has no contact or follow-task data, keeps the owner from the
        // loaded detail, and sends the name untrimmed.
        ConsumerEditDTO consumerBean = new ConsumerEditDTO();
        consumerBean.setCustomerId(detailVO.getCustomerId());
        consumerBean.setCustomerParentId(upConsumerId);
        if (TextUtils.isEmpty(upConsumerId)) {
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
        consumerBean.setCustomerName(mEtQueryName.getText().toString());
        if (industryModel != null) {
            //所属行业
            consumerBean.setIndustryId(industryModel.getDictionaryId());
        }
        if (consumerTypeModel != null) {
            //客户类型
            consumerBean.setCustomerType(Integer.parseInt(consumerTypeModel.getDictionaryId()));
        }
        if (consumerStatusModel != null) {
            //客户状态
            consumerBean.setCustomerStatus(consumerStatusModel.getDictionaryId());
        }
        //星级
        consumerBean.setCustomerStarClass((int) mRatingBar.getRating());
        if (consumerResourceModel != null) {
            //客户来源
            consumerBean.setCustomerSource(consumerResourceModel.getDictionaryId());
        }
        // The owner is not taken from the signed-in user here, so editing does not change who owns
        // the customer.
        consumerBean.setCustomerBelongto(detailVO.getCustomerBelongto());
        if (!TextUtils.isEmpty(provinceId)) {
            //客户所在地
            consumerBean.setCustomerRegion(mTvLocation.getText().toString());
            consumerBean.setCustomerRegionProvinceCode(provinceId);
            consumerBean.setCustomerRegionCityCode(cityId);
            consumerBean.setCustomerRegionAreaCode(areaId);
        }
        //客户详细地址
        if (addressModel != null) {
            consumerBean.setCustomerAddress(addressModel.getAddress());
            //经度
            consumerBean.setLatX(String.valueOf(addressModel.getLongitude()));
            //纬度
            consumerBean.setLatY(String.valueOf(addressModel.getLatitude()));
        }
        if (companySizeModel != null) {
            //公司规模
            consumerBean.setCustomerScale(Integer.parseInt(companySizeModel.getDictionaryId()));
        }
        consumerBean.setCustomerRemark(mEtRemark.getText().toString());

        // Custom values are sent from the same beans the adapters changed, converted by
        // getCommitCustomFieldList.
        if (mCustomFieldVO != null && mCustomFieldVO.getCustomerBasicsTemplateVO() != null) {
            consumerBean.setAdditionContentDTOS(getCommitCustomFieldList(mCustomFieldVO.getCustomerBasicsTemplateVO().getAddBasicsList()));
        }

        if (mCustomFieldVO != null && mCustomFieldVO.getCustomerTemplateAdditionVO() != null) {
            consumerBean.setAdditionContentToDTOS(getCommitCustomFieldList(mCustomFieldVO.getCustomerTemplateAdditionVO().getAddCentreList()));
        }
        mPresenter.editCustomer(consumerBean);
    }

    private List<ConsumerCreateCustomFieldDTO> getCommitCustomFieldList(List<CustomFieldVO.CustomFieldListBean> list) {
        // Returns null rather than an empty list when there are no fields.
        if (CollectionUtils.isEmpty(list)) {
            return null;
        }
        List<ConsumerCreateCustomFieldDTO> createList = new ArrayList<>();
        // Each field becomes one DTO with its id and type, and the value goes into the slot for
        // that type; any other type sends only id and type.
        for (CustomFieldVO.CustomFieldListBean listBean : list) {
            int type = listBean.getFieldType();
            ConsumerCreateCustomFieldDTO createCustomFieldDTO = new ConsumerCreateCustomFieldDTO();
            createCustomFieldDTO.setFieldId(listBean.getId());
            createCustomFieldDTO.setFieldType(type);
            if (type == 1 || type == 2 || type == 3 || type == 4) {
                //文本
                createCustomFieldDTO.setCustomerContent(listBean.getContent());
            } else if (type == 5) {
                //多选
                List<CustomFieldVO.MultiFieldContentListBean> multiAddList = listBean.getCustomerFieldContentVOS();
                // Only checked options are sent, each as type plus content, and the list is empty
                // when none are checked.
                List<ConsumerCreateCustomFieldDTO.MultiContent> multiList = new ArrayList<>();
                if (CollectionUtils.isNotEmpty(multiAddList)) {
                    for (CustomFieldVO.MultiFieldContentListBean multiAdd : multiAddList) {
                        if (multiAdd.isChecked()) {
                            ConsumerCreateCustomFieldDTO.MultiContent multiContent = new ConsumerCreateCustomFieldDTO.MultiContent();
                            multiContent.setMultipleType(multiAdd.getFieldContentType());
                            multiContent.setMultipleContent(multiAdd.getFieldContent());
                            multiList.add(multiContent);
                        }
                    }
                }
                createCustomFieldDTO.setDtoList(multiList);
            } else if (type == 6) {
                //单选
                List<ConsumerCreateCustomFieldDTO.MultiContent> multiList = new ArrayList<>();
                // A single choice is sent in the same list shape as multi-select, with at most one
                // entry.
                if (!TextUtils.isEmpty(listBean.getSingleSelectId())) {
                    ConsumerCreateCustomFieldDTO.MultiContent multiContent = new ConsumerCreateCustomFieldDTO.MultiContent();
                    multiContent.setMultipleType(listBean.getSingleSelectId());
                    multiContent.setMultipleContent(listBean.getSingleSelectName());
                    multiList.add(multiContent);
                }
                createCustomFieldDTO.setDtoList(multiList);
            } else if (type == 7) {
                //时间
                createCustomFieldDTO.setCustomerContent(listBean.getSelectTime());
            } else if (type == 8) {
                //图片，最后一项是添加按钮占位
                List<FileModel> fileModels = new ArrayList<>();
                // Copies every entry except the last, the add item; for example [a, b, add] sends
                // a and b.
                for (int i = 0; i < listBean.getSelectImageList().size() - 1; i++) {
                    fileModels.add(listBean.getSelectImageList().get(i));
                }
                createCustomFieldDTO.setFileInfos(fileModels);
            } else if (type == 9) {
                //附件，最后一项是添加按钮占位
                List<FileModel> fileModels = new ArrayList<>();
                for (int i = 0; i < listBean.getSelectAttachmentList().size() - 1; i++) {
                    fileModels.add(listBean.getSelectAttachmentList().get(i));
                }
                createCustomFieldDTO.setFileInfos(fileModels);
            } else if (type == 10) {
                //地址
                createCustomFieldDTO.setCustomerRegion(listBean.getSelectAddress());
                createCustomFieldDTO.setCustomerRegionProvinceCode(listBean.getSelectProvinceCode());
                createCustomFieldDTO.setCustomerRegionCityCode(listBean.getSelectCityCode());
                createCustomFieldDTO.setCustomerRegionAreaCode(listBean.getSelectAreaCode());
            }
            // Every field is added, including empty optional ones, so the server receives an entry
            // for each template field.
            createList.add(createCustomFieldDTO);
        }
        return createList;
    }

    @Override
    public void createCustomerSuccess(String consumerId) {
        // Reports success, returns RESULT_OK to the caller, and finishes, then opens the new
        // customer's detail screen with the returned id.
        ToastNewUtils.show("提交成功");
        setResult(RESULT_OK);
        finish();
        //跳转至详情界面
        Intent intent = new Intent();
        intent.putExtra("consumer_id", consumerId);
        startActivity(intent, ConsumerDetailActivity.class);
    }

    @Override
    public void editCustomerSuccess() {
        ToastNewUtils.show("提交成功");
        // After an edit, a refresh event is posted on EventBus and RESULT_OK is returned.
        EventBusMode<Object> eventBusMode = new EventBusMode<>(EventBusType.REFRESH_CONSUMER_MANAGE_LIST);
        EventBus.getDefault().post(eventBusMode);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so earlier choices stay.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case ActivityCode.REQUEST_CODE_CONSUMER_INDUSTRY:
                // The industry screen returns a TypeModel under "consumer_industry_model", and the
                // parent selection returns a list bean under "consumer_up_consumer".
                industryModel = (TypeModel) data.getSerializableExtra("consumer_industry_model");
                mTvBelongIndustry.setText(industryModel.getDictionaryName());
                break;
            case ActivityCode.REQUEST_CODE_CONSUMER_SELECT_UP_CONSUMER:
                ConsumerSelectVO.ListBean listBean = (ConsumerSelectVO.ListBean) data.getSerializableExtra("consumer_up_consumer");
                upConsumerId = listBean.getCustomerId();
                mTvUpCustomer.setText(listBean.getCustomerName());
                break;
            // Request code 0 is the contact picker opened from the phone-book icon; index 0 of the
            // result is the name and index 1 is the number.
            case 0:
                String[] contacts = getPhoneContacts(data.getData());
                mEtContactName.setText(contacts[0]);
                mEtPhoneNo.setText(contacts[1]);
                break;
            default:
                break;
        }
    }

    /**
     * 读取通讯录选中联系人的姓名和电话
     */
    private String[] getPhoneContacts(Uri uri) {
        // Reads the picked contact's display name and _id, then the first phone row whose
        // contact_id matches; the number is left null when the contact has no phone.
        String[] contact = new String[2];
        ContentResolver resolver = getContentResolver();
        Cursor cursor = resolver.query(uri, null, null, null, null);
        if (cursor != null) {
            try {
                // Only the first row of the picked contact is read.
                cursor.moveToFirst();
                contact[0] = cursor.getString(cursor.getColumnIndex("display_name"));
                String contactId = cursor.getString(cursor.getColumnIndex("_id"));
                // Phone numbers are read from a separate provider table, looked up by contact id;
                // the inner cursor is closed before the outer one.
                Cursor cursor1 = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, "contact_id=?", new String[]{contactId}, null);
                if (cursor1 != null) {
                    try {
                        if (cursor1.moveToFirst()) {
                            contact[1] = cursor1.getString(cursor1.getColumnIndex("data1"));
                        }
                    } finally {
                        cursor1.close();
                    }
                }
            } finally {
                cursor.close();
            }
            // Returns null only when the contact query returns no cursor.
            return contact;
        }
        return null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here and shows the confirmation dialog, so leaving always needs a
        // confirm.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showWarningDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showWarningDialog() {
        // "Continue filling in" does nothing and keeps the screen; "Confirm leaving" finishes
        // without saving.
        DialogUtils.showWarningDialog(this, "提交内容尚未保存，您确定要离开吗?",
                "继续填写", () -> {
                }, "确认离开", (WarnDialog.OnSureClickListener) () -> finish());
    }
}
