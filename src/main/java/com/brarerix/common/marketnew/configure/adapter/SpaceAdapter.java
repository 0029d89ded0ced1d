/*
 * Draws the combo options of one parameter module as grid cells, choosing the highlighted or plain
 * background and text colour from each bean's checked flag.
 */
package com.brarerix.common.marketnew.configure.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.common.R;
import com.brarerix.common.marketnew.configure.ConfigBeanNew;

import java.util.List;

public class SpaceAdapter extends BaseQuickAdapter<ConfigBeanNew.ParameterModulesBean.ParameterComboListBean, BaseViewHolder> {

    private int position = 0;

    public SpaceAdapter(List<ConfigBeanNew.ParameterModulesBean.ParameterComboListBean> data) {
        super(R.layout.common_member_config_content_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConfigBeanNew.ParameterModulesBean.ParameterComboListBean item) {
        // Selection state lives only in the beans, so whoever changes a checked flag must notify
        // this adapter for the cell styles to update, as ModuleAdapter's setClicked does.
        helper.setText(R.id.tv_common_member_config_content_val, item.getComboName());
        if (item.isChecked()) {
            helper.setBackgroundRes(R.id.tv_common_member_config_content_val,
                    R.drawable.shape_config_memeber_grid_item_select);
            helper.setTextColor(R.id.tv_common_member_config_content_val,
                    helper.itemView.getResources().getColor(R.color.colorAccent));
        } else {
            helper.setBackgroundRes(R.id.tv_common_member_config_content_val,
                    R.drawable.shape_config_member_grid_item_common);
            helper.setTextColor(R.id.tv_common_member_config_content_val, Color.parseColor("#606266"));
        }

    }
}
