/*
 * Drives one screen that both creates and edits an employment contract. The intent's actionType
 * chooses the mode: 0 adds, and any other value edits the contract whose id arrives as the "id"
 * extra. In edit mode initData asks the presenter for the details, and requestDetailSuccess fills
 * the form and the chosen ids. Picker callbacks, the person-selection event and attachment uploads
 * each write into shared fields: nameId, typeId, periodId, remindId and the adapter's list. The
 * confirm button validates these fields, packs them into a ContractNewDTO for the presenter, and
 * on success the screen broadcasts refresh events and closes.
 */
package com.brarerix.hrm.labor_relation_manager.operation;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.model.AttachmentFileModel;
import com.brarerix.base.model.QueryTeamOrgEmpTreeResult;
import com.brarerix.base.model.TypeModel;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.hrm.HRMUtils;
import com.brarerix.hrm.R;
import com.brarerix.hrm.RosterConstant;
import com.brarerix.hrm.event.KeyEventBus;
import com.brarerix.hrm.labor_relation_manager.adapter.UploadFileAdapter;
import com.brarerix.hrm.model.ContractData;
import com.brarerix.hrm.model.ContractNewDTO;
import com.brarerix.mvp.BaseMVPActivity;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

public class AddOrEditContractActivity extends BaseMVPActivity<ContractOperation.View, ContractOperationPresenter>
        implements ContractOperation.View, View.OnClickListener, BaseMVPActivity.OnAttachmentSelectListener {
    /**
     * Read once in getBundle and 0 (add) when the extra is absent. It later decides the title,
     * whether details are loaded, the id sent in the DTO and the success toast.
     */
    private int action_type; //0:add  1:edit
    private String contractId;
    private RecyclerView mRlContractFileList;
    private TextView mTvName;
    private EditText mEtNo;
    private TextView mTvTypeId;
    private TextView mTvDateBegin;
    private TextView mTvDateEnd;
    private TextView mTvDateValidityId;
    private EditText mEtContractCompany;
    private TextView mTvRemindDay;
    private Button mBtnConFirm;
    private UploadFileAdapter uploadFileAdapter;
    /**
     * Backing list handed to the upload adapter. It starts empty, so a new contract begins with no
     * attachments.
     */
    private List<AttachmentFileModel> testModels = new ArrayList<>();
    /**
     * Replaced by a fresh copy of the dictionary entries on every picker click. The dialog
     * callback reads the field when the user selects, so a position always indexes the latest
     * fetch.
     */
    private List<TypeModel> typeList = new ArrayList<>();
    private List<TypeModel> periodList = new ArrayList<>();
    private List<TypeModel> remindList = new ArrayList<>();
    /**
     * Boxed so that null means nothing chosen. A null remindId is left out of the DTO, while
     * typeId and periodId are passed as they are.
     */
    private Integer typeId;
    private Integer periodId;
    private Integer remindId;
    /**
     * User id of the selected employee. It stays 0 until a person is picked or details arrive, and
     * it is sent as a decimal string.
     */
    private long nameId;

    @Override
    public void getBundle() {
        contractId = getIntent().getStringExtra("id");
        action_type = getIntent().getIntExtra("actionType", 0);
    }

    @Override
    public void getEventBusData(EventBusMode data) {
        // Only a SELECT_PERSON event with a non-null payload is handled. The first entry of the
        // list is used: its name is shown, its team name replaces any text in the company field,
        // and its user id is stored.
        super.getEventBusData(data);
        if (data == null) return;
        if (data.getMode() == null) return;
        if (data.getEventBusType() == EventBusType.SELECT_PERSON) {
            List<QueryTeamOrgEmpTreeResult> personList = (List<QueryTeamOrgEmpTreeResult>) data.getMode();
            QueryTeamOrgEmpTreeResult qeet = personList.get(0);
            if (qeet == null) return;

            mTvName.setText(qeet.getUserName());
            mEtContractCompany.setText(qeet.getTeamName());
            nameId = qeet.getUserId();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hrm_activity_edit_contract_layout;
    }

    @Override
    protected void initView() {
        // Registering here lets the person picker's result reach getEventBusData. The subscription
        // exists before any click can start a selection.
        EventBus.getDefault().register(this);
        mRlContractFileList = (RecyclerView) findViewById(R.id.rl_contract_file_list);
        mTvName = (TextView) findViewById(R.id.tv_name);
        mEtNo = (EditText) findViewById(R.id.et_no);
        mTvTypeId = (TextView) findViewById(R.id.tv_typeId);
        mTvDateBegin = (TextView) findViewById(R.id.tv_dateBegin);
        mTvDateEnd = (TextView) findViewById(R.id.tv_dateEnd);
        mTvDateValidityId = (TextView) findViewById(R.id.tv_dateValidityId);
        mEtContractCompany = (EditText) findViewById(R.id.et_contract_company);
        mTvRemindDay = (TextView) findViewById(R.id.tv_remindDay);
        mBtnConFirm = (Button) findViewById(R.id.btn_confirm);
    }

    @Override
    protected void initData() {
        uploadFileAdapter = new UploadFileAdapter(testModels);
        mRlContractFileList.setAdapter(uploadFileAdapter);

        // Edit mode needs the saved contract, so details are fetched and arrive later through
        // requestDetailSuccess. Add mode starts with a blank form.
        if (action_type != 0) {
            mPresenter.requestDetail(contractId);
        }


    }

    @Override
    protected void initListener() {
        mTvName.setOnClickListener(this);
        mEtNo.setOnClickListener(this);
        mTvTypeId.setOnClickListener(this);
        mTvDateBegin.setOnClickListener(this);
        mTvDateEnd.setOnClickListener(this);
        mTvDateValidityId.setOnClickListener(this);
        mEtContractCompany.setOnClickListener(this);
        mTvRemindDay.setOnClickListener(this);
        mBtnConFirm.setOnClickListener(this);
        // The upload icon opens the attachment picker, and the picked files come back through
        // onSelect.
        findViewById(R.id.iv_up_file).setOnClickListener(v -> selectAttachment(this));
    }

    @Override
    protected String setTopBarTitle() {
        return action_type == 0 ? "新增合同" : "编辑合同";
    }

    @Override
    public void onClick(View v) {
        // The keyboard is closed on every click, so moving from a text field to a picker does not
        // leave the soft keyboard over the dialog.
        closeKeyboard();
        if (v.getId() == R.id.tv_name) {//选人
            BaseUtils.selectPersons(this, "选择成员", SharedUtils.getCompanyId(), 2, new ArrayList<>(), 2);

        } else if (v.getId() == R.id.tv_typeId) {//合同类型
            // The dictionary is fetched again on each click rather than cached. The chosen entry's
            // dictionaryId is parsed to an int, which throws NumberFormatException if the id is
            // not numeric.
            HRMUtils.getByDataTypeCode(getNetTag(), this, "contract_type", (typeModelList) -> {
                typeList = new ArrayList<>();
                typeList.addAll(typeModelList);
                BaseUtils.showTypeDialog(this, typeList, (position, option2, option3, view) -> {
                    mTvTypeId.setText(typeList.get(position).getDictionaryName());
                    typeId = Integer.parseInt(typeList.get(position).getDictionaryId());
                });
            });
        } else if (v.getId() == R.id.tv_dateBegin) {//开始日期
            DateSelectUtils.selectDate(this, true, "yyyy-MM-dd", (time) -> {
                mTvDateBegin.setText(time);
            });
        } else if (v.getId() == R.id.tv_dateEnd) {//结束日期
            closeKeyboard();
            DateSelectUtils.selectDate(this, true, "yyyy-MM-dd", (time) -> {
                mTvDateEnd.setText(time);
            });
        } else if (v.getId() == R.id.tv_dateValidityId) {//合同期限
            HRMUtils.getByDataTypeCode(getNetTag(), this, "contract_deadline", (typeModelList) -> {
                periodList = new ArrayList<>();
                periodList.addAll(typeModelList);
                BaseUtils.showTypeDialog(this, periodList, (position, option2, option3, view) -> {
                    mTvDateValidityId.setText(periodList.get(position).getDictionaryName());
                    periodId = Integer.parseInt(periodList.get(position).getDictionaryId());
                });
            });
        } else if (v.getId() == R.id.tv_remindDay) {//到期提醒
            HRMUtils.getByDataTypeCode(getNetTag(), this, "contract_expiration_reminder", (typeModelList) -> {
                remindList = new ArrayList<>();
                remindList.addAll(typeModelList);
                BaseUtils.showTypeDialog(this, remindList, (position, option2, option3, view) -> {
                    mTvRemindDay.setText(remindList.get(position).getDictionaryName());
                    remindId = Integer.parseInt(remindList.get(position).getDictionaryId());
                });
            });
        } else if (v.getId() == R.id.btn_confirm) {
            // In add mode the id is null, which asks the presenter for a new record; otherwise the
            // existing id is sent. The checks below stop at the first empty field, show a toast
            // and send nothing.
            ContractNewDTO contractNewDTO = new ContractNewDTO();
            if (action_type == 0) {
                contractNewDTO.setId(null);
            } else {
                contractNewDTO.setId(contractId);
            }


            if (TextUtils.isEmpty(mTvName.getText().toString())) {
                ToastUtils.show("请选择员工姓名");
                return;
            }
            if (TextUtils.isEmpty(mEtNo.getText().toString())) {
                ToastUtils.show("请输入合同编号");
                return;
            }
            if (TextUtils.isEmpty(mTvTypeId.getText().toString())) {
                ToastUtils.show("请选择合同类型");
                return;
            }
            if (TextUtils.isEmpty(mTvDateBegin.getText().toString())) {
                ToastUtils.show("请选择开始时间");
                return;
            }
            if (TextUtils.isEmpty(mTvDateEnd.getText().toString())) {
                ToastUtils.show("请选择结束时间");
                return;
            }
            // Runs only once both dates are known to be present. The pair is rejected when
            // getHours on the two yyyy-MM-dd strings gives under 24. If getHours yields the hour
            // gap, the same day for both gives 0 and fails, while consecutive days give 24 and
            // pass.
            if (DateSelectUtils.getHours(mTvDateBegin.getText().toString(), mTvDateEnd.getText().toString(), "yyyy-MM-dd") < 24.0) {
                ToastUtils.show("开始时间要小于结束时间");
                return;
            }
            if (TextUtils.isEmpty(mTvDateValidityId.getText().toString())) {
                ToastUtils.show("请选择合同期限");
                return;
            }
            if (TextUtils.isEmpty(mEtContractCompany.getText().toString())) {
                ToastUtils.show("请输入合同公司");
                return;
            }

            contractNewDTO.setUserId(nameId + "");
            contractNewDTO.setContractNo(mEtNo.getText().toString());
            // Start is stamped at 00:00:00 and end at 23:59:59, so the stored range covers both
            // chosen days in full.
            contractNewDTO.setContractStartTime(DateSelectUtils.timeToStamp(mTvDateBegin.getText().toString() + " 00:00:00", "yyyy-MM-dd HH:mm:ss"));
            contractNewDTO.setContractEndTime(DateSelectUtils.timeToStamp(mTvDateEnd.getText().toString() + " 23:59:59", "yyyy-MM-dd HH:mm:ss"));
            contractNewDTO.setContractType(typeId);
            contractNewDTO.setContractDeadlineType(periodId);
            // The reminder is optional and never validated. It is set only when picked here or
            // loaded from the details.
            if (remindId != null) {
                contractNewDTO.setExpirationReminderType(remindId);
            }
            // Sends whatever the adapter holds, both loaded and newly uploaded files. An empty
            // list leaves the DTO field unset.
            List<AttachmentFileModel> files = uploadFileAdapter.getData();
            if (CollectionUtils.isNotEmpty(files)) {
                contractNewDTO.setAttachmentList(files);
            }
            contractNewDTO.setContractCompany(mEtContractCompany.getText().toString());
            mPresenter.requestAddOrEdit(contractNewDTO);
        }
    }

    @Override
    public void requestAddSuccess() {
        // Add mode posts only KeyEventBus. Edit mode also posts a ContractOperation instance, so
        // subscribers to that type refresh too, and finish closes the screen after the posts.
        if (action_type == 0) {
            ToastUtils.show("添加合同成功");
            EventBus.getDefault().post(new KeyEventBus());
        } else {
            ToastUtils.show("修改合同成功");
            EventBus.getDefault().post(new ContractOperation());
            EventBus.getDefault().post(new KeyEventBus());
        }
        finish();
    }

    @Override
    public void requestReNewSuccess() {

    }

    @Override
    public void requestOverSuccess() {

    }

    @Override
    public void requestDetailSuccess(ContractData data) {
        if (data != null) {
            // Restores the ids, so saving without reopening the pickers resends the stored values.
            // Long.parseLong throws NumberFormatException on a null or non-numeric user id.
            nameId = Long.parseLong(data.getUserId());
            typeId = data.getContractType();
            periodId = data.getContractDeadlineType();
            remindId = data.getExpirationReminderType();

            mTvName.setText(data.getUserName());
            mEtNo.setText(data.getContractNo());
            // Server times come as yyyy-MM-dd HH:mm:ss and are cut to yyyy-MM-dd, the same format
            // the pickers write and the save path appends a time to.
            mTvDateBegin.setText(DateSelectUtils.format2format(data.getContractStartTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
            mTvDateEnd.setText(DateSelectUtils.format2format(data.getContractEndTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
            // Labels come from the local RosterConstant enums by code, not from the dictionary
            // service the pickers use. A null code shows an empty label, which then fails the
            // confirm check for type or period.
            mTvTypeId.setText(data.getContractType() == null ? "" : RosterConstant.ContractTypeEnum.getValueByCode(data.getContractType().intValue()));
            mTvDateValidityId.setText(data.getContractDeadlineType() == null ? "" : RosterConstant.ContractDeadlineEnum.getValueByCode(data.getContractDeadlineType().intValue()));
            mEtContractCompany.setText(data.getContractCompany());
            mTvRemindDay.setText(data.getExpirationReminderType() != null ? RosterConstant.ContractExpirationReminderEnum.getValueByCode(data.getExpirationReminderType().intValue()) : "");
            // When the attachment list is empty or absent, the adapter keeps its initial empty
            // list.
            if (CollectionUtils.isNotEmpty(data.getAttachmentList())) {
                uploadFileAdapter.setNewData(data.getAttachmentList());
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onSelect(List<AttachmentFileModel> files) {
        // An empty selection uploads nothing. The toast and the adapter update happen only inside
        // the upload callback, using the models the upload returns rather than the local ones.
        if (CollectionUtils.isNotEmpty(files)) {
            BaseUtils.uploadAttachment(getContext(), getNetTag(), 7, files, afs -> {
                ToastUtils.show("上传附件成功");
                // Every file returned by the upload is added to the list.
                uploadFileAdapter.addData(afs);
                uploadFileAdapter.notifyDataSetChanged();
            });
        }
    }
}
