/*
 * Hosts three tabs, each backed by one fragment that replaces the container when its tab is
 * selected, so tab order and fragment list order must match. Counts arrive in two ways. The
 * presenter's query rewrites the titles of tabs 1 and 2, and event-bus events set the badges on
 * tabs 0 and 1. Opening the fans tab also clears unread status and broadcasts a zero fan count. A
 * message badge is shown only briefly, then reset by a delayed task.
 */
package com.brarerix.esp.circle.mycircle;

import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.utils.PushMessage.PushUtils;
import com.brarerix.base.utils.PushMessage.listener.OnClearMessagesUnreadListener;
import com.brarerix.base.widget.DragBadgeView;
import com.brarerix.esp.R;
import com.brarerix.esp.circle.mycircle.fragment.attention.MyAttentionFragment;
import com.brarerix.esp.circle.mycircle.fragment.fans.FansFragment;
import com.brarerix.esp.circle.mycircle.fragment.message.MessageFragment;
import com.brarerix.mvp.BaseMVPActivity;

import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyCircleActivity extends BaseMVPActivity<MyCircleConstract.View, MyCirclePresenter> implements MyCircleConstract.View {

    private List<Fragment> mFragmentList;
    
    /**
     * These are the base titles. querySuccess builds new titles from entries 1 and 2 without
     * changing them, so counts never pile up.
     */
    private String[] mTabs = new String[]{"消息","粉丝","关注"};
    private TabLayout mTabLayout;
    private int mCircleMessage;
    private int mCircleFansMessage;
    private Handler mHandler = new Handler();
    private static final String TAG = "MyCircleActivity";

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        mTabLayout = (TabLayout)findViewById(R.id.tablayout);
    }

    @Override
    protected void initData() {
        // Tabs are built before the fragments, and all three fragments exist before
        // updateFansAndRelation and addFragment index into the list.
        initTabLayout();
        mFragmentList = new ArrayList<>();
        mFragmentList.add(new MessageFragment());
        mFragmentList.add(new FansFragment());
        mFragmentList.add(new MyAttentionFragment());
        // -1 matches neither refresh branch, so this call only starts the count query.
        updateFansAndRelation(-1);
        addFragment(0);
    }

    private void initTabLayout(){
        for (int i=0; i<mTabs.length; i++){
            mTabLayout.addTab(mTabLayout.newTab());
            // The custom view carries the title and badge views that showMsg and showText look up
            // later, so every tab needs one.
            mTabLayout.getTabAt(i).setCustomView(makeTabView(i));
        }
    }

    private View makeTabView(int position) {
        View tabView = LayoutInflater.from(getContext()).inflate(R.layout.layout_circle_message_tab_item, null);
        TextView title = (TextView) tabView.findViewById(R.id.tv_title);
        String titleText = mTabs[position];
        title.setText(titleText);
        return tabView;
    }

    private void showMsg(int position, int num){
        View view = mTabLayout.getTabAt(position).getCustomView();
        DragBadgeView dragBadgeView = (DragBadgeView)view.findViewById(R.id.draweeView_num);
        // A count of zero or less hides the badge. INVISIBLE keeps the badge's space, so the title
        // does not shift. A count of 7 shows the text 7.
        if (num>0){
            dragBadgeView.setVisibility(View.VISIBLE);
            dragBadgeView.setText(num+"");
        }else {
            dragBadgeView.setVisibility(View.INVISIBLE);
        }
    }

    private void showTextAndMsg(int position, int num,String titleText){
        View view = mTabLayout.getTabAt(position).getCustomView();
        TextView title = (TextView) view.findViewById(R.id.tv_title);
        DragBadgeView dragBadgeView = (DragBadgeView)view.findViewById(R.id.draweeView_num);
        if (num>0){
            dragBadgeView.setVisibility(View.VISIBLE);
            dragBadgeView.setText(num+"");
        }else {
            dragBadgeView.setVisibility(View.INVISIBLE);
        }
        title.setText(titleText);
    }

    private void showText(int position,String titleText){
        View view = mTabLayout.getTabAt(position).getCustomView();
        TextView title = (TextView) view.findViewById(R.id.tv_title);
        title.setText(titleText);
    }

    private void getCircleRelatedMsg() {
        EventBusMode mode = new EventBusMode(EventBusType.GET_CIRCLE_MSG);
        EventBus.getDefault().post(mode);
    }

    private void addFragment(final int position) {
        // On the fans tab the private conversation's unread status is cleared. Once the clear
        // calls back, an event with count 0 is posted whatever flag the callback passes.
        if(position == 1){
            PushUtils.clearMessagesUnreadStatus(Conversation.ConversationType.PRIVATE, "|0x32", new OnClearMessagesUnreadListener() {
                @Override
                public void onSuccess(boolean success) {
                    EventBusMode mode;
                    mode = new EventBusMode(EventBusType.CLEAR_CIRCLE_FANS_MSG);
                    mode.setTempInt(0);
                    EventBus.getDefault().post(mode);
                }
            });
        }
        // Each selection replaces the container's fragment with the one at the same index, and the
        // same instances are reused across selections.
        getSupportFragmentManager().beginTransaction().replace(R.id.rl_container,mFragmentList.get(position)).commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void updateFansAndRelation(int pos){
        // Counts are always re-queried. The extra refresh maps pos 1 to the fragment at index 2
        // and pos 2 to the fragment at index 1.
        mPresenter.queryFansAndRelationNum();
        if(pos == 1){
            ((MyAttentionFragment)mFragmentList.get(2)).updateData();
        }else if(pos == 2){
            ((FansFragment)mFragmentList.get(1)).updateData();
        }
    }


    @Override
    protected void initListener() {
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                addFragment(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // An intent extra can preselect a tab. The value 0 is skipped because initData adds the
        // first fragment.
        int pos = getIntent().getIntExtra("position",0);
        if (pos != 0){
            mTabLayout.getTabAt(pos).select();
            addFragment(pos);
        }
    }

    private void clearCircleMessage() {
        EventBusMode mode = new EventBusMode(EventBusType.CIRCLE_MSG);
        EventBus.getDefault().post(mode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_circle_my_circle;
    }

    @Override
    protected String setTopBarTitle() {
        return "动态";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending badge reset so it cannot touch views after the activity is destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void querySuccess(FanRelationBean fanRelationBean) {
        // A response without data leaves the titles unchanged. With 12 fans and 5 relations, tab 1
        // becomes its base title plus (12) and tab 2 its base title plus (5).
        if(fanRelationBean != null){
            showText(1,mTabs[1] + "("+fanRelationBean.getFansNum()+")");
            showText(2,mTabs[2] + "("+fanRelationBean.getRelationNum()+")");
        }
    }

    @Override
    public void getEventBusData(EventBusMode mode) {
        switch (mode.getEventBusType()){
            case CIRCLE_MSG:
                mCircleMessage = mode.getTempInt();
                // Only a positive count is shown. After 500 ms the badge is reset to zero and a
                // message event with no count set is posted, so a count of 4 is visible for half a
                // second.
                if (mCircleMessage > 0){
                    showCircleMessage(mCircleMessage);
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mCircleMessage = 0;
                            showCircleMessage(mCircleMessage);
                            clearCircleMessage();
                        }
                    },500);
                }
                break;
            case CIRCLE_FANS_MSG:
                // Fan counts are applied as given. A zero hides the badge, and this branch
                // schedules no later reset.
                mCircleFansMessage = mode.getTempInt();
                showCircleFansMessage(mCircleFansMessage);
                break;
            default:
                break;
        }
    }

    /**
     * 设置动态提醒数量
     */
    public void showCircleMessage(int circleMessage) {
        Log.d(TAG,"-----------showCircleMessage = "+circleMessage);
        showMsg(0,circleMessage);
    }

    /**
     * 设置粉丝提醒数量
     */
    public void showCircleFansMessage(int circleFansMessage) {
        Log.d(TAG,"-----------showCircleFansMessage = "+circleFansMessage);
        showMsg(1,circleFansMessage);
    }

}
