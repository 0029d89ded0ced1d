/*
 * Posts the opportunity list request and passes the parsed page, or a failure signal, back to the
 * view.
 */
package com.brarerix.crm.consumer_manage.chance_record;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.crm.chance.model.request.ChanceListRequest;
import com.brarerix.crm.chance.model.result.ChanceListResult;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class ChanceRecordPresenter extends BasePresenterImpl<ChanceRecordContract.View> implements ChanceRecordContract.Presenter {
    @Override
    public void requestList(boolean clearList,boolean refresh,ChanceListRequest request) {
        // The TypeToken keeps the generic type Response<ChanceListResult>, so Gson can parse the
        // data field into ChanceListResult. clearList is captured and passed through to the view
        // unchanged.
        Request httpRequest = HttpClient.request(mView.getNetTag(), new TypeToken<Response<ChanceListResult>>() {}.getType(), (request1, response) -> {
            mView.onSuccess(clearList,response.getData());
        }).onFailure(httpFailure -> {
            mView.onFailure();
        });
        // The refresh flag only decides whether the blocking progress dialog appears. It does not
        // affect which rows are kept.
        if (refresh){
            httpRequest.showProgress(mView.getContext());
        }
        httpRequest.url("https://crm-api.example/api-crm-chance/v1/crm/chance/selectList").post(request);
    }
}
