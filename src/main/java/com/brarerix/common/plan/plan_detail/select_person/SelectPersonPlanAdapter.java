/*
 * Binds each visible-member entry to a row showing the user name, an avatar loaded through Fresco,
 * and a checkbox that mirrors the entry's checked flag.
 */
package com.brarerix.common.plan.plan_detail.select_person;

import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.common.R;
import com.brarerix.common.plan.model.result.PlanVisibleBean;
import com.facebook.drawee.view.SimpleDraweeView;

public class SelectPersonPlanAdapter extends BaseQuickAdapter<PlanVisibleBean, BaseViewHolder> {

    public SelectPersonPlanAdapter() {
        super(R.layout.plan_task_select_person_item);

    }

    @Override
    protected void convert(BaseViewHolder helper, PlanVisibleBean item) {
        CheckBox checkbox=helper.getView(R.id.checkbox);
        SimpleDraweeView iv_header=helper.getView(R.id.iv_header);
        helper.setText(R.id.tv_name, item.getUserName());
        FrescoUtil.loadImage(iv_header,item.getUserHeadUrl());
        // Both branches set the box, so a recycled row never keeps the previous member's tick. No
        // listener is attached here, so tapping the box does not change isChecked on the item.
        if (item.isChecked()) {
            checkbox.setChecked(true);
        }else{
            checkbox.setChecked(false);
        }
    }

}
