/*
 * Sends the onboarding DTO as a POST to the roster entry-handling endpoint, with a progress
 * indicator on the view's context and the view's network tag on the request. The body is parsed as
 * a plain Response, and the callback only calls the view's requestBuildSuccess.
 */
package com.brarerix.hrm.labor_relation_manager.join;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.hrm.model.StaffSaveDTO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class JoinPresenter extends BasePresenterImpl<JoinContract.View> implements JoinContract.Presenter {
    @Override
    public void requestNew(StaffSaveDTO dto) {
        HttpClient
                .request(mView.getNetTag(), new TypeToken<Response>() {
                        }.getType(),
                        (request, response) -> {
                            mView.requestBuildSuccess();
                        })
                .showProgress(mView.getContext())
                .url("https://api.hrm.example/api-hrm-roster/hrm/roster/entry/manage/dealWithEntry")
                .post(dto);
    }
}
