/*
 * Fetches a team's certification record and forwards its data to the view.
 */
package com.brarerix.common.firm.firm_result;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.common.firm.model.result.TeamCertificationInfoBean;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class ResultFirmPresenter extends BasePresenterImpl<ResultFirmContract.View> implements ResultFirmContract.Presenter {
    @Override
    public void queryFirmInfo(String firmId) {
        // Sends a POST whose path ends with the given id and whose body is an empty object,
        // showing progress on the view's context. The response data goes straight to
        // queryFirmResultSuccess, which ignores null.
        HttpClient
                .request(mView.getNetTag(),
                        new TypeToken<Response<TeamCertificationInfoBean>>() {
                        }
                                .getType(),
                        ((request, response) -> {
                            mView.queryFirmResultSuccess(response.getData());
                        }))
                .showProgress(mView.getContext()).url("https://api.example/api-sso/api/team/prove/query/" + firmId).post(new Object());
    }
}
