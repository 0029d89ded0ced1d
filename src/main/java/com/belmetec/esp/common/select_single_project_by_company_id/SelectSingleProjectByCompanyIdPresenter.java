/*
 * Fetches the project list for a team id with a GET request and hands the outcome to the view.
 */
package com.belmetec.esp.common.select_single_project_by_company_id;

import com.belmetec.esp.EspUrl;
import com.belmetec.esp.blow_whistle.model.ProjectBean;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class SelectSingleProjectByCompanyIdPresenter extends BasePresenterImpl<SelectSingleProjectByCompanyIdContract.View> implements SelectSingleProjectByCompanyIdContract.Presenter {
    @Override
    public void requestList(String teamId) {
        // The anonymous TypeToken subclass keeps the generic type Response<List<ProjectBean>> at
        // runtime. A plain class literal could not express that type, so this lets the reply be
        // parsed into project objects.
        Type type = new TypeToken<Response<List<ProjectBean>>>() {
        }.getType();
        HttpClient.request(mView.getNetTag(), type, (request, response) -> {
            // The response data goes to the view as it is; an empty or null list is not filtered
            // here.
            mView.requestListSuccess(response.getData());
        }).onFailure(failure -> {
            mView.requestListFailure();
        }).url(EspUrl.MATTER_CONNECT_PROJECT_LIST).get(teamId);
    }
}
