/*
 * Sends the quote screen's two requests as POSTs through HttpClient, showing a progress indicator
 * and tagging each request with the view's network tag. save posts the whole ProductRecordBean.
 * editOrderReportPrice wraps the quote lines in a map under editChanceProductDTOList. Both parse
 * the response as Response<ProductRecordBean> and pass its data to saveSuccess, so the view
 * handles the result the same way for either path.
 */
package com.brarerix.crm.product.certain_report_price;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.crm.model.ProductRecordBean;
import com.brarerix.crm.model.ProductRecordListBean;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Title:CertainReportPricePresenter
 */
public class CertainReportPricePresenter extends BasePresenterImpl<CertainReportPriceContract.View> implements CertainReportPriceContract.Presenter {
    @Override
    public void save(ProductRecordBean bean) {
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<ProductRecordBean>>() {
                }.getType(),
                (request, response) -> mView.saveSuccess(response.getData()))
                .url("https://api.crm.example/api-crm-deal/v1/crm/deal/saveProductPriceDraft")
                .showProgress(mView.getContext())
                .post(bean);
    }

    @Override
    public void editOrderReportPrice(List<ProductRecordListBean> queryOrderQuoteVOList) {
        // The quote list is sent under the single key editChanceProductDTOList rather than as a
        // bare array.
        Map<String, Object> map = new HashMap<>();
        map.put("editChanceProductDTOList", queryOrderQuoteVOList);

        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<ProductRecordBean>>() {
                }.getType(),
                (request, response) -> mView.saveSuccess(response.getData()))
                .url("https://api.crm.example/api-crm-deal/v1/crm/deal/editChanceProductPrice")
                .showProgress(mView.getContext())
                .post(map);
    }
}
