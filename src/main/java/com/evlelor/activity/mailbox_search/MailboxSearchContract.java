/*
 * Declares the view and presenter roles for the mail search screen: the presenter fetches a page
 * of results and the view receives it through success.
 */
package com.evlelor.activity.mailbox_search;

import com.evlelor.model.Request.InboxAndSendParams;
import com.evlelor.model.Result.BasePageResult;
import com.evlelor.model.Result.MailboxResult;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MailboxSearchContract {
    interface View extends BaseView {
        void success(BasePageResult<MailboxResult> response);
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * The refresh layout is passed with the parameters so the request can be tied to the
         * list's refresh and load-more state.
         */
        void getMailboxList(InboxAndSendParams params, SmartRefreshLayout smartRefreshLayout);
    }
}
