/*
 * Lists the product quotes attached to one sales chance, with two totals above the list and a
 * delete action on each row. initData builds the adapter over mList and makes the first request.
 * requestListSuccess replaces all rows and both totals at once, since the list is fetched whole
 * with no paging. A delete goes through a bottom dialog, the presenter's delete call and
 * deleteSuccess, which reloads the whole list.
 */
package com.brarerix.crm.chance.chance_product_record;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.ToastNewUtils;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.chance.model.request.ChanceProductDeleteRequst;
import com.brarerix.crm.chance.model.result.ProductRecordListData;
import com.brarerix.crm.chance.model.result.ProductRecordListVO;
import com.brarerix.crm.dialog.BottomDialog;
import com.brarerix.crm.dialog.DialogItemBean;
import com.brarerix.crm.model.result.product.ProductListVO;
import com.brarerix.mvp.BaseMVPFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class ProductRecordFragment extends BaseMVPFragment<ProductRecordContract.View, ProductRecordPresenter>
        implements ProductRecordContract.View {
    private TextView mTvProductRecordNum;
    private TextView mTvProductAllNum;
    private TextView mTvOrderAllMoney;
    private TextView mTvProductAllMoney;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    private ProductAdapter mAdapter;
    /**
     * Row data handed to the adapter; it is cleared and refilled on every successful load.
     */
    private List<ProductRecordListVO> mList = new ArrayList<>();
    private int sourceCode;
    private String chanceId;
    private ProductListVO result = new ProductListVO();

    public static ProductRecordFragment newInstance(String chanceId) {
        Bundle bundle = new Bundle();
        bundle.putString("chance_id",chanceId);
        ProductRecordFragment fragment = new ProductRecordFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.chance_fragment_chance_product_record;
    }

    @Override
    protected void initView(View view) {
        // mTvProductRecordNum shows the total price and mTvProductAllNum the real price, as set in
        // requestListSuccess.
        mTvProductRecordNum = view.findViewById(R.id.tv_product_record_num);
        mTvProductAllNum = view.findViewById(R.id.tv_product_all_num);
        mRecyclerView = view.findViewById(R.id.recyclerView);
        mRefreshLayout = view.findViewById(R.id.refreshLayout);

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // newInstance puts only "chance_id", so unless another caller adds "source_code" this
        // reads as 1.
        sourceCode = getArguments().getInt("source_code", 1);
        chanceId = getArguments().getString("chance_id");
        mAdapter = new ProductAdapter();
        mAdapter.setEmptyView(CRMUtils.getEmptyView(getContext(),"暂无记录"));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setNewData(mList);
        requestData(true);
    }

    public void requestData(boolean showLoading) {
        // Requests are sent only while the inherited isInit flag is set; otherwise the call does
        // nothing.
        if (isInit) {
            mPresenter.requestList(mRefreshLayout,showLoading,chanceId);
        }
    }

    @Override
    protected void initListener() {
        // Pull-to-refresh reloads the whole list without a progress dialog; requestListSuccess
        // finishes the indicator.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            requestData(false);
        });

        // Fires for the delete icon that convert registers with addOnClickListener; position is
        // the row's index into mList.
        mAdapter.setOnItemChildClickListener((adapter1, view, position) -> {
            if (view.getId() == R.id.img_delete){
                //删除
                showDeleteDialog(position);
            }

        });
    }


    @Override
    public void requestListSuccess(ProductRecordListData result) {
        mRefreshLayout.finishRefresh();
        // A null result or an empty quote list resets both totals to "0.00" and clears every row.
        if (result != null && !CollectionUtils.isEmpty(result.getQueryOrderQuoteList())) {
            // Clearing before adding makes each load a full replacement rather than an append.
            mList.clear();
            CRMUtils.setMoneyText(mTvProductRecordNum, true, result.getProductTotalPrice());
            CRMUtils.setMoneyText(mTvProductAllNum,true, result.getProductRealPrice());
            if(CollectionUtils.isNotEmpty(result.getQueryOrderQuoteList())){
                mList.addAll(result.getQueryOrderQuoteList());
            }
            mAdapter.notifyDataSetChanged();
        } else {
            CRMUtils.setMoneyText(mTvProductRecordNum, true, "0.00");
            CRMUtils.setMoneyText(mTvProductAllNum,true, "0.00");
            mList.clear();
            mAdapter.notifyDataSetChanged();
        }

    }


    private void showDeleteDialog(int position) {
        List<DialogItemBean> dialogItemBeans = new ArrayList<>();
        // Shows one red delete item; picking it builds a request holding just the quote id of the
        // row at position, read from mList at the moment the item is picked.
        DialogItemBean item1 = new DialogItemBean("删除", Color.parseColor("#FF3B30"));
        dialogItemBeans.add(item1);
        new BottomDialog(getContext(), dialogItemBeans, item -> {
            ChanceProductDeleteRequst chanceProductDeleteRequstt = new ChanceProductDeleteRequst();
            List<String> quoteIds = new ArrayList<>();
            quoteIds.add(mList.get(position).getProductQuoteId());
            chanceProductDeleteRequstt.setProductQuoteIds(quoteIds);
            mPresenter.deleteChanceProduct(chanceProductDeleteRequstt);
        }).show();

    }
    @Override
    public void deleteSuccess() {
        ToastNewUtils.show("删除成功");
        // Reloads with a progress dialog so that the deleted row and the totals are refreshed from
        // the server.
        requestData(true);
    }


    /**
     * Binds one quote per row and registers the delete icon for child clicks.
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
            CRMUtils.setMoneyText(tvOriginalSinglePrice,true, item.getProductStandardPrice());
            CRMUtils.setMoneyText(tvOriginalAllPrice,true, item.getProductTotalPrice());
            CRMUtils.setMoneyText(tvSaleAllPrice,true, item.getProductRealPrice());
            // The unit sale price is the real price divided by the count, rounded half up to two
            // places: "100" over 3 gives 33.33. A zero count (ArithmeticException), a non-numeric
            // price (NumberFormatException) or a null price (NullPointerException) all land in the
            // catch and show "0.00".
            try {
                CRMUtils.setMoneyText(tvSaleSinglePrice,true, (new BigDecimal(item.getProductRealPrice())
                        .divide(new BigDecimal(String.valueOf(item.getProductCount())),2, BigDecimal.ROUND_HALF_UP)).toString());
            } catch (Exception e) {
                CRMUtils.setMoneyText(tvSaleSinglePrice,true, "0.00");
            }
            CRMUtils.setText(tvRemark, item.getProductComment());
            helper.addOnClickListener(R.id.img_delete);
        }
    }
}
