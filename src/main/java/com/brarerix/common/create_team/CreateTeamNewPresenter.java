/*
 * Issues the team screen's three network calls through HttpClient. Each call is tagged with the
 * view's network tag, shows progress with the view's context, and passes the response data to the
 * matching View callback. Saving picks the create or the update endpoint depending on whether the
 * DTO carries a team id.
 */
package com.brarerix.common.create_team;

import android.text.TextUtils;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.common.address.select_single_industry.IndustryModel;
import com.brarerix.common.create_team.model.CreateTeamDTO;
import com.brarerix.common.create_team.model.TeamInfoVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class CreateTeamNewPresenter extends BasePresenterImpl<CreateTeamNewContract.View> implements CreateTeamNewContract.Presenter {

    @Override
    public void createTeam(CreateTeamDTO createTeamDTO) {
        // The request and its callback are built first, so only the endpoint differs between
        // creating and updating. The response data string goes to mView.createTeam.
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<String>>() {
        }.getType(), (request1, response) -> mView.createTeam(response.getData()));
        // 判断是修改还是创建
        if (TextUtils.isEmpty(createTeamDTO.getTeamId())) {
            // A null or empty team id posts to the create endpoint; any other id, such as "42",
            // posts to the update endpoint.
            request.url("https://api.example/api-sso/api/team/create");
        } else {
            request.url("https://api.example/api-sso/api/team/update");
        }

        request
                .showProgress(mView.getContext())
                .post(createTeamDTO);
    }

    @Override
    public void requestIndustryList() {

        // Loads all industries with a GET and passes the response data to requestListSuccess.
        HttpClient
                .request(mView.getNetTag(), new TypeToken<Response<List<IndustryModel>>>() {
                }.getType(), (request, response) -> {
                    mView.requestListSuccess(response.getData());
                })
                .url("https://api.example/api-sso/api/industry/queryAll")
                .showProgress(mView.getContext())
                .get();
    }

    @Override
    public void requestTeamInfo(String teamId) {
        // Fetches one team's info, sending the team id as a plain string body of a POST and
        // passing the resulting TeamInfoVO to requestTeamInfoSuccess.
        HttpClient
                .request(mView.getNetTag(), new TypeToken<Response<TeamInfoVO>>() {
                }.getType(), (request, response) -> {
                    mView.requestTeamInfoSuccess(response.getData());
                })
                .url("https://api.example/api-sso/api/team/queryTeamInfo")
                .showProgress(mView.getContext())
                .postString(teamId);
    }
}
