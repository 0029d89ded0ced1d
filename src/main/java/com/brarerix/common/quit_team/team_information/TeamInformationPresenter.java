/*
 * Requests one team's info and passes the parsed data to the view.
 */
package com.brarerix.common.quit_team.team_information;

import com.brarerix.base.model.TeamInfoVO;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class TeamInformationPresenter extends BasePresenterImpl<TeamInformationContract.View>
        implements TeamInformationContract.Presenter {

    @Override
    public void requestTeamInfo(String companyId) {
        // TypeToken keeps the generic type, so the body parses as Response of TeamInfoVO.
        Type type = new TypeToken<Response<TeamInfoVO>>() {
        }.getType();
        // Unlike the quit request, which puts the id in the path, this one sends the id as the raw
        // POST body string, with a progress indicator on the view's context.
        HttpClient.request(mView.getNetTag(), type, (tag, response) -> {
            mView.requestTeamInfoSuccess(response.getData());
        })
                .url("https://api.example/api-sso/api/team/queryTeamInfo")
                .showProgress(mView.getContext())
                .postString(companyId);

    }
}
