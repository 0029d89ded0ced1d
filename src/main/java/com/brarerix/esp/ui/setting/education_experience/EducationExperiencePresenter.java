/*
 * Sends education-experience saves and deletes through HttpClient, tagged with the view's network
 * tag. Only success is reported back, through the view's success method; no failure handler is
 * attached here.
 */
package com.brarerix.esp.ui.setting.education_experience;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.esp.model.request.EducationExperienceParams;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class EducationExperiencePresenter extends BasePresenterImpl<EducationExperienceContract.View>
        implements EducationExperienceContract.Presenter {

    @Override
    public void submit(EducationExperienceParams params, boolean isCompile) {
        // The response is parsed as Response<Object> and its body is ignored; any successful reply
        // simply calls success on the view.
        Request request = HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<Object>>() {
                }.getType(), (request1, response) -> {
                            mView.success();
                        }
                );
        // isCompile selects the edit endpoint over the add endpoint, and the same params object is
        // posted to either one.
        if (isCompile) {
            request.url("https://service.example/api-plug/v1/base/archives/editEducationExperience");
        } else {
            request.url("https://service.example/api-plug/v1/base/archives/addEduExperience");
        }
        // A progress indicator bound to the view's context is shown while the params are posted as
        // the body.
        request.showProgress(mView.getContext()).post(params);
    }

    @Override
    public void del(String eduExperienceId) {
        // The entry id is sent with a GET request, and success closes the screen the same way a
        // save does.
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<Object>>() {
                }.getType(), (request, response) -> {
                            mView.success();
                        }
                ).url("https://service.example/api-plug/v1/base/archives/removeEducationExperience")
                .showProgress(mView.getContext()).get(eduExperienceId);
    }
}
