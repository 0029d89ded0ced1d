/*
 * Binds each company record to one row of the company picker list, showing its logo, its name and
 * whether it is ticked.
 */
package com.belmetec.esp.common.select_company;

import android.widget.ImageView;

import com.belmetec.esp.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.widget.NoDoubleClickSimpleDraweeView;

public class SelectCompanyAdapter extends BaseQuickAdapter<SelectManyCompanyVO.RecordsBean, BaseViewHolder> {

    public SelectCompanyAdapter() {
        super(R.layout.esp_item_select_company);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectManyCompanyVO.RecordsBean item) {
        FrescoUtil.loadImage((NoDoubleClickSimpleDraweeView) helper.getView(R.id.iv_pic), item.getTeamLogo());
        ImageView imgCheck = (ImageView) helper.getView(R.id.img_check);
        helper.setText(R.id.tv_name, item.getTeamName());
        // Both branches set the icon because row views are reused while scrolling; without the
        // else branch a recycled row could keep a tick that belongs to another company.
        if (item.isChecked()) {
            imgCheck.setBackgroundResource(R.drawable.ic_blue_checked);
        } else {
            imgCheck.setBackgroundResource(R.drawable.ic_blue_un_checked);
        }
    }

}
