/*
 * Posts the sub-admin request to the server, to one endpoint for adding and another for editing,
 * and passes the response to the view method of the same name. Both calls tag the request with the
 * view's network tag and show a progress indicator in the view's context. The response is parsed
 * as a generic Response<Object>, so no result fields are read here.
 */
package com.brarerix.common.address.addsubmanger;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.common.model.request.AddPermissionGroupOfCompanyRequest;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * desc : 通讯录
 */
public class AddSubManagerPresenter extends BasePresenterImpl<AddSubManagerContract.View> implements AddSubManagerContract.Presenter {
    /**
     * 添加子管理员
     */
    @Override
    public void addSubAdmin(AddPermissionGroupOfCompanyRequest mModel) {


        // The anonymous TypeToken subclass keeps the full Response<Object> type at runtime, which
        // a plain class literal would lose to erasure.
        Type type = new TypeToken<Response<Object>>() {
        }.getType();

        HttpClient.request(mView.getNetTag(), type, (request, response) -> {
                    mView.addSubAdmin(response);
                })
                .url("https://api.example/api-sso/v1/organization/admin/addPermissionGroupOfCompany")
                .showProgress(mView.getContext())
                .post(mModel);


    }

    /**
     * 编辑子管理员分级管理范围
     */
    @Override
    public void editAdminForGradeAndRange(AddPermissionGroupOfCompanyRequest mModel) {

        Type type = new TypeToken<Response<Object>>() {
        }.getType();

        // The request is built by chaining the callback, endpoint, progress display and POST body;
        // post starts the call with the request object as its body.
        HttpClient.request(mView.getNetTag(), type, (request, response) -> {
                    mView.editAdminForGradeAndRange(response);
                })
                .url("https://api.example/api-sso/v1/organization/admin/editPermissionGroupOfCompany")
                .showProgress(mView.getContext())
                .post(mModel);
    }
}
