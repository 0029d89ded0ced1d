/*
 * Posts the list request to EspUrl.SERVICE_LIST and passes the outcome to the view. The response
 * is parsed as Response<DependEvaluationListVO>, and only its data part, which may be null,
 * reaches requestListSuccess. Any HttpFailure becomes a requestListFailure call with no details.
 * The view's net tag and the refresh layout go to HttpClient along with the DTO.
 */
package com.belmetec.esp.depend.company.evaluate;

import com.belmetec.esp.EspUrl;
import com.belmetec.esp.depend.company.evaluate.model.requst.DependEvaluationListDTO;
import com.belmetec.esp.depend.company.evaluate.model.result.DependEvaluationListVO;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.HttpFailure;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 服务评价
 */
public class ServiceEvaluationPresenter extends BasePresenterImpl<ServiceEvaluationContract.View> implements ServiceEvaluationContract.Presenter {

    @Override
    public void requestList(DependEvaluationListDTO dto, SmartRefreshLayout refreshLayout) {
        // The anonymous TypeToken subclass keeps the generic type at runtime, so Gson can parse
        // the nested VO inside Response.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<DependEvaluationListVO>>() {
                }.getType(), (request1, response) -> {
                    mView.requestListSuccess(response.getData());
                })
                .onFailure((HttpFailure failure) -> {
                    mView.requestListFailure();
                })
                .url(EspUrl.SERVICE_LIST)
                .post(dto, refreshLayout);


    }


}
