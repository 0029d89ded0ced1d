/*
 * Shows who received an announcement, split into an unread tab and a read tab, each a five-column
 * grid of members. initData reads the starting tab from the launching intent's bundle, copies the
 * read and unread lists out of the SelectMemberTon singleton, and then nulls them there so this
 * screen consumes them. initTabLayout labels each tab with its count and shows the starting tab's
 * list. Tab switches go through getReceiverList, and tapping a member opens that user's
 * single-chat info page.
 */
package com.brarerix.oa.announcement.announceReceive;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.model.TabEntity;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.R;
import com.brarerix.oa.announcement.adapter.ReceiverAdapter;
import com.brarerix.oa.announcement.announcementDetail.SelectMemberTon;
import com.brarerix.oa.announcement.model.result.ReceiverModelResult;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * @desc 查看接收人
 */
public class AnnounceReceiveActivity extends BaseMVPActivity<AnnouncementReceiveContract.View, AnnouncementReceviePresenter> implements AnnouncementReceiveContract.View, BaseQuickAdapter.OnItemClickListener, OnTabSelectListener {

    private CommonTabLayout mTabLayout;
    private RecyclerView recyclerView;
    private ArrayList<CustomTabEntity> mTabEntities;
    private ReceiverAdapter receiverAdapter;
    /**
     * Also serves as the index of the tab selected at start, because initTabLayout passes it to
     * setCurrentTab.
     */
    private int readStatus;//0 未读  1 已读
    /**
     * Local copies filled in initData; they are cleared first so a repeated initData call does not
     * append duplicates.
     */
    private List<ReceiverModelResult> readResultList = new ArrayList<>();
    private List<ReceiverModelResult> noReadResultList = new ArrayList<>();
    public static final String ACTIVITY = "announce_receiver_activity";

    @Override
    protected int getLayoutId() {
        return R.layout.oa_activity_announce_receive;
    }

    @Override
    protected String setTopBarTitle() {
        return getString(R.string.oa_announcement_receiver_list);
    }

    @Override
    protected void initView() {
        mTabLayout = findViewById(R.id.oa_activity_announce_receive_tabLayout);
        recyclerView = findViewById(R.id.oa_activity_announce_receive_recyclerView);
    }

    private void initTabLayout() {
        mTabEntities = new ArrayList<>();
        mTabEntities.add(new TabEntity("未读", 0, 0));
        mTabEntities.add(new TabEntity("已读", 0, 0));
        // The adapter only gets data here when the list is non-empty and matches the starting tab,
        // so with readStatus 0 and no unread members it stays empty. A title reads 未读(3) for three
        // members, or the bare label when the list is empty.
        if (noReadResultList.size() > 0) {
            if (readStatus == 0) {
                receiverAdapter.setNewData(noReadResultList);
            }
            ((TabEntity) mTabEntities.get(0)).setTitle("未读(" + noReadResultList.size() + ")");
        } else {
            ((TabEntity) mTabEntities.get(0)).setTitle("未读");
        }
        if (readResultList.size() > 0) {
            if (readStatus == 1) {
                receiverAdapter.setNewData(readResultList);
            }
            ((TabEntity) mTabEntities.get(1)).setTitle("已读(" + readResultList.size() + ")");
        } else {
            ((TabEntity) mTabEntities.get(1)).setTitle("已读");
        }
        mTabLayout.setTabData(mTabEntities);
        // Must follow setTabData, which builds the tabs this index refers to.
        mTabLayout.setCurrentTab(readStatus);
        mTabLayout.setOnTabSelectListener(this);
    }

    /**
     * Swaps the adapter to the tapped tab's list (0 unread, 1 read) and rewrites only that tab's
     * title. Any other position leaves the adapter as it was, but the tabs are still redrawn.
     */
    private void getReceiverList(int position) {
        if (position == 0) {
            receiverAdapter.setNewData(noReadResultList);
            if (noReadResultList.size() > 0) {
                ((TabEntity) mTabEntities.get(0)).setTitle("未读(" + noReadResultList.size() + ")");
            } else {
                ((TabEntity) mTabEntities.get(0)).setTitle("未读");
            }
        } else if (position == 1) {
            receiverAdapter.setNewData(readResultList);
            if (readResultList.size() > 0) {
                ((TabEntity) mTabEntities.get(1)).setTitle("已读(" + readResultList.size() + ")");
            } else {
                ((TabEntity) mTabEntities.get(1)).setTitle("已读");
            }
        }
        // Without this call the tab layout keeps showing the old titles.
        mTabLayout.notifyDataSetChanged();
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra(ACTIVITY);
        // Read before initTabLayout, which uses it to choose the starting tab and list.
        readStatus = bundle.getInt("readStatus");
        SelectMemberTon selectMemberTon = SelectMemberTon.getInstance();
        readResultList.clear();
        noReadResultList.clear();
        if (CollectionUtils.isNotEmpty(selectMemberTon.getReadList())) {
            readResultList.addAll(selectMemberTon.getReadList());
            // Nulling the singleton's list after copying means a later reader finds it empty
            // unless it is set again.
            selectMemberTon.setReadList(null);
        }
        if (CollectionUtils.isNotEmpty(selectMemberTon.getUnReadList())) {
            noReadResultList.addAll(selectMemberTon.getUnReadList());
            selectMemberTon.setUnReadList(null);
        }
        // The adapter is created before initTabLayout because that method feeds data to it.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        receiverAdapter = new ReceiverAdapter();
        recyclerView.setAdapter(receiverAdapter);
        initTabLayout();
    }

    @Override
    protected void initListener() {
        // Relies on receiverAdapter, which is created in initData.
        receiverAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onTabSelect(int position) {
        getReceiverList(position);
    }

    @Override
    public void onTabReselect(int position) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes whichever list the adapter currently holds, so the tapped member
        // comes from the active tab.
        BaseUtils.jump2SingleChatUserInfoActivity(this, receiverAdapter.getData().get(position).getUserId());
    }
}
