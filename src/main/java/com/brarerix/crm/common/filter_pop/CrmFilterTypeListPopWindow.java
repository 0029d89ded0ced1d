/*
 * Shows a full-width dropdown list of TypeModel names and reports the tapped entry to a
 * CrmFilterTypeListSelectListener. The constructor sets up touch and focus, wires dismissal to the
 * bottom view, and binds a single-column list. A row tap only calls the listener; the popup stays
 * open unless the listener or another path dismisses it.
 */
package com.brarerix.crm.common.filter_pop;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.base.BasePopWindow;
import com.brarerix.crm.R;
import com.brarerix.crm.model.TypeModel;

import java.util.List;

public class CrmFilterTypeListPopWindow extends BasePopWindow {
    public CrmFilterTypeListPopWindow(Context context, List<TypeModel> data, CrmFilterTypeListSelectListener listener) {
        super(context, R.layout.crm_popwindow_filter_list);
        setOutsideTouchable(true);
        setTouchable(true);
        setFocusable(true);
        // -1 is the platform's MATCH_PARENT value, so the popup spans the full width.
        setWidth(-1);
        /*透明位置点击可关闭popupWindow*/
        RecyclerView rv = contentView.findViewById(R.id.rv);
        contentView.findViewById(R.id.view_bottom).setOnClickListener(v -> dismiss());

        FilterAdapter adapter = new FilterAdapter();
        // Looks the item up in the adapter's current list at tap time, so the reported TypeModel
        // matches the row even after setNewData replaces the data.
        adapter.setOnItemClickListener((adapter1, view, position) -> listener.onSelect(adapter.getData().get(position)));

        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.setAdapter(adapter);
        adapter.setNewData(data);
    }

    private class FilterAdapter extends BaseQuickAdapter<TypeModel, BaseViewHolder> {
        public FilterAdapter() {
            super(R.layout.crm_popwindow_filter_list_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, TypeModel item) {
            helper.setText(R.id.tv_content, item.getDictionaryName());
            // BaseViewHolder.setGone shows the view when its flag is true, so every row but the
            // last gets the divider. For example, with three items rows 0 and 1 show it and row 2
            // hides it.
            helper.setGone(R.id.view_bottom, helper.getAdapterPosition() != getData().size() - 1);
        }
    }
}
