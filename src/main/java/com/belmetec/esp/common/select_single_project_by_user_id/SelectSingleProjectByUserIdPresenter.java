/*
 * Fetches the projects for a user and team by posting the DTO as the request body, then hands the
 * list or the failure to the view.
 */
package com.belmetec.esp.common.select_single_project_by_user_id;

import com.belmetec.esp.EspUrl;
import com.belmetec.esp.blow_whistle.model.ProjectBean;
import com.belmetec.esp.common.select_single_project_by_company_id.SelectSingleProjectByUserIdDTO;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class SelectSingleProjectByUserIdPresenter extends BasePresenterImpl<SelectSingleProjectByUserIdContract.View>
        implements SelectSingleProjectByUserIdContract.Presenter {
    @Override
    public void requestList(SelectSingleProjectByUserIdDTO dto) {
        // The TypeToken subclass preserves the full generic type at runtime, so the reply parses
        // into a Response holding a list of ProjectBean objects.
        Type type = new TypeToken<Response<List<ProjectBean>>>() {
        }.getType();
        HttpClient.request(mView.getNetTag(), type, (request, response) -> {
            // The parsed data goes straight to the view; a null or empty list is passed on as it
            // is.
            mView.requestListSuccess(response.getData());
        }).onFailure(failure -> {
            mView.requestListFailure();
        }).url(EspUrl.PROJECT_LIST_BY_TEAM_ID_AND_USER_ID).post(dto);
    }
}
