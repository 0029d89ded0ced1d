/*
 * Pairs the mutual-evaluation screen with its presenter. Each of the five presenter requests has
 * its own View callback, which the presenter calls when the response arrives.
 */
package com.brarerix.hrm.capacity_performance.activity.mutual_evaluation;

import com.brarerix.hrm.capacity_performance.model.request.AgainGradeParams;
import com.brarerix.hrm.capacity_performance.model.request.CareParams;
import com.brarerix.hrm.capacity_performance.model.request.MutualEvaluationParams;
import com.brarerix.hrm.capacity_performance.model.request.PressParams;
import com.brarerix.hrm.capacity_performance.model.request.SkipParams;
import com.brarerix.hrm.capacity_performance.model.result.MutualEvaluation;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.List;

/**
 * 互评
 */
public class MutualEvaluationContract {
    /**
     * Implemented by MutualEvaluationActivity. success receives the member list, and the other
     * four confirm the row actions.
     */
    interface View extends BaseView {
        void success(List<MutualEvaluation> result);

        void careSuccess();

        void pressSuccess();

        void skipSuccess();

        void againGradeSuccess();
    }

    /**
     * Implemented by MutualEvaluationPresenter. One list query plus four row actions, each taking
     * its own parameter object.
     */
    interface Presenter extends BasePresenter<View> {
        void httpRequest(MutualEvaluationParams params);

        void careSubmit(CareParams params);

        void pressSubmit(PressParams params);

        void skipSubmit(SkipParams params);

        void againGrade(AgainGradeParams params);
    }
}
