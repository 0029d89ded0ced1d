/*
 * Loads one employee's details over HTTP and hands the parsed data straight to the view.
 */
package com.brarerix.common.address.persondetail;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.common.model.result.QueryMemberBean;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

/**
 * 用户详情的Presenter逻辑实现层
 * 对数据加工，根据需要决定什么时候访问Model
 */

public class PersonDetailPresenter extends BasePresenterImpl<PersonDetailContract.View> implements PersonDetailContract.Presenter {

    @Override
    public void queryByEmployeeId(String employeeId, String companyId) {
        // The request is tagged with the view's net tag and shows progress on the view's context.
        // Whatever response.getData() returns, null included, goes to the view, and the view
        // ignores null.
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<QueryMemberBean>>(){}.getType(),
                (request, response) -> mView.queryByEmployeeId(response.getData()))
                .url("https://api.example/api-sso/v1/user/empInfo/")
                .showProgress(mView.getContext())
                .get(companyId, employeeId);
    }
}
