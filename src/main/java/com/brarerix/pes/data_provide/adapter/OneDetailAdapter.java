/*
 * Read-only version of OneAdapter for a submitted record: each row shows a section title and, when
 * it has collect items, a nested list of their values drawn by TwoDetailAdapter.
 */
package com.brarerix.pes.data_provide.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.pes.R;
import com.brarerix.pes.model.result.DataProvideDetailsVO;

import org.apache.commons.collections.CollectionUtils;

public class OneDetailAdapter extends BaseQuickAdapter<DataProvideDetailsVO.FieldDataBean.ItemListBean, BaseViewHolder> {

    public OneDetailAdapter() {
        super(R.layout.pes_item_template_detail_one);
    }

    @Override
    protected void convert(BaseViewHolder helper, DataProvideDetailsVO.FieldDataBean.ItemListBean item) {
        TextView title = helper.getView(R.id.tv_title);
        title.setText(item.getTitleItem().getName());
        // 在其中再加一个 recycler
        RecyclerView recyclerView = helper.getView(R.id.rv_list_two);
        // A null or empty collect list hides the nested list.
        if (CollectionUtils.isNotEmpty(item.getCollectItem())) {
            recyclerView.setVisibility(View.VISIBLE);
            // A new nested adapter is created on every bind so a recycled row never shows another
            // section's items.
            TwoDetailAdapter twoDetailAdapter = new TwoDetailAdapter();
            BaseUtils.initRecyclerView(mContext, recyclerView);
            recyclerView.setAdapter(twoDetailAdapter);
            twoDetailAdapter.setNewData(item.getCollectItem());
        } else {
            recyclerView.setVisibility(View.GONE);
        }
    }
}
