/*
 * Pairs the inbox view and presenter: the presenter fetches one page of inbox mail from the
 * request params and the refresh layout, and hands the page back through View.success.
 */
package com.evlelor.fragment.inbox;

import com.evlelor.model.Request.InboxAndSendParams;
import com.evlelor.model.Result.BasePageResult;
import com.evlelor.model.Result.MailboxResult;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class InboxContract {
    interface View extends BaseView {

        void success(BasePageResult<MailboxResult> data);
    }

    interface Presenter extends BasePresenter<View> {

        /**
         * 获取MailboxResult列表
         */
        void getInboxList(InboxAndSendParams initRequestParams, SmartRefreshLayout smartRefreshLayout);
    }
}
