/*
 * Shows the paged list of child customers under one parent customer. It reloads on
 * pull-to-refresh, on an OK return from the detail screen, and on a list-refresh event bus
 * message. pageNum and mList are the shared state: requestList sends the current page and treats
 * page 1 as a refresh, and requestListSuccess clears or appends to mList before notifying the
 * adapter that holds that same list. Loading more increments pageNum, and every reload path resets
 * it to 1 first.
 */
package com.brarerix.crm.consumer_manage.detail_down_customer_fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.consumer_manage.consumer_detail.ConsumerDetailActivity;
import com.brarerix.crm.model.result.consumer_manage.ConsumerManageListBean;
import com.brarerix.crm.model.result.consumer_manage.ConsumerManageVO;
import com.brarerix.mvp.BaseMVPFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

public class DownCustomerListFragment extends BaseMVPFragment<DownCustomerListContract.View,
        DownCustomerListPresenter> implements DownCustomerListContract.View {

    private RecyclerView mRvList;
    private SmartRefreshLayout mRefreshLayout;

    private DownConsumerAdapter mAdapter;

    /**
     * Current page, starting at 1; onLoadMore increments it and every reload path resets it to 1.
     */
    public int pageNum = 1;

    private String mCustomerId;

    /**
     * This same instance is handed to the adapter, so clearing or appending here changes what the
     * adapter shows once it is notified.
     */
    private List<ConsumerManageListBean> mList = new ArrayList<>();

    public static DownCustomerListFragment newInstance(String customerId) {
        Bundle args = new Bundle();
        args.putString("consumer_id", customerId);
        DownCustomerListFragment fragment = new DownCustomerListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.crm_common_fragment_list;
    }

    @Override
    protected void initView(View view) {
        mRvList = (RecyclerView) view.findViewById(R.id.rv_list);
        mRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registers for event bus delivery so getEventBusData receives refresh messages.
        EventBus.getDefault().register(this);
        // Without arguments the parent id becomes an empty string instead of null.
        mCustomerId = getArguments() != null ? getArguments().getString("consumer_id")
                : "";
        mAdapter = new DownConsumerAdapter();
        mAdapter.setEmptyView(CRMUtils.getEmptyView(getContext(), false, "暂无数据"));
        mAdapter.addFooterView(BaseUtils.getFooterView(getContext(), mRvList, false));

        mRvList.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvList.setAdapter(mAdapter);
        mAdapter.setNewData(mList);

        // pageNum is still 1 here, so this first load is treated as a refresh.
        requestList(false);
    }

    @Override
    protected void initListener() {
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent();

            intent.putExtra("consumer_id", mAdapter.getData().get(position).getCustomerId());
            // Request code 1 is the one onActivityResult checks to reload the list.
            startActivityForResult(intent, ConsumerDetailActivity.class,
                    1);
        });

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request so that the request carries the new
                // number.
                pageNum++;
                requestList(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                requestList(false);
            }
        });
    }

    public void requestList(boolean showProgress) {
        // The refresh flag is derived rather than passed: after two load-mores pageNum is 3 and
        // that page is appended, while after any reset to 1 the reply replaces the list.
        mPresenter.requestList(pageNum == 1, showProgress, mCustomerId, pageNum);
    }

    @Override
    public void requestListSuccess(boolean isRefresh, ConsumerManageVO result) {
        // Both indicators are stopped before the null check, so a null result still ends the
        // spinner.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();

        if (result == null) {
            return;
        }

        if (isRefresh) {
            mList.clear();
        }

        if (CollectionUtils.isNotEmpty(result.getList())) {
            mList.addAll(result.getList());
        }

        mAdapter.notifyDataSetChanged();
        // Load-more is disabled once the current page reaches the page count, e.g. pageNum 3 with
        // 3 pages; with 0 pages it is disabled from page 1.
        if (pageNum >= result.getPages()) {
            mRefreshLayout.setEnableLoadMore(false);
        } else {
            mRefreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK != resultCode) {
            return;
        }

        // Only a result for request code 1 triggers a reload from page 1.
        if (requestCode == 1) {
            pageNum = 1;
            requestList(false);
        }
    }

    @Override
    public void getEventBusData(EventBusMode eventBusMode) {
        // Other event types are ignored.
        if (eventBusMode.getEventBusType() == EventBusType.REFRESH_CONSUMER_MANAGE_LIST) {
            pageNum = 1;
            requestList(false);
        }
    }
}
