/*
 * Binds each company row: it loads the logo through Fresco, sets the company name and picks the
 * check icon from the bean's checked flag.
 */
package com.belmetec.esp.common.company.select_single_company;

import android.widget.ImageView;

import com.belmetec.esp.R;
import com.belmetec.esp.common.select_company.SelectManyCompanyVO;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.widget.NoDoubleClickSimpleDraweeView;

public class SelectSingleCompanyAdapter extends BaseQuickAdapter<SelectManyCompanyVO.RecordsBean, BaseViewHolder> {
    public SelectSingleCompanyAdapter() {
        super(R.layout.esp_item_select_company);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectManyCompanyVO.RecordsBean item) {
        FrescoUtil.loadImage((NoDoubleClickSimpleDraweeView) helper.getView(R.id.iv_pic), item.getTeamLogo());
        ImageView imgCheck = helper.getView(R.id.img_check);
        helper.setText(R.id.tv_name, item.getTeamName());
        // Both branches set the icon, because a reused row view would otherwise keep the icon of
        // the company it showed before.
        if (item.isChecked()) {
            imgCheck.setBackgroundResource(R.drawable.ic_blue_checked);
        } else {
            imgCheck.setBackgroundResource(R.drawable.ic_blue_un_checked);
        }
    }
}
