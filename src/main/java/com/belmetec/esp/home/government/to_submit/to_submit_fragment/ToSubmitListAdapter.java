/*
 * Binds each item to an esp_item_to_submit_list row. Text fields come from the item, most of them
 * through BaseUtils.getText. The status label's background and text color are picked from the
 * numeric item status. Clicks on layout_content are reported as item-child clicks, which the
 * fragment uses to open the detail screen.
 */
package com.belmetec.esp.home.government.to_submit.to_submit_fragment;

import android.support.v4.content.ContextCompat;

import com.belmetec.esp.R;
import com.belmetec.esp.blow_whistle.model.ProblemMatterBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.BaseUtils;

public class ToSubmitListAdapter extends BaseQuickAdapter<ProblemMatterBean, BaseViewHolder> {

    public ToSubmitListAdapter() {
        super(R.layout.esp_item_to_submit_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProblemMatterBean item) {
        // Creation time is set as returned, without BaseUtils.getText as the other fields use.
        helper.setText(R.id.tv_create_date,item.getCreateTime());
        helper.setText(R.id.tv_name, BaseUtils.getText(item.getItemTitle()));
        helper.setText(R.id.tv_form_name, BaseUtils.getText(item.getProblemSourceName()));
        helper.setText(R.id.tv_problem_type, BaseUtils.getText(item.getProblemTypeName()));

        helper.setText(R.id.tv_person_name, BaseUtils.getText(item.getServiceCommissioner()));
        helper.setText(R.id.tv_state, BaseUtils.getText(item.getItemStatusName()));
        helper.setText(R.id.tv_left_date, BaseUtils.getText(item.getRemainingFinishTime()));

        // Registering the child view is what routes taps to setOnItemChildClickListener in the
        // fragment.
        helper.addOnClickListener(R.id.layout_content);

        // status badge style
        switch (item.getItemStatus()) {
            // Statuses 6 and 14 get green text on their own light background.
            case 6:
            case 14:
                helper.setBackgroundRes(R.id.tv_state,R.drawable.shape_ecfff8_3);
                helper.setTextColor(R.id.tv_state, ContextCompat.getColor(mContext, R.color.color00BE6C));
                break;
            // Statuses 0, 1 and 12 share the green text but use the neutral background that the
            // default case also uses.
            case 0:
            case 1:
            case 12:
                helper.setBackgroundRes(R.id.tv_state, R.drawable.base_shape_f8_radius3);
                helper.setTextColor(R.id.tv_state, ContextCompat.getColor(mContext, R.color.color00BE6C));
                break;
            // Statuses 2, 3 and 9 get blue text and background.
            case 2:
            case 3:
            case 9:
                helper.setBackgroundRes(R.id.tv_state, R.drawable.base_shape_f2f8ff_3);
                helper.setTextColor(R.id.tv_state, ContextCompat.getColor(mContext, R.color.color1E72FF));
                break;
            // Status 7 alone gets the red style.
            case 7:
                helper.setBackgroundRes(R.id.tv_state, R.drawable.base_shape_fff0f2_3);
                helper.setTextColor(R.id.tv_state, ContextCompat.getColor(mContext, R.color.colorFF4440));
                break;
            // Any status not listed, such as 10, also lands here with gray text; the cases after
            // default still match, because a switch jumps by label, not by order.
            case 8:
            case 11:
            case 15:
            default:
                helper.setBackgroundRes(R.id.tv_state, R.drawable.base_shape_f8_radius3);
                helper.setTextColor(R.id.tv_state, ContextCompat.getColor(mContext, R.color.colorBFC2CC));
                break;
            // Statuses 4, 5 and 13 get the orange style.
            case 4:
            case 5:
            case 13:
                helper.setBackgroundRes(R.id.tv_state, R.drawable.base_shape_fff8f0_3);
                helper.setTextColor(R.id.tv_state, ContextCompat.getColor(mContext, R.color.colorFF7800));
                break;
        }
    }
}
