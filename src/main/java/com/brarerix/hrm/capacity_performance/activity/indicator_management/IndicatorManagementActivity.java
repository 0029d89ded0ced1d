/*
 * Shows a paged, pull-to-refresh list of performance indicators that can be narrowed by typed name
 * text and by an indicator type picked on a filter screen. Every trigger calls the presenter's
 * httpRequest with the shared pageNum, searchContent and filtrateType fields, so each trigger sets
 * those fields before the call: first load, text edits, refresh, load-more, filter or add results,
 * and new intents. The presenter answers through requestSuccess, which replaces the rows on page
 * 1, appends them on later pages, and switches load-more on or off from the page count.
 */
package com.brarerix.hrm.capacity_performance.activity.indicator_management;

import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarerix.base.utils.BaseUtils;
import com.brarerix.hrm.R;
import com.brarerix.hrm.capacity_performance.Utils;
import com.brarerix.hrm.capacity_performance.activity.add_indicator.AddIndicatorActivity;
import com.brarerix.hrm.capacity_performance.activity.filtrate.PerformanceFiltrateActivity;
import com.brarerix.hrm.capacity_performance.activity.indicator_details.IndicatorDetailsActivity;
import com.brarerix.hrm.capacity_performance.model.result.BaseList;
import com.brarerix.hrm.capacity_performance.model.result.IndicatorResult;
import com.brarerix.hrm.capacity_performance.model.result.PerformanceFiltrate;
import com.brarerix.mvp.BaseMVPActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * 指标管理
 */

public class IndicatorManagementActivity extends BaseMVPActivity<IndicatorManagementContract.View, IndicatorManagementPresenter> implements IndicatorManagementContract.View, View.OnClickListener, TextWatcher {


    private IndicatorManagementAdapter indicatorManagementAdapter;
    private EditText search;
    private TextView indicatorNum;
    private SmartRefreshLayout smartRefreshLayout;
    private ImageView add;

    private String searchContent;
    /**
     * One-based page counter. Anything that changes the query resets it to 1, only load-more
     * increments it, and requestSuccess reads it to choose between replacing and appending.
     */
    private int pageNum = 1;  //当前的页数
    /**
     * Starts as the adapter's backing list and is swapped for each non-empty page-1 result; the
     * row click reads the tapped item from it.
     */
    private List<IndicatorResult> adapterList = new ArrayList<>();
    /**
     * Options handed to the filter screen; their selected flags are rewritten when a type comes
     * back, so reopening the screen shows the current choice.
     */
    private ArrayList<PerformanceFiltrate> filtrateArrayList;
    /**
     * Type sent as the filter; null means no type filter.
     */
    private Integer filtrateType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_indicator_management;
    }

    @Override
    protected String setTopBarTitle() {
        return "指标库管理";
    }

    @Override
    protected void initView() {
        filtrateArrayList = Utils.getIndicatorFiltrate();
        getTopbarView().rightIcon(R.drawable.ic_shaixuan)
                .rightIcon(r -> {
                    Intent intent = new Intent();
                    intent.putExtra("hint", "指标类型");
                    intent.putParcelableArrayListExtra("list", filtrateArrayList);
                    startActivityForResult(intent, PerformanceFiltrateActivity.class, 1);
                });
        search = findViewById(R.id.activity_indicator_management_search);
        indicatorNum = findViewById(R.id.activity_indicator_management_num);
        RecyclerView recyclerView = findViewById(R.id.activity_indicator_management_recyclerView);
        smartRefreshLayout = findViewById(R.id.activity_indicator_management_smartRefreshLayout);
        add = findViewById(R.id.include_createImageView);
        BaseUtils.initRecyclerView(getContext(), recyclerView);
        indicatorManagementAdapter = new IndicatorManagementAdapter(R.layout.item_indicator_management, adapterList);
        // Shown whenever the adapter holds no rows, for example after an empty first page.
        indicatorManagementAdapter.setEmptyView(BaseUtils.getEmptyView(getContext(), false));
        recyclerView.setAdapter(indicatorManagementAdapter);
    }

    @Override
    protected void initData() {
        // First load: page 1, no search text and no type filter, since the fields still hold their
        // initial values.
        mPresenter.httpRequest(pageNum, searchContent, filtrateType, smartRefreshLayout);
    }

    @Override
    protected void initListener() {
        add.setOnClickListener(this);
        search.addTextChangedListener(this);
        indicatorManagementAdapter.setOnItemClickListener((adapter, view, position) -> {
            IndicatorResult bean = adapterList.get(position);
            Intent intent = new Intent();
            intent.putExtra("bean", bean);
            startActivity(intent, IndicatorDetailsActivity.class);
        });
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request so requestSuccess sees a page above 1
                // and appends instead of replacing.
                pageNum++;
                mPresenter.httpRequest(pageNum, searchContent, filtrateType, smartRefreshLayout);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                mPresenter.httpRequest(pageNum, searchContent, filtrateType, smartRefreshLayout);
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Each edit restarts from page 1 with the trimmed text; typing "abc" sends three requests,
        // for "a", "ab" and "abc".
        searchContent = s.toString().trim();
        pageNum = 1;
        mPresenter.httpRequest(pageNum, searchContent, filtrateType, smartRefreshLayout);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (add.getId() == viewId) {
            startActivityForResult(AddIndicatorActivity.class, 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // An id of -1 clears the type filter. Any other id becomes filtrateType, and the
            // option whose code equals it is marked selected while all others are unselected.
            if (requestCode == 1 && data != null) {
                int id = data.getIntExtra("id", -1);
                pageNum = 1;
                if (id == -1) {
                    filtrateType = null;
                    mPresenter.httpRequest(pageNum, searchContent, filtrateType, smartRefreshLayout);
                } else {
                    //选中
                    filtrateArrayList.forEach(p -> {
                        if (p.getCode().equals(id)) {
                            p.setSelect(true);
                        } else {
                            p.setSelect(false);
                        }
                    });

                    filtrateType = id;
                    mPresenter.httpRequest(pageNum, searchContent, filtrateType, smartRefreshLayout);
                }
            } else if (requestCode == 0) {
                pageNum = 1;
                mPresenter.httpRequest(pageNum, searchContent, filtrateType, smartRefreshLayout);
            }
        }
    }

    @Override
    public void requestSuccess(BaseList<IndicatorResult> indicatorList) {
        // For a null or empty result, load-more is turned off. On page 1 the count is hidden and
        // the rows are cleared; on later pages the rows already shown stay.
        if (indicatorList == null || CollectionUtils.isEmpty(indicatorList.getList())) {
            smartRefreshLayout.setEnableLoadMore(false);
            if (pageNum == 1) {
                indicatorNum.setVisibility(View.GONE);
                indicatorManagementAdapter.setNewData(new ArrayList<>());
            }
        } else {
            indicatorNum.setVisibility(View.VISIBLE);
            // The label shows the server's total, not the number of rows loaded.
            indicatorNum.setText(getString(R.string.indicator_num, indicatorList.getTotal()));
            if (pageNum == 1) {
                adapterList = indicatorList.getList();
                indicatorManagementAdapter.setNewData(adapterList);
                // Load-more stays on only when the result spans more than one page.
                if (indicatorList.getPages() == 1) {
                    smartRefreshLayout.setEnableLoadMore(false);
                } else {
                    smartRefreshLayout.setEnableLoadMore(true);
                }
            } else {
                // Later pages are appended after 500 ms. loadedPage captures the page so a stale
                // result is dropped: if page 3 arrives and a refresh resets pageNum to 1 within
                // the delay, the callback returns without appending.
                final int loadedPage = pageNum;
                new Handler().postDelayed(() -> {
                    if (pageNum != loadedPage) {
                        return;
                    }
                    indicatorManagementAdapter.addData(indicatorList.getList());
                    // Once the last page is appended, load-more is switched off; with pages = 4,
                    // that happens after page 4.
                    if (pageNum == indicatorList.getPages()) {
                        smartRefreshLayout.setEnableLoadMore(false);
                    }
                }, 500);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent reloads from page 1, keeping the current search text and type filter.
        pageNum = 1;
        mPresenter.httpRequest(pageNum,searchContent,filtrateType,smartRefreshLayout);
    }
}
