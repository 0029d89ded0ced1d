/*
 * Requests per-module parameter usage with a POST whose body is an empty Object. It shows no
 * progress indicator and forwards the parsed list, which may be null, unchanged to the view.
 */
package com.brarerix.common.marketnew.modelsetting;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.callback.OnSuccessListener;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class ModelSettingPresenter extends BasePresenterImpl<ModelSettingConstract.View> implements ModelSettingConstract.Presenter{

    @Override
    public void queryUserParameter() {
        // The anonymous TypeToken subclass keeps the full generic type
        // Response<List<ModelSettingBean>> so the client can parse the list elements.
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<List<ModelSettingBean>>>() {
                }.getType(),
                new OnSuccessListener<Response<List<ModelSettingBean>>>() {
                    @Override
                    public void success(Request request, Response<List<ModelSettingBean>> response) {
                        // No filtering is done here; an empty or null list is handled by the
                        // activity's early return.
                        mView.queryUserParameterSuccess(response.getData());
                    }
                })
                .url("https://api.example/api-member/v1/parameter/queryParameterModuleUsedInfo")
                .post(new Object());
    }
}
