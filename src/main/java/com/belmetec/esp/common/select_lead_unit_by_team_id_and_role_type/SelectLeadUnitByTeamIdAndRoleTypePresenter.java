/*
 * Requests the units with a GET to EspUrl.PROBLEM_MATTER_LIST_LEAD_UNIT_BY_TEAM_ID_AND_ROLE_TYPE.
 * teamId and roleType are passed as arguments to get, and a progress indicator shows on the view's
 * context. Both the success handler and the failure handler call requestListSuccess, so the view
 * fills or clears its list through a single method.
 */
package com.belmetec.esp.common.select_lead_unit_by_team_id_and_role_type;

import com.belmetec.esp.EspUrl;
import com.belmetec.esp.common.result_model.LeadUnitByTeamIdAndRoleTypeBean;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.HttpFailure;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 选择单位（部门）
 */

public class SelectLeadUnitByTeamIdAndRoleTypePresenter extends BasePresenterImpl<SelectLeadUnitByTeamIdAndRoleTypeContract.View> implements SelectLeadUnitByTeamIdAndRoleTypeContract.Presenter {

    @Override
    public void requestList(String teamId, String roleType) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<LeadUnitByTeamIdAndRoleTypeBean>>>(){}.getType(), (request, response) -> {
            List<LeadUnitByTeamIdAndRoleTypeBean> list = response.getData();

            mView.requestListSuccess(list);
        })
                .onFailure((HttpFailure failure) -> {
                    // 返回空数据
                    mView.requestListSuccess(null);
                })
                .url(EspUrl.PROBLEM_MATTER_LIST_LEAD_UNIT_BY_TEAM_ID_AND_ROLE_TYPE).showProgress(mView.getContext())
                .get(teamId,roleType);
    }
}
