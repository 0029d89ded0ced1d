/*
 * Binds top-level template sections for the entry form: each row shows the section title and, when
 * the section has collect items, a nested list drawn by TwoAdapter. Edits in the nested rows are
 * written back through setValue on the same item beans, so reading this adapter's data afterwards
 * gives the entered values.
 */
package com.brarerix.pes.data_provide.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.pes.R;
import com.brarerix.pes.model.result.TemplateVO;

import org.apache.commons.collections.CollectionUtils;

public class OneAdapter extends BaseQuickAdapter<TemplateVO.ItemListBean, BaseViewHolder> {

    public OneAdapter() {
        super(R.layout.pes_item_template_one);
    }

    @Override
    protected void convert(BaseViewHolder helper, TemplateVO.ItemListBean item) {
        TextView title = helper.getView(R.id.tv_title);
        title.setText(item.getTitleItem().getName());
        // 在其中再加一个 recycler
        RecyclerView recyclerView = helper.getView(R.id.rv_list_two);
        // A null or empty collect list hides the nested list, so no empty area is left in the row.
        if (CollectionUtils.isNotEmpty(item.getCollectItem())) {
            recyclerView.setVisibility(View.VISIBLE);
            // A fresh TwoAdapter is built on every bind, so a recycled row never shows the
            // previous section's children.
            TwoAdapter twoAdapter = new TwoAdapter();
            BaseUtils.initRecyclerView(mContext, recyclerView);
            recyclerView.setAdapter(twoAdapter);
            twoAdapter.setNewData(item.getCollectItem());
        } else {
            recyclerView.setVisibility(View.GONE);
        }
    }
}
