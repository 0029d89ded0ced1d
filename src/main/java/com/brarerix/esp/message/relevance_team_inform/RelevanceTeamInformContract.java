/*
 * Pairs the related-team notice screen with its presenter: the view receives one page of notices,
 * and the presenter fetches a given page, handing the refresh layout on to the request.
 */
package com.brarerix.esp.message.relevance_team_inform;

import com.brarerix.base.model.PageVO;
import com.brarerix.esp.model.message.RelevanceTeamInform;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RelevanceTeamInformContract {

    interface View extends BaseView{
        void informListSuccess(PageVO<RelevanceTeamInform> informPageVO);
    }

    interface Presenter extends BasePresenter<View>{
        void getInformList(int pageNum, SmartRefreshLayout refreshLayout);
    }
}
