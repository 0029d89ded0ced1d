/*
 * Shows a paged, searchable list of the orders linked to one product, whose id arrives in the
 * "product_id" extra. initData sends the first request. After that, the search box,
 * pull-to-refresh, load-more and a return from an order detail each build a ProductConnectOrderDTO
 * from the shared page counter and the search text, and hand it to the presenter. The presenter
 * answers through requestListSuccess or requestListFailure, which replace or extend mList, update
 * the summary line and switch load-more on or off. Every path that starts over sets page to 1
 * first, and isRefresh reads page to decide whether results replace the list.
 */
package com.brarerix.crm.product.product_connect_order;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.order.order_detail.OrderDetailActivity;
import com.brarerix.mvp.BaseMVPActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * 关联订单
 */
public class ProductConnectOrderActivity extends BaseMVPActivity<ProductConnectOrderContract.View, ProductConnectOrderPresenter> implements ProductConnectOrderContract.View, View.OnClickListener {


    @Override
    protected int getLayoutId() {
        return R.layout.product_activity_connect_order;
    }

    /**
     * Empty because initData hides the shared top bar; the layout's own title view shows the
     * heading instead.
     */
    @Override
    protected String setTopBarTitle() {
        return "";
    }


    private ImageView mImgBack;
    private TextView mTvTitleTop;
    private TextView mTvCompanyName;
    private EditText mEtSearch;
    private TextView mTvResult;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    private OrderAdapter mAdapter;
    /**
     * The adapter gets this list in initData, and later updates only change its contents before
     * notifyDataSetChanged, so assigning a new list here would stop the screen from updating.
     */
    private List<ProductConnectOrderVO.ListBean> mList = new ArrayList<>();
    /**
     * One-based number of the page last requested; while it is 1, the next successful result
     * replaces the list instead of appending to it.
     */
    private int page = 1;

    private String productId;
    /**
     * Total linked-order count that the product detail screen passes in the "flag" extra; it is
     * the first figure in the summary line and is never changed here.
     */
    private int connectOrderNum;

    @Override
    protected void initView() {
        mImgBack = findViewById(R.id.img_back);
        mTvTitleTop = findViewById(R.id.tv_title_top);
        mTvCompanyName = findViewById(R.id.tv_company_name);
        mEtSearch = findViewById(R.id.et_search);
        mTvResult = findViewById(R.id.tv_result);
        mRecyclerView = findViewById(R.id.recycler_view);
        mRefreshLayout = findViewById(R.id.refreshLayout);
    }

    @Override
    protected void initData() {
        getTopbarView().hideTopBar();

        productId = getIntent().getStringExtra("product_id");
        connectOrderNum = getIntent().getIntExtra("flag",0);
        mTvTitleTop.setText("相关订单列表");
        BaseUtils.setCompanyNameAndState(mTvCompanyName);


        // Until a response arrives, the visible count reads 0.
        mTvResult.setText(String.format("关联订单：%d个   权限范围内可查看到：0个",connectOrderNum));
        mAdapter = new OrderAdapter();
        mAdapter.setEmptyView(CRMUtils.getEmptyView(this,"暂无订单"));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setNewData(mList);

        // Only this first load passes true, so only it shows a progress dialog; later searches,
        // refreshes and page loads run without one.
        requestList(true);
    }

    @Override
    protected void initListener() {
        mImgBack.setOnClickListener(this);
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every text change, each keystroke included, starts again from page 1 and uses
                // the current trimmed text as the order name filter.
                page = 1;
                requestList(false);
            }
        });
        // The search key only hides the keyboard, because afterTextChanged has already sent the
        // query.
        mEtSearch.setOnEditorActionListener((v, i, event) -> {
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                closeKeyboard();
                return true;
            }
            return false;
        });
        // Opens the order detail with request code 0, so a RESULT_OK return reloads the list in
        // onActivityResult.
        mAdapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            Intent intent = new Intent();
            intent.putExtra("order_id",mAdapter.getData().get(position).getOrderId());
            startActivityForResult(intent, OrderDetailActivity.class, 0);
        });
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page moves forward before the request goes out, and requestListFailure moves
                // it back, so a failed load-more can be retried at the same page.
                page ++;
                requestList(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                requestList(false);
            }
        });

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == mImgBack.getId()){
            finish();
        }
    }

    /**
     * Builds the query from current state: page, a fixed page size of 10, the product id, and the
     * trimmed search text, which may be empty.
     */
    private void requestList(boolean isLoading) {
        ProductConnectOrderDTO dto = new ProductConnectOrderDTO();
        dto.setPage(page);
        dto.setLimit(10);
        dto.setProductId(productId);
        dto.setOrderName(mEtSearch.getText().toString().trim());
        mPresenter.requestList(isLoading,dto);
    }

    @Override
    public void requestListSuccess(ProductConnectOrderVO result) {
        // Both indicators are stopped on every response, so whichever one is spinning stops even
        // when result is null and nothing else changes.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        if (result == null){
            return;
        }
        // The second figure is result's total, the number of linked orders this user is allowed to
        // see.
        mTvResult.setText(String.format("关联订单：%d个   权限范围内可查看到：%d个",connectOrderNum,result.getTotal()));
        // On page 1 the old rows are dropped, so a refresh or search shows only the new results;
        // later pages are appended.
        if (isRefresh()){
            mList.clear();
        }
        if (CollectionUtils.isNotEmpty(result.getList())) {
            mList.addAll(result.getList());
        }
        mAdapter.notifyDataSetChanged();
        // Load-more stays on only while pages remain. With pages = 3, page 2 enables it and page 3
        // disables it; pages = 0 also disables it.
        if (page >= result.getPages()) {
            mRefreshLayout.setEnableLoadMore(false);
        } else {
            mRefreshLayout.setEnableLoadMore(true);
        }

    }

    @Override
    public void requestListFailure() {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        // Any failure resets the visible count to 0 but keeps rows already shown.
        mTvResult.setText(String.format("关联订单：%d个   权限范围内可查看到：0个",connectOrderNum));
        // A failed page 1 leaves page at 1. A failed later page rolls back: if load-more from 2 to
        // 3 fails, page returns to 2.
        if (!isRefresh()) {
            page--;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as backing out of the order detail, leaves the
        // list as it is.
        if (resultCode != Activity.RESULT_OK) return;
        switch (requestCode) {
            case 0:
                page = 1;
                requestList(false);
                break;
        }
    }

    /**
     * 判断是否是刷新
     */
    private boolean isRefresh() {
        return page == 1;
    }

    /**
     * Binds each linked order into the shared order list item layout.
     */
    public class OrderAdapter extends BaseQuickAdapter<ProductConnectOrderVO.ListBean, BaseViewHolder> {

        public OrderAdapter() {
            super(R.layout.order_item_manage);
        }

        @Override
        protected void convert(BaseViewHolder helper, ProductConnectOrderVO.ListBean item) {
            helper.setGone(R.id.view_top, true);
            FrescoUtil.loadImage((SimpleDraweeView) helper.getView(R.id.img_head),item.getUserHeadUrl());
            TextView mTvTitle = helper.getView(R.id.tv_title);
            TextView mTvOrderMoney = helper.getView(R.id.tv_order_money);
            TextView mTvBusinessName = helper.getView(R.id.tv_business_name);
            TextView mTvName = helper.getView(R.id.tv_name);
            TextView mTvWaitPaymentMoney = helper.getView(R.id.tv_wait_payment_money);
            TextView mTvSignDate = helper.getView(R.id.tv_sign_date);

            CRMUtils.setText(mTvTitle,item.getOrderName());
            CRMUtils.setMoneyText(mTvOrderMoney,true,item.getOrderMarketMoney());
            // TextUtils.isEmpty is true for null as well as "", so a missing outstanding amount
            // shows as 0 instead of blank.
            if (TextUtils.isEmpty(item.getAwaitBackMoney())){
                CRMUtils.setMoneyText(mTvWaitPaymentMoney,true,"0");
            }else{
                CRMUtils.setMoneyText(mTvWaitPaymentMoney,true,item.getAwaitBackMoney());
            }
            CRMUtils.setText(mTvSignDate,item.getSignBillTime());
            CRMUtils.setText(mTvBusinessName,item.getCustomerName());
            CRMUtils.setText(mTvName,item.getUserName());

        }
    }
}
