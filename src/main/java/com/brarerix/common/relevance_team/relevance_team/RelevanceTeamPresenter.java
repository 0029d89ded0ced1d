package com.brarerix.common.relevance_team.relevance_team;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.common.CommonUrl;
import com.brarerix.common.relevance_team.model.result.RelevanceTeamPart;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class RelevanceTeamPresenter extends BasePresenterImpl<RelevanceTeamContract.View> implements RelevanceTeamContract.Presenter {

    @Override
    public void requestRelevanceTeam(String teamId) {
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<List<RelevanceTeamPart>>>() {
                }.getType(),
                (request, response) -> mView.requestRelevanceTeamSuccess(response.getData()))
                .showProgress(mView.getContext())
                .url(CommonUrl.PLUG_RELEVANCE_TEAM_MSG)
                .param("teamId", teamId)
                .get();
    }
}
