/*
 * Collects offer details for one candidate's resume and hands them on as JSON to a template step.
 * The candidate arrives as a serialized intent extra. Department and contact choices come back
 * over EventBus, the template choice and the next screen's outcome come through onActivityResult,
 * and employment-type and probation options come from dictionary lists that the presenter fetches
 * on the first tap. On confirm, required fields are checked in a fixed order and a SendOfferDTO is
 * filled from the views and stored selections. InterviewTemplateActivity is then started with
 * request code 2, and its RESULT_OK closes this screen with RESULT_OK as well.
 */
package com.brarerix.hrm.recruitment_management.resume_management.send_offer;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.dialog.YCAreaUtils;
import com.brarerix.base.model.AttachmentFileModel;
import com.brarerix.base.model.QueryTeamOrgEmpTreeResult;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.utils.ToastNewUtils;
import com.brarerix.base.widget.NoDoubleClickButton;
import com.brarerix.hrm.HRMCode;
import com.brarerix.hrm.HRMUtils;
import com.brarerix.hrm.R;
import com.brarerix.hrm.labor_relation_manager.adapter.UploadFileAdapter;
import com.brarerix.hrm.model.ViewResumeSaveStatusDTO;
import com.brarerix.hrm.model.ViewResumeVO;
import com.brarerix.hrm.model.recruit.OfferTemplateVO;
import com.brarerix.hrm.model.recruit.SendOfferDTO;
import com.brarerix.hrm.model.recruit.SendOfferVO;
import com.brarerix.hrm.model.result.DicVO;
import com.brarerix.hrm.recruitment_management.resume_management.SelectTemplateActivity;
import com.brarerix.hrm.recruitment_management.resume_management.arrange_interview.InterviewTemplateActivity;
import com.brarerix.mvp.BaseMVPActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * Acts as its own presenter view, click handler and attachment-pick callback, so every result path
 * ends in one of its own methods.
 */
public class SendOfferActivity extends BaseMVPActivity<SendOfferContract.View, SendOfferPresenter> implements SendOfferContract.View, View.OnClickListener, BaseMVPActivity.OnAttachmentSelectListener {
    private EditText etEmail;
    private EditText etValidity;
    private TextView tvContacts;
    private TextView tvOffer;
    private EditText etPhone;
    private NoDoubleClickButton btnConfirm;
    private SimpleDraweeView sdvAvatar;
    private TextView tvName;
    private TextView tvPhone;
    private LinearLayout ll_seclect_template;
    private TextView tvEntryTime;
    private TextView tvDateBegin;
    private TextView tvDateEnd;
    private TextView tvRegularTime;
    private EditText etPost;
    private LinearLayout llBumen;
    private TextView tvDepartment;
    private TextView tvCity;
    private EditText etAddress;

    private EditText etRemarks;
    /**
     * Set together with departmentName when a page-mode-4 selection event arrives; confirm checks
     * only the name, then sends this id as a string.
     */
    private Long departmentId;
    private ViewResumeVO viewResumeVO;
    /**
     * Filled from the first person of a page-mode-2 selection event and sent as the entry
     * contact's user id.
     */
    private String contactsId;
    private String contactsName;
    private String contactsPhone;
    private ImageView ivUpFile;
    private String departmentName;
    private Switch cbBarrage;
    /**
     * Both pickers are built lazily in requestDictSuccess, so a null picker means its dictionary
     * has not been fetched yet.
     */
    private OptionsPickerView probationPickerView;
    private OptionsPickerView typePickerView;
    /**
     * Backing lists for the pickers; the selection callbacks index into them with the chosen
     * option, so they must stay unchanged while a picker is open.
     */
    List<DicVO> periodList = new ArrayList<>();
    private List<DicVO> formList = new ArrayList<>();
    private UploadFileAdapter uploadFileAdapter;


    private RecyclerView mRlContractFileList;

    /**
     * Empty until the matching picker option is chosen, and sent as-is even when empty because
     * confirm does not require them.
     */
    private String formId = "";
    private String periodId = "";
    private String periodName = "";

    /**
     * The template returned under request code 1; its id and content reach the DTO only when it is
     * non-null.
     */
    private OfferTemplateVO templateVO;

    /**
     * Written only by the regular-time date picker; confirm reads this field rather than the label
     * text.
     */
    private String positiveTime;
    private EditText mEtSalaryComposition;
    private EditText mEtProbationSalary;
    private EditText mEtBasicSalary;
    private EditText mEtPerformanceSalary;
    private EditText mEtYearEndAwards;

    /**
     * Receives the city id from the area picker while the label shows the province name.
     */
    private String city_Id = "";

    @Override
    protected int getLayoutId() {
        return R.layout.hrm_activity_send_offer_layout;
    }

    @Override
    protected void initView() {
        // Registration lets getEventBusData receive the department and contact picks made on the
        // person-selection screen.
        EventBus.getDefault().register(this);

        mRlContractFileList = findViewById(R.id.rl_contract_file_list);
        ll_seclect_template = findViewById(R.id.ll_seclect_template);
        sdvAvatar = findViewById(R.id.sdv_avatar);
        tvName = findViewById(R.id.tv_name);
        tvPhone = findViewById(R.id.tv_phone);
        btnConfirm = findViewById(R.id.btn_confirm);
        llBumen = findViewById(R.id.ll_bumen);
        etEmail = findViewById(R.id.et_email);
        etValidity = findViewById(R.id.et_no_validity);
        tvEntryTime = findViewById(R.id.tv_entry_time);
        tvDateBegin = findViewById(R.id.tv_dateBegin);
        tvDateEnd = findViewById(R.id.tv_dateEnd);
        tvRegularTime = findViewById(R.id.tv_regular_time);
        etPost = findViewById(R.id.et_post);
        tvDepartment = findViewById(R.id.tv_department);
        tvCity = findViewById(R.id.tv_city);
        etAddress = findViewById(R.id.et_address);
        tvContacts = findViewById(R.id.tv_contacts);
        tvOffer = findViewById(R.id.tv_offer);
        etRemarks = findViewById(R.id.et_remarks);
        ivUpFile = findViewById(R.id.iv_up_file);
        etPhone = findViewById(R.id.et_phone);
        cbBarrage = findViewById(R.id.cb_barrage);
        mEtSalaryComposition = findViewById(R.id.et_salary_composition);
        mEtProbationSalary = findViewById(R.id.et_probation_salary);
        mEtBasicSalary = findViewById(R.id.et_basic_salary);
        mEtPerformanceSalary = findViewById(R.id.et_performance_salary);
        mEtYearEndAwards = findViewById(R.id.et_year_end_awards);

        // Applied to the two multi-line inputs, the remarks and the salary composition fields.
        BaseUtils.fixEditTextScrollBug(etRemarks);
        BaseUtils.fixEditTextScrollBug(mEtSalaryComposition);
    }

    @Override
    protected String setTopBarTitle() {
        return "发送offer";
    }

    @Override
    protected void initData() {
        // A missing extra leaves the header empty, and confirm then returns without building
        // anything.
        viewResumeVO = (ViewResumeVO) getIntent().getSerializableExtra("data");
        if (null != viewResumeVO) {
            sdvAvatar.setImageURI(viewResumeVO.getHeadUrl());
            tvName.setText(viewResumeVO.getName());
            tvPhone.setText(viewResumeVO.getMobile());
        }
    }

    @Override
    protected void initListener() {

        // The adapter starts on testModels, which is still empty at this point; uploaded files are
        // appended in onSelect and read back on confirm.
        uploadFileAdapter = new UploadFileAdapter(testModels);
        mRlContractFileList.setAdapter(uploadFileAdapter);

        tvOffer.setOnClickListener(this::onClick);
        ll_seclect_template.setOnClickListener(this::onClick);
        btnConfirm.setOnClickListener(this::onClick);
        ivUpFile.setOnClickListener(this::onClick);
        llBumen.setOnClickListener(this::onClick);
        tvOffer.setOnClickListener(this::onClick);
        tvDateBegin.setOnClickListener(this::onClick);
        tvDateEnd.setOnClickListener(this::onClick);
        tvEntryTime.setOnClickListener(this::onClick);
        tvRegularTime.setOnClickListener(this::onClick);
        tvContacts.setOnClickListener(this::onClick);
        tvCity.setOnClickListener(this::onClick);
    }

    @Override
    public void onClick(View v) {
        // The template row and the template label both open the template list; its result is
        // handled under request code 1.
        if (v.getId() == R.id.ll_seclect_template || v.getId() == R.id.tv_offer) {
            SelectTemplateActivity.start(SendOfferActivity.this, 1, 1);
        } else if (v.getId() == R.id.ll_bumen) {
            closeKeyboard();
            // The department picker result is not returned here; it arrives as a SELECT_PERSON
            // event with page mode 4.
            BaseUtils.selectPersons(SendOfferActivity.this, "选择部门", SharedUtils.getCompanyId(), 4, new ArrayList<>(), 4);
        } else if (v.getId() == R.id.tv_dateEnd) {
            closeKeyboard();
            // On the first tap, only the probation-period dictionary is requested, and the picker
            // is created when the list returns; later taps reuse that picker.
            if (probationPickerView != null) {
                probationPickerView.show();
            } else {
                mPresenter.requestDice("probation_period");
            }
        } else if (v.getId() == R.id.tv_contacts) {
            closeKeyboard();
            BaseUtils.selectPersons(SendOfferActivity.this, "选择入职联系人", SharedUtils.getCompanyId(), 2, new ArrayList<>(), 4);
        } else if (v.getId() == R.id.iv_up_file) {
            selectAttachment(this::onSelect);
        } else if (v.getId() == R.id.tv_city) {
            // The label shows the province name, while the separately kept city id goes into
            // city_Id.
            YCAreaUtils.showProvincePicker(this, new YCAreaUtils.OnSelectAreaListener() {

                @Override
                public void onSelectSuccess(String provinceName, String cityName, String cityId, String areaName) {
                    tvCity.setText(provinceName);
                    city_Id = cityId;
                }
            });
        } else if (v.getId() == R.id.tv_dateBegin) {
            closeKeyboard();
            if (typePickerView != null) {
                typePickerView.show();
            } else {
                mPresenter.requestDice("employee_type");
            }
        } else if (v.getId() == R.id.tv_entry_time) {
            closeKeyboard();
            // Dates are formatted as yyyy-MM-dd, and confirm later appends " 00:00:00" to make a
            // full timestamp.
            DateSelectUtils.selectDate(SendOfferActivity.this, true, "yyyy-MM-dd", new DateSelectUtils.OnSelectDateListener() {
                @Override
                public void onSelect(String date) {
                    tvEntryTime.setText(date);
                }
            });
        } else if (v.getId() == R.id.tv_regular_time) {
            closeKeyboard();
            DateSelectUtils.selectDate(SendOfferActivity.this, true, "yyyy-MM-dd", new DateSelectUtils.OnSelectDateListener() {
                @Override
                public void onSelect(String date) {
                    tvRegularTime.setText(date);
                    // Storing the date in the field is what carries it to the DTO, because the
                    // confirm branch's local positiveTime is not used.
                    positiveTime = date;
                }
            });
        } else if (v.getId() == R.id.btn_confirm) {
            // The checks run in order (email present, email format, validity, entry time,
            // department, contact, contact phone, template), and the first failure shows a toast
            // and stops. For example, a well-formed email with an empty validity stops at the
            // third check.
            String email = etEmail.getText().toString();
            if (TextUtils.isEmpty(email)) {
                ToastNewUtils.show("请填写邮箱");
                return;
            }
            if (!BaseUtils.isEmail(email)) {
                ToastNewUtils.show("请填写正确的邮箱");
                return;
            }
            String offerVaild = etValidity.getText().toString();
            if (TextUtils.isEmpty(offerVaild)) {
                ToastNewUtils.show("请输入offer有效期");
                return;
            }
            String offerEntryTime = tvEntryTime.getText().toString();
            if (TextUtils.isEmpty(offerEntryTime)) {
                ToastNewUtils.show("请选择加入时间");
                return;
            }
            String dateBegin = tvDateBegin.getText().toString();
            String dateEnd = tvDateEnd.getText().toString();
            String positiveTime = tvRegularTime.getText().toString();
            String entryPost = etPost.getText().toString();
            if (TextUtils.isEmpty(departmentName)) {
                ToastNewUtils.show("请选择入职部门");
                return;
            }
            String city = tvCity.getText().toString();

            String workAddress = etAddress.getText().toString();


            if (TextUtils.isEmpty(tvContacts.getText().toString())) {
                ToastNewUtils.show("请选择联系人");
                return;
            }
            if (TextUtils.isEmpty(etPhone.getText().toString())) {
                ToastNewUtils.show("请输入联系人电话");
                return;
            }
            if (TextUtils.isEmpty(tvOffer.getText().toString())) {
                ToastNewUtils.show("请选择offer模板");
                return;
            }

            // Without the candidate there is no name, user id or resume id to send, so the tap
            // does nothing.
            if (viewResumeVO == null)
                return;
            SendOfferDTO sendOfferDTO = new SendOfferDTO();
            if (!TextUtils.isEmpty(SharedUtils.getCompanyName()))
                sendOfferDTO.setCompanyName(SharedUtils.getCompanyName());
            sendOfferDTO.setName(viewResumeVO.getName());
            sendOfferDTO.setStatus(viewResumeVO.getStatus() + "");
            sendOfferDTO.setUserId(viewResumeVO.getUserId());
            sendOfferDTO.setResumeId(viewResumeVO.getId());
            sendOfferDTO.setSendEmail(etEmail.getText().toString().trim());
            sendOfferDTO.setCompanyId(SharedUtils.getCompanyId());
            sendOfferDTO.setEntryContactUserId(contactsId);
            sendOfferDTO.setEntryContactUserMobile(etPhone.getText().toString().trim());
            sendOfferDTO.setEntryContactUserName(tvContacts.getText().toString().trim());
            sendOfferDTO.setEntryDeptName(departmentName);
            // A Long concatenated with "" gives its decimal text, for example 42 becomes "42".
            sendOfferDTO.setEntryDeptId(departmentId + "");
            sendOfferDTO.setEntryJob(entryPost);
            sendOfferDTO.setEntryTime(offerEntryTime + " 00:00:00");
            // The positive time is optional: it is added only if the regular-time picker was used.
            if (!TextUtils.isEmpty(this.positiveTime))
                sendOfferDTO.setPositiveTime(this.positiveTime + " 00:00:00");
            sendOfferDTO.setHireTypeId(formId);
            sendOfferDTO.setPeriodId(periodId);
            sendOfferDTO.setPeriodName(periodName);


            String remarks = etRemarks.getText().toString();


            sendOfferDTO.setSendEmail(email);
            sendOfferDTO.setValidDay(offerVaild);
            sendOfferDTO.setWorkCityIds(tvCity.getText().toString().trim());
            sendOfferDTO.setWorkAddress(workAddress);
            if (!TextUtils.isEmpty(remarks))
                sendOfferDTO.setRemark(remarks);
            // An empty attachment list leaves the DTO's file list unset instead of sending an
            // empty list.
            List<AttachmentFileModel> temp = uploadFileAdapter.getData();
            if(temp.size() > 0){
                sendOfferDTO.setFileUrlList(temp);
            }



            // The switch maps to the string flag "1" when checked and "0" when not.
            if (cbBarrage.isChecked()) {
                sendOfferDTO.setSendSms("1");
            } else {
                sendOfferDTO.setSendSms("0");
            }
            if (templateVO != null) {
                sendOfferDTO.setOfferTemplateId(templateVO.getId());
                sendOfferDTO.setContent(templateVO.getContent());
            }
            sendOfferDTO.setSalaryComposition(mEtSalaryComposition.getText().toString().trim());
            sendOfferDTO.setProbationWage(mEtProbationSalary.getText().toString().trim());
            sendOfferDTO.setBasicSalary(mEtBasicSalary.getText().toString().trim());
            sendOfferDTO.setPerformanceWage(mEtPerformanceSalary.getText().toString().trim());
            sendOfferDTO.setYearEndAwards(mEtYearEndAwards.getText().toString().trim());


            // The DTO travels as a JSON string under "bean", with source_code 1. Request code 2
            // makes onActivityResult close this screen when that step succeeds.
            Intent intent = new Intent();
            intent.putExtra("bean", new Gson().toJson(sendOfferDTO));
            intent.putExtra("source_code", 1);
            startActivityForResult(intent, InterviewTemplateActivity.class, 2);
        }
    }

    @Override
    public void getEventBusData(EventBusMode eventBusMode) {
        super.getEventBusData(eventBusMode);
        // Only SELECT_PERSON events are handled; page mode 4 is a department pick and page mode 2
        // is a contact pick.
        if (eventBusMode != null && eventBusMode.getEventBusType() == EventBusType.SELECT_PERSON) {
            ArrayList<QueryTeamOrgEmpTreeResult> persons = (ArrayList<QueryTeamOrgEmpTreeResult>) eventBusMode.getMode();
            if (eventBusMode.getPageMode() == 4) {
                // Only the first selected entry is used, so the list is expected to have at least
                // one element.
                QueryTeamOrgEmpTreeResult queryTeamOrgEmpTreeResult = persons.get(0);
                departmentName = queryTeamOrgEmpTreeResult.getOrganizationName();
                departmentId = queryTeamOrgEmpTreeResult.getOrganizationId();
                tvDepartment.setText(queryTeamOrgEmpTreeResult.getOrganizationName());
            } else if (eventBusMode.getPageMode() == 2) {
                QueryTeamOrgEmpTreeResult queryTeamOrgEmpTreeResult = persons.get(0);
                contactsId = queryTeamOrgEmpTreeResult.getUserId() + "";
                contactsName = queryTeamOrgEmpTreeResult.getUserName();
                contactsPhone = queryTeamOrgEmpTreeResult.getUserPhone();
                tvContacts.setText(queryTeamOrgEmpTreeResult.getUserName());
                // The contact's phone prefills the editable phone field, which confirm then reads,
                // so any manual edit wins.
                etPhone.setText(contactsPhone);
            }
        }
    }


    @Override
    public void onSelect(List<AttachmentFileModel> list) {
        // An empty or null pick uploads nothing.
        if (CollectionUtils.isNotEmpty(list)) {
            BaseUtils.uploadAttachment(getContext(), getNetTag(), 7, list, resultList -> {
                ToastUtils.show("上传附件成功");
                // Only the first uploaded result is added per callback, even when several files
                // were picked.
                uploadFileAdapter.addData(resultList.get(0));
                uploadFileAdapter.notifyDataSetChanged();
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for both request codes.
        if (resultCode == RESULT_OK) {
            if (requestCode == 2) {
                setResult(RESULT_OK);
                finish();
                return;
            }
            if (requestCode != 1) {
                return;
            }
            // The template comes back as the serializable "data" extra; the label is updated only
            // if one is present.
            templateVO = (OfferTemplateVO) data.getSerializableExtra("data");

            if (templateVO != null) {
                tvOffer.setText(templateVO.getName());
            }
        }
    }

    @Override
    public void requestSuccess(SendOfferVO data) {
        // Marks the resume as to-be-confirmed through the presenter and finishes at once, without
        // waiting for changeStatusSuccess.
        ToastNewUtils.show("发送成功");
        ViewResumeSaveStatusDTO saveStatusDTO = new ViewResumeSaveStatusDTO();
        saveStatusDTO.setId(data.getId());
        saveStatusDTO.setStatus(String.valueOf(HRMCode.TO_BE_CONFIRMED));
        mPresenter.changeStatus(saveStatusDTO);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void requestDictSuccess(List<DicVO> resultBeans, String typeCode) {
        // A null list leaves the picker unbuilt, so the next tap requests the dictionary again.
        if (resultBeans == null) {
            return;
        }

        // The type code echoed back by the presenter decides which list and picker this result
        // fills.
        if (TextUtils.equals(typeCode, "employee_type")) {
            formList.clear();
            formList.addAll(resultBeans);
            // The listener maps the chosen index to the list entry. For example, option 2 puts
            // formList.get(2)'s name on the label and its data code into formId.
            typePickerView = HRMUtils.showDicDialog(getContext(), formList, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    tvDateBegin.setText(formList.get(options1).getDataName());
                    formId = formList.get(options1).getDataCode() + "";
                }
            });
        } else if (TextUtils.equals(typeCode, "probation_period")) {
            periodList.clear();
            periodList.addAll(resultBeans);
            // Besides the id, the probation choice keeps its display name, because the DTO sends
            // both.
            probationPickerView = HRMUtils.showDicDialog(getContext(), periodList, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    tvDateEnd.setText(periodList.get(options1).getDataName());
                    periodId = periodList.get(options1).getDataCode() + "";
                    periodName = periodList.get(options1).getDataName();
                }
            });
        }
    }

    @Override
    public void changeStatusSuccess(String data) {

    }

    /**
     * Declared after the methods, but as a field initializer it already exists when initListener
     * passes it to the adapter.
     */
    private List<AttachmentFileModel> testModels = new ArrayList<>();
}
