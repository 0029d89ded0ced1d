/*
 * Binds each TeamInfoVO to a list row, showing its logo, name, industry, a scale label taken from
 * EspDataUtils.getCompanyScaleList and a combined address.
 */
package com.belmetec.esp.home.data_down.home_company_list;

import android.text.TextUtils;
import android.widget.TextView;

import com.belmetec.esp.R;
import com.belmetec.esp.depend.government.depend_corporation.model.result.TeamInfoVO;
import com.belmetec.esp.utils.EspDataUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.model.TypeModel;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.widget.NoDoubleClickSimpleDraweeView;

public class DataDownCompanyListAdapter extends BaseQuickAdapter<TeamInfoVO, BaseViewHolder> {

    public DataDownCompanyListAdapter() {
        super(R.layout.esp_item_down_depend_corporation_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeamInfoVO item) {
        FrescoUtil.loadImage((NoDoubleClickSimpleDraweeView) helper.getView(R.id.iv_pic), item.getTeamLogo());
        ((TextView) helper.getView(R.id.tv_name)).setText(BaseUtils.getText(item.getTeamName()));
        ((TextView) helper.getView(R.id.tv_industry)).setText(BaseUtils.getText(item.getIndustryName()));
        TextView tvTime = helper.getView(R.id.tv_time);
        // Rows are reused, so the label is reset first; it stays blank when the scale matches no
        // dictionary entry.
        tvTime.setText("");
        int scale = item.getTeamScale();
        for (TypeModel typeModel : EspDataUtils.getCompanyScaleList()) {
            // Integer.parseInt throws NumberFormatException if any scale id is not numeric, and
            // the loop stops at the first match.
            if (scale == Integer.parseInt(typeModel.getDictionaryId())) {
                tvTime.setText(typeModel.getDictionaryName());
                break;
            }
        }

        TextView tvAddress = helper.getView(R.id.tv_address);
        // The registered and business addresses are joined with no separator; when both are empty
        // an empty string goes to BaseUtils.getText.
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(item.getTeamAddress())) {
            builder.append(item.getTeamAddress());
        }
        if (!TextUtils.isEmpty(item.getTeamBusinessAddress())) {
            builder.append(item.getTeamBusinessAddress());
        }
        tvAddress.setText(BaseUtils.getText(builder.toString()));
    }
}
