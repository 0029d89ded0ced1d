/*
 * Sends the activity list query as a POST and passes the outcome back to the view. On success the
 * response's data goes to onSuccess with the caller's isRefresh flag unchanged; on any failure
 * onFailure is called without details. A progress dialog is shown first only when asked for.
 */
package com.brarerix.crm.thread.thread_trends;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.HttpFailure;
import com.brarerix.base.network.callback.OnFailureListener;
import com.brarerix.base.network.callback.OnSuccessListener;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.crm.contacts.model.request.QueryDynamicListRequest;
import com.brarerix.crm.contacts.model.result.DynamicListResult;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

/**
 * @describe：凝客动态
 */
public class ThreadTrendsPresenter extends BasePresenterImpl<ThreadTrendsContract.View> implements ThreadTrendsContract.Presenter {


    @Override
    public void queryDynamicList(final boolean isRefresh, boolean isProgress, QueryDynamicListRequest request) {
        // The TypeToken keeps the generic type, so the response is parsed as Response of
        // DynamicListResult; the view's net tag is passed along with the request.
        Request request1 = HttpClient.request(mView.getNetTag(), new TypeToken<Response<DynamicListResult>>() {
        }.getType(), new OnSuccessListener<Response<DynamicListResult>>() {
            @Override
            public void success(Request request, Response<DynamicListResult> data) {
                // isRefresh is captured from the caller, so the view knows whether to clear or
                // append.
                mView.onSuccess(isRefresh, data.getData());
            }
        }).onFailure(new OnFailureListener() {
            @Override
            public void onFailure(HttpFailure httpFailure) {
                mView.onFailure();
            }
        });
        // The progress dialog must be requested before post starts the call.
        if (isProgress) {
            request1.showProgress(mView.getContext());
        }
        // The request bean built by the fragment is sent as the POST body.
        request1.url("https://api.crm.example/api-crm-base/v1/crm/dynamic/queryDynamicList")
                .post(request);
    }
}
