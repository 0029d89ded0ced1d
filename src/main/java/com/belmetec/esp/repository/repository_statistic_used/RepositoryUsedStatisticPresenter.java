/*
 * Sends one GET per call to the used-and-viewed statistics endpoint, with page, page size and type
 * as strings in that order, for example "1", "10", "2". The response data goes to
 * requestListSuccess, or null on failure. Both rankings share this one URL and differ only by the
 * type.
 */
package com.belmetec.esp.repository.repository_statistic_used;

import com.belmetec.esp.EspUrl;
import com.belmetec.esp.repository.model.RepositoryListVO;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class RepositoryUsedStatisticPresenter extends BasePresenterImpl<RepositoryUsedStatisticContract.View> implements RepositoryUsedStatisticContract.Presenter {
    @Override
    public void requestList(int page, int pageSize, int type) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<RepositoryListVO>>() {
        }.getType(), (request, response) -> mView.requestListSuccess(response.getData()))
                .url(EspUrl.REPOSITORY_USED_AND_VIEW_STATISTICS)
                .onFailure(failure -> mView.requestListSuccess(null))
                .get(String.valueOf(page), String.valueOf(pageSize), String.valueOf(type));
    }
}
