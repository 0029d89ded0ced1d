/*
 * Collects service commissioners, related companies, projects, a date range and an optional push
 * message, then submits them as a CreateDependGroupDTO through the presenter. The "type" intent
 * extra picks the mode in initData, which shows either the project row or the team-name row and
 * sets the top bar title. Each picker fills a pair of state: an id list that is sent and a
 * comma-joined name string shown in the matching text view. The confirm button submits only in
 * mode 0, and only after validate passes. On success the presenter calls newGroupSuccess, which
 * opens the detail screen and finishes this one.
 */
package com.belmetec.esp.depend.government.depend_setting.fragment.current.create;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.belmetec.esp.R;
import com.belmetec.esp.common.select_company.SelectManyCompanyActivity;
import com.belmetec.esp.common.select_company.SelectManyCompanyVO;
import com.belmetec.esp.common.select_project.SelectProjectActivity;
import com.belmetec.esp.common.select_project.SelectProjectVO;
import com.belmetec.esp.depend.government.depend_setting.fragment.current.detail.DependCurrentDetailActivity;
import com.belmetec.esp.depend.government.depend_setting.model.request.CreateDependGroupDTO;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.utils.LogUtils;
import com.brarerix.base.widget.BaseBottomButton;
import com.brarerix.base.widget.BaseMustTextView;
import com.brarerix.base.widget.NoDoubleClickImageView;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.organization.JumpToOrganizationManage;
import com.brarerix.organization.Listener.SelectManyMemberListener;
import com.brarerix.organization.model.OrganizationMember;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * 创建小组
 */
public class CreateDependSettingActivity extends BaseMVPActivity<CreateDependSettingContract.View, CreateDependSettingPresenter> implements CreateDependSettingContract.View {

    /**
     * Mode read from the intent: 0 shows the related-projects row and is the only mode the confirm
     * button submits, while any other value shows the team-name row instead.
     */
    private int type;
    private View view1;
    private BaseMustTextView text_team_name;
    private EditText mTvTeamName;
    private NoDoubleClickTextView mTvLeaderName;
    private NoDoubleClickTextView mTvGovernment;
    private NoDoubleClickTextView mTvRelatedProjects;
    private NoDoubleClickTextView mTvStartDate;
    private NoDoubleClickTextView mTvEndDate;
    private EditText mEtMessage;
    private EditText mEtRemark;
    private NoDoubleClickImageView mIvPush;
    private BaseBottomButton mBtnConfirm;
    private ConstraintLayout mLayoutMsg;
    /**
     * Ids of the chosen members as strings, rebuilt from scratch on every member selection and
     * sent as the user id list.
     */
    private List<String> leaderNameList = new ArrayList<>();
    /**
     * Member names joined with commas, kept in step with leaderNameList and shown in
     * mTvLeaderName.
     */
    private String showLeaderName = "";
    /**
     * Company ids from the picker started with request code 1; replaced only when that picker
     * returns at least one record.
     */
    private List<String> governmentList = new ArrayList<>();
    private String showGovernment = "";
    /**
     * Project ids from the picker started with request code 2; turned into a JSON string before
     * sending, unlike the member and company lists.
     */
    private List<String> projectList = new ArrayList<>();
    private String showProject = "";
    /**
     * Kept equal to the trimmed text of the start date view, so a rejected pick resets it to an
     * empty string as well.
     */
    private String startDate = "";
    private String endDate = "";
    private String title;
    private ConstraintLayout mLayoutRelatedProjects;
    /**
     * Starts true, so a push message is required until the switch is first tapped.
     */
    private boolean isPush=true;

    @Override
    protected int getLayoutId() {
        return R.layout.esp_activity_depend_setting_create;
    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }

    @Override
    protected void initView() {
        // initData and the listeners use these fields directly, so they rely on this lookup having
        // already run.
        text_team_name = findViewById(R.id.text_team_name);
        view1 = findViewById(R.id.view1);
        mBtnConfirm = findViewById(R.id.btn_confirm);
        mTvTeamName = findViewById(R.id.tv_team_name);
        mTvLeaderName = findViewById(R.id.tv_leader_name);
        mTvGovernment = findViewById(R.id.tv_government);
        mTvStartDate = findViewById(R.id.tv_start_date);
        mTvEndDate = findViewById(R.id.tv_end_date);
        mIvPush = findViewById(R.id.iv_push);
        mEtMessage = findViewById(R.id.et_message);
        mEtRemark = findViewById(R.id.et_remark);
        mLayoutMsg = findViewById(R.id.layout_msg);
        mTvRelatedProjects = findViewById(R.id.tv_related_projects);
        mLayoutRelatedProjects = findViewById(R.id.layout_related_projects);
    }

    @Override
    protected void initData() {
        // A missing extra defaults to 0, which gives the service-setting mode.
        type = getIntent().getIntExtra("type", 0);
        if (type == 0) {
            //新建服务设置
            title = "新建服务设置";
            // 小组名称
            text_team_name.setVisibility(View.GONE);
            mTvTeamName.setVisibility(View.GONE);
            view1.setVisibility(View.GONE);
            mLayoutRelatedProjects.setVisibility(View.VISIBLE);
        } else {
            //新建小组
            title = "新建小组";
            text_team_name.setVisibility(View.VISIBLE);
            mTvTeamName.setVisibility(View.VISIBLE);
            view1.setVisibility(View.VISIBLE);
            mLayoutRelatedProjects.setVisibility(View.GONE);
        }
        // setTopBarTitle returns null, so the title is only set here, once the mode is known.
        getTopbarView().title(title);

    }

    @Override
    protected void initListener() {

        mTvLeaderName.setOnClickListener(v -> {
            selectManyTeamPerson();
        });
        // Both pickers get "more" in their type extra but distinct request codes, 1 for companies
        // and 2 for projects, which onActivityResult uses to route each result.
        mTvGovernment.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.putExtra("type", "more");
            startActivityForResult(intent, SelectManyCompanyActivity.class, 1);
        });
        mTvRelatedProjects.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.putExtra("type", "more");
            startActivityForResult(intent, SelectProjectActivity.class, 2);
        });
        mTvStartDate.setOnClickListener(v -> {
            // true edits the start date, false the end date.
            showDefineStrEndTimeDialog(true);
        });
        mTvEndDate.setOnClickListener(v -> {
            showDefineStrEndTimeDialog(false);
        });
        mIvPush.setOnClickListener(v -> {
            // The flag flips only after the icon and message block are updated, so this branch
            // tests the state before the tap: when it was on, the icon turns off and the message
            // area hides.
            if (isPush){
                mIvPush.setBackgroundResource(com.brarerix.base.R.drawable.base_ic_btn_off);
                mLayoutMsg.setVisibility(View.GONE);
            }else {
                mIvPush.setBackgroundResource(com.brarerix.base.R.drawable.base_ic_btn_on);
                mLayoutMsg.setVisibility(View.VISIBLE);
            }
            isPush=!isPush;
        });
        mBtnConfirm.setBtnOnClickListener(() -> {
                // Only mode 0 builds and sends a request; in any other mode the button does
                // nothing.
                if (type == 0) {
                    if (validate()) {
                        CreateDependGroupDTO createDependGroupDTO = new CreateDependGroupDTO();
                        createDependGroupDTO.setUserIds(leaderNameList);
                        createDependGroupDTO.setCompanyIds(governmentList);
                        // Projects are sent as a JSON string of ids, while users and companies are
                        // sent as lists.
                        createDependGroupDTO.setProjectIds(GsonUtils.toString(projectList));
                        createDependGroupDTO.setStartDate(startDate);
                        createDependGroupDTO.setEndDate(endDate);
                        createDependGroupDTO.setRemark(mEtRemark.getText().toString().trim());
                        createDependGroupDTO.setPush(isPush);
                        // The message text is included even when push is off, alongside the push
                        // flag.
                        createDependGroupDTO.setMsg(mEtMessage.getText().toString().trim());
                        mPresenter.newGroup(createDependGroupDTO);
                    }
                }
        });
    }

    @Override
    public void newGroupSuccess(String id) {
        // The returned id is handed to the detail screen, and RESULT_OK is set for the caller
        // before this screen closes.
        Intent intent = new Intent();
        intent.putExtra("id", id);
        startActivity(intent, DependCurrentDetailActivity.class);
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Runs its checks in a fixed order and stops at the first failure with a toast, so only one
     * problem is reported per tap. The dates are checked through the view text, which the date
     * picker keeps equal to startDate and endDate.
     */
    private boolean validate() {
        if (type == 1) {
            if (TextUtils.isEmpty(mTvTeamName.getText().toString().trim())) {
                ToastUtils.show("请填写小组名称");
                return false;
            }
        }
        if (CollectionUtils.isEmpty(leaderNameList)) {
            ToastUtils.show("请选择服务专员");
            return false;
        }
        if (CollectionUtils.isEmpty(governmentList)) {
            ToastUtils.show("请选择关联企业");
            return false;
        }
        if (TextUtils.isEmpty(mTvStartDate.getText().toString().trim())) {
            ToastUtils.show("请填写开始时间");
            return false;
        }
        if (TextUtils.isEmpty(mTvEndDate.getText().toString().trim())) {
            ToastUtils.show("请填写结束时间");
            return false;
        }
        // The message is only required while push is on.
        if (isPush&&TextUtils.isEmpty(mEtMessage.getText().toString().trim())) {
            ToastUtils.show("请填推送消息");
            return false;
        }
        return true;
    }

    /**
     * 选择自定义时间
     */
    private void showDefineStrEndTimeDialog(boolean isStart) {
        // Hides the soft keyboard before the picker opens.
        closeKeyboard();
        // Dates are shown and compared with the same yyyy/MM/dd pattern, so the view text can be
        // parsed back into a timestamp for the order check.
        DateSelectUtils.selectDate(this, false, "yyyy/MM/dd", date -> {
            if (isStart) {
                if (!TextUtils.isEmpty(mTvEndDate.getText().toString())) {
                    // The comparison is strictly greater, so one day as both start and end is
                    // accepted. A start after the current end clears the start rather than keeping
                    // the old value.
                    if (DateSelectUtils.timeToStamp(date, "yyyy/MM/dd") > DateSelectUtils.timeToStamp(mTvEndDate.getText().toString(), "yyyy/MM/dd")) {
                        ToastUtils.show("开始时间必须早于结束时间");
                        mTvStartDate.setText("");
                        // Read back from the view so the field matches what is displayed, here an
                        // empty string.
                        startDate = mTvStartDate.getText().toString().trim();
                    } else {
                        mTvStartDate.setText(date);
                        startDate = mTvStartDate.getText().toString().trim();
                    }
                } else {
                    mTvStartDate.setText(date);
                    startDate = mTvStartDate.getText().toString().trim();
                }
            } else {
                // Mirrors the start branch: the end is only compared when a start is already set,
                // and an end before the start clears the end.
                if (!TextUtils.isEmpty(mTvStartDate.getText().toString())) {
                    if (DateSelectUtils.timeToStamp(mTvStartDate.getText().toString(), "yyyy/MM/dd") > DateSelectUtils.timeToStamp(date, "yyyy/MM/dd")) {
                        ToastUtils.show("结束时间必须晚于开始时间");
                        mTvEndDate.setText("");
                        endDate = mTvEndDate.getText().toString().trim();
                    } else {
                        mTvEndDate.setText(date);
                        endDate = mTvEndDate.getText().toString().trim();
                    }
                } else {
                    mTvEndDate.setText(date);
                    endDate = mTvEndDate.getText().toString().trim();
                }
            }
        });
    }

    /**
     * 跳转 选择负责人
     */
    private void selectManyTeamPerson() {
        JumpToOrganizationManage.selectSingleTeamManyMember(CreateDependSettingActivity.this, new SelectManyMemberListener() {
            @Override
            public void selected(ArrayList<OrganizationMember> data) {
                LogUtils.d("选择的人", new Gson().toJson(data));
                // Both the display string and the ids are reset first, so an empty selection
                // clears the previous members.
                showLeaderName = "";
                leaderNameList.clear();
                if (CollectionUtils.isNotEmpty(data)) {
                    for (int i = 0; i < data.size(); i++) {
                        // Only the last name gets no trailing comma; three members give two
                        // commas.
                        if (i == data.size() - 1) {
                            showLeaderName += data.get(i).getUserName();
                        } else {
                            showLeaderName += data.get(i).getUserName() + ",";
                        }
                        // The id is converted with toString because the list holds strings.
                        leaderNameList.add(data.get(i).getUserId().toString());
                    }
                }
                mTvLeaderName.setText(showLeaderName);
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves the current selection unchanged; on RESULT_OK the result is
        // read from the "bean" extra.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                //跳转选择企业
                SelectManyCompanyVO companyVO = (SelectManyCompanyVO) data.getSerializableExtra("bean");
                LogUtils.e("返回成功", new Gson().toJson(companyVO));
                // An empty result keeps the earlier companies, unlike the member picker, which
                // clears on an empty selection.
                if (CollectionUtils.isNotEmpty(companyVO.getRecords())) {
                    showGovernment = "";
                    governmentList.clear();
                    // Same join as for members: a comma after every name but the last, with one id
                    // added per record.
                    for (int i = 0; i < companyVO.getRecords().size(); i++) {
                        if (i == companyVO.getRecords().size() - 1) {
                            showGovernment += companyVO.getRecords().get(i).getTeamName();
                        } else {
                            showGovernment += companyVO.getRecords().get(i).getTeamName() + ",";
                        }
                        governmentList.add(companyVO.getRecords().get(i).getId());
                    }
                    mTvGovernment.setText(showGovernment);
                }
            }
            if (requestCode == 2) {
                //跳转选择项目
                SelectProjectVO projectVO = (SelectProjectVO) data.getSerializableExtra("bean");
                LogUtils.e("返回成功", new Gson().toJson(projectVO));
                // Same rules as for companies: an empty result keeps the earlier projects,
                // otherwise both the ids and the joined names are rebuilt.
                if (CollectionUtils.isNotEmpty(projectVO.getRecords())) {
                    showProject = "";
                    projectList.clear();
                    for (int i = 0; i < projectVO.getRecords().size(); i++) {
                        if (i == projectVO.getRecords().size() - 1) {
                            showProject += projectVO.getRecords().get(i).getProjectName();
                        } else {
                            showProject += projectVO.getRecords().get(i).getProjectName() + ",";
                        }
                        projectList.add(projectVO.getRecords().get(i).getId());
                    }
                    mTvRelatedProjects.setText(showProject);
                }
            }
        }
    }

}
