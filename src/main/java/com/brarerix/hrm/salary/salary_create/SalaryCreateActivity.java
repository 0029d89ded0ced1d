/*
 * Drives a three-step payroll screen. It reads a salary id and a month string from the launching
 * Intent, asks the presenter for that salary's status, and shows two counts plus a step indicator
 * built from the status. Each step label opens a follow-on screen, but every label except the
 * first is refused with a toast until the stored status allows it. The status stays null until the
 * first successful response, so those labels are locked before then. The first three screens are
 * started for result with request code 0, and the id they return replaces the stored one and
 * triggers a fresh status request.
 */
package com.brarerix.hrm.salary.salary_create;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarerix.ModuleSelect;
import com.brarerix.hrm.R;
import com.brarerix.hrm.salary.model.result.SalaryStateVO;
import com.brarerix.hrm.salary.pay_slip_send.PaySlipSendActivity;
import com.brarerix.hrm.salary.salary_account.SalaryAccountActivity;
import com.brarerix.hrm.salary.salary_data.SalaryDataActivity;
import com.brarerix.hrm.salary.salary_person.SalaryPersonActivity;
import com.brarerix.mvp.BaseMVPActivity;
import com.hjq.toast.ToastUtils;

/**
 * 计算薪资
 */
public class SalaryCreateActivity extends BaseMVPActivity<SalaryCreateContract.View, SalaryCreatePresenter> implements SalaryCreateContract.View, View.OnClickListener {

    private TextView mTvPerson, mTvPersonNumber, mTvSalaryData, mTvFixedNumber, mTvAccount, mTvSendPaySlip, mTvApproval;
    private ImageView mIvFirst, mIvSecond, mIvThird;
    private String mSalaryId;
    private String mSalaryGroupId;
    /**
     * Status from the last response: null means nothing has been loaded or the server sent none.
     * onClick reads it to decide which steps may open, and it matches the step icons set in
     * requestDataSuccess.
     */
    private Integer mSalaryState;
    /**
     * Read from the "type" extra and passed on unchanged as "type" only to the approval screen.
     */
    private String calMonth;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_salary_create;
    }

    @Override
    protected void initView() {
        mIvFirst = findViewById(R.id.iv_1);
        mIvSecond = findViewById(R.id.iv_2);
        mIvThird = findViewById(R.id.iv_3);
        mTvPerson = findViewById(R.id.tv_person);
        mTvPersonNumber = findViewById(R.id.tv_person_number);
        mTvSalaryData = findViewById(R.id.tv_salary_data);
        mTvFixedNumber = findViewById(R.id.tv_fixed_number);
        mTvAccount = findViewById(R.id.tv_account);
        mTvSendPaySlip = findViewById(R.id.tv_send_pay_slip);
        mTvApproval = findViewById(R.id.tv_approval);
    }

    @Override
    protected void initData() {
        getIntentData();
        requestData();
    }

    /**
     * This is the only place the id and month are read from the Intent; onActivityResult can later
     * replace the id.
     */
    private void getIntentData() {
        mSalaryId = getIntent().getStringExtra("id");
        calMonth = getIntent().getStringExtra("type");
    }

    @Override
    protected void initListener() {
        mTvPerson.setOnClickListener(this);
        mTvSalaryData.setOnClickListener(this);
        mTvAccount.setOnClickListener(this);
        mTvSendPaySlip.setOnClickListener(this);
        mTvApproval.setOnClickListener(this);
    }

    /**
     * Each branch either builds the target Intent or shows a toast and returns early. For example,
     * with status 1 the salary data screen opens, but the account step is refused.
     */
    @Override
    public void onClick(View v) {
        try {

            Intent intent = null;
            //算薪人员
            if (v.getId() == mTvPerson.getId()) {
                intent = new Intent(SalaryCreateActivity.this, SalaryPersonActivity.class);
                //薪资数据
            } else if (v.getId() == mTvSalaryData.getId()) {
                if (mSalaryState == null) {
                    ToastUtils.show("请核对算薪人员");
                    return;
                } else {
                    intent = new Intent(SalaryCreateActivity.this, SalaryDataActivity.class);
                }
            }
            //核算人账
            else if (v.getId() == mTvAccount.getId()) {
                // The account step needs a non-null status other than 1, so status 2, 3 or 4
                // passes.
                if (mSalaryState == null || 1 == mSalaryState) {
                    ToastUtils.show("请定薪调薪");
                    return;
                } else {
                    intent = new Intent(SalaryCreateActivity.this, SalaryAccountActivity.class);
                    intent.putExtra("salary_group_id", mSalaryGroupId);
                }
            } else if (v.getId() == mTvSendPaySlip.getId()) {
                // Pay slips and approval both need exactly status 4; for example, status 3 is
                // refused here.
                if (mSalaryState == null || 4 != mSalaryState) {
                    ToastUtils.show("请核算薪资");
                    return;
                } else
                    intent = new Intent(SalaryCreateActivity.this, PaySlipSendActivity.class);
            } else if (v.getId() == mTvApproval.getId()) {
                if (mSalaryState == null || 4 != mSalaryState) {
                    ToastUtils.show("请核算薪资");
                    return;
                } else {
                    // The target class comes from ModuleSelect.toSalaryActivity() rather than a
                    // fixed class, and the month string goes with it.
                    intent = new Intent(SalaryCreateActivity.this, ModuleSelect.toSalaryActivity());
                    intent.putExtra("type", calMonth);
                }
            }
            // Every opened screen receives the current salary id under "id".
            intent.putExtra("id", mSalaryId);
            // Only the person, data and account screens are started for result, so only returning
            // from them reloads the status; the pay slip and approval screens return without a
            // reload.
            if (v.getId() == mTvPerson.getId() || v.getId() == mTvSalaryData.getId() || v.getId() == mTvAccount.getId())
                startActivityForResult(intent, 0);
            else
                startActivity(intent);
        } catch (Exception e) {
            // Any exception while building or starting the Intent is printed and swallowed, so the
            // click simply does nothing.
            e.printStackTrace();
        }
    }

    /**
     * With a null or empty id no request is made, so the status stays null and every gated step
     * stays locked.
     */
    private void requestData() {
        if (!TextUtils.isEmpty(mSalaryId)) {
            mPresenter.requestData(mSalaryId);
        }
    }

    /**
     * A null result leaves the counts, status and icons as they were. Icons by status: null marks
     * step one current; 1 finishes step one and marks step two current; 2 and 3 both mark step
     * three current; 4 finishes all three; any other value leaves the icons unchanged.
     */
    @Override
    public void requestDataSuccess(SalaryStateVO salaryStateVO) {
        if (salaryStateVO != null) {
            // Appending an empty string turns the value into text, so the CharSequence overload of
            // setText is used rather than the resource-id overload.
            mTvPersonNumber.setText(salaryStateVO.getCalNum() + "");
            mTvFixedNumber.setText(salaryStateVO.getAdjustSalaryNum() + "");
            mSalaryState = salaryStateVO.getSalaryStatus();
            mSalaryGroupId = salaryStateVO.getSalaryGroupId();
            if (salaryStateVO.getSalaryStatus() == null) {
                mIvFirst.setImageResource(R.drawable.ic_salary_now);
                mIvSecond.setImageResource(R.drawable.ic_salary_wait);
                mIvThird.setImageResource(R.drawable.ic_salary_wait);
            } else if (1 == salaryStateVO.getSalaryStatus()) {
                mIvFirst.setImageResource(R.drawable.ic_salary_finish);
                mIvSecond.setImageResource(R.drawable.ic_salary_now);
                mIvThird.setImageResource(R.drawable.ic_salary_wait);
            } else if (2 == salaryStateVO.getSalaryStatus()) {
                mIvFirst.setImageResource(R.drawable.ic_salary_finish);
                mIvSecond.setImageResource(R.drawable.ic_salary_finish);
                mIvThird.setImageResource(R.drawable.ic_salary_now);
            } else if (3 == salaryStateVO.getSalaryStatus()) {
                mIvFirst.setImageResource(R.drawable.ic_salary_finish);
                mIvSecond.setImageResource(R.drawable.ic_salary_finish);
                mIvThird.setImageResource(R.drawable.ic_salary_now);
            } else if (4 == salaryStateVO.getSalaryStatus()) {
                mIvFirst.setImageResource(R.drawable.ic_salary_finish);
                mIvSecond.setImageResource(R.drawable.ic_salary_finish);
                mIvThird.setImageResource(R.drawable.ic_salary_finish);
            }
        }
    }

    /**
     * SalaryDataActivity puts its id into the result when it finishes. Reading that id and calling
     * requestData again refreshes the counts, icons and gates after changes made on that screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //算薪人员
        if (requestCode == 0 && resultCode == RESULT_OK) {
            mSalaryId = data.getStringExtra("id");
            requestData();
        }
    }

    @Override
    protected String setTopBarTitle() {
        return "计算薪资";
    }

}
