/*
 * Empty reply-screen contract; the reply activity does all of the work itself.
 */
package com.evlelor.activity.reply_mailbox;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class ReplyMailboxContract {
    interface View extends BaseView {

    }

    interface Presenter extends BasePresenter<ReplyMailboxContract.View> {


    }

}
