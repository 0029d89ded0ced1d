/*
 * Hosts the service screen: a header with the company name, logo and to-do area, and a swipeable
 * three-tab pager (policy, expert pool, knowledge base). initView binds the widgets, then initData
 * sets isInit, registers with EventBus and builds the tabs, and initListener wires the header
 * clicks. Header taps do not act directly but post an EventBus event, either a user-info refresh
 * or a drawer-open request, depending on whether a user and company are known. An
 * ESP_TEAM_TYPE_CHANGED event received through getEventBusData rebuilds every tab page while
 * keeping the tab the user was on.
 */
package com.brarerix.esp.ui.service_fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belmetec.esp.expert.home_gov_expert.HomeGovExpertFragment;
import com.belmetec.esp.policy.home_policy.HomePolicyFragment;
import com.belmetec.esp.repository.home_gov_repository.HomeGovRepositoryFragment;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.widget.DragBadgeView;
import com.brarerix.esp.R;
import com.brarerix.mvp.BaseMVPFragment;
import com.facebook.drawee.view.SimpleDraweeView;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ServiceFragment extends BaseMVPFragment<ServiceContract.View, ServicePresenter> implements
        ServiceContract.View, View.OnClickListener {

    /**
     * The child pages behind the pager, rebuilt from scratch by initTabLayout, so they must stay
     * in the same order as the titles there.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private RelativeLayout mTopBar;
    private ImageView mImgCompanyMore;
    private DragBadgeView mDragBadgeViewWorkTop;
    private SimpleDraweeView mIvCompanyLogo;
    private TextView mTvCompanyName;
    private RelativeLayout mRlToDo;
    private DragBadgeView mDragBadgeViewWorkTodo;
    private SlidingTabLayout mTabLayout;
    private ViewPager mViewPager;
    /**
     * Set in initData before the first tab build; initTabLayout does nothing until it is true.
     */
    public boolean isInit;
    private ServiceFragmentPagerAdapter mPagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.app_fragment_service;
    }

    @Override
    protected void initView(android.view.View view) {
        mTopBar = (RelativeLayout) view.findViewById(R.id.top_bar);
        mImgCompanyMore = (ImageView) view.findViewById(R.id.img_company_more);
        mDragBadgeViewWorkTop = (DragBadgeView) view.findViewById(R.id.dragBadgeView_work_Top);
        mIvCompanyLogo = (SimpleDraweeView) view.findViewById(R.id.iv_companyLogo);
        mTvCompanyName = (TextView) view.findViewById(R.id.tv_company_name);
        mRlToDo = (RelativeLayout) view.findViewById(R.id.rl_to_do);
        mDragBadgeViewWorkTodo = (DragBadgeView) view.findViewById(R.id.dragBadgeView_work_todo);
        mTabLayout = (SlidingTabLayout) view.findViewById(R.id.tabLayout);
        mViewPager = (ViewPager) view.findViewById(R.id.viewPager);
    }

    @Override
    protected void initData(Bundle bundle) {
        // Must be set before initTabLayout below, or the first build would return early and leave
        // the pager empty.
        isInit = true;
        EventBus.getDefault().register(this);
        mTvCompanyName.setText("服务");
        mDragBadgeViewWorkTodo.setDragEnable(false);
        initTabLayout();
    }

    @Override
    protected void initListener() {
        mImgCompanyMore.setOnClickListener(this);
        mTvCompanyName.setOnClickListener(this);
        mRlToDo.setOnClickListener(this);
    }

    @Override
    public void onClick(android.view.View v) {
        // The company name and the more icon share one action.
        if (v.getId() == mTvCompanyName.getId() || v.getId() == mImgCompanyMore.getId()) {
            // Counts as logged in only when the user id is not the literal "0" and a company id is
            // present. For example, user id "0" with any company gives false, which posts the
            // refresh event instead of opening the drawer.
            boolean isLogin = TextUtils.equals(SharedUtils.getUserId(), "0")
                    || TextUtils.isEmpty(SharedUtils.getCompanyId()) ? false : true;
            if (!isLogin) {
                //刷新用户信息
                EventBusMode mode = new EventBusMode<>(EventBusType.WORK_LATEST_REFRESH_USER_INFO);
                EventBus.getDefault().post(mode);
            } else {
                //弹出抽屉
                EventBusMode mode = new EventBusMode<>(EventBusType.OPEN_DRAWER_LAYOUT);
                EventBus.getDefault().post(mode);
            }
        }
    }

    /**
     * Throws away the current pages and adapter, creates three fresh fragments, and reattaches
     * them to the pager and tab strip.
     */
    private void initTabLayout() {
        if (!isInit) {
            return;
        }
        // Read before the pager is reset so the same tab can be selected again after the rebuild.
        int index = mTabLayout.getCurrentTab();
        // Each old page has onDestroy called by hand before the list is cleared.
        for (Fragment fragment : mFragments) {
            fragment.onDestroy();
        }
        mFragments.clear();
        String[] mTitles = new String[]{"政策", "专家库", "知识库"};
        mFragments.add(HomePolicyFragment.newInstance());
        mFragments.add(HomeGovExpertFragment.newInstance());
        mFragments.add(HomeGovRepositoryFragment.newInstance());
        mPagerAdapter = null;
        mPagerAdapter = new ServiceFragmentPagerAdapter(this.getChildFragmentManager(), mFragments);
        mViewPager.setAdapter(mPagerAdapter);
        // With a limit equal to the page count (3), every page stays loaded while the user swipes
        // between them.
        mViewPager.setOffscreenPageLimit(mFragments.size());
        mTabLayout.setViewPager(mViewPager, mTitles);
        mTabLayout.setCurrentTab(index);
        // The tab strip and the pager are both moved to the saved index so their selection
        // matches.
        mViewPager.setCurrentItem(index);
    }

    /**
     * 刷新头部显示
     */
    public void refreshTopView(int companyCount, String companyName, String url) {
        // With no company the header shows the no-team text, and the more icon, top badge and
        // to-do area are all hidden; the logo and url arguments are not used.
        if (companyCount == 0) {
            mTvCompanyName.setText(getString(R.string.app_work_no_team));
            mImgCompanyMore.setVisibility(android.view.View.GONE);
            mDragBadgeViewWorkTop.setVisibility(android.view.View.GONE);
            mRlToDo.setVisibility(android.view.View.GONE);
        } else {
            mTvCompanyName.setText(companyName);
            // The logo is loaded even when it will be hidden, as it is with several companies.
            FrescoUtil.loadImage(mIvCompanyLogo, url);
            mRlToDo.setVisibility(android.view.View.VISIBLE);
            //代办数量控件不可见
            mDragBadgeViewWorkTop.setVisibility(android.view.View.GONE);
            // The count picks the view shown: several companies show the more icon, one shows
            // the logo.
            if (companyCount > 1) { //多企业
                mIvCompanyLogo.setVisibility(android.view.View.GONE);
                mImgCompanyMore.setVisibility(android.view.View.VISIBLE);
            } else { //单企业
                mIvCompanyLogo.setVisibility(android.view.View.VISIBLE);
                mImgCompanyMore.setVisibility(android.view.View.GONE);
            }
        }
    }

    @Override
    public void getEventBusData(EventBusMode eventBusMode) {
        // The base handler runs first; only a team-type change is handled here.
        super.getEventBusData(eventBusMode);
        if (eventBusMode.getEventBusType() == EventBusType.ESP_TEAM_TYPE_CHANGED) {
            initTabLayout();
        }
    }
}
