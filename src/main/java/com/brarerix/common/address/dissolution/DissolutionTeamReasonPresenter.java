/*
 * Sends the dissolution request as a POST whose body is the DTO, with a progress indicator on the
 * view's context. The success callback ignores the response body and calls submitSuccess.
 */
package com.brarerix.common.address.dissolution;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.common.address.model.request.DissolutionTeamDTO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class DissolutionTeamReasonPresenter extends BasePresenterImpl<DissolutionTeamReasonContract.View> implements DissolutionTeamReasonContract.Presenter {
    @Override
    public void submitDissolutionTeam(DissolutionTeamDTO dissolutionTeamDTO) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Object>>() {
                }.getType(),
                (request, response) -> {
                    // Only the success path is handled here; this presenter sends no error
                    // callback to the view.
                    this.mView.submitSuccess();
                })
                .url("https://api-host.example/api-sso/api/team/dissolution")
                .showProgress(mView.getContext())
                .post(dissolutionTeamDTO);
    }
}
