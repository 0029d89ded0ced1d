/*
 * Posts a ChanceListRequest to the chance selectList endpoint through HttpClient and routes the
 * outcome back to the view. The reply is parsed as Response<ChanceListResult> using a Gson
 * TypeToken. Only its data part reaches View.onSuccess, together with the caller's isRefresh flag,
 * and any failure becomes a bare View.onFailure.
 */
package com.brarerix.crm.chance.chance_record;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.HttpFailure;
import com.brarerix.base.network.callback.OnFailureListener;
import com.brarerix.base.network.callback.OnSuccessListener;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.crm.chance.model.request.ChanceListRequest;
import com.brarerix.crm.chance.model.result.ChanceListResult;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class ChanceRecordPresenter extends BasePresenterImpl<ChanceRecordContract.View> implements ChanceRecordContract.Presenter {
    @Override
    public void requestList(boolean isRefresh, boolean showProgress, ChanceListRequest request) {
        Request request1 = HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<ChanceListResult>>() {
                }.getType(),
                new OnSuccessListener<Response<ChanceListResult>>() {
                    @Override
                    public void success(Request request, Response<ChanceListResult> response) {
                        // getData() may be null; the activity then stops its indicators and
                        // returns without touching the rows.
                        mView.onSuccess(isRefresh, response.getData());
                    }
                })
                .onFailure(new OnFailureListener() {
                    @Override
                    public void onFailure(HttpFailure failure) {
                        mView.onFailure();
                    }
                });
        // Applied to request1 before url(...).post(...), so only loads with showProgress true get
        // a dialog.
        if (showProgress) {
            request1.showProgress(mView.getContext());
        }
        // The ChanceListRequest is the post body; inside success, the parameter named request is
        // the HTTP Request, not this one.
        request1.url("https://crm-api.example/api-crm-chance/v1/crm/chance/selectList")
                .post(request);
    }
}
