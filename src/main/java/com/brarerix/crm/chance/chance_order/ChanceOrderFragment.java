/*
 * Shows the orders linked to one sales chance as a paged, pull-to-refresh list whose rows live in
 * a list handed to the adapter. Every load builds a filter from pageNum, pageSize, the stored
 * company id and the chance id, and passes it to the presenter. Refresh, the event bus and a
 * successful return from order detail reset pageNum to 1, while load-more advances it. The view
 * callbacks replace or append rows, toggle load-more, and undo the page step on failure.
 */
package com.brarerix.crm.chance.chance_order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.crm.ActivityCode;
import com.brarerix.crm.R;
import com.brarerix.crm.chance.order_record.OrderRecordAdapter;
import com.brarerix.crm.model.request.order.OrderManageListDTO;
import com.brarerix.crm.model.result.order.OrderManageListVO;
import com.brarerix.crm.order.order_detail.OrderDetailActivity;
import com.brarerix.mvp.BaseMVPFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class ChanceOrderFragment extends BaseMVPFragment<ChanceOrderContract.View, ChanceOrderPresenter> implements
        ChanceOrderContract.View, BaseQuickAdapter.OnItemClickListener {
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private OrderRecordAdapter orderRecordAdapter;
    private List<OrderManageListVO.ListBean> list = new ArrayList<>();
    private String chanceId;
    /**
     * Page to request next, starting at 1; a value of 1 marks the request as a refresh that
     * replaces the rows.
     */
    public int pageNum = 1;
    private int pageSize = 10;

    /**
     * Puts the chance id under the "chance_id" key that initData reads back, so the fragment must
     * be created here to receive its id.
     */
    public static ChanceOrderFragment newInstance(String chanceId) {
        Bundle bundle = new Bundle();
        bundle.putString("chance_id", chanceId);
        ChanceOrderFragment fragment = new ChanceOrderFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.chance_fragment_chance_order;
    }

    @Override
    protected void initView(View view) {
        mRecyclerView = view.findViewById(R.id.rv_follow);
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        chanceId = getArguments().getString("chance_id");
        initRecyclerView();
    }

    /**
     * The adapter shows the empty view while list has no rows; the first load runs with a progress
     * indicator only after both listeners are set.
     */
    private void initRecyclerView() {
        orderRecordAdapter = new OrderRecordAdapter();
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.crm_layout_empty_view, null);
        orderRecordAdapter.setEmptyView(emptyView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(orderRecordAdapter);
        orderRecordAdapter.setNewData(list);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNum = 1;
                getServerData(false);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advanced before the request is built; onFailure steps it back if this page
                // fails.
                pageNum += 1;
                getServerData(false);
            }
        });
        getServerData(true);
    }

    public void getServerData(boolean showLoading) {
        OrderManageListDTO orderManageListDTO = new OrderManageListDTO();
        orderManageListDTO.setPageNum(pageNum);
        orderManageListDTO.setPageSize(pageSize);
        // The team id is sent only when a company id is stored; Long.parseLong throws
        // NumberFormatException if that value is not numeric.
        if (!TextUtils.isEmpty(SharedUtils.getCompanyId())) {
            orderManageListDTO.setTeamId(Long.parseLong(SharedUtils.getCompanyId()));
        }
        orderManageListDTO.setChanceId(chanceId);
        // Passes pageNum == 1 as the first argument, which the presenter hands back to onSuccess
        // as its refresh flag.
        mPresenter.requestList(pageNum == 1, showLoading, orderManageListDTO);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a cancelled detail screen, leaves the list
        // untouched.
        if (Activity.RESULT_OK != resultCode) {
            return;
        }
        // Returning from an order detail opened by onItemClick reloads the first page with a
        // progress indicator.
        if (requestCode == ActivityCode.REQUEST_CODE_CHANCE_ORDER_RECORD) {
            pageNum = 1;
            getServerData(true);
        }
    }

    @Override
    public void getEventBusData(EventBusMode mode) {
        if (mode != null) {
            if (mode.getEventBusType() == EventBusType.CRM_REFRESH_ORDER_LIST) {
                pageNum = 1;
                getServerData(false);
            }
        }
    }

    @Override
    public void onSuccess(boolean refresh, OrderManageListVO result) {
        // Both indicators are finished before the null check, so a null result still stops the
        // spinner.
        mRefreshLayout.finishRefresh(true);
        mRefreshLayout.finishLoadMore(true);
        if (result == null) {
            return;
        }
        if (refresh) {
            list.clear();
        }

        if (CollectionUtils.isNotEmpty(result.getList())) {
            list.addAll(result.getList());
        }
        orderRecordAdapter.notifyDataSetChanged();
        // Load-more stays on only while pageNum is below result.getTotal(): with pageNum 2 and a
        // total of 2 it is turned off, and a total of 0 turns it off on the first page.
        if (pageNum >= result.getTotal()) { // 数据已经全部加载，或数据为空时
            mRefreshLayout.setEnableLoadMore(false);
        } else {
            mRefreshLayout.setEnableLoadMore(true);
        }
    }


    @Override
    protected void initListener() {
        orderRecordAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Opens the detail for the tapped row with its order id, using the request code that
        // onActivityResult watches.
        if (adapter == orderRecordAdapter) {
            Intent intent = new Intent();
            intent.putExtra("order_id", orderRecordAdapter.getData().get(position).getOrderId());
            startActivityForResult(intent, OrderDetailActivity.class, ActivityCode.REQUEST_CODE_CHANCE_ORDER_RECORD);
        }
    }

    @Override
    public void onFailure() {
        // The null check covers a failure arriving before initView has bound the layout.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(true);
            mRefreshLayout.finishLoadMore(true);
        }
        // A failed load-more keeps the rows already shown and steps pageNum back; any other
        // failure clears every row.
        if (pageNum > 1) {
            pageNum -= 1;
            return;
        }
        list.clear();
        orderRecordAdapter.notifyDataSetChanged();
    }
}
