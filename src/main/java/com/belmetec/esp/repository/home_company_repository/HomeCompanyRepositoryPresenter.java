/*
 * Fetches one page of usage or view statistics and hands it to the fragment, using the sort value
 * both as a request argument and to choose which callback gets the data.
 */
package com.belmetec.esp.repository.home_company_repository;

import com.belmetec.esp.EspUrl;
import com.belmetec.esp.repository.model.RepositoryListVO;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class HomeCompanyRepositoryPresenter extends BasePresenterImpl<HomeCompanyRepositoryContract.View>
        implements HomeCompanyRepositoryContract.Presenter {

    @Override
    public void requestUsedOrViewStatisticList(int page, int pageSize, int sort) {
        // The type token lets the client parse the body as a Response wrapping RepositoryListVO;
        // sort is captured per call, so two overlapping calls each route their own reply.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<RepositoryListVO>>() {}.getType(),
                (request, response) -> {
                    // Any sort other than 1 goes to the view-ranking callback.
                    if (sort == 1) {
                        mView.requestUsedStatisticListSuccess(response.getData());
                    } else {
                        mView.requestViewStatisticListSuccess(response.getData());
                    }
                })
                .url(EspUrl.REPOSITORY_USED_AND_VIEW_STATISTICS)
                .onFailure(failure -> {
                    // Failures call the same success callbacks with null, which the fragment
                    // treats as an empty ranking while still ending its refresh.
                    if (sort == 1) {
                        mView.requestUsedStatisticListSuccess(null);
                    } else {
                        mView.requestViewStatisticListSuccess(null);
                    }
                })
                .get(String.valueOf(page),
                        String.valueOf(pageSize),
                        String.valueOf(sort));
    }

}
