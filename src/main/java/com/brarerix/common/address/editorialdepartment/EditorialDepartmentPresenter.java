/*
 * Presenter for the department screen. Each of its four methods sends one request through
 * HttpClient, tagged with the view's net tag and showing progress on the view's context. Each
 * callback passes response.getData() to the matching View method. The anonymous TypeToken
 * subclasses capture the full generic response type, which erasure would otherwise lose, so the
 * body can be parsed into Response of the right data type.
 */
package com.brarerix.common.address.editorialdepartment;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.common.address.model.result.DepartmentDetailVO;
import com.brarerix.common.model.request.EditOrganizationDTORequest;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

/**
 * @ClassName EditorialDepartmentPresenter
 * @Description 编辑/查看部门
 */
public class EditorialDepartmentPresenter extends BasePresenterImpl<EditorialDepartmentContract.View> implements EditorialDepartmentContract.Presenter {
    /**
     * Posts the whole request body to the create endpoint. The view's addOrganization receives the
     * untyped data.
     */
    @Override
    public void addOrganization(EditOrganizationDTORequest requestBody) {
        HttpClient.request(
                mView.getNetTag(),
                new TypeToken<Response<Object>>() {
                }.getType(),
                ((request, response) -> mView.addOrganization(response.getData()))
        )
                .url("https://sso-api.example/api-sso/api/dept/create")
                .showProgress(mView.getContext())
                .post(requestBody);
    }

    /**
     * Same as create but posts to the edit endpoint. The caller has already set the department id
     * on the body.
     */
    @Override
    public void editOrganization(EditOrganizationDTORequest requestBody) {
        HttpClient.request(
                mView.getNetTag(),
                new TypeToken<Response<Object>>() {
                }.getType(),
                ((request, response) -> mView.editOrganization(response.getData()))
        )
                .url("https://sso-api.example/api-sso/api/dept/edit")
                .showProgress(mView.getContext())
                .post(requestBody);
    }

    /**
     * Passes the team id and department id to postString against a delete endpoint that ends in a
     * slash. How they are encoded is up to HttpClient.
     */
    @Override
    public void requestDeleteDepartment(String teamId, String departmentId) {
        HttpClient.request(
                mView.getNetTag(),
                new TypeToken<Response<Object>>() {
                }.getType(),
                ((request, response) -> mView.requestDeleteDepartmentSuccess(response.getData()))
        )
                .url("https://sso-api.example/api-sso/api/dept/delete/")
                .showProgress(mView.getContext())
                .postString(teamId, departmentId);
    }

    /**
     * Parses the response as DepartmentDetailVO and passes the team id and department id to get.
     * The view treats a null result as a no-op.
     */
    @Override
    public void requestDeptDetail(String teamId, String departmentId) {
        HttpClient.request(
                mView.getNetTag(),
                new TypeToken<Response<DepartmentDetailVO>>() {
                }.getType(),
                ((request, response) -> mView.requestDeptDetailSuccess(response.getData()))
        )
                .showProgress(mView.getContext())
                .url("https://sso-api.example/api-sso/api/dept/queryInfo/")
                .get(teamId, departmentId);
    }
}
