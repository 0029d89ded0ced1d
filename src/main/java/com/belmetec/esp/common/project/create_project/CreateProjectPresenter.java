/*
 * Turns the form's two requests into HTTP calls and routes each success to the view. The detail
 * request is a GET keyed by the project id, and its response body is unwrapped to a
 * ProjectDetailVO. Submit posts the DTO while a progress indicator is shown.
 */
package com.belmetec.esp.common.project.create_project;

import android.text.TextUtils;

import com.belmetec.esp.EspUrl;
import com.belmetec.esp.common.related_project.project_detail.ProjectDetailVO;
import com.belmetec.esp.common.request_model.CreateProjectDTO;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class CreateProjectPresenter extends BasePresenterImpl<CreateProjectContract.View> implements CreateProjectContract.Presenter {
    @Override
    public void requestDetail(String id) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<ProjectDetailVO>>() {
                }.getType(),
                (request, responseData) -> mView.requestDetailSuccess(responseData.getData()))
                .url(EspUrl.PROJECT_DETAIL).get(id);
    }

    @Override
    public void createProject(CreateProjectDTO createProjectBean) {
        Request request = HttpClient.request(mView.getNetTag(), (request1, response) -> mView.createProjectSuccess());
        // An empty id means a new project, so it goes to the create URL; otherwise it goes to the
        // edit URL.
        if (TextUtils.isEmpty(createProjectBean.getId()))
            request.url(EspUrl.PROJECT_CREATE);
        else
            request.url(EspUrl.PROJECT_EDIT);
        request.showProgress(mView.getContext()).post(createProjectBean);
    }
}
