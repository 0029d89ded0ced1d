/*
 * Sends the opportunity list request as a POST and forwards the response data to the view. The
 * isRefresh flag is passed through unchanged, so the view knows whether to replace or append.
 */
package com.brarerix.crm.common.mine_chance_fragment;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.crm.chance.model.request.ChanceListRequest;
import com.brarerix.crm.chance.model.result.ChanceListResult;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

/**
 * 列表
 *
 */

public class MyChanceListPresenter extends BasePresenterImpl<MyChanceListContract.View> implements MyChanceListContract.Presenter {


    @Override
    public void requestList(boolean isRefresh, boolean showProgress, ChanceListRequest request) {
        // The request is tagged with the view's net tag and typed as Response<ChanceListResult>
        // for parsing. The callback hands response.getData() to the view, and that data may be
        // null.
        Request req = HttpClient.request(mView.getNetTag(), new TypeToken<Response<ChanceListResult>>() {
                }.getType(),
                (request1, response) -> mView.requestListSuccess(isRefresh, response.getData()));
        // Progress is attached to the request before the post call sends it.
        if (showProgress) req.showProgress(mView.getContext());
        req.url("https://api.crm-service.example/api-crm-chance/v1/crm/chance/selectList").post(request);
    }
}
