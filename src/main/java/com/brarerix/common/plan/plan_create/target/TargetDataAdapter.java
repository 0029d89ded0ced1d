/*
 * Binds each TargetData row of the target list and styles it by type. Type 1 (the parent) gets a
 * 16 dp indent, shows view_line and hides the logo and the top and bottom views. Every other type
 * gets a 40 dp indent, hides the line and shows the logo and view_bottom. The checkbox image
 * follows isChecked, so the activity only has to notify after toggling.
 */
package com.brarerix.common.plan.plan_create.target;

import android.support.constraint.ConstraintLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.DensityUtils;
import com.brarerix.common.R;
import com.brarerix.common.plan.model.result.TargetData;

/**
 * @desc      : 选择目标列表适配器
 */
public class TargetDataAdapter extends BaseQuickAdapter<TargetData, BaseViewHolder> {

    public TargetDataAdapter() {
        super(R.layout.common_item_target_data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TargetData item) {
        TextView textView = helper.getView(R.id.tv_name);
        // The params are changed and reassigned on every bind, because a recycled row would
        // otherwise keep the margin of the item it showed before.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) textView.getLayoutParams();
        if (item.getType() == 1) {
            // The indent is converted from dp, so 16 and 40 dp scale with screen density.
            params.leftMargin = DensityUtils.dpToPx(mContext, 16.0F);
            helper.setGone(R.id.view_line, true);
            helper.setGone(R.id.iv_logo, false);
            helper.setGone(R.id.view_top, false);
            helper.setGone(R.id.view_bottom, false);
        } else {
            params.leftMargin = DensityUtils.dpToPx(mContext, 40.0F);
            helper.setGone(R.id.view_line, false);
            helper.setGone(R.id.iv_logo, true);
            helper.setGone(R.id.view_bottom, true);
            // Position 1 is the first detail row, directly under the parent, so only it hides
            // view_top; later detail rows show it.
            if (helper.getAdapterPosition() == 1) {
                helper.setGone(R.id.view_top, false);
            } else {
                helper.setGone(R.id.view_top, true);
            }
        }
        textView.setLayoutParams(params);
        textView.setText(item.getTargetName());
        helper.setImageResource(R.id.iv_checkbox, item.isChecked() ? R.drawable.ic_base_checkbox_check : R.drawable.ic_base_checkbox_uncheck);
    }
}
