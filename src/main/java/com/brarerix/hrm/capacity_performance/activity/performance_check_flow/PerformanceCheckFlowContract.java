/*
 * Pairs the check-flow view callbacks with the presenter requests that trigger them; goal setting,
 * care and reset each report through their own callback.
 */
package com.brarerix.hrm.capacity_performance.activity.performance_check_flow;

import com.brarerix.hrm.capacity_performance.model.request.CareParams;
import com.brarerix.hrm.capacity_performance.model.result.CheckFlowResult;
import com.brarerix.hrm.capacity_performance.model.result.FormulateTargetResult;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class PerformanceCheckFlowContract {
    interface View extends BaseView {
        /**
         * Receives the result of both the flow query and the personal detail query.
         */
        void success(CheckFlowResult result);

        void targetSubmitSuccess();

        void careSuccess();

        void resetFlowSuccess();
    }

    interface Presenter extends BasePresenter<View> {
        void getCheckFlow(Long assessId,Long assessGroupId,Long joinUser);

        void targetSubmit(FormulateTargetResult params);

        void careSubmit(CareParams params);

        void resetFlow(CareParams params);

        void getMyPerformanceDetail();
    }
}
