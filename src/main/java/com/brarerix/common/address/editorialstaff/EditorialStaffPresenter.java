/*
 * Sends the four team-member requests through HttpClient to the api-sso endpoints and hands each
 * response's data to the view callback of the same name. Every request is tagged with the view's
 * network tag and shows progress on the view's context. Query and delete send their two strings as
 * GET parameters, while edit and approve post the whole TeamUserInfoBean. Each TypeToken tells
 * HttpClient how to parse the response body: TeamUserInfoBeanVO for the query, Object for the
 * rest.
 */
package com.brarerix.common.address.editorialstaff;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.common.address.model.result.TeamUserInfoBean;
import com.brarerix.common.address.model.result.TeamUserInfoBeanVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class EditorialStaffPresenter extends BasePresenterImpl<EditorialStaffContract.View> implements EditorialStaffContract.Presenter {
    @Override
    public void queryByEmployeeId(String employeeId, String org) {
        // Passes org before employeeId to get, the reverse of this method's parameter order, and
        // the TypeToken makes getData return a TeamUserInfoBeanVO for the view.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<TeamUserInfoBeanVO>>() {
                }.getType(), (request, response) -> mView.queryByEmployeeId(response.getData()))
                .url("https://api.example/api-sso/api/user/query/teamUserInfo")
                .showProgress(mView.getContext())
                .get(org, employeeId);
    }

    @Override
    public void postEditMember(TeamUserInfoBean bean) {
        // The edited bean is posted as the body, and whatever data comes back is passed to the
        // view untyped.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Object>>() {
                }.getType(), (request, response) -> mView.postEditMember(response.getData()))
                .url("https://api.example/api-sso/api/user/edit/teamUserInfo")
                .showProgress(mView.getContext())
                .post(bean);
    }

    @Override
    public void postDeleteMember(String employeeId, String org) {
        // Removal is a GET carrying org then employeeId, the same order as the query; the returned
        // data reaches the view as Object.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Object>>() {
                }.getType(), (request, response) -> mView.postDeleteMember(response.getData()))
                .url("https://api.example/api-sso/api/user/removeTeamUser")
                .showProgress(mView.getContext())
                .get(org, employeeId);
    }

    @Override
    public void approvalJoinApply(TeamUserInfoBean bean) {
        // Agreement posts the full bean to the agree endpoint; rejection of a join is sent from
        // JoinApplyInformationPresenter instead.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Object>>() {
                }.getType(), (request, response) -> mView.approvalJoinApply(response.getData()))
                .url("https://api.example/api-sso/api/teamJoin/apply/agree")
                .showProgress(mView.getContext())
                .post(bean);
    }
}
