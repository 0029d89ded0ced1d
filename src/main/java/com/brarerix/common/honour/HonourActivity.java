/*
 * Honour board screen with a sliding tab strip over a pager of honour list pages. initData sets
 * the header, reads the requested tab from the intent and asks the presenter whether the user has
 * the CRM module. The answer arrives in queryIsHaveCrmLimitSuccess, which builds the pages, binds
 * the tab strip to the pager and selects the requested tab. The tab and pager listeners keep the
 * two in step in both directions. The sales tab exists only with CRM, so the requested index is
 * shifted when that tab is missing.
 */
package com.brarerix.common.honour;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.common.CommonCode;
import com.brarerix.common.R;
import com.brarerix.common.data_home.selecttime.EventBusParam;
import com.brarerix.common.honour.fragment.HonourDataFragment;
import com.brarerix.mvp.BaseMVPActivity;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 荣誉榜
 */

public class HonourActivity extends BaseMVPActivity<HonourContract.View, HonourPresenter> implements HonourContract.View {

    //左侧按钮
    private ImageView mIvBack;
    //二级标题
    private TextView mTvTitle, mTvCompany;
    //TabLayout
    private SlidingTabLayout mTabLayout;
    //ViewPager
    private ViewPager mViewPager;
    //该模块下面模块Fragment
    private List<Fragment> mFragments = new ArrayList<>();
    //各标签的Fragment
    private HonourDataFragment mPesFragment, mWorkFragment, mSaleFragment, mHrmFragment;
    //选中的标签
    private int mCheckPosition = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_honour;
    }

    @Override
    protected void initView() {
        mIvBack = findViewById(R.id.img_back);
        mTvTitle = findViewById(R.id.tv_title_top);
        mTvCompany = findViewById(R.id.tv_company_name);
        mTabLayout = findViewById(R.id.tab_layout);
        mViewPager = findViewById(R.id.view_pager);
    }

    @Override
    protected void initData() {
        initTitle();
        getIntentData();
        mPresenter.queryIsHaveCrmLimit();
    }

    /**
     * 获取intent携带过来的值
     */
    private void getIntentData() {
        // Index in the full four-tab order (execution, work, sales, performance), defaulting to
        // the first tab. It is applied only after the CRM answer, once the pages exist.
        mCheckPosition = getIntent().getIntExtra("position", 0);
    }

    /**
     * top titlebar
     */
    private void initTitle() {
        getTopbarView().hideTopBar();
        mTvTitle.setText("荣誉榜");
        BaseUtils.setCompanyNameAndState(mTvCompany);
    }

    @Override
    protected void initListener() {
        mIvBack.setOnClickListener(v -> finish());
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // A tab tap scrolls the pager smoothly; onPageSelected below moves the tab back
                // the other way when the user swipes.
                mViewPager.setCurrentItem(position, true);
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
                //切换到对应的标签
                mTabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected String setTopBarTitle() {
        return "荣誉榜";
    }

    @Override
    public void queryIsHaveCrmLimitSuccess(boolean isCrm) {
        //获取当前系统的时间
        String currTime = DateSelectUtils.getCurrDate("yyyy-MM-dd");
        //工作动态
        EventBusParam emParamWorkDy = new EventBusParam();
        // The work tab filters by a single day, today, under top index 1.
        emParamWorkDy.setTopIndex(1);
        emParamWorkDy.setDayTime(currTime);
        //通用：当月第一天至最后一天
        EventBusParam emParamCom = new EventBusParam();
        // The other tabs all share this one object, covering the first to last day of the current
        // month with the day and week choices hidden.
        emParamCom.setStartTime(DateSelectUtils.getFirstDayOfMonth(currTime, "yyyy-MM-dd", "yyyy-MM-dd"));
        emParamCom.setEndTime(DateSelectUtils.getLastDayOfMonth(currTime, "yyyy-MM-dd", "yyyy-MM-dd"));
        emParamCom.setTopIndex(7);
        emParamCom.setShowDay(false);
        emParamCom.setShowWeek(false);

        //标签数据
        List<String> titles = new ArrayList<>();
        // The page list is rebuilt so it matches the tab titles added below, with one fragment per
        // title.
        mFragments = new ArrayList<>();
        //最牛执行力
        titles.add("最牛执行力");
        mPesFragment = HonourDataFragment.newInstance(new BundleData(CommonCode.HONOUR_TYPE_PES, emParamCom));
        mFragments.add(mPesFragment);
        //工作狂人
        titles.add("工作狂人");
        mWorkFragment = HonourDataFragment.newInstance(new BundleData(CommonCode.HONOUR_TYPE_WORK, emParamWorkDy));
        mFragments.add(mWorkFragment);
        //销售达人，仅有CRM权限时显示
        if (isCrm) {
            titles.add("销售达人");
            mSaleFragment = HonourDataFragment.newInstance(new BundleData(CommonCode.HONOUR_TYPE_SALE, emParamCom));
            mFragments.add(mSaleFragment);
        }
        //绩效高手
        titles.add("绩效高手");
        mHrmFragment = HonourDataFragment.newInstance(new BundleData(CommonCode.HONOUR_TYPE_HRM, emParamCom));
        mFragments.add(mHrmFragment);

        // Titles and fragments are added in pairs, so the array length equals the page count and
        // tab i names page i.
        String[] tabArray = titles.toArray(new String[mFragments.size()]);
        // A limit equal to the page count keeps every page alive, so no page is destroyed while it
        // is off screen.
        mViewPager.setOffscreenPageLimit(mFragments.size());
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

        //布局
        mTabLayout.setViewPager(mViewPager, tabArray);

        //唯独CRM无权限时需要单独处理
        int position;
        if (isCrm) {
            mViewPager.setCurrentItem(mCheckPosition);
            mTabLayout.setCurrentTab(mCheckPosition);
        } else {
            // Without CRM the sales page at index 2 is absent, so later indexes move down by one:
            // a request for 3 (performance) becomes 2. A request for 2 stays 2 and lands on
            // performance, which is now the last page.
            if (mCheckPosition > 2) {
                position = mCheckPosition - 1;
            } else {
                position = mCheckPosition;
            }
            mViewPager.setCurrentItem(position);
            mTabLayout.setCurrentTab(position);
        }
    }
}
