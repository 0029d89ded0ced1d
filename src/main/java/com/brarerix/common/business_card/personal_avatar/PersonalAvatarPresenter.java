/*
 * Sends a new avatar address to the server for the signed-in user, whose id is read from shared
 * storage, and tells the view when the request succeeds.
 */
package com.brarerix.common.business_card.personal_avatar;

import com.brarerix.base.model.UserBaseInfoBean;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

/**
 * description: 个人头像
 */

public class PersonalAvatarPresenter extends BasePresenterImpl<PersonalAvatarContract.View>
        implements PersonalAvatarContract.Presenter {
    @Override
    public void updateUserInfo(String urlPath) {
        UserBaseInfoBean userBaseInfoBean = new UserBaseInfoBean();
        userBaseInfoBean.setId(SharedUtils.getUserId());
        userBaseInfoBean.setUserHeadUrl(urlPath);
        // The success callback ignores the response body, which is typed only as Response<Object>.
        // Progress is shown with the view's context, so a view must be attached.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Object>>() {
        }.getType(), (request, response) ->
                mView.updateUserInfoSuccess())
                .url("https://api.example/api-sso/api/user/update/userBaseInfo")
                .showProgress(mView.getContext())
                .post(userBaseInfoBean);

    }
}
