/*
 * Honour board screen with a collapsing header, an icon tab strip and a pager of honour list
 * pages. initData makes the layout full screen, sets up the collapsing toolbar, reads the
 * requested tab and asks the presenter about the CRM module. queryIsHaveCrmLimitSuccess then
 * builds the pages and tab entries in the same order and selects the requested tab. initListener
 * fades the toolbar in as the header collapses. It also keeps the tab strip and pager in step,
 * since the two are linked only through these listeners.
 */
package com.brarerix.common.honour;

import android.graphics.Color;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.brarerix.base.model.TabEntity;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.utils.DensityUtils;
import com.brarerix.base.utils.StatusUtils;
import com.brarerix.common.CommonCode;
import com.brarerix.common.R;
import com.brarerix.common.data_home.selecttime.EventBusParam;
import com.brarerix.common.honour.fragment.HonourDataFragment;
import com.brarerix.mvp.BaseMVPActivity;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 荣誉榜
 */
public class HonourNewActivity extends BaseMVPActivity<HonourContract.View, HonourPresenter> implements HonourContract.View {

    private AppBarLayout mBarLayout;
    private CollapsingToolbarLayout mToolBarLayout;
    private Toolbar mToolBar;
    private TextView mTvTitle;
    //TabLayout
    private CommonTabLayout mTabLayout;
    //ViewPager
    private ViewPager mViewPager;
    //该模块下面模块Fragment
    private List<Fragment> mFragments = new ArrayList<>();

    //选中的标签
    private int mCheckPosition = 0;
    //tab model
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_honour_new;
    }

    @Override
    protected void initView() {
        mToolBarLayout = findViewById(R.id.tool_bar_layout);
        mTabLayout = findViewById(R.id.tab_layout);
        mViewPager = findViewById(R.id.view_pager);

        //title
        mBarLayout = findViewById(R.id.appbar);
        mToolBar = findViewById(R.id.toolbar);
        mTvTitle = findViewById(R.id.tv_title);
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
        // Index in the full four-tab order, defaulting to the first tab. It is applied only once
        // the pages are built.
        mCheckPosition = getIntent().getIntExtra("position", 0);
    }

    /**
     * top titlebar
     */
    private void initTitle() {
        getTopbarView().fullScreen();
        //沉浸
        StatusUtils.changeStatusTextColor(this, false);
        //使 ToolBar紧靠着StatusBar
        mToolBar.post(() -> {
            //获取toolbar实际高度，后获取状态栏的高度，使toolbar 下移状态栏的高度。
            mToolBar.setPadding(0, DensityUtils.getStatusBarHeight(this), 0, 0);
            CollapsingToolbarLayout.LayoutParams lp = (CollapsingToolbarLayout.LayoutParams) mToolBar.getLayoutParams();
            //给toolbar 增加高度，增加的高度为状态栏的高度。
            lp.height = DensityUtils.getStatusBarHeight(this) + DensityUtils.dpToPx(this, 45);
            mToolBar.setLayoutParams(lp);
        });
        //折叠时文字居中
        mToolBarLayout.setCollapsedTitleGravity(Gravity.CENTER);
        //展开时文字左下（因为要为下面的tab留位置）
        mToolBarLayout.setExpandedTitleGravity(Gravity.START | Gravity.BOTTOM);
        //展开、折叠时文字颜色
        mToolBarLayout.setExpandedTitleColor(Color.WHITE);
        mToolBarLayout.setCollapsedTitleTextColor(getResources().getColor(R.color.colorAccent));
    }

    @Override
    protected void initListener() {
        //返回按钮
        mToolBar.setNavigationOnClickListener(v -> finish());

        //toolbar 随滑动渐变
        mToolBar.getBackground().mutate().setAlpha(0);
        final int finalToolBarHeight = DensityUtils.getStatusBarHeight(this);
        // Scroll distance at which the toolbar becomes opaque: 157dp less the status bar height.
        final int finalTargetOffset = -finalToolBarHeight + DensityUtils.dpToPx(this, 157);
        mBarLayout.addOnOffsetChangedListener((AppBarLayout appBarLayout, int verticalOffset) -> {
            // verticalOffset is 0 when expanded and grows more negative while the header
            // collapses. Before the target, alpha is the scrolled fraction of 255 in integer math:
            // with a 400px target, an offset of -200 gives 255*200/400 = 127. Past the target the
            // toolbar is opaque, the title shows and the tabs get the rounded white background.
            if (verticalOffset > -finalTargetOffset) {
                mTvTitle.setVisibility(View.GONE);
                mToolBar.getBackground().mutate().setAlpha(255 * (-verticalOffset) / finalTargetOffset); //渐变
                mTabLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_honour_tab_bg));
            } else {
                mToolBar.getBackground().mutate().setAlpha(255); //最上面
                mTvTitle.setVisibility(View.VISIBLE);
                mTabLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_bg_white_top_12));
            }
        });

        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // A tab tap scrolls the pager smoothly; onPageSelected moves the tab back when the
                // user swipes.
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
        // The work tab filters by today only, under top index 1. The other tabs share one object
        // spanning the current month's first to last day, with the day and week choices hidden.
        emParamWorkDy.setTopIndex(1);
        emParamWorkDy.setDayTime(currTime);
        //通用：当月第一天至最后一天
        EventBusParam emParamCom = new EventBusParam();
        emParamCom.setStartTime(DateSelectUtils.getFirstDayOfMonth(currTime, "yyyy-MM-dd", "yyyy-MM-dd"));
        emParamCom.setEndTime(DateSelectUtils.getLastDayOfMonth(currTime, "yyyy-MM-dd", "yyyy-MM-dd"));
        emParamCom.setTopIndex(7);
        emParamCom.setShowDay(false);
        emParamCom.setShowWeek(false);

        //标签数据
        mFragments = new ArrayList<>();
        //最牛执行力
        mTabEntities.add(new TabEntity("最牛执行力", R.drawable.ic_honour_tab_pes, R.drawable.ic_honour_tab_pes_default));
        HonourDataFragment mPesFragment = HonourDataFragment.newInstance(new BundleData(CommonCode.HONOUR_TYPE_PES, emParamCom));
        mFragments.add(mPesFragment);
        //工作狂人
        mTabEntities.add(new TabEntity("工作狂人", R.drawable.ic_honour_tab_work, R.drawable.ic_honour_tab_work_default));
        HonourDataFragment mWorkFragment = HonourDataFragment.newInstance(new BundleData(CommonCode.HONOUR_TYPE_WORK, emParamWorkDy));
        mFragments.add(mWorkFragment);
        //销售达人，仅有CRM权限时显示
        if (isCrm) {
            mTabEntities.add(new TabEntity("销售达人", R.drawable.ic_honour_tab_sale, R.drawable.ic_honour_tab_sale_default));
            HonourDataFragment mSaleFragment = HonourDataFragment.newInstance(new BundleData(CommonCode.HONOUR_TYPE_SALE, emParamCom));
            mFragments.add(mSaleFragment);
        }

        //绩效高手
        mTabEntities.add(new TabEntity("绩效高手", R.drawable.ic_honour_tab_hrm, R.drawable.ic_honour_tab_hrm_default));
        HonourDataFragment mHrmFragment = HonourDataFragment.newInstance(new BundleData(CommonCode.HONOUR_TYPE_HRM, emParamCom));
        mFragments.add(mHrmFragment);

        // Equal to the page count, so no page is destroyed while it is off screen.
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

        //唯独CRM无权限时需要单独处理
        int position;
        if (isCrm) {
            position = mCheckPosition;
        } else {
            // Without CRM the sales page at index 2 is missing, so later indexes shift down by
            // one: 3 becomes 2, the performance page. A request for 2 also lands there.
            if (mCheckPosition > 2) {
                position = mCheckPosition - 1;
            } else {
                position = mCheckPosition;
            }
        }
        // The tabs exist only after setTabData, so it runs before a tab is selected; the pager is
        // then moved to the same index.
        mTabLayout.setTabData(mTabEntities);
        mTabLayout.setCurrentTab(position);
        mViewPager.setCurrentItem(position);
    }
}
