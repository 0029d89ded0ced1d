/*
 * Sends the two relationship changes, saving the visibility settings and removing a relationship,
 * as POST requests through HttpClient. Both show a progress indicator on the view's context and
 * are tagged with the view's net tag. On success each request ignores the response body and calls
 * operationSuccess on the view, which closes the screen.
 */
package com.brarerix.common.relevance_team.set_team_relevance;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.common.relevance_team.model.request.RelieveTeamRelevanceParams;
import com.brarerix.common.relevance_team.model.request.SaveChangeParams;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

/**
 * description ：设置团队关联 presenter
 */
public class SetTeamRelevancePresenter extends BasePresenterImpl<SetTeamRelevanceContract.View> implements SetTeamRelevanceContract.Presenter {

    @Override
    public void saveChange(SaveChangeParams saveChangeParams) {

        // The response is read as Response<Object> only to detect success, and the callback runs
        // only on success.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Object>>() {
        }.getType(), (request, response) -> mView.operationSuccess())
                .url("https://api.example/api-sso/api/team/relate/update")
                .showProgress(mView.getContext())
                .post(saveChangeParams);

    }

    @Override
    public void relieveTeamRelevance(Integer joinType, Long teamIdA, Long teamIdB, String relieveCause) {

        RelieveTeamRelevanceParams relieveTeamRelevanceParams = new RelieveTeamRelevanceParams();

        // The request body carries the two team ids and the typed reason.
        relieveTeamRelevanceParams.setTeamIdA(teamIdA);
        relieveTeamRelevanceParams.setRelieveCause(relieveCause);
        relieveTeamRelevanceParams.setTeamIdB(teamIdB);

        // The removal uses the same success handling as saveChange, so the screen also closes once
        // it succeeds.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Object>>() {
        }.getType(), (request, response) -> mView.operationSuccess())
                .url("https://api.example/api-sso/api/team/relate/remove")
                .showProgress(mView.getContext())
                .post(relieveTeamRelevanceParams);

    }
}
