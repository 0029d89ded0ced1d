/*
 * Sends the two organization lookups from the contract as GET requests keyed by the organization
 * id as text. Each response is parsed into Response<SingleTeamOrganization>, and its data goes to
 * the matching view callback. Both requests show progress on the view's context and are tagged
 * with the view's net tag.
 */
package com.brarerix.common.organization_chart.single_team_organization;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.organization.model.SingleTeamOrganization;
import com.google.gson.reflect.TypeToken;

public class SingleTeamOrganizationPresenter extends BasePresenterImpl<SingleTeamOrganizationContract.View> implements SingleTeamOrganizationContract.Presenter {
    @Override
    public void getTeamMemberMsg(Long selectTargetOrganizationId) {
        // The anonymous TypeToken subclass keeps the generic type so the body can be parsed as
        // Response of SingleTeamOrganization; String.valueOf turns a null id into the text "null".
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<SingleTeamOrganization>>() {
        }
                .getType(), (request, response) -> mView.getTeamMemberMsgSuccess(response.getData()))
                .url("https://api.example/api-plug/v1/base/singleTeamPlug/deptAndMember/simple")
                .showProgress(mView.getContext())
                .get(String.valueOf(selectTargetOrganizationId));
    }

    @Override
    public void getTeamDeptMsg(Long organizationId) {
        // Same request shape as the member lookup, but against the department-only endpoint, with
        // the result going to the view's getTeamDeptMsg.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<SingleTeamOrganization>>()
        {
        }.getType(), (request, response) -> mView.getTeamDeptMsg(response.getData()))
                .url("https://api.example/api-plug/v1/base/singleTeamPlug/dept/simple")
                .showProgress(mView.getContext())
                .get(String.valueOf(organizationId));
    }
}
