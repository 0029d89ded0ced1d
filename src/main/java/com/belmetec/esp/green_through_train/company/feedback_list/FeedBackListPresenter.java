/*
 * Sends the feedback list query as a POST to the train message list endpoint and passes the
 * outcome to the view. The success callback returns the isRefresh flag it was given together with
 * the response data. A failure calls onFailure, which carries no details.
 */
package com.belmetec.esp.green_through_train.company.feedback_list;

import com.belmetec.esp.EspUrl;
import com.belmetec.esp.green_through_train.model.request.MatterListDTO;
import com.belmetec.esp.green_through_train.model.result.MatterListVO;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.HttpFailure;
import com.brarerix.base.network.callback.OnFailureListener;
import com.brarerix.base.network.callback.OnSuccessListener;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class FeedBackListPresenter
        extends BasePresenterImpl<FeedBackListContract.View>
        implements
        FeedBackListContract.Presenter {

    @Override
    public void requestList(boolean isRefresh, boolean isShowProgress, MatterListDTO matterListDTO) {
        // The anonymous TypeToken subclass keeps the full generic type Response<MatterListVO> at
        // runtime, which Java erasure would otherwise lose, so Gson can parse the nested data
        // field.
        Request request = HttpClient
                .request(mView.getNetTag(), new TypeToken<Response<MatterListVO>>() {
                        }.getType(),
                        new OnSuccessListener<Response<MatterListVO>>() {
                            @Override
                            public void success(Request request, Response<MatterListVO> response) {
                                // The data is passed on unchecked, and the activity's onSuccess
                                // handles a null value.
                                mView.onSuccess(isRefresh, response.getData());
                            }
                        })
                .onFailure(new OnFailureListener() {
                    @Override
                    public void onFailure(HttpFailure failure) {
                        mView.onFailure();
                    }
                });
        // The request is built first so that the progress dialog can be added only when asked for.
        // post with the DTO is the last call in the chain.
        if (isShowProgress) {
            request
                    .showProgress(mView.getContext());
        }
        request
                .url(EspUrl.TRAIN_MESSAGE_LIST)
                .post(matterListDTO);
    }
}
