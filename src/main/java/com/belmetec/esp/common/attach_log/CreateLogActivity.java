/*
 * Screen for writing a work log about a service enterprise. It either starts a new log, possibly
 * resuming a saved draft, or edits an existing log passed in through the intent. getBundle decides
 * the mode and whether the enterprise is fixed, and initView relies on those flags. initData then
 * fills the form from the passed details or from the draft the presenter fetches. Picker screens
 * and a status dialog store the enterprise, appeal type and status ids in fields. request checks
 * the form, packs it into a CreateLogDTO and hands it to the presenter, whose View callbacks toast
 * and close the screen on code 200.
 */
package com.belmetec.esp.common.attach_log;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belmetec.esp.R;
import com.belmetec.esp.blow_whistle.model.MatterTypeData;
import com.belmetec.esp.common.company.select_single_company.SelectSingleCompanyActivity;
import com.belmetec.esp.common.request_model.CreateLogDTO;
import com.belmetec.esp.common.result_model.LogDetailsBean;
import com.belmetec.esp.common.select_company.SelectManyCompanyVO;
import com.belmetec.esp.common.select_issue_type_multi_level.SelectMatterTypeMultiLevelActivity;
import com.brarerix.base.model.FileModel;
import com.brarerix.base.model.TypeModel;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.LogUtils;
import com.brarerix.base.widget.BaseAddFileView;
import com.brarerix.base.widget.NoDoubleClickButton;
import com.brarerix.base.widget.TopbarView;
import com.brarerix.common.CommonUtils;
import com.brarerix.mvp.BaseMVPActivity;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;

import org.apache.commons.collections.CollectionUtils;

/**
 * 创建新日志 或者再次编辑
 */
public class CreateLogActivity extends BaseMVPActivity<CreateLogContract.View, CreateLogPresenter> implements CreateLogContract.View, View.OnClickListener {
    private static final String TAG = "CreateLogActivity";

    /**
     * 日志标题小于8位不能提交
     */
    private final static int LOG_TITLE_MIN_LENGTH = 8;

    private TopbarView mTopbarView;
    private TextView mServiceFirm;  //服务企业
    private ImageView mServiceImage; //箭头
    private LinearLayout mServiceFirmLayout;
    private TextView mAppealType; //诉求类型
    private LinearLayout mAppealTypeLayout;
    private TextView mTransactStatus; //办理状态
    private LinearLayout mTransactStatusLayout;
    private EditText mInputLogTitleEdit; //输入日志的标题
    private EditText mEtLogContent;  //输入日志内容
    private BaseAddFileView mAddFileView; //添加附件
    private EditText mEtCoordinatedCapital; //协调实体资金
    private EditText mEtCoordinatedLand; //协调土地
    private EditText mEtIntroduceTalents; //引进人才
    private EditText mEtAssistRecruit; //协助招聘
    private EditText mEtEnergyIndex; //能耗指标
    private EditText mEtConsumptionIndex; //煤耗指标
    private EditText mEtCircumstancesCapacity; //环境容量
    private EditText mEtOrderMoney; //服务订单金额
    private EditText mEtContendProject; //争取得到事项
    private EditText mEtContendCapital; //争取资金支持
    private EditText mEtContendPlate; //争取落地板块
    private EditText mEtElseEffect; //其他定性功效
    private NoDoubleClickButton mBtnCommit; //提交
    /**
     * True when the caller fixes the enterprise; the enterprise row then ignores taps and its
     * arrow is hidden.
     */
    private boolean mIsSelectedFirm;
    private String mServiceFirmName;
    /**
     * Sent as enterpriseId; set from the intent (0 when the extra is absent), the picker result or
     * the loaded log.
     */
    private Long mServiceFirmId;
    /**
     * Appeal type id from the type picker or the loaded log; it stays null until one of them sets
     * it.
     */
    private Long mAppealId;
    /**
     * Status code matching the ids in mStatusDatas: 0 for in coordination, 1 for resolved.
     */
    private Integer mDictionaryId;
    /**
     * Set when a LOG_DETAILS_DATA extra is present; it routes commit to updateLog and suppresses
     * the draft button.
     */
    private boolean mIsEdit;
    /**
     * List index equals the parsed id, so the dialog position maps straight to a status.
     */
    private ArrayList<TypeModel> mStatusDatas = new ArrayList<>();
    private boolean mIsLocation;
    /**
     * Log being edited; its id goes into the update request.
     */
    private LogDetailsBean detailsBean;

    private CreateLogDTO mCreateLogDTO;
    /**
     * Rebuilt from the attachment view on each request.
     */
    private ArrayList<CreateLogDTO.AttachmentsDTO> mAttachmentsDTOS;

    @Override
    protected int getLayoutId() {
        return R.layout.esp_activity_create_log;
    }

    @Override
    protected String setTopBarTitle() {
        return getString(R.string.esp_create_new_log_title);
    }

    @Override
    public void getBundle() {
        if (getIntent() != null) {
            mServiceFirmName = this.getIntent().getStringExtra("team_name");
            // getLongExtra falls back to 0 when teamId is missing.
            mServiceFirmId = this.getIntent().getLongExtra("teamId", 0);
            mIsLocation = getIntent().getBooleanExtra("is_location", false);
            LogUtils.d(TAG, "getBundle mIsLocation = " + mIsLocation);
            // A non-empty name from the caller, or the is_location flag, locks the enterprise
            // choice.
            mIsSelectedFirm = (!TextUtils.isEmpty(mServiceFirmName) && mServiceFirmId != null) || mIsLocation;
            LogUtils.d(TAG, "getBundle mIsSelectedFirm = " + mIsSelectedFirm);

            detailsBean = (LogDetailsBean) this.getIntent().getSerializableExtra("LOG_DETAILS_DATA");
            mIsEdit = detailsBean != null;
            LogUtils.d(TAG, "getBundle mIsEdit = " + mIsEdit);

        }
    }

    @Override
    protected void initView() {
        mTopbarView = getTopbarView();
        mServiceFirm = findViewById(R.id.service_firm);
        mServiceImage = findViewById(R.id.service_image);
        mServiceFirmLayout = findViewById(R.id.service_firm_layout);
        mAppealType = findViewById(R.id.appeal_type);
        mAppealTypeLayout = findViewById(R.id.appeal_type_layout);
        mTransactStatus = findViewById(R.id.transact_status);
        mTransactStatusLayout = findViewById(R.id.transact_status_layout);
        mInputLogTitleEdit = findViewById(R.id.input_log_title_edit);
        mEtLogContent = findViewById(R.id.et_log_content);
        mAddFileView = findViewById(R.id.add_file_view);

        mEtCoordinatedCapital = findViewById(R.id.et_coordinated_capital);
        mEtCoordinatedLand = findViewById(R.id.et_coordinated_land);
        mEtIntroduceTalents = findViewById(R.id.et_introduce_talents);
        mEtAssistRecruit = findViewById(R.id.et_assist_recruit);
        mEtEnergyIndex = findViewById(R.id.et_energy_index);
        mEtConsumptionIndex = findViewById(R.id.et_consumption_index);

        mEtCircumstancesCapacity = findViewById(R.id.et_circumstances_capacity);
        mEtOrderMoney = findViewById(R.id.et_order_money);
        mEtContendProject = findViewById(R.id.et_contend_project);
        mEtContendCapital = findViewById(R.id.et_contend_capital);
        mEtContendPlate = findViewById(R.id.et_contend_plate);
        mEtElseEffect = findViewById(R.id.et_else_effect);
        mBtnCommit = findViewById(R.id.btn_commit);

        mAddFileView.hideImage();
        // INVISIBLE keeps the arrow's space, so the row layout does not shift.
        mServiceImage.setVisibility(mIsSelectedFirm ? View.INVISIBLE : View.VISIBLE);

        // Only new logs get a save-draft action; drafts skip the title-length rule in request.
        if (!mIsEdit) {
            mTopbarView.rightText(getString(R.string.esp_create_save_drafts), v -> {
                //存草稿
                request(false);
            });
        }
    }

    @Override
    protected void initData() {
        if (mIsSelectedFirm) {
            mServiceFirm.setText(mServiceFirmName);
        }

        // Ids "0" and "1" are parsed back to Integer when the status dialog picks one, and
        // querySuccess maps status 0 to this first label.
        mStatusDatas.add(new TypeModel(String.valueOf(0), "协调处理中"));
        mStatusDatas.add(new TypeModel(String.valueOf(1), "已解决(转至企业确认)"));

        // In edit mode the form is filled from the passed details. Otherwise a draft result, if
        // the query succeeds, arrives through querySuccess too.
        if (mIsEdit) {
            querySuccess(detailsBean);
        } else
            //查询当前用户日志草稿
            mPresenter.queryLogDraft();
        }

    @Override
    protected void initListener() {
        mServiceFirmLayout.setOnClickListener(this);
        mAppealTypeLayout.setOnClickListener(this);
        mTransactStatusLayout.setOnClickListener(this);
        mBtnCommit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == mServiceFirmLayout.getId()) { //服务企业
            LogUtils.d(TAG, "mIsSelectedFirm = " + mIsSelectedFirm);
            // A fixed enterprise cannot be changed.
            if (mIsSelectedFirm) {
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("selected_type", 2);
            // Request code 1 is handled in onActivityResult, which reads the picked company.
            startActivityForResult(intent, SelectSingleCompanyActivity.class, 1);
        } else if (v.getId() == mAppealTypeLayout.getId()) {     //诉求类型
            // Request code 2 returns the chosen appeal type to onActivityResult.
            startActivityForResult(SelectMatterTypeMultiLevelActivity.class, 2);
        } else if (v.getId() == mTransactStatusLayout.getId()) {    //办理状态
            // Hides the soft keyboard before the status dialog opens.
            closeKeyboard();
            CommonUtils.showTypeDialog(this, mStatusDatas, (pos, options2, options3, dialogView) -> {
                TypeModel typeModel = mStatusDatas.get(pos);
                // Example: picking position 1 yields id "1", so mDictionaryId becomes 1 and the
                // resolved label is shown.
                mDictionaryId = Integer.parseInt(typeModel.getDictionaryId());
                mTransactStatus.setText(typeModel.getDictionaryName());
            });

        } else if (v.getId() == mBtnCommit.getId()) {  //提交按钮
            // In create mode isAdd is true, so addLog runs. In edit mode isAdd is false, but
            // mIsEdit still routes to updateLog.
            request(!mIsEdit);
        }
    }

    /**
     * Checks each required field in turn and stops at the first failure with a toast, then builds
     * a fresh DTO. isAdd only matters outside edit mode, where it selects addLog over saveDraft.
     */
    private void request(Boolean isAdd) {
        LogUtils.d(TAG, "isEdit = " + mIsEdit + ", isAdd = " + isAdd);
        // The displayed name, not the one from the intent, is what gets sent.
        mServiceFirmName = mServiceFirm.getText().toString().trim();
        // The placeholder text counts the same as an empty selection.
        if (TextUtils.equals(mServiceFirmName, getString(R.string.esp_create_please_select)) || TextUtils.isEmpty(mServiceFirmName)) {
            ToastUtils.show("请选择服务企业");
            return;
        }

        String appealType = mAppealType.getText().toString().trim();
        if (TextUtils.equals(appealType, getString(R.string.esp_create_please_select)) || TextUtils.isEmpty(appealType)) {
            ToastUtils.show("请选择诉求类型");
            return;
        }

        String transactStatus = mTransactStatus.getText().toString().trim();
        if (TextUtils.equals(transactStatus, getString(R.string.esp_create_please_select)) || TextUtils.isEmpty(transactStatus)) {
            ToastUtils.show("请选择办理状态");
            return;
        }

        String logTitle = mInputLogTitleEdit.getText().toString().trim();
        if (TextUtils.isEmpty(logTitle)) {
            ToastUtils.show("请输入日志标题");
            return;
        }

        // The minimum title length applies to submit and edit only. Example: a 7-character title
        // is rejected on submit but can still be saved as a draft.
        if (mIsEdit || isAdd) {
            if (logTitle.length() < LOG_TITLE_MIN_LENGTH) {
                ToastUtils.show("日志标题长度不能小于" + LOG_TITLE_MIN_LENGTH);
                return;
            }
        }

        String logContent = mEtLogContent.getText().toString().trim();
        if (TextUtils.isEmpty(logContent)) {
            ToastUtils.show("请输入日志内容");
            return;
        }

        // A new DTO per call, so nothing from an earlier attempt leaks into this one.
        mCreateLogDTO = new CreateLogDTO();
        mCreateLogDTO.setEnterpriseId(mServiceFirmId);
        mCreateLogDTO.setEnterpriseName(mServiceFirmName);
        mCreateLogDTO.setAppealTypeId(mAppealId);
        mCreateLogDTO.setAppealTypeName(appealType);
        mCreateLogDTO.setStatus(mDictionaryId);
        mCreateLogDTO.setLogTitle(logTitle);
        mCreateLogDTO.setLogContent(logContent);
        // Numeric fields go through CommonUtils.stringToNumber on their trimmed text.
        mCreateLogDTO.setCoordinateFunds(CommonUtils.stringToNumber(getInputText(mEtCoordinatedCapital)));
        mCreateLogDTO.setCoordinatedLand(CommonUtils.stringToNumber(getInputText(mEtCoordinatedLand)));
        mCreateLogDTO.setIntroduceTalents(CommonUtils.stringToNumber(getInputText(mEtIntroduceTalents)));
        mCreateLogDTO.setCoordinateRecruitment(CommonUtils.stringToNumber(getInputText(mEtAssistRecruit)));
        mCreateLogDTO.setEnergyConsumptionIndex(CommonUtils.stringToNumber(getInputText(mEtEnergyIndex)));
        mCreateLogDTO.setCoalConsumptionIndex(CommonUtils.stringToNumber(getInputText(mEtConsumptionIndex)));
        mCreateLogDTO.setEnvironmentCapacity(CommonUtils.stringToNumber(getInputText(mEtCircumstancesCapacity)));
        mCreateLogDTO.setOrderAmount(CommonUtils.stringToNumber(getInputText(mEtOrderMoney)));
        mCreateLogDTO.setContestEvent(CommonUtils.stringToNumber(getInputText(mEtContendProject)));
        mCreateLogDTO.setContestFunds(CommonUtils.stringToNumber(getInputText(mEtContendCapital)));
        // These two fields are sent as plain trimmed text, not converted to numbers.
        mCreateLogDTO.setContestBrand(getInputText(mEtContendPlate));
        mCreateLogDTO.setOtherQualitativeEfficiency(getInputText(mEtElseEffect));

        // Empties the list left over from a previous request.
        if (CollectionUtils.isNotEmpty(mAttachmentsDTOS)) { //每次添加都先清空数据
            mAttachmentsDTOS.clear();
        }

        // Attachments are set only when the view holds some; otherwise the DTO's attachments are
        // left unset.
        if (CollectionUtils.isNotEmpty(mAddFileView.getAttachmentList())) { //附件数据
            mAttachmentsDTOS = new ArrayList<>();
            CreateLogDTO.AttachmentsDTO mAttachmentsDTO;
            for (FileModel fileModel : mAddFileView.getAttachmentList()) {
                mAttachmentsDTO = new CreateLogDTO.AttachmentsDTO();
                mAttachmentsDTO.setOriginalFileName(fileModel.getOriginalFileName());
                mAttachmentsDTO.setAbsolutePath(fileModel.getAbsolutePath());
                mAttachmentsDTO.setFileSize(fileModel.getFileSize());
                mAttachmentsDTOS.add(mAttachmentsDTO);
            }
            mCreateLogDTO.setAttachments(mAttachmentsDTOS);
        }

        // An update carries the edited log's id so the server knows which log to change.
        if (mIsEdit) { //编辑状态
            mCreateLogDTO.setId(detailsBean.getId());
            mPresenter.updateLog(mCreateLogDTO);
        } else {
            if (isAdd) {  //新增
                mPresenter.addLog(mCreateLogDTO);
            } else { //保存草稿
                mPresenter.saveDraft(mCreateLogDTO);
            }
        }
    }



    @Override
    public void addLogSuccess(Integer code) {
        //提交结果如果为code返回200，则提示成功
        ToastUtils.show(code == 200 ? "提交成功" : "提交失败");
        // Only code 200 sets RESULT_OK for the caller and closes; any other code keeps the form
        // open for another try.
        if (code == 200) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void addLogFailure(String msg) {
        ToastUtils.show(msg);
    }


    @Override
    public void querySuccess(LogDetailsBean detailsBean) {
        // A null result leaves the form as it is.
        if (detailsBean == null) {
            return;
        }
        mServiceFirm.setText(detailsBean.getEnterpriseName());
        mServiceFirmId = detailsBean.getEnterpriseId();

        mAppealType.setText(detailsBean.getAppealTypeName());
        mAppealId = detailsBean.getAppealTypeId();

        mDictionaryId = detailsBean.getStatus();
        // Status 0 shows the in-coordination label; any other value shows the resolved label.
        String traceStatus = mDictionaryId == 0 ? "协调处理中" : "已解决(转至企业确认)";
        mTransactStatus.setText(BaseUtils.getText(traceStatus));

        mInputLogTitleEdit.setText(detailsBean.getLogTitle());
        mEtLogContent.setText(detailsBean.getLogContent());

        // Converts server attachments to FileModel, narrowing file size to int and keeping the
        // relative path, which request does not send back.
        if (CollectionUtils.isNotEmpty(detailsBean.getAttachments())) {
            ArrayList<FileModel> attachments = new ArrayList<>();
            FileModel attachmentsDTO;
            for (LogDetailsBean.AttachmentsDTO dto : detailsBean.getAttachments()) {
                attachmentsDTO = new FileModel();
                attachmentsDTO.setOriginalFileName(dto.getOriginalFileName());
                attachmentsDTO.setFileSize(dto.getFileSize().intValue());
                attachmentsDTO.setAbsolutePath(dto.getAbsolutePath());
                attachmentsDTO.setRelativePath(dto.getRelativePath());
                attachments.add(attachmentsDTO);
            }
            mAddFileView.setAttachmentList(attachments);
        }

        // The setInputText overloads skip null numbers and empty strings, leaving those fields
        // untouched.
        setInputText(mEtCoordinatedCapital, detailsBean.getCoordinateFunds());
        setInputText(mEtCoordinatedLand, detailsBean.getCoordinatedLand());
        setInputText(mEtIntroduceTalents, detailsBean.getIntroduceTalents());
        setInputText(mEtAssistRecruit, detailsBean.getCoordinateRecruitment());
        setInputText(mEtEnergyIndex, detailsBean.getEnergyConsumptionIndex());
        setInputText(mEtConsumptionIndex, detailsBean.getCoalConsumptionIndex());
        setInputText(mEtCircumstancesCapacity, detailsBean.getEnvironmentCapacity());
        setInputText(mEtOrderMoney, detailsBean.getOrderAmount());
        setInputText(mEtContendProject, detailsBean.getContestEvent());
        setInputText(mEtContendCapital, detailsBean.getContestFunds());
        setInputText(mEtContendPlate, detailsBean.getContestBrand());
        setInputText(mEtElseEffect, detailsBean.getOtherQualitativeEfficiency());
    }

    @Override
    public void saveSuccess(Integer code) {
        ToastUtils.show(code == 200 ? "保存成功" : "保存失败");
        // Unlike add and update, a saved draft closes without setting a result.
        if (code == 200) {
            finish();
        }
    }

    @Override
    public void saveFailure(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void updateSuccess(Integer code) {
        ToastUtils.show(code == 200 ? "编辑成功" : "编辑失败");
        if (code == 200) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void updateFailure(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves the current selection unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 1:    //服务企业
                // The picked company's id arrives as a string; Long.parseLong throws on text that
                // is not a number.
                SelectManyCompanyVO.RecordsBean recordsBean = (SelectManyCompanyVO.RecordsBean) data.getSerializableExtra("bean");
                mServiceFirmId = Long.parseLong(recordsBean.getId());
                mServiceFirm.setText(recordsBean.getTeamName());
                break;
            case 2:  //诉求类型
                MatterTypeData matterTypeData = (MatterTypeData) data.getSerializableExtra("bean");
                // The appeal type id is parsed the same way and stored for the request.
                mAppealId = Long.parseLong(matterTypeData.getId());
                mAppealType.setText(matterTypeData.getProblemName());
                break;
        }
    }

    // 关闭软键盘
    @Override
    public void closeKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // peekDecorView returns null if the window has no decor view yet, in which case there is
        // nothing to hide.
        View view = getWindow().peekDecorView();
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Returns trimmed text, so a field holding only spaces gives "".
     */
    private String getInputText(EditText text) {
        return text.getText().toString().trim();
    }

    /**
     * Example: 12.5 becomes "12.5" and 0 is shown as "0"; only null is skipped.
     */
    private void setInputText(EditText text, Number number) {
        if (number != null) {
            text.setText(String.valueOf(number));
        }
    }

    private void setInputText(EditText text, String s) {
        if (!TextUtils.isEmpty(s)) {
            text.setText(s);
        }
    }
}
