/*
 * Lists invoices with search, filter, create and approval entry points. initData sets up the top
 * bar, registers with EventBus and builds the list, and initListener wires the clicks and the
 * search watcher. Every reload path sets pageNum and calls getServerData, which rebuilds the
 * request from the search text and the filter model. These paths are pull-to-refresh, load-more, a
 * text change, results returned from the create, filter or approval pages, and a refresh event.
 * The presenter answers through onSuccess or onFailure, which update the shared list and the
 * load-more state.
 */
package com.brarerix.crm.invoice.invoie_manager;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.invoice.invoice_create.InvoiceCreateActivity;
import com.brarerix.crm.invoice.invoice_filter.InvoiceFilterActivity;
import com.brarerix.crm.invoice.invoice_filter.InvoiceFilterIntentModel;
import com.brarerix.crm.invoice.model.request.InvoiceListRequest;
import com.brarerix.crm.invoice.model.result.InvoiceListBean;
import com.brarerix.crm.invoice.model.result.InvoiceListResult;
import com.brarerix.crm.utils.DateUtils;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.approval.PageRouterUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * @Description: 发票管理列表
 */
public class InvoiceManagerActivity extends BaseMVPActivity<InvoiceManagerContract.View, InvoiceManagerPresenter> implements InvoiceManagerContract.View, View.OnClickListener, BaseQuickAdapter.OnItemClickListener {

    private ImageView                 mImgBack;
    private TextView                  mTvTitleTop;
    private TextView                  mTvCompanyName;
    private ImageView                 mImgRightTop;
    private EditText                  mSearch;
    private RecyclerView              mRecyclerView;
    private SmartRefreshLayout        mRefreshLayout;
    private ImageView                 mCreate;
    /**
     * Shared with the adapter through setNewData, so edits to it show only after
     * notifyDataSetChanged.
     */
    private List<InvoiceListBean>     list          = new ArrayList<>();
    private InvoiceManagerAdapter     invoiceManagerAdapter;
    /**
     * 1-based page sent with each request; every reload path sets it to 1, and load-more advances
     * it.
     */
    private int                       pageNum       = 1;
    private int                       pageSize      = 10;
    /**
     * Holds the filter choices between visits to the filter screen. initData creates a fresh
     * model, and the one returned from the filter screen replaces it.
     */
    private InvoiceFilterIntentModel  mFilterIntentModel;

    @Override
    protected int getLayoutId() {
        return R.layout.invoice_activity_invoice_manager;
    }

    @Override
    protected void initView() {

        mImgBack = (ImageView) findViewById(R.id.img_back);
        mTvTitleTop = (TextView) findViewById(R.id.tv_title_top);
        mTvCompanyName = (TextView) findViewById(R.id.tv_company_name);
        mImgRightTop = (ImageView) findViewById(R.id.img_right_top);
        mSearch = (EditText) findViewById(R.id.search);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smartRefreshLayout);
        mCreate = (ImageView) findViewById(R.id.create);
    }

    @Override
    protected void initData() {
        mFilterIntentModel = new InvoiceFilterIntentModel();
        mSearch.clearFocus();
        // The built-in top bar is hidden because the layout supplies its own back button, title
        // and right icon, which are wired in initListener.
        getTopbarView().hideTopBar();
        mTvTitleTop.setText("发票管理");
        // Registering here lets EventBus events reach this activity.
        EventBus.getDefault().register(this);
        BaseUtils.setCompanyNameAndState(mTvCompanyName);
        mImgRightTop.setVisibility(View.VISIBLE);

        // initRecyclerView also fires the first load, with a progress dialog, so the filter model
        // is created before this call.
        initRecyclerView();
    }


    @Override
    protected void initListener() {

        mCreate.setOnClickListener(this);
        mImgBack.setOnClickListener(this);
        mImgRightTop.setOnClickListener(this);
        // This relies on initData having already created the adapter.
        invoiceManagerAdapter.setOnItemClickListener(this);

        mSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Every edit, including each typed character, reloads page 1 without a progress
            // dialog. Emptying the field clears the rows at once, before the reload answers.
            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() == 0) {
                    list.clear();
                }
                pageNum = 1;
                getServerData(false);
            }
        });

        // The search key only closes the keyboard and consumes the action; the text watcher has
        // already done the loading.
        mSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                closeKeyboard();
                return true;
            }
            return false;
        });
    }


    @Override
    public void onClick(View v) {
        final int id = v.getId();
        // Each button opens its screen with its own request code, and onActivityResult uses that
        // code to decide on a reload.
        if (id == mCreate.getId()) {
            Intent intent = new Intent(this, InvoiceManagerActivity.class);
            startActivityForResult(intent,
                    InvoiceCreateActivity.class, 38001);
        } else if (id == mImgBack.getId()) {
            finish();
        } else if (id == mImgRightTop.getId()) {
            Intent intent = new Intent();
            // The current filter goes out under "invoice_filter_model" and is read back under the
            // same key in onActivityResult.
            intent.putExtra("invoice_filter_model", mFilterIntentModel);
            startActivityForResult(intent, InvoiceFilterActivity.class, 38002);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter == invoiceManagerAdapter
        ) {
            // Opens the page for the tapped row's approve id with request code 38003. position
            // indexes the adapter data, which is list.
            PageRouterUtils.startPage(this, "1565750481980174", invoiceManagerAdapter.getData()
                    .get(position).getApproveId(), 38003, false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a back press, which gives RESULT_CANCELED,
        // changes nothing.
        if (RESULT_OK != resultCode) {
            return;
        }
        if (requestCode == 38001) {
            pageNum = 1;
            getServerData(true);
        } else if (requestCode == 38002) {
            // data is read only for the filter code. The returned model replaces the old one, and
            // the list reloads from page 1 with a progress dialog.
            mFilterIntentModel = (InvoiceFilterIntentModel) data.getSerializableExtra(
                    "invoice_filter_model");
            pageNum = 1;
            getServerData(true);
        } else if (requestCode == 38003) {
            pageNum = 1;
            getServerData(true);
        }

    }

    private void initRecyclerView() {
        invoiceManagerAdapter = new InvoiceManagerAdapter();
        // 空状态
        View emptyView = LayoutInflater.from(this).inflate(R.layout.crm_layout_empty_view, null);
        invoiceManagerAdapter.setEmptyView(emptyView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(invoiceManagerAdapter);
        invoiceManagerAdapter.setNewData(list);
        // 添加footer
        View footerView = BaseUtils.getFooterView(getContext(), mRecyclerView);
        // The footer is kept apart from the data list, so clearing or appending rows leaves it in
        // place.
        invoiceManagerAdapter.addFooterView(footerView);

        // 下拉刷新
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                getServerData(false);
            }
        });

        // 加载更多
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advanced before the request; onFailure steps it back if the load fails.
                pageNum++;
                getServerData(false);
            }
        });
        // First load, with a progress dialog.
        getServerData(true);
    }

    /**
     * Builds a new request on every call from pageNum, the stored ids, the search text and the
     * filter. The refresh flag passed on is pageNum == 1, so page 1 replaces the list and later
     * pages append.
     */
    private void getServerData(boolean isShowProgress) {
        InvoiceListRequest request = new InvoiceListRequest();
        request.setPage(pageNum);
        request.setLimit(pageSize);
        if (!TextUtils.isEmpty(SharedUtils.getCompanyId())) {
            request.setTeamId(SharedUtils.getCompanyId());
        }
        if (!TextUtils.isEmpty(SharedUtils.getDepartmentId())) {
            request.setOrganizationId(SharedUtils.getDepartmentId());
        }
        // Text made only of spaces trims to empty, so the search field is set to null rather than
        // sent blank.
        if (TextUtils.isEmpty(mSearch.getText().toString().trim())) {
            request.setComprehensiveSearch(null);
        } else {
            request.setComprehensiveSearch(mSearch.getText().toString().trim());
        }

        if (mFilterIntentModel != null) {
            // Invoice types are sent only when the filter is not set to all, so "all" puts no type
            // restriction on the request.
            if (!mFilterIntentModel.isInvoiceTypeIsAll()) {
                request.setInvoiceTypeArr(mFilterIntentModel.getInvoiceTypeArr());
            }
            // A bare date is stretched to cover the whole day: the start gets 00:00:00 and the end
            // gets 23:59:59. DateUtils.time2Stamp then parses each with the yyyy/MM/dd HH:mm:ss
            // pattern, so filter dates must be in yyyy/MM/dd form.
            if (!TextUtils.isEmpty(mFilterIntentModel.getInvoiceStartDate())) {
                request.setInvoiceStartDate(DateUtils.time2Stamp(mFilterIntentModel.getInvoiceStartDate() +
                        " 00:00:00", "yyyy/MM/dd HH:mm:ss"));
            }
            if (!TextUtils.isEmpty(mFilterIntentModel.getInvoiceEndDate())) {
                request.setInvoiceEndDate(DateUtils.time2Stamp(mFilterIntentModel.getInvoiceEndDate() + " " +
                        "23:59:59", "yyyy/MM/dd HH:mm:ss"));
            }
            // The amount bounds are copied without any check, unlike the dates and types above.
            request.setInvoiceAmountHigh(mFilterIntentModel.getInvoiceAmountHigh());
            request.setInvoiceAmountLow(mFilterIntentModel.getInvoiceAmountLow());
        }

        mPresenter.requestList(pageNum == 1, isShowProgress, request);
    }

    @Override
    public void onSuccess(boolean isRefresh, InvoiceListResult result) {
        // Both indicators close before the null check, so neither keeps spinning on a null result.
        mRefreshLayout.finishRefresh(true);
        mRefreshLayout.finishLoadMore(true);
        if (result == null) {
            return;
        }
        if (isRefresh) {
            list.clear();
        }
        if (CollectionUtils.isNotEmpty(result.getList())) {
            list.addAll(result.getList());
        }

        invoiceManagerAdapter.notifyDataSetChanged();

        // Example: with 4 pages, pageNum 3 keeps load-more enabled and pageNum 4 disables it. A
        // result of 0 pages disables it at page 1.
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
        // A failed load-more keeps the loaded rows and steps pageNum back; a first-page failure
        // empties the list, which brings up the empty view.
        if (pageNum > 1) {
            pageNum--;
            return;
        }
        list.clear();
        invoiceManagerAdapter.notifyDataSetChanged();

    }

    @Override
    public void getEventBusData(EventBusMode data) {
        if (null != data) {
            // Other event types are ignored; this one reloads page 1 without a progress dialog.
            if (data.getEventBusType() == EventBusType.CRM_REFRESH_INVOICE_LIST) {
                pageNum = 1;
                getServerData(false);
            }
        }
    }

    @Override
    protected String setTopBarTitle() {
        // Left empty because the built-in top bar is hidden and the title is set on mTvTitleTop
        // instead.
        return "";
    }

}
