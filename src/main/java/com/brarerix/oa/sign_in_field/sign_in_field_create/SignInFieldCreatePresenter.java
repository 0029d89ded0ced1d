/*
 * Connects the field sign-in creation screen to the attendance API through HttpClient. Each method
 * sends one request tagged with the view's network tag, shows progress on the view's context, and
 * hands the parsed Response data to the view in the success callback. Both methods read mView, so
 * a view must already be set.
 */
package com.brarerix.oa.sign_in_field.sign_in_field_create;

import android.text.TextUtils;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.oa.model.request.sign_in_field.SignInFieldCreateDTO;
import com.brarerix.oa.model.result.sign_in_field.SignInFieldCreateVO;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class SignInFieldCreatePresenter extends BasePresenterImpl<SignInFieldCreateContract.View> implements SignInFieldCreateContract.Presenter{
    @Override
    public void queryPushPeople() {
        // GETs the users submitted last time, typed as a Response wrapping a list, and passes that
        // list to the view with inherit set to true.
        HttpClient
                .request(mView.getNetTag(), new TypeToken<Response<List<PushUserModel>>>(){}.getType(), (taskId, model) ->mView.queryPushPeople(true, model.getData()))
                .url("https://attendance-api.example/api-attendance/v1/feign/oa/legwork/getLastTimeSubmitUser")
                .showProgress(mView.getContext())
                .get();
    }

    @Override
    public void commit(SignInFieldCreateDTO signInFieldCreateDTO) {
        HttpClient.<SignInFieldCreateVO>request(mView.getNetTag(), new TypeToken<Response<SignInFieldCreateVO>>(){}.getType(), (taskId, model) -> {
            // The created record id is only passed back when the sign-in belongs to a call-on object
            if (!TextUtils.isEmpty(signInFieldCreateDTO.getCallOnObjectId())) {
                mView.commitSuccess(model.getData().getId());
            } else {
                // A null or empty callOnObjectId reports an empty string, so the response data is
                // never read here.
                mView.commitSuccess("");
            }
        })
                .url("https://attendance-api.example/api-attendance/v1/feign/oa/legwork/addLeworkData")
                .showProgress(mView.getContext())
                .post(signInFieldCreateDTO);
    }
}
