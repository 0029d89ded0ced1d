/*
 * Defines the social message screen's contract: the presenter loads a page from a query, and the
 * view receives the parsed page and whether it was the first.
 */
package com.brarerix.esp.message.career_social;

import com.brarerix.esp.model.message.CareerSocialRemindListDTO;
import com.brarerix.esp.model.message.CareerSocialRemindListVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class CareerSocialRemindContract {

    interface Presenter extends BasePresenter<View> {
        void requestList(boolean isFirstPage, boolean showProgress, CareerSocialRemindListDTO dto);
    }

    interface View extends BaseView {
        void requestListSuccess(boolean isFirstPage, CareerSocialRemindListVO data);


    }
}
