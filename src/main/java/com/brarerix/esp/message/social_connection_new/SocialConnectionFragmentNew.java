/*
 * Fragment form of the social screen with four tabs: friends, recommended, nearby and precise
 * search. Each tab is a child fragment in a ViewPager, and the pager and the CommonTabLayout
 * follow each other in both directions. The fragment has the same search bar, friend-request badge
 * and recommendation banner as SocialConnectionActivity, and it uses the same presenter class. The
 * badge count is pushed in through showSocialMsg, not read from an intent or from SOCIAL_MSG_NUM
 * events. initData queries the recommendation state only while mCreatedCount, which initBundle
 * raises, is at most 1.
 */
package com.brarerix.esp.message.social_connection_new;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarerix.base.EventBusMode;
import com.brarerix.base.model.TabEntity;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.widget.DragBadgeView;
import com.brarerix.common.address.address_book_new.myfriend.MyFriendFragment;
import com.brarerix.esp.R;
import com.brarerix.esp.message.social_connection_new.near.SocialConnectionNearFragment;
import com.brarerix.esp.message.social_connection_new.precise.SocialConnectionPreciseFragment;
import com.brarerix.esp.message.social_connection_new.precise_new.SocialPreciseSearchFragment;
import com.brarerix.esp.message.social_connection_new.recommend.SocialConnectionRecommendFragment;
import com.brarerix.esp.message.social_recommend.RecommendStateBean;
import com.brarerix.esp.message.social_recommend.SocialSettingActivity;
import com.brarerix.esp.message.social_request_list.FriendRequestListActivity;
import com.brarerix.esp.message.social_search.SocialSearchActivity;
import com.brarerix.mvp.BaseMVPFragment;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class SocialConnectionFragmentNew extends BaseMVPFragment<SocialConnectionNewContract.View, SocialConnectionNewPresenter> implements SocialConnectionNewContract.View, View.OnClickListener {

    private CommonTabLayout mTabLayout;
    private ViewPager mViewPager;
    private LinearLayout mLlSearch;
    /**
     * Rebuilt in initData. Tab index i and page index i refer to the same entry, so the tab list
     * and this list must keep the same order.
     */
    private ArrayList<Fragment> mFragmentList = new ArrayList<>();
    private MyFriendFragment mFriendFragment;
    private SocialConnectionRecommendFragment mRecommendFragment;
    private SocialConnectionNearFragment mNearFragment;
    private SocialConnectionPreciseFragment mPreciseFragment;
    private SocialPreciseSearchFragment mSocialPreciseSearchFragment;
    private ImageView mMessageIv;
    private ImageView mCancelIv;
    private RelativeLayout mRecommendRootRl;
    private DragBadgeView mDragBadgeNum;
    private TextView mOpenRecommendTv;
    /**
     * Count for the badge, stored here so updateSocialMsg can apply it whenever it runs.
     */
    private int mSocialMsgNum;
    /**
     * Counts initBundle calls on this instance.
     */
    private int mCreatedCount;

    @Override
    protected int getLayoutId() {
        return R.layout.app_fragment_social_connections_new;
    }

    @Override
    public void initBundle() {
        super.initBundle();
        mCreatedCount++;
    }

    @Override
    protected void initView(View view) {
        EventBus.getDefault().register(this);
        mTabLayout = (CommonTabLayout) view.findViewById(R.id.tab_layout);
        mViewPager = (ViewPager) view.findViewById(R.id.view_pager);
        mLlSearch = (LinearLayout) view.findViewById(R.id.ll_social_search);
        mMessageIv = (ImageView) view.findViewById(R.id.app_social_msg);
        mDragBadgeNum = (DragBadgeView) view.findViewById(R.id.draweeView_msg_num);
        mCancelIv = (ImageView) view.findViewById(R.id.img_social_connection_cancel);
        mRecommendRootRl = (RelativeLayout) view.findViewById(R.id.rl_social_connection_setting);
        mOpenRecommendTv = (TextView) view.findViewById(R.id.tv_social_connection_open);
        // Shows whatever count mSocialMsgNum holds, which showSocialMsg may have set earlier.
        updateSocialMsg();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ArrayList<CustomTabEntity> entities = new ArrayList<>();
        // Tab order matches the fragment order below: friends, recommend, nearby, precise.
        entities.add(new TabEntity("好友", 0, 0));
        entities.add(new TabEntity("推荐", 0, 0));
        entities.add(new TabEntity("附近", 0, 0));
        entities.add(new TabEntity("精准", 0, 0));
        mTabLayout.setTabData(entities);
        mTabLayout.setIconGravity(5);
        mFragmentList = new ArrayList<>();
        mFriendFragment = new MyFriendFragment();
        mFriendFragment.setConnection(true);
        mFragmentList.add(mFriendFragment);
        mRecommendFragment = new SocialConnectionRecommendFragment();
        mFragmentList.add(mRecommendFragment);
        mNearFragment = new SocialConnectionNearFragment();
        mFragmentList.add(mNearFragment);
        mSocialPreciseSearchFragment = new SocialPreciseSearchFragment();
        mFragmentList.add(mSocialPreciseSearchFragment);
        // With 4 pages and a limit of 4, every tab's fragment stays alive, so switching tabs does
        // not rebuild them.
        mViewPager.setOffscreenPageLimit(mFragmentList.size());
        // The child fragment manager is used because the pages belong to this fragment rather than
        // to the host activity.
        mViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragmentList.get(position);
            }

            @Override
            public int getCount() {
                return mFragmentList.size();
            }
        });
        mViewPager.setCurrentItem(0);
        mTabLayout.setCurrentTab(0);
        mTabLayout.notifyDataSetChanged();
        if (mCreatedCount <= 1) {
            mPresenter.queryRecommendState(SharedUtils.getUserId());
        }
    }

    @Override
    protected void initListener() {
        mLlSearch.setOnClickListener(this);
        mMessageIv.setOnClickListener(this);
        mDragBadgeNum.setOnClickListener(this);
        mCancelIv.setOnClickListener(this);
        mOpenRecommendTv.setOnClickListener(this);
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Passing false skips the page animation when a tab is tapped.
                mViewPager.setCurrentItem(position, false);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Swiping updates the tab strip. Together with the tab listener above, this keeps
                // the tab and the page on the same index.
                mTabLayout.setCurrentTab(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * The count is stored first, so an updateSocialMsg that is skipped now can still show it
     * later.
     */
    public void showSocialMsg(int socialMsgNum) {
        mSocialMsgNum = socialMsgNum;
        updateSocialMsg();
    }

    private void updateSocialMsg() {
        // When the fragment is not added, nothing is drawn and the count stays in mSocialMsgNum.
        if (isAdded()) {
            if (mSocialMsgNum > 0) {
                mDragBadgeNum.setVisibility(View.VISIBLE);
            } else {
                mDragBadgeNum.setVisibility(View.GONE);
            }
            // The text is set even when the badge is hidden; for example, 0 writes "0" to a gone
            // badge.
            mDragBadgeNum.setText("" + mSocialMsgNum);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == mLlSearch.getId()) {
            startActivity(SocialSearchActivity.class);
        } else if (mMessageIv.getId() == v.getId() || mDragBadgeNum.getId() == v.getId()) {
            startActivity(FriendRequestListActivity.class);
            // Asks the presenter for the unread count again as the request list opens.
            mPresenter.querySocialUnReadMsg(SharedUtils.getUserId());
        } else if (mCancelIv.getId() == v.getId()) {
            // Only the view is hidden; a later queryStateSuccess with 0 shows the banner again.
            mRecommendRootRl.setVisibility(View.GONE);
        } else if (mOpenRecommendTv.getId() == v.getId()) {
            startActivity(SocialSettingActivity.class);
        }
    }

    @Override
    public void queryStateSuccess(RecommendStateBean bean) {
        // A null bean leaves the banner as it was.
        if (bean != null) {
            if (bean.getIsFriendRecommend() == 0) {
                mRecommendRootRl.setVisibility(View.VISIBLE);
            } else {
                mRecommendRootRl.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void getEventBusData(EventBusMode event) {
        super.getEventBusData(event);
        if (event == null) {
            return;
        }
        // Only REFRESH_NOTICE is handled here; the badge count does not arrive through this path.
        switch (event.getEventBusType()) {
            case REFRESH_NOTICE:
                mPresenter.queryRecommendState("" + SharedUtils.getUserId());
                break;
        }
    }
}
