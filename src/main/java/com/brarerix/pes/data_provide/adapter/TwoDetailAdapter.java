/*
 * Binds read-only second-level rows for a submitted record, showing each item's name and value.
 * When an item has child nodes, the row also shows a nested list drawn by ThreeDetailAdapter and
 * the card image; otherwise both are hidden.
 */
package com.brarerix.pes.data_provide.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.pes.R;
import com.brarerix.pes.model.result.DataProvideDetailsVO;

import org.apache.commons.collections.CollectionUtils;

public class TwoDetailAdapter extends BaseQuickAdapter<DataProvideDetailsVO.FieldDataBean.ItemListBean.CollectItemBean, BaseViewHolder> {

    public TwoDetailAdapter() {
        super(R.layout.pes_item_template_detail_two);
    }

    @Override
    protected void convert(BaseViewHolder helper, DataProvideDetailsVO.FieldDataBean.ItemListBean.CollectItemBean item) {
        TextView title = helper.getView(R.id.tv_title);
        title.setText(item.getName());
        TextView mTvValue = (TextView) helper.getView(R.id.tv_value);
        RecyclerView recyclerView = helper.getView(R.id.rv_list_three);
        // The value is set before branching so both cases show it; the no-children branch leaves
        // the value label's visibility unchanged.
        mTvValue.setText(item.getValue());
        ImageView card_up = helper.getView(R.id.iv_card_up);

        if (CollectionUtils.isNotEmpty(item.getChildNodes())) {
            mTvValue.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
            card_up.setVisibility(View.VISIBLE);
            // Created fresh on each bind so a recycled row lists only the current item's children.
            ThreeDetailAdapter threeDetailAdapter = new ThreeDetailAdapter();
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setAdapter(threeDetailAdapter);
            threeDetailAdapter.setNewData(item.getChildNodes());
        } else {
            recyclerView.setVisibility(View.GONE);
            card_up.setVisibility(View.GONE);
        }
    }
}
