/*
 * Binds each corporation record to a list row: logo, team name, industry, a service time whose
 * label and format depend on the status, and an address built from two parts. Missing industry or
 * time values show as "--".
 */
package com.belmetec.esp.depend.home_depend;

import android.text.TextUtils;
import android.widget.TextView;

import com.belmetec.esp.R;
import com.belmetec.esp.depend.government.depend_corporation.model.result.DependCorporationListVO;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.widget.NoDoubleClickSimpleDraweeView;

public class HomeDependGovCompanyListAdapter extends BaseQuickAdapter<DependCorporationListVO.RecordsBean, BaseViewHolder> {
    public HomeDependGovCompanyListAdapter() {
        super(R.layout.esp_item_depend_home_corporation_list);
    }

    @Override
    protected void convert(BaseViewHolder holder, DependCorporationListVO.RecordsBean item) {
        NoDoubleClickSimpleDraweeView ivPic = holder.getView(R.id.iv_pic);
        FrescoUtil.loadImage(ivPic, item.getTeamLogo());

        TextView tvName = holder.getView(R.id.tv_name);
        tvName.setText(item.getTeamName());

        TextView tvIndustry = holder.getView(R.id.tv_industry);
        if (!TextUtils.isEmpty(item.getIndustryName())) {
            tvIndustry.setText(item.getIndustryName());
        } else {
            tvIndustry.setText("--");
        }

        TextView textTime = holder.getView(R.id.text_time);
        TextView tvTime = holder.getView(R.id.tv_time);

        // Status "1" shows only the start date under a start-of-service label; any other status,
        // including null, shows a start-end range. For example, start A and end B give "A-B",
        // while a missing end gives "--" even if the start exists.
        if (TextUtils.equals(item.getStatus(), "1")) {
            textTime.setText("开始服务时间");
            if (!TextUtils.isEmpty(item.getStartDate())) {
                tvTime.setText(item.getStartDate());
            } else {
                tvTime.setText("--");
            }

        } else {
            textTime.setText("服务起止时间");
            if (!TextUtils.isEmpty(item.getStartDate()) && !TextUtils.isEmpty(item.getEndDate())) {
                tvTime.setText(item.getStartDate() + "-" + item.getEndDate());
            } else {
                tvTime.setText("--");
            }

        }

        TextView tvAddress = holder.getView(R.id.tv_address);

        // The registered and business addresses are joined with no separator; if both are empty,
        // the builder yields an empty string before BaseUtils.getText is applied.
        StringBuilder address = new StringBuilder();
        if (!TextUtils.isEmpty(item.getTeamAddress())) {
            address.append(item.getTeamAddress());
        }
        if (!TextUtils.isEmpty(item.getTeamBusinessAddress())) {
            address.append(item.getTeamBusinessAddress());
        }

        tvAddress.setText(BaseUtils.getText(address.toString()));
    }
}
