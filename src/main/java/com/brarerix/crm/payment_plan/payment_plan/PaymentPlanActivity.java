/*
 * Shows a paged, searchable list of payment plans with three filter drop-downs, and opens the
 * create and detail screens. Search text, pull-to-refresh, load-more, a filter choice or a
 * successful return from create or detail each set the shared page counter and call requestList.
 * requestList builds a PaymentPlanListDTO from the search box, the chosen type, the chosen sort
 * and the more-filter model. The presenter answers through requestListSuccess or
 * requestListFailure, which stop the refresh animations, replace or append rows in the list shared
 * with the adapter, and keep the page counter in step.
 */
package com.brarerix.crm.payment_plan.payment_plan;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.common.filter_pop.CrmFilterTypeListPopWindow;
import com.brarerix.crm.model.TypeModel;
import com.brarerix.crm.model.request.payment_plan.PaymentPlanListDTO;
import com.brarerix.crm.model.result.payment_plan.PaymentPlanListVO;
import com.brarerix.crm.payment_plan.payment_plan_create.PaymentPlanCreateActivity;
import com.brarerix.crm.payment_plan.payment_plan_detail.PaymentPlanDetailActivity;
import com.brarerix.crm.utils.DataUtils;
import com.brarerix.crm.utils.DateUtils;
import com.brarerix.mvp.BaseMVPActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * 回款列表
 */
public class PaymentPlanActivity extends BaseMVPActivity<PaymentPlanContract.View, PaymentPlanPresenter> implements PaymentPlanContract.View, View.OnClickListener {
    private ImageView mImgBack;
    private TextView mTvTitleTop;
    private ImageView mImgLimitTree;
    private TextView mTvCompanyName;
    private ImageView mImgAdd;
    private EditText mEtSearch;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    private PaymentPlanAdapter mAdapter;
    /**
     * Rows shown by the adapter; a first-page response replaces them and later pages are appended.
     */
    private ArrayList<PaymentPlanListVO.ListBean> paymentPlanList = new ArrayList<>();
    /**
     * page is the 1-based page being requested; pageSize is fixed at 10 rows per request.
     */
    private int page = 1, pageSize = 10;
    private TextView mTvFilterType;
    private LinearLayout mLlFilterType;
    /**
     * Chosen type option; its dictionary id is parsed as an integer for the request, so it must be
     * set before requestList runs.
     */
    private TypeModel mTypeModel;
    private TextView mTvFilterTime;
    private LinearLayout mLlFilterTime;
    private TypeModel mTimeSortModel;
    private TextView mTvFilterMore;
    private LinearLayout mLlFilterMore;
    private TextView mTvResult;//结果
    private CrmFilterTypeListPopWindow mTypePopWindow;
    private CrmFilterTypeListPopWindow mTimePopWindow;//排序类型
    private PaymentPlanFilterPopWindow mMoreFilterPopWindow;
    /**
     * Current more-filter state: payment status ids and optional start and end dates. It is
     * replaced by the pop window's result and fed back into it as its defaults.
     */
    public PaymentPlanFilterIntentModel mFilterIntentModel = new PaymentPlanFilterIntentModel();

    @Override
    protected int getLayoutId() {
        return R.layout.payment_activity_plan_and_manage;
    }

    @Override
    protected void initView() {
        mImgBack = findViewById(R.id.img_back);
        mTvTitleTop = findViewById(R.id.tv_title_top);
        mImgLimitTree = findViewById(R.id.img_right_in);
        mTvCompanyName = findViewById(R.id.tv_company_name);
        mImgAdd = findViewById(R.id.img_add);
        mEtSearch = findViewById(R.id.et_search);
        mRecyclerView = findViewById(R.id.recycler_view);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mTvFilterType = findViewById(R.id.tv_filter_type);
        mLlFilterType = findViewById(R.id.ll_filter_type);
        mTvFilterTime = findViewById(R.id.tv_filter_time);
        mLlFilterTime = findViewById(R.id.ll_filter_time);
        mTvFilterMore = findViewById(R.id.tv_filter_more);
        mLlFilterMore = findViewById(R.id.ll_filter_more);
        mTvResult = findViewById(R.id.tv_result);

    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        getTopbarView().hideTopBar();
        mTvTitleTop.setText("回款计划");
        mTvCompanyName.setText(SharedUtils.getCompanyName());
        mAdapter = new PaymentPlanAdapter();
        mAdapter.setEmptyView(CRMUtils.getEmptyView(this, false, "暂无数据"));
        View footView = CRMUtils.getFooterView(this, mRecyclerView, false);
        mAdapter.addFooterView(footView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setNewData(paymentPlanList);
        //默认筛选项
        mTypeModel = DataUtils.getPaymentPlanFilterTypeList().get(0);
        mTvFilterType.setText(mTypeModel.getDictionaryName());
        // The first entry of each option list counts as no filter, so these labels start in the
        // unselected colour.
        setFilterTextColor(mTvFilterType, isSelectType(), false);
        mTimeSortModel = DataUtils.getPaymentPlanTimeList().get(0);
        mTvFilterTime.setText(mTimeSortModel.getDictionaryName());
        setFilterTextColor(mTvFilterTime, isSelectSort(), false);
        setFilterTextColor(mTvFilterMore, false, false);
        requestList(true);
    }

    @Override
    protected void initListener() {
        mImgBack.setOnClickListener(this);
        mImgAdd.setOnClickListener(this);
        mImgLimitTree.setOnClickListener(this);
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each text change restarts from page 1 and reloads without the loading indicator,
                // so the list follows the keyword as it is typed.
                page = 1;
                requestList(false);
            }
        });
        mEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            // The search key only hides the keyboard; the text watcher has already sent the
            // request.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                closeKeyboard();
                return true;
            }
            return false;
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent();
            intent.putExtra("payment_plan_id", mAdapter.getData().get(position).getPlanId());
            // Request code 35003 lets onActivityResult reload the list when the detail screen
            // reports a change.
            startActivityForResult(intent, PaymentPlanDetailActivity.class, 35003);
        });
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request; requestListFailure steps it back if the
                // load fails.
                page++;
                requestList(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                requestList(false);
            }
        });
        mLlFilterType.setOnClickListener(this);
        mLlFilterTime.setOnClickListener(this);
        mLlFilterMore.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; each branch returns, so only one action runs per click.
        if (v.getId() == mImgBack.getId()) {
            finish();
            return;
        }
        if (v.getId() == mImgAdd.getId()) {
            startActivityForResult(PaymentPlanCreateActivity.class, 35002);
            return;
        }
        if (v.getId() == mLlFilterType.getId()) {
            showFilterTypePopWindow();
            return;
        }
        if (v.getId() == mLlFilterTime.getId()) {
            showFilterTimePopWindow();
            return;
        }
        if (v.getId() == mLlFilterMore.getId()) {
            showFilterMorePopWindow();
            return;
        }
    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }

    private void showFilterTypePopWindow() {
        // Created once and reused; choosing an option stores it, updates the label, closes the
        // window and reloads from page 1 with the loading indicator.
        if (mTypePopWindow == null) {
            mTypePopWindow = new CrmFilterTypeListPopWindow(getContext(), DataUtils.getPaymentPlanFilterTypeList(), typeModel -> {
                mTypeModel = typeModel;
                mTvFilterType.setText(typeModel.getDictionaryName());
                mTypePopWindow.dismiss();
                page = 1;
                requestList(true);
            });
            // On dismiss the label switches to its closed arrow but keeps the accent colour if a
            // non-default type is chosen.
            mTypePopWindow.setOnDismissListener(() -> {
                setFilterTextColor(mTvFilterType, isSelectType(), false);
            });
        }
        // Tapping the tab while the window is showing closes it instead of opening it again.
        if (mTypePopWindow.isShowing()) {
            mTypePopWindow.dismiss();
        } else {
            mTypePopWindow.showAsDropDown(mTvFilterType);
            setFilterTextColor(mTvFilterType, isSelectType(), true);
        }
    }

    private void showFilterTimePopWindow() {
        // Same lifecycle as the type pop window, for the sort options.
        if (mTimePopWindow == null) {
            mTimePopWindow = new CrmFilterTypeListPopWindow(getContext(), DataUtils.getPaymentPlanTimeList(), timeModel -> {
                mTimeSortModel = timeModel;
                mTvFilterTime.setText(timeModel.getDictionaryName());
                mTimePopWindow.dismiss();
                page = 1;
                requestList(true);
            });
            mTimePopWindow.setOnDismissListener(() -> {
                setFilterTextColor(mTvFilterTime, isSelectSort(), false);
            });
        }
        if (mTimePopWindow.isShowing()) {
            mTimePopWindow.dismiss();
        } else {
            mTimePopWindow.showAsDropDown(mLlFilterType);
            setFilterTextColor(mTvFilterTime, isSelectSort(), true);
        }
    }

    private void showFilterMorePopWindow() {
        // Unlike the other two, this pop window is rebuilt on every tap and seeded with the
        // current filter model, so it always opens showing the applied filters.
        mMoreFilterPopWindow = new PaymentPlanFilterPopWindow(getContext(), filterIntentModel -> {
            mFilterIntentModel = filterIntentModel;
            mMoreFilterPopWindow.dismiss();
            page = 1;
            requestList(true);
        });
        mMoreFilterPopWindow.setOnDismissListener(() -> {
            setFilterTextColor(mTvFilterMore, hasMoreFilter(), false);
        });
        mMoreFilterPopWindow.fillDefaultData(mFilterIntentModel);
        mMoreFilterPopWindow.showAsDropDown(mLlFilterType);
        setFilterTextColor(mTvFilterMore, hasMoreFilter(), true);
    }

    private void requestList(boolean showLoading) {
        PaymentPlanListDTO dto = new PaymentPlanListDTO();
        dto.setPage(page);
        dto.setPageSize(pageSize);
        // The keyword is trimmed, so surrounding spaces do not change the search.
        dto.setKeyword(mEtSearch.getText().toString().trim());
        dto.setMenuType(Integer.parseInt(mTypeModel.getDictionaryId()));
        dto.setSort(Integer.parseInt(mTimeSortModel.getDictionaryId()));
        ArrayList<Integer> paymentStatus = new ArrayList<>();
        // Status ids are strings in the filter model and are converted one by one; a non-numeric
        // id makes Integer.parseInt throw.
        for (String s : mFilterIntentModel.getPaymentStatus()) {
            paymentStatus.add(Integer.parseInt(s));
        }
        dto.setBackPayPlanStatus(paymentStatus);
        // Dates are widened to whole days: the start date becomes its 00:00 timestamp and the end
        // date its 23:59 timestamp, both parsed with the yyyy/MM/dd HH:mm pattern. An empty date
        // leaves that bound unset.
        if (!TextUtils.isEmpty(mFilterIntentModel.getStartDate())) {
            dto.setStartTime(DateUtils.time2Stamp(mFilterIntentModel.getStartDate() + " 00:00", "yyyy/MM/dd HH:mm"));
        }
        if (!TextUtils.isEmpty(mFilterIntentModel.getEndDate())) {
            dto.setEndTime(DateUtils.time2Stamp(mFilterIntentModel.getEndDate() + " 23:59", "yyyy/MM/dd HH:mm"));
        }
        // page == 1 tells the presenter this is a first page, and it comes back as isFirstPage in
        // requestListSuccess.
        mPresenter.requestList(page == 1, showLoading, dto);
    }

    @Override
    public void requestListSuccess(boolean isFirstPage, PaymentPlanListVO result) {
        // Both animations are stopped whichever gesture started the request.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        // A null result only resets the count label; rows already shown and the load-more state
        // are left as they are.
        if (result == null) {
            mTvResult.setText("共0个计划");
            return;
        }
        mTvResult.setText(String.format("共%d个计划", result.getTotal()));
        if (isFirstPage) {
            paymentPlanList.clear();
        }
        if (CollectionUtils.isNotEmpty(result.getList())) {
            paymentPlanList.addAll(result.getList());
        }
        mAdapter.notifyDataSetChanged();
        // Load-more stays enabled only while pages remain; with 3 pages, for example, it is turned
        // off once page 3 arrives.
        if (page >= result.getPages()) {
            mRefreshLayout.setEnableLoadMore(false);
        } else {
            mRefreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    public void requestListFailure() {
        // Undoes the increment from onLoadMore so the next load-more asks for the same page; page
        // 1 is never lowered.
        if (page > 1) {
            page--;
        }
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful returns matter; a cancelled create or detail screen leaves the list as
        // it is.
        if (RESULT_OK != resultCode) {
            return;
        }
        switch (requestCode) {
            case 35002://新建回款计划成功
            case 35003://回款计划详情界面操作成功，需刷新列表
                page = 1;
                requestList(true);
                break;
        }
    }

    /**
     * select picks accent or grey text, and open picks the arrow variant. A selected filter with
     * its window open shows ic_arrow_up_select, and once closed it shows ic_arrow_up_select_down.
     */
    private void setFilterTextColor(TextView textView, boolean select, boolean open) {
        if (select) {
            textView.setTextColor(BaseUtils.getColor(getContext(), R.color.colorAccent));
            Drawable drawable = open ? getResources().getDrawable(R.drawable.ic_arrow_up_select) : getResources().getDrawable(R.drawable.ic_arrow_up_select_down);
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        } else {
            textView.setTextColor(BaseUtils.getColor(getContext(), R.color.color909399));
            Drawable drawable = open ? getResources().getDrawable(R.drawable.ic_arrow_down_unselect_up) : getResources().getDrawable(R.drawable.ic_arrow_down_unselect);
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        }
    }


    /**
     * A type counts as selected when its id differs from the first option's id; isSelectSort
     * applies the same rule to the sort list.
     */
    private boolean isSelectType() {
        return !TextUtils.equals(mTypeModel.getDictionaryId(), DataUtils.getPaymentPlanFilterTypeList().get(0).getDictionaryId());
    }

    private boolean isSelectSort() {
        return !TextUtils.equals(mTimeSortModel.getDictionaryId(), DataUtils.getPaymentPlanTimeList().get(0).getDictionaryId());
    }

    /**
     * More filters count as active when any status is picked or a start date is set; an end date
     * alone does not count.
     */
    private boolean hasMoreFilter() {
        return CollectionUtils.isNotEmpty(mFilterIntentModel.getPaymentStatus()) || !TextUtils.isEmpty(mFilterIntentModel.getStartDate());
    }
}
