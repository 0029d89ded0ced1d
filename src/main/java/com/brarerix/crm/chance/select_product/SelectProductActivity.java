/*
 * Lets the user pick products from a paged, searchable list and passes the checked ones on to
 * CertainReportPriceActivity. What happens at start depends on the source_code extra. For 4, the
 * quotation records for the chance are fetched first, turned into product ids, and then the list
 * is loaded. For 5, the list loads straight away, and any other value starts with no request. The
 * presenter runs each request and calls back into the View methods here, while mList holds the
 * loaded rows and their checked flags for both the adapter and next(). Refresh, search, the
 * refresh event and a successful return from product detail all reload from page 1.
 */
package com.brarerix.crm.chance.select_product;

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
import com.brarerix.crm.chance.certain_report_price.CertainReportPriceActivity;
import com.brarerix.crm.chance.model.result.ProductRecordListData;
import com.brarerix.crm.chance.model.result.ProductRecordListVO;
import com.brarerix.crm.model.request.product.ProductListDTO;
import com.brarerix.crm.model.result.product.ProductListVO;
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
public class SelectProductActivity extends BaseMVPActivity<SelectProductContract.View, SelectProductPresenter>
        implements SelectProductContract.View, View.OnClickListener {

    private EditText mEtSearch;
    private RecyclerView mRvProduct;
    private SmartRefreshLayout mRefreshLayout;
    private TextView mTvSelectNum;
    private NoDoubleClickTextView mTvNext;

    private ProductAdapter mAdapter;
    /**
     * Holds every loaded row across pages, and each row's checked flag is the selection state, so
     * next() reads selections from here and a refresh, which clears this list, drops them.
     */
    private List<ProductListVO.ListBean> mList = new ArrayList<>();

    /**
     * Page number sent with the next request; set to 1 for any reload and to loadedPage + 1 for
     * load-more, then compared with the total page count after a success.
     */
    private int page = 1;
    // The last page whose data reached the list; 0 until the first load returns.
    private int loadedPage = 0;
    private int pageSize = 10;

    /**
     * Set from the launching intent. sourceCode picks the start-up request and the source_code
     * passed on in next(). productIds, when non-empty, restrict the query to those products and
     * switch the presenter to its other endpoint. dataJson is forwarded unchanged unless
     * requestRecordListSuccess replaces it.
     */
    private int sourceCode;
    private List<String> productIds;
    private String chanceId;
    private String dataJson;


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
        // Defaults to 1 when the extra is absent, which matches neither case of the switch below,
        // so no list is requested at start.
        sourceCode = getIntent().getIntExtra("source_code", 1);
        productIds = getIntent().getStringArrayListExtra("product_list");
        chanceId = getIntent().getStringExtra("chance_id");
        dataJson = getIntent().getStringExtra("order_have_own_list_bean");
        // Registers with the default EventBus so that getEventBusData can react to the product
        // list refresh event.
        EventBus.getDefault().register(this);

        mAdapter = new ProductAdapter();
        mAdapter.setEmptyView(CRMUtils.getEmptyView(this, "暂无数据"));
        mRvProduct.setLayoutManager(new LinearLayoutManager(this));
        mRvProduct.setAdapter(mAdapter);

        // The adapter is handed mList, and from here on the class edits mList and then calls
        // notify methods, so the rows shown and the rows read by next() come from the same list.
        mAdapter.setNewData(mList);

        // Case 4 waits for the quotation records before loading products, because
        // requestRecordListSuccess may replace productIds and dataJson first; case 5 loads at once
        // with a progress dialog.
        switch (sourceCode) {
            case 4:
                mPresenter.requestRecordList(true, chanceId);
                break;
            case 5:
                requestList(true, true);
                break;
        }
    }

    @Override
    protected void initListener() {
        mTvNext.setOnClickListener(this);

        // Opens product detail for the tapped row with request code 30002, and onActivityResult
        // reloads the list when that screen returns RESULT_OK.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent();
            intent.putExtra("product_id", mAdapter.getData().get(position).getProductId());
            startActivityForResult(intent, ProductDetailActivity.class, 30002);
        });

        // Only taps on the checkbox, registered in convert, toggle selection. The row's checked
        // flag flips and the counter text is stepped: with "2" showing, checking a row shows "3"
        // and unchecking one shows "1". The counter is only touched once it has text, which
        // requestListSuccess first sets to "0" on a refresh.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.checkBox) {
                ProductListVO.ListBean bean = mList.get(position);
                bean.setChecked(!bean.isChecked());
                mAdapter.notifyItemChanged(position);
                if (!TextUtils.isEmpty(mTvSelectNum.getText().toString())) {
                    int selectNum = Integer.parseInt(mTvSelectNum.getText().toString());
                    if (bean.isChecked()) {
                        mTvSelectNum.setText(String.valueOf(++selectNum));
                    } else {
                        mTvSelectNum.setText(String.valueOf(--selectNum));
                    }
                }
            }
        });

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page after the last one loaded is requested, so a failed load-more is asked
                // for again; requestListSuccess compares it against the total page count.
                page = loadedPage + 1;
                requestList(false, false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts at page 1 without a progress dialog; requestListSuccess
                // then replaces the rows and resets the counter.
                page = 1;
                requestList(true, false);
            }
        });

        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // Each text change reloads page 1 with the current text, so the list follows the
                // search box as the user types.
                page = 1;
                requestList(true, false);
            }
        });

        //键盘搜索事件
        mEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            // The search key only closes the keyboard and consumes the action, since typing
            // already ran the query; other actions return false for default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                closeKeyboard();
                return true;
            }
            return false;
        });
    }

    /**
     * Builds the query from current state: page, pageSize, and the trimmed search text as product
     * name. The team id is added only when a company id is stored. Without productIds, the same
     * text is also sent as product number with like type 1. With them, the ids are sent instead,
     * and that choice also decides the endpoint in the presenter.
     */
    private void requestList(boolean isRefresh, boolean isShowProgress) {
        ProductListDTO listDTO = new ProductListDTO();
        if (!TextUtils.isEmpty(SharedUtils.getCompanyId())) {
            listDTO.setTeamId(Long.parseLong(SharedUtils.getCompanyId()));
        }
        listDTO.setPageNum(page);
        listDTO.setPageSize(pageSize);
        listDTO.setProductName(mEtSearch.getText().toString().trim());
        if (CollectionUtils.isEmpty(productIds)) {
            listDTO.setLikeType(1);
            listDTO.setProductNumber(mEtSearch.getText().toString().trim());
        } else {
            listDTO.setProductIds(productIds);
        }
        mPresenter.requestList(isRefresh, isShowProgress, listDTO);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == mTvNext.getId()) {
            next();
        }
    }

    /**
     * Gathers checked rows from every loaded page, stopping with a toast when nothing is loaded or
     * nothing is checked. Source 4 is passed on as 6 and source 5 as 7, each with the chance id
     * and dataJson; other source codes send only the product list, as a JSON string.
     */
    private void next() {
        if (CollectionUtils.isEmpty(mList)) {
            ToastUtils.show("暂无产品可选择");
            return;
        }
        List<ProductListVO.ListBean> selectList = new ArrayList<>();
        for (ProductListVO.ListBean bean : mList) {
            if (bean.isChecked()) {
                selectList.add(bean);
            }
        }
        if (selectList.isEmpty()) {
            ToastUtils.show("请选择产品");
            return;
        }

        Intent intent = new Intent();
        switch (sourceCode) {
            case 4:
                intent.putExtra("source_code", 6);
                intent.putExtra("chance_id", chanceId);
                intent.putExtra("order_have_own_list_bean", dataJson);
                break;
            case 5:
                intent.putExtra("source_code", 7);
                intent.putExtra("chance_id", chanceId);
                intent.putExtra("order_have_own_list_bean", dataJson);
                break;
        }

        intent.putExtra("product_list", GsonUtils.toString(selectList));
        startActivity(intent, CertainReportPriceActivity.class);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        // Only a RESULT_OK return from product detail (30002) reloads, from page 1 and with a
        // progress dialog.
        switch (requestCode) {
            case 30002:
                page = 1;
                requestList(true, true);
                break;
        }
    }

    @Override
    public void getEventBusData(EventBusMode eventBusMode) {
        super.getEventBusData(eventBusMode);
        // Reloads from page 1 without a progress dialog when the product list refresh event
        // arrives.
        if (eventBusMode.getEventBusType().equals(EventBusType.CRM_REFRESH_PRODUCT_LIST)) {
            page = 1;
            requestList(true, false);
        }
    }

    @Override
    protected String setTopBarTitle() {
        return "选择产品";
    }

    @Override
    public void requestListSuccess(boolean isRefresh, ProductListVO data) {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        if (data == null) {
            return;
        }
        if (isRefresh) {
            mList.clear();
            mTvSelectNum.setText("0");
        }
        if (isRefresh || CollectionUtils.isNotEmpty(data.getList())) {
            loadedPage = page;
        }
        if (CollectionUtils.isNotEmpty(data.getList())) {
            mList.addAll(data.getList());
        }
        mAdapter.notifyDataSetChanged();
        if (page >= data.getPages()) {
            mRefreshLayout.setEnableLoadMore(false);
        } else {
            mRefreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    public void requestListFailure() {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    @Override
    public void requestRecordListSuccess(ProductRecordListData data) {
        if (data != null && CollectionUtils.isNotEmpty(data.getQueryOrderQuoteList())) {
            productIds = new ArrayList<>();
            dataJson = GsonUtils.toString(data.getQueryOrderQuoteList());
            for (ProductRecordListVO vo : data.getQueryOrderQuoteList()) {
                productIds.add(vo.getProductId());
            }
        }
        requestList(true, true);
    }


    private class ProductAdapter extends BaseQuickAdapter<ProductListVO.ListBean, BaseViewHolder> {

        public ProductAdapter() {
            super(R.layout.product_item_select);
        }

        @Override
        protected void convert(BaseViewHolder helper, ProductListVO.ListBean item) {
            ImageView checkBox = helper.getView(R.id.checkBox);
            helper.setVisible(R.id.view_line, false);
            checkBox.setVisibility(View.VISIBLE);
            if (item.isChecked()) {
                checkBox.setImageResource(R.drawable.ic_checkbox_checked);
            } else {
                checkBox.setImageResource(R.drawable.ic_checkbox_uncheck);
            }
            helper.addOnClickListener(R.id.checkBox);

            TextView tvProductName = helper.getView(R.id.tv_product_name);
            TextView tvProductNo = helper.getView(R.id.tv_product_no);
            TextView tvPriceTag = helper.getView(R.id.tv_price_tag);
            TextView tvProductPrice = helper.getView(R.id.tv_product_price);

            CRMUtils.setText(tvProductName, item.getProductName());
            CRMUtils.setText(tvProductNo, item.getProductNumber());
            CRMUtils.setMoneyText(tvPriceTag, false, null);
            tvProductPrice.setText(item.getProductStandardPrice());
        }
    }
}
