/*
 * Fetches one page of child customers for a given parent id and hands the decoded data back to the
 * view together with the caller's refresh flag. The request is a GET with a fixed page size of 10
 * scoped to the current company, and a progress dialog is shown only on request.
 */
package com.brarerix.crm.consumer_manage.detail_down_customer_fragment;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.crm.model.result.consumer_manage.ConsumerManageVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class DownCustomerListPresenter extends BasePresenterImpl<DownCustomerListContract.View> implements DownCustomerListContract.Presenter {

    @Override
    public void requestList(boolean isRefresh, boolean showProgress, String customerId, int page) {
        // An anonymous TypeToken subclass keeps the generic type Response<ConsumerManageVO> so the
        // client can decode the nested data.
        Type type = new TypeToken<Response<ConsumerManageVO>>() {
        }.getType();

        // The callback passes response.getData() straight to the view, which handles a null
        // result.
        Request request = HttpClient.request(mView.getNetTag(), type,
                (request1, response) -> mView.requestListSuccess(isRefresh, response.getData()))
                .url("https://api.example/api-crm-customer/v1/crm/customer/selectServantCustomerList")
                .param("customerParentId", customerId)// 父级客户id
                .param("teamId", SharedUtils.getCompanyId())// 当前公司ID
                .param("customerName", "")// 客户名称
                .param("page", page)
                .param("limit", 10);

        // The progress dialog is attached before get() is called, so it covers the whole request.
        if (showProgress) {
            request.showProgress(mView.getContext());
        }

        request.get();
    }
}
