/*
 * Creates or edits a custom approval process, keeping the whole form in one
 * CreateApproveProcessDTO. In edit mode initData asks the presenter for the stored process, and
 * getApproveProcessDetail swaps in that DTO and fills the views. The name field and the enable
 * switch write straight into the DTO through their listeners. The approval type and the reviewer
 * and recipient setup come back as JSON from two child screens, through request codes 1 and 0 in
 * onActivityResult. On save, check validates and normalises the DTO, the presenter creates or
 * edits, and either success returns to the process list and closes this screen.
 */
package com.brarerix.oa.approval.process_management.create;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.utils.SpannableStringUtils;
import com.brarerix.base.widget.NoDoubleClickButton;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.R;
import com.brarerix.oa.approval.process_management.list.ApprovalProcessManagementActivity;
import com.brarerix.oa.approval.process_management.process_setting.ApprovalProcessSettingActivity;
import com.brarerix.oa.approval.process_management.select_associated_approval.SelectAssociatedApprovalActivity;
import com.brarerix.oa.model.request.approval.ApproveRecipientsDTO;
import com.brarerix.oa.model.request.approval.ApproveReviewerDTO;
import com.brarerix.oa.model.request.approval.CreateApproveProcessDTO;
import com.brarerix.oa.model.result.approval.ApproveTypeListBean;
import com.brarerix.oa.model.result.approval.UserInfoVO;
import com.hjq.toast.ToastUtils;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class CreateApprovalProcessActivity extends BaseMVPActivity<CreateApprovalProcessContract.View, CreateApprovalProcessPresenter>
        implements CreateApprovalProcessContract.View, View.OnClickListener, TextWatcher, CompoundButton.OnCheckedChangeListener {

    private EditText mEtName;  //名称

    private NoDoubleClickTextView mTvSelectApprovalType;  //请选择关联审批

    private TextView mTvPerson;  //人

    private ConstraintLayout mClApprovalProcess;

    private Switch mSwitchEnable;
    private NoDoubleClickButton mBtnSave;

    /**
     * True when the screen was opened for editing. It is read from the "status" extra and
     * forwarded to the process setting screen.
     */
    private boolean status = false;
    /**
     * Holds the form's whole state and is replaced as a whole by detail loading and by the setting
     * screen's result. Code that keeps an older reference would therefore see stale data.
     */
    private CreateApproveProcessDTO createApproveProcessDTO;//审批流程设置页面存储数据

    @Override
    protected int getLayoutId() {
        return R.layout.oa_approval_activity_create_approval_process;
    }

    @Override
    protected String setTopBarTitle() {
        return getString(R.string.oa_approval_create_approval_process);
    }

    @Override
    protected void initView() {
        mEtName = findViewById(R.id.et_name);
        mTvSelectApprovalType = findViewById(R.id.tv_select_approval_type);
        mTvPerson = findViewById(R.id.tv_person);
        mClApprovalProcess = findViewById(R.id.cl_approval_process);
        mSwitchEnable = findViewById(R.id.switch_enable);
        mBtnSave = findViewById(R.id.btn_save);
        SpannableStringUtils.setTextEndRed(findViewById(R.id.tv_1));
        SpannableStringUtils.setTextEndRed(findViewById(R.id.tv_2));
        SpannableStringUtils.setTextEndRed(findViewById(R.id.tv_3));
    }

    @Override
    protected void initData() {
        // The DTO is created before the intent is read, so the listeners have a target in add mode
        // and whenever no detail arrives.
        createApproveProcessDTO = new CreateApproveProcessDTO();
        Intent intent = getIntent();
        if (intent != null) {
            status = intent.getBooleanExtra("status", false);//判断是新增还是编辑
            if (status) {
                // If the extra is missing, 0L is passed to the presenter.
                long id = intent.getLongExtra("id", 0L);
                mPresenter.getApproveProcessDetail(id);
            }
        }
    }

    @Override
    protected void initListener() {
        mBtnSave.setOnClickListener(this);
        mTvSelectApprovalType.setOnClickListener(this);
        mClApprovalProcess.setOnClickListener(this);
        mSwitchEnable.setOnCheckedChangeListener(this);
        mEtName.addTextChangedListener(this);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == mBtnSave.getId()) {
            if (!check()) {
                return;
            }
            if (status) {//编辑
                // Even in edit mode a DTO with a null or 0 id is created rather than edited, for
                // example when no detail replaced the empty DTO. Only a non-zero id goes to
                // editApproveProcess.
                if (createApproveProcessDTO.getId() == null || createApproveProcessDTO.getId().longValue() == 0L) {
                    mPresenter.createApproveProcess(createApproveProcessDTO);
                } else {
                    mPresenter.editApproveProcess(createApproveProcessDTO);
                }
            } else {//新增
                mPresenter.createApproveProcess(createApproveProcessDTO);
            }
        } else if (viewId == mTvSelectApprovalType.getId()) {  //审批类型
            // Request code 1 marks the associated-approval picker, whose "bean" result is parsed
            // as an ApproveTypeListBean.
            startActivityForResult(SelectAssociatedApprovalActivity.class, 1);
        } else if (viewId == mClApprovalProcess.getId()) {  //审批流程
            // Request code 0 opens the process setting screen with the whole DTO serialised to
            // JSON. That screen returns the updated DTO in its own "bean" extra.
            Intent intent = new Intent();
            intent.putExtra("status", status);
            intent.putExtra("bean", GsonUtils.toString(createApproveProcessDTO));
            startActivityForResult(intent, ApprovalProcessSettingActivity.class, 0);
        }
    }

    /**
     * Checks the name, then the approval type, then the approver summary text, then each reviewer
     * node; the first failure shows a toast and returns false. It also changes the DTO before
     * saving, so it has to run before the presenter call.
     */
    private boolean check() {
        String processName = createApproveProcessDTO.getProcessName();
        if (TextUtils.isEmpty(processName)) {
            ToastUtils.show(R.string.oa_please_process_name);
            return false;
        }

        Long approveTypeId = createApproveProcessDTO.getApproveTypeId();
        // Both a non-zero type id and a non-empty type name are required; onActivityResult sets
        // the two together for request code 1.
        if (approveTypeId == null || approveTypeId == 0L || TextUtils.isEmpty(createApproveProcessDTO.getApproveTypeName())) {//请选择关联审批
            ToastUtils.show(R.string.oa_please_select_associated_approval);
            return false;
        }

        String person = mTvPerson.getText().toString().trim();
        // Empty text counts as nothing chosen, and so does the label still showing its placeholder
        // string.
        if (TextUtils.isEmpty(person) || person.equals(getString(R.string.oa_approver_and_c_c))) {//审批人及抄送人为空
            ToastUtils.show(R.string.oa_please_select_approver);
            return false;
        }
        List<ApproveReviewerDTO> approveReviewerList = createApproveProcessDTO.getApproveReviewerList();

        //审批人是必须的
        if (CollectionUtils.isEmpty(approveReviewerList)) {//审批人
            ToastUtils.show(R.string.oa_please_select_approver);
            return false;
        }
        // Each node needs the field that matches its type: type 1 needs non-empty reviewerIds,
        // type 2 a non-zero deptHeadLevelId, and type 3 a non-zero jobId. A null type fails, and
        // any other type value passes without a check.
        for (ApproveReviewerDTO approveReviewerDTO : approveReviewerList) {
            Integer reviewerType = approveReviewerDTO.getReviewerType();
            if (reviewerType == null) {
                ToastUtils.show(R.string.oa_please_select_approver);
                return false;
            }
            if (reviewerType == 1) {//人
                if (CollectionUtils.isEmpty(approveReviewerDTO.getReviewerIds())) {
                    ToastUtils.show(R.string.oa_please_select_approver);
                    return false;
                }
            } else if (reviewerType == 2) {//部门领导
                Long deptHeadLevelId = approveReviewerDTO.getDeptHeadLevelId();
                if (deptHeadLevelId == null || deptHeadLevelId == 0L) {
                    ToastUtils.show(R.string.oa_please_select_approver);
                    return false;
                }
            } else if (reviewerType == 3) {//职级
                Long jobId = approveReviewerDTO.getJobId();
                if (jobId == null || jobId == 0L) {
                    ToastUtils.show(R.string.oa_please_select_approver);
                    return false;
                }
            }

        }

        Long id = createApproveProcessDTO.getId();
        // Edit versus add is decided here by the DTO's id, not by status, the same way onClick
        // chooses between create and edit.
        boolean isEdit = (id != null && id != 0L);//判断是新增还是编辑
        for (ApproveReviewerDTO approveReviewerDTO : approveReviewerList) {
            // Empty id lists and empty user lists are replaced with null, so they are sent as null
            // rather than as empty lists.
            if (CollectionUtils.isEmpty(approveReviewerDTO.getReviewerIds())) {
                approveReviewerDTO.setReviewerIds(null);
            }
            List<UserInfoVO> reviewerList = approveReviewerDTO.getReviewerList();
            if (CollectionUtils.isEmpty(reviewerList)) {
                approveReviewerDTO.setReviewerList(null);
            } else {
                // nodeLast and index are cleared on each listed user only when an existing process
                // is being edited. In add mode a non-empty user list is left as it is.
                if (isEdit) {
                    for (UserInfoVO userInfoVO : reviewerList) {
                        userInfoVO.setNodeLast(null);
                        userInfoVO.setIndex(null);
                    }
                    approveReviewerDTO.setReviewerList(reviewerList);
                }
            }
        }
        createApproveProcessDTO.setApproveReviewerList(approveReviewerList);

        List<ApproveRecipientsDTO> approveRecipientsList = createApproveProcessDTO.getApproveRecipientsList();
        // Recipients are optional, so a null or empty list skips this pass and is stored back
        // unchanged.
        if (CollectionUtils.isNotEmpty(approveRecipientsList)) {
            for (ApproveRecipientsDTO approveReviewerDTO : approveRecipientsList) {
                if (CollectionUtils.isEmpty(approveReviewerDTO.getRecipientsIds())) {
                    approveReviewerDTO.setRecipientsIds(null);
                }
                List<UserInfoVO> recipientsList = approveReviewerDTO.getRecipientsList();
                if (CollectionUtils.isEmpty(recipientsList)) {
                    approveReviewerDTO.setRecipientsList(null);
                } else {
                    if (isEdit) {
                        for (UserInfoVO userInfoVO : recipientsList) {
                            userInfoVO.setNodeLast(null);
                            userInfoVO.setIndex(null);
                        }
                        approveReviewerDTO.setRecipientsList(recipientsList);
                    }
                }
            }
        }
        //抄送人没有则为空
        createApproveProcessDTO.setApproveRecipientsList(approveRecipientsList);
        // isEnable is taken from the switch again here, so the saved value matches the switch even
        // if it was never toggled.
        createApproveProcessDTO.setIsEnable(mSwitchEnable.isChecked() ? 1 : 0);
        return true;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Keeps processName in the DTO in step with the field as the user types; check reads the
        // name from the DTO, not from the view.
        createApproveProcessDTO.setProcessName(mEtName.getText().toString().trim());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A cancelled result, a missing intent or an empty "bean" extra leaves the state
        // untouched.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (intent == null) {
            return;
        }
        String bean = intent.getStringExtra("bean");
        if (TextUtils.isEmpty(bean)) {
            return;
        }
        if (requestCode == 0) {
            // Request code 0 replaces the entire DTO with what the setting screen returned; a
            // parse that yields null is ignored. Only the approver summary is redrawn afterwards.
            CreateApproveProcessDTO at = GsonUtils.toBean(bean, CreateApproveProcessDTO.class);
            if (at == null) {
                return;
            }

            this.createApproveProcessDTO = at;
            setPersonText();
        } else if (requestCode == 1) {
            ApproveTypeListBean noteBean = GsonUtils.toBean(bean, ApproveTypeListBean.class);
            if (noteBean == null) {
                return;
            }
            // The picked type is applied only when it has both a non-zero id and a non-empty name,
            // which keeps the pair consistent with what check requires.
            Long id = noteBean.getId();
            if (id == null || id == 0L) {
                return;
            }
            String typeName = noteBean.getTypeName();//审批名称
            if (TextUtils.isEmpty(typeName)) {
                return;
            }
            mTvSelectApprovalType.setText(typeName);
            createApproveProcessDTO.setApproveTypeId(id);
            createApproveProcessDTO.setApproveTypeName(typeName);
        }
    }

    /**
     * Builds the approver and recipient summary. The approver count is the number of reviewer
     * nodes, or 0 when there are none. Only the first recipient node decides the wording: with no
     * recipients just the count is shown. Type 1 adds its id count, so 2 nodes and 3 ids format
     * both numbers. Types 2 and 3 add the cc label with the department-head-level name or the job
     * name.
     */
    private void setPersonText() {
        List<ApproveReviewerDTO> approveReviewerList = createApproveProcessDTO.getApproveReviewerList();
        int size = CollectionUtils.isEmpty(approveReviewerList) ? 0 : approveReviewerList.size();
        List<ApproveRecipientsDTO> approveRecipientsList = createApproveProcessDTO.getApproveRecipientsList();
        if (approveRecipientsList == null || approveRecipientsList.size() < 1) {
            mTvPerson.setText(String.format(getString(R.string.oa_approver_count), size));
        } else {
            ApproveRecipientsDTO approveRecipientsDTO = approveRecipientsList.get(0);
            Integer recipientsType = approveRecipientsDTO.getRecipientsType();
            // A missing recipient type is handled as type 1.
            if (recipientsType == null) {
                recipientsType = 1;//默认1
            }
            // Recipient types other than 1, 2 or 3 match no case and leave the label's previous
            // text in place.
            switch (recipientsType) {
                case 1://人
                    List<Long> recipientsIds = approveRecipientsDTO.getRecipientsIds();
                    int recipientsSize = CollectionUtils.isEmpty(recipientsIds) ? 0 : recipientsIds.size();
                    mTvPerson.setText(String.format(getString(R.string.oa_approver_count_and_recipient_count), size, recipientsSize));
                    break;
                case 2://2部门领导
                    mTvPerson.setText(String.format(getString(R.string.oa_approver_count), size) + getString(R.string.oa_cc) + approveRecipientsDTO.getDeptHeadLevelName());
                    break;
                case 3://职级
                    mTvPerson.setText(String.format(getString(R.string.oa_approver_count), size) + getString(R.string.oa_cc) + approveRecipientsDTO.getJobName());
                    break;
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Keeps the DTO's enable flag in step with the switch. The setChecked call in
        // getApproveProcessDetail also lands here when it changes the switch state.
        createApproveProcessDTO.setIsEnable(isChecked ? 1 : 0);
    }

    @Override
    public void createApproveProcess() {
        ToastUtils.show(R.string.oa_created_successfully);
        Intent intent = new Intent();
        // With CLEAR_TOP, a process list already in the task comes to the front and the screens
        // above it are closed.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent, ApprovalProcessManagementActivity.class);
        finish();
    }

    @Override
    public void editApproveProcess() {
        ToastUtils.show(R.string.oa_edit_successfully);
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent, ApprovalProcessManagementActivity.class);
        finish();
    }

    @Override
    public void getApproveProcessDetail(CreateApproveProcessDTO createApproveProcessDTO) {
        // The field is replaced before setText, so the name text watcher writes into the loaded
        // DTO and not into the old empty one.
        this.createApproveProcessDTO = createApproveProcessDTO;

        mEtName.setText(createApproveProcessDTO.getProcessName());
        setPersonText();
        mTvSelectApprovalType.setText(createApproveProcessDTO.getApproveTypeName());

        Integer isEnable = createApproveProcessDTO.getIsEnable();
        // A null or 0 isEnable shows the switch off, and any other value shows it on.
        mSwitchEnable.setChecked((isEnable == null || isEnable == 0) ? false : true);

    }


}
