/*
 * Binds each supervision item to a row showing its creation time, title, source, problem type,
 * commissioner, finish time and status name. A switch on the numeric status code picks the badge
 * background and text colour, and every code, listed or not, sets both, so recycled rows never
 * carry over an old style. mType holds the tab index pushed by the list screen after each
 * successful load.
 */
package com.belmetec.esp.blow_whistle.supervise;

import android.support.v4.content.ContextCompat;

import com.belmetec.esp.R;
import com.belmetec.esp.blow_whistle.model.ProblemMatterBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.BaseUtils;

/**
 * @descript: 督办列表适配
 */
public class SuperviseAdapter extends BaseQuickAdapter<ProblemMatterBean, BaseViewHolder> {
    
    /**
     * Tab index of the list screen, 0 for current and 1 for history, updated through setType.
     */
    private int mType;

    public SuperviseAdapter() {
        super(R.layout.esp_item_home_will);
    }

    public void setType(int type) {
        mType = type;
    }

    @Override
    protected void convert(final BaseViewHolder helper, ProblemMatterBean item) {
        // The creation time is set as given, while every other text field passes through
        // BaseUtils.getText first.
        helper.setText(R.id.tv_create_time, item.getCreateTime());
        helper.setText(R.id.tv_name, BaseUtils.getText(item.getItemTitle()));
        helper.setText(R.id.tv_source, BaseUtils.getText(item.getProblemSourceName()));
        helper.setText(R.id.tv_type, BaseUtils.getText(item.getProblemTypeName()));
        helper.setText(R.id.tv_cadre, BaseUtils.getText(item.getServiceCommissioner()));
        helper.setText(R.id.tv_tag_time, BaseUtils.getText(item.getItemFinishTime()));
        helper.setText(R.id.tv_state, BaseUtils.getText(item.getItemStatusName()));

        // Maps the item status to the colours of the state badge. Codes sharing a case share a
        // style. 0/1/12 and 6/14 both use green text but different backgrounds. A code not listed
        // here gets the grey style, so a reused view does not keep the style of the row it last showed.
        switch (item.getItemStatus()) {
            case 0:
            case 1:
            case 12:
                helper.setBackgroundRes(R.id.tv_state, R.drawable.base_shape_f8_radius3);
                helper.setTextColor(R.id.tv_state, ContextCompat.getColor(mContext, R.color.color00BE6C));
                break;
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
            case 6:
            case 14:
                helper.setBackgroundRes(R.id.tv_state, R.drawable.shape_ecfff8_3);
                helper.setTextColor(R.id.tv_state, ContextCompat.getColor(mContext, R.color.color00BE6C));
                break;
            // Code 7 alone uses the red text and background.
            case 7:
                helper.setBackgroundRes(R.id.tv_state, R.drawable.base_shape_fff0f2_3);
                helper.setTextColor(R.id.tv_state, ContextCompat.getColor(mContext, R.color.colorFF4440));
                break;
            // 8, 11 and 15 get exactly the same grey style as the default branch, so dropping them
            // from this case list would not change how they look.
            case 8:
            case 11:
            case 15:
                helper.setBackgroundRes(R.id.tv_state, R.drawable.base_shape_f8_radius3);
                helper.setTextColor(R.id.tv_state, ContextCompat.getColor(mContext, R.color.colorBFC2CC));
                break;
            default:
                helper.setBackgroundRes(R.id.tv_state, R.drawable.base_shape_f8_radius3);
                helper.setTextColor(R.id.tv_state, ContextCompat.getColor(mContext, R.color.colorBFC2CC));
                break;
        }
    }
}
