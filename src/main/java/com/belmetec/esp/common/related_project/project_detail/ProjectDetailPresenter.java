/*
 * Sends the detail and unbind requests for the project detail screen and forwards only the success
 * results to its view. Both requests use the view's network tag and context, and each shows a
 * progress indicator while it runs.
 */
package com.belmetec.esp.common.related_project.project_detail;

import com.belmetec.esp.EspUrl;
import com.belmetec.esp.common.request_model.UnBindDTO;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class ProjectDetailPresenter extends BasePresenterImpl<ProjectDetailContract.View> implements ProjectDetailContract.Presenter {


    @Override
    public void requestDetail(String id) {
        // The TypeToken keeps the generic type so the response body parses into
        // Response<ProjectDetailVO> and getData returns the detail object.
        Type type = new TypeToken<Response<ProjectDetailVO>>() {
        }.getType();

        // The id goes out as the GET argument, and the parsed data, which may be null, goes
        // straight to getDetailSuccess.
        HttpClient.request(mView.getNetTag(),
                type,
                (request, response) -> mView.getDetailSuccess(response.getData()))
                .url(EspUrl.PROJECT_DETAIL)
                .showProgress(mView.getContext())
                .get(id);
    }

    @Override
    public void unBind(UnBindDTO unBindDTO) {
        // The response body is parsed as a plain Object because only the success itself is used.
        Type type = new TypeToken<Response<Object>>() {
        }.getType();

        HttpClient.request(mView.getNetTag(),
                type,
                (request, response) -> mView.unBindSuccess())
                .url(EspUrl.UN_BIND_PROJECT_OR_COMPANY)
                .showProgress(mView.getContext())
                .post(unBindDTO);
    }
}
