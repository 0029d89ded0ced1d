/*
 * Shows the management page: a top bar whose back button closes the host screen, and two text rows
 * that each open another salary screen. It uses no presenter. initView binds the views, and
 * initData then sets up the top bar.
 */
package com.brarerix.hrm.salary.manage;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.widget.TopbarView;
import com.brarerix.hrm.R;
import com.brarerix.hrm.salary.main.SalaryMainActivity;
import com.brarerix.hrm.salary.salary_data.SalaryDataActivity;
import com.brarerix.hrm.salary.salary_group.SalaryGroupActivity;
import com.brarerix.mvp.BaseMVPFragment;

public class SalaryManageFragment extends BaseMVPFragment {

    private TopbarView mTopBarView;

    private TextView mTvFiles;
    private TextView mTvGroup;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_salary_manage;
    }

    @Override
    protected void initView(View view) {
        mTopBarView = (TopbarView) view.findViewById(R.id.top_bar);
        mTvFiles = (TextView) view.findViewById(R.id.tv_salary_files);
        mTvGroup = (TextView) view.findViewById(R.id.tv_salary_group);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initTopBarView();
    }

    private void initTopBarView() {
        BaseUtils.initTopBarView(mTopBarView, "管理", view -> {
            // getActivity() returns null once the fragment is detached, so the check skips a late
            // click. The cast assumes this page is hosted only by SalaryMainActivity.
            SalaryMainActivity activity = (SalaryMainActivity) getActivity();
            if (activity != null) {
                activity.finish();
            }
        });
    }

    @Override
    protected void initListener() {
        // startActivity(Class) comes from the base fragment, and each row opens its screen without
        // extras.
        mTvFiles.setOnClickListener(view -> startActivity(SalaryDataActivity.class));
        mTvGroup.setOnClickListener(view -> startActivity(SalaryGroupActivity.class));
    }
}
