/*
 * Posts a feedback request and relays the outcome to the view: a successful reply calls onSuccess,
 * and a failed one passes its HttpFailure to onFailure.
 */
package com.brarerix.esp.ui.setting.feedback;

import com.brarerix.base.model.ImageResultModel;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.HttpFailure;
import com.brarerix.base.network.callback.OnFailureListener;
import com.brarerix.base.network.callback.OnSuccessListener;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class MyFeedBackPresenter extends BasePresenterImpl<FeedBackContract.View> implements FeedBackContract.Presenter {

    @Override
    public void sendData(String title, List<ImageResultModel> fileList) {
        // The reply is parsed as Response<Object> and its body is not read; reaching this callback
        // is all that matters.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Object>>() {
                }.getType(),
                new OnSuccessListener<Response<Object>>() {
                    @Override
                    public void success(Request request, Response<Object> response) {
                        mView.onSuccess();
                    }
                })
                .onFailure(new OnFailureListener() {
                    @Override
                    public void onFailure(HttpFailure failure) {
                        mView.onFailure(failure);
                    }
                })
                .url("https://service.example/api-sso/api/sso/userFeedback/addFeedback")
                .post(new FeedBackModel(title, fileList));
    }
}
