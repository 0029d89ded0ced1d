/*
 * Shows a paged, searchable list of meetings split across four tabs, and keeps each visible row's
 * countdown to its start time up to date. Every reload goes through getServerData, which fills the
 * one shared MeetingListRequest from the search box, the selected tab and pageNum, then hands it
 * to the presenter. The presenter calls back onSuccess or onFailure, which merge the page into
 * meetingListResult and the adapter. pageNum is shared state: refresh, tab change, search and
 * resume set it to 1, load-more raises it, and a failed load-more lowers it again. A background
 * MyThread wakes once a minute and rewrites the countdown labels on the UI thread.
 */
package com.brarerix.oa.meeting.meetingManager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.model.TabEntity;
import com.brarerix.base.utils.AppUtils;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.mvp.BaseMVPFragment;
import com.brarerix.oa.R;
import com.brarerix.oa.meeting.adapter.MeetingListAdapter;
import com.brarerix.oa.meeting.meetingBuilt.MeetingBuiltActivity;
import com.brarerix.oa.meeting.meetingCancel.MeetingCancelActivity;
import com.brarerix.oa.meeting.meetingDetail.MeetingDetailActivity;
import com.brarerix.oa.meeting.model.request.MeetingListRequest;
import com.brarerix.oa.meeting.model.result.MeetingListModel;
import com.brarerix.oa.schedule.util.DateUtil;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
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

public class MeetingManagerFragment extends BaseMVPFragment<MeetingManagerContract.View, MeetingManagerPresenter> implements MeetingManagerContract.View {

    private ImageView mImgBack;
    private TextView mTvCompanyName;
    private ImageView mTvCreate;
    private EditText mEtSearch;
    private CommonTabLayout mTabLayout;
    private SwipeRecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    private MeetingListAdapter meetingListAdapter;
    private LinearLayoutManager linearLayoutManager;

    /**
     * Kept as a field so refreshTabLayout can retitle the first entry and then ask the tab layout
     * to redraw.
     */
    private ArrayList<CustomTabEntity> mTabEntities;

    /**
     * 1-based page sent with the next request; onSuccess compares it with the page count to decide
     * whether load-more stays enabled.
     */
    private int pageNum = 1;
    private int pageSize = 10;

    /**
     * Reused for every load: userId is set once in initData, and getServerData rewrites the
     * filter, paging, company and type fields on each call.
     */
    private MeetingListRequest meetingListRequest = new MeetingListRequest();
    /**
     * Rows gathered across all loaded pages; a refresh clears it, a load-more appends to it, and
     * MyThread reads its size to bound its scan.
     */
    private List<MeetingListModel.MeetingBean> meetingListResult = new ArrayList<>();

    /**
     * Row last tapped or swiped, written by both the item click listener and the menu click
     * listener before they start an activity.
     */
    private MeetingListModel.MeetingBean meetingBean;

    /**
     * True only while afterTextChanged runs getServerData, so typing in the search box does not
     * hide the soft keyboard on every keystroke.
     */
    private boolean isTextChanging;

    /**
     * Countdown updater; initRecycler replaces it and onDestroy interrupts it.
     */
    private MyThread myThread;

    @Override
    public void onResume() {
        // Reloads page 1 each time the fragment comes back to the foreground, so the list reflects
        // changes made in the screens it opens.
        pageNum = 1;
        getServerData(true);
        super.onResume();
    }

    private void initTabLayout() {
        mTabEntities = new ArrayList<>();
        mTabEntities.add(new TabEntity("待参与", 0, 0));
        mTabEntities.add(new TabEntity("已结束", 0, 0));
        mTabEntities.add(new TabEntity("我发起的", 0, 0));
        mTabEntities.add(new TabEntity("全部", 0, 0));
        mTabLayout.setTabData(mTabEntities);

        // Tab 0 is selected first; getServerData turns index 0 into request type 2, the only type
        // whose total is written into a tab title.
        mTabLayout.setCurrentTab(0);
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // A tab switch restarts paging and replaces the whole list with the new tab's
                // first page.
                pageNum = 1;
                getServerData(true);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.oa_fragment_meeting_manager_layout;
    }

    @Override
    protected void initView(View view) {
        mImgBack = view.findViewById(R.id.img_back);
        mTvCompanyName = view.findViewById(R.id.tv_company_name);
        mTvCreate = view.findViewById(R.id.include_createImageView);
        mEtSearch = view.findViewById(R.id.oa_activity_meeting_manager_search);
        mTabLayout = view.findViewById(R.id.oa_activity_meeting_manager_tabLayout);
        mRecyclerView = view.findViewById(R.id.oa_activity_meeting_manager_recycler_view);
        mRefreshLayout = view.findViewById(R.id.oa_activity_meeting_manager_refreshLayout);
    }

    private void initRecycler() {
        meetingListAdapter = new MeetingListAdapter(getActivity());
        linearLayoutManager = new LinearLayoutManager(getContext());
        //设置布局方向
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        //设置布局管理器
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // The menu creator runs per row against the adapter data, so swipe actions only appear on
        // rows it approves.
        mRecyclerView.setSwipeMenuCreator(swipeMenuCreator);
        mRecyclerView.setOnItemMenuClickListener(onItemMenuClickListener);
        mRecyclerView.setOnItemClickListener(onItemClickListener);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // The empty layout is shown in place of rows whenever the adapter has no data, including
        // after a failed refresh.
        meetingListAdapter.setEmptyView(R.layout.empty_documents, mRefreshLayout);
        meetingListAdapter.setFooterView(BaseUtils.getFooterView(getContext(), mRecyclerView));
        // A tap on the participant area opens the convenor's chat profile, and only when the row
        // has a non-empty convenor id.
        meetingListAdapter.setOnMeetingItemChildClickListener((id, bean) -> {
            if (id == R.id.oa_meeting_item_recycler_participant &&
                    bean != null && !TextUtils.isEmpty(bean.getConvenorId())) {
                BaseUtils.jump2SingleChatUserInfoActivity(getContext(), bean.getConvenorId());
            }
        });
        mRecyclerView.setAdapter(meetingListAdapter);

        //开启线程，更新会议距离开始时间
        if (myThread != null) {
            // Stopping any earlier thread first keeps a single countdown loop alive if
            // initRecycler runs more than once.
            myThread.interrupt();
        }
        myThread = new MyThread();
        myThread.start();

        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Pull-to-refresh reloads from page 1 and replaces the list.
            pageNum = 1;
            getServerData(true);
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Load-more asks for the next page; if that request fails, onFailure steps pageNum
            // back down.
            pageNum++;
            getServerData(false);
        });
        getServerData(true);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        BaseUtils.setCompanyNameAndState(mTvCompanyName);
        // The user id is set only here; getServerData never touches it.
        meetingListRequest.setUserId(SharedUtils.getUserId());
        // Tabs must exist before initRecycler, because its getServerData call reads the current
        // tab to choose the request type.
        initTabLayout();
        initRecycler();
    }

    /**
     * 通知刷新待办数据
     */
    @Override
    public void onDestroy() {
        EventBusMode mode = new EventBusMode(EventBusType.REFRESH_WAIT_DEAL);
        EventBus.getDefault().post(mode);
        // Interrupting the countdown thread makes its sleep throw, which ends its loop.
        if (myThread != null) {
            myThread.interrupt();
        }
        super.onDestroy();
    }

    @Override
    protected void initListener() {
        mImgBack.setOnClickListener(v -> getActivity().finish());

        mTvCreate.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), MeetingBuiltActivity.class);
            Bundle bundle = new Bundle();
            // The "new" tag contrasts with the "edit" tag plus meeting data that the swipe menu
            // sends to the same activity.
            bundle.putString("tag", "new");
            intent.putExtra("meeting_built_activity", bundle);
            startActivity(intent);
        });

        mEtSearch.setOnKeyListener((v, keyCode, event) -> {
            //监听回车键操作
            if (keyCode == KeyEvent.KEYCODE_ENTER && !TextUtils.isEmpty(mEtSearch.getText().toString().trim())) {
                AppUtils.hideSoftInput(getActivity());
                pageNum = 1;
                getServerData(true);
            }
            // Returning false lets the EditText still handle the key itself.
            return false;
        });
        //监听搜索框输入内容的操作
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                //根据模糊搜索框内容, 刷新界面
                pageNum = 1;
                // The flag is raised only around this call, so getServerData can tell a
                // typing-driven reload from an explicit one.
                isTextChanging = true;
                getServerData(true);
                isTextChanging = false;
            }
        });
    }

    /**
     * 加载网络数据
     */
    private void getServerData(boolean isRefresh) {
        boolean isSearch;
        //判断是否有搜索内容
        if (TextUtils.isEmpty(mEtSearch.getText().toString().trim())) {
            meetingListRequest.setMettingNameAndPlace(null);
            isSearch = false;
        } else {
            // 隐藏软件盘
            if (!isTextChanging) {
                // The keyboard is hidden for searches from Enter, tab change, refresh or resume,
                // but not while the user is typing.
                AppUtils.hideSoftInput(getActivity());
            }
            meetingListRequest.setMettingNameAndPlace(mEtSearch.getText().toString());
            isSearch = true;
        }

        meetingListRequest.setPageNum(pageNum);
        meetingListRequest.setPageSize(pageSize);
        // The company id is read again on every call rather than stored once.
        meetingListRequest.setCompanyId(SharedUtils.getCompanyId());
        // Together with the +1 below, this maps tab index to request type: tab 0→2, 1→3, 2→4, 3→1;
        // for example, tab 3 becomes 0 and is sent as 1.
        int type = mTabLayout.getCurrentTab();
        if (type == 0) {
            type = 1;
        } else if (type == 1) {
            type = 2;
        } else if (type == 2) {
            type = 3;
        } else if (type == 3) {
            type = 0;
        }
        meetingListRequest.setType(type + 1);
        // The refresh layout is passed along because the presenter hands it to the HTTP client
        // with the request.
        mPresenter.requestList(mRefreshLayout, isRefresh, isSearch, meetingListRequest);
    }

    /**
     * 网络数据返回成功
     *
     * @param type      标签类型
     * @param dataBean 列表数据
     */
    @Override
    public void onSuccess(int type, boolean isRefresh, boolean isSearch, MeetingListModel dataBean) {
        // Both animations are stopped, whichever was running; a null body stops them but leaves
        // the list and the load-more state as they were.
        mRefreshLayout.finishRefresh(true);
        mRefreshLayout.finishLoadMore(true);
        if (dataBean == null) {
            return;
        }
        // A refresh replaces the rows, while a load-more appends the new page to those already
        // shown.
        if (isRefresh) {
            meetingListResult.clear();
        }
        if (dataBean.getList() != null) {
            meetingListResult.addAll(dataBean.getList());
            // Type 2 is the request sent for tab 0, so the first tab's count changes only from
            // that tab's own results; a page with a null list leaves it alone.
            if (type == 2) {
                refreshTabLayout(dataBean.getTotal());
            }
        }
        meetingListAdapter.setNewData(meetingListResult);

        // With 3 pages, pageNum 3 disables load-more and pageNum 2 keeps it on; a result with 0
        // pages at pageNum 1 also disables it.
        if (pageNum >= dataBean.getPages()) {
            mRefreshLayout.setEnableLoadMore(false);
        } else {
            mRefreshLayout.setEnableLoadMore(true);
        }
    }

    /**
     * 网络数据返回失败
     *
     * @param isRefresh 是否为刷新（否则为加载更多）
     */
    @Override
    public void onFailure(boolean isRefresh) {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(true);
            mRefreshLayout.finishLoadMore(true);
        }
        // A failed load-more keeps the rows shown and asks for the same page again next time.
        if (!isRefresh) {
            pageNum--;
            return;
        }
        // A failed refresh empties the list, so the empty view is shown instead of stale rows.
        meetingListResult.clear();
        meetingListAdapter.notifyDataSetChanged();
    }

    /**
     * 刷新Tab上标签的数字
     */
    private void refreshTabLayout(int total) {
        // A total of 5 gives the title "待参与(5)"; zero or a negative total gives the plain title.
        if (total > 0) {
            ((TabEntity) mTabEntities.get(0)).setTitle("待参与(" + total + ")");
        } else {
            ((TabEntity) mTabEntities.get(0)).setTitle("待参与");
        }
        // The retitled entry only appears after the tab layout is told to redraw.
        mTabLayout.notifyDataSetChanged();
    }

    /**
     * 会议列表Item左右布局的创建
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
            //根据会议状态和发起人判断是否创建左右布局的标志位
            boolean isCanEdit = false;
            List<MeetingListModel.MeetingBean> mData = meetingListAdapter.getData();
            if (CollectionUtils.isEmpty(mData)) return;

            MeetingListModel.MeetingBean bean;
            // Each position reads the item at the same index; rows past the data get no menu.
            if (position >= mData.size()) return;
            bean = mData.get(position);
            // A row gets menus only when its meeting is still pending and its creator name equals
            // the logged-in user's name.
            if (bean.getStatus().equals("待开始") &&
                    bean.getCreateName().equals(SharedUtils.getUserName())) {
                isCanEdit = true;
            }
            if (!isCanEdit) return;

            // Both items share one width taken from a dimension resource and fill the row's
            // height.
            int width = getResources().getDimensionPixelOffset(R.dimen.x70);
            SwipeMenuItem editItem = new SwipeMenuItem(getActivity());
            // Edit is added first, so it is menu position 0 in onItemMenuClickListener, and cancel
            // is position 1.
            editItem.setImage(R.drawable.ic_edit_rv)
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            rightMenu.addMenuItem(editItem);

            SwipeMenuItem cancelItem = new SwipeMenuItem(getActivity());
            cancelItem.setImage(R.drawable.ic_delete_rv)
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            rightMenu.addMenuItem(cancelItem);
        }
    };

    /**
     * 会议列表Item项，点击后的操作
     */
    private OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(View view, int adapterPosition) {
            // Any failure in the lookup or launch, such as an out-of-range position, is printed
            // and dropped instead of crashing the list.
            try {
                if (CollectionUtils.isEmpty(meetingListAdapter.getData())) return;
                meetingBean = meetingListAdapter.getData().get(adapterPosition);
                if (meetingBean == null) return;

                Intent intent = new Intent(getActivity(), MeetingDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("meeting_id", meetingBean.getId());
                bundle.putString("meeting_status", meetingBean.getStatus());
                intent.putExtra("meeting_detail_activity", bundle);
                // The detail screen is started with request code 1.
                startActivityForResult(intent, 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * 会议列表Item项，编辑和取消按钮点击操作
     */
    private OnItemMenuClickListener onItemMenuClickListener = new OnItemMenuClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
            menuBridge.getDirection();
            meetingBean = meetingListAdapter.getData().get(adapterPosition);
            // Both times come from minute-precision strings, so a meeting starting in the current
            // minute still counts as not started (current equals start).
            long currentTime = DateSelectUtils.timeToStamp(DateUtil.getCurrDate("yyyy/MM/dd HH:mm"), "yyyy/MM/dd HH:mm");
            long startTime = DateSelectUtils.timeToStamp(meetingBean.getStrStartTime(), "yyyy/MM/dd HH:mm");
            int menuPosition = menuBridge.getPosition();
            // Menu positions follow the order the creator added the items: 0 is edit, 1 is cancel.
            if (menuPosition == 0) {
                if (currentTime <= startTime) {
                    Intent intent = new Intent(getActivity(), MeetingBuiltActivity.class);
                    Bundle bundle = new Bundle();
                    // Edit hands over the whole serialized row, while cancel passes only the ids
                    // and start time it needs.
                    bundle.putSerializable("meeting_data", meetingBean);
                    bundle.putString("tag", "edit");
                    intent.putExtra("meeting_built_activity", bundle);
                    startActivity(intent);
                } else {
                    ToastUtils.show(getString(R.string.oa_meeting_edit_limit));
                }
            } else if (menuPosition == 1) {
                if (currentTime <= startTime) {
                    Intent intent = new Intent(getActivity(), MeetingCancelActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("meeting_id", meetingBean.getId());
                    bundle.putString("userId", meetingBean.getUserId());
                    bundle.putString("companyId", meetingBean.getCompanyId());
                    bundle.putString("startTime", meetingBean.getStrStartTime());
                    intent.putExtra("meeting_cancel_activity", bundle);
                    startActivity(intent);
                } else {
                    ToastUtils.show(getString(R.string.oa_meeting_cancel_limit));
                }
            }
            // The menu is closed whether an activity was started or the time-limit toast was
            // shown.
            menuBridge.closeMenu();
        }
    };

    /**
     * 更新会议距离开始时间的线程
     */
    class MyThread extends Thread {
        @Override
        public void run() {
            // Each pass waits a full minute before updating, so labels first change a minute after
            // the thread starts.
            while (true) {
                try {
                    sleep(60000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    // An interrupt that arrives outside sleep makes the next sleep throw, so the
                    // thread still ends here.
                    return;
                }

                // 页面已脱离Activity时跳过更新
                Activity activity = getActivity();
                if (activity == null) {
                    // A detached fragment has no activity to post to; that tick is skipped and the
                    // loop keeps running.
                    continue;
                }
                // View holders may only be changed on the UI thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // When nothing is visible both calls return -1, so no index falls in the
                        // range and nothing is updated.
                        int start = linearLayoutManager.findFirstVisibleItemPosition();
                        int last = linearLayoutManager.findLastVisibleItemPosition();

                        // The scan is bounded by the data size, so the footer row after the data
                        // is never touched.
                        for (int i = 0; i < meetingListResult.size(); i++) {
                            if (i >= start && i <= last) {
                                BaseViewHolder holder = (BaseViewHolder) mRecyclerView.findViewHolderForPosition(i);
                                // A position in the visible range may have no laid-out holder yet,
                                // and such a row is skipped.
                                if (holder == null) {
                                    continue;
                                }

                                long startTime = DateSelectUtils.timeToStamp(meetingListAdapter.getData().get(i).getStrStartTime(), "yyyy/MM/dd HH:mm");
                                long currentTime = DateSelectUtils.timeToStamp(DateUtil.getCurrDate("yyyy/MM/dd HH:mm"), "yyyy/MM/dd HH:mm");

                                String status = meetingListAdapter.getData().get(i).getStatus();

                                // An empty difference string hides the label even for a pending
                                // meeting.
                                String time = DateSelectUtils.getDatePoor(startTime, currentTime);
                                if (status.equals("待开始") && !TextUtils.isEmpty(time)) {
                                    // For a pending meeting at 10:30 checked at 10:00, the label
                                    // shows the difference followed by "后开始"; from 10:30 on, the
                                    // label is hidden.
                                    if (currentTime < startTime) {
                                        holder.setVisible(R.id.oa_meeting_item_recycler_count_time, true);
                                        holder.setText(R.id.oa_meeting_item_recycler_count_time,
                                                time + "后开始");
                                    } else {
                                        holder.setGone(R.id.oa_meeting_item_recycler_count_time, false);
                                    }
                                } else {
                                    holder.setGone(R.id.oa_meeting_item_recycler_count_time, false);
                                }
                            }
                        }
                    }
                });
            }
        }
    }

}
