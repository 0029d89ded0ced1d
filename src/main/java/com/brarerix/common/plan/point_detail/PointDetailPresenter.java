/*
 * Runs the three node detail calls against the plan service and reports each success back to the
 * view. The detail query hands the parsed node to setPointDetail. Delete and complete only signal
 * deleteSuccess or completeSuccess without reading the reply. Each call builds a Gson reply type,
 * tags the request with the view's network tag and shows progress on the view's context.
 */
package com.brarerix.common.plan.point_detail;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.callback.OnSuccessListener;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.common.plan.model.request.PointOperateRequest;
import com.brarerix.common.plan.model.result.PointDetailResult;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class PointDetailPresenter extends BasePresenterImpl<PointDetailContract.View> implements PointDetailContract.Presenter {

    @Override
    public void queryPointDetail(String pointId) {
        Type type = new TypeToken<Response<PointDetailResult>>() {
        }.getType();
        HttpClient.request(mView.getNetTag(), type, new OnSuccessListener<Response<PointDetailResult>>() {
            @Override
            public void success(Request request, Response<PointDetailResult> response) {
                // getData may return null, and setPointDetail ignores a null node.
                mView.setPointDetail(response.getData());
            }
        }).url("https://api.example/api-crm-plan/v1/crm/plan/selectPlanNodeDetails").showProgress(mView.getContext()).param("nodeId", pointId).get();
    }

    @Override
    public void deletePoint(String pointId) {
        Type type = new TypeToken<Response<PointDetailResult>>() {

        }.getType();
        HttpClient.request(mView.getNetTag(), type, new OnSuccessListener<Response<PointDetailResult>>() {
            @Override
            public void success(Request request, Response<PointDetailResult> response) {
                // The reply's data is not used; only reaching the success callback matters.
                mView.deleteSuccess();
            }
        }).url("https://api.example/api-crm-plan/v1/crm/plan/deletePlanNode").showProgress(mView.getContext()).param("nodeId", pointId).get();
    }

    @Override
    public void completePoint(PointOperateRequest param) {
        // The reply is parsed as Response<PointOperateRequest>, and its content is not read.
        Type type = new TypeToken<Response<PointOperateRequest>>() {

        }.getType();
        HttpClient.request(mView.getNetTag(), type, new OnSuccessListener<Response<PointOperateRequest>>() {
            @Override
            public void success(Request request, Response<PointOperateRequest> response) {
                mView.completeSuccess();
            }
        }).url("https://api.example/api-crm-plan/v1/crm/plan/operationPlanNode").showProgress(mView.getContext()).post(param);
    }
}
