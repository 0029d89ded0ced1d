/*
 * Shows a paged, pull-to-refresh list of orders for the customer id passed in the launching
 * intent, and opens an order's detail screen on tap. initData builds the adapter over mList and
 * asks the presenter for the first page. Pull-to-refresh, load-more, an OK return from the detail
 * screen and a CRM_REFRESH_ORDER_LIST event each set page and then call requestList, which packs
 * the team id, customer id and paging into a DTO. The presenter answers through requestListSuccess
 * or requestListFailure. Those stop the refresh animations, replace or append rows, and turn
 * load-more on or off from the page count.
 */
package com.brarerix.crm.order.order_record;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.model.request.order.OrderRecordListDTO;
import com.brarerix.crm.model.result.order.OrderManageListVO;
import com.brarerix.crm.order.order_detail.OrderDetailActivity;
import com.brarerix.mvp.BaseMVPActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

public class OrderRecordActivity extends BaseMVPActivity<OrderRecordContract.View, OrderRecordPresenter> implements OrderRecordContract.View {
    @Override
    protected int getLayoutId() {
        return R.layout.follow_activity_follow_record;
    }


    private RecyclerView mRvOrderRecord;

    private OrderRecordAdapter mAdapter;

    /**
     * Passed to the adapter once through setNewData. Later updates change this list in place and
     * call notifyDataSetChanged instead of passing a new list.
     */
    private List<OrderManageListVO.ListBean> mList = new ArrayList<>();
    /**
     * A 1-based page number sent as pageNum. It is reset to 1 before every full reload and raised
     * before each load-more.
     */
    private int page = 1;
    private int pageSize = 10;

    private SmartRefreshLayout mRefreshLayout;

    /**
     * Taken from the "consumer_id" extra and sent unchanged in every request. It is null if the
     * extra is absent.
     */
    private String consumerId;

    @Override
    protected void initView() {
        mRvOrderRecord = findViewById(R.id.rv_follow);
        mRefreshLayout = findViewById(R.id.refreshLayout);
    }

    @Override
    protected void initData() {
        // Registers this activity so getEventBusData is called for posted events.
        EventBus.getDefault().register(this);
        consumerId = getIntent().getStringExtra("consumer_id");
        mAdapter = new OrderRecordAdapter();
        mRvOrderRecord.setLayoutManager(new LinearLayoutManager(getContext()));
        // The empty view appears whenever mList holds no rows, on the first load and after a
        // refresh that returns nothing.
        mAdapter.setEmptyView(CRMUtils.getEmptyView(getContext(), "暂无记录"));
        mRvOrderRecord.setAdapter(mAdapter);
        mAdapter.setNewData(mList);
        // The first load runs in refresh mode with a progress dialog while page is still at its
        // initial 1.
        requestList(true, true);
    }

    @Override
    protected void initListener() {
        // 打开订单详情
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent();
            // Reads the clicked row from the adapter's data, which is the same list as mList, and
            // passes its order id to the detail screen.
            intent.putExtra("order_id", mAdapter.getData().get(position).getOrderId());
            // Request code 31001 is matched in onActivityResult, so an OK return from the detail
            // screen reloads the list.
            startActivityForResult(intent, OrderDetailActivity.class, 31001);

        });
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Restarts paging at page 1 without a progress dialog. Passing refresh=true makes
                // the success callback replace the rows instead of appending.
                page = 1;
                requestList(true, false);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advances page before the request is sent, so the DTO asks for the next page.
                // requestListFailure steps it back if the load fails.
                page++;
                requestList(false, false);
            }
        });
    }

    /**
     * Builds the DTO from the current page field, so callers must set page first. refresh travels
     * through the presenter back to requestListSuccess to choose between replacing and appending,
     * and showProgress only controls the progress dialog.
     */
    private void requestList(boolean refresh, boolean showProgress) {
        OrderRecordListDTO dto = new OrderRecordListDTO();
        // Team id is set only when the stored company id is non-empty. A non-numeric value would
        // make Long.parseLong throw NumberFormatException.
        if (!TextUtils.isEmpty(SharedUtils.getCompanyId())) {
            dto.setTeamId(Long.parseLong(SharedUtils.getCompanyId()));
        }
        dto.setCustomerId(consumerId);
        dto.setPageNum(page);
        dto.setPageSize(pageSize);
        mPresenter.requestList(refresh, showProgress, dto);
    }

    @Override
    public void requestListSuccess(boolean refresh, OrderManageListVO data) {
        // Both finish calls run whichever gesture started the request, and they come before the
        // null check, so a null payload still stops the spinner.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        if (data == null) {
            return;
        }
        // Clearing only on refresh lets load-more append. For example, 10 rows from page 1 plus 10
        // from page 2 give 20 rows.
        if (refresh) {
            mList.clear();
        }
        if (CollectionUtils.isNotEmpty(data.getList())) {
            mList.addAll(data.getList());
        }
        mAdapter.notifyDataSetChanged();
        // data.getPages() is the total page count. With 3 pages, load-more is disabled once page
        // reaches 3 and stays enabled on page 2. A reply reporting 0 pages disables it already at
        // page 1.
        if (page >= data.getPages()) {
            // 没有更多数据
            mRefreshLayout.setEnableLoadMore(false);
        } else {
            mRefreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    public void requestListFailure() {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        // Every refresh path sets page to 1, so a page above 1 means a load-more failed.
        if (page > 1) {
            page--;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or non-OK results are ignored, so leaving the detail screen without RESULT_OK
        // does not reload.
        if (RESULT_OK != resultCode) {
            return;
        }

        switch (requestCode) {
            case 31001: // 刷新列表
                page = 1;
                requestList(true, true);
                break;
        }
    }


    @Override
    public void getEventBusData(EventBusMode mode) {
        // Only CRM_REFRESH_ORDER_LIST events trigger a reload, from page 1 and with no dialog.
        // Null modes and other event types are ignored.
        if (mode != null) {
            if (mode.getEventBusType() == EventBusType.CRM_REFRESH_ORDER_LIST) {
                // 主动触发自动刷新
                page = 1;
                requestList(true, false);
            }
        }
    }

    @Override
    protected String setTopBarTitle() {
        return "订单记录";
    }

    /**
     * Fills the shared order-manage item layout with order data. tv1 and tv2 get fixed labels for
     * order number and creation time, tv_order_money shows the order id, and tv_business_name
     * shows the creation time.
     */
    private class OrderRecordAdapter extends BaseQuickAdapter<OrderManageListVO.ListBean, BaseViewHolder> {

        public OrderRecordAdapter() {
            super(R.layout.order_item_order_manage);
        }

        @Override
        protected void convert(BaseViewHolder helper, OrderManageListVO.ListBean item) {
            SimpleDraweeView imgHead = helper.getView(R.id.img_head);
            TextView tvTitle = helper.getView(R.id.tv_title);
            TextView tvOrder_number = helper.getView(R.id.tv1);
            TextView tvOrder_count = helper.getView(R.id.tv_order_money);
            TextView tvStatusLabel = helper.getView(R.id.tv2);
            TextView tvStatusVaule = helper.getView(R.id.tv_business_name);
            TextView tvUser = helper.getView(R.id.tv_name);
            CRMUtils.setText(tvTitle, item.getOrderName());
            CRMUtils.setText(tvOrder_number, "订单编号");
            CRMUtils.setText(tvOrder_count, item.getOrderId());

            CRMUtils.setText(tvStatusLabel, "创建时间");
            CRMUtils.setText(tvStatusVaule, item.getCreateTime());
            CRMUtils.setText(tvUser, item.getJoinUserName());
            // Loads the avatar of the row's join user into the head image.
            FrescoUtil.loadImage(imgHead, item.getJoinUserHeadUrl());
        }
    }
}
