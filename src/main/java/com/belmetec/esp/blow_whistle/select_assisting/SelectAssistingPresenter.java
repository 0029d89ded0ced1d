/*
 * Loads assisting departments over HTTP for the selection screen. Each request shows a progress
 * indicator, and on success passes response.getData() unchanged to requestDataSuccess, which
 * accepts null or empty lists.
 */
package com.belmetec.esp.blow_whistle.select_assisting;

import com.belmetec.esp.EspUrl;
import com.belmetec.esp.blow_whistle.model.AssistingDeptBean;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class SelectAssistingPresenter extends BasePresenterImpl<SelectAssistingContract.View> implements SelectAssistingContract.Presenter {

    @Override
    public void requestData(String problemType, String companyId) {
        // Mode 0 lookup: the query runs by problem type within a company, and problemType and
        // companyId are given to get in that order.
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<List<AssistingDeptBean>>>() {
                }.getType(),
                (request, response) -> mView.requestDataSuccess(response.getData()))
                .showProgress(mView.getContext())
                .url(EspUrl.ASSISTING_DEPT_BY_PROBLEM_TYPE)
                .get(problemType, companyId);
    }

    /**
     * Mode 1 lookup: it fetches the co-host organizations for a team.
     */
    @Override
    public void requestAddMatterCoHostList(String teamId) {
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<List<AssistingDeptBean>>>() {
                }.getType(),
                (request, response) -> mView.requestDataSuccess(response.getData()))
                .showProgress(mView.getContext())
                .url(EspUrl.PROBLEM_MATTER_LIST_SET_UNDERTAKE_ORG_BY_TEAM_ID + "/" + teamId)
                .param("orgName", null)
                .get();
    }
}
