/*
 * Posts the formulated targets as the request body to the caller's URL and shows progress on the
 * view's context. The reply is read as Response<Object> and its content is not used. On success it
 * only calls submitSuccess on the view.
 */
package com.brarerix.hrm.capacity_performance.activity.formulate_target;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.hrm.capacity_performance.model.result.FormulateTargetResult;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class FormulateTargetPresenter extends BasePresenterImpl<FormulateTargetContract.View> implements FormulateTargetContract.Presenter {
    @Override
    public void submit(String url, FormulateTargetResult list) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Object>>() {
                }.getType(),
                (request, response) -> mView.submitSuccess())
                .url(url)
                .showProgress(mView.getContext())
                .post(list);
    }
}
