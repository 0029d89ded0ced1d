/*
 * Issues the four statistic requests for the home fragment through HttpClient and routes each
 * reply to the matching view callback. Every request parses the body as Response<RepositoryListVO>
 * and forwards response.getData() on success. On failure it forwards null, which the view treats
 * like an empty list, hiding the card. Each request is tagged with the view's net tag.
 */
package com.belmetec.esp.repository.home_gov_repository;

import com.belmetec.esp.EspUrl;
import com.belmetec.esp.repository.model.RepositoryListVO;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class HomeGovRepositoryPresenter extends BasePresenterImpl<HomeGovRepositoryContract.View>
        implements HomeGovRepositoryContract.Presenter {
    @Override
    public void requestDeptStatisticList(int pageNo, int pageSize) {
        // The anonymous TypeToken subclass keeps the generic Response<RepositoryListVO> type at
        // runtime for Gson parsing; page number and size go to get as strings, so 1 and 5 become
        // "1" and "5".
        HttpClient.request(
                mView.getNetTag(),
                new TypeToken<Response<RepositoryListVO>>() {
                }.getType(),
                (request, response) -> mView.requestDeptStatisticListSuccess(response.getData())
        )
                .url(EspUrl.REPOSITORY_DEPT_STATISTICS)
                .onFailure(failure -> mView.requestDeptStatisticListSuccess(null))
                .get(String.valueOf(pageNo), String.valueOf(pageSize));
    }

    @Override
    public void requestSortStatisticList(int pageNo, int pageSize) {
        HttpClient.request(
                mView.getNetTag(),
                new TypeToken<Response<RepositoryListVO>>() {
                }.getType(),
                (request, response) -> mView.requestSortStatisticListSuccess(response.getData())
        )
                .url(EspUrl.REPOSITORY_SORT_STATISTICS)
                .onFailure(failure -> mView.requestSortStatisticListSuccess(null))
                .get(String.valueOf(pageNo), String.valueOf(pageSize));
    }

    /**
     * One endpoint serves both rankings, with type sent as the third argument; the same type picks
     * the callback: 1 goes to the viewed card, and any other value, such as 2, goes to the used
     * card.
     */
    @Override
    public void requestUsedOrViewStatisticList(int pageNo, int pageSize, int type) {
        HttpClient.request(
                mView.getNetTag(),
                new TypeToken<Response<RepositoryListVO>>() {
                }.getType(),
                (request, response) -> {
                    if (type == 1) { // 1:被查看
                        mView.requestViewStatisticListSuccess(response.getData());
                    } else { // 2:被使用
                        mView.requestUsedStatisticListSuccess(response.getData());
                    }
                }
        )
                .url(EspUrl.REPOSITORY_USED_AND_VIEW_STATISTICS)
                .onFailure(failure -> {
                    if (type == 1) { // 1:被查看
                        mView.requestViewStatisticListSuccess(null);
                    } else { // 2:被使用
                        mView.requestUsedStatisticListSuccess(null);
                    }
                })
                .get(String.valueOf(pageNo), String.valueOf(pageSize), String.valueOf(type));
    }
}
