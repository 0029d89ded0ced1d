/*
 * Loads one clue's detail over HTTP and hands it to the view. queryClueDetail sends a GET with the
 * clue id as parameter clueId and shows a progress indicator tied to the view's context. On
 * success it passes the response payload straight to setThreadDetail.
 */
package com.brarerix.crm.thread.data_detail;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.callback.OnSuccessListener;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.crm.thread.model.result.ClueListBean;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

//线索详情
public class DataDetailPresenter extends BasePresenterImpl<DataDetailContract
        .View> implements DataDetailContract.Presenter {

    @Override
    public void queryClueDetail(String clueId) {
        // The anonymous TypeToken subclass keeps the generic Response<ClueListBean> type at
        // runtime, so the body can be parsed into it.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<ClueListBean>>() {
        }.getType(), new OnSuccessListener<Response<ClueListBean>>() {

            @Override
            public void success(Request request, Response<ClueListBean> response) {
                mView.setThreadDetail(response.getData());
            }
        }).url("https://crm-api.example/api-crm-clue/v1/crm/clue/queryClue")
                .showProgress(mView.getContext())
                .param("clueId", clueId)
                .get();

    }

}
