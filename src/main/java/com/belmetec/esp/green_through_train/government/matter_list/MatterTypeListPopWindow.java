/*
 * Dropdown panel listing TypeModel choices in a RecyclerView, used by both the area and
 * question-type filters. It is focusable and closes on an outside touch or a click on its bottom
 * area. A row click hands that row's TypeModel to the caller's listener and leaves closing to the
 * caller.
 */
package com.belmetec.esp.green_through_train.government.matter_list;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.belmetec.esp.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.base.BasePopWindow;
import com.brarerix.base.model.TypeModel;
import com.brarerix.base.utils.DensityUtils;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class MatterTypeListPopWindow extends BasePopWindow {

    public MatterTypeListPopWindow(Context context, List<TypeModel> list, FilterTypeListSelectListener listener) {
        super(context, R.layout.esp_popwindow_filter_list);
        setOutsideTouchable(true);
        setTouchable(true);
        setFocusable(true);
        // -1 equals ViewGroup.LayoutParams.MATCH_PARENT, so the panel spans the full width.
        setWidth(-1);

        RecyclerView rv = (RecyclerView) contentView.findViewById(R.id.rv);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rv.getLayoutParams();
        // Lists longer than 10 entries get a fixed 460dp height and scroll, e.g. 11 areas; 10 or
        // fewer wrap their content.
        if (CollectionUtils.isNotEmpty(list) && list.size() > 10) {
            params.height = DensityUtils.dpToPx(context, 460.0F);
        } else {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        rv.setLayoutParams(params);
        contentView.findViewById(R.id.view_bottom).setOnClickListener(v -> dismiss());
        FilterAdapter adapter = new FilterAdapter();
        // Reads the row at the clicked position from the adapter's data and passes it on; this
        // class does not dismiss itself on selection.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            listener.onSelect(adapter.getData().get(position));
        });
        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.setAdapter(adapter);
        adapter.setNewData(list);
    }

    private class FilterAdapter extends BaseQuickAdapter<TypeModel, BaseViewHolder> {

        public FilterAdapter() {
            super(R.layout.esp_popwindow_filter_list_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, TypeModel item) {
            helper.setText(R.id.tv_content, item.getDictionaryName());
            // The divider view_bottom shows on every row except the last: with 3 rows, positions 0
            // and 1 show it and position 2 hides it.
            helper.setGone(R.id.view_bottom, helper.getAdapterPosition() != getData().size() - 1);
        }
    }

    /**
     * Receives the chosen entry; the activity uses it to store the filter, update the label and
     * reload page 1.
     */
    public interface FilterTypeListSelectListener {
        void onSelect(TypeModel type);
    }
}
