/*
 * Collects one project experience entry in a form and returns it to the caller. Two rows open a
 * date picker whose result fills the start or end time text. The top-bar save action checks each
 * field in a fixed order and stops at the first empty one with a toast. Otherwise it copies the
 * trimmed values into a ProjectExperienceDTO, returns it as the "data" extra with RESULT_OK, and
 * finishes.
 */
package com.brarerix.hrm.recruitment_management.resume_management;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.hrm.R;
import com.brarerix.hrm.model.recruit.ProjectExperienceDTO;
import com.brarerix.mvp.BaseMVPActivity;
import com.hjq.toast.ToastUtils;

/**
 * @ClassName: ProjectExperienceActivity
 * @Description: 项目经验
 */

public class ProjectExperienceActivity extends BaseMVPActivity implements View.OnClickListener {

    private EditText et_createTeamName;//项目名称
    private EditText et_projectRole;//担任角色
    private RelativeLayout mRlStartTime;//项目开始时间
    private TextView mTvStartTime;//项目开始时间
    private RelativeLayout mRlEndTime;//项目结束时间
    private TextView mTvEndTime;//项目结束时间
    private EditText et_projectDes;//项目描述
    private EditText et_projectPerformance;// 项目业绩
    private EditText et_url;   // 项目链接

    private String projectTime;


    @Override
    protected int getLayoutId() {
        return R.layout.hrm_activity_project_experience;
    }

    @Override
    protected String setTopBarTitle() {
        return "项目经验";
    }


    @Override
    protected void initView() {
        // The save listener is registered before the views below are looked up; this works because
        // it reads them only when tapped.
        getTopbarView().rightText("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The DTO is built before validation and simply discarded on any early return.
                ProjectExperienceDTO item = new ProjectExperienceDTO();
                // Input is trimmed, so text made only of spaces counts as empty.
                String projectName = et_createTeamName.getText().toString().trim();
                if (TextUtils.isEmpty(projectName)) {
                    ToastUtils.show("请输入项目名称");
                    return;
                }
                String projectRole = et_projectRole.getText().toString().trim();
                if (TextUtils.isEmpty(projectRole)) {
                    ToastUtils.show("请输入担任角色");
                    return;
                }
                // The dates come from the picker-filled text views and are checked only for
                // presence.
                if (TextUtils.isEmpty(mTvStartTime.getText().toString().trim())) {
                    ToastUtils.show("请选择项目开始时间");
                    return;
                }
                if (TextUtils.isEmpty(mTvEndTime.getText().toString().trim())) {
                    ToastUtils.show("请选择项目结束时间");
                    return;
                }
                String projectDetail = et_projectDes.getText().toString().trim();
                if (TextUtils.isEmpty(projectDetail)) {
                    ToastUtils.show("请输入项目描述");
                    return;
                }
                String performance = et_projectPerformance.getText().toString().trim();
                if (TextUtils.isEmpty(performance)) {
                    ToastUtils.show("请输入项目业绩");
                    return;
                }
                String url = et_url.getText().toString().trim();
                // The link is required like every other field; an empty one blocks saving.
                if (TextUtils.isEmpty(url)) {
                    ToastUtils.show("请输入项目链接");
                    return;
                }

                // The trimmed strings that passed validation are copied in, and role goes into the
                // duty field.
                item.setProjectName(projectName);
                item.setDuty(projectRole);
                item.setStartTime(mTvStartTime.getText().toString().trim());
                item.setEndTime(mTvEndTime.getText().toString().trim());
                item.setProjectContent(projectDetail);
                item.setProjectPerformance(performance);
                item.setProjectLink(url);

                Intent intent = new Intent();
                // For this putExtra to compile, the DTO must be Serializable or Parcelable; the
                // caller reads it back under "data".
                intent.putExtra("data", item);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        // These lookups must match the ids in the layout from getLayoutId, or the fields stay null
        // and saving fails.
        this.et_url = (EditText) findViewById(R.id.et_url);
        this.et_projectPerformance = findViewById(R.id.et_projectPerformance);
        this.et_projectDes = (EditText) findViewById(R.id.et_projectDes);
        this.et_createTeamName = (EditText) findViewById(R.id.et_createTeamName);
        this.et_projectRole = (EditText) findViewById(R.id.et_projectRole);
        this.mRlStartTime = (RelativeLayout) findViewById(R.id.rl_start_time);
        this.mTvStartTime = (TextView) findViewById(R.id.tv_start_time);
        this.mRlEndTime = (RelativeLayout) findViewById(R.id.rl_end_time);
        this.mTvEndTime = (TextView) findViewById(R.id.tv_end_time);
    }

    @Override
    protected void initData() {

    }


    @Override
    protected void initListener() {
        // The method reference sends both rows to this activity's onClick, which tells them apart
        // by id.
        mRlStartTime.setOnClickListener(this::onClick);
        mRlEndTime.setOnClickListener(this::onClick);
    }

    /**
     * 点击事件-判断
     */
    @Override
    public void onClick(View v) {
        // The branch is chosen by the clicked view's id, so the start and end rows share one
        // handler.
        if (v.getId() == R.id.rl_start_time) {
            // The soft keyboard is hidden before the picker opens.
            closeKeyboard();
            // The "yyyy-MM-dd" pattern gives strings of a four-digit year, two-digit month and
            // two-digit day joined by hyphens.
            DateSelectUtils.selectDate(this, true, "yyyy-MM-dd", new DateSelectUtils.OnSelectDateListener() {
                @Override
                public void onSelect(String time) {
                    // The picked string goes into the text view that save later reads and
                    // validates.
                    mTvStartTime.setText(time);
                }
            });
        } else if (v.getId() == R.id.rl_end_time) {
            closeKeyboard();
            DateSelectUtils.selectDate(this, true, "yyyy-MM-dd", new DateSelectUtils.OnSelectDateListener() {
                @Override
                public void onSelect(String time) {
                    // The end date fills its own view and is not compared against the start date.
                    mTvEndTime.setText(time);
                }
            });
        }
    }

}
