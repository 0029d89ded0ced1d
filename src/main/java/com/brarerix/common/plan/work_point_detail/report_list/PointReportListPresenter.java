/*
 * Issues the two network calls behind the report list: a paged POST for reports and a GET for one
 * report's comments. Each result is handed to the view together with the value it needs to merge
 * it, which is the page-one flag for reports and the report id for comments.
 */
package com.brarerix.common.plan.work_point_detail.report_list;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.HttpFailure;
import com.brarerix.base.network.callback.OnFailureListener;
import com.brarerix.base.network.callback.OnSuccessListener;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.common.plan.model.request.PlanReportListDTO;
import com.brarerix.common.plan.model.result.PlanReportResult;
import com.brarerix.common.plan.model.result.ReportCommentBean;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class PointReportListPresenter extends BasePresenterImpl<PointReportListContract.View>
        implements PointReportListContract.Presenter {

    @Override
    public void requestList(boolean loadData, boolean hasProgress,
                            PlanReportListDTO requestBean) {
        // The request is built first and kept in a variable, so the progress indicator can be
        // attached only when asked for. The URL and body are set afterwards.
        Request request = HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<PlanReportResult>>() {
                }.getType(), new OnSuccessListener<Response<PlanReportResult>>() {
                    @Override
                    public void success(Request request, Response<PlanReportResult> response) {
                        mView.onSuccess(loadData, response.getData());
                    }
                }).onFailure(new OnFailureListener() {
            @Override
            public void onFailure(HttpFailure failure) {
                // On failure the view is told, so it can stop its indicators and roll back the
                // page number.
                mView.onFailure();
            }
        });
        if (hasProgress) {
            request.showProgress(mView.getContext());
        }
        request.url("https://api.example/api-crm-plan/v1/crm/plan/report/selectReport")
                .post(requestBean);
    }

    /**
     * 获取评论
     *
     * @param reportId 汇报id
     */
    @Override
    public void getReportComment(String reportId) {
        // The report id is passed back with the result because the view uses it to find which rows
        // get the comments. This call has no failure listener and always shows progress.
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<List<ReportCommentBean>>>() {
                }.getType(),
                new OnSuccessListener<Response<List<ReportCommentBean>>>() {
                    @Override
                    public void success(Request request, Response<List<ReportCommentBean>> response) {
                        mView.getReportCommentSuccess(response.getData(), reportId);
                    }
                })
                .showProgress(mView.getContext())
                .url("https://api.example/api-crm-plan/v1/crm/plan/report/selectReportComment")
                .param("reportId", reportId)
                .get();
    }
}
