/*
 * Shows AI reports as tabs, each backed by a fragment stacked in one frame layout. On start it
 * sets the title from the "title" extra (falling back to a default) and asks the presenter whether
 * the user has the CRM module. The tabs and fragments are built only when that answer arrives, so
 * mManager and mFragments stay empty until then. Tab index i maps to fragment index i because both
 * lists are built under the same CRM condition. Switching tabs hides every fragment and shows the
 * selected one.
 */
package com.brarerix.common.ai_report.ai_report;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarerix.base.utils.BaseUtils;
import com.brarerix.common.R;
import com.brarerix.common.ai_report.AIReportFilterType;
import com.brarerix.common.ai_report.personnel_report.PersonnelReportFragment;
import com.brarerix.common.ai_report.sale_report.SaleReportFragment;
import com.brarerix.common.ai_report.work_report.WorkReportFragment;
import com.brarerix.mvp.BaseMVPActivity;

import java.util.ArrayList;
import java.util.List;

public class AIReportActivity extends BaseMVPActivity<AIReportContract.View, AIReportPresenter> implements AIReportContract.View,View.OnClickListener{

    private ImageView mImgBack;
    private TextView topTitle;
    private TextView companyName;
    private TabLayout tabLayout;
    private List<Fragment> mFragments = new ArrayList<>();
    private FragmentManager mManager;

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_check_data;
    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }

    @Override
    protected void initView() {
        getTopbarView().hideTopBar();
        mImgBack = findViewById(R.id.img_back);
        topTitle = findViewById(R.id.tv_title_top);
        companyName = findViewById(R.id.tv_company_name);
        tabLayout = findViewById(R.id.common_activity_check_data_tabLayout);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        if (TextUtils.isEmpty(title)) {
            topTitle.setText("AI报告");
        } else {
            topTitle.setText(title);
        }
        BaseUtils.setCompanyNameAndState(companyName);
        mPresenter.queryIsHaveCrmLimit();
    }

    @Override
    protected void initListener() {
        mImgBack.setOnClickListener(this);
    }

    /**
     * Reads the filter type and time range from the launching intent and passes them to the work
     * and sale fragments; the HR fragment gets none. Without CRM there are only two tabs and the
     * sale report is skipped, so tab 1 then maps to the HR fragment.
     */
    @Override
    public void queryIsHaveCrmLimitSuccess(boolean isHaveCrm) {
        Intent intent = getIntent();
        String type = intent.getStringExtra("type");
        // userType is 1 only for the "oneself" filter; any other value, including null or myTeam,
        // gives 0.
        int userType = 0;
        if (TextUtils.equals(type, AIReportFilterType.ONLY_ME)) {
            userType = 1;
        }
        String time = intent.getStringExtra("time");
        String startTime = intent.getStringExtra("start_time");
        String endTime = intent.getStringExtra("end_time");
        tabLayout.addTab(tabLayout.newTab().setText("工作报告"));
        if (isHaveCrm) {
            tabLayout.addTab(tabLayout.newTab().setText("销售报告"));
        }
        tabLayout.addTab(tabLayout.newTab().setText("人事报告"));
        mFragments.add(WorkReportFragment.newInstance(userType, time, startTime, endTime));
        if (isHaveCrm) {
            mFragments.add(SaleReportFragment.newInstance(userType, time, startTime, endTime));
        }
        mFragments.add(new PersonnelReportFragment());

        mManager = getSupportFragmentManager();
        FragmentTransaction transaction = mManager.beginTransaction();
        // Every fragment is added once and hidden, so later tab switches only toggle visibility
        // instead of recreating fragments.
        for (Fragment fragment : mFragments) {
            transaction.add(R.id.common_activity_check_data_frameLayout, fragment);
            transaction.hide(fragment);
        }
        transaction.commit();
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                changePosition(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // TabLayout already selects the first added tab, and the listener was attached afterwards,
        // so select() fires no onTabSelected here; changePosition(0) is therefore called directly.
        tabLayout.getTabAt(0).select();
        changePosition(0);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == mImgBack.getId()) {
            finish();
        }
    }

    /**
     * Expects position to be a valid index of mFragments and mManager to be set; it is only
     * reached after queryIsHaveCrmLimitSuccess has built both.
     */
    private void changePosition(int position) {
        FragmentTransaction transaction = mManager.beginTransaction();
        for (Fragment fragment : mFragments) {
            transaction.hide(fragment);
        }
        transaction.show(mFragments.get(position)).commit();
    }
}
