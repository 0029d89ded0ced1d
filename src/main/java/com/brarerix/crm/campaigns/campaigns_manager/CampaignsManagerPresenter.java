/*
 * Turns the view's calls into network requests and routes each result back to the view.
 * requestList posts the request DTO to the activity list endpoint and parses the body as
 * Response<CampaignsListResponse>. It passes that body's data, which may be null, to onSuccess
 * together with isFirst, and any failure calls onFailure. queryAllType delegates to
 * CRMUtils.querySelectType.
 */
package com.brarerix.crm.campaigns.campaigns_manager;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.campaigns.model.CampaignsListRequestDTO;
import com.brarerix.crm.campaigns.model.CampaignsListResponse;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class CampaignsManagerPresenter extends BasePresenterImpl<CampaignsManagerContract.View> implements CampaignsManagerContract.Presenter {

    @Override
    public void queryAllType(String typeSting) {
        // The type code is echoed back with the result so the view can tell which lookup answered.
        CRMUtils.querySelectType(mView.getContext(), mView.getNetTag(),typeSting, recordTypeList -> {
            mView.queryTypeListSuccess(typeSting, recordTypeList);
        });
    }

    @Override
    public void requestList(boolean isFirst, boolean isProgress, CampaignsListRequestDTO requestDTO) {
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<CampaignsListResponse>>() {}.getType(),
                (request1, response) -> {
                    mView.onSuccess(isFirst, response.getData());
                })
                .onFailure(httpFailure -> {
                    mView.onFailure();
                });

        // The progress dialog is attached before post sends the request, and only for loads that
        // ask for it.
        if (isProgress) {
            request.showProgress(mView.getContext());
        }

        request.url("https://crm-api.example/api-crm-activity/v1/crm/activity/queryActivityList")
                .post(requestDTO);
    }
}
