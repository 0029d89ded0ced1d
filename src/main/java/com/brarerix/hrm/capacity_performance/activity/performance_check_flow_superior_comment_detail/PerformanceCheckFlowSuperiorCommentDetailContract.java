/*
 * Pairs the presenter's single request method with the view callback that receives the resulting
 * node list.
 */
package com.brarerix.hrm.capacity_performance.activity.performance_check_flow_superior_comment_detail;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.List;

public class PerformanceCheckFlowSuperiorCommentDetailContract {
    interface Presenter extends BasePresenter<View> {
        /**
         * The DTO given here is sent as the POST body of the query.
         */
        void requestData(MutualAndSuperiorCommentDTO dto);
    }

    interface View extends BaseView {
        void requestDataSuccess(List<PerfAssessManageSuperiorEvaluationNodeVO> list);
    }
}
