/*
 * Loads the government team list with a GET and parses the response as a list of GovTeamListBean.
 * Only the data part goes to the view, and it may be null. No progress view is shown for this
 * request.
 */
package com.belmetec.esp.common.select_single_gov_team;

import com.belmetec.esp.EspUrl;
import com.belmetec.esp.common.select_gov_team.GovTeamListBean;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class SelectSingleGovTeamPresenter extends BasePresenterImpl<SelectSingleGovTeamContract.View> implements SelectSingleGovTeamContract.Presenter {

    @Override
    public void requestList() {
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<List<GovTeamListBean>>>() {
                }.getType(),
                (request, response) -> mView.requestListSuccess(response.getData()))
                .url(EspUrl.GOV_TEAM_LIST).get();
    }
}
