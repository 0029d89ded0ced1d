/*
 * Edits one team member's profile, or approves a request to join a team, on a single form and
 * submits the result through the presenter. initData picks the mode from the launching Intent:
 * type 3 parses a join application from JSON in setJoinData, and any other type asks the presenter
 * for the employee so that queryByEmployeeId can fill the form. Fields filled in that way, and the
 * pickers opened in onClick, store ids in member fields; the form's widgets hold the text. The
 * Done button validates the form, builds a TeamUserInfoBean and calls either postEditMember or
 * approvalJoinApply. Each success callback, and a confirmed leave from the leave screen, posts an
 * ADDRESS_BOOK_REFRESH_LIST event and finishes the activity.
 */
package com.brarerix.common.address.editorialstaff;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.RegexUtils;
import com.brarerix.ModuleSelect;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.model.TypeModel;
import com.brarerix.base.model.UserBaseInfoBean;
import com.brarerix.base.model.UserInfo;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.utils.SpannableStringUtils;
import com.brarerix.common.CommonDataUtils;
import com.brarerix.common.R;
import com.brarerix.common.address.model.result.TeamUserInfoBean;
import com.brarerix.common.address.model.result.TeamUserInfoBeanVO;
import com.brarerix.common.model.result.JoinApplyModel;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.organization.JumpToOrganizationManage;
import com.brarerix.organization.model.SingleTeamOrganization;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * 编辑人员信息
 */
public class EditorialStaffActivity extends BaseMVPActivity<EditorialStaffContract.View, EditorialStaffPresenter> implements EditorialStaffContract.View, View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    private RelativeLayout mLlGlobalSort;
    private LinearLayout mLlService;
    private RelativeLayout mRlLeaderType;
    private TextView mTvUserGroup;
    private TextView mTvFuzeBumen;
    private TextView mTvBelongDepartment;
    private TextView mTvLeaderType;
    private TextView mTvJoinDate;
    private TextView mTvEditviewLength;
    private TextView mTvDimission;
    private TextView mTvDelete;
    private EditText mEtUserName;
    private EditText mEtUserPhone;
    private EditText mEtGlobalSort;
    private EditText mEtServiceCode;
    private EditText mEtUserJob;
    private EditText mEtUserEmail;
    private EditText mEtUserCode;
    private EditText mEtCompanyAddress;
    private EditText mEtDescription;
    private TextView mTvUserState;
    private RadioGroup mRgGander;
    private RadioGroup mRgServiceCommissioner;
    private RadioButton mRbMan;
    private RadioButton mRbWoman;
    /**
     * Team the member belongs to. It falls back to the company id when the Intent has none. In
     * join mode setJoinData replaces it with the application's team id, or null when that id is 0.
     */
    private String mTeamId;
    /**
     * Ids of the departments the member is responsible for. Each pick or load replaces the whole
     * list, and the list is sent only when it is non-empty.
     */
    private List<String> mDepartmentIdList = new ArrayList<>();
    /**
     * Ids of the departments the member belongs to, kept in the same way as mDepartmentIdList.
     */
    private List<String> mSubDeptIdList = new ArrayList<>();
    /**
     * True when the team type is greater than 0. It shows the global sort, service and leader type
     * rows, makes a leader type required on save, and adds those values to the submitted bean.
     */
    private boolean isGov;
    /**
     * Gender code sent on save: 1 for man, 0 for woman, and 2 when neither is chosen, which is the
     * value setJoinData uses for a missing or "2" gender.
     */
    private int mUserGender = 2;
    private String mUserId;
    /**
     * Id of the main department. It is required on save, so a null value blocks submission until a
     * department is picked.
     */
    private String mMasterDeptId;
    /**
     * Dictionary id of the chosen leader type. It is required only when isGov is true.
     */
    private String mSelectedLeaderType;
    /**
     * Name from the loaded record, passed to the leave screen. The edited text field is not used
     * for that.
     */
    private String mUserName;
    private LinearLayout mLayoutBottom;
    /**
     * Screen mode from the Intent. 3 means approving a join application, and any other value means
     * editing an existing member.
     */
    private int type = 1;
    /**
     * Id of the join application, sent with approvalJoinApply. It is null when the application id
     * is 0.
     */
    private String mApplyId;

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_address_editorial_staff;
    }

    @Override
    protected String setTopBarTitle() {
        return "编辑人员信息";
    }

    @Override
    protected void initView() {
        // Registers with EventBus before any data loads.
        EventBus.getDefault().register(this);
        // The top bar's right-hand "完成" (Done) button sends clicks to onClick, where the
        // tv_top_right branch handles saving.
        getTopbarView().rightText("完成", this);
        TextView tv_name = findViewById(R.id.tv_name);
        TextView tv_position = findViewById(R.id.tv_position);
        mEtUserName = findViewById(R.id.et_user_name);
        TextView tv_number = findViewById(R.id.tv_number);
        mEtUserPhone = findViewById(R.id.et_user_phone);
        mLlGlobalSort = findViewById(R.id.ll_global_sort);
        mEtGlobalSort = findViewById(R.id.et_global_sort);
        mLlService = findViewById(R.id.ll_service);
        mEtServiceCode = findViewById(R.id.et_service_code);
        mRgServiceCommissioner = findViewById(R.id.rg_service_commissioner);
        mTvUserGroup = findViewById(R.id.tv_user_group);
        mTvFuzeBumen = findViewById(R.id.tv_fuze_bumen);
        mTvBelongDepartment = findViewById(R.id.tv_belong_department);
        mEtUserJob = findViewById(R.id.et_user_job);
        mRlLeaderType = findViewById(R.id.rl_leader_type);
        mTvLeaderType = findViewById(R.id.tv_leader_type);
        TextView tv_leader_type_title = findViewById(R.id.tv_leader_type_title);
        mEtUserEmail = findViewById(R.id.et_user_email);
        mRgGander = findViewById(R.id.rg_gander);
        mRbMan = findViewById(R.id.rb_man);
        mRbWoman = findViewById(R.id.rb_woman);
        mTvUserState = findViewById(R.id.tv_user_state);
        mEtUserCode = findViewById(R.id.et_user_code);
        mEtCompanyAddress = findViewById(R.id.et_company_address);
        TextView tv_ruzhi = findViewById(R.id.tv_ruzhi);
        mTvJoinDate = findViewById(R.id.tv_join_date);
        mEtDescription = findViewById(R.id.et_description);
        mTvEditviewLength = findViewById(R.id.tv_editview_length);
        mTvDimission = findViewById(R.id.tv_dimission);
        mTvDelete = findViewById(R.id.tv_delete);
        mLayoutBottom = findViewById(R.id.layout_bottom);
        TextView tv9 = findViewById(R.id.tv9);
        // Adds the red marker to the labels of the fields the save checks require, such as name,
        // phone, department, job and join date.
        SpannableStringUtils.setTextHeadRed(tv_name);
        SpannableStringUtils.setTextHeadRed(tv_number);
        SpannableStringUtils.setTextHeadRed(tv_ruzhi);
        SpannableStringUtils.setTextHeadRed(tv_position);
        SpannableStringUtils.setTextHeadRed(tv_leader_type_title);
        SpannableStringUtils.setTextHeadRed(tv9);

    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (null != intent) {
            String bean = intent.getStringExtra("bean");
            // The default of 1 puts a missing extra into edit mode.
            type = intent.getIntExtra("type", 1);
            mUserId = intent.getStringExtra("user_id");
            mTeamId = intent.getStringExtra("teamId");
            if (TextUtils.isEmpty(mTeamId)) {
                mTeamId = SharedUtils.getCompanyId();
            }
            // In join mode, neither the employee query nor the module-code check below runs, so
            // the bottom bar's visibility is left as it is.
            if (type == 3) {
                setJoinData(bean);
            } else {
                // Only a team type greater than 0 counts as government. An absent extra reads as
                // 0, which hides the extra rows.
                int teamType = intent.getIntExtra("team_type", 0);
                if (teamType > 0) {
                    isGov = true;
                    mLlGlobalSort.setVisibility(View.VISIBLE);
                    mLlService.setVisibility(View.VISIBLE);
                    mRlLeaderType.setVisibility(View.VISIBLE);
                    UserInfo userInfo = SharedUtils.getUserInfo();
                    // With no cached user info, initData loads the employee and returns here, so
                    // the module-code check below does not run.
                    if (null == userInfo) {
                        mPresenter.queryByEmployeeId(mUserId, mTeamId);
                        return;
                    }
                    // Enables the service specialist Yes and No buttons only if the cached user
                    // may edit that flag. Join mode instead enables them unconditionally.
                    for (int i = 0; i < mRgServiceCommissioner.getChildCount(); i++) {
                        mRgServiceCommissioner.getChildAt(i).setEnabled(userInfo.isEditServiceSpecialist());
                    }
                } else {
                    isGov = false;
                    mLlGlobalSort.setVisibility(View.GONE);
                    mLlService.setVisibility(View.GONE);
                    mRlLeaderType.setVisibility(View.GONE);
                }
                // Loads the employee asynchronously. The presenter's result arrives in
                // queryByEmployeeId, which fills the form.
                mPresenter.queryByEmployeeId(mUserId, mTeamId);
                // Shows the bottom bar (delete and mark-leave) only when the returned module codes
                // include this specific code. An empty or null list leaves the bar as it is.
                BaseUtils.queryAppModelCodeReturnListString(getNetTag(), null, list -> {
                    if (CollectionUtils.isEmpty(list)) {
                        return;
                    }
                    if (list.contains("AL-M3-P1-D1")) {
                        mLayoutBottom.setVisibility(View.VISIBLE);
                    }
                });
            }
        }

    }

    @Override
    protected void initListener() {
        mTvDelete.setOnClickListener(this);
        mTvDimission.setOnClickListener(this);
        mTvFuzeBumen.setOnClickListener(this);
        mTvBelongDepartment.setOnClickListener(this);
        mTvUserGroup.setOnClickListener(this);
        mTvLeaderType.setOnClickListener(this);
        mTvJoinDate.setOnClickListener(this);
        mEtDescription.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length over 200. For example, 35 characters display as
                // "35/200".
                String lengthStr = s.length() + "/200";
                mTvEditviewLength.setText(lengthStr);
            }
        });
        mRgGander.setOnCheckedChangeListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_delete) {
            // Deletes the member only after the user confirms the dialog. The result comes back in
            // postDeleteMember.
            DialogUtils.showWarningDialog(this, "删除该成员后，该成员将被从团队成员中彻底删除，是否确认？", "确定", "取消", () -> {
                mPresenter.postDeleteMember(mUserId, mTeamId);
            });
        } else if (id == R.id.tv_dimission) {
            // Marking a member as having left is done on a separate screen. Request code 0 ties
            // its result to onActivityResult.
            DialogUtils.showWarningDialog(this, "将该成员标记离职后，该成员将被从团队中移除，是否确认？", "确定", "取消", () -> {
                Intent intent = new Intent();
                intent.putExtra("source_code", 2);
                intent.putExtra("user_id", mUserId);
                intent.putExtra("name", mUserName);
                intent.putExtra("teamId", mTeamId);
                try {
                    // Any failure to resolve or start that screen is printed and ignored, so the
                    // user stays on this form.
                    startActivityForResult(intent, ModuleSelect.selectEnsureLeaveingActivity(), 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        } else if (id == R.id.tv_fuze_bumen) {
            // Opens a multi-department picker with an empty preselection. Long.valueOf needs
            // mTeamId to be a numeric string.
            JumpToOrganizationManage.selectSingleTeamManyDept(this, new ArrayList<String>(), Long.valueOf(mTeamId), list -> {
                // The new selection replaces the old one entirely. Picking nothing therefore
                // clears both the id list and the label.
                mDepartmentIdList = new ArrayList<>();
                StringBuilder sb = new StringBuilder();
                if (com.blankj.utilcode.util.CollectionUtils.isNotEmpty(list)) {
                    for (SingleTeamOrganization organization :
                            list) {
                        // An entry with a null id is dropped completely. An entry with an id but
                        // an empty name keeps its id but adds no text. For example, picks {1,"A"},
                        // {2,""}, {null,"C"} and {4,"D"} give ids ["1","2","4"] and the label
                        // "A、D".
                        if (null == organization.getOrganizationId()) {
                            continue;
                        }
                        mDepartmentIdList.add(String.valueOf(organization.getOrganizationId()));
                        if (TextUtils.isEmpty(organization.getOrganizationName())) {
                            continue;
                        }
                        // The separator "、" goes only between names, never before the first one.
                        if (TextUtils.isEmpty(sb.toString())) {
                            sb.append(organization.getOrganizationName());
                        } else {
                            sb.append("、");
                            sb.append(organization.getOrganizationName());
                        }
                    }
                }
                mTvFuzeBumen.setText(sb.toString());
            });
        } else if (id == mTvBelongDepartment.getId()) {
            // Works like the responsible-department picker above, but fills mSubDeptIdList and the
            // belong-department label.
            JumpToOrganizationManage.selectSingleTeamManyDept(this, new ArrayList<String>(), Long.valueOf(mTeamId), list -> {
                mSubDeptIdList = new ArrayList<>();
                StringBuilder sb = new StringBuilder();
                if (com.blankj.utilcode.util.CollectionUtils.isNotEmpty(list)) {
                    for (SingleTeamOrganization organization :
                            list) {
                        if (null == organization.getOrganizationId()) {
                            continue;
                        }
                        mSubDeptIdList.add(String.valueOf(organization.getOrganizationId()));
                        if (TextUtils.isEmpty(organization.getOrganizationName())) {
                            continue;
                        }
                        if (TextUtils.isEmpty(sb.toString())) {
                            sb.append(organization.getOrganizationName());
                        } else {
                            sb.append("、");
                            sb.append(organization.getOrganizationName());
                        }
                    }
                }
                mTvBelongDepartment.setText(sb.toString());
            });
        } else if (id == R.id.tv_user_group) {
            JumpToOrganizationManage.selectSingleTeamSingleDept(this, Long.valueOf(mTeamId), organization -> {
                // The id is cleared first, so a null pick leaves no main department and saving is
                // blocked until one is chosen again.
                mMasterDeptId = null;
                if (null == organization) {
                    return;
                }
                mMasterDeptId = null == organization.getOrganizationId() ? null : String.valueOf(organization.getOrganizationId());
                mTvUserGroup.setText(organization.getOrganizationName());
            });
        } else if (id == mTvLeaderType.getId()) {
            BaseUtils.showTypeDialog(this, CommonDataUtils.getLeaderTypeList(), (position, optionTypeString, optionsPickerView, tpye) -> {
                // The position indexes a freshly fetched leader type list, so this lookup assumes
                // the same order the dialog showed.
                TypeModel model = CommonDataUtils.getLeaderTypeList().get(position);
                mSelectedLeaderType = model.getDictionaryId();
                mTvLeaderType.setText(model.getDictionaryName());
            });
        } else if (id == R.id.tv_join_date) {
            // The label holds the date as yyyy-MM-dd. On save it becomes that day at 00:00:00.
            DateSelectUtils.selectDate(this, true, "yyyy-MM-dd", date -> {
                mTvJoinDate.setText(date);
            });
        } else if (id == R.id.tv_top_right) {
            // Checks run in order, and the first failure shows a toast and stops the save. The
            // name checks run on the trimmed text: it must not be empty, must have 2 to 6
            // characters, and must consist of Chinese characters only.
            if (TextUtils.isEmpty(mEtUserName.getText().toString().trim())) {
                ToastUtils.show("请输入姓名");
                return;
            } else if (mEtUserName.getText().toString().trim().length() < 2 || mEtUserName.getText().toString().trim().length() > 6) {
                ToastUtils.show("请输入2-6个字符");
                return;
            } else if (!RegexUtils.isZh(mEtUserName.getText().toString().trim())) {
                ToastUtils.show("只允许输入汉字");
                return;
            } else if (TextUtils.isEmpty(mEtUserPhone.getText().toString().trim())) {
                ToastUtils.show("请输入手机号");
                return;
            } else if (!BaseUtils.verifyPhoneNum(mEtUserPhone.getText().toString().trim())) {
                ToastUtils.show("手机号格式不正确");
                return;
            } else if (TextUtils.isEmpty(mMasterDeptId)) {
                ToastUtils.show("请选择所属部门");
                return;
            } else if (TextUtils.isEmpty(mEtUserJob.getText().toString().trim())) {
                ToastUtils.show("请输入职位");
                return;
            } else if (isGov && TextUtils.isEmpty(mSelectedLeaderType)) {
                ToastUtils.show("请选择领导类型");
                return;
            } else if (TextUtils.isEmpty(mTvJoinDate.getText().toString())) {
                ToastUtils.show("请输入加入时间");
                return;
            }
            TeamUserInfoBean teamUserInfoBean = new TeamUserInfoBean();
            UserBaseInfoBean baseInfoBean = new UserBaseInfoBean();
            baseInfoBean.setId(mUserId);
            baseInfoBean.setUserName(mEtUserName.getText().toString().trim());
            baseInfoBean.setUserPhone(mEtUserPhone.getText().toString().trim());
            baseInfoBean.setEmployeeJob(mEtUserJob.getText().toString().trim());
            baseInfoBean.setUserEmail(mEtUserEmail.getText().toString().trim());
            // The gender comes from mUserGender, not from the radio buttons directly. It can still
            // be 2 if nothing was chosen.
            baseInfoBean.setUserGender(mUserGender);
            teamUserInfoBean.setTeamId(mTeamId);
            teamUserInfoBean.setUserId(mUserId);
            teamUserInfoBean.setMasterDeptId(mMasterDeptId);
            // Empty department lists are left off the bean entirely instead of being sent as empty
            // arrays.
            if (CollectionUtils.isNotEmpty(mDepartmentIdList)) {
                teamUserInfoBean.setDepartmentIdArray(mDepartmentIdList);
            }
            if (CollectionUtils.isNotEmpty(mSubDeptIdList)) {
                teamUserInfoBean.setSubDeptIdList(mSubDeptIdList);
            }
            teamUserInfoBean.setEmployeeJob(mEtUserJob.getText().toString().trim());
            teamUserInfoBean.setEmployeeNo(mEtUserCode.getText().toString().trim());
            teamUserInfoBean.setEmployeeOfficeLocation(mEtCompanyAddress.getText().toString().trim());
            teamUserInfoBean.setEmployeeDescribe(mEtDescription.getText().toString().trim());
            // Turns the picked yyyy-MM-dd day into a yyyy-MM-dd HH:mm:ss value at midnight, which
            // is the pattern queryByEmployeeId parses back.
            teamUserInfoBean.setEmployeeEntryTime(mTvJoinDate.getText().toString() + " 00:00:00");
            if (isGov) {
                String globalSort = mEtGlobalSort.getText().toString().trim();
                if (!TextUtils.isEmpty(globalSort)) {
                    // The global sort is set only when the field has text. A blank field leaves
                    // the bean's value unset.
                    baseInfoBean.setGlobalSort(Integer.parseInt(globalSort));
                }
                baseInfoBean.setServiceId(mEtServiceCode.getText().toString().trim());
                // The bean's flag is set to true only when Yes is checked. Otherwise it keeps
                // whatever default the bean has.
                if (mRgServiceCommissioner.getCheckedRadioButtonId() == R.id.rb_service_commissioner_yes) {
                    baseInfoBean.setServiceSpecialist(true);
                }
                teamUserInfoBean.setLeaderType(mSelectedLeaderType);
            }
            teamUserInfoBean.setUserBaseInfo(baseInfoBean);
            // Edit mode saves the member. Join mode adds the application id and approves the
            // application, sending the form's values with it.
            if (type != 3) {
                mPresenter.postEditMember(teamUserInfoBean);
            } else {
                teamUserInfoBean.setApplyId(mApplyId);
                mPresenter.approvalJoinApply(teamUserInfoBean);
            }

        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // This handler is the only place a radio change updates mUserGender. Buttons checked in
        // code update it as well, because they are in this group.
        if (checkedId == R.id.rb_man) {
            mUserGender = 1;
        } else if (checkedId == R.id.rb_woman) {
            mUserGender = 0;
        }
    }

    @Override
    public void queryByEmployeeId(TeamUserInfoBeanVO teamUserInfoBeanVO) {
        // A null result leaves the form empty.
        if (null == teamUserInfoBeanVO) {
            return;
        }
        if (null != teamUserInfoBeanVO.getUserBaseInfo()) {
            mUserName = teamUserInfoBeanVO.getUserBaseInfo().getUserName();
            mEtUserName.setText(teamUserInfoBeanVO.getUserBaseInfo().getUserName());
            mEtUserPhone.setText(teamUserInfoBeanVO.getUserBaseInfo().getUserPhone());
            mEtUserEmail.setText(teamUserInfoBeanVO.getUserBaseInfo().getUserEmail());
            // A stored gender of 0 checks Woman, 1 checks Man, and any other value clears both. A
            // null gender leaves the buttons untouched.
            if (null != teamUserInfoBeanVO.getUserBaseInfo().getUserGender()) {
                if (teamUserInfoBeanVO.getUserBaseInfo().getUserGender() == 0) {
                    //女
                    mRbWoman.setChecked(true);
                    mRbMan.setChecked(false);
                } else if (teamUserInfoBeanVO.getUserBaseInfo().getUserGender() == 1) {
                    //男
                    mRbMan.setChecked(true);
                    mRbWoman.setChecked(false);
                } else {
                    mRbMan.setChecked(false);
                    mRbWoman.setChecked(false);
                }
            }
            if (null != teamUserInfoBeanVO.getUserBaseInfo().getGlobalSort()) {
                mEtGlobalSort.setText(teamUserInfoBeanVO.getUserBaseInfo().getGlobalSort() + "");
            }

            mEtServiceCode.setText(teamUserInfoBeanVO.getUserBaseInfo().getServiceId());
            // A non-specialist is shown as an explicit No rather than as no choice.
            if (teamUserInfoBeanVO.getUserBaseInfo().isServiceSpecialist()) {
                mRgServiceCommissioner.check(R.id.rb_service_commissioner_yes);
            } else {
                mRgServiceCommissioner.check(R.id.rb_service_commissioner_no);
            }

            // The leader type id and its display name are both taken from the record, so saving
            // without changes keeps the same type.
            mSelectedLeaderType = teamUserInfoBeanVO.getLeaderType();
            mTvLeaderType.setText(teamUserInfoBeanVO.getLeaderTypeName());
        }
        mMasterDeptId = teamUserInfoBeanVO.getMasterDeptId();
        mTvUserGroup.setText(teamUserInfoBeanVO.getMasterDeptName());
        // The responsible-department ids are reset even when the record has none. In that case the
        // label keeps its previous text.
        mDepartmentIdList = new ArrayList<>();
        // Null entries are skipped. Entries without a name still add their id, as in the picker.
        if (CollectionUtils.isNotEmpty(teamUserInfoBeanVO.getDepartmentInfoList())) {
            StringBuilder sb = new StringBuilder();
            for (TeamUserInfoBeanVO.DeptBean deptBean :
                    teamUserInfoBeanVO.getDepartmentInfoList()) {
                if (null == deptBean) {
                    continue;
                }
                mDepartmentIdList.add(deptBean.getId());
                if (TextUtils.isEmpty(deptBean.getDeptName())) {
                    continue;
                }
                if (TextUtils.isEmpty(sb.toString())) {
                    sb.append(deptBean.getDeptName());
                } else {
                    sb.append("、");
                    sb.append(deptBean.getDeptName());
                }
            }
            mTvFuzeBumen.setText(sb.toString());
        }
        // Belong-department ids are rebuilt from getSubDeptIdList with the same skip rules.
        mSubDeptIdList = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(teamUserInfoBeanVO.getSubDeptIdList())) {
            StringBuilder sb = new StringBuilder();
            for (TeamUserInfoBeanVO.DeptBean deptBean :
                    teamUserInfoBeanVO.getSubDeptIdList()) {
                if (null == deptBean) {
                    continue;
                }
                mSubDeptIdList.add(deptBean.getId());
                if (TextUtils.isEmpty(deptBean.getDeptName())) {
                    continue;
                }
                if (TextUtils.isEmpty(sb.toString())) {
                    sb.append(deptBean.getDeptName());
                } else {
                    sb.append("、");
                    sb.append(deptBean.getDeptName());
                }
            }
            mTvBelongDepartment.setText(sb.toString());
        }
        mEtUserJob.setText(teamUserInfoBeanVO.getEmployeeJob());
        mEtUserCode.setText(teamUserInfoBeanVO.getEmployeeNo());
        mEtCompanyAddress.setText(teamUserInfoBeanVO.getEmployeeOfficeLocation());
        if (!TextUtils.isEmpty(teamUserInfoBeanVO.getEmployeeEntryTime())) {
            // Converts the stored yyyy-MM-dd HH:mm:ss time to the yyyy-MM-dd form that the date
            // picker and the save step use.
            mTvJoinDate.setText(DateSelectUtils.format2format(teamUserInfoBeanVO.getEmployeeEntryTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
        }
        if (!TextUtils.isEmpty(teamUserInfoBeanVO.getEmployeeDescribe())) {
            mEtDescription.setText(teamUserInfoBeanVO.getEmployeeDescribe());
        }
        // Status 0 shows the member as having left (离职) and offers to mark them active again. Any
        // other status shows them as active and offers to mark them as having left.
        mTvUserState.setText(teamUserInfoBeanVO.getEmployeeStatus() == 0 ? "离职" : "在职");
        mTvDimission.setText(teamUserInfoBeanVO.getEmployeeStatus() == 0 ? "标记在职" : "标记离职");
    }

    @Override
    public void postEditMember(Object o) {
        // After an edit, the address book is told to refresh its list, with 3 in the event's int
        // slot, and then the screen closes.
        EventBusMode<String> eventBusMode = new EventBusMode<>(EventBusType.ADDRESS_BOOK_REFRESH_LIST);
        eventBusMode.setTempInt(3);
        EventBus.getDefault().post(eventBusMode);
        closeKeyboard();
        finish();
    }

    @Override
    public void postDeleteMember(Object o) {
        // Deleting ends the same way as editing: a refresh event is posted, the keyboard closes,
        // and the screen finishes.
        EventBusMode<String> eventBusMode = new EventBusMode<>(EventBusType.ADDRESS_BOOK_REFRESH_LIST);
        eventBusMode.setTempInt(3);
        EventBus.getDefault().post(eventBusMode);
        closeKeyboard();
        finish();
    }

    @Override
    public void approvalJoinApply(Object o) {
        // Approving an application ends the same way as an edit.
        EventBusMode<String> eventBusMode = new EventBusMode<>(EventBusType.ADDRESS_BOOK_REFRESH_LIST);
        eventBusMode.setTempInt(3);
        EventBus.getDefault().post(eventBusMode);
        closeKeyboard();
        finish();
    }


    /**
     * Fills the form from a join application passed as JSON in the "bean" extra. A null parse
     * result leaves the form empty and the modes unchanged.
     */
    private void setJoinData(String bean) {
        JoinApplyModel.ListBean item = GsonUtils.toBean(bean, JoinApplyModel.ListBean.class);
        if (null == item) {
            return;
        }
        // A missing team info object counts as team type 0, which means non-government.
        int teamType = item.getTeamInfo() == null ? 0 : item.getTeamInfo().getTeamType();
        if (teamType > 0) {
            isGov = true;
            mLlGlobalSort.setVisibility(View.VISIBLE);
            mLlService.setVisibility(View.VISIBLE);
            mRlLeaderType.setVisibility(View.VISIBLE);

        } else {
            isGov = false;
            mLlGlobalSort.setVisibility(View.GONE);
            mLlService.setVisibility(View.GONE);
            mRlLeaderType.setVisibility(View.GONE);
        }
        // Unlike edit mode, the service specialist buttons are always enabled here, whatever the
        // current user's permissions.
        for (int i = 0; i < mRgServiceCommissioner.getChildCount(); i++) {
            mRgServiceCommissioner.getChildAt(i).setEnabled(true);
        }
        // Id fields equal to 0 are stored as null. This applies to mUserId, mApplyId and mTeamId.
        mUserId = item.getUserId() == 0 ? null : String.valueOf(item.getUserId());
        mUserName = item.getUserName();
        mApplyId = item.getId() == 0 ? null : String.valueOf(item.getId());
        mTeamId = item.getTeamId() == 0 ? null : String.valueOf(item.getTeamId());
        mEtUserName.setText(item.getUserName());
        mEtUserPhone.setText(item.getUserPhone());
        mEtUserEmail.setText(item.getUserEmail());
        // The gender arrives as a numeric string. A null value or "2" means unset, "0" means
        // woman, and any other number means man.
        if (null != item.getUserGender() && Integer.parseInt(item.getUserGender()) != 2) {
            if (Integer.parseInt(item.getUserGender()) == 0) {
                //女
                mUserGender = Integer.parseInt(item.getUserGender());
                mRbWoman.setChecked(true);
                mRbMan.setChecked(false);
            } else {
                mUserGender = Integer.parseInt(item.getUserGender());
                //男
                mRbMan.setChecked(true);
                mRbWoman.setChecked(false);
            }

        } else {
            mUserGender = 2;
            mRbMan.setChecked(false);
            mRbWoman.setChecked(false);
        }

        // An applicant is always shown as active, because no status comes with the application.
        mTvUserState.setText("在职");
        mTvDimission.setText("标记离职");
        mEtServiceCode.setText(item.getServiceCode());
        // The applicant is a service commissioner only when the flag equals 1. A null value or any
        // other number checks No.
        if (null != item.getIsServiceCommissioner() && item.getIsServiceCommissioner() == 1) {
            mRgServiceCommissioner.check(R.id.rb_service_commissioner_yes);
        } else {
            mRgServiceCommissioner.check(R.id.rb_service_commissioner_no);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so the form stays open.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // Only request 0, the leave confirmation screen, triggers the refresh event and closes
        // this screen.
        switch (requestCode) {
            case 0:
                EventBusMode<String> eventBusMode = new EventBusMode<>(EventBusType.ADDRESS_BOOK_REFRESH_LIST);
                eventBusMode.setTempInt(3);
                EventBus.getDefault().post(eventBusMode);
                closeKeyboard();
                finish();
                break;
            default:
                break;
        }
    }

}
