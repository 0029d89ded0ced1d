/*
 * Sends the order list query and the type lookups for the list screen, and reports results back to
 * its view. Each call runs asynchronously through HttpClient or CRMUtils, and the view receives
 * success, failure or type-list callbacks.
 */
package com.brarerix.crm.order.order_manage;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.model.request.order.OrderManageListDTO;
import com.brarerix.crm.model.result.order.OrderManageListVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

/**
 * 订单管理-订单列表
 */

public class OrderManagePresenter extends BasePresenterImpl<OrderManageContract.View> implements OrderManageContract.Presenter {


    @Override
    public void requestList(boolean isRefresh, boolean isShowProgress, OrderManageListDTO requestParams) {
        // Posts the request and forwards response.getData(), which the view treats null-safely,
        // along with isRefresh; failures only call requestListFailure.
        Request request = HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<OrderManageListVO>>() {}.getType(),
                (req, response) -> {
                    mView.requestListSuccess(isRefresh, response.getData());
                }).
                onFailure((failure) ->{
                    mView.requestListFailure();
                }).
                url("https://crm-api.example/api-crm-deal/v1/crm/deal/queryOrderList");
        // The progress dialog is attached only when the caller asked for it, as on first load and
        // filter changes but not on typing or pull gestures.
        if (isShowProgress) {
            request.showProgress(mView.getContext());
        }
        request.post(requestParams);

    }

    @Override
    public void queryAllType(String code) {
        // Delegates the lookup to CRMUtils and tags the result with the same code before passing
        // it to the view.
        CRMUtils.querySelectType(
                mView.getContext(),
                mView.getNetTag(),
                code,
                typeModels -> mView.queryTypeListSuccess(code, typeModels));
    }
}
