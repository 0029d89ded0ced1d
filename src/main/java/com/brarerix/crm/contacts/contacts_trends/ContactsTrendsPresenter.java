/*
 * Runs the network query for one page of a contact's activity feed and sends the result back to
 * the view. It builds a request tagged with the view's net tag, parses the reply into
 * Response<DynamicListResult>, passes the unwrapped data with the caller's isRefresh flag to
 * onSuccess, and reports any failure through onFailure. A progress dialog appears only when init
 * is true.
 */
package com.brarerix.crm.contacts.contacts_trends;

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

public class ContactsTrendsPresenter extends BasePresenterImpl<ContactsTrendsContract.View> implements ContactsTrendsContract.Presenter {
    @Override
    public void queryDynamicList(final boolean isRefresh, boolean init, QueryDynamicListRequest bean) {
        // The TypeToken preserves the generic type Response<DynamicListResult>, so the reply is
        // parsed into that type rather than a raw object.
        Request request = HttpClient
                .request(mView.getNetTag(), new TypeToken<Response<DynamicListResult>>() {
                }.getType(), new OnSuccessListener<Response<DynamicListResult>>() {
                    @Override
                    public void success(Request request, Response<DynamicListResult> httpResult) {
                        // getData may be null; the fragment's onSuccess returns early in that case
                        // after stopping its animations.
                        mView.onSuccess(isRefresh, httpResult.getData());
                    }
                })
                .onFailure(new OnFailureListener() {
                    @Override
                    public void onFailure(HttpFailure httpFailure) {
                        mView.onFailure();
                    }
                });
        // Only the fragment's first load passes init as true, so refresh and load-more gestures
        // never show this dialog.
        if (init) {
            request.showProgress(mView.getContext());
        }

        // The request bean is sent as the POST body.
        request
                .url("https://crm-api.example/api-crm-base/v1/crm/dynamic/queryDynamicList")
                .post(bean);
    }
}
