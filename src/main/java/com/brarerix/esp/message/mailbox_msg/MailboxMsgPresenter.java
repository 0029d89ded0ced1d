/*
 * Builds a page request for mailbox messages with a fixed page size, posts it, and passes the
 * decoded page to the view's success. The page number comes from the activity, which decides
 * whether to replace or prepend the rows.
 */
package com.brarerix.esp.message.mailbox_msg;

import com.brarerix.base.model.PageVO;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.esp.model.Result.MailboxMsgResult;
import com.brarerix.esp.model.request.YCSystemMsg;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MailboxMsgPresenter extends BasePresenterImpl<MailboxMsgContract.View>
        implements MailboxMsgContract.Presenter {
    @Override
    public void httpRequest(int pageNum, SmartRefreshLayout smartRefreshLayout) {
        YCSystemMsg request = new YCSystemMsg();
        request.setPage(pageNum);
        // The page size is fixed at 10 for every request.
        request.setPageSize(10);
        // The TypeToken lets Gson decode the body into a Response wrapping a PageVO of
        // MailboxMsgResult; only its data is passed on, and it may be null.
        HttpClient.request(mView.getNetTag(),
                            new TypeToken<Response<PageVO<MailboxMsgResult>>>(){}.getType(), (r, response)
                            -> mView.success(response.getData())
                )
                .url("https://api.host.example/api-plug/v1/base/email/queryEmailMsgPageList")
                .showProgress(mView.getContext())
                .post(request, smartRefreshLayout);
    }
}
