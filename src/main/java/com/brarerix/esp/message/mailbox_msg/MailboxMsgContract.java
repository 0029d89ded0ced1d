/*
 * Pairs the mailbox screen's view and presenter: the presenter fetches one numbered page, and the
 * view receives the decoded result in success.
 */
package com.brarerix.esp.message.mailbox_msg;

import com.brarerix.base.model.PageVO;
import com.brarerix.esp.model.Result.MailboxMsgResult;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MailboxMsgContract {
    interface View extends BaseView {
        void success(PageVO<MailboxMsgResult> vO);
    }

    interface Presenter extends BasePresenter<MailboxMsgContract.View> {
        /**
         * smartRefreshLayout is passed through to the HTTP post call along with the request.
         */
        void httpRequest(int pageNum, SmartRefreshLayout smartRefreshLayout);
    }
}
