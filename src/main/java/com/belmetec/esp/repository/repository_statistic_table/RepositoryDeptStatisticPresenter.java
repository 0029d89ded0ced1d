/*
 * Sends one GET per call for the statistics table, with page and page size as strings, and
 * forwards the parsed data to the view's single callback. On failure it forwards null instead. A
 * sourceCode of 0 selects the department endpoint, and any other value selects the category
 * endpoint.
 */
package com.belmetec.esp.repository.repository_statistic_table;

import com.belmetec.esp.EspUrl;
import com.belmetec.esp.repository.model.RepositoryListVO;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class RepositoryDeptStatisticPresenter extends BasePresenterImpl<RepositoryDeptStatisticContract.View> implements RepositoryDeptStatisticContract.Presenter {
    @Override
    public void requestList(int page, int pageSize, int sourceCode) {
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<RepositoryListVO>>() {
        }.getType(), (request1, response) -> mView.requestListSuccess(response.getData()))
                .onFailure(failure -> mView.requestListSuccess(null));
        if (sourceCode == 0) {
            request.url(EspUrl.REPOSITORY_DEPT_STATISTICS);//部门
        } else {
            request.url(EspUrl.REPOSITORY_SORT_STATISTICS);//分类
        }
        // The URL is chosen before get is called. Page and size go as positional strings, for
        // example "2" and "20".
        request.get(String.valueOf(page), String.valueOf(pageSize));
    }
}
