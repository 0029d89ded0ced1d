/*
 * Pairs the service-matter list screen with its presenter. The presenter sends a paged query and
 * reports either the page data with a refresh flag, or a failure.
 */
package com.belmetec.esp.common.services_commissioner.matter_list;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

/**
 * 说明: 问题事项
 */


public class ServicesMatterListContract {
    interface View extends BaseView {
        /**
         * 请求问题事项成功
         *
         */
        void onSuccess(boolean isRefresh, ServicesMatterListVO vo);

        /**
         * Carries no detail about the error.
         */
        void onFailure();
    }


    interface Presenter extends BasePresenter<View> {
        /**
         * 执行问题事项操作
         */
        void requestList(boolean isRefresh, boolean isProgress,ServicesMatterListDTO dto);


    }


}
