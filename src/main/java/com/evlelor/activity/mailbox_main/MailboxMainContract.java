/*
 * Lists the delete and mark-read requests the main mailbox screen makes, and the three result
 * callbacks; delFailure carries an int code that the view checks against one value.
 */
package com.evlelor.activity.mailbox_main;

import com.evlelor.model.Request.DelParams;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class MailboxMainContract {

    interface View extends BaseView {
        //删除邮箱成功
        void delSuccess();

        //删除邮箱失败
        void delFailure(int code);

        //标为已读成功
        void readSuccess();
    }

    interface Presenter extends BasePresenter<View> {
        //删除邮箱
        void delMailbox(DelParams delParams);

        //标为已读
        void setRead();
    }
}
