/*
 * Fetches the feedback screen's data. Each method sends a GET to its EspUrl endpoint, tagged with
 * the view's net tag, parses the body as a Response of the expected type, and hands
 * response.getData() straight to the matching View callback. Neither method checks the data, so
 * the fragment handles null or empty payloads.
 */
package com.belmetec.esp.green_through_train.company;

import com.belmetec.esp.EspUrl;
import com.belmetec.esp.green_through_train.model.result.QuestionListVO;
import com.belmetec.esp.green_through_train.model.result.TrainMyMessageDataVO;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class CompanyGreenThroughTrainPresenter
        extends BasePresenterImpl<CompanyGreenThroughTrainContract.View>
        implements CompanyGreenThroughTrainContract.Presenter {

    @Override
    public void getMyMessageData() {
        // The empty anonymous TypeToken subclass keeps the generic Response type at runtime, which
        // Gson needs because erasure drops type arguments.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<TrainMyMessageDataVO>>() {
                }.getType(), (request, response) -> mView.getMyMessageDataSuccess(response.getData()))
                .url(EspUrl.TRAIN_MESSAGE_DATA)
                .get();
    }

    @Override
    public void getQuestionTypeList() {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<QuestionListVO>>>() {
        }.getType(), (request, response) -> mView.getQuestionTypeListSuccess(response.getData()))
                .url(EspUrl.QUESTION_TYPE_LIST)
                .get();
    }
}
