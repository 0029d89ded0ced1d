/*
 * Declares empty View and Presenter interfaces over the MVP base types, adding no methods.
 */
package com.brarerix.common.relevance_team.relevance_team_apply_for_details;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

/**
 * 团队关联申请详情
 */
public class RelevanceTeamApplyForDetailsContract {

    interface View extends BaseView {
    }

    /**
     * Binds BasePresenter's type parameter to the View above.
     */
    interface Presenter extends BasePresenter<View> {
    }
}
