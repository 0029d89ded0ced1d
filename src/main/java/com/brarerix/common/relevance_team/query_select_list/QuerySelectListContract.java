/*
 * Pairs the presenter call that takes the team ids to look up with the view callback that receives
 * the resolved team records.
 */
package com.brarerix.common.relevance_team.query_select_list;

import com.brarerix.common.relevance_team.model.result.SubordinateTeamInfo;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.List;

/**
 * Description:  using with QuerySelectListPresenter
 * Used as Interface
 */
public class QuerySelectListContract {

    interface View extends BaseView {

        void querySubordinateTeamSuccess(List<SubordinateTeamInfo> list);

    }

    interface Presenter extends BasePresenter<View> {

        void querySubordinateTeam(List<Long> list);

    }
}
