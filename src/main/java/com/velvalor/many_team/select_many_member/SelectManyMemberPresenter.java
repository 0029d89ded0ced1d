/*
 * Requests the current user's teams with a GET that shows a progress indicator. The response
 * body's data list is handed straight to queryTeamListSuccess without any check here, so the view
 * must handle an empty or null result.
 */
package com.velvalor.many_team.select_many_member;

import com.velvalor.model.result.MyTeamListVO;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class SelectManyMemberPresenter extends BasePresenterImpl<SelectManyMemberContract.View> implements SelectManyMemberContract.Presenter {
    @Override
    public void queryTeamList() {
        // The TypeToken keeps the generic Response wrapper of List of MyTeamListVO, so the JSON is
        // parsed into that typed list.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<MyTeamListVO>>>() {
        }.getType(), (request, response) -> {
            mView.queryTeamListSuccess(response.getData());
        }).url("https://api.example/api-sso/api/organization/queryMyTeam").showProgress(mView.getContext()).get();
    }
}
