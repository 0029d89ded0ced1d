/*
 * Shows the user's saved groups in a swipeable list with A–Z letter headers and a side bar for
 * jumping to a letter. The presenter's result arrives in getGroupListSuccess, which gives each
 * group a sort letter, sorts the entries, hands mData to the adapter and posts the new count on
 * the event bus. Swiping a row offers a cancel action: the clicked position and its group wait in
 * mPendingCancels until cancelSuccess finds that group by id and removes it. Tapping a row opens
 * the group chat unless the messaging connection has failed.
 */
package com.brarerix.common.address.address_book_new.my_group_fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.brarerix.ModuleSelect;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.common.R;
import com.brarerix.common.address.adapter.MyGroupAdapter;
import com.brarerix.common.login.countrycode.AZItemEntity;
import com.brarerix.common.login.countrycode.AZTitleDecoration;
import com.brarerix.common.login.countrycode.AZWaveSideBarView;
import com.brarerix.common.model.result.MyGroup;
import com.brarerix.common.utils.ChineseCharacterUtil;
import com.brarerix.communicate.RongIMUtils;
import com.brarerix.mvp.BaseMVPFragment;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * 群组列表
 */
public class MyGroupFragment extends BaseMVPFragment<MyGroupContract.View, MyGroupPresenter> implements MyGroupContract.View, SwipeMenuCreator, OnItemMenuClickListener {

    private SwipeRecyclerView mRvGroup;
    private SmartRefreshLayout mSmartRefreshLayout;
    private MyGroupAdapter myGroupAdapter;
    private AZWaveSideBarView mSideBar;
    private View mEmptyView;
    /**
     * Set to mData.size() after each load or cancel; it is 0 before the first load and is the
     * value posted on the event bus.
     */
    private int groupCount = 0;
    /**
     * Sorted entries behind the list; adapter clicks, swipe-menu clicks and side-bar lookups all
     * use positions in this list.
     */
    private List<AZItemEntity<MyGroup>> mData = new ArrayList<>();
    /**
     * Maps the row position at swipe-click time to the group being cancelled, since the reply only
     * carries the position. A second cancel on the same position before the reply overwrites the
     * first entry.
     */
    private final Map<Integer, MyGroup> mPendingCancels = new HashMap<>();

    /**
     * The presenter also calls this with an empty list when loading fails, so the refresh spinner
     * stops and the empty view appears in that case too.
     */
    @Override
    public void getGroupListSuccess(List<MyGroup> data) {
        mSmartRefreshLayout.finishRefresh();

        // Cleared first so that a reload replaces the rows instead of appending to them.
        mData.clear();
        if (CollectionUtils.isNotEmpty(data)) {
            List<AZItemEntity<MyGroup>> groupEntityList = setData(data);
            mData.addAll(groupEntityList);

            //按字母排序
            Collections.sort(mData, new MyGroupLettersComparator());
        }
        // The count is taken from mData after sorting, so a null or empty result gives 0.
        groupCount = mData.size();
        myGroupAdapter.setDataList(mData);
        showEmptyView();

        //更新通讯录页面数量
        EventBusMode eventBusMode = new EventBusMode(EventBusType.REFRESH_ADDRESS_BOOK_TITLE_TEAM_GROUP_COUNT);
        eventBusMode.setTempInt(groupCount);
        EventBus.getDefault().post(eventBusMode);

    }

    /**
     * Builds one entry per group and files it under the first character of the
     * ChineseCharacterUtil lowercase result. For example, a converted name starting with 'b' goes
     * under 'B', while an empty name or one starting with '3' goes under '#'.
     */
    private List<AZItemEntity<MyGroup>> setData(List<MyGroup> data) {
        List<AZItemEntity<MyGroup>> groupEntityList = new ArrayList<>();
        for (MyGroup myGroup : data) {
            AZItemEntity<MyGroup> groupItemEntity = new AZItemEntity<>();
            groupItemEntity.setValue(myGroup);
            String name = "";
            if (TextUtils.isEmpty(myGroup.getGroupName())) {
                name = "#";
            } else {
                // substring(0, 1) keeps only the first character for the letter test below.
                name = ChineseCharacterUtil.getLowerCase(myGroup.getGroupName(), false).substring(0, 1);
            }

            // 正则表达式，判断首字母是否是英文字母
            if (name.matches("[a-zA-Z]")) {
                // Uppercasing makes 'b' and 'B' the same bucket when the comparator orders
                // entries.
                groupItemEntity.setSortLetters(name.toUpperCase());
            } else {
                groupItemEntity.setSortLetters("#");
            }

            groupEntityList.add(groupItemEntity);
        }
        return groupEntityList;
    }

    /**
     * Shows exactly one of the list and the empty view; the visibility checks skip calls that
     * would not change anything.
     */
    private void showEmptyView() {
        if (CollectionUtils.isEmpty(mData)) {
            if (mRvGroup.getVisibility() != View.GONE) {
                mRvGroup.setVisibility(View.GONE);
            }
            if (mEmptyView.getVisibility() != View.VISIBLE) {
                mEmptyView.setVisibility(View.VISIBLE);
            }

        } else {
            if (mRvGroup.getVisibility() != View.VISIBLE) {
                mRvGroup.setVisibility(View.VISIBLE);
            }

            if (mEmptyView.getVisibility() != View.GONE) {
                mEmptyView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns the count from the most recent load or cancel.
     */
    public int getGroupCount() {
        return groupCount;
    }

    @Override
    public void cancelSuccess(int position) {
        // Removes the group that was at the index captured when the swipe action was clicked,
        // once the server has confirmed the cancel.
        int index = indexOfGroup(mPendingCancels.remove(position));
        // The index is -1 when this position has no pending entry or the group is no longer in
        // mData, for example after a refresh. mData is then left unchanged, but the list is still
        // redrawn and the count is posted again.
        if (index != -1) {
            mData.remove(index);
        }
        // mData was edited directly rather than through setDataList, so the whole adapter is told
        // to redraw.
        myGroupAdapter.notifyDataSetChanged();

        groupCount = mData.size();
        EventBusMode eventBusMode = new EventBusMode(EventBusType.REFRESH_ADDRESS_BOOK_TITLE_TEAM_GROUP_COUNT);
        eventBusMode.setTempInt(groupCount);
        EventBus.getDefault().post(eventBusMode);
    }

    /**
     * Ids are compared through String.valueOf, so a null id becomes "null" and the loop cannot
     * throw; with duplicate ids the first match is used.
     */
    private int indexOfGroup(MyGroup group) {
        if (group == null) {
            return -1;
        }
        String id = String.valueOf(group.getId());
        for (int i = 0; i < mData.size(); i++) {
            if (id.equals(String.valueOf(mData.get(i).getValue().getId()))) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_fragment_my_group;
    }

    @Override
    protected void initView(android.view.View rootView) {
        mRvGroup = rootView.findViewById(R.id.recyclerView);
        mSmartRefreshLayout = rootView.findViewById(R.id.smartRefreshLayout);
        mSideBar = rootView.findViewById(R.id.sideBar);
        mEmptyView = rootView.findViewById(R.id.view_empty);

        // The side bar's letters come from a resource array, not from the groups that are present.
        List<String> letters = Arrays.asList(getContext().getResources().getStringArray(R.array.slide_bar_value_list_no_collect));
        mSideBar.setLetters(letters);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.VERTICAL);
        mRvGroup.setLayoutManager(manager);

        //悬浮字母标题
        AZTitleDecoration.TitleAttributes titleAttributes = new AZTitleDecoration.TitleAttributes(getContext());
        titleAttributes.setItemHeight(30);   //标题高度
        titleAttributes.setTextPadding(16);  //距离左侧距离
        titleAttributes.setTextSize(14);
        titleAttributes.setTextColor(Color.parseColor("#909399"));
        titleAttributes.setBackgroundColor(Color.parseColor("#F4F5F6"));
        mRvGroup.addItemDecoration(new AZTitleDecoration(titleAttributes));

        // A fresh list replaces the field's initial one before the adapter is built, and the
        // adapter is given this instance.
        mData = new ArrayList<>();
        myGroupAdapter = new MyGroupAdapter((ArrayList) mData);
        // The swipe menu (取消保存) must be set before the adapter.
        mRvGroup.setSwipeMenuCreator(this);
        mRvGroup.setOnItemMenuClickListener(this);
        mRvGroup.setAdapter(myGroupAdapter);

        myGroupAdapter.setmClickListener(new MyGroupAdapter.ClickListener() {
            @Override
            public void onClick(int position) {
                // This guards against taps arriving while no data has loaded yet.
                if (CollectionUtils.isEmpty(mData)) {
                    return;
                }

                // The chat is not opened while the messaging connection reports failure; a toast
                // appears instead.
                if (RongIMUtils.isConnectFailure()) {
                    ToastUtils.show("融云连接失败");
                    return;
                }

                // The adapter's position indexes mData directly, which relies on both using the
                // same sorted order.
                AZItemEntity<MyGroup> azItemEntity = mData.get(position);
                MyGroup myGroup = azItemEntity.getValue();

                Intent intent = new Intent();
                intent.putExtra("title", myGroup.getGroupName());
                intent.putExtra("path", myGroup.getGroupUrl());
                intent.putExtra("id", myGroup.getId());
                intent.putExtra("group_type", myGroup.getGroupType());
                intent.putExtra("from_page_type", "search");

                // Any exception while launching the chat is caught and printed, so the list screen
                // stays open.
                try {
                    startActivity(intent, ModuleSelect.selectGroupChat());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLongClick(int position) {

            }
        });
        // The first load passes null as the groupName parameter. showEmptyView runs right away, so
        // the empty view shows until the result arrives.
        mPresenter.getGroupList(null);
        showEmptyView();
    }

    @Override
    protected void initListener() {
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh reloads the full list the same way the first load does.
                mPresenter.getGroupList(null);
            }
        });

        mSideBar.setOnLetterChangeListener(letter -> {
            if (null == myGroupAdapter) {
                return;
            }
            // The adapter returns -1 when no entry has this letter, and then nothing scrolls.
            int position = myGroupAdapter.getSortLettersFirstPosition(letter);
            if (position != -1) {
                RecyclerView.LayoutManager layoutManager = mRvGroup.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position, 0);
                } else {
                    if (null != layoutManager) {
                        layoutManager.scrollToPosition(position);
                    }
                }
            }
        });
    }

    /**
     * Adds one right-side cancel item per row; while mData is empty, no menu item is added.
     */
    @Override
    public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
        if (CollectionUtils.isEmpty(mData)) {
            return;
        }

        // The item is as wide as its text and as tall as the row.
        int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        int height = ViewGroup.LayoutParams.MATCH_PARENT;
        SwipeMenuItem deleteItem = new SwipeMenuItem(_mActivity)
                .setText(getString(R.string.common_no_save))
                .setTextColor(getResources().getColor(R.color.white))
                .setHeight(height)
                .setWidth(width)
                .setBackground(R.drawable.shape_group_manage_del_bg);
        rightMenu.addMenuItem(deleteItem);
    }

    @Override
    public void onItemClick(SwipeMenuBridge menuBridge, int position) {
        if (CollectionUtils.isEmpty(mData)) {
            return;
        }

        AZItemEntity<MyGroup> azItemEntity = mData.get(position);
        MyGroup myGroup = azItemEntity.getValue();

        // Recorded before the request so that cancelSuccess, which gets only the position, can
        // find the group by id even if mData has been reordered meanwhile.
        mPendingCancels.put(position, myGroup);
        mPresenter.cancelSave(position, myGroup.getId());
        // The menu closes immediately; the row itself stays until the server confirms.
        menuBridge.closeMenu();
    }
}
