/*
 * Shows purchase duration options as single-choice cells, with the choice stored in each bean's
 * isDefault flag and mirrored in mPosition. Binding a flagged item records its position and paints
 * it highlighted; a tap moves the flag from the old index to the tapped one and redraws every
 * cell. Callers read the result through getPosition or getTappedBean, or set the starting index
 * with setPosition.
 */
package com.brarerix.common.marketnew.configure.adapter;

import android.graphics.Color;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.common.R;
import com.brarerix.common.marketnew.configure.ConfigBeanNew;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class DurationAdapter extends BaseQuickAdapter<ConfigBeanNew.BuyDurationListBean, BaseViewHolder> {

    /**
     * Index of the selected option; it stays 0 if no bound item is flagged, so getTappedBean then
     * returns the first option.
     */
    private int mPosition = 0;

    public DurationAdapter(List<ConfigBeanNew.BuyDurationListBean> data) {
        super(R.layout.common_member_config_content_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConfigBeanNew.BuyDurationListBean item) {
        helper.setText(R.id.tv_common_member_config_content_val, item.getDurationDays() + "天");
        if (item.getIsDefault() == 1) {
            mPosition = helper.getAdapterPosition();
            helper.setBackgroundRes(R.id.tv_common_member_config_content_val,
                    R.drawable.shape_config_memeber_grid_item_select);
            helper.setTextColor(R.id.tv_common_member_config_content_val,
                    helper.itemView.getResources().getColor(R.color.colorAccent));
        } else {
            helper.setBackgroundRes(R.id.tv_common_member_config_content_val,
                    R.drawable.shape_config_member_grid_item_common);
            helper.setTextColor(R.id.tv_common_member_config_content_val, Color.parseColor("#606266"));
        }
        helper.itemView.setOnClickListener(v -> {
            // The listener runs before the flag moves, so getPosition or getTappedBean called
            // inside it still give the previous choice.
            if (itemListener != null) {
                itemListener.onItemListener(helper.getAdapterPosition());
            }
            // Example: with option 0 selected, tapping option 2 clears option 0's flag, sets
            // option 2's and stores 2; tapping the already selected option skips this but still
            // refreshes.
            if (mPosition != helper.getAdapterPosition()) {
                DurationAdapter.this.getData().get(mPosition).setIsDefault(0);
                mPosition = helper.getAdapterPosition();
                DurationAdapter.this.getData().get(mPosition).setIsDefault(1);
            }
            notifyDataSetChanged();
        });
    }

    public int getPosition() {
        return mPosition;
    }

    public void setPosition(int position) {
        mPosition = position;
    }

    public ConfigBeanNew.BuyDurationListBean getTappedBean() {
        if (mPosition < 0 || CollectionUtils.isEmpty(getData())) {
            return null;
        }
        return getData().get(mPosition);
    }

    private OnItemListener itemListener;

    public void setItemListener(OnItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public void removeItemListener() {
        itemListener = null;
    }

    public interface OnItemListener {
        void onItemListener(int position);
    }
}
