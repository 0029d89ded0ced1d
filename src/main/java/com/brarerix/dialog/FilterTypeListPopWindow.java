/*
 * A full-width popup that lists TypeModel options for single selection. The constructor sizes the
 * list, makes the bottom view dismiss the popup, and installs an adapter. A row tap unchecks every
 * item, checks the tapped one, redraws the list and passes that item to the
 * FilterTypeListSelectListener. The click handler itself does not dismiss the popup.
 */
package com.brarerix.dialog;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.R;
import com.brarerix.base.base.BasePopWindow;
import com.brarerix.base.model.TypeModel;
import com.brarerix.base.utils.DensityUtils;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class FilterTypeListPopWindow extends BasePopWindow {
    public FilterTypeListPopWindow(Context context, List<TypeModel> list, FilterTypeListSelectListener selectListener) {
        super(context, R.layout.popwindow_filter_list);
        setOutsideTouchable(true);
        setTouchable(true);
        setFocusable(true);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        RecyclerView rv = contentView.findViewById(R.id.rv);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) rv.getLayoutParams();
        // More than 10 items caps the list height at 460dp so that it scrolls; 10 or fewer, or a
        // null or empty list, wraps its content. For example, 12 items give 460dp and 10 items
        // give wrap.
        if (CollectionUtils.isNotEmpty(list) && list.size() > 10) {
            lp.height = DensityUtils.dpToPx(context, 460f);
        } else {
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        rv.setLayoutParams(lp);
        contentView.findViewById(R.id.view_bottom).setOnClickListener(v -> {
            dismiss();
        });
        FilterAdapter adapter = new FilterAdapter();
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            for (TypeModel item : adapter.getData()) {
                item.setChecked(false);
            }
            // The TypeModel objects are changed in place, so the caller's items carry the new
            // checked flags afterwards.
            adapter.getData().get(position).setChecked(true);
            adapter.notifyDataSetChanged();
            selectListener.onSelect(adapter.getData().get(position));
        });
        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.setAdapter(adapter);
        adapter.setNewData(list);
    }

    private static class FilterAdapter extends BaseQuickAdapter<TypeModel, BaseViewHolder> {

        public FilterAdapter() {
            super(R.layout.popwindow_filter_list_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, TypeModel item) {
            helper.setText(R.id.tv_content, item.getDictionaryName());
            // The bottom divider shows on every row except the last: with 5 items, rows 0 to 3
            // show it and row 4 hides it.
            helper.setGone(R.id.view_bottom, helper.getAdapterPosition() != getData().size() - 1);
            // The accent color needs both the checked flag and a non-empty dictionary id, so a
            // checked item with an empty id still uses the default color.
            helper.setTextColor(R.id.tv_content, ContextCompat.getColor(mContext,
                    item.isChecked() && !TextUtils.isEmpty(item.getDictionaryId())
                            ? R.color.colorAccent : R.color.color202224));
        }

    }
}
