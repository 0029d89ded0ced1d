/*
 * Binds each ProblemMatterBean to one list row. The text fields come straight from the bean, and
 * all but the creation time pass through BaseUtils.getText. A status label gets its background
 * shape and text colour from the item's numeric status.
 */
package com.belmetec.esp.blow_whistle.initiated;

import android.support.v4.content.ContextCompat;

import com.belmetec.esp.R;
import com.belmetec.esp.blow_whistle.model.ProblemMatterBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.BaseUtils;

/**
 * desc: 问题披露
 */
public class InitiatedAdapter extends BaseQuickAdapter<ProblemMatterBean, BaseViewHolder> {
    private int mType;

    public InitiatedAdapter() {
        // Every row is inflated from the same layout; no per-type layouts are used.
        super(R.layout.esp_item_home_will);
    }

    /**
     * InitiatedActivity calls this after each successful load with the index of the selected tab.
     */
    public void setType(int type) {
        mType = type;
    }

    @Override
    protected void convert(BaseViewHolder holder, ProblemMatterBean item) {
        holder.setText(R.id.tv_create_time, item.getCreateTime());
        holder.setText(R.id.tv_name, BaseUtils.getText(item.getItemTitle()));
        holder.setText(R.id.tv_source, BaseUtils.getText(item.getProblemSourceName()));
        holder.setText(R.id.tv_type, BaseUtils.getText(item.getProblemTypeName()));
        holder.setText(R.id.tv_cadre, BaseUtils.getText(item.getServiceCommissioner()));
        holder.setText(R.id.tv_tag_time, BaseUtils.getText(item.getItemFinishTime()));

        holder.setText(R.id.tv_state, BaseUtils.getText(item.getItemStatusName()));

        // 按状态设置标签样式
        switch (item.getItemStatus()) {
            // Statuses 0, 1 and 12 share one style. Its background is the same as the default
            // case, but its text is green rather than grey.
            case 0:
            case 1:
            case 12:
                holder.setBackgroundRes(R.id.tv_state, R.drawable.base_shape_f8_radius3);
                holder.setTextColor(R.id.tv_state, ContextCompat.getColor(mContext, R.color.color00BE6C));
                break;
            case 2:
            case 3:
            case 9:
                holder.setBackgroundRes(R.id.tv_state, R.drawable.base_shape_f2f8ff_3);
                holder.setTextColor(R.id.tv_state, ContextCompat.getColor(mContext, R.color.color1E72FF));
                break;
            case 4:
            case 5:
            case 13:
                holder.setBackgroundRes(R.id.tv_state, R.drawable.base_shape_fff8f0_3);
                holder.setTextColor(R.id.tv_state, ContextCompat.getColor(mContext, R.color.colorFF7800));
                break;
            // Uses the same green text as 0, 1 and 12, but on a different background shape.
            case 6:
            case 14:
                holder.setBackgroundRes(R.id.tv_state, R.drawable.shape_ecfff8_3);
                holder.setTextColor(R.id.tv_state, ContextCompat.getColor(mContext, R.color.color00BE6C));
                break;
            case 7:
                holder.setBackgroundRes(R.id.tv_state, R.drawable.base_shape_fff0f2_3);
                holder.setTextColor(R.id.tv_state, ContextCompat.getColor(mContext, R.color.colorFF4440));
                break;
            // Codes 8, 11 and 15 fall through to the default, so they look the same as any status
            // not listed above.
            case 8:
            case 11:
            case 15:
            default:
                holder.setBackgroundRes(R.id.tv_state, R.drawable.base_shape_f8_radius3);
                holder.setTextColor(R.id.tv_state, ContextCompat.getColor(mContext, R.color.colorBFC2CC));
                break;
        }
    }
}
