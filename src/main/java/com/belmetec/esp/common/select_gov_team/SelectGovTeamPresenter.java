/*
 * Fetches the unit list with a GET request and hands the response data to the view's
 * requestListSuccess. The boolean flag chooses between the default endpoint and the country-level
 * one.
 */
package com.belmetec.esp.common.select_gov_team;

import com.belmetec.esp.EspUrl;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class SelectGovTeamPresenter extends BasePresenterImpl<SelectGovTeamContract.View> implements SelectGovTeamContract.Presenter {
    @Override
    public void requestList(boolean queryCountryGovList) {
        String url = EspUrl.LIST_GOV_TEAM;
        if (queryCountryGovList) {
            url = EspUrl.LIST_COUNTRY_GOV_TEAM;
        }
        // The request is tagged with the view's net tag and has only a success callback; both
        // views accept null or empty data.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<GovTeamListBean>>>() {
                }.getType(),
                (request, response) -> mView.requestListSuccess(response.getData()))
                .url(url)
                .get();
    }
}
