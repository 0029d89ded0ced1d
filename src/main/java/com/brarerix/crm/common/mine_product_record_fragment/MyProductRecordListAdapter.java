/*
 * Binds each product record to its row: name, quantity, standard unit and total prices, the deal
 * total, a unit deal price computed from that total, and a remark. The delete icon is registered
 * as a child click target, so the owning fragment's child click listener can react to it.
 */
package com.brarerix.crm.common.mine_product_record_fragment;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.model.ProductRecordListBean;

import java.math.BigDecimal;

/**
 * @desc 产品记录列表适配器
 */

public class MyProductRecordListAdapter extends BaseQuickAdapter<ProductRecordListBean, BaseViewHolder> {

    public MyProductRecordListAdapter() {
        super(R.layout.order_item_detail_product_record);
    }

    @Override
    protected void convert(BaseViewHolder holder, ProductRecordListBean item) {
        TextView tv_title = holder.getView(R.id.tv_title);
        TextView tv_num = holder.getView(R.id.tv_num);
        TextView tv_original_single_price = holder.getView(R.id.tv_original_single_price);
        TextView tv_original_all_price = holder.getView(R.id.tv_original_all_price);
        TextView tv_sale_single_price = holder.getView(R.id.tv_sale_single_price);
        TextView tv_sale_all_price = holder.getView(R.id.tv_sale_all_price);
        TextView tv_remark = holder.getView(R.id.tv_remark);
        CRMUtils.setText(tv_title, item.getProductName());
        CRMUtils.setText(tv_num, String.valueOf(item.getProductCount()));
        CRMUtils.setMoneyText(tv_original_single_price, true, item.getProductStandardPrice());
        CRMUtils.setMoneyText(tv_original_all_price, true, item.getProductTotalPrice());
        CRMUtils.setMoneyText(tv_sale_all_price, true, item.getProductRealPrice());
        // For a deal total of 100.00 and a quantity of 3, 100.00 / 3 is rounded half up to 2
        // places, giving 33.33. A quantity of 0 throws ArithmeticException, and a null or
        // non-numeric total makes the BigDecimal constructor throw. In each of those cases the row
        // shows 0.00.
        try {
            // 成交单价 = 成交总价 / 数量
            BigDecimal bigDecimal = new BigDecimal(item.getProductRealPrice()).divide(new BigDecimal(String.valueOf(item.getProductCount())), 2, BigDecimal.ROUND_HALF_UP);
            CRMUtils.setMoneyText(tv_sale_single_price, true, bigDecimal.toString());
        } catch (Exception e) {
            CRMUtils.setMoneyText(tv_sale_single_price, true, "0.00");
        }
        CRMUtils.setText(tv_remark, item.getProductComment());

        holder.addOnClickListener(R.id.img_delete);
    }
}
