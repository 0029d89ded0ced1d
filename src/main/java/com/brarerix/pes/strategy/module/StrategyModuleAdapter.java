/*
 * Binds each template item to a grid cell, using its drawable as the cell background and showing
 * the check mark only on the checked item.
 */
package com.brarerix.pes.strategy.module;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.pes.R;
import com.brarerix.pes.model.result.StrategyModuleData;

public class StrategyModuleAdapter extends BaseQuickAdapter<StrategyModuleData, BaseViewHolder> {

    public StrategyModuleAdapter() {
        super(R.layout.pes_item_strategy_module);
    }

    @Override
    protected void convert(BaseViewHolder helper, StrategyModuleData item) {
        helper.setBackgroundRes(R.id.iv_bg,item.getResId());
        // setGone shows the view when true and hides it as GONE when false, so the check appears
        // only on the checked item.
        helper.setGone(R.id.iv_checked,item.isChecked());
    }

}
