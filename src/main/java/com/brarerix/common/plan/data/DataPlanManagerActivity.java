/*
 * Shows a paged, searchable list of in-progress plans for a date range and data type passed in the
 * launching intent, fetched through DataPlanManagerPresenter. Typing in the search box,
 * pull-to-refresh, load-more, filter and detail results, new intents and a refresh event all
 * funnel into getServerData. That method rebuilds the whole query from pageNum, the search text,
 * the filter model and the intent extras. onSuccess then replaces or appends to the shared list
 * before redrawing.
 */
package com.brarerix.common.plan.data;

import android.app.Activity;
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
import com.brarerix.TypeCode;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.common.R;
import com.brarerix.common.plan.model.request.DataPlanListRequest;
import com.brarerix.common.plan.model.request.PlanListRequest;
import com.brarerix.common.plan.model.result.PlanListBean;
import com.brarerix.common.plan.model.result.PlanListResult;
import com.brarerix.common.plan.plan_filter.PlanFilterActivity;
import com.brarerix.common.plan.plan_filter.PlanFilterIntentModel;
import com.brarerix.common.plan.plan_manager.PlanManagerAdapter;
import com.brarerix.common.plan.work_plan_detail.WorkPlanDetailActivity;
import com.brarerix.mvp.BaseMVPActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

public class DataPlanManagerActivity extends BaseMVPActivity<DataPlanManagerContract.View, DataPlanManagerPresenter> implements DataPlanManagerContract.View, View.OnClickListener,BaseQuickAdapter.OnItemClickListener {

    private ImageView mImgBack;
    private TextView mTvTitleTop;
    private TextView mTvCompanyName;
    private ImageView mImgRightTop;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    private EditText mEtSearch;
    private TextView mTvTitleType;
    private TextView mTvDate;
    private PlanManagerAdapter planManagerAdapter;
    /**
     * Handed to the adapter by reference, so clearing or appending here and then calling
     * notifyDataSetChanged is how rows are updated.
     */
    private List<PlanListBean> list = new ArrayList<>();
    private int pageNum = 1;
    /**
     * Sent to and returned from the filter screen; if it becomes null after a filter result,
     * getServerData skips every filter field, including the default periods.
     */
    private PlanFilterIntentModel mFilterIntentModel = new PlanFilterIntentModel();
    /**
     * Start and end days as yyyy-MM-dd strings, both set to today when either extra is missing;
     * mDataType comes straight from the data_type extra and may be null.
     */
    private String intentStartTime,intentEndTime,mDataType;//开始时间结束时间


    @Override
    protected int getLayoutId() {
        return R.layout.plan_data_activity_plan_manager;
    }

    @Override
    protected void initView() {
        mImgBack = (ImageView) findViewById(R.id.img_back);
        mTvTitleTop = (TextView) findViewById(R.id.tv_title_top);
        mTvCompanyName = (TextView) findViewById(R.id.tv_company_name);
        mImgRightTop = (ImageView) findViewById(R.id.img_right_top);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smartRefreshLayout);
        mEtSearch = (EditText) findViewById(R.id.et_search);
        mTvTitleType = (TextView) findViewById(R.id.tv_details);
        mTvDate = (TextView) findViewById(R.id.tv_date);
    }

    @Override
    protected void initData() {
        mEtSearch.clearFocus();
        EventBus.getDefault().register(this);

        getTopbarView().hideTopBar();

        // Must run before initRecyclerView, because that method's first request reads
        // intentStartTime, intentEndTime and mDataType.
        getIntentData();

        mTvTitleTop.setText("计划");
        BaseUtils.setCompanyNameAndState(mTvCompanyName);

        mImgRightTop.setVisibility(View.VISIBLE);

        initRecyclerView();
    }
    private void getIntentData() {
        intentStartTime = getIntent().getStringExtra("start_time");
        intentEndTime = getIntent().getStringExtra("end_time");
        // If either extra is empty, both become today, so a one-sided range is never used.
        if (TextUtils.isEmpty(intentStartTime) || TextUtils.isEmpty(intentEndTime)) {
            intentStartTime = DateSelectUtils.getCurrDate("yyyy-MM-dd");
            intentEndTime = intentStartTime;
        }
        String startDate = DateSelectUtils.format2format(intentStartTime, "yyyy-MM-dd", "MM/dd");
        String endDate = DateSelectUtils.format2format(intentEndTime, "yyyy-MM-dd", "MM/dd");
        // A single day shows one MM/dd label; a range shows both labels joined by a hyphen.
        if (TextUtils.equals(intentStartTime, intentEndTime)) {
            mTvDate.setText(startDate);
        } else {
            mTvDate.setText(String.format("%s-%s", startDate, endDate));
        }
        mDataType = getIntent().getStringExtra("data_type");

        mTvTitleType.setText("进行中计划(0)");

    }
    @Override
    protected void initListener() {
        mImgBack.setOnClickListener(this);
        mImgRightTop.setOnClickListener(this);
        planManagerAdapter.setOnItemClickListener(this);
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every text change, each keystroke included, resets to page 1 and requests
                // without a progress dialog; clearing the box also empties the list at once.
                if (s.toString().length() == 0) {
                    list.clear();
                }
                pageNum = 1;
                getServerData(false);
            }
        });
        // The search key only closes the keyboard, since the text watcher has already sent the
        // query.
        mEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            // 判断 actionId 是否为搜索键
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                closeKeyboard();
                return true;
            }
            return false;
        });
    }

    @Override
    protected String setTopBarTitle() {
        return "";
    }



    // 处理点击事件
    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (id == mImgBack.getId()) {
            finish();
        } else if (id == mImgRightTop.getId()) {
            Intent intent = new Intent();
            // Request code 1 is matched in onActivityResult to read back the edited filter model.
            intent.putExtra("type",1);
            intent.putExtra("plan_filter_model",mFilterIntentModel);
            startActivityForResult(intent, PlanFilterActivity.class,1);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent();
        // Plan type and id are read from the adapter's data at the tapped position; request code 2
        // reloads the first page when the detail screen returns OK.
        intent.putExtra("plan_type",planManagerAdapter.getData().get(position).getPlanType());
        intent.putExtra("plan_id",planManagerAdapter.getData().get(position).getPlanId());
        startActivityForResult(intent, WorkPlanDetailActivity.class,2);
    }

    // 初始化列表数据
    private void initRecyclerView() {
        planManagerAdapter = new PlanManagerAdapter();
        planManagerAdapter.setEmptyView(BaseUtils.getEmptyView(this, false, "暂无数据"));
        planManagerAdapter.addFooterView(BaseUtils.getFooterView(getContext(), mRecyclerView, false));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(planManagerAdapter);

        planManagerAdapter.setNewData(list);

        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNum = 1;
            getServerData(false);
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Incremented before the request, so onSuccess compares this new page number against
            // the total page count.
            pageNum++;
            getServerData(false);
        });

        getServerData(true);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        pageNum = 1;
        getServerData(true);
    }

    private void getServerData(boolean showLoading) {
        DataPlanListRequest param = new DataPlanListRequest();
        PlanListRequest bean = new PlanListRequest();
        bean.setPageNum(pageNum);
        bean.setPageSize(10);
        bean.setType(TypeCode.PLAN_TYPE_PROCESSING);//处理中的计划
        bean.setPlanType(TypeCode.PLAN_TYPE_WORK);

        // A blank or whitespace-only search sends null instead of an empty plan name.
        if (TextUtils.isEmpty(mEtSearch.getText().toString().trim())) {
            bean.setPlanName(null);
        } else {
            bean.setPlanName(mEtSearch.getText().toString().trim());
        }

        bean.setRequestSoft(0);

        if (mFilterIntentModel !=null){
            // With no periods chosen, three labels built from the current year are sent: the year
            // followed by 年度, 季度 and 月.
            if (CollectionUtils.isEmpty(mFilterIntentModel.getPeriodArr())){
                Calendar ca=Calendar.getInstance();  //Calendar 获得当前时间
                int year = ca.get(Calendar.YEAR);//获得年份
                List<String> ss = new ArrayList<>();
                ss.add( year+"年度");
                ss.add( year+"季度");
                ss.add( year+"月");
                bean.setTargetPeriod(ss);

            }else {
                bean.setTargetPeriod(mFilterIntentModel.getPeriodArr());
            }

            // A non-empty filter plan type replaces the default work type; Integer.valueOf throws
            // NumberFormatException if it is not a whole number.
            if (!TextUtils.isEmpty(mFilterIntentModel.getPlanType())){
                bean.setPlanType(Integer.valueOf(mFilterIntentModel.getPlanType()));
            }
        }

        param.setArgs(bean);
        param.setType(mDataType);

        // User IDs from the array extra are attached only for the userIds data type, and only when
        // that list is non-empty.
        if (!TextUtils.isEmpty(mDataType) && TextUtils.equals("userIds",mDataType)){

            ArrayList<String> array = getIntent().getStringArrayListExtra("array");
            if (CollectionUtils.isNotEmpty(array)){
                param.setUserIdArray(array);
            }
        }

        // The start timestamp comes from the start day at 00:00:00 and the end timestamp from the
        // end day at 23:59:59, so a single-day range spans that whole day.
        String dateEnd = intentStartTime + " 00:00:00";
        String dateStart = intentEndTime + " 23:59:59";
        param.setStartTime(DateSelectUtils.timeToStamp(dateEnd, "yyyy-MM-dd HH:mm:ss"));
        param.setEndTime(DateSelectUtils.timeToStamp(dateStart, "yyyy-MM-dd HH:mm:ss"));
        // The first flag is true exactly when pageNum is 1; it returns to onSuccess as its first
        // argument and decides whether the list is cleared.
        mPresenter.requestList(pageNum==1?true:false,showLoading, param);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK != resultCode) {
            return;
        }else if (requestCode == 1){
            // The returned model replaces the old one entirely before page 1 is reloaded with
            // progress.
            mFilterIntentModel = (PlanFilterIntentModel) data.getSerializableExtra("plan_filter_model");
            pageNum = 1;
            getServerData(true);
        }else if (requestCode == 2){
            pageNum = 1;
            getServerData(true);
        }
    }

    @Override
    public void onSuccess(boolean showLoading, PlanListResult result) {
        // Both indicators are stopped first, so the refresh layout is released even when the
        // result is null.
        mRefreshLayout.finishRefresh(true);
        mRefreshLayout.finishLoadMore(true);

        if (result == null) return;

        mTvTitleType.setText("进行中计划(" + (result.getTotal()) + ")");

        // This flag is the clear value given to requestList, true for page 1, so a first page
        // replaces the list while later pages append.
        if(showLoading){
            list.clear();
        }

        // While a search term is present the list is also cleared, so each response, load-more
        // pages included, replaces what was shown.
        if(!TextUtils.isEmpty(mEtSearch.getText().toString().trim())){
            list.clear();
        }

        if (CollectionUtils.isNotEmpty(result.getList())) {
            list.addAll(result.getList());
        }

        planManagerAdapter.notifyDataSetChanged();

        // Load-more stays enabled only while pages remain: with 3 pages, loading page 3 turns it
        // off, and a later response with pages left turns it back on.
        if (pageNum >= result.getPages()) {
            mRefreshLayout.setEnableLoadMore(false);
        } else {
            mRefreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    public void onFailure() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(true);
            mRefreshLayout.finishLoadMore(true);
        }
        // A failed request empties the list whichever page was asked for.
        list.clear();
        planManagerAdapter.notifyDataSetChanged();
    }
    @Override
    public void getEventBusData(EventBusMode mode) {
        if (mode == null) return;

        // Only the plan-list refresh event is handled; it reloads page 1 without a progress
        // dialog.
        if (mode.getEventBusType() == EventBusType.CM_REFRESH_PLAN_LIST) {
            pageNum = 1;
            getServerData(false);
        }
    }

}
