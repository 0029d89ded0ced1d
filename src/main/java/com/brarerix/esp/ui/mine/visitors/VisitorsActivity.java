/*
 * Shows a paged list of visit records under two tabs, grouped into one section per key of the
 * server's map, and lets the user accept, add or message each person. initData reads the unread
 * count, builds the tabs and list, and loads page 1 with a progress dialog. It also posts an
 * EventBus event that resets the count and clears the unread status of an IM conversation. The
 * presenter answers through onSuccess or onFailure, which share pageNum with refresh, load-more,
 * tab switches and failure rollback. Row buttons call back through OnChildClickListener, and an
 * accept or a successful add-friend result reloads page 1.
 */
package com.brarerix.esp.ui.mine.visitors;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.brarerix.ModuleSelect;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.model.TabEntity;
import com.brarerix.base.utils.PushMessage.PushUtils;
import com.brarerix.base.utils.PushMessage.listener.OnClearMessagesUnreadListener;
import com.brarerix.common.address.address_book_new.my_customer_fragment.CustomerBean;
import com.brarerix.esp.R;
import com.brarerix.esp.model.Result.VisitorsChildListVO;
import com.brarerix.esp.model.Result.VisitorsListVO;
import com.brarerix.esp.model.Result.VisitorsVO;
import com.brarerix.esp.model.request.VisitorsDTO;
import com.brarerix.mvp.BaseMVPActivity;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * 描述: 访客 activity
 */
public class VisitorsActivity extends BaseMVPActivity<VisitorsContract.View, VisitorsPresenter>
implements VisitorsContract.View, VisitorsAdapter.OnChildClickListener {
    private CommonTabLayout mTabLayout;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    private VisitorsAdapter mAdapter;
    /**
     * Page to request next. requestList tells the presenter a load is initial exactly when this is
     * 1, and onSuccess then clears mList before appending.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Given to the adapter once in initRecyclerView. Later loads change this list in place and
     * call notifyDataSetChanged, with no further setNewData call.
     */
    private List<VisitorsVO> mList = new ArrayList<>();
    /**
     * 0 for the first tab, 1 for the second. It picks the endpoint in the presenter and is stamped
     * on each group so rows know which tab they were loaded for.
     */
    private int currentTab;
    /**
     * Taken from the "visitors_num" intent extra, defaulting to 0. A value of 0 keeps the count
     * out of the first tab title.
     */
    private int visitorsNum; // 未读访客数量
    private ArrayList<CustomTabEntity> mTabEntities;
    /**
     * Set to true once any loaded row has isRead == 0. Nothing in this class sets it back to
     * false.
     */
    private boolean isUnRead = false;

    @Override
    protected void initView() {
        mTabLayout = findViewById(R.id.commonTabLayout);
        mRecyclerView = findViewById(R.id.recyclerView);
        mRefreshLayout = findViewById(R.id.smartRefreshLayout);
    }

    @Override
    protected void initData() {
        visitorsNum = getIntent().getIntExtra("visitors_num", 0);
        initTabLayout();
        initRecyclerView();
        // Clearing runs on every open, before any list response arrives. The launch value is
        // already copied into visitorsNum, so the first tab can still show it.
        clearVisitorsNum();

        // 清除小红点数据
        PushUtils.clearMessagesUnreadStatus(Conversation.ConversationType.PRIVATE, "|0x39",
                new OnClearMessagesUnreadListener() {
                    // The clear result is ignored, whether it succeeds or not.
                    @Override
                    public void onSuccess(boolean b) {
                    }
                });
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new VisitorsAdapter(this);
        // Inflated without a parent. The adapter shows it whenever mList is empty, including after
        // a failed first page.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.app_layout_empty_visitors_view, null);
        mAdapter.setEmptyView(emptyView);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setNewData(mList);

        // Pull-to-refresh restarts at page 1 without a progress dialog, and mList is replaced only
        // once the response arrives.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNum = 1;
            requestList(false);
        });
        // pageNum is bumped before the request, so after page 2 this asks for page 3. onFailure
        // steps it back if that load fails.
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            pageNum += 1;
            requestList(false);
        });
        // Only the first load and tab switches show the progress dialog.
        requestList(true);
    }

    @Override
    protected void initListener() {
    }

    private void initTabLayout() {
        mTabEntities = new ArrayList<>();
        mTabEntities.add(new TabEntity("谁看过我", 0, 0));
        mTabEntities.add(new TabEntity("我看过谁", 0, 0));
        mTabLayout.setTabData(mTabEntities);
        mTabLayout.setCurrentTab(0);
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Selecting the first tab drops any "(n)" count from its title. The count can come
                // back after the load if unread rows are still present.
                if (position == 0) {
                    currentTab = 0;
                    ((TabEntity) mTabEntities.get(0)).setTitle("谁看过我");
                    mTabLayout.notifyDataSetChanged();
                } else {
                    currentTab = 1;
                }
                // Any tab switch restarts at page 1. The old tab's groups stay visible until the
                // new response clears them.
                pageNum = 1;
                requestList(true);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    private void requestList(boolean showProgress) {
        VisitorsDTO visitorsDTO = new VisitorsDTO();
        visitorsDTO.setPageNum(pageNum);
        visitorsDTO.setPageSize(pageSize);
        // isInit is true exactly when pageNum is 1, and it returns as the isRefresh argument of
        // onSuccess.
        mPresenter.requestList(pageNum == 1, showProgress, currentTab, visitorsDTO);
    }

    @Override
    public void onSuccess(boolean isRefresh, VisitorsListVO list) {
        // Both indicators are finished whichever gesture started the load, and this happens before
        // the null check so a null result still stops them.
        mRefreshLayout.finishRefresh(true);
        mRefreshLayout.finishLoadMore(true);
        // Null data leaves mList, the title and the load-more state as they were.
        if (list == null) {
            return;
        }
        if (isRefresh) {
            mList.clear();
        }
        if (list.getMap() != null) {
            // Each map key becomes a group's time label and its value becomes that group's rows.
            // Groups are appended after those from earlier pages.
            for (Map.Entry<String, List<VisitorsChildListVO>> entry : list.getMap().entrySet()) {
                VisitorsVO visitorsVO = new VisitorsVO();
                visitorsVO.setTime(entry.getKey());
                visitorsVO.setChildList(entry.getValue());
                // Uses currentTab at response time, so a response that arrives after another tab
                // switch is tagged with the newer tab.
                visitorsVO.setCurrentTab(currentTab);
                mList.add(visitorsVO);
            }
        }
        // Scans all of mList, including pages loaded earlier, for any row with isRead == 0.
        if (CollectionUtils.isNotEmpty(mList)) {
            for (VisitorsVO visitorsVO : mList) {
                if (CollectionUtils.isNotEmpty(visitorsVO.getChildList())) {
                    for (VisitorsChildListVO childList : visitorsVO.getChildList()) {
                        if (childList.getIsRead() == 0) {
                            isUnRead = true;
                        }
                    }
                }
            }
        }
        // For example, visitorsNum 3 with an unread row gives the first tab the title "谁看过我(3)".
        // Either condition false leaves the title unchanged.
        if (isUnRead && visitorsNum != 0) {
            ((TabEntity) mTabEntities.get(0)).setTitle("谁看过我" + "("+ visitorsNum +")");
            mTabLayout.notifyDataSetChanged();
        }
        mAdapter.notifyDataSetChanged();
        // Compared against the response's page number value. For example, pageNum 3 with a value
        // of 3 turns load-more off, and pageNum 2 turns it on.
        if (pageNum >= list.getPageNumber()) {
            mRefreshLayout.setEnableLoadMore(false);
        } else {
            mRefreshLayout.setEnableLoadMore(true);
        }
    }

    /**
     * A failed first page empties the whole list; a failed load-more page keeps the loaded groups
     * and steps pageNum back so the same page is requested again.
     */
    @Override
    public void onFailure() {
        // Guarded because the refresh layout may not have been looked up when a failure arrives.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(true);
            mRefreshLayout.finishLoadMore(true);
        }
        if (pageNum > 1) {
            pageNum -= 1;
            return;
        }
        mList.clear();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected String setTopBarTitle() {
        return "访客";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_visitors;
    }

    private void clearVisitorsNum() {
        // Posts a CLEAR_VISITORS_NUM event carrying 0 to subscribers on the default EventBus.
        EventBusMode<Integer> eventBusMode = new EventBusMode<>(EventBusType.CLEAR_VISITORS_NUM);
        eventBusMode.setTempInt(0);
        EventBus.getDefault().post(eventBusMode);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onAccept(String id) {
        // The presenter calls acceptFriendSuccess only when the request succeeds, and that reloads
        // page 1.
        mPresenter.acceptFriendRequest(id);
    }

    @Override
    public void onAddFriend(CustomerBean customerBean, int position) {
        try {
            // If building or starting the intent throws, the exception is printed and no screen
            // opens. Request code 0 is matched in onActivityResult.
            Intent intent = new Intent(this,ModuleSelect.toSocialRequestActivity());
            // position is the row index inside its date group, not in the whole list.
            intent.putExtra("request_friend_position",position);
            intent.putExtra("add_friend_from",1);
            // The bean is passed as a fastjson string, so the receiving screen must parse it back.
            intent.putExtra("constants_recommend_bean",JSON.toJSONString(customerBean));
            startActivityForResult(intent,0);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void acceptFriendSuccess() {
        pageNum = 1;
        requestList(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results change nothing.
        if (resultCode != RESULT_OK)
            return;
        if (requestCode == 0) { // 加为好友返回的数据
            // A completed add-friend flow reloads page 1 without a progress dialog so the rows
            // show updated button states.
            pageNum = 1;
            requestList(false);
        }
    }
}
