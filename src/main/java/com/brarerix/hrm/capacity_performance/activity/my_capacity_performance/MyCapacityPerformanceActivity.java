/*
 * Hosts two pages, the performance to-do list and the user's own performance, in a
 * NoScrollViewPager that stays in step with a tab bar. initView finds the views and registers with
 * the default EventBus, initData builds matching tabs and pages, and initListener links the two in
 * both directions. Picking a tab moves the pager without animation, and changing the page moves
 * the tab. A PERFORMANCE_COMMISSION_NUM event rewrites the first tab's title with a pending count,
 * or restores the plain title when the count is zero.
 */
package com.brarerix.hrm.capacity_performance.activity.my_capacity_performance;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.model.TabEntity;
import com.brarerix.base.widget.NoScrollViewPager;
import com.brarerix.hrm.R;
import com.brarerix.hrm.capacity_performance.activity.capacity_performance.CapacityPerformanceAdapter;
import com.brarerix.hrm.capacity_performance.fragment.my_performance.MyPerformanceFragment;
import com.brarerix.hrm.capacity_performance.fragment.performance_commission.PerformanceCommissionFragment;
import com.brarerix.mvp.BaseMVPActivity;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyCapacityPerformanceActivity extends BaseMVPActivity<MyCapacityPerformanceContract.View, MyCapacityPerformancePresenter> implements MyCapacityPerformanceContract.View, OnTabSelectListener, ViewPager.OnPageChangeListener {
    private NoScrollViewPager viewPager;
    private CommonTabLayout tabLayout;
    private CapacityPerformanceAdapter performanceAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_capacity_performance;
    }

    @Override
    protected String setTopBarTitle() {
        return "我的绩效";
    }

    @Override
    protected void initView() {
        // Registration comes first so the count events handled in getEventBusData can reach this
        // activity.
        EventBus.getDefault().register(this);
        tabLayout = findViewById(R.id.activity_my_capacity_performance_commonTabLayout);
        viewPager = findViewById(R.id.activity_my_capacity_performance_viewPager);
    }

    @Override
    protected void initData() {
        // initTabLayout uses tabLayout and viewPager, so the views must already have been found in
        // initView.
        initTabLayout();
    }

    @Override
    protected void initListener() {
        tabLayout.setOnTabSelectListener(this);
        viewPager.setOnPageChangeListener(this);
    }

    /**
     * Tab entries and fragments are added in the same order, so tab 0 matches page 0 (the to-do
     * list) and tab 1 matches page 1 (my performance).
     */
    private void initTabLayout() {
        List<Fragment> fragments = new ArrayList<>();
        // Tab集合，Title集合
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        titles.add("绩效待办");
        titles.add("我的绩效");
        tabEntities.add(new TabEntity("绩效待办"));
        tabEntities.add(new TabEntity("我的绩效"));
        tabLayout.setTabData(tabEntities);
        tabLayout.setCurrentTab(0);

        PerformanceCommissionFragment performanceFragment = new PerformanceCommissionFragment();
        MyPerformanceFragment myPerformanceFragment = new MyPerformanceFragment();
        fragments.add(performanceFragment);
        fragments.add(myPerformanceFragment);
        // With the limit equal to the page count (2), both fragments stay alive, so switching tabs
        // does not rebuild either one.
        viewPager.setOffscreenPageLimit(fragments.size());
        performanceAdapter = new CapacityPerformanceAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(performanceAdapter);
        viewPager.setCurrentItem(0);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        tabLayout.setCurrentTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    @Override
    public void onTabSelect(int position) {
        // Passing false jumps straight to the page instead of smooth-scrolling to it.
        viewPager.setCurrentItem(position, false);
    }

    @Override
    public void onTabReselect(int position) {

    }

    @Override
    public void getEventBusData(EventBusMode eventBusMode) {
        super.getEventBusData(eventBusMode);
        if (eventBusMode.getEventBusType().equals(EventBusType.PERFORMANCE_COMMISSION_NUM)) {
            int tempInt = eventBusMode.getTempInt();
            // Index 0 is the to-do tab, so the count is always shown on that tab.
            TextView titleView = tabLayout.getTitleView(0);
            // A count of 0 shows the plain title. A count of 3 fills performance_commission_num
            // with 3.
            if (tempInt == 0) {
                titleView.setText(getString(R.string.performance_commission));
            } else {
                titleView.setText(getString(R.string.performance_commission_num, tempInt));
            }
        }
    }
}
