package com.brarerix.common.join_team.joinapply;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.common.model.request.JoinApplyRequest;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class JoinApplyPresenter extends BasePresenterImpl<JoinApplyContract.View> implements JoinApplyContract.Presenter {
    @Override
    public void saveUserInfoJoinApply(JoinApplyRequest request) {
        // POSTs the request with a progress dialog and forwards the response data to the view's
        // success callback.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Object>>() {
        }.getType(), (request1, response) -> mView.saveUserInfoJoinApply(response.getData()))
                .url("https://api.example/api-sso/api/teamJoin/apply")
                .showProgress(mView.getContext())
                .post(request);
    }
}
