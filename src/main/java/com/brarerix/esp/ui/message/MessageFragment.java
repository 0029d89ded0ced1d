package com.brarerix.esp.ui.message;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.ModuleSelect;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.model.QueryTeamOrgEmpTreeResult;
import com.brarerix.base.network.loading.LoadingDialogLoader;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.utils.PushMessage.ExtraBase;
import com.brarerix.base.utils.PushMessage.LatestMessage;
import com.brarerix.base.utils.PushMessage.PushUtils;
import com.brarerix.base.utils.PushMessage.ReceiveMessage;
import com.brarerix.base.utils.PushMessage.listener.OnDelConversationListener;
import com.brarerix.base.utils.PushMessage.mExtraBase;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.widget.FollowIosPopupWindow;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.common.address.address_book_new.AddressBookActivity;
import com.brarerix.common.address.multiteamselection.MultiTeamSelectionActivity;
import com.brarerix.common.join_team.join_team.JoinTeamActivity;
import com.brarerix.common.login.Utils;
import com.brarerix.esp.R;
import com.brarerix.esp.message.user_notification.UserNotificationDetailActivity;
import com.brarerix.esp.model.Result.MessageNotice;
import com.brarerix.esp.model.Result.UserNotificationBean;
import com.brarerix.esp.widget.SendChatPopupWindow;
import com.brarerix.mvp.BaseMVPFragment;
import com.brarerix.oa.announcement.announcementDetail.AnnounceDetailActivity;
import com.brarerix.oa.chat.activity.singlechat.SingleChatActivity;
import com.brarerix.oa.meeting.avmeetingutils.JumpType;
import com.brarerix.oa.meeting.initmeeting.InitMeetingActivity;
import com.brarerix.oa.model.request.group.ChatMode;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.yanzhenjie.recyclerview.OnItemClickListener;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MentionedInfo;
import io.rong.imlib.model.Message;
import io.rong.message.FileMessage;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * 消息
 */
public class MessageFragment extends BaseMVPFragment<MessageContract.View, MessagePresenter> implements MessageContract.View, View.OnClickListener {

    private SwipeRecyclerView swipeRecyclerView;
    private RecyclerView topRecyclerView;
    private TopAdapter topAdapter;
    private SwipeAdapter swipeAdapter;
    private ImageView contact;
    private ImageView more;
    private View topLine;

    //消息数据集合
    private List<LatestMessage> topList = new ArrayList<>();
    private List<LatestMessage> swipeList = new ArrayList<>();

    private String companyId;
    private TextView noticeContent;
    private Long noticeDetailsId;
    private LinearLayout llGlobalSearch;
    private TextView mTvNoNetwork;
    private ConstraintLayout mClUserNotification;

    private TextView mTvUserNotificationTime;
    private TextView mTvUserNotificationContent;
    private UserNotificationBean mUserNotificationBean;
    private NestedScrollView mScrollView;

    /**
     * 创建侧滑item的方法
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
            List<LatestMessage> data = swipeAdapter.getData();
            if (CollectionUtils.isEmpty(data)) {
                return;
            }
            //1】item数据
            LatestMessage item = data.get(position);
            //配置右边菜单
            SwipeMenuItem deleteItem = new SwipeMenuItem(getContext());
            //0 为免打扰状态
            if (item.getNotificationStatus().getValue() == 0) {
                deleteItem.setText(getString(R.string.oa_cancel_no_disturbing));
            } else {
                deleteItem.setText(getString(R.string.oa_no_disturbing));
            }
            deleteItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT).setTextColor(getResources().getColor(R.color.white))
                    .setWidth(ViewGroup.LayoutParams.WRAP_CONTENT).setBackground(R.drawable.shape_message_swipe_menu_top_bg);
            rightMenu.addMenuItem(deleteItem);
            SwipeMenuItem follow = new SwipeMenuItem(getContext());
            follow.setText(getString(R.string.oa_top)).setTextColor(getResources().getColor(R.color.white))
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT).setWidth(ViewGroup.LayoutParams.WRAP_CONTENT).setBackground(R.drawable.shape_message_swipe_menu_top_bg_new);
            rightMenu.addMenuItem(follow);
            SwipeMenuItem shareItem = new SwipeMenuItem(getContext());
            shareItem.setText(getString(R.string.oa_remove)).setTextColor(getResources().getColor(R.color.white))
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT).setWidth(ViewGroup.LayoutParams.WRAP_CONTENT).setBackground(R.drawable.shape_message_swipe_menu_del_bg);
            rightMenu.addMenuItem(shareItem);

        }
    };


    /**
     * RecyclerView的Item的Menu点击监听
     */
    private OnItemMenuClickListener onItemMenuClickListener = new OnItemMenuClickListener() {

        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int position) {
            //获取点击条目的原数据
            List<LatestMessage> data = swipeAdapter.getData();
            if (CollectionUtils.isEmpty(data)) {
                return;
            }
            LatestMessage item = data.get(position);

            //菜单在Item中的Position
            int menuPosition = menuBridge.getPosition();
            //对应点击的项调用下面的方法跳转页面

            switch (menuPosition) {
                case 0:
                    mPresenter.setDisturbing(item, notificationStatus -> {
                        item.setNotificationStatus(notificationStatus);
                        swipeAdapter.setData(position, item);
                    });
                    break;
                case 1:
                    //置顶
                    mPresenter.setTop(item, true, flag -> {
                        if (flag) {

                            //设置成功
                            //滑动列表移除对应Item
                            swipeAdapter.remove(position);
                            //设置顶部列表Item
                            item.setTop(true);
                            topAdapter.addData(0, item);

                            if (topLine.getVisibility() != View.VISIBLE) {
                                topLine.setVisibility(View.VISIBLE);
                            }
                            if (swipeAdapter.getData().size() == 0) {
                                //此时隐藏空布局
                                swipeAdapter.getEmptyView().setVisibility(View.GONE);
                            }

                        } else {
                            //设置失败
                            ToastUtils.show(getString(R.string.base_set_top_conversation_failure));
                        }
                    });

                    break;

                case 2:
                    //移除，需要获取移除条目对应所包含的未读消息数
                    int unReadNum = item.getUnreadMessageCount();
                    //移除
                    mPresenter.del(item, flag -> {
                        if (flag) {
                            //移除成功
                            //移除滑动列表
                            swipeAdapter.remove(position);

                            upDateReadNum(unReadNum);
                        } else {
                            //移除失败
                            ToastUtils.show(getString(R.string.base_del_conversation_failure));
                        }
                    });
                    String cId = item.getTargetId();
                    //清除对应数据库中的消息记录
                    PushUtils.cleanHistoryMessage(item.getConversationType(), cId, 0);
                    if (!TextUtils.isEmpty(cId) && cId.contains("null")) {
                        int i = cId.indexOf("null");
                        String targetId = cId.substring(0, i);
                        PushUtils.cleanHistoryMessage(item.getConversationType(), targetId, 0);
                    }
                    break;
                default:
                    break;
            }
            menuBridge.closeMenu();
        }
    };

    /**
     * RecyclerView的Item条目点击监听
     */
    private OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            //获取对应的条目的整个item的原数据
            if (CollectionUtils.isEmpty(swipeAdapter.getData())) {
                return;
            }

            try {
                LatestMessage item = swipeAdapter.getData().get(position);
                int adapterPosition = position;
                int unReadNum = item.getUnreadMessageCount();

                //跳转到第二级页面
                mPresenter.goSecondPage(swipeAdapter, item, adapterPosition);

                if (unReadNum > 0) {
                    PushUtils.clearMessagesUnreadStatus(item.getConversationType(), item.getTargetId(), item.getReceivedTime(), b -> {
                        if (b) {
                            item.setUnreadMessageCount(0);
                            swipeAdapter.setData(adapterPosition, item);
                            //传递清除的未读消息数
                            upDateReadNum(unReadNum);
                        }
                    });

                }
            } catch (Exception e) {

            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.app_fragment_message;
    }

    @Override
    protected void initView(View view) {
        EventBus.getDefault().register(this);

        companyId = SharedUtils.getCompanyId();

        mClUserNotification = view.findViewById(R.id.cl_user_notification);

        mTvUserNotificationTime = view.findViewById(R.id.tv_user_notification_time);
        mTvUserNotificationContent = view.findViewById(R.id.tv_user_notification_content);

        swipeRecyclerView = view.findViewById(R.id.app_fragment_message_ListRecyclerView);
        topRecyclerView = view.findViewById(R.id.app_fragment_message_topRecyclerView);
        contact = view.findViewById(R.id.app_fragment_message_contact);
        more = view.findViewById(R.id.app_fragment_message_more);
        topLine = view.findViewById(R.id.app_fragment_message_topLine);

        noticeContent = (TextView) view.findViewById(R.id.app_fragment_social_notice_content);
        llGlobalSearch = view.findViewById(R.id.ll_message_global_search);
        mTvNoNetwork = view.findViewById(R.id.tv_no_network);
        mScrollView = view.findViewById(R.id.mNestedScrollView);
        //主列表RecyclerView
        //初始化Recyclerview
        BaseUtils.initRecyclerView(getContext(), swipeRecyclerView);

        //配置上下文RecyclerView
        swipeAdapter = new SwipeAdapter(R.layout.app_item_swipe, swipeList);
        swipeRecyclerView.setSwipeMenuCreator(swipeMenuCreator);
        swipeRecyclerView.setOnItemMenuClickListener(onItemMenuClickListener);
        swipeRecyclerView.setOnItemClickListener(onItemClickListener);
        swipeAdapter.setEmptyView(R.layout.empty_message_no_data, swipeRecyclerView);
        swipeRecyclerView.setAdapter(swipeAdapter);

        //置顶列表RecyclerView
        BaseUtils.initRecyclerView(getContext(), topRecyclerView, 0);
        topAdapter = new TopAdapter(R.layout.app_item_top, topList);
        topRecyclerView.setAdapter(topAdapter);

    }

    @Override
    protected void initData(Bundle saveInstanceState) {
        //获取通知消息
        requestUserNotification();

        if (!TextUtils.isEmpty(SharedUtils.getCompanyId()) || SharedUtils.getCompanyId().equals("0")) {
            mPresenter.getUnReadNoticeList();
        }
    }

    @Override
    protected void initListener() {
        noticeContent.setOnClickListener(this);
        contact.setOnClickListener(this);
        more.setOnClickListener(this);
        llGlobalSearch.setOnClickListener(this);
        mClUserNotification.setOnClickListener(this);
        //置顶列表的点击事件监听

        topAdapter.setOnItemClickListener((adapter, view, position) -> {

            //根据条目状态，进入不同的页面
            LatestMessage latestMessage = topAdapter.getData().get(position);
            int unReadNum = latestMessage.getUnreadMessageCount();

            //跳转到第二级页面
            mPresenter.goSecondPage(topAdapter, latestMessage, position);
            if (unReadNum > 0) {
                PushUtils.clearMessagesUnreadStatus(latestMessage.getConversationType(), latestMessage.getTargetId(), latestMessage.getReceivedTime(), b -> {
                    if (b) {
                        latestMessage.setUnreadMessageCount(0);
                        topAdapter.setData(position, latestMessage);
                        //传递清除的未读消息数
                        upDateReadNum(unReadNum);
                    }
                });
            }
        });

        //置顶列表长按事件监听
        topAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            //获取对应条目
            LatestMessage latestMessage = topAdapter.getData().get(position);
            List<String> data = new ArrayList<>();
            //设置pop菜单
            data.add(getString(R.string.oa_cancel_top));

            new FollowIosPopupWindow(getContext(), contact)
                    .setData(data).setOnItemClickListener((message, popPosition) -> {

                //菜单只有取消置顶一项
                mPresenter.setTop(latestMessage, false, flag -> {
                    //1】从列表中移除当前的position
                    //2】添加到滑动列表第一个
                    latestMessage.setTop(false);

                    swipeAdapter.addData(0, latestMessage);
                    topAdapter.remove(position);
                    if (topAdapter.getData().size() == 0) {
                        topLine.setVisibility(View.GONE);
                    }
                });

            });

            return true;
        });
    }

    @Override
    public void onClick(View v) {
        int vID = v.getId();
        if (vID == contact.getId()) {
            if (!TextUtils.isEmpty(companyId)) {

                startActivity(AddressBookActivity.class);//我加入，我的所有公司的通讯录

            } else {
                //没有加入团队，请加入团队
                joinTeam();
            }


        } else if (vID == more.getId()) {
            if (!TextUtils.isEmpty(companyId)) {

                //发起聊天
                List<ChatMode> data = new ArrayList<>();
                ChatMode sendChat = new ChatMode(R.drawable.ic_send_chat, "发起聊天");
                ChatMode sendMeeting = new ChatMode(R.drawable.ic_send_meeting, "发起会议");

                data.add(sendChat);
                data.add(sendMeeting);

                new SendChatPopupWindow(getContext(), more).setData(data).setOnItemClickListener((s, popupPosition) -> {

                    switch (popupPosition) {
                        case 0:
                            Intent intent = new Intent();
                            intent.putExtra("page_mode", 3);
                            intent.putExtra("teamId", companyId);
                            intent.putExtra("type", true);
                            intent.putExtra("flag", true);
                            startActivity(intent, MultiTeamSelectionActivity.class);
                            break;
                        case 1:
                            //initMeetingActivity
                            startActivity(InitMeetingActivity.class);
                            //设定修改的方式
                            JumpType.isMsgPage = true;//信息页面点进去，左显示
                            break;
                        default:
                            break;
                    }

                });
            } else {
                //没有加入团队，请加入团队
                joinTeam();
            }

        } else if (vID == llGlobalSearch.getId()) {
            //全局搜索
            try {
                startActivity(ModuleSelect.selectGlobalSearch());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (vID == mClUserNotification.getId()) {
            //通知详情
            startActivity(UserNotificationDetailActivity.class);
        } else if (vID == noticeContent.getId()) {
            Intent intent = new Intent();
            intent.putExtra("id", noticeDetailsId);
            intent.putExtra("flag", true);
            startActivityForResult(intent, AnnounceDetailActivity.class, 0);
        }

    }

    private void joinTeam() {
        startActivity(JoinTeamActivity.class);
    }

    @Override
    public void getEventBusData(EventBusMode mode) {
        Message rongMessage;
        boolean flag;
        Integer nullPosion = null;
        switch (mode.getEventBusType()) {
            case MESSAGE_TOP: {
                closeLoad();
                //设置置顶消息
                topList.clear();
                List<LatestMessage> data = (List<LatestMessage>) mode.getMode();
                if (CollectionUtils.isEmpty(data)) {
                    topLine.setVisibility(View.GONE);
                } else {
                    topLine.setVisibility(View.VISIBLE);
                    topList.addAll(data);
                }
                topAdapter.notifyDataSetChanged();
            }
            break;
            case MESSAGE_NO_TOP: {
                //设置主列表消息
                closeLoad();
                swipeList.clear();
                List<LatestMessage> data = (List<LatestMessage>) mode.getMode();
                if (CollectionUtils.isNotEmpty(data)) {
                    swipeList.addAll(data);
                }
                swipeAdapter.notifyDataSetChanged();
            }
            break;
            case MESSAGE: {
                closeLoad();
                rongMessage = (Message) mode.getMode();
                flag = mode.isFlag();
                topList = topAdapter.getData();
                //1】查找置顶列表
                for (int i = 0; i < topList.size(); i++) {
                    if (topList.get(i).getTargetId().equals(rongMessage.getTargetId())) {
                        //找到对应的消息

                        nullPosion = i;
                        break;
                    }
                }

                if (nullPosion != null) {
                    //在置顶列表中有对应的项
                    setLatestMessage(rongMessage, nullPosion, topList, topAdapter, flag);

                } else {
                    //2】查找非置顶列表
                    swipeList = swipeAdapter.getData();
                    for (int i = 0; i < swipeList.size(); i++) {
                        if (swipeList.get(i).getTargetId().equals(rongMessage.getTargetId())) {
                            //找到对应的消息
                            nullPosion = i;
                            break;
                        }
                    }
                    if (nullPosion != null) {
                        //在非置顶列表中有对应的項
                        setLatestMessage(rongMessage, nullPosion, swipeList, swipeAdapter, flag);

                    } else {
                        //3】新的聊天
                        upDateUnReadNum(flag);
                        LatestMessage latestMessage = new LatestMessage();

                        String objectName = rongMessage.getObjectName();
                        String targetId = rongMessage.getTargetId();
                        String jsonStr = new Gson().toJson(rongMessage.getContent());
                        latestMessage.setConversationType(rongMessage.getConversationType());
                        latestMessage.setUnreadMessageCount(1);


                        switch (objectName) {
                            case "RC:ImgTextMsg"://图文消息
                            case "RC:InfoNtf"://信息通知消息
                                latestMessage.setRealPrivate(true);
                                latestMessage.setFlag(flag);
                                ExtraBase extraBase = new Gson().fromJson(jsonStr, ExtraBase.class);
                                latestMessage.setExtra(extraBase.getExtra());

                                break;
                            case "RC:ImgMsg"://图片消息
                                latestMessage.setRealPrivate(true);
                                latestMessage.setFlag(flag);
                                mExtraBase mExtraBase_ = new Gson().fromJson(jsonStr, mExtraBase.class);
                                latestMessage.setmExtra(mExtraBase_.getmExtra());
                                break;
                            case "RC:FileMsg"://文件消息
                                FileMessage fileMessage = (FileMessage) rongMessage.getContent();
                                Uri localPath = fileMessage.getLocalPath();
                                Uri mediaUrl = fileMessage.getMediaUrl();
                                if (localPath != null) {
                                    latestMessage.setFileLocalPath(localPath.toString());
                                }
                                if (mediaUrl != null) {
                                    latestMessage.setFileMediaUrl(mediaUrl.toString());
                                }
                                latestMessage.setRealPrivate(true);
                                latestMessage.setFlag(flag);
                                mExtraBase fileBase = new Gson().fromJson(jsonStr, mExtraBase.class);
                                latestMessage.setmExtra(fileBase.getmExtra());
                                break;
                            case "RC:LBSMsg"://位置消息
                                latestMessage.setRealPrivate(true);
                                latestMessage.setFlag(flag);
                                ExtraBase lbsBase = new Gson().fromJson(jsonStr, ExtraBase.class);
                                latestMessage.setExtra(lbsBase.getExtra());

                                break;
                            case "RC:VcMsg"://音频消息
                                latestMessage.setRealPrivate(true);
                                latestMessage.setFlag(flag);

                                ExtraBase voiceBase = new Gson().fromJson(jsonStr, ExtraBase.class);
                                latestMessage.setExtra(voiceBase.getExtra());
                                break;
                            case "RC:TxtMsg":
                                //文本消息
                                if (!targetId.contains("|")) {

                                    //私聊
                                    latestMessage.setRealPrivate(true);
                                    latestMessage.setFlag(flag);
                                    ExtraBase extraBase1 = GsonUtils.toBean(jsonStr, ExtraBase.class);
                                    latestMessage.setExtra(extraBase1.getExtra());
                                } else {

                                    //群聊
                                    latestMessage.setRealPrivate(false);
                                    ReceiveMessage sensitiveWord = GsonUtils.toBean(jsonStr, ReceiveMessage.class);
                                    latestMessage.setContent(sensitiveWord.getContent());

                                }
                                break;
                            default:
                                break;
                        }
                        latestMessage.setSenderUserId(rongMessage.getSenderUserId());
                        latestMessage.setObjectName(objectName);
                        latestMessage.setTargetId(targetId);
                        latestMessage.setReceivedTime(rongMessage.getSentTime());

                        latestMessage.setNotificationStatus(Conversation.ConversationNotificationStatus.NOTIFY);
                        swipeAdapter.addData(0, latestMessage);
                    }
                }
            }
            break;
            case SEND_MESSAGE: {
                closeLoad();
                rongMessage = (Message) mode.getMode();
                flag = mode.isFlag();
                topList = topAdapter.getData();
                //1】查找置顶列表
                for (int i = 0; i < topList.size(); i++) {
                    if (topList.get(i).getTargetId().equals(rongMessage.getTargetId())) {
                        //找到对应的消息

                        nullPosion = i;
                        break;
                    }
                }

                if (nullPosion != null) {
                    //在置顶列表中有对应的项
                    setLatestMessage(rongMessage, nullPosion, topList, topAdapter, flag);

                } else {
                    //2】查找非置顶列表
                    swipeList = swipeAdapter.getData();
                    for (int i = 0; i < swipeList.size(); i++) {
                        if (swipeList.get(i).getTargetId().equals(rongMessage.getTargetId())) {
                            //找到对应的消息
                            nullPosion = i;
                            break;
                        }
                    }
                    if (nullPosion != null) {
                        //在非置顶列表中有对应的項

                        setLatestMessage(rongMessage, nullPosion, swipeList, swipeAdapter, flag);

                    } else {
                        //3】新的聊天
                        upDateUnReadNum(flag);
                        LatestMessage latestMessage = new LatestMessage();

                        String objectName = rongMessage.getObjectName();
                        String targetId = rongMessage.getTargetId();
                        String jsonStr = new Gson().toJson(rongMessage.getContent());
                        latestMessage.setConversationType(rongMessage.getConversationType());
                        latestMessage.setUnreadMessageCount(1);


                        switch (objectName) {
                            case "RC:ImgTextMsg"://图文消息
                            case "RC:InfoNtf"://信息通知消息
                                latestMessage.setRealPrivate(true);
                                latestMessage.setFlag(flag);
                                ExtraBase extraBase = new Gson().fromJson(jsonStr, ExtraBase.class);
                                latestMessage.setExtra(extraBase.getExtra());

                                break;
                            case "RC:ImgMsg"://图片消息
                                latestMessage.setRealPrivate(true);
                                latestMessage.setFlag(flag);
                                mExtraBase mExtraBase_ = new Gson().fromJson(jsonStr, mExtraBase.class);
                                latestMessage.setmExtra(mExtraBase_.getmExtra());
                                break;
                            case "RC:FileMsg"://文件消息
                                FileMessage fileMessage = (FileMessage) rongMessage.getContent();
                                Uri localPath = fileMessage.getLocalPath();
                                Uri mediaUrl = fileMessage.getMediaUrl();
                                if (localPath != null) {
                                    latestMessage.setFileLocalPath(localPath.toString());
                                }
                                if (mediaUrl != null) {
                                    latestMessage.setFileMediaUrl(mediaUrl.toString());
                                }
                                latestMessage.setRealPrivate(true);
                                latestMessage.setFlag(flag);
                                mExtraBase fileBase = new Gson().fromJson(jsonStr, mExtraBase.class);
                                latestMessage.setmExtra(fileBase.getmExtra());
                                break;
                            case "RC:LBSMsg"://位置消息
                                latestMessage.setRealPrivate(true);
                                latestMessage.setFlag(flag);
                                ExtraBase lbsBase = new Gson().fromJson(jsonStr, ExtraBase.class);
                                latestMessage.setExtra(lbsBase.getExtra());

                                break;
                            case "RC:VcMsg"://音频消息
                                latestMessage.setRealPrivate(true);
                                latestMessage.setFlag(flag);

                                ExtraBase voiceBase = new Gson().fromJson(jsonStr, ExtraBase.class);
                                latestMessage.setExtra(voiceBase.getExtra());
                                break;
                            case "RC:TxtMsg":
                                //文本消息
                                if (!targetId.contains("|")) {

                                    //私聊
                                    latestMessage.setRealPrivate(true);
                                    latestMessage.setFlag(flag);
                                    ExtraBase extraBase1 = GsonUtils.toBean(jsonStr, ExtraBase.class);
                                    latestMessage.setExtra(extraBase1.getExtra());
                                } else {

                                    //群聊
                                    latestMessage.setRealPrivate(false);
                                    ReceiveMessage sensitiveWord = GsonUtils.toBean(jsonStr, ReceiveMessage.class);
                                    latestMessage.setContent(sensitiveWord.getContent());

                                }
                                break;
                            default:
                                break;
                        }
                        latestMessage.setSenderUserId(rongMessage.getSenderUserId());
                        latestMessage.setObjectName(objectName);
                        latestMessage.setTargetId(targetId);
                        latestMessage.setReceivedTime(rongMessage.getSentTime());

                        latestMessage.setNotificationStatus(Conversation.ConversationNotificationStatus.NOTIFY);
                        swipeAdapter.addData(0, latestMessage);
                    }
                }

            }
            break;
            case NEW_COMPANY:
                closeLoad();
                Utils.checkUserInfo(getNetTag(), () -> {
                    companyId = SharedUtils.getCompanyId();
                    swipeList = swipeAdapter.getData();
                    topList = topAdapter.getData();
                    if (CollectionUtils.isEmpty(swipeList) && CollectionUtils.isEmpty(topList)) {
                        upEmptyData(companyId);
                    }
                });

                break;
            case MESSAGE_SEND_CHAT://发起聊天
                closeLoad();
                List<QueryTeamOrgEmpTreeResult> users = (List<QueryTeamOrgEmpTreeResult>) mode.getMode();
                if (CollectionUtils.isEmpty(users)) {
                    return;
                }
                if (users.size() == 1) {

                    Intent intent = new Intent();
                    intent.putExtra("id", String.valueOf((users.get(0).getUserId())));
                    intent.putExtra("name", users.get(0).getUserName());
                    intent.putExtra("path", users.get(0).getUserHeadUrl());
                    startActivity(intent, SingleChatActivity.class);

                }

                break;
            case QUIT_COMPANY://自己退出公司
                closeLoad();
                upDateReadNum(0);
                companyId = SharedUtils.getCompanyId();
                topList.clear();
                topAdapter.notifyDataSetChanged();
                swipeList.clear();
                swipeAdapter.notifyDataSetChanged();

                break;
            case NO_MESSAGE:
                closeLoad();
                swipeList.clear();
                topList.clear();
                upEmptyData(companyId);
                //设置消息页面无数据
                EventBusMode<Object> NoMsg = new EventBusMode<>(EventBusType.NO_MSG_NUM);
                EventBus.getDefault().post(NoMsg);
                break;
            case CONNECT_RONG_ERROR:
                closeLoad();
                //连接融云失败
                swipeList.clear();
                topList.clear();
                //空布局重试连接
                View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.empty_connect_rong_error, null);
                NoDoubleClickTextView upData = (NoDoubleClickTextView) emptyView.findViewById(R.id.empty_connect_rong_error_upData);
                swipeAdapter.setEmptyView(emptyView);
                swipeAdapter.notifyDataSetChanged();
                upData.setOnClickListener(view -> {
                    //重新连接融云
                    LoadingDialogLoader.showLoading(getContext());
                    isShowLoad = true;
                    EventBusMode<Object> anewConnect = new EventBusMode<>(EventBusType.ANEW_CONNECT);
                    EventBus.getDefault().post(anewConnect);
                });
                break;
            case RONG_TOKEN_EMPTY:
                closeLoad();
                topList.clear();
                topAdapter.notifyDataSetChanged();
                swipeList.clear();
                swipeAdapter.setEmptyView(R.layout.empty_rong_token, swipeRecyclerView);
                swipeAdapter.notifyDataSetChanged();
                break;
            case MESSAGE_NOTICE:
                closeLoad();

                if (!TextUtils.isEmpty(SharedUtils.getCompanyId()) || SharedUtils.getCompanyId().equals("0")) {
                    mPresenter.getUnReadNoticeList();
                }
                break;


            case DISMISS_GROUP://解散群组 ，移除会话列表
                String dissolveGroupId = mode.getTempStr();
                int num = 0;
                List<LatestMessage> data = topAdapter.getData();
                if (CollectionUtils.isNotEmpty(data)) {
                    for (int i = 0; i < data.size(); i++) {
                        LatestMessage message = data.get(i);
                        String groupId = message.getTargetId();
                        if (TextUtils.equals(dissolveGroupId, groupId)) {
                            nullPosion = i;
                            num = message.getUnreadMessageCount();
                            break;
                        }
                    }
                }

                if (nullPosion != null) {
                    Integer finalNullPosion = nullPosion;
                    int finalNum = num;
                    PushUtils.clearMessagesUnreadStatus(Conversation.ConversationType.GROUP, dissolveGroupId, (OnDelConversationListener) success -> {
                        topAdapter.remove(finalNullPosion);
                        upDateReadNum(finalNum);
                    });
                } else {
                    //没有找到对应的群组
                    List<LatestMessage> data1 = swipeAdapter.getData();
                    if (CollectionUtils.isNotEmpty(data1)) {
                        for (int i = 0; i < data1.size(); i++) {
                            LatestMessage message = data1.get(i);
                            String groupId = message.getTargetId();
                            if (TextUtils.equals(dissolveGroupId, groupId)) {
                                nullPosion = i;
                                num = message.getUnreadMessageCount();
                                break;
                            }
                        }
                    }

                    if (nullPosion == null) {
                        return;
                    }
                    Integer finalNullPosion = nullPosion;
                    int finalNum = num;
                    PushUtils.clearMessagesUnreadStatus(Conversation.ConversationType.GROUP, dissolveGroupId, (OnDelConversationListener) success -> {
                        swipeAdapter.remove(finalNullPosion);
                        upDateReadNum(finalNum);
                    });
                }
                break;
            case NO_NETWORK:
                //无网络
                boolean noNetwork = mode.isFlag();
                mTvNoNetwork.setVisibility(noNetwork ? View.VISIBLE : View.GONE);
                break;
            case ESP_TEAM_TYPE_CHANGED:
                requestUserNotification();
                break;
            default:
                break;
        }
    }

    /**
     * 设置最后一条消息
     */
    private void setLatestMessage(Message rongMessage, Integer position, List<LatestMessage> list,
                                  BaseQuickAdapter adapter, boolean flag) {


        //找到相应的消息，更新对应的item消息
        String jsonTemp = GsonUtils.toString(list.get(position));
        LatestMessage tempMeaaage = GsonUtils.toBean(jsonTemp, LatestMessage.class);

        String objectName = rongMessage.getObjectName();
        tempMeaaage.setObjectName(objectName);


        if (rongMessage.getConversationType() == Conversation.ConversationType.GROUP && TextUtils.equals(objectName, "RC:TxtMsg")) {
            //是@消息
            TextMessage textMessage = (TextMessage) rongMessage.getContent();
            MentionedInfo mentionedInfo = textMessage.getMentionedInfo();
            if (mentionedInfo != null) {

                tempMeaaage.setAt(true);
                tempMeaaage.setMentionedInfo(mentionedInfo);

            } else {

                tempMeaaage.setAt(false);
            }
        }

        tempMeaaage.setReceivedTime(rongMessage.getSentTime());

        boolean isRealPrivate = flag;
        tempMeaaage.setFlag(isRealPrivate);

        tempMeaaage.setSenderUserId(rongMessage.getSenderUserId());


        String jsonStr = new Gson().toJson(rongMessage.getContent());
        ReceiveMessage message = GsonUtils.toBean(jsonStr, ReceiveMessage.class);
        mExtraBase mExtraBase_ = GsonUtils.toBean(jsonStr, mExtraBase.class);
        ExtraBase extrabase = GsonUtils.toBean(jsonStr, ExtraBase.class);
        tempMeaaage.setContent(message.getContent());
        tempMeaaage.setExtra(extrabase.getExtra());
        tempMeaaage.setmExtra(mExtraBase_.getmExtra());


        tempMeaaage.setUnreadMessageCount(list.get(position).getUnreadMessageCount() + 1);

        //设置如果是接收消息通知（非免打扰，免打扰值为0），更新未读数
        if (tempMeaaage.getNotificationStatus().getValue() != 0) {
            upDateUnReadNum(flag);
        }

        //1】注意：item中包含的未读消息数一定要处理
        //2】没有被设置免打扰的消息，才会纳入总未读消息数里面

        //set到第1个位置
        if (position.equals(0)) {
            adapter.setData(0, tempMeaaage);
        } else {
            adapter.remove(position);
            adapter.addData(0, tempMeaaage);
        }

    }

    //以下方法用于数据跟新以及刷新列表

    /**
     * 刷新本地通讯的已读数
     */
    private void upDateReadNum(int unReadNum) {
        if (unReadNum > 0) {
            EventBusMode<Object> mode = new EventBusMode<>(EventBusType.UPDATE_MSG_READ);
            mode.setTempInt(unReadNum);
            EventBus.getDefault().post(mode);
        }
    }

    /**
     * 刷新本地未接收消息数
     */
    private void upDateUnReadNum(boolean flag) {
        if (!flag) {
            EventBusMode<Object> mode = new EventBusMode<>(EventBusType.UPDATE_MSG_UNREAD);
            EventBus.getDefault().post(mode);
        }

    }

    /**
     * 显示默认空布局
     */
    private void upEmptyData(String companyId) {
        if (TextUtils.isEmpty(companyId)) {
            checkUserWhetherJoinTeamSuccess(true);

        } else {
            //有对应的公司Id
            swipeAdapter.setEmptyView(R.layout.empty_message_no_data, swipeRecyclerView);
            swipeAdapter.notifyDataSetChanged();
        }

    }

    /**
     * -------------------------------------------swipeRecyclerView空数据布局---------------------------------------------
     */
    private TextView emptyJoinTeam;

    //融云连接辅助loading
    private boolean isShowLoad = false;

    /**
     * 让Loding启动消失
     */
    private void closeLoad() {
        if (isShowLoad) {
            LoadingDialogLoader.stopLoading();
            isShowLoad = false;
        }
    }

    @Override
    public void checkUserWhetherJoinTeamSuccess(Boolean flag) {

        if (flag) {
            //显示无消息空布局
            swipeAdapter.setEmptyView(R.layout.empty_message_no_data, swipeRecyclerView);
        } else {
            //没有加入公司，引导去加入公司
            View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.empty_message_join_team, null);
            emptyJoinTeam = (TextView) emptyView.findViewById(R.id.empty_message_join_team_join);
            emptyJoinTeam.setOnClickListener(view -> joinTeam());
            swipeAdapter.setEmptyView(emptyView);
        }
        swipeAdapter.notifyDataSetChanged();

    }

    @Override
    public void onSuccess(MessageNotice messageNotice) {
        //将获取到拿未读到通知作为最新的通知进行展示
        if (messageNotice == null) {
            //将通知展示处理
            hideNotice(true);
        } else {
            hideNotice(false);
            noticeContent.setText(messageNotice.getNoticeTitle());
            noticeDetailsId = messageNotice.getId();
        }
    }

    /**
     * 获取用户通知消息
     */
    private void requestUserNotification() {
        mPresenter.requestUserNotification();
    }

    @Override
    public void requestUserNotificationSuccess(UserNotificationBean bean) {
        mUserNotificationBean = bean;
        if (bean == null) {
            mClUserNotification.setVisibility(View.GONE);
        } else {
            mClUserNotification.setVisibility(View.VISIBLE);
            String content = "--";
            if (!TextUtils.isEmpty(bean.getTitle())) {
                content = bean.getTitle();
            } else if (!TextUtils.isEmpty(bean.getContent())) {
                content = bean.getContent();
            }
            mTvUserNotificationContent.setText(content);
            //turnOnTime
            if (!TextUtils.isEmpty(bean.getTurnOnTime())) {
                String turnOnTime = DateSelectUtils.format2format(bean.getTurnOnTime(), "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd");
                mTvUserNotificationTime.setText(turnOnTime);
            } else {
                mTvUserNotificationTime.setText("");
            }
        }
    }

    @Override
    public void dismissGroup(LatestMessage item, BaseQuickAdapter adapter, int position) {
        //需要获取移除条目对应所包含的未读消息数
        int unReadNum = item.getUnreadMessageCount();
        //移除
        mPresenter.del(item, flag -> {
            if (flag) {
                //移除成功
                //移除滑动列表
                adapter.remove(position);

                upDateReadNum(unReadNum);
            } else {
                //移除失败
                ToastUtils.show(getString(R.string.base_del_conversation_failure));
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK)
            return;

        if (requestCode == 0) {
            hideNotice(true);
        }
    }

    private void hideNotice(boolean isVisible) {
        if (isVisible) {
            if (noticeContent.getVisibility() == View.VISIBLE) {
                noticeContent.setVisibility(View.GONE);
            }
        } else {
            if (noticeContent.getVisibility() != View.VISIBLE)
                noticeContent.setVisibility(View.VISIBLE);
        }
    }
}
