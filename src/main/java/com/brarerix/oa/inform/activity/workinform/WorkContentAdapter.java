/*
 * Binds a list of plain strings to rows, putting each string into one row's content text view;
 * WorkInformAdapter uses it for the content lines nested inside a notification.
 */
package com.brarerix.oa.inform.activity.workinform;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.oa.R;

import java.util.List;

public class WorkContentAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public WorkContentAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.oa_item_work_content_item_content, item);
    }
}
