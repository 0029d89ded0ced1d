/*
 * Binds each string in the list to the item_post_name text view of one row, using the row layout
 * the caller passes to the constructor.
 */
package com.brarerix.esp.ui.setting.post_name;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.esp.R;

import java.util.List;

//  岗位名称
public class PostAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    PostAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.item_post_name,item);
    }
}
