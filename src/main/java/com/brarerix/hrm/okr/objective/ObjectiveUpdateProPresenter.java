/*
 * Posts a KeyUpdateProgressPara to the server's key result progress update endpoint. The request
 * is tagged with the view's network tag and shows a progress dialog on the view's context. On
 * success the response message goes to updateSuccess; no failure handler is set here.
 */
package com.brarerix.hrm.okr.objective;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.hrm.okr.bean.KeyUpdateProgressPara;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class ObjectiveUpdateProPresenter extends BasePresenterImpl<ObjectiveUpdateProConstract.View> implements ObjectiveUpdateProConstract.Presenter {


    @Override
    public void update(KeyUpdateProgressPara keyUpdateProgressPara) {
        // The TypeToken keeps the generic Response<Object> type at runtime for parsing; only the
        // message is used.
        Type type = new TypeToken<Response<Object>>() {
        }.getType();

        HttpClient.request(mView.getNetTag(), type,
                (Request request, Response<Object> response) -> mView.updateSuccess(response.getMessage()))
                .url("https://api.example/api-hrm-salary/v1/hrm/okr/keyResult/updateProgress")
                .showProgress(mView.getContext())
                .post(keyUpdateProgressPara);
    }


}
