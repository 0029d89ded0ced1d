/*
 * Binds each child node of a collect item into the row layout pes_item_template_detail_three. The
 * name goes to tv_title and the value to tv_value. No click handling is attached to the rows.
 */
package com.brarerix.pes.data_provide.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.pes.R;
import com.brarerix.pes.model.result.DataProvideDetailsVO;

/**
 * Read-only detail counterpart of ThreeAdapter: each child node shows its name and filed value.
 */
public class ThreeDetailAdapter extends BaseQuickAdapter<DataProvideDetailsVO.FieldDataBean.ItemListBean.CollectItemBean.ChildNodesBean, BaseViewHolder> {

    public ThreeDetailAdapter() {
        super(R.layout.pes_item_template_detail_three);
    }

    @Override
    protected void convert(BaseViewHolder helper, DataProvideDetailsVO.FieldDataBean.ItemListBean.CollectItemBean.ChildNodesBean item) {
        helper.setText(R.id.tv_title, item.getName());
        // The value is shown as the raw string stored on the node, with no formatting or unit
        // added.
        helper.setText(R.id.tv_value, item.getValue());
    }
}
