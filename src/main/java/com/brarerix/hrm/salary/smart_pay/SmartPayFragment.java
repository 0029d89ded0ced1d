/*
 * Hosts two list pages, the salary list and the pay slip list, in a ViewPager kept in step with a
 * tab strip, and sends one search box's text to both. initView binds the views, and initData
 * registers for EventBus events and then builds the tabs, the fragments and the pager in that
 * order. initListener wires the text, tab, page and clear-button listeners. Each text change
 * toggles the clear button and calls search on both child lists, and a SALARY_HOME_REFRESH event
 * empties the box so that it flows through the same watcher.
 */
package com.brarerix.hrm.salary.smart_pay;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.model.TabEntity;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.widget.TopbarView;
import com.brarerix.hrm.R;
import com.brarerix.hrm.salary.main.SalaryMainActivity;
import com.brarerix.hrm.salary.pay_slip_list.PaySlipListFragment;
import com.brarerix.hrm.salary.salary_list.SalaryListFragment;
import com.brarerix.mvp.BaseMVPFragment;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SmartPayFragment extends BaseMVPFragment {
    private TopbarView mTopBarView;
    private EditText mEtSearch;
    private RelativeLayout mLayoutSearchDel;
    private CommonTabLayout mTabLayout;
    private ViewPager mViewPager;


    /**
     * Page fragments in tab order; position i here must match tab i in mTabEntities, since tab
     * clicks and page swipes pass the same index between the two.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    /**
     * Kept as fields so setSearch can reach both pages directly instead of asking the pager for
     * them.
     */
    private SalaryListFragment salaryListFragment;
    private PaySlipListFragment paySlipListFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_smart_pay;
    }

    @Override
    protected void initView(View mRoot) {
        mTopBarView = mRoot.findViewById(R.id.top_bar);
        mEtSearch = mRoot.findViewById(R.id.et_search);
        mLayoutSearchDel = mRoot.findViewById(R.id.layout_search_del);
        mTabLayout = mRoot.findViewById(R.id.tab_layout);
        mViewPager = mRoot.findViewById(R.id.view_pager);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registration lets getReceiver receive EventBusMode events on the main thread.
        EventBus.getDefault().register(this);
        // The order matters: initViewPager reads mFragmentList and mTabEntities, which
        // initTabLayout fills.
        intiTopBarView();
        //初始化TabLayout
        initTabLayout();
        //初始化ViewPager
        initViewPager();
    }

    private void intiTopBarView() {
        // The back action closes the host activity; the null check covers a fragment that is no
        // longer attached, where getActivity returns null.
        BaseUtils.initTopBarView(mTopBarView, "智能薪酬", (v) -> {
            SalaryMainActivity activity = (SalaryMainActivity) getActivity();
            if (activity != null) {
                activity.finish();
            }
        });
    }

    private void initTabLayout() {
        mTabEntities = new ArrayList<>();
        // Entry 0 is the salary page and entry 1 the pay slip page, the same order in which the
        // fragments are added below.
        mTabEntities.add(new TabEntity("计算薪资", 0, 0));
        mTabEntities.add(new TabEntity("工资条", 0, 0));

        mFragmentList = new ArrayList<>();
        // New instances are the default; the loop below replaces them with any instances already
        // attached to the child manager.
        salaryListFragment = new SalaryListFragment();
        paySlipListFragment = new PaySlipListFragment();
        // After a restore the pager shows the pages the child manager brought back, so those are kept.
        for (Fragment fragment : getChildFragmentManager().getFragments()) {
            if (fragment instanceof SalaryListFragment) {
                salaryListFragment = (SalaryListFragment) fragment;
            } else if (fragment instanceof PaySlipListFragment) {
                paySlipListFragment = (PaySlipListFragment) fragment;
            }
        }
        mFragmentList.add(salaryListFragment);
        mFragmentList.add(paySlipListFragment);
    }


    private void initViewPager() {
        // getItem hands back the stored instance instead of creating one, so the pager page and
        // the field used by setSearch are the same object.
        FragmentPagerAdapter mAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragmentList.get(position);
            }

            @Override
            public int getCount() {
                return mFragmentList.size();
            }
        };
        mViewPager.setAdapter(mAdapter);
        mTabLayout.setTabData(mTabEntities);

        mViewPager.setCurrentItem(0);
        // A limit equal to the page count (2) keeps both pages alive while swiping, so neither
        // list is torn down between searches.
        mViewPager.setOffscreenPageLimit(mFragmentList.size());
    }


    @Override
    protected void initListener() {
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text hides the clear button and any other text shows it; the search runs
                // in both cases, so emptying the box also resets both lists with "".
                if (TextUtils.isEmpty(s.toString())) {
                    mLayoutSearchDel.setVisibility(View.GONE);
                } else {
                    mLayoutSearchDel.setVisibility(View.VISIBLE);
                }

                setSearch(s.toString());
            }
        });
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // A tab click moves the pager, and the pager listener then calls setCurrentTab
                // with the same index, so the two stay in step.
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                //切换Tab
                mTabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mLayoutSearchDel.setOnClickListener((v) -> {
            // setText fires afterTextChanged, which hides the button and already searches with an
            // empty string.
            // Clearing the box reaches both lists through its watcher.
            mEtSearch.setText("");
        });
    }

    /**
     * Sends the same query to both lists, not only the visible one; each null check skips a page
     * that is not set.
     */
    private void setSearch(String s) {
        if (salaryListFragment != null) {
            salaryListFragment.search(s);
        }
        if (paySlipListFragment != null) {
            paySlipListFragment.search(s);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getReceiver(EventBusMode mode) {
        // Only refresh events are handled; any other event type is ignored.
        if (mode.getEventBusType() == EventBusType.SALARY_HOME_REFRESH) {
            // Clearing the box reaches both lists through its watcher.
            mEtSearch.setText("");
        }
    }
}
