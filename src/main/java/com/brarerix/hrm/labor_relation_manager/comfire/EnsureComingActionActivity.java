/*
 * Screen for confirming an employee's arrival, keyed by the "user_id" intent extra. On start it
 * loads the entry record through the presenter and fills the form. The user can then change the
 * employee type, department and dates, and press confirm to validate the form and post a
 * StaffEntryConfirmDTO. The department id (orzId) and employee type code are kept in fields, set
 * either by the loaded record or by the pickers, because the labels hold only display names. A
 * top-bar menu sends a separate entry-date adjustment request or opens the edit page. Confirm
 * success posts a GroupEvent and closes the screen.
 */
package com.brarerix.hrm.labor_relation_manager.comfire;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.model.QueryTeamOrgEmpTreeResult;
import com.brarerix.base.model.TypeModel;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.widget.BaseDialog;
import com.brarerix.base.widget.BottomDialog;
import com.brarerix.hrm.HRMUtils;
import com.brarerix.hrm.R;
import com.brarerix.hrm.RosterConstant;
import com.brarerix.hrm.event.GroupEvent;
import com.brarerix.hrm.model.EmployDetailData;
import com.brarerix.hrm.model.EntryDateEditDTO;
import com.brarerix.hrm.model.StaffEntryConfirmDTO;
import com.brarerix.hrm.model.StaffInfoVO;
import com.brarerix.hrm.staff_manager.ToolUtils;
import com.brarerix.hrm.staff_manager.edit.EditStaffInfoActivity;
import com.brarerix.mvp.BaseMVPActivity;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 确定到岗
 *
 */
public class EnsureComingActionActivity extends BaseMVPActivity<ConfirmContract.View, ConfirmPresenter> implements ConfirmContract.View, View.OnClickListener, BottomDialog.OnListener {
    private StaffInfoVO bean;
    private TextView mTvComingDate, mTvFormalTime;
    private String userId;

    /**
     * 员工类型
     */
    List<TypeModel> typeList = new ArrayList<>();
    /**
     * 状态
     */
    List<TypeModel> statusList = new ArrayList<>();

    /**
     * 员工类型
     */
    private Integer employeeType;
    private int statusId = -1;
    /**
     * Department id sent as departmentIdMaster; stays 0 until the loaded record or the department
     * picker sets it.
     */
    private long orzId = 0;

    @Override
    public void getBundle() {
        // A missing extra leaves userId null, and that null is then passed to every request and to
        // the edit screen.
        userId = getIntent().getStringExtra("user_id");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hrm_activity_ensure_comming_layout;
    }

    @Override
    protected void initView() {
        mTvComingDate = findViewById(R.id.tv_coming_date);
        mTvComingDate.setOnClickListener(this);
        mTvFormalTime = findViewById(R.id.tv_formal_time);

        // Option order matters: onSelected treats position 0 as date adjustment and any other
        // position as profile editing.
        getTopbarView().rightIcon(R.drawable.ic_right_more)
                .rightIcon(view -> {
                    String[] options = {"调整入职日期", "编辑个人档案"};
                    new BottomDialog.Builder(EnsureComingActionActivity.this, false)
                            .setCancel("取消")
                            .setList(options)
                            .setListener(EnsureComingActionActivity.this)
                            .setGravity(Gravity.BOTTOM)
                            .setAnimStyle(BaseDialog.AnimStyle.BOTTOM)
                            .show();
                });
    }

    @Override
    protected void initData() {
        // Registers with the default EventBus; department picks come back through getEventBusData.
        EventBus.getDefault().register(this);

        // Form fields stay as laid out until requestEntryDataSuccess fills them.
        mPresenter.requestEntryData(userId);

    }

    @Override
    protected void initListener() {
        findViewById(R.id.btn_confirm).setOnClickListener(this);
        findViewById(R.id.tv_staff_type).setOnClickListener(this);
        findViewById(R.id.tv_formal_time).setOnClickListener(this);
        findViewById(R.id.tv_user_group).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Checks run in form order, and the first failure shows a toast and returns, so nothing is
        // posted until every required value is present.
        if (id == R.id.btn_confirm) {
            // 确定到岗
            StaffEntryConfirmDTO bean = new StaffEntryConfirmDTO();
            // 姓名
            String trim = ToolUtils.mustEnter(this, R.id.tv_name, "请输入姓名");
            if (trim.isEmpty()) return;
            bean.setUserId(userId);
            bean.setUserName(ToolUtils.getText(this, R.id.tv_name));
            // 手机号
            if (ToolUtils.mustEnter(this, R.id.tv_phone, "请输入手机号").isEmpty()) return;
            bean.setUserPhone(ToolUtils.getText(this, R.id.tv_phone));
            // 部门
            if (ToolUtils.mustEnter(this, R.id.tv_user_group, "请选择部门").isEmpty()) return;
            // Only the department label is checked for text; the id sent is orzId, so a label
            // without a matching id still sends "0".
            bean.setDepartmentIdMaster(orzId + "");
            // 员工岗位
            bean.setEmployeeJob(ToolUtils.getText(this, R.id.tv_position));
            // 员工类型
            if (employeeType==null) {
                ToastUtils.show("请选择员工类型");
                return;
            }
            bean.setEmployeeType(employeeType);
            // 加入日期
            String hireDate = ToolUtils.getText(this, R.id.tv_coming_date);
            if (hireDate.isEmpty()) {
                ToastUtils.show("请选择加入日期");
                return;
            }
            // The yyyy-MM-dd label text is turned into a timestamp here; the label is only filled
            // by the date picker or the loaded record, both in this format.
            bean.setEmployeeHiredate(DateSelectUtils.timeToStamp(hireDate, "yyyy-MM-dd"));
            // 转正日期
            String positiveDate = ToolUtils.getText(this, R.id.tv_formal_time);
            if (positiveDate.isEmpty()) {
                ToastUtils.show("请选择转正日期");
                return;
            }
            bean.setEmployeePositiveTime(DateSelectUtils.timeToStamp(positiveDate, "yyyy-MM-dd"));
            // Staff number, work address and remark are optional and sent as they are, possibly
            // empty.
            bean.setEmployeeNo(ToolUtils.getText(this, R.id.et_staff_no));
            bean.setEmployeeOfficeLocation(ToolUtils.getText(this, R.id.et_work_address));
            bean.setEmployeeDescribe(ToolUtils.getText(this, R.id.et_remark));
            mPresenter.requestConfirm(bean);
        } else if (id == R.id.tv_coming_date) {
            DateSelectUtils.selectDate(this, false, "yyyy-MM-dd", timeStr -> {
                mTvComingDate.setText(timeStr);
            });
        } else if (id == R.id.tv_formal_time) {
            DateSelectUtils.selectDate(this, true, "yyyy-MM-dd", timeStr -> {
                mTvFormalTime.setText(timeStr);
            });
        } else if (id == R.id.tv_staff_type) {
            // The employee-type dictionary is fetched on every tap and replaces typeList, so the
            // picked index always refers to the list just shown.
            HRMUtils.getByDataTypeCode(getNetTag(), this, "employee_type", list -> {
                typeList=new ArrayList<>();
                typeList.addAll(list);
                BaseUtils.showTypeDialog(this, typeList,
                        (leftIndex, rightIndex, text, dialog) -> {
                            setText(R.id.tv_staff_type, typeList.get(leftIndex).getDictionaryName());
                            // Stores the code, not the name; a dictionary id that is not an
                            // integer throws NumberFormatException.
                            employeeType = Integer.parseInt(typeList.get(leftIndex).getDictionaryId());
                        });
            });
        } else if (id == R.id.tv_user_group) {
            // The picker's answer arrives as an event; getEventBusData acts only when its page
            // mode is 4.
            BaseUtils.selectPersons(this, "选择部门", SharedUtils.getCompanyId(), 4, new ArrayList<>(), 4);
        }
    }

    @Override
    public void getEventBusData(EventBusMode eventBusMode) {
        super.getEventBusData(eventBusMode);

        if (eventBusMode == null) {
            return;
        }
        if (eventBusMode.getEventBusType() == EventBusType.SELECT_PERSON) {
            ArrayList<QueryTeamOrgEmpTreeResult> mode = (ArrayList<QueryTeamOrgEmpTreeResult>) eventBusMode.getMode();
            if (eventBusMode.getPageMode() == 4) {
                // 选择部门
                QueryTeamOrgEmpTreeResult result = mode.get(0);
                orzId = result.getOrganizationId();
                setText(R.id.tv_user_group, result.getOrganizationName());
            }
        }
    }

    @Override
    protected String setTopBarTitle() {
        return "确认到岗";
    }

    @Override
    public void requestConfirmSuccess() {
        ToastUtils.show("确定到岗成功");
        // Posts a GroupEvent to the default EventBus before the screen closes.
        EventBus.getDefault().post(new GroupEvent());
        finish();
    }

    @Override
    public void requestEntryDataSuccess(EmployDetailData bean) {
        if (bean == null) return;

        // With no type on the record, the code defaults to full-time, so confirm can pass without
        // the user opening the type picker.
        if (bean.getEmployeeType() == null) {
            employeeType = RosterConstant.EmployeeTypeEnum.FULL_TIME.getCode();
        } else {
            employeeType = bean.getEmployeeType();
        }
        // parseLong throws if the record's department id is null or not numeric.
        orzId = Long.parseLong(bean.getDepartmentIdMaster());

        setText(R.id.tv_name, bean.getUserName());
        setText(R.id.tv_phone, bean.getUserPhone());
        setText(R.id.tv_user_group, bean.getDepartmentNameMaster());
        setText(R.id.tv_position, bean.getEmployeeJob());
        // The label is looked up from the enum by code, so it matches employeeType rather than any
        // server-side name.
        setText(R.id.tv_staff_type, RosterConstant.EmployeeTypeEnum.getValueByCode(employeeType));
        // Server timestamps come as "yyyy-MM-dd HH:mm:ss" and are cut to "yyyy-MM-dd", the format
        // onClick parses back; empty values give an empty label.
        setText(R.id.tv_coming_date, TextUtils.isEmpty(bean.getEmployeeHiredate()) ? "" : DateSelectUtils.format2format(bean.getEmployeeHiredate(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
        setText(R.id.tv_formal_time, TextUtils.isEmpty(bean.getEmployeePositiveTime()) ? "" : DateSelectUtils.format2format(bean.getEmployeePositiveTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
        setText(R.id.et_staff_no, bean.getEmployeeNo());
        setText(R.id.et_work_address, bean.getEmployeeOfficeLocation());
        setText(R.id.et_remark, bean.getEmployeeDescribe());
    }

    @Override
    public void requestEntryTimeSuccess(String timeStr) {
        ToastUtils.show("调整入职日期成功");
        // The screen stays open after a date adjustment; only the label changes, so a later
        // confirm sends the new date.
        mTvComingDate.setText(timeStr);
        EventBus.getDefault().post(new GroupEvent());
    }

    public void setText(int viewId, String text) {
        // A null value leaves the view's current text unchanged, while an empty string clears it.
        if (text == null) {
            return;
        }
        TextView viewById = findViewById(viewId);
        viewById.setText(text);
    }

    @Override
    public void onSelected(Dialog dialog, int position, String text) {
        // The intent is only used by the edit-profile branch; it passes the same user_id on.
        Intent intent = new Intent();
        intent.putExtra("user_id", userId);
        if (position == 0) {
            // 调整入职日期
            DateSelectUtils.selectDate(this, false, "yyyy-MM-dd", timeStr -> {
                EntryDateEditDTO dto = new EntryDateEditDTO();
                dto.setEntryTimeStr(timeStr);
                // The adjustment request carries both the picked string, later echoed back to the
                // view, and its timestamp.
                dto.setEntryTime(DateSelectUtils.timeToStamp(timeStr,"yyyy-MM-dd"));
                dto.setUserId(userId);

                mPresenter.requestEntryTime(dto);
            });
        } else {
            // 编辑个人档案
            startActivity(intent, EditStaffInfoActivity.class);
        }
    }

    @Override
    public void onCancel(Dialog dialog) {

    }
}
