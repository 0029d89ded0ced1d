/*
 * Shows a paged, searchable list of tasks for one date. The launching intent supplies the list
 * type, the date, a data source and, for one source, a list of user ids. initData reads the
 * intent, preselects all three degrees in the filter model and asks the presenter for page 1.
 * requestListSuccess fills mList, updates the title count and the filter summary, and turns
 * load-more on or off. Search edits, refresh, load-more, the filter screen, child screens
 * returning RESULT_OK and a REFRESH_TASK_LIST event all rebuild the request from mPage, the search
 * box and mFilterIntentModel. mClickPos must be set before a close or a detail visit so the
 * matching row can be removed afterwards.
 */
package com.brarerix.common.task.data;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.model.PersonOrDepartmentBean;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.common.R;
import com.brarerix.common.model.request.task.DataTaskListDTO;
import com.brarerix.common.model.request.task.TaskListDTO;
import com.brarerix.common.model.request.task.UpdateStatusDTO;
import com.brarerix.common.model.result.task.TaskListVO;
import com.brarerix.common.task.task.TaskAdapter;
import com.brarerix.common.task.task_create.CreateTaskActivity;
import com.brarerix.common.task.task_detail.TaskDetailNewActivity;
import com.brarerix.common.task.task_filter.FilterIntentModel;
import com.brarerix.common.task.task_filter.TaskFilterActivity;
import com.brarerix.mvp.BaseMVPActivity;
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

public class DataTaskActivity
    extends BaseMVPActivity<DataTaskContract.View, DataTaskPresenter>
    implements DataTaskContract.View, View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener {
  private ImageView          mImgBack;
  private ImageView          mImgRightTop;
  private TextView           mTvCompanyName;
  private EditText           mEtSearch;
  private SwipeRecyclerView  mRecyclerView;
  private SmartRefreshLayout mRefreshLayout;

  //页面传递来的类型 进行中任务 超期任务
  private int                      mType;
  //进度中任务跳转过来的日期
  private String                   mDate;
  //进度中任务来源
  private String                   mDataType;
  /**
   * Rows shown by the adapter; cleared when page 1 arrives and appended to for later pages.
   */
  private List<TaskListVO.ListBean> mList     = new ArrayList<>();
  private TaskAdapter            mAdapter;
  /**
   * 1-based page index sent with each request; every reset to 1 means the next success replaces
   * mList instead of appending.
   */
  private int                    mPage        = 1;
  private int                    mPageSize    = 10;
  private TextView               mTvTitleType;
  private TextView               mTvDate;
  private ImageView              mImFilter;
  private TextView               mTvListFilterText;
  private RelativeLayout         mRlListFilter;
  private ImageView              mIvListFilterDelete;
  /**
   * Filter from the filter screen; its degree list and initiator ids go into every request, and it
   * feeds the summary text.
   */
  private FilterIntentModel      mFilterIntentModel = new FilterIntentModel();

  /**
   * Row index of the last opened item or swipe close; read after the close dialog and after the
   * detail screen returns, to remove that row.
   */
  private int mClickPos;

  @Override
  protected int getLayoutId() {
    return R.layout.common_data_task_activity;
  }

  @Override
  protected void initView() {
    mImgBack = (ImageView) findViewById(R.id.img_back);
    mImgRightTop = (ImageView) findViewById(R.id.oa_activity_task_main_img_select);
    mTvCompanyName = (TextView) findViewById(R.id.tv_company_name);
    mEtSearch = (EditText) findViewById(R.id.et_search);
    mRecyclerView = (SwipeRecyclerView) findViewById(R.id.recycler_view);
    mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
    mEtSearch.clearFocus();
    // Same view id as mImgRightTop, so both fields hold the filter icon and both listener
    // assignments reach one view.
    mImFilter = (ImageView) findViewById(R.id.oa_activity_task_main_img_select);
    mTvListFilterText = (TextView) findViewById(R.id.tv_list_filter_text);
    mIvListFilterDelete = (ImageView) findViewById(R.id.iv_list_filter_delete);
    mRlListFilter = (RelativeLayout) findViewById(R.id.rl_list_filter);
    mTvTitleType = (TextView) findViewById(R.id.tv_details);
    mTvDate = (TextView) findViewById(R.id.tv_date);
    getTopbarView().hideTopBar();
  }

  @Override
  protected void initData() {
    // Pairs with getEventBusData, which reloads the list on REFRESH_TASK_LIST.
    EventBus.getDefault().register(this);
    //设置公司名称，状态
    BaseUtils.setCompanyNameAndState(mTvCompanyName);

    // Must run before the first request, because it sets mType, mDate and mDataType, which
    // requestList reads.
    getIntentData();

    // Starts with all three degrees chosen; setFilterText hides a degree list of size three, so no
    // summary shows at first.
    mFilterIntentModel.setTaskDegreeIsAll(true);
    List<String> degrees = new ArrayList<>();
    degrees.add("3");
    degrees.add("2");
    degrees.add("1");
    mFilterIntentModel.setTaskDegree(degrees);

    initAdapter();
    requestList(true);
  }

  private void getIntentData() {
    Intent intent = getIntent();
    mDataType = intent.getStringExtra("data_type");
    mDate  = intent.getStringExtra("start_time");
    // 330001 is the default when no type is passed and selects the in-progress title; any other
    // value gets the overdue title. Both counts read zero until the first response.
    mType  = intent.getIntExtra("type", 330001);
    if (mType == 330001) {
      mTvTitleType.setText("进行中任务(0)");
    } else {
      mTvTitleType.setText("超期任务(0)");
    }
    mTvDate.setText(mDate);
  }

  private void initAdapter() {
    mAdapter = new TaskAdapter();
    View emptyView = BaseUtils.getEmptyView(this, false, "暂无数据");
    mAdapter.setEmptyView(emptyView);
    mAdapter.setFooterView(BaseUtils.getFooterView(getContext(), mRecyclerView));

    mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    mRecyclerView.setSwipeMenuCreator(swipeMenuCreator);
    mRecyclerView.setOnItemMenuClickListener(onItemMenuClickListener);
    mRecyclerView.setOnItemClickListener(onItemClickListener);
    mRecyclerView.setAdapter(mAdapter);

    mAdapter.setNewData(mList);
  }

  @Override
  protected void initListener() {
    mImgBack.setOnClickListener(this);
    mImFilter.setOnClickListener(this);
    mImgRightTop.setOnClickListener(this);
    mIvListFilterDelete.setOnClickListener(this);

    // Enter on key down closes the keyboard and reloads page 1 with a progress dialog; returning
    // false leaves the key event unconsumed.
    mEtSearch.setOnKeyListener((v, keyCode, event) -> {
      if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
        closeKeyboard();
        mPage = 1;
        requestList(true);
      }
      return false;
    });

    mEtSearch.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i1, int i2, int i3) {

      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i1, int i2, int i3) {

      }

      @Override
      public void afterTextChanged(Editable editable) {
        // Each edit, including clearing the box, restarts from page 1 without a progress dialog.
        mPage = 1;
        requestList(false);
      }
    });

    mAdapter.setOnItemChildClickListener(this);
    mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
      @Override
      public void onLoadMore(RefreshLayout refreshLayout) {
        // Asks for the next page; requestListSuccess appends it because mPage is no longer 1.
        mPage++;
        requestList(false);
      }

      @Override
      public void onRefresh(RefreshLayout refreshLayout) {
        mPage = 1;
        requestList(false);
      }
    });
  }

  @Override
  public void onClick(View view) {
    if (view.getId() == mImgBack.getId()) {
      finish();
    } else if (view.getId() == mImgRightTop.getId()) {
      // Sends the current filter and type 1 under request code 3; onActivityResult reads the
      // returned filter under that code.
      Intent intent = new Intent();
      intent.putExtra("bean", mFilterIntentModel);
      intent.putExtra("type", 1);
      startActivityForResult(intent, TaskFilterActivity.class, 3);
    } else if (view.getId() == mIvListFilterDelete.getId()) {
      mRlListFilter.setVisibility(View.GONE);
      // Resets to an empty model, so the preset degree list from initData is dropped as well.
      mFilterIntentModel = new FilterIntentModel();
      // Clearing the text reloads page 1 through the text watcher.
      mEtSearch.setText("");
    }
  }

  @Override
  public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    // Only the creator name in a row reacts; it opens that creator's chat profile by id, and rows
    // without a creator id are ignored.
    if (view.getId() == R.id.tv_oa_task_item_create_user) {
      TaskListVO.ListBean item = mAdapter.getItem(position);
      if (item != null && item.getCreateBy() != null) {
        BaseUtils.jump2SingleChatUserInfoActivity(this, String.valueOf(item.getCreateBy()));
      }
    }
  }

  /**
   * The search text goes as the task title; only degree and initiator ids from the filter are sent.
   * Initiator ids are added only when at least one is chosen.
   */
  private void requestList(boolean showProgress) {
    // The page, size, status type, title and filter go into the inner DTO; the outer DTO adds
    // source type, user ids and the date range.
    DataTaskListDTO dataTaskListDTO = new DataTaskListDTO();
    TaskListDTO taskListDTO = new TaskListDTO();
    taskListDTO.setPage(mPage);
    taskListDTO.setSize(mPageSize);
    taskListDTO.setTaskStatusType(mType);
    taskListDTO.setTaskTitle(mEtSearch.getText().toString().trim());
    if (mFilterIntentModel != null) {
      taskListDTO.setTaskDegree(mFilterIntentModel.getTaskDegree());
      if (CollectionUtils.isNotEmpty(mFilterIntentModel.getUserIds())) {
        List<String> stringList = new ArrayList<>();
        for (PersonOrDepartmentBean but:  mFilterIntentModel.getUserIds()) {
          stringList.add(but.getId());
        }
        taskListDTO.setUserIds(stringList);
      }
    }
    dataTaskListDTO.setArgs(taskListDTO);
    dataTaskListDTO.setType(mDataType);
    // The id list from the launching intent is sent only when the source type is exactly userIds
    // and the list is non-empty.
    if (!TextUtils.isEmpty(mDataType) && TextUtils.equals("userIds", mDataType)) {
      ArrayList<String> array = getIntent().getStringArrayListExtra("array");
      if (CollectionUtils.isNotEmpty(array)) {
        dataTaskListDTO.setUserIdArray(array);
      }
    }
    // Start and end are both stamped from the same yyyy-MM-dd date string.
    dataTaskListDTO.setStartTime(DateSelectUtils.timeToStamp(mDate, "yyyy-MM-dd"));
    dataTaskListDTO.setEndTime(DateSelectUtils.timeToStamp(mDate, "yyyy-MM-dd"));
    // showProgress decides whether the presenter shows a progress dialog; the refresh layout goes
    // along with the request.
    mPresenter.requestList(mRefreshLayout, showProgress, dataTaskListDTO);
  }

  /**
   * 列表返回数据
   */
  @Override
  public void requestListSuccess(TaskListVO vo) {
    // With no body, the rows stay as they are and only the summary is rebuilt with a count of 0.
    if (vo == null) {
      setFilterText(0);
      return;
    }
    // Page 1 replaces the rows; later pages append to them.
    if (mPage == 1) {
      mList.clear();
    }
    if (CollectionUtils.isNotEmpty(vo.getList())) {
      mList.addAll(vo.getList());
    }
    // The server total, not the number of loaded rows, drives both the title count and the summary
    // count.
    int total = vo.getTotal();
    if (mType == 330001) {
      mTvTitleType.setText("进行中任务(" + total + ")");
    } else {
      mTvTitleType.setText("超期任务(" + total + ")");
    }
    setFilterText(total);
    mAdapter.notifyDataSetChanged();
    //判断是否有下一页
    if (mPage >= vo.getPages()) {
      // Example: with pages = 3, after page 3 loads mPage is 3, so load-more turns off; after page
      // 2 it stays on.
      mRefreshLayout.setEnableLoadMore(false);
    } else {
      mRefreshLayout.setEnableLoadMore(true);
    }
  }


  /**
   * 关闭任务前弹框提示
   */
  private void closeTask() {
    // The confirm callback reads mClickPos, set by the swipe listener just before this call, and
    // sends status 1 for that row's task id.
    DialogUtils.showWarningDialog(this, "确定要关闭当前任务?", "确定", "取消", () -> {
      UpdateStatusDTO updateStatusDTO = new UpdateStatusDTO();
      updateStatusDTO.setTaskId(mList.get(mClickPos).getTaskId());
      updateStatusDTO.setTaskStatus(1);
      mPresenter.updateTaskStatus(updateStatusDTO);
    });
  }

  @Override
  public void updateStatusSuccess() {
    // Called by the presenter only for status 1 updates, so it removes the row confirmed in
    // closeTask.
    mAdapter.remove(mClickPos);
  }

  /**
   * 点击item的各种左右滑动按钮
   */
  private OnItemMenuClickListener onItemMenuClickListener = (bridge, clickPos) -> {
    // An empty list has no row to act on, so the tap is ignored and the menu is left open.
    if (CollectionUtils.isEmpty(mList)) {
      return;
    }
    // Menu position follows the order in which swipeMenuCreator adds items: 0 is edit, 1 is close.
    int direction = bridge.getPosition();

    switch (direction) {
      case 0:
        Intent intent = new Intent();
        intent.putExtra("source_code", 2);
        intent.putExtra("task_id", mList.get(clickPos).getTaskId());
        // Request code 2 makes onActivityResult reload page 1 after an edit.
        startActivityForResult(intent, CreateTaskActivity.class, 2);
        break;
      case 1:
        mClickPos = clickPos;
        closeTask();
        break;
    }
    // Reached for any position, including unknown ones, so the menu always closes.
    bridge.closeMenu();
  };

  /**
   * swipe滑动菜单样式设置
   */
  private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {

    @Override
    public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int i) {
      //列表为空或位置越界时不添加菜单
      if (CollectionUtils.isEmpty(mList) || i >= mList.size()) {
        return;
      }
      TaskListVO.ListBean bean = mAdapter.getData().get(i);

      // Concatenation turns the creator id into text for comparison with the stored user id; a
      // null id becomes the text null.
      String userId = "" + bean.getCreateBy();
      boolean isCreate = TextUtils.equals(userId, SharedUtils.getUserId());
      int status = bean.getTaskStatus();

      //编辑
      if (isCreate) {
        SwipeMenuItem item = new SwipeMenuItem(getContext()).setImage(R.drawable.ic_edit_rv)
                                                            .setHeight(LinearLayout.LayoutParams.MATCH_PARENT)
                                                            .setWidth(LinearLayout.LayoutParams.WRAP_CONTENT)
                                                            .setBackground(R.drawable.shape_bg_edit);
        // Edit is added first, so when present it is always at position 0.
        rightMenu.addMenuItem(item);
      }

      //关闭任务 创建人才有此权限, 任务状态为3、4、5时才显示"关闭"按钮
      if (isCreate && (status == 3
                       || status == 4
                       || status == 5)) {
        // Close is added after edit and only for the creator, so it sits at position 1; rows of
        // other creators get no menu items.
        SwipeMenuItem item = new SwipeMenuItem(getContext()).setImage(R.drawable.ic_common_task_close)
                                                            .setHeight(LinearLayout.LayoutParams.MATCH_PARENT)
                                                            .setWidth(LinearLayout.LayoutParams.WRAP_CONTENT)
                                                            .setBackground(R.drawable.shape_bg_delete);
        rightMenu.addMenuItem(item);
      }
    }
  };

  /**
   * item点击事件
   */
  private OnItemClickListener onItemClickListener = new OnItemClickListener() {
    @Override
    public void onItemClick(View view, int i) {
      //判断数据是否为空，或者点击的是临时添加的footerView 此时不用管
      if (CollectionUtils.isEmpty(mAdapter.getData()) || i == mList.size()) {
        return;
      }
      // Kept so that a delete or close reported by the detail screen removes this row.
      mClickPos = i;
      Intent intent = new Intent();
      intent.putExtra("task_id", mAdapter.getData().get(i).getTaskId());
      // Request code 0 makes onActivityResult check the detail screen's outcome message.
      startActivityForResult(intent, TaskDetailNewActivity.class, 0);
    }
  };

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Cancelled or failed child screens change nothing.
    if (resultCode != Activity.RESULT_OK) {
      return;
    }
    //刷新任务列表
    if (requestCode == 0 && data != null) {
      // The detail screen reports its outcome through the name extra; a delete or close removes
      // the row at mClickPos if it is still in range, and anything else reloads page 1.
      String msg = data.getStringExtra("name");
      if (TextUtils.equals(msg, "删除成功") && mClickPos < mList.size()) {
        mAdapter.remove(mClickPos);
      } else if (TextUtils.equals(msg, "已关闭或已完成") && mClickPos < mList.size()) {
        mAdapter.remove(mClickPos);
      } else {
        mPage = 1;
        requestList(true);
      }
    } else if (requestCode == 2) {
      mPage = 1;
      requestList(true);
    } else if (requestCode == 3) {
      //筛选条件返回
      mFilterIntentModel = (FilterIntentModel) data.getSerializableExtra("bean");
      mPage = 1;
      requestList(true);
    }
  }

  /**
   * 设置筛选条件提示文字
   */
  private void setFilterText(int total) {
    // The summary is built as start time, 至 plus end time, the initiator part, the degree part,
    // then 任务 and the count on a new line.
    String text = "";
    if (!TextUtils.isEmpty(mFilterIntentModel.getCreateStartTime())) {
      text += mFilterIntentModel.getCreateStartTime();

    }

    if (!TextUtils.isEmpty(mFilterIntentModel.getCreateEndTime())) {
      text += "至" + mFilterIntentModel.getCreateEndTime();
    }

    if (CollectionUtils.isNotEmpty(mFilterIntentModel.getUserIds())) {
      if (mFilterIntentModel.getUserIds().size() == 1) {
        // One initiator gives the name plus 1人发起的; more give the first name, 等, the count and
        // 人发起的, e.g. three people yields A等3人发起的.
        text += mFilterIntentModel.getUserIds().get(0).getName() + "1人发起的";
      } else if (mFilterIntentModel.getUserIds().size() > 1) {
        text += mFilterIntentModel.getUserIds().get(0).getName() + "等" + mFilterIntentModel.getUserIds().size() + "人发起的";
      }
    }

    //全部紧急程度都选中时不显示
    if (CollectionUtils.isNotEmpty(mFilterIntentModel.getTaskDegree())
        && mFilterIntentModel.getTaskDegree().size() != 3) {
      String s = "";
      // Codes map 1 to 正常, 2 to 紧急 and 3 to 非常紧急, joined by 、 in list order; e.g. [2, 1] becomes
      // 紧急、正常的. Unknown codes add nothing.
      for (String i : mFilterIntentModel.getTaskDegree()) {
        if (TextUtils.equals(i, "1")) {
          if (TextUtils.isEmpty(s)) {
            s += "正常";
          } else {
            s += "、正常";
          }
        } else if (TextUtils.equals(i, "2")) {
          if (TextUtils.isEmpty(s)) {
            s += "紧急";
          } else {
            s += "、紧急";
          }
        } else if (TextUtils.equals(i, "3")) {
          if (TextUtils.isEmpty(s)) {
            s += "非常紧急";
          } else {
            s += "、非常紧急";
          }
        }
      }
      if (!TextUtils.isEmpty(s)) {
        s += "的";
      }
      text += s;
    }

    if (!TextUtils.isEmpty(text)) {
      text += "任务";
      text += "\n搜索结果:" + total + "条";
      mRlListFilter.setVisibility(View.VISIBLE);
      mTvListFilterText.setText(text);
    } else {

      // Without filter text, the box still shows the count when a search term is set; otherwise it
      // is hidden.
      if (!TextUtils.isEmpty(mEtSearch.getText().toString().trim())) {
        text += "搜索结果:" + total + "条";
        mRlListFilter.setVisibility(View.VISIBLE);
        mTvListFilterText.setText(text);
      } else {

        mRlListFilter.setVisibility(View.GONE);
      }
    }
  }

  /**
   * event发来的通知
   */
  @Override
  public void getEventBusData(EventBusMode eventBusData) {
    if (null == eventBusData) {
      return;
    }
    // Other event types are ignored; a task list refresh reloads page 1 with progress.
    if (eventBusData.getEventBusType() == EventBusType.REFRESH_TASK_LIST) {
      mPage = 1;
      requestList(true);
    }
  }
  @Override
  protected void onDestroy() {
    // Notifies subscribers of REFRESH_WAIT_DEAL as the screen is destroyed, before the base class
    // teardown.
    EventBusMode<String> eventBusData = new EventBusMode<>(EventBusType.REFRESH_WAIT_DEAL);
    EventBus.getDefault().post(eventBusData);
    super.onDestroy();
  }

  @Override
  protected String setTopBarTitle() {
    return "任务";
  }
}
