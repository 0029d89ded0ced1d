/*
 * Loads organization trees for the cross-team picker over HTTP. Each of the three requests uses
 * the view's net tag and shows progress on the view's context. Each parses a Response wrapping a
 * list of lists of OrganizationBean and passes its data to getManyTeamMagSuccess, so the view
 * cannot tell which request answered. mView must be attached before any call.
 */
package com.brarerix.common.organization_chart.many_team_organization;

import com.brarerix.base.model.OrganizationBean;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.common.organization_chart.model.request.ManyTeamParams;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class ManyTeamOrganizationPresenter extends BasePresenterImpl<ManyTeamOrganizationContract.View> implements ManyTeamOrganizationContract.Presenter {

    @Override
    public void getManyTeamOfMember() {
        // The anonymous TypeToken subclass keeps the nested generic type at runtime so Gson can
        // build the typed response; each method repeats it.
        TypeToken type = new TypeToken<Response<List<List<OrganizationBean>>>>() {
        };

        HttpClient
                .request(mView.getNetTag(), type.getType(), (request, response) ->
                        mView.getManyTeamMagSuccess(response.getData()))
                .url("https://api.example/api-sso/api/organization/queryCrossTeamTree")
                .showProgress(mView.getContext())
                .get();
    }

    @Override
    public void getManyTeamOfDept(List<Long> teams) {
        // Wraps the team id list so it is posted as the request body.
        ManyTeamParams params = new ManyTeamParams();
        params.setTeamIds(teams);

        TypeToken type = new TypeToken<Response<List<List<OrganizationBean>>>>() {
        };

        HttpClient
                .request(mView.getNetTag(), type.getType(), (request, response) ->
                        mView.getManyTeamMagSuccess(response.getData()))
                .url("https://api.example/api-plug/v1/base/multiTeamPlug/dept/simple")
                .showProgress(mView.getContext())
                .post(params);
    }

    @Override
    public void getManyDeptToModelCode(String bizModelCode) {
        TypeToken type = new TypeToken<Response<List<List<OrganizationBean>>>>() {
        };

        // The response shape is the same as the other two, but the biz model code is handed to
        // get() as its request argument.
        HttpClient
                .request(mView.getNetTag(), type.getType(), (request, response) ->
                        mView.getManyTeamMagSuccess(response.getData()))
                .url("https://api.example/api-plug/v1/base/singleTeamPlug/permissionDeptMember")
                .showProgress(mView.getContext())
                .get(bizModelCode);
    }
}
