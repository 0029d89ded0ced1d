/*
 * Sends key result create and edit requests as POSTs with a progress indicator. On success it
 * passes the server's message to the view's createKeyResultSuccess.
 */
package com.brarerix.hrm.okr.objective;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.hrm.okr.bean.ObjectiveKeyAddBean;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

public class ObjectiveKeyAddPresenter extends BasePresenterImpl<ObjectiveKeyAddConstract.View>
        implements ObjectiveKeyAddConstract.Presenter {

    @Override
    public void createKeyResult(int confidenceIndex, long objectiveId,
                                String resultName) {
        // Create sends a bean carrying the parent objective id, the name and the confidence score.
        ObjectiveKeyAddBean request = new ObjectiveKeyAddBean();
        request.setObjectiveId(objectiveId);
        request.setResultName(resultName);
        request.setConfidenceIndex(confidenceIndex);
        // The body is parsed as Response<Object> and only its message is used.
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<Object>>() {
                }.getType(), (request1, response)
                        -> mView.createKeyResultSuccess(response.getMessage()))
                .url("https://okr-api.example/api-hrm-salary/v1/hrm/okr/keyResult/createKeyResult")
                .showProgress(mView.getContext()).post(request);
    }

    @Override
    public void editKeyResult(long id, String resultName, int confidenceIndex) {
        // Edit sends a plain map instead of the bean, so the keys "id", "resultName" and
        // "confidenceIndex" must match what the edit endpoint reads.
        Map<String, Object> request = new HashMap<>();
        request.put("id", id);
        request.put("resultName", resultName);
        request.put("confidenceIndex", confidenceIndex);
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<Object>>() {
                }.getType(), (request1, response)
                        -> mView.createKeyResultSuccess(response.getMessage()))
                .url("https://okr-api.example/api-hrm-salary/v1/hrm/okr/keyResult/editKeyResult")
                .showProgress(mView.getContext()).post(request);
    }
}
