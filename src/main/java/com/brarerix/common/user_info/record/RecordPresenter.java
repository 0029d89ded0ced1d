/*
 * Fetches a user's work and education experience with one GET request and passes the parsed result
 * to the view's success.
 */
package com.brarerix.common.user_info.record;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.common.model.result.ExperienceResult;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class RecordPresenter extends BasePresenterImpl<RecordContract.View> implements RecordContract.Presenter {

    @Override
    public void httpRequest(String userId) {
        // The anonymous TypeToken subclass keeps the full generic type Response<ExperienceResult>
        // at runtime, so the response body can be parsed into it.
        Type type = new TypeToken<Response<ExperienceResult>>() {
        }.getType();
        HttpClient.request(mView.getNetTag(), type, (call, response) -> {
                    ExperienceResult result = response.getData();
                    // Both branches hand the data on, null included, so success alone decides how
                    // an empty answer is shown.
                    if (result != null) {
                        mView.success(result);
                    }else {
                        mView.success(null);
                    }
                })
                .url("https://api.example/api-plug/v1/base/archives/queryWorkEduExperienceList")
                .showProgress(mView.getContext())
                .get(userId);
    }
}
