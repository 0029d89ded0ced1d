/*
 * Binds each customer-region entry to a list row, showing its province name and customer count.
 * The layout is fixed in the constructor, and BaseQuickAdapter calls convert for each bound row.
 */
package com.brarerix.common.data_home.data_crm.crm_data_fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.common.R;
import com.brarerix.common.model.result.data_crm.CustomerInfoVO;

public class CrmDataCustomerDistributeTop10Adapter extends BaseQuickAdapter<CustomerInfoVO.CustomerRegionListBean, BaseViewHolder> {

    public CrmDataCustomerDistributeTop10Adapter() {
        super(R.layout.common_data_item_crm_data_customer_distribute_top10);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomerInfoVO.CustomerRegionListBean item) {

        helper.setText(R.id.tv_province_name, item.getProvinceName());
        helper.setText(R.id.tv_customer_num, item.getCustomerNumber());
    }
}
