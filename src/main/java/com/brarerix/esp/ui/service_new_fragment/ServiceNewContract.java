/*
 * Declares the contract for the new service screen: the presenter loads data on request and passes
 * it to the view.
 */
package com.brarerix.esp.ui.service_new_fragment;

import com.belmetec.esp.model.result.HomeServiceVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

/**
 * 服务 mvp 新版改版 页面
 */
public class ServiceNewContract {

    interface View extends BaseView {

        /**
         * 数据请求成功
         *
         * @param data
         */
        void requestDataSuccess(HomeServiceVO data);
    }


    interface Presenter extends BasePresenter<View> {

        /**
         * 请求数据
         */
        void requestData();
    }
}
