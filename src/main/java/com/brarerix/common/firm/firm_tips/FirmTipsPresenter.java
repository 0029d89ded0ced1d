/*
 * Fetches the team certification record for a search team id with a POST request, then passes the
 * response's data, which may be null, to the view's queryFirmInfoSuccess.
 */
package com.brarerix.common.firm.firm_tips;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.common.firm.model.result.TeamCertificationInfoBean;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class FirmTipsPresenter extends BasePresenterImpl<FirmTipsContract.View> implements FirmTipsContract.Presenter {

    @Override
    public void queryFirmInfo(String searchTeamId) {
        // The anonymous TypeToken keeps the generic Response<TeamCertificationInfoBean> type so
        // the reply can be parsed into it. The id is appended to the URL path, the body is an
        // empty object, and a progress indicator is shown on the view's context.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<TeamCertificationInfoBean>>() {
                }.getType(),
                (Request request, Response<TeamCertificationInfoBean> responseData) ->
                        mView.queryFirmInfoSuccess(responseData.getData())
        ).showProgress(mView.getContext()).url("https://api.example/api-sso/api/team/prove/query/" + searchTeamId).post(new Object());
    }

}
