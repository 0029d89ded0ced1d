/*
 * Posts one page request for a campaign's invitation records and passes the reply to the view. The
 * builder gets the view's net tag and a TypeToken for Response<CampaignsInviteCaseVO>, so the body
 * is parsed into that type. On success it forwards getData() with isFresh, and on failure it calls
 * requestListFailure.
 */
package com.brarerix.crm.campaigns.campaigns_detail_fragment_invite_case;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.crm.model.request.campaigns.CampaignsInviteCaseDTO;
import com.brarerix.crm.model.result.campaigns.CampaignsInviteCaseVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class CampaignsInviteCasePresenter extends
        BasePresenterImpl<CampaignsInviteCaseContract.View> implements
        CampaignsInviteCaseContract.Presenter {

    @Override
    public void requestList(boolean isFresh, boolean showProgress, CampaignsInviteCaseDTO campaignsDetailDTO) {
        Request httpBuilder = HttpClient.request(mView.getNetTag(), new TypeToken<Response<CampaignsInviteCaseVO>>() {
        }.getType(), (request, response) -> {
            mView.requestListSuccess(isFresh, response.getData());
        }).onFailure((httpFailure) -> {
            mView.requestListFailure();
        }).url("https://crm-api.example/api-crm-activity/v1/crm/activity/selectActivityInvitation");
        // A progress dialog is shown on the view's context only when the caller asks for it; the
        // fragment passes false on every call.
        if (showProgress) {
            httpBuilder.showProgress(mView.getContext());
        }
        httpBuilder.post(campaignsDetailDTO);
    }

}
