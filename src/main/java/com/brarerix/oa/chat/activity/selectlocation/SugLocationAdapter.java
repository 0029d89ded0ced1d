/*
 * List adapter for search-suggestion rows, showing each suggestion's key as the title and its city
 * followed by its district as the subtitle. As in the POI adapter, only the row whose layout
 * position equals defItem shows the logo, and every other row hides it.
 */
package com.brarerix.oa.chat.activity.selectlocation;

import android.view.View;
import android.widget.ImageView;

import com.baidu.mapapi.search.sug.SuggestionResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.oa.R;

import java.util.List;

/**
 * 选择位置页面(Adapter)
 */
public class SugLocationAdapter extends BaseQuickAdapter<SuggestionResult.SuggestionInfo, BaseViewHolder> {

    /**
     * Marked position, 0 by default, so the first suggestion shows the logo.
     */
    private int defItem = 0;

    public SugLocationAdapter(int layoutResId, List<SuggestionResult.SuggestionInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SuggestionResult.SuggestionInfo item) {
        helper.setText(R.id.oa_item_select_location_title, item.getKey());
        helper.setText(R.id.oa_item_select_location_content, item.getCity() + item.getDistrict());
        ImageView logo = helper.getView(R.id.oa_item_select_location_logo);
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

    /**
     * Stores the new position and rebinds every row so each one re-evaluates its logo.
     */
    public void setDefSelect(int defItem) {
        this.defItem = defItem;
        notifyDataSetChanged();
    }

    public int getDefItem() {
        return defItem;
    }
}
