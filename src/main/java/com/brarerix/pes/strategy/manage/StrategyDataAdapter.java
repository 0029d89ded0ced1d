/*
 * Binds each record row of the manage list: creation time, title and creator name. It also sets a
 * status tag whose wording follows the type and whose colours follow whether the record is in
 * effect.
 */
package com.brarerix.pes.strategy.manage;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.pes.R;
import com.brarerix.pes.model.result.StrategyDataVO;

public class StrategyDataAdapter extends BaseQuickAdapter<StrategyDataVO.DataItem, BaseViewHolder> {

    /**
     * 1 gives strategy wording in the tag; any other value gives target wording.
     */
    private int type;

    public StrategyDataAdapter(int type) {
        super(R.layout.pes_item_strategy_data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, StrategyDataVO.DataItem item) {
        helper.setText(R.id.tv_time, TextUtils.isEmpty(item.getCreateTime()) ? "" : item.getCreateTime());
        // An empty title falls back to the same fixed text for either type.
        helper.setText(R.id.tv_name, TextUtils.isEmpty(item.getTitle()) ? "公司战略" : item.getTitle());
        helper.setText(R.id.tv_create_name, !TextUtils.isEmpty(item.getCreateByName()) ? item.getCreateByName() : "");
        // Records in effect get the accent-coloured tag and all others the grey one. Both branches
        // set text, background and colour, so a recycled row keeps nothing from its previous item.
        if (item.isEffect()) {
            if (type == 1) {
                helper.setText(R.id.tv_type, "当前战略");
            } else {
                helper.setText(R.id.tv_type, "当前目标");
            }
            helper.setBackgroundRes(R.id.tv_type, R.drawable.shape_bg_e4f0ff_2);
            helper.setTextColor(R.id.tv_type, ContextCompat.getColor(mContext, R.color.colorAccent));
        } else {
            if (type == 1) {
                helper.setText(R.id.tv_type, "非当前战略");
            } else {
                helper.setText(R.id.tv_type, "非当前目标");
            }
            helper.setBackgroundRes(R.id.tv_type, R.drawable.shape_bg_eee_2);
            helper.setTextColor(R.id.tv_type, ContextCompat.getColor(mContext, R.color.color909399));
        }
    }
}
