/*
 * Sends the team certification bean as a POST body, showing progress on the view's context. The
 * reply is parsed as Response<String>, and its data is handed to the view's commitSuccess, which
 * stores it as the proof id; only the success path is handled here.
 */
package com.brarerix.common.firm.firm_info;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.common.firm.model.result.TeamCertificationInfoBean;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class FirmInfoPresenter extends BasePresenterImpl<FirmInfoContract.View>
        implements FirmInfoContract.Presenter {

    @Override
    public void commit(TeamCertificationInfoBean mTeamBean) {
        Type type = new TypeToken<Response<String>>() {
        }.getType();
        HttpClient.request(mView.getNetTag(), type,
                (okRequest, response) -> mView.commitSuccess(response.getData()))
                .url("https://api.example/api-sso/api/team/prove/saveOrUpdate")
                .showProgress(mView.getContext())
                .post(mTeamBean);
    }
}
