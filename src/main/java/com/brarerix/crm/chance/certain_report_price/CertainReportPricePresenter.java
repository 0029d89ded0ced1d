/*
 * Sends the quote record as a POST body through HttpClient, tagged with the view's network tag and
 * with showProgress given the view's context. It parses the response as
 * Response<ProductRecordBean> and passes its data to saveSuccess. Only the success callback is
 * handled here.
 */
package com.brarerix.crm.chance.certain_report_price;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.crm.model.ProductRecordBean;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class CertainReportPricePresenter extends BasePresenterImpl<CertainReportPriceContract.View> implements CertainReportPriceContract.Presenter{
    @Override
    public void save(ProductRecordBean recordBean) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<ProductRecordBean>>() {}.getType(), (request, response) -> {
            mView.saveSuccess(response.getData());
        }).url("https://api.example/api-crm-deal/v1/crm/deal/saveProductPriceDraft")
                .showProgress(mView.getContext())
                .post(recordBean);
    }
}
