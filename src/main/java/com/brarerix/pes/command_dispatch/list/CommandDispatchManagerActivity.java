/*
 * Screen listing command-dispatch records with four status tabs, a search box, pull-to-refresh
 * with paging, and buttons for filtering and creating. mList is the list handed to the adapter,
 * and pageNum goes back to 1 on every trigger that restarts the list: tab change, search edit,
 * refresh, or a successful return from filter or create. Load-more increments pageNum before
 * requesting. Results arrive through onSuccess and onFailure, which end the refresh and load-more
 * spinners. mFilterIntentModel is sent to the filter screen and replaced by the model it returns.
 */
package com.brarerix.pes.command_dispatch.list;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.model.TabEntity;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.common.plan.plan_filter.PlanFilterIntentModel;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.pes.R;
import com.brarerix.pes.command_dispatch.create.CommandDispatchCreateActivity;
import com.brarerix.pes.command_dispatch.detail.CommandDispatchDetailActivity;
import com.brarerix.pes.command_dispatch.filter.CommandDispatchFilterActivity;
import com.brarerix.pes.model.result.CommandDispatchListVO;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CommandDispatchManagerActivity extends BaseMVPActivity<CommandDispatchManagerContract.View,
    CommandDispatchManagerPresenter> implements CommandDispatchManagerContract.View, View.OnClickListener,
    BaseQuickAdapter.OnItemClickListener {

  private ImageView mIvBack;
  private TextView mTvTitleTop;
  private TextView mTvCompanyName;
  private ImageView mIvRightTop;
  private CommonTabLayout mTabLayout;
  private RecyclerView mRecyclerView;
  private SmartRefreshLayout mRefreshLayout;
  private ImageView mIvCreate;
  private EditText mEtSearch;

  private ArrayList<CustomTabEntity> mTabEntities;
  private CommandDispatchAdapter mAdapter;
  private List<CommandDispatchListVO.ListEntity> mList = new ArrayList<>();
  /**
   * One-based page index; the restart paths set it to 1, not 0.
   */
  private int pageNum = 1;
  private int pageSize = 10;

  /**
   * Replaced in initData, so the first filter request always carries the model built there.
   */
  private PlanFilterIntentModel mFilterIntentModel = new PlanFilterIntentModel();

  @Override
  protected void initView() {
    mIvBack = findViewById(R.id.img_back);
    mTvTitleTop = findViewById(R.id.tv_title_top);
    mTvCompanyName = findViewById(R.id.tv_company_name);
    mIvRightTop = findViewById(R.id.img_right_top);
    mTabLayout = findViewById(R.id.commonTabLayout);
    mRecyclerView = findViewById(R.id.recyclerView);
    mRefreshLayout = findViewById(R.id.smartRefreshLayout);
    mIvCreate = findViewById(R.id.iv_create);
    mEtSearch = findViewById(R.id.et_search);
  }

  @Override
  protected void initData() {
    mEtSearch.clearFocus();

    EventBus.getDefault().register(this);
    getTopbarView().hideTopBar();
    mTvTitleTop.setText("指挥调度");
    BaseUtils.setCompanyNameAndState(mTvCompanyName);
    mIvRightTop.setVisibility(View.VISIBLE);

    initTabLayout();

    mFilterIntentModel = new PlanFilterIntentModel();
    // The hide flag is set before the model is ever sent, so the filter screen first receives it
    // with this value.
    mFilterIntentModel.setPlanHide("1");

    // initListener dereferences mAdapter, which only exists after this call, so this must run
    // before listeners are attached.
    initRecyclerView();

  }

  @Override
  protected void initListener() {
    mIvBack.setOnClickListener(this);
    mIvRightTop.setOnClickListener(this);
    mIvCreate.setOnClickListener(this);
    mAdapter.setOnItemClickListener(this);
    mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
      //发起人
      if (view.getId() == com.brarerix.common.R.id.tv_sponsor) {
      }
    });
    mEtSearch.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      // Every edit restarts at page 1; when the box becomes empty, e.g. after deleting its last
      // character, mList is cleared first.
      @Override
      public void afterTextChanged(Editable s) {
        if (s.toString().length() == 0) {
          mList.clear();
        }
        pageNum = 1;
        requestList(false);
      }
    });
    // The search key only hides the keyboard and consumes the event, since a query is already
    // issued on each edit; other actions return false and keep default handling.
    mEtSearch.setOnEditorActionListener((v, actionId, event) -> {
      if (actionId == EditorInfo.IME_ACTION_SEARCH) {
        closeKeyboard();
        return true;
      }
      return false;
    });
  }

  @Override
  public void onClick(View view) {
    int id = view.getId();
    if (id == mIvBack.getId()) {
      finish();
    } else if (id == mIvRightTop.getId()) {//点击筛选
      Intent intent = new Intent();
      intent.putExtra("plan_filter_model", mFilterIntentModel);
      // Request code 1 marks the filter round trip; the model travels under the same key that
      // onActivityResult reads back.
      startActivityForResult(intent, CommandDispatchFilterActivity.class, 1);
    } else if (id == mIvCreate.getId()) {
      // Request code 3 marks creation; a successful return reloads from page 1.
      startActivityForResult(CommandDispatchCreateActivity.class, 3);
    }
  }

  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    Intent intent = new Intent();
    startActivityForResult(intent, CommandDispatchDetailActivity.class, 2);
  }

  private void initRecyclerView() {
    mAdapter = new CommandDispatchAdapter();
    // The empty view appears when the list has no rows; the footer is attached once here.
    mAdapter.setEmptyView(BaseUtils.getEmptyView(this, false, "暂无数据"));
    mAdapter.addFooterView(BaseUtils.getFooterView(getContext(), mRecyclerView, false));
    mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    mRecyclerView.setAdapter(mAdapter);
    mAdapter.setNewData(mList);

    // Pull-to-refresh restarts at page 1 without the progress dialog flag.
    mRefreshLayout.setOnRefreshListener(refreshlayout -> {
      pageNum = 1;
      requestList(false);
    });
    // Load-more advances pageNum before the request, so page 1 is followed by page 2.
    mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
      pageNum++;
      requestList(false);
    });
    // The first load runs as a refresh, unlike pull and load-more.
    requestList(true);
  }

  private void initTabLayout() {
    mTabEntities = new ArrayList<>();
    // Tabs get indexes 0 to 3 in this order; the filter result later selects index 1.
    mTabEntities.add(new TabEntity("处理中", 0, 0));
    mTabEntities.add(new TabEntity("待处理", 0, 0));
    mTabEntities.add(new TabEntity("已结束", 0, 0));
    mTabEntities.add(new TabEntity("我发起的", 0, 0));
    mTabLayout.setTabData(mTabEntities);
    mTabLayout.setCurrentTab(0);
    mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
      @Override
      public void onTabSelect(int i) {
        pageNum = 1;
        requestList(true);
      }

      @Override
      public void onTabReselect(int i) {

      }
    });
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Any result other than OK, such as a cancel, leaves the list and filter unchanged.
    if (RESULT_OK != resultCode) {
      return;
    }
    // The filter result (request code 1) keeps the returned model, switches to the second tab and
    // reloads from page 1.
    if (requestCode == 1) {
      // An OK result for code 1 must carry data with the model extra, since data is dereferenced
      // directly here.
      mFilterIntentModel = (PlanFilterIntentModel) data.getSerializableExtra("plan_filter_model");
      mTabLayout.setCurrentTab(1);
      pageNum = 1;
      requestList(true);
    }
    // Returning from creation keeps the current tab and filter and only reloads from page 1.
    if (requestCode == 3) {
      pageNum = 1;
      requestList(true);
    }
  }

  private void requestList(boolean isRefresh) {
  }

  @Override
  public void onSuccess(boolean isRefresh, CommandDispatchListVO vo) {
    // Both spinners are ended before the null check, so a response without data still stops them.
    mRefreshLayout.finishRefresh(true);
    mRefreshLayout.finishLoadMore(true);
    if (vo == null) {
      return;
    }
    // A refresh clears old rows; a non-blank search also clears them, while text of only spaces
    // trims to empty and does not.
    if (isRefresh) {
      mList.clear();
    }
    if (!TextUtils.isEmpty(mEtSearch.getText().toString().trim())) {
      mList.clear();
    }
  }

  @Override
  public void onFailure() {
    // The null check covers a failure arriving when the refresh layout is not bound; the list is
    // then cleared and redrawn so the empty view shows.
    if (mRefreshLayout != null) {
      mRefreshLayout.finishRefresh(true);
      mRefreshLayout.finishLoadMore(true);
    }
    mList.clear();
    mAdapter.notifyDataSetChanged();
  }

  @Override
  protected String setTopBarTitle() {
    // Empty because the top bar is hidden in initData and the title goes into the custom title
    // view.
    return "";
  }

  @Override
  protected int getLayoutId() {
    return R.layout.pes_activity_command_dispatch_manager;
  }
}
