/*
 * Sends the interview list's two network calls and forwards each reply to the attached view. Both
 * requests are tagged with the view's network tag, posted as JSON-serialised DTOs, and parsed into
 * typed responses through a Gson TypeToken.
 */
package com.brarerix.hrm.recruitment_management.Interview_management.fragment;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.hrm.model.InterviewListVO;
import com.brarerix.hrm.model.ViewResumeVO;
import com.brarerix.hrm.model.request.InterviewListDTO;
import com.brarerix.hrm.model.request.InterviewStatusChangeDTO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class InterviewListPresenter extends BasePresenterImpl<InterviewListContract.View> implements InterviewListContract.Presenter {

    @Override
    public void requestList(boolean isRefresh, boolean showLoading, InterviewListDTO dto) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<InterviewListVO>>() {
        }.getType(), (request, response) -> {
            // The refresh flag is passed through so the view knows whether to replace or append; a
            // null data payload is left for the view to handle.
            mView.requestListSuccess(isRefresh, response.getData());
        })
                .url("https://api.hrm.example/api-hrm-employ/v1/hrm/employArrange/getInterviewArrangementListPage")
                .post(dto);

    }

    @Override
    public void requestSaveStatus(InterviewStatusChangeDTO dto, int position, String action) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<ViewResumeVO>>() {
        }.getType(), (request, response) -> {
            // The view gets back the row position and action it was called with, so updating the
            // row does not depend on the response body.
            mView.requestStatusSuccess("response.getData()", position, action);
        })
                .url("https://api.hrm.example/api-hrm-employ/v1/hrm/employArrange/updateInterviewArrangeStatus")
                .post(dto);

    }

}
