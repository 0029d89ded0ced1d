/*
 * Fills each row of the function list layout from a ConfigFunctionModelListModel using
 * BaseQuickAdapter's holder helpers: title and description with null or empty shown as blank, a
 * storage line only when hasParameter is not null, and the checkbox checked only when isOn is 1.
 * No click handling, badge or member-grade check is done here.
 */
package com.brarerix.common.market.config_function_model.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.common.R;

import java.util.List;

public class ConfigFunctionModeAdapter extends BaseQuickAdapter<ConfigFunctionModelListModel, BaseViewHolder> {

    public ConfigFunctionModeAdapter(List<ConfigFunctionModelListModel> list) {
        super(R.layout.common_item_config_function_list_model_item, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, ConfigFunctionModelListModel item) {
        String title = item.getMenuName();//标题
        holder.setText(R.id.tv_title, TextUtils.isEmpty(title) ? "" : title);
        String desc = item.getDescription();//描述
        holder.setText(R.id.tv_desc, TextUtils.isEmpty(desc) ? "" : desc);
        TextView tvParamDesc = holder.getView(R.id.tv_configuration_parameter_desc);
        Integer hasParameter = item.getHasParameter();//存储空间
        if (hasParameter == null) {
            tvParamDesc.setVisibility(View.GONE);
        } else {
            tvParamDesc.setVisibility(View.VISIBLE);
            // Unlike the item adapter this text has no leading dot, e.g. 8 gives "存储空间8G".
            tvParamDesc.setText("存储空间" + hasParameter + "G");
        }
        CheckBox checkBox = holder.getView(R.id.checkbox);
        Integer isOn = item.getIsOn();
        checkBox.setChecked(isOn != null && isOn == 1);
    }
}
