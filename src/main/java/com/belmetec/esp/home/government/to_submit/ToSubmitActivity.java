/*
 * Hosts two ToSubmitFragment tabs under a shared search box: "我提交的" is created with argument 1 and
 * "所有" with 0. Both new search text and PROBLEM_MATTER_LIST_REFRESH events go through refreshList,
 * which passes the keyword to every fragment's searchTitle. The create button opens
 * BlowWhistleCreateActivity with a source code of 3 and a create code of 4. initView registers the
 * activity on the default EventBus so that getEventBusData receives refresh events.
 */
package com.belmetec.esp.home.government.to_submit;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.belmetec.esp.R;
import com.belmetec.esp.blow_whistle.create.BlowWhistleCreateActivity;
import com.belmetec.esp.home.government.to_submit.to_submit_fragment.ToSubmitFragment;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.widget.BaseEditTextCanClear;
import com.brarerix.mvp.BaseMVPActivity;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 问题事项代为提交页面
 */
public class ToSubmitActivity extends BaseMVPActivity {

    private BaseEditTextCanClear mEtSearch;
    private SlidingTabLayout mTabLayout;
    private ViewPager mViewPager;
    private ImageView mIvCreate;
    private List<Fragment> mFragmentList = new ArrayList<>();

    @Override
    protected String setTopBarTitle() {
        return "代为提交";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.esp_activity_to_submit;
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        mEtSearch = (BaseEditTextCanClear) findViewById(R.id.et_search);
        mTabLayout = (SlidingTabLayout) findViewById(R.id.tab_layout);
        mViewPager = (ViewPager) findViewById(R.id.view_pager);
        mIvCreate = (ImageView) findViewById(R.id.include_createImageView);
    }

    @Override
    protected void initData() {
        // The result is set at once, so the caller gets RESULT_OK whenever this screen closes,
        // whatever the user did here.
        setResult(RESULT_OK);
        initTabLayout();
    }

    private void initTabLayout() {
        String[] mTitles = {"我提交的", "所有"};
        // The pager adapter reads mFragmentList on each getCount and getItem call, so the list
        // must be filled before setAdapter.
        mFragmentList = new ArrayList<>();
        mFragmentList.add(ToSubmitFragment.newInstance(1));
        mFragmentList.add(ToSubmitFragment.newInstance(0));
        SimpleFragmentPagerAdapter mAdapter = new SimpleFragmentPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mAdapter);
        // The limit equals the page count, which keeps both fragments alive so that refreshList
        // reaches each of them.
        mViewPager.setOffscreenPageLimit(mFragmentList.size());
        // The title order must match the fragment order in mFragmentList.
        mTabLayout.setViewPager(mViewPager, mTitles);
        mTabLayout.setCurrentTab(0);
        mViewPager.setCurrentItem(0);
    }

    /**
     * Serves the pages straight from mFragmentList; FragmentPagerAdapter may reuse fragments that
     * the FragmentManager already holds instead of calling getItem again.
     */
    private class SimpleFragmentPagerAdapter extends FragmentPagerAdapter {


        SimpleFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }
    }

    @Override
    protected void initListener() {
        mEtSearch.setOnEtContentListener(s -> refreshList(s));
        mIvCreate.setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.putExtra("source_code", 3);
            intent.putExtra("create_code", 4);
            startActivity(intent, BlowWhistleCreateActivity.class);
        });
    }

    private void refreshList(String key) {
        for (Fragment fragment : mFragmentList) {
            // The cast holds because initTabLayout adds only ToSubmitFragment instances.
            ToSubmitFragment toToBeReceivedFragment = (ToSubmitFragment) fragment;
            if (toToBeReceivedFragment == null) return;
            toToBeReceivedFragment.searchTitle(key);
        }
    }

    @Override
    public void getEventBusData(EventBusMode eventBusMode) {
        super.getEventBusData(eventBusMode);
        if (eventBusMode.getEventBusType() == EventBusType.PROBLEM_MATTER_LIST_REFRESH) {
            // The refresh reuses the current search text, so a filtered list stays filtered.
            refreshList(mEtSearch.getText());
        }
    }



}
