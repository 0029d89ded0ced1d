/*
 * Fills one row of the served-company list from a record: logo, name, industry, service time and
 * address. An empty industry or time shows "--" instead of a blank, and the time line changes its
 * label and content with the record's status.
 */
package com.belmetec.esp.depend.government.depend_corporation;

import android.text.TextUtils;
import android.widget.TextView;

import com.belmetec.esp.R;
import com.belmetec.esp.depend.government.depend_corporation.model.result.DependCorporationListVO;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.widget.NoDoubleClickSimpleDraweeView;

/**
 * 服务企业-适配器
 */
public class DependCorporationAdapter extends BaseQuickAdapter<DependCorporationListVO.RecordsBean, BaseViewHolder> {

    public DependCorporationAdapter() {
        super(R.layout.esp_item_depend_corporation_list);
    }

    @Override
    protected void convert(BaseViewHolder holder, DependCorporationListVO.RecordsBean item) {

        // 企业头像
        NoDoubleClickSimpleDraweeView ivPic = ((NoDoubleClickSimpleDraweeView) holder.getView(R.id.iv_pic));
        FrescoUtil.loadImage(ivPic, item.getTeamLogo());

        // 名字
        ((TextView) holder.getView(R.id.tv_name)).setText(item.getTeamName());

        TextView tvTeam = (TextView) holder.getView(R.id.tv_industry);
        if (!TextUtils.isEmpty(item.getIndustryName())) {
            tvTeam.setText(item.getIndustryName());
        } else {
            tvTeam.setText("--");
        }

        // 服务时间
        TextView tvServiceTime = (TextView) holder.getView(R.id.text_time);
        TextView tvTime = (TextView) holder.getView(R.id.tv_time);
        // Status "1", the value the current-service tab sends, shows only the start date. Any
        // other status joins start and end with "-", so A and B give "A-B". It shows "--" unless
        // both dates are present.
        if (TextUtils.equals("1", item.getStatus())) {
            tvServiceTime.setText("开始服务时间");
            if (!TextUtils.isEmpty(item.getStartDate())) {
                tvTime.setText(item.getStartDate());
            } else {
                tvTime.setText("--");
            }
        } else {
            tvServiceTime.setText("服务起止时间");
            if (!TextUtils.isEmpty(item.getStartDate()) && !TextUtils.isEmpty(item.getEndDate())) {
                tvTime.setText(item.getStartDate() + "-" + item.getEndDate());
            } else {
                tvTime.setText("--");
            }
        }

        // 地址
        TextView tvAddress = (TextView) holder.getView(R.id.tv_address);

        // The registered and business addresses are joined with no separator, and either one may
        // be missing. If both are missing, an empty string is passed to BaseUtils.getText.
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
