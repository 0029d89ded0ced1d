/*
 * Makes two HttpClient calls for the contract's view, each tagged with the view's network tag.
 * requestList posts an empty object body and passes the decoded list to requestListSuccess.
 * sendMsg sends phoneNumber as a GET parameter, passes the view's context to showProgress, and
 * calls sendMsgSuccess.
 */
package com.brarerix.common.address.address_book_new.my_customer_fragment;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.common.model.result.MyCustomerVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class MyCustomerPresenter extends BasePresenterImpl<MyCustomerContract.View> implements MyCustomerContract.Presenter {

    @Override
    public void requestList() {
        // The anonymous TypeToken subclass keeps the full generic type
        // Response<List<MyCustomerVO>> at runtime, so the reply can be parsed into the typed list.
        Type type = new TypeToken<Response<List<MyCustomerVO>>>(){}.getType();
        HttpClient.request(mView.getNetTag(), type, (request, response) -> mView.requestListSuccess(response.getData()))
                .url("https://api.example/api-social/v1/social/crmcontacts/queryCrmContactsList")
                .post(new Object());
    }

    @Override
    public void sendMsg(String phone) {
        Type type = new TypeToken<Response<String>>(){}.getType();
        HttpClient.request(mView.getNetTag(), type, (request, response) -> mView.sendMsgSuccess())
                .url("https://api.example/api-social/v1/social/crmcontacts/sendShortMsg")
                .showProgress(mView.getContext())
                .param("phoneNumber",phone)
                .get();
    }
}
