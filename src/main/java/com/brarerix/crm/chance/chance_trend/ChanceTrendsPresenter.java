/*
 * Sends the opportunity activity query for ChanceTrendsFragment and routes the result back to it.
 * queryDynamicList attaches success and failure callbacks to a request tied to the view's network
 * tag, shows a progress dialog if asked, then posts the request body. Success passes the response
 * data and the caller's isRefresh flag to onSuccess; any failure calls onFailure.
 */
package com.brarerix.crm.chance.chance_trend;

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

public class ChanceTrendsPresenter extends BasePresenterImpl<ChanceTrendsContract.View> implements ChanceTrendsContract.Presenter {
    @Override
    public void queryDynamicList(boolean isRefresh, boolean showProgress, QueryDynamicListRequest request) {
        // The anonymous TypeToken keeps the generic Response<DynamicListResult> type at runtime,
        // so the reply can be parsed into it.
        Request loader = HttpClient.request(mView.getNetTag(), new TypeToken<Response<DynamicListResult>>() {
        }.getType(), new OnSuccessListener<Response<DynamicListResult>>() {
            @Override
            public void success(Request request, Response<DynamicListResult> response) {
                mView.onSuccess(isRefresh, response.getData());
            }
        }).onFailure(new OnFailureListener() {
            @Override
            public void onFailure(HttpFailure failure) {
                mView.onFailure();
            }
        });
        if (showProgress) {
            loader.showProgress(mView.getContext());
        }
        loader.url("https://crm-api.example/api-crm-base/v1/crm/dynamic/queryDynamicList").post(request);
    }
}
