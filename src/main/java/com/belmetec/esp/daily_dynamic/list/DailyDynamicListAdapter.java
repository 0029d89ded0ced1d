/*
 * Binds each DailyDynamicListVO.ListEntity to one row of the esp_item_daily_dynamic_list layout.
 * It fills five text views with the entity's creation time, title, creator name, organization name
 * and content.
 */
package com.belmetec.esp.daily_dynamic.list;

import android.widget.TextView;

import com.belmetec.esp.R;
import com.belmetec.esp.daily_dynamic.model.result.DailyDynamicListVO;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.common.CommonUtils;

/**
 * 工作动态列表
 */
public class DailyDynamicListAdapter extends BaseQuickAdapter<DailyDynamicListVO.ListEntity, BaseViewHolder> {

    public DailyDynamicListAdapter() {
        // Every row uses this one layout; the base adapter inflates it and calls convert for each
        // item it binds.
        super(R.layout.esp_item_daily_dynamic_list);
    }

    /**
     * Looks up the row's five text views through the holder on every bind, then writes the
     * entity's fields through CommonUtils.setText.
     */
    @Override
    protected void convert(BaseViewHolder helper, DailyDynamicListVO.ListEntity listEntity) {

        TextView tv_create_time = helper.getView(R.id.tv_create_time);
        TextView tv_title = helper.getView(R.id.tv_title);
        TextView tv_sender = helper.getView(R.id.tv_sender);
        TextView tv_sending_department = helper.getView(R.id.tv_sending_department);
        TextView tv_content = helper.getView(R.id.tv_content);

        CommonUtils.setText(tv_create_time, listEntity.getCreateTime());
        CommonUtils.setText(tv_title, listEntity.getTitle());
        CommonUtils.setText(tv_sender, listEntity.getCreateByName());
        CommonUtils.setText(tv_sending_department, listEntity.getOrganizationName());
        CommonUtils.setText(tv_content, listEntity.getContent());
    }
}
