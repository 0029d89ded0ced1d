/*
 * Sends the dispose reply for DisposeActivity. reply posts the given MatterReplyDTO to
 * EspUrl.TRAIN_MESSAGE_REPLY through HttpClient. The request is tagged with the view's net tag and
 * shows progress on the view's context.
 */
package com.belmetec.esp.green_through_train.government.detail.dispose;

import com.belmetec.esp.EspUrl;
import com.belmetec.esp.green_through_train.model.request.MatterReplyDTO;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.callback.OnSuccessListener;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

/**
 * @title: DisposePresenter
 */
public class DisposePresenter extends BasePresenterImpl<DisposeContract.View> implements DisposeContract.Presenter {
    @Override
    public void reply(MatterReplyDTO matterCheckDTO) {
        // The response is parsed as Response<Object>, but its body is not read. Only a success
        // listener is registered here, so replySuccess runs only when the request succeeds.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Object>>() {
        }.getType(), new OnSuccessListener<Response<Object>>() {
            @Override
            public void success(Request request, Response<Object> result) {
                mView.replySuccess();
            }
        }).url(EspUrl.TRAIN_MESSAGE_REPLY).showProgress(mView.getContext()).post(matterCheckDTO);
    }
}
