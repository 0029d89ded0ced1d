/*
 * Turns view requests into network calls. requestList posts the filter request and hands the
 * decoded page, or a failure, back to the view. queryAllType fetches a dictionary list through
 * CRMUtils. Both calls are tagged with the view's net tag.
 */
package com.brarerix.crm.chance.manager_list;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.chance.model.request.ChanceListRequest;
import com.brarerix.crm.chance.model.result.ChanceListResult;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class ChanceManagerListPresenter extends BasePresenterImpl<ChanceManagerListContract.View> implements ChanceManagerListContract.Presenter {

    @Override
    public void requestList(boolean isRefresh, boolean isShowProgress, ChanceListRequest request) {
        // isRefresh is captured here and passed unchanged to onSuccess. The result handed over is
        // response.getData(), and the view's onSuccess handles a null result.
        Request httpRequest = HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<ChanceListResult>>() {}.getType(),
                (request1, response) -> mView.onSuccess(isRefresh, response.getData()))
                .onFailure(failure -> mView.onFailure());
        // A progress dialog is shown only on request. The fragment passes false from
        // pull-to-refresh, load-more, search typing and event-bus reloads.
        if (isShowProgress) {
            httpRequest.showProgress(mView.getContext());
        }
        httpRequest
                .url("https://crm-api.example/api-crm-chance/v1/crm/chance/selectList")
                .post(request);
    }

    @Override
    public void queryAllType(String parentId) {
        // parentId is echoed into the callback so the view can tell which type list arrived. The
        // fragment keeps only parent "6".
        CRMUtils.querySelectType(mView.getContext(), mView.getNetTag(), parentId, typeList -> mView.queryTypeListSuccess(parentId, typeList));
    }

}
