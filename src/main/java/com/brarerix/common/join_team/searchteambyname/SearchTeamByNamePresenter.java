/*
 * Posts the search request to the team query-page endpoint under the view's network tag and passes
 * the parsed page data straight to the view's searchSuccess. The refresh layout is handed to the
 * post call along with the body, and no result handling happens here.
 */
package com.brarerix.common.join_team.searchteambyname;

import com.brarerix.base.model.PageVO;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.common.join_team.model.request.SearchTeamDTO;
import com.brarerix.common.model.result.TeamInfo;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchTeamByNamePresenter extends BasePresenterImpl<SearchTeamByNameContract.View> implements SearchTeamByNameContract.Presenter {

    @Override
    public void search(SearchTeamDTO searchTeamDTO, SmartRefreshLayout refreshLayout) {
        // The TypeToken makes the HTTP helper parse the reply as a Response wrapping a PageVO of
        // TeamInfo; only its data part reaches the view, and searchSuccess handles it being null.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<PageVO<TeamInfo>>>() {
                }.getType(),
                (request, response) -> mView.searchSuccess(response.getData()))
                .url("https://api.example/api-sso/api/team/queryPage")
                .post(searchTeamDTO, refreshLayout);

    }
}
