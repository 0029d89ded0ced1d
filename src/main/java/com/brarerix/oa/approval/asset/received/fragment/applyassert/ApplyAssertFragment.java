/*
 * Shows the user's asset applications as a paged list with pull-to-refresh and load-more. Every
 * request goes through the presenter with an ApplyParamBean built from pageNum, the fixed pageSize
 * and the current keyword mGoodsName. Results come back to onSuccess or onFailure with the same
 * isRefresh flag. Refresh and search reset pageNum to 1 and replace the rows, while load-more
 * moves pageNum up and appends. The adapter is bound to the one list object, which the callbacks
 * change in place before they notify it.
 */
package com.brarerix.oa.approval.asset.received.fragment.applyassert;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.utils.DensityUtils;
import com.brarerix.mvp.BaseMVPFragment;
import com.brarerix.oa.OAUtils;
import com.brarerix.oa.R;
import com.brarerix.oa.approval.PageRouterUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class ApplyAssertFragment extends BaseMVPFragment<ApplyAssertContract.View, ApplyAssertPresenter>
        implements ApplyAssertContract.View, OnRefreshListener, BaseQuickAdapter.OnItemClickListener, OnLoadMoreListener {

    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    private ApplyAssertAdapter applyAssertAdapter;
    /**
     * The same object is handed to the adapter, so clearing or adding here changes what the
     * adapter shows.
     */
    private List<ApplyItemBean> list;

    private final int pageSize = 20;
    /**
     * 1-based number of the page last requested; onSuccess compares it with the total page count.
     */
    private int pageNum = 1;
    /**
     * Null until search sets it, and then sent with every later refresh and load-more.
     */
    private String mGoodsName;

    @Override
    protected int getLayoutId() {
        return R.layout.oa_assert_applied_fragment;
    }

    @Override
    protected void initView(android.view.View view) {
        mRecyclerView = view.findViewById(R.id.recyclerview);
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        initReycyerView();
    }

    public void refreshData() {
        // Skips the call while a refresh is running so that a second request is not started;
        // autoRefresh leads to onRefresh, which resets pageNum.
        if (!mRefreshLayout.isRefreshing()) {
            mRefreshLayout.autoRefresh();
        }
    }

    private void initReycyerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        list = new ArrayList<>();
        // 16dp is converted to pixels here for the row divider margins.
        applyAssertAdapter = new ApplyAssertAdapter(list, DensityUtils.dpToPx(_mActivity, 16));
        applyAssertAdapter.setOnItemClickListener(this);
        android.view.View emptyView = OAUtils.getEmptyView(getContext(), false, getResources().getString(R.string.base_empty_no_data));
        applyAssertAdapter.setEmptyView(emptyView);
        mRecyclerView.setAdapter(applyAssertAdapter);
    }

    @Override
    protected void initData(Bundle bundle) {
        // First load: page 1 with no keyword yet.
        mPresenter.requestData(true, new ApplyParamBean(pageNum, pageSize, mGoodsName));
    }

    @Override
    public void onSuccess(ApplyRootBean bean, boolean isRefresh) {
        // Both indicators are stopped before the null check, so a null payload still ends the
        // spinner.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        if (bean == null) {
            return;
        }
        if (isRefresh) {
            list.clear();
        }
        if (CollectionUtils.isNotEmpty(bean.getList())) {
            list.addAll(bean.getList());
        }
        applyAssertAdapter.setNewData(list);
        applyAssertAdapter.notifyDataSetChanged();
        // Load-more stays on while pages remain: pageNum 2 of 3 total pages keeps it on, and
        // pageNum 3 turns it off.
        mRefreshLayout.setEnableLoadMore(pageNum < bean.getTotalPages());
    }

    @Override
    public void onFailure(boolean isRefresh) {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(true);
            mRefreshLayout.finishLoadMore(true);
        }
        // A failed refresh empties the list, and the empty view then shows. A failed load-more
        // keeps the loaded rows and steps pageNum back so the same page is requested again.
        if (isRefresh) {
            list.clear();
        } else if (pageNum > 1) {
            pageNum = pageNum - 1;
        }
        applyAssertAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageNum = 1;
        mPresenter.requestData(true, new ApplyParamBean(pageNum, pageSize, mGoodsName));
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, android.view.View view, int position) {
        // The position indexes the list directly, which works because the adapter's data is this
        // same list.
        ApplyItemBean item = list.get(position);
        if (item != null) {
            // Opens the approval with approveType and approveId turned into strings, together with
            // the fixed arguments 20 and false.
            PageRouterUtils.startPage(this, item.getApproveType() + "", item.getApproveId() + "", 20, false);
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        pageNum = pageNum + 1;
        // append the next page instead of replacing the list
        mPresenter.requestData(false, new ApplyParamBean(pageNum, pageSize, mGoodsName));
    }

    /**
     * Stores the keyword and asks for page 1 as a refresh, so the rows are replaced by the
     * filtered results.
     */
    public void search(String keyword) {
        mGoodsName = keyword;
        pageNum = 1;
        mPresenter.requestData(true, new ApplyParamBean(pageNum, pageSize, mGoodsName));
    }
}
