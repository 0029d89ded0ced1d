/*
 * Sends one page request for a campaign's linked chances and passes the reply to the view. The
 * request carries the view's net tag and a Gson type token, so the body is parsed as a Response
 * wrapping a CampaignsConnectListVO of chance beans. On success, getData() and the captured
 * isRefresh go to requestListSuccess; on failure, requestListFailure is called.
 */
package com.brarerix.crm.campaigns.campaigns_detail_fragment_connect_chance;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.crm.model.request.campaigns.CampaignsMoreListRequest;
import com.brarerix.crm.model.result.campaigns.CampaignsConnectChanceListBean;
import com.brarerix.crm.model.result.campaigns.CampaignsConnectListVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class CampaignsConnectChancePresenter extends BasePresenterImpl<CampaignsConnectChanceContract.View> implements CampaignsConnectChanceContract.Presenter {

    @Override
    public void requestList(boolean isRefresh, boolean showProgress, CampaignsMoreListRequest body) {
        Request request = HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<CampaignsConnectListVO<CampaignsConnectChanceListBean>>>() {
                }.getType(),
                (originalRequest, response) -> {
                    // getData() can be null here; the fragment then only finishes its indicators.
                    mView.requestListSuccess(isRefresh, response.getData());
                }).onFailure((failure) -> {
            mView.requestListFailure();
        }).url("https://api.example/api-crm-activity/v1/crm/activity/queryActivityMoreList");

        // A progress indicator tied to the view's context is attached only when asked for, and it
        // is set up before the post is sent.
        if (showProgress) {
            request.showProgress(mView.getContext());
        }
        request.post(body);
    }
}
