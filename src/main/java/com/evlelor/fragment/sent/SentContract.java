/*
 * Pairs the sent view and presenter: getSendList fetches a page of sent mail from the params and
 * the refresh layout, and the page comes back through View.success.
 */
package com.evlelor.fragment.sent;

import com.evlelor.model.Request.InboxAndSendParams;
import com.evlelor.model.Result.BasePageResult;
import com.evlelor.model.Result.MailboxResult;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SentContract {
    interface View extends BaseView {

        void success(BasePageResult<MailboxResult> data);
    }

    interface Presenter extends BasePresenter<View> {

        /**
         * 获取MailboxResult列表
         */
        void getSendList(InboxAndSendParams initRequestParams, SmartRefreshLayout smartRefreshLayout);
    }
}
