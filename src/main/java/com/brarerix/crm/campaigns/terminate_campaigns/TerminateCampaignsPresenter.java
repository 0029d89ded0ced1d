/*
 * Posts the terminate-or-log DTO to the campaign service and shows a progress indicator on the
 * view's context while it runs.
 */
package com.brarerix.crm.campaigns.terminate_campaigns;

import com.brarerix.base.network.HttpClient;
import com.brarerix.crm.campaigns.model.TerminateCampaignsRequestDTO;
import com.brarerix.mvp.BasePresenterImpl;

public class TerminateCampaignsPresenter extends BasePresenterImpl<TerminateCampaignsContract.View>
        implements TerminateCampaignsContract.Presenter {

    @Override
    public void terminateActivity(TerminateCampaignsRequestDTO dto) {
        // The callback ignores the response body and only calls the view's success method. The
        // request carries the view's net tag.
        HttpClient.request(mView.getNetTag(),
                (request, response) -> mView.terminateSuccess())
                .url("https://api.example/api-crm-activity/v1/crm/activity/saveHoleWriteLogAndEndActivity")
                .showProgress(mView.getContext())
                .post(dto);
    }

}
