/*
 * Sends three requests through HttpClient for the publish-moment view. Each request is tagged with
 * the view's network tag and shows a progress indicator on the view's context. sendData posts the
 * moment model and tells the view whether it succeeded or failed. The two detail lookups parse the
 * body into a typed Response and pass only its data to the view. The presenter keeps no state, and
 * every result returns through mView callbacks.
 */
package com.brarerix.esp.circle.publishmoment;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.HttpFailure;
import com.brarerix.base.network.callback.OnFailureListener;
import com.brarerix.base.network.callback.OnSuccessListener;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.common.firm.firm_newsmanage.FirmNewsBean;
import com.brarerix.crm.model.result.product.ProductDetailVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

public class PublishMomentPresenter extends BasePresenterImpl<PublishMomentConstract.View> implements PublishMomentConstract.Presenter {

    @Override
    public void sendData(PublishMomentModel model) {
        // The body is typed as Response<Object> because it is never read; only the arrival of a
        // successful response matters, and it triggers sendDataSuccess.
        HttpClient.request(this.mView.getNetTag(), new OnSuccessListener<Response<Object>>() {
            @Override
            public void success(Request request, Response<Object> response) {
                PublishMomentPresenter.this.mView.sendDataSuccess();
            }
        }).onFailure(new OnFailureListener() {
            @Override
            public void onFailure(HttpFailure failure) {
                PublishMomentPresenter.this.mView.sendDataFailure();
            }
        }).showProgress(this.mView.getContext())
                .url("https://api.example/api-social/v1/social/circle/addDynamicStateInfo")
                .post(model);
    }

    @Override
    public void requestInforDetailById(long id) {
        // The anonymous TypeToken subclass keeps the full generic type, so the body is parsed into
        // a FirmNewsItem rather than a raw map.
        HttpClient.request(this.mView.getNetTag(), new TypeToken<Response<FirmNewsBean.FirmNewsItem>>() {
                }.getType()
                , new OnSuccessListener<Response<FirmNewsBean.FirmNewsItem>>() {
                    @Override
                    public void success(Request request,
                                        Response<FirmNewsBean.FirmNewsItem> response) {
                        PublishMomentPresenter.this.mView.requestInforDetailSuccess(response.getData());
                    }
                }).url("https://api.example/api-firm/v1/base/getCompanyInformation").showProgress(this.mView.getContext()).param("id", Long.valueOf(id)).get();
    }

    @Override
    public void requestsProductDetailById(String id) {

        // The product id goes in a POST body under the key productId, unlike the news lookup,
        // which sends its id as a GET query parameter.
        Map map =new HashMap<>();
        map.put("productId",id);
        HttpClient.request(this.mView.getNetTag(), new TypeToken<Response<ProductDetailVO>>() {
              }.getType(),
                (request, response) ->
                        PublishMomentPresenter.this.mView.requestProductDetailSuccess(response.getData())
        ).url("https://api.example/api-crm-deal/v1/crm/deal/queryProductDetails").showProgress(this.mView.getContext())
                .post(map);
    }
}
