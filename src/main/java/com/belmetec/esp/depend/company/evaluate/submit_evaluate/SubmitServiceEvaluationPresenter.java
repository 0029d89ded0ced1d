/*
 * Makes the screen's two network calls through HttpClient, tagged with the view's net tag. One is
 * a GET of the item's evaluation details and the other a POST of the filled DTO. Results return
 * through the view's success callbacks, and a failed submit shows a toast instead.
 */
package com.belmetec.esp.depend.company.evaluate.submit_evaluate;

import com.belmetec.esp.EspUrl;
import com.belmetec.esp.depend.company.evaluate.model.requst.SubmitServiceEvaluationDTO;
import com.belmetec.esp.depend.company.evaluate.model.result.SubmitServiceEvaluationVO;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;

public class SubmitServiceEvaluationPresenter extends BasePresenterImpl<SubmitServiceEvaluationContract.View> implements SubmitServiceEvaluationContract.Presenter {

    @Override
    public void requestList(String id) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<SubmitServiceEvaluationVO>>() {
        }.getType(), (request, response) -> {
            mView.requestListSuccess(response.getData());
        })
                .url(EspUrl.DET_SERVICE_EVALUATION)
                .get(id);
    }

    @Override
    public void submitEvaluate(int buttonId, SubmitServiceEvaluationDTO submitServiceEvaluationDTO) {

        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<SubmitServiceEvaluationVO>>() {
        }.getType(), (request1, response) -> {
            mView.submitEvaluateSuccess();
        }).onFailure(failure -> {
            ToastUtils.show("评价失败");
        });
        // Flags 13 and 19 post to the submit endpoint, and 20 and 14 post to the update endpoint.
        // For any other flag, no url is set here before posting.
        if (buttonId == 19 || buttonId == 13) {
            request.url(EspUrl.SUBMIT_EVALUATION);
        } else if (buttonId == 20 || buttonId == 14) {
            //  修改服务点评
            request.url(EspUrl.UPDATE_SUBMIT_EVALUATION);
        }
        // The request is built first so the url can be chosen after the callbacks are attached. A
        // progress indicator shows on the view's context while the post runs.
        request
                .showProgress(mView.getContext())
                .post(submitServiceEvaluationDTO);
    }
}
