/*
 * Culture screen with its own header: the base top bar is hidden, a back image closes the
 * activity, and the company name sits under the title. A CommonTabLayout and a ViewPager each hold
 * one culture list page and are kept in step both ways: selecting a tab moves the pager without
 * animation, and settling on a page marks the matching tab. Tab entries and fragments are matched
 * by position, so both lists must keep the same length and order.
 */
package com.brarerix.oa.culture;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarerix.base.model.TabEntity;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.R;
import com.brarerix.oa.culture.culture.list.CultureListFragment;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class CultureNewActivity extends BaseMVPActivity<CultureNewContract.View, CultureNewPresenter>
        implements CultureNewContract.View, View.OnClickListener, OnTabSelectListener, ViewPager.OnPageChangeListener {

    private ImageView mImgBack;
    private TextView mTvTitleTop;
    private TextView mTvCompanyName;
    private CommonTabLayout mTabLayout;
    private ViewPager mViewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.oa_activity_culture_new;
    }

    @Override
    protected void initView() {
        getTopbarView().hideTopBar();
        mImgBack = findViewById(R.id.img_back);
        mTvTitleTop = findViewById(R.id.tv_title_top);
        mTvCompanyName = findViewById(R.id.tv_company_name);
        mTabLayout = findViewById(R.id.tabLayout);
        mViewPager = findViewById(R.id.viewPager);
    }

    @Override
    protected void initData() {
        mTvTitleTop.setText(getString(R.string.oa_culture));
        mTvCompanyName.setText(SharedUtils.getCompanyName());
        BaseUtils.setCompanyNameAndState(mTvCompanyName);

        ArrayList<CustomTabEntity> tabEntityList = new ArrayList<>();
        tabEntityList.add(new TabEntity(getString(R.string.oa_culture), 0, 0));
        mTabLayout.setTabData(tabEntityList);
        mTabLayout.setCurrentTab(0);

        ArrayList<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new CultureListFragment());
        // The offscreen limit equals the page count, which is one here, so every page stays alive
        // while the pager is shown.
        mViewPager.setOffscreenPageLimit(fragmentList.size());
        mViewPager.setAdapter(new CultureNewAdapter(getSupportFragmentManager(), fragmentList));
        mViewPager.setCurrentItem(0);
    }

    @Override
    protected void initListener() {
        mImgBack.setOnClickListener(this);
        mTabLayout.setOnTabSelectListener(this);
        mViewPager.addOnPageChangeListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == mImgBack.getId()) {
            finish();
        }
    }

    @Override
    public void onTabSelect(int position) {
        // Passing false skips the slide animation, so a tab tap jumps straight to its page.
        mViewPager.setCurrentItem(position, false);
    }

    @Override
    public void onTabReselect(int position) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the tab indicator in step after a swipe.
        mTabLayout.setCurrentTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected String setTopBarTitle() {
        // No title is returned because initView hides the base top bar and the layout's own
        // tv_title_top shows the title.
        return null;
    }
}
