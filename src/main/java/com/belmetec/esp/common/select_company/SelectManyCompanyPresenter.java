/*
 * Sends one company-list page request and routes the outcome to the view: on success it passes the
 * response data, which may be null, to requestListSuccess, and on failure it calls
 * requestListFailure.
 */
package com.belmetec.esp.common.select_company;

import com.belmetec.esp.EspUrl;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SelectManyCompanyPresenter extends BasePresenterImpl<SelectManyCompanyContract.View>
        implements SelectManyCompanyContract.Presenter {

    @Override
    public void requestList(SelectManyCompanyDTO dto, SmartRefreshLayout refreshLayout, boolean isFirst) {
        // The empty anonymous TypeToken subclass keeps the generic type
        // Response<SelectManyCompanyVO> at runtime, so Gson can parse the body into it.
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<SelectManyCompanyVO>>() {
        }.getType(), (request1, response) -> {
            mView.requestListSuccess(response.getData());
        });
        if (isFirst) {
            request.showProgress(mView.getContext());
        }
        request.onFailure(httpFailure -> mView.requestListFailure())
                .url(EspUrl.COMPANY_LIST)
                .post(dto, refreshLayout);
    }

}
