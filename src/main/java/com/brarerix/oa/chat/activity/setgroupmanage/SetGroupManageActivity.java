/*
 * Screen listing a group's managers below the owner's row, with room for five managers. getBundle
 * reads the group id and the current managers from the intent. initView builds the swipe list on
 * that same list, and initData fills the owner row and appends an empty-id placeholder while there
 * are fewer than five rows. Tapping the placeholder opens member picking for the free slots, and
 * the picked members come back as an event and are merged after the existing managers. Swiping a
 * manager offers removal through the presenter. On success the count and rows are updated, and a
 * cancel event carrying the user id is posted.
 */
package com.brarerix.oa.chat.activity.setgroupmanage;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.model.UserInfo;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.R;
import com.brarerix.oa.chat.GroupUtils;
import com.brarerix.oa.model.result.group.GroupMemberInfo;
import com.facebook.drawee.view.SimpleDraweeView;
import com.yanzhenjie.recyclerview.OnItemClickListener;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * 设置群管理列表
 */
public class SetGroupManageActivity extends BaseMVPActivity<SetGroupManageContract.View, SetGroupManagePresenter> implements SetGroupManageContract.View, View.OnClickListener {

    private ConstraintLayout ownerLayout;                       // 群主背景布局
    private SimpleDraweeView groupOwnerLogo;                    // 群主头像
    private TextView groupOwnerName;                            // 群主名字
    private TextView groupOwnerPost;                            // 群主职位

    private TextView groupManageHint;                           // 群管理人数

    private SwipeRecyclerView swipeRecyclerView;                // 列表
    private GroupManageAdapter groupManageAdapter;              // 适配器

    private ArrayList<GroupMemberInfo> groupManageMember;       // 群管理人员列表

    private String groupId;                                     // 群id
    /**
     * Counts real managers only, never the placeholder. It stays 0 when the intent list is empty.
     */
    private int groupManageNum;                                 // 群管理人数
    private String groupOwnerUserId;                            // 群主userId
    private ArrayList<GroupMemberInfo> groupOwner;              // 群主

    @Override
    protected int getLayoutId() {
        return R.layout.oa_activity_set_group_manage;
    }

    @Override
    public void getBundle() {
        Intent intent = getIntent();
        if (null != intent) {
            groupId = intent.getStringExtra("id");
            groupOwner = intent.getParcelableArrayListExtra("array");
            groupManageMember = intent.getParcelableArrayListExtra("list");
            // An absent or empty list becomes a new empty list so the placeholder can still be
            // added. groupManageNum then keeps its default of 0.
            if (CollectionUtils.isEmpty(groupManageMember)) {
                groupManageMember = new ArrayList<>();
            } else {
                groupManageNum = groupManageMember.size();
            }
        }
    }

    @Override
    protected String setTopBarTitle() {
        return getString(R.string.oa_set_manage);
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        ownerLayout = findViewById(R.id.oa_activity_set_group_ownerLayout);
        groupOwnerLogo = findViewById(R.id.oa_activity_set_group_owner_logo);
        groupOwnerName = findViewById(R.id.oa_activity_set_group_owner_name);
        groupOwnerPost = findViewById(R.id.oa_activity_set_group_owner_post);
        groupManageHint = findViewById(R.id.oa_activity_set_group_manage_hint);
        swipeRecyclerView = findViewById(R.id.oa_activity_set_group_manage_swipeRecyclerView);
        BaseUtils.initRecyclerView(getContext(), swipeRecyclerView);
        // The adapter is given groupManageMember itself, so the placeholder added to that list in
        // initData becomes part of the adapter's data.
        groupManageAdapter = new GroupManageAdapter(R.layout.oa_item_group_manage, groupManageMember);

        // 注册侧滑删除接口
        swipeRecyclerView.setSwipeMenuCreator(swipeMenuCreator);
        // 设置删除的点击事件
        swipeRecyclerView.setOnItemMenuClickListener(onItemMenuClickListener);
        // 点击事件
        swipeRecyclerView.setOnItemClickListener(onItemClickListener);
        // 设置适配器
        swipeRecyclerView.setAdapter(groupManageAdapter);
    }

    @Override
    protected void initData() {
        // The owner row is filled from the signed-in user's stored info rather than from the owner
        // list in the intent.
        UserInfo userInfo = SharedUtils.getUserInfo();
        if (null != userInfo) {
            FrescoUtil.loadImage(groupOwnerLogo, userInfo.getUserLogo());
        }
        groupOwnerUserId = SharedUtils.getUserId();
        groupOwnerName.setText(SharedUtils.getUserName());
        // No position is shown for the owner, so the name is centred vertically in the row
        // instead.
        groupOwnerPost.setVisibility(View.GONE);
        groupOwnerName.setGravity(Gravity.CENTER_VERTICAL);
        groupManageHint.setText(getString(R.string.oa_group_manage_hint, groupManageNum));
        // Adds the placeholder only below five rows. For example, 3 managers give 4 rows, while 5
        // managers get no placeholder.
        if (groupManageMember.size() < 5) {
            GroupMemberInfo groupMemberInfo = new GroupMemberInfo();
            groupManageMember.add(groupMemberInfo);
            groupManageAdapter.setNewData(groupManageMember);
        }
    }

    @Override
    protected void initListener() {
        ownerLayout.setOnClickListener(this);
    }

    //取消成功
    @Override
    public void cancelManageSuccess(int position, String userId) {
        // The count drops before the row is removed. Going from 5 to 4 means the list had no
        // placeholder, so one is appended at the end. At lower counts a placeholder is already
        // present.
        groupManageNum--;
        groupManageHint.setText(getString(R.string.oa_group_manage_hint, groupManageNum));
        groupManageAdapter.remove(position);
        if (groupManageNum == 4) {
            groupManageAdapter.addData(new GroupMemberInfo());
        }
        // Posts CANCEL_MANAGE with the removed user's id to EventBus subscribers.
        EventBusMode eventBusMode = new EventBusMode<String>(EventBusType.CANCEL_MANAGE);
        eventBusMode.setTempStr(userId);
        EventBus.getDefault().post(eventBusMode);
    }

    //EventBus事件
    @Override
    public void getEventBusData(EventBusMode eventBusMode) {
        EventBusType type = eventBusMode.getEventBusType();
        switch (type) {
            case SET_GROUP_MANAGE://群管理人员列表
                // The event's mode carries the members just picked.
                List<GroupMemberInfo> infoList = (List<GroupMemberInfo>) eventBusMode.getMode();
                List<GroupMemberInfo> list = new ArrayList<>();
                List<GroupMemberInfo> member = groupManageAdapter.getData();
                // Keeps the existing managers and drops the placeholder, which is identified by
                // its empty id.
                for (GroupMemberInfo info : member) {
                    if (!TextUtils.isEmpty(info.getMemberId())) {
                        list.add(info);
                    }
                }
                // The existing managers go in front of the picked ones, and the event's list
                // itself becomes the adapter data. For example, 2 existing plus 2 picked gives a
                // count of 4, and then a placeholder makes 5 rows.
                infoList.addAll(0, list);
                groupManageNum = infoList.size();
                groupManageHint.setText(getString(R.string.oa_group_manage_hint, groupManageNum));
                if (infoList.size() < 5) {
                    infoList.add(new GroupMemberInfo());
                }
                groupManageAdapter.setNewData(infoList);
                break;
            default:
                break;
        }
    }

    //侧滑删除菜单
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu vLeftMenu, SwipeMenu vRightMenu, int position) {
            List<GroupMemberInfo> infoList = groupManageAdapter.getData();
            if (CollectionUtils.isEmpty(infoList)) {
                return;
            }
            // The placeholder row gets no swipe menu, so only real managers can be removed. An
            // empty list gets no menu either.
            if (TextUtils.isEmpty(infoList.get(position).getMemberId())) {
                return;
            }
            SwipeMenuItem delete = new SwipeMenuItem(getContext())
                    .setText(getString(R.string.oa_remove))
                    .setTextColor(getResources().getColor(R.color.white))
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                    .setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setBackground(R.drawable.shape_group_manage_del_bg);
            vRightMenu.addMenuItem(delete);
        }
    };

    //侧滑删除
    private OnItemMenuClickListener onItemMenuClickListener = new OnItemMenuClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
            // Index 0 is the only item the creator adds, the remove button. The menu is closed
            // whatever was tapped.
            if (menuBridge.getPosition() == 0) {
                //取消群管理
                mPresenter.cancelManage(adapterPosition, groupId, groupManageAdapter.getData().get(adapterPosition).getMemberId());
            }
            //关闭侧滑
            menuBridge.closeMenu();
        }
    };

    //item点击事件
    private OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            List<GroupMemberInfo> infoList = groupManageAdapter.getData();
            // A tap on the placeholder starts adding managers, and a tap on any other row opens
            // that member's details.
            if (TextUtils.isEmpty(infoList.get(position).getMemberId())) {
                List<GroupMemberInfo> groupContainNullMember = new ArrayList<>();
                for (GroupMemberInfo item : infoList) {
                    if (!TextUtils.isEmpty(item.getMemberId())) {
                        groupContainNullMember.add(item);
                    }
                }
                // Free slots are five minus the real managers. For example, 3 managers allow 2
                // more choices.
                int choiceCount = 5 - groupContainNullMember.size();
                //添加群管理人员
                GroupUtils.jumpToGroupMember(SetGroupManageActivity.this, groupId, 1, getString(R.string.oa_add_group_manage), 2, choiceCount, 1);
            } else {
                //跳转人员详情
                BaseUtils.jump2SingleChatUserInfoActivity(getContext(), infoList.get(position).getMemberId());
            }
        }
    };

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // groupOwnerUserId is the signed-in user's id, set in initData.
        if (id == ownerLayout.getId()) {
            //群主
            BaseUtils.jump2SingleChatUserInfoActivity(getContext(), groupOwnerUserId);
        }
    }
}
