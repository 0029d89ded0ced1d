/*
 * Posts the one-field user bean to the profile update endpoint while a progress indicator shows.
 * On success it hands the title and the response data back to the view. No failure handler is
 * attached, so nothing here reaches the view when the request fails.
 */
package com.brarerix.esp.ui.setting.editmyinformation;

import com.brarerix.base.model.UserBaseInfoBean;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class EditMyInformationPresenter
    extends BasePresenterImpl<EditMyInformationContract.View>
    implements EditMyInformationContract.Presenter {

  @Override public void updateUserInfoFeign(String title,
      UserBaseInfoBean userBaseInfoBean) {
    HttpClient.request(mView.getNetTag(),
        new TypeToken<Response<Object>>() {
        }.getType(), (Request request, Response<Object> response) -> {
          mView.updateUserInfoFeign(title, response.getData());
        })
        .url("https://service.example/api-sso/api/user/update/userBaseInfo")
        .showProgress(mView.getContext())
        .post(userBaseInfoBean);
  }

}
