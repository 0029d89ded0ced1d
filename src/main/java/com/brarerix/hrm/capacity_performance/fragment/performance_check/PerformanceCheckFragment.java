/*
 * Lists assessments in pages of ten with name search, a cycle filter and pull-to-refresh, loaded
 * through PerformanceCheckPresenter. Every request goes through requestData, which sends pageNum,
 * filtrateType and searchContent and bumps listGeneration when pageNum is 1, so callers set
 * pageNum first. The presenter calls success, which replaces adapterList for page 1 or appends a
 * later page after 500 ms if no newer page-1 request has started. Page 1 is reloaded after a
 * filter change, clearing the filter, a search edit, a RESULT_OK return from the launch screen, or
 * a DEL_CHECK event.
 */
package com.brarerix.hrm.capacity_performance.fragment.performance_check;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.hrm.R;
import com.brarerix.hrm.capacity_performance.activity.capacity_performance.CapacityPerformanceActivity;
import com.brarerix.hrm.capacity_performance.activity.launch_check.LaunchCheckActivity;
import com.brarerix.hrm.capacity_performance.activity.performance_check_details.PerformanceCheckDetailsActivity;
import com.brarerix.hrm.capacity_performance.model.result.BaseList;
import com.brarerix.hrm.capacity_performance.model.result.PerformanceCheckResult;
import com.brarerix.mvp.BaseMVPFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

public class PerformanceCheckFragment extends BaseMVPFragment<PerformanceCheckContract.View, PerformanceCheckPresenter> implements PerformanceCheckContract.View, View.OnClickListener, TextWatcher {

    private String searchContent;
    private ImageView addImage;
    private TextView searchContentTv;
    private ConstraintLayout searchLayout;
    private ImageView delSearch;
    private EditText search;
    /**
     * Cycle filter sent as assessCycle; null means no filter, and only filtrate and the clear icon
     * change it.
     */
    private Integer filtrateType;
    private PerformanceCheckAdapter checkAdapter;
    private List<PerformanceCheckResult> adapterList = new ArrayList<>();
    private SmartRefreshLayout smartRefreshLayout;
    private int pageNum = 1;
    /**
     * Counts page-1 requests, not responses; a delayed append captured under an older value is
     * dropped.
     */
    private int listGeneration;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_performance_check;
    }

    @Override
    protected void initView(View parentView) {
        EventBus.getDefault().register(this);
        searchLayout = parentView.findViewById(R.id.fragment_performance_check_searchLayout);
        searchContentTv = parentView.findViewById(R.id.fragment_performance_check_searchContent);
        delSearch = parentView.findViewById(R.id.fragment_performance_check_searchIcon);
        search = parentView.findViewById(R.id.fragment_performance_check_search);
        RecyclerView recyclerView = parentView.findViewById(R.id.fragment_performance_check_recyclerView);
        smartRefreshLayout = parentView.findViewById(R.id.fragment_performance_check_smartRefreshLayout);
        addImage = parentView.findViewById(R.id.include_createImageView);
        BaseUtils.initRecyclerView(getContext(), recyclerView);
        checkAdapter = new PerformanceCheckAdapter(R.layout.item_performance_check, adapterList);
        checkAdapter.setEmptyView(BaseUtils.getEmptyView(getContext(), false));
        recyclerView.setAdapter(checkAdapter);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The first load shows a progress dialog and sends no filter and a null search term.
        requestData(true);
    }

    /**
     * Bumping the generation at request time means a new page-1 request cancels any append still
     * waiting, even before its own data arrives. For example, load-more posts page 2's append,
     * then a search edit within 500 ms bumps the generation and that append returns early.
     */
    private void requestData(boolean showProgress) {
        if (pageNum == 1) {
            listGeneration++;
        }
        mPresenter.httpRequest(pageNum, filtrateType, searchContent, smartRefreshLayout, showProgress);
    }

    @Override
    protected void initListener() {
        delSearch.setOnClickListener(this);
        addImage.setOnClickListener(this);
        search.addTextChangedListener(this);
        checkAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent();
            PerformanceCheckResult data = adapterList.get(position);
            intent.putExtra("id", data.getAssessId());
            intent.putExtra("title", data.getAssessName());
            startActivity(intent, PerformanceCheckDetailsActivity.class);
        });
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more and refresh both skip the progress dialog.
                pageNum++;
                requestData(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                requestData(false);
            }
        });
    }

    /**
     * Applies a cycle filter chosen elsewhere and reloads page 1 with a progress dialog. A null
     * type hides the filter bar, though the name is still written to the hidden label.
     */
    public void filtrate(Integer filtrateType, String filtrateName) {
        this.filtrateType = filtrateType;
        if (null == filtrateType) {
            searchLayout.setVisibility(View.GONE);
            searchContentTv.setText(filtrateName);
        } else {
            if (searchLayout.getVisibility() != View.VISIBLE) {
                searchLayout.setVisibility(View.VISIBLE);
            }
            searchContentTv.setText(filtrateName);
        }
        pageNum = 1;
        requestData(true);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (addImage.getId() == viewId) {
            // Request code 1 ties this launch to onActivityResult, which reloads page 1 on
            // RESULT_OK.
            startActivityForResult(LaunchCheckActivity.class, 1);
        } else if (delSearch.getId() == viewId) {
            // The clear icon hides the bar, drops the filter, passes -1 to
            // CapacityPerformanceActivity's static changePerformanceFiltrateStatus, and reloads
            // page 1 with a progress dialog.
            searchLayout.setVisibility(View.GONE);
            filtrateType = null;
            pageNum = 1;
            CapacityPerformanceActivity.changePerformanceFiltrateStatus(-1);
            requestData(true);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The text is trimmed, so whitespace-only input is sent as an empty string; each change
        // reloads page 1 without a progress dialog.
        searchContent = s.toString().trim();
        pageNum = 1;
        requestData(false);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void success(BaseList<PerformanceCheckResult> data) {
        // A null or empty response turns load-more off; on page 1 it also shows an empty list.
        if (null == data || CollectionUtils.isEmpty(data.getList())) {
            smartRefreshLayout.setEnableLoadMore(false);
            if (pageNum == 1) {
                // This branch gives the adapter a fresh list rather than adapterList, so
                // adapterList keeps its previous rows until the next non-empty page 1.
                checkAdapter.setNewData(new ArrayList<>());
            }
            return;
        }
        List<PerformanceCheckResult> pageList = data.getList();
        if (pageNum == 1) {
            adapterList.clear();
            adapterList.addAll(pageList);
            checkAdapter.setNewData(adapterList);
            // A total of 1 turns load-more off; any other total, e.g. 4, turns it on.
            if (data.getPages() == 1) {
                smartRefreshLayout.setEnableLoadMore(false);
            } else {
                smartRefreshLayout.setEnableLoadMore(true);
            }
        } else {
            // Appended after 500 ms unless page 1 was requested again meanwhile, and load-more
            // ends once this page reaches the page total.
            final int generation = listGeneration;
            // Unlike the field read later, page is captured now, so the last-page check compares
            // the page this response answered: with 3 pages, the page-3 append disables load-more.
            final int page = pageNum;
            // new Handler() binds to the calling thread's looper, so success has to run on a
            // looper thread such as the main thread.
            new Handler().postDelayed(() -> {
                if (generation != listGeneration) {
                    return;
                }
                checkAdapter.addData(pageList);
                if (page == data.getPages()) {
                    smartRefreshLayout.setEnableLoadMore(false);
                }
            }, 500);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK return from the launch screen reloads page 1 with a progress dialog, keeping
        // the filter and search term.
        if (Activity.RESULT_OK == resultCode && 1 == requestCode) {
            pageNum = 1;
            requestData(true);
        }
    }

    @Override
    public void getEventBusData(EventBusMode eventBusMode) {
        // The base handler runs first; then only DEL_CHECK events reload page 1 with a progress
        // dialog.
        super.getEventBusData(eventBusMode);
        if (eventBusMode.getEventBusType() == EventBusType.DEL_CHECK) {
            pageNum = 1;
            requestData(true);
        }
    }
}
