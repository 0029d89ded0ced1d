/*
 * Carries out the OKR management presenter. Each call issues an HTTP request through HttpClient,
 * tagged with the view's net tag, and passes the parsed response data or message to the matching
 * View callback. Requests that show progress pass the view's context. Only searchCycle registers a
 * failure handler, and it is empty, so no method here calls the view back on failure.
 */
package com.brarerix.hrm.okr.manager;

import com.brarerix.base.model.QueryAppModelCodeRequest;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.hrm.okr.bean.OkrCycleListBean;
import com.brarerix.hrm.okr.bean.OkrManagerListBean;
import com.brarerix.hrm.okr.bean.OkrManagerParaBean;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Okr管理的Presenter实现类
 */

public class OkrManagerPresenter extends BasePresenterImpl<OkrManagerConstract.View> implements OkrManagerConstract.Presenter {

    @Override
    public void queryAppModelCode() {
        final List<String> codeList = new ArrayList<>();
        // Exactly one module code is requested; the view receives whatever result list BaseUtils
        // returns for it.
        codeList.add("HRM-M14-P1");

        final QueryAppModelCodeRequest request = new QueryAppModelCodeRequest(codeList);
        BaseUtils.queryAppModelCode(mView.getNetTag(), request, result -> mView.queryAppModelCode(result));
    }

    @Override
    public void searchCycle() {
        // The response type wraps a list of cycle beans, and its data is handed to the view as is;
        // the empty onFailure means an error produces no view callback.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<OkrCycleListBean>>>() {
        }.getType(), (request, response) -> mView.searchCycleSuccess(response.getData()))
                .showProgress(mView.getContext()).onFailure(failure -> {
                })
                .url("https://hrm-api.example/api-hrm-salary/v1/hrm/okr/cycle/listCycle")
                .showProgress(mView.getContext()).get();
    }

    @Override
    public void objectiveList(final boolean isRefresh, boolean showProgress, OkrManagerParaBean paraBean) {
        // The request is built before it is sent so that the progress indicator can be added only
        // when showProgress is true; isRefresh is captured by the success lambda and returned to
        // the view.
        final Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<OkrManagerListBean>>() {
                }.getType(), (req, response) -> mView.objectiveListSuccess(isRefresh, response.getData())).
                url("https://hrm-api.example/api-hrm-salary/v1/hrm/okr/objective/queryObjectiveForApp");

        if (showProgress) {
            request.showProgress(mView.getContext());
        }

        // paraBean is sent as the POST body and holds the query conditions.
        request.post(paraBean);
    }

    @Override
    public void startDeptOkr(String objectiveId) {
        // The response is typed as Object because only the message is forwarded; objectiveId is
        // passed to get as the request argument.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Object>>() {
        }.getType(), (request, response) -> mView.startDeptOkrSuccess(response.getMessage()))
                .url("https://hrm-api.example/api-hrm-salary/v1/hrm/okr/cycle/startDeptOkr")
                .showProgress(mView.getContext()).get(objectiveId);
    }

    @Override
    public void startPersonalOkr(String objectiveId) {
        // Same pattern as startDeptOkr against the personal endpoint; only the response message
        // reaches the view.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Object>>() {
        }.getType(), (request, response) -> mView.startPersonalOkrSuccess(response.getMessage()))
                .url("https://hrm-api.example/api-hrm-salary/v1/hrm/okr/cycle/startPersonalOkr")
                .showProgress(mView.getContext()).get(objectiveId);
    }

    @Override
    public void queryObjectiveType() {
        // No progress indicator is shown here, and the data is cast to Integer before it is passed
        // to the view as an int.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Integer>>() {
        }.getType(), (request, response) -> mView.queryObjectiveTypeSuccess((Integer) response.getData()))
                .url("https://hrm-api.example/api-hrm-salary/v1/hrm/okr/objective/queryObjectiveType").get();
    }
}
