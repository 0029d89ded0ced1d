/*
 * Runs the screen for adding a member to a team. It collects the name, phone, department choices,
 * job and optional details, checks them in `commit`, builds an `AddUserDTO` and hands it to the
 * presenter. `initData` reads the intent's "type" extra to decide whether the leader-type and
 * service rows are shown and required. It resolves the team id used by every organization picker
 * from the intent or from shared settings. Picker callbacks store ids in fields that `commit`
 * reads later, and `postAddMember` is the presenter's success callback, which broadcasts a refresh
 * event and closes the screen.
 */
package com.brarerix.common.address.addressadduser;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.model.TypeModel;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.utils.SpannableStringUtils;
import com.brarerix.common.CommonDataUtils;
import com.brarerix.common.R;
import com.brarerix.common.model.request.AddUserDTO;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.organization.JumpToOrganizationManage;
import com.brarerix.organization.model.SingleTeamOrganization;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 添加用户界面
 */
public class AddressAddUserActivity extends BaseMVPActivity<AddressAddUserContract.View, AddressAddUserPresenter>
        implements AddressAddUserContract.View, View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    private EditText          mEtUserPhone;
    private TextView          mTvUserGroup;
    private TextView          mTvDepartmentName;
    private TextView          mTvBelongDepartment;
    /**
     * Ids chosen in the `tv_fuze_bumen` picker. Each pick replaces the list rather than merging
     * into it, and `commit` sends it as `departmentIdArray` only when it is non-empty.
     */
    private List<String>      mDepartmentIdList = new ArrayList<>();
    /**
     * Required department id, set by the user-group picker. It stays null until a pick with a
     * non-null organization id arrives, and while it is null `commit` refuses to submit.
     */
    private String            mMasterDeptId;
    /**
     * Ids chosen in the belonging-department picker. It is sent as `subDeptIdList` only when
     * non-empty.
     */
    private List<String>      mSubDeptIdList    = new ArrayList<>();
    /**
     * Dictionary id of the chosen leader type. `commit` requires it only when `isGov` is true and
     * sends it as-is (possibly null) otherwise.
     */
    private String            mSelectedLeaderType;
    private RadioGroup        mRgGander;
    /**
     * Gender code sent with the request: 1 is set from `rb_man` and 2 from `rb_woman`. It starts
     * at 2, so 2 is sent if the radio group is never changed.
     */
    private int               mUserGender       = 2;
    private TextView          mTvLeaderType;
    private TextView          mTvJoinDate;
    private EditText          mEtDescription;
    private TextView          mTvRemarkLength;
    /**
     * Team id passed to every organization picker as a long. It must be numeric, because each
     * picker call parses it with `Long.parseLong`.
     */
    private String            companyId;
    private EditText          mEtUserName;
    private EditText          mEtUserJob;
    private EditText          mEtUserEmail;
    private LinearLayout      mLlLeaderType;
    private EditText          mEtUserCode;
    private EditText          mEtCompanyAddress;
    private RadioGroup        mRgServiceCommissioner;
    private LinearLayout      mLlService;
    private EditText          mEtServiceCode;
    /**
     * Set once in `initData`. It gates the leader-type check in `commit` and whether the service
     * fields are put in the request.
     */
    private boolean           isGov;

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_address_add_user_1;
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        // The top-bar "完成" button is the only trigger for validation and submission.
        getTopbarView().rightText("完成", v -> {
            commit();// 提交
        });
        TextView tvName = findViewById(R.id.tv_name);
        TextView tvPosition = findViewById(R.id.tv_position);
        mEtUserName = findViewById(R.id.et_user_name);
        TextView tvNumber = findViewById(R.id.tv_number);
        mEtUserPhone = findViewById(R.id.et_user_phone);
        mLlService = findViewById(R.id.ll_service);
        mRgServiceCommissioner = findViewById(R.id.rg_service_commissioner);
        mEtServiceCode = findViewById(R.id.et_service_code);
        mTvUserGroup = findViewById(R.id.tv_user_group);
        mTvDepartmentName = findViewById(R.id.tv_fuze_bumen);
        mTvBelongDepartment = findViewById(R.id.tv_belong_department);
        mEtUserJob = findViewById(R.id.et_user_job);
        mLlLeaderType = findViewById(R.id.ll_leader_type);
        TextView tvLeaderType = findViewById(R.id.tv_leader_type_title);
        mTvLeaderType = findViewById(R.id.tv_leader_type);
        mEtUserEmail = findViewById(R.id.et_user_email);
        mRgGander = findViewById(R.id.rg_gander);
        mEtUserCode = findViewById(R.id.et_user_code);
        mEtCompanyAddress = findViewById(R.id.et_company_address);
        TextView tvRuZhi = findViewById(R.id.tv_ruzhi);
        mTvJoinDate = findViewById(R.id.tv_join_date);
        mEtDescription = findViewById(R.id.et_description);
        mTvRemarkLength = findViewById(R.id.tv_editview_length);
        SpannableStringUtils.setTextHeadRedAfter(tvName);
        SpannableStringUtils.setTextHeadRedAfter(tvNumber);
        SpannableStringUtils.setTextHeadRedAfter(tvRuZhi);
        SpannableStringUtils.setTextHeadRedAfter(tvPosition);
        SpannableStringUtils.setTextHeadRedAfter(tvLeaderType);
        SpannableStringUtils.setTextHeadRedAfter((TextView) findViewById(R.id.tv1));
        BaseUtils.fixEditTextScrollBug(mEtDescription);
    }

    @Override
    protected void initData() {
        // A missing "type" extra reads as 0, so the screen defaults to the non-government mode
        // with the service and leader-type rows hidden.
        if (getIntent().getIntExtra("type", 0) > 0) {
            isGov = true;
            mLlService.setVisibility(View.VISIBLE);
            mLlLeaderType.setVisibility(View.VISIBLE);
        } else {
            isGov = false;
            mLlService.setVisibility(View.GONE);
            mLlLeaderType.setVisibility(View.GONE);
        }
        companyId = getIntent().getStringExtra("teamId");
        // An empty or missing "teamId" extra falls back to the company id from shared settings.
        if (TextUtils.isEmpty(companyId)) {
            companyId = SharedUtils.getCompanyId();
        }
        // 默认日期
        mTvJoinDate.setText(DateSelectUtils.getCurrDate("yyyy-MM-dd"));
    }

    @Override
    protected void initListener() {
        mTvUserGroup.setOnClickListener(this);
        mTvDepartmentName.setOnClickListener(this);
        mTvBelongDepartment.setOnClickListener(this);
        mTvLeaderType.setOnClickListener(this);
        mTvJoinDate.setOnClickListener(this);
        mRgGander.setOnCheckedChangeListener(this);
        mEtDescription.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence CharSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence CharSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shows the current length against 200. For example, 37 characters display
                // "37/200". This watcher only displays the count and does not cut the text.
                String size = editable.length() + "/" + 200;
                mTvRemarkLength.setText(size);
            }
        });
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        // Hides the keyboard before any picker or dialog opens.
        closeKeyboard();
        if (i == R.id.tv_user_group) {
            // 选择用户组
            JumpToOrganizationManage.selectSingleTeamSingleDept(this, Long.valueOf(Long.parseLong(companyId)),
                    singleTeamOrganization -> {
                        mMasterDeptId = null;
                        if (singleTeamOrganization == null) {
                            return;
                        }
                        // A result whose organization id is null still puts its name in the text
                        // view but leaves `mMasterDeptId` null, so `commit` still asks for a
                        // department.
                        mMasterDeptId = singleTeamOrganization.getOrganizationId() == null ? null : String.valueOf(singleTeamOrganization.getOrganizationId());
                        mTvUserGroup.setText(singleTeamOrganization.getOrganizationName());
                    });
        } else if (i == R.id.tv_fuze_bumen) {
            // 选择部门
            JumpToOrganizationManage.selectSingleTeamManyDept(this, new ArrayList<>(),
                    Long.valueOf(Long.parseLong(companyId)), newMembersList -> {
                        // The picker opens with an empty preselection and its result fully
                        // replaces the previous ids. Entries without an id are skipped entirely,
                        // while entries with an id but no name add the id but no text. For
                        // example, picks (id 1, "A"), (id 2, no name), (id 3, "C") give ids
                        // ["1","2","3"] and the text "A、C".
                        mDepartmentIdList = new ArrayList<>();
                        StringBuilder builder = new StringBuilder();
                        if (CollectionUtils.isNotEmpty(newMembersList)) {
                            for (SingleTeamOrganization singleTeamOrganization : newMembersList) {
                                if (singleTeamOrganization.getOrganizationId() == null) {
                                    continue;
                                }
                                mDepartmentIdList.add(String.valueOf(singleTeamOrganization.getOrganizationId()));
                                if (TextUtils.isEmpty(singleTeamOrganization.getOrganizationName())) {
                                    continue;
                                }
                                // "、" is appended only between names, never before the first one.
                                if (TextUtils.isEmpty(builder.toString())) {
                                    builder.append(singleTeamOrganization.getOrganizationName());
                                } else {
                                    builder.append("、");
                                    builder.append(singleTeamOrganization.getOrganizationName());
                                }
                            }
                        }
                        mTvDepartmentName.setText(builder.toString());
                    });
        } else if (i == R.id.tv_belong_department) {
            // Same collection rules as the department picker above, but the ids go to
            // `mSubDeptIdList` and the names to the belonging-department view.
            JumpToOrganizationManage.selectSingleTeamManyDept(this, new ArrayList<>(),
                    Long.valueOf(Long.parseLong(companyId)), newMembersList -> {
                        mSubDeptIdList = new ArrayList<>();
                        StringBuilder builder = new StringBuilder();
                        if (CollectionUtils.isNotEmpty(newMembersList)) {
                            for (SingleTeamOrganization singleTeamOrganization : newMembersList) {
                                if (singleTeamOrganization.getOrganizationId() == null) {
                                    continue;
                                }
                                mSubDeptIdList.add(String.valueOf(singleTeamOrganization.getOrganizationId()));
                                if (TextUtils.isEmpty(singleTeamOrganization.getOrganizationName())) {
                                    continue;
                                }
                                if (TextUtils.isEmpty(builder.toString())) {
                                    builder.append(singleTeamOrganization.getOrganizationName());
                                } else {
                                    builder.append("、");
                                    builder.append(singleTeamOrganization.getOrganizationName());
                                }
                            }
                        }
                        mTvBelongDepartment.setText(builder.toString());
                    });
        } else if (i == mTvLeaderType.getId()) {
            // 选择领导类型
            BaseUtils.showTypeDialog(this, CommonDataUtils.getLeaderTypeList(), (position, option2, option3, v) -> {
                // Looks up the chosen item by indexing a second call to `getLeaderTypeList` with
                // the dialog position. This relies on that call returning items in the same order
                // as the list shown.
                TypeModel typeModel = CommonDataUtils.getLeaderTypeList().get(position);
                mSelectedLeaderType = typeModel.getDictionaryId();
                mTvLeaderType.setText(typeModel.getDictionaryName());
            });
        } else if (i == R.id.tv_join_date) {
            // The chosen date string is written straight into the view, which `commit` reads as
            // the entry date.
            DateSelectUtils.selectDate(this, true, "yyyy-MM-dd",
                    S -> mTvJoinDate.setText(S));
        }
    }

    private void commit() {
        // Checks run in a fixed order, and the first failure shows its toast and returns, so only
        // one message appears per tap. Required fields are the name, phone, user-group department
        // and job, plus the leader type in government mode.
        if (TextUtils.isEmpty(mEtUserName.getText().toString().trim())) {
            ToastUtils.show("请输入姓名");
            return;
        }
        // Length is measured on the trimmed text in characters. A 2-character name passes and a
        // 7-character name fails before the Chinese-only check runs.
        if (mEtUserName.getText().toString().trim().length() < 2 || mEtUserName.getText().toString().trim().length() > 6) {
            ToastUtils.show("姓名请输入2-6个字符");
            return;
        }
        if (!RegexUtils.isZh(mEtUserName.getText().toString().trim())) {
            ToastUtils.show("姓名只允许输入汉字");
            return;
        }
        if (TextUtils.isEmpty(mEtUserPhone.getText().toString().trim())) {
            ToastUtils.show("请输入手机号");
            return;
        }
        if (!BaseUtils.verifyPhoneNum(mEtUserPhone.getText().toString().trim())) {
            ToastUtils.show("手机号格式不正确");
            return;
        }
        if (TextUtils.isEmpty(mMasterDeptId)) {
            ToastUtils.show("请选择所属部门");
            return;
        }
        if (TextUtils.isEmpty(mEtUserJob.getText().toString().trim())) {
            ToastUtils.show("请输入职位");
            return;
        }
        if (isGov) {
            if (TextUtils.isEmpty(mSelectedLeaderType)) {
                ToastUtils.show("请选择领导类型");
                return;
            }
        }
        // Email is optional. It is validated only when non-blank and is otherwise sent as an empty
        // string.
        if (!TextUtils.isEmpty(mEtUserEmail.getText().toString().trim())) {
            if (!BaseUtils.isEmail(mEtUserEmail.getText().toString().trim())) {
                ToastUtils.show("请输入正确的邮箱");
                return;
            }
        }

        // Every text field is sent trimmed. Blank optional fields such as the employee number,
        // office location and description go out as empty strings.
        AddUserDTO teamUserBO = new AddUserDTO();
        teamUserBO.setTeamId(companyId);
        teamUserBO.setUserName(mEtUserName.getText().toString().trim());
        teamUserBO.setUserPhone(mEtUserPhone.getText().toString().trim());
        teamUserBO.setMasterDeptId(mMasterDeptId);
        // When a department list is empty the DTO setter is not called, so the field keeps
        // whatever default `AddUserDTO` has.
        if (CollectionUtils.isNotEmpty(mDepartmentIdList)) {
            teamUserBO.setDepartmentIdArray(mDepartmentIdList);
        }
        if (CollectionUtils.isNotEmpty(mSubDeptIdList)) {
            teamUserBO.setSubDeptIdList(mSubDeptIdList);
        }
        teamUserBO.setEmployeeJob(mEtUserJob.getText().toString().trim());
        // Outside government mode the leader-type row is hidden, so this is normally null there.
        teamUserBO.setLeaderType(mSelectedLeaderType);
        teamUserBO.setUserEmail(mEtUserEmail.getText().toString().trim());
        teamUserBO.setUserGender(mUserGender);
        teamUserBO.setEmployeeNo(mEtUserCode.getText().toString().trim());
        teamUserBO.setEmployeeOfficeLocation(mEtCompanyAddress.getText().toString().trim());
        // Builds a datetime by appending midnight to the date. For example, a yyyy-MM-dd text
        // becomes "yyyy-MM-dd 00:00:00".
        teamUserBO.setEmployeeEntryTime(mTvJoinDate.getText().toString().trim() + " 00:00:00");
        teamUserBO.setEmployeeDescribe(mEtDescription.getText().toString().trim());
        // Service fields are added only in government mode. Any radio state other than the "yes"
        // button, including nothing checked, sends `false`.
        if (isGov){
            if (mRgServiceCommissioner.getCheckedRadioButtonId() == R.id.rb_service_commissioner_yes) {
                teamUserBO.setServiceSpecialist(true);
            } else {
                teamUserBO.setServiceSpecialist(false);
            }
            teamUserBO.setServiceId(mEtServiceCode.getText().toString().trim());
        }
        mPresenter.postAddMember(teamUserBO);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Ids other than the two gender buttons leave `mUserGender` unchanged.
        if (i == R.id.rb_man) {
            // 男
            mUserGender = 1;
        } else if (i == R.id.rb_woman) {
            // 女
            mUserGender = 2;
        }
    }

    @Override
    protected String setTopBarTitle() {
        return "添加成员";
    }

    @Override
    public void postAddMember(Object data) {
        ToastUtils.show("添加员工成功");
        EventBusMode mode = new EventBusMode(EventBusType.ADDRESS_BOOK_REFRESH_LIST);
        mode.setTempInt(3);
        EventBus.getDefault().post(mode);
        finish();
    }
}
