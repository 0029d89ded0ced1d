/*
 * Sends the card holder's three network calls through HttpClient, each tagged with the view's
 * network tag, and hands the parsed data back to the View method of the same name. The two queries
 * are GETs whose responses are parsed as a list of card results; the delete is a POST with form
 * parameters. The current user id from SharedUtils goes into every request.
 */
package com.brarerix.common.business_card.business_card_holder_new;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.common.model.result.QueryMyCardCaseResult;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * @Description: 新版名片夹Presenter
 * <p>
 * 1. 查询我的名片夹数据
 * 2. 模糊查询
 * </p>
 */
public class BusinessCardHolderNewPresenter extends BasePresenterImpl<BusinessCardHolderNewContract.View>
        implements BusinessCardHolderNewContract.Presenter {


    @Override
    public void queryMyNewCardCase() {
        // The anonymous TypeToken keeps the generic list type, so the response body can be parsed
        // into typed card results.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<QueryMyCardCaseResult>>>() {
        }.getType(), (request, response) -> mView.queryMyNewCardCase(response.getData()))
                .url("https://api.service.example/api-sso/v1/card/queryMyNewCardCase")
                .showProgress(mView.getContext())
                .get(SharedUtils.getUserId());
    }

    @Override
    public void queryMyCardCaseDataLike(String key) {
        // Shows no progress dialog, unlike the other two calls; the activity sends this query on
        // each edit of the search box.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<QueryMyCardCaseResult>>>() {
        }.getType(), (request, response) -> mView.queryMyCardCaseDataLike(response.getData()))
                .url("https://api.service.example/api-sso/v1/card/queryMyCardCaseDataLike")
                .get(key, SharedUtils.getUserId(), "1");
    }

    @Override
    public void deleteMyCardCaseAndCardCaseNewData(Long cardId, int position) {
        // position is not sent to the server; the lambda captures it and returns it unchanged to
        // the view.
        HttpClient.request(mView.getNetTag(), (request, response) -> mView.deleteMyCardCaseAndCardCaseNewData(position))
                .url("https://api.service.example/api-sso/v1/card/deleteMyCardCaseAndCardCaseNewData")
                .showProgress(mView.getContext())
                .param("cardId", cardId)
                .param("createBy", SharedUtils.getUserId())
                .param("delType", 1)
                .post(null);
    }
}
