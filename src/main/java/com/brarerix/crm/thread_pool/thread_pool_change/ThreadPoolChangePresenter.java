/*
 * Posts a page request for the clue-pool list and routes the outcome back to the view. A Gson
 * TypeToken declares the response type, so the body is parsed as Response<ThreadPoolListResult>.
 * On success the data and the caller's isRefresh flag go to onSuccess; on failure the view's
 * onFailure is called.
 */
package com.brarerix.crm.thread_pool.thread_pool_change;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.HttpFailure;
import com.brarerix.base.network.callback.OnFailureListener;
import com.brarerix.base.network.callback.OnSuccessListener;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.crm.thread_pool.model.request.ThreadPoolListRequest;
import com.brarerix.crm.thread_pool.model.result.ThreadPoolListResult;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

/**
 * 线索池
 */
public class ThreadPoolChangePresenter extends BasePresenterImpl<ThreadPoolChangeContract.View> implements ThreadPoolChangeContract.Presenter {


    @Override
    public void queryClueSeaList(boolean isRefresh, boolean isProgress, ThreadPoolListRequest request) {
        final Request call = HttpClient.request(mView.getNetTag(), new TypeToken<Response<ThreadPoolListResult>>() {
        }.getType(), new OnSuccessListener<Response<ThreadPoolListResult>>() {
            @Override
            public void success(Request request, Response<ThreadPoolListResult> response) {
                // getData() may be null; the activity's onSuccess then stops its indicators and
                // returns without touching the list.
                mView.onSuccess(isRefresh, response.getData());
            }
        }).onFailure(new OnFailureListener() {
            @Override
            public void onFailure(HttpFailure httpFailure) {
                mView.onFailure();
            }
        });
        // Only the activity's first load passes true here, so pull gestures run without a progress
        // dialog.
        if (isProgress) {
            call.showProgress(mView.getContext());
        }
        call.url("https://api.example/api-crm-seas/v1/crm/clueSeas/selectClueSeasList")
                .post(request);
    }
}
