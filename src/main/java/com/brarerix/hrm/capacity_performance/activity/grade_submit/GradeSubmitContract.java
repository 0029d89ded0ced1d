/*
 * Pairs the grading screen, which is told when a submit succeeds, with a presenter that sends the
 * grading parameters for a given flow step.
 */
package com.brarerix.hrm.capacity_performance.activity.grade_submit;

import com.brarerix.hrm.capacity_performance.model.request.ResultEnteringParams;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class GradeSubmitContract {
    interface View extends BaseView {

        void success();
    }

    interface Presenter extends BasePresenter<View> {
        void submit(ResultEnteringParams params,Integer assessFlowCurrent);
    }
}
