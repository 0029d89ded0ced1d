/*
 * Declares the view and presenter roles for reading one mail: the presenter loads details and
 * deletes the mail, and the view gets a callback for each.
 */
package com.evlelor.activity.read_mailbox;

import com.evlelor.model.Request.DelParams;
import com.evlelor.model.Result.MailboxDetailsResult;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class ReadMailboxContract {
    interface View extends BaseView {
        /**
         * Also called with null when the mail is gone or the request fails.
         */
        void getDetailsSuccess(MailboxDetailsResult mailboxDetailsResult);
        void delSuccess();
    }

    interface Presenter extends BasePresenter<View> {
        void getMailboxDetails(Integer emailFolderCode, Long emailId);
        /**
         * The parameters name the folder and the ids to remove.
         */
        void delMailbox(DelParams delParams);
    }
}
