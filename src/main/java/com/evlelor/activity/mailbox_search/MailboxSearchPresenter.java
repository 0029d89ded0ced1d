/*
 * Fetches one page of mail search results for the search screen. The parameters and the refresh
 * layout are posted together to the list endpoint; the reply is parsed as a paged list of mails
 * and its data is handed to the view's success.
 */
package com.evlelor.activity.mailbox_search;

import com.evlelor.model.Request.InboxAndSendParams;
import com.evlelor.model.Result.BasePageResult;
import com.evlelor.model.Result.MailboxResult;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MailboxSearchPresenter extends BasePresenterImpl<MailboxSearchContract.View> implements MailboxSearchContract.Presenter{
    @Override
    public void getMailboxList(InboxAndSendParams inboxAndSendParams, SmartRefreshLayout smartRefreshLayout) {
        // response.getData() may be null; the view's success treats a null page like an empty one.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<BasePageResult<MailboxResult>>>() {}.getType(), (request, response) -> {
            mView.success(response.getData());
        }).url("https://api.mailbox.example/api-plug/v1/base/email/emailList2")
          .showProgress(mView.getContext())
          .post(inboxAndSendParams, smartRefreshLayout);
    }
}
