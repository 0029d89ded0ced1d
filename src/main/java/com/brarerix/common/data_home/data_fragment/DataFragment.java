/*
 * Hosts a two-tab data center screen that swaps between a work-data child fragment and a
 * sales-data child fragment inside one container. initData builds the tabs and creates both
 * children. It then adds them all hidden through init, shows the first, and asks the presenter
 * whether the user has CRM access. The answer arrives in queryIsHaveCrmLimitSuccess, which either
 * shows the tab bar or forces the first tab and hides the bar. Tab clicks go through
 * changePosition, and a REFRESH_DATA_FRAGMENT event reloads the company label and repeats the
 * access check.
 */
package com.brarerix.common.data_home.data_fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.common.R;
import com.brarerix.common.data_home.data_crm.crm_data_fragment.CrmDataFragment;
import com.brarerix.common.data_home.workdata.OaDataFragment;
import com.brarerix.mvp.BaseMVPFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 数据中心
 */
public class DataFragment extends BaseMVPFragment<DataContract.View, DataPresenter> implements DataContract.View {

    private TabLayout tabLayout;
    private FragmentManager mManager;
    /**
     * Child fragments in tab order; index i must match tab position i because changePosition
     * indexes this list with the tab position.
     */
    private List<Fragment> mFragments = new ArrayList<>();

    private OaDataFragment workDataFragment;
    private CrmDataFragment mStatisticsReportFragment;

    private TextView tvTopTitle;
    private ImageView mImgBack;
    private TextView tvCompanyName;

    /**
     * Becomes true only after initData has created the tabs and child fragments.
     */
    public boolean isInit = false;



    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_check_data;
    }

    @Override
    protected void initView(View view) {
        mImgBack = view.findViewById(R.id.img_back);
        tvTopTitle = view.findViewById(R.id.tv_title_top);
        tvCompanyName = view.findViewById(R.id.tv_company_name);
        tabLayout = view.findViewById(R.id.common_activity_check_data_tabLayout);
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registers for EventBus posts so that getEventBusData receives REFRESH_DATA_FRAGMENT
        // events.
        EventBus.getDefault().register(this);
        mImgBack.setVisibility(View.INVISIBLE);
        tvTopTitle.setText("数据中心");

        BaseUtils.setCompanyNameAndState(tvCompanyName);

        tabLayout.addTab(tabLayout.newTab().setText("工作数据"));
        tabLayout.addTab(tabLayout.newTab().setText("销售数据"));
        tabLayout.getTabAt(0).select();

        mManager = getChildFragmentManager();
        workDataFragment = new OaDataFragment();

        mStatisticsReportFragment = new CrmDataFragment();

        mFragments.add(workDataFragment);
        mFragments.add(mStatisticsReportFragment);

        // init runs only after both children are in mFragments, so both are added to the container
        // in a single transaction.
        init();

        isInit = true;
        mPresenter.queryIsHaveCrmLimit();
    }

    /**
     * Adds every child to the same container and hides it, then shows only the first, so exactly
     * one child is visible while all stay attached.
     */
    private void init() {
        FragmentTransaction transaction = mManager.beginTransaction();
        for (Fragment fragment : mFragments) {
            transaction.add(R.id.common_activity_check_data_frameLayout, fragment);
            transaction.hide(fragment);
        }
        transaction.show(mFragments.get(0));
        transaction.commit();
    }

    @Override
    protected void initListener() {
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
    }

    private void changePosition(int position) {
        // Dismisses any popup the sales fragment has open before switching, so it is not left
        // showing over the other tab.
        mStatisticsReportFragment.hidePopWindow();
        FragmentTransaction transaction = mManager.beginTransaction();
        for (Fragment fragment : mFragments) {
            transaction.hide(fragment);
        }
        // Hides all children and shows the one at the selected position; with two tabs the
        // position is 0 or 1.
        transaction.show(mFragments.get(position)).commit();
    }

    @Override
    public void queryIsHaveCrmLimitSuccess(boolean isHaveLimit) {
        if(isHaveLimit){
            tabLayout.setVisibility(View.VISIBLE);
        } else {
            // Without CRM access the first tab is selected before the bar is hidden, so the sales
            // view cannot stay visible with no tab left to switch away from it.
            tabLayout.getTabAt(0).select();
            tabLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void getEventBusData(EventBusMode data) {
        super.getEventBusData(data);
        // On refresh, this adds the certification icon to the company label and rewrites the name
        // and state. It also re-runs the CRM check so the tab bar follows the current permission.
        if(data.getEventBusType() == EventBusType.REFRESH_DATA_FRAGMENT){
            Drawable leftDrawable = getResources().getDrawable(R.drawable.ic_biaoqian_renzheng);
            tvCompanyName.setCompoundDrawablesWithIntrinsicBounds(leftDrawable,null,null,null);

            BaseUtils.setCompanyNameAndState(tvCompanyName);

            mPresenter.queryIsHaveCrmLimit();
        }
    }
}
