/*
 * Sends the network calls behind the add/edit screen through HttpClient. Each call is tagged with
 * the view's net tag and shows a progress indicator on the view's context. Add and edit post the
 * ObjectiveCreatePara and pass the response message to operationSuccess. The query sends the id
 * with a GET and hands the parsed ObjectiveDetailBean to queryObjectiveByIdSuccess. Only success
 * callbacks are supplied.
 */
package com.brarerix.hrm.okr.objective;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.hrm.okr.bean.ObjectiveCreatePara;
import com.brarerix.hrm.okr.bean.ObjectiveDetailBean;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class ObjectiveAddPresenter extends BasePresenterImpl<ObjectiveAddConstract.View>
    implements ObjectiveAddConstract.Presenter {

  @Override
  public void addObjective(ObjectiveCreatePara para) {
    // The TypeToken keeps the generic Response type so Gson can parse the body; Object is enough
    // because only the message is used.
    HttpClient.request(mView.getNetTag(), new TypeToken<Response<Object>>() {
    }.getType(), (request, response) -> {
      mView.operationSuccess(response.getMessage());
    }).url("https://api.example/api-hrm-salary/v1/hrm/okr/objective/createObjective").showProgress(mView.getContext()).post(para);
  }

  @Override
  public void editObjective(ObjectiveCreatePara para) {
    HttpClient.request(mView.getNetTag(), new TypeToken<Response<Object>>() {
    }.getType(), (request, response) -> {
      mView.operationSuccess(response.getMessage());
    }).url("https://api.example/api-hrm-salary/v1/hrm/okr/objective/editObjective").showProgress(mView.getContext()).post(para);
  }

  @Override
  public void queryObjectiveById(String id) {
    // Here the type parameter is ObjectiveDetailBean so response.getData() comes back already
    // parsed for the view.
    HttpClient.request(mView.getNetTag(), new TypeToken<Response<ObjectiveDetailBean>>() {
    }.getType(), (request, response) -> {
      mView.queryObjectiveByIdSuccess(response.getData());
    }).url("https://api.example/api-hrm-salary/v1/hrm/okr/objective/queryObjectiveById").showProgress(mView.getContext()).get(id);
  }

}
