/*
 * Sends the report-list and report-comment requests through HttpClient and routes each reply back
 * to the view. A list reply carries the isRefresh flag the caller computed. A comment reply
 * carries the child adapter and report id, so the view can tell which report to update. Only the
 * list request passes failures on to the view.
 */
package com.brarerix.common.plan.work_plan_detail.report_list;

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

public class ReportListPresenter extends BasePresenterImpl<ReportListContract.View>
        implements ReportListContract.Presenter{

    @Override
    public void requestList(  final boolean isRefresh , boolean isProgress,PlanReportListDTO listDTO) {

        // The TypeToken gives the generic Response<PlanReportResult> type at runtime so the body
        // can be parsed into it. The request is tagged with the view's net tag.
        Request request=HttpClient.request(mView.getNetTag(),new TypeToken<Response<PlanReportResult>>(){}.getType()
                , new OnSuccessListener<Response<PlanReportResult>>() {
                    @Override
                    public void success(Request request, Response<PlanReportResult> response) {
                        // getData may be null; the view's onSuccess then only stops the refresh
                        // and load-more spinners.
                        mView.onSuccess(isRefresh,response.getData());
                    }
                }).onFailure(new OnFailureListener() {
            @Override
            public void onFailure(HttpFailure failure) {
                mView.onFailure();
            }
        });
        // Pull-to-refresh and load-more pass false, because the refresh layout already shows their
        // progress.
        if(isProgress){
            request.showProgress(mView.getContext());
        }
        request.url("https://api.example/api-crm-plan/v1/crm/plan/report/selectReport")
                .post(listDTO);
    }

    @Override
    public void getReportComment(String reportId, ReportChildAdapter adapter) {
        // Always shows the progress dialog, and sends reportId as a GET query parameter.
        HttpClient.request(mView.getNetTag(),new TypeToken<Response<List<ReportCommentBean>>>(){}.getType()
                , new OnSuccessListener<Response<List<ReportCommentBean>>>() {
                    @Override
                    public void success(Request request, Response<List<ReportCommentBean>> response) {
                        mView.getReportCommentSuccess(response.getData(),adapter, reportId);
                    }
                }).showProgress(mView.getContext())
                .url("https://api.example/api-crm-plan/v1/crm/plan/report/selectReportComment")
                .param("reportId", reportId)
                .get();
    }
}
