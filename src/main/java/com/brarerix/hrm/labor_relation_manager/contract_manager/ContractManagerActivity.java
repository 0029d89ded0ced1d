/*
 * Contract management screen that hosts three contract list pages in a ViewPager linked to a
 * sliding tab bar. initData builds the pages with indices 0, 1 and 2, whose order lines up with
 * the three tab titles. A search box broadcasts its current text as a KeyEventBus event on
 * EventBus whenever the text changes, is cleared, or the IME search action fires, so listeners can
 * reload with the keyword. The add button opens the contract editor with actionType 0. Tab taps
 * and page swipes both record the visible index in currentTab.
 */
package com.brarerix.hrm.labor_relation_manager.contract_manager;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.brarerix.base.widget.ClearEditText;
import com.brarerix.hrm.R;
import com.brarerix.hrm.event.KeyEventBus;
import com.brarerix.hrm.labor_relation_manager.list.ContractListFragment;
import com.brarerix.hrm.labor_relation_manager.operation.AddOrEditContractActivity;
import com.brarerix.hrm.model.PageUtilOfStaffContractVO;
import com.brarerix.mvp.BaseMVPActivity;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 合同管理界面
 */
public class ContractManagerActivity extends BaseMVPActivity<ContractManagerContract.View, ContractManagerPresenter>
        implements View.OnClickListener, TextView.OnEditorActionListener, ContractManagerContract.View, OnTabSelectListener {

    /**
     * Position i in this list is page i, and its title is mTitles[i], so both must keep the same
     * order and length.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * The titles are indexed by page position in getPageTitle, so there must be at least as many
     * titles as fragments.
     */
    private final String[] mTitles = {
            "待续签", "进行中", "已终止"
    };

    private ViewPager viewPager;

    private ClearEditText mEtSearch;
    /**
     * Written by both onTabSelect and SearchPageListener, so it follows taps as well as swipes.
     */
    private int currentTab;
    private DetailViewPagerAdapter pagerAdapter;
    private SlidingTabLayout tabLayout;


    @Override
    protected int getLayoutId() {
        return R.layout.hrm_activity_contract_manager_layout;
    }


    @Override
    protected void initView() {
        tabLayout = findViewById(R.id.employee_detail_tab);
        viewPager = findViewById(R.id.employee_detail_viewpager);
        mEtSearch = (ClearEditText) findViewById(R.id.ll_employee_search);
        // Clearing the box posts an event too, so listeners get a search with no key.
        mEtSearch.setmClearListener(new ClearEditText.ClearListener() {
            @Override
            public void clearListener() {
                postEvent();
            }
        });
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // An event is posted after every edit, so each keystroke triggers a broadcast.
            @Override
            public void afterTextChanged(Editable s) {
                postEvent();
            }
        });

        findViewById(R.id.iv_add_contract).setOnClickListener(this);

    }

    @Override
    protected void initData() {
        tabLayout.setOnTabSelectListener(this);

        mFragments.add(ContractListFragment.newInstance(0));
        mFragments.add(ContractListFragment.newInstance(1));
        mFragments.add(ContractListFragment.newInstance(2));
        pagerAdapter = new DetailViewPagerAdapter(getSupportFragmentManager());
        // With the limit equal to the page count (3), no page is destroyed when it goes
        // off-screen.
        viewPager.setOffscreenPageLimit(mFragments.size());
        viewPager.setOnPageChangeListener(new SearchPageListener());
        viewPager.setAdapter(pagerAdapter);
        // The tab layout reads pages and titles from the adapter, so this call comes after
        // setAdapter.
        tabLayout.setViewPager(viewPager);
    }

    @Override
    protected void initListener() {
        mEtSearch.setOnEditorActionListener(this);
    }

    @Override
    protected String setTopBarTitle() {
        return "合同管理";
    }

    @Override
    public void getBundle() {

    }

    @Override
    public void onTabSelect(int position) {
        currentTab = position;
    }

    @Override
    public void onTabReselect(int position) {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_add_contract) {
            //新增合同界面跳转
            Intent intent = new Intent();
            // The intent has no target class set here; the base-class startActivity overload
            // receives AddOrEditContractActivity separately.
            intent.putExtra("actionType",0);
            startActivity(intent, AddOrEditContractActivity.class);
        }
    }

    /**
     * This screen does nothing with the presenter's list result.
     */
    @Override
    public void requestListSuccess(PageUtilOfStaffContractVO resultsBean) {

    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the IME search action is consumed. Any other action returns false so the editor's
        // default handling still runs.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            postEvent();
            return true;
        }
        return false;
    }

    /**
     * Builds a fresh event each time. The key is set only for non-empty text, so a cleared box
     * sends an event with no key assigned.
     */
    private void postEvent() {
        KeyEventBus eventBus = new KeyEventBus();
        if (!TextUtils.isEmpty(mEtSearch.getText())) {
            eventBus.setKey(mEtSearch.getText().toString());
        }
        EventBus.getDefault().post(eventBus);

    }

    /**
     * Keeps currentTab in step when the user swipes between pages instead of tapping a tab.
     */
    private class SearchPageListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            currentTab = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    /**
     * Serves the fragments already built in mFragments rather than creating new ones in getItem.
     */
    private class DetailViewPagerAdapter extends FragmentPagerAdapter {
        public DetailViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }
}
