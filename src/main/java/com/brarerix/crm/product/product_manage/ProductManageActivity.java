/*
 * Shows a paged, searchable product list with a sort drop-down and a "more" filter pop-up, loading
 * each page through the presenter. Every action that changes the query (typing, a sort pick,
 * completing the filter pop-up, pull-to-refresh, returning from the create or detail screen, or a
 * product-list refresh event) sets page to 1 and calls requestList. requestList builds a
 * ProductListDTO from the search text, mTimeTypeModel and mFilterIntentModel. The presenter
 * answers through requestListSuccess or requestListFailure, which either replace or extend mList,
 * the list the adapter displays.
 */
package com.brarerix.crm.product.product_manage;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.chance.model.result.ChanceListBean;
import com.brarerix.crm.common.filter_pop.CrmFilterTypeListPopWindow;
import com.brarerix.crm.model.TypeModel;
import com.brarerix.crm.model.request.product.ProductListDTO;
import com.brarerix.crm.model.result.order.OrderManageListVO;
import com.brarerix.crm.model.result.product.ProductListVO;
import com.brarerix.crm.product.create_product.CreateProductActivity;
import com.brarerix.crm.product.product_detail.ProductDetailActivity;
import com.brarerix.crm.product.product_filter_select_chance.ProductFilterSelectChanceActivity;
import com.brarerix.crm.product.product_filter_select_order.ProductFilterSelectOrderActivity;
import com.brarerix.crm.utils.DataUtils;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.organization.model.SingleTeamOrganization;
import com.facebook.drawee.view.SimpleDraweeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

public class ProductManageActivity extends BaseMVPActivity<ProductManageContract.View, ProductManagePresenter> implements ProductManageContract.View, View.OnClickListener {

    private ImageView mImgBack;
    private TextView mTvTitleTop;
    private TextView mTvCompanyName;
    private EditText mEtSearch;
    private TextView mTvFilterTime;
    private LinearLayout mLlFilterTime;
    private TextView mTvFilterMore;
    private LinearLayout mLlFilterMore;
    private RecyclerView mRvProduct;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * The adapter receives this same list through setNewData, so the success callback changes it
     * in place and then calls notifyDataSetChanged instead of handing the adapter a new list.
     */
    private List<ProductListVO.ListBean> mList = new ArrayList<>();
    private ProductAdapter mAdapter;
    /**
     * One-based page number sent as pageNum: set back to 1 by every refresh path, raised by
     * load-more before the request, and lowered again by requestListFailure.
     */
    private int page = 1;

    private CrmFilterTypeListPopWindow mTimePopWindow;
    /**
     * The current sort choice, whose dictionary id is parsed into the DTO's sort value; it starts
     * as the first entry of the sort list, which isSelectSort treats as the unhighlighted default.
     */
    private TypeModel mTimeTypeModel;
    /**
     * Built anew each time the filter opens; onActivityResult for request codes 0 and 1 writes
     * into whichever instance was built last.
     */
    private ProductFilterPopWindow mMoreFilterPopWindow;
    private ImageView mImgAdd;
    /**
     * The filters in force, replaced only in the pop-up's onComplete; requestList reads its three
     * lists on every request.
     */
    private ProductFilterIntentBean mFilterIntentModel = new ProductFilterIntentBean();

    @Override
    protected int getLayoutId() {
        return R.layout.product_activity_product_manage;
    }

    @Override
    protected void initView() {
        mImgBack = findViewById(R.id.img_back);
        mTvTitleTop = findViewById(R.id.tv_title_top);
        mTvCompanyName = findViewById(R.id.tv_company_name);
        mEtSearch = findViewById(R.id.et_search);
        mTvFilterTime = findViewById(R.id.tv_filter_time);
        mLlFilterTime = findViewById(R.id.ll_filter_time);
        mTvFilterMore = findViewById(R.id.tv_filter_more);
        mLlFilterMore = findViewById(R.id.ll_filter_more);
        mRvProduct = findViewById(R.id.rv_product);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mImgAdd = findViewById(R.id.img_add);
    }

    @Override
    protected void initData() {
        // Registration lets getEventBusData receive the product-list refresh event.
        EventBus.getDefault().register(this);
        getTopbarView().hideTopBar();
        CRMUtils.setText(mTvTitleTop, "产品管理");

        BaseUtils.setCompanyNameAndState(mTvCompanyName);
        mAdapter = new ProductAdapter();
        mAdapter.setEmptyView(CRMUtils.getEmptyView(this, false, "暂无数据"));
        mRvProduct.setLayoutManager(new LinearLayoutManager(this));
        mRvProduct.setAdapter(mAdapter);
        mAdapter.setNewData(mList);

        // This must be set before the first requestList, because requestList parses its dictionary
        // id.
        mTimeTypeModel = DataUtils.getProductFilterSortList().get(0);
        mTvFilterTime.setText(mTimeTypeModel.getDictionaryName());
        setFilterTextColor(mTvFilterTime, false, false);
        setFilterTextColor(mTvFilterMore, false, false);

        // The first load shows a progress dialog; pull-to-refresh, typing and bus events do not.
        requestList(true, true);
    }

    @Override
    protected void initListener() {
        mImgBack.setOnClickListener(this);
        mImgAdd.setOnClickListener(this);
        mLlFilterTime.setOnClickListener(this);
        mLlFilterMore.setOnClickListener(this);
        // Opens the detail screen with the row's product id under request code 30002, so an OK
        // result reloads page 1.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent();
            intent.putExtra("product_id", mAdapter.getData().get(position).getProductId());
            startActivityForResult(intent, ProductDetailActivity.class, 30002);
        });
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                requestList(true, false);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request; if the request fails, requestListFailure
                // lowers it again so the same page is asked for next time.
                page++;
                requestList(false, false);
            }
        });
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit, including clearing the field, starts again from page 1 without a
                // progress dialog.
                page = 1;
                requestList(true, false);
            }
        });
        mEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            // The search key only hides the keyboard, because the text watcher has already started
            // the query.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                closeKeyboard();
                return true;
            }
            return false;
        });
    }

    @Override
    protected String setTopBarTitle() {
        return "产品管理";
    }

    /**
     * Builds the query from current screen state and passes both flags to the presenter unchanged,
     * so the success callback knows whether to replace or append.
     */
    private void requestList(boolean isRefresh, boolean showLoading) {
        ProductListDTO dto = new ProductListDTO();
        // The team id is set only when a company id is stored; Long.parseLong throws on a
        // non-numeric value.
        if (!TextUtils.isEmpty(SharedUtils.getCompanyId())) {
            dto.setTeamId(Long.parseLong(SharedUtils.getCompanyId()));
        }
        dto.setLikeType(1);
        dto.setPageNum(page);
        dto.setPageSize(10);
        // The same trimmed text goes into both the product name and the product number, so one box
        // searches either field.
        dto.setProductName(mEtSearch.getText().toString().trim());
        dto.setProductNumber(mEtSearch.getText().toString().trim());
        // The sort entries need numeric dictionary ids, or Integer.parseInt throws before the
        // request is sent.
        dto.setSort(Integer.parseInt(mTimeTypeModel.getDictionaryId()));
        List<Long> departmentIds = new ArrayList<>();
        // Each filter list is turned into a list of ids; an empty selection sends an empty list
        // rather than null.
        for (SingleTeamOrganization singleBean : mFilterIntentModel.getBelongToList()) {
            departmentIds.add(singleBean.getOrganizationId());
        }
        dto.setBelongToDepartments(departmentIds);
        List<String> orderIds = new ArrayList<>();
        for (OrderManageListVO.ListBean singleBean : mFilterIntentModel.getOrderList()) {
            orderIds.add(singleBean.getOrderId());
        }
        dto.setBelongToOrderIds(orderIds);
        List<String> chanceIds = new ArrayList<>();
        for (ChanceListBean singleBean : mFilterIntentModel.getChanceList()) {
            chanceIds.add(singleBean.getChanceId());
        }
        dto.setBelongToChanceIds(chanceIds);
        mPresenter.requestList(isRefresh, showLoading, dto);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == mImgBack.getId()) {
            finish();
        } else if (view.getId() == mLlFilterTime.getId()) {
            showFilterTimePopWindow();
        } else if (view.getId() == mLlFilterMore.getId()) {
            showFilterMorePopWindow();
        } else if (view.getId() == mImgAdd.getId()) {
            // Request code 30001 makes onActivityResult reload page 1 after a successful create.
            startActivityForResult(CreateProductActivity.class, 30001);
        }
    }

    private void showFilterTimePopWindow() {
        // The sort pop-up is built once and reused, so tapping the header again closes it instead
        // of opening a second one.
        if (mTimePopWindow == null) {
            // A sort pick stores the model, updates the label, closes the pop-up and reloads page
            // 1 with progress.
            mTimePopWindow = new CrmFilterTypeListPopWindow(this, DataUtils.getProductFilterSortList(), filterTypeModel -> {
                mTimeTypeModel = filterTypeModel;
                mTvFilterTime.setText(mTimeTypeModel.getDictionaryName());
                mTimePopWindow.dismiss();
                page = 1;
                requestList(true, true);
            });
            // On close, the arrow returns to its closed form, and the label stays highlighted only
            // when a non-default sort is chosen.
            mTimePopWindow.setOnDismissListener(() -> setFilterTextColor(mTvFilterTime, isSelectSort(), false));
        }
        if (mTimePopWindow.isShowing()) {
            mTimePopWindow.dismiss();
        } else {
            mTimePopWindow.showAsDropDown(mLlFilterTime);
            setFilterTextColor(mTvFilterTime, isSelectSort(), true);
        }
    }

    private void showFilterMorePopWindow() {
        // Only onComplete replaces mFilterIntentModel, and each opening refills a new pop-up from
        // it, so closing without completing leaves the active filters as they were.
        mMoreFilterPopWindow = new ProductFilterPopWindow(this, new ProductFilterPopWindow.OnFilterSelectListener() {
            @Override
            public void onSelectOrder() {
                // The order and chance pickers use request codes 0 and 1; their results come back
                // to this pop-up through onActivityResult.
                startActivityForResult(ProductFilterSelectOrderActivity.class, 0);
            }

            @Override
            public void onSelectChance() {
                startActivityForResult(ProductFilterSelectChanceActivity.class, 1);
            }

            @Override
            public void onComplete(ProductFilterIntentBean intentBean) {
                mFilterIntentModel = intentBean;
                mMoreFilterPopWindow.dismiss();
                page = 1;
                requestList(true, true);
            }
        });
        mMoreFilterPopWindow.setOnDismissListener(() -> setFilterTextColor(mTvFilterMore, hasMoreFilter(), false));
        mMoreFilterPopWindow.fillDefaultData(mFilterIntentModel);
        mMoreFilterPopWindow.showAsDropDown(mLlFilterTime);
        setFilterTextColor(mTvFilterMore, hasMoreFilter(), true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result is ignored for every code, so a dismissed picker leaves the pop-up's
        // selection unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 0: {
                // The picker returns the chosen items as a JSON string in the "list" extra; they
                // go only into the open pop-up and affect the query once the user completes it.
                List<OrderManageListVO.ListBean> selectList = GsonUtils.toList(data.getStringExtra("list"), OrderManageListVO.ListBean.class);
                mMoreFilterPopWindow.notifyOrderList(selectList);
                break;
            }
            case 1: {
                List<ChanceListBean> selectList = GsonUtils.toList(data.getStringExtra("list"), ChanceListBean.class);
                mMoreFilterPopWindow.notifyChanceList(selectList);
                break;
            }
            // Returning OK from the create screen (30001) or the detail screen (30002) reloads
            // page 1 with progress.
            case 30001:
            case 30002: {
                page = 1;
                requestList(true, true);
                break;
            }
        }
    }

    @Override
    public void getEventBusData(EventBusMode eventBusModel) {
        super.getEventBusData(eventBusModel);
        // A refresh event reloads page 1 without a progress dialog.
        if (eventBusModel.getEventBusType().equals(EventBusType.CRM_REFRESH_PRODUCT_LIST)) {
            page = 1;
            requestList(true, false);
        }
    }

    @Override
    public void requestListSuccess(boolean isRefresh, ProductListVO bean) {
        // Both indicators are finished because the callback cannot tell which gesture started the
        // request; a null result stops them and leaves the list as it was.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        if (bean == null) {
            return;
        }
        // A refresh replaces the list, while a load-more appends to it.
        if (isRefresh) {
            mList.clear();
        }
        if (CollectionUtils.isNotEmpty(bean.getList())) {
            mList.addAll(bean.getList());
        }
        mAdapter.notifyDataSetChanged();
        // Load-more is turned off once the current page reaches the page count. With pages 3, it
        // turns off after page 3 arrives; with pages 0, page 1 already turns it off. A later
        // refresh that reports more pages turns it back on.
        if (page >= bean.getPages()) {
            mRefreshLayout.setEnableLoadMore(false);
        } else {
            mRefreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    public void requestListFailure() {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        // Every refresh path sets page to 1, so a page above 1 was advanced by a failed load-more
        // and is stepped back for the next attempt.
        if (page > 1) {
            page--;
        }
    }

    /**
     * filter picks the accent or grey text colour, and show picks the arrow for an open or closed
     * pop-up, giving four combinations.
     */
    private void setFilterTextColor(TextView textView, boolean filter, boolean show) {
        if (filter) {
            textView.setTextColor(BaseUtils.getColor(this, R.color.colorAccent));
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, show ? getResources().getDrawable(R.drawable.ic_arrow_up_select) : getResources().getDrawable(R.drawable.ic_arrow_up_select_down), null);
        } else {
            textView.setTextColor(BaseUtils.getColor(this, R.color.color909399));
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, show ? getResources().getDrawable(R.drawable.ic_arrow_down_unselect_up) : getResources().getDrawable(R.drawable.ic_arrow_down_unselect), null);
        }
    }

    /**
     * True when the chosen sort's id differs from the first sort entry's id.
     */
    private boolean isSelectSort() {
        return !TextUtils.equals(mTimeTypeModel.getDictionaryId(), DataUtils.getProductFilterSortList().get(0).getDictionaryId());
    }

    /**
     * True when any of the three filter lists has an entry; this drives the highlight of the
     * "more" label.
     */
    private boolean hasMoreFilter() {
        return CollectionUtils.isNotEmpty(mFilterIntentModel.getBelongToList()) ||
                CollectionUtils.isNotEmpty(mFilterIntentModel.getOrderList()) ||
                CollectionUtils.isNotEmpty(mFilterIntentModel.getChanceList());
    }

    /**
     * Binds each product row to the image, name, number, price tag and standard price views of the
     * item layout.
     */
    private class ProductAdapter extends BaseQuickAdapter<ProductListVO.ListBean, BaseViewHolder> {

        public ProductAdapter() {
            super(R.layout.product_item_product_manage);
        }

        @Override
        protected void convert(BaseViewHolder helper, ProductListVO.ListBean item) {
            SimpleDraweeView imgPic = helper.getView(R.id.img_pic);
            TextView tvProductName = helper.getView(R.id.tv_product_name);
            TextView tvProductNo = helper.getView(R.id.tv_product_no);
            TextView tvPriceTag = helper.getView(R.id.tv_price_tag);
            TextView tvProductPrice = helper.getView(R.id.tv_product_price);

            FrescoUtil.loadImage(imgPic, item.getProductPhoto());
            CRMUtils.setText(tvProductName, item.getProductName());
            CRMUtils.setText(tvProductNo, item.getProductNumber());
            CRMUtils.setMoneyText(tvPriceTag, false, null);
            tvProductPrice.setText(item.getProductStandardPrice());
        }
    }
}
