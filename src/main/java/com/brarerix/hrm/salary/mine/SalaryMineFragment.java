/*
 * Shows the user's pay slip summary for one month and opens its detail screen. initData shows the
 * current month and the company name, then asks for the latest slip. Picking a month in the date
 * dialog asks for that month instead. Both requests end in requestSuccess, which updates the
 * month, the amount, the slip id and the isHave flag that gates the detail click.
 */
package com.brarerix.hrm.salary.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.widget.TopbarView;
import com.brarerix.hrm.R;
import com.brarerix.hrm.salary.main.SalaryMainActivity;
import com.brarerix.hrm.salary.model.result.PaySlipDataVO;
import com.brarerix.hrm.salary.pay_slip_detail.PaySlipDetailActivity;
import com.brarerix.mvp.BaseMVPFragment;
import com.hjq.toast.ToastUtils;

public class SalaryMineFragment extends BaseMVPFragment<SalaryMineContract.View, SalaryMinePresenter> implements SalaryMineContract.View {

    private TopbarView mTopBarView;
    private ConstraintLayout mLayoutSalary;

    private TextView mTvDate;
    private TextView mTvMoney;
    private TextView mTvTeam;


    private String mId;
    /**
     * True only after a non-null slip arrives; mId is meaningful only while it is true.
     */
    private boolean isHave;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_salary_mine;
    }

    @Override
    protected void initView(View view) {
        mTopBarView = (TopbarView) view.findViewById(R.id.top_bar);
        mTvDate = (TextView) view.findViewById(R.id.tv_date);
        mTvMoney = (TextView) view.findViewById(R.id.tv_pay_slip_money);
        mTvTeam = (TextView) view.findViewById(R.id.tv_team);
        mLayoutSalary = (ConstraintLayout) view.findViewById(R.id.layout_salary);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initTopBarView();
        mTvDate.setText(DateSelectUtils.getCurrDate("yyyy-MM"));
        mTvTeam.setText(SharedUtils.getCompanyName());
        mPresenter.requestLast(SharedUtils.getUserId());
    }

    private void initTopBarView() {
        BaseUtils.initTopBarView(mTopBarView, "我的", view -> {
            SalaryMainActivity activity = (SalaryMainActivity) getActivity();
            if (activity != null) {
                activity.finish();
            }
        });

        // White back icon and title, matching the status bar text style that SalaryMainActivity
        // picks for this page.
        mTopBarView.leftIcon(R.drawable.ic_white_back);
        mTopBarView.titleColor(ContextCompat.getColor(getActivity(), R.color.white));
    }

    @Override
    protected void initListener() {
        // The picker uses the same yyyy-MM pattern as the initial label, and the picked string is
        // sent as the month.
        mTvDate.setOnClickListener(view -> DateSelectUtils.selectDate(getActivity(), false, "yyyy-MM", date -> {
            mTvDate.setText(date);
            mPresenter.requestSalary(SharedUtils.getUserId(), date);
        }));

        mLayoutSalary.setOnClickListener(view -> {
            // A null response clears isHave but keeps the old mId, so this check stops the detail
            // screen from opening with a stale id.
            if (!isHave) {
                ToastUtils.show("本月暂无工资条");
                return;
            }
            Intent intent = new Intent(getActivity(), PaySlipDetailActivity.class);
            intent.putExtra("user_id", SharedUtils.getUserId());
            intent.putExtra("id", mId);
            startActivity(intent);
        });
    }

    @Override
    public void requestSuccess(PaySlipDataVO dataVO) {
        if (dataVO != null) {
            isHave = true;
            // Replaces the label with the month the server reports. After requestLast, this can
            // differ from the current month shown at start.
            mTvDate.setText(dataVO.getCalMonth());
            mTvMoney.setText(!TextUtils.isEmpty(dataVO.getActualSalary()) ? dataVO.getActualSalary() : "0");
            mId = dataVO.getId();
        } else {
            // The month label keeps the chosen month, while the amount falls back to 0.
            isHave = false;
            mTvMoney.setText("0");
        }
    }

}
