/*
 * Shows the user's received goods as a paged list with pull-to-refresh, load-more and name search.
 * Each action sets pageNum and asks the presenter for a page. The presenter calls back onSuccess
 * or onFailure with the same isRefresh flag, which decides whether the list is replaced or
 * appended to. The list instance is shared with the adapter, so editing it and then notifying
 * updates the rows, and tapping a row opens AssertDetailActivity.
 */
package com.brarerix.oa.approval.asset.received.fragment.recipientassert;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.utils.DensityUtils;
import com.brarerix.mvp.BaseMVPFragment;
import com.brarerix.oa.OAUtils;
import com.brarerix.oa.R;
import com.brarerix.oa.approval.asset.assertdetail.AssertDetailActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class RecipientAssertFragment extends BaseMVPFragment<RecipientAssertConstract.View,
        RecipientAssertPresenter> implements RecipientAssertConstract
        .View, OnRefreshListener, BaseQuickAdapter.OnItemClickListener, OnLoadMoreListener {

    private RecipientAssertAdapter recipientAssertAdapter;
    /**
     * Same instance the adapter holds; it changes only in the callbacks.
     */
    private List<RecipientItemBean> list;
    private final int pageSize = 20;
    /**
     * 1-based page last requested; raised before a load-more request and lowered again if that
     * request fails.
     */
    private int pageNum = 1;

    private SmartRefreshLayout mRefreshLayout;
    /**
     * Last search term, reused by pull-to-refresh and load-more so later pages keep the same
     * filter; null until searchData is called.
     */
    private String mGoodsName;

    @Override
    protected int getLayoutId() {
        return R.layout.oa_assert_applied_fragment;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView(View rootView) {
        mRefreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.refreshLayout);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        initReycyerView(rootView);
    }

    /**
     * autoRefresh triggers onRefresh, so the guard avoids starting a second request while one is
     * running.
     */
    public void refreshData() {
        if (!mRefreshLayout.isRefreshing()) {
            mRefreshLayout.autoRefresh();
        }
    }

    /**
     * Requests page 1 directly, without the refresh animation; the result replaces the list.
     */
    public void searchData(String goodsName){
        pageNum = 1;
        mGoodsName = goodsName;
        mPresenter.requestData(true, new RecipientParamBean(pageNum, pageSize,goodsName));
    }

    private void initReycyerView(View rootView) {

        RecyclerView refreshableView = (RecyclerView) rootView.findViewById(R.id.recyclerview);
        refreshableView.setLayoutManager(new LinearLayoutManager(getContext()));

        list = new ArrayList<>();
        // 16dp converted to pixels for the divider inset.
        recipientAssertAdapter = new RecipientAssertAdapter(list, DensityUtils.dpToPx(_mActivity, 16));
        recipientAssertAdapter.setOnItemClickListener(this);
        View emptyView = OAUtils.getEmptyView(getContext(), false,getResources().getString(R.string.base_empty_no_data));
        recipientAssertAdapter.setEmptyView(emptyView);
        refreshableView.setAdapter(recipientAssertAdapter);
    }

    /**
     * 跳转设备详情
     */
    private void jumpToAssertDetaiActivity(int adapterPosition) {
        RecipientItemBean bean = list.get(adapterPosition);
        if (null != bean) {

            Intent mIntent = new Intent(getContext(), AssertDetailActivity.class);
            String detailId = bean.getId();//设备ID
            int goodsType = bean.getGoodsType();
            // The record's id, not goodsDetailId, is sent as goods_detail_id, along with its type.
            mIntent.putExtra("goods_detail_id", detailId);
            mIntent.putExtra("goods_type", goodsType);
            startActivity(mIntent);

        }
    }

    @Override
    protected void initData(Bundle initInstance) {
        // The first load has no name filter.
        mPresenter.requestData(true, new RecipientParamBean(pageNum, pageSize,null));
    }

    @Override
    public void onSuccess(RecipientRootBean bean, final boolean isRefresh) {
        // Both indicators are stopped first, so the spinner ends even when bean is null and the
        // list is left as it was.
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
        recipientAssertAdapter.setNewData(list);
        recipientAssertAdapter.notifyDataSetChanged();
        // For example, with 3 total pages load-more stays on after page 2 and turns off once page
        // 3 is shown.
        mRefreshLayout.setEnableLoadMore(pageNum < bean.getTotalPages());
    }

    @Override
    public void onFailure(final boolean isRefresh) {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(true);
            mRefreshLayout.finishLoadMore(true);
        }
        // A failed refresh empties the list so the empty view shows. A failed load-more steps
        // pageNum back: going from 2 to 3 and failing returns it to 2, so the next attempt asks
        // for page 3 again.
        if (isRefresh) {
            list.clear();
        } else {
            pageNum -= 1;
        }
        recipientAssertAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageNum = 1;
        mPresenter.requestData(true, new RecipientParamBean(pageNum, pageSize,mGoodsName));
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        RecipientItemBean bean = list.get(position);
        if (null != bean) {
            jumpToAssertDetaiActivity(position);
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        pageNum += 1;
        mPresenter.requestData(false, new RecipientParamBean(pageNum, pageSize,mGoodsName));
    }
}
