/*
 * Screen for adding a new work-experience entry or editing an existing one, chosen by the boolean
 * "flag" extra. In edit mode the "bean" extra fills the form and supplies the ids that are sent
 * back; in add mode those ids stay null. The employer and job title come from two child screens
 * through activity results, and the dates and province come from pickers. On a valid submit the
 * form is packed into WorkExperienceParams and handed to the presenter, whose success callback
 * closes the screen with RESULT_OK.
 */
package com.brarerix.esp.ui.setting.work_experience;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.brarerix.base.dialog.YCAreaUtils;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.esp.R;
import com.brarerix.esp.model.Result.UnitResult;
import com.brarerix.esp.model.Result.WorkExperience;
import com.brarerix.esp.model.request.WorkExperienceParams;
import com.brarerix.esp.ui.setting.post_name.PostNameActivity;
import com.brarerix.esp.ui.setting.work_unit_name.WorkUnitNameActivity;
import com.brarerix.mvp.BaseMVPActivity;
import com.hjq.toast.ToastUtils;

public class WorkExperienceActivity extends BaseMVPActivity<WorkExperienceContract.View, WorkExperiencePresenter> implements WorkExperienceContract.View, View.OnClickListener {

    /**
     * True in edit mode. It is read by setTopBarTitle, initView, initData and submit, so getBundle
     * has to set it before they run.
     */
    private boolean isCompile;

    private NoDoubleClickTextView createSubmit;
    private NoDoubleClickTextView compileDel;
    private NoDoubleClickTextView compileSubmit;

    //添加经验
    private NoDoubleClickTextView unitName;
    private NoDoubleClickTextView postName;
    private NoDoubleClickTextView startTimeContent;
    private NoDoubleClickTextView endTimeContent;
    private NoDoubleClickTextView siteContent;
    private EditText describeContent;

    /**
     * The employer logo and id are filled from the employer screen's result or, in edit mode, from
     * the loaded entry; otherwise they stay null and are sent as null.
     */
    private String workUnitLogo;
    private Long workUnitId;
    /**
     * Only refreshUi sets this, so it is null in add mode.
     */
    private Long workExperienceId;
    private WorkExperience workExperience;

    @Override
    public void getBundle() {
        Intent intent = getIntent();
        if (intent != null) {
            isCompile = intent.getBooleanExtra("flag", false);
            if (isCompile) {
                // Edit mode cannot fill the form without an entry, so the screen reports a system
                // error and closes.
                workExperience = (WorkExperience) intent.getSerializableExtra("bean");
                if (workExperience == null) {
                    ToastUtils.show(getString(R.string.system_error));
                    finish();
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_work_experience;
    }

    @Override
    protected String setTopBarTitle() {
        return getString(isCompile ? R.string.compile_work_experience : R.string.add_work_experience);
    }

    @Override
    protected void initView() {
        ConstraintLayout createLayout = findViewById(R.id.activity_work_experience_createLayout);
        ConstraintLayout compileLayout = findViewById(R.id.activity_work_experience_compileLayout);

        createSubmit = findViewById(R.id.activity_work_experience_createSubmit);
        compileDel = findViewById(R.id.activity_work_experience_compileDel);
        compileSubmit = findViewById(R.id.activity_work_experience_compileSubmit);
        unitName = findViewById(R.id.activity_work_experience_unitNameContent);
        postName = findViewById(R.id.activity_work_experience_postNameContent);
        startTimeContent = findViewById(R.id.activity_work_experience_startTimeContent);
        endTimeContent = findViewById(R.id.activity_work_experience_endTimeContent);
        siteContent = findViewById(R.id.activity_work_experience_siteContent);
        describeContent = findViewById(R.id.activity_work_experience_describeContent);

        // Edit mode hides the create layout and shows the layout with the delete and save buttons;
        // add mode leaves both layouts as they were inflated.
        if (isCompile) {
            createLayout.setVisibility(View.GONE);
            compileLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {
        if (isCompile) refreshUi();
    }

    @Override
    protected void initListener() {
        unitName.setOnClickListener(this);
        postName.setOnClickListener(this);
        startTimeContent.setOnClickListener(this);
        endTimeContent.setOnClickListener(this);
        siteContent.setOnClickListener(this);
        createSubmit.setOnClickListener(this);
        compileDel.setOnClickListener(this);
        compileSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (unitName.getId() == i) {
            // Request codes 1 and 2 are matched in onActivityResult to tell the employer result
            // apart from the job-title result.
            startActivityForResult(WorkUnitNameActivity.class, 1);
        } else if (postName.getId() == i) {
            startActivityForResult(PostNameActivity.class, 2);
        }

        // This chain is separate from the one above, but each branch matches a different view id,
        // so a click on a picker field does not fall into the submit checks.
        if (startTimeContent.getId() == i) {
            // Each date picker gets the opposite end's current text and the yyyy-MM pattern, with
            // true for the start field and false for the end field, so the two values can be
            // compared as a range.
            BaseUtils.selectTimeCompare(getContext(), startTimeContent, getEndTimeContent(), "yyyy-MM", true);
        } else if (endTimeContent.getId() == i) {
            BaseUtils.selectTimeCompare(getContext(), endTimeContent, getStartTimeContent(), "yyyy-MM", false);
        } else if (siteContent.getId() == i) {
            // Only the province is kept; the city, district and code from the picker are dropped.
            YCAreaUtils.showProvincePicker(getContext(), true, (province, city, district, code) -> siteContent.setText(province));
        } else if (createSubmit.getId() == i || compileSubmit.getId() == i) {
            // Required fields are checked in on-screen order and only the first missing one is
            // reported. The description is optional and is never checked.
            if (TextUtils.isEmpty(getUnitName())) {
                ToastUtils.show("请选择工作单位");
            } else if (TextUtils.isEmpty(getPostName())) {
                ToastUtils.show("请输入职务名称");
            } else if (TextUtils.isEmpty(getStartTimeContent())) {
                ToastUtils.show("请选择开始时间");
            } else if (TextUtils.isEmpty(getEndTimeContent())) {
                ToastUtils.show("请选择结束时间");
            } else if (TextUtils.isEmpty(getSiteContent())) {
                ToastUtils.show("请选择工作地点");
            } else {
                submit();
            }
        } else if (compileDel.getId() == i) {
            // Deleting uses the same success path as saving, so the caller sees only RESULT_OK
            // either way.
            mPresenter.del(String.valueOf(workExperienceId));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as the employer screen closing without a choice, leaves the form
        // unchanged.
        if (RESULT_OK == resultCode) {
            if (1 == requestCode && data != null) {
                // For the typed-name entry that the employer screen puts first in its list, only
                // the name was set, so the logo and id are whatever an unset bean holds.
                UnitResult unitResult = (UnitResult) data.getSerializableExtra("bean");
                unitName.setText(unitResult.getTeamName());
                workUnitLogo = unitResult.getTeamLogo();
                workUnitId = unitResult.getTeamId();
            } else if (2 == requestCode && data != null) {
                postName.setText(data.getStringExtra("content"));
            }
        }
    }

    /**
     * Sends every field, including the optional description and the three ids. The ids come only
     * from the employer result or from refreshUi.
     */
    private void submit() {
        WorkExperienceParams params = new WorkExperienceParams();
        params.setEndTime(getEndTimeContent());
        params.setStartTime(getStartTimeContent());
        params.setExperienceDescribe(getDescribeContent());
        params.setWorkAddress(getSiteContent());
        params.setTeamName(getUnitName());
        params.setJobName(getPostName());
        params.setTeamId(workUnitId);
        params.setTeamLogo(workUnitLogo);
        params.setWorkExperienceId(workExperienceId);
        mPresenter.submit(params, isCompile);
    }

    /**
     * 获取开始时间
     */
    public String getStartTimeContent() {
        // The getters trim their text, so the submit checks treat a field holding only whitespace
        // as empty.
        return startTimeContent.getText().toString().trim();
    }

    /**
     * 获取结束时间
     */
    public String getEndTimeContent() {
        return endTimeContent.getText().toString().trim();
    }

    /**
     * 获取工作地点
     */
    public String getSiteContent() {
        return siteContent.getText().toString().trim();
    }

    /**
     * 获取工作单位
     */
    public String getUnitName() {
        return unitName.getText().toString().trim();
    }

    /**
     * 获取职务名称
     */
    public String getPostName() {
        return postName.getText().toString().trim();
    }

    /**
     * 获取工作描述
     */
    public String getDescribeContent() {
        return describeContent.getText().toString().trim();
    }

    /**
     * Copies the loaded entry into the form and into the id fields, so a save in edit mode
     * resubmits the same entry id, employer id and logo.
     */
    private void refreshUi() {
        workExperienceId = workExperience.getWorkExperienceId();
        workUnitId = workExperience.getTeamId();
        workUnitLogo = workExperience.getTeamLogo();
        startTimeContent.setText(workExperience.getStartTime());
        endTimeContent.setText(workExperience.getEndTime());
        describeContent.setText(workExperience.getExperienceDescribe());
        siteContent.setText(workExperience.getWorkAddress());
        unitName.setText(workExperience.getTeamName());
        postName.setText(workExperience.getJobName());
    }

    @Override
    public void success() {
        // Shared by add, edit and delete; no data goes back with the result.
        setResult(RESULT_OK);
        finish();
    }
}
