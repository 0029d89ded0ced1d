/*
 * Sends the create, load, edit and delete requests for an OKR cycle and reports each result back
 * to the attached view. Each of the four methods builds a request through HttpClient tagged with
 * the view's net tag, shows a progress indicator on the view's context, and passes a callback that
 * forwards either the server message or the parsed data to the view. Create and delete report
 * through operationSuccess with true and edit with false, while a cycle lookup goes to
 * queryCycleByIdSuccess instead.
 */
package com.brarerix.hrm.okr.create;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.hrm.okr.bean.OkrCreatePara;
import com.brarerix.hrm.okr.bean.OkrEditBean;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class OkrCreatePresenter extends BasePresenterImpl<OkrCreateConstract.View> implements OkrCreateConstract.Presenter {
    @Override
    public void create(OkrCreatePara para) {
        // The anonymous TypeToken subclass keeps the generic type Response<Object> at runtime so
        // Gson can parse the reply; only the reply's message is read, not its body.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Object>>() {
                }.getType()
                , (request, response) -> {
                    mView.operationSuccess(response.getMessage(), true);
                })
                .url("https://api.hrm.example/api-hrm-salary/v1/hrm/okr/cycle/createCycle")
                .showProgress(mView.getContext())
                .post(para);
    }

    @Override
    public void queryCycleById(String cycleId) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<OkrEditBean>>() {
                }.getType()
                , (request, response) -> {
                    mView.queryCycleByIdSuccess(response.getData());
                })
                .url("https://api.hrm.example/api-hrm-salary/v1/hrm/okr/cycle/queryCycleById")
                .showProgress(mView.getContext())
                .get(cycleId);
    }

    @Override
    public void editCycle(OkrCreatePara para) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Object>>() {
                }.getType()
                , (request, response) -> {
                    mView.operationSuccess(response.getMessage(), false);
                })
                .url("https://api.hrm.example/api-hrm-salary/v1/hrm/okr/cycle/editCycle")
                .showProgress(mView.getContext())
                .post(para);
    }

    @Override
    public void deleteCycle(String cycleId) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<OkrEditBean>>() {
                }.getType()
                , (request, response) -> {
                    mView.operationSuccess(response.getMessage(), true);
                })
                .url("https://api.hrm.example/api-hrm-salary/v1/hrm/okr/cycle/delCycleById")
                .showProgress(mView.getContext())
                .get(cycleId);
    }
}
