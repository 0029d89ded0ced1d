/*
 * Binds each CompanyBean to a row of the company list. A row shows the logo, name and industry, a
 * scale label looked up in the company-scale dictionary, and an address built from two fields.
 * Both company list activities use this adapter.
 */
package com.belmetec.esp.common.company.mine_company;

import android.text.TextUtils;
import android.widget.TextView;

import com.belmetec.esp.R;
import com.belmetec.esp.common.result_model.CompanyBean;
import com.belmetec.esp.utils.EspDataUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.model.TypeModel;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.widget.NoDoubleClickSimpleDraweeView;

import java.util.List;

public class MineCompanyAdapter extends BaseQuickAdapter<CompanyBean, BaseViewHolder> {
    public MineCompanyAdapter() {
        super(R.layout.esp_item_mine_company);
    }

    @Override
    protected void convert(BaseViewHolder helper, CompanyBean item) {
        NoDoubleClickSimpleDraweeView ivPic = helper.getView(R.id.iv_pic);
        FrescoUtil.loadImage(ivPic, item.getTeamLogo());
        ((TextView) helper.getView(R.id.tv_name)).setText(BaseUtils.getText(item.getTeamName()));
        ((TextView) helper.getView(R.id.tv_industry)).setText(BaseUtils.getText(item.getIndustryName()));
        TextView tvTime = helper.getView(R.id.tv_time);
        // The scale label comes from matching this integer against the parsed dictionary ids of
        // the company-scale list. If no id matches, the label is left empty.
        tvTime.setText("");
        int teamScale = item.getTeamScale();
        // The dictionary list is fetched again for every row that is bound.
        List<TypeModel> typeModels = EspDataUtils.getCompanyScaleList();
        for (TypeModel typeModel : typeModels) {
            // parseInt needs each dictionary id to be a decimal integer string. The first matching
            // entry wins, so a scale of 2 picks the entry whose id is "2".
            if (teamScale == Integer.parseInt(typeModel.getDictionaryId())) {
                tvTime.setText(typeModel.getDictionaryName());
                break;
            }
        }
        TextView tvAddress = helper.getView(R.id.tv_address);
        // The two address parts are joined with no separator, so "A" and "B" give "AB". An empty
        // part is skipped.
        StringBuilder sBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(item.getTeamAddress())) {
            sBuilder.append(item.getTeamAddress());
        }
        if (!TextUtils.isEmpty(item.getTeamBusinessAddress())) {
            sBuilder.append(item.getTeamBusinessAddress());
        }
        tvAddress.setText(BaseUtils.getText(sBuilder.toString()));
    }
}
