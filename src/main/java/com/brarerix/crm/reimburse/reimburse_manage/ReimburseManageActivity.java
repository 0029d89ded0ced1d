/*
 * Shows a paged list of reimbursement records split into two tabs, with pull-to-refresh,
 * load-more, a search box and a filter screen. Every query goes through requestList, which puts
 * the current tab, the page field, the search text and the saved filter into a request DTO and
 * hands it to the presenter. The presenter answers through requestListSuccess or
 * requestListFailure. The page field is the shared paging state: a new query resets it to 1,
 * load-more increments it, and a failed load-more rolls it back. A successful return from the
 * filter, create or approval detail screen reloads from the first page.
 */
package com.brarerix.crm.reimburse.reimburse_manage;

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

import com.brarerix.base.model.TabEntity;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.model.request.reimburse.ReimburseManageListDTO;
import com.brarerix.crm.model.result.reimburse.ReimburseManageVO;
import com.brarerix.crm.reimburse.reimburse_create.ReimburseCreateActivity;
import com.brarerix.crm.reimburse.reimburse_filter.ReimburseFilterBean;
import com.brarerix.crm.reimburse.reimburse_filter.ReimburseFilterSimpleActivity;
import com.brarerix.crm.utils.DateUtils;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.approval.PageRouterUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * @Description: 报销管理
 */
public class ReimburseManageActivity extends BaseMVPActivity<ReimburseManageContract.View, ReimburseManagePresenter> implements ReimburseManageContract.View, View.OnClickListener, OnTabSelectListener {

    private ImageView mImgBack;
    private ImageView mImgRightTop, mImgAdd;
    private TextView mTvTitleTop, mTvCompanyName;
    private ImageView mImgLimitTree;
    private EditText mEtSearch;
    private CommonTabLayout mTabLayout;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    private ReimburseManageAdapter mAdapter;
    private ArrayList<CustomTabEntity> mTabEntities;

    /**
     * Backing list for the adapter, given to it in initData. The success callback clears or
     * appends to this same list and then notifies the adapter.
     */
    private List<ReimburseManageVO.ListBean> reimburseList = new ArrayList<>();
    /**
     * One-based page number sent to the server. A value of 1 also tells the presenter that the
     * response replaces the list rather than extending it.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * Current filter criteria (date range and amount bounds). It starts empty, is passed to the
     * filter screen, and is replaced by the one that screen returns.
     */
    private ReimburseFilterBean mFilterIntentModel = new ReimburseFilterBean();

    @Override
    protected int getLayoutId() {
        return R.layout.reimburse_activity_reimburse_manage;
    }

    @Override
    protected void initView() {
        mImgBack = findViewById(R.id.img_back);
        mTvTitleTop = findViewById(R.id.tv_title_top);
        mImgLimitTree = findViewById(R.id.img_right_in);
        mTvCompanyName = findViewById(R.id.tv_company_name);
        mImgRightTop = findViewById(R.id.img_right_top);
        mImgAdd = findViewById(R.id.img_add);
        mEtSearch = findViewById(R.id.et_search);
        mTabLayout = findViewById(R.id.tabLayout);
        mRecyclerView = findViewById(R.id.recycler_view);
        mRefreshLayout = findViewById(R.id.refreshLayout);
    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);

        getTopbarView().hideTopBar();
        mTvTitleTop.setText("报销管理");
        mTvCompanyName.setText(SharedUtils.getCompanyName());
        mImgRightTop.setVisibility(View.VISIBLE);

        initTabLayout();

        mAdapter = new ReimburseManageAdapter();
        mAdapter.setEmptyView(CRMUtils.getEmptyView(this, false, "暂无数据"));
        mAdapter.addFooterView(CRMUtils.getFooterView(this, mRecyclerView, false));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setNewData(reimburseList);

        // The initial load asks for page 1 without a progress indicator.
        requestList(false);
    }

    @Override
    protected void initListener() {
        mImgBack.setOnClickListener(this);
        mImgRightTop.setOnClickListener(this);
        mImgAdd.setOnClickListener(this);
        mImgLimitTree.setOnClickListener(this);

        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Runs after every edit, so each keystroke restarts from page 1 and sends a new
            // request without a progress indicator. The search key action below only closes the
            // keyboard.
            @Override
            public void afterTextChanged(Editable editable) {
                page = 1;
                requestList(false);
            }
        });

        mEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                closeKeyboard();
                return true;
            }
            return false;
        });

        mTabLayout.setOnTabSelectListener(this);

        // Opens the approval detail for the tapped record's approve id with request code 34002, so
        // a RESULT_OK return reloads the list.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            PageRouterUtils.startPage(this, "1565750481980175", mAdapter.getData().get(position).getApproveId(), 34002, false);
        });

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advances the page before requesting. requestListFailure moves it back if the
                // request fails.
                page++;
                requestList(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                requestList(false);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == mImgBack.getId()) {
            finish();
        } else if (v.getId() == mImgRightTop.getId()) {
            // Passes the current filter so the filter screen can start from it. Its result arrives
            // in onActivityResult under request code 34001.
            Intent intent = new Intent();
            intent.putExtra("reimburse_bean", mFilterIntentModel);
            startActivityForResult(intent, ReimburseFilterSimpleActivity.class, 34001);
        } else if (v.getId() == mImgAdd.getId()) {
            startActivityForResult(ReimburseCreateActivity.class, 34003);
        }
    }

    /**
     * Tab order matters: requestList sends the tab index plus one as the list type, so the first
     * tab is sent as type 1 and the second as type 2.
     */
    private void initTabLayout() {
        mTabEntities = new ArrayList<>();
        mTabEntities.add(new TabEntity("我的报销", 0, 0));
        mTabEntities.add(new TabEntity("下属报销", 0, 0));
        mTabLayout.setTabData(mTabEntities);
        mTabLayout.setCurrentTab(0);
    }

    @Override
    public void onTabSelect(int position) {
        page = 1;
        requestList(true);
    }

    @Override
    public void onTabReselect(int position) {

    }

    /**
     * Builds the query from the current screen state. The trimmed search text goes into the
     * expense id field. The amount bounds are copied from the filter as they are. showProgress
     * only controls the loading indicator.
     */
    private void requestList(boolean showProgress) {
        ReimburseManageListDTO dto = new ReimburseManageListDTO();
        dto.setType(mTabLayout.getCurrentTab() + 1);
        dto.setPageNum(page);
        dto.setPageSize(pageSize);
        dto.setExpenseId(mEtSearch.getText().toString().trim());

        String startTime = mFilterIntentModel.getStartTime();
        String endTime = mFilterIntentModel.getEndTime();
        Long startStamp = null;
        Long endStamp = null;
        // The start date text gets " 00:00" appended and the end date " 23:59", and both are
        // parsed as yyyy/MM/dd HH:mm. This way the range runs from the first minute of the start
        // day to the last minute of the end day. An empty date leaves its stamp null.
        if (!TextUtils.isEmpty(startTime)) {
            startTime = startTime + " 00:00";
            startStamp = DateUtils.time2Stamp(startTime, "yyyy/MM/dd HH:mm");
        }
        if (!TextUtils.isEmpty(endTime)) {
            endTime = endTime + " 23:59";
            endStamp = DateUtils.time2Stamp(endTime, "yyyy/MM/dd HH:mm");
        }
        dto.setStartTime(startStamp);
        dto.setEndTime(endStamp);

        dto.setExpenseMoneyMin(mFilterIntentModel.getBackMoneyLowStr());
        dto.setExpenseMoneyMax(mFilterIntentModel.getBackMoneyHighStr());

        // page == 1 marks a refresh, so the success callback clears the list before adding the new
        // rows.
        mPresenter.requestList(page == 1, showProgress, dto);
    }

    @Override
    public void requestListSuccess(boolean isRefresh, ReimburseManageVO listVO) {
        // Both finish calls run first so the refresh or load-more spinner stops even when the
        // result is null.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        // A null result keeps the current list and leaves page unchanged.
        if (listVO == null) return;

        if (isRefresh) reimburseList.clear();
        if (CollectionUtils.isNotEmpty(listVO.getList()))
            reimburseList.addAll(listVO.getList());
        mAdapter.notifyDataSetChanged();

        // Load-more is turned off once the current page reaches the server's page count. For
        // example, with 3 pages, loading page 3 disables it, and a later refresh to page 1 enables
        // it again.
        if (page >= listVO.getPages()) {
            mRefreshLayout.setEnableLoadMore(false);
        } else {
            mRefreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    public void requestListFailure() {
        // Undoes the load-more increment so the next attempt asks for the same page. For example,
        // a failed request for page 3 sets page back to 2. Page 1 is left alone.
        if (page > 1) page--;
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or otherwise unsuccessful screen changes nothing here.
        if (RESULT_OK != resultCode) return;

        if (requestCode == 34001) {//筛选
            // Replaces the whole filter with the one returned by the filter screen, then reloads
            // from page 1 with a progress indicator.
            mFilterIntentModel = (ReimburseFilterBean) data.getSerializableExtra("reimburse_bean");

            page = 1;
            requestList(true);
        } else if (requestCode == 34002 || requestCode == 34003) {//OA详情，创建
            page = 1;
            requestList(true);
        }
    }
}
