/*
 * Shows a paged list of clue pools fetched from the server and hands the tapped one back to the
 * calling screen as its result. Pull-to-refresh resets pageNum to 1 and load-more increments it;
 * both go through getServerData to the presenter, which answers through onSuccess or onFailure.
 * The list field is the adapter's backing data, so results are cleared from or appended to it in
 * place and then shown with notifyDataSetChanged. The adapter is created in initRecyclerView, so
 * initListener depends on initData having run first.
 */
package com.brarerix.crm.thread_pool.thread_pool_change;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.thread_pool.model.request.ThreadPoolListRequest;
import com.brarerix.crm.thread_pool.model.result.ThreadPoolListBean;
import com.brarerix.crm.thread_pool.model.result.ThreadPoolListResult;
import com.brarerix.mvp.BaseMVPActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * 更换线索池
 */
public class ThreadPoolChangeActivity extends BaseMVPActivity<ThreadPoolChangeContract.View, ThreadPoolChangePresenter>
        implements ThreadPoolChangeContract.View, BaseQuickAdapter.OnItemClickListener {

    private ThreadPoolChangeAdapter threadPoolChangeAdapter;
    /**
     * Shared with the adapter through setNewData, so it must be changed in place and never swapped
     * for a new list, or the adapter would keep showing the old rows.
     */
    private List<ThreadPoolListBean> list = new ArrayList<>();
    private RecyclerView mRecyclerView;
    /**
     * One-based number of the page last requested; refresh sets it back to 1 and onFailure steps
     * it back after a failed later page.
     */
    private int pageNum = 1;
    private int pageSize = 20;
    private SmartRefreshLayout mRefreshLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.thread_pool_activity_thread_pool_change;
    }

    @Override
    protected void initView() {
        mRecyclerView = findViewById(R.id.recyclerView);
        mRefreshLayout = findViewById(R.id.smartRefreshLayout);
    }

    @Override
    protected void initData() {
        initRecyclerView();
    }

    @Override
    protected void initListener() {
        // Needs the adapter built in initRecyclerView; called before initData it would throw a
        // NullPointerException.
        threadPoolChangeAdapter.setOnItemClickListener(this);
    }

    @Override
    protected String setTopBarTitle() {
        return "更换线索池";
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ThreadPoolListBean item = threadPoolChangeAdapter.getItem(position);
        Intent intent = new Intent();
        // The whole bean goes back under "thread_sea_model" with RESULT_OK, so its type must be
        // Serializable or Parcelable for this putExtra call to compile.
        intent.putExtra("thread_sea_model", item);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 初始化recyclerView
     */
    private void initRecyclerView() {

        threadPoolChangeAdapter = new ThreadPoolChangeAdapter();
        View emptyView = LayoutInflater.from(this).inflate(R.layout.crm_layout_empty_view, null);

        threadPoolChangeAdapter.setEmptyView(emptyView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(threadPoolChangeAdapter);

        // Hands over the shared list; later addAll and clear calls on it appear once
        // notifyDataSetChanged runs.
        threadPoolChangeAdapter.setNewData(list);
        // 设置loading更多视图
        threadPoolChangeAdapter.addFooterView(BaseUtils.getFooterView(getContext(), mRecyclerView));

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Restarting at page 1 makes getServerData flag the call as a refresh, so
                // onSuccess drops the old rows.
                pageNum = 1;
                getServerData(false);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advanced before the request is sent; if the request fails, onFailure moves it
                // back so the same page is asked for next time.
                pageNum++;
                getServerData(false);
            }
        });

        // Only this first load asks for the progress dialog; the gestures rely on the refresh
        // layout's own indicators.
        getServerData(true);
    }


    /**
     * 获取数据
     */
    private void getServerData(boolean isProgress) {
        ThreadPoolListRequest request = new ThreadPoolListRequest();
        request.setPageNum(pageNum);
        request.setPageSize(pageSize);
        request.setType(0);
        // The refresh flag comes from the page number: on page 1 it is true and onSuccess clears
        // the list, while on page 3 the rows are appended.
        mPresenter.queryClueSeaList(pageNum == 1, isProgress, request);
    }

    @Override
    public void onSuccess(boolean isRefresh, ThreadPoolListResult threadPoolListResult) {
        // Both indicators are stopped whichever gesture started the call, and before the null
        // check, so neither keeps spinning on an empty response.
        mRefreshLayout.finishRefresh(true);
        mRefreshLayout.finishLoadMore(true);
        if (null == threadPoolListResult) return;

        if (isRefresh) {
            list.clear();
        }
        if (CollectionUtils.isNotEmpty(threadPoolListResult.getList())) {
            list.addAll(threadPoolListResult.getList());
        }
        threadPoolChangeAdapter.notifyDataSetChanged();
        // With getPages() of 3, page 2 keeps load-more on and page 3 turns it off; with 0 pages,
        // page 1 also turns it off.
        if (pageNum >= threadPoolListResult.getPages()) {
            mRefreshLayout.setEnableLoadMore(false);
        } else {
            mRefreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    public void onFailure() {
        if (null != mRefreshLayout) {
            mRefreshLayout.finishRefresh(true);
            mRefreshLayout.finishLoadMore(true);
        }
        // A failed later page steps back so it is requested again; a failed first page empties
        // the shown list.
        if (pageNum > 1) {
            pageNum--;
            return;
        }
        list.clear();
        threadPoolChangeAdapter.notifyDataSetChanged();
    }
}
