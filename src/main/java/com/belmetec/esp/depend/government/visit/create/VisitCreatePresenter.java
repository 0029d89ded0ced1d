/*
 * Sends the visit-creation screen's two network calls and hands each parsed result to the attached
 * view. Both use the view's net tag and a Gson TypeToken of the Response wrapper, so the body is
 * parsed into the matching generic type.
 */
package com.belmetec.esp.depend.government.visit.create;

import com.belmetec.esp.EspUrl;
import com.belmetec.esp.blow_whistle.model.ProjectBean;
import com.belmetec.esp.depend.government.visit.model.request.AddVisityDTO;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.callback.OnSuccessListener;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class VisitCreatePresenter extends BasePresenterImpl<VisitCreateContract.View>
                                    implements VisitCreateContract.Presenter {


    @Override
    public void requestCreate(AddVisityDTO addVisityDTO) {
        // Posts the DTO as the request body with a progress indicator on the view's context; only
        // the success path is handled here, passing the returned string to the view.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<String>>() {}.getType(), new OnSuccessListener<Response<String>>() {
            @Override
            public void success(Request request, Response<String> response) {
                mView.requestCreateSuccess(response.getData());
            }
        }).showProgress(mView.getContext())
                .url(EspUrl.ADD_VISIT)
                .post(addVisityDTO);
    }

    @Override
    public void requestProjectListByCompanyId(String companyId) {
        // The company id is appended as a path segment, so "abc" yields
        // MATTER_CONNECT_PROJECT_LIST + "/abc"; this request shows no progress indicator.
        String url = EspUrl.MATTER_CONNECT_PROJECT_LIST + "/"+companyId;
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<ProjectBean>>>() {
        }.getType(), (request, response) -> mView.requestProjectListByCompanyIdSuccess(response.getData()))
                .url(url)
                .get();
    }
}
