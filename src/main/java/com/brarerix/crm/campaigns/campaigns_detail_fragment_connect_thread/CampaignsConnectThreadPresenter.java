/*
 * Sends one page request for a campaign's linked threads and routes the reply back to the view.
 * HttpClient.request gets the view's net tag, a Gson TypeToken for the nested generic Response
 * type so the body is parsed into it, and a success callback. onFailure and url complete the
 * builder, and post sends the request object as the body.
 */
package com.brarerix.crm.campaigns.campaigns_detail_fragment_connect_thread;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.crm.model.request.campaigns.CampaignsMoreListRequest;
import com.brarerix.crm.model.result.campaigns.CampaignsConnectListVO;
import com.brarerix.crm.model.result.campaigns.CampaignsConnectThreadListBean;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class CampaignsConnectThreadPresenter extends
        BasePresenterImpl<CampaignsConnectThreadContract.View> implements
        CampaignsConnectThreadContract.Presenter {
    @Override
    public void requestList(boolean isFresh, boolean isShowDialog, CampaignsMoreListRequest request) {
        Request httpBuilder = HttpClient.request(mView.getNetTag(), new TypeToken<Response<CampaignsConnectListVO<CampaignsConnectThreadListBean>>>() {
        }.getType(), (request1, response) -> {
            // Only response.getData() is passed on, together with the isFresh flag captured from
            // the call.
            mView.requestListSuccess(isFresh, response.getData());
        }).onFailure((httpFailure) -> {
            mView.requestListFailure();
        }).url("https://crm-api.example/api-crm-activity/v1/crm/activity/queryActivityMoreList");
        if (isShowDialog) {
            httpBuilder.showProgress(mView.getContext());
        }
        httpBuilder.post(request);
    }

}
