/*
 * Performs the network work for the clue list screen. It posts a list query and hands the parsed
 * data or the failure back to the view, and it fetches one category's options through CRMUtils.
 */
package com.brarerix.crm.thread.thread_manager;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.thread.model.request.QueryClueListRequest;
import com.brarerix.crm.thread.model.result.ClueListResult;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class ThreadManagerPresenter extends BasePresenterImpl<ThreadManagerContract.View> implements ThreadManagerContract.Presenter {
    @Override
    public void requestList(boolean isFirst, boolean isShowProgress, QueryClueListRequest request) {
        // The TypeToken tells the client to parse the body as Response<ClueListResult>. On success
        // only getData() is passed on, and it may be null, which onSuccess handles.
        Request mRequest = HttpClient.request(mView.getNetTag(), new TypeToken<Response<ClueListResult>>() {
                }.getType(),
                ((request1, response) -> {
                    mView.onSuccess(isFirst, response.getData());
                })).onFailure((httpFailure) -> mView.onFailure());
        // The progress indicator is shown only when the caller asks for it, which pull-to-refresh,
        // load-more and typing do not.
        if (isShowProgress)
            mRequest.showProgress(mView.getContext());
        mRequest.url("https://api.example/api-crm-clue/v1/crm/clue/queryClueList").post(request);
    }

    @Override
    public void queryAllType(String type) {
        // Sends the requested type back with the list so the view can tell which category
        // answered.
        CRMUtils.querySelectType(mView.getContext(), mView.getNetTag(), type, (list) -> {
            mView.queryTypeListSuccess(type, list);
        });
    }
}
