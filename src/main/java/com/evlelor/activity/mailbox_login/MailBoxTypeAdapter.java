/*
 * List adapter for the mailbox-type picker: each row's name view shows one string from the data
 * list, in list order.
 */
package com.evlelor.activity.mailbox_login;

import com.evlelor.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MailBoxTypeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public MailBoxTypeAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.item_mailbox_type_name, item);
    }
}
