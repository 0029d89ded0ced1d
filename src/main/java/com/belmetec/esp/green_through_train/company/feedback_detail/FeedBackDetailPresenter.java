/*
 * Loads one ticket's detail with a GET request through HttpClient, passing the ticket id as the
 * argument. The call is tagged with the view's net tag and shows progress on the view's context.
 * Gson parses the response using the TypeToken type. On success, the inner data, which may be
 * null, goes to queryDetailSuccess.
 */
package com.belmetec.esp.green_through_train.company.feedback_detail;

import com.belmetec.esp.EspUrl;
import com.belmetec.esp.green_through_train.model.result.MatterDetailVO;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.callback.OnSuccessListener;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class FeedBackDetailPresenter extends BasePresenterImpl<FeedBackDetailContract.View> implements FeedBackDetailContract.Presenter {
    @Override
    public void queryDetail(String id) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<MatterDetailVO>>() {
        }.getType(), new OnSuccessListener<Response<MatterDetailVO>>() {
            @Override
            public void success(Request request, Response<MatterDetailVO> data) {
                mView.queryDetailSuccess(data.getData());
            }
        })
                .url(EspUrl.TRAIN_MESSAGE_DETAIL)
                .showProgress(mView.getContext())
                .get(id);
    }
}
