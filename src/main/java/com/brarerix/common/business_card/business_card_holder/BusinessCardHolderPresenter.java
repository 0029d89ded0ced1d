/*
 * Sends the card holder's three server requests and passes each result to the view. Every request
 * is tagged with the view's network tag, and its callback calls the matching view method. The list
 * and delete requests show a progress indicator; the search request does not. The current user id
 * comes from SharedUtils on every call.
 */
package com.brarerix.common.business_card.business_card_holder;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.common.model.result.QueryMyCardCaseResult;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class BusinessCardHolderPresenter extends BasePresenterImpl<BusinessCardHolderContract.View> implements BusinessCardHolderContract.Presenter {

    @Override
    public void queryMyCardCaseDataLike(String input) {
        // The TypeToken tells HttpClient to parse the body as a Response that wraps a list of
        // cards.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<QueryMyCardCaseResult>>>() {
        }.getType(), (request, response) -> {
            mView.queryMyCardCaseDataLike(response.getData());
        })
                .url("https://api.example/api-sso/v1/card/queryMyCardCaseDataLike")
                .get(input, SharedUtils.getUserId(), "0");
    }

    @Override
    public void queryMyCardCase() {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<QueryMyCardCaseResult>>>() {
        }.getType(), (req, resData) -> {
            mView.queryMyCardCase(resData.getData());
        }).url("https://api.example/api-sso/v1/card/queryMyCardCase")
                .showProgress(mView.getContext())
                .get(SharedUtils.getUserId());
    }

    @Override
    public void deleteMyCardCaseAndCardCaseNewData(Long cardId, int adapterPosition) {
        // The callback hands back the index captured when the request was made; the view uses it
        // to find the card id it recorded.
        HttpClient.request(mView.getNetTag(), (req, res) -> {
            mView.deleteMyCardCaseAndCardCaseNewData(adapterPosition);
        }).url("https://api.example/api-sso/v1/card/deleteMyCardCaseAndCardCaseNewData")
                .showProgress(mView.getContext())
                .param("cardId", cardId)
                .param("createBy", SharedUtils.getUserId())
                .param("delType", 0)
                .post(null);
    }


}
