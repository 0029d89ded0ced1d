/*
 * Pairs the referral list presenter with its view: besides paged loading with the refresh flag
 * passed back, the presenter can cancel a referral by id, and the view is told which id succeeded.
 */
package com.brarerix.hrm.recruitment_management.enterprise_recruitment.fragment;

import com.brarerix.hrm.model.request.MyPushListDTO;
import com.brarerix.hrm.model.result.MyPushListVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

/**
 * <p>
 *      内推：我的内推MVP协议
 * </p>
 */
public class MyInternalPushListContract {


    interface Presenter extends BasePresenter<View> {
        void requestList(boolean isRefresh, boolean loading, MyPushListDTO dto);

        void cancelRecommend(String id);
    }

    public interface View extends BaseView {
        void requestListSuccess(boolean isRefresh, MyPushListVO result);
        void cancelRecommendSuccess(String id);
    }
}
