/*
 * Sends the clue-record list requests through HttpClient and forwards the outcome to the view.
 * Both overloads post their request to separate endpoints and parse the body as
 * Response<ClueListResult>. Each passes isRefresh back to the view unchanged, so the view can tell
 * whether to replace or extend its list. Because both overloads return the same result type, the
 * activity handles the activity-based list and the plain clue list in the same way.
 */
package com.brarerix.crm.thread.thread_record;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.HttpFailure;
import com.brarerix.base.network.callback.OnFailureListener;
import com.brarerix.base.network.callback.OnSuccessListener;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.crm.model.request.campaigns.CampaignsMoreListRequest;
import com.brarerix.crm.thread.model.request.QueryClueListRequest;
import com.brarerix.crm.thread.model.result.ClueListResult;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class ThreadRecordPresenter extends BasePresenterImpl<ThreadRecordContract.View> implements ThreadRecordContract.Presenter {

    @Override
    public void requestList(boolean isRefresh, boolean isFirst, QueryClueListRequest request) {

        // The TypeToken subclass keeps the generic type available at runtime, so the nested
        // ClueListResult can be parsed; the view's net tag is attached to the request.
        HttpClient.request(
                mView.getNetTag(),
                new TypeToken<Response<ClueListResult>>() {
                }.getType(),
                new OnSuccessListener<Response<ClueListResult>>() {
                    @Override
                    public void success(Request request, Response<ClueListResult> response) {
                        // getData() may be null; the view's onSuccess returns early in that case.
                        mView.onSuccess(isRefresh, response.getData());
                    }
                })
                .onFailure(new OnFailureListener() {

                    @Override
                    public void onFailure(HttpFailure failure) {
                        // The failure details are not passed on; the view only rolls back its page
                        // and clears the list.
                        mView.onFailure();
                    }
                })
                .url("https://api.example/api-crm-clue/v1/crm/clue/queryClueList")
                .post(request);

    }

    @Override
    public void requestList(boolean isRefresh, boolean isFirst, CampaignsMoreListRequest request) {
        // Same flow as the clue-list overload; only the request type and the endpoint differ.
        HttpClient.request(
                mView.getNetTag(),
                new TypeToken<Response<ClueListResult>>() {
                }.getType(),
                new OnSuccessListener<Response<ClueListResult>>() {
                    @Override
                    public void success(Request request, Response<ClueListResult> response) {
                        mView.onSuccess(isRefresh, response.getData());
                    }
                })
                .onFailure(new OnFailureListener() {

                    @Override
                    public void onFailure(HttpFailure failure) {
                        mView.onFailure();
                    }
                })
                .url("https://api.example/api-crm-activity/v1/crm/activity/queryActivityMoreList")
                .post(request);
    }
}
