/*
 * Binds each mailbox message to one row of the item layout, filling in its send time, sender name,
 * subject and content. The activity supplies the backing list and inserts new pages into it.
 */
package com.brarerix.esp.message.mailbox_msg;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.esp.R;
import com.brarerix.esp.model.Result.MailboxMsgResult;

import java.util.List;

/**
 * 邮箱消息适配器
 */
public class MailboxMsgAdapter extends BaseQuickAdapter<MailboxMsgResult,BaseViewHolder> {

    /**
     * The list passed in is the activity's adapterList, so both sides work on the same rows.
     */
    MailboxMsgAdapter(int layoutResId, List<MailboxMsgResult> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MailboxMsgResult item) {
        // setText returns the holder, so the four calls chain together; each value is written
        // exactly as the model returns it.
        helper.setText(R.id.item_mailbox_msg_time, item.getSendTime())
                .setText(R.id.item_mailbox_msg_nickName, item.getEmailFromName())
                .setText(R.id.item_mailbox_msg_themeTitle, item.getEmailSubject())
                .setText(R.id.item_mailbox_msg_content, item.getEmailContent());
    }
}
