/*
 * Fetches the team list with a GET request and hands the parsed data to the view.
 */
package com.brarerix.common.quit_team.myteamlist;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.common.address.address_book_new.model.result.MyTeamInfoVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class MyTeamListPresenter extends BasePresenterImpl<MyTeamListContract.View> implements MyTeamListContract.Presenter {

    @Override
    public void queryTeamList() {
        // The anonymous TypeToken subclass keeps the full generic type, so the body can be parsed
        // as Response of List of MyTeamInfoVO.
        Type type = new TypeToken<Response<List<MyTeamInfoVO>>>() {
        }.getType();
        // Only the response's data field is passed on, and a progress indicator is shown on the
        // view's context while the request runs.
        HttpClient.request(mView.getNetTag(), type, (tag, response) -> {
            mView.queryTeamListSuccess(response.getData());
        })
                .url("https://api.example/api-sso/api/organization/queryMyTeam")
                .showProgress(mView.getContext()).get();

    }
}
