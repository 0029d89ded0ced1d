/*
 * A form for one work-experience entry that is validated when the top bar's save text is tapped
 * and returned to the caller as a WorkExperienceDTO under "data" with RESULT_OK. Start and end
 * dates come from date-picker callbacks. The industry comes back from a separate selection screen
 * through onActivityResult. The job type comes from a dictionary that the presenter fetches with
 * the code "employee_type" on the first tap of its field, after which the built picker is reused.
 * Validation reads the fields startTime, endTime and jobType, which only the picker callbacks
 * fill, not the shown TextViews.
 */
package com.brarerix.hrm.recruitment_management.resume_management.work_experience;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.utils.ToastNewUtils;
import com.brarerix.common.address.select_single_industry.IndustryModel;
import com.brarerix.common.address.select_single_industry.SelectIndustrySingleActivity;
import com.brarerix.hrm.HRMUtils;
import com.brarerix.hrm.R;
import com.brarerix.hrm.model.recruit.DictVO;
import com.brarerix.hrm.model.recruit.WorkExperienceDTO;
import com.brarerix.hrm.model.result.DicVO;
import com.brarerix.mvp.BaseMVPActivity;

import java.util.ArrayList;
import java.util.List;

public class WorkExperienceActivity extends BaseMVPActivity<WorkExperienceContract.View, WorkExperiencePresenter>
        implements WorkExperienceContract.View, View.OnClickListener {
    private List<DictVO> formList = new ArrayList<>();

    private EditText etJobname, et_workPerformance, et_content, et_createTeamJob, et_createTeamName;
    private TextView tv_start_time, tv_end_time, tv_createTeamArea, mTvIndustry;
    private RelativeLayout rl_industry;
    /**
     * Null until the "employee_type" dictionary arrives; onClick uses null to choose between
     * fetching the list and showing the picker.
     */
    private OptionsPickerView typePickerView;
    private List<DicVO> typeList = new ArrayList<>();
    private IndustryModel industryModel;
    /**
     * Set only by picker callbacks, so they stay null until the user picks a value and the save
     * check rejects the form until then.
     */
    private String startTime, endTime, jobType;

    @Override
    protected int getLayoutId() {
        return R.layout.hrm_activity_work_experience;
    }

    @Override
    protected String setTopBarTitle() {
        return "工作经历";
    }

    @Override
    public void getBundle() {
        formList = (List<DictVO>) getIntent().getSerializableExtra("data");
    }

    @Override
    protected void initView() {

        // Checks run in a fixed order: company name, start, end, job type, department, content,
        // performance. The first empty one shows its toast and stops the save. Position name and
        // industry are not checked, and start is not compared with end.
        getTopbarView().rightText("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                WorkExperienceDTO dictVO = new WorkExperienceDTO();

                String createTeamName = et_createTeamName.getText().toString().trim();
                if (TextUtils.isEmpty(createTeamName)) {
                    ToastNewUtils.show("请输入公司名称");
                    return;
                }
                if (TextUtils.isEmpty(startTime)) {
                    ToastNewUtils.show("请选择起始时间");
                    return;
                }
                if (TextUtils.isEmpty(endTime)) {
                    ToastNewUtils.show("请选择结束时间");
                    return;
                }
                if (TextUtils.isEmpty(jobType)) {
                    ToastNewUtils.show("请选择职务类型");
                    return;
                }
                String createTeamJob = et_createTeamJob.getText().toString().trim();
                if (TextUtils.isEmpty(createTeamJob)) {
                    ToastNewUtils.show("请输入所属部门");
                    return;
                }
                String content = et_content.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastNewUtils.show("请输入工作内容");
                    return;
                }
                String workPerformance = et_workPerformance.getText().toString().trim();
                if (TextUtils.isEmpty(workPerformance)) {
                    ToastNewUtils.show("请输入工作业绩");
                    return;
                }
                dictVO.setTeamName(createTeamName);
                // Position and industry are copied as shown and may be empty strings; industry is
                // the display name set in onActivityResult.
                dictVO.setPositionName(etJobname.getText().toString().trim());
                dictVO.setIndustry(mTvIndustry.getText().toString().trim());
                dictVO.setStartTime(startTime);
                dictVO.setEndTime(endTime);
                dictVO.setJobType(jobType);
                dictVO.setDeptName(createTeamJob);
                dictVO.setContent(content);
                dictVO.setWorkPerformance(workPerformance);
                Intent intent = new Intent();
                intent.putExtra("data", dictVO);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        // Views are bound after the save listener is registered, which works because the listener
        // reads them only when tapped.
        etJobname = (EditText) findViewById(R.id.et_jobname);
        et_workPerformance = (EditText) findViewById(R.id.et_workPerformance);
        et_content = (EditText) findViewById(R.id.et_content);
        et_createTeamJob = (EditText) findViewById(R.id.et_createTeamJob);
        tv_start_time = (TextView) findViewById(R.id.tv_start_time);
        tv_end_time = (TextView) findViewById(R.id.tv_end_time);
        et_createTeamName = (EditText) findViewById(R.id.et_createTeamName);
        tv_createTeamArea = (TextView) findViewById(R.id.tv_createTeamArea);
        rl_industry = (RelativeLayout) findViewById(R.id.rl_industry);
        mTvIndustry = (TextView) findViewById(R.id.tv_industry);
    }

    @Override
    protected void initListener() {
        // tv_createTeamArea opens the job type picker (see onClick), not an area selector.
        tv_createTeamArea.setOnClickListener(this);
        rl_industry.setOnClickListener(this);
        tv_start_time.setOnClickListener(this);
        tv_end_time.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_industry) {
            startActivityForResult(SelectIndustrySingleActivity.class, 0);
        } else if (v.getId() == R.id.tv_start_time) {
            // The date is stored in "yyyy-MM-dd" form, e.g. "2020-03-15", both in the TextView and
            // in startTime.
            DateSelectUtils.selectDate(this, true, "yyyy-MM-dd", new DateSelectUtils.OnSelectDateListener() {
                @Override
                public void onSelect(String date) {
                    tv_start_time.setText(date);
                    startTime = date;
                }
            });
        } else if (v.getId() == R.id.tv_end_time) {
            DateSelectUtils.selectDate(this, true, "yyyy-MM-dd", new DateSelectUtils.OnSelectDateListener() {
                @Override
                public void onSelect(String date) {
                    tv_end_time.setText(date);
                    endTime = date;
                }
            });
        } else if (v.getId() == R.id.tv_createTeamArea) {
            // Hides the soft keyboard so the picker opens with no keyboard left over from the edit
            // fields.
            closeKeyboard();
            if (typePickerView != null) {
                typePickerView.show();
            } else {
                // The first tap only requests the list; requestDiceSuccess builds and stores the
                // picker so later taps show it without another request.
                mPresenter.requestDice("employee_type");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, which also avoids reading extras from a result that
        // carries no data.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 0:
                // Request code 0 matches the industry launch in onClick; only the model's name is
                // shown, and that text is what save sends.
                industryModel = (IndustryModel) data.getSerializableExtra("bean");
                mTvIndustry.setText(industryModel.getIndustryName());
                break;
        }
    }

    @Override
    public void requestDiceSuccess(List<DicVO> dicList, String code) {
        // A null list leaves typePickerView null, so the next tap requests the dictionary again.
        if (dicList == null) {
            return;
        }

        if (TextUtils.equals(code, "employee_type")) {
            // Clearing before adding keeps repeated responses from duplicating entries in the
            // picker.
            typeList.clear();
            typeList.addAll(dicList);
            typePickerView = HRMUtils.showDicDialog(getContext(), typeList, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    // options1 indexes typeList; the chosen data name is both shown and stored as
                    // jobType.
                    tv_createTeamArea.setText(typeList.get(options1).getDataName());
                    jobType = typeList.get(options1).getDataName() + "";
                }
            });
        }
    }
}
