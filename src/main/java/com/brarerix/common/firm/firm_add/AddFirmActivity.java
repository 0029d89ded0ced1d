/*
 * Screen for adding a new firm or editing an existing one. Every input ends up in one shared
 * FirmInfoBean, mInfoBean, which is filled by text watchers, pickers, dialogs and activity
 * results. setTopBarTitle picks the mode from the launch extras. initListener needs that mode and
 * bean, and initData must build the member grid before anything refreshes it. On confirm,
 * addFirmConfirm validates the form, uploads a newly picked logo first if there is one, and then
 * commit asks the presenter to add or update the firm. The success callbacks close the screen with
 * RESULT_OK.
 */
package com.brarerix.common.firm.firm_add;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.dialog.YCAreaUtils;
import com.brarerix.base.model.DetailAddrModel;
import com.brarerix.base.model.QueryTeamOrgEmpTreeResult;
import com.brarerix.base.model.TypeModel;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.utils.ToastNewUtils;
import com.brarerix.base.widget.BottomDialog;
import com.brarerix.common.R;
import com.brarerix.common.address.select_single_industry.IndustryModel;
import com.brarerix.common.address.select_single_industry.SelectIndustrySingleActivity;
import com.brarerix.common.model.SelectionModel;
import com.brarerix.common.model.firm.FirmInfoBean;
import com.brarerix.common.model.request.firm.FirmMemberInfoDTO;
import com.brarerix.common.task.task_create.SelectPersonActivity;
import com.brarerix.common.widget.TypeSelectDialog;
import com.brarerix.mvp.BaseMVPActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hjq.toast.ToastUtils;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 添加公司页面
 */
public class AddFirmActivity extends BaseMVPActivity<AddFirmContract.View, AddFirmPresenter> implements AddFirmContract.View,
        View.OnClickListener, TypeSelectDialog.GetSelectionSure, BottomDialog.OnListener,
        BaseMVPActivity.OnPicturesSelectListener, BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.OnItemChildClickListener, CompoundButton.OnCheckedChangeListener {

    public static final String TAG = "AddFirmActivity";

    /**
     * Entries for the logo bottom dialog; onSelected maps index 0 to the gallery picker and index
     * 1 to the camera.
     */
    private static final String[] ARRAYS = new String[]{"从相册中选择照片", "拍照"};
    /**
     * setTopBarTitle treats 1 as edit mode. commit sends an add only when this is 0 and an update
     * for any other value.
     */
    private int mIntentFlag;
    private EditText mEtFirmName; //企业名称
    private EditText mEtPerson; //法人名称
    private EditText mEtRegistered; //注册资金
    private TextView mTvDate; //成立时间
    private TextView mTvFirmIndustries; //所属行业
    private EditText mEtFirmLabel; //企业标签
    private TextView mTvFirmSize; //企业规模
    private TextView mTvFirmLocation; //所在地区
    private TextView mTvFirmAddress; //详细地址
    /**
     * Set only in edit mode when no firm_bean extra was passed; its id is used to fetch the
     * details.
     */
    private String mFirmId; //企业Id
    private EditText mEtFirmAddress;//企业地址详情
    private SimpleDraweeView mIvFirmLogo; //公司logo
    private ImageView mIvFirmLogoDelete; //删除公司logo button
    private EditText mEtFirmRemark;//企业简介
    private EditText mEtFirmPhone; //电话
    private RecyclerView mRvPerson; //企业成员
    private Button mBtnConfirm; //确定
    private FirmPersonAdapter mPersonAdapter;
    /**
     * Chosen members in display order. The grid shows at most the first five, and commit turns
     * this list into member DTOs for an update.
     */
    private List<FirmPersonBean> mPersonList = new ArrayList<>();
    /**
     * The request object every watcher and picker writes into. It can be replaced in
     * setTopBarTitle, requestDetailSuccess and requestDetailFailure, and the watchers always write
     * to whichever instance is current.
     */
    private FirmInfoBean mInfoBean = new FirmInfoBean();
    /**
     * Display name of the chosen scale; addFirmConfirm checks this field, not the bean, to decide
     * whether a scale was picked.
     */
    private String firmScale;
    private TypeSelectDialog typeSelectDialog;
    /**
     * Six scale options with ids "1" to "6"; the id is what gets stored as the firm scale.
     */
    private ArrayList<SelectionModel> selectionModels = new ArrayList<>();
    /**
     * Id of the chosen scale, used to re-mark the matching option each time the dialog opens.
     */
    private String scaleId;
    /**
     * Region text; addFirmConfirm uses it alone to decide whether a region has been chosen.
     */
    private String location;
    /**
     * Only setInfoBeanData assigns these. The region picker writes its codes straight into
     * mInfoBean, because its lambda parameters shadow these fields.
     */
    private String provinceId, cityId, areaId;
    /**
     * Last chosen detailed address; its longitude and latitude are copied into the bean as LatX
     * and LatY.
     */
    private DetailAddrModel addressModel;
    private TypeModel firmEstablishmentModel;
    private TextView mTvPersonTitle;
    private View mViewPerson;
    private TextView mTvRegisteredTitle;
    private View mViewRegistered;
    private TextView mTvDateTitle;
    private View mViewDate;
    private TextView mTvWebTitle;
    private EditText mEtWeb;
    private View mViewWeb;
    private TextView mTvEmailTitle;
    private EditText mEtEmail;
    private View mViewEmail;
    private TextView mTvMemberTitle;
    private Switch mSwitchMember;
    private View mViewMember;
    private View mViewAddressLine;
    /**
     * Set true only in onSelect. Together with a non-empty logoUrl it makes addFirmConfirm upload
     * before committing.
     */
    private boolean isUploadLogo;
    /**
     * Non-null means an industry counts as chosen. setInfoBeanData always creates one, even from a
     * bean with no industry.
     */
    private IndustryModel mIndustryModel;
    /**
     * Local path of a newly picked logo image; deleting the logo empties it.
     */
    private String logoUrl;
    private TextView mTvOpen;
    private CheckBox mCbPosition;
    private CheckBox mCbPhone;

    @Override
    protected int getLayoutId() {
        return R.layout.common_firm_activity_add_firm;
    }

    /**
     * Also reads the launch extras. intent_flag 1 means edit; any other value keeps add mode. In
     * edit mode with no firm_bean extra, mInfoBean stays null until initListener puts an empty
     * bean in place, and the details are requested by firm_id. requestDetailSuccess or
     * requestDetailFailure then replaces it.
     */
    @Override
    protected String setTopBarTitle() {
        Intent intent = getIntent();
        mIntentFlag = intent.getIntExtra("intent_flag", 0);
        if (mIntentFlag == 1){
            mInfoBean = (FirmInfoBean) getIntent().getSerializableExtra("firm_bean");

            if (mInfoBean != null){
                // The two timestamps are blanked on the passed bean, so an update later sends them
                // as empty strings.
                mInfoBean.setCreateTime("");
                mInfoBean.setAttestationTime("");
                // An attestation value of 2 is what this screen treats as certified; initListener
                // and setInfoBeanData use the same test.
                if (mInfoBean.getIsAttestation() == 2) {
                    return "认证公司信息维护";
                } else {
                    return "编辑公司";
                }
            }else {
                mFirmId = intent.getStringExtra("firm_id");
                // Only the request starts here; the form is filled later when the presenter calls
                // back.
                mPresenter.requestDetail(mFirmId);
                return "认证公司信息维护";
            }
        }else{
            return "添加公司";
        }
    }

    @Override
    protected void initView() {
        // All lookups must finish before initData, because refreshAdapter touches mEtFirmAddress
        // and mPersonAdapter uses mRvPerson.
        mEtFirmName = (EditText) findViewById(R.id.et_firm_name);
        mTvFirmIndustries = (TextView) findViewById(R.id.tv_industries);
        mEtFirmLabel = (EditText) findViewById(R.id.et_firm_label);
        mTvFirmSize = (TextView) findViewById(R.id.tv_firm_size);
        mEtFirmPhone = (EditText) findViewById(R.id.et_phone);
        // The region picker text is bound to the view with id tv_firm_desc.
        mTvFirmLocation = (TextView) findViewById(R.id.tv_firm_desc);
        mTvFirmAddress = (TextView) findViewById(R.id.tv_firm_address);
        mViewAddressLine = findViewById(R.id.view8);
        mEtFirmAddress = (EditText) findViewById(R.id.et_firm_address);
        mIvFirmLogo = (SimpleDraweeView) findViewById(R.id.iv_firm_logo);
        mIvFirmLogoDelete = (ImageView) findViewById(R.id.iv_logo_delete);
        mEtFirmRemark = (EditText) findViewById(R.id.et_firm_remark);
        mRvPerson = (RecyclerView) findViewById(R.id.rv_person);
        mBtnConfirm = (Button) findViewById(R.id.btn_next);
        mTvPersonTitle = (TextView) findViewById(R.id.tv_person_title);
        mEtPerson = (EditText) findViewById(R.id.et_firm_person);
        mViewPerson = findViewById(R.id.view_person);
        mTvRegisteredTitle = (TextView) findViewById(R.id.tv_registered_title);
        mEtRegistered = (EditText) findViewById(R.id.et_firm_registered);
        mViewRegistered = findViewById(R.id.view_registered);
        mTvDateTitle = (TextView) findViewById(R.id.tv_date_title);
        mTvDate = (TextView) findViewById(R.id.tv_date);
        mViewDate = findViewById(R.id.view_date);
        mTvWebTitle = (TextView) findViewById(R.id.tv_web_title);
        mEtWeb = (EditText) findViewById(R.id.et_firm_web);
        mViewWeb = findViewById(R.id.view_web);
        mTvEmailTitle = (TextView) findViewById(R.id.tv_email_title);
        mEtEmail = (EditText) findViewById(R.id.et_firm_email);
        mViewEmail = findViewById(R.id.view_email);
        mTvMemberTitle = (TextView) findViewById(R.id.tv_member_title);
        mSwitchMember = (Switch) findViewById(R.id.switch_fill_contact);
        mViewMember = findViewById(R.id.view_member);
        mTvOpen = (TextView) findViewById(R.id.tv_open);
        mCbPosition = (CheckBox) findViewById(R.id.cb_position);
        mCbPhone = (CheckBox) findViewById(R.id.cb_phone);

    }

    @Override
    protected void initData() {
        // Registration lets getReceiver get the member picker result, which arrives as an event
        // rather than an activity result.
        EventBus.getDefault().register(this);
        selectionModels = new ArrayList<>();
        // These ids are matched against getFirmScale in setInfoBeanData and the dialog. For
        // example, a stored scale of "3" marks the third option.
        selectionModels.add(new SelectionModel("0-19人", "1", false));
        selectionModels.add(new SelectionModel("20-49人", "2", false));
        selectionModels.add(new SelectionModel("50-99人", "3", false));
        selectionModels.add(new SelectionModel("100-499人", "4", false));
        selectionModels.add(new SelectionModel("500-999人", "5", false));
        selectionModels.add(new SelectionModel("1000人以上", "6", false));
        // refreshAdapter uses mPersonAdapter, so this has to run before setInfoBeanData adds
        // members and refreshes the grid.
        initAdapter();
    }

    private void initAdapter() {
        mPersonAdapter = new FirmPersonAdapter();
        mPersonAdapter.setOnItemClickListener(this);
        mPersonAdapter.setOnItemChildClickListener(this);
        // Six columns match refreshAdapter, which never builds more than six cells: five members
        // plus one trailing add or more cell.
        mRvPerson.setLayoutManager(new GridLayoutManager(this, 6));
        mRvPerson.setAdapter(mPersonAdapter);

        refreshAdapter();
    }

    @Override
    protected void initListener() {
        // An insertion that is exactly a single space string is replaced by nothing; returning
        // null keeps any other input unchanged.
        InputFilter inputFilter = (charSequence, start, end, spanned, dstart, dend) -> {
            if (" ".equals(charSequence)){
                return "";
            }
            return null;
        };

        // Length caps are 60 for the name and label, 50 for the address detail and 600 for the
        // introduction. The space filter runs before each cap.
        mEtFirmName.setFilters(new InputFilter[]{inputFilter, new InputFilter.LengthFilter(60)});
        mEtFirmLabel.setFilters(new InputFilter[]{inputFilter, new InputFilter.LengthFilter(60)});
        mEtFirmAddress.setFilters(new InputFilter[]{inputFilter, new InputFilter.LengthFilter(50)});
        mEtFirmRemark.setFilters(new InputFilter[]{inputFilter, new InputFilter.LengthFilter(600)});

        // Keeps registered capital to one decimal separator with at most two digits after it. A
        // dot typed into an empty field becomes "0.".
        InputFilter inputFilter1 = (charSequence, i, i1, spanned, i2, i3) -> {
            int length = spanned.length();
            if ((".").equals(charSequence)){
                if (TextUtils.isEmpty(spanned.toString())){
                    return "0.";
                }
            }

            // Finds the first '.' or ',' in the current text; point stays -1 when there is none,
            // and then any input is accepted.
            int point = -1;
            for (int j = 0; j < length; j++) {
                char value = spanned.charAt(j);
                if (value == '.' || value == ','){
                    point = j;
                    break;
                }
            }
            if (point >= 0){
                if (charSequence.equals(".") || charSequence.equals(",")){
                    return "";
                }
                // Edits that end at or before the separator are always allowed. For example,
                // adding digits to the left of "12.55" still works.
                if (i3 <= point){
                    return null;
                }
                // With "12.5" (length 4, point 2), typing at the end is allowed, since 4 - 2 = 2.
                // With "12.55", 5 - 2 = 3 > 2, so the digit is rejected.
                if (length - point > 2){
                    return "";
                }
            }

            return null;
        };

        // setFilters replaces the whole array, so this field has no space filter and no length
        // cap.
        mEtRegistered.setFilters(new InputFilter[]{inputFilter1});


        BaseUtils.fixEditTextScrollBug(mEtFirmName);
        BaseUtils.fixEditTextScrollBug(mEtFirmLabel);
        BaseUtils.fixEditTextScrollBug(mEtFirmPhone);
        BaseUtils.fixEditTextScrollBug(mEtFirmAddress);
        BaseUtils.fixEditTextScrollBug(mEtFirmRemark);


        // Attestation 2 shows the certified rows and locks the name; any other value hides them.
        // When mInfoBean is null (edit mode waiting for details), no branch runs and the layout's
        // own visibility stands.
        if (mInfoBean != null && mInfoBean.getIsAttestation() == 2) {
            setCetificationYesState();
        }else if (mInfoBean != null && mInfoBean.getIsAttestation() != 2){
            setCertificationNoState();
        }else if (mInfoBean != null && mFirmId != null){
            setCetificationYesState();
        }

        // The form is filled before the watchers below are attached, so these setText calls do not
        // write back into the bean.
        if (mIntentFlag == 1 && mInfoBean != null) {
            setInfoBeanData();
        }
        // Gives the watchers a bean to write into while the detail request is pending; the detail
        // callbacks replace it later.
        if (mInfoBean == null) {
            mInfoBean = new FirmInfoBean();
        }

        //企业名称
        mEtFirmName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Clearing the field empties the name in mInfoBean, and that stored name is what
                // addFirmConfirm checks.
                if (!TextUtils.isEmpty(editable)) {
                    mInfoBean.setFirmName(editable.toString().replaceAll(" ", ""));
                } else {
                    mInfoBean.setFirmName("");
                }
            }
        });

        // Stored as typed, with no space stripping, unlike the name, label, address and
        // introduction.
        mEtPerson.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                mInfoBean.setLegalPerson(editable.toString());
            }
        });

        mEtRegistered.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The same text goes into two bean fields; setInfoBeanData reads back only the
                // registered capital one.
                mInfoBean.setCapital(editable.toString());
                mInfoBean.setRegisteredCapital(editable.toString());
            }
        });


        //企业标签
        mEtFirmLabel.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The stored label has all spaces removed, so it can differ from the visible text
                // when pasted text contains spaces.
                mInfoBean.setFirmLabel(s.toString().replaceAll(" ",""));
            }
        });

        //详细地址
        mEtFirmAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mInfoBean.setDetailedAddressDesc(s.toString().replaceAll(" ",""));
            }
        });

        //联系电话
        mEtFirmPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // addFirmConfirm checks the phone view's text for emptiness, not this stored
                // value.
                mInfoBean.setContactPhone(editable.toString());
            }
        });

        //官网
        mEtWeb.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Written to two fields; setInfoBeanData reads the official address one back.
                mInfoBean.setFirmWeb(editable.toString());
                mInfoBean.setOfficialAddress(editable.toString());
            }
        });

        //邮箱
        mEtEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Written to two fields; setInfoBeanData reads the email one back.
                mInfoBean.setFirmEmail(editable.toString());
                mInfoBean.setEmail(editable.toString());
            }
        });

        //公司简介
        mEtFirmRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                mInfoBean.setBriefIntroduction(editable.toString().replaceAll(" ",""));
            }
        });

        // Each of these clicks lands in onClick, which dispatches by view id. The two checkboxes
        // get no listener; commit reads their checked state.
        mTvFirmIndustries.setOnClickListener(this);
        mTvFirmSize.setOnClickListener(this);
        mTvFirmLocation.setOnClickListener(this);
        mTvFirmAddress.setOnClickListener(this);
        mIvFirmLogo.setOnClickListener(this);
        mIvFirmLogoDelete.setOnClickListener(this);
        // The switch drives onCheckedChanged, which sets showMembers in the bean; commit builds
        // the member data from that value.
        mSwitchMember.setOnCheckedChangeListener(this);
        mBtnConfirm.setOnClickListener(this);
        mTvDate.setOnClickListener(this);

    }

    /**
     * Copies mInfoBean into the views and the local selection fields. When called from
     * requestDetailSuccess, the watchers are already attached, so each setText also writes its
     * text back into the new bean, for example stripping spaces from the name.
     */
    private void setInfoBeanData() {
        //企业名称
        mEtFirmName.setText(mInfoBean.getFirmName());
        // The name cannot be changed in edit mode.
        mEtFirmName.setEnabled(false);

        //法人
        mEtPerson.setText(mInfoBean.getLegalPerson());

        //注册资金
        mEtRegistered.setText(mInfoBean.getRegisteredCapital());


        //成立日期
        if (!TextUtils.isEmpty(mInfoBean.getEstablishedDate())) {
            mTvDate.setText(mInfoBean.getEstablishedDate());
        }

        //所属行业
        mIndustryModel = new IndustryModel();
        // Built even when the bean has no industry id or name, so the industry check in
        // addFirmConfirm passes in edit mode.
        mIndustryModel.setId(mInfoBean.getIndustryId());
        mIndustryModel.setIndustryName(mInfoBean.getIndustryIdName());
        if (!TextUtils.isEmpty(mInfoBean.getIndustryIdName())) {
            mTvFirmIndustries.setText(mInfoBean.getIndustryIdName());
        }

        //企业标签
        mEtFirmLabel.setText(mInfoBean.getFirmLabel());

        //企业规模
        if (!TextUtils.isEmpty(mInfoBean.getFirmScale())) {
            // Marks only the option whose id equals the stored scale; if none matches, all stay
            // unselected but the stored scale name is still shown.
            scaleId = mInfoBean.getFirmScale();
            firmScale = mInfoBean.getFirmScaleName();
            for (SelectionModel model : selectionModels) {
                if (scaleId.equals(model.getId())) {
                    model.setSelected(true);
                } else {
                    model.setSelected(false);
                }
            }
            mTvFirmSize.setText(firmScale);
        }

        //单位地址,省id,市id,区id
        if (!TextUtils.isEmpty(mInfoBean.getRegion())) {
            // The region text is kept in location, so the region check in addFirmConfirm passes
            // without opening the picker.
            location = mInfoBean.getRegion();
            provinceId = mInfoBean.getProvinceCode();
            cityId = mInfoBean.getCityCode();
            areaId = mInfoBean.getAreaCode();
            mTvFirmLocation.setText(location);
        }

        // With no detailed address the detail input is hidden; picking an address in onClick shows
        // it again.
        if (TextUtils.isEmpty(mInfoBean.getDetailedAddress())) {
            mEtFirmAddress.setVisibility(View.GONE);
        } else {

            addressModel = new DetailAddrModel();
            addressModel.setAddress(mInfoBean.getDetailedAddress());
            // LatX holds the longitude and LatY the latitude, the same pairing onClick uses when
            // saving. Both strings must parse as doubles.
            if (!TextUtils.isEmpty(mInfoBean.getLatX())) {
                addressModel.setLongitude(Double.parseDouble(mInfoBean.getLatX()));
            }
            if (!TextUtils.isEmpty(mInfoBean.getLatY())) {
                addressModel.setLatitude(Double.parseDouble(mInfoBean.getLatY()));
            }

            mEtFirmAddress.setVisibility(View.VISIBLE);
            mTvFirmAddress.setText(mInfoBean.getDetailedAddress());
            mEtFirmAddress.setText(mInfoBean.getDetailedAddressDesc());
        }

        //联系电话
        mEtFirmPhone.setText(mInfoBean.getContactPhone());

        //公司logo
        if (TextUtils.isEmpty(mInfoBean.getLogo())) {
            // An existing remote logo leaves logoUrl empty and isUploadLogo false, so confirming
            // does not upload it again; the bean keeps its URL.
            mIvFirmLogo.setImageResource(R.drawable.ic_add_image);
        } else {
            FrescoUtil.loadImage(mIvFirmLogo, mInfoBean.getLogo());
            mIvFirmLogoDelete.setVisibility(View.VISIBLE);
        }

        // Member settings are restored only for certified firms. showMembers 1 opens the section
        // and restores both checkboxes and the member list.
        if (mInfoBean.getIsAttestation() == 2) {
            //展示成员信息（0：不展示  1：展示）
            if (mInfoBean.getShowMembers() == 1){
                mSwitchMember.setChecked(true);
                mTvOpen.setVisibility(View.VISIBLE);
                mCbPosition.setVisibility(View.VISIBLE);
                mCbPhone.setVisibility(View.VISIBLE);
                mRvPerson.setVisibility(View.VISIBLE);

                //展示成员职位
                if (mInfoBean.getShowMemberJob() == 1){
                    mCbPosition.setChecked(true);
                }else{
                    mCbPosition.setChecked(false);
                }

                //展示成员电话
                if (mInfoBean.getShowMemberPhone() == 1){
                    mCbPhone.setChecked(true);
                } else {
                    mCbPhone.setChecked(false);
                }

                //成员列表
                if (CollectionUtils.isNotEmpty(mInfoBean.getFirmMemberList())){
                    for (FirmMemberInfoDTO firmMemberInfoDTO : mInfoBean.getFirmMemberList()) {
                        FirmPersonBean firmPersonBean = new FirmPersonBean();
                        // Member ids arrive as strings and must parse as longs; each member is
                        // appended to mPersonList.
                        firmPersonBean.setUserId(Long.parseLong(firmMemberInfoDTO.getUserId()));
                        firmPersonBean.setIconUrl(firmMemberInfoDTO.getUserHeadUrl());
                        firmPersonBean.setUserName(firmMemberInfoDTO.getUserName());
                        mPersonList.add(firmPersonBean);
                    }
                    refreshAdapter();
                }
            }else {
                mSwitchMember.setChecked(false);
                mTvOpen.setVisibility(View.GONE);
                mCbPosition.setVisibility(View.GONE);
                mCbPhone.setVisibility(View.GONE);
                mRvPerson.setVisibility(View.GONE);
            }
        }

        //公司简介
        mEtFirmRemark.setText(mInfoBean.getBriefIntroduction());

        //官网
        mEtWeb.setText(mInfoBean.getOfficialAddress());

        //邮箱
        mEtEmail.setText(mInfoBean.getEmail());
    }

    /**
     * 未认证状态
     */
    private void setCertificationNoState() {
        // Hides every certified-only row: legal person, capital, date, website, email and the
        // member section.
        mTvPersonTitle.setVisibility(View.GONE);
        mEtPerson.setVisibility(View.GONE);
        mViewPerson.setVisibility(View.GONE);

        mTvRegisteredTitle.setVisibility(View.GONE);
        mEtRegistered.setVisibility(View.GONE);
        mViewRegistered.setVisibility(View.GONE);

        mTvDateTitle.setVisibility(View.GONE);
        mTvDate.setVisibility(View.GONE);
        mViewDate.setVisibility(View.GONE);

        mTvWebTitle.setVisibility(View.GONE);
        mEtWeb.setVisibility(View.GONE);
        mViewWeb.setVisibility(View.GONE);

        mTvEmailTitle.setVisibility(View.GONE);
        mEtEmail.setVisibility(View.GONE);
        mViewEmail.setVisibility(View.GONE);

        mTvMemberTitle.setVisibility(View.GONE);
        mSwitchMember.setVisibility(View.GONE);
        mTvOpen.setVisibility(View.GONE);
        mCbPosition.setVisibility(View.GONE);
        mCbPhone.setVisibility(View.GONE);

        mRvPerson.setVisibility(View.GONE);
        mViewMember.setVisibility(View.GONE);
    }

    /**
     * 认证状态
     */
    private void setCetificationYesState() {
        // Locks the name and shows the certified rows. The member checkboxes and list stay as they
        // are; setInfoBeanData and onCheckedChanged control them from the switch state.
        mEtFirmName.setEnabled(false);
        mTvPersonTitle.setVisibility(View.VISIBLE);
        mEtPerson.setVisibility(View.VISIBLE);
        mViewPerson.setVisibility(View.VISIBLE);
        mTvRegisteredTitle.setVisibility(View.VISIBLE);
        mEtRegistered.setVisibility(View.VISIBLE);
        mViewRegistered.setVisibility(View.VISIBLE);
        mTvDateTitle.setVisibility(View.VISIBLE);
        mTvDate.setVisibility(View.VISIBLE);
        mViewDate.setVisibility(View.VISIBLE);
        mTvWebTitle.setVisibility(View.VISIBLE);
        mEtWeb.setVisibility(View.VISIBLE);
        mViewWeb.setVisibility(View.VISIBLE);
        mTvEmailTitle.setVisibility(View.VISIBLE);
        mEtEmail.setVisibility(View.VISIBLE);
        mViewEmail.setVisibility(View.VISIBLE);
        mTvMemberTitle.setVisibility(View.VISIBLE);
        mSwitchMember.setVisibility(View.VISIBLE);
        mViewMember.setVisibility(View.VISIBLE);
        mTvMemberTitle.setVisibility(View.VISIBLE);
        mSwitchMember.setVisibility(View.VISIBLE);
        mViewMember.setVisibility(View.VISIBLE);

    }

    @Override
    public void onClick(View v) {
        // Request code 1 is handled in onActivityResult, which stores the chosen industry.
        if (v.getId() == mTvFirmIndustries.getId()) {
            startActivityForResult(SelectIndustrySingleActivity.class, 1);
        } else if (v.getId() == mTvFirmSize.getId()) {
            showTypeSelectDialog();
        } else if (v.getId() == mTvFirmLocation.getId()) {
            closeKeyboard();
            // Sets location so the region check passes, and stores the region text and codes in
            // mInfoBean.
            YCAreaUtils.showProvincePicker(this, (region, provinceId, cityId, areaId) -> {
                this.location = region;
                mTvFirmLocation.setText(region);
                mInfoBean.setRegion(region);
                mInfoBean.setProvinceCode(provinceId);
                mInfoBean.setCityCode(cityId);
                mInfoBean.setAreaCode(areaId);
            });
        } else if (v.getId() == mTvFirmAddress.getId()) {
            closeKeyboard();
            selectDetailAddress(addressModel -> {
                // Choosing an address also reveals the divider and the detail input, which may
                // have been hidden by setInfoBeanData.
                AddFirmActivity.this.addressModel = addressModel;
                mTvFirmAddress.setText(addressModel.getAddress());
                mViewAddressLine.setVisibility(View.VISIBLE);
                mEtFirmAddress.setVisibility(View.VISIBLE);
                mInfoBean.setDetailedAddress(addressModel.getAddress());
                // Coordinates are stored as strings: longitude as LatX and latitude as LatY.
                mInfoBean.setLatX(String.valueOf(addressModel.getLongitude()));
                mInfoBean.setLatY(String.valueOf(addressModel.getLatitude()));
            });
        } else if (v.getId() == mIvFirmLogo.getId()) {
            // Permissions are requested before the photo source dialog; the choice comes back in
            // onSelected.
            BaseUtils.rxPermissions(this);
            new BottomDialog.Builder(this, false).setList(ARRAYS).setListener(this).show();
        } else if (v.getId() == mIvFirmLogoDelete.getId()) {
            // Clears both the local path and the bean's logo. isUploadLogo may stay true, but the
            // empty logoUrl stops addFirmConfirm from uploading.
            mIvFirmLogo.setImageResource(R.drawable.ic_add_image);
            logoUrl = "";
            mIvFirmLogoDelete.setVisibility(View.GONE);
            mInfoBean.setLogo("");
        } else if (v.getId() == mBtnConfirm.getId()) {
            addFirmConfirm();
        }else if (v.getId() == mTvDate.getId()){
            closeKeyboard();
            // The chosen date is formatted as yyyy/MM/dd for both the label and the bean, so both
            // hold the same string.
            DateSelectUtils.selectDtEndCurrent(this, 1900, (date, v1) -> {
                mTvDate.setText(DateSelectUtils.dateToTime("yyyy/MM/dd", date));
                mInfoBean.setEstablishedDate(DateSelectUtils.dateToTime("yyyy/MM/dd", date));
            });

        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // checked sets showMembers to 1 and shows the member controls; unchecked sets 0 and hides
        // them. commit reads this value.
        if (b){
            mInfoBean.setShowMembers(1);
            mTvOpen.setVisibility(View.VISIBLE);
            mCbPosition.setVisibility(View.VISIBLE);
            mCbPhone.setVisibility(View.VISIBLE);
            mRvPerson.setVisibility(View.VISIBLE);
        }else{
            mInfoBean.setShowMembers(0);
            mTvOpen.setVisibility(View.GONE);
            mCbPosition.setVisibility(View.GONE);
            mCbPhone.setVisibility(View.GONE);
            mRvPerson.setVisibility(View.GONE);
        }
    }

    private void showTypeSelectDialog() {
        // The dialog is created once and reused on later opens.
        if (typeSelectDialog == null) {
            typeSelectDialog = new TypeSelectDialog(this);
        }
        // Re-marks options from scaleId on every open, so a choice made in the dialog but not
        // confirmed does not stay marked. An empty scaleId unmarks all six.
        for (SelectionModel selection : selectionModels) {

            if (TextUtils.isEmpty(scaleId)) {
                selection.setSelected(false);
            } else if (selection.getId().equals(scaleId)) {
                selection.setSelected(true);
            } else {
                selection.setSelected(false);
            }
        }
        typeSelectDialog.setList(0, selectionModels);
        typeSelectDialog.setCallback(this);
        typeSelectDialog.show();
    }

    @Override
    public void getSelectionSuccess(List<SelectionModel> list, int index) {
        try {
            // A bad index throws and is only printed; the previous scale choice stays as it was.
            SelectionModel model = list.get(index);
            scaleId = model.getId();
            firmScale = model.getName();
            mTvFirmSize.setText(model.getName());
            mInfoBean.setFirmScale(scaleId);
            mInfoBean.setFirmScaleName(firmScale);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSelected(Dialog dialog, int position, String text) {
        dialog.dismiss();
        // Position 0 opens the gallery and 1 the camera; both report back to onSelect through this
        // listener.
        switch (position) {
            case 0:
                selectSinglePhoto(true, this);
                break;
            case 1:
                openCamera(true, this);
                break;
        }
    }

    @Override
    public void onCancel(Dialog dialog) {
        dialog.dismiss();
    }

    @Override
    public void onSelect(List<LocalMedia> list) {
        // An empty result is ignored; otherwise only the first item is used.
        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        // Only the local path is kept here; the upload is put off until confirm.
        String imgPath = BaseUtils.getImgPath(list.get(0));
        logoUrl = imgPath;
        FrescoUtil.loadLocalImage(mIvFirmLogo, imgPath);
        mIvFirmLogoDelete.setVisibility(View.VISIBLE);
        isUploadLogo = true;
    }

    private void addFirmConfirm() {
        // Checks run in order and stop at the first failure with a toast. The name is checked as
        // stored, so "a b" counts as "ab", two characters, and passes.
        if (TextUtils.isEmpty(mInfoBean.getFirmName())) {
            ToastUtils.show("请输入正确的企业名称");
            return;
        }
        if (mInfoBean.getFirmName().length() < 2) {
            ToastUtils.show("企业名称最少2个字");
            return;
        }
        if (mIndustryModel == null){
            ToastUtils.show("请选择所属行业");
            return;
        }
        // firmScale is also rejected when it equals the placeholder text.
        if (TextUtils.isEmpty(firmScale) || "请选择".equals(firmScale)) {
            ToastUtils.show("请选择企业规模");
            return;
        }
        // The phone check reads the view directly, so text in the field counts even if it is only
        // digits of any length.
        if (TextUtils.isEmpty(mEtFirmPhone.getText())){
            ToastUtils.show("请输入联系电话");
            return;
        }
        if (TextUtils.isEmpty(location) || "请选择".equals(location)) {
            ToastUtils.show("请选择所在地区");
            return;
        }
        // The upload result arrives in uploadFirmLogoSuccess, and that is the only place commit
        // runs in this case.
        if (!TextUtils.isEmpty(logoUrl) && isUploadLogo) {
            mPresenter.uploadFirmLogo(logoUrl);
            return;
        }
        // With no new logo the bean keeps its current logo, which is empty after a delete.
        commit("");
    }

    @Override
    public void uploadFirmLogoSuccess(String url) {
        // The uploaded URL is stored in the bean before commit, so the add or update request
        // carries it.
        mInfoBean.setLogo(url);
        commit(url);
    }

    @Override
    public void requestDetailSuccess(FirmInfoBean bean) {
        // The new bean is refilled into the views, and the attached watchers write each field's
        // text back into it. The certified or uncertified visibility chosen in initListener is not
        // recomputed here.
        if (bean != null) {
            mInfoBean = bean;
            setInfoBeanData();
        }else {
            mInfoBean = new FirmInfoBean();
        }
    }

    @Override
    public void requestDetailFailure() {
        // An empty bean keeps the watchers and the confirm checks working after a failed detail
        // request.
        mInfoBean = new FirmInfoBean();
    }

    private void commit(String url) {
        // An add sends the bean as it is, with no member list or checkbox flags assembled.
        if (mIntentFlag == 0){
            mPresenter.requestAddFirm(mInfoBean);
        }else{
            //成员列表
            if (mInfoBean.getShowMembers() == 1){
                // Only the user id and head URL are copied into each DTO.
                List<FirmMemberInfoDTO> list = new ArrayList<>();
                if (CollectionUtils.isNotEmpty(mPersonList)){
                    for (FirmPersonBean firmPersonBean : mPersonList) {
                        FirmMemberInfoDTO firmMemberInfoDTO = new FirmMemberInfoDTO();
                        // Members without a user id are left out of the update.
                        if (firmPersonBean.getUserId() != null){
                            firmMemberInfoDTO.setUserId(String.valueOf(firmPersonBean.getUserId()));
                            firmMemberInfoDTO.setUserHeadUrl(firmPersonBean.getIconUrl());
                            list.add(firmMemberInfoDTO);
                        }
                    }
                }

                mInfoBean.setFirmMemberList(list);

                // Checkbox states become 1 or 0 flags; they are sent only while showMembers is 1.
                if (mCbPosition.isChecked()){
                    mInfoBean.setShowMemberJob(1);
                }else {
                    mInfoBean.setShowMemberJob(0);
                }

                if (mCbPhone.isChecked()){
                    mInfoBean.setShowMemberPhone(1);
                }else{
                    mInfoBean.setShowMemberPhone(0);
                }

            }else{
                // With the member section off, the list is nulled and both flags reset to 0,
                // whatever the checkboxes show.
                mInfoBean.setFirmMemberList(null);
                mInfoBean.setShowMemberJob(0);
                mInfoBean.setShowMemberPhone(0);
            }
            // In every non-add case the bean with its member data goes to the update request.
            mPresenter.requestUpdateFirm(mInfoBean);
        }

    }

    @Override
    public void addFirmSuccess() {
        ToastNewUtils.show("添加成功");
        // An add returns RESULT_OK with an empty intent.
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    public void requestUpdateFirmSuccess() {
        ToastNewUtils.show("修改成功");
        Intent intent = new Intent();
        // Returns the updated bean under firm_bean, the key setTopBarTitle reads, so a caller can
        // pass it back in for another edit.
        intent.putExtra("firm_bean",mInfoBean);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        closeKeyboard();
        view.requestFocus();
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        // Position i is used directly as an index into mPersonList; this holds for member cells
        // because the grid lists members first, in order.
        mPersonList.remove(i);
        refreshAdapter();
    }

    private void refreshAdapter(){

        mEtFirmAddress.clearFocus();
        // A new list is built each time, so the adapter never holds mPersonList itself and edits
        // here do not change it.
        List<FirmPersonBean> list = new ArrayList<>();
        // No members gives one add cell. One to five members gives the members plus an add cell.
        // More than five gives the first five plus a more cell carrying the total; for example,
        // seven members give five member cells and a more cell of size 7.
        if (mPersonList.isEmpty()){
            FirmPersonBean firmPersonBeans = new FirmPersonBean();
            firmPersonBeans.setEmpty(true);
            list.add(firmPersonBeans);
            mPersonAdapter.setNewData(list);
        }else if (mPersonList.size() <= 5){
            list.addAll(mPersonList);
            FirmPersonBean firmPersonBeans = new FirmPersonBean();
            firmPersonBeans.setEmpty(true);
            list.add(firmPersonBeans);
            mPersonAdapter.setNewData(list);
        }else{
            // Only indexes 0 to 4 are copied, keeping at most six cells with the trailing one.
            for (int i = 0; i < mPersonList.size(); i++) {
                if (i <= 4){
                    list.add(mPersonList.get(i));
                }
            }
            FirmPersonBean firmPersonBeans = new FirmPersonBean();
            firmPersonBeans.setMore(true);
            firmPersonBeans.setSize(mPersonList.size());
            list.add(firmPersonBeans);
            mPersonAdapter.setNewData(list);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
        view.requestFocus();
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        FirmPersonBean firmPersonBean = mPersonAdapter.getData().get(i);
        // The add cell opens the multi-select picker with the current ids pre-selected and code
        // 1000001; its result returns through getReceiver. A plain member cell does nothing here.
        if (firmPersonBean.isEmpty()){

            ArrayList<String> selectedList = new ArrayList<>();
            for (FirmPersonBean personBean : mPersonList) {
                selectedList.add(String.valueOf(personBean.getUserId()));
            }

            BaseUtils.selectPersons(this,"选择成员", SharedUtils.getCompanyId(),3,selectedList,1000001);

        }else if (firmPersonBean.isMore()){
            // The more cell opens the full list as JSON with request code 0; onActivityResult
            // replaces mPersonList with what comes back.
            Intent intent = new Intent();
            intent.putExtra("source_code",2);
            intent.putExtra("title","选择成员");
            intent.putExtra("list",GsonUtils.toString(mPersonList));
            startActivityForResult(intent,SelectPersonActivity.class,0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getReceiver(EventBusMode t) {
        // Other event types are ignored, and only request code 1000001 changes the member list.
        if (t.getEventBusType() != EventBusType.SELECT_PERSON) {
            return;
        }
        List<QueryTeamOrgEmpTreeResult> list = (ArrayList<QueryTeamOrgEmpTreeResult>) t.getMode();
        // The picks are merged into the current list instead of replacing it, so existing members
        // stay.
        if (t.getRequestCode() == 1000001) {
            mPersonList = getLastList(mPersonList, list);
            refreshAdapter();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results change nothing. On RESULT_OK, data is used without a null check.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 0){
            // Code 0 replaces the whole member list with the JSON returned by the more screen.
            String result = data.getStringExtra("list");
            mPersonList = GsonUtils.toList(result,FirmPersonBean.class);
            refreshAdapter();
        }else if (requestCode == 1){
            // Code 1 stores the chosen industry in both mIndustryModel and the bean, which
            // satisfies the industry check.
            mIndustryModel = (IndustryModel) data.getSerializableExtra("bean");
            mTvFirmIndustries.setText(mIndustryModel.getIndustryName());
            mInfoBean.setIndustryId(mIndustryModel.getId());
            mInfoBean.setIndustryIdName(mIndustryModel.getIndustryName());
        }
    }

    private List<FirmPersonBean> getLastList(List<FirmPersonBean> list, List<QueryTeamOrgEmpTreeResult> mList) {
        // Existing members are kept in order and new picks not already present are appended; mList
        // itself is changed by the removals below.
        List<FirmPersonBean> resultList = new ArrayList<>();
        List<FirmPersonBean> copyList = new ArrayList<>(list);
        // A null or empty pick returns a copy of the current members, so this path can only add
        // members, never remove them.
        if (CollectionUtils.isEmpty(mList)) {
            return copyList;
        }
        // For each existing id, removes matching picks and null-id picks. For example, existing
        // [1, 2] and picks [2, 3, null] leave [3], so the result is 1, 2, 3.
        for (int i = 0, size = copyList.size(); i < size; i++) {
            Long selectId = copyList.get(i).getUserId();
            for (int j = 0; j < mList.size(); j++) {
                Long mId = mList.get(j).getUserId();
                if (mId == null || selectId.equals(mId)) {
                    mList.remove(j);
                    // Steps back so the element that shifted into slot j is also checked.
                    j--;
                }
            }
        }

        resultList.addAll(copyList);

        if (CollectionUtils.isEmpty(mList)) {
            return resultList;
        }

        List<FirmPersonBean> mAddList = new ArrayList<>();

        // Null ids are skipped again here, since the loop above never runs when there are no
        // existing members.
        for (QueryTeamOrgEmpTreeResult item: mList){
            if (item.getUserId() == null){
                continue;
            }
            FirmPersonBean firmPersonBean = new FirmPersonBean();
            firmPersonBean.setUserId(item.getUserId());
            firmPersonBean.setIconUrl(item.getUserHeadUrl());
            firmPersonBean.setUserName(item.getUserName());
            mAddList.add(firmPersonBean);
        }

        resultList.addAll(mAddList);

        return resultList;
    }

}
