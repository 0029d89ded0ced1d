/*
 * Fetches the industry list from the backend and passes the parsed payload to the view.
 */
package com.brarerix.hrm.recruitment_management.enterprise_recruitment;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.hrm.model.SelectIndustryVO;
import com.brarerix.hrm.model.recruit.SelectIndustryDTO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class SelectIndustryPresenter extends BasePresenterImpl<SelectIndustryContract.View> implements SelectIndustryContract.Presenter {


    @Override
    public void requestList(boolean first, SelectIndustryDTO model) {
        // The request is tagged with the view's net tag; the TypeToken gives the full generic type
        // Response<SelectIndustryVO> so the body parses into it, and the DTO is sent as the POST
        // body.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<SelectIndustryVO>>() {
                }.getType(),
                (request, response) -> {
                    mView.requestListSuccess(response.getData());
                })
                .url("https://hrm-api.example/api-hrm-employ/v1/dictionary/industry/searchIndustry")
                .post(model);
    }
}
