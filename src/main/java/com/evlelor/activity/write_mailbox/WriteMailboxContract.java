/*
 * MVP contract for the compose screen: the presenter saves or fetches a draft, and the view is
 * told when a save succeeds or a draft arrives.
 */
package com.evlelor.activity.write_mailbox;

import com.evlelor.model.Request.WriteMailBoxParams;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

/**
 * <p>Description: 写邮箱 </p>
 */
public class WriteMailboxContract {

    interface View extends BaseView {

        void saveSuccess();

        void getSaveSuccess(WriteMailBoxParams mailboxParams);
    }

    interface Presenter extends BasePresenter<View> {

        void save(WriteMailBoxParams params);

        void getSave();
    }
}
