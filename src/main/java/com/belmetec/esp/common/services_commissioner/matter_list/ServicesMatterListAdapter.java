/*
 * Turns one service-matter record into a list row showing its created time, title, status, problem
 * type, service commissioner and undertaking department.
 */
package com.belmetec.esp.common.services_commissioner.matter_list;

import android.widget.TextView;

import com.belmetec.esp.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.common.CommonUtils;

public class ServicesMatterListAdapter extends BaseQuickAdapter<ServicesMatterListVO.RecordsBean, BaseViewHolder> {
    public ServicesMatterListAdapter() {
        super(R.layout.esp_item_services_matters_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ServicesMatterListVO.RecordsBean item) {
        TextView tvCreateTime = helper.getView(R.id.tv_create_time);
        TextView tvStatus = helper.getView(R.id.tv_status);
        TextView tvProjectName = helper.getView(R.id.tv_project_name);
        TextView tvMatterType = helper.getView(R.id.tv_matter_type);
        TextView tvCommissioner = helper.getView(R.id.tv_services_commissioner);
        TextView tvOrgan = helper.getView(R.id.tv_organizer);

        CommonUtils.setText(tvCreateTime, item.getCreateTime());

        CommonUtils.setText(tvProjectName, item.getItemTitle());

        CommonUtils.setText(tvStatus, item.getItemStatusName());

        CommonUtils.setText(tvMatterType, item.getProblemTypeName());

        CommonUtils.setText(tvCommissioner, item.getServiceCommissioner());

        CommonUtils.setText(tvOrgan, item.getUndertakeDepartment());
    }
}
