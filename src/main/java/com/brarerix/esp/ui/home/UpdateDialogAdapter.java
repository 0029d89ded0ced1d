/*
 * Binds each prepared change-log string to the tv_list_item text of one app_update_dialog_item
 * row.
 */
package com.brarerix.esp.ui.home;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.esp.R;

import java.util.List;

public class UpdateDialogAdapter extends BaseQuickAdapter<String,BaseViewHolder> {

    /**
     * 构造方法
     *
     * @param data 数据集合
     */
    public UpdateDialogAdapter(List<String> data) {
        super(R.layout.app_update_dialog_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_list_item,item);
    }
}
