/*
 * Fetches one page of sent mail. It posts the params together with the refresh layout and passes
 * the response data to View.success, which checks it for null. It uses the same endpoint and
 * response type as InboxPresenter but does not call showProgress.
 */
package com.evlelor.fragment.sent;

import com.evlelor.model.Request.InboxAndSendParams;
import com.evlelor.model.Result.BasePageResult;
import com.evlelor.model.Result.MailboxResult;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.reflect.Type;

public class SentPresenter extends BasePresenterImpl<SentContract.View> implements SentContract.Presenter {

    @Override
    public void getSendList(InboxAndSendParams params, SmartRefreshLayout smartRefreshLayout) {

        // TypeToken keeps the nested generic type, so the JSON is parsed into
        // Response<BasePageResult<MailboxResult>>.
        Type type = new TypeToken<Response<BasePageResult<MailboxResult>>>() {}.getType();

        HttpClient.request(mView.getNetTag(), type,
                (request, response) ->
                        mView.success(response.getData()))
                .url("https://mail-api.example/api-plug/v1/base/email/emailList2")
                .post(params, smartRefreshLayout);

    }
}
