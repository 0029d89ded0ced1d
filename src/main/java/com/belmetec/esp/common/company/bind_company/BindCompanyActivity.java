/*
 * Collects a request to bind the signed-in user to one company and submits it. The name field is
 * prefilled from SharedUtils, the company comes back from SelectSingleCompanyActivity under
 * request code 0, dates come from a picker, and a switch shows or hides the push message block.
 * bindCompany checks that a company was chosen and, when push is on, that a message was written,
 * then builds a BindCompanyDTO for the presenter. On success the activity returns RESULT_OK to its
 * caller and finishes.
 */
package com.belmetec.esp.common.company.bind_company;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;

import com.belmetec.esp.R;
import com.belmetec.esp.common.company.select_single_company.SelectSingleCompanyActivity;
import com.belmetec.esp.common.request_model.BindCompanyDTO;
import com.belmetec.esp.common.select_company.SelectManyCompanyVO;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.utils.SoftHideKeyBoardUtil;
import com.brarerix.base.widget.BaseBottomButton;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.mvp.BaseMVPActivity;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 绑定企业
 */
public class BindCompanyActivity extends BaseMVPActivity<BindCompanyContract.View, BindCompanyPresenter> implements BindCompanyContract.View, View.OnClickListener {

    private EditText mEtSpecialMemberName;
    private NoDoubleClickTextView mTvConnectCompany;
    private NoDoubleClickTextView mTvConnectProject;
    private NoDoubleClickTextView mTvStartDate;
    private NoDoubleClickTextView mTvEndDate;
    private Switch mSwitchPushMsg;
    private EditText mEtMsgContent;
    private LinearLayout mLlPushMsg;
    private EditText mEtRemark;
    private BaseBottomButton mBtnSure;

    /**
     * Set only from the selection result; while empty, submission is refused.
     */
    private String mSelectCompanyId;

    @Override
    protected void initView() {
        this.mEtSpecialMemberName = (EditText) findViewById(R.id.et_special_member_name);
        this.mTvConnectCompany = (NoDoubleClickTextView) findViewById(R.id.tv_connect_company);
        this.mTvConnectProject = (NoDoubleClickTextView) findViewById(R.id.tv_connect_project);
        this.mTvStartDate = (NoDoubleClickTextView) findViewById(R.id.tv_start_date);
        this.mTvEndDate = (NoDoubleClickTextView) findViewById(R.id.tv_end_date);
        this.mSwitchPushMsg = (Switch) findViewById(R.id.switch_push_msg);
        this.mEtMsgContent = (EditText) findViewById(R.id.et_msg_content);
        this.mLlPushMsg = (LinearLayout) findViewById(R.id.ll_push_msg);
        this.mEtRemark = (EditText) findViewById(R.id.et_remark);
        this.mBtnSure = (BaseBottomButton) findViewById(R.id.btn_sure);

        Intent intent = getIntent();
    }

    @Override
    protected String setTopBarTitle() {
        return "绑定企业";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.esp_activity_bind_company;
    }

    @Override
    protected void initData() {
        SoftHideKeyBoardUtil.assistActivity(this);
        BaseUtils.fixEditTextScrollBug(mEtMsgContent);
        BaseUtils.fixEditTextScrollBug(mEtRemark);


        mEtSpecialMemberName.setText(SharedUtils.getUserName());

    }

    @Override
    protected void initListener() {

        mTvConnectCompany.setOnClickListener(this);
        mTvConnectProject.setOnClickListener(this);
        mTvStartDate.setOnClickListener(this);
        mTvEndDate.setOnClickListener(this);
        // Shows the push message block only while the switch is on.
        mSwitchPushMsg.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mLlPushMsg.setVisibility(View.VISIBLE);
            } else {
                mLlPushMsg.setVisibility(View.GONE);
            }
        });
        // The bottom button drives submission through bindCompany.
        mBtnSure.buttonText("提交").setBtnOnClickListener(this::bindCompany);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Dispatches by comparing the clicked view's id with each field's id.
        if (id == mTvConnectCompany.getId()) {
            // Request code 0 is the one onActivityResult reads the chosen company from.
            startActivityForResult(SelectSingleCompanyActivity.class, 0);
        } else if (id == mTvConnectProject.getId()) {
        } else if (id == mTvStartDate.getId()) {
            // The picked date is written as yyyy/MM/dd text into the view, and bindCompany sends
            // that text as-is.
            DateSelectUtils.selectDate(this, false, "yyyy/MM/dd", text -> mTvStartDate.setText(text));
        } else if (id == mTvEndDate.getId()) {
            DateSelectUtils.selectDate(this, false, "yyyy/MM/dd", text -> mTvEndDate.setText(text));
        }
    }

    private void bindCompany() {
        // Checks run in order: company first, then push content only when the switch is on.
        if (TextUtils.isEmpty(mSelectCompanyId)) {
            ToastUtils.show("请选择关联企业");
            return;
        }
        boolean checked = mSwitchPushMsg.isChecked();
        if (checked && TextUtils.isEmpty(mEtMsgContent.getText().toString().trim())) {
            ToastUtils.show("请填写推送内容");
            return;
        }
        List<Long> companyIds = new ArrayList<>();
        // A single company per request, wrapped in a list.
        companyIds.add(Long.parseLong(mSelectCompanyId));

        List<Long> userIds = new ArrayList<>();
        // The signed-in user is both the creator and the only user bound; parseLong throws if the
        // stored id is not numeric.
        Long userId = Long.parseLong(SharedUtils.getUserId());
        userIds.add(userId);

        BindCompanyDTO dto = new BindCompanyDTO();
        dto.setCreateBy(userId);
        dto.setUserIds(userIds);
        dto.setCompanyIds(companyIds);
        // Sends whatever text the date views hold, with no check that a date was picked.
        dto.setStartDate(mTvStartDate.getText().toString());
        dto.setEndDate(mTvEndDate.getText().toString());
        dto.setPush(checked);
        // The message is sent even when push is off; the switch state goes in setPush.
        dto.setMsg(mEtMsgContent.getText().toString().trim());
        dto.setRemark(mEtRemark.getText().toString().trim());

        mPresenter.bindCompany(dto);
    }

    @Override
    public void bindCompanySuccess() {
        ToastUtils.show("绑定成功");
        // Tells the caller that a binding was made.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 0) {
            // Runs only after the RESULT_OK check; expects a RecordsBean under the key "bean".
            SelectManyCompanyVO.RecordsBean vo = (SelectManyCompanyVO.RecordsBean) data.getSerializableExtra("bean");
            mSelectCompanyId = vo.getId();
            mTvConnectCompany.setText(vo.getTeamName());
        }


    }
}
