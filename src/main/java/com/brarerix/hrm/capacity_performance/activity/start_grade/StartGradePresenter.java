/*
 * Issues the two network calls of the start-grade screen through HttpClient, each bound to the
 * view's net tag and showing a progress indicator on the view's context. getGradeList posts the
 * assessment id wrapped in StartGradeCheckGroupParams and hands the returned group list to
 * success. submit posts the GradeSubmitParams built by the activity, holding the assessment id and
 * the chosen group ids.
 */
package com.brarerix.hrm.capacity_performance.activity.start_grade;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.hrm.capacity_performance.model.request.GradeSubmitParams;
import com.brarerix.hrm.capacity_performance.model.request.StartGradeCheckGroupParams;
import com.brarerix.hrm.capacity_performance.model.result.StartGradeCheckGroupResult;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class StartGradePresenter extends BasePresenterImpl<StartGradeContract.View> implements StartGradeContract.Presenter {
    @Override
    public void getGradeList(Long assessId) {
        StartGradeCheckGroupParams params = new StartGradeCheckGroupParams();
        params.setAssessId(assessId);
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<StartGradeCheckGroupResult>>>(){}.getType(),
                (request, response) -> {
                    mView.success(response.getData());
                })
                .url("https://hrm-api.example/api-hrm-perf/v1/hrm/perf/assess/queryAssessChooseGroupList")
                .showProgress(mView.getContext())
                .post(params);
    }

    @Override
    public void submit(GradeSubmitParams params) {
        // The body is parsed as Response<Object> and its data is ignored; only the success
        // callback matters, and it triggers submitSuccess so the activity can close.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Object>>(){}.getType(),
                (request, response) -> mView.submitSuccess())
                .url("https://hrm-api.example/api-hrm-perf/v1/hrm/perf/assess/operationStartGrade")
                .showProgress(mView.getContext())
                .post(params);
    }
}
