/*
 * Fetches the company list with a GET to COMPANY_LIST_SERVICE_MEMBER_BIND, passing teamId and
 * userId, and hands the response data to the view's requestListSuccess.
 */
package com.belmetec.esp.blow_whistle.select_company_service_member_bind;

import com.belmetec.esp.EspUrl;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class SelectCompanyServiceMemberBindPresenter extends BasePresenterImpl<SelectCompanyServiceMemberBindContract.View> implements SelectCompanyServiceMemberBindContract.Presenter {

    @Override
    public void requestList(String teamId, String userId) {
        // The anonymous TypeToken subclass keeps the full generic type, so the nested list can be
        // parsed. A class literal loses the element type through erasure.
        Type type = new TypeToken<Response<List<ServiceMemberBindCompanyInfoBean>>>() {
        }.getType();
        HttpClient.request(mView.getNetTag(),
                type,
                (request, response) -> mView.requestListSuccess(response.getData()))
                .url(EspUrl.COMPANY_LIST_SERVICE_MEMBER_BIND)
                .get(teamId, userId);
    }
}
