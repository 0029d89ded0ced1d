/*
 * Pairs the detail screen with its presenter: the view calls requestData with its criteria DTO,
 * and the presenter answers through requestDataSuccess with the node list, which may be null.
 */
package com.brarerix.hrm.capacity_performance.activity.performance_check_flow_mutual_comment_detail;

import com.brarerix.hrm.capacity_performance.activity.performance_check_flow_superior_comment_detail.MutualAndSuperiorCommentDTO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.List;

public class PerformanceCheckFlowMutualCommentDetailContract {

    interface Presenter extends BasePresenter<View> {
        void requestData(MutualAndSuperiorCommentDTO param);
    }

    interface View extends BaseView {
        void requestDataSuccess(List<PerfAssessManageMutualEvaluationNodeVO> dataList);
    }
}
