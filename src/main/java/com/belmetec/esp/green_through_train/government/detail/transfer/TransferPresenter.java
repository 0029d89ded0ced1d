/*
 * Posts the transfer reply to the server and reports back to the view. reply sends the DTO to
 * EspUrl.TRAIN_MESSAGE_REPLY, tagged with the view's network tag, and shows a progress indicator
 * on the view's context. The body is parsed as Response<Object> and its content is ignored; a
 * successful response calls replySuccess.
 */
package com.belmetec.esp.green_through_train.government.detail.transfer;

import com.belmetec.esp.EspUrl;
import com.belmetec.esp.green_through_train.model.request.MatterReplyDTO;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.callback.OnSuccessListener;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class TransferPresenter extends BasePresenterImpl<TransferContract.View> implements TransferContract.Presenter {

    @Override
    public void reply(MatterReplyDTO dto) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Object>>() {
        }.getType(), new OnSuccessListener<Response<Object>>() {
            @Override
            public void success(Request request, Response<Object> response) {
                mView.replySuccess();
            }
        }).url(EspUrl.TRAIN_MESSAGE_REPLY).showProgress(mView.getContext()).post(dto);
    }
}
