/*
 * Shows the signed-in user's friend requests as a paged list with pull-to-refresh and load-more,
 * and lets the user accept a request, add someone again or start a chat from each row. request
 * builds a page query and hands it to FriendRequestListPresenter, whose callbacks querySuccess and
 * queryFailure either fill mList or roll back mCurrentPage. mList is the one list shared with
 * FriendRequestListAdapter, so every change to it is followed by setNewData or
 * notifyDataSetChanged. Each row's action comes from its buttonState: accepting sets it to 3, and
 * a successful re-add returned through onActivityResult sets it to 1.
 */
package com.brarerix.esp.message.social_request_list;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.ModuleSelect;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.model.CustomContent;
import com.brarerix.base.utils.PushMessage.PushUtils;
import com.brarerix.base.utils.PushMessage.SendMsgUtils;
import com.brarerix.base.utils.PushMessage.listener.OnClearMessagesUnreadListener;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.esp.R;
import com.brarerix.esp.message.social_connections.ConstactsRecommendBean;
import com.brarerix.esp.message.social_request.SocialRequestActivity;
import com.brarerix.esp.message.social_request_list.adapter.FriendRequestBean;
import com.brarerix.esp.message.social_request_list.adapter.FriendRequestContact;
import com.brarerix.esp.message.social_request_list.adapter.FriendRequestListAdapter;
import com.brarerix.esp.message.social_request_list.adapter.FriendRequestListParam;
import com.brarerix.mvp.BaseMVPActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FriendRequestListActivity extends BaseMVPActivity<FriendRequestListConctract.View,
        FriendRequestListPresenter> implements FriendRequestListConctract.View, OnRefreshLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Number of rows asked for in each page request.
     */
    private static final int mPageSize = 10;

    private RecyclerView mFriendRequestRv;
    private SmartRefreshLayout mRefreshLayout;

    /**
     * The signed-in user's id, parsed once in initView and sent as createBy in every list query.
     */
    private Long createBy;

    /**
     * The 1-based page last asked for. request sets or bumps it before the call, so while a
     * request runs it already names the page in flight.
     */
    private int mCurrentPage;
    /**
     * Holds mCurrentPage from the moment a pull-to-refresh starts, so a failed refresh can return
     * to the page the shown rows reached.
     */
    private int mPageBeforeRefresh;

    /**
     * The list handed to the adapter when it is built. Refreshes clear and refill this same
     * instance rather than replacing it.
     */
    private List<FriendRequestContact> mList;
    private FriendRequestListAdapter mAdapter;

    /**
     * Marks results that come back from SocialRequestActivity in onActivityResult.
     */
    private static final int REQUEST_CODE = 10;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_social_friend_request_list;
    }

    @Override
    protected String setTopBarTitle() {
        // The title reads "Friend requests".
        return "好友请求";
    }

    @Override
    protected void initView() {

        mFriendRequestRv = findViewById(R.id.rv_friend_request_list);
        mRefreshLayout = findViewById(R.id.smart_refresh);

        LinearLayoutManager lm = new LinearLayoutManager(getContext());
        lm.setOrientation(RecyclerView.VERTICAL);

        mFriendRequestRv.setLayoutManager(lm);

        // Long.parseLong throws NumberFormatException if the stored id is null or not a whole
        // number, which would stop initView here.
        String userIdStr = SharedUtils.getUserId();
        createBy = Long.parseLong(userIdStr);
    }

    @Override
    protected void initData() {

        mList = new ArrayList<>();
        mAdapter = new FriendRequestListAdapter(mList);

        mFriendRequestRv.setAdapter(mAdapter);

        // 清除好友请求的角标信息
        clearSocialMessage();
        // The first load is a refresh, so it starts at page 1.
        request(true);
    }

    @Override
    protected void initListener() {

        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        // Needs mAdapter, which initData creates, to exist before this runs.
        mAdapter.setOnItemChildClickListener(this);
    }

    @Override
    public void querySuccess(boolean isRefresh, FriendRequestBean bean) {

        // The indicators stop first, so a null bean still ends the spinner and leaves the list
        // untouched.
        cancelRefresh();

        if (bean != null) {
            if (isRefresh) {
                // A refresh replaces all rows, while a load-more appends to the rows already
                // shown.
                mList.clear();
                mList.addAll(bean.getList());
                mAdapter.setNewData(mList);
            } else {
                mList.addAll(bean.getList());
                mAdapter.setNewData(mList);
            }

            // For example, with 3 pages on the server, the second load-more leaves mCurrentPage at
            // 3 and turns load-more off. Pull-to-refresh still works after that.
            if (mCurrentPage >= bean.getPages()) {
                // 没有更多数据了
                mRefreshLayout.setEnableLoadMore(false);
            } else {
                // 还有更多数据
                mRefreshLayout.setEnableLoadMore(true);
            }
        }
    }

    @Override
    public void queryFailure() {

        // A failed load-more gives back the page it asked for, so the next load-more asks again. A
        // failed pull-to-refresh restores the page the shown rows reached.
        if (mRefreshLayout.isLoading()) {
            mCurrentPage--;
        } else if (mRefreshLayout.isRefreshing()) {
            mCurrentPage = mPageBeforeRefresh;
        }
        cancelRefresh();
    }

    @Override
    public void acceptSuccess(int position, String id) {

        // The row is the one whose id matches the accepted request.
        for (int i = 0; i < mList.size(); i++) {
            if (TextUtils.equals(mList.get(i).getId() + "", id)) {
                // State 3 makes the adapter hide the accept button and show the say-hi area for
                // this row.
                mList.get(i).setButtonState(3);
                mAdapter.notifyDataSetChanged();

                // 发送已添加好友消息
                sendAddSuccessMsg(i);
                break;
            }
        }
    }

    @Override
    public void acceptFailure(int position, String id) {

    }

    /** 发送添加完成好友消息 */
    private void sendAddSuccessMsg(int position) {
        // Fields ending in Two carry the current user's avatar, name and id. The fields without
        // the suffix carry the other user's, taken from the row.
        CustomContent content = new CustomContent();
        // 自己的头像和名字以及id
        content.setCompanyLogoUrlTwo(SharedUtils.getUserInfo().getUserLogo());
        content.setNoticeTitleTwo(SharedUtils.getUserName());
        content.setSenderIdTwo(SharedUtils.getUserId());
        // 对方的头像和名字以及id
        FriendRequestContact bean = mList.get(position);
        content.setCompanyLogoUrl(bean.getToUserHeadUrl());
        content.setNoticeTitle(bean.getToUserName());
        content.setSenderId(bean.getToUserId() + "");

        content.setRightMouseEvent("false");

        // 11=已添加好友
        content.setNoticeType(11);
        // 发送的文本消息
        StringBuilder textMsg = new StringBuilder();
        textMsg.append("你好，我是");
        if (!TextUtils.isEmpty(SharedUtils.getCompanyName())) { // 如果有企业名称就显示
            textMsg.append(SharedUtils.getCompanyName()).append("的");
        }
        // With no company name and the user name A, the text is "你好，我是A,很高兴和你成为好友~". With a
        // company name, the company name and 的 come before the user name.
        textMsg.append(SharedUtils.getUserName()).append(",很高兴和你成为好友~");

        content.setNoticeContent(textMsg.toString());
        // The message goes to the other user's id as a private conversation. The send callback
        // does nothing with its result.
        SendMsgUtils.sendTextMsg(bean.getToUserId() + "", Conversation.ConversationType.PRIVATE, content, message -> {
        });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {

        request(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {

        // Saved before request(true) resets mCurrentPage to 1, so queryFailure can restore it.
        mPageBeforeRefresh = mCurrentPage;
        request(true);
    }

    /**
     * Called from both the success and the failure path. Each check stops only the indicator that
     * is running.
     */
    private void cancelRefresh() {
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.finishRefresh();
        }

        if (mRefreshLayout.isLoading()) {
            mRefreshLayout.finishLoadMore();
        }
    }

    /**
     * 请求好友请求列表
     *
     * @param isRefresh true 刷新数据  false  加载数据
     */
    private void request(boolean isRefresh) {

        // A refresh always restarts at page 1. A load-more moves to the next page before asking
        // for it.
        if (isRefresh) {
            mCurrentPage = 1;
        } else {
            mCurrentPage++;
        }
        // Only the user id and the paging values are set; the job, team and name filters are sent
        // as null.
        FriendRequestListParam param = new FriendRequestListParam(createBy, null, mCurrentPage, mPageSize, null, null);

        mPresenter.queryFriendRequestList(isRefresh, param);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        if (view.getId() == R.id.tv_agree) { // 接受或者再次添加
            FriendRequestContact bean = mList.get(position);
            if (bean != null) {

                int buttonState = bean.getButtonState();
                // Only state 0 (accept) and state 2 (add again) react to this button. In any other
                // state a tap does nothing.
                if (buttonState == 0) {
                    // 待接受

                    // 调用后台的添加好友接口
                    mPresenter.acceptFriendRequest(position, bean.getId() + "");
                } else if (buttonState == 2) {
                    // 再次添加好友

                    // 点击跳转到好友请求中去
                    Intent intent = new Intent(this, SocialRequestActivity.class);
                    // The position goes to SocialRequestActivity and comes back in its result, so
                    // onActivityResult can update the same row.
                    intent.putExtra("request_friend_position", position);

                    FriendRequestContact bean1 = mList.get(position);
                    ConstactsRecommendBean recommandBean = new ConstactsRecommendBean();
                    recommandBean.setUserName(bean1.getToUserName());
                    recommandBean.setEmployeeJob(bean1.getToEmployeeJob());
                    recommandBean.setTeamName(bean1.getToTeamName());
                    recommandBean.setIndustryName(bean1.getTeamIndustry());

                    recommandBean.setUserId(bean1.getToUserId());
                    recommandBean.setTeamId(bean1.getToTeamId());
                    // The row's state field is passed on as the friend status.
                    recommandBean.setFriendsStatus(mList.get(position).getState());

                    intent.putExtra("request_friend", recommandBean);
                    startActivityForResult(intent, REQUEST_CODE);
                }
            }
        } else if (view.getId() == R.id.tv_say_hi) { // 打招呼
            // The adapter shows the say-hi area only in state 3, which acceptSuccess sets.
            startTalk(mList.get(position));
        }
    }

    // 进入聊天页面
    private void startTalk(FriendRequestContact bean) {

        try {
            // The chat activity class comes from ModuleSelect. Any exception while building or
            // starting the intent is printed, and the user stays on this list.
            Intent intent = new Intent(getContext(), ModuleSelect.selectSingleChatActivity());
            intent.putExtra("id", String.valueOf(bean.getToUserId()));
            intent.putExtra("name", bean.getToUserName());
            intent.putExtra("path", bean.getToUserHeadUrl());
            intent.putExtra("from_page_type", "search");

            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE:
                    // A result without the position extra gives -1 and changes no row.
                    int position = data.getIntExtra("request_friend_position", -1);
                    if (position != -1) {
                        // State 1 makes the adapter show the waiting label in place of the
                        // buttons.
                        mList.get(position).setButtonState(1);
                        mAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    }

    // 清除好友请求角标
    private void clearSocialMessage() {
        // Posted on the default EventBus, so any subscriber to CLEAR_SOCIAL_MSG can clear the
        // friend request badge.
        EventBusMode mode = new EventBusMode<>(EventBusType.CLEAR_SOCIAL_MSG);
        EventBus.getDefault().post(mode);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // When the screen closes, the unread status of the private conversation with this fixed
        // target is cleared. The listener ignores the status it gets back.
        PushUtils.clearMessagesUnreadStatus(Conversation.ConversationType.PRIVATE, "|0x31",
                (OnClearMessagesUnreadListener) status -> {
                });
    }
}
