/*
 * Pairs the search screen with its presenter: the presenter runs a paged team search for a
 * request, and the view gets the page back through searchSuccess.
 */
package com.brarerix.common.relevance_team.search_relevance_team;

import com.brarerix.base.model.PageVO;
import com.brarerix.common.join_team.model.request.SearchTeamDTO;
import com.brarerix.common.model.result.TeamInfo;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchRelevanceTeamContract {
    interface View extends BaseView {
        void searchSuccess(PageVO<TeamInfo> searchTeamResult);
    }

    interface Presenter extends BasePresenter<SearchRelevanceTeamContract.View> {
        void search(SearchTeamDTO request, SmartRefreshLayout smartRefreshLayout);
    }
}
