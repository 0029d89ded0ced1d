/*
 * Loads one page of campaign logs by posting the request under the view's network tag. The reply
 * body, or a failure, is passed back to the view. A progress indicator is attached only when the
 * caller asks for one.
 */
package com.brarerix.crm.campaigns.campaigns_detail_fragment_log;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.HttpFailure;
import com.brarerix.base.network.callback.OnFailureListener;
import com.brarerix.base.network.callback.OnSuccessListener;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.crm.campaigns.model.CampaignsLogListRequest;
import com.brarerix.crm.campaigns.model.CampaignsLogListResult;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class CampaignsLogPresenter extends BasePresenterImpl<CampaignsLogContract.View> implements CampaignsLogContract.Presenter {
    
    @Override
    public void queryCampaignsLogList(boolean isRefresh, boolean showLoading, CampaignsLogListRequest request) {
        // The tag comes from the view. Because isRefresh is captured by the callbacks, each reply
        // goes back with the flag of the call that made it.
        Request httpRequest = HttpClient.request(mView.getNetTag(), new TypeToken<Response<CampaignsLogListResult>>() {
        }.getType(), new OnSuccessListener<Response<CampaignsLogListResult>>() {
            @Override
            public void success(Request request, Response<CampaignsLogListResult> response) {
                // getData() may be null. The view's onSuccess returns early in that case.
                mView.onSuccess(isRefresh, response.getData());
            }
        }).onFailure(new OnFailureListener() {
            @Override
            public void onFailure(HttpFailure e) {
                mView.onFailure();
            }
        });
        // Progress is shown only for the first load and after deletes. Pull gestures pass false
        // and rely on the refresh layout's own indicator.
        if (showLoading) {
            httpRequest.showProgress(mView.getContext());
        }
        httpRequest.url("https://crm-api.example/api-crm-activity/v1/crm/activity/queryActivityLogListTimeShaft").post(request);
    }
}
