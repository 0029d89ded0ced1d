/*
 * Binds one mail search result to a row of the search list. The folder code given at construction
 * decides whose name a row shows: the sender for the inbox, the recipients for any other folder.
 */
package com.evlelor.activity.mailbox_search;

import com.evlelor.EmailFolderCode;
import com.evlelor.R;
import com.evlelor.Utils;
import com.evlelor.model.Result.MailboxResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class MailboxSearchAdapter extends BaseQuickAdapter<MailboxResult, BaseViewHolder> {
    private int type;

    MailboxSearchAdapter(int layoutResId, int type, List<MailboxResult> data) {
        super(layoutResId, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, MailboxResult item) {
        // type is compared through the inbox code's equals, so the row choice depends only on the
        // folder the screen was opened for.
        boolean isInbox = EmailFolderCode.INBOX.getCode().equals(type);
        helper.setText(R.id.item_mailbox_search_userName,  isInbox ? item.getFrom().getUserName() : Utils.getReceiveUserName(item.getReceive()))
              .setText(R.id.item_mailbox_search_time, item.getSentDate())
              .setText(R.id.item_mailbox_search_mailboxTitle, item.getEmailSubject())
              .setGone(R.id.item_mailbox_search_readStatus, item.getIsSeen() != 0);
        SimpleDraweeView userLogo = helper.getView(R.id.item_mailbox_search_userLogo);
        FrescoUtil.loadImage(userLogo, null);
    }
}
