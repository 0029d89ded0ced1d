/*
 * Renders each selected user as a row with the avatar loaded through Fresco from the head URL,
 * plus name and phone. Taps on the row's delete icon are reported to the hosting screen as child
 * clicks.
 */
package com.brarerix.oa.chat.activity.group_chat_select.selected;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.model.UserBaseInfoBean;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.oa.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 聊天选中人员的列表的adapter
 */
public class GroupChatSelectedListAdapter extends BaseQuickAdapter<UserBaseInfoBean, BaseViewHolder> {

    public GroupChatSelectedListAdapter() {
        super(R.layout.oa_item_group_chat_selected_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserBaseInfoBean item) {

        FrescoUtil.loadImage((SimpleDraweeView) helper.getView(R.id.iv_logo), item.getUserHeadUrl());
        helper.setText(R.id.tv_name, item.getUserName())
                .setText(R.id.tv_phone, item.getUserPhone());

        // Without this registration the screen's item-child listener would never fire for the
        // delete icon.
        helper.addOnClickListener(R.id.iv_delete);
    }
}
