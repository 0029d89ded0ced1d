/*
 * Binds each money entry of the customer detail to a list row, copying its title, amount and unit
 * into the row's three text views.
 */
package com.brarerix.crm.consumer_manage.consumer_detail;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.crm.R;
import com.brarerix.crm.model.result.consumer_manage.ConsumerDetailVO;

public class MoneyAdapter extends BaseQuickAdapter<ConsumerDetailVO.MoneyListBean, BaseViewHolder> {

    public MoneyAdapter() {
        // Every row is inflated from this one layout.
        super(R.layout.consumer_item_detail_money);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConsumerDetailVO.MoneyListBean item) {
        helper.setText(R.id.tv_title, item.getDataTitle());
        helper.setText(R.id.tv_data_no, item.getDataMoney());
        helper.setText(R.id.tv_data_unit, item.getDataUnit());
    }

}
