/*
 * Binds one log record per row, showing its creation time, log title and enterprise name in three
 * text views looked up on each bind.
 */
package com.belmetec.esp.common.adapter;

import android.widget.TextView;

import com.belmetec.esp.R;
import com.belmetec.esp.common.result_model.LogListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.BaseUtils;

public class LogListRlvAdapter extends BaseQuickAdapter<LogListBean.RecordsDTO, BaseViewHolder> {

    public LogListRlvAdapter() {
        super(R.layout.esp_log_list_rlv_item_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, LogListBean.RecordsDTO item) {
        TextView createTime = helper.getView(R.id.create_time);
        TextView title = helper.getView(R.id.title);
        TextView serviceFirm = helper.getView(R.id.service_firm);

        // The creation time is set as it comes, while the title and enterprise name pass through
        // `BaseUtils.getText` first.
        createTime.setText(item.getCreateTime());
        title.setText(BaseUtils.getText(item.getLogTitle()));
        serviceFirm.setText(BaseUtils.getText(item.getEnterpriseName()));
    }
}
