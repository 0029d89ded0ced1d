/*
 * Posts the assembled card request to the update endpoint and, on success, calls the view's
 * updateCardData, which closes the screen. No failure callback is set here.
 */
package com.brarerix.common.business_card.edit_my_business_card;

import com.brarerix.base.network.HttpClient;
import com.brarerix.common.model.request.UpdateCardDataRequest;
import com.brarerix.mvp.BasePresenterImpl;

public class EditMyBusinessCardPresenter extends BasePresenterImpl<EditMyBusinessCardContract.View> implements EditMyBusinessCardContract.Presenter {

    @Override
    public void updateCardData(UpdateCardDataRequest request) {
        HttpClient.request(mView.getNetTag(), (request1, response) -> {
            mView.updateCardData();
        })
                .url("https://api.example/api-sso/v1/card/updateCardData")
                .showProgress(mView.getContext())
                .post(request);
    }
}
