/*
 * Lets the user add a new education-experience entry or edit and delete an existing one. getBundle
 * reads the "flag" extra into isCompile, and setTopBarTitle and initView both read isCompile, so
 * they rely on it being set first. In edit mode a serialized EducationExperience under "bean" is
 * required, and refreshUi copies it into the fields and views. The school comes back from
 * SchoolNameActivity, the diploma from an EducationType popup and the months from BaseUtils
 * pickers. Submit checks the fields, builds EducationExperienceParams and hands them to the
 * presenter, whose success callback returns RESULT_OK and closes the screen.
 */
package com.brarerix.esp.ui.setting.education_experience;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import cn.hutool.core.util.EnumUtil;

import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.widget.FollowIosPopupWindow;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.esp.R;
import com.brarerix.esp.model.Result.EducationExperience;
import com.brarerix.esp.model.Result.SchoolResult;
import com.brarerix.esp.model.request.EducationExperienceParams;
import com.brarerix.esp.ui.setting.EducationType;
import com.brarerix.esp.ui.setting.school_name.SchoolNameActivity;
import com.brarerix.mvp.BaseMVPActivity;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class EducationExperienceActivity extends BaseMVPActivity<EducationExperienceContract.View, EducationExperiencePresenter>
        implements EducationExperienceContract.View, View.OnClickListener {

    private ConstraintLayout layout;
    private NoDoubleClickTextView createSubmit, compileDel, compileSubmit;

    /**
     * True when editing an existing entry; it picks the title, the button group, the prefill and
     * the endpoint used by the presenter.
     */
    private boolean isCompile;
    /**
     * Set only by refreshUi, so it stays null in create mode and is sent that way in the params.
     */
    private Long eduExperienceId;
    private EducationExperience educationExperience;

    /**
     * These are filled only from the school picker result or from the edited bean, never typed,
     * and submit reads them rather than the view text.
     */
    private String schoolId, schoolLogoPath, schoolName;
    /**
     * Null means no diploma chosen yet, and the submit check relies on that; the value comes from
     * the bean or from the popup selection.
     */
    private Integer diplomaCode;

    private NoDoubleClickTextView schoolNameContent, diplomaContent, startTimeContent, endTimeContent;
    private EditText majorNameContent, describeContent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_education_experience;
    }

    @Override
    public void getBundle() {
        Intent intent = getIntent();
        if (null != intent) {
            isCompile = intent.getBooleanExtra("flag", false);
            if (isCompile) {
                educationExperience = (EducationExperience) intent.getSerializableExtra("bean");
                // Edit mode cannot continue without the bean to prefill from, so a missing bean
                // shows the system error toast and closes the screen.
                if (null == educationExperience) {
                    ToastUtils.show(getString(R.string.system_error));
                    finish();
                }
            }
        }
    }

    @Override
    protected String setTopBarTitle() {
        return getString(isCompile ? R.string.compile_education_experience : R.string.add_education_experience);
    }

    @Override
    protected void initView() {
        layout = findViewById(R.id.activity_education_experience_layout);
        ConstraintLayout createLayout = findViewById(R.id.activity_education_experience_createLayout);
        ConstraintLayout compileLayout = findViewById(R.id.activity_education_experience_compileLayout);
        createSubmit = findViewById(R.id.activity_education_experience_createSubmit);
        compileDel = findViewById(R.id.activity_education_experience_compileDel);
        compileSubmit = findViewById(R.id.activity_education_experience_compileSubmit);
        schoolNameContent = findViewById(R.id.activity_education_experience_schoolNameContent);
        diplomaContent = findViewById(R.id.activity_education_experience_diplomaContent);
        majorNameContent = findViewById(R.id.activity_education_experience_majorNameContent);
        startTimeContent = findViewById(R.id.activity_education_experience_startTimeContent);
        endTimeContent = findViewById(R.id.activity_education_experience_endTimeContent);
        describeContent = findViewById(R.id.activity_education_experience_describeContent);
        BaseUtils.fixEditTextScrollBug(describeContent);
        // Edit mode hides the create button group and shows the group holding delete and save;
        // create mode keeps the visibility the layout defines.
        if (isCompile) {
            createLayout.setVisibility(View.GONE);
            compileLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {
        // Only edit mode has data to prefill; create mode starts with empty fields and null
        // selections.
        if (isCompile) {
            refreshUi();
        }
    }

    @Override
    protected void initListener() {
        schoolNameContent.setOnClickListener(this);
        diplomaContent.setOnClickListener(this);
        startTimeContent.setOnClickListener(this);
        endTimeContent.setOnClickListener(this);
        createSubmit.setOnClickListener(this);
        compileDel.setOnClickListener(this);
        compileSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (schoolNameContent.getId() == id) {//学校名称
            // Request code 1 is matched in onActivityResult to read the chosen school.
            startActivityForResult(SchoolNameActivity.class, 1);
        } else if (diplomaContent.getId() == id) {//所获学历
            closeKeyboard();
            selectDiploma();
        } else if (startTimeContent.getId() == id) {//开始时间
            closeKeyboard();
            // The end field's current text is passed as the comparison bound, with true marking
            // this as the start picker; the end picker below passes the start text and false.
            BaseUtils.selectTimeCompare(getContext(), startTimeContent, getEndTimeContent(), "yyyy-MM", true);
        } else if (endTimeContent.getId() == id) {//结束时间
            closeKeyboard();
            BaseUtils.selectTimeCompare(getContext(), endTimeContent, getStartTimeContent(), "yyyy-MM", false);
        } else if (createSubmit.getId() == id || compileSubmit.getId() == id) {//提交
            // Both the stored school name and the displayed text must be non-empty; the getters
            // trim, so whitespace alone counts as empty.
            if (TextUtils.isEmpty(schoolName) || TextUtils.isEmpty(getSchoolNameContent())) {
                ToastUtils.show("请选择学校");
                return;
            }
            if (null == diplomaCode) {
                ToastUtils.show("请选择学历");
                return;
            }
            if (TextUtils.isEmpty(getMajorNameContent())) {
                ToastUtils.show("请输入专业名称");
                return;
            }
            if (TextUtils.isEmpty(getStartTimeContent())) {
                ToastUtils.show("请选择开始时间");
                return;
            }
            if (TextUtils.isEmpty(getEndTimeContent())) {
                ToastUtils.show("请选择结束时间");
                return;
            }
            submit();
        } else if (compileDel.getId() == id) {//删除
            // Delete uses the id taken from the edited bean; the presenter's success callback then
            // closes the screen as it does after a save.
            mPresenter.del(String.valueOf(eduExperienceId));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode) {
            // Code 1 is the school picker; its result carries a SchoolResult under "bean", whose
            // id, name and logo are stored and whose name is shown.
            if (1 == requestCode) {
                if (null != data) {
                    SchoolResult bean = (SchoolResult) data.getSerializableExtra("bean");
                    schoolId = bean.getSchoolId();
                    schoolName = bean.getSchoolName();
                    schoolLogoPath = bean.getSchoolLogo();
                    schoolNameContent.setText(schoolName);
                }
            }
        }
    }

    private void selectDiploma() {
        // EnumUtil reads the "value" and "code" fields of every EducationType constant in
        // declaration order, so the two lists line up by index. For example, tapping the third
        // popup item shows its text and sets diplomaCode to codes.get(2). The cast needs the code
        // field to hold Integer values.
        List<Object> values = EnumUtil.getFieldValues(EducationType.class, "value");
        List<Object> codes = EnumUtil.getFieldValues(EducationType.class, "code");

        final List<String> items = new ArrayList<>();
        values.forEach(m -> {
            items.add(String.valueOf(m));
        });
        new FollowIosPopupWindow(getContext(), layout)
                .setData(items)
                .setOnItemClickListener((item, position) -> {
                    diplomaContent.setText(item);
                    diplomaCode = (Integer) codes.get(position);
                });
    }

    private void submit() {
        // The presenter uses isCompile to choose the add or edit endpoint for these same params;
        // in create mode eduExperienceId is still null here.
        EducationExperienceParams params = new EducationExperienceParams();
        params.setEducationType(diplomaCode);
        params.setEduExperienceId(eduExperienceId);
        params.setEndTime(getEndTimeContent());
        params.setExperienceDescribe(getDescribeContent());
        params.setMajorName(getMajorNameContent());
        params.setSchoolId(schoolId);
        params.setSchoolLogo(schoolLogoPath);
        params.setSchoolName(schoolName);
        params.setStartTime(getStartTimeContent());

        mPresenter.submit(params, isCompile);
    }

    @Override
    public void success() {
        // Shared by both save and delete; RESULT_OK tells the launching screen that the request
        // went through.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * The popup text comes from the bean's educationTag while diplomaCode takes educationType, so
     * both are restored without going through the enum lists.
     */
    private void refreshUi() {
        eduExperienceId = educationExperience.getEduExperienceId();
        schoolId = educationExperience.getSchoolId();
        schoolName = educationExperience.getSchoolName();
        schoolNameContent.setText(schoolName);
        schoolLogoPath = educationExperience.getSchoolLogo();
        diplomaContent.setText(educationExperience.getEducationTag());
        diplomaCode = educationExperience.getEducationType();
        majorNameContent.setText(educationExperience.getMajorName());
        startTimeContent.setText(educationExperience.getStartTime());
        endTimeContent.setText(educationExperience.getEndTime());
        describeContent.setText(educationExperience.getExperienceDescribe());
    }

    /**
     * Every getter returns trimmed text, and the validation and params use these values.
     */
    public String getSchoolNameContent() {
        return schoolNameContent.getText().toString().trim();
    }

    public String getMajorNameContent() {
        return majorNameContent.getText().toString().trim();
    }

    public String getDescribeContent() {
        return describeContent.getText().toString().trim();
    }

    public String getStartTimeContent() {
        return startTimeContent.getText().toString().trim();
    }

    public String getEndTimeContent() {
        return endTimeContent.getText().toString().trim();
    }
}
