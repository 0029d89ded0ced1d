/*
 * Sends the list request for the matter fragment. The DTO is posted to the company matter list
 * endpoint with the refresh layout passed along, and the Response wrapper is parsed through a Gson
 * TypeToken.
 */
package com.belmetec.esp.depend.government.depend_corporation.detail.fragment.CompanyMatter;

import com.belmetec.esp.EspUrl;
import com.belmetec.esp.depend.government.depend_corporation.model.request.CompanyMatterDTO;
import com.belmetec.esp.depend.government.depend_corporation.model.result.CompanyMatterListVO;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CompanyMatterPresenter extends BasePresenterImpl<CompanyMatterContract.View> implements
        CompanyMatterContract.Presenter {

    @Override
    public void requestList(CompanyMatterDTO dto, SmartRefreshLayout refreshLayout) {
        // Success passes response.getData(), which may be null, to requestListSuccess, which
        // checks for null. A failure calls requestListFailure to undo the page change.
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<CompanyMatterListVO>>() {
                }.getType(),
                (request, response) -> mView.requestListSuccess(response.getData()))
                .onFailure(failure -> mView.requestListFailure())
                .url(EspUrl.COMPANY_MATTER_LIST)
                .post(dto, refreshLayout);
    }
}
