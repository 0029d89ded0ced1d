/*
 * Binds each OKR row to its objective name, shown as an empty string when null or empty. The last
 * row is found by comparing the row's adapter position with the size of the adapter's data.
 */
package com.brarerix.hrm.okr.data;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.hrm.R;
import com.brarerix.hrm.model.result.DataOkrVO;

public class DataOkrAdapter extends BaseQuickAdapter<DataOkrVO.ListBean, BaseViewHolder> {
    public DataOkrAdapter() {
        super(R.layout.item_data_okr);
    }

    @Override
    protected void convert(BaseViewHolder helper, DataOkrVO.ListBean item) {
        // The divider is shown on every item except the last one
        if (helper.getAdapterPosition() == mData.size() - 1) {
            helper.setGone(R.id.view_line, false);
        } else {
            helper.setGone(R.id.view_line, true);
        }
        helper.setText(R.id.tv_okr_name, TextUtils.isEmpty(item.getObjectiveName()) ? "" : item.getObjectiveName());
    }
}
