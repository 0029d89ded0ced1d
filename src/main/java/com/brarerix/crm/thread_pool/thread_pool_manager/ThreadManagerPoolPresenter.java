/*
 * Presenter that turns view requests into network calls and reports the results back to the view.
 * queryAllType forwards type lists for a group code, requestList posts a clue-list query and hands
 * the page to onSuccess with its refresh flag, and requestPoolList posts a pool-list query and
 * hands the result to requestPoolListSuccess. Every call is tagged with the view's net tag.
 */
package com.brarerix.crm.thread_pool.thread_pool_manager;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.thread.model.result.ClueListResult;
import com.brarerix.crm.thread_pool.model.request.ThreadPoolListRequest;
import com.brarerix.crm.thread_pool.model.request.ThreadlListRequest;
import com.brarerix.crm.thread_pool.model.result.ThreadPoolListResult;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class ThreadManagerPoolPresenter extends BasePresenterImpl<ThreadPoolManagerContract.View> implements ThreadPoolManagerContract.Presenter {

    @Override
    public void queryAllType(String groupCode) {
        // The group code is passed back with the result so the view can tell which type list
        // arrived.
        CRMUtils.querySelectType(mView.getContext(), mView.getNetTag(), groupCode, result -> {
            mView.queryTypeListSuccess(groupCode, result);
        });
    }

    @Override
    public void requestList(boolean isRefresh, boolean isShow, ThreadlListRequest threadlListRequest) {
        // The TypeToken keeps the generic Response<ClueListResult> type so the response body can
        // be parsed into it; the success callback passes isRefresh through so the view knows
        // whether to replace or append.
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<ClueListResult>>() {
        }.getType(), (request1, response) ->
                mView.onSuccess(isRefresh, response.getData())).onFailure(httpFailure -> mView.onFailure());

        // The progress indicator is optional, so silent refreshes can skip it.
        if (isShow) {
            request.showProgress(mView.getContext());
        }
        // The URL and body are set last, after the callbacks and progress have been configured on
        // the request.
        request.url("https://api.example/api-crm-seas/v1/crm/cluePool/selectCluePoolList").post(threadlListRequest);
    }

    @Override
    public void requestPoolList(boolean isRefresh, boolean isShow, ThreadPoolListRequest request) {
        // Parsed as Response<ThreadPoolListResult>; only the data part reaches the view.
        Request request1 = HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<ThreadPoolListResult>>() {
                }.getType(), (request2, response) ->
                        mView.requestPoolListSuccess(response.getData()));

        if (isShow) {
            request1.showProgress(mView.getContext());
        }
        request1.url("https://api.example/api-crm-seas/v1/crm/clueSeas/selectClueSeasList").post(request);

    }
}
