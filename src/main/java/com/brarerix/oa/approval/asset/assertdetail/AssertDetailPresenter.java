/*
 * Sends one GET request per detail kind through HttpClient, tagged with the view's network tag so
 * requests can be tied to that view. Each response is parsed into a Response wrapping the matching
 * bean. The handler unwraps it with getData and passes the bean to the view's success callback for
 * that kind. Neither method calls onDetailFailure.
 */
package com.brarerix.oa.approval.asset.assertdetail;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class AssertDetailPresenter extends BasePresenterImpl<AssertDetailConstract.View> implements AssertDetailConstract.Presenter{

    @Override
    public void getAssertData(String url, String assertID) {
        // The anonymous TypeToken subclass keeps the full generic type
        // Response<AssertDetailBeanNew> at runtime, which a plain class literal would lose to
        // erasure.
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<AssertDetailBeanNew>>() {
                }.getType(),
                (request, response) -> {
                    AssertDetailBeanNew bean = response.getData();
                    mView.onAssertDetailSuccess(bean);
                }).url(url)
                .get(assertID);
    }

    @Override
    public void getConsumableData(String url, String consumableID) {
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<ConsumeDetailBean>>() {
                }.getType(),
                (request, response) -> {
                    ConsumeDetailBean bean = response.getData();
                    mView.onConsumeDetailSuccess(bean);
                }).url(url)
                .get(consumableID);
    }
}
