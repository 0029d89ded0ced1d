/*
 * Shows the product records of one order with its standard and sale totals, and lets the user
 * delete a record through a bottom dialog. All records arrive in one response, so load-more is
 * off, and pull-to-refresh or a successful delete simply reloads everything. Each successful load
 * replaces the shared list, redraws the totals and posts an ORDER_ORDER_PRODUCT_DELETE event on
 * the default EventBus.
 */
package com.brarerix.crm.common.mine_product_record_fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.network.HttpFailure;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.dialog.BottomDialog;
import com.brarerix.crm.dialog.DialogItemBean;
import com.brarerix.crm.model.ProductRecordBean;
import com.brarerix.crm.model.ProductRecordListBean;
import com.brarerix.mvp.BaseMVPFragment;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * @desc 产品记录列表
 */
public class MyProductRecordListFragment extends BaseMVPFragment<MyProductRecordListContract.View, MyProductRecordListPresenter> implements MyProductRecordListContract.View {
    private RecyclerView mRv;
    private MyProductRecordListAdapter mAdapter;
    /**
     * The adapter gets this same list in initData, and it is cleared and refilled on every
     * successful load.
     */
    public List<ProductRecordListBean> mList = new ArrayList<>();

    private String mOrderId;
    private TextView mTvProductOldPrice;
    private TextView mTvOrderSalePrice;
    private SmartRefreshLayout mRefresh;

    public static MyProductRecordListFragment newInstance(String order_id) {
        Bundle args = new Bundle();
        args.putString("order_id", order_id);
        MyProductRecordListFragment fragment = new MyProductRecordListFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.order_fragment_detail_product_record;
    }

    @Override
    protected void initView(View view) {
        mTvProductOldPrice = (TextView) view.findViewById(R.id.tv_product_old_price);
        mTvOrderSalePrice = (TextView) view.findViewById(R.id.tv_order_sale_price);
        mRv = (RecyclerView) view.findViewById(R.id.rv);
        mRefresh = (SmartRefreshLayout) view.findViewById(R.id.refresh);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);

        Bundle arguments = getArguments();
        mOrderId = arguments == null ? "" : arguments.getString("order_id");

        mAdapter = new MyProductRecordListAdapter();
        mAdapter.setEmptyView(CRMUtils.getEmptyView(getContext(), false, "暂无数据"));
        mAdapter.setFooterView(CRMUtils.getFooterView(getContext(), mRv, false));
        mRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mRv.setAdapter(mAdapter);
        mAdapter.setNewData(mList);
        // Load-more stays off because one request returns the full record list.
        mRefresh.setEnableLoadMore(false);

        requestList(false);
    }

    @Override
    protected void initListener() {
        // Only taps on the delete icon, which the adapter registers, open the dialog.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.img_delete) {
                showDeleteDialog(position);
            }
        });
        mRefresh.setOnRefreshListener(refreshLayout -> requestList(false));
    }

    public void requestList(boolean showProgress) {
        mPresenter.requestList(showProgress, mOrderId);
    }

    @Override
    public void requestDataSuccess(ProductRecordBean bean) {
        // The refresh indicator is stopped before the null check, so a null body does not leave it
        // spinning.
        mRefresh.finishRefresh();
        if (bean == null) return;

        // The two totals come from the order-level fields of the response, not from summing the
        // rows.
        CRMUtils.setMoneyText(mTvProductOldPrice, false, bean.getOrderStandardPrice());
        CRMUtils.setMoneyText(mTvOrderSalePrice, false, bean.getOrderTotalPrice());
        List<ProductRecordListBean> list = bean.getQueryOrderQuoteVOList();
        mList.clear();
        if (CollectionUtils.isNotEmpty(list)) {
            mList.addAll(list);
        }
        mAdapter.notifyDataSetChanged();
        // The event is posted after every successful load, including the first one and the reloads
        // after a delete.
        EventBusMode bus = new EventBusMode(EventBusType.ORDER_ORDER_PRODUCT_DELETE);
        EventBus.getDefault().post(bus);
    }

    private void showDeleteDialog(int position) {
        List<DialogItemBean> deleteList = new ArrayList<>();
        deleteList.add(new DialogItemBean("删除", Color.parseColor("#FF3B30")));
        // The dialog has a single item, so any selection deletes the record at the position
        // captured when the dialog opened.
        new BottomDialog(getContext(), deleteList, index -> {
            mPresenter.deleteRecord(mList.get(position).getProductQuoteId());
        }).show();
    }

    @Override
    public void deleteSuccess() {
        // The list is reloaded rather than the row being removed locally, which also refreshes the
        // totals.
        requestList(true);
    }

    @Override
    public void deleteFailure(HttpFailure failure) {
        // A toast appears only for failure code 905400063 with a non-empty message; any other
        // failure shows nothing.
        if (failure != null && failure.getCode() == 905400063 && !TextUtils.isEmpty(failure.getMsg())) {
            ToastUtils.show(failure.getMsg());
        }
    }
}
