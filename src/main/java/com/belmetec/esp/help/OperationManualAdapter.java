/*
 * Shows each manual item's title in one row of a list, with a divider view after every row except
 * the last.
 */
package com.belmetec.esp.help;

import com.belmetec.esp.R;
import com.belmetec.esp.model.result.HelpVideoListVO;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class OperationManualAdapter
        extends BaseQuickAdapter<HelpVideoListVO.VideoBean.VideoItemBean, BaseViewHolder> {

    public OperationManualAdapter() {
        super(R.layout.esp_item_operation_manual);
    }

    @Override
    protected void convert(BaseViewHolder helper, HelpVideoListVO.VideoBean.VideoItemBean item) {
        helper.setText(R.id.tv_title, item.getManualTitle());
        // This hides the divider only on the final row. With three items, positions 0 and 1 show
        // view1 and position 2 hides it.
        helper.setVisible(R.id.view1, helper.getAdapterPosition() != (mData.size() - 1));
    }
}
