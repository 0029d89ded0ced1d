/*
 * Lets the user choose the management scope for a permission group request: the whole company, the
 * user's department with its sub-departments, or a custom set of departments. The request arrives
 * as JSON under "bean", and its scopeFlag decides which option starts checked. Choosing either
 * checkbox sets the flag, posts the request with a label as an
 * ADDRESS_BOOK_SUB_ADMIN_SCOPE_MANAGEMENT event and closes the screen. Choosing the custom row
 * opens a department picker. The picked departments come back as a SELECT_PERSON event, which
 * fills the scope ids, posts the request with the joined names and closes the screen.
 */
package com.brarerix.common.address;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.model.QueryTeamOrgEmpTreeResult;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.common.R;
import com.brarerix.common.model.request.AddPermissionGroupOfCompanyRequest;
import com.brarerix.mvp.BaseMVPActivity;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 管理范围
 */
public class ScopeManagementActivity extends BaseMVPActivity {

    private CheckBox mCheckbox1;
    private CheckBox mCheckbox2;
    private RelativeLayout mRlDesignatedDepartment;
    /**
     * Defaults to 7 both here and when the "page_mode" extra is missing; only mode 7 gets the
     * unset-flag handling in initData.
     */
    private int pageMode=7;

    @Override
    protected String setTopBarTitle() {
        return "管理范围";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_address_scope_management;
    }

    private AddPermissionGroupOfCompanyRequest addPermissionGroupOfCompanyRequest;
    private String companyId;
    /**
     * Passed on to the department picker; initView replaces this initial list with the
     * "selectList" extra.
     */
    private ArrayList<String> selectList = new ArrayList<>();
    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        mCheckbox1 = findViewById(R.id.checkbox1);
        mCheckbox2 = findViewById(R.id.checkbox2);
        mRlDesignatedDepartment = findViewById(R.id.rl_designated_department);

        Intent intent = getIntent();
        addPermissionGroupOfCompanyRequest = GsonUtils.toBean(intent.getStringExtra("bean"), AddPermissionGroupOfCompanyRequest.class);
        pageMode = intent.getIntExtra("page_mode", 7);
        selectList = intent.getStringArrayListExtra("selectList");
        companyId = intent.getStringExtra("teamId");
        if(TextUtils.isEmpty(companyId)){
            companyId = SharedUtils.getCompanyId();
        }
    }

    @Override
    protected void initData() {
        // In mode 7 an unset flag of -1 becomes 2, so the second box starts checked; the switch
        // below then checks the same box again.
        if(pageMode==7&&addPermissionGroupOfCompanyRequest.getScopeFlag()==-1){
            addPermissionGroupOfCompanyRequest.setScopeFlag(2);
            mCheckbox2.setChecked(true);
        }
        // A value other than 0, 1 or 2 leaves both boxes unchecked and the department row in its
        // layout state.
        switch (addPermissionGroupOfCompanyRequest.getScopeFlag()) {
            //0自定义 1全公司 2所在部门及下级部门
            case 0:
                // The enabled state of the department row is what later lets getEventBusData
                // accept a department selection.
                mRlDesignatedDepartment.setEnabled(true);
                break;
            case 1:
                mCheckbox1.setChecked(true);
                break;
            case 2:
                mCheckbox2.setChecked(true);
                break;
        }
    }

    @Override
    protected void initListener() {
        mCheckbox1.setOnClickListener(v -> {
            // Only a click that leaves the box checked acts; unchecking it does nothing and the
            // screen stays open.
            if (mCheckbox1.isChecked()) {
                // The two boxes act as a pair: checking one clears the other and disables the
                // custom row.
                mCheckbox2.setChecked(false);
                mRlDesignatedDepartment.setEnabled(false);
                addPermissionGroupOfCompanyRequest.setScopeFlag(1);
                EventBusMode<AddPermissionGroupOfCompanyRequest> mode = new EventBusMode<>(EventBusType.ADDRESS_BOOK_SUB_ADMIN_SCOPE_MANAGEMENT);
                mode.setTempStr("全公司");
                mode.setMode(addPermissionGroupOfCompanyRequest);
                EventBus.getDefault().post(mode);
                finish();
            }
        });

        mCheckbox2.setOnClickListener(v -> {
            if (mCheckbox2.isChecked()) {
                mCheckbox1.setChecked(false);
                mRlDesignatedDepartment.setEnabled(false);
                addPermissionGroupOfCompanyRequest.setScopeFlag(2);
                EventBusMode<AddPermissionGroupOfCompanyRequest> mode = new EventBusMode<>(EventBusType.ADDRESS_BOOK_SUB_ADMIN_SCOPE_MANAGEMENT);
                mode.setTempStr("所在部门及下级部门");
                mode.setMode(addPermissionGroupOfCompanyRequest);
                EventBus.getDefault().post(mode);
                finish();
            }
        });

        mRlDesignatedDepartment.setOnClickListener(v -> {
            // The row is enabled right before the check, so the branch runs on every click of the
            // row.
            mRlDesignatedDepartment.setEnabled(true);
            if (mRlDesignatedDepartment.isEnabled()) {
                mCheckbox1.setChecked(false);
                mCheckbox2.setChecked(false);
                addPermissionGroupOfCompanyRequest.setScopeFlag(0);
                // The picker gets the team id and the current selection; its result returns
                // through getEventBusData.
                BaseUtils.selectPersons(this, "选择部门", companyId, 5, selectList, 5);
            }
        });
    }

    @Override
    public void getEventBusData(EventBusMode eventBusMode) {
        super.getEventBusData(eventBusMode);
        // Acts only when the custom row is enabled and the event is a department selection; the
        // cast relies on the picker sending QueryTeamOrgEmpTreeResult items.
        if (mRlDesignatedDepartment.isEnabled() && (eventBusMode != null && eventBusMode.getEventBusType() == EventBusType.SELECT_PERSON)) {
            ArrayList<QueryTeamOrgEmpTreeResult> results = (ArrayList<QueryTeamOrgEmpTreeResult>) eventBusMode.getMode();
            // Ids and names are read in the same order, so scopeArray lines up with the label.
            ArrayList<Long> list=new ArrayList<>();
            for (QueryTeamOrgEmpTreeResult result : results) {
                list.add(result.getOrganizationId());
            }
            addPermissionGroupOfCompanyRequest.setScopeArray(list);
            // department names joined with "、"
            StringBuilder sb = new StringBuilder();
            // Empty before the first name, so picks A, B and C give the label "A、B、C" with no
            // leading separator.
            String separator = "";
            for (QueryTeamOrgEmpTreeResult result : results) {
                sb.append(separator);
                sb.append(result.getOrganizationName());
                separator = "、";
            }
            EventBusMode<AddPermissionGroupOfCompanyRequest> mode=new EventBusMode<>(EventBusType.ADDRESS_BOOK_SUB_ADMIN_SCOPE_MANAGEMENT);
            mode.setTempStr(sb.toString());
            mode.setMode(addPermissionGroupOfCompanyRequest);
            EventBus.getDefault().post(mode);
        }
        // Runs for every event that reaches this method, so the screen closes even when the event
        // was not a department selection.
        finish();

    }
}
