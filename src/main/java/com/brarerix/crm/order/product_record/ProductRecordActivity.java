/*
 * Shows the products and price totals of a quote, read either from a saved draft or from an order,
 * depending on the integer source_code extra. requestData sends codes 1 and 3 to the draft query
 * and code 2 to the order query. The presenter returns through requestDataSuccess, which fills the
 * totals and mList and sets an activity result carrying those totals. The two top-bar icons open
 * the quote-edit and product-pick screens with the current product ids, a mapped source code and
 * the rows as JSON. Deleting a row rewrites the draft without that row for codes 1 and 3, or
 * deletes it on the server for code 2 and then reloads.
 */
package com.brarerix.crm.order.product_record;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.dialog.BottomDialog;
import com.brarerix.crm.dialog.DialogItemBean;
import com.brarerix.crm.model.ProductRecordBean;
import com.brarerix.crm.model.ProductRecordListBean;
import com.brarerix.crm.model.result.product.PriceIntentModel;
import com.brarerix.crm.product.certain_report_price.CertainReportPriceActivity;
import com.brarerix.crm.product.select_product.SelectProductActivity;
import com.brarerix.mvp.BaseMVPActivity;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class ProductRecordActivity extends BaseMVPActivity<ProductRecordContract.View, ProductRecordPresenter> implements ProductRecordContract.View {

    private TextView mTvOrderAllMoney;
    private TextView mTvProductAllNum;
    private TextView mTvProductAllMoney;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;

    /**
     * Only 1, 2 and 3 are handled. Any other value makes requestData and the delete action do
     * nothing, and the top-bar launches then carry no source_code extra.
     */
    private int sourceCode;
    private String orderId;
    private ProductAdapter mAdapter;
    /**
     * Passed to the adapter once through setNewData. It is refilled in place and then notified,
     * and is also the source of the product ids and JSON sent to the other screens.
     */
    private List<ProductRecordListBean> mList = new ArrayList<>();
    //报价单全部内容
    private ProductRecordBean result = new ProductRecordBean();

    @Override
    protected int getLayoutId() {
        return R.layout.product_activity_product_record;
    }

    @Override
    protected void initView() {
        mTvOrderAllMoney = findViewById(R.id.tv_order_all_money);
        mTvProductAllNum = findViewById(R.id.tv_product_all_num);
        mTvProductAllMoney = findViewById(R.id.tv_product_all_money);
        mRecyclerView = findViewById(R.id.recyclerView);
        mRefreshLayout = findViewById(R.id.refreshLayout);


    }

    @Override
    protected void initData() {
        // Defaults to 1, the draft source, when the extra is absent.
        sourceCode = getIntent().getIntExtra("source_code", 1);
        orderId = getIntent().getStringExtra("order_id");


        mAdapter = new ProductAdapter();
        mAdapter.setEmptyView(CRMUtils.getEmptyView(this, "暂无记录"));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setNewData(mList);
        // The initial load shows the loading dialog.
        requestData(true);
    }

    @Override
    protected void initListener() {
        getTopbarView().rightFirstIcon(R.drawable.ic_bianjikehu)
                .rightFirstIcon(v -> {
                    // The edit action refuses to open when there are no rows.
                    if (mList.isEmpty()) {
                        ToastUtils.show("暂无数据");
                        return;
                    }
                    Intent intent = getProductIntent();

                    // Maps source code 1 or 3 to 3, and 2 to 5, for the quote-edit screen. Any
                    // other code leaves the extra unset.
                    if (sourceCode == 1 || sourceCode == 3) {
                        intent.putExtra("source_code", 3);
                    } else if (sourceCode == 2) {
                        intent.putExtra("source_code", 5);
                    }
                    //添加原产品列表 需要传的list
                    intent.putExtra("order_list_bean", GsonUtils.toString(mList));
                    startActivity(intent, CertainReportPriceActivity.class);
                }).rightIcon(R.drawable.ic_chanpinjilu_xinzeng).rightIcon(v -> {
            //添加原产品列表 需要传的id
            Intent intent = getProductIntent();
            // The add action maps 1 or 3 to 2, and 2 to 3, for the product picker. Unlike the edit
            // action, it opens even when mList is empty.
            if (sourceCode == 1 || sourceCode == 3) {
                intent.putExtra("source_code", 2);
            } else if (sourceCode == 2) {
                intent.putExtra("source_code", 3);
            }
            intent.putExtra("order_have_own_list_bean", GsonUtils.toString(mList));
            startActivity(intent, SelectProductActivity.class);

        });

        //下拉刷新
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Pull-to-refresh reloads without the loading dialog. The refresh layout is handed on
            // to the presenter's request.
            requestData(false);

        });
        //点击删除按钮
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Only the delete icon is registered as a child click in convert, but the id is still
            // checked before the dialog opens.
            if (view.getId() == R.id.img_delete) {
                showDeleteDialog(position);
            }
        });
    }

    /**
     * Collects each row's product id in list order, keeping duplicates, and adds the order id.
     * Both top-bar actions use this and then add their own source_code and JSON extras.
     */
    private Intent getProductIntent() {
        Intent intent = new Intent();
        ArrayList<String> productIds = new ArrayList<>();
        for (ProductRecordListBean productRecordListBean : mList) {
            productIds.add(productRecordListBean.getProductId());
        }
        intent.putExtra("order_id", orderId);
        intent.putStringArrayListExtra("product_list", productIds);
        return intent;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Code 3 reloads the draft with a loading dialog. Other codes go through requestData, so 1
        // also reads the draft and 2 reads the order. The new intent is not read, so sourceCode
        // and orderId keep their first values.
        if (sourceCode == 3) {
            mPresenter.queryReportPriceFromCache(mRefreshLayout, true);
        } else {
            requestData(true);
        }

    }

    private void requestData(boolean showLoading) {
        if (sourceCode == 1 || sourceCode == 3) {
            mPresenter.queryReportPriceFromCache(mRefreshLayout, showLoading);
        } else if (sourceCode == 2) {
            mPresenter.requestOrderReportPrice(mRefreshLayout, showLoading, orderId);
        }
    }

    @Override
    public void requestDataSuccess(ProductRecordBean data) {
        Intent intent = new Intent();
        PriceIntentModel priceIntentModel = new PriceIntentModel();
        // A response counts only when it has at least one quote row. Null data or an empty list
        // resets the totals to 0 and clears the rows instead of keeping the old ones.
        if (data != null && !(CollectionUtils.isEmpty(data.getQueryOrderQuoteVOList()))) {
            // result is replaced only on non-empty data. saveReportPriceToCache later copies its
            // totals into the rewritten draft.
            result = data;
            mTvProductAllNum.setText(result.getProductIdsTotalNumber() + "个");
            CRMUtils.setMoneyText(mTvProductAllMoney, true, result.getOrderStandardPrice());
            CRMUtils.setMoneyText(mTvOrderAllMoney, true, result.getOrderTotalPrice());
            mList.clear();
            mList.addAll(data.getQueryOrderQuoteVOList());
            mAdapter.notifyDataSetChanged();


            priceIntentModel.setOrderAllMoney(result.getOrderStandardPrice());
            priceIntentModel.setProductAllNum(result.getProductIdsTotalNumber());
            priceIntentModel.setReportPriceAllMoney(result.getOrderTotalPrice());
        } else {
            mTvProductAllNum.setText("0个");
            CRMUtils.setMoneyText(mTvProductAllMoney, true, "0.00");
            CRMUtils.setMoneyText(mTvOrderAllMoney, true, "0.00");
            mList.clear();
            mAdapter.notifyDataSetChanged();
            priceIntentModel.setEmpty(true);
        }
        // The result is set on every response, full or empty, so the caller gets a
        // PriceIntentModel under "order_bean". For an empty quote, only its empty flag is set.
        intent.putExtra("order_bean", priceIntentModel);
        setResult(RESULT_OK, intent);
    }


    private void showDeleteDialog(int position) {
        List<DialogItemBean> dialogItems = new ArrayList<>();
        // A single red delete option. Choosing it runs the action for the row at the captured
        // position.
        dialogItems.add(new DialogItemBean("删除", Color.parseColor("#FF3B30")));
        BottomDialog bottomDialog = new BottomDialog(this, dialogItems, item -> {
            if (sourceCode == 1 || sourceCode == 3) {
                // Deep-copies mList through a JSON round trip, so removing the row leaves the
                // displayed list untouched. The save's reply then reaches requestDataSuccess,
                // which shows the saved draft.
                List<ProductRecordListBean> temp2 = GsonUtils.toList(GsonUtils.toString(mList), ProductRecordListBean.class);
                temp2.remove(position);
                saveReportPriceToCache(temp2);
            } else if (sourceCode == 2) {
                // Deletes by the row's productQuoteId. deleteSuccess then reloads the list with
                // the loading dialog.
                mPresenter.deleteRecord(mList.get(position).getProductQuoteId());
            }
        });
        bottomDialog.show();

    }

    @Override
    public void deleteSuccess() {
        requestData(true);
    }

    /**
     * Builds a full draft from several sources. Team and department ids are included only when the
     * stored values are non-empty, chanceFromType is 1, the three totals are copied from the last
     * loaded result, and the given list becomes the rows.
     */
    private void saveReportPriceToCache(List<ProductRecordListBean> list) {
        ProductRecordBean bean = new ProductRecordBean();
        if (!TextUtils.isEmpty(SharedUtils.getCompanyId())) {
            bean.setTeamId(Long.parseLong(SharedUtils.getCompanyId()));
        }
        if (!TextUtils.isEmpty(SharedUtils.getDepartmentId())) {
            bean.setOrganizationId(Long.parseLong(SharedUtils.getDepartmentId()));
        }
        bean.setChanceFromType(1);
        bean.setProductIdsTotalNumber(result.getProductIdsTotalNumber());
        bean.setOrderTotalPrice(result.getOrderTotalPrice());
        bean.setOrderStandardPrice(result.getOrderStandardPrice());
        bean.setOrderId(orderId);
        bean.setQueryOrderQuoteVOList(list);
        mPresenter.saveReportPriceToCache(bean);

    }

    @Override
    protected String setTopBarTitle() {
        return "产品记录";
    }

    /**
     * Binds one quote row: name, count, standard unit and total price, real total, a derived sale
     * unit price and a remark.
     */
    private class ProductAdapter extends BaseQuickAdapter<ProductRecordListBean, BaseViewHolder> {

        public ProductAdapter() {
            super(R.layout.product_item_product_record);
        }

        @Override
        protected void convert(BaseViewHolder helper, ProductRecordListBean item) {
            TextView tvTitle = helper.getView(R.id.tv_title);
            TextView tvNum = helper.getView(R.id.tv_num);
            TextView tvOriginalSinglePrice = helper.getView(R.id.tv_original_single_price);
            TextView tvOriginalAllPrice = helper.getView(R.id.tv_original_all_price);
            TextView tvSaleSinglePrice = helper.getView(R.id.tv_sale_single_price);
            TextView tvSaleAllPrice = helper.getView(R.id.tv_sale_all_price);
            TextView tvRemark = helper.getView(R.id.tv_remark);
            CRMUtils.setText(tvTitle, item.getProductName());
            CRMUtils.setText(tvNum, String.valueOf(item.getProductCount()));
            CRMUtils.setMoneyText(tvOriginalSinglePrice, true, item.getProductStandardPrice());
            CRMUtils.setMoneyText(tvOriginalAllPrice, true, item.getProductTotalPrice());
            CRMUtils.setMoneyText(tvSaleAllPrice, true, item.getProductRealPrice());
            // The sale unit price is the real total divided by the count, rounded half-up to 2
            // decimals, so 100 over 3 gives 33.33. A zero count, or a missing or non-numeric
            // value, throws and is shown as 0.00.
            try {
                BigDecimal bigDecimal = new BigDecimal(item.getProductRealPrice())
                        .divide(new BigDecimal(String.valueOf(item.getProductCount())), 2, BigDecimal.ROUND_HALF_UP);
                CRMUtils.setMoneyText(tvSaleSinglePrice, true, bigDecimal.toString());
            } catch (Exception e) {
                CRMUtils.setMoneyText(tvSaleSinglePrice, true, "0.00");
            }

            CRMUtils.setText(tvRemark, item.getProductComment());
            // Registers the delete icon so setOnItemChildClickListener receives its clicks.
            helper.addOnClickListener(R.id.img_delete);

        }
    }
}
