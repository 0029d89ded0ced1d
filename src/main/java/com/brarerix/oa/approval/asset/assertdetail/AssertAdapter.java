/*
 * Renders label/value pairs as list rows, writing each item's category label and content into two
 * text views of the detail item layout. The list passed to the constructor is the data shown.
 */
package com.brarerix.oa.approval.asset.assertdetail;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.oa.R;

import java.util.List;

public class AssertAdapter extends BaseQuickAdapter<AssertItemBean,BaseViewHolder> {

    public AssertAdapter(List<AssertItemBean> data) {
        super(R.layout.oa_assert_detail_item_new, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AssertItemBean item) {
        helper.setText(R.id.tv_category,item.getCategray())
                .setText(R.id.tv_content,item.getContent());
    }
}
