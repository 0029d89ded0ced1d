/*
 * Sends the create-ticket screen's two network requests through HttpClient. Each request is tagged
 * with the view's net tag and shows a progress indicator on the view's context. Each response is
 * parsed by Gson using the TypeToken type. Only the success callback is handled here, and it
 * forwards the result to the view.
 */
package com.belmetec.esp.green_through_train.company.feedback_create;

import com.belmetec.esp.EspUrl;
import com.belmetec.esp.green_through_train.model.request.MatterInsertDTO;
import com.belmetec.esp.green_through_train.model.result.QuestionListVO;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.callback.OnSuccessListener;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class FeedBackCreatePresenter extends BasePresenterImpl<FeedBackCreateContract.View> implements FeedBackCreateContract.Presenter {
    @Override
    public void insertMessage(MatterInsertDTO requestDTO) {
        // The response body is ignored; success alone tells the view to finish the submission.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Object>>() {
        }.getType(), new OnSuccessListener<Response<Object>>() {
            @Override
            public void success(Request request, Response<Object> data) {
                mView.insertSuccess();
            }
        })
                .url(EspUrl.TRAIN_MESSAGE_INSERT)
                .showProgress(mView.getContext())
                .post(requestDTO);
    }

    @Override
    public void getQuestionTypeList() {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<QuestionListVO>>>() {
        }.getType(), new OnSuccessListener<Response<List<QuestionListVO>>>() {
            @Override
            public void success(Request request, Response<List<QuestionListVO>> data) {
                // The data is passed on as received. The view returns early when it is null or
                // empty, leaving its cached list untouched.
                mView.getQuestionTypeListSuccess(data.getData());
            }
        })
                .url(EspUrl.QUESTION_TYPE_LIST)
                .showProgress(mView.getContext())
                .get();
    }
}
