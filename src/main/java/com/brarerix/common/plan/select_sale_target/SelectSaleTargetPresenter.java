/*
 * Fetches the sales target groups with a GET request, always showing a progress dialog, and passes
 * the response data to the view's querySaleTargetSuccess.
 */
package com.brarerix.common.plan.select_sale_target;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.common.plan.model.result.SaleTargetBean;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class SelectSaleTargetPresenter extends BasePresenterImpl<SelectSaleTargetContract.View> implements SelectSaleTargetContract.Presenter {

    @Override
    public void querySaleTarget() {
        // The response data, which may be null, goes straight to the view. The view treats null or
        // an empty list as no groups and keeps only the not-linked entry.
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<List<SaleTargetBean>>>() {
                }.getType(),
                (request, response) -> mView.querySaleTargetSuccess(response.getData()))
                .showProgress(mView.getContext())
                .url("https://api.crm-backend.example/api-crm-plan/v1/crm/plan/salesTarget/searchMenu")
                .get();
    }
}
