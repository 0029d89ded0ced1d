/*
 * Fetches the departments of one company, filtered by name, and passes the list to the view.
 */
package com.belmetec.esp.blow_whistle.select_host;

import com.belmetec.esp.EspUrl;
import com.belmetec.esp.blow_whistle.model.AssistingDeptBean;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class SelectHostPresenter extends BasePresenterImpl<SelectHostContract.View> implements SelectHostContract.Presenter {

    @Override
    public void requestList(String companyId, String keyword) {

        Type type = new TypeToken<Response<List<AssistingDeptBean>>>(){}.getType();
        // The company id is added as a path segment, and the keyword is sent as the orgName
        // parameter. On failure the view receives null, which requestListSuccess handles like an
        // empty result, so the refresh spinner still stops and old rows are cleared.
        HttpClient.request(mView.getNetTag(), type,(request, response) -> mView.requestListSuccess(response.getData()))
                .onFailure(failure -> mView.requestListSuccess(null))
                .url(EspUrl.PROBLEM_MATTER_LIST_SET_UNDERTAKE_ORG_BY_TEAM_ID + "/" + companyId)
                .param("orgName", keyword)
                .get();
    }
}
