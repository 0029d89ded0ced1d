/*
 * Issues the three HTTP calls behind the list screen through HttpClient, tagging each with the
 * view's network tag, and forwards each response's data field to the matching View callback. Gson
 * TypeTokens describe the generic Response wrapper so that the data arrives typed. Every failure
 * handler calls the same callback with null, so the view handles failed and empty results in one
 * path.
 */
package com.belmetec.esp.repository.repository;

import com.belmetec.esp.EspUrl;
import com.belmetec.esp.policy.model.EspSortListBean;
import com.belmetec.esp.policy.model.EspSortListDTO;
import com.belmetec.esp.repository.model.RepositoryListDTO;
import com.belmetec.esp.repository.model.RepositoryListTopResultVO;
import com.belmetec.esp.repository.model.RepositoryListVO;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class RepositoryPresenter extends BasePresenterImpl<RepositoryContract.View> implements RepositoryContract.Presenter {

    @Override
    public void requestSortList(EspSortListDTO dto) {
        // The anonymous TypeToken subclass keeps the full generic type
        // Response<List<EspSortListBean>> at runtime, which a plain class literal would lose.
        Type type = new TypeToken<Response<List<EspSortListBean>>>(){}.getType();
        // This is a GET whose only argument is the dto's type2 value.
        HttpClient.request(mView.getNetTag(), type, (request, response) -> {
            mView.requestSortList(response.getData());
        }).onFailure(failure -> {
            mView.requestSortList(null);

        }).url(EspUrl.ESP_MODULE_SORT_LIST) .get(dto.getType2());
    }

    @Override
    public void requestList(RepositoryListDTO dto) {
        Type type = new TypeToken<Response<RepositoryListVO>>() {
        }.getType();
        // Posts the filter DTO to the list endpoint and passes the parsed data on as it arrives.
        HttpClient.request(mView.getNetTag(), type, (request, response) -> mView.requestListSuccess(response.getData()))
                .url(EspUrl.REPOSITORY_LIST)
                .onFailure(failure -> mView.requestListSuccess(null)).post(dto);
    }

    @Override
    public void requestListTopResult(RepositoryListDTO dto) {
        Type type = new TypeToken<Response<RepositoryListTopResultVO>>() {
        }.getType();
        // Uses the same DTO as requestList, so the counts reflect the current filters and
        // keywords.
        HttpClient.request(mView.getNetTag(), type, (request, response) -> mView.requestListTopResultSuccess(response.getData()))
                .url(EspUrl.REPOSITORY_LIST_TOP_RESULT)
                .onFailure(failure -> mView.requestListTopResultSuccess(null)).post(dto);
    }
}
