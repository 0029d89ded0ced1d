/*
 * Fetches the team's member info with a GET request. It sends the company id from shared storage
 * as teamId, shows a progress indicator, and passes response.getData() to the view's query. The
 * Gson TypeToken keeps the full generic type Response<QueryMyTeamMemberResult> so the body can be
 * parsed into that nested type.
 */
package com.brarerix.common.market.me;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.common.model.result.QueryMyTeamMemberResult;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

/**
 * <b>功能描述：</b>我的会员P层<br>
 */
public class MemberMePresenter extends BasePresenterImpl<MemberMeContract.View> implements MemberMeContract.Presenter {
    @Override
    public void query() {
        HttpClient
                .request(mView.getNetTag(), new TypeToken<Response<QueryMyTeamMemberResult>>() {
                }.getType(),
                        (request, response) ->
                                mView.query(response.getData()))
                .url("https://api.member-service.example/api-member/v1/member/myteam/queryTeamMemberInfo")
                .showProgress(mView.getContext())
                .param("teamId", SharedUtils.getCompanyId())
                .get();
    }
}
