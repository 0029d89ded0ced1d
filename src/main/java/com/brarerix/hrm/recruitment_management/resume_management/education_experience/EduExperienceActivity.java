/*
 * Collects one education entry (school, degree level, major, start and end dates, school
 * experience) and returns it to the launching screen as a ProjectExperienceDTO under the "data"
 * extra with RESULT_OK. The degree list is a dictionary that the presenter fetches on the first
 * tap of the degree row. requestDiceSuccess keeps the picker it builds, and later taps show that
 * picker. Dates come from DateSelectUtils and are written into text views, which the save handler
 * reads back, so the views are the only store of the chosen dates.
 */
package com.brarerix.hrm.recruitment_management.resume_management.education_experience;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.hrm.HRMUtils;
import com.brarerix.hrm.R;
import com.brarerix.hrm.model.recruit.ProjectExperienceDTO;
import com.brarerix.hrm.model.result.DicVO;
import com.brarerix.mvp.BaseMVPActivity;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class EduExperienceActivity extends BaseMVPActivity<EducationExperienceContract.View, EducationExperiencePresenter> implements EducationExperienceContract.View, View.OnClickListener {


    private RelativeLayout rl_edu;
    private TextView tv_edu;
    private EditText et_createTeamName;
    private EditText et_createTeamJob;
    private EditText et_major;
    /**
     * education holds the display name of the picked degree and stays null until the picker
     * callback sets it.
     */
    private String education, endTime;
    private OptionsPickerView eduPickerView;
    /**
     * Backing list for the degree picker; the picker's selected index options1 is looked up in
     * this list, so it must keep the order the picker was built with.
     */
    private List<DicVO> eduList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.hrm_activity_edu_experience;
    }

    @Override
    protected String setTopBarTitle() {
        return "教育经历";
    }

    @Override
    protected void initView() {
        // The save handler is registered before the views are looked up, but it reads them only on
        // click, after initView has finished. Checks run in screen order (school, degree, major,
        // start, end, experience); the first empty one shows a toast and returns, and no result is
        // set.
        getTopbarView().rightText("保存", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ProjectExperienceDTO projectExperienceDTO = new ProjectExperienceDTO();
                String schoolName = et_createTeamName.getText().toString().trim();
                if (TextUtils.isEmpty(schoolName)) {
                    ToastUtils.show("请填写学校");
                    return;
                }
                if (TextUtils.isEmpty(education)) {
                    ToastUtils.show("请选择学历");
                    return;
                }
                String major = et_major.getText().toString().trim();
                if (TextUtils.isEmpty(major)) {
                    ToastUtils.show("请填写专业");
                    return;
                }
                String start = mTvStartTime.getText().toString().trim();
                if (TextUtils.isEmpty(start)) {
                    ToastUtils.show("请选择开始时间");
                    return;
                }
                String end = mTvEndTime.getText().toString().trim();
                if (TextUtils.isEmpty(end)) {
                    ToastUtils.show("请选择结束时间");
                    return;
                }
                String jobDescription = et_createTeamJob.getText().toString().trim();
                if (TextUtils.isEmpty(jobDescription)) {
                    ToastUtils.show("请填写在校经历");
                    return;
                }
                // The degree is stored as its dictionary display name, not its data code.
                projectExperienceDTO.setGraduateSchool(schoolName);
                projectExperienceDTO.setEducation(education);
                projectExperienceDTO.setStartTime(mTvStartTime.getText().toString().trim());
                projectExperienceDTO.setEndTime(mTvEndTime.getText().toString().trim());
                projectExperienceDTO.setMajor(major);
                projectExperienceDTO.setSchoolExperience(jobDescription);
                Intent intent = new Intent();
                intent.putExtra("data", projectExperienceDTO);
                // The result goes back to whoever started this activity for a result; finish()
                // closes the form right after.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        et_createTeamJob = findViewById(R.id.et_createTeamJob);
        et_major = findViewById(R.id.et_major);
        et_createTeamName = findViewById(R.id.et_createTeamName);
        rl_edu = findViewById(R.id.rl_edu);
        tv_edu = findViewById(R.id.tv_edu);
        mRlStartTime = findViewById(R.id.rl_start_time);
        mTvStartTime = findViewById(R.id.tv_start_time);
        mRlEndTime = findViewById(R.id.rl_end_time);
        mTvEndTime = findViewById(R.id.tv_end_time);

    }

    @Override
    public void getBundle() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        // One handler serves all three rows and branches on the view id.
        rl_edu.setOnClickListener(this::onClick);
        mRlStartTime.setOnClickListener(this::onClick);
        mRlEndTime.setOnClickListener(this::onClick);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_start_time) {
            // The picked date string is put straight into the text view, which the save handler
            // later reads as the start time.
            DateSelectUtils.selectDate(this, true, "yyyy-MM-dd", date -> {
                mTvStartTime.setText(date);
                endTime = date;
            });
        } else if (v.getId() == R.id.rl_end_time) {
            // The end date is only shown in the text view; the save handler reads it back from
            // there.
            DateSelectUtils.selectDate(this, true, "yyyy-MM-dd", date -> mTvEndTime.setText(date));
        } else if (v.getId() == R.id.rl_edu) {
            // Hides the keyboard so it does not cover the picker.
            closeKeyboard();
            // The picker is built once the education dictionary has been loaded
            if (eduPickerView != null) {
                eduPickerView.show();
            } else {
                // This tap only starts the dictionary request and does not call show() itself; the
                // picker exists only after requestDiceSuccess runs.
                mPresenter.requestDice("education");
            }
        }
    }

    private TextView mTvStartTime;
    private RelativeLayout mRlStartTime;
    private RelativeLayout mRlEndTime;
    private TextView mTvEndTime;

    @Override
    public void requestDiceSuccess(List<DicVO> dic, String dataTypeCode) {
        // A null list leaves eduPickerView null, so the next tap on the degree row requests the
        // dictionary again.
        if (dic == null) {
            return;
        }
        if (TextUtils.equals(dataTypeCode, "education")) {
            // Clearing before adding keeps the list free of duplicates if the dictionary is loaded
            // more than once.
            eduList.clear();
            eduList.addAll(dic);
            eduPickerView = HRMUtils.showDicDialog(getContext(), eduList, (options1, option2, options3, v) -> {
                // options1 is the selected row index; the same entry sets both the visible label
                // and the stored value.
                tv_edu.setText(eduList.get(options1).getDataName());
                education = eduList.get(options1).getDataName();
            });

        }
    }
}
