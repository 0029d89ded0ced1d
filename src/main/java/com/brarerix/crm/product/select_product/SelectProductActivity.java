/*
 * Lists products a page at a time so the user can tick them, then sends the ticked ones to
 * CertainReportPriceActivity. initData reads the intent extras and starts the first load.
 * requestList builds a ProductListDTO from the team id, page and search text, and the presenter
 * answers through requestListSuccess, which fills mList, or requestListFailure, which steps the
 * page back. Pull-down, search edits, a detail screen that returns RESULT_OK and a product-list
 * EventBus event each reset page to 1 and reload.
 */
package com.brarerix.crm.product.select_product;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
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
import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.model.request.product.ProductListDTO;
import com.brarerix.crm.model.result.product.ProductListVO;
import com.brarerix.crm.product.certain_report_price.CertainReportPriceActivity;
import com.brarerix.crm.product.product_detail.ProductDetailActivity;
import com.brarerix.mvp.BaseMVPActivity;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * 选择产品
 */
public class SelectProductActivity extends BaseMVPActivity<SelectProductContract.View, SelectProductPresenter> implements SelectProductContract.View, View.OnClickListener {

    private EditText mEtSearch;
    private RecyclerView mRvProduct;
    private SmartRefreshLayout mRefreshLayout;
    private TextView mTvSelectNum;
    private NoDoubleClickTextView mTvNext;

    /**
     * Caller's mode from the source_code extra, default 1; next() maps incoming 1, 2, 3 and 4 to
     * outgoing 1, 2, 4 and 6 and chooses which of orderId and dataJson to forward.
     */
    private int sourceCode;
    /**
     * Optional fixed product ids from the caller; when non-empty they go into the DTO, and the
     * presenter then posts to its second endpoint instead of the search one.
     */
    private List<String> productIds;
    private String orderId;
    private String dataJson;

    private ProductAdapter mAdapter;
    /**
     * Backing rows handed to the adapter in initData; requestListSuccess clears or appends to it
     * before notifying, next() reads each bean's checked flag from it, and the checkbox handler
     * reads it by adapter position.
     */
    private List<ProductListVO.ListBean> mList = new ArrayList<>();
    /**
     * One-based page number: load-more increments it before requesting, every refresh path sets it
     * to 1, and requestListFailure steps it back after a failed load-more.
     */
    private int page = 1;
    private int pageSize = 10;

    @Override
    protected int getLayoutId() {
        return R.layout.product_activity_select_product;
    }

    @Override
    protected void initView() {
        mEtSearch = findViewById(R.id.et_search);
        mRvProduct = findViewById(R.id.rv_product);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mTvSelectNum = findViewById(R.id.tv_select_num);
        mTvNext = findViewById(R.id.tv_next);
    }

    @Override
    protected void initData() {

        // A missing source_code falls back to 1; product_list may be null, which requestList
        // treats like an empty list through CollectionUtils.isEmpty.
        sourceCode = getIntent().getIntExtra("source_code", 1);
        productIds = getIntent().getStringArrayListExtra("product_list");
        orderId = getIntent().getStringExtra("order_id");
        dataJson = getIntent().getStringExtra("order_have_own_list_bean");

        // Registration lets getEventBusData receive the refresh event that reloads the list.
        EventBus.getDefault().register(this);

        mAdapter = new ProductAdapter();
        // 空界面
        mAdapter.setEmptyView(CRMUtils.getEmptyView(this, "暂无数据"));
        mRvProduct.setLayoutManager(new LinearLayoutManager(this));
        mRvProduct.setAdapter(mAdapter);

        mAdapter.setNewData(mList);

        // The first load is a refresh with a progress dialog; later refreshes from pull-down,
        // search edits or events pass false and show none.
        requestList(true, true);
    }

    @Override
    protected void initListener() {
        mTvNext.setOnClickListener(this);

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            ProductListVO.ListBean bean = mAdapter.getData().get(position);
            Intent intent = new Intent();
            intent.putExtra("product_id", bean.getProductId());
            // Request code 0x7532 is matched in onActivityResult, which reloads page 1 when the
            // detail screen returns RESULT_OK.
            startActivityForResult(intent, ProductDetailActivity.class, 0x7532);
        });

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.checkBox: {
                    // 选中
                    ProductListVO.ListBean bean = mList.get(position);
                    bean.setChecked(!bean.isChecked());

                    mAdapter.notifyItemChanged(position);
                    if (!TextUtils.isEmpty(mTvSelectNum.getText().toString())) {
                        int selectNum = Integer.parseInt(mTvSelectNum.getText().toString());
                        if (bean.isChecked()) {
                            selectNum++;
                        } else {
                            selectNum--;
                        }
                        mTvSelectNum.setText(String.valueOf(selectNum));
                    }
                    break;
                }

                default:
                    break;
            }
        });

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Increments before the request so the DTO asks for the next page.
                page++;
                requestList(false, false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                requestList(true, false);
            }
        });

        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every text edit reloads page 1 without a dialog, so typing sends one request per
                // change.
                page = 1;
                requestList(true, false);
            }
        });

        // 点击键盘搜索键时关闭键盘
        mEtSearch.setOnEditorActionListener((view, actionId, event) -> {
            // The search key only hides the keyboard, because the text watcher has already
            // requested results; returning true consumes the action.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                closeKeyboard();
                return true;
            }
            return false;
        });
    }

    private void requestList(boolean isRefresh, boolean showProgress) {
        ProductListDTO data = new ProductListDTO();
        // A team id is sent only when a company id is stored, and Long.parseLong needs it to be
        // numeric.
        if (!TextUtils.isEmpty(SharedUtils.getCompanyId())) {
            data.setTeamId(Long.parseLong(SharedUtils.getCompanyId()));
        }
        data.setPageNum(page);
        data.setPageSize(pageSize);
        // The search text always goes in as product name; with no fixed ids it is also sent as
        // product number with like type 1, while with fixed ids only the name and the ids are
        // sent.
        data.setProductName(mEtSearch.getText().toString().trim());

        // 未指定产品时按名称或编号模糊搜索
        if (CollectionUtils.isEmpty(productIds)) {
            data.setLikeType(1);
            data.setProductNumber(mEtSearch.getText().toString().trim());
        } else {
            data.setProductIds(productIds);
        }
        mPresenter.requestList(isRefresh, showProgress, data);
    }

    @Override
    protected String setTopBarTitle() {
        return "选择产品";
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == mTvNext.getId()) {

            next();
        }
    }

    private void next() {
        // Stops with a toast when no rows are loaded, and again when none is ticked; ticked beans
        // are collected in list order.
        if (CollectionUtils.isEmpty(mList)) {
            ToastUtils.show("暂无产品可选择");
            return;
        }

        List<ProductListVO.ListBean> nextNeedList = new ArrayList<>();
        for (int i = 0, length = mList.size(); i < length; i++) {
            ProductListVO.ListBean productBean = mList.get(i);
            if (productBean.isChecked()) {
                nextNeedList.add(productBean);
            }
        }
        if (nextNeedList.isEmpty()) {
            ToastUtils.show("请选择产品");
            return;
        }

        Intent intent = new Intent();
        // Case 1 forwards the order id, case 2 the bean JSON, and cases 3 and 4 become 4 and 6
        // with both; any other value sends no source_code or order data.
        switch (sourceCode) {
            case 1: {
                intent.putExtra("source_code", 1);
                intent.putExtra("order_id", orderId);
                break;
            }
            case 2: {
                intent.putExtra("source_code", 2);
                intent.putExtra("order_have_own_list_bean", dataJson);
                break;
            }
            case 3: {
                intent.putExtra("source_code", 4);
                intent.putExtra("order_id", orderId);
                intent.putExtra("order_have_own_list_bean", dataJson);
                break;
            }
            case 4: {
                intent.putExtra("source_code", 6);
                intent.putExtra("order_id", orderId);
                intent.putExtra("order_have_own_list_bean", dataJson);
                break;
            }
            
            default:
                break;
        }

        // The ticked beans go out as one JSON string under product_list, a different form from the
        // id list this screen receives under the same key.
        intent.putExtra("product_list", GsonUtils.toString(nextNeedList));
        startActivity(intent, CertainReportPriceActivity.class);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, including a cancelled detail screen, leaves the list
        // unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case 0x7532: {
                page = 1;
                requestList(true, true);
                break;
            }

            default:
                break;
        }
    }

    @Override
    public void getEventBusData(EventBusMode eventBusMode) {
        super.getEventBusData(eventBusMode);
        // Reloads page 1 without a dialog when a product-list refresh event is posted.
        if (eventBusMode.getEventBusType().equals(EventBusType.CRM_REFRESH_PRODUCT_LIST)) {
            page = 1;
            requestList(true, false);
        }
    }

    @Override
    public void requestListSuccess(boolean isRefresh, ProductListVO productListVO) {
        // Both indicators are stopped before the null check, so a null body still ends the
        // spinner.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();

        if (productListVO == null) {
            return;
        }

        if (isRefresh) {
            mList.clear();
            // A refresh drops every row, ticked ones included, so the counter is reset to 0 to
            // stay in step with the flags.
            mTvSelectNum.setText("0");
        }

        if (CollectionUtils.isNotEmpty(productListVO.getList())) {
            mList.addAll(productListVO.getList());
        }
        mAdapter.notifyDataSetChanged();

        // Load-more is turned off once the current page reaches the page count: page 3 of 3
        // disables it, page 2 of 3 enables it, and a result with 0 pages also disables it.
        if (page >= productListVO.getPages()) {
            mRefreshLayout.setEnableLoadMore(false);
        } else {
            mRefreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    public void requestListFailure() {
        // Stops the indicators and leaves the current list unchanged. Every refresh path sets page
        // to 1, so a page above 1 was advanced by a failed load-more and is stepped back.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        if (page > 1) {
            page--;
        }
    }

    private class ProductAdapter extends BaseQuickAdapter<ProductListVO.ListBean, BaseViewHolder> {

        public ProductAdapter() {
            super(R.layout.product_item_select);
        }

        @Override
        protected void convert(BaseViewHolder helper, ProductListVO.ListBean item) {
            // 是否选中
            ImageView checkBox = helper.getView(R.id.checkBox);
            // The divider is hidden and the checkbox made visible on every bind because rows are
            // reused; addOnClickListener sends taps on the box to the item-child listener, not the
            // item listener.
            helper.setVisible(R.id.view_line, false);
            checkBox.setVisibility(View.VISIBLE);
            if (item.isChecked()) {
                checkBox.setImageResource(R.drawable.ic_checkbox_checked);
            } else {
                checkBox.setImageResource(R.drawable.ic_checkbox_uncheck);
            }
            helper.addOnClickListener(R.id.checkBox);

            // 产品名称
            TextView tvProductName = helper.getView(R.id.tv_product_name);
            // 产品编号
            TextView tvProductNo = helper.getView(R.id.tv_product_no);
            // 价格币种
            TextView tvPriceTag = helper.getView(R.id.tv_price_tag);
            // 价格
            TextView tvPrice = helper.getView(R.id.tv_product_price);

            CRMUtils.setText(tvProductName, item.getProductName());
            CRMUtils.setText(tvProductNo, item.getProductNumber());
            CRMUtils.setMoneyText(tvPriceTag, false, null);

            // The standard price is shown as received, while name and number go through
            // CRMUtils.setText.
            tvPrice.setText(item.getProductStandardPrice());
        }
    }
}
