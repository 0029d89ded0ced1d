/*
 * Offers head-count options as single-choice cells, keeping the choice both in each bean's
 * isDefault flag and in the position field. Binding a flagged item records its index and
 * highlights it, while a tap notifies the listener, moves the flag from the stored index to the
 * tapped one and redraws all cells. getTappedBean returns the chosen bean, or null when the index
 * is negative or the list is empty or null.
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

public class NumberAdapter extends BaseQuickAdapter<ConfigBeanNew.BuyPeopleListBean, BaseViewHolder> {

    private int position = 0;

    public NumberAdapter(List<ConfigBeanNew.BuyPeopleListBean> data) {
        super(R.layout.common_member_config_content_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConfigBeanNew.BuyPeopleListBean item) {
        // Appending an empty string turns the count into text, so setText does not treat the int
        // as a string resource id.
        helper.setText(R.id.tv_common_member_config_content_val, item.getNum() + "");
        if (item.getIsDefault() == 1) {
            position = helper.getAdapterPosition();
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
            if (itemListener != null) {
                itemListener.onItemListener(helper.getAdapterPosition());
            }
            // Repeated taps on the selected cell skip the swap; with position 1 selected, tapping
            // cell 3 clears cell 1's flag and sets cell 3's.
            if (position != helper.getAdapterPosition()) {
                NumberAdapter.this.getData().get(position).setIsDefault(0);
                position = helper.getAdapterPosition();
                NumberAdapter.this.getData().get(position).setIsDefault(1);
            }
            notifyDataSetChanged();
        });
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public ConfigBeanNew.BuyPeopleListBean getTappedBean() {
        if (position < 0 || CollectionUtils.isEmpty(getData())) {
            return null;
        }
        return getData().get(position);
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
