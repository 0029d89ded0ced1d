/*
 * Sends the my-company screen's three address-book queries through HttpClient and passes each
 * decoded list straight to the attached view. Every request is tagged with the view's net tag, so
 * requests are grouped per view. The team query and the tree query show a progress indicator on
 * the view's context, but the department-member query does not. In each callback,
 * response.getData() is forwarded unchanged to the matching view method.
 */
package com.brarerix.common.address.address_book_new.my_company_fragment;

import com.brarerix.base.model.OrganizationBean;
import com.brarerix.base.model.QueryTeamOrgEmpTreeResult;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.utils.StringUtils;
import com.brarerix.common.address.address_book_new.model.result.DepartmentPersonVO;
import com.brarerix.common.address.address_book_new.model.result.MyTeamInfoVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class MyCompanyPresenter extends BasePresenterImpl<MyCompanyContract.View> implements MyCompanyContract.Presenter {

    @Override
    public void requestMyTeamInfo() {
        // The anonymous TypeToken subclass keeps the generic Response<List<MyTeamInfoVO>> type at
        // runtime, so the client can decode the body into a typed list.
        Type type = new TypeToken<Response<List<MyTeamInfoVO>>>() {
        }.getType();
        HttpClient.request(mView.getNetTag(), type, (request1, response) -> {
            mView.requestMyTeamInfoSuccess(response.getData());
        }).url("https://api.cloud-office.example/api-sso/api/organization/queryMyTeam")
                .showProgress(mView.getContext())
                .get();
    }

    @Override
    public void requestSingleTeamTree(String companyId) {
        Type type = new TypeToken<Response<List<OrganizationBean>>>() {
        }.getType();
        HttpClient.request(mView.getNetTag(), type, (request1, response) -> {
            mView.requestSingleTeamTree(response.getData());
        }).url("https://api.cloud-office.example/api-sso/api/organization/querySingleTeamDeptTree")
                .showProgress(mView.getContext())
                .get(companyId);
    }

    @Override
    public void requestDepartmentPersonData(int position, QueryTeamOrgEmpTreeResult tree, String companyId, String departmentId) {
        // Blank inputs fall back to the stored company id and to department "0". For example, a
        // null companyId with departmentId "12" is sent as the stored id and "12".
        String wellCompanyId = StringUtils.isNull(companyId) ? SharedUtils.getCompanyId() : companyId;
        String wellDepartmentId = StringUtils.isNull(departmentId) ? "0" : departmentId;
        Type type = new TypeToken<Response<List<DepartmentPersonVO>>>() {
        }.getType();
        HttpClient.request(mView.getNetTag(), type, (request1, response) -> {
            // position and tree pass through untouched, so the view can attach the returned member
            // list to the node that asked for it.
            mView.requestDepartmentPersonDataSuccess(position, tree, response.getData());
        }).url("https://api.cloud-office.example/api-sso/api/dept/queryUserList")
                .get(wellCompanyId, wellDepartmentId);
    }
}
