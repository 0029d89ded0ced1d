/*
 * Shows one department's finance plan read-only, except the actual revenue field, which the user
 * can edit and submit. initData fills every field from the PlanFinanceDTO passed in the intent.
 * The save button's own label then acts as the edit state and switches on each tap. Saving copies
 * the typed revenue into that same DTO and hands it to the presenter, which calls
 * editFinanceSuccess back. That callback locks the field again and sets RESULT_OK so the calling
 * screen can refresh.
 */
package com.brarerix.common.plan.plan_detail.detail.finance_plan_department;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brarerix.base.utils.StringUtils;
import com.brarerix.base.utils.ToastNewUtils;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.common.CommonUtils;
import com.brarerix.common.R;
import com.brarerix.common.plan.model.request.DepartmentFinancePlanEditRequest;
import com.brarerix.common.plan.model.request.PlanFinanceDTO;
import com.brarerix.common.utils.CashierInputFilter;
import com.brarerix.mvp.BaseMVPActivity;
import com.hjq.toast.ToastUtils;

public class DepartmentFinancePlanActivity extends BaseMVPActivity<DepartmentFinancePlanContract.View, DepartmentFinancePlanPresenter> implements DepartmentFinancePlanContract.View {
    private TextView mTvDepartment;
    private TextView mEtExpectedEarnings;
    private TextView mEtExpectCost;
    private TextView mEtSalaryExpend;
    private TextView mEtAccumulationExpend;
    private TextView mEtTravelExpend;
    private TextView mEtOfficeExpend;
    private TextView mEtTrafficExpend;
    private TextView mEtEntertainCost;
    private TextView mEtFinanceCost;
    private TextView mEtOfficeSupplies;
    private TextView mEtOtherCost;
    private EditText mEtActualEarnings;
    private NoDoubleClickTextView mTvSave;
    /**
     * Read from the intent in initData and reused as the request body in editFinance, so only
     * realityRevenue changes between load and save; every other value is posted back as it
     * arrived.
     */
    private PlanFinanceDTO planFinanceDTO;


    private void editFinance(){
        // Spaces are trimmed before the value goes into the DTO; the presenter posts the whole
        // object, not just this field.
        planFinanceDTO.setRealityRevenue(mEtActualEarnings.getText().toString().trim());
        mPresenter.editFinance(planFinanceDTO);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.plan_activity_department_finance_detail;
    }

    @Override
    protected void initView() {
        mTvDepartment = (TextView) findViewById(R.id.tv_department);
        mEtExpectedEarnings = (TextView) findViewById(R.id.et_expected_earnings);
        mEtExpectCost = (TextView) findViewById(R.id.et_expect_cost);
        mEtSalaryExpend = (TextView) findViewById(R.id.et_salary_expend);
        mEtAccumulationExpend = (TextView) findViewById(R.id.et_accumulation_expend);
        mEtTravelExpend = (TextView) findViewById(R.id.et_travel_expend);
        mEtOfficeExpend = (TextView) findViewById(R.id.et_office_expend);
        mEtTrafficExpend = (TextView) findViewById(R.id.et_traffic_expend);
        mEtEntertainCost = (TextView) findViewById(R.id.et_entertain_cost);
        mEtFinanceCost = (TextView) findViewById(R.id.et_finance_cost);
        mEtOfficeSupplies = (TextView) findViewById(R.id.et_office_supplies);
        mEtOtherCost = (TextView) findViewById(R.id.et_other_cost);

        mEtActualEarnings = (EditText) findViewById(R.id.et_actual_earnings);

        mTvSave = (NoDoubleClickTextView) findViewById(R.id.tv_save);
    }

    @Override
    protected String setTopBarTitle() {
        return "财务计划";
    }

    @Override
    protected void initData() {
        // The field starts locked; only the Edit tap in initListener unlocks it.
        mEtActualEarnings.setEnabled(false);
        mTvSave.setText("编辑");
        // The key must match the one the list fragment uses in onItemClick; without the extra,
        // every field keeps its layout default.
        planFinanceDTO = (PlanFinanceDTO)getIntent().getSerializableExtra("plan_finance_department");
        if (planFinanceDTO!=null){
            CommonUtils.setText(mTvDepartment,planFinanceDTO.getOrganizationIdsStrName());
            CommonUtils.setNumberText(mEtExpectedEarnings,planFinanceDTO.getPredictIncome());
            CommonUtils.setNumberText(mEtExpectCost,planFinanceDTO.getPredictCost());
            CommonUtils.setNumberText(mEtSalaryExpend,planFinanceDTO.getSalaryExpend());
            CommonUtils.setNumberText(mEtAccumulationExpend,planFinanceDTO.getProvidentExpend());
            CommonUtils.setNumberText(mEtTravelExpend,planFinanceDTO.getTravelExpend());
            CommonUtils.setNumberText(mEtOfficeExpend,planFinanceDTO.getOfficeExpend());
            CommonUtils.setNumberText(mEtTrafficExpend,planFinanceDTO.getTrafficWaterExpend());
            CommonUtils.setNumberText(mEtEntertainCost,planFinanceDTO.getServeCost());
            CommonUtils.setNumberText(mEtFinanceCost,planFinanceDTO.getFinanceCost());
            CommonUtils.setNumberText(mEtOfficeSupplies,planFinanceDTO.getOfficeConsumables());
            CommonUtils.setNumberText(mEtOtherCost,planFinanceDTO.getElseCost());
            // An empty or null revenue is shown as 0, so the editable field never starts blank.
            if (!TextUtils.isEmpty(planFinanceDTO.getRealityRevenue())){
                mEtActualEarnings.setText(planFinanceDTO.getRealityRevenue());
            }else {
                mEtActualEarnings.setText("0");
            }
        }

    }

    @Override
    protected void initListener() {
        mTvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label is the only state: 编辑 (Edit) unlocks the field and turns the button
                // into 保存 (Save), and a tap on 保存 submits. Only editFinanceSuccess restores 编辑, so
                // until a save succeeds the button stays 保存 and another tap submits again.
                if (mTvSave.getText().toString().equals("编辑")){
                    mEtActualEarnings.setEnabled(true);
                    mTvSave.setText("保存");
                }
                else if (mTvSave.getText().toString().equals("保存")){
                    editFinance();
                }
            }
        });


        InputFilter[] filters={new CashierInputFilter()};
        mEtActualEarnings.setFilters(filters);
        mEtActualEarnings.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text is skipped before parsing. Example: typing 1000000001 exceeds the
                // bound, so a toast appears and the text becomes 999999999; that setText re-enters
                // this method, but the new value is below the bound, so it stops there. Exactly
                // 1000000000 passes, since the test is strictly greater.
                if (!TextUtils.isEmpty(s.toString())){
                    if (Double.parseDouble(s.toString())>1000000000){
                        ToastUtils.show("实际盈收不能超过十亿");
                        mEtActualEarnings.setText("999999999");
                        mEtActualEarnings.setSelection(mEtActualEarnings.length()); //将光标移至文字末尾
                    }
                }
            }
        });

        // When the field loses focus its text is rewritten through StringUtils.keep2No, and that
        // setText also passes through the watcher above.
        mEtActualEarnings.setOnFocusChangeListener((v, hasFocus)->{
            if (!hasFocus){
                mEtActualEarnings.setText(StringUtils.keep2No(mEtActualEarnings.getText().toString()));
            }
        });
    }

    /**
     * The returned request is not used; the screen only goes back to read-only mode. RESULT_OK is
     * delivered when the activity finishes, which makes the list fragment reload and broadcast a
     * plan list refresh.
     */
    @Override
    public void editFinanceSuccess(DepartmentFinancePlanEditRequest request) {
        ToastNewUtils.show("保存成功");
        mEtActualEarnings.setEnabled(false);
        mTvSave.setText("编辑");
        setResult(RESULT_OK);
    }
}
