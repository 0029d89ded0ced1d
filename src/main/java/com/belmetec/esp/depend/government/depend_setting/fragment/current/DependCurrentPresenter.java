/*
 * Posts a paging request for the current list. On success it passes the parsed data to the view;
 * on failure it calls the view's failure callback. The refresh layout is handed to the HTTP helper
 * along with the request.
 */
package com.belmetec.esp.depend.government.depend_setting.fragment.current;

import com.belmetec.esp.EspUrl;
import com.belmetec.esp.depend.government.depend_setting.model.request.DependCurrentListDTO;
import com.belmetec.esp.depend.government.depend_setting.model.result.DependCurrentListVO;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.reflect.Type;

public class DependCurrentPresenter extends BasePresenterImpl<DependCurrentContract.View> implements DependCurrentContract.Presenter {
    @Override
    public void requestList(DependCurrentListDTO dependCurrentListDTO, SmartRefreshLayout mRefreshLayout) {
        // The type token keeps the full generic type Response<DependCurrentListVO> so the response
        // can be parsed into the list data.
        Type type = new TypeToken<Response<DependCurrentListVO>>() {
        }.getType();
        // The network tag comes from the view, and only the data part of the response reaches
        // requestListSuccess.
        HttpClient.request(mView.getNetTag(), type, (request, response) -> mView.requestListSuccess(response.getData()))
                .onFailure(httpFailure -> {
                    mView.requestListFailure();
                }).url(EspUrl.DEPEND_CURRENT_LIST)
                .post(dependCurrentListDTO, mRefreshLayout);
    }

}
