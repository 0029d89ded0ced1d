/*
 * Declares the two sides of the service evaluation list screen. The view receives the list result
 * or a bare failure signal. The presenter takes the request DTO plus the refresh layout that the
 * network call is tied to.
 */
package com.belmetec.esp.depend.company.evaluate;

import com.belmetec.esp.depend.company.evaluate.model.requst.DependEvaluationListDTO;
import com.belmetec.esp.depend.company.evaluate.model.result.DependEvaluationListVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 服务评价契约
 */
public class ServiceEvaluationContract {

    interface View extends BaseView {
        /**
         * 获取列表成功
         */
        void requestListSuccess(DependEvaluationListVO vo);

        /**
         * 获取列表失败
         */
        void requestListFailure();

    }

    interface Presenter extends BasePresenter<ServiceEvaluationContract.View> {
        /**
         * 获取列表
         */
        void requestList(DependEvaluationListDTO dto, SmartRefreshLayout refreshLayout);

    }
}
