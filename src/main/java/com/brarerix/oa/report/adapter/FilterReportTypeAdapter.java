/*
 * Shows report filter types as checkbox buttons and keeps exactly one of them checked after any
 * click. Selected and unselected backgrounds and text colours are loaded once in the constructor
 * and reused on every bind. A click clears all items, marks the clicked one from the box's new
 * state, and forces it back on if that left nothing checked. It then refreshes the list and
 * forwards the click to any item click listener.
 */
package com.brarerix.oa.report.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.oa.R;
import com.brarerix.oa.model.FilterTypeBean;

import java.util.List;

public class FilterReportTypeAdapter extends BaseQuickAdapter<FilterTypeBean, BaseViewHolder> {

    /**
     * Text colours for checked and unchecked boxes, resolved once from resources.
     */
    private int colorSelect,colorUnSelect;
    private Drawable drawableSelect,drawableUnSelect;

    public FilterReportTypeAdapter(Context context, List<FilterTypeBean> list) {
        super(R.layout.oa_item_filter_report, list);
        // mContext is assigned here because resources are read before any view is created.
        mContext=context;
        Resources resources = mContext.getResources();
        drawableSelect = resources.getDrawable(R.drawable.bg_filter_report_bt_select);
        colorSelect=resources.getColor(R.color.colorAccent);
        drawableUnSelect = resources.getDrawable(R.drawable.bg_filter_report_bt_unselect);
        colorUnSelect=resources.getColor(R.color.color606266);
    }

    @Override
    protected void convert(BaseViewHolder helper, FilterTypeBean item) {

        CheckBox checkBox = (CheckBox) helper.getView(R.id.checkbox);
        if (item.isChecked()) {
            checkBox.setBackground(drawableSelect);
            checkBox.setTextColor(colorSelect);
        } else {
            checkBox.setBackground(drawableUnSelect);
            checkBox.setTextColor(colorUnSelect);
        }
        checkBox.setChecked(item.isChecked());
        checkBox.setText(item.getFilterName());
        // This listener only restyles the box; model state is changed in the click listener.
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                checkBox.setBackground(drawableSelect);
                checkBox.setTextColor(colorSelect);
            } else {
                checkBox.setBackground(drawableUnSelect);
                checkBox.setTextColor(colorUnSelect);
            }

        });
        checkBox.setOnClickListener(v -> {

            //单选实现
            for (FilterTypeBean filterTypeBean : getData()) {
                filterTypeBean.setChecked(false);
            }
            item.setChecked(checkBox.isChecked());//点击的box选中
            boolean isChecked = false;
            for (FilterTypeBean filterTypeBean : getData()) {
                if (filterTypeBean.isChecked()) {
                    isChecked = true;
                    break;
                }
            }
            // Clicking the already checked box unchecks it, which leaves nothing selected, so the
            // item is switched back on. Clicking the selected type again therefore keeps it
            // selected.
            if (!isChecked) {//都没选中(不能全部不选)
                item.setChecked(true);
                checkBox.setChecked(true);
            }
            notifyDataSetChanged();
            // The item click listener is called from here, after the refresh, with the holder's
            // layout position.
            OnItemClickListener itemListener = getOnItemClickListener();
            if(itemListener!=null){
                itemListener.onItemClick(this, v,helper.getLayoutPosition() );
            }
        });


    }
}
