/*
 * Binds one TeamInfoVO to each row of the company list: a Fresco-loaded logo, the name, the
 * industry, a scale label looked up in the company-scale dictionary, and an address line.
 * BaseQuickAdapter calls convert for each row it shows and reuses holders, so each field is set on
 * every call.
 */
package com.belmetec.esp.home.data_down.service_specialist_company_list;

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

/**
 * des:企业列表
 */
public class ServiceSpecialistCompanyListAdapter extends BaseQuickAdapter<TeamInfoVO, BaseViewHolder> {

    public ServiceSpecialistCompanyListAdapter() {
        super(R.layout.esp_item_down_depend_corporation_list);

    }

    @Override
    protected void convert(BaseViewHolder helper, TeamInfoVO item) {
        NoDoubleClickSimpleDraweeView iv_pic = helper.getView(R.id.iv_pic);
        FrescoUtil.loadImage(iv_pic, item.getTeamLogo());
        TextView tv_name = helper.getView(R.id.tv_name);
        tv_name.setText(BaseUtils.getText(item.getTeamName()));
        TextView tv_industry = helper.getView(R.id.tv_industry);
        tv_industry.setText(BaseUtils.getText(item.getIndustryName()));
        TextView tv_time = helper.getView(R.id.tv_time);
        // Each dictionary id is parsed as an int, so a non-numeric id throws
        // NumberFormatException. The first matching entry sets the text. With no match, the text
        // is empty.
        tv_time.setText("");
        int scale = item.getTeamScale();
        for (TypeModel model : EspDataUtils.getCompanyScaleList()) {
            if (scale == Integer.parseInt(model.getDictionaryId())) {
                tv_time.setText(model.getDictionaryName());
                break;
            }
        }
        TextView tv_address = helper.getView(R.id.tv_address);
        // The two addresses are joined with no separator, so "A" and "B" give "AB"; if both are
        // empty, an empty string goes to BaseUtils.getText.
        StringBuilder str = new StringBuilder();
        if (!TextUtils.isEmpty(item.getTeamAddress())) str.append(item.getTeamAddress());
        if (!TextUtils.isEmpty(item.getTeamBusinessAddress())) str.append(item.getTeamBusinessAddress());
        tv_address.setText(BaseUtils.getText(str.toString()));
    }
}
