/*
 * Screen for creating, editing or viewing one department. The mode comes from the launching
 * intent: 6 creates, 1 edits, 0 views. setTopBarTitle reads the intent extras (mode, team id, team
 * type) that initView and initData depend on, so it must run before them. Pickers and the detail
 * callback fill the parent id, department type id, leader list and consignee list. The top-right
 * submit turns those fields into an EditOrganizationDTORequest for the presenter's add or edit
 * call. Presenter callbacks either refill the form or post an ADDRESS_BOOK_REFRESH_LIST event with
 * temp int 3 and finish the screen.
 */
package com.brarerix.common.address.editorialdepartment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.model.TypeModel;
import com.brarerix.base.model.UserBaseInfoBean;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.utils.SpannableStringUtils;
import com.brarerix.common.CommonDataUtils;
import com.brarerix.common.R;
import com.brarerix.common.address.model.result.DepartmentDetailVO;
import com.brarerix.common.model.request.EditOrganizationDTORequest;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.organization.JumpToOrganizationManage;
import com.brarerix.organization.model.OrganizationMember;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * @ClassName EditorialDepartmentActivity
 * @Description 编辑/查看部门
 */
public class EditorialDepartmentActivity extends BaseMVPActivity<EditorialDepartmentContract.View, EditorialDepartmentPresenter>
        implements EditorialDepartmentContract.View, CompoundButton.OnCheckedChangeListener, View.OnClickListener {

    /**
     * 1 编辑部门
     * 0 查看部门
     * 6 创建部门
     */
    private int pageMode = 0;

    /**
     * Filled from the "teamId" extra, falling back to the stored company id. Every picker passes
     * it through Long.parseLong, so a non-numeric value throws NumberFormatException when a picker
     * row is tapped.
     */
    private String companyId;       // 公司id
    private String departmentId;    // 部门id
    /**
     * Parent department chosen by the user or loaded from detail. Null means no parent was set. On
     * submit, both null and a value equal to companyId are sent as "0".
     */
    private Long pid;               // 上级部门id
    /**
     * Stays null until a type is picked or loaded, and is then sent as is.
     */
    private String mSelectedDeptTypeId;  // 部门类型id
    /**
     * Replaced by a new list on each picker result and cleared and refilled by the detail
     * callback. Members with a null user id are dropped when the request is built.
     */
    private List<OrganizationMember> mLeaderList = new ArrayList<>(); // 部门负责人list
    private List<OrganizationMember> mConsigneeList = new ArrayList<>();    // 部门承接人list
    /**
     * Only the value 2 shows the department type row. A missing extra defaults to 0, which hides
     * it.
     */
    private int mTeamType;      // teamType
    private EditText mEtName;
    private RelativeLayout mRlShangjibumen;
    private TextView mTvShangjibumen;
    private TextView mTvDeptType;
    private RelativeLayout mRlBumengfuzeren;
    private TextView mTvBumenfuzeren;
    private CheckBox mCbChuangjianqun;
    private RelativeLayout mRlBaohanyuangong;
    private CheckBox mCbBaohan;
    private TextView mTvDelete;
    private RelativeLayout mRlChengjieren;
    private TextView mTvChengjieren;

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_address_editorial_department;
    }

    /**
     * Besides supplying the title, this captures pageMode, departmentId, companyId and mTeamType,
     * which initView, initData and onClick all read later.
     */
    @Override
    protected String setTopBarTitle() {
        Intent intent = getIntent();
        // A missing extra falls back to 0, the read-only mode. A value other than 0, 1 or 6 leaves
        // every mode-dependent view as the layout defines it, and submit then sends nothing.
        pageMode = intent.getIntExtra("page_mode", 0);
        if (pageMode == 1 || pageMode == 0) {
            // Edit and view modes read a department id. In create mode it stays null.
            departmentId = intent.getStringExtra("departmentId");
        }
        companyId = getIntent().getStringExtra("teamId");
        if (TextUtils.isEmpty(companyId)) {
            companyId = SharedUtils.getCompanyId();
        }
        // Read here so initView can decide whether the department type row is shown.
        mTeamType = getIntent().getIntExtra("team_type", 0);

        return intent.getStringExtra("title");
    }

    @Override
    protected void initView() {
        // Registers this activity for the top-bar right text. The submit logic lives in onClick's
        // tv_top_right branch.
        getTopbarView().rightText("完成", this);

        TextView mTvDepartmentName = findViewById(R.id.tv_department_name);
        mEtName = findViewById(R.id.et_name);
        mRlShangjibumen = findViewById(R.id.rl_shangjibumen);
        mTvShangjibumen = findViewById(R.id.tv_shangjibumen);
        RelativeLayout mRlDeptType = findViewById(R.id.rl_dept_type);
        mTvDeptType = findViewById(R.id.tv_dept_type);
        mRlBumengfuzeren = findViewById(R.id.rl_bumengfuzeren);
        mTvBumenfuzeren = findViewById(R.id.tv_bumenfuzeren);
        mCbChuangjianqun = findViewById(R.id.cb_chuangjianqun);
        TextView mTvChuangjianqun = findViewById(R.id.tv_chuangjianqun);
        mRlBaohanyuangong = findViewById(R.id.rl_baohanyuangong);
        mCbBaohan = findViewById(R.id.cb_baohan);
        TextView mTvZibumen = findViewById(R.id.tv_zibumen);
        mTvDelete = findViewById(R.id.tv_delete);
        View mViewChengjieren = findViewById(R.id.view_chengjieren);
        mRlChengjieren = findViewById(R.id.rl_bumengchengjieren);
        mTvChengjieren = findViewById(R.id.tv_bumengchengjieren);
        SpannableStringUtils.setTextHeadRed(mTvDepartmentName);
        // The consignee row and its divider appear only when isEspGov is true. When hidden, the
        // consignee list changes only through the detail callback.
        if (SharedUtils.isEspGov()) {
            mViewChengjieren.setVisibility(View.VISIBLE);
            mRlChengjieren.setVisibility(View.VISIBLE);
        } else {
            mViewChengjieren.setVisibility(View.GONE);
            mRlChengjieren.setVisibility(View.GONE);
        }

        // teamType为2时可选择部门类型
        if (mTeamType == 2) {
            mRlDeptType.setVisibility(View.VISIBLE);
        } else {
            mRlDeptType.setVisibility(View.GONE);
        }

        // Create mode shows both checkboxes, hides delete, and starts with an empty name.
        if (pageMode == 6) {
            mTvDelete.setVisibility(View.GONE);
            mCbChuangjianqun.setVisibility(View.VISIBLE);
            mCbBaohan.setVisibility(View.VISIBLE);
            mTvZibumen.setVisibility(View.GONE);
            mTvChuangjianqun.setVisibility(View.GONE);
            mEtName.setText("");
        } else if (pageMode == 1) {
            mTvDelete.setVisibility(View.VISIBLE);
            mCbChuangjianqun.setVisibility(View.VISIBLE);
            mCbBaohan.setVisibility(View.VISIBLE);
            mTvZibumen.setVisibility(View.GONE);
            mTvChuangjianqun.setVisibility(View.GONE);
        } else if (pageMode == 0) {
            mTvDelete.setVisibility(View.GONE);
            mCbChuangjianqun.setVisibility(View.GONE);
            mCbBaohan.setVisibility(View.GONE);
            mTvZibumen.setVisibility(View.VISIBLE);
            mTvChuangjianqun.setVisibility(View.VISIBLE);

            // 查看模式，所有输入框只有文字不能点击
            mEtName.setEnabled(false);
            mTvShangjibumen.setEnabled(false);
            mTvDeptType.setEnabled(false);
            mTvBumenfuzeren.setEnabled(false);
            mTvChuangjianqun.setEnabled(false);
            // Clears the submit text and its listener so view mode has no visible submit action.
            // onClick also returns early for mode 0.
            getTopbarView().rightText("", null);
        }
        // Runs after any setText above, so the cursor sits after the existing name. At this point
        // the text is empty or comes from the layout, because the detail arrives later.
        mEtName.setSelection(mEtName.getText().toString().length());    // 光标移到最后
    }

    @Override
    protected void initData() {
        // Edit and view modes load the existing department. Create starts empty.
        if (pageMode == 1 || pageMode == 0) {
            // The response comes back through requestDeptDetailSuccess. departmentId may be null
            // here if the extra was missing.
            mPresenter.requestDeptDetail(companyId, departmentId);
        }
    }

    @Override
    protected void initListener() {
        // Only the group checkbox gets a change listener. It drives the visibility of the
        // include-staff row.
        mCbChuangjianqun.setOnCheckedChangeListener(this);
        mRlShangjibumen.setOnClickListener(this);
        mTvDeptType.setOnClickListener(this);
        mRlBumengfuzeren.setOnClickListener(this);
        mRlChengjieren.setOnClickListener(this);
        mTvDelete.setOnClickListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            mRlBaohanyuangong.setVisibility(View.VISIBLE);
        } else {
            mRlBaohanyuangong.setVisibility(View.GONE);
            mCbBaohan.setChecked(false);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_shangjibumen) {// 上级部门
            // A null picker result keeps the previous parent and label unchanged.
            JumpToOrganizationManage.selectSingleTeamSingleDept(this, Long.parseLong(companyId), selectSingleTeamSingleDeptBack -> {
                if (selectSingleTeamSingleDeptBack == null) {
                    return;
                }
                Long organizationId = selectSingleTeamSingleDeptBack.getOrganizationId();
                // A null or 0 organization id is treated as the team itself. Example: with
                // companyId "100" and a result id of 0, pid becomes 100, and submit later sends
                // pid "0".
                pid = (organizationId == null || organizationId == 0) ? Long.valueOf(companyId) : organizationId;
                mTvShangjibumen.setText(selectSingleTeamSingleDeptBack.getOrganizationName());
            });
        } else if (id == R.id.tv_dept_type) {// 部门类型
            BaseUtils.showTypeDialog(this, CommonDataUtils.getCountryGovDeptTypeList(),
                    (position, textView, typeTextView, vipPriceTextView) -> {
                        // Re-fetches the list and indexes it by the tapped position. This assumes
                        // getCountryGovDeptTypeList returns the same order as the list shown in
                        // the dialog.
                        TypeModel typeModel = CommonDataUtils.getCountryGovDeptTypeList().get(position);
                        mSelectedDeptTypeId = typeModel.getDictionaryId();
                        mTvDeptType.setText(typeModel.getDictionaryName());
                    });
        } else if (id == R.id.rl_bumengfuzeren) {// 部门负责人
            JumpToOrganizationManage.selectSingleTeamManyMember(this, Long.parseLong(companyId), memberList -> {
                // A new list is made on every result, so an empty selection drops the earlier
                // leaders and clears the label. The label is cleared through the early return
                // below.
                mLeaderList = new ArrayList<>();
                if (CollectionUtils.isEmpty(memberList)) {
                    mTvBumenfuzeren.setText(null);
                    return;
                }
                mLeaderList.addAll(memberList);
                // Names are joined with "、" and empty names are skipped. For [A, "", B] the label
                // is "A、B", but all three members stay in mLeaderList.
                StringBuilder userName = new StringBuilder();
                for (OrganizationMember member : memberList) {
                    if (TextUtils.isEmpty(member.getUserName())) {
                        continue;
                    }
                    if (TextUtils.isEmpty(userName.toString())) {
                        userName.append(member.getUserName());
                    } else {
                        userName.append("、").append(member.getUserName());
                    }
                }
                mTvBumenfuzeren.setText(userName.toString());
            });
        } else if (id == R.id.rl_bumengchengjieren) {// 部门承接人
            JumpToOrganizationManage.selectSingleTeamManyMember(this, Long.parseLong(companyId), memberList -> {
                // This mirrors the leader picker exactly, but it writes mConsigneeList and the
                // consignee label.
                mConsigneeList = new ArrayList<>();
                if (CollectionUtils.isEmpty(memberList)) {
                    mTvChengjieren.setText(null);
                    return;
                }
                mConsigneeList.addAll(memberList);
                StringBuilder userName = new StringBuilder();
                for (OrganizationMember member : memberList) {
                    if (TextUtils.isEmpty(member.getUserName())) {
                        continue;
                    }
                    if (TextUtils.isEmpty(userName.toString())) {
                        userName.append(member.getUserName());
                    } else {
                        userName.append("、").append(member.getUserName());
                    }
                }
                mTvChengjieren.setText(userName.toString());
            });
        } else if (id == R.id.tv_delete) {// 删除
            // The delete request fires only after the warning dialog is confirmed. The result
            // arrives in requestDeleteDepartmentSuccess.
            DialogUtils.showWarningDialog(this, "确定要删除部门及子部门吗？", () -> mPresenter.requestDeleteDepartment(companyId, departmentId));
        } else if (id == R.id.tv_top_right) {// 完成
            // 查看模式下不提交
            if (pageMode == 0) {
                return;
            }
            // The name is trimmed first, so a name of only spaces counts as empty and blocks
            // submission.
            String departmentName = mEtName.getText().toString().trim();
            if (TextUtils.isEmpty(departmentName)) {
                ToastUtils.show("请输入部门名称");
                return;
            }
            EditOrganizationDTORequest requestBody = new EditOrganizationDTORequest();
            // The top level is sent as "0" whether pid is unset or equals the team id. Example:
            // companyId "100" with pid 100 sends "0", while pid 205 sends "205".
            if (pid == null) {
                requestBody.setPid("0");
            } else {
                if (TextUtils.equals(companyId, String.valueOf(pid))) {
                    requestBody.setPid("0");
                } else {
                    requestBody.setPid(String.valueOf(pid));
                }
            }
            requestBody.setTeamId(companyId);
            requestBody.setDeptName(departmentName);
            requestBody.setDeptType(mSelectedDeptTypeId);

            // An empty leader list leaves setLeaderList uncalled, so the request keeps whatever
            // default the request class has for that field.
            if (CollectionUtils.isNotEmpty(mLeaderList)) {
                List<Long> leaderList = new ArrayList<>();
                for (OrganizationMember organizationMember : mLeaderList) {
                    if (organizationMember.getUserId() == null) {
                        continue;
                    }
                    leaderList.add(organizationMember.getUserId());
                }
                requestBody.setLeaderList(leaderList);
            }

            // Same rule as the leader list: members with a null user id are skipped, and an empty
            // list leaves the field unset.
            if (CollectionUtils.isNotEmpty(mConsigneeList)) {
                List<Long> consigneeList = new ArrayList<>();
                for (OrganizationMember organizationMember : mConsigneeList) {
                    if (organizationMember.getUserId() == null) {
                        continue;
                    }
                    consigneeList.add(organizationMember.getUserId());
                }
                requestBody.setConsigneeList(consigneeList);
            }

            // Create sends the body without an id. Edit adds departmentId as the id. Any other
            // mode builds the request but sends nothing.
            if (pageMode == 6) {
                mPresenter.addOrganization(requestBody);
            } else if (pageMode == 1) {
                requestBody.setId(departmentId);
                mPresenter.editOrganization(requestBody);
            }
        }
    }

    /**
     * 回显部门详情
     *
     * @param departmentDetailVO
     */
    @Override
    public void requestDeptDetailSuccess(DepartmentDetailVO departmentDetailVO) {
        // A null detail leaves the form exactly as initView set it up.
        if (departmentDetailVO == null) {
            return;
        }
        if (departmentDetailVO.getDeptInfo() != null) {
            mEtName.setText(departmentDetailVO.getDeptInfo().getDeptName());
        }
        // When the parent id equals companyId, pid is left untouched (null unless a picker already
        // set it), so submit sends "0". An empty parent id gives null, and a non-numeric one
        // throws NumberFormatException.
        if (!TextUtils.equals(departmentDetailVO.getParentId(), companyId)) {
            pid = TextUtils.isEmpty(departmentDetailVO.getParentId()) ? null : Long.valueOf(departmentDetailVO.getParentId());
        }
        mTvShangjibumen.setText(departmentDetailVO.getParentName());
        // The type id and type name are overwritten even when the detail returns null for them.
        mSelectedDeptTypeId = departmentDetailVO.getDeptType();
        mTvDeptType.setText(departmentDetailVO.getDeptTypeName());

        // 部门负责人
        if (CollectionUtils.isNotEmpty(departmentDetailVO.getLeaderList())) {
            mLeaderList.clear();
            StringBuilder userName = new StringBuilder();
            for (UserBaseInfoBean userBaseInfoBean : departmentDetailVO.getLeaderList()) {
                OrganizationMember organizationMember = new OrganizationMember();
                // String ids become Long. An empty id becomes null, and that member is later
                // skipped when the request is built.
                organizationMember.setUserId(TextUtils.isEmpty(userBaseInfoBean.getId()) ? null : Long.valueOf(userBaseInfoBean.getId()));
                organizationMember.setUserName(userBaseInfoBean.getUserName());
                organizationMember.setUserHeadUrl(userBaseInfoBean.getUserHeadUrl());
                mLeaderList.add(organizationMember);

                if (TextUtils.isEmpty(userBaseInfoBean.getUserName())) {
                    continue;
                }
                if (TextUtils.isEmpty(userName.toString())) {
                    userName.append(userBaseInfoBean.getUserName());
                } else {
                    userName.append("、").append(userBaseInfoBean.getUserName());
                }
            }
            mTvBumenfuzeren.setText(userName.toString());
        }

        // 部门承接人
        if (CollectionUtils.isNotEmpty(departmentDetailVO.getConsigneeList())) {
            mConsigneeList.clear();
            StringBuilder userName = new StringBuilder();
            for (UserBaseInfoBean userBaseInfoBean : departmentDetailVO.getConsigneeList()) {
                OrganizationMember organizationMember = new OrganizationMember();
                organizationMember.setUserId(TextUtils.isEmpty(userBaseInfoBean.getId()) ? null : Long.valueOf(userBaseInfoBean.getId()));
                organizationMember.setUserName(userBaseInfoBean.getUserName());
                organizationMember.setUserHeadUrl(userBaseInfoBean.getUserHeadUrl());
                mConsigneeList.add(organizationMember);

                if (TextUtils.isEmpty(userBaseInfoBean.getUserName())) {
                    continue;
                }
                if (TextUtils.isEmpty(userName.toString())) {
                    userName.append(userBaseInfoBean.getUserName());
                } else {
                    userName.append("、").append(userBaseInfoBean.getUserName());
                }
            }
            mTvChengjieren.setText(userName.toString());
        }
    }

    @Override
    public void addOrganization(Object o) {
        ToastUtils.show("部门创建成功");
        closeKeyboard();
        EventBusMode<Integer> addressBookRefreshList = new EventBusMode<>(EventBusType.ADDRESS_BOOK_REFRESH_LIST);
        addressBookRefreshList.setTempInt(3);
        EventBus.getDefault().post(addressBookRefreshList);
        finish();
    }

    @Override
    public void editOrganization(Object o) {
        ToastUtils.show("部门修改成功");
        closeKeyboard();
        EventBusMode<Integer> addressBookRefreshList = new EventBusMode<>(EventBusType.ADDRESS_BOOK_REFRESH_LIST);
        addressBookRefreshList.setTempInt(3);
        EventBus.getDefault().post(addressBookRefreshList);
        finish();
    }

    @Override
    public void requestDeleteDepartmentSuccess(Object o) {
        ToastUtils.show("部门删除成功");
        EventBusMode<Integer> addressBookRefreshList = new EventBusMode<>(EventBusType.ADDRESS_BOOK_REFRESH_LIST);
        addressBookRefreshList.setTempInt(3);
        EventBus.getDefault().post(addressBookRefreshList);
        finish();
    }
}
