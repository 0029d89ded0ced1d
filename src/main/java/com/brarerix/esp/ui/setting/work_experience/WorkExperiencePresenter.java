/*
 * Sends the work-experience form to the server and deletes entries through HttpClient requests
 * that show progress on the view's context. Both operations parse the reply as Response<Object>
 * and ignore its body. On a response they only call the view's success, which ends the screen.
 */
package com.brarerix.esp.ui.setting.work_experience;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.esp.model.request.WorkExperienceParams;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class WorkExperiencePresenter extends BasePresenterImpl<WorkExperienceContract.View> implements WorkExperienceContract.Presenter {

    @Override
    public void submit(WorkExperienceParams params, boolean isCompile) {
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<Object>>() {
                }.getType(),
                (call, response) -> mView.success());
        // The flag alone picks the edit endpoint or the add endpoint; the same params object
        // serves both.
        if (isCompile) {
            request.url("https://api.example/api-plug/v1/base/archives/editWorkExperience");
        } else {
            request.url("https://api.example/api-plug/v1/base/archives/addWorkExperience");
        }
        // The URL must be set before the post, because the request is built first and posted last.
        request.showProgress(mView.getContext()).post(params);
    }

    @Override
    public void del(String workExperienceId) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Object>>() {
                }.getType(),
                (call, response) -> mView.success())
                .url("https://api.example/api-plug/v1/base/archives/removeWorkExperience")
                .showProgress(mView.getContext())
                .get(workExperienceId);
    }
}
