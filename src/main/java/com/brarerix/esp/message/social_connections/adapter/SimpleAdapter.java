/*
 * Binds a list of strings to rows of the tab item layout, writing each string into tv_tabs;
 * SocialConnectionAdapter uses it for each contact's horizontal label row.
 */
package com.brarerix.esp.message.social_connections.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.esp.R;

import java.util.List;

public class SimpleAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SimpleAdapter(List<String> data) {
        super(R.layout.app_social_connection_tab_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_tabs, item);
    }

}
