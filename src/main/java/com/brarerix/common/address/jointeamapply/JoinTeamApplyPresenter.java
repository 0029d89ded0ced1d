/*
 * Sends the join-application page request as an HTTP POST and passes the data part of the parsed
 * response to the view's getUserInfoJoinApply.
 */
package com.brarerix.common.address.jointeamapply;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.common.model.request.JoinRecordRequest;
import com.brarerix.common.model.result.JoinApplyModel;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.reflect.Type;

public class JoinTeamApplyPresenter extends BasePresenterImpl<JoinTeamApplyContract.View>
        implements JoinTeamApplyContract.Presenter {
    @Override
    public void getUserInfoJoinApply(JoinRecordRequest request, SmartRefreshLayout smartRefreshLayout) {
        // An anonymous TypeToken subclass keeps the generic Response<JoinApplyModel> type at
        // runtime, so the reply can be parsed into it.
        Type type1 = new TypeToken<Response<JoinApplyModel>>(){}.getType();

        // The request is tagged with the view's network tag, and the refresh layout is handed to
        // post along with the body.
        HttpClient.request(mView.getNetTag(), type1,
                (req, response) ->
                        mView.getUserInfoJoinApply(response.getData()))
                .url("https://api.example/api-sso/api/teamJoin/team/applyList")
                .post(request,smartRefreshLayout);
    }
}
