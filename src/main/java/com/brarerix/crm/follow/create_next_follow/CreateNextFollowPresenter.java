/*
 * Turns the view's requests into network calls and passes successful replies back to the view.
 * queryAllType hands the fetched type list to the view together with the block id it asked for.
 * createNextFollow posts the bean and, on success, calls the view's createNextFollowSuccess.
 */
package com.brarerix.crm.follow.create_next_follow;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.callback.OnSuccessListener;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.model.request.follow.CreateConsumerFollowDTO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class CreateNextFollowPresenter extends BasePresenterImpl<CreateNextFollowContract.View> implements CreateNextFollowContract.Presenter {

    @Override
    public void queryAllType(final String blockId) {
        // The blockId captured by the lambda is returned with the results, so the view can match
        // them to its request.
        CRMUtils.querySelectType(mView.getContext(), mView.getNetTag(), blockId, typeModels -> mView.queryTypeListSuccess(blockId, typeModels));
    }

    @Override
    public void createNextFollow(CreateConsumerFollowDTO.NextFollowBean nextFollowBean) {
        // The reply is parsed as Response<String>, and its body is not read. Only the success
        // listener is attached, so the view hears nothing when the request fails. The chain then
        // sets the endpoint, shows a progress indicator tied to the view's context, and posts the
        // bean as the request body.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<String>>(){}.getType(), new OnSuccessListener<Response<String>>() {
            @Override
            public void success(Request request, Response<String> response) {
                mView.createNextFollowSuccess();
            }
        })
        .url("https://api.crm.example/api-crm-base/v1/crm/nextFollow/insertNextFollow")
        .showProgress(mView.getContext())
        .post(nextFollowBean);
    }
}
