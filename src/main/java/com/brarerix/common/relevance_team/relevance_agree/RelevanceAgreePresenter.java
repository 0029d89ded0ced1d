/*
 * Posts the handle request to the team relate endpoint with a progress indicator on the view's
 * context. It decodes the reply as Response<Object>, ignores its data, and only tells the view
 * through relevanceTeamHandleSuccess.
 */
package com.brarerix.common.relevance_team.relevance_agree;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.common.relevance_team.model.request.RelevanceTeamHandleDTO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

/**
 * Description: using with RelevanceAgreeContract
 */
public class RelevanceAgreePresenter extends BasePresenterImpl<RelevanceAgreeContract.View> implements RelevanceAgreeContract.Presenter {

    @Override
    public void relevanceTeamHandle(RelevanceTeamHandleDTO dto) {
        HttpClient.request(
                mView.getNetTag(),
                new TypeToken<Response<Object>>() {}.getType(),
                (request, response) -> mView.relevanceTeamHandleSuccess())
                .showProgress(mView.getContext())
                .url("https://api.example/api-sso/api/team/relate/handle")
                .post(dto);
    }

}
