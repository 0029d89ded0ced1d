/*
 * MVP contract for the relevance-team screen: the activity asks the presenter for member or
 * department data for a list of team ids, and the presenter hands the resulting RelevanceTeamBean
 * list back through getManyTeamMagSuccess.
 */
package com.brarerix.common.organization_chart.relevance_team.many_team_relevance_team;

import com.brarerix.common.organization_chart.model.result.RelevanceTeamBean;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.ArrayList;
import java.util.List;

public class ManyTeamRelevanceTeamContract {

    interface View extends BaseView {

        /**
         * The activity loops over this list without a null check, so it is expected to be
         * non-null.
         */
        void getManyTeamMagSuccess(ArrayList<RelevanceTeamBean> data);

    }

    interface Presenter extends BasePresenter<View> {

        /**
         * 获取多个关联企业当前团队员工消息
         * @param teamIdList
         */
        void getManyTeamOfMember(List<Long> teamIdList);

        /**
         * 获取多个关联企业的部门
         * @param teamIdList
         */
        void getManyTeamOfDept(List<Long> teamIdList);

    }
}
