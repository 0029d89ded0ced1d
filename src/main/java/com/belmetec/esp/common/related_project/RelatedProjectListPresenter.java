/*
 * Sends the two network calls for the project list screen. Each call is tagged with the view's net
 * tag, its `Response` is parsed through a Gson `TypeToken`, and only `getData()` is passed back to
 * the view. The list request posts the DTO. The level request sends a dictionary code with a GET.
 */
package com.belmetec.esp.common.related_project;

import com.belmetec.esp.EspUrl;
import com.belmetec.esp.common.services_commissioner.total.DataListVO;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class RelatedProjectListPresenter extends BasePresenterImpl<RelatedProjectListContract.View> implements RelatedProjectListContract.Presenter{
    @Override
    public void requestList(boolean isRefresh,boolean isShowProgress,RelatedProjectListDTO relatedProjectListDTO) {
        // `isRefresh` is passed through unchanged, so the activity knows whether to replace its
        // rows or add to them.
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<RelatedProjectListVO>>() {
        }.getType(), (response, res) -> mView.onSuccess(isRefresh,res.getData())
        ).onFailure((error) -> mView.onFailure());
        // The progress dialog is shown only for requests that ask for it; refresh, load-more and
        // search requests pass false.
        if (isShowProgress){
            request.showProgress(mView.getContext());
        }
        request.url(EspUrl.DATA_RELATED_PROJECT_LIST)
                .post(relatedProjectListDTO);
    }

    @Override
    public void getLevelData(String dictCode) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<DataListVO>>>() {
                }.getType(),
                (response, res) -> mView.getLevelDataSuccess(res.getData())
        ).onFailure((error) -> mView.onFailure())
                .url(EspUrl.QUERY_DICT_BY_TYPE)
                .get(dictCode);
    }
}
