/*
 * Shows an interview registration form that the presenter loads by id, and, unless the screen is
 * opened in view mode, lets the user fill it in and submit it. initData reads the intent extras,
 * binds three recycler lists to mWorkList, mEducationList and mFamilyList, fills the fixed yes/no
 * options and requests the detail. requestDetailSuccess keeps the result and fills the fields only
 * when sourceCode is 1. The education and marital-status pickers are built lazily in
 * requestDiceSuccess, and child activities append work, education and family entries through
 * onActivityResult. Submitting runs validate and then commit, which packs the text fields, the
 * picked dictionary codes and the three lists (as JSON strings) into a RegistrationFormDTO for the
 * presenter.
 */
package com.brarerix.hrm.recruitment_management.Interview_management.registration_form;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.widget.NoDoubleClickButton;
import com.brarerix.hrm.R;
import com.brarerix.hrm.model.recruit.ProjectExperienceDTO;
import com.brarerix.hrm.model.recruit.WorkExperienceDTO;
import com.brarerix.hrm.model.request.FamilyMemberDTO;
import com.brarerix.hrm.model.request.RegistrationFormDTO;
import com.brarerix.hrm.model.result.DicVO;
import com.brarerix.hrm.recruitment_management.Interview_management.ProjectExperienceAdapter;
import com.brarerix.hrm.recruitment_management.Interview_management.WorkExperienceAdapter;
import com.brarerix.hrm.recruitment_management.Interview_management.registration_form.family_member.FamilyMemberActivity;
import com.brarerix.hrm.recruitment_management.Interview_management.registration_form.family_member.FamilyMemberAdapter;
import com.brarerix.hrm.recruitment_management.resume_management.education_experience.EduExperienceActivity;
import com.brarerix.hrm.recruitment_management.resume_management.work_experience.WorkExperienceActivity;
import com.brarerix.hrm.utils.HRMUtils;
import com.brarerix.mvp.BaseMVPActivity;
import com.hjq.toast.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * 面试登记表
 */
public class RegistrationFormActivity extends BaseMVPActivity<RegistrationFormContract.View, RegistrationFormPresenter>
        implements RegistrationFormContract.View ,View.OnClickListener{

    private NoDoubleClickButton mBtnNext;
    private EditText mEtName;
    private EditText mEtPhone;
    private EditText mEtAge;
    private RadioButton mRbMale;
    private RadioButton mRbFemale;
    private EditText mEtEmail;
    private EditText mEtWorkExperience;
    private TextView mTvTopEducation;
    private EditText mEtGraduatedSchool;
    private EditText mEtMajor;
    private TextView mTvMaritalStatus;
    private EditText mEtConstellation;
    private EditText mEtHeightWeight;
    private EditText mEtIdNumber;
    private EditText mEtHometown;
    private EditText mEtCurrentAddress;
    private EditText mEtExpectedSalary;
    private TextView mTvStartingDate;
    private EditText mEtEmergencyContact;
    private ImageView mIvWorkAdd;
    private RecyclerView mRvWorkExperience;
    private ImageView mIvEduAdd;
    private RecyclerView mRvEduExperience;
    private ImageView mIvFamilyAdd;
    private RecyclerView mRvFamilyMember;
    private EditText mEtRemark;
    private TextView mTvObeyAdjustment;
    private TextView mTvBackgroundCheck;
    private int sourceCode;//1查看 其他编辑
    private String id;
    private ConstraintLayout mLlButton;
    /**
     * Last detail returned by the presenter; commit reads only its id from here, so an edited form
     * keeps the id it was loaded with; stays null while no non-null detail has arrived.
     */
    private RegistrationFormDTO formDetailVO;

    //学历选择弹窗
    private OptionsPickerView educationPickerView;
    //婚姻状况选择弹窗
    private OptionsPickerView maritalPickerView;
    //是否服从调剂选择弹窗
    private OptionsPickerView obeyPickerView;
    //是否接受背景调查弹窗
    private OptionsPickerView backgroundPickerView;
    private WorkExperienceAdapter workExperienceAdapter;
    private ProjectExperienceAdapter eduExperienceAdapter;
    private FamilyMemberAdapter familyMemberAdapter;
    /**
     * These list instances are handed to the adapters in initAdapter, so later changes add to them
     * in place and then call notifyDataSetChanged rather than passing the adapter a new list.
     */
    private List<WorkExperienceDTO> mWorkList = new ArrayList<>();
    private List<ProjectExperienceDTO> mEducationList = new ArrayList<>();
    private List<FamilyMemberDTO> mFamilyList = new ArrayList<>();
    /**
     * Education dictionary items, filled in requestDiceSuccess; also sent to EduExperienceActivity
     * as the "data" extra, so that screen gets an empty list until the education picker has been
     * requested once.
     */
    private List<DicVO> eduList = new ArrayList<>();
    private List<DicVO> materialList = new ArrayList<>();
    /**
     * Two fixed items from initPopView, code "0" for 否 and "1" for 是, used by both the adjustment
     * picker and the background-check picker.
     */
    private List<DicVO> obeyList = new ArrayList<>();
    /**
     * Codes sent by commit; each stays null until the user picks an option or setDetail copies it
     * from the loaded form.
     */
    private String topEducationId;
    private String materialId;
    private String obeyId;
    private String backgroundId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_interview_registration_form;
    }

    @Override
    protected void initView() {
        mBtnNext = (NoDoubleClickButton) findViewById(R.id.btn_next);
        mEtName = (EditText) findViewById(R.id.et_name);
        mEtPhone = (EditText) findViewById(R.id.et_phone);
        mEtAge = (EditText) findViewById(R.id.et_age);
        mRbMale = (RadioButton) findViewById(R.id.rb_male);
        mRbFemale = (RadioButton) findViewById(R.id.rb_female);
        mEtEmail = (EditText) findViewById(R.id.et_email);
        mEtWorkExperience = (EditText) findViewById(R.id.et_work_experience);
        mTvTopEducation = (TextView) findViewById(R.id.tv_top_education);
        mEtGraduatedSchool = (EditText) findViewById(R.id.et_graduated_school);
        mEtMajor = (EditText) findViewById(R.id.tv_major);
        mTvMaritalStatus = (TextView) findViewById(R.id.tv_marital_status);
        mEtConstellation = (EditText) findViewById(R.id.et_constellation);
        mEtHeightWeight = (EditText) findViewById(R.id.et_height_weight);
        mEtIdNumber = (EditText) findViewById(R.id.et_id_number);
        mEtHometown = (EditText) findViewById(R.id.et_hometown);
        mEtCurrentAddress = (EditText) findViewById(R.id.et_current_address);
        mEtExpectedSalary = (EditText) findViewById(R.id.et_expected_salary);
        mTvStartingDate = (TextView) findViewById(R.id.tv_starting_date);
        mEtEmergencyContact = (EditText) findViewById(R.id.et_emergency_contact);
        mIvWorkAdd = (ImageView) findViewById(R.id.iv_work_add);
        mRvWorkExperience = (RecyclerView) findViewById(R.id.rv_work_experience);
        mIvEduAdd = (ImageView) findViewById(R.id.iv_edu_add);
        mRvEduExperience = (RecyclerView) findViewById(R.id.rv_edu_experience);
        mIvFamilyAdd = (ImageView) findViewById(R.id.iv_family_add);
        mRvFamilyMember = (RecyclerView) findViewById(R.id.rv_family_member);
        mEtRemark = (EditText) findViewById(R.id.et_remark);
        mTvObeyAdjustment = (TextView) findViewById(R.id.tv_obey_adjustment);
        mTvBackgroundCheck = (TextView) findViewById(R.id.tv_background_check);
        mLlButton = (ConstraintLayout) findViewById(R.id.cl_button);
        HRMUtils.fixEditTextScrollBug(mEtRemark);

    }

    @Override
    protected void initData() {
        // A missing extra yields 0, which this screen treats as edit mode; only 1 means view-only.
        sourceCode = getIntent().getIntExtra("source_code",0);
        id = getIntent().getStringExtra("id");
        // Adapters must exist before the detail arrives, because setDetail calls
        // notifyDataSetChanged on them; initPopView must fill obeyList before the first tap on the
        // yes/no pickers.
        initAdapter();
        initPopView();
        // The detail is requested in both modes, but in edit mode only its id is kept and the
        // fields start empty.
        mPresenter.requestDetail(id);

        if (sourceCode == 1){
            // Hiding the button bar removes the only path to validate and commit, so view mode
            // cannot submit.
            mLlButton.setVisibility(View.GONE);
            getTopbarView().title("查看面试登记表");
        }else{
            getTopbarView().title("面试登记表");
        }

    }



    @Override
    protected void initListener() {
        mTvTopEducation.setOnClickListener(this);
        mTvMaritalStatus.setOnClickListener(this);
        mTvStartingDate.setOnClickListener(this);
        mTvObeyAdjustment.setOnClickListener(this);
        mTvBackgroundCheck.setOnClickListener(this);
        mBtnNext.setOnClickListener(this);
        mIvWorkAdd.setOnClickListener(this);
        mIvEduAdd.setOnClickListener(this);
        mIvFamilyAdd.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        // Dispatches by comparing the clicked view's id with each field's id. For dictionary
        // fields, the first tap only asks the presenter for the list; the picker is created in
        // requestDiceSuccess and stored, and later taps show the stored picker.
        if (view.getId() == mTvTopEducation.getId()){
            closeKeyboard();
            if (educationPickerView != null){
                educationPickerView.show();
            }else{
                mPresenter.requestDice("education");
            }
        }else if (view.getId() == mTvMaritalStatus.getId()){
            closeKeyboard();
            if (maritalPickerView != null){
                maritalPickerView.show();
            }else{
                mPresenter.requestDice("marital_status");
            }
        }else if (view.getId() == mTvStartingDate.getId()){
            closeKeyboard();
            //时间选择
            DateSelectUtils.selectDate(this,true,"yyyy-MM-dd", new DateSelectUtils.OnSelectDateListener() {
                @Override
                public void onSelect(String date) {
                    mTvStartingDate.setText(date);
                }
            });
        }else if (view.getId() == mTvObeyAdjustment.getId()){
            closeKeyboard();
            if (obeyPickerView != null){
                obeyPickerView.show();
            }else{
                // Built from the local obeyList without a request; choosing index 1 sets the text
                // to 是 and obeyId to "1".
                obeyPickerView = com.brarerix.hrm.HRMUtils.showDicDialog(getContext(), obeyList, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        mTvObeyAdjustment.setText(obeyList.get(options1).getDataName());
                        obeyId = obeyList.get(options1).getDataCode();
                    }
                });
            }
        }else if (view.getId() == mTvBackgroundCheck.getId()){
            closeKeyboard();
            if (backgroundPickerView != null){
                backgroundPickerView.show();
            }else{
                // Reuses obeyList, so the background-check code follows the same mapping, "0" for
                // 否 and "1" for 是.
                backgroundPickerView = com.brarerix.hrm.HRMUtils.showDicDialog(getContext(), obeyList, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        mTvBackgroundCheck.setText(obeyList.get(options1).getDataName());
                        backgroundId = obeyList.get(options1).getDataCode();
                    }
                });
            }
        } else if (view.getId() == mIvWorkAdd.getId()) {
            closeKeyboard();
            // Request codes 0, 1 and 2 choose which list onActivityResult appends the returned
            // entry to.
            startActivityForResult(WorkExperienceActivity.class,0);
        } else if (view.getId() == mIvEduAdd.getId()) {
            closeKeyboard();
            Intent intent = new Intent(this, EduExperienceActivity.class);
            // The field is declared as List but holds an ArrayList, which is Serializable, so the
            // cast succeeds.
            intent.putExtra("data", (Serializable) eduList);
            startActivityForResult(intent,1);
        } else if (view.getId() == mIvFamilyAdd.getId()) {
            closeKeyboard();
            startActivityForResult(FamilyMemberActivity.class,2);
        } else if (view.getId() == mBtnNext.getId()) {
            validate();
        }
    }

    private void initPopView() {
        // Adds both items on every call, so it runs only once, from initData.
        DicVO dicVO = new DicVO();
        dicVO.setDataCode("0");
        dicVO.setDataName("否");
        obeyList.add(dicVO);
        DicVO dicVO1 = new DicVO();
        dicVO1.setDataCode("1");
        dicVO1.setDataName("是");
        obeyList.add(dicVO1);
    }

    /**
     * Each list gets a vertical LinearLayoutManager and its backing list; the education adapter is
     * a ProjectExperienceAdapter switched to type 2.
     */
    private void initAdapter() {
        workExperienceAdapter = new WorkExperienceAdapter();
        mRvWorkExperience.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvWorkExperience.setAdapter(workExperienceAdapter);
        workExperienceAdapter.setNewData(mWorkList);

        eduExperienceAdapter = new ProjectExperienceAdapter();
        mRvEduExperience.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvEduExperience.setAdapter(eduExperienceAdapter);
        eduExperienceAdapter.setNewData(mEducationList);
        eduExperienceAdapter.setType(2);

        familyMemberAdapter = new FamilyMemberAdapter();
        mRvFamilyMember.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvFamilyMember.setAdapter(familyMemberAdapter);
        familyMemberAdapter.setNewData(mFamilyList);
    }

    /**
     * Checks name, phone, email, email format, adjustment choice and background choice in that
     * order, stops at the first failure with a toast, and treats all other fields as optional.
     */
    private void validate() {
        if (TextUtils.isEmpty(mEtName.getText().toString().trim())){
            ToastUtils.show("请输入姓名");
            return;
        }

        if (TextUtils.isEmpty(mEtPhone.getText().toString().trim())){
            ToastUtils.show("请输入手机号");
            return;
        }

        if (TextUtils.isEmpty(mEtEmail.getText().toString().trim())){
            ToastUtils.show("请输入邮箱");
            return;
        }

        if (!BaseUtils.isEmail(mEtEmail.getText().toString().trim()) && !TextUtils.isEmpty(mEtEmail.getText().toString().trim())) {
            ToastUtils.show("请输入正确的邮箱地址");
            return;
        }

        // Checks the shown text, not obeyId; in edit mode these start empty, so the user must pick
        // both before submitting.
        if (TextUtils.isEmpty(mTvObeyAdjustment.getText().toString().trim())){
            ToastUtils.show("请选择是否服从调剂");
            return;
        }
        if (TextUtils.isEmpty(mTvBackgroundCheck.getText().toString().trim())){
            ToastUtils.show("请选择是否接受背景调查");
            return;
        }

        commit();
    }

    private void commit() {
        // A fresh DTO is built on each submit from whatever the widgets and id fields hold at that
        // moment.
        RegistrationFormDTO params = new RegistrationFormDTO();
        // Without a loaded detail no id is set, so the form is sent without one.
        if (formDetailVO != null)
        {
            params.setId(formDetailVO.getId());
        }
        params.setName(mEtName.getText().toString().trim());
        params.setMobile(mEtPhone.getText().toString().trim());
        params.setAge(mEtAge.getText().toString().trim());
        // Male gives "1", female gives "0", and neither checked gives an empty string.
        String sexId = "";
        if (mRbMale.isChecked()){
            sexId = "1";
        }
        if (mRbFemale.isChecked()){
            sexId = "0";
        }
        params.setSexId(sexId);
        params.setEmail(mEtEmail.getText().toString().trim());
        params.setWorkExperience(mEtWorkExperience.getText().toString().trim());
        // Null when no education was picked and no detail was loaded into the fields.
        params.setEducationId(topEducationId);
        params.setGraduateSchool(mEtGraduatedSchool.getText().toString().trim());
        params.setMajor(mEtMajor.getText().toString().trim());
        params.setMarriageId(materialId);
        params.setAnimalSign(mEtConstellation.getText().toString().trim());
        params.setHeightWeight(mEtHeightWeight.getText().toString().trim());
        params.setIdCard(mEtIdNumber.getText().toString().trim());
        params.setNativePlace(mEtHometown.getText().toString().trim());
        params.setAddress(mEtCurrentAddress.getText().toString().trim());
        params.setExpectSalary(mEtExpectedSalary.getText().toString().trim());
        params.setPostsTime(mTvStartingDate.getText().toString().trim());
        params.setEmergency(mEtEmergencyContact.getText().toString().trim());
        // An empty list leaves the field unset instead of sending an empty JSON array; lists are
        // written with fastjson here but read back with GsonUtils in setDetail.
        if (CollectionUtils.isNotEmpty(mWorkList)){
            params.setWorkInfo(JSON.toJSONString(mWorkList));
        }
        if (CollectionUtils.isNotEmpty(mEducationList)){
            params.setEducationInfo(JSON.toJSONString(mEducationList));
        }
        if (CollectionUtils.isNotEmpty(mFamilyList)){
            params.setFamilyInfo(JSON.toJSONString(mFamilyList));
        }

        params.setSelfAppraisal(mEtRemark.getText().toString().trim());
        params.setAdjustStatus(obeyId);
        params.setSurveyStatus(backgroundId);
        // On success the presenter is expected to call commitSuccess.
        mPresenter.commit(params);
    }

    @Override
    public void commitSuccess() {
        // RESULT_OK tells the screen that started this one that a form was saved.
        setResult(RESULT_OK);
        ToastUtils.show("提交成功");
        finish();
    }

    @Override
    public void requestDetailSuccess(RegistrationFormDTO bean) {
        // A null detail is ignored, leaving formDetailVO and every field as they were.
        if (bean == null){
            return;
        }
        formDetailVO = bean;
        if (sourceCode == 1){
            setDetail();
        }
    }

    /**
     * Copies every field of formDetailVO into the widgets and restores the dictionary codes, so a
     * later commit would send the same values back. Here "1" gives 男; every other non-empty sexId
     * gives 女, and an empty sexId leaves both radio buttons unchanged.
     */
    private void setDetail() {
        mEtName.setText(formDetailVO.getName());
        mEtPhone.setText(formDetailVO.getMobile());
        mEtAge.setText(formDetailVO.getAge());
        if (!TextUtils.isEmpty(formDetailVO.getSexId())){
            // "1" 为男, 与提交时一致
            if (TextUtils.equals(formDetailVO.getSexId(), "1")){
                mRbFemale.setChecked(false);
                mRbMale.setChecked(true);
            }else{
                mRbFemale.setChecked(true);
                mRbMale.setChecked(false);
            }
        }
        mEtEmail.setText(formDetailVO.getEmail());
        mEtWorkExperience.setText(formDetailVO.getWorkExperience());
        mTvTopEducation.setText(formDetailVO.getEducationName());
        topEducationId = formDetailVO.getEducationId();
        mEtGraduatedSchool.setText(formDetailVO.getGraduateSchool());
        mEtMajor.setText(formDetailVO.getMajor());
        mTvMaritalStatus.setText(formDetailVO.getMarriageName());
        materialId = formDetailVO.getMarriageId();
        mEtConstellation.setText(formDetailVO.getAnimalSign());
        mEtHeightWeight.setText(formDetailVO.getHeightWeight());
        mEtIdNumber.setText(formDetailVO.getIdCard());
        mEtHometown.setText(formDetailVO.getNativePlace());
        mEtCurrentAddress.setText(formDetailVO.getAddress());
        mEtExpectedSalary.setText(formDetailVO.getExpectSalary());
        mTvStartingDate.setText(formDetailVO.getPostsTime());
        mEtEmergencyContact.setText(formDetailVO.getEmergency());
        mEtRemark.setText(formDetailVO.getSelfAppraisal());
        // Each JSON list is parsed only when its string is non-empty, and parsed items are
        // appended to the list the adapter already holds.
        if (!TextUtils.isEmpty(formDetailVO.getWorkInfo())){
            List<WorkExperienceDTO> list = GsonUtils.toList(formDetailVO.getWorkInfo(), WorkExperienceDTO.class);
            if (CollectionUtils.isNotEmpty(list)){
                mWorkList.addAll(list);
                workExperienceAdapter.notifyDataSetChanged();
            }
        }
        if (!TextUtils.isEmpty(formDetailVO.getEducationInfo())){
            List<ProjectExperienceDTO> list = GsonUtils.toList(formDetailVO.getEducationInfo(), ProjectExperienceDTO.class);
            if (CollectionUtils.isNotEmpty(list)){
                mEducationList.addAll(list);
                eduExperienceAdapter.notifyDataSetChanged();
            }
        }
        if (!TextUtils.isEmpty(formDetailVO.getFamilyInfo())){
            List<FamilyMemberDTO> list = GsonUtils.toList(formDetailVO.getFamilyInfo(), FamilyMemberDTO.class);
            if (CollectionUtils.isNotEmpty(list)){
                mFamilyList.addAll(list);
                familyMemberAdapter.notifyDataSetChanged();
            }
        }

        // Any adjustStatus other than "0", including null, shows 是 and sets obeyId to "1".
        if (TextUtils.equals(formDetailVO.getAdjustStatus(),"0")){
            mTvObeyAdjustment.setText("否");
            obeyId = "0";
        }else{
            mTvObeyAdjustment.setText("是");
            obeyId = "1";
        }

        // Same rule for surveyStatus: only "0" maps to 否; every other value, including null,
        // becomes 是 with backgroundId "1".
        if (TextUtils.equals(formDetailVO.getSurveyStatus(),"0")){
            mTvBackgroundCheck.setText("否");
            backgroundId = "0";
        }else{
            mTvBackgroundCheck.setText("是");
            backgroundId = "1";
        }

    }

    @Override
    public void requestDiceSuccess(List<DicVO> list,String type) {
        if (list == null){
            return;
        }
        if (TextUtils.equals(type,"education")){
            // Items are replaced. Each list is requested only while its picker is still null.
            eduList.clear();
            eduList.addAll(list);
            educationPickerView = com.brarerix.hrm.HRMUtils.showDicDialog(getContext(), eduList, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    // options1 is the index of the chosen row in eduList, so the shown name and
                    // the stored code come from the same item.
                    mTvTopEducation.setText(eduList.get(options1).getDataName());
                    topEducationId = eduList.get(options1).getDataCode();
                }
            });
        }

        if (TextUtils.equals(type,"marital_status")){
            materialList.clear();
            materialList.addAll(list);
            // Same pattern as education: the list is kept in materialList and the chosen item's
            // code goes to materialId, which commit sends as marriageId.
            maritalPickerView = com.brarerix.hrm.HRMUtils.showDicDialog(getContext(), materialList, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    mTvMaritalStatus.setText(materialList.get(options1).getDataName());
                    materialId = materialList.get(options1).getDataCode();
                }
            });
        }



    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled child screen returns without RESULT_OK and adds nothing.
        if (RESULT_OK != resultCode){
            return;
        }
        if (requestCode == 0){
            // Each child screen returns one entry under the "data" extra; a null entry is skipped,
            // and a valid one is appended and shown at once.
            WorkExperienceDTO workBean = (WorkExperienceDTO) data.getSerializableExtra("data");
            if (workBean != null)
            {
                mWorkList.add(workBean);
                workExperienceAdapter.notifyDataSetChanged();
            }
        }else if (requestCode == 1){
            ProjectExperienceDTO eduBean = (ProjectExperienceDTO) data.getSerializableExtra("data");
            if (eduBean != null)
            {
                mEducationList.add(eduBean);
                eduExperienceAdapter.notifyDataSetChanged();
            }
        }else if (requestCode == 2){
            FamilyMemberDTO familyBean = (FamilyMemberDTO) data.getSerializableExtra("data");
            if (familyBean != null)
            {
                mFamilyList.add(familyBean);
                familyMemberAdapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    protected String setTopBarTitle() {
        return "填写面试登记表";
    }
}
