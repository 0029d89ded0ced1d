/*
 * Shows the user's purchase records in a paged list. initView sets up the list with an empty-state
 * view and requests page 1. The presenter posts the request and calls back queryOrderDataLIst,
 * which replaces the rows on page 1 and appends them on later pages. Tapping the invoice text in a
 * row serializes that order to JSON and opens InvoiceActivity with it.
 */
package com.brarerix.common.marketnew.purchaserecords;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.common.R;
import com.brarerix.common.market.invoice.InvoiceActivity;
import com.brarerix.common.model.result.ResponseOrderDataVO;
import com.brarerix.mvp.BaseMVPActivity;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.socks.library.KLog;

import java.util.List;

public class PurchaseRecordsActivity extends BaseMVPActivity<PurchaseRecordsContract.View, PurchaseRecordsPresenter> implements
        PurchaseRecordsContract.View, OnRefreshLoadMoreListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    private RecyclerView mRecordRV;
    private PurchaseRecordAdapter mAdapter;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * A 1-based page counter shared by loadData and queryOrderDataLIst. The callback reads it to
     * choose between replacing and appending, so it is set before the request is sent.
     */
    private int pageNum = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_purchase_record;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        mRecordRV = findViewById(R.id.recyclerView);
        mRefreshLayout = findViewById(R.id.refreshLayout_purchase_record);
        mRecordRV.setLayoutManager(new LinearLayoutManager(this));
        // Inflated against the list's parent with attachToRoot false, so the parent's layout
        // params apply; the adapter adds the view only while it has no data.
        View empty = LayoutInflater.from(this).inflate(R.layout.common_layout_empty_purchase_history, (ViewGroup) mRecordRV.getParent(), false);
        mAdapter = new PurchaseRecordAdapter(this);
        mAdapter.setEmptyView(empty);
        mRecordRV.setAdapter(mAdapter);
        // 分页查询
        loadData(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * down true resets to page 1, and false advances one page; for example, after pages 1 and 2 a
     * false call requests page 3.
     */
    private void loadData(boolean down) {
        if (down) {
            pageNum = 1;
        } else {
            pageNum++;
        }
        if (mPresenter == null) {
            ToastUtils.show("111111");
            KLog.d("1111111");
        }
        if (mRefreshLayout == null) {
            ToastUtils.show("222222222");
            KLog.d("222222222");
        }
        mPresenter.queryOrderDataLIst(pageNum, mRefreshLayout);
    }

    @Override
    protected String setTopBarTitle() {
        return "购买记录";
    }

    @Override
    protected void initListener() {
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {

    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {

    }

    @Override
    public void queryOrderDataLIst(List<ResponseOrderDataVO> list) {
        // Page 1 replaces all rows. Later pages are appended only when the current data does not
        // already contain every returned order, as compared by the orders' equals.
        if (pageNum == 1) {
            mAdapter.setNewData(list);
        } else {
            if (!mAdapter.getData().containsAll(list)) {
                mAdapter.addData(list);
            }
        }
        // Load-more is enabled only when more than 10 orders came back; for example, exactly 10
        // orders disables it.
        mRefreshLayout.setEnableLoadMore(list.size() > 10);
    }

    @Override
    public void queryOrderDataLIstError() {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        ResponseOrderDataVO vo = mAdapter.getData().get(position);
        if (vo == null) {
            return;
        }
        vo.getComboId();
        vo.getUpgradeId();
        // Only the invoice text is handled here; other child clicks reach this method and do
        // nothing. The order goes to InvoiceActivity as a JSON string under "bean".
        if (view.getId() == R.id.tv_invoice) {
            // 发票信息
            Intent intent = new Intent();
            intent.putExtra("bean", GsonUtils.toString(vo));
            startActivity(intent, InvoiceActivity.class);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }
}
