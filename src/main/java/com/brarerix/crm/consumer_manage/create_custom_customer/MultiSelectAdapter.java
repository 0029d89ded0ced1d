/*
 * Lists MultiFieldContentListBean options by their fieldContent text, with each row's delete icon
 * registered as a child click for the caller's listener to handle.
 */
package com.brarerix.crm.consumer_manage.create_custom_customer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.crm.R;

public class MultiSelectAdapter extends BaseQuickAdapter<CustomFieldVO.MultiFieldContentListBean,BaseViewHolder> {

    public MultiSelectAdapter(){
        super(R.layout.consumer_item_custom_multi_select);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomFieldVO.MultiFieldContentListBean item) {
        helper.setText(R.id.tv_content,item.getFieldContent());
        helper.addOnClickListener(R.id.img_delete);
    }
}
