/*
 * Sends the business card screen's two network requests through HttpClient. Each request is tagged
 * with the view's network tag and shows progress in the view's context. The success results are
 * passed back to the attached view.
 */
package com.brarerix.common.business_card.business_card;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.common.model.result.QueryCardMessageAndByUserIdResult;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class BusinessCardPresenter extends BasePresenterImpl<BusinessCardContract.View>
        implements BusinessCardContract.Presenter {
    @Override
    public void updateMyNewCardCaseData(QueryCardMessageAndByUserIdResult result) {
        // The whole card object is posted as the body. The success callback ignores the response
        // and only tells the view to restyle its accept button.
        HttpClient.request(mView.getNetTag(), (request, response) -> mView.updateMyNewCardCaseData())
                .url("https://api.example/api-sso/v1/card/updateMyNewCardCaseData")
                .showProgress(mView.getContext())
                .post(result);
    }

    @Override
    public void queryCardMessageAndByUserId(String userId) {
        // The TypeToken keeps the generic Response type so the body parses into a card, and the
        // view receives response.getData(), which it checks for null. smId is the logged-in user
        // and userId is the card owner; post gets null because the two params carry the data.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<QueryCardMessageAndByUserIdResult>>() {
                }.getType(), (request, response) -> mView.queryCardMessageAndByUserId(response.getData()))
                .url("https://api.example/api-sso/v1/card/queryCardMessageAndByUserId")
                .showProgress(mView.getContext())
                .param("smId", SharedUtils.getUserId())
                .param("userId", userId)
                .post(null);
    }
}
