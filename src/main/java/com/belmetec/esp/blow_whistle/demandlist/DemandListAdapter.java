/*
 * Binds each ProblemMatterBean to the item layout. It fills seven text fields and styles a state
 * label, choosing the background and text color from the item's numeric status. Statuses are
 * grouped in a switch in which every branch, the default included, sets both properties. The
 * activity stores its selected tab index in mType.
 */
package com.belmetec.esp.blow_whistle.demandlist;

import android.support.v4.content.ContextCompat;

import com.belmetec.esp.R;
import com.belmetec.esp.blow_whistle.model.ProblemMatterBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.BaseUtils;

/**
 * Describe：诉求列表
 */
public class DemandListAdapter extends BaseQuickAdapter<ProblemMatterBean, BaseViewHolder> {

    /**
     * Tab index passed in by DemandListActivity after each non-null response.
     */
    private int mType;

    public DemandListAdapter() {
        super(R.layout.esp_item_home_will);
    }

    public void setType(int type) {
        mType = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProblemMatterBean item) {
        // The create time is set as given, while the other texts pass through BaseUtils.getText.
        helper.setText(R.id.tv_create_time, item.getCreateTime());
        helper.setText(R.id.tv_name, BaseUtils.getText(item.getItemTitle()));
        helper.setText(R.id.tv_source, BaseUtils.getText(item.getProblemSourceName()));
        helper.setText(R.id.tv_type, BaseUtils.getText(item.getProblemTypeName()));
        helper.setText(R.id.tv_cadre, BaseUtils.getText(item.getServiceCommissioner()));
        helper.setText(R.id.tv_tag_time, BaseUtils.getText(item.getItemFinishTime()));
        helper.setText(R.id.tv_state, BaseUtils.getText(item.getItemStatusName()));

        // Row views are recycled, so each branch sets both the background and the text color to
        // overwrite the previous item's style.
        switch (item.getItemStatus()) {
            case 0:
            case 1:
            case 12:
                // 00BE6C
                helper.setBackgroundRes(R.id.tv_state, R.drawable.base_shape_f8_radius3);
                helper.setTextColor(R.id.tv_state, ContextCompat.getColor(mContext, R.color.color00BE6C));
                break;
            case 2:
            case 3:
            case 9:
                // 1E72FF
                helper.setBackgroundRes(R.id.tv_state, R.drawable.base_shape_f2f8ff_3);
                helper.setTextColor(R.id.tv_state, ContextCompat.getColor(mContext, R.color.color1E72FF));
                break;
            case 4:
            case 5:
            case 13:
                // FF7800
                helper.setBackgroundRes(R.id.tv_state, R.drawable.base_shape_fff8f0_3);
                helper.setTextColor(R.id.tv_state, ContextCompat.getColor(mContext, R.color.colorFF7800));
                break;
            // Same text color as statuses 0, 1 and 12 but with a different background drawable.
            case 6:
            case 14:
                // 00BE6C
                helper.setBackgroundRes(R.id.tv_state, R.drawable.shape_ecfff8_3);
                helper.setTextColor(R.id.tv_state, ContextCompat.getColor(mContext, R.color.color00BE6C));
                break;
            case 7:
                // FF4440
                helper.setBackgroundRes(R.id.tv_state, R.drawable.base_shape_fff0f2_3);
                helper.setTextColor(R.id.tv_state, ContextCompat.getColor(mContext, R.color.colorFF4440));
                break;
            // Uses the background of statuses 0, 1 and 12 with the grey text color. The default
            // branch styles any unlisted status the same way.
            case 8:
            case 11:
            case 15:
                // BFC2CC
                helper.setBackgroundRes(R.id.tv_state, R.drawable.base_shape_f8_radius3);
                helper.setTextColor(R.id.tv_state, ContextCompat.getColor(mContext, R.color.colorBFC2CC));
                break;
            // Any other status uses the neutral BFC2CC style, so a recycled row does not keep the
            // background and color of the item it showed before.
            default:
                helper.setBackgroundRes(R.id.tv_state, R.drawable.base_shape_f8_radius3);
                helper.setTextColor(R.id.tv_state, ContextCompat.getColor(mContext, R.color.colorBFC2CC));
                break;
        }
    }
}
