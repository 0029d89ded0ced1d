/*
 * Shows a paged task list split into status tabs, narrowed by the search box and by a filter model
 * that a separate filter screen edits, with swipe menus to edit or close a task. initData sets
 * default filter values, builds the tabs and the adapter, and then requests page 1. requestList
 * builds a TaskListDTO from the current tab, the search text, the page and mFilterIntentModel and
 * passes it to the presenter. Results come back through requestListSuccess and
 * updateStatusSuccess. mPage, mList and mClickPos are shared state: a reload at page 1 replaces
 * mList, and mClickPos records which row a detail view or close action affects. Results from the
 * create, edit, filter and detail screens return through onActivityResult, keyed by request codes
 * 0 to 3, and an EventBus refresh event also reloads page 1.
 */
package com.brarerix.common.task.task;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.model.PersonOrDepartmentBean;
import com.brarerix.base.model.TabEntity;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.common.R;
import com.brarerix.common.model.request.task.TaskListDTO;
import com.brarerix.common.model.request.task.UpdateStatusDTO;
import com.brarerix.common.model.result.task.TaskListVO;
import com.brarerix.common.task.task_create.CreateTaskActivity;
import com.brarerix.common.task.task_detail.TaskDetailNewActivity;
import com.brarerix.common.task.task_filter.FilterIntentModel;
import com.brarerix.common.task.task_filter.TaskFilterActivity;
import com.brarerix.mvp.BaseMVPActivity;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.yanzhenjie.recyclerview.OnItemClickListener;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

public class TaskActivity extends BaseMVPActivity<TaskContract.View, TaskPresenter> implements TaskContract.View, View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener {


    private SwipeRecyclerView mRecyclerView;//list列表
    private SmartRefreshLayout mRefreshLayout;//刷新控件
    private ImageView mImFilter;//筛选按钮
    private ImageView mImgRightTop; //右上图标
    private ImageView mImgBack,mTvCreate;//返回，新建
    private TextView mTvTitle,mTvCompanyName;
    private EditText mEtSearch;//搜索框
    private CommonTabLayout mTabLayout;//tableLayout布局
    private ArrayList<CustomTabEntity> mTabEntities;//tab数据
    private TaskAdapter mAdapter;//适配器
    /**
     * Backing list attached to the adapter through setNewData; the code uses mList and
     * mAdapter.getData() interchangeably, so positions in it are adapter positions.
     */
    private List<TaskListVO.ListBean> mList = new ArrayList<>();


    private FilterIntentModel mFilterIntentModel = new FilterIntentModel();//筛选实体类
    /**
     * 1-based page sent with each request; requestListSuccess clears mList only when this is 1, so
     * every reload path resets it to 1 first.
     */
    private int mPage = 1;
    private int mPageSize = 10;
    private TextView mTvListFilterText;
    private ImageView mIvListFilterDelete;
    private RelativeLayout mRlListFilter;
    /**
     * Set by an item tap and by the close menu item, and read later in onActivityResult case 0 and
     * in updateStatusSuccess to find the affected row.
     */
    private int mClickPos;//记录当前点击的位置
    /**
     * Read from the "type" intent extra; 1 drops the fourth tab, hides the create button and sends
     * the supervision switch in requestList.
     */
    private int mType; //0 普通 1 我督办的


    @Override
    protected int getLayoutId() {
        return R.layout.common_task_activity;
    }

    @Override
    protected void initView() {
        mImgBack = findViewById(R.id.img_back);
        mTvTitle = findViewById(R.id.tv_title);
        mImgRightTop = findViewById(R.id.oa_activity_task_main_img_select);
        mTvCompanyName = findViewById(R.id.tv_company_name);
        mTvCreate = findViewById(R.id.include_createImageView);
        mEtSearch = findViewById(R.id.et_search);
        mTabLayout = findViewById(R.id.tabLayout);
        mRecyclerView = findViewById(R.id.recycler_view);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mEtSearch.clearFocus();
        // Looked up with the same view id as mImgRightTop, so both fields refer to one view, and
        // onClick handles its taps in the mImgRightTop branch.
        mImFilter = findViewById(R.id.oa_activity_task_main_img_select);
        mTvListFilterText = findViewById(R.id.tv_list_filter_text);
        mIvListFilterDelete = findViewById(R.id.iv_list_filter_delete);
        mRlListFilter = findViewById(R.id.rl_list_filter);
        getTopbarView().hideTopBar();
    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        // Defaults to 0 when the extra is absent, which gives the plain title and four tabs.
        mType = getIntent().getIntExtra("type", 0);
        if (getIntent() != null) {
            if (mType == 1) {
                mTvTitle.setText("我督办的任务");
            } else {
                mTvTitle.setText("任务");
            }
        } else {
            mTvTitle.setText("任务");
        }
        BaseUtils.setCompanyNameAndState(mTvCompanyName);
        //任务程度：正常，紧急，非常紧急
        mFilterIntentModel.setTaskDegreeIsAll(true);
        List<String> strings = new ArrayList<>();
        strings.add("3");
        strings.add("2");
        strings.add("1");
        mFilterIntentModel.setTaskDegree(strings);
        //共享情况默认为1
        mFilterIntentModel.setShowIsAll(false);
        List<String> strings2 = new ArrayList<>();
        strings2.add("1");
        mFilterIntentModel.setShow(strings2);


        // Tabs and adapter must exist before the first request, because requestList reads the
        // current tab and requestListSuccess notifies the adapter.
        initTabLayout();
        initAdapter();
        requestList(true);
    }

    /**
     * tabLayout  布局配置
     */
    private void initTabLayout() {
        // The tab position doubles as the index in requestList's status switch; positions 0 and 1
        // are also where closed tasks are removed from the list rather than updated.
        mTabEntities = new ArrayList<>();
        mTabEntities.add(new TabEntity("进行中", 0, 0));
        mTabEntities.add(new TabEntity("待开始", 0, 0));
        mTabEntities.add(new TabEntity("已结束", 0, 0));
        // With mType 1 only three tabs exist, so case 3 in requestList is not reached in that
        // mode.
        if (1 != mType) {
            mTabEntities.add(new TabEntity("我发起的", 0, 0));
            mTvCreate.setVisibility(View.VISIBLE);
        } else {
            mTvCreate.setVisibility(View.GONE);
        }
        mTabLayout.setTabData(mTabEntities);
        mTabLayout.setCurrentTab(0);
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // A tab change restarts at page 1 with isRefresh true, so the list for the new
                // status replaces the old one.
                mPage = 1;
                requestList(true);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    /**
     * 适配器，初始化
     */
    private void initAdapter() {
        mAdapter = new TaskAdapter();
        // The empty view appears when mList has no rows; the footer follows the data rows, which
        // is why several handlers treat position mList.size() as not a task.
        View emptyView = BaseUtils.getEmptyView(this, false, "暂无数据");
        mAdapter.setEmptyView(emptyView);
        View footerView = BaseUtils.getFooterView(getContext(), mRecyclerView);
        mAdapter.setFooterView(footerView);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setSwipeMenuCreator(swipeMenuCreator);
        mRecyclerView.setOnItemMenuClickListener(onItemMenuClickListener);
        mRecyclerView.setOnItemClickListener(onItemClickListener);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setNewData(mList);
    }

    /**
     * 组件 的监听器
     */
    @Override
    protected void initListener() {
        mImgBack.setOnClickListener(this);
        mTvCreate.setOnClickListener(this);
        mImFilter.setOnClickListener(this);
        mImgRightTop.setOnClickListener(this);
        mIvListFilterDelete.setOnClickListener(this);

        //按Enter键后，刷新数据
        mEtSearch.setOnKeyListener((v, keyCode, event) -> {
            // Only the ACTION_DOWN of Enter triggers a reload, so the key's up event does not send
            // a second request; returning false leaves the key for the EditText to handle as well.
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                closeKeyboard();
                mPage = 1;
                requestList(true);
            }
            return false;
        });
        //如果输入框有数据，实时的更新下
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Every change to the text requests page 1 again, including the clear done
            // by the filter delete button.
            @Override
            public void afterTextChanged(Editable s) {
                mPage = 1;
                requestList(false);

            }
        });
        //item子选择框的监听
        mAdapter.setOnItemChildClickListener(this);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more advances the page, and requestListSuccess appends rather than replaces
                // because mPage is no longer 1.
                mPage++;
                requestList(false);
            }

            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                // Pull-to-refresh restarts at page 1, and the list is replaced when the result
                // arrives.
                mPage = 1;
                requestList(false);
            }
        });

    }

    /**
     * 一些常用组件 的点击事件
     *
     * @param view
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == mImgBack.getId()) {
            //返回按钮，关闭此页面
            this.finish();
        } else if (view.getId() == mTvCreate.getId()) {
            //创建按钮
            startActivityForResult(CreateTaskActivity.class, 1);
        } else if (view.getId() == mImgRightTop.getId()) {
            //筛选
            Intent intent = new Intent();
            // The current filter model goes to the filter screen as "bean" under request code 3,
            // and onActivityResult replaces mFilterIntentModel with the one returned.
            intent.putExtra("bean", mFilterIntentModel);
            startActivityForResult(intent, TaskFilterActivity.class, 3);
        } else if (view.getId() == mIvListFilterDelete.getId()) {
            //清除筛选
            mRlListFilter.setVisibility(View.GONE);
            // A newly built model replaces the old one, discarding the user's selections and the
            // values set in initData; setText below clears the search, and the resulting
            // text-change callback reloads the list.
            mFilterIntentModel = new FilterIntentModel();
            mPage = 1;
            mEtSearch.setText("");
        }
    }

    /**
     * 适配器的点击事件
     *
     * @param adapter
     * @param view
     * @param position
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int i = view.getId();
        // Tapping the creator name opens that user's info, passing createBy as a string; nothing
        // happens when the item or createBy is null.
        if (i == R.id.tv_oa_task_item_create_user) {//发起人
            TaskListVO.ListBean item = mAdapter.getItem(position);
            if (item != null && item.getCreateBy() != null) {
                BaseUtils.jump2SingleChatUserInfoActivity(this, String.valueOf(item.getCreateBy()));
            }
        }
    }

    private void requestList(boolean isRefresh) {
        // Trimmed, so a search of only spaces is sent as an empty title.
        String s = mEtSearch.getText().toString().trim();
        TaskListDTO dto = new TaskListDTO();
        dto.setTaskTitle(s);
        dto.setPage(mPage);
        dto.setSize(mPageSize);
        // The supervision switch is only set in mode 1 and otherwise left unset on the dto.
        if (1 == mType) {
            dto.setIsSupervisionSwitch(mType);
        }
        // Each tab position maps to its status code; any other position would leave the status
        // type unset.
        switch (mTabLayout.getCurrentTab()) {
            case 0:
                dto.setTaskStatusType(330001);
                break;
            case 1:
                dto.setTaskStatusType(330002);
                break;
            case 2:
                dto.setTaskStatusType(330003);
                break;
            case 3:
                dto.setTaskStatusType(330004);
                break;
        }
        //筛选的数据添加
        if (mFilterIntentModel != null) {
            //程度
            dto.setTaskDegree(mFilterIntentModel.getTaskDegree());
            //参与人
            if (CollectionUtils.isNotEmpty(mFilterIntentModel.getUserIds())) {
                // Selected people are reduced to their id strings for the request.
                List<String> ii = new ArrayList<>();
                for (PersonOrDepartmentBean se : mFilterIntentModel.getUserIds()
                ) {
                    ii.add(se.getId());
                }
                dto.setUserIds(ii);
            }
            //开始时间
            if (!TextUtils.isEmpty(mFilterIntentModel.getCreateStartTime())) {
                // Filter dates are stored as "yyyy/MM/dd" text and converted to timestamps here,
                // so the filter screen must store them in that pattern.
                long start = DateSelectUtils.timeToStamp(mFilterIntentModel.getCreateStartTime(), "yyyy/MM/dd");
                dto.setCreateStartTime(start);
            }
            //结束日期
            if (!TextUtils.isEmpty(mFilterIntentModel.getCreateEndTime())) {
                long end = DateSelectUtils.timeToStamp(mFilterIntentModel.getCreateEndTime(), "yyyy/MM/dd");
                dto.setCreateEndTime(end);
            }
            //共享情况
            if (CollectionUtils.isNotEmpty(mFilterIntentModel.getShow())) {
                // "All" sends null, otherwise only the first entry is parsed as an int, e.g. ["1"]
                // gives 1; a non-numeric entry makes parseInt throw NumberFormatException.
                if (mFilterIntentModel.isShowIsAll()) {
                    dto.setShow(null);
                } else {
                    int share = Integer.parseInt(mFilterIntentModel.getShow().get(0));
                    dto.setShow(share);
                }
            } else {
                dto.setShow(null);
            }
        }
        // The refresh layout and the isRefresh flag go to the presenter together with the
        // assembled dto.
        mPresenter.requestList(mRefreshLayout, isRefresh, dto);
    }

    @Override
    public void requestListSuccess(TaskListVO data) {
        // A null result still updates the filter header with a total of 0 and leaves the current
        // rows untouched.
        if (data == null) {
            setFilterText(0);
            return;
        }
        // Page 1 replaces the rows, and later pages append, e.g. page 2 of size 10 brings the list
        // to up to 20 rows.
        if (mPage == 1) {
            mList.clear();
        }
        if (CollectionUtils.isNotEmpty(data.getList())) {
            mList.addAll(data.getList());
        }
        setFilterText(data.getTotal());
        mAdapter.notifyDataSetChanged();
        // Load-more stops once the current page reaches the server's page count, e.g. with pages=3
        // it is disabled after page 3 arrives, and re-enabled when a reload returns more pages.
        if (mPage >= data.getPages()) {
            //禁用上滑
            mRefreshLayout.setEnableLoadMore(false);
        } else {
            //打开上滑加载
            mRefreshLayout.setEnableLoadMore(true);
        }

    }

    /**
     * 关闭当前任务
     */
    private void closeTask() {
        // mClickPos is read when the user confirms, not when the dialog opens; confirming asks the
        // presenter to set the task's status to 1.
        DialogUtils.showWarningDialog(this, "确定要关闭当前任务?", "确定", "取消", () -> {
            UpdateStatusDTO dto = new UpdateStatusDTO();
            dto.setTaskId(mList.get(mClickPos).getTaskId());
            dto.setTaskStatus(1);
            mPresenter.updateTaskStatus(dto);
        });
    }

    @Override
    public void updateStatusSuccess() {
        // On the first two tabs a closed task no longer belongs, so its row is removed; on the
        // other tabs it stays with status 1 and is redrawn.
        int currentTab = mTabLayout.getCurrentTab();
        if (currentTab == 0 || currentTab == 1) {
            mAdapter.remove(mClickPos);
        } else {
            mAdapter.getData().get(mClickPos).setTaskStatus(1);
            mAdapter.notifyItemChanged(mClickPos);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled; cancelled screens leave the list unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 3:
                //筛选
                mFilterIntentModel = (FilterIntentModel) data.getSerializableExtra("bean");
                mPage = 1;
                requestList(true);
                break;
            case 1:
                //新建
                mPage = 1;
                requestList(true);
                break;
            case 2:
                //编辑
                mPage = 1;
                requestList(true);
                break;
            case 0:
                //查看详情刷新回来
                if (data != null) {
                    // The detail screen reports its outcome in the "name" extra: "删除成功" (deleted)
                    // removes the row, "已关闭或已完成" (closed or completed) removes or updates it, and
                    // any other value reloads page 1; each removal or update first checks that
                    // mClickPos is still inside mList.
                    String name = data.getStringExtra("name");
                    if (TextUtils.equals(name, "删除成功") && mClickPos < mList.size()) {
                        mAdapter.remove(mClickPos);
                    } else if (TextUtils.equals(name, "已关闭或已完成")) {
                        if ((mTabLayout.getCurrentTab() == 0 || mTabLayout.getCurrentTab() == 1) && mClickPos < mList.size()) {
                            mAdapter.remove(mClickPos);
                        } else if (mClickPos < mList.size()) {
                            // The new status comes from "source_code", defaulting to 2 when
                            // absent, and a non-empty "title" replaces the row's completion
                            // degree.
                            int source_code = data.getIntExtra("source_code", 0x02);
                            String title = data.getStringExtra("title");
                            TaskListVO.ListBean listBean = mAdapter.getData().get(mClickPos);
                            listBean.setTaskStatus(source_code);
                            if (!TextUtils.isEmpty(title)) {
                                listBean.setCompletionDegree(title);
                            }
                            mAdapter.notifyItemChanged(mClickPos);
                        }
                    } else {
                        mPage = 1;
                        requestList(true);
                    }
                }
                break;
        }
    }

    /**
     * 组装筛选头
     * mRlListFilter
     *
     * @param total
     */
    private void setFilterText(int total) {
        // Builds the header from start date, end date, people and degree, in that order; e.g.
        // three people give the first name plus "等3人发起的", and degrees ["2","1"] give "紧急、正常的".
        String filterText = "";
        if (!TextUtils.isEmpty(mFilterIntentModel.getCreateStartTime())) {
            filterText = filterText + mFilterIntentModel.getCreateStartTime();
        }
        if (!TextUtils.isEmpty(mFilterIntentModel.getCreateEndTime())) {
            filterText = filterText + "至" + mFilterIntentModel.getCreateEndTime();
        }
        if (CollectionUtils.isNotEmpty(mFilterIntentModel.getUserIds())) {
            if (mFilterIntentModel.getUserIds().size() == 1) {
                filterText = filterText + mFilterIntentModel.getUserIds().get(0).getName() + "1人发起的";
            } else if (mFilterIntentModel.getUserIds().size() > 1) {
                filterText = filterText + mFilterIntentModel.getUserIds().get(0).getName() + "等" + mFilterIntentModel.getUserIds().size() + "人发起的";
            }
        }
        // Exactly three degrees means all are selected, so no degree text is added; values other
        // than "1", "2" and "3" are ignored.
        if (CollectionUtils.isNotEmpty(mFilterIntentModel.getTaskDegree()) && mFilterIntentModel.getTaskDegree().size() != 3) {
            String degree = "";
            for (String s : mFilterIntentModel.getTaskDegree()
            ) {
                if (TextUtils.equals("1", s)) {
                    if (TextUtils.isEmpty(degree)) {
                        degree = degree + "正常";
                    } else {
                        degree = degree + "、正常";
                    }
                } else if (TextUtils.equals("2", s)) {
                    if (TextUtils.isEmpty(degree)) {
                        degree = degree + "紧急";
                    } else {
                        degree = degree + "、紧急";
                    }
                } else if (TextUtils.equals("3", s)) {
                    if (TextUtils.isEmpty(degree)) {
                        degree = degree + "非常紧急";
                    } else {
                        degree = degree + "、非常紧急";
                    }
                }
            }
            if (!TextUtils.isEmpty(degree)) {
                filterText = filterText + degree + "的";
            }
        }
        // With any filter text the header shows it plus "任务" and a count line; with only a search
        // term it shows just the count; otherwise it is hidden.
        if (!TextUtils.isEmpty(filterText)) {
            filterText = filterText + "任务";
            filterText += "\n搜索结果:" + total + "条";
            mRlListFilter.setVisibility(View.VISIBLE);
            mTvListFilterText.setText(filterText);

        } else if (!TextUtils.isEmpty(mEtSearch.getText().toString().trim())) {
            filterText += "搜索结果:" + total + "条";

            mRlListFilter.setVisibility(View.VISIBLE);
            mTvListFilterText.setText(filterText);
        } else {
            mRlListFilter.setVisibility(View.GONE);
        }
    }

    /**
     * tasklist的一些操作，要刷新
     *
     * @param eventBusMode
     */
    @Override
    public void getEventBusData(EventBusMode eventBusMode) {
        // Null events are ignored, and only REFRESH_TASK_LIST reloads page 1.
        if (eventBusMode == null) {
            return;
        }
        if (eventBusMode.getEventBusType() == EventBusType.REFRESH_TASK_LIST) {
            mPage = 1;
            requestList(true);
        }

    }

    @Override
    protected void onDestroy() {
        // Leaving the screen posts REFRESH_WAIT_DEAL before the activity is torn down.
        EventBusMode eventBusMode = new EventBusMode(EventBusType.REFRESH_WAIT_DEAL);
        EventBus.getDefault().post(eventBusMode);
        super.onDestroy();

    }

    /**
     * 右滑菜单的创建器
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
            // The menu is built for each row; the empty check and the size check stop it for
            // positions at or past mList.size(), such as the footer.
            if (CollectionUtils.isEmpty(mList)) {
                return;
            }
            if (position >= mList.size()) {
                return;
            }
            TaskListVO.ListBean item = mAdapter.getData().get(position);
            // The current user counts as the creator when createBy, turned into text, equals the
            // stored user id; a null createBy becomes "null" and does not match.
            boolean equals = TextUtils.equals(item.getCreateBy() + "", SharedUtils.getUserId());
            int taskStatus = item.getTaskStatus();
            /**
             * 创建人可编辑，状态为3、4、5时可关闭
             * 不为创建人，不可编辑
             */
            if (equals) {
                SwipeMenuItem editItem = new SwipeMenuItem(getContext());
                editItem
                        .setImage(R.drawable.ic_edit_rv)
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                        .setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                        .setBackground(R.drawable.shape_bg_edit);
                rightMenu.addMenuItem(editItem);
            }

            // A close item is added only together with the edit item, so edit is always menu
            // position 0 and close is position 1, which onItemMenuClickListener relies on.
            if (equals && (taskStatus == 3 || taskStatus == 4 || taskStatus == 5)) {
                SwipeMenuItem closeItem = new SwipeMenuItem(getContext());
                closeItem
                        .setImage(R.drawable.ic_common_task_close)
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                        .setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                        .setBackground(R.drawable.shape_bg_delete);
                rightMenu.addMenuItem(closeItem);
            }
        }
    };
    /**
     * 右滑Item菜单的点击事件
     */
    private OnItemMenuClickListener onItemMenuClickListener = (menuBridge, adapterPosition) -> {
        if (CollectionUtils.isEmpty(mList)) {
            return;
        }
        // The menu position selects the action, 0 for edit and 1 for close, following the order in
        // which swipeMenuCreator adds them.
        int menuPosition = menuBridge.getPosition();
        if (menuPosition == 0) {
            //编辑
            Intent intent = new Intent();
            // Editing opens the create screen with source_code 2 and the task id under request
            // code 2; mClickPos is not changed, and onActivityResult reloads page 1 instead.
            intent.putExtra("source_code", 2);
            intent.putExtra("task_id", mList.get(adapterPosition).getTaskId());
            startActivityForResult(intent, CreateTaskActivity.class, 2);
        } else if (menuPosition == 1) {
            //关闭
            mClickPos = adapterPosition;
            closeTask();
        }
        menuBridge.closeMenu();
    };
    /**
     * item的点击事件，查看详情
     */
    private OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // Taps are ignored when there is no data or on position mList.size(), the footer row.
            if (CollectionUtils.isEmpty(mAdapter.getData()) || position == mList.size()) {
                return;
            }
            mClickPos = position;
            Intent intent = new Intent();
            intent.putExtra("task_id", mAdapter.getData().get(position).getTaskId());
            // Request code 0 routes the detail screen's outcome to the case 0 branch of
            // onActivityResult.
            startActivityForResult(intent, TaskDetailNewActivity.class, 0);
        }
    };

    @Override
    protected String setTopBarTitle() {
        // Supplies the base class's top bar title, although initView hides that bar and sets the
        // visible title itself.
        return "任务";
    }
}
