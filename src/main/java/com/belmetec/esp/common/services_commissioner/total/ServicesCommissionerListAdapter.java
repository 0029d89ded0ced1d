/*
 * Binds one team row: the name, the head count in parentheses and four counts shown as text. It
 * registers the four count cells as child click targets, so taps on them reach the owning
 * activity's child click listener rather than its row click listener.
 */
package com.belmetec.esp.common.services_commissioner.total;

import android.widget.TextView;

import com.belmetec.esp.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.common.CommonUtils;

public class ServicesCommissionerListAdapter extends BaseQuickAdapter<ServicesCommissionerListVO.DataListBean, BaseViewHolder> {

    public ServicesCommissionerListAdapter() {
        super(R.layout.esp_item_services_commissioner_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ServicesCommissionerListVO.DataListBean item) {

        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvNum = helper.getView(R.id.tv_num);
        TextView tvServicesCompany = helper.getView(R.id.tv_services_company);
        TextView tvServicesProject = helper.getView(R.id.tv_services_project);
        TextView tvMattersAll = helper.getView(R.id.tv_matters_all);
        TextView tvServicesOverdue = helper.getView(R.id.tv_services_overdue);

        CommonUtils.setText(tvTitle, item.getTeamName());
        // A peopleNum of 5 is shown as "(5人)".
        CommonUtils.setText(tvNum, "(" + item.getPeopleNum() + "人)");
        // Appending "" turns each numeric count into text; a count of 0 is shown as "0".
        CommonUtils.setText(tvServicesCompany,item.getTeamNum()+"");
        CommonUtils.setText(tvServicesProject,item.getProjectNum()+"");
        CommonUtils.setText(tvMattersAll,item.getServiceNum()+"");
        CommonUtils.setText(tvServicesOverdue,item.getCompleteNum()+"");

        // These ids must match the ones the activity compares in its child click listener; an id
        // missing from here never reaches that listener.
        helper.addOnClickListener(R.id.ll_service_company)
                .addOnClickListener(R.id.ll_service_project)
                .addOnClickListener(R.id.ll_matters_all)
                .addOnClickListener(R.id.ll_service_overdue);
        

    }

}
