/*
 * Shows another user's profile: avatar and name in the header, a button that either opens a chat
 * or starts a friend request, and a ViewPager of pages. getBundle reads the target user id and the
 * source type from the intent. initData then asks the presenter for the user's card.
 * requestUserInfoSuccess stores the returned user and visibility flag, fills the header and sets
 * the button label. It builds the pager only when messaging is allowed, meaning the flag is
 * non-zero or the profile is the viewer's own. sendMsg applies the same check on each click to
 * choose between the chat screen and the add-friend screen.
 */
package com.brarerix.common.user_info.userinfo;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.brarerix.ModuleSelect;
import com.brarerix.base.model.user_info_card.UserInfoCardBean;
import com.brarerix.base.model.user_info_card.UserInfoCardVO;
import com.brarerix.base.model.user_info_card.UserTeamListBean;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.widget.NoDoubleClickButton;
import com.brarerix.base.widget.NoDoubleClickImageView;
import com.brarerix.common.R;
import com.brarerix.common.user_info.businesscard.ConstactsRecommendBean;
import com.brarerix.common.user_info.businesscard.UserInfoCardFragment;
import com.brarerix.common.user_info.dynamic.DynamicFragment;
import com.brarerix.common.user_info.record.RecordFragment;
import com.brarerix.communicate.RongIMUtils;
import com.brarerix.mvp.BaseMVPActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class UserInfoActivity extends BaseMVPActivity<UserInfoContract.View, UserInfoPresenter> implements UserInfoContract.View, View.OnClickListener {

    private NoDoubleClickImageView mImgBack;
    private TextView mTvName;
    private SimpleDraweeView mImgUserLogo;


    private TabLayout tabLayout;
    private ViewPager viewPager;
    private RecordFragment recordFragment;
    private DynamicFragment dynamicFragment;
    /**
     * These lists back the pager adapter by index: fragmentList gives the pages and the page
     * count, and titleList gives the title for the same position.
     */
    private List<String> titleList = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();

    private String userId;

    // 来源类型
    private String fromFlag = null;

    /**
     * Null until a card response with user info arrives; sendMsg returns early while it is null.
     */
    private UserInfoCardBean mUserInfoBean;
    private NoDoubleClickButton mTvSendMsg;
    /**
     * Visibility flag taken from the card response. A value of 0 for a user other than the viewer
     * means not friends; any other value allows messaging. It stays 0 until a response arrives.
     */
    private int mVisible;

    @Override
    public void getBundle() {
        Intent intent = getIntent();
        if(intent != null) {
            // Both extras may be absent, leaving the fields null; the user id goes unchanged to
            // the presenter, and the source type is forwarded to the chat screen.
            userId = intent.getStringExtra("user_id");
            fromFlag = intent.getStringExtra("from_page_type");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void initView() {
        mImgBack = findViewById(R.id.iv_back);
        mTvName = findViewById(R.id.tv_mine_name);
        mImgUserLogo = findViewById(R.id.img_head);
        tabLayout = findViewById(R.id.activity_user_info_tabLayout);
        viewPager = findViewById(R.id.activity_user_info_viewPager);
        mTvSendMsg = findViewById(R.id.fragment_business_card_sendMsg);
    }

    @Override
    protected void initData() {
        getTopbarView().fullScreen();
        requestUserInfo();
    }

    @Override
    protected void initListener() {
        mTvSendMsg.setOnClickListener(this);
        mImgBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Dispatches by comparing view ids, so only the send button and the back arrow react.
        if (id == mTvSendMsg.getId()){
            sendMsg();
        }else if (id == mImgBack.getId()){
            finish();
        }
    }

    /**
     * 赶往发消息框
     */
    private void sendMsg() {
        if (mUserInfoBean == null){
            return;
        }
        // Example: flag 0 and a card user id that differs from the stored own id opens the
        // add-friend screen; flag 0 with the same id falls through to the chat path.
        if(mVisible == 0 && !TextUtils.equals(mUserInfoBean.getUserId(), SharedUtils.getUserId())) {//不是好友状态
            jump2RequestFriendsActivity();
            return;
        }
         //好友状态
        if(RongIMUtils.isConnectFailure()) {
            // Stops here when the chat connection reports a failure, so no chat screen is started.
            ToastUtils.show("融云连接失败");
            return;
        }
        // Passes the user's id, name, avatar and the source type along with the chat target from
        // ModuleSelect; any exception thrown while starting is only printed.
        try {
            Intent intent = new Intent();
            intent.putExtra("id", mUserInfoBean.getUserId());
            intent.putExtra("name", mUserInfoBean.getUserName());
            intent.putExtra("path", mUserInfoBean.getUserHeadUrl());
            intent.putExtra("from_page_type", fromFlag);
            startActivity(intent, ModuleSelect.selectSingleChatActivity());
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected String setTopBarTitle() {
        // Returns null, so no title text is supplied to the top bar.
        return null;
    }

    private void requestUserInfo(){
        mPresenter.requestUserInfo(userId);
    }

    @Override
    public void requestUserInfoSuccess(UserInfoCardVO userInfoBean) {
        // A null card, or one without user info, hides the send button and leaves mUserInfoBean
        // null, so later clicks on the button do nothing.
        if(userInfoBean == null || userInfoBean.getUserInfo() == null) {
            mTvSendMsg.setVisibility(View.GONE);
            return;
        }
        mVisible = userInfoBean.getIsVisible();
        mUserInfoBean = userInfoBean.getUserInfo();
        FrescoUtil.loadImage(mImgUserLogo, mUserInfoBean.getUserHeadUrl());
        mTvName.setText(BaseUtils.getText(mUserInfoBean.getUserName()));
        // Uses the same friend test as sendMsg, so the label always matches what a click will do.
        if(mVisible == 0 && !TextUtils.equals(SharedUtils.getUserId(), mUserInfoBean.getUserId())) {//不是好友状态
            mTvSendMsg.setText("添加好友");
        }else {
            mTvSendMsg.setText("发消息");
            initTabLayout();
        }
    }

    private void initTabLayout() {
        // Clears both lists first so that a repeated success call does not stack duplicate pages.
        titleList.clear();
        fragmentList.clear();
        fragmentList.add(UserInfoCardFragment.newInstance(mUserInfoBean));
        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // The offscreen limit equals the page count, currently one, so each page stays alive when
        // the user swipes away from it.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        viewPager.setCurrentItem(0);
    }


    private void jump2RequestFriendsActivity() {
        ConstactsRecommendBean constactsRecommendBean = new ConstactsRecommendBean();
        // The id is parsed to long only when it is non-empty; a non-numeric id or team id throws
        // NumberFormatException here, outside the try block below.
        if(!TextUtils.isEmpty(mUserInfoBean.getUserId())) {
            constactsRecommendBean.setUserId(Long.parseLong(mUserInfoBean.getUserId()));
        }
        constactsRecommendBean.setUserName(mUserInfoBean.getUserName());
        constactsRecommendBean.setUserHeadUrl(mUserInfoBean.getUserHeadUrl());
        // Only the first team in the user's list is passed on.
        if(CollectionUtils.isNotEmpty(mUserInfoBean.getUserTeamList())) {
            UserTeamListBean userTeamListBean = mUserInfoBean.getUserTeamList().get(0);
            constactsRecommendBean.setTeamId(Long.parseLong(userTeamListBean.getTeamId()));
            constactsRecommendBean.setTeamName(userTeamListBean.getTeamName());
        }
        try {
            Intent intent = new Intent(getContext(), ModuleSelect.selectAddFriend());
            // The bean travels as a fastjson string under the key "constants_recommend_bean".
            intent.putExtra("constants_recommend_bean", JSON.toJSONString(constactsRecommendBean));
            startActivity(intent);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Reads pages and titles live from the activity's lists, so those lists must be filled before
     * setAdapter is called.
     */
    private class MyFragmentPagerAdapter extends FragmentPagerAdapter {
        public MyFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titleList.get(position);
        }
    }
}
