/*
 * Screen for applying to join the team carried in the starting intent. It shows the team name,
 * lets the user pick one department through the organization picker, and collects a name, a job
 * and a remark, with a live character counter for the remark. On submit it checks the name and the
 * department label, builds a JoinApplyRequest from the team id, the fields and the stored user
 * phone, and hands it to the presenter. When the presenter calls back with success, it may post an
 * event bus message and then opens the waiting-for-approval screen.
 */
package com.brarerix.common.join_team.joinapply;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.utils.LogUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.widget.NoDoubleClickButton;
import com.brarerix.common.R;
import com.brarerix.common.join_team.SpaceFilter;
import com.brarerix.common.join_team.WaitForApprovalActivity;
import com.brarerix.common.model.TeamModel;
import com.brarerix.common.model.request.JoinApplyRequest;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.organization.JumpToOrganizationManage;
import com.brarerix.organization.model.SingleTeamOrganization;
import com.hjq.toast.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：申请加入
 */
public class JoinApplyActivity extends BaseMVPActivity<JoinApplyContract.View, JoinApplyPresenter> implements JoinApplyContract.View, View.OnClickListener {
    private NoDoubleClickButton mBtnSubmit;
    private TextView mTvTeamName, mTvEtRemarkLength;
    private EditText mEtUserName, mEtBranch, mEtJob, mEtRemark;
    private TextView mTvSelectDepartment;
    /**
     * Read from the "bean" intent extra in initView. initData and the submit and picker handlers
     * dereference it, so the starting intent must carry a TeamModel under that key.
     */
    private TeamModel team;
    /**
     * Stays null until the department picker returns a non-null organization; a later pick
     * overwrites both values.
     */
    private String departmentName;
    private String departmentId;

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_join_apply;
    }

    @Override
    protected void initView() {
        mTvTeamName = (TextView) findViewById(R.id.tv_team_name);
        mEtUserName = (EditText) findViewById(R.id.et_user_name);
        mEtBranch = (EditText) findViewById(R.id.et_branch);
        mEtJob = (EditText) findViewById(R.id.et_job);
        mEtRemark = (EditText) findViewById(R.id.et_remark);
        mTvEtRemarkLength = (TextView) findViewById(R.id.tv_et_remark_length);
        mBtnSubmit = (NoDoubleClickButton) findViewById(R.id.btn_submit);

        // Input filter on the name field, built with 8. The submit check separately rejects
        // trimmed names shorter than 2 characters.
        mEtUserName.setFilters(new InputFilter[]{new SpaceFilter(8)});

        team = (TeamModel) getIntent().getSerializableExtra("bean");
        mTvSelectDepartment = findViewById(R.id.tv_select_department);
        mTvSelectDepartment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The team id is parsed with Long.parseLong, so it must be a numeric string or
                // this throws. The callback stores the picked name and id and shows the name on
                // the label.
                JumpToOrganizationManage.selectSingleTeamSingleDeptByJoinTeam(JoinApplyActivity.this, Long.parseLong(team.getId()), "JoinTeam", (SingleTeamOrganization organization) -> {
                    // A null result, such as a cancelled pick, keeps any earlier selection
                    // unchanged.
                    if (organization == null) {
                        return;
                    }
                    LogUtils.e("选择的部门", organization.getOrganizationName());
                    departmentName = organization.getOrganizationName();
                    // The numeric organization id is turned into a string by concatenation, for
                    // the request's department id.
                    departmentId = organization.getOrganizationId() + "";
                    mTvSelectDepartment.setText(departmentName);
                });
            }
        });
    }

    @Override
    protected void initData() {
        mTvTeamName.setText(team.getTeamName());
    }

    @Override
    protected void initListener() {
        mBtnSubmit.setOnClickListener(this);
        mEtRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Rebuilds the counter on each change, e.g. 37 characters shows "37/200".
                String size = s.length() + "/200";
                mTvEtRemarkLength.setText(size);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected String setTopBarTitle() {
        return "申请加入";
    }


    /**
     * Only the submit button is routed here. Each failed check shows a toast and returns before
     * any request is built.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_submit) {
            String userName = mEtUserName.getText().toString().trim();
            // The name is trimmed first, so " a " becomes "a", with length 1, and is rejected.
            if (TextUtils.isEmpty(userName) || userName.length() < 2) {
                ToastUtils.show("名称格式不正确");
                return;
            }

            // The label's text stands in for the selection, and only the picker callback sets it.
            if (TextUtils.isEmpty(mTvSelectDepartment.getText())) {
                ToastUtils.show("请填写加入部门");
                return;
            }
            JoinApplyRequest request = new JoinApplyRequest();
            request.setTeamId(Long.parseLong(team.getId()));
            request.setApplyDepartment(mEtBranch.getText().toString().trim());
            // The department sent is the picked organization's name, paired with its id on the
            // next line.
            request.setApplyDepartment(departmentName);
            request.setApplyDepartmentId(departmentId);
            request.setUserName(userName);
            request.setApplyJob(mEtJob.getText().toString().trim());
            // The phone comes from the locally stored user info, not from the form.
            request.setUserPhone(SharedUtils.getUserInfo().getPhoneNum());
            mPresenter.saveUserInfoJoinApply(request);
        }
    }

    @Override
    public void saveUserInfoJoinApply(Object obj) {
        // The NO_MESSAGE event is broadcast on the default bus only when no company id is stored.
        if (TextUtils.isEmpty(SharedUtils.getCompanyId())) {
            EventBusMode eventBusMode = new EventBusMode(EventBusType.NO_MESSAGE);
            EventBus.getDefault().post(eventBusMode);
        }
        Intent intent = new Intent();
        // Passes the caller's "is_register" flag on to the waiting screen, defaulting to false
        // when it is absent.
        intent.putExtra("is_register", getIntent().getBooleanExtra("is_register", false));
        startActivity(intent, WaitForApprovalActivity.class);
    }
}
