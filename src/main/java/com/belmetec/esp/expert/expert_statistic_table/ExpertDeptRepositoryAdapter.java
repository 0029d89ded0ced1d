/*
 * Binds each statistics row into the expert table item. The name column depends on the mode given
 * at construction, and three counts fill the value columns.
 */
package com.belmetec.esp.expert.expert_statistic_table;

import com.belmetec.esp.R;
import com.belmetec.esp.expert.model.ExpertStatisticListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ExpertDeptRepositoryAdapter extends BaseQuickAdapter<ExpertStatisticListBean,BaseViewHolder>{

    private int type;

    public ExpertDeptRepositoryAdapter(int type){
        super(R.layout.esp_item_expert_table);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, ExpertStatisticListBean item)
    {
        // Mode 0 shows the department name; any other value shows the specialist type description.
        if(type==0){
            helper.setText(R.id.tv_name,item.getDepartmentName());
        }else{
            helper.setText(R.id.tv_name,item.getSpecialistTypeDesc());
        }
        // Prefixing an empty string turns the count into a CharSequence, so the holder's text
        // overload is chosen instead of the one that reads an int as a string resource id.
        helper.setText(R.id.tv_value1,""+item.getSpecialistNumber());
        helper.setText(R.id.tv_value2,""+item.getExpertNumber());
        helper.setText(R.id.tv_value3,""+item.getMiddleNumber());
    }
}
