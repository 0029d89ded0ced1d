/*
 * Shows every product quote recorded for one chance, with header counts and money totals. The user
 * can delete a quote, edit prices or add products. The whole list is fetched at once by chanceId,
 * with no paging, and it loads in initData, on pull-to-refresh, in onNewIntent and after a delete
 * succeeds. requestListSuccess rebuilds mList in place and notifies the inner ProductAdapter. Both
 * top bar buttons pass the current mList onward, as product ids and as a JSON string.
 */
package com.brarerix.crm.chance.product_record;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.utils.ToastNewUtils;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.chance.certain_report_price.CertainReportPriceActivity;
import com.brarerix.crm.chance.model.request.ChanceProductDeleteRequst;
import com.brarerix.crm.chance.model.result.ProductRecordListData;
import com.brarerix.crm.chance.model.result.ProductRecordListVO;
import com.brarerix.crm.chance.select_product.SelectProductActivity;
import com.brarerix.crm.dialog.BottomDialog;
import com.brarerix.crm.dialog.DialogItemBean;
import com.brarerix.crm.model.result.product.ProductListVO;
import com.brarerix.mvp.BaseMVPActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * 备注：产品记录
 */
public class ProductRecordActivity extends BaseMVPActivity<ProductRecordContract.View, ProductRecordPresenter>
        implements ProductRecordContract.View {
    private TextView mTvProductRecordNum;
    private TextView mTvProductAllNum;
    private TextView mTvProductAllMoney;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    private TextView mTvOrderAllMoney;
    private ProductAdapter mAdapter;
    /**
     * Rows shown by mAdapter, which was given this same list. The list is cleared and refilled
     * rather than replaced.
     */
    private List<ProductRecordListVO> mList = new ArrayList<>();
    /**
     * Read from the intent with a default of 1. Only the value 3 changes the extras sent by the
     * top bar buttons.
     */
    private int sourceCode ;
    private String chanceId;
    private ProductListVO result = new ProductListVO();

    @Override
    protected int getLayoutId() {
        return R.layout.product_activity_product_record;
    }

    @Override
    protected void initView() {
        mTvProductRecordNum = (TextView) findViewById(R.id.tv_product_record_num);
        mTvOrderAllMoney = (TextView) findViewById(R.id.tv_order_all_money);
        mTvProductAllNum = (TextView) findViewById(R.id.tv_product_all_num);
        mTvProductAllMoney = (TextView) findViewById(R.id.tv_product_all_money);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
    }

    @Override
    protected void initData() {
        sourceCode = getIntent().getIntExtra("source_code", 1);
        chanceId = getIntent().getStringExtra("chance_id");
        mAdapter = new ProductAdapter();
        mAdapter.setEmptyView(CRMUtils.getEmptyView(ProductRecordActivity.this, "暂无记录"));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setNewData(mList);
        requestData(true);

    }

    @Override
    protected void initListener() {
        getTopbarView().rightFirstIcon(R.drawable.ic_bianjikehu)
                .rightFirstIcon(view -> {
                    Intent intent = getProductIntent();
                    // With sourceCode 3 the edit screen gets source_code 8. Otherwise no
                    // source_code extra is added.
                    if(sourceCode == 3){
                        intent.putExtra("source_code", 8);
                    }
                    // The current rows travel as one JSON string, alongside the id list built by
                    // getProductIntent.
                    intent.putExtra("order_list_bean", GsonUtils.toString(mList));
                    startActivity(intent, CertainReportPriceActivity.class);
                })
                .rightIcon(R.drawable.ic_chanpinjilu_xinzeng)
                .rightIcon(view -> {
                    Intent intent = getProductIntent();
                    // With sourceCode 3 the select screen gets source_code 5 instead.
                    if(sourceCode == 3){
                        intent.putExtra("source_code", 5);
                    }
                    intent.putExtra("order_have_own_list_bean", GsonUtils.toString(mList));
                    startActivity(intent, SelectProductActivity.class);
                });

        // Pull-to-refresh reloads the same full list, since there is no page state to reset.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> requestData(false));

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Child clicks arrive here only for views registered with addOnClickListener in
            // ProductAdapter.convert, which here is the delete icon.
            if (view.getId() == R.id.img_delete) {
                showDeleteDialog(position);
            }
        });
    }

    /**
     * Builds the base intent for both top bar screens: chance_id plus the product ids in mList
     * order. For example, rows for products A and B give [A, B].
     */
    private Intent getProductIntent() {
        Intent intent = new Intent();
        ArrayList<String> tempList = new ArrayList<>();
        for(ProductRecordListVO productRecordListVO : mList){
            tempList.add(productRecordListVO.getProductId());
        }
        intent.putExtra("chance_id", chanceId);
        intent.putStringArrayListExtra("product_list", tempList);
        return intent;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Reloads with the chanceId already held; the new intent's extras are not read here.
        requestData(true);
    }

    private void requestData(boolean isRefresh) {
        mPresenter.requestList(mRefreshLayout,isRefresh,chanceId);
    }

    @Override
    public void requestListSuccess(ProductRecordListData result) {
        // A null result or an empty quote list resets all four header fields to zero and empties
        // the rows.
        if (result == null || CollectionUtils.isEmpty(result.getQueryOrderQuoteList())) {
            mTvProductRecordNum.setText("0条");
            mTvProductAllNum.setText("0个");
            CRMUtils.setMoneyText(mTvProductAllMoney, true, "0.00");
            CRMUtils.setMoneyText(mTvOrderAllMoney, true, "0.00");
            mList.clear();
            mAdapter.notifyDataSetChanged();
            return;
        }
        mList.clear();
        // Header text is a count plus a unit, so a record count of 4 shows 4条.
        mTvProductRecordNum.setText(result.getProductRecordCount() + "条");
        mTvProductAllNum.setText(result.getProductCount() + "个");
        // The order total field takes the product total price, and the product money field takes
        // the real price.
        CRMUtils.setMoneyText(mTvOrderAllMoney, true, result.getProductTotalPrice());
        CRMUtils.setMoneyText(mTvProductAllMoney, true, result.getProductRealPrice());
        if(CollectionUtils.isNotEmpty(result.getQueryOrderQuoteList())){
            mList.addAll(result.getQueryOrderQuoteList());
        }
        mAdapter.notifyDataSetChanged();

    }

    /**
     * 显示删除弹窗
     */
    private void showDeleteDialog(int position) {
        List<DialogItemBean> dialogItemBeanList = new ArrayList<>();
        dialogItemBeanList.add(new DialogItemBean("删除", Color.parseColor("#FF3B30")));
        // The callback runs only when the single delete item is chosen. It reads the row at the
        // position captured when the dialog was opened.
        new BottomDialog(this, dialogItemBeanList, dialogItemBean -> {
            ChanceProductDeleteRequst request = new ChanceProductDeleteRequst();
            List<String> productQuoteIds = new ArrayList<>();
            // The request carries a list of quote ids, which here holds just this one row's id.
            productQuoteIds.add(mList.get(position).getProductQuoteId());
            request.setProductQuoteIds(productQuoteIds);
            mPresenter.deleteChanceProduct(request);
        }).show();
    }


    @Override
    public void deleteSuccess() {
        ToastNewUtils.show("删除成功");
        // After a delete the whole list is fetched again, so the counts and totals come from the
        // server rather than being adjusted locally.
        requestData(true);
    }

    @Override
    protected String setTopBarTitle() {
        return "产品记录";
    }

    /**
     * 产品适配器
     */
    private class ProductAdapter extends BaseQuickAdapter<ProductRecordListVO, BaseViewHolder> {

        public ProductAdapter() {
            super(R.layout.product_item_product_record);
        }

        @Override
        protected void convert(BaseViewHolder helper, ProductRecordListVO item) {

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
            try {
                // The sale unit price is the real price divided by the count, rounded half up to 2
                // decimals. A real price of 100 with a count of 3 shows 33.33.
                CRMUtils.setMoneyText(tvSaleSinglePrice, true, new BigDecimal(item.getProductRealPrice()).divide(new BigDecimal(String.valueOf(item.getProductCount())), 2, BigDecimal.ROUND_HALF_UP).toString());
            } catch (Exception e) {
                // A count of 0 makes divide throw ArithmeticException, and an unparsable price
                // makes the BigDecimal constructor throw. In either case the cell shows 0.00.
                CRMUtils.setMoneyText(tvSaleSinglePrice, true, "0.00");
            }
            CRMUtils.setText(tvRemark, item.getProductComment());

            // Registers the delete icon so that its taps reach the activity's item child click
            // listener with this row's position.
            helper.addOnClickListener(R.id.img_delete);
        }
    }
}
