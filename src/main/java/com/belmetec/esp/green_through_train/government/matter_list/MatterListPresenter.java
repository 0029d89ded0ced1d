/*
 * Sends the matter list and question-type requests through HttpClient, tagged with the view's net
 * tag, and passes each parsed result back to the view. The list request is a POST of the DTO to
 * TRAIN_MESSAGE_LIST and reports either onSuccess or onFailure. The question-type request is a GET
 * to QUESTION_TYPE_LIST and reports only success.
 */
package com.belmetec.esp.green_through_train.government.matter_list;

import com.belmetec.esp.EspUrl;
import com.belmetec.esp.green_through_train.model.request.MatterListDTO;
import com.belmetec.esp.green_through_train.model.result.MatterListVO;
import com.belmetec.esp.green_through_train.model.result.QuestionListVO;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.HttpFailure;
import com.brarerix.base.network.callback.OnFailureListener;
import com.brarerix.base.network.callback.OnSuccessListener;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class MatterListPresenter extends BasePresenterImpl<MatterListContract.View> implements MatterListContract.Presenter {
    @Override
    public void requestList(boolean isRefresh, boolean isShowLoading, MatterListDTO dto) {
        // The anonymous TypeToken keeps the generic type, so the body is parsed as
        // Response<MatterListVO>.
        Request request = HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<MatterListVO>>() {
                }.getType(),
                new OnSuccessListener<Response<MatterListVO>>() {
                    @Override
                    public void success(Request request, Response<MatterListVO> response) {
                        // response.getData() may be null; the view's onSuccess checks for that.
                        mView.onSuccess(isRefresh, response.getData());
                    }
                })
                .onFailure(new OnFailureListener() {
                    @Override
                    public void onFailure(HttpFailure failure) {
                        mView.onFailure();
                    }
                });

        // The progress dialog is attached only when the caller asks, as the activity does for the
        // first load, tab changes and dropdown choices.
        if (isShowLoading) {
            request.showProgress(mView.getContext());
        }
        // Progress is attached before the url is set and post() is called with the DTO as body.
        request
                .url(EspUrl.TRAIN_MESSAGE_LIST)
                .post(dto);
    }

    //所有意见获取问题类型list
    @Override
    public void getQuestionTypeList() {
        // Always shows progress and registers no failure listener, so only a successful response
        // reaches the view.
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<List<QuestionListVO>>>() {
                }.getType(),
                new OnSuccessListener<Response<List<QuestionListVO>>>() {
                    @Override
                    public void success(Request request, Response<List<QuestionListVO>> response) {
                        mView.getQuestionTypeListSuccess(response.getData());
                    }
                })
                .url(EspUrl.QUESTION_TYPE_LIST)
                .showProgress(mView.getContext())
                .get();
    }
}
