/*
 * Shows a form for creating a new team or, when launched with source_code 1, editing an existing
 * one, and submits the whole profile through the presenter. initView binds the widgets, initData
 * wires the list adapters, seeds the three yearly management rows and asks the presenter for the
 * industry list and, in edit mode, the team's stored data. The presenter calls back into
 * requestListSuccess and requestTeamInfoSuccess, which fill the fields that the rest of the class
 * reads. Pickers are opened with startActivityForResult under request codes 0 to 9, and
 * onActivityResult routes each result back into fields and adapter rows, using mPosition to know
 * which qualification or technical row the user clicked. The confirm button runs validate and then
 * createTeam, which packs every field into one CreateTeamDTO; the presenter answers through
 * createTeam(String), which either closes the editor or opens the success screen.
 */
package com.brarerix.common.create_team;

import android.content.Intent;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.brarerix.ModuleSelect;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.WarnDialog;
import com.brarerix.base.adapter.PersonMoreAdapter;
import com.brarerix.base.dialog.WFCityAreaTownUtils;
import com.brarerix.base.model.DetailAddrModel;
import com.brarerix.base.model.FileModel;
import com.brarerix.base.model.PersonOrDepartmentBean;
import com.brarerix.base.model.TeamInfoBean;
import com.brarerix.base.model.TypeModel;
import com.brarerix.base.ui.SelectPersonOrDepartmentTon;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.utils.SoftHideKeyBoardUtil;
import com.brarerix.base.utils.StringUtils;
import com.brarerix.base.widget.BaseBottomButton;
import com.brarerix.base.widget.NoDoubleClickImageView;
import com.brarerix.base.widget.NoDoubleClickSimpleDraweeView;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.common.CommonDataUtils;
import com.brarerix.common.CommonUtils;
import com.brarerix.common.R;
import com.brarerix.common.address.address_book_new.model.result.MyTeamListBean;
import com.brarerix.common.address.dissolution.DissolutionTeamActivity;
import com.brarerix.common.address.select_single_industry.IndustryModel;
import com.brarerix.common.create_team.model.CreateTeamDTO;
import com.brarerix.common.create_team.model.EnterpriseQualificationInfo;
import com.brarerix.common.create_team.model.EnterpriseQualificationInnerInfo;
import com.brarerix.common.create_team.model.ManageListBean;
import com.brarerix.common.create_team.model.ProductListBean;
import com.brarerix.common.create_team.model.TeamCarrierDTO;
import com.brarerix.common.create_team.model.TeamExtraInfoBean;
import com.brarerix.common.create_team.model.TeamInfoVO;
import com.brarerix.common.create_team.model.TeamIntellectualDTO;
import com.brarerix.common.create_team.model.TeamMemberBean;
import com.brarerix.common.create_team.model.TeamPersonnelDTO;
import com.brarerix.common.create_team.selectCompanyDispatch.OrgListBean;
import com.brarerix.common.create_team.selectCompanyDispatch.SelectDispatchUnitActivity;
import com.brarerix.common.widget.MessageDialog;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.organization.JumpToOrganizationManage;
import com.brarerix.organization.model.OrganizationMember;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * Acts as its own click listener for the simple picker fields and as both button listeners of the
 * duplicate-name MessageDialog, so all of those callbacks land on the methods below rather than on
 * separate listener objects.
 */
public class CreateTeamNewActivity extends BaseMVPActivity<CreateTeamNewContract.View, CreateTeamNewPresenter> implements CreateTeamNewContract.View, View.OnClickListener,
        MessageDialog.OnCancelClickListener, MessageDialog.OnConfirmClickListener {

    private NestedScrollView mScrollView;
    private BaseBottomButton mBtnConfirm;
    private EditText mEtTeamName;
    private NoDoubleClickSimpleDraweeView mImgCompanyLogo;
    private NoDoubleClickTextView mTvTeamIndustry;
    private NoDoubleClickTextView mTvTeamScale;
    private NoDoubleClickTextView mTvTeamCity;
    private EditText mEtTeamAddressDetail;
    private TextView mTvTeamCoordinate;
    private EditText mEtLegalPerson;
    private EditText mEtPhone;
    private EditText mEtCode;
    private NoDoubleClickTextView mTvDate;
    private EditText mEtMoney;
    private EditText mEtWeb;
    private EditText mEtEmail;
    private EditText mEtScope;
    private TextView mTvLimit;
    private Switch mSwitchPerson;
    private RecyclerView mRecyclerViewPerson;
    private ConstraintLayout mClTeamMember;
    private EditText mEtRemark;
    private RecyclerView mRvProduct;
    private NoDoubleClickImageView mIvProductAdd;
    private NoDoubleClickTextView mEtTeamType;
    private NoDoubleClickTextView mEtEnterpriseNature;
    private NoDoubleClickTextView mEtPoTechnical;
    private NoDoubleClickTextView mEtEnterpriseQualification;
    private RecyclerView mRvEnterpriseQualification;
    private EditText mEtHrAllNum;
    private EditText mEtHrLeadingNum;
    private EditText mEtHrZStudentNum;
    private EditText mEtHrBStudentNum;
    private EditText mEtHrMasterNum;
    private EditText mEtHrDoctorNum;
    private RecyclerView mRvTechnical;
    private RecyclerView mRvManageList;
    private EditText mEtIntellectualPropertyAllNum;
    private EditText mEtPatentsAllNum;
    private EditText mEtBrandAllNum;
    private EditText mEtSoftwareCopyrightAllNum;
    private EditText mEtCarrierArea;
    private EditText mEtIncubatingEnterpriseNum;
    private EditText mEtGraduationEnterpriseNum;
    /**
     * Chosen industry; null until the user picks one or requestTeamInfoSuccess loads it, and
     * validate refuses to submit while it is null because createTeam reads its dictionary id
     * without a check.
     */
    private TypeModel mIndustryModel;
    /**
     * Filled only by requestListSuccess, which appends and never clears; onClick shows a "no
     * options" toast instead of the picker while it is still empty.
     */
    private List<TypeModel> mIndustryList = new ArrayList<>();
    /**
     * Holds the path returned by the last logo upload or the logo loaded in edit mode; it stays
     * null if neither happened and is then sent as null.
     */
    private String mTeamLogoUrl;
    /**
     * Chosen team scale; createTeam parses its dictionary id with Integer.parseInt, so validate
     * must keep it non-null before submit.
     */
    private TypeModel mTeamSizeModel;
    private AddProductAdapter mProductAdapter;
    private ManageAdapter manageAdapter;
    /**
     * The three yearly management rows shown by manageAdapter; createTeam sends this list as it
     * is, so in-row edits made through the adapter reach the request.
     */
    private List<ManageListBean> manageLists;
    /**
     * Calendar years computed once in initData: for current year Y these hold Y, Y-1 and Y-2, used
     * only to label the seeded management rows.
     */
    private int this_year;
    private int before_last_year;
    private int last_year;
    /**
     * The province, city, area and town ids and names are always written together, either by the
     * region picker in onClick or by requestTeamInfoSuccess, and are copied unchanged into
     * TeamInfoBean on submit.
     */
    private String proId;
    private String proName;
    private String cityId;
    private String cityName;
    private String areaId;
    private String areaName;
    private String townId;
    private String townName;

    /**
     * Picked map coordinate; null means no latitude or longitude is sent, and onActivityResult
     * rounds both values to six decimals before storing them.
     */
    private DetailAddrModel mSelectedCoordinateModel;

    /**
     * Set only in edit mode from the teamId extra; in create mode it stays null, so the member
     * pickers receive null instead of a team id.
     */
    private String mCompanyId;
    /**
     * 1 means edit mode; anything else, including the default 0, is treated as creating a new team
     * by validate, createTeam and the createTeam callback.
     */
    private int mSourceCode;
    private PersonMoreAdapter mPersonAdapter;
    /**
     * Selected members; several places replace this reference with a new list, and each change is
     * pushed to the grid through BaseUtils.setPersonMoreAdapter rather than by mutating the
     * adapter directly.
     */
    private ArrayList<PersonOrDepartmentBean> mPersonList;
    /**
     * Teams the user already has, read once in initData and used by validate to reject a new team
     * whose trimmed name equals an existing one.
     */
    private List<MyTeamListBean> mLocalCompanyList;
    /**
     * Code of the chosen enterprise type, set from the picker result for request code 2 or from
     * loaded data, and sent unchanged as the enterprise type.
     */
    private String mEtTeamTypeValue;
    private String mEtEnterpriseNatureValue;
    /**
     * Codes passed to the technical-ability picker as its preselection; rebuilt on load and
     * replaced in onActivityResult for request code 4.
     */
    private List<String> mEtPoTechnicalValueList = new ArrayList<>();
    /**
     * Backing rows of mTechnicalAdapter; rows are added, edited and removed in place on this same
     * list followed by a notify call, and createTeam submits the list directly.
     */
    List<EnterpriseQualificationInfo> mTechnicalList = new ArrayList<>();
    private List<EnterpriseQualificationInfo> mEnterpriseQualificationList = new ArrayList<>();
    EnterpriseQualificationAdapter mTechnicalAdapter;
    private EnterpriseQualificationAdapter mEnterpriseQualificationAdapter;
    /**
     * Index of the row last clicked in either the qualification or the technical list;
     * onActivityResult for request codes 4 to 7 writes the picker result into the row at this
     * index, so it must still point at that row when the result returns.
     */
    private int mPosition;
    private List<String> mEtEnterpriseQualificationValueList = new ArrayList<>();
    private LinearLayout mLlTechnical;
    private LinearLayout mLlEnterpriseQualification;
    private NoDoubleClickTextView mTvIndustryField;
    /**
     * Industry field codes sent on submit and passed as preselection to the field picker;
     * requestTeamInfoSuccess refills it and request code 8 replaces it.
     */
    private List<String> mIndustryFieldCodeList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_create_activity_new;
    }

    /**
     * Every other method dereferences these fields without null checks, so an id missing from the
     * layout surfaces as a NullPointerException later rather than here.
     */
    @Override
    protected void initView() {
        mScrollView = findViewById(R.id.scrollView);
        mBtnConfirm = findViewById(R.id.btn_confirm);
        mEtTeamName = findViewById(R.id.et_team_name);
        mImgCompanyLogo = findViewById(R.id.img_company_logo);
        mTvTeamIndustry = findViewById(R.id.tv_team_industry);
        mTvTeamScale = findViewById(R.id.tv_team_scale);
        mTvTeamCity = findViewById(R.id.tv_team_city);
        mEtTeamAddressDetail = findViewById(R.id.et_team_address_detail);
        mTvTeamCoordinate = findViewById(R.id.tv_team_coordinate);
        mEtLegalPerson = findViewById(R.id.et_legal_person);
        mEtPhone = findViewById(R.id.et_phone);
        mEtCode = findViewById(R.id.et_code);
        mTvDate = findViewById(R.id.tv_date);
        mEtMoney = findViewById(R.id.et_money);
        mEtWeb = findViewById(R.id.et_web);
        mEtEmail = findViewById(R.id.et_email);
        mEtScope = findViewById(R.id.et_scope);
        mTvLimit = findViewById(R.id.tv_limit);
        mSwitchPerson = findViewById(R.id.switch_person);
        mRecyclerViewPerson = findViewById(R.id.recycler_view_person);
        mClTeamMember = findViewById(R.id.cl_team_member);
        mEtRemark = findViewById(R.id.et_remark);
        mIvProductAdd = findViewById(R.id.iv_product_add);
        mRvProduct = findViewById(R.id.rv_product);
        mEtTeamType = findViewById(R.id.et_team_type);
        mEtEnterpriseNature = findViewById(R.id.et_enterpriseNature);
        mEtPoTechnical = findViewById(R.id.et_poTechnical);
        mEtEnterpriseQualification = findViewById(R.id.et_enterpriseQualification);
        mEtHrAllNum = findViewById(R.id.et_hr_all_num);
        mEtHrLeadingNum = findViewById(R.id.et_hr_leading_num);
        mEtHrZStudentNum = findViewById(R.id.et_hr_ZStudent_num);
        mEtHrBStudentNum = findViewById(R.id.et_hr_BStudent_num);
        mEtHrMasterNum = findViewById(R.id.et_hr_master_num);
        mEtHrDoctorNum = findViewById(R.id.et_hr_doctor_num);
        mRvManageList = findViewById(R.id.rv_manage_list);
        mEtIntellectualPropertyAllNum = findViewById(R.id.et_intellectual_property_all_num);
        mEtPatentsAllNum = findViewById(R.id.et_patents_all_num);
        mEtBrandAllNum = findViewById(R.id.et_brand_all_num);
        mEtSoftwareCopyrightAllNum = findViewById(R.id.et_software_copyright_all_num);
        mEtCarrierArea = findViewById(R.id.et_carrier_area);
        mEtIncubatingEnterpriseNum = findViewById(R.id.et_incubating_enterprise_num);
        mEtGraduationEnterpriseNum = findViewById(R.id.et_graduation_enterprise_num);
        mRvEnterpriseQualification = findViewById(R.id.rv_enterpriseQualification);
        mRvTechnical = findViewById(R.id.rv_poTechnical);
        mTvIndustryField = findViewById(R.id.tv_industryField);
        mLlTechnical = findViewById(R.id.ll_add_poTechnical);
        mLlEnterpriseQualification = findViewById(R.id.ll_add_enterpriseQualification);

    }

    @Override
    protected void initData() {
        //调整软键盘
        SoftHideKeyBoardUtil.assistActivity(this);
        // Registers this activity as an EventBus subscriber; the CREATE_TEAM event posted after a
        // successful create goes through the same default bus.
        EventBus.getDefault().register(this);
        //解决Edittext在scrollview中滑动的问题
        BaseUtils.fixEditTextScrollBug(mEtRemark);
        //解决输入框输入空格的问题
        BaseUtils.setEditTextInhibitInputSpace(mEtTeamName);
        //企业资质
        mEnterpriseQualificationAdapter = new EnterpriseQualificationAdapter(2);
        BaseUtils.initRecyclerView(CreateTeamNewActivity.this, mRvEnterpriseQualification);
        mRvEnterpriseQualification.setAdapter(mEnterpriseQualificationAdapter);
        mEnterpriseQualificationAdapter.setNewData(mEnterpriseQualificationList);
        //技术
        mTechnicalAdapter = new EnterpriseQualificationAdapter(1);
        BaseUtils.initRecyclerView(CreateTeamNewActivity.this, mRvTechnical);
        mRvTechnical.setAdapter(mTechnicalAdapter);
        mTechnicalAdapter.setNewData(mTechnicalList);
        //新建团队，初始隐藏团队成员
        mClTeamMember.setVisibility(View.GONE);
        mLocalCompanyList = CommonUtils.getMyTeamList();
        //圈内人员
        mPersonAdapter = new PersonMoreAdapter(true, 5);
        mPersonList = new ArrayList<>();
        // Member avatars are laid out six per row.
        mRecyclerViewPerson.setLayoutManager(new GridLayoutManager(this, 6));
        mRecyclerViewPerson.setAdapter(mPersonAdapter);
        BaseUtils.setPersonMoreAdapter(mPersonAdapter, mPersonList);
        //产品设置
        mProductAdapter = new AddProductAdapter();
        mRvProduct.setLayoutManager(new LinearLayoutManager(this));
        mRvProduct.setAdapter(mProductAdapter);
        // Products start empty; rows are added by the plus icon or by loaded team data.
        mProductAdapter.setNewData(null);
        manageAdapter = new ManageAdapter();
        mRvManageList.setLayoutManager(new LinearLayoutManager(this));
        mRvManageList.setAdapter(manageAdapter);
        // For current year Y the three seeded rows are labelled Y, Y-1 and Y-2, in that order, so
        // the newest year is always first.
        Calendar c = Calendar.getInstance();
        int now_year = c.get(Calendar.YEAR);
        this_year = now_year;
        last_year = now_year - 1;
        before_last_year = now_year - 2;
        manageLists = new ArrayList<>();
        // The index checks make the loop add exactly one row per year; setYear takes a string,
        // hence the concatenation with an empty string.
        for (int i = 0; i < 3; i++) {
            if (i == 0) {
                ManageListBean manageListBean = new ManageListBean();
                manageListBean.setYear(this_year + "");
                manageLists.add(manageListBean);
            } else if (i == 1) {
                ManageListBean manageListBean = new ManageListBean();
                manageListBean.setYear(last_year + "");
                manageLists.add(manageListBean);
            } else if (i == 2) {
                ManageListBean manageListBean = new ManageListBean();
                manageListBean.setYear(before_last_year + "");
                manageLists.add(manageListBean);
            }
        }
        manageAdapter.setNewData(manageLists);
        CommonDataUtils.getTeamSizeList();
        // The answer arrives in requestListSuccess, which fills mIndustryList used by the industry
        // picker.
        mPresenter.requestIndustryList();
        Intent intent = getIntent();
        // source_code 1 switches to edit mode; the type extra only decides whether the dissolve
        // button is added, and it is skipped when type is 2.
        mSourceCode = intent.getIntExtra("source_code", 0);
        int type = intent.getIntExtra("type", 0);
        if (mSourceCode == 1) {//跳转至编辑页面
            //编辑
            getTopbarView().leftIcon(this);
            if (type != 2) {
                // The lambda reads mCompanyId when the button is tapped, not when it is created,
                // so the team id assigned a few lines below is the one passed to the dissolve
                // screen.
                getTopbarView().rightText("解散团队", view -> {
                    Intent intent1 = new Intent(this, DissolutionTeamActivity.class);
                    intent1.putExtra("teamId", mCompanyId);
                    startActivity(intent1);
                });
            }
            //编辑
            mCompanyId = intent.getStringExtra("teamId");
            // The flag extra locks the team name field when true, so an existing team's name
            // cannot be edited from this screen in that case.
            boolean flag = intent.getBooleanExtra("flag", false);
            if (flag) {
                mEtTeamName.setEnabled(false);
            } else {
                mEtTeamName.setEnabled(true);
            }

            mClTeamMember.setVisibility(View.VISIBLE);
            //获取团队信息
            mPresenter.requestTeamInfo(mCompanyId);
        }
    }

    @Override
    protected void initListener() {
        // Submission is gated by validate, which shows a toast for the first failing field;
        // createTeam only runs when every check passes.
        mBtnConfirm.setBtnOnClickListener(() -> {
            if (validate()) {
                createTeam();
            }
        });
        mImgCompanyLogo.setOnClickListener(this);
        mTvTeamIndustry.setOnClickListener(this);
        mTvTeamScale.setOnClickListener(this);
        mTvTeamCity.setOnClickListener(this);
        mTvTeamCoordinate.setOnClickListener(this);
        mTvDate.setOnClickListener(this);
        mTvLimit.setOnClickListener(this);
        mIvProductAdd.setOnClickListener(this);
        mTvIndustryField.setOnClickListener(this);
        //修改产品图片列表
        mProductAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            int id = view.getId();
            if (id == R.id.img_delete) {
                mProductAdapter.remove(position);
            } else {
                selectSinglePhoto(true, selectList -> {
                    if (CollectionUtils.isEmpty(selectList)) {
                        return;
                    }
                    String imgPath = BaseUtils.getImgPath(selectList.get(0));
                    //上传产品图片
                    uploadProductLogo(imgPath, position);
                });
            }

        });
        // Only toggles visibility here; createTeam separately checks isChecked to decide whether
        // the member ids are sent at all.
        mSwitchPerson.setOnCheckedChangeListener((buttonView, isChecked) -> {
            //选择圈内人员
            if (isChecked) {
                mRecyclerViewPerson.setVisibility(View.VISIBLE);
            } else {
                mRecyclerViewPerson.setVisibility(View.GONE);
            }
        });

        // The placeholder item opens the member picker preselected with the current members' key
        // indexes, and its callback rebuilds mPersonList from scratch, so deselected members
        // disappear; the "more" item hands the current list to the shared singleton before opening
        // the full list screen.
        mPersonAdapter.setOnItemClickListener((adapter, view, position) -> {
            PersonOrDepartmentBean bean = mPersonAdapter.getData().get(position);
            if (bean.isEmpty()) {
                ArrayList<String> selectedKeyIndexList = new ArrayList<>();
                for (PersonOrDepartmentBean data : mPersonList) {
                    selectedKeyIndexList.add(data.getKeyIndex());
                }
                // In create mode there is no team id yet, so null is passed; in edit mode the
                // string id must parse as a long or Long.valueOf throws.
                JumpToOrganizationManage.selectSingleTeamManyMember(this, !TextUtils.isEmpty(mCompanyId) ? Long.valueOf(mCompanyId) : null, selectedKeyIndexList,
                        (ArrayList<OrganizationMember> list) -> {
                            mPersonList.clear();
                            if (CollectionUtils.isNotEmpty(list)) {
                                for (OrganizationMember member : list) {
                                    PersonOrDepartmentBean memberBean = new PersonOrDepartmentBean(String.valueOf(member.getUserId()), member.getUserName(),
                                            member.getUserHeadUrl(), 2);
                                    memberBean.setKeyIndex(member.getKeyIndex());
                                    mPersonList.add(memberBean);
                                }
                            }
                            BaseUtils.setPersonMoreAdapter(mPersonAdapter, mPersonList);
                        });

            } else if (bean.isMore()) {
                SelectPersonOrDepartmentTon.getInstance().setAllPersonOrDepartment(mPersonList);
                BaseUtils.jumpToAllPersonOrDepartmentActivity(this, "选择成员", 3, true,
                        !TextUtils.isEmpty(mCompanyId) ? mCompanyId : null,
                        1);
            }
        });
        // The adapter position is used directly as the index into mPersonList, so the grid and the
        // list must hold members in the same order.
        mPersonAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            mPersonList.remove(position);
            BaseUtils.setPersonMoreAdapter(mPersonAdapter, mPersonList);

        });
        // Opens the picker in single-choice mode with the current code preselected; its result
        // returns under request code 2 and fills both the text and mEtTeamTypeValue.
        mEtTeamType.setOnClickListener((View v) -> {
            Intent intent = new Intent();
            if (!TextUtils.isEmpty(mEtTeamTypeValue)) {
                intent.putExtra("select_id", mEtTeamTypeValue);
            }
            intent.putExtra("name", "企业类型");
            intent.putExtra("flag", true);
            startActivityForResult(intent, SelectDispatchUnitActivity.class, 2);
        });
        mEtEnterpriseNature.setOnClickListener((View v) -> {
            Intent intent = new Intent();
            if (!TextUtils.isEmpty(mEtEnterpriseNatureValue)) {
                intent.putExtra("select_id", mEtEnterpriseNatureValue);
            }
            intent.putExtra("name", "企业性质");
            intent.putExtra("flag", true);
            startActivityForResult(intent, SelectDispatchUnitActivity.class, 3);
        });
        // Multi-choice picker for technical abilities with the current codes preselected; it uses
        // request code 4, the same code as the row-level picker, so its result is also written
        // into the row at mPosition.
        mEtPoTechnical.setOnClickListener((View v) -> {
            Intent intent = new Intent();
            if (CollectionUtils.isNotEmpty(mEtPoTechnicalValueList)) {
                intent.putExtra("list", GsonUtils.toString(mEtPoTechnicalValueList));
            }
            intent.putExtra("name", "技术能力");
            intent.putExtra("flag", false);
            startActivityForResult(intent, SelectDispatchUnitActivity.class, 4);
        });
        mEtEnterpriseQualification.setOnClickListener((View v) -> {
            Intent intent = new Intent();
            if (CollectionUtils.isNotEmpty(mEtEnterpriseQualificationValueList)) {
                intent.putExtra("list", GsonUtils.toString(mEtEnterpriseQualificationValueList));
            }
            intent.putExtra("name", "企业资质");
            intent.putExtra("flag", false);
            startActivityForResult(intent, SelectDispatchUnitActivity.class, 5);
        });
        // Each tap first records the row in mPosition, which onActivityResult needs for request
        // codes 5 and 6; the second-level picker gets the row's type and its currently chosen
        // inner codes as preselection.
        mEnterpriseQualificationAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            mPosition = position;
            int id = view.getId();
            if (id == R.id.tv_enterpriseQualification) {
                Intent intent = new Intent();
                if (CollectionUtils.isNotEmpty(mEnterpriseQualificationList)) {
                    intent.putExtra("select_id", mEnterpriseQualificationList.get(mPosition).getCode());
                }
                intent.putExtra("name", "企业资质");
                intent.putExtra("flag", true);
                startActivityForResult(intent, SelectDispatchUnitActivity.class, 5);
            } else if (id == R.id.tv_enterpriseQualification_second) {
                List<String> selectList = new ArrayList<>();
                Intent intent = new Intent();
                intent.putExtra("name", "企业资质二级");
                intent.putExtra("flag", false);
                if (CollectionUtils.isNotEmpty(mEnterpriseQualificationList)) {
                    intent.putExtra("type", mEnterpriseQualificationList.get(mPosition).getType());
                    if (CollectionUtils.isNotEmpty(mEnterpriseQualificationList.get(mPosition).getIndexOptionDTOList())) {
                        for (EnterpriseQualificationInnerInfo info : mEnterpriseQualificationList.get(mPosition).getIndexOptionDTOList()) {
                            selectList.add(info.getCode());
                        }
                    }
                }
                if (CollectionUtils.isNotEmpty(selectList)) {
                    intent.putExtra("list", GsonUtils.toString(selectList));
                }
                startActivityForResult(intent, SelectDispatchUnitActivity.class, 6);
            } else if (id == R.id.img_delete) {
                // The prompt numbers rows from one, so tapping delete on position 0 asks about
                // qualification 1.
                DialogUtils.showWarningDialog(this, "您确定要删除企业资质" + (mPosition + 1) + "吗?", "确定", "取消", new WarnDialog.OnSureClickListener() {
                    @Override
                    public void onRightClick() {
                        // The row is removed only after the user confirms, and the whole list is
                        // refreshed because later rows shift up by one.
                        mEnterpriseQualificationList.remove(position);
                        mEnterpriseQualificationAdapter.notifyDataSetChanged();
                    }
                });
            }
        });
        // Mirrors the qualification handler for technical rows, using request code 4 for the first
        // level and 7 for the second level, and the same shared mPosition.
        mTechnicalAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            mPosition = position;
            int id = view.getId();
            if (id == R.id.tv_enterpriseQualification) {
                Intent intent = new Intent();
                if (CollectionUtils.isNotEmpty(mTechnicalList)) {
                    intent.putExtra("select_id", mTechnicalList.get(mPosition).getCode());
                }
                intent.putExtra("name", "技术能力");
                intent.putExtra("flag", true);
                startActivityForResult(intent, SelectDispatchUnitActivity.class, 4);
            } else if (id == R.id.tv_enterpriseQualification_second) {
                List<String> selectList = new ArrayList<>();
                Intent intent = new Intent();
                intent.putExtra("name", "技术能力二级");
                intent.putExtra("flag", false);
                if (CollectionUtils.isNotEmpty(mTechnicalList)) {
                    intent.putExtra("type", mTechnicalList.get(mPosition).getType());
                    if (CollectionUtils.isNotEmpty(mTechnicalList.get(mPosition).getIndexOptionDTOList())) {
                        for (EnterpriseQualificationInnerInfo info : mTechnicalList.get(mPosition).getIndexOptionDTOList()) {
                            selectList.add(info.getCode());
                        }
                    }
                }
                if (CollectionUtils.isNotEmpty(selectList)) {
                    intent.putExtra("list", GsonUtils.toString(selectList));
                }
                startActivityForResult(intent, SelectDispatchUnitActivity.class, 7);
            } else if (id == R.id.img_delete) {
                // Position 2 is shown to the user as technical ability 3, matching the one-based
                // numbering of the qualification prompt.
                DialogUtils.showWarningDialog(this, "您确定要删除技术能力" + (mPosition + 1) + "吗?", "确定", "取消", new WarnDialog.OnSureClickListener() {
                    @Override
                    public void onRightClick() {
                        mTechnicalList.remove(position);
                        mTechnicalAdapter.notifyDataSetChanged();
                    }
                });
            }
        });
        mLlTechnical.setOnClickListener(view -> addTechnical());
        mLlEnterpriseQualification.setOnClickListener(view -> addEnterpriseQualification());
    }

    /**
     * Refuses to add a new row while any existing row has no label; for example rows [chosen,
     * empty] show the toast and add nothing, while [chosen, chosen] add a blank third row and
     * scroll down 280 dp so it comes into view.
     */
    private void addTechnical() {
        for (EnterpriseQualificationInfo info : mTechnicalList) {
            if (TextUtils.isEmpty(info.getLabelName())) {
                ToastUtils.show("请选择技术能力");
                return;
            }
        }
        EnterpriseQualificationInfo enterpriseQualificationInfo = new EnterpriseQualificationInfo();
        mTechnicalList.add(enterpriseQualificationInfo);
        mTechnicalAdapter.notifyDataSetChanged();
        mScrollView.scrollBy(0, DensityUtil.dp2px(280));
    }

    /**
     * Same rule as addTechnical for the qualification list: every existing row must have a label
     * before another blank row is appended and the view scrolls down by 280 dp.
     */
    private void addEnterpriseQualification() {
        for (EnterpriseQualificationInfo info : mEnterpriseQualificationList) {
            if (TextUtils.isEmpty(info.getLabelName())) {
                ToastUtils.show("请选择企业资质");
                return;
            }
        }
        EnterpriseQualificationInfo enterpriseQualificationInfo = new EnterpriseQualificationInfo();
        mEnterpriseQualificationList.add(enterpriseQualificationInfo);
        mEnterpriseQualificationAdapter.notifyDataSetChanged();
        mScrollView.scrollBy(0, DensityUtil.dp2px(280));

    }

    /**
     * The upload is asynchronous, so the row object is captured up front and located again by
     * identity in the callback; if the row was deleted meanwhile indexOf returns -1 and the
     * uploaded path is discarded.
     */
    private void uploadProductLogo(String path, int position) {
        List<FileModel> oldList = new ArrayList<>();
        FileModel fileModel = new FileModel();
        fileModel.setAbsolutePath(path);
        oldList.add(fileModel);
        ProductListBean productListBean = mProductAdapter.getData().get(position);
        BaseUtils.uploadFileList(this, getNetTag(), "DOCUMENT", oldList, (List<FileModel> list) -> {
            if (CollectionUtils.isEmpty(list)) {
                return;
            }
            // The row is taken when the upload starts, and its current index is found when it finishes.
            int index = mProductAdapter.getData().indexOf(productListBean);
            if (index < 0) {
                return;
            }
            // Stores the first returned file's path as the product image and refreshes only that
            // row; an empty upload result leaves the previous image unchanged.
            productListBean.setImages(list.get(0).getAbsolutePath());
            mProductAdapter.notifyItemChanged(index);
        });
    }


    /**
     * 输入框的过滤方法
     *
     * @param mStr 需要过滤的字段
     * @return 过滤后的字段
     */
    private String stringFilter(String mStr) throws PatternSyntaxException {
        // 清除掉所有特殊字符
        String regEx = "[^a-zA-Z0-9\u4E00-\u9FA5]";
        // Everything except ASCII letters, digits and the CJK range from 4E00 to 9FA5 is removed
        // before trimming, for example "A b!中" becomes "Ab中"; the pattern is a constant, so the
        // declared PatternSyntaxException cannot occur with it.
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(mStr);
        return m.replaceAll("").trim();
    }

    /*输入框获取指定焦点　并选中所有字符*/
    private void focusable(EditText editText) {
        // The trimmed length is never greater than the full text length, so this index is always a
        // valid cursor position; for "ab " it places the cursor at 2.
        editText.setSelection(editText.getText().toString().trim().length());
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        // Focus is requested after a 200 ms delay on the view's own queue, while selectAll and
        // showInput run immediately on the current call.
        editText.postDelayed(editText::requestFocus, 200);
        editText.findFocus();
        editText.selectAll();
        showInput(editText);
    }

    @Override
    public void requestListSuccess(List<IndustryModel> industryList) {
        if (CollectionUtils.isEmpty(industryList)) {
            return;
        }
        for (IndustryModel model : industryList) {
            TypeModel typeModel = new TypeModel(model.getId() + "", model.getIndustryName());
            mIndustryList.add(typeModel);
        }
    }

    @Override
    public void requestTeamInfoSuccess(TeamInfoVO team) {
        if (team == null) {
            return;
        }
        TeamInfoBean info = team.getTeamInfo();
        if (info != null) {
            //公司信息
            mEtTeamName.setText(info.getTeamName());
            mTeamLogoUrl = info.getTeamLogo();
            FrescoUtil.loadImage(mImgCompanyLogo, mTeamLogoUrl);
            mIndustryModel = new TypeModel(info.getTeamIndustry(), info.getTeamIndustryName());
            mTvTeamIndustry.setText(mIndustryModel.getDictionaryName());
            //查询团队规模
            List<TypeModel> teamSize = CommonDataUtils.getTeamSizeList();
            for (TypeModel typeModel : teamSize) {
                if (Integer.parseInt(typeModel.getDictionaryId()) == info.getTeamScale()) {
                    mTeamSizeModel = typeModel;
                    mTvTeamScale.setText(typeModel.getDictionaryName());
                    break;
                }
            }
            proId = info.getAreaProvinceId();
            proName = info.getAreaProvinceName();
            cityId = info.getAreaCityId();
            cityName = info.getAreaCityName();
            areaId = info.getAreaCountryId();
            areaName = info.getAreaCountryName();
            townId = info.getAreaTownId();
            townName = info.getAreaTownName();


            // The displayed region joins city, area and town names with no separator and leaves
            // out the province; empty parts are skipped, so city "A", area "" and town "C" show
            // "AC".
            StringBuilder addressStr = new StringBuilder();
            if (!TextUtils.isEmpty(cityName)) {
                addressStr.append(cityName);
            }
            if (!TextUtils.isEmpty(areaName)) {
                addressStr.append(areaName);
            }
            if (!TextUtils.isEmpty(townName)) {
                addressStr.append(townName);
            }

            mTvTeamCity.setText(addressStr.toString());
            mEtTeamAddressDetail.setText(info.getAreaAddress());
            // A coordinate is restored only when both latitude and longitude are non-empty, and it
            // is shown as "longitude,latitude", the same order used after the map picker.
            if (!TextUtils.isEmpty(info.getLat()) && !TextUtils.isEmpty(info.getLng())) {
                mSelectedCoordinateModel = new DetailAddrModel();
                mSelectedCoordinateModel.setLatitude(Double.parseDouble(info.getLat()));
                mSelectedCoordinateModel.setLongitude(Double.parseDouble(info.getLng()));
                mTvTeamCoordinate.setText(info.getLng() + "," + info.getLat());
            }
        }
        TeamExtraInfoBean teamExtraInfoBean = team.getTeamExtraInfo();
        if (teamExtraInfoBean != null) {
            mEtLegalPerson.setText(teamExtraInfoBean.getLegalRep());
            mEtPhone.setText(teamExtraInfoBean.getRepPhone());
            mEtCode.setText(teamExtraInfoBean.getCreditCode());
            if (!TextUtils.isEmpty(teamExtraInfoBean.getRegistrationDate())) {
                // Server dates arrive as "yyyy-MM-dd HH:mm:ss" and are shown as "yyyy/MM/dd";
                // createTeam converts them back in the opposite direction.
                mTvDate.setText(DateSelectUtils.format2format(teamExtraInfoBean.getRegistrationDate(), "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd"));
            }
            mEtMoney.setText(teamExtraInfoBean.getRegisteredCapital());
            mEtWeb.setText(teamExtraInfoBean.getWebsiteAddress());
            mEtEmail.setText(teamExtraInfoBean.getMail());
            mEtScope.setText(teamExtraInfoBean.getBusinessScope());
            if (!TextUtils.isEmpty(teamExtraInfoBean.getOperatingPeriod())) {
                mTvLimit.setText(DateSelectUtils.format2format(teamExtraInfoBean.getOperatingPeriod(), "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd"));
            }
            mEtRemark.setText(teamExtraInfoBean.getIntroduction());
            // Setting the switch triggers the change listener from initListener, which shows or
            // hides the member grid to match.
            mSwitchPerson.setChecked(teamExtraInfoBean.isMembers());
            if (!TextUtils.isEmpty(teamExtraInfoBean.getEnterpriseTypeName())) {
                mEtTeamType.setText(teamExtraInfoBean.getEnterpriseTypeName());
                mEtTeamTypeValue = teamExtraInfoBean.getEnterpriseType();
            }
            if (!TextUtils.isEmpty(teamExtraInfoBean.getEnterpriseNatureName())) {
                mEtEnterpriseNature.setText(teamExtraInfoBean.getEnterpriseNatureName());
                mEtEnterpriseNatureValue = teamExtraInfoBean.getEnterpriseNature();
            }
        }
        //团队成员
        if (CollectionUtils.isNotEmpty(team.getContacts())) {
            // A new list replaces the old one, and each member's key index is built from the team
            // id, the member's main department id and the user id, so the member picker can
            // preselect them later.
            mPersonList = new ArrayList<>();
            for (TeamMemberBean person : team.getContacts()) {
                PersonOrDepartmentBean personBean = new PersonOrDepartmentBean(person.getUserId(), person.getUserName(), person.getUserHeadUrl());
                personBean.setKeyIndex(JumpToOrganizationManage.getUserKeyIndex(mCompanyId, person.getMasterDeptId(), person.getUserId()));
                mPersonList.add(personBean);
            }
            BaseUtils.setPersonMoreAdapter(mPersonAdapter, mPersonList);
        }
        //团队产品
        if (CollectionUtils.isNotEmpty(team.getTeamProductList())) {
            List<ProductListBean> productList = new ArrayList<>();

            // Null entries in the server's product list are skipped so the adapter only receives
            // real rows.
            for (ProductListBean productListBean : team.getTeamProductList()) {
                if (productListBean == null) {
                    continue;
                }
                productList.add(productListBean);
            }
            mProductAdapter.setNewData(productList);
        }
        //团队人力资源
        if (team.getTeamPersonnelVO() != null) {
            TeamPersonnelDTO teamPersonnelDTO = team.getTeamPersonnelVO();
            mEtHrAllNum.setText(StringUtils.checkValue(teamPersonnelDTO.getEmployeeAmount()));
            mEtHrLeadingNum.setText(StringUtils.checkValue(teamPersonnelDTO.getLeadingTalentAmount()));
            mEtHrZStudentNum.setText(StringUtils.checkValue(teamPersonnelDTO.getOverCollegeAmount()));
            mEtHrBStudentNum.setText(StringUtils.checkValue(teamPersonnelDTO.getOverBachelorAmount()));
            mEtHrMasterNum.setText(StringUtils.checkValue(teamPersonnelDTO.getOverMasterAmount()));
            mEtHrDoctorNum.setText(StringUtils.checkValue(teamPersonnelDTO.getOverDoctorAmount()));
        }
        //团队管理
        if (CollectionUtils.isNotEmpty(team.getTeamManagementList())) {
            // The three seeded year rows are dropped and the server's list becomes the one
            // createTeam submits.
            manageLists.clear();
            manageLists = team.getTeamManagementList();
            manageAdapter.setNewData(manageLists);
        }
        //团队知识产权
        if (team.getTeamIntellectualVO() != null) {
            TeamIntellectualDTO teamIntellectualDTO = team.getTeamIntellectualVO();
            mEtIntellectualPropertyAllNum.setText(StringUtils.checkValue(teamIntellectualDTO.getPropertyAmount()));
            mEtPatentsAllNum.setText(StringUtils.checkValue(teamIntellectualDTO.getPatentCount()));
            mEtBrandAllNum.setText(StringUtils.checkValue(teamIntellectualDTO.getTrademarkCount()));
            mEtSoftwareCopyrightAllNum.setText(StringUtils.checkValue(teamIntellectualDTO.getSoftwareCount()));
        }
        //团队孵化数据
        if (team.getTeamCarrierVO() != null) {
            TeamCarrierDTO teamCarrierDTO = team.getTeamCarrierVO();
            mEtCarrierArea.setText(StringUtils.checkValue(teamCarrierDTO.getIncubatorDisposableArea()));
            mEtIncubatingEnterpriseNum.setText(StringUtils.checkValue(teamCarrierDTO.getIncubatorCompanyAmount()));
            mEtGraduationEnterpriseNum.setText(StringUtils.checkValue(teamCarrierDTO.getIncubatorGraduatedCompanyAmount()));
        }
        //企业资质
        mEnterpriseQualificationList.clear();
        mEtEnterpriseQualificationValueList.clear();
        if (CollectionUtils.isNotEmpty(team.getEnterpriseQualificationList())) {
            for (EnterpriseQualificationInfo qualification : team.getEnterpriseQualificationList()) {
                mEtEnterpriseQualificationValueList.add(qualification.getCode());
                // Second-level names are joined with "、" and the trailing separator is cut off, so
                // inner labels ["a", "b"] become the row title "a、b".
                if (CollectionUtils.isNotEmpty(qualification.getIndexOptionDTOList())) {
                    StringBuilder innerName = new StringBuilder();
                    for (EnterpriseQualificationInnerInfo info1 : qualification.getIndexOptionDTOList()) {
                        innerName.append(info1.getLabelName()).append("、");
                    }
                    if (!TextUtils.isEmpty(innerName.toString())) {
                        String enterpriseQualificationInfoSecond = innerName.toString().substring(0, innerName.toString().length() - 1);
                        qualification.setTitle(enterpriseQualificationInfoSecond);
                    }
                }
            }
            mEnterpriseQualificationList.addAll(team.getEnterpriseQualificationList());
            mEnterpriseQualificationAdapter.setNewData(mEnterpriseQualificationList);
            StringBuilder stringBuilder = new StringBuilder();
            // Builds the header summary the same way from the first-level labels, for example two
            // qualifications "x" and "y" show "x、y".
            for (EnterpriseQualificationInfo qualification : team.getEnterpriseQualificationList()) {
                stringBuilder.append(qualification.getLabelName()).append("、");
            }
            if (!TextUtils.isEmpty(stringBuilder.toString())) {
                String labelName = stringBuilder.toString().substring(0, stringBuilder.toString().length() - 1);
                mEtEnterpriseQualification.setText(labelName);
            }
        }

        // Same rebuild as for qualifications, applied to the technical rows, their preselection
        // codes and the technical header text.
        mTechnicalList.clear();
        mEtPoTechnicalValueList.clear();
        if (CollectionUtils.isNotEmpty(team.getPoTechnicalList())) {
            for (EnterpriseQualificationInfo qualification : team.getPoTechnicalList()) {
                mEtPoTechnicalValueList.add(qualification.getCode());
                if (CollectionUtils.isNotEmpty(qualification.getIndexOptionDTOList())) {
                    StringBuilder innerName = new StringBuilder();
                    for (EnterpriseQualificationInnerInfo info1 : qualification.getIndexOptionDTOList()) {
                        innerName.append(info1.getLabelName()).append("、");
                    }
                    if (!TextUtils.isEmpty(innerName.toString())) {
                        String enterpriseQualificationInfoSecond = innerName.toString().substring(0, innerName.toString().length() - 1);
                        qualification.setTitle(enterpriseQualificationInfoSecond);
                    }
                }
            }
            mTechnicalList.addAll(team.getPoTechnicalList());
            mTechnicalAdapter.setNewData(mTechnicalList);
            StringBuilder stringBuilder = new StringBuilder();
            for (EnterpriseQualificationInfo qualification : team.getPoTechnicalList()) {
                stringBuilder.append(qualification.getLabelName()).append("、");
            }
            if (!TextUtils.isEmpty(stringBuilder.toString())) {
                String labelName = stringBuilder.toString().substring(0, stringBuilder.toString().length() - 1);
                mEtPoTechnical.setText(labelName);
            }
        }
        // Industry field names are joined for display only; the codes actually submitted come from
        // the separate code list filled below.
        if (team.getTeamExtraInfo() != null && CollectionUtils.isNotEmpty(team.getTeamExtraInfo().getIndustryFieldName())) {
            StringBuilder stringBuilder = new StringBuilder();
            for (String str : team.getTeamExtraInfo().getIndustryFieldName()) {
                stringBuilder.append(str).append("、");
            }
            if (!TextUtils.isEmpty(stringBuilder.toString())) {
                String labelName = stringBuilder.toString().substring(0, stringBuilder.toString().length() - 1);
                mTvIndustryField.setText(labelName);
            }
        }
        mIndustryFieldCodeList.clear();
        if (team.getTeamExtraInfo() != null && CollectionUtils.isNotEmpty(team.getTeamExtraInfo().getIndustryField())) {
            for (String str : team.getTeamExtraInfo().getIndustryField()) {
                mIndustryFieldCodeList.add(str);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == mImgCompanyLogo.getId()) {
            closeKeyboard();
            // The picked photo is uploaded straight away by selectLogoSuccess, and the logo only
            // changes once the upload returns a path.
            selectSinglePhoto(true, selectList -> selectLogoSuccess(BaseUtils.getImgPath(selectList.get(0))));
        } else if (id == mTvTeamIndustry.getId()) {
            closeKeyboard();
            if (CollectionUtils.isEmpty(mIndustryList)) {
                ToastUtils.show("暂无选项");
                return;
            }
            // options1 is the index chosen in the single-column dialog and points into
            // mIndustryList.
            BaseUtils.showTypeDialog(this, mIndustryList, (options1, option2, options3, v1) -> {
                mIndustryModel = mIndustryList.get(options1);
                mTvTeamIndustry.setText(mIndustryModel.getDictionaryName());
            });
        } else if (id == mTvTeamScale.getId()) {
            closeKeyboard();
            // The scale list is fetched again inside the callback, and options1 indexes that fresh
            // list.
            BaseUtils.showTypeDialog(this, CommonDataUtils.getTeamSizeList(), (options1, option2, options3, v1) -> {
                mTeamSizeModel = CommonDataUtils.getTeamSizeList().get(options1);
                mTvTeamScale.setText(mTeamSizeModel.getDictionaryName());
            });
        } else if (id == mTvTeamCity.getId()) {
            closeKeyboard();
            // The region picker is started with a fixed city name and returns all eight id and
            // name values at once, which replace the previous region completely.
            new WFCityAreaTownUtils(this, "潍坊市", selectAddressModel -> {
                mTvTeamCity.setText(selectAddressModel.getAddress());
                proId = selectAddressModel.getProId();
                proName = selectAddressModel.getProName();
                cityId = selectAddressModel.getCityId();
                cityName = selectAddressModel.getCityName();
                areaId = selectAddressModel.getAreaId();
                areaName = selectAddressModel.getAreaName();
                townId = selectAddressModel.getTownId();
                townName = selectAddressModel.getTownName();
            });
        } else if (id == mTvTeamCoordinate.getId()) {
            closeKeyboard();
            try {
                closeKeyboard();
                Intent intent = new Intent();
                intent.putExtra("source_code", 2);
                intent.putExtra("poi_info", mSelectedCoordinateModel);
                startActivityForResult(intent, ModuleSelect.selectDetailAddressActivity(), 9);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (id == mTvDate.getId()) {
            closeKeyboard();
            DateSelectUtils.selectDate(this, false, "yyyy/MM/dd", date -> {
                mTvDate.setText(date);
            });
        } else if (id == R.id.img_top_left) {
            showMessageDialog();
        } else if (id == mTvLimit.getId()) {
            closeKeyboard();
            DateSelectUtils.selectDate(this, false, "yyyy/MM/dd", date -> {
                mTvLimit.setText(date);
            });
        } else if (id == mIvProductAdd.getId()) {
            // Appends a blank product row and scrolls down 300 dp so the new row is visible.
            mProductAdapter.addData(new ProductListBean());
            mScrollView.scrollBy(0, DensityUtil.dp2px(300));
        } else if (id == mTvIndustryField.getId()) {
            // Multi-choice industry field picker with the current codes preselected; its result
            // returns under request code 8.
            Intent intent = new Intent();
            if (CollectionUtils.isNotEmpty(mIndustryFieldCodeList)) {
                intent.putExtra("list", GsonUtils.toString(mIndustryFieldCodeList));
            }
            intent.putExtra("name", "所属领域");
            intent.putExtra("flag", false);
            startActivityForResult(intent, SelectDispatchUnitActivity.class, 8);
        }
    }

    /**
     * Uploads the chosen logo file with the "AVATAR" category; only a non-empty result replaces
     * mTeamLogoUrl, so a failed upload keeps the previous logo.
     */
    private void selectLogoSuccess(String url) {
        List<FileModel> oldList = new ArrayList<>();
        FileModel model = new FileModel();
        model.setAbsolutePath(url);
        oldList.add(model);
        BaseUtils.uploadFileList(this, getNetTag(), "AVATAR", oldList, (List<FileModel> list) -> {
            if (CollectionUtils.isNotEmpty(list)) {
                mTeamLogoUrl = list.get(0).getAbsolutePath();
                FrescoUtil.loadImage(mImgCompanyLogo, mTeamLogoUrl);
            }
        });
    }


    /**
     * Checks run in a fixed order and stop at the first failure, so the user sees one message at a
     * time: name present, name length, duplicate name (create mode only), industry, scale, region
     * and detailed address.
     */
    private boolean validate() {
        String userName = mEtTeamName.getText().toString().trim();
        if (TextUtils.isEmpty(userName)) {
            ToastUtils.show("请输入团队名称");
            focusable(mEtTeamName);
            return false;
        }
        // Uses the raw text length; "A" fails the minimum of 2 and a 65-character name fails the
        // maximum of 64, while lengths from 2 to 64 pass.
        int length = mEtTeamName.length();
        if (length < 2) {
            ToastUtils.show("请输入2个字以上的团队名称");
            focusable(mEtTeamName);
            return false;
        }
        if (length > 64) {
            ToastUtils.show("请输入64个字以内的团队名称");
            focusable(mEtTeamName);
            return false;
        }
        // Duplicates are checked only when creating, by exact match of the trimmed name against
        // the user's existing teams; a match opens the explanation dialog instead of a toast.
        if (mSourceCode == 0) {
            //新建团队
            if (CollectionUtils.isNotEmpty(mLocalCompanyList)) {
                for (MyTeamListBean bean : mLocalCompanyList) {
                    String checkName = bean.getName();
                    if (TextUtils.equals(checkName, mEtTeamName.getText().toString().trim())) {
                        showCheckTeamNameDialog(checkName);
                        return false;
                    }
                }
            }
        }

        if (mIndustryModel == null) {
            ToastUtils.show("请选择行业");
            return false;
        }
        if (mTeamSizeModel == null) {
            ToastUtils.show("请选择人员规模");
            return false;
        }
        // Only the displayed region text is checked, which is filled by the region picker or by
        // loaded team data.
        if (TextUtils.isEmpty(mTvTeamCity.getText())) {
            ToastUtils.show("请选择注册地址");
            return false;
        }

        if (TextUtils.isEmpty(mEtTeamAddressDetail.getText())) {
            ToastUtils.show("请输入详细地址");
            focusable(mEtTeamAddressDetail);
            return false;
        }

        return true;
    }

    /**
     * Packs every field into one CreateTeamDTO and hands it to the presenter; it relies on
     * validate having ensured that the industry and scale models are non-null and that the scale
     * id is numeric.
     */
    private void createTeam() {
        CreateTeamDTO createTeamDTO = new CreateTeamDTO();
        // The qualification and technical lists are attached as the same objects the adapters
        // display, including any second-level choices written into their rows.
        createTeamDTO.setEnterpriseQualificationList(mEnterpriseQualificationList);
        createTeamDTO.setPoTechnicalList(mTechnicalList);
        TeamInfoBean teamInfoBean = new TeamInfoBean();
        teamInfoBean.setTeamName(mEtTeamName.getText().toString().trim());
        teamInfoBean.setTeamLogo(mTeamLogoUrl);
        teamInfoBean.setTeamIndustry(mIndustryModel.getDictionaryId());
        teamInfoBean.setTeamScale(Integer.parseInt(mTeamSizeModel.getDictionaryId()));
        teamInfoBean.setAreaAddress(mEtTeamAddressDetail.getText().toString().trim());
        teamInfoBean.setAreaProvinceId(proId);
        teamInfoBean.setAreaProvinceName(proName);
        teamInfoBean.setAreaCityId(cityId);
        teamInfoBean.setAreaCityName(cityName);
        teamInfoBean.setAreaCountryId(areaId);
        teamInfoBean.setAreaCountryName(areaName);
        teamInfoBean.setAreaTownId(townId);
        teamInfoBean.setAreaTownName(townName);
        if (mSelectedCoordinateModel != null) {
            teamInfoBean.setLat(String.valueOf(mSelectedCoordinateModel.getLatitude()));
            teamInfoBean.setLng(String.valueOf(mSelectedCoordinateModel.getLongitude()));
        }
        createTeamDTO.setTeamInfo(teamInfoBean);
        //团队id
        TeamExtraInfoBean teamExtraInfoBean = new TeamExtraInfoBean();
        // The team id is attached only in edit mode, which is how the same DTO serves both
        // creating and updating.
        if (mSourceCode == 1) {
            //团队编辑页面
            createTeamDTO.setTeamId(mCompanyId);
            teamExtraInfoBean.setTeamId(mCompanyId);
        }
        teamExtraInfoBean.setLegalRep(mEtLegalPerson.getText().toString().trim());
        teamExtraInfoBean.setRepPhone(mEtPhone.getText().toString().trim());
        teamExtraInfoBean.setCreditCode(mEtCode.getText().toString().trim());
        // An empty date is left unset; otherwise "yyyy/MM/dd" is converted back to "yyyy-MM-dd
        // HH:mm:ss" for the server.
        if (!TextUtils.isEmpty(mTvDate.getText().toString().trim())) {
            teamExtraInfoBean.setRegistrationDate(DateSelectUtils.format2format(mTvDate.getText().toString().trim(), "yyyy/MM/dd", "yyyy-MM-dd HH:mm:ss"));
        }
        teamExtraInfoBean.setRegisteredCapital(mEtMoney.getText().toString().trim());
        teamExtraInfoBean.setWebsiteAddress(mEtWeb.getText().toString().trim());
        teamExtraInfoBean.setMail(mEtEmail.getText().toString().trim());
        teamExtraInfoBean.setBusinessScope(mEtScope.getText().toString().trim());
        //营业期限
        if (!TextUtils.isEmpty(mTvLimit.getText().toString().trim())) {
            teamExtraInfoBean.setOperatingPeriod(DateSelectUtils.format2format(mTvLimit.getText().toString().trim(), "yyyy/MM/dd", "yyyy-MM-dd HH:mm:ss"));
        }
        teamExtraInfoBean.setEnterpriseType(mEtTeamTypeValue);
        teamExtraInfoBean.setEnterpriseNature(mEtEnterpriseNatureValue);
        teamExtraInfoBean.setIndustryField(mIndustryFieldCodeList);
        teamExtraInfoBean.setIntroduction(mEtRemark.getText().toString().trim());
        teamExtraInfoBean.setMembers(mSwitchPerson.isChecked());
        createTeamDTO.setTeamExtraInfo(teamExtraInfoBean);
        // Member ids are sent only while the switch is on; when it is off the contacts are not set
        // at all, while the switch state itself is still sent in the extra info.
        if (mSwitchPerson.isChecked()) {
            //添加人员
            List<String> memberList = new ArrayList<>();
            if (CollectionUtils.isNotEmpty(mPersonList)) {
                for (PersonOrDepartmentBean c : mPersonList) {
                    memberList.add(c.getId());
                }
            }
            createTeamDTO.setContacts(memberList);
        }

        // Products are attached only when at least one row exists, using the adapter's own data
        // list.
        if (CollectionUtils.isNotEmpty(mProductAdapter.getData())) {
            createTeamDTO.setTeamProductList(mProductAdapter.getData());
        }
        // Headcount, intellectual property and incubation fields are sent as trimmed strings
        // without numeric checks, so empty input is sent as an empty string.
        TeamPersonnelDTO teamPersonnelDTO = new TeamPersonnelDTO();
        teamPersonnelDTO.setEmployeeAmount(mEtHrAllNum.getText().toString().trim());
        teamPersonnelDTO.setLeadingTalentAmount(mEtHrLeadingNum.getText().toString().trim());
        teamPersonnelDTO.setOverCollegeAmount(mEtHrZStudentNum.getText().toString().trim());
        teamPersonnelDTO.setOverBachelorAmount(mEtHrBStudentNum.getText().toString().trim());
        teamPersonnelDTO.setOverMasterAmount(mEtHrMasterNum.getText().toString().trim());
        teamPersonnelDTO.setOverDoctorAmount(mEtHrDoctorNum.getText().toString().trim());
        createTeamDTO.setTeamPersonnel(teamPersonnelDTO);
        createTeamDTO.setTeamManagementList(manageLists);
        TeamIntellectualDTO teamIntellectualDTO = new TeamIntellectualDTO();
        teamIntellectualDTO.setPropertyAmount(mEtIntellectualPropertyAllNum.getText().toString().trim());
        teamIntellectualDTO.setPatentCount(mEtPatentsAllNum.getText().toString().trim());
        teamIntellectualDTO.setTrademarkCount(mEtBrandAllNum.getText().toString().trim());
        teamIntellectualDTO.setSoftwareCount(mEtSoftwareCopyrightAllNum.getText().toString().trim());
        createTeamDTO.setTeamIntellectual(teamIntellectualDTO);
        TeamCarrierDTO teamCarrierDTO = new TeamCarrierDTO();
        teamCarrierDTO.setIncubatorDisposableArea(mEtCarrierArea.getText().toString().trim());
        teamCarrierDTO.setIncubatorCompanyAmount(mEtIncubatingEnterpriseNum.getText().toString().trim());
        teamCarrierDTO.setIncubatorGraduatedCompanyAmount(mEtGraduationEnterpriseNum.getText().toString().trim());
        createTeamDTO.setTeamCarrier(teamCarrierDTO);
        mPresenter.createTeam(createTeamDTO);
    }

    @Override
    public void createTeam(String companyId) {
        if (mSourceCode == 1) {
            setResult(RESULT_OK);
            finish();
        } else {
            if (!TextUtils.isEmpty(companyId)) {
                SharedUtils.saveCompanyId(companyId);
            }
            Handler handler = new Handler();
            handler.postDelayed(() -> {
                EventBusMode<String> busMode = new EventBusMode<>(EventBusType.CREATE_TEAM);
                EventBus.getDefault().post(busMode);
                // The is_register flag from the launching intent is passed on unchanged to the
                // success screen.
                boolean isRegister = getIntent().getBooleanExtra("is_register", false);
                Intent intent = new Intent();
                intent.putExtra("is_register", isRegister);
                startActivityForResult(intent, CreateTeamSuccessActivity.class, 0);
            }, 500);
        }
    }

    /**
     * 名称重复提醒
     */
    private void showCheckTeamNameDialog(String teamName) {
        // The message prefix before the team name is seven characters long, so the span from 7 to
        // 7 plus the name length colours exactly the quoted name; a four-character name is
        // coloured from index 7 up to 11.
        MessageDialog dialog = new MessageDialog(this);
        String confirmText = "您已有名称为“" + teamName + "”的团队，请修改团队名称完成创建";
        SpannableStringBuilder builder = new SpannableStringBuilder(confirmText);
        builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorAccent)),
                7, 7 + teamName.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        dialog
                .setTitle("提示")
                .setMessage(builder)
                .setConfirmText("确认")
                .setCancelListener(this)
                .setConfirmListener(this)
                .show();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            showMessageDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showMessageDialog() {
        // The cancel button does nothing and keeps the form; confirming calls finish, and any
        // unsaved input is lost.
        DialogUtils.showWarningDialog(this, "是否确认返回，返回后团队信息将不保存?", "取消", () -> {
        }, "确定", (WarnDialog.OnSureClickListener) () -> finish());
    }


    @Override
    public void onCancelClick() {
        focusable(mEtTeamName);
    }

    @Override
    public void onConfirmClick() {
        focusable(mEtTeamName);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 0) {
            setResult(RESULT_OK);
            finish();
        } else if (requestCode == 1) {
            //圈内人员
            String json = data.getStringExtra("list");
            // The returned JSON replaces the whole member list, and the grid is rebuilt from it.
            mPersonList = (ArrayList<PersonOrDepartmentBean>) GsonUtils.toList(json, PersonOrDepartmentBean.class);
            BaseUtils.setPersonMoreAdapter(mPersonAdapter, mPersonList);
        } else if (requestCode == 2) {
            OrgListBean orgListBean = (OrgListBean) data.getSerializableExtra("bean");
            //企业类型
            mEtTeamType.setText(orgListBean.getContent());
            mEtTeamTypeValue = orgListBean.getCode();
        } else if (requestCode == 3) {
            OrgListBean orgListBean = (OrgListBean) data.getSerializableExtra("bean");
            mEtEnterpriseNature.setText(orgListBean.getContent());
            mEtEnterpriseNatureValue = orgListBean.getCode();
        } else if (requestCode == 4) {
            // Writes the chosen item into the technical row at mPosition; the header's value list
            // is replaced by a new list holding only this code, and nothing in the row changes
            // when the bean is null or the list is empty.
            mEtPoTechnicalValueList = new ArrayList<>();
            OrgListBean orgListBean = (OrgListBean) data.getSerializableExtra("bean");
            if (orgListBean != null && CollectionUtils.isNotEmpty(mTechnicalList)) {
                mTechnicalList.get(mPosition).setLabelName(orgListBean.getContent());
                mTechnicalList.get(mPosition).setCode(orgListBean.getCode());
                mTechnicalList.get(mPosition).setType(orgListBean.getType1());
                mEtPoTechnicalValueList.add(orgListBean.getCode());
                mTechnicalAdapter.notifyItemChanged(mPosition);
            }
        } else if (requestCode == 5) {
            // Same handling as request code 4 for the qualification row at mPosition and its
            // header value list.
            mEtEnterpriseQualificationValueList = new ArrayList<>();
            OrgListBean orgListBean = (OrgListBean) data.getSerializableExtra("bean");
            if (orgListBean != null && CollectionUtils.isNotEmpty(mEnterpriseQualificationList)) {
                mEnterpriseQualificationList.get(mPosition).setLabelName(orgListBean.getContent());
                mEnterpriseQualificationList.get(mPosition).setCode(orgListBean.getCode());
                mEnterpriseQualificationList.get(mPosition).setType(orgListBean.getType1());
                mEtEnterpriseQualificationValueList.add(orgListBean.getCode());
                mEnterpriseQualificationAdapter.notifyItemChanged(mPosition);
            }
        } else if (requestCode == 6) {
            String title = data.getStringExtra("title");
            String json = data.getStringExtra("list");
            List<OrgListBean> beanList = GsonUtils.toList(json, OrgListBean.class);
            // Rebuilds the second-level list of the qualification row at mPosition from the
            // returned JSON and stores the returned title as the row's display text; each
            // OrgListBean keeps only its code and its content as the label.
            if (CollectionUtils.isNotEmpty(mEnterpriseQualificationList)) {
                List<EnterpriseQualificationInnerInfo> secondInfoList = new ArrayList<>();
                for (int i = 0; i < beanList.size(); i++) {
                    EnterpriseQualificationInnerInfo info = new EnterpriseQualificationInnerInfo();
                    info.setCode(beanList.get(i).getCode());
                    info.setLabelName(beanList.get(i).getContent());
                    secondInfoList.add(info);
                }
                mEnterpriseQualificationList.get(mPosition).setIndexOptionDTOList(secondInfoList);
                mEnterpriseQualificationList.get(mPosition).setTitle(title);
            }
            mEnterpriseQualificationAdapter.notifyItemChanged(mPosition);
        } else if (requestCode == 7) {
            String title = data.getStringExtra("title");
            String json = data.getStringExtra("list");
            List<OrgListBean> beanList = GsonUtils.toList(json, OrgListBean.class);
            // Same rebuild for the technical row at mPosition; the row is refreshed even when the
            // list is empty.
            if (CollectionUtils.isNotEmpty(mTechnicalList)) {
                List<EnterpriseQualificationInnerInfo> secondInfoList = new ArrayList<>();
                for (int i = 0; i < beanList.size(); i++) {
                    EnterpriseQualificationInnerInfo info = new EnterpriseQualificationInnerInfo();
                    info.setCode(beanList.get(i).getCode());
                    info.setLabelName(beanList.get(i).getContent());
                    secondInfoList.add(info);
                }
                mTechnicalList.get(mPosition).setIndexOptionDTOList(secondInfoList);
                mTechnicalList.get(mPosition).setTitle(title);
            }
            mTechnicalAdapter.notifyItemChanged(mPosition);
        } else if (requestCode == 8) {
            String title = data.getStringExtra("title");
            String json = data.getStringExtra("list");
            // The returned title is shown as given, and the codes are rebuilt in the order of the
            // returned JSON.
            mTvIndustryField.setText(title);
            List<OrgListBean> beanList = GsonUtils.toList(json, OrgListBean.class);
            mIndustryFieldCodeList = new ArrayList<>();
            for (int i = 0; i < beanList.size(); i++) {
                mIndustryFieldCodeList.add(beanList.get(i).getCode());
            }
        } else if (requestCode == 9) {
            // A null coordinate clears the displayed text; otherwise both values are rounded to
            // six decimals first, so the text and the later submission use the same rounded
            // numbers.
            mSelectedCoordinateModel = (DetailAddrModel) data.getSerializableExtra("poi_info");
            if (mSelectedCoordinateModel == null) {
                mTvTeamCoordinate.setText(null);
            } else {
                mSelectedCoordinateModel.setLongitude(setScale(mSelectedCoordinateModel.getLongitude()));
                mSelectedCoordinateModel.setLatitude(setScale(mSelectedCoordinateModel.getLatitude()));
                mTvTeamCoordinate.setText(mSelectedCoordinateModel.getLongitude() + "," + mSelectedCoordinateModel.getLatitude());
            }
        }
    }

    private double setScale(double longitude) {
        // BigDecimal.valueOf goes through the double's decimal string and rounds half up to six
        // places, so 36.1234565 becomes 36.123457 and 36.70000049 becomes 36.7.
        return BigDecimal.valueOf(longitude).setScale(6, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
    @Override
    protected String setTopBarTitle() {
        // Title shown in the top bar in both create and edit mode; the text means "enterprise
        // information maintenance".
        return "企业信息维护";
    }
}
