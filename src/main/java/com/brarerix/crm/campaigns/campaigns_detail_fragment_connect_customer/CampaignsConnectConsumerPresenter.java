/*
 * Sends one page request for a campaign's linked customers and passes the reply to the view. The
 * request uses the same address as the chance presenter; the type set in the body decides which
 * list comes back. The Gson type token parses it as a Response wrapping a CampaignsConnectListVO
 * of customer beans. Success forwards getData() with the captured isRefresh, and failure calls
 * requestListFailure.
 */
package com.brarerix.crm.campaigns.campaigns_detail_fragment_connect_customer;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.crm.model.request.campaigns.CampaignsMoreListRequest;
import com.brarerix.crm.model.result.campaigns.CampaignsConnectCustomerListBean;
import com.brarerix.crm.model.result.campaigns.CampaignsConnectListVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class CampaignsConnectConsumerPresenter extends BasePresenterImpl<CampaignsConnectConsumerContract.View> implements CampaignsConnectConsumerContract.Presenter {

    @Override
    public void requestList(boolean isRefresh, boolean showProgress, CampaignsMoreListRequest body) {

        Request request = HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<CampaignsConnectListVO<CampaignsConnectCustomerListBean>>>() {
                }.getType(),
                (originalRequest, response) -> {
                    mView.requestListSuccess(isRefresh, response.getData());
                }).onFailure((failure) -> {
            mView.requestListFailure();
        }).url("https://api.example/api-crm-activity/v1/crm/activity/queryActivityMoreList");
        // The progress indicator is attached only when asked for, using the view's context, before
        // the post goes out.
        if (showProgress) {
            request.showProgress(mView.getContext());
        }
        request.post(body);
    }

}
