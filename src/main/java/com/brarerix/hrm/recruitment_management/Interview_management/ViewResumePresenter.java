/*
 * Implements the resume screen's presenter by sending each request through HttpClient, tagged with
 * the view's network tag, and reporting back on the view. Each method builds a Gson Type for a
 * Response wrapping ViewResumeVO and registers a success callback. It then sets the endpoint and
 * sends either a GET with the resume id or a POST with the given DTO. Only requestDetail passes
 * parsed data to the view; the other callbacks do not read the response body.
 */
package com.brarerix.hrm.recruitment_management.Interview_management;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.hrm.model.ViewResumeDTO;
import com.brarerix.hrm.model.ViewResumeSaveStatusDTO;
import com.brarerix.hrm.model.ViewResumeVO;
import com.brarerix.hrm.model.request.InterviewStatusChangeDTO;
import com.brarerix.hrm.model.request.RegistrationFormDTO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * 查看简历
 */

public class ViewResumePresenter extends BasePresenterImpl<ViewResumeContract.View> implements ViewResumeContract.Presenter {

private int flag;

    public void setFlag(int flag) {
        this.flag = flag;
    }

    @Override
    public void deleteInterviewee(ViewResumeSaveStatusDTO dto) {
        // The same ViewResumeVO wrapper type is declared here as in the other methods, though this
        // callback never reads the body.
        final Type type = new TypeToken<Response<ViewResumeVO>>() {
        }.getType();
        HttpClient.request(mView.getNetTag(), type, (request, response) -> {
            mView.deleteIntervieweeSuccess("response.getData()");
        }).url("https://api.recruit.example/api-hrm-employ/v1/hrm/employInterview/del").post(dto);
    }

    @Override
    public void requestDetail(ViewResumeDTO dto) {
        final Type type = new TypeToken<Response<ViewResumeVO>>() {
        }.getType();
        // Only the DTO's id is sent. The parsed ViewResumeVO goes straight to the view.
        HttpClient.request(mView.getNetTag(), type, (request, response) -> {
            mView.requestListSuccess(response.getData());
        }).url("https://api.recruit.example/api-hrm-employ/v1/hrm/employResume/get").get(dto.getId());
    }

    @Override
    public void interviewStatusChange(InterviewStatusChangeDTO dto,int flag) {
        final Type type = new TypeToken<Response<ViewResumeVO>>() {
        }.getType();
        HttpClient.request(mView.getNetTag(), type, (request, response) -> {
            // The lambda captures the flag parameter, not the field, so each call reports the
            // value it was given.
            mView.interviewStatusChangeSuccess("response.getData()",flag);
        }).url("https://api.recruit.example/api-hrm-employ/v1/hrm/employArrange/updateInterviewArrangeStatus").post(dto);

    }

    @Override
    public void resumeStatusChange(ViewResumeSaveStatusDTO dto) {
        final Type type = new TypeToken<Response<ViewResumeVO>>() {
        }.getType();
        HttpClient.request(mView.getNetTag(), type, (request, response) -> {
            mView.resumeStatusChangeSuccess("response.getData()");
        }).url("https://api.recruit.example/api-hrm-employ/v1/hrm/employResume/save").post(dto);
    }

    @Override
    public void commit(RegistrationFormDTO dto) {
        final Type type = new TypeToken<Response<ViewResumeVO>>() {
        }.getType();
        HttpClient.request(mView.getNetTag(), type, (request, response) -> {
            mView.commitSuccess();
        }).url("https://api.recruit.example/api-hrm-employ/v1/hrm/employInterview/save").post(dto);
    }

    /**
     * Completion goes to requestStatusSuccess, the same callback requestGiveup uses, so the view
     * cannot tell these two apart from the callback alone.
     */
    public void requestPush(boolean b, ViewResumeDTO dto) {
        final Type type = new TypeToken<Response<ViewResumeVO>>() {
        }.getType();
        HttpClient.request(mView.getNetTag(), type, (request, response) -> {
            mView.requestStatusSuccess("response.getData()");
        }).url("https://api.recruit.example/api-hrm-employ/v1/hrm/employPush/save").post(dto);
    }

    /**
     * Posts to the same save endpoint as resumeStatusChange, but completion is reported through
     * requestStatusSuccess instead of resumeStatusChangeSuccess.
     */
    public void requestGiveup(boolean b, ViewResumeSaveStatusDTO viewResumeSaveStatusDTO) {
        final Type type = new TypeToken<Response<ViewResumeVO>>() {
        }.getType();
        HttpClient.request(mView.getNetTag(), type, (request, response) -> {
            mView.requestStatusSuccess("response.getData()");
        }).url("https://api.recruit.example/api-hrm-employ/v1/hrm/employResume/save").post(viewResumeSaveStatusDTO);
    }
}
