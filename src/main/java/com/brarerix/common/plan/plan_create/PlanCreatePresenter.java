/*
 * Sends plan create and edit requests through HttpClient and tells the attached view when one
 * succeeds. Work and market plans each post a PlanAddRequest to their own insert endpoint and then
 * call addSuccess. Editing posts to the update endpoint and calls editSuccess. All three build the
 * same chain: net tag, Gson response type, success listener, url, progress with the view's
 * context, then post.
 */
package com.brarerix.common.plan.plan_create;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.callback.OnSuccessListener;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.common.plan.model.request.PlanAddRequest;
import com.brarerix.common.plan.model.result.PlanAddResult;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class PlanCreatePresenter extends BasePresenterImpl<PlanCreateContract.View> implements PlanCreateContract.Presenter {
    @Override
    public void addWorkPlan(PlanAddRequest request) {
        // The anonymous TypeToken subclass keeps the full Response<PlanAddResult> type at runtime
        // so Gson can parse into it despite erasure; mView must be attached here because its tag
        // and context are read before sending.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<PlanAddResult>>() {
                }.getType(),
                new OnSuccessListener<Response<PlanAddResult>>() {
                    @Override
                    public void success(Request request, Response<PlanAddResult> result) {
                        // Inside this callback, request is the network Request, which shadows the
                        // plan request; the parsed result is not read, and only the view is
                        // notified.
                        mView.addSuccess();
                    }
                }).url("https://api.example/api-crm-plan/v1/crm/plan/insertWork").showProgress(mView.getContext())
                .post(request);
    }

    @Override
    public void addMarketPlan(PlanAddRequest request) {
        // Identical to addWorkPlan except for the market insert endpoint, so both plan kinds end
        // in the same addSuccess call.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<PlanAddResult>>() {
                }.getType(),
                new OnSuccessListener<Response<PlanAddResult>>() {
                    @Override
                    public void success(Request request, Response<PlanAddResult> result) {
                        mView.addSuccess();
                    }
                }).url("https://api.example/api-crm-plan/v1/crm/plan/insertMarket").showProgress(mView.getContext())
                .post(request);
    }

    @Override
    public void editPlan(PlanAddRequest request) {
        // Same chain as the add methods; only the endpoint and the view callback differ.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<PlanAddResult>>() {
                }.getType(),
                new OnSuccessListener<Response<PlanAddResult>>() {
                    @Override
                    public void success(Request request, Response<PlanAddResult> result) {
                        // Edits report through editSuccess rather than addSuccess, so the view can
                        // tell the two outcomes apart.
                        mView.editSuccess();
                    }
                }).url("https://api.example/api-crm-plan/v1/crm/plan/update").showProgress(mView.getContext())
                .post(request);
    }

    @Override
    public void queryAllType(String code) {

    }
}
