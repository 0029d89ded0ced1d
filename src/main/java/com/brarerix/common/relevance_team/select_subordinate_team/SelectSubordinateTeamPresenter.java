/*
 * Fetches the user's teams with a GET request, showing a progress indicator on the view's context.
 * The response data, which may be null, is passed to getSubordinateTeamSuccess, where the matching
 * team's subordinate entries are picked out.
 */
package com.brarerix.common.relevance_team.select_subordinate_team;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.common.address.address_book_new.model.result.MyTeamInfoVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class SelectSubordinateTeamPresenter extends BasePresenterImpl<SelectSubordinateTeamContract.View> implements SelectSubordinateTeamContract.Presenter {
    @Override
    public void getSubordinateTeam() {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<MyTeamInfoVO>>>() {
                }.getType(), (code, response) -> mView.getSubordinateTeamSuccess(response.getData()))
                .url("https://api.example/api-sso/api/organization/queryMyTeam")
                .showProgress(mView.getContext())
                .get();
    }
}
