/*
 * Declares the view and presenter roles for the team-name search screen: the presenter's search
 * takes a request plus the refresh layout, and the view receives the resulting page through
 * searchSuccess.
 */
package com.brarerix.common.join_team.searchteambyname;

import com.brarerix.base.model.PageVO;
import com.brarerix.common.join_team.model.request.SearchTeamDTO;
import com.brarerix.common.model.result.TeamInfo;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

class SearchTeamByNameContract {

    interface View extends BaseView {
        void searchSuccess(PageVO<TeamInfo> resultBean);
    }

    interface Presenter extends BasePresenter<View> {
        void search(SearchTeamDTO searchTeamDTO, SmartRefreshLayout refreshLayout);
    }
}
