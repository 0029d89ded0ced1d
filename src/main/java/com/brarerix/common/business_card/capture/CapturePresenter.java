/*
 * Posts the scanned key, together with the logged-in user's id, to the card lookup endpoint and
 * reports the outcome to the capture view. A response whose data is null and a failed request both
 * go to onError, so the view closes in either case. Only a non-null result reaches
 * queryCardMessageAndByUserId.
 */
package com.brarerix.common.business_card.capture;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.common.model.result.QueryCardMessageAndByUserIdResult;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class CapturePresenter extends BasePresenterImpl<CaptureContract.View> implements CaptureContract.Presenter {

    @Override
    public void queryCardMessageAndByUserId(String userId) {
        HttpClient.<QueryCardMessageAndByUserIdResult>request(mView.getNetTag(),
                new TypeToken<Response<QueryCardMessageAndByUserIdResult>>() {
                }.getType(), (request, response) -> {
            QueryCardMessageAndByUserIdResult result = response.getData();
            if (result == null) {
                mView.onError();
                return;
            }
            mView.queryCardMessageAndByUserId(result);
        })
                .url("https://api.example/api-sso/v1/card/queryCardMessageAndByUserId")
                .onFailure(failure -> {
                    mView.onError();
                })
                .showProgress(mView.getContext())
                .param("smId", SharedUtils.getUserId())
                .param("userId", userId)
                .post(null);
    }
}
