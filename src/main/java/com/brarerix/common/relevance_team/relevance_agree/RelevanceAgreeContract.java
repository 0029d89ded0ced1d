/*
 * Pairs the accept request, which the presenter sends from a RelevanceTeamHandleDTO, with the view
 * callback that runs once the server answers and carries no data.
 */
package com.brarerix.common.relevance_team.relevance_agree;

import com.brarerix.common.relevance_team.model.request.RelevanceTeamHandleDTO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

/**
 * Description:  using with RelevanceAgreePresenter
 * Used as Interface
 */
public class RelevanceAgreeContract {

    interface View extends BaseView {

        void relevanceTeamHandleSuccess();
    }

    interface Presenter extends BasePresenter<View> {

        void relevanceTeamHandle(RelevanceTeamHandleDTO dto);


    }
}
