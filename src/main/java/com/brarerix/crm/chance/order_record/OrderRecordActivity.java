/*
 * Shows a paged list of order records for one chance, whose id arrives in the intent. The activity
 * keeps pageNum and a single row list that the adapter was given. Pull-to-refresh, a result from
 * the order detail screen and a refresh event all reset pageNum to 1, while load-more advances it.
 * getServerData builds the request and hands it to the presenter, which calls back onSuccess or
 * onFailure. onSuccess replaces the rows when the page was 1 and appends them otherwise, then
 * turns load-more on or off.
 */
package com.brarerix.crm.chance.order_record;

import android.content.Intent;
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
import com.brarerix.crm.chance.model.request.OrderListRequest;
import com.brarerix.crm.model.result.order.OrderManageListVO;
import com.brarerix.crm.order.order_detail.OrderDetailActivity;
import com.brarerix.mvp.BaseMVPActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * 备注：订单记录
 */
public class OrderRecordActivity extends BaseMVPActivity<OrderRecordContract.View, OrderRecordPresenter>
        implements OrderRecordContract.View, BaseQuickAdapter.OnItemClickListener {

    private RecyclerView mRecyclerView;

    private SmartRefreshLayout mRefreshLayout;

    private OrderRecordAdapter orderRecordAdapter;

    /**
     * Row data shared with orderRecordAdapter through setNewData. The code changes this list in
     * place and then calls notifyDataSetChanged, rather than giving the adapter a new list.
     */
    private List<OrderManageListVO.ListBean> list = new ArrayList<>();

    private String chanceId;

    /**
     * Page last requested, starting at 1. Every reload path sets it back to 1 before it calls
     * getServerData.
     */
    private int pageNum = 1;

    private int pageSize = 10;

    @Override
    protected int getLayoutId() {
        return R.layout.follow_activity_follow_record;
    }

    @Override
    protected void initView() {
        mRecyclerView = findViewById(R.id.rv_follow);
        mRefreshLayout = findViewById(R.id.refreshLayout);
    }

    @Override
    protected void initData() {
        chanceId =  getIntent().getStringExtra("chance_id");
        initRecyclerView();
    }

    @Override
    protected void initListener() {
        // orderRecordAdapter is created in initRecyclerView, which initData calls, so this
        // listener can only be attached after initData has run.
        orderRecordAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter == orderRecordAdapter) {
            Intent intent = new Intent();
            intent.putExtra("order_id",orderRecordAdapter.getData().get(position).getOrderId());
            // The request code lets onActivityResult recognise the return from the detail screen
            // and reload page 1.
            startActivityForResult(intent, OrderDetailActivity.class, ActivityCode.REQUEST_CODE_CHANCE_ORDER_RECORD);
        }
    }

    private void initRecyclerView() {

        orderRecordAdapter = new OrderRecordAdapter();
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.crm_layout_empty_view, null);
        orderRecordAdapter.setEmptyView(itemView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(orderRecordAdapter);
        orderRecordAdapter.setNewData(list);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh starts over from page 1 without the progress dialog. The
                // layout's own indicator is ended in onSuccess or onFailure.
                pageNum = 1;
                getServerData(false);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                pageNum ++;
                getServerData(false);
            }
        });
        // First load of page 1, with the progress dialog.
        getServerData(true);
    }

    /**
     * 请求列表数据
     *
     * @param isRefresh true 显示加载进度
     */
    public void getServerData(boolean isRefresh) {
        OrderListRequest listRequest = new OrderListRequest();
        listRequest.setPageNum(pageNum);
        listRequest.setPageSize(pageSize);
        // The team id is set only when a company id is stored. That id must then be numeric, since
        // Long.parseLong throws on anything else.
        if(!TextUtils.isEmpty(SharedUtils.getCompanyId())){
            listRequest.setTeamId(Long.parseLong(SharedUtils.getCompanyId()));
        }
        listRequest.setChanceId(chanceId);
        listRequest.setType(1);
        // The first argument tells the view whether to clear the list, and it is true only for
        // page 1. The method's own flag is passed on as the progress dialog switch: a reload from
        // onActivityResult sends (true, true), while a load-more of page 3 sends (false, false).
        mPresenter.requestList(pageNum == 1, isRefresh, listRequest);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A return from the detail screen triggers a reload only when that screen finished with
        // RESULT_OK.
        if (resultCode != RESULT_OK) {
            return;
        }
        if(requestCode == ActivityCode.REQUEST_CODE_CHANCE_ORDER_RECORD){
            pageNum = 1;
            getServerData(true);
        }
    }

    @Override
    public void getEventBusData(EventBusMode eventBusMode) {
        if(eventBusMode != null){
            if(eventBusMode.getEventBusType() == EventBusType.CRM_REFRESH_ORDER_LIST){
                pageNum = 1;
                getServerData(false);
            }
        }
    }

    @Override
    public void onSuccess(boolean isRefresh, OrderManageListVO result) {
        // Both indicators are finished first, so neither keeps spinning when the result is null.
        mRefreshLayout.finishRefresh(true);
        mRefreshLayout.finishLoadMore(true);
        if(result == null){
            return;
        }
        if(isRefresh){

            list.clear();
        }

        if(CollectionUtils.isNotEmpty(result.getList())){
            list.addAll(result.getList());
        }
        orderRecordAdapter.notifyDataSetChanged();

        // pageNum is compared with the reported total. With pageNum 2 and total 2, load-more is
        // switched off; with total 5, it stays on.
        if(pageNum >= result.getTotal()){
            mRefreshLayout.setEnableLoadMore(false);
        }else{
            mRefreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    public void onFailure() {
        if(mRefreshLayout != null){
            mRefreshLayout.finishRefresh(true);
            mRefreshLayout.finishLoadMore(true);
        }
        // A failed first page empties the whole list and shows the empty view. A failed later
        // page keeps the loaded rows and steps pageNum back so the next load-more retries it.
        if(pageNum > 1){
            pageNum--;
            return;
        }
        list.clear();
        orderRecordAdapter.notifyDataSetChanged();
    }

    @Override
    protected String setTopBarTitle() {
        return "订单记录";
    }


}
