/*
 * Shows a screen whose setup is only a top bar: the base fragment inflates getLayoutId's layout,
 * initView finds the bar, and initData then gives it a title and a back action that closes the
 * host activity.
 */
package com.brarerix.hrm.salary.report_forms;

import android.os.Bundle;
import android.view.View;

import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.widget.TopbarView;
import com.brarerix.hrm.R;
import com.brarerix.hrm.salary.main.SalaryMainActivity;
import com.brarerix.mvp.BaseMVPFragment;

/**
 * @Description 报表
 */
public class SalaryReportFormsFragment extends BaseMVPFragment {
    private TopbarView mTopBarView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_salary_report_forms;
    }

    @Override
    protected void initView(View view) {
        mTopBarView = view.findViewById(R.id.top_bar);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initTopBarView();
    }

    private void initTopBarView() {
        // The cast expects the host to be SalaryMainActivity; when getActivity returns null, as
        // after detaching, the click just does nothing.
        BaseUtils.initTopBarView(mTopBarView, "薪酬数据", view -> {
            SalaryMainActivity activity = (SalaryMainActivity) getActivity();
            if (activity != null) {
                activity.finish();
            }
        });
    }

    @Override
    protected void initListener() {

    }
}
