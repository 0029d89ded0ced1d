/*
 * Hosts the social screen as an activity. It holds a one-page ViewPager with
 * SocialHomeFragmentNew, a search bar, a friend-request icon with an unread badge, and a
 * recommendation banner. The badge count comes first from the msg_num intent extra and later from
 * SOCIAL_MSG_NUM events on the EventBus. The presenter's queryRecommendState answers through
 * queryStateSuccess, which shows the banner only when getIsFriendRecommend returns 0. A
 * REFRESH_NOTICE event asks for that state again.
 */
package com.brarerix.esp.message.social_connection_new;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarerix.base.EventBusMode;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.widget.DragBadgeView;
import com.brarerix.esp.R;
import com.brarerix.esp.message.social_connection_new.myfriend.MyFriendActivity;
import com.brarerix.esp.message.social_connection_new.near.SocialConnectionNearFragment;
import com.brarerix.esp.message.social_connection_new.precise.SocialConnectionPreciseFragment;
import com.brarerix.esp.message.social_connection_new.precise_new.SocialPreciseSearchFragment;
import com.brarerix.esp.message.social_connection_new.recommend.SocialConnectionRecommendFragment;
import com.brarerix.esp.message.social_connection_new.socialhome.SocialHomeFragmentNew;
import com.brarerix.esp.message.social_recommend.RecommendStateBean;
import com.brarerix.esp.message.social_recommend.SocialSettingActivity;
import com.brarerix.esp.message.social_request_list.FriendRequestListActivity;
import com.brarerix.esp.message.social_search.SocialSearchActivity;
import com.brarerix.mvp.BaseMVPActivity;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class SocialConnectionActivity extends BaseMVPActivity<SocialConnectionNewContract.View, SocialConnectionNewPresenter> implements SocialConnectionNewContract.View, View.OnClickListener {

    private ViewPager mViewPager;
    private LinearLayout mLlSearch;
    /**
     * initData replaces this list. The pager adapter reads whichever list the field holds at the
     * time it is called.
     */
    private ArrayList<Fragment> mFragmentList = new ArrayList<>();
    private SocialConnectionRecommendFragment mRecommendFragment;
    private SocialConnectionNearFragment mNearFragment;
    private SocialConnectionPreciseFragment mPreciseFragment;
    private SocialPreciseSearchFragment mSocialPreciseSearchFragment;
    private ImageView mMessageIv;
    private ImageView mCancelIv;
    private RelativeLayout mRecommendRootRl;
    private DragBadgeView mDragBadgeNum;
    private TextView mOpenRecommendTv;
    private int mSocialMsgNum;
    private int mCreatedCount;

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_social_connect;
    }

    @Override
    protected String setTopBarTitle() {
        return "社交";
    }

    @Override
    protected void initView() {
        // initData registers again behind an isRegistered check, so that second call is skipped
        // once this one has run.
        EventBus.getDefault().register(this);
        // The right-hand text in the top bar opens MyFriendActivity.
        getTopbarView().rightText("好友", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(MyFriendActivity.class);
            }
        });
        mViewPager = findViewById(R.id.view_pager);
        mLlSearch = findViewById(R.id.ll_social_search);
        mMessageIv = findViewById(R.id.app_social_msg);
        mDragBadgeNum = findViewById(R.id.draweeView_msg_num);
        mCancelIv = findViewById(R.id.img_social_connection_cancel);
        mRecommendRootRl = findViewById(R.id.rl_social_connection_setting);
        mOpenRecommendTv = findViewById(R.id.tv_social_connection_open);
    }
    /**
     * Badge count last shown, taken from the intent extra or from a SOCIAL_MSG_NUM event.
     */
    private int msgNum;
    @Override
    protected void initData() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // An absent extra gives 0, which hides the badge.
        msgNum = getIntent().getIntExtra("msg_num", 0);
        if (msgNum > 0) {
            mDragBadgeNum.setVisibility(View.VISIBLE);
            mDragBadgeNum.setText(String.valueOf(msgNum));
        } else {
            mDragBadgeNum.setVisibility(View.GONE);
        }
        SocialHomeFragmentNew frag = new SocialHomeFragmentNew();
        mFragmentList = new ArrayList<>();
        mFragmentList.add(frag);
        // The limit equals the page count, here 1.
        mViewPager.setOffscreenPageLimit(mFragmentList.size());
        // getItem and getCount read mFragmentList when they are called, so the list is filled
        // before the adapter is set.
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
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
        // mCreatedCount is not changed in this class. It stays 0, so the state query runs every
        // time initData runs.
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
    }

    @Override
    public void onClick(View v) {
        // Views are matched by id, so each of these views needs its own id in the layout.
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
        // The base handler runs before the null check, so it also receives null events.
        super.getEventBusData(event);
        if (event == null) {
            return;
        }
        switch (event.getEventBusType()) {
            case REFRESH_NOTICE:
                // Asks for the recommendation state again so the banner follows any change.
                mPresenter.queryRecommendState("" + SharedUtils.getUserId());
                break;
            case SOCIAL_MSG_NUM:
                // Same badge rule as in initData: a count above 0 shows the number, and 0 or less
                // hides the badge.
                msgNum = event.getTempInt();
                if (msgNum > 0) {
                    mDragBadgeNum.setVisibility(View.VISIBLE);
                    mDragBadgeNum.setText(String.valueOf(msgNum));
                } else {
                    mDragBadgeNum.setVisibility(View.GONE);
                }
                break;
        }
    }
}
