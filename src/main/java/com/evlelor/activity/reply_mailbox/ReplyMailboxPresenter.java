/*
 * Adds nothing to its base presenter; replies are sent by the activity.
 */
package com.evlelor.activity.reply_mailbox;

import com.brarerix.mvp.BasePresenterImpl;

public class ReplyMailboxPresenter extends BasePresenterImpl<ReplyMailboxContract.View>
        implements ReplyMailboxContract.Presenter {

}
