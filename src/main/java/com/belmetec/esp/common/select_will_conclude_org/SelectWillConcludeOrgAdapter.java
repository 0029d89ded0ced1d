/*
 * Binds each unit row to its name and a checked or unchecked icon, read from the bean's checked
 * flag.
 */
package com.belmetec.esp.common.select_will_conclude_org;

import android.widget.ImageView;

import com.belmetec.esp.R;
import com.belmetec.esp.common.result_model.OrgListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 说明: 选择单位
 */


public class SelectWillConcludeOrgAdapter extends BaseQuickAdapter<OrgListBean, BaseViewHolder> {
    public SelectWillConcludeOrgAdapter() {
        super(R.layout.esp_item_select_dept);

    }

    @Override
    protected void convert(BaseViewHolder helper, OrgListBean orgListBean) {
        ImageView img = helper.getView(R.id.img_check);
        helper.setText(R.id.tv_name, orgListBean.getOrgName());
        if (orgListBean.isChecked()) {
            img.setBackgroundResource(R.drawable.ic_blue_checked);
        } else {
            img.setBackgroundResource(R.drawable.ic_blue_un_checked);
        }
    }
}
