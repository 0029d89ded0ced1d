/*
 * Pairs the profile update request with its view callback. The presenter passes title through
 * unchanged, and object is the data from the response.
 */
package com.brarerix.esp.ui.setting.editmyinformation;

import com.brarerix.base.model.UserBaseInfoBean;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class EditMyInformationContract {
  interface Presenter extends BasePresenter<View> {
    void updateUserInfoFeign(String title, UserBaseInfoBean userBaseInfoBean);
  }

  interface View extends BaseView {
    void updateUserInfoFeign(String title, Object object);
  }
}
