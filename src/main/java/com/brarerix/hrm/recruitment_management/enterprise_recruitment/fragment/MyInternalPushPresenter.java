/*
 * Sends the two network calls behind the internal referral list: a paged fetch that posts the
 * given DTO, and a cancel call sent with a record id. Each request is tagged with the view's
 * network tag, and on success the result goes back to the view through the contract's callbacks.
 */
package com.brarerix.hrm.recruitment_management.enterprise_recruitment.fragment;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.hrm.model.request.MyPushListDTO;
import com.brarerix.hrm.model.result.MyPushListVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class MyInternalPushPresenter extends BasePresenterImpl<MyInternalPushListContract.View> implements MyInternalPushListContract.Presenter {
    @Override
    public void requestList(boolean isRefresh, boolean isShowLoading, MyPushListDTO dto) {
        // The anonymous TypeToken subclass keeps the generic type Response<MyPushListVO> at
        // runtime, so the response body can be parsed into it.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<MyPushListVO>>() {
                }.getType()
                , (request, response) -> {
                    mView.requestListSuccess(isRefresh, response.getData());
                })
                .url("https://api.example/api-hrm-employ/v1/hrm/EmployRecommend/page")
                .post(dto);
    }

    @Override
    public void cancelRecommend(String id) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<MyPushListVO>>() {
                }.getType()
                , (request, response) -> {
                    // Hands back the id that was sent instead of reading anything from the
                    // response body.
                    mView.cancelRecommendSuccess(id);
                })
                .url("https://api.example/api-hrm-employ/v1/hrm/EmployRecommend/cancel")
                .get(id);
    }
}
