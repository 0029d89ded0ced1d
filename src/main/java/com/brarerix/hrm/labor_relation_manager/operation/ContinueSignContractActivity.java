/*
 * Renews an existing contract. The "id" extra loads the current record, but only the employee,
 * contract number and company are prefilled, so the user must pick type, dates and period again.
 * Picker callbacks and attachment uploads fill shared fields, which the confirm button validates
 * and packs into a ContractNewDTO sent through requestRenew. On success a KeyEventBus is posted
 * and the screen closes.
 */
package com.brarerix.hrm.labor_relation_manager.operation;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brarerix.base.model.AttachmentFileModel;
import com.brarerix.base.model.TypeModel;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.hrm.HRMUtils;
import com.brarerix.hrm.R;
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

public class ContinueSignContractActivity extends BaseMVPActivity<ContractOperation.View, ContractOperationPresenter>
        implements ContractOperation.View, View.OnClickListener, BaseMVPActivity.OnAttachmentSelectListener {
    private String contractId;
    private RecyclerView mRlContractFileList;
    private TextView mTvName;
    /**
     * Declared as TextView, so the number and company are shown rather than typed here. Their text
     * comes from the loaded details.
     */
    private TextView mEtNo;
    private TextView mTvTypeId;
    private TextView mTvDateBegin;
    private TextView mTvDateEnd;
    private TextView mTvDateValidityId;
    private TextView mEtContractCompany;
    private TextView mTvRemindDay;
    private Button mBtnConFirm;
    private UploadFileAdapter uploadFileAdapter;
    private List<AttachmentFileModel> testModels = new ArrayList<>();
    private List<TypeModel> typeList = new ArrayList<>();
    private List<TypeModel> periodList = new ArrayList<>();
    private List<TypeModel> remindList = new ArrayList<>();
    private Integer typeId;
    private Integer periodId;
    private Integer remindId;
    /**
     * Holds the server's user id string and passes it to the DTO unchanged. It is null until
     * details arrive.
     */
    private String nameId;

    @Override
    public void getBundle() {
        contractId = getIntent().getStringExtra("id");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hrm_activity_continue_sign_contract_layout;
    }

    @Override
    protected void initView() {
        mRlContractFileList = (RecyclerView) findViewById(R.id.rl_contract_file_list);
        mTvName = (TextView) findViewById(R.id.tv_name);
        mEtNo = (TextView) findViewById(R.id.et_no);
        mTvTypeId = (TextView) findViewById(R.id.tv_typeId);
        mTvDateBegin = (TextView) findViewById(R.id.tv_dateBegin);
        mTvDateEnd = (TextView) findViewById(R.id.tv_dateEnd);
        mTvDateValidityId = (TextView) findViewById(R.id.tv_dateValidityId);
        mEtContractCompany = (TextView) findViewById(R.id.et_contract_company);
        mTvRemindDay = (TextView) findViewById(R.id.tv_remindDay);
        mBtnConFirm = (Button) findViewById(R.id.btn_confirm);
    }

    @Override
    protected void initData() {
        uploadFileAdapter = new UploadFileAdapter(testModels);
        mRlContractFileList.setAdapter(uploadFileAdapter);
        // Details are always requested, because renewal starts from an existing contract. The
        // result arrives through requestDetailSuccess.
        mPresenter.requestDetail(contractId);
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
        findViewById(R.id.iv_up_file).setOnClickListener(v -> selectAttachment(this));
    }

    @Override
    protected String setTopBarTitle() {
        return "续签合同";
    }

    @Override
    public void onClick(View v) {
        // Clicks on the name, number and company fields match no branch below and only close the
        // keyboard. Those values therefore come only from the loaded details.
        closeKeyboard();
        if (v.getId() == R.id.tv_typeId) {//合同类型
            // Each picker fetches its dictionary on every click and replaces its list field. The
            // chosen dictionaryId is parsed as an int, which throws NumberFormatException if it is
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
            // The checks stop at the first empty field with a toast. Type, dates and period are
            // not prefilled, so each must be picked before confirming.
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
            if (TextUtils.isEmpty(mTvDateValidityId.getText().toString())) {
                ToastUtils.show("请选择合同期限");
                return;
            }
            if (TextUtils.isEmpty(mEtContractCompany.getText().toString())) {
                ToastUtils.show("请输入合同公司");
                return;
            }

            // The DTO carries the old contract's id together with the new terms. Start and end are
            // stamped at 00:00:00 and 23:59:59, so both chosen days are covered in full.
            ContractNewDTO contractNewDTO = new ContractNewDTO();
            contractNewDTO.setId(contractId);
            contractNewDTO.setUserId(nameId);
            contractNewDTO.setContractNo(mEtNo.getText().toString());
            contractNewDTO.setContractStartTime(DateSelectUtils.timeToStamp(mTvDateBegin.getText().toString()
                    + " 00:00:00", "yyyy-MM-dd HH:mm:ss"));
            contractNewDTO.setContractEndTime(DateSelectUtils.timeToStamp(mTvDateEnd.getText().toString()
                    + " 23:59:59", "yyyy-MM-dd HH:mm:ss"));
            contractNewDTO.setContractType(typeId);
            contractNewDTO.setContractDeadlineType(periodId);
            // The reminder stays optional and is set only when picked on this screen.
            if (remindId != null) {
                contractNewDTO.setExpirationReminderType(remindId);
            }
            // Only attachments uploaded on this screen are sent, because the detail callback does
            // not fill the adapter. An empty list leaves the field unset.
            List<AttachmentFileModel> files = uploadFileAdapter.getData();
            if (CollectionUtils.isNotEmpty(files)) {
                contractNewDTO.setAttachmentList(files);
            }
            contractNewDTO.setContractCompany(mEtContractCompany.getText().toString());
            mPresenter.requestRenew(contractNewDTO);
        }
    }

    /**
     * Left empty because this screen only calls requestDetail and requestRenew.
     */
    @Override
    public void requestAddSuccess() {

    }

    @Override
    public void requestReNewSuccess() {
        // Posting KeyEventBus lets listening screens refresh before finish closes this one.
        ToastUtils.show("重新签订合同成功");
        EventBus.getDefault().post(new KeyEventBus());
        finish();
    }

    @Override
    public void requestOverSuccess() {

    }

    @Override
    public void requestDetailSuccess(ContractData data) {
        if (data != null) {
            // Only the identity fields are copied from the old contract. Type, period, reminder
            // and dates start empty.
            nameId = data.getUserId();

            mTvName.setText(data.getUserName());
            mEtNo.setText(data.getContractNo());
            mEtContractCompany.setText(data.getContractCompany());
        }
    }

    @Override
    public void onSelect(List<AttachmentFileModel> files) {
        // An empty selection is ignored. The adapter changes only inside the upload callback,
        // after the server returns the uploaded models.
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
