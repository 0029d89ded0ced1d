/*
 * Loads a user's card with a GET to the card URL and passes whatever comes back to the view.
 */
package com.brarerix.common.user_info.userinfo;

import com.brarerix.base.model.user_info_card.UserInfoCardVO;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.common.CommonUrl;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class UserInfoPresenter extends BasePresenterImpl<UserInfoContract.View> implements UserInfoContract.Presenter {

    @Override
    public void requestUserInfo(String userId) {
        Type type = new TypeToken<Response<UserInfoCardVO>>() {
        }.getType();
        // Success and failure both call requestUserInfoSuccess, failure with null, so the view
        // handles a missing card in one place; on success getData() is passed through unchanged
        // and may also be null.
        HttpClient.request(mView.getNetTag(), type, (call, response) -> mView.requestUserInfoSuccess(response.getData()))
                .onFailure(httpFailure -> mView.requestUserInfoSuccess(null))
                .url(CommonUrl.QUERY_USER_CARD)
                .showProgress(mView.getContext()).get(userId);
    }
}
