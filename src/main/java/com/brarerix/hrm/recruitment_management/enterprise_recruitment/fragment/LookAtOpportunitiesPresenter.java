/*
 * Posts the job list DTO to the employment job list endpoint and passes the parsed page to the
 * view, together with the refresh flag it was called with.
 */
package com.brarerix.hrm.recruitment_management.enterprise_recruitment.fragment;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.callback.OnSuccessListener;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.hrm.model.request.SeeOpportunityListDTO;
import com.brarerix.hrm.model.result.SeeOpportunityListVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class LookAtOpportunitiesPresenter extends BasePresenterImpl<LookAtOpportunitiesListContract.View>
        implements LookAtOpportunitiesListContract.Presenter {


    @Override
    public void requestList(boolean isRefresh, boolean loading, SeeOpportunityListDTO dto) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<SeeOpportunityListVO>>(){}.getType(), (OnSuccessListener<Response<SeeOpportunityListVO>>) (request, response) -> {
            // The TypeToken keeps the generic type, so the body parses as a Response of
            // SeeOpportunityListVO. isRefresh is captured by the lambda, so the view can tell
            // replace from append even if its page counter has moved since the request.
            mView.requestListSuccess(isRefresh, response.getData());
        }).url("https://api.example/api-hrm-employ/v1/hrm/employJob/list").post(dto);
    }
}
