/*
 * Shows a task list under four status tabs, with keyword search, pull to refresh and swipe menus.
 * Every reload goes through requestList, which reads the current search text and tab and asks
 * TaskManagePresenter for data. The presenter answers through requestListSuccess, which refills
 * the shared list behind the adapter. The swipe menus and their clicks index that same list by
 * row. Taps open task details, swipe buttons open the edit or close screen, and destroying the
 * activity posts a REFRESH_WAIT_DEAL event.
 */
package com.brarerix.oa.task.task_manage;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.model.TabEntity;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.R;
import com.brarerix.oa.model.result.task.TaskManageListBean;
import com.brarerix.oa.task.close_task.CloseTaskActivity;
import com.brarerix.oa.task.create_task.CreateTaskActivity;
import com.brarerix.oa.task.task_detail.TaskDetailActivity;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.socks.library.KLog;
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

public class TaskManageActivity extends BaseMVPActivity<TaskManageContract.View, TaskManagePresenter> implements TaskManageContract.View, View.OnClickListener {
    private static final String TAG = "TaskManageActivity";

    private ImageView mImgBack;
    private TextView mTvTitle;
    private TextView mTvCompanyName;
    private ImageView mTvCreate;
    private EditText mEtSearch;
    private CommonTabLayout mTabLayout;
    private SmartRefreshLayout mRefreshLayout;
    private SwipeRecyclerView mRecyclerView;
    private ArrayList<CustomTabEntity> mTabEntities;
    private TaskManageAdapter mAdapter;
    /**
     * Shared by the adapter, the swipe menu creator and the menu click handler; it is only
     * refilled in place and never reassigned.
     */
    private List<TaskManageListBean> list = new ArrayList<>();
    private ImageView mImFilter;
    private TextView mTvListFilterText;
    private ImageView mIvListFilterDelete;
    private RelativeLayout mRlListFilter;

    /**
     * Builds the right-hand edit and close buttons for a row. A row gets them only on tab 3 or
     * when its creator equals the signed-in user ID; otherwise no menu items are added.
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            if (CollectionUtils.isEmpty(list)) {
                return;
            }
            // viewType is used as an index into list, lowered by one when it is not zero. For
            // example, viewType 3 reads list.get(2), while 0 and 1 both read list.get(0).
            if (viewType != 0) {
                --viewType;
            }
            if (mTabLayout.getCurrentTab() == 3 || TextUtils.equals(list.get(viewType).getCreateBy(), SharedUtils.getUserId())) {
                // 添加右侧的，如果不添加，则右侧不会出现菜单。
                {
                    SwipeMenuItem closeItem = new SwipeMenuItem(getContext());
                    closeItem.setImage(R.drawable.ic_edit_rv);
                    // -1 and -2 are Android's MATCH_PARENT and WRAP_CONTENT sizes: full row
                    // height, and a width that fits the icon.
                    closeItem.setHeight(-1);
                    closeItem.setWidth(-2);
                    closeItem.setBackground(R.drawable.shape_bg_edit);
                    rightMenu.addMenuItem(closeItem);
                }

                {
                    SwipeMenuItem deleteItem = new SwipeMenuItem(getContext());
                    deleteItem.setImage(R.drawable.ic_delete_rv);
                    deleteItem.setHeight(-1);
                    deleteItem.setWidth(-2);
                    deleteItem.setBackground(R.drawable.shape_bg_delete);
                    rightMenu.addMenuItem(deleteItem);
                }
            }
        }
    };

    /**
     * menuBridge.getPosition() is the button's index in the order the buttons were added above, so
     * 0 is edit and 1 is close. position is the row index into list.
     */
    private OnItemMenuClickListener onItemMenuClickListener = (menuBridge, position) -> {
        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        int menuPosition = menuBridge.getPosition();
        switch (menuPosition) {
            case 0:
                //编辑
                Intent editIntent = new Intent();
                // Edit opens CreateTaskActivity with the task's ID under "task_id", the same key
                // the close screen receives.
                editIntent.putExtra("task_id", list.get(position).getId());
                startActivity(editIntent, CreateTaskActivity.class);
                break;
            case 1:
                //关闭
                Intent delIntent = new Intent();
                delIntent.putExtra("task_id", list.get(position).getId());
                startActivity(delIntent, CloseTaskActivity.class);
                break;
            default:
                break;
        }
        // Closes the swiped menu after any button, including unknown positions.
        menuBridge.closeMenu();
    };

    private OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // Reads from the adapter's data rather than from list; "from_task_manage_list" tells
            // the detail screen where it was opened from.
            if (CollectionUtils.isEmpty(mAdapter.getData())) {
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("task_id", mAdapter.getData().get(position).getId());
            intent.putExtra("from_task_manage_list", true);
            startActivity(intent, TaskDetailActivity.class);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.oa_task_activity_task_manage;
    }

    @Override
    protected void initView() {
        mImgBack = findViewById(R.id.img_back);
        mTvTitle = findViewById(R.id.tv_title);
        mTvCompanyName = findViewById(R.id.tv_company_name);
        mTvCreate = findViewById(R.id.include_createImageView);
        mEtSearch = findViewById(R.id.et_search);
        mTabLayout = findViewById(R.id.tabLayout);
        mRecyclerView = findViewById(R.id.recycler_view);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mEtSearch.clearFocus();

        mImFilter = findViewById(R.id.oa_activity_task_main_img_select);
        mTvListFilterText = findViewById(R.id.tv_list_filter_text);
        mIvListFilterDelete = findViewById(R.id.iv_list_filter_delete);
        mRlListFilter = findViewById(R.id.rl_list_filter);

        getTopbarView().hideTopBar();

    }

    @Override
    protected void initData() {
        if (getIntent() != null) {
            // A missing "title" extra leaves the title empty; the fallback text is used only when
            // there is no intent at all.
            mTvTitle.setText(getIntent().getStringExtra("title"));
        } else {
            mTvTitle.setText("自动任务");
        }

        BaseUtils.setCompanyNameAndState(mTvCompanyName);

        // Tabs must exist before initRecycler runs, because its first requestList reads the
        // current tab.
        initTabLayout();
        initRecycler();
    }

    @Override
    protected void initListener() {
        mImgBack.setOnClickListener(this);
        mTvCreate.setOnClickListener(this);
        mImFilter.setOnClickListener(this);
        mIvListFilterDelete.setOnClickListener(this);


        // Enter closes the keyboard and reloads with refresh set to true; returning false lets the
        // key event continue to normal handling.
        mEtSearch.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                closeKeyboard();
                requestList(true);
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

            // Every text change, including each typed character, calls requestList with refresh
            // set to false.
            @Override
            public void afterTextChanged(Editable s) {
                requestList(false);
            }
        });
    }

    /**
     * tab初始化
     */
    private void initTabLayout() {
        mTabEntities = new ArrayList<>();
        mTabEntities.add(new TabEntity("进行中", 0, 0));//0
        mTabEntities.add(new TabEntity("待开始", 0, 0));//1
        mTabEntities.add(new TabEntity("已结束", 0, 0));//2
        // The trailing indexes are the values getCurrentTab returns; index 3 is the one the swipe
        // menu and onNewIntent treat specially.
        mTabEntities.add(new TabEntity("我发起的", 0, 0));//3

        mTabLayout.setTabData(mTabEntities);
        // This is set before the listener is attached, so selecting tab 0 here sends no request;
        // the first load comes from initRecycler.
        mTabLayout.setCurrentTab(0);
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                requestList(true);
            }

            @Override
            public void onTabReselect(int position) {
                KLog.d(TAG, "reselect position: " + position);
            }
        });
    }

    /**
     * recyclerview初始化
     */
    private void initRecycler() {
        mAdapter = new TaskManageAdapter();
        View empty_view = LayoutInflater.from(this).inflate(R.layout.layout_task_empty, null);
        mAdapter.setEmptyView(empty_view);
        mAdapter.setFooterView(BaseUtils.getFooterView(getContext(), mRecyclerView));

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setSwipeMenuCreator(swipeMenuCreator);
        mRecyclerView.setOnItemMenuClickListener(onItemMenuClickListener);
        mRecyclerView.setOnItemClickListener(onItemClickListener);

        // Only the creator-name view is handled: a non-empty creator ID opens that user's chat
        // profile screen.
        mAdapter.setOnTaskChildClickListener((id, item) -> {
            if (id == R.id.tv_oa_task_item_create_user) {
                if (item != null && !TextUtils.isEmpty(item.getCreateBy())) {
                    BaseUtils.jump2SingleChatUserInfoActivity(getContext(), item.getCreateBy());
                }
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        // Hands the adapter the shared list, which is still empty here and is filled later by
        // requestListSuccess.
        mAdapter.setNewData(list);

        // Pull to refresh passes refresh set to false, and the refresh layout itself goes to the
        // presenter with every request.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull final RefreshLayout refreshLayout) {
                requestList(false);
            }
        });

        requestList(true);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == mImgBack.getId()) {
            finish();
        } else if (id == mTvCreate.getId()) {
            startActivity(CreateTaskActivity.class);
        } else if (v.getId() == mImFilter.getId()) {
        } else if (v.getId() == mIvListFilterDelete.getId()) {
            // Only hides the filter bar; the list is not reloaded here.
            mRlListFilter.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the keyword and the tab at call time, so a tab change or an edit is picked up without
     * extra state.
     */
    private void requestList(final boolean refresh) {
        String search_keyword = mEtSearch.getText().toString();
        mPresenter.requestList(mRefreshLayout, search_keyword, mTabLayout.getCurrentTab(), refresh);
    }

    @Override
    public void requestListSuccess(List<TaskManageListBean> data) {
        // Clears before adding, so a null or empty result leaves no stale rows behind.
        this.list.clear();
        if (CollectionUtils.isNotEmpty(data)) {
            this.list.addAll(data);
        }
        // A full notify is needed because the list was changed in place, outside the adapter's own
        // setters.
        mAdapter.notifyDataSetChanged();
    }


    @Override
    protected void onNewIntent(Intent intent) {
        // A "task_refresh" value of "新建任务" switches to tab 3; any new intent then reloads with
        // refresh set to true.
        String create_success = intent.getStringExtra("task_refresh");
        if (TextUtils.equals(create_success,"新建任务")){
            mTabLayout.setCurrentTab(3);
        }
        requestList(true);
    }

    @Override
    protected void onDestroy() {
        // The event goes to the default EventBus before super.onDestroy() runs.
        EventBusMode refreshWaitDeal = new EventBusMode<>(EventBusType.REFRESH_WAIT_DEAL);
        EventBus.getDefault().post(refreshWaitDeal);
        super.onDestroy();
    }

    @Override
    protected String setTopBarTitle() {
        return "任务";
    }
}
