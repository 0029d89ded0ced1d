/*
 * Renders the list of top-level industry categories and highlights one selected row. setSelected
 * stores a position and redraws all rows. convert compares each row's adapter position with that
 * stored value to choose the text color, the background and the side marker.
 */
package com.brarerix.common.address.adapter;

import android.content.Context;
import android.content.res.Resources;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.common.R;
import com.brarerix.common.model.result.IndustryModel;

import java.util.List;

/**
 * 行业列表适配器
 */
public class IndustryTypeAdapter extends BaseQuickAdapter<IndustryModel, BaseViewHolder> {

    private Resources resources;
    /**
     * Starts at 0, so the first category is highlighted before anything is chosen.
     */
    private int selected = 0;

    public IndustryTypeAdapter(List<IndustryModel> data, Context context) {
        super(R.layout.common_item_industry_title, data);
        resources = context.getResources();
    }

    public void setSelected(int position) {
        this.selected = position;
        // A full refresh is used because both the previously selected row and the newly selected
        // row have to be redrawn.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, IndustryModel item) {
        helper.setText(R.id.tv_title, item.getIndustryName());

        // The selected row gets accent text, a white background and a visible marker; every other
        // row gets dark text, a grey background and no marker.
        if (helper.getAdapterPosition() == selected) {
            helper.setTextColor(R.id.tv_title, resources.getColor(R.color.colorAccent));
            helper.setBackgroundColor(R.id.layout_item_vocation_type, resources.getColor(R.color.white));
            helper.setGone(R.id.view_l, true);
        } else {
            helper.setTextColor(R.id.tv_title, resources.getColor(R.color.color_303133));
            helper.setBackgroundColor(R.id.layout_item_vocation_type, resources.getColor(R.color.color_f8));
            helper.setGone(R.id.view_l, false);
        }
    }
}
