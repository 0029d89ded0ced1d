/*
 * Shows the list of attachment type choices as icons, one row per entry, each drawn from its
 * resource id.
 */
package com.evlelor.activity.adapter;

import android.widget.ImageView;

import com.evlelor.R;
import com.evlelor.Utils;
import com.evlelor.model.Request.ResIdParams;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class SelectAccessoryTypeAdapter extends BaseQuickAdapter<ResIdParams, BaseViewHolder> {

    /**
     * The data comes from Utils.getSelectAccessoryTypeList when the adapter is built, so no caller
     * supplies it.
     */
    public SelectAccessoryTypeAdapter() {
        super(R.layout.item_select_accessory_type, Utils.getSelectAccessoryTypeList());
    }

    @Override
    protected void convert(BaseViewHolder helper, ResIdParams item) {
        ((ImageView) helper.getView(R.id.item_select_accessory_type_icon)).setImageResource(item.getResId());
    }
}
