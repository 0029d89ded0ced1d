package com.brarerix.esp.ui.setting.myinformation;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.esp.AppUrl;
import com.brarerix.esp.model.Result.ExperienceResult;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

/**
 * Presenter for the my-information screen; the activity calls httpRequest with the stored user id.
 */
public class MyInformationPresenter extends BasePresenterImpl<MyInformationContract.View> implements MyInformationContract.Presenter {

    @Override
    public void httpRequest(String userId) {
        // Both experience lists come in one answer; the view takes a null result as a system error.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<ExperienceResult>>() {
                }.getType(),
                (call, response) -> mView.success(response.getData()))
                .url(AppUrl.EXPERIENCE_LIST)
                .showProgress(mView.getContext())
                .get(userId);
    }
}
