/*
 * Shows the user's meetings as a paged, searchable list split across four tabs, with a presenter
 * that loads each page and reports back through onSuccess or onFailure. Every trigger (resume, tab
 * switch, search text, pull-to-refresh, load-more) goes through getServerData, which fills one
 * shared MeetingListRequest from the search box, pageNum and the selected tab. onSuccess replaces
 * or appends to meetingListResult, depending on isRefresh, and turns load-more off at the last
 * page. A background thread started in initRecycler wakes every minute to update countdown labels
 * on visible rows and stops when onDestroy interrupts it.
 */
package com.brarerix.oa.meeting.meetingManager;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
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
import com.brarerix.mvp.BaseMVPActivity;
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

/**
 * Acts as the MVP view: it builds requests and renders results, while the presenter performs the
 * network call.
 */
public class MeetingManagerActivity extends BaseMVPActivity<MeetingManagerContract.View, MeetingManagerPresenter>
        implements MeetingManagerContract.View, View.OnClickListener {
    private ImageView mImgBack;
    private TextView mTvCompanyName;
    private ImageView mTvCreate;
    private CommonTabLayout mTabLayout;
    private ArrayList<CustomTabEntity> mTabEntities;
    private EditText mEtSearch;
    private SmartRefreshLayout mRefreshLayout;
    private SwipeRecyclerView mRecyclerView;
    private LinearLayoutManager linearLayoutManager;

    /**
     * Reset to 1 by every refresh trigger, incremented by load-more, and decremented by a failed
     * load-more.
     */
    private int pageNum = 1;//页码
    private int pageSize = 10;//显示条数
    /**
     * One request object is reused and changed in place by each getServerData call, so fields set
     * once, such as the user id, carry over to every later request.
     */
    private MeetingListRequest meetingListRequest = new MeetingListRequest();//请求参数
    /**
     * Handed to the adapter through setNewData; cleared on refresh and appended to on load-more;
     * the countdown thread also reads its size off the UI thread.
     */
    private List<MeetingListModel.MeetingBean> meetingListResult = new ArrayList<>();//service返回的数据
    private MeetingListAdapter meetingListAdapter;
    /**
     * Holds the row most recently tapped or swiped, overwritten by each click listener.
     */
    private MeetingListModel.MeetingBean meetingBean;
    /**
     * Created and started in initRecycler and interrupted in onDestroy, so onDestroy depends on
     * initRecycler having run.
     */
    private MyThread myThread;

    @Override
    protected void onResume() {
        // Going back to page 1 makes a return from the detail, build or cancel screens reload the
        // list from the top.
        pageNum = 1;
        getServerData(true);
        super.onResume();
    }

    /**
     * Tab布局初始化
     */
    private void initTabLayout() {
        mTabEntities = new ArrayList<>();
        // Tab positions 0 to 3 are mapped to server types in getServerData; refreshTabLayout
        // rewrites this first title with a count.
        mTabEntities.add(new TabEntity("待参与", 0, 0));
        mTabEntities.add(new TabEntity("进行中", 0, 0));
        mTabEntities.add(new TabEntity("已结束", 0, 0));
        mTabEntities.add(new TabEntity("我发起的", 0, 0));
        mTabLayout.setTabData(mTabEntities);
        mTabLayout.setCurrentTab(0);
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // A new tab starts again from page 1 and replaces the current rows instead of
                // appending to them.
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
        return R.layout.oa_activity_meeting_manager;
    }

    @Override
    protected void initView() {
        getTopbarView().hideTopBar();
        mImgBack = findViewById(R.id.img_back);
        mTvCompanyName = findViewById(R.id.tv_company_name);
        mTvCreate = findViewById(R.id.include_createImageView);
        mEtSearch = findViewById(R.id.oa_activity_meeting_manager_search);
        mTabLayout = findViewById(R.id.oa_activity_meeting_manager_tabLayout);
        mRecyclerView = findViewById(R.id.oa_activity_meeting_manager_recycler_view);
        mRefreshLayout = findViewById(R.id.oa_activity_meeting_manager_refreshLayout);
    }

    /**
     * 页面初始化
     */
    @Override
    protected void initData() {
        // 设置标题公司名
        BaseUtils.setCompanyNameAndState(mTvCompanyName);
        // The user id is set only here and stays on the shared request for every later fetch.
        meetingListRequest.setUserId(SharedUtils.getUserId());
        initTabLayout();
        initRecycler();
    }

    @Override
    protected void onDestroy() {
        // Posts a refresh event for REFRESH_WAIT_DEAL subscribers before the screen is torn down.
        EventBusMode eventBusMode = new EventBusMode(EventBusType.REFRESH_WAIT_DEAL);
        EventBus.getDefault().post(eventBusMode);
        // Interrupting wakes the thread from its sleep; its catch block returns, which ends the
        // loop.
        myThread.interrupt();
        super.onDestroy();
    }

    @Override
    protected void initListener() {

        mImgBack.setOnClickListener(v -> finish());

        mTvCreate.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), MeetingBuiltActivity.class);
            Bundle bundle0 = new Bundle();
            // "new" tells the build screen to start a blank meeting, where the swipe-menu edit
            // path sends "edit".
            bundle0.putString("tag", "new"); //通过tag判断是哪个父页面跳转过来的
            intent.putExtra("meeting_built_activity", bundle0);
            startActivity(intent);
        });

        // Enter searches only when the box holds non-blank text. Returning false lets the key
        // event still reach the EditText.
        mEtSearch.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_ENTER && !TextUtils.isEmpty(mEtSearch.getText().toString().trim())) {
                /*隐藏软键盘*/
                AppUtils.hideSoftInput(this);
                getServerData(true);
            }
            return false;
        });

        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every text change fetches again. Clearing the box therefore sends a request with
                // no name filter.
                getServerData(true);
            }
        });
    }

    /**
     * 多线程
     */
    class MyThread extends Thread {
        @Override
        public void run() {
            // Runs until interrupted and does one pass per minute over the rows on screen.
            while (true) {
                try {
                    //方法Sleep()强迫一个线程睡眠N毫秒(60秒:60*1000)
                    Thread.sleep(60 * 1000);
                } catch (InterruptedException e) {
                    // interrupted when the screen is destroyed
                    return;
                }
                // Only rows between the first and last visible positions are touched, because
                // off-screen rows have no view holder to update.
                int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                for (int i = 0; i < meetingListResult.size(); i++) {
                    if (i < firstVisibleItemPosition || i > lastVisibleItemPosition) {
                        continue;
                    }
                    BaseViewHolder holder = (BaseViewHolder) mRecyclerView.findViewHolderForPosition(i);
                    long startStamp = DateSelectUtils.timeToStamp(meetingListAdapter.getData().get(i).getStrStartTime(), "yyyy/MM/dd HH:mm");
                    // The current time is formatted and parsed again at minute precision, so it
                    // compares with the start time at the same granularity.
                    long currentStamp = DateSelectUtils.timeToStamp(DateUtil.getCurrDate("yyyy/MM/dd HH:mm"), "yyyy/MM/dd HH:mm");
                    String statusStr = meetingListAdapter.getData().get(i).getStatus();
                    String datePoor = DateSelectUtils.getDatePoor(startStamp, currentStamp);//取得天数或小时差
                    // View changes must run on the UI thread; the stamps, status and difference
                    // are captured as final locals for the Runnable.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Example: a "待开始" meeting starting at 14:30 on the current day shows
                            // its time difference followed by "后开始" at 14:00; once the start is
                            // reached, or for any other status, the setGone branch runs on the
                            // label.
                            if (statusStr.equals("待开始") && !TextUtils.isEmpty(datePoor)) {
                                if (currentStamp < startStamp) {
                                    holder.setVisible(R.id.oa_meeting_item_recycler_count_time, true);
                                    holder.setText(R.id.oa_meeting_item_recycler_count_time, datePoor + "后开始");
                                } else {
                                    holder.setGone(R.id.oa_meeting_item_recycler_count_time, false);
                                }
                            } else {
                                holder.setGone(R.id.oa_meeting_item_recycler_count_time, false);
                            }
                        }
                    });
                }

            }
        }
    }

    /**
     * 创建列表Adapter
     */
    private void initRecycler() {
        // The adapter and layout manager must exist before the thread starts, because its loop
        // reads both.
        meetingListAdapter = new MeetingListAdapter(this);
        linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setSwipeMenuCreator(swipeMenuCreator);
        mRecyclerView.setOnItemMenuClickListener(onItemMenuClickListener);
        mRecyclerView.setOnItemClickListener(onItemClickListener);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // The empty layout is shown inside the refresh layout whenever the adapter has no rows.
        meetingListAdapter.setEmptyView(R.layout.empty_documents, mRefreshLayout);
        meetingListAdapter.setFooterView(BaseUtils.getFooterView(getContext(), mRecyclerView));
        // Tapping the participant area opens the convenor's user profile, but only when the row
        // has a convenor id.
        meetingListAdapter.setOnMeetingItemChildClickListener((viewId, meetingBean) -> {
            if (viewId == R.id.oa_meeting_item_recycler_participant) {
                if (meetingBean != null && !TextUtils.isEmpty(meetingBean.getConvenorId())) {
                    BaseUtils.jump2SingleChatUserInfoActivity(getContext(), meetingBean.getConvenorId());//跳到用户详情界面

                }
            }

        });

        mRecyclerView.setAdapter(meetingListAdapter);
        // Started after the adapter is set, so the first minute pass finds a populated layout
        // manager.
        myThread = new MyThread();
        myThread.start();
        // 刷新Layout
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                getServerData(true);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advances the page and passes false, so onSuccess appends the new rows instead of
                // clearing the list.
                pageNum++;
                getServerData(false);
            }
        });

        // 初始化数据 加载第一页数据
        getServerData(true);
    }

    /**
     * 从服务端获取列表数据
     *
     * @param isRefresh true表示下拉刷新，false表示上拉加载更多
     */
    private void getServerData(boolean isRefresh) {
        // isSearch stays true only when the box has non-blank text; a blank box sets the filter to
        // null, which clears any earlier search from the shared request.
        boolean isSearch = true;
        if (TextUtils.isEmpty(mEtSearch.getText().toString().trim())) {
            meetingListRequest.setMettingNameAndPlace(null);
            isSearch = false;
        } else {
            AppUtils.hideSoftInput(this);
            meetingListRequest.setMettingNameAndPlace(mEtSearch.getText().toString());
        }
        meetingListRequest.setPageNum(pageNum);
        meetingListRequest.setPageSize(pageSize);
        meetingListRequest.setCompanyId(SharedUtils.getCompanyId());
        // Tab position maps to the server type as follows: 0 to 2, 1 to 5, 2 to 3, 3 to 4. For
        // example, the "进行中" tab at position 1 sends type 5.
        int status = mTabLayout.getCurrentTab();
        int index = 0;
        if (status == 0) {  //待参与
            index = 2;
        } else if (status == 2) {
            index = 3;
        } else if (status == 3) {
            index = 4;
        } else if (status == 1) {
            index = 5;
        }
        meetingListRequest.setType(index);
        // The presenter receives the refresh layout together with the flags and answers through
        // onSuccess or onFailure.
        mPresenter.requestList(mRefreshLayout, isRefresh, isSearch, meetingListRequest);
    }

    @Override
    public void onSuccess(int mRequestStatus, boolean isRefresh, boolean isSearch, MeetingListModel meetingListModel) {

        // Both animations stop before the null check, so an empty response still ends the spinner
        // and leaves the rows unchanged.
        mRefreshLayout.finishRefresh(true);//传入false表示刷新失败
        mRefreshLayout.finishLoadMore(true);//传入false表示加载失败
        if (meetingListModel == null) {
            return;
        }
        if (isRefresh) {
            meetingListResult.clear();
        }
        if (meetingListModel.getList() != null) {
            meetingListResult.addAll(meetingListModel.getList());
            // Status 2 is the same value sent as the type for tab 0, so only that tab's total
            // updates the count shown on the first tab.
            if (mRequestStatus == 2) {
                //计算待参与的数量
                refreshTabLayout(meetingListModel.getTotal());
            }
        }
        // The same list instance is handed to the adapter after every page.
        meetingListAdapter.setNewData(meetingListResult);
        // Example: with pages equal to 3, loading page 3 turns load-more off, while page 2 keeps
        // it on; a result with 0 pages also turns it off.
        if (pageNum >= meetingListModel.getPages()) {
            mRefreshLayout.setEnableLoadMore(false);
        } else {
            mRefreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    public void onFailure(boolean isRefresh) {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(true);//传入false表示刷新失败
            mRefreshLayout.finishLoadMore(true);//传入false表示加载失败
        }
        // A failed load-more keeps the rows shown and asks for the same page again next time; a
        // failed refresh empties the list.
        if (!isRefresh) {
            pageNum--;
            return;
        }
        meetingListResult.clear();
        meetingListAdapter.notifyDataSetChanged();
    }

    /**
     * 更新待参与数量
     *
     * @param totalCount 数量
     */
    private void refreshTabLayout(int totalCount) {
        // Example: a total of 5 gives "待参与(5)", while zero or a negative total restores the plain
        // title.
        if (totalCount > 0) {
            ((TabEntity) mTabEntities.get(0)).setTitle("待参与" + "(" + totalCount + ")");
        } else {
            ((TabEntity) mTabEntities.get(0)).setTitle("待参与");
        }
        mTabLayout.notifyDataSetChanged();
    }

    @Override
    protected String setTopBarTitle() {
        // The title is empty because initView hides the top bar.
        return "";
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * 创建Menu时回调此方法
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        // Position 0 reads data item 0, and any other position reads the item before it, so
        // position 3 reads data item 2.
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
            //每次都从Adapter取一次数据
            List<MeetingListModel.MeetingBean> data = meetingListAdapter.getData();
            if (CollectionUtils.isEmpty(data)) {
                return;
            }
            MeetingListModel.MeetingBean indexBean;
            if (position == 0) {
                indexBean = data.get(position);
            } else {
                indexBean = data.get(position - 1);
            }
            if (indexBean == null) {
                return;
            }
            // A swipe menu appears only for meetings with status "待开始" whose creator name equals
            // the logged-in user name; other rows get no menu items.
            if (!TextUtils.equals("待开始", indexBean.getStatus()) || !TextUtils.equals(indexBean.getCreateName(), SharedUtils.getUserName())) {
                return;
            }
            int height = -1; // 设置-1表示与item的高度一样。
            int width = getResources().getDimensionPixelOffset(R.dimen.x70);
            // Edit is added before delete, so their menu positions 0 and 1 match the cases in
            // onItemMenuClickListener.
            SwipeMenuItem editItem = new SwipeMenuItem(MeetingManagerActivity.this).setImage(R.drawable.ic_edit_rv)
                    .setWidth(width).setHeight(height);
            rightMenu.addMenuItem(editItem); // 在Item右侧添加一个菜单。
            SwipeMenuItem deleteItem = new SwipeMenuItem(MeetingManagerActivity.this).setImage(R.drawable.ic_delete_rv)
                    .setWidth(width).setHeight(height);
            rightMenu.addMenuItem(deleteItem);// 在Item右侧添加一个菜单。
        }
    };

    /**
     * RecyclerView的Item的Click 直接点击
     */
    private OnItemClickListener onItemClickListener = new OnItemClickListener() {
        // Opens the detail screen with the meeting id and status for request code 1. Any
        // exception, such as an out-of-range position, is printed and then ignored.
        @Override
        public void onItemClick(View view, int adapterPosition) {
            try {

                if (CollectionUtils.isEmpty(meetingListAdapter.getData())) {
                    return;
                }
                meetingBean = meetingListAdapter.getData().get(adapterPosition);
                if (meetingBean == null) {
                    return;
                }
                Intent intent = new Intent(MeetingManagerActivity.this, MeetingDetailActivity.class);
                Bundle bundle1 = new Bundle();
                bundle1.putString("meeting_id", meetingBean.getId());
                bundle1.putString("meeting_status", meetingBean.getStatus());
                intent.putExtra("meeting_detail_activity", bundle1);
                startActivityForResult(intent, 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * RecyclerView的Item的MenuItem点击监听。
     */
    private OnItemMenuClickListener onItemMenuClickListener = new OnItemMenuClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
            int direction = menuBridge.getDirection(); // 左侧还是右侧菜单。
            meetingBean = meetingListAdapter.getData().get(adapterPosition);
            // Both times are read at minute precision, and <= lets the action through during the
            // start minute itself. Example: a meeting starting at 09:00 can still be edited at
            // 09:00 but shows the limit toast at 09:01.
            long currentStamp = DateSelectUtils.timeToStamp(DateUtil.getCurrDate("yyyy/MM/dd HH:mm"), "yyyy/MM/dd HH:mm");
            long startStamp = DateSelectUtils.timeToStamp(meetingBean.getStrStartTime(), "yyyy/MM/dd HH:mm");
            int position = menuBridge.getPosition(); // 菜单在RecyclerView的Item中的Position。
            switch (position) {
                case 0://编辑
                    if (currentStamp <= startStamp) {
                        Intent intent = new Intent(MeetingManagerActivity.this, MeetingBuiltActivity.class);
                        Bundle bundle0 = new Bundle();
                        // The whole bean is passed as a Serializable, so the build screen can
                        // prefill the form.
                        bundle0.putSerializable("meeting_data", meetingBean);
                        bundle0.putString("tag", "edit"); //通过tag判断是哪个父页面跳转过来的
                        intent.putExtra("meeting_built_activity", bundle0);
                        startActivity(intent);
                    } else {
                        ToastUtils.show(getString(R.string.oa_meeting_edit_limit));
                    }
                    break;
                case 1://取消/删除
                    if (currentStamp <= startStamp) {
                        // The cancel screen receives the id, owner, company and start time instead
                        // of the bean.
                        Intent intent = new Intent(MeetingManagerActivity.this, MeetingCancelActivity.class);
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
                    break;
            }
            // The menu closes after either outcome, whether the screen opened or the toast was
            // shown.
            menuBridge.closeMenu();
        }
    };
}
