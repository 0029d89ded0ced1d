/*
 * Collects a job-application resume, pre-fills it from the user's saved resume or from their
 * profile, and submits it through the presenter. initData reads the job and team ids from the
 * intent, binds the adapters to the activity's record lists, and then asks for the saved resume.
 * requestDetailSuccess fills the form, or falls back to setDefaultData, which uses the cached user
 * and asks for profile experience that getPersonalDataSuccess appends. Picker data is fetched the
 * first time its field is tapped. Submitting runs validate, then the attachment upload, then
 * commit and requestSend, and requestSuccess closes the screen.
 */
package com.brarerix.hrm.recruitment_management.resume_management;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.InputDialog;
import com.brarerix.base.dialog.YCAreaUtils;
import com.brarerix.base.model.AttachmentFileModel;
import com.brarerix.base.model.UserInfo;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.utils.ToastNewUtils;
import com.brarerix.base.widget.NoDoubleClickButton;
import com.brarerix.common.model.result.EducationExperience;
import com.brarerix.common.model.result.ExperienceResult;
import com.brarerix.common.model.result.WorkExperience;
import com.brarerix.hrm.HRMUtils;
import com.brarerix.hrm.R;
import com.brarerix.hrm.labor_relation_manager.adapter.UploadFileAdapter;
import com.brarerix.hrm.model.ViewResumeVO;
import com.brarerix.hrm.model.recruit.ProjectExperienceDTO;
import com.brarerix.hrm.model.recruit.SendingResumeDTO;
import com.brarerix.hrm.model.recruit.WorkExperienceDTO;
import com.brarerix.hrm.model.result.DicVO;
import com.brarerix.hrm.recruitment_management.Interview_management.ProjectExperienceAdapter;
import com.brarerix.hrm.recruitment_management.Interview_management.WorkExperienceAdapter;
import com.brarerix.hrm.recruitment_management.resume_management.education_experience.EduExperienceActivity;
import com.brarerix.hrm.recruitment_management.resume_management.work_experience.WorkExperienceActivity;
import com.brarerix.hrm.widget.FlowLayout;
import com.brarerix.hrm.widget.MaxHeightRecyclerView;
import com.brarerix.hrm.widget.TagAdapter;
import com.brarerix.hrm.widget.TagFlowLayout;
import com.brarerix.mvp.BaseMVPActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * The activity is its own click listener for the fixed buttons, and receives every presenter
 * callback named in SendingResumeContract.View.
 */
public class SendingResumeActivity extends BaseMVPActivity<SendingResumeContract.View, SendingResumePresenter>
        implements SendingResumeContract.View, View.OnClickListener, BaseMVPActivity.OnAttachmentSelectListener, BaseQuickAdapter.OnItemChildClickListener {
    private TextView tv_edu, tv_work_age, mTvGender;
    private SimpleDraweeView sdv_avatar;
    private NoDoubleClickButton btn_confirm;
    private EditText et_major, et_school, et_email, et_phone, et_name, et_age;
    /**
     * Draws the occupation labels held in tag into mFlowLayout, one inflated view per label.
     */
    private TagAdapter adapter;
    private MaxHeightRecyclerView rvEduExperience, rvWorkExperience, rvProjectExperience;
    private WorkExperienceAdapter workExperienceAdapter;
    /**
     * Both adapters are ProjectExperienceAdapter; initData gives project records type 1 and
     * education records type 2.
     */
    private ProjectExperienceAdapter projectExperienceAdapter, eduExperienceAdapter;
    private UploadFileAdapter uploadFileAdapter;
    private ImageView ivWorkAdd, ivProjectAdd, ivEduAdd, ivPositionAdd, mIvAddFile;
    private TagFlowLayout mFlowLayout;
    /**
     * Occupation labels are changed by the input dialog, by each label's close icon and by a
     * loaded resume; commit joins them into one bracketed string.
     */
    List<String> tag = new ArrayList<>();
    private List<DicVO> genderList = new ArrayList<>();
    private List<DicVO> eduList = new ArrayList<>();
    private List<DicVO> experienceList = new ArrayList<>();
    /**
     * Each picker stays null until requestDiceSuccess stores one for its dictionary type, and
     * onClick tests for null to choose between showing the picker and fetching the dictionary.
     */
    private OptionsPickerView genderPickerView, educationPickerView, workExperiencePickerView;
    /**
     * These three lists back the experience adapters; the code appends to them and then notifies,
     * and commit sends them as JSON.
     */
    private List<WorkExperienceDTO> mWorkList = new ArrayList<>();
    private List<ProjectExperienceDTO> mProjectList = new ArrayList<>();
    private List<ProjectExperienceDTO> mEducationList = new ArrayList<>();
    private LinearLayout ll_address;
    private TextView tv_address;
    /**
     * Province chosen in the area picker, or the address of the loaded resume; commit sends this
     * field, not the text of tv_address.
     */
    private String addresss;
    /**
     * Read from the intent extras "id" and "teamId" and sent with every submission.
     */
    private String jobId, companyId;
    /**
     * Education value sent by commit, as both education and top education; it is kept in step with
     * tv_edu.
     */
    private String education;
    /**
     * Saved resume from requestDetailSuccess; when present, commit copies its id onto the DTO.
     */
    private ViewResumeVO result;
    private EditText mEtWorkAddress;
    /**
     * Avatar URL to submit, taken from the avatar upload, the loaded resume or the cached user's
     * logo, whichever came last.
     */
    private String imgNetUrl;
    private List<AttachmentFileModel> mAttachmentList = new ArrayList<>();
    private RecyclerView mRlContractFileList;

    @Override
    protected int getLayoutId() {
        return R.layout.hrm_activity_enterprise_delivery_layout;
    }

    @Override
    protected void initView() {
        tv_edu = findViewById(R.id.tv_edu);
        tv_work_age = findViewById(R.id.tv_work_age);
        mTvGender = findViewById(R.id.tv_gender);
        sdv_avatar = findViewById(R.id.sdv_avatar);
        btn_confirm = findViewById(R.id.btn_confirm);
        et_major = findViewById(R.id.et_major);
        et_school = findViewById(R.id.et_school);
        et_email = findViewById(R.id.et_email);
        et_phone = findViewById(R.id.et_phone);
        et_name = findViewById(R.id.et_name);
        et_age = findViewById(R.id.et_age);
        mRlContractFileList = findViewById(R.id.rl_contract_file_list);
        ivWorkAdd = findViewById(R.id.iv_work_add);
        ivProjectAdd = findViewById(R.id.iv_project_add);
        ivEduAdd = findViewById(R.id.iv_education_add);
        ivPositionAdd = findViewById(R.id.iv_position_add);
        rvEduExperience = findViewById(R.id.rv_edu_experience);
        rvWorkExperience = findViewById(R.id.rv_work_experience);
        rvProjectExperience = findViewById(R.id.rv_project_experience);
        mFlowLayout = findViewById(R.id.fl_position);
        ll_address = findViewById(R.id.ll_address);
        tv_address = findViewById(R.id.tv_address);
        mIvAddFile = findViewById(R.id.iv_up_file);
        mEtWorkAddress = findViewById(R.id.et_work_address);
        // mIvAddFile is this same view. Picked files are appended after the current items and the
        // add icon is hidden; the delete listener in initData shows it again.
        findViewById(R.id.iv_up_file).setOnClickListener((v) -> {
            selectAttachment(list -> {
                uploadFileAdapter.addData(uploadFileAdapter.getData().size(), list);
                mIvAddFile.setVisibility(View.GONE);
            });
        });
    }
    
    @Override
    protected void initData() {
        // Neither extra is checked here; commit sends whatever was read, null included.
        jobId = getIntent().getStringExtra("id");
        companyId = getIntent().getStringExtra("teamId");
        // Deleting an attachment makes the add-file icon visible again, which undoes the hide done
        // after a pick or a resume load.
        uploadFileAdapter = new UploadFileAdapter(mAttachmentList, new UploadFileAdapter.onFileDeleteListener() {
            @Override
            public void deleteSuccess() {
                mIvAddFile.setVisibility(View.VISIBLE);
            }
        });
        mRlContractFileList.setAdapter(uploadFileAdapter);

        workExperienceAdapter = new WorkExperienceAdapter();
        rvWorkExperience.setLayoutManager(new LinearLayoutManager(getContext()));
        rvWorkExperience.setAdapter(workExperienceAdapter);

        projectExperienceAdapter = new ProjectExperienceAdapter();
        projectExperienceAdapter.setType(1);
        rvProjectExperience.setLayoutManager(new LinearLayoutManager(getContext()));
        rvProjectExperience.setAdapter(projectExperienceAdapter);

        eduExperienceAdapter = new ProjectExperienceAdapter();
        eduExperienceAdapter.setType(2);
        rvEduExperience.setLayoutManager(new LinearLayoutManager(getContext()));
        rvEduExperience.setAdapter(eduExperienceAdapter);

        // Later code adds to mWorkList, mProjectList and mEducationList directly and then only
        // calls notifyDataSetChanged, so these are the lists handed to the adapters here.
        uploadFileAdapter.setNewData(mAttachmentList);
        workExperienceAdapter.setNewData(mWorkList);
        projectExperienceAdapter.setNewData(mProjectList);
        eduExperienceAdapter.setNewData(mEducationList);

        adapter = new TagAdapter<String>(tag) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                // Each label gets its own inflated view, and its close icon removes the label at
                // the position this view was built for.
                View view = LayoutInflater.from(SendingResumeActivity.this).inflate(R.layout.fl_position_tag, null);
                TextView text = view.findViewById(R.id.text);
                text.setText(tag.get(position));
                ImageView iv = view.findViewById(R.id.iv_close);
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tag.remove(position);
                        notifyDataChanged();
                    }
                });
                return view;
            }
        };
        // Marks the first label as selected. initListener limits selection to one label.
        adapter.setSelectedList(new int[]{0});
        mFlowLayout.setAdapter(adapter);

        // Sent only after every adapter exists, because requestDetailSuccess and
        // getPersonalDataSuccess notify these adapters and the tag adapter.
        mPresenter.requestDetail(SharedUtils.getUserId());
    }

    @Override
    protected void initListener() {
        tv_edu.setOnClickListener(this);
        tv_work_age.setOnClickListener(this);
        sdv_avatar.setOnClickListener(this);
        btn_confirm.setOnClickListener(this);
        ivWorkAdd.setOnClickListener(this);
        ivProjectAdd.setOnClickListener(this);
        ivEduAdd.setOnClickListener(this);
        ivPositionAdd.setOnClickListener(this);
        ll_address.setOnClickListener(this);
        mTvGender.setOnClickListener(this);
        mFlowLayout.setMaxSelectCount(1);
        // Tag taps return true and trigger no other action.
        mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                return true;
            }
        });

    }

    @Override
    protected String setTopBarTitle() {
        return "投递简历";
    }

    /**
     * Request codes 1, 2 and 3 for the work, project and education screens must match the cases in
     * onActivityResult.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_work_add) {
            startActivityForResult(new Intent(SendingResumeActivity.this, WorkExperienceActivity.class), 1);
        } else if (view.getId() == R.id.tv_work_age) {
            closeKeyboard();
            // The first tap fetches the "work_experience" dictionary; requestDiceSuccess stores
            // the picker, and later taps show it without another request.
            if (workExperiencePickerView != null) {
                workExperiencePickerView.show();
            } else {
                mPresenter.requestDice("work_experience");
            }
        } else if (view.getId() == R.id.iv_project_add) {
            startActivityForResult(new Intent(SendingResumeActivity.this, ProjectExperienceActivity.class), 2);
        } else if (view.getId() == R.id.iv_education_add) {
            startActivityForResult(new Intent(SendingResumeActivity.this, EduExperienceActivity.class), 3);
        } else if (view.getId() == R.id.iv_position_add) {
            // Input is limited to 8 characters. Empty input is ignored, and a duplicate label is
            // added as it stands.
            DialogUtils.showInputDialog(SendingResumeActivity.this,
                    "请输入职务标签", "0-8个字符", "", "确定", "取消", 8,
                    new InputDialog.OnSureClickListener() {
                        @Override
                        public void onRightClick(String inputStr) {
                            if (!TextUtils.isEmpty(inputStr)) {
                                tag.add(inputStr);
                                adapter.notifyDataChanged();
                            }
                        }
                    });
        } else if (view.getId() == R.id.ll_address) {
            // The callback supplies province, city, district and street, but only the province is
            // kept. It goes to tv_address, which validate checks, and to addresss, which commit
            // sends.
            YCAreaUtils.showProvincePicker(SendingResumeActivity.this, new YCAreaUtils.OnSelectAreaListener() {
                @Override
                public void onSelectSuccess(String provinceValue, String cityValue, String districtValue, String streetValue) {
                    // 用用户选取设置View相应的方法
                    tv_address.setText(provinceValue);
                    addresss = provinceValue;
                }
            });
        } else if (view.getId() == R.id.tv_edu) {
            closeKeyboard();
            if (educationPickerView != null) {
                educationPickerView.show();
            } else {
                mPresenter.requestDice("education");
            }
        } else if (view.getId() == R.id.sdv_avatar) {
            // Only the first picked photo is used, and an empty selection does nothing. The upload
            // result comes back through uploadFileSuccess.
            selectSinglePhoto(true, new OnPicturesSelectListener() {
                @Override
                public void onSelect(List<LocalMedia> sources) {
                    if (sources.size() <= 0) return;
                    String path = BaseUtils.getImgPath(sources.get(0));
                    mPresenter.uploadHeadFile(path);
                }
            });
        } else if (view.getId() == R.id.tv_gender) {
            if (genderPickerView != null) {
                genderPickerView.show();
            } else {
                mPresenter.requestDice("gender");
            }
        } else if (view.getId() == R.id.btn_confirm) {
            // The button does not submit directly. validate uploads attachments first, and commit
            // runs from uploadAttachmentSuccess.
            validate();
        }
    }

    /**
     * 投递简历
     */
    private void commit(List<AttachmentFileModel> attachmentList) {
        // Builds the request from the current form state. attachmentList is the list the presenter
        // returns after the upload, not the adapter's list.
        SendingResumeDTO sendingResumeDTO = new SendingResumeDTO();
        if (null != result)
            sendingResumeDTO.setId(result.getId());
        if (!TextUtils.isEmpty(SharedUtils.getUserId())) {
            sendingResumeDTO.setUserId(SharedUtils.getUserId());
        }
        sendingResumeDTO.setSaveType(1);
        sendingResumeDTO.setJobId(jobId);
        sendingResumeDTO.setCompanyId(companyId);
        String name = et_name.getText().toString().trim();
        if (!TextUtils.isEmpty(this.imgNetUrl)) {
            sendingResumeDTO.setHeaderUrl(this.imgNetUrl);
        }
        // Name, sex, mobile, email and work address are always set, even when empty. Age, work
        // time, school, education and major are set only when non-empty.
        sendingResumeDTO.setName(name);
        String age = et_age.getText().toString().trim();
        if (!TextUtils.isEmpty(age)) {
            sendingResumeDTO.setAge(age);
        }
        sendingResumeDTO.setSex(mTvGender.getText().toString().trim());
        sendingResumeDTO.setMobile(et_phone.getText().toString().trim());
        String workTime = tv_work_age.getText().toString().trim();
        if (!TextUtils.isEmpty(workTime)) {
            sendingResumeDTO.setWorkTime(workTime);
        }
        sendingResumeDTO.setEmail(et_email.getText().toString().trim());
        // addresss is set by the area picker or by the loaded resume, as is the tv_address text
        // that validate checks.
        sendingResumeDTO.setAddress(addresss);
        sendingResumeDTO.setWorkAddress(mEtWorkAddress.getText().toString().trim());
        String school = et_school.getText().toString().trim();
        if (!TextUtils.isEmpty(school)) {
            sendingResumeDTO.setGraduateSchool(school);
        }
        // The value chosen in the education picker, or the top education loaded by
        // requestDetailSuccess, is sent.
        if (!TextUtils.isEmpty(this.education)) {
            sendingResumeDTO.setEducation(this.education);
            sendingResumeDTO.setTopEducation(this.education);
        }
        String major = et_major.getText().toString().trim();
        if (!TextUtils.isEmpty(major)) {
            sendingResumeDTO.setMajor(major);
        }

        Gson gson = new Gson();
        // Each record list is serialized with Gson, so an empty list is sent as "[]" rather than
        // omitted.
        sendingResumeDTO.setWorkRecord(gson.toJson(mWorkList));
        sendingResumeDTO.setProjectRecord(gson.toJson(mProjectList));
        sendingResumeDTO.setEducationRecord(gson.toJson(mEducationList));

        // Labels are joined without quoting. For example, "A" and "B" give "A,B,", then "A,B",
        // then "[A,B]". requestDetailSuccess reads this format back by removing the brackets and
        // splitting on commas. With no labels, the field is not set.
        if (tag.size() > 0) {
            String tagList = "";
            for (int i = 0; i < tag.size(); i++) {
                tagList += tag.get(i) + ",";
            }
            if (!TextUtils.isEmpty(tagList)) {
                tagList = tagList.substring(0, tagList.length() - 1);
                tagList = "[" + tagList + "]";
            }
            sendingResumeDTO.setOccupationLabel(tagList);
        }
        // The uploaded attachment models are serialized with fastjson; requestDetailSuccess parses
        // the same field back with GsonUtils.
        sendingResumeDTO.setFileUrl(JSON.toJSONString(attachmentList));
        mPresenter.requestSend(true, sendingResumeDTO);
    }

    /**
     * Checks run in this order: name, phone present, phone format, email present, email format,
     * address. The first failure shows a toast and stops, so only one message appears per tap.
     */
    private void validate() {
        if (TextUtils.isEmpty(et_name.getText().toString().trim())) {
            ToastNewUtils.show("请输入姓名");
            return;
        }
        if (TextUtils.isEmpty(et_phone.getText().toString().trim())) {
            ToastNewUtils.show("请输入手机号");
            return;
        }
        if (!BaseUtils.verifyPhoneNum(et_phone.getText().toString().trim())) {
            ToastNewUtils.show("请输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(et_email.getText().toString().trim())) {
            ToastNewUtils.show("请输入邮箱");
            return;
        }
        if (!BaseUtils.isEmail(et_email.getText().toString().trim())) {
            ToastNewUtils.show("请输入正确的邮箱");
            return;
        }
        if (TextUtils.isEmpty(tv_address.getText().toString().trim())) {
            ToastNewUtils.show("请选择现居地址");
            return;
        }

        // Sends whatever the upload adapter holds at this moment, which is mAttachmentList or the
        // list loaded from the resume. Submission continues in uploadAttachmentSuccess.
        mPresenter.uploadAttachment(uploadFileAdapter.getData());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled or failed results are ignored. Each request code reads the Serializable "data"
        // extra and casts it to the type that screen returns.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    if (data != null) {
                        WorkExperienceDTO workExperienceDTO = (WorkExperienceDTO) data.getSerializableExtra("data");
                        if (workExperienceDTO != null) {
                            mWorkList.add(workExperienceDTO);
                            workExperienceAdapter.notifyDataSetChanged();
                        }
                    }
                    break;
                case 2:
                    if (data != null) {
                        ProjectExperienceDTO projectExperienceDTO = (ProjectExperienceDTO) data.getSerializableExtra("data");
                        if (projectExperienceDTO != null) {
                            mProjectList.add(projectExperienceDTO);
                            projectExperienceAdapter.notifyDataSetChanged();
                        }
                    }
                    break;
                // Education records use ProjectExperienceDTO, the same type as project records,
                // and go into mEducationList.
                case 3:
                    if (data != null) {
                        ProjectExperienceDTO projectExperienceDTO = (ProjectExperienceDTO) data.getSerializableExtra("data");
                        if (projectExperienceDTO != null) {
                            mEducationList.add(projectExperienceDTO);
                            eduExperienceAdapter.notifyDataSetChanged();
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void onSelect(List<AttachmentFileModel> list) {
        // Uploads the chosen attachments with category 7. Only the first returned file is added to
        // the upload adapter.
        if (CollectionUtils.isNotEmpty(list)) {
            BaseUtils.uploadAttachment(getContext(), getNetTag(), 7, list, files -> {
                ToastUtils.show("上传附件成功");
                uploadFileAdapter.addData(files.get(0));
                uploadFileAdapter.notifyDataSetChanged();
            });
        }
    }

    /**
     * Shows the uploaded avatar and keeps its URL, so commit sends it as the header URL.
     */
    @Override
    public void uploadFileSuccess(String headerUrl) {
        sdv_avatar.setImageURI(headerUrl);
        this.imgNetUrl = headerUrl;
    }

    @Override
    public void requestSuccess(String info) {
        ToastNewUtils.show("投递成功");
        finish();
    }

    /**
     * A null resume means none is saved yet, and the form falls back to profile defaults.
     */
    @Override
    public void requestDetailSuccess(ViewResumeVO info) {
        if (info == null) {
            setDefaultData();
            return;
        }
        this.result = info;
        this.imgNetUrl = info.getHeaderUrl();
        FrescoUtil.loadImage(sdv_avatar, info.getHeaderUrl());
        et_name.setText(info.getName());
        et_age.setText(info.getAge());
        mTvGender.setText(info.getSex());
        et_phone.setText(info.getMobile());
        tv_work_age.setText(info.getWorkTime());
        et_email.setText(info.getEmail());
        // The address and education are also copied into addresss and education, because commit
        // reads those fields instead of the text views.
        tv_address.setText(info.getAddress());
        addresss = info.getAddress();
        mEtWorkAddress.setText(info.getWorkAddress());
        et_school.setText(info.getGraduateSchool());
        tv_edu.setText(info.getTopEducation());
        education = info.getTopEducation();
        et_major.setText(info.getMajor());

        // Records are parsed from JSON strings and appended to the lists already shown, not
        // swapped in. An empty or unparsable string adds nothing.
        if (!TextUtils.isEmpty(info.getWorkRecord())) {
            List<WorkExperienceDTO> temp = GsonUtils.toList(info.getWorkRecord(), WorkExperienceDTO.class);
            if (CollectionUtils.isNotEmpty(temp)) {
                mWorkList.addAll(temp);
                workExperienceAdapter.notifyDataSetChanged();
            }
        }
        if (!TextUtils.isEmpty(info.getProjectRecord())) {
            List<ProjectExperienceDTO> temp = GsonUtils.toList(info.getProjectRecord(), ProjectExperienceDTO.class);
            if (CollectionUtils.isNotEmpty(temp)) {
                mProjectList.addAll(temp);
                projectExperienceAdapter.notifyDataSetChanged();
            }
        }
        if (!TextUtils.isEmpty(info.getEducationRecord())) {
            List<ProjectExperienceDTO> temp = GsonUtils.toList(info.getEducationRecord(), ProjectExperienceDTO.class);
            if (CollectionUtils.isNotEmpty(temp)) {
                mEducationList.addAll(temp);
                eduExperienceAdapter.notifyDataSetChanged();
            }
        }
        if (!TextUtils.isEmpty(info.getOccupationLabel())) {
            String tags = info.getOccupationLabel();
            if (!TextUtils.isEmpty(tags)) {

                // Reverses commit's label format. For example, "[A,B]" becomes "A,B" and then the
                // labels "A" and "B".
                tags = tags.substring(1, tags.length() - 1);
                String labArr[] = tags.split(",");
                if (null != labArr && labArr.length > 0) {
                    for (int i = 0; i < labArr.length; i++) {
                        tag.add(labArr[i]);
                    }
                }
                adapter.notifyDataChanged();
            }
        }
        if (!TextUtils.isEmpty(info.getFileUrl())) {
            List<AttachmentFileModel> files = GsonUtils.toList(info.getFileUrl(), AttachmentFileModel.class);
            if (CollectionUtils.isNotEmpty(files)) {
                // The parsed list replaces the adapter data, and the add icon is hidden as it is
                // after a manual pick.
                uploadFileAdapter.setNewData(files);
                mIvAddFile.setVisibility(View.GONE);
            }
        }

    }

    /**
     * 没有投递简历，走默认数据
     */
    private void setDefaultData() {
        // Profile experience is requested before the cached-user check, so it is fetched even when
        // no user is cached.
        mPresenter.getPersonalData(SharedUtils.getUserId());
        UserInfo user = SharedUtils.getUserInfo();
        if (user == null) return;
        et_name.setText(user.getUserName());
        et_email.setText(user.getUserEmail());
        et_phone.setText(user.getPhoneNum());
        this.imgNetUrl = user.getUserLogo();
        FrescoUtil.loadImage(sdv_avatar, user.getUserLogo());
        // Gender 0 shows "女" and 1 shows "男". Any other value, or null, leaves the gender text
        // unchanged.
        if (user.getUserGender() == null) return;
        switch (user.getUserGender()) {
            case 0:
                mTvGender.setText("女");
                break;
            case 1:
                mTvGender.setText("男");
                break;
        }

    }

    /**
     * The uploaded attachment list, not the adapter's local list, goes into the submission.
     */
    @Override
    public void uploadAttachmentSuccess(List<AttachmentFileModel> info) {
        commit(info);
    }

    /**
     * A null list is ignored, so the picker stays null and the next tap requests it again. An
     * unknown type is also ignored.
     */
    @Override
    public void requestDiceSuccess(List<DicVO> info, String type) {
        if (info == null) return;
        if (TextUtils.equals("education", type)) {
            eduList.clear();
            eduList.addAll(info);
            // options1 is an index into eduList, so the dictionary must not change between
            // building the picker and a selection. Education also updates the education field that
            // commit sends.
            educationPickerView = HRMUtils.showDicDialog(getContext(), eduList, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    tv_edu.setText(eduList.get(options1).getDataName());
                    education = eduList.get(options1).getDataName();
                }
            });
        } else if (TextUtils.equals("work_experience", type)) {
            experienceList.clear();
            experienceList.addAll(info);
            workExperiencePickerView = HRMUtils.showDicDialog(getContext(), experienceList, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    // Only the text changes here; commit reads tv_work_age directly.
                    tv_work_age.setText(experienceList.get(options1).getDataName());
                }
            });
        } else if (TextUtils.equals("gender", type)) {
            genderList.clear();
            genderList.addAll(info);
            genderPickerView = HRMUtils.showDicDialog(getContext(), genderList, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    mTvGender.setText(genderList.get(options1).getDataName());
                }
            });
        }
    }

    /**
     * Reached only through setDefaultData. Profile work entries are mapped so that job name
     * becomes position name and the description becomes content. Profile education entries become
     * ProjectExperienceDTO with the description as project content. Both are appended to the shown
     * lists.
     */
    @Override
    public void getPersonalDataSuccess(ExperienceResult info) {
        if (info == null) return;
        if (CollectionUtils.isNotEmpty(info.getWorkExperienceColl())) {
            for (int i = 0; i < info.getWorkExperienceColl().size(); i++) {
                WorkExperience workExperience = info.getWorkExperienceColl().get(i);
                WorkExperienceDTO workExperienceDTO = new WorkExperienceDTO();
                workExperienceDTO.setTeamName(workExperience.getTeamName());
                workExperienceDTO.setStartTime(workExperience.getStartTime());
                workExperienceDTO.setEndTime(workExperience.getEndTime());
                workExperienceDTO.setPositionName(workExperience.getJobName());
                workExperienceDTO.setContent(workExperience.getExperienceDescribe());
                mWorkList.add(workExperienceDTO);
            }
            workExperienceAdapter.notifyDataSetChanged();
        }
        if (CollectionUtils.isNotEmpty(info.getEduExperienceColl())) {
            for (int i = 0; i < info.getEduExperienceColl().size(); i++) {
                EducationExperience educationExperience = info.getEduExperienceColl().get(i);
                ProjectExperienceDTO projectExperienceDTO = new ProjectExperienceDTO();
                projectExperienceDTO.setGraduateSchool(educationExperience.getSchoolName());
                projectExperienceDTO.setEducation(educationExperience.getEducationTag());
                projectExperienceDTO.setMajor(educationExperience.getMajorName());
                projectExperienceDTO.setStartTime(educationExperience.getStartTime());
                projectExperienceDTO.setEndTime(educationExperience.getEndTime());
                projectExperienceDTO.setProjectContent(educationExperience.getExperienceDescribe());
                mEducationList.add(projectExperienceDTO);
            }
            eduExperienceAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }
}
