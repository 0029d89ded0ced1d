/*
 * Sends the list query and the status change as POST requests through HttpClient, tagged with the
 * view's net tag, and forwards the results to the view. requestList reports either
 * requestListSuccess, carrying the isRefresh flag it was given, or onFailure.
 */
package com.brarerix.hrm.recruitment_management.Interview_management;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.hrm.model.InterviewListVO;
import com.brarerix.hrm.model.ViewResumeVO;
import com.brarerix.hrm.model.request.InterviewListDTO;
import com.brarerix.hrm.model.request.InterviewStatusChangeDTO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class InterviewManagerPresenter extends BasePresenterImpl<InterviewManagerContract.View> implements InterviewManagerContract.Presenter {

    @Override
    public void requestList(boolean isRefresh, boolean isShowLoading, InterviewListDTO interviewListDTO) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<InterviewListVO>>() {
        }.getType(), (request, response) -> {
            // getData() may be null. The view handles that by stopping its indicators and
            // returning early.
            mView.requestListSuccess(isRefresh, response.getData());
        }).onFailure(httpFailure -> {
            mView.onFailure();
        }).url("https://api.example/api-hrm-employ/v1/hrm/employArrange/getInterviewArrangementListPage").post(interviewListDTO);
    }

    @Override
    public void requestSaveStatus(InterviewStatusChangeDTO interviewStatusChangeDTO, int position, String status) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<ViewResumeVO>>() {
        }.getType(), (request, response) -> {
            // Only a success calls back to the view. The first argument is a fixed string rather
            // than the response body, while position and status are passed back unchanged.
            mView.requestStatusSuccess("response.getData()", position, status);
        }).url("https://api.example/api-hrm-employ/v1/hrm/employArrange/updateInterviewArrangeStatus").post(interviewStatusChangeDTO);
    }
}
