/*
 * Single-layout adapter whose rows each stand for a list of strings; convert looks up the nested
 * RecyclerView inside each row.
 */
package com.brarerix.common.marketnew.orderconfirm.adapter;

import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.common.R;

import java.util.List;

public class OrderParamAdapter extends BaseQuickAdapter<List<String>, BaseViewHolder> {

    /**
     * Holds only the nested list of the row bound most recently, since convert overwrites it for
     * every row.
     */
    private RecyclerView mFunctionParmRV;

    public OrderParamAdapter(List<List<String>> list) {
        super(R.layout.order_rv_confirm_param_item, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, List<String> item) {
        mFunctionParmRV = helper.getView(R.id.rv_function_param);
    }
}
