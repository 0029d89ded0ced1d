/*
 * Binds one title/content pair per row, showing the title followed by a colon and the content
 * either as plain text or, for items flagged as money, through the shared money formatter.
 */
package com.brarerix.crm.common.select_common;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;

/**
 * 选择通用
 */
public class SelectChildContentAdapter extends BaseQuickAdapter<SelectChildContentAdapterBean, BaseViewHolder> {


    public SelectChildContentAdapter() {
        super(R.layout.crm_common_item_child_select_content);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectChildContentAdapterBean item) {
        helper.setText(R.id.tv_name, item.getTitle() + ":");

        TextView textView = helper.getView(R.id.tv_content);
        // Money items go through CRMUtils.setMoneyText with its flag set to true; all others show
        // the raw content string.
        if (item.isMoney()) {
            CRMUtils.setMoneyText(textView, true, item.getContent());
        } else {
            textView.setText(item.getContent());
        }
    }

}
