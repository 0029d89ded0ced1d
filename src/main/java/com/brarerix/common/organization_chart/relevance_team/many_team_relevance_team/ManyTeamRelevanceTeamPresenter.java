/*
 * Sends a list of team ids to one of two server endpoints and passes the returned team list to the
 * view. The two methods differ only in the endpoint path. Each call wraps the ids in a
 * ManyTeamParams body, posts it through HttpClient under the view's network tag, and shows a
 * progress indicator on the view's context.
 */
package com.brarerix.common.organization_chart.relevance_team.many_team_relevance_team;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.common.organization_chart.model.request.ManyTeamParams;
import com.brarerix.common.organization_chart.model.result.RelevanceTeamBean;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class ManyTeamRelevanceTeamPresenter extends BasePresenterImpl<ManyTeamRelevanceTeamContract.View> implements ManyTeamRelevanceTeamContract.Presenter {


    @Override
    public void getManyTeamOfMember(List<Long> ids) {
        ManyTeamParams teamParams = new ManyTeamParams();
        teamParams.setTeamIds(ids);
        // The anonymous TypeToken subclass keeps the full generic type
        // Response<ArrayList<RelevanceTeamBean>> at runtime so the reply can be parsed into it;
        // only its data part is handed to getManyTeamMagSuccess.
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<ArrayList<RelevanceTeamBean>>>() {
                }.getType(),
                (tag, data) ->
                        mView.getManyTeamMagSuccess(data.getData()))
                .url("https://api.example/api-plug/v1/base/relevanceTeamPlug/deptAndMember/simple")
                .showProgress(mView.getContext())
                .post(teamParams);


    }


    @Override
    public void getManyTeamOfDept(List<Long> ids) {

        ManyTeamParams teamParams = new ManyTeamParams();
        teamParams.setTeamIds(ids);
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<ArrayList<RelevanceTeamBean>>>() {
                }.getType(),
                (tag, data) -> (mView)
                        .getManyTeamMagSuccess(data.getData()))
                .url("https://api.example/api-plug/v1/base/relevanceTeamPlug/dept/simple")
                .showProgress(mView.getContext())
                .post(teamParams);


    }

}
