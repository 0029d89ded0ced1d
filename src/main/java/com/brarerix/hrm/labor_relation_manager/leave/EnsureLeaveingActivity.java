/*
 * Confirms an employee's resignation. The source_code extra picks the mode: 1 loads the existing
 * resignation record for user_id and uses the current company as the team, while 2 takes the team
 * and name from extras and defaults the date to today. The reason comes back from a picker
 * activity through onActivityResult, the date from a date picker, and handover staff from an
 * organization member selector. Submit checks the date and reason, builds a StaffLeaveConfirmDTO
 * for LeavePresenter, and on success returns RESULT_OK and posts a GroupEvent.
 */
package com.brarerix.hrm.labor_relation_manager.leave;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.hrm.R;
import com.brarerix.hrm.event.GroupEvent;
import com.brarerix.hrm.labor_relation_manager.ChooseStaffLeaveReasonActivity;
import com.brarerix.hrm.model.LeaveDetailData;
import com.brarerix.hrm.model.StaffLeaveConfirmDTO;
import com.brarerix.hrm.staff_manager.ToolUtils;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.organization.JumpToOrganizationManage;
import com.brarerix.organization.model.OrganizationMember;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * 确认员工离职
 */
public class EnsureLeaveingActivity extends BaseMVPActivity<LeaveContract.View, LeavePresenter> implements LeaveContract.View, View.OnClickListener, DateSelectUtils.OnSelectDateListener {
    /**
     * Defaults to 1 when the extra is missing; any value other than 1 or 2 makes initData fill
     * nothing.
     */
    private int mSourceCode;
    private String userId;
    private String userName;
    private String teamId;
    /**
     * Set only from the detail response in mode 1, so it stays null in mode 2 when the handover
     * selector is opened.
     */
    private String depId;
    private TextView mTvLeavingDate, mTvLeavingReason, mTvName;
    private int stop = 1;
    /**
     * Current handover selection: the selector gets it back as a preselection, and submit turns it
     * into user ids.
     */
    private List<OrganizationMember> personList = new ArrayList<>();

    @Override
    public void getBundle() {
        Intent intent = getIntent();
        mSourceCode = intent.getIntExtra("source_code", 1);
        userId = intent.getStringExtra("user_id");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hrm_activity_ensure_leave_layout;
    }

    @Override
    protected void initView() {
        mTvLeavingReason = findViewById(R.id.tv_leaving_reason);
        mTvLeavingDate = findViewById(R.id.tv_leaving_date);
        mTvName = findViewById(R.id.tv_leaving_staff_name);
    }

    @Override
    protected void initData() {
        if (mSourceCode == 1) {
            teamId = SharedUtils.getCompanyId();
            mPresenter.requestDetailData(userId);
        } else if (mSourceCode == 2) {
            Intent intent = getIntent();
            teamId = intent.getStringExtra("teamId");
            userName = intent.getStringExtra("name");
            mTvName.setText(userName);
            String currDate = DateSelectUtils.getCurrDate("yyyy-MM-dd");
            mTvLeavingDate.setText(currDate);
        }
    }

    @Override
    protected void initListener() {
        mTvLeavingReason.setOnClickListener(this);
        mTvLeavingDate.setOnClickListener(this);
        findViewById(R.id.btn_confirm).setOnClickListener(this);
        findViewById(R.id.tv_leaving_receive_staff).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_leaving_reason) {
            // Request code 1 is the one onActivityResult matches to read the chosen reason.
            startActivityForResult(ChooseStaffLeaveReasonActivity.class, 1);
        } else if (id == R.id.tv_leaving_date) {
            DateSelectUtils.selectDate(EnsureLeaveingActivity.this, true, "yyyy-MM-dd", EnsureLeaveingActivity.this);
        } else if (id == R.id.rb_yes) {
            stop = 1;
        } else if (id == R.id.rb_not) {
            stop = 0;
        } else if (id == R.id.tv_leaving_receive_staff) {
            // keyIndex carries the already-chosen members so the selector reopens with them; user
            // holds the leaving employee's key index, built from company, depId and userId.
            ArrayList<String> keyIndex = new ArrayList<>();
            ArrayList<String> user = new ArrayList<>();
            for (OrganizationMember personDatum : personList) {
                keyIndex.add(personDatum.getKeyIndex());
            }
            user.add(JumpToOrganizationManage.getUserKeyIndex(SharedUtils.getCompanyId(), depId, userId));
            JumpToOrganizationManage.selectSingleTeamManyMember(this, keyIndex, user, data -> {
                // Each selection replaces the earlier list entirely instead of adding to it.
                personList.clear();
                personList.addAll(data);
                // Every name gets a leading comma and the first character is then dropped: members
                // A and B give ",A,B" and then "A,B", while an empty selection leaves "".
                String name = "";
                for (OrganizationMember datum : data) {
                    name += "," + datum.getUserName();
                }
                if (name.length() > 0) {
                    name = name.substring(1);
                }
                ToolUtils.setText(this, R.id.tv_leaving_receive_staff, name);
            });
        } else if (id == R.id.btn_confirm) {
            if (TextUtils.isEmpty(mTvLeavingDate.getText())) {
                ToastUtils.show("请选择离职日期");
                return;
            }
            if (TextUtils.isEmpty(mTvLeavingReason.getText())) {
                ToastUtils.show("请选择离职原因");
                return;
            }
            StaffLeaveConfirmDTO staffLeaveConfirmDTO = new StaffLeaveConfirmDTO();
            staffLeaveConfirmDTO.setUserId(userId);

            // The handover list is set on the DTO only when someone has been chosen; otherwise
            // that field is left untouched.
            if (CollectionUtils.isNotEmpty(personList)) {
                List<String> userIds = new ArrayList<>();
                for (OrganizationMember organizationMember : personList) {
                    userIds.add(String.valueOf(organizationMember.getUserId()));
                }
                staffLeaveConfirmDTO.setHandoverPersonList(userIds);
            }
            staffLeaveConfirmDTO.setTeamId(teamId);

            staffLeaveConfirmDTO.setEmployeeDescribe(mTvLeavingReason.getText().toString());
            // The date shown as yyyy-MM-dd gets a midnight time appended, which gives the same
            // yyyy-MM-dd HH:mm:ss layout the detail response uses.
            staffLeaveConfirmDTO.setEmployeeLeaveTime(mTvLeavingDate.getText().toString() + " 00:00:00");
            mPresenter.requestDimission(staffLeaveConfirmDTO);
        }
    }

    @Override
    public void onSelect(String date) {
        mTvLeavingDate.setText(date);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, and request code 1 is the only one handled.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case 1:
                    mTvLeavingReason.setText(data.getStringExtra("LeavingReason"));
                    break;
            }
        }
    }

    @Override
    public void requestDimissionSuccess() {
        ToastUtils.show("确认离职成功");
        // RESULT_OK tells the caller that started this screen for a result that the resignation
        // went through.
        setResult(RESULT_OK);
        EventBus.getDefault().post(new GroupEvent());
        finish();
    }

    @Override
    public void requestDetailDataSuccess(LeaveDetailData data) {
        // Mode 1 fills the form from here, and a null payload is skipped. The date is cut from
        // yyyy-MM-dd HH:mm:ss to yyyy-MM-dd, so the time appended on submit restores that layout.
        // The reason is overwritten only when the server sends a non-empty one.
        if (data != null) {
            mTvName.setText(data.getUserName());
            depId = data.getDepartmentIdMaster();
            mTvLeavingDate.setText(DateSelectUtils.format2format(data.getDimissionTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
            if (!TextUtils.isEmpty(data.getDimissionReason())) {
                mTvLeavingReason.setText(data.getDimissionReason());
            }
        }
    }

    @Override
    protected String setTopBarTitle() {
        return "确认离职";
    }
}
