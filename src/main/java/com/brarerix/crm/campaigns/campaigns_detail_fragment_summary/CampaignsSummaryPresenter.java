/*
 * Sends a GET request with the activity id, showing progress on the view's context, and passes the
 * response data, which may be null, to the view's success callback.
 */
package com.brarerix.crm.campaigns.campaigns_detail_fragment_summary;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.crm.campaigns.model.CampaignsDetailBean;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class CampaignsSummaryPresenter extends BasePresenterImpl<CampaignsSummaryContract.View> implements CampaignsSummaryContract.Presenter {
    @Override
    public void queryCampaignsSummary(String activityId) {
        HttpClient.request(
                mView.getNetTag(),
                new TypeToken<Response<CampaignsDetailBean>>() {
                }.getType(),
                (request, response) -> mView.queryCampaignsSummarySuccess(response.getData()))
                .url("https://crm-api.example/api-crm-activity/v1/crm/activity/queryActivityDetail")
                .showProgress(mView.getContext())
                .param("activityId", activityId)
                .get();
    }
}
