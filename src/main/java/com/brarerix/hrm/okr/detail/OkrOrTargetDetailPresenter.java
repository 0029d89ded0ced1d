/*
 * Implements the detail-screen presenter by sending one HTTP request per method through
 * HttpClient, each tagged with the view's network tag. Each request names a Gson TypeToken so the
 * body is parsed into a Response of the expected bean, or of Object where only the message is
 * used. Each success lambda forwards either getData() or getMessage() to the matching view
 * callback. Every method except pageDynamic always shows a progress dialog. The get calls receive
 * the identifiers as arguments, and the post calls send a bean.
 */
package com.brarerix.hrm.okr.detail;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.hrm.okr.bean.KeyResultDetailBean;
import com.brarerix.hrm.okr.bean.ObjectiveDetailBean;
import com.brarerix.hrm.okr.bean.ObjectiveDetailLogBean;
import com.brarerix.hrm.okr.bean.OkrManagerParaBean;
import com.brarerix.hrm.okr.bean.OperationLogList;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class OkrOrTargetDetailPresenter extends BasePresenterImpl<OkrOrTargetDetailConstract.View> implements OkrOrTargetDetailConstract.Presenter {

    @Override
    public void objectiveDetail(final String id) {
        // The anonymous TypeToken subclass keeps the full generic type at runtime; without it Gson
        // could not know that the payload is an ObjectiveDetailBean.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<ObjectiveDetailBean>>(){}.getType(), (request, response) -> {
            mView.objectiveDetailSuccess(response.getData());
        }).url("https://hrm-api.example/api-hrm-salary/v1/hrm/okr/objective/queryObjectiveById").showProgress(mView.getContext()).get(id);
    }

    @Override
    public void keyDetail(String id) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<KeyResultDetailBean>>(){}.getType(), (request, response) -> {
            mView.keyDetailSuccess(response.getData());
        }).url("https://hrm-api.example/api-hrm-salary/v1/hrm/okr/keyResult/queryKeyResultById").showProgress(mView.getContext()).get(id);
    }

    @Override
    public void deleteObjective(String id) {
        // The view receives true here, and false from saveFileOperateLog, along with the server
        // message; the response data is ignored.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Object>>(){}.getType(), (request, response) -> {
            mView.operationSuccess(true,response.getMessage());
        }).url("https://hrm-api.example/api-hrm-salary/v1/hrm/okr/objective/delObjectiveById").showProgress(mView.getContext()).get(id);
    }

    @Override
    public void delKeyResultById(String id) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Object>>(){}.getType(), (request, response) -> {
            mView.operationSuccess(true,response.getMessage());
        }).url("https://hrm-api.example/api-hrm-salary/v1/hrm/okr/keyResult/delKeyResultById").showProgress(mView.getContext()).get(id);
    }

    @Override
    public void scoreKeyResult(String id, String version, String resultScore) {
        // The id, version and resultScore are passed to get in that order, and the view gets only
        // the server message.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Object>>(){}.getType(), (request, response) -> {
            mView.scoreKeyResultSuccess(response.getMessage());
        }).url("https://hrm-api.example/api-hrm-salary/v1/hrm/okr/keyResult/scoreKeyResult").showProgress(mView.getContext()).get(id, version, resultScore);
    }

    @Override
    public void pageDynamic(boolean isRefresh,boolean isProgress,OkrManagerParaBean logBean) {
        // A progress dialog is shown only when isProgress is set. isRefresh is captured so the page goes back with
        // the same flag.
        Request<ObjectiveDetailLogBean> dynamic = HttpClient.request(mView.getNetTag(), new TypeToken<Response<ObjectiveDetailLogBean>>(){}.getType(), (request, response) -> {
            mView.pageDynamicSuccess(isRefresh, response.getData());
        });
        if (isProgress) {
            dynamic.showProgress(mView.getContext());
        }
        dynamic.url("https://hrm-api.example/api-hrm-salary/v1/hrm/okr/objective/pageDynamic").post(logBean);
    }

    @Override
    public void saveFileOperateLog(OperationLogList operateLog) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Object>>(){}.getType(), (request, response) -> {
            // Passing false is what tells this result apart from the two deletes inside
            // operationSuccess.
            mView.operationSuccess(false,response.getMessage());
        }).url("https://hrm-api.example/api-hrm-salary/v1/hrm/okr/objective/saveFileOperateLog").showProgress(mView.getContext()).post(operateLog);

    }
}
