/*
 * Fills each list row from a ChatMode. The entry's image resource goes into the logo view and its
 * name into the label view of the row layout passed to the constructor. There is no click handling
 * or other state here.
 */
package com.brarerix.oa.chat.activity.singlechat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.oa.R;
import com.brarerix.oa.model.request.group.ChatMode;

import java.util.List;

public class ShowSelectClassifyAdapter extends BaseQuickAdapter<ChatMode, BaseViewHolder> {

    public ShowSelectClassifyAdapter(int layoutResId, List<ChatMode> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatMode chatMode) {
        helper.setImageResource(R.id.oa_item_show_select_classify_logo, chatMode.getImgId())
                .setText(R.id.oa_item_show_select_classify_name, chatMode.getImgName());
    }
}
