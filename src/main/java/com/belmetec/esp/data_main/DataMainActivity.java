/*
 * Builds a data screen with a custom header and five tabs, each backed by a fragment inside a
 * ViewPager. The base activity runs the hooks in turn. initView binds the header and pager views.
 * initData hides the base top bar, fills the header and builds the pager. initListener wires the
 * back arrow. initData depends on the fields set in initView. The tab title array and the fragment
 * list are paired by index, so both must keep the same length and order.
 */
package com.belmetec.esp.data_main;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belmetec.esp.R;
import com.belmetec.esp.data_main.data_depend.DependDataFragment;
import com.belmetec.esp.data_main.data_policy.PolicyDataFragment;
import com.belmetec.esp.green_through_train.government.GovernmentGreenThroughTrainFragment;
import com.brarerix.base.adapter.BasePagerFragmentAdapter;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.mvp.BaseMVPActivity;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Passes its own contract view and presenter types to the base MVP activity and handles its clicks
 * itself.
 */
public class DataMainActivity extends BaseMVPActivity<DataMainContract.View, DataMainPresenter> implements DataMainContract.View,View.OnClickListener {

    private ImageView mImgBack;
    private TextView mTvTitleTop;
    private TextView mTvCompanyName;
    private SlidingTabLayout mTabLayout;
    private ViewPager mViewPager;

    private BasePagerFragmentAdapter mPagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.esp_activity_data_main;
    }


    @Override
    protected String setTopBarTitle() {
        // Returns null because the base top bar is hidden in initData and the title is written to
        // mTvTitleTop instead.
        return null;
    }

    @Override
    protected void initView() {
        mImgBack = findViewById(R.id.img_back);
        mTvTitleTop = findViewById(R.id.tv_title_top);
        mTvCompanyName = findViewById(R.id.tv_company_name);
        mTabLayout = findViewById(R.id.tabLayout);
        mViewPager = findViewById(R.id.viewPager);
    }

    @Override
    protected void initData() {
        // The base top bar is hidden first so only this layout's own title row shows.
        getTopbarView().hideTopBar();
        mTvTitleTop.setText("数据");
        //设置单位名称及单位状态
        BaseUtils.setCompanyNameAndState(mTvCompanyName);
        //Tab数据源
        String [] tabTitles = new String[]{"服务数据","直通车数据","政策数据","知识库数据","专家库数据"};
        //Fragment数据源
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new DependDataFragment());
        // The second tab reuses a fragment from another package with argument 1. The last three
        // tabs reuse PolicyDataFragment with types 1, 2 and 3, which pick their header images.
        fragmentList.add(GovernmentGreenThroughTrainFragment.newInstance(1));
        fragmentList.add(PolicyDataFragment.newInstance(1));
        fragmentList.add(PolicyDataFragment.newInstance(2));
        fragmentList.add(PolicyDataFragment.newInstance(3));

        //初始化适配器
        mPagerAdapter = new BasePagerFragmentAdapter(getSupportFragmentManager(),fragmentList);
        // The off-screen limit equals the list size (5), so pages stay alive while the user
        // switches tabs instead of being destroyed and rebuilt.
        mViewPager.setOffscreenPageLimit(fragmentList.size());
        mViewPager.setAdapter(mPagerAdapter);
        // The tab strip is bound only after the adapter is set, and its titles line up with the
        // fragments by index.
        mTabLayout.setViewPager(mViewPager,tabTitles);
        // Selects index 0 on both the strip and the pager so they start in step.
        mTabLayout.setCurrentTab(0);
        mViewPager.setCurrentItem(0);

    }


    @Override
    protected void initListener() {
        mImgBack.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        // Matches by id; the back image is the only view registered here, so a tap on it closes
        // the screen.
        if (view.getId() == mImgBack.getId()){
            finish();
        }
    }
}
