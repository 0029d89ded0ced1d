/*
 * Runs the two network calls of the team switch screen and reports each result to the view. Both
 * calls show a progress indicator and tag the request with the view's net tag.
 */
package com.brarerix.esp.ui.setting.check_team;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.HttpFailure;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.common.address.address_book_new.model.result.MyTeamInfoVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class CheckTeamPresenter extends BasePresenterImpl<CheckTeamContract.View>
        implements CheckTeamContract.Presenter {

    @Override
    public void requestTeamList() {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<MyTeamInfoVO>>>() {
        }.getType(), (request, response) -> {
            // getData returns the parsed List<MyTeamInfoVO>. On failure null is sent instead, so
            // the view finishes its refresh in both cases.
            mView.requestTeamListSuccess(response.getData());
        }).onFailure((HttpFailure failure) -> {
            mView.requestTeamListSuccess(null);
        }).url("https://service.example/api-sso/api/organization/queryMyTeam").showProgress(mView.getContext()).get();
    }

    @Override
    public void checkTeam(int position, String teamId) {
        // The team id is appended to the path, so id "42" posts an empty body to
        // .../team/change/42. position is only passed back to the view.
        HttpClient.request(mView.getNetTag(), (Request request, Response<Object> response) -> {
            mView.checkTeamSuccess(position, true);
        }).onFailure((HttpFailure failure) -> {
            mView.checkTeamSuccess(position, false);
        }).url("https://service.example/api-sso/api/team/change/" + teamId).showProgress(mView.getContext()).post(new Object());
    }
}
