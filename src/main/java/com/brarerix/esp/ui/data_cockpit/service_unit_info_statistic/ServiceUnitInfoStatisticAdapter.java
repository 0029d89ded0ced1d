/*
 * Binds each ServiceUnitInfoStatisticItemVO to one row showing the organisation name and three
 * counters. It registers the three counter views as child-click targets so the activity's
 * OnItemChildClickListener receives taps on them. Rows are recycled, so convert sets every field
 * again each time a position is bound.
 */
package com.brarerix.esp.ui.data_cockpit.service_unit_info_statistic;

import com.belmetec.esp.model.result.ServiceUnitInfoStatisticItemVO;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.esp.R;

public class ServiceUnitInfoStatisticAdapter extends
        BaseQuickAdapter<ServiceUnitInfoStatisticItemVO, BaseViewHolder> {

    public ServiceUnitInfoStatisticAdapter() {
        super(R.layout.esp_item_data_cockpit_service_unit_info_statistic);
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceUnitInfoStatisticItemVO item) {
        helper.setText(R.id.tv_orgName, item.getOrgName());
        helper.setText(R.id.tv_service_specialist_number, item.getServiceSpecialistNumber());
        helper.setText(R.id.tv_submit_number, item.getSubmitNumber());
        helper.setText(R.id.tv_resolve_number, item.getResolveNumber());

        // These three ids are the only child clicks reported; the activity treats any id other
        // than the specialist count as submit or resolve.
        helper.addOnClickListener(R.id.tv_service_specialist_number);
        helper.addOnClickListener(R.id.tv_submit_number);
        helper.addOnClickListener(R.id.tv_resolve_number);
    }
}
