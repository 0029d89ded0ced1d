/*
 * Fills one list row per project from its name, bound company, getBaoKaoNames, level and total
 * investment, passing each value through BaseUtils.getText except a non-empty investment.
 */
package com.belmetec.esp.common.project.mine_project;

import android.text.TextUtils;

import com.belmetec.esp.R;
import com.belmetec.esp.common.result_model.ProjectBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.BaseUtils;

public class MineProjectAdapter extends BaseQuickAdapter<ProjectBean, BaseViewHolder> {

    public MineProjectAdapter() {
        super(R.layout.esp_item_mine_project);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProjectBean item) {
        helper.setText(R.id.tv_name, BaseUtils.getText(item.getProjectName()));
        helper.setText(R.id.tv_connect_company, BaseUtils.getText(item.getBindCompanyName()));
        helper.setText(R.id.tv_special_member, BaseUtils.getText(item.getBaoKaoNames()));
        helper.setText(R.id.tv_project_level, BaseUtils.getText(item.getProjectLevelName()));
        // An empty investment goes through BaseUtils.getText like the other blanks. Otherwise the
        // raw string gets the 万 unit suffix, so "500" shows as "500万".
        if (TextUtils.isEmpty(item.getTotalInvestment())) {
            helper.setText(R.id.tv_project_money, BaseUtils.getText(""));
        } else {
            helper.setText(R.id.tv_project_money, item.getTotalInvestment() + "万");
        }
    }
}
