/*
 * Loads the current user's teams with a GET request whose argument is the stored user id, and
 * passes the response data to the view unchanged. No failure callback is set, so only a successful
 * response reaches the view.
 */
package com.brarerix.common.business_card.choose_team;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.common.model.result.ChooseTeamResult;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class ChooseCompanyPresenter extends BasePresenterImpl<ChooseCompanyContract.View> implements ChooseCompanyContract.Presenter {

    @Override
    public void queryMyTeamData() {
        HttpClient.<List<ChooseTeamResult>>request(mView.getNetTag(),
                new TypeToken<Response<List<ChooseTeamResult>>>() {
                }.getType(), (request, response) -> mView.queryMyTeamData(response.getData()))
                .url("https://api.example/api-sso/v1/card/queryMyTeamData")
                .showProgress(mView.getContext())
                .get(SharedUtils.getUserId());
    }
}
