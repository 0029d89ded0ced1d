/*
 * Renders each expert category in the home page grid as a single text cell.
 */
package com.belmetec.esp.expert.home_company_expert;

import com.belmetec.esp.R;
import com.belmetec.esp.policy.model.EspSortListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class HomeCompanyExpertIndustryAdapter extends BaseQuickAdapter<EspSortListBean,
        BaseViewHolder>
{
    public HomeCompanyExpertIndustryAdapter(){
        super(R.layout.esp_item_expert_industry_home);
    }

    @Override
    protected void convert(BaseViewHolder helper, EspSortListBean item) {
        // Only the entry's content field is shown; its other fields are not used here.
        helper.setText(R.id.tv_name,item.getContent());
    }
}
