/*
 * Binds one searched chat message per row: sender name and logo, message text and received time,
 * all read from the Extra block parsed out of the message content. Group chats always show the
 * second title and logo; private chats choose by message direction.
 */
package com.brarerix.oa.chat.activity.chatrecord;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.utils.PushMessage.Extra;
import com.brarerix.oa.R;
import com.facebook.drawee.view.SimpleDraweeView;

import io.rong.imlib.model.Message;

public class ChatRecordAdapter extends BaseQuickAdapter<Message, BaseViewHolder> {
    private final boolean isGroup;

    public ChatRecordAdapter(boolean isGroup) {
        super(R.layout.oa_item_chat_record);
        this.isGroup = isGroup;
    }

    @Override
    protected void convert(BaseViewHolder helper, Message item) {
        // The content is parsed the same way ChatRecordActivity filters it, so only messages that
        // passed that filter should reach this method.
        Extra extra = GsonUtils.toBean(GsonUtils.toBean(GsonUtils.toString(item.getContent()), ChatRecord.class).getExtra(), Extra.class);
        TextView userName = helper.getView(R.id.oa_item_chat_record_userName);
        SimpleDraweeView userLogo = helper.getView(R.id.oa_item_chat_record_userLogo);
        TextView content = helper.getView(R.id.oa_item_chat_record_content);
        TextView time = helper.getView(R.id.oa_item_chat_record_time);

        if (isGroup) {
            userName.setText(extra.getNoticeTitleTwo());
            FrescoUtil.loadImage(userLogo, extra.getCompanyLogoUrlTwo());
        } else {
            // In RongIMLib the SEND direction has value 1, so outgoing messages show the second
            // title and logo and received ones the first.
            if (item.getMessageDirection().getValue() == 1) {
                userName.setText(extra.getNoticeTitleTwo());
                FrescoUtil.loadImage(userLogo, extra.getCompanyLogoUrlTwo());
            } else {
                userName.setText(extra.getNoticeTitle());
                FrescoUtil.loadImage(userLogo, extra.getCompanyLogoUrl());
            }
        }
        content.setText(extra.getNoticeContent());
        // The row shows the received time, while a tap returns the sent time.
        time.setText(BaseUtils.displayDate(item.getReceivedTime(), "yyyy-MM-dd HH:mm:ss"));
    }
}
