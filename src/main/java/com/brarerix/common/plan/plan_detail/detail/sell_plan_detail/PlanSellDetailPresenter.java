/*
 * Sends the plan detail request as a POST through HttpClient, tagged with the view's net tag and
 * showing progress on the view's context. The reply is parsed as Response<PlanDetailResult>, and
 * its data, which may be null, goes to setPlanDetail. Only a success listener is supplied here.
 */
package com.brarerix.common.plan.plan_detail.detail.sell_plan_detail;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.callback.OnSuccessListener;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.common.plan.model.request.PlanDetailRequest;
import com.brarerix.common.plan.model.result.PlanDetailResult;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class PlanSellDetailPresenter extends BasePresenterImpl<PlanSellDetailContract.View> implements PlanSellDetailContract.Presenter {
    @Override
    public void queryPlanDetail(PlanDetailRequest request) {
        // The anonymous TypeToken subclass keeps the generic Response<PlanDetailResult> type at
        // runtime, so the nested data can be parsed into PlanDetailResult.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<PlanDetailResult>>() {
                }.getType(),
                new OnSuccessListener<Response<PlanDetailResult>>() {
                    @Override
                    public void success(Request request, Response<PlanDetailResult> response) {
                        mView.setPlanDetail(response.getData());
                    }
                })
                .url("https://api.example/api-crm-plan/v1/crm/plan/selectPlanDetails")
                .showProgress(mView.getContext())
                .post(request);
    }
}
