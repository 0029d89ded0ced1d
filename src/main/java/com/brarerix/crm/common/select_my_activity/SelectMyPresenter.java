/*
 * Sends the activity list query as a POST and returns the response data to the view.
 */
package com.brarerix.crm.common.select_my_activity;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.crm.campaigns.model.CampaignsListRequestDTO;
import com.brarerix.crm.campaigns.model.CampaignsListResponse;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SelectMyPresenter extends BasePresenterImpl<SelectMyContract.View> implements SelectMyContract.Presenter {

    /**
     * 全部列表
     */
    @Override
    public void requestList(SmartRefreshLayout refreshLayout, boolean isRefresh, boolean showProgressBar, CampaignsListRequestDTO requestDTO) {
        // The type token tells the client to parse the body as a response wrapping
        // CampaignsListResponse; its data goes to requestListSuccess with the caller's isRefresh
        // flag.
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<CampaignsListResponse>>() {
                }.getType(),
                (req, response) -> {
                    mView.requestListSuccess(isRefresh, response.getData());
                });
        // The progress dialog is attached only when requested, before post sends the request.
        if (showProgressBar) {
            request.showProgress(mView.getContext());
        }
        request.url("https://api.example/api-crm-activity/v1/crm/activity/queryActivityList")
                .post(requestDTO);
    }

}
