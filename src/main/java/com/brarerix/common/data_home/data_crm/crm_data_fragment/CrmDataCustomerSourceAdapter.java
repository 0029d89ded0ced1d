/*
 * Binds customer-source entries to legend rows, each a color swatch tinted with the entry's color
 * next to its description.
 */
package com.brarerix.common.data_home.data_crm.crm_data_fragment;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.LogUtils;
import com.brarerix.common.R;
import com.brarerix.common.model.result.data_crm.CustomerInfoVO;

public class CrmDataCustomerSourceAdapter extends BaseQuickAdapter<CustomerInfoVO.CustomerSourceListBean, BaseViewHolder> {

    public CrmDataCustomerSourceAdapter() {
        super(R.layout.common_data_item_crm_data_customer_source);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomerInfoVO.CustomerSourceListBean item) {

        View view = helper.getView(R.id.view_type);

        try {
            ((GradientDrawable) view.getBackground().mutate()).setColor(Color.parseColor(item.getColor()));
            helper.setText(R.id.tv_type_name, item.getDataDesc());
        } catch (Exception e) {
            LogUtils.d("res", "Crm数据-客户来源返回数据为空");
        }
    }
}
