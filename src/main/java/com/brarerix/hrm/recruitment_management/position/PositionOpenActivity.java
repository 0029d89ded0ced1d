/*
 * Collects and submits a recruitment position form, either blank for a new posting or prefilled
 * from a PositionDetailsVO that comes in the intent or is fetched by id through the presenter.
 * Each dictionary-backed choice is built lazily. The first tap asks the presenter for the
 * dictionary by type and pageType, requestDiceSuccess builds the picker and keeps it in a field,
 * and later taps only show that picker. Department and person-in-charge choices return through
 * EventBus, and highlights return through onActivityResult. Every choice lands in paired id and
 * name String fields, which the confirm handler validates and copies into detailsVO before calling
 * presenter.saveStatus.
 */
package com.brarerix.hrm.recruitment_management.position;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.dialog.YCAreaNameUtils;
import com.brarerix.base.model.DetailAddrModel;
import com.brarerix.base.model.QueryTeamOrgEmpTreeResult;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.utils.ToastNewUtils;
import com.brarerix.base.widget.NoDoubleClickButton;
import com.brarerix.hrm.HRMUtils;
import com.brarerix.hrm.R;
import com.brarerix.hrm.model.recruit.PositionDetailsVO;
import com.brarerix.hrm.model.result.DicRoundVO;
import com.brarerix.hrm.model.result.DicVO;
import com.brarerix.mvp.BaseMVPActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * <p>
 * 开通岗位页面
 * </p>
 */

public class PositionOpenActivity extends BaseMVPActivity<PositionOpenContract.View, PositionOpenPresenter>
        implements PositionOpenContract.View, View.OnClickListener {
    /**
     * Bound once in initView. Later code reads their text, and some checks depend on that text
     * rather than on the backing fields.
     */
    private RadioButton rb_yes, rb_no;
    private EditText et_position_name, et_remark, et_description, et_email, et_people_num;
    private LinearLayout ll_bright_spot, ll_form, ll_address, ll_pay, ll_work_experience, ll_edu, ll_person_in_charge, ll_start_time,
            ll_end_time;
    private TextView tv_bright_spot, tv_form, tv_address, tvDepartment, tv_pay, tv_work_experience, tv_edu, tv_person_in_charge,
            tv_start_time, tv_end_time, tvAgeStart, tvAgeEnd, tv_adopt_edu, tv_adopt_work_experience_start, tv_adopt_work_experience_end;
    private NoDoubleClickButton btn_confirm;

    private TextView mTvSelectAddress;
    private LinearLayout mLlSelectAddress;
    private EditText mEtDetailAddress;
    private TextView mTvGender;
    /**
     * Coordinates for the chosen place. Set by setDefaultData from detailsVO or by the
     * selectDetailAddress callback, and copied into detailsVO on confirm only when non-null.
     */
    private DetailAddrModel detailAddrModel;

    /**
     * Each picker field stays null until its dictionary arrives in requestDiceSuccess. onClick
     * uses that null to decide between requesting the dictionary and showing the picker.
     */
    private OptionsPickerView employmentFormPickerView;
    /**
     * Backing list for the employment form picker. The picker callback reads it by the selected
     * index, so it is cleared and refilled before each picker is built to keep indexes aligned.
     */
    private List<DicVO> formList = new ArrayList<>();
    /**
     * Passed to the department selector in onClick. getEventBusData declares a local list of the
     * same name, so it does not touch this field.
     */
    private ArrayList<String> selectList = new ArrayList<>();
    private OptionsPickerView salaryPickerView;
    private List<DicVO> payList = new ArrayList<>();
    private OptionsPickerView workExperiencePickerView;
    private List<DicVO> experienceList = new ArrayList<>();
    private OptionsPickerView educationPickerView;
    private List<DicVO> eduList = new ArrayList<>();
    private OptionsPickerView resumeEducationPickerView;
    private List<DicVO> resumeEduList = new ArrayList<>();
    private OptionsPickerView genderPickerView;

    /**
     * Highlight options from requestDiyDiceSuccess. Whether it is empty decides if tapping the
     * highlights row fetches the options or opens the selection window.
     */
    private List<DicRoundVO> highlightsList = new ArrayList<>();
    /**
     * Selected highlight strings. Filled from the JSON in pointsIds when editing, replaced by the
     * window result, and written back as JSON into pointsIds on confirm.
     */
    private List<String> lightSelectList = new ArrayList<>();

    /**
     * Each of these dictionary lists backs one picker, so a range's start and end pickers keep
     * separate copies even when fetched with the same dictionary type.
     */
    private List<DicVO> ageStartList = new ArrayList<>();
    private List<DicVO> ageEndList = new ArrayList<>();

    private List<DicVO> resumeExperienceStartList = new ArrayList<>();
    private List<DicVO> resumeExperienceEndList = new ArrayList<>();

    private List<DicVO> genderList = new ArrayList<>();

    /**
     * Picker results kept as id/name pairs. confirm mostly tests the name side for emptiness. The
     * adopt_age and adopt_workExperienceId fields hold dictionary names rather than codes, because
     * those names are parsed as integers for range checks.
     */
    private String startTime, endTime, hireTypeId, hireTypeName, workCityIds, workCityName, needDeptId, needDeptName, wageScopeId,
            wageScopeName, workExperienceId, workExperienceName, educationId, educationName, adopt_educationId, adopt_educationName,
            chargeIds, chargeName, pointsName, pointsId, companyId, positionId, sexId, adopt_ageStart, adopt_ageEnd, adopt_workExperienceId_start, adopt_workExperienceId_end;

    /**
     * Null for a new posting until confirm creates one. When editing, the loaded object itself is
     * mutated and saved, so any setter that confirm skips leaves the loaded value in place.
     */
    private PositionDetailsVO detailsVO;
    private int sourceCode; // 1：按 id 请求详情后编辑

    /**
     * Start and end of the expected work-experience range. Both use the "resume_work_experience"
     * dictionary and are told apart by pageType 1 or 2.
     */
    private OptionsPickerView resumeBegainWorkPickerView;
    private OptionsPickerView resumeEndWorkPickerView;

    /**
     * Start and end of the expected age range. Both use the "age" dictionary and are told apart by
     * pageType 2 for end and 1 for start.
     */
    private OptionsPickerView resumeEndAgePickerView;
    private OptionsPickerView resumeBegainAgePickerView;

    @Override
    protected String setTopBarTitle() {
        return "发布职务";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hrm_activity_position_open_layout;
    }

    @Override
    protected void initView() {
        rb_yes = findViewById(R.id.rb_yes);
        rb_no = findViewById(R.id.rb_no);
        et_position_name = findViewById(R.id.et_position_name);
        et_remark = findViewById(R.id.et_remark);
        et_description = findViewById(R.id.et_description);
        et_email = findViewById(R.id.et_email);
        et_people_num = findViewById(R.id.et_people_num);

        ll_bright_spot = findViewById(R.id.ll_bright_spot);
        tv_bright_spot = findViewById(R.id.tv_bright_spot);
        ll_form = findViewById(R.id.ll_form);
        tv_form = findViewById(R.id.tv_form);
        ll_address = findViewById(R.id.ll_address);
        tv_address = findViewById(R.id.tv_address);
        tvDepartment = findViewById(R.id.tv_department);
        ll_pay = findViewById(R.id.ll_pay);
        tv_pay = findViewById(R.id.tv_pay);
        ll_work_experience = findViewById(R.id.ll_work_experience);
        tv_work_experience = findViewById(R.id.tv_work_experience);
        ll_edu = findViewById(R.id.ll_edu);
        tv_edu = findViewById(R.id.tv_edu);
        ll_person_in_charge = findViewById(R.id.ll_person_in_charge);
        tv_person_in_charge = findViewById(R.id.tv_person_in_charge);
        ll_start_time = findViewById(R.id.ll_start_time);
        tv_start_time = findViewById(R.id.tv_start_time);
        ll_end_time = findViewById(R.id.ll_end_time);
        tv_end_time = findViewById(R.id.tv_end_time);
        tvAgeStart = findViewById(R.id.tv_age_start);
        tvAgeEnd = findViewById(R.id.tv_age_end);
        tv_adopt_edu = findViewById(R.id.tv_adopt_edu);
        tv_adopt_work_experience_start = findViewById(R.id.tv_adopt_work_experience_start);
        tv_adopt_work_experience_end = findViewById(R.id.tv_adopt_work_experience_end);
        btn_confirm = findViewById(R.id.btn_confirm);

        mTvSelectAddress = findViewById(R.id.tv_select_address);
        mLlSelectAddress = findViewById(R.id.ll_select_address);
        mEtDetailAddress = findViewById(R.id.et_detail_address);
        mTvGender = findViewById(R.id.tv_gender);

        BaseUtils.fixEditTextScrollBug(et_description);
        BaseUtils.fixEditTextScrollBug(et_remark);
    }

    @Override
    protected void initData() {
        // Defaults to the stored company id when the "teamId" extra is missing. This value only
        // scopes the department selector, while the person selector and confirm read
        // SharedUtils.getCompanyId directly.
        companyId = getIntent().getStringExtra("teamId");

        detailsVO = (PositionDetailsVO) getIntent().getSerializableExtra("data");
        sourceCode = getIntent().getIntExtra("source_code", 0);
        positionId = getIntent().getStringExtra("id");
        if (TextUtils.isEmpty(companyId)) {
            companyId = SharedUtils.getCompanyId();
        }

        // The form is filled later in requestDetailSuccess. Returning here skips the "data" extra
        // branch even when that extra is present.
        if (sourceCode == 1) { //编辑职务
            setTitle("编辑职务");
            mPresenter.requestDetail(positionId);
            return;
        }

        // A PositionDetailsVO passed directly in the intent fills the form at once, without a
        // network request.
        if (detailsVO != null) { // 编辑
            setTitle("编辑职务");
            setDefaultData();
        } else { // 发布新岗位
            setTitle("发布职务");
        }
    }

    /**
     * 设置默认的数据
     */
    private void setDefaultData() {
        // Status "0" adds the click listeners for form, address, person in charge and start date.
        // Any other status removes those listeners and turns off touch focus for name, description
        // and email.
        if (TextUtils.equals("0", detailsVO.getStatus())) {
            // setDefaultData can also run from requestDetailSuccess, so it sets these listeners
            // itself rather than depending on the status check in initListener.
            ll_form.setOnClickListener(this);
            ll_address.setOnClickListener(this);
            ll_person_in_charge.setOnClickListener(this);
            ll_start_time.setOnClickListener(this);
        } else {
            ll_form.setOnClickListener(null);
            ll_address.setOnClickListener(null);
            ll_person_in_charge.setOnClickListener(null);
            ll_start_time.setOnClickListener(null);
            et_position_name.setFocusableInTouchMode(false);
            et_description.setFocusableInTouchMode(false);
            et_email.setFocusableInTouchMode(false);
        }
        // 填充数据
        et_position_name.setText(detailsVO.getName());

        tv_form.setText(detailsVO.getHireTypeName());
        hireTypeId = detailsVO.getHireTypeId();
        hireTypeName = detailsVO.getHireTypeName();

        tv_address.setText(detailsVO.getWorkCityName());
        workCityIds = detailsVO.getWorkCityIds();
        workCityName = detailsVO.getWorkCityName();

        tvDepartment.setText(detailsVO.getNeedDeptName());
        needDeptId = detailsVO.getNeedDeptId();
        needDeptName = detailsVO.getNeedDeptName();

        et_people_num.setText(detailsVO.getNeedNum());

        tv_pay.setText(detailsVO.getWageScopeName());
        wageScopeId = detailsVO.getWageScopeId();
        wageScopeName = detailsVO.getWageScopeName();

        tv_work_experience.setText(detailsVO.getWorkExperienceName());
        workExperienceId = detailsVO.getWorkExperienceId();
        workExperienceName = detailsVO.getWorkExperienceName();

        // Only the labels are set here; adopt_workExperienceId_start and
        // adopt_workExperienceId_end stay empty. confirm therefore skips their setters, and
        // detailsVO keeps its loaded range unless the user picks again.
        tv_adopt_work_experience_start.setText(detailsVO.getNormWorkBegin());
        tv_adopt_work_experience_end.setText(detailsVO.getNormWorkEnd());

        tv_edu.setText(detailsVO.getEducationName());
        educationId = detailsVO.getEducationId();
        educationName = detailsVO.getEducationName();

        tv_adopt_edu.setText(detailsVO.getNormEducatioName());
        adopt_educationId = detailsVO.getNormEducatioId();
        adopt_educationName = detailsVO.getNormEducatioName();

        tv_person_in_charge.setText(detailsVO.getChargeName());
        chargeName = detailsVO.getChargeName();
        chargeIds = detailsVO.getChargeIds();

        tv_start_time.setText(detailsVO.getTimeBegin());
        startTime = detailsVO.getTimeBegin();

        tv_end_time.setText(detailsVO.getTimeEnd());
        endTime = detailsVO.getTimeEnd();

        et_description.setText(detailsVO.getDescription());
        et_remark.setText(detailsVO.getRemark());

        et_email.setText(detailsVO.getSendResumeEmail());

        // This label may be overwritten below by the joined list parsed from pointsIds. If parsing
        // fails, the text stays as pointsName.
        tv_bright_spot.setText(detailsVO.getPointsName());
        pointsName = detailsVO.getPointsName();
        pointsId = detailsVO.getPointsIds();

        tvAgeStart.setText(detailsVO.getNormAgeBegin());
        tvAgeEnd.setText(detailsVO.getNormAgeEnd());

        adopt_ageStart = detailsVO.getNormAgeBegin();
        adopt_ageEnd = detailsVO.getNormAgeEnd();

        sexId = detailsVO.getNormSexId();
        mTvGender.setText(detailsVO.getNormSexName());

        if (TextUtils.equals("1", detailsVO.getJobIssueId())) {
            rb_yes.setChecked(true);
        } else {
            rb_no.setChecked(true);
        }

        // pointsIds is read as a JSON array of strings. For example, ["A","B"] gives
        // lightSelectList [A, B] and the label "A,B". Any parse failure is caught and printed, and
        // the selection list is left as it was.
        String pointsIds = detailsVO.getPointsIds();
        // 亮点选择部分
        if (!TextUtils.isEmpty(pointsIds)) {
            try {
                Type type = new TypeToken<List<String>>() {
                }.getType();
                lightSelectList.addAll((Collection<String>) new Gson().fromJson(pointsIds, type));
                if (CollectionUtils.isNotEmpty(lightSelectList)) {
                    String lightStr = "";
                    for (int i = 0; i < lightSelectList.size(); i++) {
                        lightStr += lightSelectList.get(i) + ",";
                    }
                    // Drops the trailing comma the loop leaves behind: "A,B," becomes "A,B". The
                    // isNotEmpty check above ensures there is at least one comma to drop.
                    lightStr = lightStr.substring(0, lightStr.length() - 1);
                    tv_bright_spot.setText(lightStr);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // 回填地址
        detailAddrModel = new DetailAddrModel();
        // Empty coordinate strings are skipped. Non-empty ones must be numeric text, because
        // Double.parseDouble throws NumberFormatException on anything else.
        if (!TextUtils.isEmpty(detailsVO.getLongitude())) {
            detailAddrModel.setLongitude(Double.parseDouble(detailsVO.getLongitude()));
        }

        if (!TextUtils.isEmpty(detailsVO.getLatitude())) {
            detailAddrModel.setLatitude(Double.parseDouble(detailsVO.getLatitude()));
        }
        mTvSelectAddress.setText(detailsVO.getPlaceName());
        mEtDetailAddress.setText(detailsVO.getAddress());
    }

    @Override
    protected void initListener() {
        // Selections from BaseUtils.selectPersons come back as EventBus events handled in
        // getEventBusData.
        EventBus.getDefault().register(this);
        tvDepartment.setOnClickListener(this);

        ll_pay.setOnClickListener(this);
        ll_work_experience.setOnClickListener(this);
        ll_edu.setOnClickListener(this);
        ll_end_time.setOnClickListener(this);
        ll_bright_spot.setOnClickListener(this);
        tvAgeStart.setOnClickListener(this);
        tvAgeEnd.setOnClickListener(this);
        tv_adopt_edu.setOnClickListener(this);
        tv_adopt_work_experience_start.setOnClickListener(this);
        tv_adopt_work_experience_end.setOnClickListener(this);
        btn_confirm.setOnClickListener(this);
        mLlSelectAddress.setOnClickListener(this);
        mTvGender.setOnClickListener(this);
        // Form, address, person in charge and start date stay tappable only for a new posting or a
        // loaded posting whose status is "0".
        if (detailsVO == null || TextUtils.equals("0", detailsVO.getStatus())) {
            ll_form.setOnClickListener(this);
            ll_address.setOnClickListener(this);
            ll_person_in_charge.setOnClickListener(this);
            ll_start_time.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Each dictionary row uses the same pattern: close the keyboard, then show the picker if
        // it exists or request its dictionary. requestDiceSuccess then creates the picker, so the
        // first tap only loads the data.
        if (v.getId() == R.id.ll_form) {// 录用形式
            closeKeyboard();
            if (employmentFormPickerView != null) {
                employmentFormPickerView.show();
            } else {
                mPresenter.requestDice("employee_type", 1);
            }
        } else if (v.getId() == R.id.ll_address) {// 工作地点
            // 选择地址 省市区
            YCAreaNameUtils.showProvincePicker(PositionOpenActivity.this, new YCAreaNameUtils.OnSelectAreaNameListener() {
                @Override
                public void onSelectAreaNameSuccess(String province, String city, String area, String provinceCode, String cityCode,
                                                    String areaCode) {
                    tv_address.setText(province + "-" + city + "-" + area);
                    workCityIds = areaCode;
                    workCityName = province + "-" + city + "-" + area;
                }
            });
        } else if (v.getId() == R.id.tv_department) {// 选择需求部门
            closeKeyboard();
            // The chosen department comes back through getEventBusData, which reads page mode 4 as
            // the department. The pick is scoped to companyId, which may come from the "teamId"
            // extra.
            BaseUtils.selectPersons(this, "选择部门", companyId, 4, selectList, 4);
        } else if (v.getId() == R.id.ll_pay) { // 招聘薪资
            closeKeyboard();
            if (salaryPickerView != null) {
                salaryPickerView.show();
            } else {
                mPresenter.requestDice("salary_range", 1);
            }
        } else if (v.getId() == R.id.ll_work_experience) { // 工作经验
            closeKeyboard();
            if (workExperiencePickerView != null) {
                workExperiencePickerView.show();
            } else {
                mPresenter.requestDice("work_experience", 1);
            }
        } else if (v.getId() == R.id.tv_adopt_work_experience_start) { // 期望工作经验
            closeKeyboard();
            if (resumeBegainWorkPickerView != null) {
                resumeBegainWorkPickerView.show();
            } else {
                // Start and end share one dictionary type. pageType 1 here and 2 below route the
                // reply in requestDiceSuccess to separate lists and pickers.
                mPresenter.requestDice("resume_work_experience", 1);
            }
        } else if (v.getId() == R.id.tv_adopt_work_experience_end) { // 期望工作经验
            closeKeyboard();
            if (resumeEndWorkPickerView != null) {
                resumeEndWorkPickerView.show();
            } else {
                mPresenter.requestDice("resume_work_experience", 2);
            }
        } else if (v.getId() == R.id.tv_gender) { // 性别
            closeKeyboard();
            if (genderPickerView != null) {
                genderPickerView.show();
            } else {
                mPresenter.requestDice("gender", 1);
            }
        } else if (v.getId() == R.id.ll_edu) { // 学历
            closeKeyboard();
            if (educationPickerView != null) {
                educationPickerView.show();
            } else {
                mPresenter.requestDice("education", 1);
            }
        } else if (v.getId() == R.id.tv_adopt_edu) { // 期望学历
            closeKeyboard();
            if (resumeEducationPickerView != null) {
                resumeEducationPickerView.show();
            } else {
                // Same "education" dictionary as the row above. pageType 2 makes
                // requestDiceSuccess fill resumeEduList and build the expected-education picker.
                mPresenter.requestDice("education", 2);
            }
        } else if (v.getId() == R.id.ll_person_in_charge) { // 招聘负责人
            closeKeyboard();
            // Passes an empty preselection each time. The result returns through getEventBusData
            // as page mode 2, and only the first chosen member is kept.
            BaseUtils.selectPersons(PositionOpenActivity.this, "选择成员", SharedUtils.getCompanyId(), 2, new ArrayList<String>(), 2);
        } else if (v.getId() == R.id.ll_start_time) { // 发布起始时间
            closeKeyboard();
            // Passes the current end date text as the bound to compare against. An empty result is
            // ignored, so cancelling keeps the previous start date.
            BaseUtils.selectTimeCompare(PositionOpenActivity.this, tv_end_time.getText().toString(), "yyyy-MM-dd", true, true, time -> {
                if (!TextUtils.isEmpty(time)) {
                    tv_start_time.setText(time);
                    startTime = time;
                }
            });
        } else if (v.getId() == R.id.ll_end_time) { // 发布结束时间
            closeKeyboard();
            // Mirrors the start-date picker, with the start date text as the comparison bound.
            // startTime and endTime only change when a non-empty date comes back.
            BaseUtils.selectTimeCompare(PositionOpenActivity.this, tv_start_time.getText().toString(), "yyyy-MM-dd", true, false,
                    time -> {
                if (!TextUtils.isEmpty(time)) {
                    tv_end_time.setText(time);
                    endTime = time;
                }
            });
        } else if (v.getId() == R.id.ll_bright_spot) { // 岗位亮点
            // The first tap only fetches the highlight dictionary, which requestDiyDiceSuccess
            // stores. The selection window opens on a later tap, receives all options and the
            // current selection as JSON, and replies with request code 10.
            if (CollectionUtils.isEmpty(highlightsList)) {
                mPresenter.requestDiyDice("job_highlights");
            } else {
                Intent intent = new Intent(PositionOpenActivity.this, PositionWindowActivity.class);
                intent.putExtra("data", new Gson().toJson(highlightsList));
                intent.putExtra("selected", new Gson().toJson(lightSelectList));
                startActivityForResult(intent, 10);
            }
        } else if (v.getId() == R.id.tv_age_start) { // 期望年龄
            closeKeyboard();
            if (resumeBegainAgePickerView != null) {
                resumeBegainAgePickerView.show();
            } else {
                mPresenter.requestDice("age", 1);
            }
        } else if (v.getId() == R.id.tv_age_end) { // 期望年龄
            closeKeyboard();
            if (resumeEndAgePickerView != null) {
                resumeEndAgePickerView.show();
            } else {
                mPresenter.requestDice("age", 2);
            }
        } else if (v.getId() == R.id.ll_select_address) {
            // The chosen model replaces detailAddrModel and its address text fills the place
            // label. The detail address text field is left as typed.
            selectDetailAddress(selectedAddr -> {
                PositionOpenActivity.this.detailAddrModel = selectedAddr;
                mTvSelectAddress.setText(selectedAddr.getAddress());
            });
        } else if (v.getId() == R.id.btn_confirm) {
            // Validation runs top to bottom, and the first missing required value shows a toast
            // and returns. Values already written into detailsVO at that point stay there.
            // Required values are name, hire type, city, place, description, person in charge, a
            // valid email and start time.
            if (detailsVO == null) {
                detailsVO = new PositionDetailsVO();
            }

            String positionName = et_position_name.getText().toString().trim();
            if (TextUtils.isEmpty(positionName)) {
                ToastUtils.show("请输入职务名称");
                return;
            } else {
                detailsVO.setName(positionName);
            }

            if (TextUtils.isEmpty(hireTypeName)) {
                ToastUtils.show("请选择聘用形式");
                return;
            } else {
                detailsVO.setHireTypeName(hireTypeName);
                detailsVO.setHireTypeId(hireTypeId);
            }

            if (TextUtils.isEmpty(workCityName)) {
                ToastUtils.show("请选择工作城市");
                return;
            } else {
                detailsVO.setWorkCityName(workCityName);
                detailsVO.setWorkCityIds(workCityIds);
            }

            // The place requirement is checked on the label text, not on detailAddrModel. A
            // prefilled place name therefore passes even when the stored coordinates were empty.
            if (TextUtils.isEmpty(mTvSelectAddress.getText().toString().trim())) {
                ToastUtils.show("请选择地址");
                return;
            }

            if (detailAddrModel != null) {
                detailsVO.setLongitude(String.valueOf(detailAddrModel.getLongitude()));
                detailsVO.setLatitude(String.valueOf(detailAddrModel.getLatitude()));
            }

            detailsVO.setPlaceName(mTvSelectAddress.getText().toString().trim());
            detailsVO.setAddress(mEtDetailAddress.getText().toString().trim());

            // Optional values are written only when non-empty. When editing, an optional field
            // left blank keeps the value loaded into detailsVO.
            if (!TextUtils.isEmpty(needDeptName)) {
                detailsVO.setNeedDeptName(needDeptName);
                detailsVO.setNeedDeptId(needDeptId);
            }

            String peopleNum = et_people_num.getText().toString().trim();
            if (!TextUtils.isEmpty(peopleNum)) {
                detailsVO.setNeedNum(peopleNum);
            }

            if (!TextUtils.isEmpty(wageScopeName)) {
                detailsVO.setWageScopeName(wageScopeName);
                detailsVO.setWageScopeId(wageScopeId);
            }

            if (!TextUtils.isEmpty(workExperienceName)) {
                detailsVO.setWorkExperienceName(workExperienceName);
                detailsVO.setWorkExperienceId(workExperienceId);
            }

            if (!TextUtils.isEmpty(educationName)) {
                detailsVO.setEducationName(educationName);
                detailsVO.setEducationId(educationId);
            }

            if (!TextUtils.isEmpty(pointsName) && TextUtils.isEmpty(pointsId)) {
                detailsVO.setPointsName(pointsName);
                detailsVO.setPointsIds(pointsId);
            } else if (lightSelectList != null && lightSelectList.size() > 0) {
                List<String> lightStr = new LinkedList<>();
                for (int i = 0; i < lightSelectList.size(); i++) {
                    lightStr.add(lightSelectList.get(i));
                }
                detailsVO.setPointsIds(new Gson().toJson(lightStr));
            }

            // The text is read without trimming, unlike name and email, so whitespace alone counts
            // as an entered description.
            String descriptionStr = et_description.getText().toString();
            if (TextUtils.isEmpty(descriptionStr)) {
                ToastUtils.show("请输入职务描述");
                return;
            } else {
                detailsVO.setDescription(descriptionStr);
            }

            String remark = et_remark.getText().toString();
            if (!TextUtils.isEmpty(remark)) {
                detailsVO.setRemark(remark);
            }

            if (TextUtils.isEmpty(chargeIds)) {
                ToastUtils.show("请选择招聘负责人");
                return;
            } else {
                detailsVO.setChargeIds(chargeIds);
                detailsVO.setChargeName(chargeName);
            }

            String emailStr = et_email.getText().toString().trim();
            if (TextUtils.isEmpty(emailStr)) {
                ToastUtils.show("请输入同步邮箱简历");
                return;
            } else if (!BaseUtils.isEmail(emailStr)) {
                ToastUtils.show("请输入正确的邮箱地址");
                return;
            } else {
                detailsVO.setSendResumeEmail(emailStr);
            }

            if (TextUtils.isEmpty(startTime)) {
                ToastUtils.show("请选择开始时间");
                return;
            } else {
                detailsVO.setTimeBegin(startTime);
            }

            if (!TextUtils.isEmpty(endTime)) {
                detailsVO.setTimeEnd(endTime);
            }

            // Gender is written every time, taken from the label text and the code from the gender
            // picker. A value that was never chosen writes an empty name and a null or loaded
            // sexId.
            detailsVO.setNormSexName(mTvGender.getText().toString().trim());
            detailsVO.setNormSexId(sexId);

            if (!TextUtils.isEmpty(adopt_educationName)) {
                detailsVO.setNormEducatioName(adopt_educationName);
                detailsVO.setNormEducatioId(adopt_educationId);
            }

            if (!TextUtils.isEmpty(adopt_ageStart)) {
                detailsVO.setNormAgeBegin(adopt_ageStart);
            }

            if (!TextUtils.isEmpty(adopt_ageEnd)) {
                detailsVO.setNormAgeEnd(adopt_ageEnd);
            }

            if (!TextUtils.isEmpty(adopt_workExperienceId_start)) {
                detailsVO.setNormWorkBegin(adopt_workExperienceId_start);
            }

            if (!TextUtils.isEmpty(adopt_workExperienceId_end)) {
                detailsVO.setNormWorkEnd(adopt_workExperienceId_end);
            }

            String status = "";
            String jobIssueId = "";
            String jobIssueName = "";

            // "Yes" maps to status "1" and "no" to status "0", and if neither button is checked
            // all three values are empty strings. setDefaultData treats status "0" as editable the
            // next time this posting is opened.
            if (rb_yes.isChecked()) {
                status = "1";
                jobIssueId = "1";
                jobIssueName = "是";
            } else if (rb_no.isChecked()) {
                status = "0";
                jobIssueId = "0";
                jobIssueName = "否";
            }

            detailsVO.setStatus(status);
            detailsVO.setJobIssueId(jobIssueId);
            detailsVO.setJobIssueName(jobIssueName);

            // The company always comes from SharedUtils here, even when the activity was opened
            // with a "teamId" extra.
            detailsVO.setCompanyId(SharedUtils.getCompanyId());

            // A successful save comes back through requestSaveSuccess, which closes the screen.
            mPresenter.saveStatus(true, detailsVO);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 10 is the highlight window started in onClick. Its "data" list replaces
        // lightSelectList outright, and may be null or empty.
        if (resultCode == RESULT_OK && requestCode == 10 && data != null) {
            lightSelectList = (List<String>) data.getSerializableExtra("data");
            if (CollectionUtils.isNotEmpty(lightSelectList)) {
                // Clearing pointsName and pointsId makes confirm take the branch that writes
                // lightSelectList as JSON. For example, [X, Y, Z] is shown as "X,Y,Z".
                pointsName = "";
                pointsId = "";
                String lightStr = "";
                for (int i = 0; i < lightSelectList.size(); i++) {
                    lightStr += lightSelectList.get(i) + ",";
                }
                if (!TextUtils.isEmpty(lightStr)) {
                    lightStr = lightStr.substring(0, lightStr.length() - 1);
                    tv_bright_spot.setText(lightStr);
                }
            } else {
                // Reached for a null or empty result. The label is cleared, and confirm's null and
                // size checks skip writing highlights.
                tv_bright_spot.setText("");
            }
        }
    }

    @Override
    public void getEventBusData(EventBusMode mode) {
        super.getEventBusData(mode);
        // Only SELECT_PERSON events are handled, and only the first selected entry is used. Page
        // mode 4 carries a department and page mode 2 carries the person in charge, matching the
        // two selectPersons calls in onClick.
        if (mode != null && mode.getEventBusType() == EventBusType.SELECT_PERSON) {
            ArrayList<QueryTeamOrgEmpTreeResult> selectList = (ArrayList<QueryTeamOrgEmpTreeResult>) mode.getMode();
            if (selectList == null) {
                return;
            }
            if (mode.getPageMode() == 4) {
                QueryTeamOrgEmpTreeResult departBean = selectList.get(0);
                needDeptName = departBean.getOrganizationName();
                // Appending "" turns the organization id into a String whatever its declared type,
                // and the same is done for the user id below.
                needDeptId = departBean.getOrganizationId() + "";
                tvDepartment.setText(selectList.get(0).getOrganizationName());
            } else if (mode.getPageMode() == 2) {
                tv_person_in_charge.setText(selectList.get(0).getUserName());
                chargeIds = selectList.get(0).getUserId() + "";
                chargeName = selectList.get(0).getUserName();
            }

        }
    }

    /**
     * 字典请求成功，返回字典数据集
     */
    @Override
    public void requestDiceSuccess(List<DicVO> list, String type, int pageType) {
        // A null list leaves the matching picker null, so the next tap on that row requests the
        // dictionary again.
        if (list == null) {
            return;
        }
        if (TextUtils.equals(type, "employee_type")) {// 聘用形式
            formList.clear();
            formList.addAll(list);
            // Each picker callback reads its backing list by the selected index options1, then
            // copies the data name to the label and the data code to the id field.
            employmentFormPickerView = HRMUtils.showDicDialog(getContext(), formList, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    tv_form.setText(formList.get(options1).getDataName());
                    hireTypeId = formList.get(options1).getDataCode();
                    hireTypeName = formList.get(options1).getDataName();
                }
            });
        } else if (TextUtils.equals(type, "education")) {
            if (pageType == 1) {
                eduList.clear();
                eduList.addAll(list);
                educationPickerView = HRMUtils.showDicDialog(getContext(), eduList, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        tv_edu.setText(eduList.get(options1).getDataName());
                        educationId = eduList.get(options1).getDataCode();
                        educationName = eduList.get(options1).getDataName();
                    }
                });
            } else if (pageType == 2) {
                resumeEduList.clear();
                resumeEduList.addAll(list);
                resumeEducationPickerView = HRMUtils.showDicDialog(getContext(), resumeEduList, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        tv_adopt_edu.setText(resumeEduList.get(options1).getDataName());
                        adopt_educationId = resumeEduList.get(options1).getDataCode();
                        adopt_educationName = resumeEduList.get(options1).getDataName();
                    }
                });
            }
        } else if (TextUtils.equals(type, "work_experience")) {
            experienceList.clear();
            experienceList.addAll(list);
            workExperiencePickerView = HRMUtils.showDicDialog(getContext(), experienceList, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    tv_work_experience.setText(experienceList.get(options1).getDataName());
                    workExperienceId = experienceList.get(options1).getDataCode();
                    workExperienceName = experienceList.get(options1).getDataName();
                }
            });
        } else if (TextUtils.equals(type, "salary_range")) {
            payList.clear();
            payList.addAll(list);
            salaryPickerView = HRMUtils.showDicDialog(getContext(), payList, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    tv_pay.setText(payList.get(options1).getDataName());
                    wageScopeName = payList.get(options1).getDataName();
                    wageScopeId = payList.get(options1).getDataCode();
                }
            });
        } else if (TextUtils.equals(type, "age")) {
            if (pageType == 1) {
                ageStartList.clear();
                ageStartList.addAll(list);
                resumeBegainAgePickerView = HRMUtils.showDicDialog(getContext(), ageStartList, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        // Dictionary names must be integer text. For example, with end age "30",
                        // choosing start "35" gives 30 < 35, so a toast is shown and nothing
                        // changes. Equal values are accepted.
                        if (!TextUtils.isEmpty(adopt_ageEnd) && Integer.parseInt(adopt_ageEnd) < Integer.parseInt(ageStartList.get(options1).getDataName())) {
                            ToastUtils.show("开始年龄不能大于结束年龄");
                            return;
                        }
                        tvAgeStart.setText(ageStartList.get(options1).getDataName());
                        adopt_ageStart = ageStartList.get(options1).getDataName();
                    }
                });

            } else if (pageType == 2) {
                ageEndList.clear();
                ageEndList.addAll(list);
                resumeEndAgePickerView = HRMUtils.showDicDialog(getContext(), ageEndList, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        // With start age "25", choosing end "20" gives 25 > 20 and is rejected.
                        // Choosing "25" or higher is stored in adopt_ageEnd.
                        if (!TextUtils.isEmpty(adopt_ageStart) && Integer.parseInt(adopt_ageStart) > Integer.parseInt(ageEndList.get(options1).getDataName())) {
                            ToastUtils.show("结束年龄不能小于开始年龄");
                            return;
                        }
                        tvAgeEnd.setText(ageEndList.get(options1).getDataName());
                        adopt_ageEnd = ageEndList.get(options1).getDataName();
                    }
                });
            }
        } else if (TextUtils.equals(type, "resume_work_experience")) {
            if (pageType == 1) {
                resumeExperienceStartList.clear();
                resumeExperienceStartList.addAll(list);
                resumeBegainWorkPickerView = HRMUtils.showDicDialog(getContext(), resumeExperienceStartList, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        // Uses the same range rule as age. For example, with end "3", choosing
                        // start "5" is rejected because 3 < 5. Both values are parsed from
                        // dictionary names, not codes.
                        if (!TextUtils.isEmpty(adopt_workExperienceId_end) && Integer.parseInt(adopt_workExperienceId_end) < Integer.parseInt(resumeExperienceStartList.get(options1).getDataName())) {
                            ToastUtils.show("开始工作经验不能大于结束工作经验");
                            return;
                        }
                        tv_adopt_work_experience_start.setText(resumeExperienceStartList.get(options1).getDataName());
                        adopt_workExperienceId_start = resumeExperienceStartList.get(options1).getDataName();
                    }
                });

            } else if (pageType == 2) {
                resumeExperienceEndList.clear();
                resumeExperienceEndList.addAll(list);
                resumeEndWorkPickerView = HRMUtils.showDicDialog(getContext(), resumeExperienceEndList, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        // With start "2", choosing end "1" is rejected because 2 > 1. An empty
                        // start skips the check.
                        if (!TextUtils.isEmpty(adopt_workExperienceId_start) && Integer.parseInt(adopt_workExperienceId_start) > Integer.parseInt(resumeExperienceEndList.get(options1).getDataName())) {
                            ToastUtils.show("结束工作经验不能小于开始工作经验");
                            return;
                        }
                        tv_adopt_work_experience_end.setText(resumeExperienceEndList.get(options1).getDataName());
                        adopt_workExperienceId_end = resumeExperienceEndList.get(options1).getDataName();
                    }
                });
            }
        } else if (TextUtils.equals(type, "gender")) {
            genderList.clear();
            genderList.addAll(list);
            genderPickerView = HRMUtils.showDicDialog(getContext(), genderList, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    mTvGender.setText(genderList.get(options1).getDataName());
                    // Only the code is kept in a field. confirm reads the gender name back from
                    // mTvGender's text.
                    sexId = genderList.get(options1).getDataCode();
                }
            });
        }
    }

    @Override
    public void requestSuccess(PositionDetailsVO vo) {

    }

    /**
     * 保存成功
     */
    @Override
    public void requestSaveSuccess(PositionDetailsVO vo) {
        // Returns RESULT_OK to the caller and closes this screen.
        ToastNewUtils.show("发布成功");
        setResult(RESULT_OK);
        finish();
    }

    /**
     * 获取岗位详情信息成功
     */
    @Override
    public void requestDetailSuccess(PositionDetailsVO detailsVO) {
        // A null reply leaves the form blank, although initData has already set the edit title.
        if (detailsVO == null) {
            return;
        }
        // The parameter shadows the field, so this. is needed for setDefaultData to see the loaded
        // posting.
        this.detailsVO = detailsVO;
        setDefaultData();
    }

    @Override
    public void requestDiyDiceSuccess(List<DicRoundVO> list) {
        if (list == null) {
            return;
        }
        // Options are appended without clearing. Once the list is non-empty, the next tap on the
        // highlights row opens the selection window instead of fetching again.
        highlightsList.addAll(list);
    }

}
