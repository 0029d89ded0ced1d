/*
 * Sends the served-company page request to the list endpoint and routes the result back to the
 * view. Parsed data goes to requestListSuccess and failures go to requestListFailure, and the
 * refresh layout is passed along with the post body.
 */
package com.belmetec.esp.depend.government.depend_corporation;

import com.belmetec.esp.EspUrl;
import com.belmetec.esp.depend.government.depend_corporation.model.request.DependCorporationListDTO;
import com.belmetec.esp.depend.government.depend_corporation.model.result.DependCorporationListVO;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 服务企业-P层
 */
public class DependCorporationPresenter extends BasePresenterImpl<DependCorporationContract.View>
        implements DependCorporationContract.Presenter {

    @Override
    public void requestList(DependCorporationListDTO listDTO, SmartRefreshLayout srl, boolean isShowProgress) {
        Request request = HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<DependCorporationListVO>>() {}.getType(), (request1, response) -> {
                    // getData may be null. The view treats a null result as no new rows, with
                    // load-more off.
                    mView.requestListSuccess(response.getData());
                });

        // Only the first load sets this flag; every other load skips the progress indicator.
        if (isShowProgress) {
            request.showProgress(mView.getContext());
        }

        // On failure the view steps mPage back, so the page that failed is requested again on the
        // next load-more.
        request.onFailure((httpFailure -> {
                    mView.requestListFailure();
                })
        ).url(EspUrl.DEPEND_COMPANY).post(listDTO, srl);
    }
}
