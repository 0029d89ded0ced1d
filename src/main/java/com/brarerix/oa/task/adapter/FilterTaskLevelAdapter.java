/*
 * Shows filter levels as checkboxes that act as a single-choice group in which one level always
 * stays selected. Each bind sets the box from the item's flag and styles it through a check-change
 * listener. A click clears the flag on every item, gives the clicked item the box's new state, and
 * reselects it if nothing is left selected. The whole list is then redrawn and the click is passed
 * on to any registered item click listener.
 */
package com.brarerix.oa.task.adapter;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.oa.R;
import com.brarerix.oa.model.TaskFilterLevelBean;

import java.util.List;

public class FilterTaskLevelAdapter extends BaseQuickAdapter<TaskFilterLevelBean, BaseViewHolder> {

    /**
     * Select and unselect styles, read from resources once in the constructor and shared by every
     * row.
     */
    private Drawable drawableSelect, drawableUnSelect;

    private int colorSelect, colorUnSelect;

    public FilterTaskLevelAdapter(List<TaskFilterLevelBean> data) {
        super(R.layout.oa_item_filter_task_level, data);
        Resources resources = mContext.getResources();
        drawableSelect = resources.getDrawable(R.drawable.bg_filter_report_bt_select);
        colorSelect = resources.getColor(R.color.colorAccent);
        drawableUnSelect = resources.getDrawable(R.drawable.bg_filter_report_bt_unselect);
        colorUnSelect = resources.getColor(R.color.color606266);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskFilterLevelBean item) {
        CheckBox checkBox = helper.getView(R.id.checkbox);
        checkBox.setChecked(item.isSelect());
        checkBox.setText(item.getName());
        // Row background and text colour follow the check state through this listener, which is
        // also applied once here for the initial state.
        CompoundButton.OnCheckedChangeListener styleListener = (buttonView, isChecked) -> {
            if (isChecked) {
                checkBox.setBackground(drawableSelect);
                checkBox.setTextColor(colorSelect);
            } else {
                checkBox.setBackground(drawableUnSelect);
                checkBox.setTextColor(colorUnSelect);
            }
        };
        checkBox.setOnCheckedChangeListener(styleListener);
        styleListener.onCheckedChanged(checkBox, checkBox.isChecked());
        // A click handler is used instead of relying on the check-change listener, so that the
        // whole data list can be rewritten before the list is redrawn.
        checkBox.setOnClickListener(v -> {
            // Clearing every item first makes the selection exclusive.
            for (TaskFilterLevelBean bean : getData()) {
                bean.setSelect(false);
            }
            item.setSelect(checkBox.isChecked());
            boolean hasSelect = false;
            for (TaskFilterLevelBean bean : getData()) {
                if (bean.isSelect()) {
                    hasSelect = true;
                }
            }
            // Keep at least one level selected
            if (!hasSelect) {
                item.setSelect(true);
                checkBox.setChecked(true);
            }
            // Redraw every row so the rows that were cleared lose their selected style.
            notifyDataSetChanged();
            OnItemClickListener itemClickListener = getOnItemClickListener();
            if (itemClickListener != null) {
                // Listeners get the layout position as it stands when the click happens.
                itemClickListener.onItemClick(this, v, helper.getLayoutPosition());
            }
        });
    }
}
