/*
 * Binds one company row: it loads the team logo into the drawee view through FrescoUtil, sets the
 * team name, and chooses the checked or unchecked icon from the item's flag.
 */
package com.belmetec.esp.blow_whistle.select_company_service_member_bind;

import android.widget.ImageView;

import com.belmetec.esp.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.widget.NoDoubleClickSimpleDraweeView;

public class SelectCompanyServiceMemberBindAdapter extends BaseQuickAdapter<ServiceMemberBindCompanyInfoBean, BaseViewHolder> {

    public SelectCompanyServiceMemberBindAdapter() {
        super(R.layout.esp_item_select_company);
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceMemberBindCompanyInfoBean item) {
        FrescoUtil.loadImage((NoDoubleClickSimpleDraweeView) helper.getView(R.id.iv_pic), item.getTeamLogo());
        ImageView check = helper.getView(R.id.img_check);
        helper.setText(R.id.tv_name, item.getTeamName());
        // Both branches set a background, so a recycled row never keeps the icon of the item it
        // showed before.
        if (item.isChecked()) {
            check.setBackgroundResource(R.drawable.ic_blue_checked);
        } else {
            check.setBackgroundResource(R.drawable.ic_blue_un_checked);
        }
    }
}
