/*
 * Hosts the salary pages in a ViewPager with a CommonTabLayout, but builds neither until the
 * permission query answers. initData starts the query. querySalaryPermissionSuccess then sets
 * havePermission and runs initTitleData before initViewPager, so the tab entities and fragment
 * list exist before they are bound. Tab taps and page swipes each update the other and the status
 * bar text style.
 */
package com.brarerix.hrm.salary.main;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import com.brarerix.base.model.QueryAppModelCodeResult;
import com.brarerix.base.model.TabEntity;
import com.brarerix.base.utils.StatusUtils;
import com.brarerix.hrm.R;
import com.brarerix.hrm.salary.manage.SalaryManageFragment;
import com.brarerix.hrm.salary.mine.SalaryMineFragment;
import com.brarerix.hrm.salary.smart_pay.SmartPayFragment;
import com.brarerix.mvp.BaseMVPActivity;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * 工资相关主页
 */
public class SalaryMainActivity extends BaseMVPActivity<SalaryMainContract.View, SalaryMainPresenter> implements SalaryMainContract.View {

    /**
     * The titles and the two icon arrays are parallel by index. initTitleData reads all three with
     * the title index, so they must keep the same length.
     */
    private String[] mTitles = {"智能薪酬", "我的", "管理"};
    private int[] mIconUnSelectIds = {R.drawable.ic_salary_smart_pay_un_select, R.drawable.ic_salary_mine_un_select, R.drawable.ic_salary_manage_un_select};
    private int[] mIconSelectIds = {R.drawable.ic_salary_smart_pay_select, R.drawable.ic_salary_mine_select, R.drawable.ic_salary_manage_select};
    private ViewPager mViewPager;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private List<Fragment> mFragments = new ArrayList<>();
    private CommonTabLayout mTabLayout;
    /**
     * Stays false until querySalaryPermissionSuccess runs, and decides whether one page or three
     * are built.
     */
    private boolean havePermission;

    @Override
    protected String setTopBarTitle() {
        return "";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_salary_main;
    }

    @Override
    protected void initView() {
        mViewPager = (ViewPager) findViewById(R.id.view_pager);
        mTabLayout = (CommonTabLayout) findViewById(R.id.tab_layout);
    }

    @Override
    protected void initData() {
        getTopbarView().fullScreen();
        // The pager and tabs are only set up in this query's callback, so the screen has no pages
        // until the query answers.
        mPresenter.querySalaryPermission();
    }

    private void initTitleData() {
        for (int i = 0; i < mTitles.length; i++) {
            // All three tab entries are added even when only one page is built; the tab layout is
            // then hidden, so the extra entries never show.
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnSelectIds[i]));
        }
        if (havePermission) {
            mTabLayout.setVisibility(View.VISIBLE);
            mFragments.add(new SmartPayFragment());
            mFragments.add(new SalaryMineFragment());
            mFragments.add(new SalaryManageFragment());
        } else {
            // without management permission only the personal page is shown
            mTabLayout.setVisibility(View.GONE);
            // The lone page is the same SalaryMineFragment that sits at index 1 in the full
            // layout, so the index-1 style is applied here directly, since no tab is shown to
            // select it.
            setStatusBarColor(1);
            mFragments.add(new SalaryMineFragment());
        }
    }

    private void initViewPager() {
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }
        });

        mTabLayout.setTabData(mTabEntities);
        mViewPager.setCurrentItem(0);
        // Keeps every page alive off screen (three, or one without permission), so switching tabs
        // does not recreate fragments or reload their data.
        mViewPager.setOffscreenPageLimit(mFragments.size());
    }

    @Override
    protected void initListener() {
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Jumps without a smooth scroll. The pager's onPageSelected then sets the tab
                // again and repeats the status bar call.
                mViewPager.setCurrentItem(position, false);
                setStatusBarColor(position);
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
                mTabLayout.setCurrentTab(position);
                setStatusBarColor(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void setStatusBarColor(int position) {
        // Index 1 passes false to changeStatusTextColor and every other index passes true.
        if (1 == position) {
            StatusUtils.changeStatusTextColor(this, false);
        } else {
            StatusUtils.changeStatusTextColor(this, true);
        }
    }

    @Override
    public void querySalaryPermissionSuccess(List<QueryAppModelCodeResult> data) {
        // Reset before scanning, so a null list, an empty list, or one with no matching code
        // leaves only the single page.
        havePermission = false;
        if (!CollectionUtils.isEmpty(data)) {
            for (QueryAppModelCodeResult result : data) {
                if (TextUtils.equals(result.getCode(), "HRM-M17-P1")) {
                    havePermission = true;
                }
            }
        }


        // Titles must be filled first, because initViewPager hands mTabEntities to setTabData.
        initTitleData();
        initViewPager();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }
}
