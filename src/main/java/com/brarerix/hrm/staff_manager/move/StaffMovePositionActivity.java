/*
 * Builds a position transfer request for the employee passed as a serializable StaffInfoVONew, and
 * shows their name, hire date, current department and job. The new department is picked through
 * BaseUtils.selectPersons. It comes back as a SELECT_PERSON EventBus event with page mode 4, which
 * sets both the department label and newDepartmentId. The effective date comes from
 * DateSelectUtils through onSelect. The position text is checked by ParamChecker while typing and
 * again on confirm, and the department and date must then be non-empty before MovePresenter sends
 * the TransFerDTO. Success posts a GroupEvent and closes the screen.
 */
package com.brarerix.hrm.staff_manager.move;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.model.QueryTeamOrgEmpTreeResult;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.hrm.R;
import com.brarerix.hrm.event.GroupEvent;
import com.brarerix.hrm.model.StaffInfoVONew;
import com.brarerix.hrm.model.TransFerDTO;
import com.brarerix.hrm.paramvertify.ParamChecker;
import com.brarerix.mvp.BaseMVPActivity;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class StaffMovePositionActivity extends BaseMVPActivity<MoveContract.View, MovePresenter> implements MoveContract.View, View.OnClickListener, DateSelectUtils.OnSelectDateListener {


    private TextView mTvChangeDate;
    private TextView mTvParentDepartment;
    private EditText mEtPosition;
    private String companyId;
    /**
     * Handed to the department picker each time it opens; this class never adds to it itself.
     */
    private ArrayList<String> selectList = new ArrayList<>();
    private TextView mTvFormalingStaffName;
    private TextView mTvStaffJoinDate;
    private TextView mTvOldOrganization;
    private TextView mTvPosition;
    private StaffInfoVONew bean;
    /**
     * Written only together with the department label in getEventBusData, and null until a
     * department is picked.
     */
    private Long newDepartmentId;


    @Override
    public void getBundle() {
        bean = (StaffInfoVONew) getIntent().getSerializableExtra("bean");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_staff_move_position;
    }

    @Override
    protected void initView() {
        // Registers this activity on the default EventBus, where the department picker's reply
        // arrives as an EventBusMode in getEventBusData.
        EventBus.getDefault().register(this);
        mTvChangeDate = (TextView) findViewById(R.id.tv_done_date);
        mTvParentDepartment = (TextView) findViewById(R.id.tv_parent_department);
        mEtPosition = (EditText) findViewById(R.id.et_moving_to_position);
        mTvFormalingStaffName = (TextView) findViewById(R.id.tv_formaling_staff_name);
        mTvStaffJoinDate = (TextView) findViewById(R.id.tv_staff_join_date);
        mTvOldOrganization = (TextView) findViewById(R.id.tv_old_organization);
        mTvPosition = (TextView) findViewById(R.id.tv_position);


    }

    @Override
    protected void initData() {
        // The team id from the intent is the company id passed to the department picker.
        companyId = getIntent().getStringExtra("teamId");
        mTvFormalingStaffName.setText(bean.getUserName());

        if (bean != null && bean.getUserBasicInfo() != null &&
                !TextUtils.isEmpty(bean.getUserBasicInfo().getEmployeeHiredate())) {
            // The hire date is reformatted from yyyy-MM-dd HH:mm:ss to yyyy-MM-dd. It is set only
            // when the basic info and its date both exist; otherwise the label keeps its layout
            // text.
            mTvStaffJoinDate.setText(DateSelectUtils.format2format(bean.getUserBasicInfo().getEmployeeHiredate(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
        }
        mTvOldOrganization.setText(bean.getDepartmentNameMaster());
        // A missing or empty job shows a dash.
        mTvPosition.setText(TextUtils.isEmpty(bean.getEmployeeJob()) ? "-" : bean.getEmployeeJob());


    }

    @Override
    protected void initListener() {
        mTvChangeDate.setOnClickListener(this);
        mTvParentDepartment.setOnClickListener(this);
        findViewById(R.id.bt_confirm).setOnClickListener(this);
        mEtPosition.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // A disallowed character is warned of and clears the field as it is typed.
                String typeNick = mEtPosition.getText().toString().trim();


                ParamChecker.checkPosition(getContext(), mEtPosition, typeNick, 0);
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_done_date) {
            DateSelectUtils.selectDate(this, true, "yyyy-MM-dd", this);
        } else if (id == R.id.tv_parent_department) {
            // page mode 4: department selection
            BaseUtils.selectPersons(this, "选择部门", companyId, 4, selectList, 4);
        } else if (id == R.id.bt_confirm) {
            String position = mEtPosition.getText().toString().trim();
            // A false result from the checker ends the submit before the department and date
            // checks run.
            if (!ParamChecker.checkPosition(getContext(), mEtPosition, position, -1)) {
                return;
            }
            if (TextUtils.isEmpty(mTvParentDepartment.getText())) {
                ToastUtils.show("请选择所属部门");
                return;
            }

            if (TextUtils.isEmpty(mTvChangeDate.getText())) {
                ToastUtils.show("请选择生效日期");
                return;
            }
            TransFerDTO transFerDTO = new TransFerDTO();
            transFerDTO.setUserId(bean.getUserId());
            // The date label's yyyy-MM-dd text, as set by onSelect, is parsed with the same
            // pattern the date picker was given.
            transFerDTO.setEffectiveTime(DateSelectUtils.timeToStamp(mTvChangeDate.getText().toString(), "yyyy-MM-dd"));
            // The id is sent as its decimal string, so 12 becomes "12". The department label is
            // written only in getEventBusData, together with this id.
            transFerDTO.setTransferDepartmentId(newDepartmentId + "");
            transFerDTO.setTransferDepartmentName(mTvParentDepartment.getText().toString());
            transFerDTO.setTransferPositionName(position);


            mPresenter.requestMove(transFerDTO);
        }
    }

    @Override
    public void getEventBusData(EventBusMode eventBusMode) {
        // Base handling runs first; a null event is then ignored.
        super.getEventBusData(eventBusMode);
        if (eventBusMode == null) return;
        EventBusType eventType = eventBusMode.getEventBusType();
        if (eventType == EventBusType.SELECT_PERSON) {
            ArrayList data = (ArrayList) eventBusMode.getMode();
            int pageMode = eventBusMode.getPageMode();
            // Page mode 4 matches the last argument given to selectPersons for the department
            // picker; events with other modes are ignored here.
            if (pageMode == 4) {

                // Only the first entry of the returned list is read, so one department is taken.
                QueryTeamOrgEmpTreeResult org = (QueryTeamOrgEmpTreeResult) data.get(0);

                mTvParentDepartment.setText(org.getOrganizationName());
                newDepartmentId = org.getOrganizationId();

            }


        }
    }

    @Override
    public void onSelect(String start) {
        mTvChangeDate.setText(start);
    }

    @Override
    public void requestMoveSuccess(Object data) {
        ToastUtils.show("调岗完成");
        // Other EventBus subscribers are notified with a GroupEvent before the screen closes.
        EventBus.getDefault().post(new GroupEvent());
        finish();
    }

    @Override
    protected String setTopBarTitle() {
        return "发起调岗";
    }
}
