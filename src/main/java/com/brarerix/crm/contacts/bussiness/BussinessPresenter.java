/*
 * Sends the opportunity list request over the shared HTTP client and turns its outcome into view
 * callbacks. requestList registers a success listener that hands the response data and the
 * caller's isFresh flag to the view, and a failure listener that calls onFailure. It then
 * optionally shows progress and finally posts the request body.
 */
package com.brarerix.crm.contacts.bussiness;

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

public class BussinessPresenter extends BasePresenterImpl<BussinessConstract.View> implements BussinessConstract.Presenter {
    @Override
    public void requestList(final boolean isFresh,boolean isProgress, ChanceListRequest request) {
        // The view's net tag is passed with the request, and the TypeToken gives the parser the
        // generic type Response of ChanceListResult.
        Request mRequest = HttpClient.request(mView.getNetTag(), new TypeToken<Response<ChanceListResult>>() {
        }.getType(), new OnSuccessListener<Response<ChanceListResult>>() {
            @Override
            public void success(Request request, Response<ChanceListResult> result) {
                // The data is passed on unchecked; the fragment's onSuccess stops its spinners and
                // returns if it is null.
                mView.onSuccess(isFresh,result.getData());
            }
        }).onFailure(new OnFailureListener() {
            @Override
            public void onFailure(HttpFailure httpFailure) {
                mView.onFailure();
            }
        });

        if (isProgress){
            mRequest.showProgress(mView.getContext());
        }
       // Posting comes last, after the listeners and any progress dialog are attached to the
       // request.
       mRequest.url("https://crm-api.example/api-crm-chance/v1/crm/chance/selectList").post(request);
    }
}
