/*
 * Shows a read-only summary of one contract and lets the user pick an end date to terminate it.
 * The contract id comes from the intent's "id" extra in getBundle, initData loads the detail
 * through the presenter, and requestDetailSuccess fills the fields. Confirming sends a termination
 * DTO with the chosen day as a timestamp. On success the screen posts a KeyEventBus and a
 * ContractOperation event and finishes.
 */
package com.brarerix.hrm.labor_relation_manager.operation;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brarerix.base.model.AttachmentFileModel;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.hrm.R;
import com.brarerix.hrm.RosterConstant;
import com.brarerix.hrm.event.KeyEventBus;
import com.brarerix.hrm.labor_relation_manager.adapter.UploadFileAdapter;
import com.brarerix.hrm.model.ContractData;
import com.brarerix.hrm.model.TerminateContractDTO;
import com.brarerix.mvp.BaseMVPActivity;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * @Description: 终止合同
 */
public class OverContractActivity extends BaseMVPActivity<ContractOperation.View, ContractOperationPresenter> implements ContractOperation.View, View.OnClickListener {
    private TextView mTvName;
    private TextView mTvTypeName;
    private TextView mTvDateBegin;
    private TextView mTvDateEnd;
    private TextView mTvDateValidityId;
    private TextView mTvCompanyName;
    private TextView mTvRemindDay;
    private RecyclerView mRlContractFileList;
    private Button mBtnConFirm;
    private TextView mTvDateEnd2;
    private UploadFileAdapter uploadFileAdapter;
    /**
     * Starts empty and backs the attachment adapter until the detail reply supplies files.
     */
    private List<AttachmentFileModel> testModels = new ArrayList<>();
    /**
     * Set in getBundle from the intent. It is used both to load the detail and as the id of the
     * contract to terminate.
     */
    private String contractId;

    @Override
    public void getBundle() {
        contractId = getIntent().getStringExtra("id");
    }


    @Override
    protected int getLayoutId() {
        return R.layout.hrm_activity_over_contract_layout;
    }


    @Override
    protected void initView() {
        mRlContractFileList = findViewById(R.id.rl_contract_file_list);
        mTvName = findViewById(R.id.tv_staffName);
        mTvTypeName = findViewById(R.id.tv_typeName);
        mTvDateBegin = findViewById(R.id.tv_dateBegin);
        mTvDateEnd = findViewById(R.id.tv_dateEnd);
        mTvDateEnd2 = findViewById(R.id.tv_dateEnd2);
        mTvDateValidityId = findViewById(R.id.tv_dateValidityId);
        mTvCompanyName = findViewById(R.id.tv_companyName);
        mTvRemindDay = findViewById(R.id.tv_remindDay);
        mBtnConFirm = findViewById(R.id.btn_confirm);
    }

    @Override
    protected String setTopBarTitle() {
        return "终止合同";
    }

    @Override
    protected void initData() {
        // The adapter is created before requestDetail is sent, because the success callback writes
        // attachments into it.
        uploadFileAdapter = new UploadFileAdapter(testModels);
        mRlContractFileList.setAdapter(uploadFileAdapter);
        mPresenter.requestDetail(contractId);
    }

    @Override
    protected void initListener() {
        mBtnConFirm.setOnClickListener(this);
        mTvRemindDay.setOnClickListener(this);
        mTvDateEnd2.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_dateEnd2) {
            // The picked date arrives as yyyy-MM-dd text and is written straight into the end-date
            // field, which confirm reads later.
            DateSelectUtils.selectDate(this, true, "yyyy-MM-dd", s -> mTvDateEnd2.setText(s));
        } else if (v.getId() == R.id.btn_confirm) {
            // The end date is the only input on this screen, so an empty field stops the request
            // with a prompt instead of sending no date.
            if (TextUtils.isEmpty(mTvDateEnd2.getText().toString())) {
                ToastUtils.show("请选择合同终止日期");
                return;
            }
            TerminateContractDTO dto = new TerminateContractDTO();
            dto.setId(contractId);
            // The field's text is parsed back with the same yyyy-MM-dd pattern the picker wrote,
            // turning the chosen day into a timestamp.
            dto.setContractEndTime(DateSelectUtils.timeToStamp(mTvDateEnd2.getText().toString(), "yyyy-MM-dd"));
            mPresenter.requestOver(dto);
        }
    }

    @Override
    public void requestDetailSuccess(ContractData detail) {
        if (detail != null) {
            mTvName.setText(detail.getUserName());
            // The server sends full date-times in yyyy-MM-dd HH:mm:ss form, and only the day part
            // is shown.
            mTvDateBegin.setText(DateSelectUtils.format2format(detail.getContractStartTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
            mTvDateEnd.setText(DateSelectUtils.format2format(detail.getContractEndTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
            // A null code leaves the field blank rather than being looked up in the enum.
            mTvTypeName.setText(detail.getContractType() == null ? "" : RosterConstant.ContractTypeEnum.getValueByCode(detail.getContractType()));
            mTvDateValidityId.setText(detail.getContractDeadlineType() == null ? "" : RosterConstant.ContractDeadlineEnum.getValueByCode(detail.getContractDeadlineType()));
            mTvCompanyName.setText(detail.getContractCompany());
            mTvRemindDay.setText(detail.getExpirationReminderType() != null ? RosterConstant.ContractExpirationReminderEnum.getValueByCode(detail.getExpirationReminderType()) : "");
            // An empty or null attachment list keeps the adapter's current data, which starts out
            // empty.
            if (CollectionUtils.isNotEmpty(detail.getAttachmentList())) {
                uploadFileAdapter.setNewData(detail.getAttachmentList());
            }
        }
    }

    /**
     * Required by the shared view interface. This screen only sends detail and terminate requests,
     * so the add and renew callbacks do nothing.
     */
    @Override
    public void requestAddSuccess() {

    }

    @Override
    public void requestReNewSuccess() {

    }

    @Override
    public void requestOverSuccess() {
        ToastUtils.show("终止合同成功");
        EventBus.getDefault().post(new KeyEventBus());
        // WatchContractInfoActivity subscribes to this event and finishes on it, so a detail
        // screen open behind this one closes as well.
        EventBus.getDefault().post(new ContractOperation());
        finish();
    }
}
