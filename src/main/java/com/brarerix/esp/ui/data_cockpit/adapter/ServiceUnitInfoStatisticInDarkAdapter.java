/*
 * Lists service units with their name and three counts: specialists, submissions and resolutions.
 * Each count is registered as a child-click target, so the screen that hosts this adapter can
 * react to taps on a specific number.
 */
package com.brarerix.esp.ui.data_cockpit.adapter;

import com.belmetec.esp.model.result.ServiceUnitInfoStatisticItemVO;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.esp.R;

/**
 * 服务单位信息统计 Adapter
 */
public class ServiceUnitInfoStatisticInDarkAdapter extends BaseQuickAdapter<ServiceUnitInfoStatisticItemVO, BaseViewHolder> {
    public ServiceUnitInfoStatisticInDarkAdapter() {
        super(R.layout.esp_item_data_cockpit_service_unit_statistics_in_dark);
    }

    @Override
    protected void convert(BaseViewHolder holder, ServiceUnitInfoStatisticItemVO item) {
        holder.setText(R.id.tv_orgName, item.getOrgName());

        // The three count columns are written directly from the item's getters.
        holder.setText(R.id.tv_service_specialist_number,item.getServiceSpecialistNumber());
        holder.setText(R.id.tv_submit_number,item.getSubmitNumber());
        holder.setText(R.id.tv_resolve_number,item.getResolveNumber());

        // These calls send taps on each count view to the adapter's item-child-click listener.
        // That listener receives the tapped view's id, which tells it which count was pressed.
        holder.addOnClickListener(R.id.tv_service_specialist_number);
        holder.addOnClickListener(R.id.tv_submit_number);
        holder.addOnClickListener(R.id.tv_resolve_number);

    }

}
