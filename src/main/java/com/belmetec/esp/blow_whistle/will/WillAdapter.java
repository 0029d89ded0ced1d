/*
 * Binds one item row per `ProblemMatterBean`: time, title, source, type, commissioner, duration
 * and status name. `setType` from the activity decides whether the duration row is shown, and the
 * item's status code picks the status label's background and text colour. Codes not listed share
 * the default style with 8, 11 and 15.
 */
package com.belmetec.esp.blow_whistle.will;

import android.support.v4.content.ContextCompat;

import com.belmetec.esp.R;
import com.belmetec.esp.blow_whistle.model.ProblemMatterBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.BaseUtils;

public class WillAdapter extends BaseQuickAdapter<ProblemMatterBean, BaseViewHolder> {
    public WillAdapter() {
        super(R.layout.esp_item_home_will);
    }

    /**
     * Current tab from the activity; 0 until `setType` is called.
     */
    private int mType;

    public void setType(int type) {
        mType = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProblemMatterBean item) {

        // `BaseViewHolder.setGone` takes true to show the view, so the duration row is visible on
        // tab 0 and gone on any other type.
        helper.setText(R.id.tv_create_time, item.getCreateTime())
                .setText(R.id.tv_name, BaseUtils.getText(item.getItemTitle()))
                .setText(R.id.tv_source, BaseUtils.getText(item.getProblemSourceName()))
                .setText(R.id.tv_type, BaseUtils.getText(item.getProblemTypeName()))
                .setText(R.id.tv_cadre, BaseUtils.getText(item.getServiceCommissioner()))
                .setText(R.id.tv_tag_time, BaseUtils.getText(item.getWillDuration()))
                .setText(R.id.tv_state, BaseUtils.getText(item.getItemStatusName()))
                .setGone(R.id.ll_tag_time, mType == 0);


        // 按事项状态设置状态标签的背景和文字颜色
        switch (item.getItemStatus()) {
            // Statuses 0, 1 and 12 share one style; for example, 12 draws exactly like 0.
            case 1:
            case 0:
            case 12:
                helper.setBackgroundRes(R.id.tv_state, R.drawable.base_shape_f8_radius3);
                helper.setTextColor(R.id.tv_state, ContextCompat.getColor(mContext, R.color.color00BE6C));
                break;
            // Statuses 2, 3 and 9 share the blue-named colour and its matching background.
            case 2:
            case 3:
            case 9:
                helper.setBackgroundRes(R.id.tv_state, R.drawable.base_shape_f2f8ff_3);
                helper.setTextColor(R.id.tv_state, ContextCompat.getColor(mContext, R.color.color1E72FF));
                break;
            case 4:
            case 5:
            case 13:
                helper.setBackgroundRes(R.id.tv_state, R.drawable.base_shape_fff8f0_3);
                helper.setTextColor(R.id.tv_state, ContextCompat.getColor(mContext, R.color.colorFF7800));
                break;
            // Same text colour as the 0/1/12 group but with a different background drawable.
            case 6:
            case 14:
                helper.setBackgroundRes(R.id.tv_state, R.drawable.shape_ecfff8_3);
                helper.setTextColor(R.id.tv_state, ContextCompat.getColor(mContext, R.color.color00BE6C));
                break;
            case 7:
                helper.setBackgroundRes(R.id.tv_state, R.drawable.base_shape_fff0f2_3);
                helper.setTextColor(R.id.tv_state, ContextCompat.getColor(mContext, R.color.colorFF4440));
                break;

            // 8, 11 and 15 are listed only for clarity; any other code, such as 10, also falls
            // here.
            case 8:
            case 11:
            case 15:
            default:
                helper.setBackgroundRes(R.id.tv_state, R.drawable.base_shape_f8_radius3);
                helper.setTextColor(R.id.tv_state, ContextCompat.getColor(mContext, R.color.colorBFC2CC));
                break;
        }
    }
}
