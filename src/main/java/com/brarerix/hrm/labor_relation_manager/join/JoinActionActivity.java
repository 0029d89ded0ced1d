/*
 * Onboarding form for a new hire. It can be prefilled from a resume passed in the intent; the
 * department comes back as an EventBus selection result and the entry date from a date picker. On
 * confirm it validates the fields into a StaffSaveDTO and hands it to JoinPresenter. Gender and
 * department live in fields that clicks and events update, so submit reads those fields instead of
 * the views. When the presenter reports back, the screen shows a toast, posts a GroupEvent and
 * closes.
 */
package com.brarerix.hrm.labor_relation_manager.join;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.model.QueryTeamOrgEmpTreeResult;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.hrm.R;
import com.brarerix.hrm.event.GroupEvent;
import com.brarerix.hrm.model.StaffSaveDTO;
import com.brarerix.hrm.model.ViewResumeVO;
import com.brarerix.hrm.staff_manager.ToolUtils;
import com.brarerix.mvp.BaseMVPActivity;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * 办理入职页面
 **/
public class JoinActionActivity extends BaseMVPActivity<JoinContract.View, JoinPresenter> implements JoinContract.View, View.OnClickListener, DateSelectUtils.OnSelectDateListener {
    private TextView joinDate;
    /**
     * Resume read from the "data" extra; null when the screen is opened without one, in which case
     * the form starts empty.
     */
    private ViewResumeVO result;
    private String sexName = "男";
    /**
     * Gender code sent on submit: 1 for male, 0 for female; it starts at 1 to match the default
     * sexName.
     */
    private Integer gender = 1;
    private RadioButton mRbMale, mRbFemale;
    private EditText mEtJob, mEtName, mEtPhone;
    /**
     * 0 means no department has been picked yet; submit sends a department id only when this is
     * nonzero.
     */
    private Long orzId = 0L;
    private String orzName;

    @Override
    protected int getLayoutId() {
        return R.layout.hrm_activity_join_action_layout;
    }

    @Override
    protected void initView() {
        joinDate = findViewById(R.id.tv_join_date);
        mEtName = findViewById(R.id.et_contract_name);
        mEtPhone = findViewById(R.id.et_user_phone);
        mEtJob = findViewById(R.id.et_user_job);
        mRbMale = findViewById(R.id.rb_yes);
        mRbFemale = findViewById(R.id.rb_not);
    }

    @Override
    protected void initData() {
        // Registration is what lets getEventBusData receive the department picker's result.
        EventBus.getDefault().register(this);
        result = (ViewResumeVO) getIntent().getSerializableExtra("data");
        if (result != null) {
            mEtName.setText(result.getName());
            mEtPhone.setText(result.getMobile());
            mEtJob.setText(result.getJobName());
            // Only an exact "男" or "女" changes the radios and gender; any other sex value keeps
            // gender 1 and leaves both buttons as the layout set them. For example, "女" checks
            // female and sets gender to 0.
            if (TextUtils.equals("男", result.getSex())) {
                mRbMale.setChecked(true);
                mRbFemale.setChecked(false);
                sexName = "男";
                gender = 1;
            } else if (TextUtils.equals("女", result.getSex())) {
                mRbMale.setChecked(false);
                mRbFemale.setChecked(true);
                sexName = "女";
                gender = 0;
            }
        }
    }

    @Override
    protected void initListener() {
        findViewById(R.id.tv_user_group).setOnClickListener(this);
        joinDate.setOnClickListener(this);
        findViewById(R.id.btn_confirm).setOnClickListener(this);
        findViewById(R.id.tv_join_date).setOnClickListener(this);
        mRbMale.setOnClickListener(this);
        mRbFemale.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_user_group) {
            // The picker result does not come back here; it arrives later through getEventBusData.
            BaseUtils.selectPersons(this, "选择部门", SharedUtils.getCompanyId(), 4, new ArrayList<>(), 4);
        } else if (id == R.id.tv_join_date) {
            DateSelectUtils.selectDate(JoinActionActivity.this, true, "yyyy-MM-dd", JoinActionActivity.this);
        } else if (id == R.id.btn_confirm) {
            StaffSaveDTO staffSaveDTO = new StaffSaveDTO();
            // Name, phone and date are checked in that order, and the first one that returns an
            // empty string stops the handler, so no request is sent.
            String name = ToolUtils.mustEnter(this, R.id.et_contract_name, "请输入姓名");
            if (name.isEmpty()) {
                return;
            }
            staffSaveDTO.setUserName(name);
            String phone = ToolUtils.mustEnter(this, R.id.et_user_phone, "请输入手机号");
            if (phone.isEmpty()) {
                return;
            }
            staffSaveDTO.setUserPhone(phone);


            // Example: orzId 0 leaves the master department unset, while a picked id of 25 is sent
            // as the string "25".
            if (0 != orzId) {
                staffSaveDTO.setDepartmentIdMaster(orzId + "");
            }

            // Job is optional and is copied as typed, with no emptiness check.
            staffSaveDTO.setEmployeeJob(ToolUtils.getText(this, R.id.et_user_job));

            String date = ToolUtils.mustEnter(this, R.id.tv_join_date, "请选择加入时间");
            if (date.isEmpty()) {
                return;
            }
            // The date text is what onSelect wrote with the picker's "yyyy-MM-dd" pattern, and it
            // is parsed back with that same pattern, so the two patterns must stay equal.
            staffSaveDTO.setEntryTime(DateSelectUtils.timeToStamp(date, "yyyy-MM-dd"));
            staffSaveDTO.setUserGender(gender);
            String remark = ToolUtils.getText(this, R.id.et_remark);
            staffSaveDTO.setRemark(remark);
            mPresenter.requestNew(staffSaveDTO);
        } else if (id == R.id.rb_yes) {
            // Radio clicks update the fields that submit reads, so the last click wins over any
            // prefill from the resume.
            sexName = "男";
            gender = 1;
        } else if (id == R.id.rb_not) {
            sexName = "女";
            gender = 0;
        }
    }

    @Override
    public void onSelect(String date) {
        joinDate.setText(date);
    }

    @Override
    public void getEventBusData(EventBusMode eventBusMode) {
        super.getEventBusData(eventBusMode);
        // The base handler runs first; this screen then ignores any event that is not
        // SELECT_PERSON and any empty selection list.
        if (eventBusMode == null || eventBusMode.getEventBusType() != EventBusType.SELECT_PERSON) {
            return;
        }
        List<QueryTeamOrgEmpTreeResult> selectPerson = (List<QueryTeamOrgEmpTreeResult>) eventBusMode.getMode();
        if (CollectionUtils.isEmpty(selectPerson)) {
            return;
        }
        // Page mode 4, a value this screen also passes to selectPersons, marks a department pick;
        // only the first selected entry is used.
        if (eventBusMode.getPageMode() == 4) {
            QueryTeamOrgEmpTreeResult result = selectPerson.get(0);
            orzId = result.getOrganizationId();
            orzName = result.getOrganizationName();
            ToolUtils.setText(this, R.id.tv_user_group, orzName);
        }
    }

    @Override
    public void requestBuildSuccess() {
        // The presenter's callback runs this; the GroupEvent goes to EventBus subscribers before
        // finish closes the screen.
        ToastUtils.show("提交入职申请成功");
        EventBus.getDefault().post(new GroupEvent());
        finish();
    }

    @Override
    protected String setTopBarTitle() {
        return "办理入职";
    }
}
