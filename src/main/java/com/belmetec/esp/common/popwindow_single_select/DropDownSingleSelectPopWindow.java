/*
 * Shows a full-width popup that lists strings in a RecyclerView and passes the tapped row's index
 * to a PopDropDownSelectListener. Tapping the layout's view_bottom area dismisses the popup. The
 * inner adapter binds each string and sets each row's divider flag from the row's position.
 */
package com.belmetec.esp.common.popwindow_single_select;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.belmetec.esp.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.base.BasePopWindow;

import java.util.List;

public class DropDownSingleSelectPopWindow extends BasePopWindow {

    public DropDownSingleSelectPopWindow(Context context, List<String> filterStr, PopDropDownSelectListener popListener) {
        super(context, R.layout.esp_popwindow_filter_list);
        setOutsideTouchable(true);
        setTouchable(true);
        setFocusable(true);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        RecyclerView rvContent = contentView.findViewById(R.id.rv);
        contentView.findViewById(R.id.view_bottom).setOnClickListener(v -> dismiss());
        FilterAdapter adapter = new FilterAdapter();
        // Only the zero-based position is reported, and the popup does not dismiss itself here, so
        // the caller decides whether to close it.
        adapter.setOnItemClickListener((adapter1, view, position) -> popListener.onSelect(position));
        rvContent.setLayoutManager(new LinearLayoutManager(context));
        rvContent.setAdapter(adapter);
        adapter.setNewData(filterStr);

    }

    private class FilterAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public FilterAdapter() {
            super(R.layout.esp_item_popwindow_drop_down_single_select);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.tv_content, item);
            // The flag is true for every row except the last: with three items, rows 0 and 1 get
            // true and row 2 gets false.
            helper.setGone(R.id.view_bottom, helper.getAdapterPosition()!=getData().size()-1);
        }
    }

}
