/*
 * Shows a paged, searchable list of plans under four status tabs. Pages are loaded through
 * PlanManagerPresenter and drawn by PlanManagerAdapter. Every reload goes through getServerData,
 * which builds a PlanListRequest from the shared pageNum, the current tab, the search text and the
 * filter model. The presenter answers through onSuccess or onFailure, which merge the page into
 * the list and decide whether load-more stays enabled. Tab changes, search edits, pull-to-refresh,
 * returns from other screens, new intents and refresh events all reset pageNum to 1 first, while
 * load-more increments it. initData uses views bound in initView, and initListener uses the
 * adapter built in initData, so those steps depend on that order.
 */
package com.brarerix.common.plan.plan_manager;

import android.content.Intent;
import android.support.constraint.Group;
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
import com.brarerix.TypeCode;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.model.PersonOrDepartmentBean;
import com.brarerix.base.model.TabEntity;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.common.R;
import com.brarerix.common.bottom_dialog.BottomDialog;
import com.brarerix.common.plan.model.request.PlanListRequest;
import com.brarerix.common.plan.model.result.PlanListBean;
import com.brarerix.common.plan.model.result.PlanListResult;
import com.brarerix.common.plan.plan_create.sell_plan_create.SellPlanCreateActivity;
import com.brarerix.common.plan.plan_create.work_plan_create.WorkPlanCreateActivity;
import com.brarerix.common.plan.plan_filter.PlanFilterActivity;
import com.brarerix.common.plan.plan_filter.PlanFilterIntentModel;
import com.brarerix.common.plan.work_plan_detail.WorkPlanDetailActivity;
import com.brarerix.mvp.BaseMVPActivity;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * 计划管理
 */
public class PlanManagerActivity extends BaseMVPActivity<PlanManagerContract.View, PlanManagerPresenter> implements
        PlanManagerContract.View, View.OnClickListener, BaseQuickAdapter.OnItemClickListener {

    //顶部导航返回按钮
    private ImageView mImgBack;
    //顶部导航标题
    private TextView mTvTitleTop;
    //顶部导航：公司名称
    private TextView mTvCompanyName;
    //顶部导航：右上角按钮
    private ImageView mImgRightTop;
    //CommonTabLayout控件
    private CommonTabLayout mTabLayout;
    /**
     * Tab entries in display order; the index selected here is what getServerData maps to the
     * status type sent to the server.
     */
    private ArrayList<CustomTabEntity> mTabEntities;
    //RecyclerView列表
    private RecyclerView mRecyclerView;
    /**
     * Created in initRecyclerView during initData, so it is still null before that; initListener
     * attaches its click handlers afterwards.
     */
    private PlanManagerAdapter planManagerAdapter;
    //刷新控件
    private SmartRefreshLayout mRefreshLayout;
    //创建按钮
    private ImageView mCreate;
    /**
     * Search box; its trimmed text becomes the plan-name condition, and every edit reloads page 1.
     */
    private EditText mEtSearch;

    //列表
    private List<PlanListBean> list = new ArrayList<>();

    //服务端列表接口传递的参数
    //当前页号
    private int pageNum = 1;
    //每页记录数
    private int pageSize = 10;
    //筛选页返回的数据模型
    private PlanFilterIntentModel mFilterIntentModel = new PlanFilterIntentModel();
    /**
     * Read from the have_consumer_permission extra, and false when that extra is absent.
     */
    private boolean isHaveConsumerPermission;

    private Group group;

    @Override
    protected String setTopBarTitle() {
        return "";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.plan_activity_plan_manager;
    }

    @Override
    protected void initView() {
        mImgBack = (ImageView) findViewById(R.id.img_back);
        mTvTitleTop = (TextView) findViewById(R.id.tv_title_top);

        mTvCompanyName = (TextView) findViewById(R.id.tv_company_name);
        mImgRightTop = (ImageView) findViewById(R.id.img_right_top);
        mTabLayout = (CommonTabLayout) findViewById(R.id.commonTabLayout);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smartRefreshLayout);
        mCreate = (ImageView) findViewById(R.id.create);
        mEtSearch = findViewById(R.id.et_search);
        group = findViewById(R.id.group);
    }

    @Override
    protected void initData() {
        mEtSearch.clearFocus();
        EventBus.getDefault().register(this);
        //隐藏顶部导航
        getTopbarView().hideTopBar();
        mTvTitleTop.setText("计划管理");
        isHaveConsumerPermission = getIntent().getBooleanExtra("have_consumer_permission", false);
        //公司名称
        BaseUtils.setCompanyNameAndState(mTvCompanyName);
        mImgRightTop.setVisibility(View.VISIBLE);
        //页签功能初始化
        initTabLayout();

        // Starts from a fresh filter whose planHide is "1". getServerData copies planHide into the
        // request's show flag, so the first load sends "1", the same value as its own default.
        mFilterIntentModel = new PlanFilterIntentModel();
        mFilterIntentModel.setPlanHide("1");
        //recyclerView初始化
        initRecyclerView();
    }

    @Override
    protected void initListener() {
        mImgBack.setOnClickListener(this);
        mImgRightTop.setOnClickListener(this);
        mCreate.setOnClickListener(this);
        planManagerAdapter.setOnItemClickListener(this);
        // The sponsor label is the only child view the adapter registers for clicks; tapping it
        // opens the user info for that row's createBy.
        planManagerAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tv_sponsor) {
                BaseUtils.jump2SingleChatUserInfoActivity(this, planManagerAdapter.getData().get(position).getCreateBy());
            }
        });
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Clearing the box empties the list at once. Any edit then restarts at page 1
                // without a progress dialog, and because page 1 counts as a refresh, onSuccess
                // replaces the list instead of appending.
                if (editable.toString().length() == 0) {
                    list.clear();
                }
                pageNum = 1;
                getServerData(false);

            }
        });
        // The search key only hides the keyboard and consumes the event; the text watcher has
        // already sent the query.
        mEtSearch.setOnEditorActionListener(((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                closeKeyboard();
                return true;
            }
            return false;
        }));
    }

    public void onClick(View v) {
        if (v.getId() == mImgBack.getId()) {
            finish();
        } else if (v.getId() == mImgRightTop.getId()) {
            // Request code 1 opens the filter page with the current model, and onActivityResult
            // takes the model back from its result.
            Intent intent = new Intent();
            intent.putExtra("plan_filter_model", mFilterIntentModel);
            startActivityForResult(intent, PlanFilterActivity.class, 1);
        } else if (v.getId() == mCreate.getId()) {
            //直接跳转到工作计划创建
            startActivityForResult(WorkPlanCreateActivity.class, 3);
        }
    }

    /**
     * Offers a choice of plan kind. Index 0 opens work plan creation with request code 3, and
     * index 1 opens sell plan creation with code 0, which onActivityResult answers by switching to
     * the not-started tab.
     */
    private void showCreateDialog() {
        String[] arr = {"工作计划", "销售计划"};
        new BottomDialog(PlanManagerActivity.this, arr, index -> {
            switch (index) {
                case 0:
                    startActivityForResult(WorkPlanCreateActivity.class, 3);
                    break;
                case 1:
                    startActivityForResult(SellPlanCreateActivity.class, 0);
                    break;
            }
        }).show();
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Opens the detail page for the tapped row's plan with request code 2; a successful return
        // reloads page 1.
        Intent intent = new Intent();
        intent.putExtra("plan_id", planManagerAdapter.getData().get(position).getPlanId());
        startActivityForResult(intent, WorkPlanDetailActivity.class, 2);
    }

    private void initRecyclerView() {
        // Sets an empty-state view and a footer and binds the list. It then installs
        // pull-to-refresh (page 1) and load-more (next page) handlers before the first load, which
        // shows a progress dialog.
        planManagerAdapter = new PlanManagerAdapter();
        planManagerAdapter.setEmptyView(BaseUtils.getEmptyView(this, false, "暂无数据"));
        planManagerAdapter.addFooterView(BaseUtils.getFooterView(getContext(), mRecyclerView, false));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(planManagerAdapter);
        planManagerAdapter.setNewData(list);
        // 下拉刷新
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNum = 1;
            getServerData(false);
        });
        // 上拉加载
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // pageNum is advanced before the request goes out; onFailure steps it back if that
            // page fails, so the next load-more asks for the same page again.
            pageNum++;
            getServerData(false);
        });
        //请求数据
        getServerData(true);
    }

    //CommonTabLayout初始化
    private void initTabLayout() {
        // The order of these four tabs must match the index switch in getServerData, which turns
        // the selected index into a status type.
        mTabEntities = new ArrayList<>();
        mTabEntities.add(new TabEntity("进行中", 0, 0));
        mTabEntities.add(new TabEntity("未开始", 0, 0));
        mTabEntities.add(new TabEntity("已结束", 0, 0));
        mTabEntities.add(new TabEntity("我发起的", 0, 0));
        mTabLayout.setTabData(mTabEntities);
        mTabLayout.setCurrentTab(0);
        // Each selection reloads page 1 with a progress dialog; selecting the tab that is already
        // current does nothing.
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                pageNum = 1;
                getServerData(true);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Both branches reload page 1. When another tab is showing, it first moves to the
        // not-started tab, so the reload fetches that status.
        if (mTabLayout.getCurrentTab() == 1) {
            pageNum = 1;
            getServerData(true);
        } else {
            //定位到未开始
            mTabLayout.setCurrentTab(1);
            pageNum = 1;
            getServerData(true);
        }
    }

    /**
     * pageNum == 1 is passed on as the refresh flag, which the presenter hands back to onSuccess
     * to choose between replacing and appending.
     */
    private void getServerData(boolean showProgress) {
        PlanListRequest request = new PlanListRequest();
        request.setPageNum(pageNum);
        request.setPageSize(pageSize);
        // Default show flag, overwritten below by the filter's planHide whenever the filter model
        // is present.
        request.setShow("1");

        if (CollectionUtils.isNotEmpty(mFilterIntentModel.getPlanScopeList())) {
        }

        // Tab index to status type: 0 processing, 1 not started, 2 ended, 3 participated. Any
        // other index leaves the type unset.
        switch (mTabLayout.getCurrentTab()) {
            case 0:
                request.setType(TypeCode.PLAN_TYPE_PROCESSING);
                break;
            case 1:
                request.setType(TypeCode.PLAN_TYPE_NOT_STARTED);
                break;
            case 2:
                request.setType(TypeCode.PLAN_TYPE_ENDED);
                break;
            case 3:
                request.setType(TypeCode.PLAN_TYPE_PARTICIPATED);
                break;
        }
        // Work plans by default; a plan type from the filter replaces this further down.
        request.setPlanType(TypeCode.PLAN_TYPE_WORK);
        // A blank or whitespace-only search sends a null name instead of an empty one.
        if (TextUtils.isEmpty(mEtSearch.getText().toString().trim())) {
            request.setPlanName(null);
        } else {
            request.setPlanName(mEtSearch.getText().toString().trim());
        }
        request.setRequestSoft(0);
        //筛选条件
        if (mFilterIntentModel != null) {
            // Without a year, each chosen period label is turned into a code: a label containing
            // 年度 becomes "1", one containing 季度 becomes "2", and anything else becomes "3". For
            // example, [年度, 月] gives ["1","3"], sent through setTargetPeriodIntegerType. With no
            // labels either, an empty period list is sent.
            if (TextUtils.isEmpty(mFilterIntentModel.getYear())) { //日期筛选没有选择年份
                if (CollectionUtils.isEmpty(mFilterIntentModel.getPeriodArr())) {
                    //都没有选择，传递空List进去
                    request.setTargetPeriod(new ArrayList<>());
                } else {
                    List<String> targetIntList = new ArrayList<>();
                    for (String targetType : mFilterIntentModel.getPeriodArr()) {
                        if (targetType.contains("年度")) {
                            targetIntList.add("1");
                        } else if (targetType.contains("季度")) {
                            targetIntList.add("2");
                        } else {
                            targetIntList.add("3");
                        }
                    }
                    request.setTargetPeriodIntegerType(targetIntList);
                }
            } else {
                //选择了年份
                if (CollectionUtils.isEmpty(mFilterIntentModel.getPeriodArr())) {
                    //选择了年份但未选择周期，年度、季度、月全部传递
                    List<String> targetIntList = new ArrayList<>();
                    // With a year Y and no period chosen, all three labels for that year are sent:
                    // Y年度, Y季度 and Y月. Chosen periods are sent unchanged.
                    targetIntList.add(mFilterIntentModel.getYear() + "年度");
                    targetIntList.add(mFilterIntentModel.getYear() + "季度");
                    targetIntList.add(mFilterIntentModel.getYear() + "月");
                    request.setTargetPeriod(targetIntList);
                } else {
                    request.setTargetPeriod(mFilterIntentModel.getPeriodArr());
                }
            }
            if (!TextUtils.isEmpty(mFilterIntentModel.getPlanType())) {
                // Integer.valueOf throws NumberFormatException if the filter's plan type is not
                // numeric.
                request.setPlanType(Integer.valueOf(mFilterIntentModel.getPlanType()));
            }
            //是否显示隐藏计划
            request.setShow(mFilterIntentModel.getPlanHide());
            //计划范围
            if (CollectionUtils.isNotEmpty(mFilterIntentModel.getPlanScopeList())) {
                // Only the ids of the chosen people or departments are sent as the scope.
                List<String> ids = new ArrayList<>();
                for (PersonOrDepartmentBean id : mFilterIntentModel.getPlanScopeList()) {
                    ids.add(id.getId());
                }
                request.setScopeList(ids);
            }
        }
        mPresenter.requestList(pageNum == 1, showProgress, request);
    }

    @Override
    public void onSuccess(boolean showProgress, PlanListResult result) {
        // Both indicators are stopped before the null check, so a null result does not leave a
        // spinner running.
        mRefreshLayout.finishRefresh(true);
        mRefreshLayout.finishLoadMore(true);
        if (result == null) {
            return;
        }
        // Despite its name, this flag carries the presenter's refresh value, which is true when
        // page 1 was requested. A first page therefore replaces the list, and later pages append
        // to it.
        if (showProgress) {
            list.clear();
        }
        if (showProgress && !TextUtils.isEmpty(mEtSearch.getText().toString().trim())) {
            list.clear();
        }

        if (CollectionUtils.isNotEmpty(result.getList())) {
            list.addAll(result.getList());
        }

        // After the redraw, load-more is switched off once pageNum reaches the server's page
        // count. For example, with 3 pages it stays on after pages 1 and 2 and goes off after page
        // 3.
        planManagerAdapter.notifyDataSetChanged();
        //是否可以继续加载
        if (pageNum >= result.getPages()) {
            //不可继续加载
            mRefreshLayout.setEnableLoadMore(false);
        } else {
            //可继续加载
            mRefreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    public void onFailure() {
        // A failure on page 1 empties the list shown; a failed later page is requested again on the next load-more.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(true);
            mRefreshLayout.finishLoadMore(true);
        }
        if (pageNum > 1) {
            pageNum--;
        } else {
            list.clear();
        }
        planManagerAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or otherwise unsuccessful results are ignored, so nothing reloads.
        if (RESULT_OK != resultCode) {
            return;
        }
        // Code 0 comes from sell plan creation: the list moves to the not-started tab and then
        // reloads page 1.
        if (requestCode == 0) {
            //未开始
            mTabLayout.setCurrentTab(1);
            //刷新列表
            pageNum = 1;
            getServerData(true);
        } else if (requestCode == 3) {
            // Code 3 comes from work plan creation; the list reloads page 1 on the current tab.
            pageNum = 1;
            getServerData(true);
        } else if (requestCode == 1) {//筛选页返回
            // The model returned by the filter page replaces the current one, and page 1 reloads
            // with the new conditions.
            mFilterIntentModel = (PlanFilterIntentModel) data.getSerializableExtra("plan_filter_model");
            pageNum = 1;
            getServerData(true);
        } else if (requestCode == 2) {
            // Code 2 comes from the detail page; page 1 reloads so any change made there shows up.
            pageNum = 1;
            getServerData(true);
        }
    }

    @Override
    public void getEventBusData(EventBusMode eventBusMode) {
        if (eventBusMode == null) {
            return;
        }
        // A CM_REFRESH_PLAN_LIST event reloads page 1 without a progress dialog; other event types
        // are ignored.
        if (eventBusMode.getEventBusType() == EventBusType.CM_REFRESH_PLAN_LIST) {
            pageNum = 1;
            getServerData(false);
        }
    }

}
