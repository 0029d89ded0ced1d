/*
 * Pairs the list screen with its presenter: the presenter takes a page query plus the refresh
 * layout, and reports the decoded page back through applyForListSuccess.
 */
package com.brarerix.common.relevance_team.relevance_team_apply_for;

import com.brarerix.base.model.PageVO;
import com.brarerix.common.relevance_team.model.TeamAssociatedBean;
import com.brarerix.common.relevance_team.model.request.ApplyForRecordDTO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RelevanceTeamApplyForContract {

    interface View extends BaseView {

        void applyForListSuccess(PageVO<TeamAssociatedBean> data);

    }

    interface Presenter extends BasePresenter<RelevanceTeamApplyForContract.View> {

        /**
         * isShowProgress decides whether a progress dialog is attached to the request.
         */
        void getApplyForList(ApplyForRecordDTO bean, SmartRefreshLayout layout, boolean isShowProgress);

    }
}
