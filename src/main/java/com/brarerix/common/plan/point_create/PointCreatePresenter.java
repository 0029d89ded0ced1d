/*
 * Posts a PointAddRequest to the plan service, either to insert a new node or to update an
 * existing one, and on success tells the view through addSuccess. Both methods follow one pattern:
 * a Gson TypeToken gives the generic reply type, the request is tagged with the view's network
 * tag, and a progress indicator is shown on the view's context.
 */
package com.brarerix.common.plan.point_create;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.callback.OnSuccessListener;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.common.plan.model.request.PointAddRequest;
import com.brarerix.common.plan.model.result.PointAddResult;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class PointCreatePresenter extends BasePresenterImpl<PointCreateContract.View> implements PointCreateContract.Presenter {
    @Override
    public void addPoint(PointAddRequest param) {
        // The anonymous TypeToken subclass keeps the generic argument so the reply can be parsed
        // as Response<PointAddResult>; the parsed data is not read afterwards.
        Type type = new TypeToken<Response<PointAddResult>>() {

        }.getType();
        HttpClient.request(mView.getNetTag(), type, new OnSuccessListener<Response<PointAddResult>>() {
            @Override
            public void success(Request request, Response<PointAddResult> response) {
                mView.addSuccess();
            }
        }).url("https://api.example/api-crm-plan/v1/crm/plan/insertPlanNode").showProgress(mView.getContext()).post(param);
    }

    @Override
    public void editPoint(PointAddRequest param) {
        Type type = new TypeToken<Response<PointAddResult>>() {

        }.getType();
        HttpClient.request(mView.getNetTag(), type, new OnSuccessListener<Response<PointAddResult>>() {
            @Override
            public void success(Request request, Response<PointAddResult> response) {
                // Editing reports through the same addSuccess callback as creating, so the view
                // reacts the same way to both.
                mView.addSuccess();
            }
        }).url("https://api.example/api-crm-plan/v1/crm/plan/updatePlanNode").showProgress(mView.getContext()).post(param);
    }
}
