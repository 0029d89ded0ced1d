/*
 * Binds each relation label string to the single text view of the tab item layout.
 */
package com.brarerix.esp.ui.mine.visitors;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.esp.R;

/**
 * 访客与我的关系标签（好友、同事……），每个标签一个小块；访客行里横向排列
 */
public class RelationAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public RelationAdapter() {
        // The item layout is fixed here, so callers pass neither a layout id nor data to the
        // constructor.
        super(R.layout.app_social_connection_tab_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_tabs, item);
    }
}
