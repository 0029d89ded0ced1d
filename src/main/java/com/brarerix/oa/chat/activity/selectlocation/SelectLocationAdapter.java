/*
 * List adapter for POI rows that shows each POI's name and address and marks one row by showing
 * its logo. The marked position lives in defItem: setDefSelect changes it and rebinds every row,
 * and getDefItem lets the activity read which POI the user picked.
 */
package com.brarerix.oa.chat.activity.selectlocation;

import android.view.View;
import android.widget.ImageView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.oa.R;

import java.util.List;

/**
 * 选择位置页面(Adapter)
 */
public class SelectLocationAdapter extends BaseQuickAdapter<PoiInfo, BaseViewHolder> {

    /**
     * Layout position of the marked row; it starts at 0, so the first POI is marked by default.
     */
    private int defItem = 0;

    public SelectLocationAdapter(int layoutResId, List<PoiInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PoiInfo item) {
        helper.setText(R.id.oa_item_select_location_title, item.getName())
                .setText(R.id.oa_item_select_location_content, item.getAddress());
        ImageView logo = helper.getView(R.id.oa_item_select_location_logo);
        // INVISIBLE rather than GONE keeps the logo's space, so rows keep the same layout whether
        // or not they are marked.
        if(defItem == helper.getLayoutPosition()) {
            if(logo.getVisibility() != View.VISIBLE) {
                logo.setVisibility(View.VISIBLE);
            }
        } else {
            if(logo.getVisibility() != View.INVISIBLE) {
                logo.setVisibility(View.INVISIBLE);
            }
        }
    }

    public void setDefSelect(int defItem) {
        this.defItem = defItem;
        notifyDataSetChanged();
    }

    public int getDefItem() {
        return defItem;
    }
}
