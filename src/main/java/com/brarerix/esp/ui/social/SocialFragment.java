/*
 * Builds a tab strip whose first tab always holds a message page, with further tabs (人脉, 动态, 公司)
 * only for the module codes passed to queryAppModelCodeSuccess. Titles live in tempList and pages
 * in mFragments at matching indexes. Pages are added to the host activity's fragment manager and
 * switched by show/hide. Unread counts arrive through the public update methods, and a count that
 * arrives before its tab exists is parked in mRedpotShowArray; updateUi replays it once the tabs
 * are rebuilt. A REFRESH_MODULE_INFO event strips everything back to the message tab and clears
 * the permissions, so queryAppModelCodeSuccess must run again to restore the other tabs.
 */
package com.brarerix.esp.ui.social;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.brarerix.ModuleSelect;
import com.brarerix.baidusdk.BDLocationManager;
import com.brarerix.baidusdk.LocationListener;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.QueryAppModelCodeListener;
import com.brarerix.base.model.QueryAppModelCodeResult;
import com.brarerix.base.model.UserBaseInfoBean;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.utils.WeakDataHolder;
import com.brarerix.base.widget.RedPotTextView;
import com.brarerix.common.address.address_book_new.AddressBookActivity;
import com.brarerix.common.firm.firm_message.FirmMessageFragment;
import com.brarerix.common.join_team.join_team.JoinTeamActivity;
import com.brarerix.common.task.task_create.CreateTaskActivity;
import com.brarerix.esp.R;
import com.brarerix.esp.circle.home.CircleHomeActivity;
import com.brarerix.esp.circle.home.CircleHomeFragment;
import com.brarerix.esp.message.social_connection_new.LocationDTO;
import com.brarerix.esp.message.social_connection_new.SocialConnectionFragmentNew;
import com.brarerix.esp.ui.home.HomeActivity;
import com.brarerix.esp.ui.message.MessageFragment;
import com.brarerix.esp.widget.SendChatPopupWindow;
import com.brarerix.mvp.BaseMVPFragment;
import com.brarerix.oa.chat.activity.group_chat_select.GroupChatSelectActivity;
import com.brarerix.oa.chat.activity.singlechat.SingleChatActivity;
import com.brarerix.oa.meeting.avmeetingutils.JumpType;
import com.brarerix.oa.meeting.initmeeting.InitMeetingActivity;
import com.brarerix.oa.model.request.group.ChatMode;
import com.brarerix.oa.model.result.group.GroupChatDeptBean;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

public class SocialFragment extends BaseMVPFragment<SocialContract.View, SocailPresenter> implements
        SocialContract.View, View.OnClickListener, LocationListener, QueryAppModelCodeListener {
    public static final String TAG = "SocialFragment";

    private HomeActivity mActivity;

    /**
     * Pages in tab order; index 0 is always the message page, and each index matches the title at
     * the same index in tempList.
     */
    private List<Fragment> mFragments;

    private TabLayout mTabLayout;
    /**
     * Built by initTabLayout with one entry per tab; makeTabView reads it to choose each tab's
     * layout.
     */
    private TabsType[] mTabs;//顶部标题的标签

    // 各模块对应的tab序号
    public int mConnectTabIndex = -1;
    /**
     * Position of each module's tab in the strip, or -1 when that module has no tab; initTabLayout
     * sets these from the titles and refreshData resets them.
     */
    private int mCircleTabIndex = -1;
    private int mFirmTabIndex = -1;

    /**
     * Index of the page currently shown; the tab listener compares against it so a selection at
     * the same position does not redo the show/hide transaction.
     */
    private int mSelectedPosition = 0;

    private ImageView mPhotoIv;
    private ImageView mPhotoIvRed;

    private ImageView contact;
    private ImageView more;

    /**
     * Last unread count per module; showRedPot copies these into mRedpotShowArray when the
     * matching tab is missing.
     */
    private int mSocialMsgNum;
    private int mCircleMsg;
    private int mCommonMessageNum;
    private int mFirmMsg;
    // tab个数
    private int tabNum = 1;
    /**
     * tabNum starts at 1 for the message tab, and queryAppModelCodeSuccess adds one per matching
     * code; these flags decide which pages initTabLayout appends.
     */
    private boolean socialPermission;
    private boolean firmPermission;
    private boolean dynamicPermission;

    /**
     * Tab titles, parallel to mFragments; initTabLayout also uses these strings to find each
     * module's position and to pick the tab layout.
     */
    private List<String> tempList;
    /**
     * Numbered like the slots of mRedpotShowArray; MessageTabIndex also serves as the message
     * tab's position, which is always 0.
     */
    private static final int MessageTabIndex = 0;
    private static final int SocialTabIndex = 1;
    private static final int CircleTabIndex = 2;
    private static final int FirmTabIndex = 3;

    //标题是否初始完毕
    private boolean isTabLayoutInited;
    /**
     * isTabLayoutInited turns true after the first initTabLayout and is not reset in this class.
     * The array holds pending counts per slot, with null meaning nothing is waiting; Integer
     * rather than int lets updateUi tell "never set" apart from zero.
     */
    private Integer[] mRedpotShowArray = new Integer[4];
    /**
     * Created in the constructor, so it posts to the looper of the thread that built the fragment;
     * used only to delay refreshData.
     */
    private Handler mHandler;

    public SocialFragment() {
        mHandler = new Handler();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast means the fragment can only be attached to a HomeActivity; any other host
        // throws ClassCastException.
        mActivity = (HomeActivity) activity;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_fragment_socail;
    }

    @Override
    protected void initView(View view) {
        EventBus.getDefault().register(this);
        mPhotoIv = (ImageView) view.findViewById(R.id.iv_photo);
        mTabLayout = (TabLayout) view.findViewById(R.id.tab_layout);

        contact = (ImageView) view.findViewById(R.id.iv_contact);
        more = (ImageView) view.findViewById(R.id.app_more);
        mPhotoIvRed = (ImageView) view.findViewById(R.id.iv_photo_red_pot);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // initView has already registered, and EventBus throws if the same subscriber registers
        // twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Produces the one-tab state: the message page is added, the strip gets a single title,
        // and isTabLayoutInited becomes true, because every permission flag is still false.
        initMessageFragment();
    }

    @Override
    protected void initListener() {
        // 设置tablayout切换监听
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();

                // Only a real position change swaps pages and enlarges the title; the previous
                // tab's title is shrunk in onTabUnselected.
                if (mSelectedPosition != position) {
                    setFocused(tab, true);
                    showFragment(position);
                    mSelectedPosition = position;
                }

                // Each time the 人脉 tab becomes selected, its red dot and the page's own count are
                // refreshed; with GPS on, a location fix is requested, and onLocation unregisters
                // after the first success.
                if (mSelectedPosition == mConnectTabIndex) {//点击到人脉模块
                    updateSocialMsg(mSocialMsgNum);

                    if (BDLocationManager.getInstance().isGpsEnable()) {
                        BDLocationManager.getInstance().registerConnectionsLocationListener(SocialFragment.this);
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                setFocused(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        mPhotoIv.setOnClickListener(this);
        contact.setOnClickListener(this);
        more.setOnClickListener(this);
    }

    /**
     * 首页消息模块，始终位于第一个标签
     */
    private void initMessageFragment() {
        tempList = new ArrayList<>();
        tempList.add("消息");//MessageTabIndex =0;

        mFragments = new ArrayList<>();
        mFragments.add(new MessageFragment());
        addMessageFragment();
        initTabLayout();
    }

    // 显示第i个
    private void showFragment(int i) {
        // Shows page i and hides every other page in one transaction. If i is past the end of
        // mFragments, nothing is shown or hidden, but the empty transaction is still committed;
        // without an activity nothing happens.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if (i < mFragments.size()) {
                for (int j = 0; j < mFragments.size(); j++) {
                    if (j == i) {
                        transaction.show(mFragments.get(j));
                    } else {
                        transaction.hide(mFragments.get(j));
                    }
                }
            }

            // commitAllowingStateLoss lets this run after the host has saved its state, instead of
            // throwing IllegalStateException.
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Collects the ids of the selected people and departments, skipping null beans and blank ids
     * and treating a null list as empty. It stores them under the WeakDataHolder keys "list" and
     * "dept_list" and opens the create-group screen. On entry those keys held bean lists;
     * afterwards they hold String ids. Any exception is only printed.
     */
    public void jumpToCreateGroup(List<UserBaseInfoBean> userListAll, List<GroupChatDeptBean> deptDate) {
        try {
            // Local list of user ids, separate from the tempList field of tab titles.
            List<String> tempList = new ArrayList<>();
            if (CollectionUtils.isNotEmpty(userListAll)) {
                for (UserBaseInfoBean bean : userListAll) {
                    if (null != bean && !TextUtils.isEmpty(bean.getId())) {
                        tempList.add(bean.getId());
                    }
                }
            }

            List<String> tempDeptList = new ArrayList<>();
            if (CollectionUtils.isNotEmpty(deptDate)) {
                for (GroupChatDeptBean bean : deptDate) {
                    if (null != bean && !TextUtils.isEmpty(bean.getId())) {
                        tempDeptList.add(bean.getId());
                    }
                }
            }

            WeakDataHolder.getInstance().saveData("list", tempList);
            WeakDataHolder.getInstance().saveData("dept_list", tempDeptList);
            startActivity(ModuleSelect.selectCreateGroupActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getEventBusData(EventBusMode eventBusMode) {
        super.getEventBusData(eventBusMode);
        switch (eventBusMode.getEventBusType()) {
            case REFRESH_MODULE_INFO:
                // refreshData runs 500 ms later on mHandler, not inside this callback.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshData();
                    }
                }, 500);
                break;
            case CIRCLE_MSG_NUM:
                // A positive circle count shows the dot beside the photo icon, and zero or a
                // negative count hides it; the 动态 tab itself is not touched here.
                mCircleMsg = eventBusMode.getTempInt();
                if (mCircleMsg > 0) {
                    mPhotoIvRed.setVisibility(View.VISIBLE);
                    break;
                } else {
                    mPhotoIvRed.setVisibility(View.GONE);
                    break;
                }
            default:
                break;
        }
    }

    /**
     * Removes the other fragments, trims state and resets it to the message tab. The other tabs
     * come back only when queryAppModelCodeSuccess runs again.
     */
    private void refreshData() {
        // Pages are detached before the list is trimmed, because removeFragment walks mFragments
        // from index 1; trimming first would lose the references and leave those pages in the
        // container. The tab strip is not rebuilt here, so the old tabs stay until initTabLayout
        // runs.
        removeFragment();
        //删除其余几个fragment
        if (CollectionUtils.isNotEmpty(mFragments) && mFragments.size() > 1) {
            // Removes from the end so the earlier indexes do not shift, and keeps index 0.
            // Example: with 4 entries, indexes 3, 2 and 1 are removed.
            for (int i = mFragments.size() - 1; i > 0; i--) {
                mFragments.remove(i);
            }
        }

        //删除其余几个标题，只保留消息标题
        if (CollectionUtils.isNotEmpty(tempList) && tempList.size() > 1) {
            for (int i = tempList.size() - 1; i > 0; i--) {
                tempList.remove(i);
            }
        }

        //初始化标签在哪个位置的值
        mConnectTabIndex = -1;
        mCircleTabIndex = -1;
        mFirmTabIndex = -1;
        queryModuleCode();
    }

    /**
     * 重置模块权限并显示消息模块
     */
    private void queryModuleCode() {
        // Sets tabNum back to 1 and clears all three flags, so the next queryAppModelCodeSuccess
        // counts from scratch. The shown page and mSelectedPosition return to 0, but the selection
        // in mTabLayout is not changed here.
        tabNum = 1;
        socialPermission = false;
        firmPermission = false;
        dynamicPermission = false;
        mSelectedPosition = 0;
        showFragment(0);
    }

    /**
     * Appends pages and titles in the fixed order 人脉, 动态, 公司, whatever order the codes arrived in,
     * adds them hidden, then recreates every tab. Example: codes SO-M1 and SO-M4 give titles 消息,
     * 人脉, 动态, with tabNum 3, mConnectTabIndex 1, mCircleTabIndex 2 and mFirmTabIndex -1.
     */
    private void initTabLayout() {
        if (socialPermission) {
            mFragments.add(new SocialConnectionFragmentNew());
            tempList.add("人脉");
        }
        if (dynamicPermission) {
            mFragments.add(new CircleHomeFragment());
            tempList.add("动态");
        }
        if (firmPermission) {
            mFragments.add(new FirmMessageFragment());
            tempList.add("公司");
        }
        addFragment();
        // Sized by tabNum but filled from tempList, so both must hold the same count: one for the
        // message tab plus one per granted module.
        mTabs = new TabsType[tabNum];
        for (int i = 0; i < tempList.size(); i++) {
            TabsType tabsType = new TabsType();
            tabsType.setTitle(tempList.get(i));
            // 消息, 动态 and 公司 get the message-count layout; 人脉 gets the red-dot layout.
            if (TextUtils.equals("消息", tempList.get(i)) || TextUtils.equals("动态", tempList.get(i))
                    || TextUtils.equals("公司", tempList.get(i))) {
                tabsType.setShowMsgNum(true);
            } else {
                tabsType.setShowMsgNum(false);
            }
            mTabs[i] = tabsType;

            //保存顶部标签在标签栏中的位置
            if (TextUtils.equals("人脉", tempList.get(i))) {
                mConnectTabIndex = i;
            }
            if (TextUtils.equals("动态", tempList.get(i))) {
                mCircleTabIndex = i;
            }
            if (TextUtils.equals("公司", tempList.get(i))) {
                mFirmTabIndex = i;
            }
        }

        // Every tab view is replaced, so state set on the old views is gone until updateUi
        // re-applies the pending counts.
        mTabLayout.removeAllTabs();

        for (int i = 0; i < mTabs.length; i++) {
            mTabLayout.addTab(mTabLayout.newTab());
            mTabLayout.getTabAt(i).setCustomView(makeTabView(i));
        }
        // Applies the stored position directly instead of going through the selection listener.
        showFragment(mSelectedPosition);
        setFocused(mTabLayout.getTabAt(mSelectedPosition), true);

        isTabLayoutInited = true;
    }

    /**
     * add人脉、 动态、公司fragment，此时消息fragment已存在
     */
    private void addFragment() {
        // Pages from index 1 are added hidden, so the message page stays visible until
        // showFragment picks another; index 0 is skipped because addMessageFragment has already
        // added it.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            for (int i = 1; i < mFragments.size(); i++) {
                transaction.add(R.id.app_fragment_social_container, mFragments.get(i));
                transaction.hide(mFragments.get(i));
            }
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * remove 人脉、 动态、公司fragment，保留消息fragment
     */
    private void removeFragment() {
        // Only pages that are already attached are removed; if nothing beyond the message page is
        // attached, the committed transaction is empty.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            for (int i = 1; i < mFragments.size(); i++) {
                if (mFragments.get(i).isAdded()) {
                    transaction.remove(mFragments.get(i));
                }
            }
            transaction.commitAllowingStateLoss();
        }
    }

    private void addMessageFragment() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // The message page goes in first, and removeFragment never removes it.
            transaction.add(R.id.app_fragment_social_container, mFragments.get(0));//首页是消息
            transaction.commitAllowingStateLoss();
        }
    }

    // 初始化标签栏,布局
    private View makeTabView(int position) {
        TabsType tabsType = mTabs[position];
        View view;
        // Both layouts must contain tv_title and tv_title_big, which showRedPot also casts to
        // RedPotTextView. Because the parent is null, the root layout params of the inflated view
        // are not applied.
        if (!tabsType.isShowMsgNum()) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.app_fragment_socail_tab_redpot, null);
        } else {
            view = LayoutInflater.from(getContext()).inflate(R.layout.app_fragment_socail_tab_item_msg, null);
        }

        TextView title = (TextView) view.findViewById(R.id.tv_title);
        TextView tvTitleBig = (TextView) view.findViewById(R.id.tv_title_big);
        title.setText(tabsType.getTitle());
        tvTitleBig.setText(tabsType.getTitle());
        // The small title starts visible and the big one invisible; setFocused swaps them for the
        // selected tab.
        title.setVisibility(View.VISIBLE);
        tvTitleBig.setVisibility(View.INVISIBLE);
        return view;
    }

    /**
     * 显示或隐藏红点，标签不存在时记录待显示的数量
     */
    private void showRedPot(int tab, boolean show, int redpotIndex) {
        // getTabAt returns null for -1 or any index past the last tab, which sends a missing
        // module to the else branch. Example: updateSocialMsg(5) before the 人脉 tab exists stores 5
        // in slot 1, and updateUi replays it once mConnectTabIndex is set.
        if (mTabLayout.getTabAt(tab) != null) {
            View customView = mTabLayout.getTabAt(tab).getCustomView();
            RedPotTextView title = (RedPotTextView) customView.findViewById(R.id.tv_title);
            RedPotTextView tvTitleBig = (RedPotTextView) customView.findViewById(R.id.tv_title_big);
            if (show) {
                // Both title views get the same value (1 to show, 0 to hide), so the dot follows
                // whichever title is visible.
                title.setRedPotVisibility(1);
                tvTitleBig.setRedPotVisibility(1);
            } else {
                title.setRedPotVisibility(0);
                tvTitleBig.setRedPotVisibility(0);
            }
        } else {
            // Slot 1 takes the social count, slot 2 the circle count, and any other slot the firm
            // count; each caller has already stored the new count in the matching field.
            mRedpotShowArray[redpotIndex] = redpotIndex == 1 ? mSocialMsgNum : (redpotIndex == 2 ? mCircleMsg : mFirmMsg);
        }
    }

    private void setFocused(TabLayout.Tab tab, boolean focused) {
        View customView = tab.getCustomView();
        TextView title = (TextView) customView.findViewById(R.id.tv_title);
        TextView tvTitleBig = (TextView) customView.findViewById(R.id.tv_title_big);
        // INVISIBLE rather than GONE keeps both titles in the layout while only one is drawn.
        if (focused) {
            title.setVisibility(View.INVISIBLE);
            tvTitleBig.setVisibility(View.VISIBLE);
        } else {
            title.setVisibility(View.VISIBLE);
            tvTitleBig.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The contact and more buttons both need a stored company id; without one they open the
        // join-team screen instead.
        if (id == mPhotoIv.getId()) {//动态发布模块信息
            Intent intent = new Intent();
            intent.putExtra("msg_num", mCircleMsg);
            startActivity(intent, CircleHomeActivity.class);
        } else if (id == contact.getId()) {//成员地址模块通讯录模块
            //获取公司ID
            String companyId = SharedUtils.getCompanyId();
            if (TextUtils.isEmpty(companyId)) {
                joinTeam();
                return;
            }
            startActivity(AddressBookActivity.class);

        } else if (id == more.getId()) {
            //获取公司ID
            String companyId = SharedUtils.getCompanyId();
            if (TextUtils.isEmpty(companyId)) {
                joinTeam();
                return;
            }
            List<ChatMode> datas = new ArrayList<>();
            ChatMode chatMode = new ChatMode(R.drawable.ic_send_chat, "发起聊天");
            ChatMode chatMode1 = new ChatMode(R.drawable.ic_send_meeting, "发起会议");
            ChatMode chatMode2 = new ChatMode(R.drawable.app_ic_send_task, "发起任务");

            datas.add(chatMode);
            datas.add(chatMode1);
            datas.add(chatMode2);
            SendChatPopupWindow popupWindow = new SendChatPopupWindow(getContext(), more);
            // Positions follow the order of datas: 0 chat, 1 meeting, 2 task. The chat option uses
            // request code 0, which onActivityResult handles.
            popupWindow.setData(datas).setOnItemClickListener((name, position) -> {
                switch (position) {
                    case 0://发起聊天创建群
                        startActivityForResult(new Intent(), GroupChatSelectActivity.class, 0);
                        break;
                    case 1://发起会议
                        startActivity(InitMeetingActivity.class);
                        JumpType.isMsgPage = true;
                        break;
                    case 2://发起任务
                        startActivity(CreateTaskActivity.class);
                        break;

                }
            });

        }
    }

    /**
     * 更新人脉红点
     */
    public void updateSocialMsg(int num) {
        // Unlike the circle and firm updates, this calls showRedPot without checking
        // isTabLayoutInited. The page's own count is pushed only while the 人脉 tab is selected.
        mSocialMsgNum = num;
        showRedPot(mConnectTabIndex, num > 0, 1);
        if (mSelectedPosition == mConnectTabIndex) {
            updateSocialMsgUI();
        }
    }

    /**
     * 更新动态红点及未读数
     */
    public void updateCircleMsg(int num) {
        mCircleMsg = num;
        // Before the first initTabLayout the count is only parked in slot 2. After it, the dot and
        // the page are updated, and showRedPot parks the count if the 动态 tab is missing.
        if (isTabLayoutInited) {
            showRedPot(mCircleTabIndex, num > 0, 2);
            updateCircleMsgUI(num);
        } else {
            mRedpotShowArray[2] = num;
        }
    }

    /**
     * 更新公司消息
     */
    public void updateFirmMsg(int num) {
        mFirmMsg = num;
        if (isTabLayoutInited) {
            // FirmTabIndex serves here as slot 3 of mRedpotShowArray, not as a tab position.
            showRedPot(mFirmTabIndex, num > 0, FirmTabIndex);
            updateFirmMsgUI(num);
        } else {
            mRedpotShowArray[3] = num;
        }
    }

    private void updateSocialMsgUI() {
        if (mConnectTabIndex != -1) {
            // The cast relies on initTabLayout having put this page type at the index it recorded
            // for this title.
            SocialConnectionFragmentNew socialFragment = (SocialConnectionFragmentNew) mFragments.get(mConnectTabIndex);
            socialFragment.showSocialMsg(mSocialMsgNum);
        }
    }

    private void updateCircleMsgUI(int num) {
        if (mCircleTabIndex != -1) {
            //通过fragment对象更改对应fragment的数据值
            CircleHomeFragment circleFragment = (CircleHomeFragment) mFragments.get(mCircleTabIndex);
            circleFragment.updateMsg(num);
        }
    }

    private void updateFirmMsgUI(int num) {
        if (mFirmTabIndex != -1) {
            //通过fragment对象更改对应fragment的数据值
            FirmMessageFragment circleFragment = (FirmMessageFragment) mFragments.get(mFirmTabIndex);
            circleFragment.updateMsg(num);
        }
    }

    /**
     * 更新普通消息数量，不影响人脉和动态的数量
     */
    public void updateCommonMsg(int num) {
        mCommonMessageNum = num;
        if (isTabLayoutInited) {
            updateCommonMsgUI();
        } else {
            mRedpotShowArray[0] = num;
        }
    }

    private void updateCommonMsgUI() {
        // Only parks the count when tab 0 is missing; no view is changed here.
        if (mTabLayout.getTabAt(MessageTabIndex) == null) {
            mRedpotShowArray[0] = mCommonMessageNum;
        }

    }

    private void joinTeam() {
        startActivity(JoinTeamActivity.class);

    }

    @Override
    public void onDestroy() {
        // Stops location callbacks that a 人脉 selection may have left registered.
        BDLocationManager.getInstance().unregisterConnectionsLocationListener(this);
        super.onDestroy();
    }

    /**
     * @param errCode 成功参数为空， 错误参数为错误信息
     */
    @Override
    public void onLocation(String errCode, BDLocation bdLocation) {
        // An empty errCode means success. The listener is removed, so one fix is sent per
        // registration, and the coordinates plus the stored user id go to the presenter; on error
        // the listener stays registered.
        if (TextUtils.isEmpty(errCode)) {
            BDLocationManager.getInstance().unregisterConnectionsLocationListener(this);
            LocationDTO locationDTO = new LocationDTO();
            locationDTO.setLatitude(bdLocation.getLatitude());
            locationDTO.setLongitude(bdLocation.getLongitude());
            locationDTO.setUserId(SharedUtils.getUserId());
            mPresenter.updateLocation(locationDTO);
        }
    }

    @Override
    public void queryAppModelCodeSuccess(List<QueryAppModelCodeResult> result) {
        // result must be non-null, and an empty list leaves only the message tab. Flags and tabNum
        // build on the values queryModuleCode reset, or on the initial state. Codes SO-M1, SO-M3
        // and SO-M4 grant 人脉, 公司 and 动态; other codes are ignored.
        for (QueryAppModelCodeResult queryAppModelCodeResult : result) {
            if (TextUtils.equals(queryAppModelCodeResult.getCode(), "SO-M1")) {//人脉
                socialPermission = true;
                tabNum++;
            }
            if (TextUtils.equals(queryAppModelCodeResult.getCode(), "SO-M3")) {//公司
                firmPermission = true;
                tabNum++;
            }
            if (TextUtils.equals(queryAppModelCodeResult.getCode(), "SO-M4")) {//动态
                dynamicPermission = true;
                tabNum++;
            }
        }
        // Clears the index of each module without permission so updateUi skips its pending count;
        // initTabLayout then sets the indexes for the granted ones.
        if (!socialPermission) mConnectTabIndex = -1;
        if (!dynamicPermission) mCircleTabIndex = -1;
        if (!firmPermission) mFirmTabIndex = -1;

        removeFragment();
        initTabLayout();
        updateUi();
    }

    private void updateUi() {
        // Slot 0 replays from mCommonMessageNum, while slots 1 to 3 replay their parked value only
        // when that module's tab now exists. Slots are never cleared, so later rebuilds replay
        // them again.
        if (mRedpotShowArray[0] != null) {//0--普通消息
            updateCommonMsg(mCommonMessageNum);
        }
        if (mConnectTabIndex != -1 && mRedpotShowArray[1] != null) {//1---人脉
            updateSocialMsg(mRedpotShowArray[1]);
        }
        if (mCircleTabIndex != -1 && mRedpotShowArray[2] != null) {//2---动态
            updateCircleMsg(mRedpotShowArray[2]);
        }
        if (mFirmTabIndex != -1 && mRedpotShowArray[3] != null) {//3----公司消息
            updateFirmMsg(mRedpotShowArray[3]);
        }

        //通知是否显示对应模块消息
        sendIsShowSocialMsg();
        sendIsShowCircleMsg();
        sendIsShowFirmMsg();
    }

    /**
     * Posts whether the 人脉 tab exists; the circle and firm variants below do the same for their
     * own tabs.
     */
    private void sendIsShowSocialMsg() {
        EventBusMode eventBusMode = new EventBusMode(EventBusType.IS_SHOW_SOCIAL_MSG);
        eventBusMode.setFlag(mConnectTabIndex != -1);
        EventBus.getDefault().post(eventBusMode);
    }

    private void sendIsShowCircleMsg() {
        EventBusMode eventBusMode = new EventBusMode(EventBusType.IS_SHOW_CIRCLE_MSG);
        eventBusMode.setFlag(mCircleTabIndex != -1);
        EventBus.getDefault().post(eventBusMode);
    }

    private void sendIsShowFirmMsg() {
        EventBusMode eventBusMode = new EventBusMode(EventBusType.IS_SHOW_FIRM_MSG);
        eventBusMode.setFlag(mFirmTabIndex != -1);
        EventBus.getDefault().post(eventBusMode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 0, from the chat option in the more popup, is handled; the selection
        // comes back through WeakDataHolder, not through the result intent.
        if (resultCode != Activity.RESULT_OK) return;
        if (requestCode == 0) {
            // 获取选中的人员、部门列表
            Object objSelectedPerson = WeakDataHolder.getInstance().getData("list");
            List<UserBaseInfoBean> userListAll = new ArrayList<>();
            if (null != objSelectedPerson) {
                // The unchecked casts assume the selector stored lists of these types under these
                // keys.
                userListAll = (List<UserBaseInfoBean>) objSelectedPerson;
            }
            Object objSelectedDept = WeakDataHolder.getInstance().getData("dept_list");
            List<GroupChatDeptBean> deptDate = new ArrayList<>();
            if (null != objSelectedDept) {
                deptDate = (List<GroupChatDeptBean>) objSelectedDept;
            }

            // 如果有部门，走创建群流程
            if (CollectionUtils.isNotEmpty(deptDate)) {
                jumpToCreateGroup(userListAll, deptDate);
            } else {
                // 如果也没有选中人员，啥也不做
                if (CollectionUtils.isEmpty(userListAll)) return;
                // 如果选中人员只有1个，走单聊流程
                if (userListAll.size() == 1) {
                    Intent mIntent = new Intent();
                    UserBaseInfoBean userBaseInfoBean = userListAll.get(0);
                    mIntent.putExtra("id", userBaseInfoBean.getId());
                    mIntent.putExtra("name", userBaseInfoBean.getUserName());
                    mIntent.putExtra("path", userBaseInfoBean.getUserHeadUrl());
                    startActivity(mIntent, SingleChatActivity.class);
                } else {
                    // 选中人员有多个，走创建群流程
                    jumpToCreateGroup(userListAll, null);
                }
            }
        }
    }
}
