/*
 * Renders one table row for either the department card or the profession card: a name chosen by
 * the constructor's type, then three counts.
 */
package com.belmetec.esp.expert.home_gov_expert;

import android.widget.TextView;

import com.belmetec.esp.R;
import com.belmetec.esp.expert.model.ExpertStatisticListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class HomeGovExpertTableAdapter extends BaseQuickAdapter<ExpertStatisticListBean, BaseViewHolder> {
    /**
     * Any value other than 0 selects the profession name.
     */
    private int type; // 0:部门，1:专业

    public HomeGovExpertTableAdapter(int type) {
        super(R.layout.esp_item_expert_table_in_card);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, ExpertStatisticListBean item) {
        TextView tvName = helper.getView(R.id.tv_name);
        if (type == 0) {
            tvName.setText(item.getDepartmentName()); // 部门名称
        } else {
            tvName.setText(item.getSpecialistTypeDesc()); // 专业
        }
        // The counts become text by string concatenation. Each row shows the total, senior and
        // middle counts.
        helper.setText(R.id.tv_value1, item.getSpecialistNumber() + ""); // 专家数
        helper.setText(R.id.tv_value2, item.getExpertNumber() + ""); // 高级专家数
        helper.setText(R.id.tv_value3, item.getMiddleNumber() + ""); // 中级专家数
    }
}
