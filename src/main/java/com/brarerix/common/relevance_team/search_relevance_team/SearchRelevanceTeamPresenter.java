/*
 * Posts the search request to the team query endpoint and hands the response data, which may be
 * null, to the view's searchSuccess. The request is tagged with the view's net tag, and the
 * refresh layout is passed to the post call together with the request.
 */
package com.brarerix.common.relevance_team.search_relevance_team;

import com.brarerix.base.model.PageVO;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.common.join_team.model.request.SearchTeamDTO;
import com.brarerix.common.model.result.TeamInfo;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchRelevanceTeamPresenter extends BasePresenterImpl<SearchRelevanceTeamContract.View> implements SearchRelevanceTeamContract.Presenter {

    @Override
    public void search(SearchTeamDTO request, SmartRefreshLayout smartRefreshLayout) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<PageVO<TeamInfo>>>() {
                }.getType(), (code, response) -> mView.searchSuccess(response.getData()))
                .url("https://api.example/api-sso/api/team/queryPage")
                .post(request, smartRefreshLayout);
    }

}
