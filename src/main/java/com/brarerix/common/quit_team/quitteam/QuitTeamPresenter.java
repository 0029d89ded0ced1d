/*
 * Sends the quit request for one team and reports the response data back to the view.
 */
package com.brarerix.common.quit_team.quitteam;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class QuitTeamPresenter extends BasePresenterImpl<QuitTeamContract.View> implements QuitTeamContract.Presenter {

    @Override
    public void logoutTeam(String organisationId) {
        // The payload is parsed as a plain Object; QuitTeamActivity's logoutTeamSuccess does not
        // read it.
        Type type = new TypeToken<Response<Object>>() {
        }.getType();
        // The team id is appended to the path and an empty object is posted as the body, with a
        // progress indicator shown meanwhile.
        HttpClient.request(mView.getNetTag(), type, (tag, response) -> {
            mView.logoutTeamSuccess(response.getData());
        })
                .url("https://api.example/api-sso/api/team/quit/" + organisationId)
                .showProgress(mView.getContext())
                .post(new Object());

    }
}
