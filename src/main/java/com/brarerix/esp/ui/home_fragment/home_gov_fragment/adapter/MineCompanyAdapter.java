/*
 * Lists companies as logo-and-name rows, loading the team logo through Fresco when one is set and
 * showing a bundled placeholder drawable otherwise.
 */
package com.brarerix.esp.ui.home_fragment.home_gov_fragment.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.esp.R;
import com.brarerix.esp.ui.home_fragment.model.result.CompanyVO;
import com.facebook.drawee.view.SimpleDraweeView;

public class MineCompanyAdapter extends BaseQuickAdapter<CompanyVO, BaseViewHolder> {
    public MineCompanyAdapter() {
        super(R.layout.esp_item_home_my_company);
    }

    @Override
    protected void convert(BaseViewHolder helper, CompanyVO item) {
        SimpleDraweeView imgLogo=helper.getView(R.id.img_logo);
        // A null or empty logo string shows the bundled placeholder drawable and skips the
        // FrescoUtil call.
        if (TextUtils.isEmpty(item.getTeamLogo())) {
            imgLogo.setActualImageResource(R.drawable.esp_ic_module_depend_company);
        } else {
            FrescoUtil.loadImage(imgLogo,item.getTeamLogo());
        }
        // The team name is set on every row whichever logo branch ran.
        helper.setText(R.id.tv_title,item.getTeamName());
    }
}
