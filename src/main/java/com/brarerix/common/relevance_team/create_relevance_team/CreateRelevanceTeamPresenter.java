/*
 * Submits the create-relation form. commit posts the CreateRelevanceTeamCommit body to the relate
 * endpoint, using the view's net tag for the request and its context for the progress display,
 * then calls the view's commitSuccess from the response callback. The response is typed as
 * Response<Object> and its body is never read.
 */
package com.brarerix.common.relevance_team.create_relevance_team;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.common.relevance_team.model.request.CreateRelevanceTeamCommit;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class CreateRelevanceTeamPresenter extends BasePresenterImpl<CreateRelevanceTeamContract.View> implements CreateRelevanceTeamContract.Presenter {


    @Override
    public void commit(CreateRelevanceTeamCommit createRelevanceTeamCommit) {
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<Object>>() {
                }.getType(),
                (request, response) -> mView.commitSuccess())
                .url("https://api.example/api-sso/api/team/relate")
                .showProgress(mView.getContext())
                .post(createRelevanceTeamCommit);
    }
}
