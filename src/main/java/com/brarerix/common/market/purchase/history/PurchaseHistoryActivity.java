/*
 * Shows the signed-in company's purchase records in a paged list inside a pull-to-refresh layout.
 * Every resume, refresh and load-more gesture goes through loadData, which sets pageNum and asks
 * the presenter for that page. The presenter reports the rows back through queryOrderDataLIst. The
 * pageNum field is shared between the two: the request sets it, and the reply handler reads it to
 * decide whether to replace the list or append to it. Tapping the invoice view on a row sends that
 * row, as JSON, to the invoice screen.
 */
package com.brarerix.common.market.purchase.history;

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
import com.brarerix.common.market.purchase.adapter.PurchaseHistoryAdapter;
import com.brarerix.common.model.result.ResponseOrderDataVO;
import com.brarerix.mvp.BaseMVPActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 *  购买记录
 *
 */
public class PurchaseHistoryActivity extends BaseMVPActivity<PurchaseHistoryContract.View, PurchaseHistoryPresenter>
        implements PurchaseHistoryContract.View, OnRefreshLoadMoreListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener{

    private PurchaseHistoryAdapter mAdapter;
    private SmartRefreshLayout mSmartRefreshLayout;
    /**
     * The page being requested. loadData sets it before each request and queryOrderDataLIst reads
     * it when the reply arrives, so it must still hold the page whose reply is pending.
     */
    private int pageNum = 1;
    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_purchase_history;
    }

    @Override
    protected String setTopBarTitle() {
        return getString(R.string.common_purchase_history);
    }

    @Override
    protected void initView() {
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        mSmartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Inflated against the RecyclerView's parent with attachToRoot false, so its layout params
        // resolve without adding it to the tree. The adapter shows it while it holds no rows.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.common_layout_empty_purchase_history, (ViewGroup) recyclerView.getParent(), false);
        mAdapter = new PurchaseHistoryAdapter(this);
        mAdapter.setEmptyView(emptyView);
        recyclerView.setAdapter(mAdapter);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because initData is empty, this is the first load as well. Each later return to the
        // screen also resets to page 1 and replaces the list.
        loadData(true);
    }

    /**
     * A refresh resets to page 1, while load-more increments first, so from page 2 the next
     * request asks for page 3. pageNum keeps the new value whatever the reply turns out to be.
     */
    private void loadData(boolean isRefresh) {
        if (isRefresh) {
            pageNum = 1;
        } else {
            pageNum++;
        }
        mPresenter.queryOrderDataLIst(pageNum, mSmartRefreshLayout);
    }
    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(this);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        loadData(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        loadData(true);
    }

    @Override
    public void queryOrderDataLIst(List<ResponseOrderDataVO> data) {
        // Page 1 replaces the whole list. A later page is appended unless every returned row is
        // already present according to the rows' equals, which skips a page that arrives twice.
        if (pageNum == 1) {
            mAdapter.setNewData(data);
        } else if (!mAdapter.getData().containsAll(data)) {
            mAdapter.addData(data);
        }
        // Load-more stays enabled only when the page has more than 10 rows: 11 rows keeps it on,
        // while exactly 10 turns it off. Empty pages never reach here, because the presenter sends
        // them to queryOrderDataLIstError.
        mSmartRefreshLayout.setEnableLoadMore(data.size() > 10);
    }

    @Override
    public void queryOrderDataLIstError() {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        ResponseOrderDataVO bean = mAdapter.getData().get(position);
        if (bean == null) return;
        bean.getComboId();
        bean.getUpgradeId();
        int viewId = view.getId();
        // Only the invoice view acts. The row is serialised with GsonUtils and passed under the
        // extra key "bean".
        if (viewId == R.id.tv_invoice){
            Intent intent = new Intent();
            intent.putExtra("bean", GsonUtils.toString(bean));
            startActivity(intent,InvoiceActivity.class);
        }
    }
}
