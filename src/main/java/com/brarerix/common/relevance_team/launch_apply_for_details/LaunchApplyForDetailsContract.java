/*
 * Pairs the application-details screen with its presenter: the presenter fetches a team's main
 * admin by team id, and the view receives the result through a single success callback.
 */
package com.brarerix.common.relevance_team.launch_apply_for_details;

import com.brarerix.base.model.TeamMasterAdminBean;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

/**
 * <pre>
 *     desc  : 申请发起-申请详情
 * </pre>
 */
public class LaunchApplyForDetailsContract {

    interface View extends BaseView {
        /**
         * 获取主负责人信息
         *
         * @param bean
         */
        void requestTeamMasterAdminSuccess(TeamMasterAdminBean bean);

    }

    interface Presenter extends BasePresenter<View> {
        /**
         * 获取主负责人信息
         *
         * @param teamId 团队ID
         */
        void requestTeamMasterAdmin(String teamId);
    }

}
