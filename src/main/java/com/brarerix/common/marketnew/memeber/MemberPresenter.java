/*
 * Fetches team membership info with a GET request that shows a progress indicator, then passes the
 * response data, which may be null, straight to the view.
 */
package com.brarerix.common.marketnew.memeber;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class MemberPresenter extends BasePresenterImpl<MemberConstract.View> implements MemberConstract.Presenter{

    @Override
    public void query() {
        // The TypeToken keeps the generic type Response<QueryResult> at runtime so the response
        // can be parsed into that shape.
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<QueryResult>>() {
                }.getType(),
                (request, response) -> mView.querySuccess(response.getData())
        ).url("https://api.example/api-member/v1/member/myteam/queryTeamMemberInfo")
                .showProgress(mView.getContext())
                .get();
    }
}
