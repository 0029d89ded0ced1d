/*
 * Pairs the team-list view callback with the presenter call that loads the current user's teams
 * for the team picker.
 */
package com.brarerix.common.business_card.choose_team;

import com.brarerix.common.model.result.ChooseTeamResult;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.List;

public class ChooseCompanyContract {

    interface View extends BaseView {
        void queryMyTeamData(List<ChooseTeamResult> result);
    }

    interface Presenter extends BasePresenter<View> {
        void queryMyTeamData();
    }

}
