/*
 * Fetches one campaign's detail with a GET request and passes the response data to the view. Only
 * a success listener is attached, so on failure the view gets no call.
 */
package com.brarerix.crm.campaigns.campaigns_detail_fragment;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.callback.OnSuccessListener;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.crm.campaigns.model.CampaignsDetailBean;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class CampaignsDetailPresenter extends BasePresenterImpl<CampaignsDetailContract.View>
        implements CampaignsDetailContract.Presenter {

    @Override
    public void queryCampaignsDetail(String activityId) {
        // The anonymous TypeToken subclass keeps the generic type, so the response is parsed as
        // Response of CampaignsDetailBean rather than as a raw type.
        Type type = new TypeToken<Response<CampaignsDetailBean>>() {
        }.getType();
        HttpClient.request(mView.getNetTag(), type, new OnSuccessListener<Response<CampaignsDetailBean>>() {
            @Override
            public void success(Request request, Response<CampaignsDetailBean> response) {
                // getData may be null; the view's success method checks for that and returns
                // early.
                mView.requestCampaignsDetailSuccess(response.getData());
            }
        })
                .url("https://api.crm.example/api-crm-activity/v1/crm/activity/queryActivityDetail")
                .showProgress(mView.getContext())
                .param("activityId", activityId)
                .get();
    }

}
