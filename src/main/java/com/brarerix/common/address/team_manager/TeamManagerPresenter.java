/*
 * Fetches a team's base info by posting an empty body to an endpoint with the team id appended,
 * shows a progress indicator meanwhile, and forwards the parsed data to the view.
 */
package com.brarerix.common.address.team_manager;

import com.brarerix.base.model.TeamInfoBean;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class TeamManagerPresenter extends BasePresenterImpl<TeamManagerContract.View> implements TeamManagerContract.Presenter {
    @Override
    public void requestTeamInfo(String teamId) {
        // The forwarded data may be null, and the view ignores that case.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<TeamInfoBean>>() {
                }.getType(),
                (request, response) -> mView.requestTeamInfoSuccess(response.getData()))
                .showProgress(mView.getContext())
                .url("https://api.example/api-sso/api/team/queryTeamBaseInfo/" + teamId).post(new Object());
    }
}
