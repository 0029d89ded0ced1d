/*
 * Collects a new company contact's name, phone and job title, checks that each is filled in, and
 * hands them to the presenter, which posts them to the server. The company id is read from the
 * "teamId" intent extra in getBundle, before the form is used. When the post succeeds, the
 * presenter calls addContactSuccess, which returns RESULT_OK to the caller and closes the screen.
 */
package com.belmetec.esp.depend.government.add_company_contact;

import android.text.TextUtils;
import android.widget.EditText;

import com.belmetec.esp.R;
import com.brarerix.base.widget.BaseBottomButton;
import com.brarerix.mvp.BaseMVPActivity;
import com.hjq.toast.ToastUtils;

/**
 * 新增企业联系人页
 *
 */
public class AddCompanyContactActivity extends BaseMVPActivity<AddCompanyContactContract.View, AddCompanyContactPresenter>
        implements AddCompanyContactContract.View {

    private BaseBottomButton mBtnConfirm;
    private EditText mEtName;
    private EditText mEtPhone;
    private EditText mEtJob;
    private String mCompanyId;

    @Override
    public void getBundle() {
        super.getBundle();
        // Read once here. If the caller passes no "teamId" extra, this is null and the contact is
        // sent with a null team id.
        mCompanyId = getIntent().getStringExtra("teamId");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.esp_activity_add_company_contact;
    }

    @Override
    protected void initView() {
        mBtnConfirm = findViewById(R.id.btn_confirm);
        mEtName = findViewById(R.id.et_name);
        mEtPhone = findViewById(R.id.et_phone);
        mEtJob = findViewById(R.id.et_job);
    }

    @Override
    protected void initData() {
        // Prefills the job field with a default title. The next line moves the cursor to the end
        // of that text so the user can edit it straight away.
        mEtJob.setText("企业联系人");
        mEtJob.setSelection(mEtJob.length());
    }

    @Override
    protected void initListener() {
        mBtnConfirm.setBtnOnClickListener(() -> {
            // Checks run in the order name, phone, job. The first empty field stops the send with
            // a toast, and whitespace-only input counts as empty because it is trimmed first.
            if (TextUtils.isEmpty(mEtName.getText().toString().trim())) {
                ToastUtils.show("请填写姓名");
                return;
            }

            if (TextUtils.isEmpty(mEtPhone.getText().toString().trim())) {
                ToastUtils.show("请填写手机号码");
                return;
            }

            if (TextUtils.isEmpty(mEtJob.getText().toString().trim())) {
                ToastUtils.show("请填写职务");
                return;
            }

            // Each value is trimmed again here, so what is sent matches what was checked.
            AddContactDTO contactDTO = new AddContactDTO();
            contactDTO.setTeamId(mCompanyId);
            contactDTO.setUserName(mEtName.getText().toString().trim());
            contactDTO.setUserPhone(mEtPhone.getText().toString().trim());
            contactDTO.setEmployeeJob(mEtJob.getText().toString().trim());
            mPresenter.addContact(contactDTO);
        });
    }

    @Override
    public void addContactSuccess() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected String setTopBarTitle() {
        return "添加联系人";
    }
}
