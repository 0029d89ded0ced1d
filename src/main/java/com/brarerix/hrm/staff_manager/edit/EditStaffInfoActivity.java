/*
 * Edits one employee's archive. The screen loads the record for the user id passed in the intent
 * and fills every field and sub-list from it. The user then changes values through text fields,
 * dictionary pick dialogs, date pickers, a department picker and photo uploads. Data flows from
 * requestDetail to requestDetailSuccess and setStaffInfo, which seed the Integer code fields, the
 * five row lists and the six photo entries; the pickers write back into those same fields and
 * lists. saveStaffInfo validates them, packs them into a StaffInfoEditDTO and calls requestSave,
 * whose success posts a GroupEvent and closes the screen. All header date pickers share one
 * callback, so dateChooseIndex must be set before each one opens.
 */
package com.brarerix.hrm.staff_manager.edit;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.model.ImageResultModel;
import com.brarerix.base.model.QueryTeamOrgEmpTreeResult;
import com.brarerix.base.model.TypeModel;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.utils.IdCardUtil;
import com.brarerix.base.utils.SoftHideKeyBoardUtil;
import com.brarerix.hrm.HRMUtils;
import com.brarerix.hrm.R;
import com.brarerix.hrm.RosterConstant;
import com.brarerix.hrm.event.GroupEvent;
import com.brarerix.hrm.model.DictVO;
import com.brarerix.hrm.model.StaffInfoVONew;
import com.brarerix.hrm.model.StaffPhotoMateriaModel;
import com.brarerix.hrm.model.StaffSaveVO;
import com.brarerix.hrm.model.UserBankCard;
import com.brarerix.hrm.model.UserContract;
import com.brarerix.hrm.model.UserEducationBackground;
import com.brarerix.hrm.model.UserEmergencyContact;
import com.brarerix.hrm.model.UserFamilyInfo;
import com.brarerix.hrm.model.UserMaterialInfo;
import com.brarerix.hrm.model.test.StaffInfoEditDTO;
import com.brarerix.hrm.staff_manager.ToolUtils;
import com.brarerix.hrm.staff_manager.adapter.StaffPhotoMateriaAdapter;
import com.brarerix.hrm.staff_manager.adapter.edit.BankInfoAdapter;
import com.brarerix.hrm.staff_manager.adapter.edit.ContactsInfoAdapter;
import com.brarerix.hrm.staff_manager.adapter.edit.ContractInfoAdapter;
import com.brarerix.hrm.staff_manager.adapter.edit.EducationInfoAdapter;
import com.brarerix.hrm.staff_manager.adapter.edit.FamilyInfoAdapter;
import com.brarerix.mvp.BaseMVPActivity;
import com.hjq.toast.ToastUtils;
import com.luck.picture.lib.entity.LocalMedia;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * Screen class that is its own view for the save presenter and its own listener for clicks, header
 * date picks, photo picks and the ID-card validity radio group; most of its state lives in the
 * fields below and is shared by the loading, picking and saving paths.
 */
public class EditStaffInfoActivity extends BaseMVPActivity<SaveContract.View, SavePresenter> implements
        View.OnClickListener, SaveContract.View, DateSelectUtils.OnSelectDateListener,
        BaseMVPActivity.OnPicturesSelectListener, RadioGroup.OnCheckedChangeListener {
    /**
     * Passed to BaseUtils.selectPersons each time the department picker opens; nothing in this
     * class adds to it, so it stays empty here.
     */
    private ArrayList<String> selectList = new ArrayList<>();
    private String userId;
    /**
     * Passed to the department picker as the company scope but never assigned in this class, so it
     * is null unless set elsewhere.
     */
    private String companyId;
    /**
     * Department id sent as departmentIdMaster on save; set from the loaded record in setStaffInfo
     * (empty string when missing) and replaced when a department is chosen in getEventBusData.
     */
    private String organizationId;
    private TextView mTvUserGroup;
    private TextView mTvStaffStayYear;
    private TextView mTvJoinDate;
    private EditText mEtName;
    private EditText mEtCardName;
    private EditText mEtCardNumber;
    private EditText mEtMail;
    private EditText mEtPosition;
    private EditText mEtPhone;
    private EditText mEtStaffNo;
    private EditText mEtCompanyAddress;
    private EditText mEtBackInfo;
    private TextView mTvForamlDate;
    private TextView mTvGetSpecificDate;
    private RadioGroup mRgCardValidateTime;
    private RadioButton mCheckShort;
    private RadioButton mCheckLong;
    private LinearLayout mLlValidDate;
    private TextView mTvFirstWorkDate;
    private TextView mTvBirth;
    private EditText mEtUser;
    private RecyclerView mRvEducationInfo;
    private RecyclerView mRvBankInfo;
    private RecyclerView mRvContractInfo;
    private RecyclerView mRvEmergencyContactInfo;
    private RecyclerView mRvFamilyInfo;
    private RecyclerView mRlPhotoMateria;
    private Button mBtnConfirm;
    /**
     * Last record received in requestDetailSuccess; setStaffInfo reads all its display values from
     * here.
     */
    private StaffInfoVONew bean;
    /**
     * Selects which header field onSelect(String) writes: 0 join date, 1 formal date, 2 ID-card
     * validity date, 3 first work date, 4 birth date. onClick sets it right before opening the
     * shared date picker.
     */
    private int dateChooseIndex;
    /**
     * Row of the photo list whose upload is in progress; set from the tapped model when the photo
     * listener fires and read when the upload callback returns.
     */
    private int photoMateriaIndex;
    private StaffPhotoMateriaAdapter photoMateriaAdapter;
    private EducationInfoAdapter educationInfoAdapter;
    private BankInfoAdapter bankInfoAdapter;
    private ContractInfoAdapter contractInfoAdapter;
    private ContactsInfoAdapter contactsInfoAdapter;
    private FamilyInfoAdapter familyInfoAdapter;
    /**
     * Holds exactly six entries after setStaffInfo, in a fixed order (ID front, ID back, degree
     * certificate, diploma, resignation proof, staff photo), which saveStaffInfo reads back by
     * index 0 to 5.
     */
    private ArrayList<StaffPhotoMateriaModel> staffPhotoMateriaList;
    /**
     * These five row lists are handed to their adapters in initAdapter and refilled in place by
     * setStaffInfo, and saveStaffInfo reads them when building the request.
     */
    private List<UserBankCard> banksBeans = new ArrayList<>();
    private List<UserContract> contracts = new ArrayList<>();
    private List<UserEducationBackground> educations = new ArrayList<>();
    private List<UserEmergencyContact> emergencies = new ArrayList<>();
    private List<UserFamilyInfo> families = new ArrayList<>();
    /**
     * Dictionary lists are replaced each time their dictionary is fetched; the dialog callback
     * then picks the item at option1 from the list that was just filled.
     */
    List<TypeModel> typeList = new ArrayList<>();
    List<DictVO> statusList = new ArrayList<>();
    List<TypeModel> periodList = new ArrayList<>();
    List<TypeModel> sexList = new ArrayList<>();
    List<DictVO> nationList = new ArrayList<>();
    List<TypeModel> marriageList = new ArrayList<>();
    List<TypeModel> idCardTypeList = new ArrayList<>();
    List<TypeModel> politicsList = new ArrayList<>();
    List<TypeModel> schoolingList = new ArrayList<>();
    List<TypeModel> typeNameList = new ArrayList<>();
    List<TypeModel> dateValidityNameList = new ArrayList<>();
    List<TypeModel> relationList = new ArrayList<>();
    private String[] nations = {"汉族", "蒙古族", "回族", "藏族", "维吾尔族", "苗族", "彝族", "壮族", "布依族",
            "朝鲜族", "满族", "侗族", "瑶族", "白族", "土家族", "哈尼族", "哈萨克族", "傣族", "黎族", "傈僳族",
            "佤族", "畲族", "高山族", "拉祜族", "水族", "东乡族", "纳西族", "景颇族", "柯尔克孜族", "土族",
            "达斡尔族", "仫佬族", "羌族", "布朗族", "撒拉族", "毛南族", "仡佬族", "锡伯族", "阿昌族", "普米族",
            "塔吉克族", "怒族", "乌孜别克族", "俄罗斯族", "鄂温克族", "德昂族", "保安族", "裕固族", "京族",
            "塔塔尔族", "独龙族", "鄂伦春族", "赫哲族", "门巴族", "珞巴族", "基诺族"};
    /**
     * Dictionary codes chosen for the worker; null means none has been chosen or loaded, and null
     * is passed through unchanged into the request.
     */
    private Integer employType;
    private Integer probationPeriod;
    private Integer userGender;
    /**
     * 0 means the ID card has a specific expiry date and the date row is shown; 1 means long-term
     * validity and no date is sent.
     */
    private Integer idCardValidityType = 0;
    private Integer maritalStatus;
    private Integer householdType;
    private Integer politicsStatus;

    @Override
    public void getBundle() {
        // The id read here drives requestDetail in initData and is copied into the save request,
        // so the screen expects a "user_id" extra.
        userId = getIntent().getStringExtra("user_id");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hrm_layout_edit_staff_info;
    }

    @Override
    protected void initView() {
        // Binds the widgets that the loading, picking and saving code refers to by field; many
        // other inputs are reached only by id through ToolUtils.
        mTvUserGroup = findViewById(R.id.tv_user_group);
        mTvStaffStayYear = findViewById(R.id.tv_employe_age);
        mTvJoinDate = findViewById(R.id.tv_join_date);
        mEtName = findViewById(R.id.et_user_name);
        mEtCardName = findViewById(R.id.et_user_card_name);
        mEtCardNumber = findViewById(R.id.et_user_id_card);
        mEtMail = findViewById(R.id.et_user_email);
        mEtPosition = findViewById(R.id.et_user_job);
        mEtPhone = findViewById(R.id.et_user_phone);
        mEtStaffNo = findViewById(R.id.et_user_code);
        mEtCompanyAddress = findViewById(R.id.et_company_address);
        mEtBackInfo = findViewById(R.id.et_back_info);
        mTvForamlDate = findViewById(R.id.tv_turn_formal_date);
        mTvGetSpecificDate = findViewById(R.id.tv_valid_specific_date);
        mRgCardValidateTime = findViewById(R.id.rg_card_validate_time);
        mCheckShort = findViewById(R.id.rb_temporary_valid);
        mCheckLong = findViewById(R.id.rb_long_valid);
        mLlValidDate = findViewById(R.id.ll_valid_date);
        mTvFirstWorkDate = findViewById(R.id.tv_first_work_date);
        mTvBirth = findViewById(R.id.tv_user_birth);
        mEtUser = findViewById(R.id.et_user_age);
        mRvEducationInfo = findViewById(R.id.rv_education_info);
        mRvBankInfo = findViewById(R.id.rv_bank_card_info);
        mRvContractInfo = findViewById(R.id.rv_contract_info);
        mRvEmergencyContactInfo = findViewById(R.id.rv_emergency_contacts_info);
        mRvFamilyInfo = findViewById(R.id.rv_family_info);
        mRlPhotoMateria = findViewById(R.id.rl_photo_materia);
        // The photo list gets a vertical LinearLayoutManager here; the other lists get none in
        // this class.
        mRlPhotoMateria.setLayoutManager(new LinearLayoutManager(this));
        mBtnConfirm = findViewById(R.id.btn_confirm);
    }

    @Override
    protected void initData() {
        SoftHideKeyBoardUtil.assistActivity(EditStaffInfoActivity.this);
        initAdapter();
        // The detail request runs only after initAdapter, because requestDetailSuccess refills the
        // adapters' lists and notifies them.
        mPresenter.requestDetail(userId);
    }

    private void initAdapter() {

        // Each list field is given a new empty list, handed to its adapter, and later refilled in
        // place rather than reassigned, so loaded rows show up through notifyDataSetChanged alone.
        banksBeans = new ArrayList<>();
        bankInfoAdapter = new BankInfoAdapter();
        mRvBankInfo.setAdapter(bankInfoAdapter);
        bankInfoAdapter.setNewData(banksBeans);

        contracts = new ArrayList<>();
        contractInfoAdapter = new ContractInfoAdapter();
        mRvContractInfo.setAdapter(contractInfoAdapter);
        contractInfoAdapter.setNewData(contracts);

        emergencies = new ArrayList<>();
        contactsInfoAdapter = new ContactsInfoAdapter();
        mRvEmergencyContactInfo.setAdapter(contactsInfoAdapter);
        contactsInfoAdapter.setNewData(emergencies);

        families = new ArrayList<>();
        familyInfoAdapter = new FamilyInfoAdapter();
        mRvFamilyInfo.setAdapter(familyInfoAdapter);
        familyInfoAdapter.setNewData(families);

        educations = new ArrayList<>();
        educationInfoAdapter = new EducationInfoAdapter();
        mRvEducationInfo.setAdapter(educationInfoAdapter);
        educationInfoAdapter.setNewData(educations);

        // Starts empty; the six photo entries are added only once the detail record arrives.
        staffPhotoMateriaList = new ArrayList<>();
        photoMateriaAdapter = new StaffPhotoMateriaAdapter();
        mRlPhotoMateria.setAdapter(photoMateriaAdapter);
        photoMateriaAdapter.setNewData(staffPhotoMateriaList);
    }


    @Override
    protected void initListener() {
        // Registers with the default EventBus before any picker can be opened from the listeners
        // wired below.
        EventBus.getDefault().register(this);
        mTvUserGroup.setOnClickListener(this);
        mTvGetSpecificDate.setOnClickListener(this);
        mTvJoinDate.setOnClickListener(this);
        mTvForamlDate.setOnClickListener(this);
        mTvFirstWorkDate.setOnClickListener(this);
        mTvBirth.setOnClickListener(this);
        mRgCardValidateTime.setOnCheckedChangeListener(this);

        // The ID-card name input is set up with a limit of 6 and the ID number with 18;
        // saveStaffInfo adds its own minimum length and ID validation on top.
        BaseUtils.setEditTextInputChinese(mEtCardName, 6);
        BaseUtils.initEditTextNumberAndX(mEtCardNumber, 18);
        // The phone field is read-only on this screen, yet saveStaffInfo still checks and sends
        // whatever number was loaded into it.
        mEtPhone.setEnabled(false);

        findViewById(R.id.ll_add_bank_info).setOnClickListener(this);
        findViewById(R.id.ll_add_contract_info).setOnClickListener(this);
        findViewById(R.id.ll_add_mergency_contacts).setOnClickListener(this);
        findViewById(R.id.ll_add_family_info).setOnClickListener(this);
        findViewById(R.id.ll_add_education).setOnClickListener(this);

        findViewById(R.id.tv_staff_type).setOnClickListener(this);
        findViewById(R.id.tv_permanent_date).setOnClickListener(this);
        findViewById(R.id.tv_user_sex).setOnClickListener(this);
        findViewById(R.id.tv_wedding_state).setOnClickListener(this);
        findViewById(R.id.tv_card_from).setOnClickListener(this);
        findViewById(R.id.tv_politic_state).setOnClickListener(this);

        // Saving runs entirely in saveStaffInfo, which stops at the first failed check with a
        // toast and sends nothing.
        mBtnConfirm.setOnClickListener(view -> saveStaffInfo());

        //适配器内部按钮点击
        //银行卡
        bankInfoAdapter.setOnItemChildClickListener((adapter, view, position) -> {

        });
        //紧急联系人适配器item内控件监听
        contactsInfoAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Only the relationship cell of an emergency-contact row reacts; the chosen dictionary
            // id is parsed to an Integer and stored on the row at the tapped position.
            if (view.getId() == R.id.tv_contactor_relation) {
                //与紧急联系人的关系（数据字典获取）
                HRMUtils.getByDataTypeCode(getNetTag(), this, "contact_relationship", list -> {
                    // relationList is reused by the family relation picker too; it is rebuilt on
                    // each fetch, so option1 always indexes the list fetched for this tap.
                    relationList = new ArrayList<>();
                    relationList.addAll(list);
                    BaseUtils.showTypeDialog(this, relationList, (option1, option2, option3, positionView) -> {
                        // Integer.parseInt requires the dictionary id to be numeric; a non-numeric
                        // id throws NumberFormatException inside the dialog callback.
                        emergencies.get(position).setContactRelationship(Integer.parseInt(relationList.get(option1).getDictionaryId()));
                        contactsInfoAdapter.notifyDataSetChanged();
                    });
                });
            }
        });
        //家庭信息里面的控件
        familyInfoAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Family rows have three pickers: relation and gender from dictionaries, and birthday
            // from a date picker.
            if (view.getId() == R.id.tv_family_relation) {
                HRMUtils.getByDataTypeCode(getNetTag(), this, "family_relationship", list -> {
                    relationList = new ArrayList<>();
                    relationList.addAll(list);
                    BaseUtils.showTypeDialog(this, relationList, (option1, option2, option3, positionView) -> {
                        families.get(position).setRelation(Integer.parseInt(relationList.get(option1).getDictionaryId()));
                        familyInfoAdapter.notifyDataSetChanged();
                    });
                });
            } else if (view.getId() == R.id.tv_family_sex) {
                // Shares sexList with the worker's own gender picker; both rebuild it before
                // showing their dialog.
                HRMUtils.getByDataTypeCode(getNetTag(), this, "gender", list -> {
                    sexList = new ArrayList<>();
                    sexList.addAll(list);
                    BaseUtils.showTypeDialog(this, sexList, (option1, option2, option3, positionView) -> {
                        families.get(position).setGender(Integer.parseInt(sexList.get(option1).getDictionaryId()));
                        familyInfoAdapter.notifyDataSetChanged();

                    });
                });
            } else if (view.getId() == R.id.tv_family_birth) {//家庭信息里的出生年月
                // The birthday is kept on the row as a "yyyy-MM-dd" string; saveStaffInfo turns it
                // into a stamp only when the request is built.
                DateSelectUtils.selectDate(this, true, "yyyy-MM-dd", s -> {
                    families.get(position).setBirthday(s);
                    familyInfoAdapter.notifyDataSetChanged();
                });
            }
        });
        //教育背景信息里的控件
        educationInfoAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Graduation time is stored as a display string, like the family birthday, and
            // converted to a stamp at save time.
            if (view.getId() == R.id.tv_graduated_date) {//毕业时间
                DateSelectUtils.selectDate(this, true, "yyyy-MM-dd", s -> {
                    educations.get(position).setGraduationTime(s);
                    educationInfoAdapter.notifyDataSetChanged();
                });
            } else if (view.getId() == R.id.tv_education_quality) {//教育学历
                HRMUtils.getByDataTypeCode(getNetTag(), this, "education_info", list -> {
                    schoolingList = new ArrayList<>();
                    schoolingList.addAll(list);
                    BaseUtils.showTypeDialog(this, schoolingList, (option1, option2, option3, positionView) -> {
                        educations.get(position).setEducationInfo(Integer.parseInt(schoolingList.get(option1).getDictionaryId()));
                        educationInfoAdapter.notifyDataSetChanged();
                    });
                });
            }
        });
        // indexOf finds the tapped entry by position in the list so that the later upload callback
        // knows which of the six entries to update.
        photoMateriaAdapter.setOnSelectPhotoListener(model -> {
            photoMateriaIndex = staffPhotoMateriaList.indexOf(model);
            // Picks one image; the result arrives in onSelect(List<LocalMedia>).
            selectSinglePhoto(true, EditStaffInfoActivity.this);
        });
        // Contract rows hold two dictionary codes and two dates, and the dates are checked against
        // each other.
        contractInfoAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tv_contract_type) {//合同类型
                HRMUtils.getByDataTypeCode(getNetTag(), this, "contract_type", list -> {
                    typeNameList = new ArrayList<>();
                    typeNameList.addAll(list);
                    BaseUtils.showTypeDialog(this, typeNameList, (option1, option2, option3, positionView) -> {
                        contracts.get(position).setContractType(Integer.parseInt(typeNameList.get(option1).getDictionaryId()));
                        contractInfoAdapter.notifyDataSetChanged();
                    });
                });
            } else if (view.getId() == R.id.tv_contract_time_limit) {//合同期限
                HRMUtils.getByDataTypeCode(getNetTag(), this, "contract_deadline", list -> {
                    dateValidityNameList = new ArrayList<>();
                    dateValidityNameList.addAll(list);
                    BaseUtils.showTypeDialog(this, dateValidityNameList, (option1, option2, option3, positionView) -> {
                        contracts.get(position).setContractDeadlineType(Integer.parseInt(dateValidityNameList.get(option1).getDictionaryId()));
                        contractInfoAdapter.notifyDataSetChanged();
                    });
                });
            } else if (view.getId() == R.id.tv_contract_start_date) {//现合同起始日
                // A start date is accepted as is when no end date is set; otherwise the two are
                // compared as stamps.
                DateSelectUtils.selectDate(this, false, "现合同起始日", "yyyy-MM-dd", s -> {
                    if (TextUtils.isEmpty(contracts.get(position).getContractEndTime())) {
                        contracts.get(position).setContractStartTime(s);
                    } else {
                        // A start later than the stored end clears the start and shows a toast.
                        // Equal stamps pass, so a contract may start and end on the same day.
                        if (DateSelectUtils.timeToStamp(s, "yyyy-MM-dd") > DateSelectUtils.timeToStamp(contracts.get(position).getContractEndTime(), "yyyy-MM-dd")) {
                            contracts.get(position).setContractStartTime("");
                            ToastUtils.show("合同起始日不得大于合同到期日");
                        } else {
                            contracts.get(position).setContractStartTime(s);
                        }
                    }
                    // Notifies in every branch, so a cleared start date also disappears from the
                    // row.
                    contractInfoAdapter.notifyDataSetChanged();
                });
            } else if (view.getId() == R.id.tv_contract_end_date) {//现合同到期日
                DateSelectUtils.selectDate(this, false, "现合同到期日", "yyyy-MM-dd", s -> {
                    // Mirror of the start-date check: an empty start lets any end through, and an
                    // end earlier than the start is cleared with a toast.
                    if (TextUtils.isEmpty(contracts.get(position).getContractStartTime())) {
                        contracts.get(position).setContractEndTime(s);
                    } else {
                        if (DateSelectUtils.timeToStamp(contracts.get(position).getContractStartTime(), "yyyy-MM-dd") > DateSelectUtils.timeToStamp(s, "yyyy-MM-dd")) {
                            contracts.get(position).setContractEndTime("");
                            ToastUtils.show("合同到期日不得小于合同起始日");
                        } else {
                            contracts.get(position).setContractEndTime(s);
                        }
                    }
                    contractInfoAdapter.notifyDataSetChanged();
                });
            }
        });
    }

    @Override
    public void onClick(View v) {
        // One handler serves the department picker, five header dates, five add-row buttons and
        // six dictionary fields, told apart by view id.
        int viewId = v.getId();
        if (viewId == R.id.tv_user_group) {//选择部门
            // The department choice does not come back here; it returns as an EventBus message
            // whose page mode 4 matches the last argument passed here.
            BaseUtils.selectPersons(this, "选择部门", companyId, 4, selectList, 4);

        } else if (viewId == R.id.tv_valid_specific_date || viewId == R.id.tv_join_date || viewId == R.id.tv_turn_formal_date
                || viewId == R.id.tv_first_work_date || viewId == R.id.tv_user_birth) {
            // Each branch sets dateChooseIndex and a title before the single picker call below,
            // because onSelect(String) uses only the index to know which field to fill.
            String title = "";
            boolean showTime = true;
            if (viewId == R.id.tv_join_date) {//加入时间
                dateChooseIndex = 0;
                title = "加入时间";
            }
            if (viewId == R.id.tv_turn_formal_date) {//转正日期
                dateChooseIndex = 1;
                title = "转正日期";
            }
            if (viewId == R.id.tv_valid_specific_date) {//有效期具体日期
                dateChooseIndex = 2;
                title = "有效期具体日期";
            }
            if (viewId == R.id.tv_first_work_date) {//首次参加工作时间
                dateChooseIndex = 3;
                title = "首次参加工作时间";
            }
            if (viewId == R.id.tv_user_birth) {
                dateChooseIndex = 4;
                title = "出生日期";
                // Only the birth-date picker passes false as the second selectDate argument; the
                // other four pass true.
                showTime = false;
            }
            DateSelectUtils.selectDate(this, showTime, title, "yyyy-MM-dd", this);

        } else if (viewId == R.id.ll_add_bank_info) {//添加银行卡信息
            // Each add button appends one empty model to its adapter and refreshes the list; new
            // rows are filled in through the row pickers and the adapter's own inputs.
            bankInfoAdapter.addData(new UserBankCard());
            bankInfoAdapter.notifyDataSetChanged();
        } else if (viewId == R.id.ll_add_contract_info) {//添加合同信息
            contractInfoAdapter.addData(new UserContract());
            contractInfoAdapter.notifyDataSetChanged();
        } else if (viewId == R.id.ll_add_mergency_contacts) {//添加紧急联系人
            contactsInfoAdapter.addData(new UserEmergencyContact());
            contactsInfoAdapter.notifyDataSetChanged();
        } else if (viewId == R.id.ll_add_family_info) {//添加家庭信息
            familyInfoAdapter.addData(new UserFamilyInfo());
            familyInfoAdapter.notifyDataSetChanged();
        } else if (viewId == R.id.ll_add_education) {//添加教育信息
            educationInfoAdapter.addData(new UserEducationBackground());
            educationInfoAdapter.notifyDataSetChanged();
        } else if (viewId == R.id.tv_staff_type) {//员工类型
            // Each dictionary pick sets both the visible name and the matching Integer code field
            // that saveStaffInfo sends; the text alone is never read back.
            HRMUtils.getByDataTypeCode(getNetTag(), this, "employee_type", list -> {
                typeList = new ArrayList<>();
                typeList.addAll(list);
                BaseUtils.showTypeDialog(this, typeList, (option1, option2, option3, positionView) -> {

                    setText(R.id.tv_staff_type, typeList.get(option1).getDictionaryName());
                    employType = Integer.parseInt(typeList.get(option1).getDictionaryId());
                });
            });
        } else if (viewId == R.id.tv_permanent_date) {//转正期限
            HRMUtils.getByDataTypeCode(getNetTag(), this, "probation_period", list -> {
                periodList = new ArrayList<>();
                periodList.addAll(list);
                BaseUtils.showTypeDialog(this, periodList, (option1, option2, option3, positionView) -> {

                    setText(R.id.tv_permanent_date, periodList.get(option1).getDictionaryName());
                    probationPeriod = Integer.parseInt(periodList.get(option1).getDictionaryId());
                });
            });
        } else if (viewId == R.id.tv_user_sex) {//性别
            HRMUtils.getByDataTypeCode(getNetTag(), this, "gender", list -> {
                sexList = new ArrayList<>();
                sexList.addAll(list);
                BaseUtils.showTypeDialog(this, sexList, (option1, option2, option3, positionView) -> {

                    setText(R.id.tv_user_sex, sexList.get(option1).getDictionaryName());
                    userGender = Integer.parseInt(sexList.get(option1).getDictionaryId());
                });
            });
        } else if (viewId == R.id.tv_wedding_state) {//婚姻状态
            HRMUtils.getByDataTypeCode(getNetTag(), this, "marital_status", list -> {
                marriageList = new ArrayList<>();
                marriageList.addAll(list);
                BaseUtils.showTypeDialog(this, marriageList, (option1, option2, option3, positionView) -> {

                    setText(R.id.tv_wedding_state, marriageList.get(option1).getDictionaryName());
                    maritalStatus = Integer.parseInt(marriageList.get(option1).getDictionaryId());
                });
            });
        } else if (viewId == R.id.tv_card_from) {//户口类型
            // The household-type dictionary is kept in idCardTypeList, and its code goes into
            // householdType.
            HRMUtils.getByDataTypeCode(getNetTag(), this, "household_type", list -> {
                idCardTypeList = new ArrayList<>();
                idCardTypeList.addAll(list);
                BaseUtils.showTypeDialog(this, idCardTypeList, (option1, option2, option3, positionView) -> {

                    setText(R.id.tv_card_from, idCardTypeList.get(option1).getDictionaryName());
                    householdType = Integer.parseInt(idCardTypeList.get(option1).getDictionaryId());
                });
            });
        } else if (viewId == R.id.tv_politic_state) {//政治面貌
            HRMUtils.getByDataTypeCode(getNetTag(), this, "politics_status", list -> {
                politicsList = new ArrayList<>();
                politicsList.addAll(list);
                BaseUtils.showTypeDialog(this, politicsList, (option1, option2, option3, positionView) -> {

                    setText(R.id.tv_politic_state, politicsList.get(option1).getDictionaryName());
                    politicsStatus = Integer.parseInt(politicsList.get(option1).getDictionaryId());
                });
            });
        }
    }

    /**
     * Builds the save request in sections and validates as it goes; any failed check returns with
     * a toast before requestSave, discarding the partly filled DTO.
     */
    private void saveStaffInfo() {
        //组装请求参数
        StaffInfoEditDTO dto = new StaffInfoEditDTO();
        dto.setUserId(userId);
        //拿到所有请求参数
        if (TextUtils.isEmpty(mEtName.getText())) {
            ToastUtils.show("请输入姓名");
            return;
        }
        // An empty email is allowed and is sent as null; a non-empty one must pass
        // BaseUtils.isEmail after trimming.
        if (!TextUtils.isEmpty(mEtMail.getText().toString().trim())) {
            if (!BaseUtils.isEmail(mEtMail.getText().toString().trim())) {
                ToastUtils.show("请输入正确的邮箱");
                return;
            }
        }
        // Checks the shown department name, not organizationId, so a loaded name counts as a
        // choice even when the id field is an empty string.
        if (TextUtils.isEmpty(mTvUserGroup.getText())) {
            ToastUtils.show("请选择部门");
            return;
        }
        if (TextUtils.isEmpty(mEtPosition.getText())) {
            ToastUtils.show("请输入职务");
            return;
        }
        // The phone is optional, but when present it must pass BaseUtils.verifyPhoneNum.
        if (!TextUtils.isEmpty(mEtPhone.getText())) {
            if (!BaseUtils.verifyPhoneNum(ToolUtils.getText(EditStaffInfoActivity.this, R.id.et_user_phone))) {
                ToastUtils.show("手机号输入有误");
                return;
            }
        }
        if (TextUtils.isEmpty(mTvJoinDate.getText())) {
            ToastUtils.show("请选择加入时间");
            return;
        }
        //组装个人基本信息
        StaffInfoEditDTO.UserBasicInfoDTO userBasicInfoDTO = new StaffInfoEditDTO.UserBasicInfoDTO();
        userBasicInfoDTO.setUserName(mEtName.getText().toString());
        // Optional text fields are sent as null when empty rather than as empty strings.
        userBasicInfoDTO.setUserEmail(TextUtils.isEmpty(mEtMail.getText().toString().trim()) ? null : mEtMail.getText().toString().trim());
        userBasicInfoDTO.setDepartmentIdMaster(organizationId);
        userBasicInfoDTO.setEmployeeJob(mEtPosition.getText().toString());
        userBasicInfoDTO.setUserPhone(TextUtils.isEmpty(mEtPhone.getText()) ? null : mEtPhone.getText().toString());
        userBasicInfoDTO.setEmployeeNo(TextUtils.isEmpty(mEtStaffNo.getText()) ? null : mEtStaffNo.getText().toString());
        userBasicInfoDTO.setEmployeeOfficeLocation(TextUtils.isEmpty(mEtCompanyAddress.getText()) ? null : mEtCompanyAddress.getText().toString());
        userBasicInfoDTO.setEmployeeDescribe(TextUtils.isEmpty(mEtBackInfo.getText()) ? null : mEtBackInfo.getText().toString());
        // The join date was shown as "yyyy-MM-dd" and is sent as a stamp; the emptiness check
        // above means this branch always converts.
        userBasicInfoDTO.setEmployeeHiredate(TextUtils.isEmpty(mTvJoinDate.getText().toString()) ? null : DateSelectUtils.timeToStamp(mTvJoinDate.getText().toString(), "yyyy-MM-dd"));
        dto.setUserBasicInfo(userBasicInfoDTO);

        // 组装工作信息
        StaffInfoEditDTO.UserWorkInfoDTO workInfoDTO = new StaffInfoEditDTO.UserWorkInfoDTO();
        // The formal date is optional and sent as null when empty; employType and probationPeriod
        // go out as the dictionary codes held in the fields.
        workInfoDTO.setEmployeePositiveTime(TextUtils.isEmpty(mTvForamlDate.getText()) ? null : DateSelectUtils.timeToStamp(mTvForamlDate.getText().toString(), "yyyy-MM-dd"));
        workInfoDTO.setEmployeeType(employType);
        workInfoDTO.setProbationPeriod(probationPeriod);
        workInfoDTO.setJobRank(TextUtils.isEmpty(ToolUtils.getText(EditStaffInfoActivity.this, R.id.et_position_level)) ? null : ToolUtils.getText(this, R.id.et_position_level));

        dto.setUserWorkInfo(workInfoDTO);
        //个人资料信息
        String cname = ToolUtils.mustEnter(EditStaffInfoActivity.this, R.id.et_user_card_name, "请输入身份证姓名");
        if (cname.isEmpty()) {
            return;
        }
        // The name must have at least 2 characters; the upper limit of 6 comes from the input set
        // up in initListener.
        if (cname.length() < 2) {
            ToastUtils.show("身份证姓名请输入2-6位汉字");
            return;
        }
        String cno = ToolUtils.mustEnter(EditStaffInfoActivity.this, R.id.et_user_id_card, "请输入身份证号");
        if (cno.isEmpty()) {
            return;
        }
        // Validation sees the upper-cased number so a lower-case x check character passes, but the
        // number is sent exactly as typed.
        if (!IdCardUtil.IDCardValidate(cno.toUpperCase())) {
            ToastUtils.show("请输入正确的身份证号码");
            return;

        }
        // Birth date is required, so the later emptiness test on birth always takes the conversion
        // branch.
        String birth = ToolUtils.mustEnter(EditStaffInfoActivity.this, R.id.tv_user_birth, "请选择出生日期");
        if (birth.isEmpty()) {
            return;
        }

        StaffInfoEditDTO.UserPersonalInfoDTO userPersonalInfoDTO = new StaffInfoEditDTO.UserPersonalInfoDTO();
        userPersonalInfoDTO.setIdCardName(cname);
        userPersonalInfoDTO.setIdNumber(cno);
        userPersonalInfoDTO.setUserBirth(TextUtils.isEmpty(birth) ? null : DateSelectUtils.timeToStamp(birth, "yyyy-MM-dd"));
        userPersonalInfoDTO.setUserGender(userGender);
        userPersonalInfoDTO.setNation(TextUtils.isEmpty(ToolUtils.getText(EditStaffInfoActivity.this, R.id.tv_user_country)) ? null : ToolUtils.getText(EditStaffInfoActivity.this, R.id.tv_user_country));
        userPersonalInfoDTO.setIdCardAddress(TextUtils.isEmpty(ToolUtils.getText(EditStaffInfoActivity.this, R.id.et_user_card_address)) ? null : ToolUtils.getText(EditStaffInfoActivity.this, R.id.et_user_card_address));
        // The validity type is always sent; the date is sent only for type 0 and only when one was
        // picked, otherwise null.
        userPersonalInfoDTO.setIdCardValidityType(idCardValidityType);
        if (idCardValidityType == 0) {
            userPersonalInfoDTO.setIdCardValidity(TextUtils.isEmpty(ToolUtils.getText(EditStaffInfoActivity.this, R.id.tv_valid_specific_date)) ? null : DateSelectUtils.timeToStamp(ToolUtils.getText(EditStaffInfoActivity.this, R.id.tv_valid_specific_date), "yyyy-MM-dd"));
        } else {
            userPersonalInfoDTO.setIdCardValidity(null);
        }

        userPersonalInfoDTO.setMaritalStatus(maritalStatus);
        // Like the other optional dates, the first work date becomes a stamp when present and null
        // when empty.
        userPersonalInfoDTO.setFirstTimeWorkingHours(TextUtils.isEmpty(ToolUtils.getText(EditStaffInfoActivity.this, R.id.tv_first_work_date)) ? null : DateSelectUtils.timeToStamp(ToolUtils.getText(EditStaffInfoActivity.this, R.id.tv_first_work_date), "yyyy-MM-dd"));
        userPersonalInfoDTO.setHouseholdType(householdType);
        userPersonalInfoDTO.setAddress(TextUtils.isEmpty(ToolUtils.getText(EditStaffInfoActivity.this, R.id.et_home_address)) ? null : ToolUtils.getText(EditStaffInfoActivity.this, R.id.et_home_address));
        userPersonalInfoDTO.setPoliticsStatus(politicsStatus);
        userPersonalInfoDTO.setSocialSecurityAccount(TextUtils.isEmpty(ToolUtils.getText(EditStaffInfoActivity.this, R.id.et_social_security)) ? null : ToolUtils.getText(EditStaffInfoActivity.this, R.id.et_social_security));
        userPersonalInfoDTO.setProvidentFundAccount(TextUtils.isEmpty(ToolUtils.getText(EditStaffInfoActivity.this, R.id.et_social_fund)) ? null : ToolUtils.getText(EditStaffInfoActivity.this, R.id.et_social_fund));
        dto.setUserPersonalInfo(userPersonalInfoDTO);

        //紧急联系人信息
        boolean isTrue = true;
        // Only non-empty contact phones are checked; the loop stops at the first invalid one and a
        // single toast covers them all.
        if (CollectionUtils.isNotEmpty(emergencies)) {
            for (UserEmergencyContact contact : emergencies) {
                if (!TextUtils.isEmpty(contact.getContactPhone())) {
                    if (!BaseUtils.verifyPhoneNum(contact.getContactPhone())) {
                        isTrue = false;
                        break;
                    }
                }
            }
        }
        if (!isTrue) {
            ToastUtils.show("紧急联系人手机号输入有误");
            return;
        }
        // Emergency contacts are sent as the row models themselves, with no conversion.
        dto.setUserEmergencyContactList(emergencies);
        //家庭信息
        isTrue = true;
        if (CollectionUtils.isNotEmpty(families)) {
            for (UserFamilyInfo contact : families) {
                if (!TextUtils.isEmpty(contact.getPhone())) {
                    if (!BaseUtils.verifyPhoneNum(contact.getPhone())) {
                        isTrue = false;
                        break;
                    }
                }
            }
        }
        if (!isTrue) {
            ToastUtils.show("家庭信息手机号输入有误");
            return;
        }
        // Family rows are copied into DTOs, converting the birthday string to a stamp (null when
        // empty) and keeping the Integer codes.
        List<StaffInfoEditDTO.UserFamilyInfoDTO> fl = new ArrayList<>();
        for (UserFamilyInfo model : families) {
            StaffInfoEditDTO.UserFamilyInfoDTO uf = new StaffInfoEditDTO.UserFamilyInfoDTO();
            uf.setBirthday(TextUtils.isEmpty(model.getBirthday()) ? null : DateSelectUtils.timeToStamp(model.getBirthday(), "yyyy-MM-dd"));
            uf.setGender(model.getGender());
            uf.setName(model.getName());
            uf.setPhone(model.getPhone());
            uf.setRelation(model.getRelation());
            fl.add(uf);
        }
        dto.setUserFamilyInfoList(fl);
        //教育背景信息
        List<StaffInfoEditDTO.UserEducationBackgroundDTO> el = new ArrayList<>();
        for (UserEducationBackground model : educations) {
            StaffInfoEditDTO.UserEducationBackgroundDTO eb = new StaffInfoEditDTO.UserEducationBackgroundDTO();
            eb.setEducationInfo(model.getEducationInfo());
            eb.setGraduateSchool(model.getGraduateSchool());
            eb.setProfessional(model.getProfessional());
            eb.setGraduationTime(TextUtils.isEmpty(model.getGraduationTime()) ? null : DateSelectUtils.timeToStamp(model.getGraduationTime(), "yyyy-MM-dd"));
            el.add(eb);
        }
        dto.setUserEducationBackgroundList(el);

        //银行卡信息
        dto.setUserBankCardList(banksBeans);
        //合同信息
        List<StaffInfoEditDTO.UserContractDTO> cl = new ArrayList<>();
        for (UserContract model : contracts) {
            StaffInfoEditDTO.UserContractDTO uc = new StaffInfoEditDTO.UserContractDTO();
            uc.setContractCompany(model.getContractCompany());
            uc.setContractDeadlineType(model.getContractDeadlineType());
            uc.setContractType(model.getContractType());
            uc.setRenewNumber(model.getRenewNumber());
            uc.setContractStartTime(TextUtils.isEmpty(model.getContractStartTime()) ? null : DateSelectUtils.timeToStamp(model.getContractStartTime(), "yyyy-MM-dd"));
            uc.setContractEndTime(TextUtils.isEmpty(model.getContractEndTime()) ? null : DateSelectUtils.timeToStamp(model.getContractEndTime(), "yyyy-MM-dd"));
            cl.add(uc);
        }
        dto.setUserContractList(cl);
        //员工资料
        UserMaterialInfo materialInfo = new UserMaterialInfo();
        // Reads the six photo entries by fixed index, so it expects the list built by
        // setStaffInfo; an entry with no picture sends null.
        materialInfo.setIdCardFace(TextUtils.isEmpty(photoMateriaAdapter.getData().get(0).getPicPath()) ? null : photoMateriaAdapter.getData().get(0).getPicPath());
        materialInfo.setIdCardNationalEmblem(TextUtils.isEmpty(photoMateriaAdapter.getData().get(1).getPicPath()) ? null : photoMateriaAdapter.getData().get(1).getPicPath());
        materialInfo.setDegreeCertificate(TextUtils.isEmpty(photoMateriaAdapter.getData().get(2).getPicPath()) ? null : photoMateriaAdapter.getData().get(2).getPicPath());
        materialInfo.setDiploma(TextUtils.isEmpty(photoMateriaAdapter.getData().get(3).getPicPath()) ? null : photoMateriaAdapter.getData().get(3).getPicPath());
        materialInfo.setPreviousCompanyResignationCertificate(TextUtils.isEmpty(photoMateriaAdapter.getData().get(4).getPicPath()) ? null : photoMateriaAdapter.getData().get(4).getPicPath());
        materialInfo.setStaffPhotos(TextUtils.isEmpty(photoMateriaAdapter.getData().get(5).getPicPath()) ? null : photoMateriaAdapter.getData().get(5).getPicPath());
        dto.setUserMaterialInfo(materialInfo);
        //请求接口
        mPresenter.requestSave(dto);
    }

    /**
     * 两个时间比较 相差的年月
     */
    public static String dayCompare(Date d1, Date d2) {

        // Counts whole calendar months between the two dates, ignoring days, and splits the count
        // into years and months; d1 is the earlier date. Example: d1 in month index 2 and d2 in
        // month index 0 five years later gives 5*12 - 2 = 58 months, shown as 4年10月.
        Calendar now = Calendar.getInstance();
        now.setTime(d1);
        Calendar createDate = Calendar.getInstance();
        createDate.setTime(d2);
        int result = (createDate.get(Calendar.YEAR) * 12 + createDate.get(Calendar.MONTH)) - (now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH));
        // For 0 to 11 months the year part is 0 and the remainder is the month count itself.
        int year = result >= 12 ? result / 12 : 0;
        int mouth = result % 12;

        return year + "年" + mouth + "月";
    }

    @Override
    public void onSelect(String time) {
        // Index 0 fills the join date and recomputes the tenure shown next to it as the months
        // from that date to today.
        if (dateChooseIndex == 0) {//加入时间
            mTvJoinDate.setText(time);
            Date d1 = DateSelectUtils.timeToDate("yyyy-MM-dd", DateSelectUtils.getCurrentTime());
            Date d2 = DateSelectUtils.timeToDate("yyyy-MM-dd", time);
            mTvStaffStayYear.setText(dayCompare(d2, d1));
        } else if (dateChooseIndex == 1) {//转正日期
            mTvForamlDate.setText(time);
        } else if (dateChooseIndex == 2) {//有效期具体期限
            mTvGetSpecificDate.setText(time);
        } else if (dateChooseIndex == 3) {//首次参加工作时间
            mTvFirstWorkDate.setText(time);
            Date d1 = DateSelectUtils.timeToDate("yyyy-MM-dd", DateSelectUtils.getCurrentTime());
            Date d2 = DateSelectUtils.timeToDate("yyyy-MM-dd", time);
            ToolUtils.setText(this, R.id.tv_work_years, dayCompare(d2, d1));
        } else if (dateChooseIndex == 4) {//出生日期
            try {
                mTvBirth.setText(time);
                mEtUser.setText("" + getAge(parse(time)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void getEventBusData(EventBusMode eventBusData) {
        super.getEventBusData(eventBusData);
        // Only SELECT_PERSON messages with page mode 4, the mode the department picker is opened
        // with, are handled; the first selected entry supplies the organization id and name.
        if (eventBusData != null && eventBusData.getEventBusType() == EventBusType.SELECT_PERSON) {
            ArrayList<QueryTeamOrgEmpTreeResult> result = (ArrayList<QueryTeamOrgEmpTreeResult>) eventBusData.getMode();
            if (eventBusData.getPageMode() == 4) {
                organizationId = result.get(0).getOrganizationId() + "";
                mTvUserGroup.setText(result.get(0).getOrganizationName());
            }
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        if (i == R.id.rb_temporary_valid) {
            idCardValidityType = 0;
        } else {
            idCardValidityType = 1;
        }
        mLlValidDate.setVisibility(i == R.id.rb_temporary_valid ? View.VISIBLE : View.GONE);
    }

    @Override
    public void requestSaveSuccess(StaffSaveVO vo) {
        // On success a GroupEvent is posted before the screen closes so that a list listening for
        // it can refresh.
        ToastUtils.show("资料修改完成");
        //刷新列表
        EventBus.getDefault().post(new GroupEvent());
        //返回上一级界面
        finish();
    }

    @Override
    public void requestDetailSuccess(StaffInfoVONew bean) {
        // Stores the record before filling, because setStaffInfo reads only the field.
        this.bean = bean;
        setStaffInfo();
    }

    private void setStaffInfo() {
        // Each text value below falls back to an empty string when the record or its nested part
        // is missing, so no view keeps stale text.
        organizationId = bean != null && !TextUtils.isEmpty(bean.getDepartmentIdMaster()) ? bean.getDepartmentIdMaster() : "";

        ToolUtils.setText(this, R.id.et_user_name,
                bean != null && !TextUtils.isEmpty(bean.getUserName()) ? bean.getUserName() : "");

        ToolUtils.setText(this, R.id.et_user_email,
                bean != null && bean.getUserBasicInfo() != null && !TextUtils.isEmpty(bean.getUserBasicInfo().getUserEmail()) ? bean.getUserBasicInfo().getUserEmail() : "");

        ToolUtils.setText(this, R.id.tv_user_group,
                bean != null && !TextUtils.isEmpty(bean.getDepartmentNameMaster()) ? bean.getDepartmentNameMaster() : "");

        ToolUtils.setText(this, R.id.et_user_job,
                bean != null && !TextUtils.isEmpty(bean.getEmployeeJob()) ? bean.getEmployeeJob() : "");

        ToolUtils.setText(this, R.id.et_user_phone,
                bean != null && bean.getUserBasicInfo() != null && !TextUtils.isEmpty(bean.getUserBasicInfo().getUserPhone()) ? bean.getUserBasicInfo().getUserPhone() : "");

        ToolUtils.setText(this, R.id.et_user_code,
                bean != null && bean.getUserBasicInfo() != null && !TextUtils.isEmpty(bean.getUserBasicInfo().getEmployeeNo()) ? bean.getUserBasicInfo().getEmployeeNo() : "");

        ToolUtils.setText(this, R.id.et_company_address,
                bean != null && bean.getUserBasicInfo() != null && !TextUtils.isEmpty(bean.getUserBasicInfo().getEmployeeOfficeLocation()) ? bean.getUserBasicInfo().getEmployeeOfficeLocation() : "");

        ToolUtils.setText(this, R.id.et_back_info,
                bean != null && bean.getUserBasicInfo() != null && !TextUtils.isEmpty(bean.getUserBasicInfo().getEmployeeDescribe()) ? bean.getUserBasicInfo().getEmployeeDescribe() : "");

        // Server dates arrive as "yyyy-MM-dd HH:mm:ss" and are shown as "yyyy-MM-dd", the format
        // the pickers write and saveStaffInfo parses.
        ToolUtils.setText(this, R.id.tv_join_date,
                bean != null && bean.getUserBasicInfo() != null && !TextUtils.isEmpty(bean.getUserBasicInfo().getEmployeeHiredate()) ? DateSelectUtils.format2format(bean.getUserBasicInfo().getEmployeeHiredate(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd") : "");

        ToolUtils.setText(this, R.id.tv_employe_age,
                bean != null && bean.getUserBasicInfo() != null && !TextUtils.isEmpty(bean.getUserBasicInfo().getSiLing()) ? bean.getUserBasicInfo().getSiLing() : "");
        //工作信息
        employType = bean.getUserWorkInfo() == null ? null : bean.getUserWorkInfo().getEmployeeType();
        probationPeriod = bean.getUserWorkInfo() == null ? null : bean.getUserWorkInfo().getProbationPeriod();
        // Codes are shown through the RosterConstant lookups, while the picker dialogs show
        // dictionary names, so the text depends on which path set it last.
        ToolUtils.setText(this, R.id.tv_staff_type,
                bean != null && bean.getUserWorkInfo() != null && bean.getUserWorkInfo().getEmployeeType() != null ? RosterConstant.EmployeeTypeEnum.getValueByCode(bean.getUserWorkInfo().getEmployeeType()) : "");

        ToolUtils.setText(this, R.id.tv_staff_state,
                bean != null && bean.getUserWorkInfo() != null && bean.getUserWorkInfo().getEmployeeStatus() != null ? RosterConstant.EmployStatusEnum.getValueByCode(bean.getUserWorkInfo().getEmployeeStatus()) : "");

        ToolUtils.setText(this, R.id.tv_permanent_date,
                bean != null && bean.getUserWorkInfo() != null && bean.getUserWorkInfo().getProbationPeriod() != null ? RosterConstant.ProbationPeriodEnum.getValueByCode(bean.getUserWorkInfo().getProbationPeriod()) : "");
        ToolUtils.setText(this, R.id.tv_turn_formal_date,
                bean != null && bean.getUserWorkInfo() != null && !TextUtils.isEmpty(bean.getUserWorkInfo().getEmployeePositiveTime()) ? DateSelectUtils.format2format(bean.getUserWorkInfo().getEmployeePositiveTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd") : "");
        ToolUtils.setText(this, R.id.et_position_level,
                bean != null && bean.getUserWorkInfo() != null && !TextUtils.isEmpty(bean.getUserWorkInfo().getJobRank()) ? bean.getUserWorkInfo().getJobRank() : "");
        //个人信息相关
        userGender = bean.getUserPersonalInfo() == null ? null : bean.getUserPersonalInfo().getUserGender();
        // A missing validity type falls back to 0, the specific-date case.
        idCardValidityType = bean != null && bean.getUserPersonalInfo() != null && bean.getUserPersonalInfo().getIdCardValidityType() != null ? bean.getUserPersonalInfo().getIdCardValidityType() : 0;
        maritalStatus = bean.getUserPersonalInfo() == null ? null : bean.getUserPersonalInfo().getMaritalStatus();
        householdType = bean.getUserPersonalInfo() == null ? null : bean.getUserPersonalInfo().getHouseholdType();
        politicsStatus = bean.getUserPersonalInfo() == null ? null : bean.getUserPersonalInfo().getPoliticsStatus();

        ToolUtils.setText(this, R.id.et_user_card_name,
                bean != null && bean.getUserPersonalInfo() != null && !TextUtils.isEmpty(bean.getUserPersonalInfo().getIdCardName()) ? bean.getUserPersonalInfo().getIdCardName() : "");

        ToolUtils.setText(this, R.id.et_user_id_card,
                bean != null && bean.getUserPersonalInfo() != null && !TextUtils.isEmpty(bean.getUserPersonalInfo().getIdNumber()) ? bean.getUserPersonalInfo().getIdNumber() : "");

        ToolUtils.setText(this, R.id.tv_user_birth,
                bean != null && bean.getUserPersonalInfo() != null && !TextUtils.isEmpty(bean.getUserPersonalInfo().getUserBirth()) ? DateSelectUtils.format2format(bean.getUserPersonalInfo().getUserBirth(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd") : "");
        // parse reads only the leading "yyyy-MM-dd" part of the full server timestamp, so the time
        // portion is ignored; with no birth date the age shows 0.
        if (bean.getUserPersonalInfo() != null && !TextUtils.isEmpty(bean.getUserPersonalInfo().getUserBirth())) {
            try {
                mEtUser.setText("" + getAge(parse(bean.getUserPersonalInfo().getUserBirth())));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            mEtUser.setText("0");
        }
        ToolUtils.setText(this, R.id.tv_user_sex,
                bean != null && bean.getUserPersonalInfo() != null && bean.getUserPersonalInfo().getUserGender() != null ? RosterConstant.SexStatusEnum.getValueByCode(bean.getUserPersonalInfo().getUserGender()) : "");

        ToolUtils.setText(this, R.id.tv_user_country,
                bean != null && bean.getUserPersonalInfo() != null && !TextUtils.isEmpty(bean.getUserPersonalInfo().getNation()) ? bean.getUserPersonalInfo().getNation() : "");

        ToolUtils.setText(this, R.id.et_user_card_address,
                bean != null && bean.getUserPersonalInfo() != null && !TextUtils.isEmpty(bean.getUserPersonalInfo().getIdCardAddress()) ? bean.getUserPersonalInfo().getIdCardAddress() : "");

        // Sets both radio buttons explicitly; the checked-change listener then keeps
        // idCardValidityType and the date row in step.
        if (idCardValidityType == 0) {
            mCheckShort.setChecked(true);
            mCheckLong.setChecked(false);
            ToolUtils.setText(this, R.id.tv_valid_specific_date,
                    bean != null && bean.getUserPersonalInfo() != null && !TextUtils.isEmpty(bean.getUserPersonalInfo().getIdCardValidity()) ? DateSelectUtils.format2format(bean.getUserPersonalInfo().getIdCardValidity(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd") : "");
        } else {
            ToolUtils.setText(this, R.id.tv_valid_specific_date, "");
            mCheckShort.setChecked(false);
            mCheckLong.setChecked(true);
        }
        ToolUtils.setText(this, R.id.tv_wedding_state,
                bean != null && bean.getUserPersonalInfo() != null && bean.getUserPersonalInfo().getMaritalStatus() != null ? RosterConstant.MaritalStatusEnum.getValueByCode(bean.getUserPersonalInfo().getMaritalStatus()) : "");

        ToolUtils.setText(this, R.id.tv_first_work_date,
                bean != null && bean.getUserPersonalInfo() != null && !TextUtils.isEmpty(bean.getUserPersonalInfo().getFirstTimeWorkingHours()) ? DateSelectUtils.format2format(bean.getUserPersonalInfo().getFirstTimeWorkingHours(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd") : "");

        // Work years shows the server's text, or 0 when it is missing.
        ToolUtils.setText(this, R.id.tv_work_years,
                bean != null && bean.getUserPersonalInfo() != null && !TextUtils.isEmpty(bean.getUserPersonalInfo().getWorkYears()) ? bean.getUserPersonalInfo().getWorkYears() : "0");

        ToolUtils.setText(this, R.id.tv_card_from,
                bean != null && bean.getUserPersonalInfo() != null && bean.getUserPersonalInfo().getHouseholdType() != null ? RosterConstant.HouseholdTypeEnum.getValueByCode(bean.getUserPersonalInfo().getHouseholdType()) : "");

        ToolUtils.setText(this, R.id.et_home_address,
                bean != null && bean.getUserPersonalInfo() != null && !TextUtils.isEmpty(bean.getUserPersonalInfo().getAddress()) ? bean.getUserPersonalInfo().getAddress() : "");

        ToolUtils.setText(this, R.id.tv_politic_state,
                bean != null && bean.getUserPersonalInfo() != null && bean.getUserPersonalInfo().getPoliticsStatus() != null ? RosterConstant.PoliticsStatusEnum.getValueByCode(bean.getUserPersonalInfo().getPoliticsStatus()) : "");

        ToolUtils.setText(this, R.id.et_social_security,
                bean != null && bean.getUserPersonalInfo() != null && !TextUtils.isEmpty(bean.getUserPersonalInfo().getSocialSecurityAccount()) ? bean.getUserPersonalInfo().getSocialSecurityAccount() : "");

        ToolUtils.setText(this, R.id.et_social_fund,
                bean != null && bean.getUserPersonalInfo() != null && !TextUtils.isEmpty(bean.getUserPersonalInfo().getProvidentFundAccount()) ? bean.getUserPersonalInfo().getProvidentFundAccount() : "");
        //紧急联系人
        emergencies.clear();
        if (CollectionUtils.isNotEmpty(bean.getUserEmergencyContactList())) {
            emergencies.addAll(bean.getUserEmergencyContactList());
        } else {
            emergencies.add(new UserEmergencyContact());
        }
        contactsInfoAdapter.notifyDataSetChanged();
        //家庭信息
        families.clear();
        if (CollectionUtils.isNotEmpty(bean.getUserFamilyInfoList())) {
            families.addAll(bean.getUserFamilyInfoList());
            //处理时间格式
            for (UserFamilyInfo familyInfo : families) {
                if (!TextUtils.isEmpty(familyInfo.getBirthday())) {
                    familyInfo.setBirthday(DateSelectUtils.format2format(familyInfo.getBirthday(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
                }
            }
        } else {
            families.add(new UserFamilyInfo());
        }
        familyInfoAdapter.notifyDataSetChanged();
        //教育背景信息
        educations.clear();
        if (CollectionUtils.isNotEmpty(bean.getUserEducationBackgroundList())) {
            educations.addAll(bean.getUserEducationBackgroundList());
            //处理时间
            for (UserEducationBackground item : educations) {
                if (!TextUtils.isEmpty(item.getGraduationTime())) {
                    item.setGraduationTime(DateSelectUtils.format2format(item.getGraduationTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
                }
            }
        } else {
            educations.add(new UserEducationBackground());
        }
        educationInfoAdapter.notifyDataSetChanged();
        //银行卡信息
        banksBeans.clear();
        if (CollectionUtils.isNotEmpty(bean.getUserBankCardList())) {
            banksBeans.addAll(bean.getUserBankCardList());
        } else {
            banksBeans.add(new UserBankCard());
        }
        bankInfoAdapter.notifyDataSetChanged();
        //合同信息
        contracts.clear();
        if (CollectionUtils.isNotEmpty(bean.getUserContractList())) {
            contracts.addAll(bean.getUserContractList());
            // Both contract dates are reformatted in place, which also lets the start/end
            // comparison in the row pickers parse them with "yyyy-MM-dd".
            for (UserContract contract : contracts) {
                if (!TextUtils.isEmpty(contract.getContractStartTime())) {
                    contract.setContractStartTime(DateSelectUtils.format2format(contract.getContractStartTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
                }
                if (!TextUtils.isEmpty(contract.getContractEndTime())) {
                    contract.setContractEndTime(DateSelectUtils.format2format(contract.getContractEndTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
                }
            }
        } else {
            contracts.add(new UserContract());
        }
        contractInfoAdapter.notifyDataSetChanged();
        //员工资料
        staffPhotoMateriaList.clear();
        if (bean.getUserMaterialInfo() != null && !TextUtils.isEmpty(bean.getUserMaterialInfo().getIdCardFace())) {
            staffPhotoMateriaList.add(new StaffPhotoMateriaModel("身份证（人像面）", true, bean.getUserMaterialInfo().getIdCardFace()));
        } else {
            staffPhotoMateriaList.add(new StaffPhotoMateriaModel("身份证（人像面）", false, ""));
        }

        if (bean.getUserMaterialInfo() != null && !TextUtils.isEmpty(bean.getUserMaterialInfo().getIdCardNationalEmblem())) {
            staffPhotoMateriaList.add(new StaffPhotoMateriaModel("身份证（国徽面）", true, bean.getUserMaterialInfo().getIdCardNationalEmblem()));
        } else {
            staffPhotoMateriaList.add(new StaffPhotoMateriaModel("身份证（国徽面）", false, ""));
        }
        if (bean.getUserMaterialInfo() != null && !TextUtils.isEmpty(bean.getUserMaterialInfo().getDegreeCertificate())) {
            staffPhotoMateriaList.add(new StaffPhotoMateriaModel("学历证书", true, bean.getUserMaterialInfo().getDegreeCertificate()));
        } else {
            staffPhotoMateriaList.add(new StaffPhotoMateriaModel("学历证书", false, ""));
        }
        if (bean.getUserMaterialInfo() != null && !TextUtils.isEmpty(bean.getUserMaterialInfo().getDiploma())) {
            staffPhotoMateriaList.add(new StaffPhotoMateriaModel("学位证书", true, bean.getUserMaterialInfo().getDiploma()));
        } else {
            staffPhotoMateriaList.add(new StaffPhotoMateriaModel("学位证书", false, ""));
        }
        if (bean.getUserMaterialInfo() != null && !TextUtils.isEmpty(bean.getUserMaterialInfo().getPreviousCompanyResignationCertificate())) {
            staffPhotoMateriaList.add(new StaffPhotoMateriaModel("前公司离职证明", true, bean.getUserMaterialInfo().getPreviousCompanyResignationCertificate()));
        } else {
            staffPhotoMateriaList.add(new StaffPhotoMateriaModel("前公司离职证明", false, ""));
        }
        if (bean.getUserMaterialInfo() != null && !TextUtils.isEmpty(bean.getUserMaterialInfo().getStaffPhotos())) {
            staffPhotoMateriaList.add(new StaffPhotoMateriaModel("员工照片", true, bean.getUserMaterialInfo().getStaffPhotos()));
        } else {
            staffPhotoMateriaList.add(new StaffPhotoMateriaModel("员工照片", false, ""));
        }
        photoMateriaAdapter.notifyDataSetChanged();

    }

    //文字赋值
    public TextView setText(int id, String name) {
        // Sets the text of a view found by id in this activity and returns it; the id must belong
        // to a TextView in the layout.
        TextView textView = findViewById(id);
        textView.setText(name);
        return textView;
    }

    //adapter文字赋值
    public TextView setAdapterText(View item, int id, String name) {
        // Same as setText, but looks the id up inside the given row view.
        TextView textView = item.findViewById(id);
        textView.setText(name);
        return textView;
    }

    @Override
    protected String setTopBarTitle() {
        return "编辑个人档案";
    }

    @Override
    public void onSelect(List<LocalMedia> selectList) {
        // An empty or null pick does nothing; otherwise every picked item is wrapped as a local
        // image before upload.
        if (CollectionUtils.isEmpty(selectList)) {
            return;
        }
        ArrayList<ImageResultModel> imageResultModels = new ArrayList<>();
        for (LocalMedia m : selectList) {
            ImageResultModel imageResultModel = new ImageResultModel();
            imageResultModel.setAbsolutePath(BaseUtils.getImgPath(m));
            imageResultModel.setLocal(true);
            imageResultModels.add(imageResultModel);
        }

        //上传图片
        BaseUtils.uploadImage(getContext(), getNetTag(), imageResultModels, results -> {
            // Only the first upload result is used, with backslashes stripped from its path, and
            // it goes into the entry recorded in photoMateriaIndex, which is then marked shown.
            photoMateriaAdapter.getData().get(photoMateriaIndex).setPicPath(results.get(0).getAbsolutePath().replace("\\", ""));
            photoMateriaAdapter.getData().get(photoMateriaIndex).setShow(true);
            photoMateriaAdapter.setData(photoMateriaIndex, photoMateriaAdapter.getData().get(photoMateriaIndex));
            photoMateriaAdapter.notifyDataSetChanged();
        });
    }

    @Override
    public void upLoadFile(String paths) {

    }

    public Date parse(String strDate) throws ParseException {
        // Strict "yyyy-MM-dd" parse from the start of the string; trailing text such as a time
        // part is ignored, and an unreadable start throws ParseException.
        return new SimpleDateFormat("yyyy-MM-dd").parse(strDate);
    }

    public int getAge(Date birthDay) throws Exception {
        // Computes whole years of age: the year difference, minus one when this year's birthday
        // has not yet arrived. Example: born day 20 of a month, today day 10 of that same month 30
        // years later, gives 30 - 1 = 29.
        Calendar cal = Calendar.getInstance();
        //出生日期晚于当前时间，无法计算
        if (cal.getTime().before(birthDay)) {
            throw new IllegalArgumentException(
                    "The birthDay is before Now.It's unbelievable!");
        }
        int yearNow = cal.get(Calendar.YEAR);
        int monthNow = cal.get(Calendar.MONTH);
        int dayOfMonthNow = cal.get(Calendar.DAY_OF_MONTH);
        cal.setTime(birthDay);
        int yearBirth = cal.get(Calendar.YEAR);
        int monthBirth = cal.get(Calendar.MONTH);
        int dayOfMonthBirth = cal.get(Calendar.DAY_OF_MONTH);
        int age = yearNow - yearBirth;
        // An earlier month, or the same month with an earlier day, means the birthday is still
        // ahead this year.
        if (monthNow <= monthBirth) {
            if (monthNow == monthBirth) {
                if (dayOfMonthNow < dayOfMonthBirth) {
                    age--;
                }
            } else {
                age--;
            }
        }
        return age;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            // On a finger-down outside the focused EditText the keyboard is hidden, and the event
            // is then passed on normally so the tap still reaches its view.
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                //当前焦点
                View v = getCurrentFocus();
                if (isShouldHideInput(v, ev)) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        //关闭输入法
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                }
                return super.dispatchTouchEvent(ev);
            }
            //必不可少，否则所有的组件都不会有TouchEvent事件了
            if (getWindow().superDispatchTouchEvent(ev)) {
                return true;
            }
            return onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    /**
     * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，因为当用户点击EditText时则不能隐藏
     */
    public static boolean isShouldHideInput(View v, MotionEvent event) {
        // Returns true only when the focused view is an EditText and the touch lies outside its
        // on-screen box. Example: a box at left 100, top 200, size 300 by 50 spans x 100 to 400
        // and y 200 to 250, so a touch at (150, 300) hides the keyboard.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // The comparisons are strict, so a touch exactly on an edge counts as outside and also
            // hides the keyboard.
            return !(event.getX() > left) || !(event.getX() < right)
                    || !(event.getY() > top) || !(event.getY() < bottom);
        }
        return false;
    }
}
