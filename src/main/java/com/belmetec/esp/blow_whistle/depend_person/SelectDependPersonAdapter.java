/*
 * Binds one person row: name and department text through BaseUtils.getText, the head image loaded
 * with Fresco, and a checkbox image drawn from the bean's checked flag, which the activity flips
 * before calling notifyDataSetChanged.
 */
package com.belmetec.esp.blow_whistle.depend_person;

import com.belmetec.esp.R;
import com.belmetec.esp.blow_whistle.model.DependPersonBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.FrescoUtil;

public class SelectDependPersonAdapter extends BaseQuickAdapter<DependPersonBean, BaseViewHolder> {

    public SelectDependPersonAdapter() {
        super(R.layout.esp_item_select_depend_person);
    }

    @Override
    protected void convert(BaseViewHolder helper, DependPersonBean item) {
        helper.setText(R.id.tv_name, BaseUtils.getText(item.getUserName()));
        helper.setText(R.id.tv_department, BaseUtils.getText(item.getOrgName()));
        FrescoUtil.loadImage(helper.getView(R.id.iv_user_head), item.getUserHeadUrl());
        // Both branches set an image, so a recycled row never keeps the previous person's tick.
        if (item.isChecked()) {
            helper.setImageResource(R.id.iv_checkbox, R.drawable.ic_base_checkbox_check);
        } else {
            helper.setImageResource(R.id.iv_checkbox, R.drawable.ic_base_checkbox_uncheck);
        }
    }
}
