/*
 * Makes the leave screen's two server calls through HttpClient, each with a progress indicator on
 * the view's context and the view's network tag. requestDimission posts the StaffLeaveConfirmDTO
 * and only signals completion. requestDetailData sends a GET with the user id, parses the body as
 * Response<LeaveDetailData> and hands its data to the view.
 */
package com.brarerix.hrm.labor_relation_manager.leave;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.hrm.model.LeaveDetailData;
import com.brarerix.hrm.model.StaffLeaveConfirmDTO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class LeavePresenter extends BasePresenterImpl<LeaveContract.View> implements LeaveContract.Presenter {
    @Override
    public void requestDimission(StaffLeaveConfirmDTO dto) {
        HttpClient
                .request(mView.getNetTag(), new TypeToken<Response>() {
                        }.getType(),
                        (request, response) -> {
                            mView.requestDimissionSuccess();
                        })
                .showProgress(mView.getContext())
                .url("https://api.hrm.example/api-sso/api/user/markResignation")
                .post(dto);
    }

    @Override
    public void requestDetailData(String id) {
        HttpClient
                .request(mView.getNetTag(), new TypeToken<Response<LeaveDetailData>>() {
                        }.getType(),
                        (request, response) -> {
                            // getData may be null, and requestDetailDataSuccess checks for that
                            // before touching any view.
                            mView.requestDetailDataSuccess(response.getData());
                        })
                .showProgress(mView.getContext())
                .url("https://api.hrm.example/api-hrm-roster/hrm/roster/dimission/manage/queryDimissionByUserId")
                .get(id);
    }
}
