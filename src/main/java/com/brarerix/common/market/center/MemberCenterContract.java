/*
 * Pairs the member-center screen with its presenter: the presenter issues the package-list,
 * order-status and deploy requests, and the view receives each result through the matching
 * callback.
 */
package com.brarerix.common.market.center;

import com.brarerix.common.market.config_function_model.DeployCompanyDunctionRequest;
import com.brarerix.common.market.entity.HomeCenterRes;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

/**
 * 角色：会员中心首页
 */
public interface MemberCenterContract {

    interface View extends BaseView {
        void queryComboListSuccess(HomeCenterRes data);
        /**
         * orderId is handed back with the result so the view knows which order it refers to.
         */
        void selectOrderStatusSuccess(Boolean aBoolean, int orderId);
        void deployCompanyDunction();
    }


    interface Presenter extends BasePresenter<View> {
        void queryComboList();
        void selectOrderStatusIsTwo(int orderId);

        void deployCompanyDunction(DeployCompanyDunctionRequest deployCompanyDunctionRequest);
    }
}
