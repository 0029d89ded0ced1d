/*
 * Looks up team details for a list of team ids by posting them to the batch team info endpoint and
 * handing the decoded list straight to the view.
 */
package com.brarerix.common.relevance_team.query_select_list;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.common.relevance_team.model.request.SubordinateTeamParams;
import com.brarerix.common.relevance_team.model.result.SubordinateTeamInfo;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Description: using with QuerySelectListContract
 */
public class QuerySelectListPresenter extends BasePresenterImpl<QuerySelectListContract.View> implements QuerySelectListContract.Presenter {

    @Override
    public void querySubordinateTeam(List<Long> list) {
        SubordinateTeamParams params = new SubordinateTeamParams();
        params.setTeamIds(list);
        // The TypeToken keeps the full generic type Response<List<SubordinateTeamInfo>> so the
        // body can be decoded into team records; a progress indicator is shown on the view's
        // context while the post runs.
        HttpClient.request(
                mView.getNetTag(),
                new TypeToken<Response<List<SubordinateTeamInfo>>>() {}.getType(),
                (request, response) -> {
                    mView.querySubordinateTeamSuccess(response.getData());
                })
                .url("https://api.example/api-plug/v1/base/teamRelevance/batchTeamInfo")
                .showProgress(mView.getContext())
                .post(params);

    }
}
