/*
 * MVP contract for the unit picker: the presenter requests units by team id and role type, and the
 * view receives the list, or null on failure, through requestListSuccess.
 */
package com.belmetec.esp.common.select_lead_unit_by_team_id_and_role_type;

import com.belmetec.esp.common.result_model.LeadUnitByTeamIdAndRoleTypeBean;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.List;

/**
 * 选择单位（部门）
 */

public class SelectLeadUnitByTeamIdAndRoleTypeContract {

    interface View extends BaseView{

        void requestListSuccess(List<LeadUnitByTeamIdAndRoleTypeBean> list);
    }

    interface Presenter extends BasePresenter<View> {


        void requestList(String teamId, String roleType);
    }
}
