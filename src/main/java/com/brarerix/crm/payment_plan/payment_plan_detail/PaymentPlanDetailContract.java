/*
 * Declares the callbacks the detail screen receives and the requests it can make. Each request
 * maps to one success callback, which carries the returned data.
 */
package com.brarerix.crm.payment_plan.payment_plan_detail;

import com.brarerix.crm.model.result.payment_plan.PaymentPlanDetailVO;
import com.brarerix.crm.model.result.payment_plan.PlanRecordVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.List;

public class PaymentPlanDetailContract {
    /**
     * Implemented by PaymentPlanDetailActivity; each method is called with the data from one
     * finished request.
     */
    interface View extends BaseView {
        void requestIsMasterSuccess(boolean isMaster);

        void requestDetailSuccess(PaymentPlanDetailVO resultBean);

        void requestPlanRecordListSuccess(List<PlanRecordVO> list);

        void deletePlanSuccess();
    }

    /**
     * Implemented by PaymentPlanDetailPresenter; the view calls these to start the network
     * requests.
     */
    interface Presenter extends BasePresenter<View> {
        void requestIsMaster();

        void requestDetail(String planId);

        void deletePlan(String planId);

        void getPlanRecordList(String planId);
    }
}
