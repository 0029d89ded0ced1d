/*
 * Loads one clue's details for DataDetailFragment. It sends a GET with the clue id as a query
 * parameter and parses the reply as Response<ClueListBean> through a Gson TypeToken. The data
 * payload then goes to setThreadDetail.
 */
package com.brarerix.crm.thread_pool.thread_pool_detail.data_detail;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.callback.OnSuccessListener;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.crm.thread.model.result.ClueListBean;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class DataDetailPresenter extends BasePresenterImpl<DataDetailContract.View> implements DataDetailContract.Presenter {
    @Override
    public void queryClueDetail(String clueId) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<ClueListBean>>() {
                }.getType(), new OnSuccessListener<Response<ClueListBean>>() {
                    @Override
                    public void success(Request request, Response<ClueListBean> response) {
                        // setThreadDetail ignores a null payload, so an empty reply leaves the old
                        // fields on screen.
                        mView.setThreadDetail(response.getData());
                    }
                }).url("https://api.example/api-crm-clue/v1/crm/clue/queryClue")
                .showProgress(mView.getContext())
                .param("clueId",clueId)
                .get();
    }
}
