/*
 * Makes the team picker's network calls through HttpClient, tagged with the view's net tag, and
 * reports results back through the view callbacks.
 */
package com.brarerix.oa.chat.select_gov_team;

import com.brarerix.base.BaseUrl;
import com.brarerix.base.model.TeamInfoBean;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.oa.model.request.group.AddGroupMember;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class SelectGovTeamPresenter extends BasePresenterImpl<SelectGovTeamContract.View> implements SelectGovTeamContract.Presenter {

    @Override
    public void requestTeamList() {
        // The TypeToken subclass keeps the generic List type so the response parses into teams. On
        // failure the view receives null as the list, so it still finishes its refresh.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<TeamInfoBean>>>() {
            }.getType(), (request, response) ->
                    mView.requestTeamListSuccess(response.getData()))
                .onFailure(failure -> mView.requestTeamListSuccess(null))
                .url(BaseUrl.QUERY_WF_GOV_TEAM_LIST)
                .get();
    }

    @Override
    public void addMemberToGroup(AddGroupMember member) {
        // Posts the member request as the body while a progress indicator shows. The response body
        // is read as a plain Object and ignored, and only a success handler is registered.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Object>>() {
                }.getType(), (request, response) ->
                        mView.addMemberToGroupSuccess())
                .url("https://api.example/api-im/api/im/group/addGroupMember")
                .showProgress(mView.getContext())
                .post(member);
    }
}
