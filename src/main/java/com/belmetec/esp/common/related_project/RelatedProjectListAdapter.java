/*
 * Binds each project row to the item layout: creation time, project name, linked company,
 * commissioner names, level and total investment. Empty values go to `CommonUtils.setText`
 * unchanged. The time and the amount are reformatted only when they are non-empty.
 */
package com.belmetec.esp.common.related_project;

import android.text.TextUtils;
import android.widget.TextView;

import com.belmetec.esp.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.utils.StringUtils;
import com.brarerix.common.CommonUtils;

public class RelatedProjectListAdapter extends BaseQuickAdapter<RelatedProjectListVO.ListBean, BaseViewHolder> {

    public RelatedProjectListAdapter() {
        super(R.layout.esp_item_related_project_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, RelatedProjectListVO.ListBean item) {
        TextView tvCreateTime = helper.getView(R.id.tv_create_time);
        TextView tvProjectName = helper.getView(R.id.tv_project_name);
        TextView tvRelatedCompany = helper.getView(R.id.tv_related_company);
        TextView tvEspCommissioner = helper.getView(R.id.tv_services_commissioner);
        TextView tvProjectLevel = helper.getView(R.id.tv_project_level);
        TextView tvProjectAmount = helper.getView(R.id.tv_project_amount);
        // The create time is reformatted from "yyyy-MM-dd HH:mm:ss" to "yyyy/MM/dd HH:mm". It is
        // passed to CommonUtils.setText as is when empty.
        if (!TextUtils.isEmpty(item.getCreateTime())) {
            CommonUtils.setText(tvCreateTime, DateSelectUtils.format2format(item.getCreateTime(), "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd HH:mm"));
        } else {
            CommonUtils.setText(tvCreateTime, item.getCreateTime());
        }
        CommonUtils.setText(tvProjectName, item.getProjectName());
        CommonUtils.setText(tvRelatedCompany, item.getBindCompanyName());
        //专员
        CommonUtils.setText(tvEspCommissioner, item.getBaoKaoNames());
        CommonUtils.setText(tvProjectLevel, item.getProjectLevelName());
        // An empty amount is handed to `CommonUtils.setText` as it is; a non-empty one goes
        // through `StringUtils.removeZero` and is set directly on the view.
        if (TextUtils.isEmpty(item.getTotalInvestment())) {
            CommonUtils.setText(tvProjectAmount, item.getTotalInvestment());
        } else {
            tvProjectAmount.setText(StringUtils.removeZero(item.getTotalInvestment()));
        }
    }
}
